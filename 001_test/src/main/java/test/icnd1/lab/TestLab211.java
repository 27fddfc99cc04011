/*
 * Runs a graded session on the lab_211 topology in which one switch port is taken out of trunking.
 * On switch 2, the running config and trunk list are shown, then FastEthernet 0/1 is set as an
 * access port in VLAN 5. The trunk list is shown again. All output goes into one log, which is
 * stored and then passed to file creation, output comparison and grading.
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

public class TestLab211 {
	private static final String testLabId ="lab_211";
	private static TopologyController controler;
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The lab id is set ahead of the topology and controller lookups.
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		controler = TestLabUtils.getControler() ;
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	@Before
	public void setUp() throws Exception {
	}

	@SuppressWarnings("unused")
	@Test
	public final void testLab()
	{
		SelectDeviceVO selectDev = new SelectDeviceVO(); 
		StringBuffer logs = new StringBuffer();
		ArrayList<String[]> commands = null;
		// Loads the lab before the switch is selected.
		TestLabUtils.loadLab();
		selectDev.setDevID(2);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		commands = new  ArrayList<String[]>();
		commands.add(new String[]{"","ENTER"});	
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		// Running config and trunk list are captured before the port is changed.
		commands.add(new String[]{"show run","ENTER"});
		commands.add(new String[]{"show interfaces trunk","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"interface FastEthernet 0/1","ENTER"});
		// Access mode comes first so the port stops trunking; the next line then places it in VLAN
		// 5.
		commands.add(new String[]{"switchport mode access","ENTER"});
		commands.add(new String[]{"switchport access vlan 5","ENTER"});
		commands.add(new String[]{"end","ENTER"});
		// Shown after end so the log shows whether FastEthernet 0/1 is still listed as a trunk.
		commands.add(new String[]{"show interfaces trunk","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		// The log is stored only after the batch has run.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}
	@After
	public void tearDown() throws Exception {
	}
}
