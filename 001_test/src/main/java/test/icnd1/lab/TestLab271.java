/*
 * Runs lab_271 against device 1 only. Class setup binds the lab id and the controller. The test
 * then loads the lab, selects device 1 with type "s" and sends one list of CLI lines through
 * executeCommands into a log buffer. The captured transcript is stored in TestLabVO and passed on
 * for file creation, output comparison and grading.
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
 * Lab ID : lab_271
 */
public class TestLab271 {

	/**
	 * lab_271
	 */
	private static final String testLabId = "lab_271";
	private static TopologyController controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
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
		
		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();		
		// Each entry is a {text, "ENTER"} pair; the empty first entry sends a bare ENTER before
		// any command.
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});		
		commands.add(new String[]{"show lldp neighbors","ENTER"});
		commands.add(new String[]{"enable","ENTER"});		
		commands.add(new String[]{"cs","ENTER"});
		// The running configuration is captured before the interface changes, so the transcript
		// shows the starting state.
		commands.add(new String[]{"show running-config","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		// LLDP transmit and receive are turned on per interface, for gigabitEthernet 0/1 and
		// FastEthernet 0/10, and the neighbor table is shown again after end.
		commands.add(new String[]{"interface gigabitEthernet 0/1","ENTER"});
		commands.add(new String[]{"lldp transmit","ENTER"});
		commands.add(new String[]{"lldp receive","ENTER"});
		commands.add(new String[]{"interface FastEthernet 0/10","ENTER"});
		commands.add(new String[]{"lldp transmit","ENTER"});
		commands.add(new String[]{"lldp receive","ENTER"});
		commands.add(new String[]{"end","ENTER"});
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
