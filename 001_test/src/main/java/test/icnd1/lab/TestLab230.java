/*
 * Sets up IPv6 on a PC and tests reachability from it. Class setup stores the lab id on TestLabVO,
 * then gets the controller from TestLabUtils into a static field. The test loads the lab, runs an
 * interface display on router 1, then switches to PC 1 to set its address and gateway and ping two
 * targets. Both command lists write into one buffer, which is stored on TestLabVO before the
 * argument-free file, comparison and grading calls.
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

public class TestLab230 {

	private final static String testLabId = "lab_230";
	
	/**
	 * Assigned once in setUpBeforeClass and used by the test to move between the router and the
	 * PC.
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
	public final void testLab() {
		
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs  = new StringBuffer();
		
		TestLabUtils.loadLab();
		
		//router 1
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		ArrayList < String[] > commands = new ArrayList<String[]>();
		
		commands.add(new String[] {"","ENTER"});
		
		commands.add(new String[] {"cs","ENTER"});
		commands.add(new String[] {"enable","ENTER"});
		commands.add(new String[] {"cs","ENTER"});
		
		// This runs after enable, so the display comes from privileged mode.
		commands.add(new String[] {"show ipv6 interface gi0/0","ENTER"});
		
		TestLabUtils.executeCommands(commands,logs);
		
		//computer 1
		selectDev.setDevID(1);
		// The id stays 1, but the type is set again, so this call selects the PC rather than the
		// router.
		selectDev.setDevType("pc");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();

		// A /64 prefix is the first four 16-bit groups, so the PC and the gateway below are in the
		// same network.
		commands.add(new String[] {"ipv6 address 2001:DB8:ABED:8536::1000/64","ENTER"});
		commands.add(new String[] {"ipv6 gateway 2001:DB8:ABED:8536::1","ENTER"});		
		commands.add(new String[] {"end","ENTER"});
		
		// Written with 0DB8, which IPv6 notation treats as the same value as DB8, so this is the
		// gateway address set just above.
		commands.add(new String[] {"ping 2001:0DB8:ABED:8536::1","ENTER"});
		
		// The fourth group differs from the PC's own /64, so this target is off the PC's network
		// and is reached through the gateway under standard IPv6 routing.
		commands.add(new String[] {"ping 2001:0DB8:ABED:2754::1000","ENTER"});

		
		TestLabUtils.executeCommands(commands,logs);
				
		
		// The log now holds the router display followed by the PC session, in the order they ran.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();	
		TestLabUtils.testGrading();
	}
	
	@After
	public void tearDown() throws Exception {
	}

}
