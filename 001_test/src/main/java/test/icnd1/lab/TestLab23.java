/*
 * Exercises interface status on one switch and checks the logged output. Class setup stores the
 * lab id on TestLabVO, then gets the controller from TestLabUtils into a static field. The test
 * loads the lab, selects switch 0 and sends one list of lines: status displays, then a
 * configuration change, then the same displays again. The collected log is stored on TestLabVO
 * before the argument-free file, comparison and grading calls.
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

public class TestLab23 {

	
	private final static String testLabId = "lab_23";
	
	/**
	 * Set once in setUpBeforeClass and used by the test to select the switch.
	 */
	private static TopologyController controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId(testLabId);
		
		//initialize controller for test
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
		
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs  = new StringBuffer();
		
		TestLabUtils.loadLab();
		
		//switch 1
		selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		ArrayList < String[] > commands = new ArrayList<String[]>();
		
		// The first entry presses ENTER on an empty line; each entry pairs the typed text with the
		// key pressed after it.
		commands.add(new String[] {"","ENTER"});
		
		commands.add(new String[] {"cs","ENTER"});
		commands.add(new String[] {"show interfaces status","ENTER"});
		commands.add(new String[] {"show interface fa0/11","ENTER"});
				
		commands.add(new String[] {"enable","ENTER"});
		commands.add(new String[] {"cs","ENTER"});
		// Standard IOS steps: enter global configuration, select fa0/1, shut it down
		// administratively, then end back in privileged mode.
		commands.add(new String[] {"configure terminal","ENTER"});
		commands.add(new String[] {"interface fa0/1","ENTER"});
		commands.add(new String[] {"shutdown","ENTER"});
		commands.add(new String[] {"end","ENTER"});
		
		// This repeats the opening status display after the shutdown, so the log shows the port
		// list before and after the change.
		commands.add(new String[] {"show interfaces status","ENTER"});

		commands.add(new String[] {"show interface fa0/1","ENTER"});


		
		TestLabUtils.executeCommands(commands,logs);

		// The whole log is stored before the three checks below, which take no arguments.
		TestLabVO.setLogs(logs.toString());
		
		TestLabUtils.createFile();
		
		TestLabUtils.compareCommandOutputs();
		
		TestLabUtils.testGrading();
	}
	
	@After
	public void tearDown() throws Exception {
	}
}
