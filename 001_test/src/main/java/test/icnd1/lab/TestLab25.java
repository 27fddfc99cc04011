/*
 * Runs lab_25 across switch 1 and router 1. The switch's interface status is captured first. The
 * router then sets 'speed 100' on gi0/0, and the switch status is captured again. All three
 * batches share one log buffer, which goes to TestLabVO before file creation, output comparison
 * and grading. Device choice is done by reusing one SelectDeviceVO and calling loadDevice on the
 * static controller set up in setUpBeforeClass.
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

public class TestLab25 {
	
	private final static String testLabId = "lab_25";
	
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
	public final void testLoadLab() {
		StringBuffer logs = new StringBuffer();
		// One instance serves every device switch. Its id and type are overwritten before each
		// loadDevice call.
		SelectDeviceVO selectDev = new SelectDeviceVO();
		
		TestLabUtils.loadLab();
		
		/**
		 * LOAD SWITCH DEVICE
		 */
		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		ArrayList<String[]> commands = new ArrayList<String[]>();
		
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER" });
		commands.add(new String[]{"show interfaces status", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		
		/**
		 * LOAD ROUTER DEVICE
		 */
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		// A new list is built rather than clearing the old one, so the switch's three commands are
		// not resent to the router.
		commands = new ArrayList<String[]>();
		
		commands.add(new String[]{"", "ENTER" });
		commands.add(new String[]{"cs", "ENTER" });
		// 'show interface gi0/0' is sent before 'enable', so the first view of the interface comes
		// from the starting prompt level.
		commands.add(new String[]{"show interface gi0/0", "ENTER" });
		commands.add(new String[]{"enable", "ENTER" });
		commands.add(new String[]{"cs", "ENTER" });
		commands.add(new String[]{"configure terminal", "ENTER" });
		commands.add(new String[]{"interface gi0/0", "ENTER" });
		commands.add(new String[]{"speed 100", "ENTER" });
		commands.add(new String[]{"end", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		
		
		/**
		 * LOAD SWITCH DEVICE
		 */
		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		
		// This batch sends an empty entry and then the status command directly, without the 'cs'
		// step used in the first switch batch.
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"show interfaces status", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		
		TestLabVO.setLogs(logs.toString());
		
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
		
	}
}
