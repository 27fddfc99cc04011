/*
 * Drives one scripted run of lab_270. Class setup records the lab id, resolves the topology and
 * keeps the controller. The test then loads the lab, opens device 0 and then device 1, and sends
 * each a list of CLI lines. One StringBuffer collects the output of both executeCommands calls in
 * call order, and that transcript goes to the file, comparison and grading helpers.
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
 * Lab ID : lab_270
 */
public class TestLab270 {

	/**
	 * lab_270
	 */
	private static final String testLabId = "lab_270";
	private static TopologyController controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The lab id is set before the argument-less topologyId() and getControler() calls, so it
		// is in place when they run.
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
	public final void testLab() {

		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();
		ArrayList<String[]> commands = null;
		TestLabUtils.loadLab();
		
		// The same SelectDeviceVO is reused; its id and type are overwritten before each
		// loadDevice call.
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();		
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});		
		// The neighbor table is shown before enable and again after the LLDP configuration, so the
		// transcript holds both states.
		commands.add(new String[]{"show lldp neighbors","ENTER"});		
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"lldp run","ENTER"});
		commands.add(new String[]{"end ","ENTER"});
		commands.add(new String[]{"show lldp neighbors","ENTER"});
		TestLabUtils.executeCommands(commands,logs);
		
		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		 
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"show lldp neighbors","ENTER"});
		TestLabUtils.executeCommands(commands,logs);
		
		TestLabVO.setLogs(logs.toString());
		
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
		
	}
	
	@After
	public void tearDown() throws Exception {

	}

}
