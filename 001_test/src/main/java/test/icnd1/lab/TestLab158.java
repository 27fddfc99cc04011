/*
 * Runs lab_158. It logs into one switch, creates and names VLAN 2, and lists the VLANs. The output
 * is saved to TestLabVO before createFile and the grading calls.
 */
package test.icnd1.lab;

import com.melvitro.common.io.model.SelectDeviceVO;
import com.melvitro.controller.TopologyController;

import java.util.ArrayList;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import test.utils.TestLabUtils;
import test.vo.TestLabVO;

/**
 * Test case for lab_158
 *
 */
public class TestLab158 {	
	private static final String testLabId = "lab_158";
	private static TopologyController controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		//Initialize the test case
		TestLabVO.setLabId(testLabId);		
		TestLabUtils.topologyId();
		controler = TestLabUtils.getControler();
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	@Before
	public void setUp() throws Exception {
	}

	@Test
	public final void testLoadLab() {
		// Starts at -1, but it is set to 0 before the only loadDevice call.
		int devId= -1;
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();
		ArrayList<String[]> commands;
		//Loading the topology
		TestLabUtils.loadLab();
		//Switch1 S1
		devId= 0;
		selectDev.setDevID(devId);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);		
		//Commands Set
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		// vlan 2 and its name are entered in configuration mode. show vlan brief runs after end,
		// so the log captures the VLAN table after the change.
		commands.add(new String[]{"vlan 2", "ENTER"});
		commands.add(new String[]{"name Vlan_2_Accounting", "ENTER"});		
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"show vlan brief", "ENTER"});	    
		TestLabUtils.executeCommands(commands, logs);
		//Save results
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		//Grading		
		TestLabUtils.testGrading();
		TestLabUtils.compareCommandOutputs();
	}

	@After
	public void tearDown() throws Exception {
	}

}
