/*
 * Configures IPv6 on two routers and pings one host from a router and then from a PC. Class setup
 * stores the lab id on TestLabVO, then gets the controller from TestLabUtils into a static field.
 * The test loads the lab and visits router 0, router 1 and PC 0 in turn. It sends each a command
 * list and collects all output in one buffer. That buffer is stored on TestLabVO before the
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

public class TestLab232 {

	private final static String testLabId = "lab_232";
	
	/**
	 * Assigned once in setUpBeforeClass and used by the test to move between the three devices.
	 */
	private static TopologyController controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId(testLabId);
		
		//initialize controller for test
		TestLabUtils.topologyId();
		// This runs after topologyId, so the controller is fetched only once the lab id is stored
		// and topologyId has been called.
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
		
		//Setup the initial topology for the lab
		TestLabUtils.loadLab();

		//Execute the lab
		//Setup IPv6 address on router 0
		selectDev.setDevID(0);
		// Both id and type are set before every loadDevice call in this test, so each selection is
		// fully stated and does not rely on the previous one.
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);		
		ArrayList < String[] > commands = new ArrayList<String[]>();		
		commands.add(new String[] {"","ENTER"});		
		commands.add(new String[] {"cs","ENTER"});
		commands.add(new String[] {"enable","ENTER"});
		commands.add(new String[] {"cs","ENTER"});	
		// The brief interface list is shown before router 0 is configured, so the log records its
		// state before the change.
		commands.add(new String[] {"show ipv6 interface brief","ENTER"});
		commands.add(new String[] {"configure terminal","ENTER"});
		commands.add(new String[] {"interface GigabitEthernet 0/0","ENTER"});
     	// A /64 prefix is the first four 16-bit groups; router 0 and router 1 get addresses in
     	// different /64 networks.
     	commands.add(new String[] {"ipv6 address 2001:DB8:BAEC:8537::1/64","ENTER"});
		TestLabUtils.executeCommands(commands,logs);
		
		//Setup IPv6 address on router 1
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] {"","ENTER"});		
		commands.add(new String[] {"cs","ENTER"});
		commands.add(new String[] {"enable","ENTER"});
		commands.add(new String[] {"cs","ENTER"});	
		commands.add(new String[] {"configure terminal","ENTER"});
		commands.add(new String[] {"interface GigabitEthernet 0/0","ENTER"});
		commands.add(new String[] {"ipv6 address 2001:DB8:2634:ABCE::1/64","ENTER"});	
		// In IOS, exit leaves interface mode and returns to global configuration, one level up.
		commands.add(new String[] {"exit","ENTER"});	
     	// The target is in router 1's own /64, which was just set on GigabitEthernet 0/0, with
     	// 0DB8 written for the DB8 group.
     	commands.add(new String[] {"ping 2001:0DB8:2634:ABCE::1000","ENTER"});	
		TestLabUtils.executeCommands(commands,logs);
		
		//Switch to PC 1
		selectDev.setDevID(0);
		// The type string here is "p", the form used for this PC selection.
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		//Execute the lab
		commands = new ArrayList<String[]>();
		// This pings the same target as router 1, so the log holds one result from each device for
		// the same host.
		commands.add(new String[] {"ping 2001:0DB8:2634:ABCE::1000","ENTER"});
		TestLabUtils.executeCommands(commands,logs);


		
		// The buffer passed to all three executeCommands calls is stored before the checks below.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();	
		TestLabUtils.testGrading();
	}
	
	@After
	public void tearDown() throws Exception {
	}

}
