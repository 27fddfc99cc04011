/*
 * Drives one lab scenario in the simulator and then checks the logged output. Class setup stores
 * the lab id on TestLabVO, then calls TestLabUtils to prepare the topology and keeps the returned
 * controller in a static field. The test loads the lab and visits a switch, then a router, then
 * the switch again, sending each an ordered list of console lines. Output from every visit goes
 * into one buffer, which is stored on TestLabVO before the argument-free file, comparison and
 * grading calls run.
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

public class TestLab22 {

	
	private final static String testLabId = "lab_22";
	
	/**
	 * Set once per class in setUpBeforeClass and used by the test to move between devices.
	 */
	private static TopologyController controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The lab id is stored before topologyId and getControler run, so it is already set when
		// they are called.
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
		
		// Each entry pairs the text to type with the key to press; the first entry presses ENTER
		// on an empty line.
		ArrayList < String[] > commands = new ArrayList<String[]>();
		
		commands.add(new String[] {"","ENTER"});
		
		commands.add(new String[] {"cs","ENTER"});
		commands.add(new String[] {"show interfaces status","ENTER"});
		
		TestLabUtils.executeCommands(commands,logs);

		//router 1
		selectDev.setDevID(0);
		// The same SelectDeviceVO is reused, but both id and type are set again before every
		// loadDevice call, so nothing from the earlier selection is left in the object.
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		
		commands.add(new String[] {"","ENTER"});
		
		commands.add(new String[] {"cs","ENTER"});
		commands.add(new String[] {"show interface gi0/0","ENTER"});
		
		commands.add(new String[] {"enable","ENTER"});
		commands.add(new String[] {"cs","ENTER"});
		// Standard IOS sequence: configure terminal enters global configuration, interface selects
		// gi0/0, no shutdown enables it and end returns to privileged mode.
		commands.add(new String[] {"configure terminal","ENTER"});
		commands.add(new String[] {"interface gi0/0","ENTER"});
		commands.add(new String[] {"no shutdown","ENTER"});
		commands.add(new String[] {"end","ENTER"});
		
		// This is the same show command as before the change, so the log holds the interface state
		// before and after no shutdown.
		commands.add(new String[] {"show interface gi0/0","ENTER"});
		
		TestLabUtils.executeCommands(commands,logs);

		//switch 1
		selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		
		commands.add(new String[] {"","ENTER"});

		// This repeats the first switch status check after the router step, giving a
		// before-and-after pair for the switch as well.
		commands.add(new String[] {"show interfaces status","ENTER"});
		
		TestLabUtils.executeCommands(commands,logs);
		
		// Every executeCommands call received this one buffer, so the stored text covers all three
		// device visits in the order they ran.
		TestLabVO.setLogs(logs.toString());
		
		TestLabUtils.createFile();
		
		TestLabUtils.compareCommandOutputs();
		
		TestLabUtils.testGrading();
	}
	
	@After
	public void tearDown() throws Exception {
	}
}
