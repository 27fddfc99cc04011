/*
 * Reads router 1's IPv6 interfaces, then configures IPv6 EIGRP process 10 on router 0 with a
 * changed delay on its serial interface. The result is then checked and graded. setUpBeforeClass
 * sets the lab id, calls topologyId and caches the controller. The test selects each router
 * through one reused SelectDeviceVO and sends its batch of commands. Both batches write into a
 * shared log buffer. After the second batch, the log is stored and passed to the file, comparison
 * and grading steps.
 */
package test.icnd2.lab;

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

public class TestLab626 {
	
	private static final String testLabId = "lab_626";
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
		SelectDeviceVO selectDev = new SelectDeviceVO();		
		ArrayList<String[]> commands;
		StringBuffer logs = new StringBuffer();
		
		TestLabUtils.loadLab();
		
		// First device
		selectDev.setDevID(1);
		selectDev.setDevType("r");
	
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
	
		commands.add((new String[]{"", "ENTER"}));
		commands.add((new String[]{"cs", "ENTER"}));
		commands.add((new String[]{"enable", "ENTER"}));
		commands.add((new String[]{"cs", "ENTER"}));
		// Router 1 is only inspected; nothing is configured on it.
		commands.add((new String[]{"show ipv6 interface", "ENTER"}));
		TestLabUtils.executeCommands(commands,logs);		
		// Emptied so router 0's batch does not resend router 1's commands.
		commands.clear();
		
		
		// Second Device
		selectDev.setDevID(0);
		selectDev.setDevType("r");
	
		controler.loadDevice(selectDev);
		commands.add((new String[]{"", "ENTER"}));
		commands.add((new String[]{"cs", "ENTER"}));
		commands.add((new String[]{"enable", "ENTER"}));
		commands.add((new String[]{"cs", "ENTER"}));
		commands.add((new String[]{"configure terminal", "ENTER"}));
		// Process 10 matches the ipv6 eigrp 10 lines on both interfaces that follow.
		commands.add((new String[]{"ipv6 router eigrp 10", "ENTER"}));
		commands.add((new String[]{"interface GigabitEthernet0/0", "ENTER"}));
		commands.add((new String[]{"ipv6 eigrp 10", "ENTER"}));
		commands.add((new String[]{"interface serial0/0/0", "ENTER"}));
		commands.add((new String[]{"ipv6 eigrp 10", "ENTER"}));
		// Given while serial0/0/0 is the current interface, so it sets that interface's delay,
		// which EIGRP includes in its metric. The value is in tens of microseconds, so 5000 means
		// 50,000 microseconds.
		commands.add((new String[]{"delay 5000", "ENTER"}));
		commands.add((new String[]{"end", "ENTER"}));
		// This command and the two after it run after end, so the neighbor, route and interface
		// views include the new process and the delay change.
		commands.add((new String[]{"show ipv6 eigrp neighbors", "ENTER"}));
		commands.add((new String[]{"show ipv6 route", "ENTER"}));
		commands.add((new String[]{"show ipv6 eigrp interfaces", "ENTER"}));

		
		TestLabUtils.executeCommands(commands,logs);
		
		//Print log with device commands
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
 
		//put here the log file to test
		TestLabUtils.compareCommandOutputs();
		
		//Execute Lab test
		TestLabUtils.testGrading();		
		
	}

	@After
	public void tearDown() throws Exception {
	}

}
