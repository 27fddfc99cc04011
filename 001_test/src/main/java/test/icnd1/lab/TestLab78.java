/*
 * Drives four routers of lab_78 through the topology controller and then checks the console output
 * they produced. For each router the test selects it with one reused SelectDeviceVO, builds a list
 * of typed lines and passes it to TestLabUtils.executeCommands along with a single StringBuffer
 * shared by every batch. Routers 0 to 3 get their LAN and serial addresses plus RIP version 2.
 * Routers 0 and 1 then print their routing tables and ping one host on each LAN. Only after that
 * is the buffer stored in TestLabVO, and the file, comparison and grading steps run in that order.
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

public class TestLab78 {
	/**
	 * Lab id stored in TestLabVO before anything else runs; the other test classes use the same
	 * pattern with their own id.
	 */
	private static final String testLabId = "lab_78";
	
	/**
	 * Static because it is assigned once in setUpBeforeClass and read by the test method; nothing
	 * else assigns it, so the test depends on that setup having run.
	 */
	private static TopologyController controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The id is stored first and the controller is fetched last, so by the time the test runs
		// both are in place.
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
	public final void testLoadLab() throws InterruptedException {
		SelectDeviceVO selectDev = new SelectDeviceVO();
		// Handed to every executeCommands call and read only once, at the end, so output from all
		// routers ends up in one log in the order the batches ran.
		StringBuffer logs = new StringBuffer();
		
		//Load the lab start configurations
		TestLabUtils.loadLab();

		//Router #1
		selectDev.setDevID(0);
		// The same SelectDeviceVO is reused for every router; the id and type are reset before
		// each loadDevice call so the next batch goes to that device.
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		ArrayList<String[]> commands = new ArrayList<String[]>();
		// Each entry pairs the text to type with the key that follows it; here every key is ENTER.
		// The empty first entry sends a bare Enter to the console.
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"enable", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"configure terminal", "ENTER"});
		commands.add(new String[] {"interface GigabitEthernet 0/0", "ENTER"});
		commands.add(new String[] {"ip address 10.0.0.254 255.255.255.0", "ENTER"});
		commands.add(new String[] {"no shutdown", "ENTER"});
		commands.add(new String[] {"interface serial 0/0/0", "ENTER"});
		commands.add(new String[] {"ip address 10.0.1.178 255.255.255.252", "ENTER"});
		commands.add(new String[] {"interface serial 0/0/1", "ENTER"});
		commands.add(new String[] {"ip address 10.0.1.182 255.255.255.252", "ENTER"});
		commands.add(new String[] {"interface serial 0/1/0", "ENTER"});
		commands.add(new String[] {"ip address 10.0.1.186 255.255.255.252", "ENTER"});
		commands.add(new String[] {"router rip", "ENTER"});
		commands.add(new String[] {"version 2", "ENTER"});
		commands.add(new String[] {"Network 10.0.0.0", "ENTER"});
		// The pause runs while the list is still being built, before executeCommands is called. It
		// delays the whole batch by two seconds rather than falling between the listed commands.
		Thread.sleep(2000);
		commands.add(new String[] {"end", "ENTER"});
		commands.add(new String[] {"show ip interface brief", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		
		//Router #2
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"enable", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"configure terminal", "ENTER"});
		commands.add(new String[] {"interface GigabitEthernet 0/0", "ENTER"});
		commands.add(new String[] {"ip address 10.0.1.158 255.255.255.224", "ENTER"});
		commands.add(new String[] {"no shutdown", "ENTER"});
		commands.add(new String[] {"interface serial 0/0/0", "ENTER"});
		commands.add(new String[] {"ip address 10.0.1.177 255.255.255.252", "ENTER"});
		commands.add(new String[] {"router rip", "ENTER"});
		commands.add(new String[] {"version 2", "ENTER"});
		commands.add(new String[] {"Network 10.0.0.0", "ENTER"});
		Thread.sleep(2000);
		commands.add(new String[] {"end", "ENTER"});
		commands.add(new String[] {"show ip interface brief", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);
		
		//Router #3
		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"enable", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"configure terminal", "ENTER"});
		commands.add(new String[] {"interface GigabitEthernet 0/0", "ENTER"});
		commands.add(new String[] {"ip address 10.0.1.126 255.255.255.128", "ENTER"});
		commands.add(new String[] {"no shutdown", "ENTER"});
		commands.add(new String[] {"interface serial 0/0/0", "ENTER"});
		commands.add(new String[] {"ip address 10.0.1.181 255.255.255.252", "ENTER"});
		commands.add(new String[] {"router rip", "ENTER"});
		commands.add(new String[] {"version 2", "ENTER"});
		commands.add(new String[] {"Network 10.0.0.0", "ENTER"});
		Thread.sleep(2000);
		commands.add(new String[] {"end", "ENTER"});
		commands.add(new String[] {"show ip interface brief", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);
		
		//Router #4
		selectDev.setDevID(3);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"enable", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"configure terminal", "ENTER"});
		commands.add(new String[] {"interface GigabitEthernet 0/0", "ENTER"});
		commands.add(new String[] {"ip address 10.0.1.174 255.255.255.240", "ENTER"});
		commands.add(new String[] {"no shutdown", "ENTER"});
		commands.add(new String[] {"interface serial 0/0/0", "ENTER"});
		commands.add(new String[] {"ip address 10.0.1.185 255.255.255.252", "ENTER"});
		commands.add(new String[] {"router rip", "ENTER"});
		commands.add(new String[] {"version 2", "ENTER"});
		commands.add(new String[] {"Network 10.0.0.0", "ENTER"});
		Thread.sleep(2000);
		commands.add(new String[] {"end", "ENTER"});
		commands.add(new String[] {"show ip interface brief", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);
		
		// All four routers must be configured before this point. Pinging remote LANs depends on
		// RIP routes from each of them.
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		//2. Run ping tests
		commands = new ArrayList<String[]>();
		commands.add(new String[] {"show ip route", "ENTER"});
		// One ping per LAN in order: router 0's /24, then router 1's /27, router 2's /25 and
		// router 3's /28.
		commands.add(new String[] {"ping 10.0.0.1", "ENTER"});
		commands.add(new String[] {"ping 10.0.1.129", "ENTER"});
		commands.add(new String[] {"ping 10.0.1.1", "ENTER"});
		commands.add(new String[] {"ping 10.0.1.161\t", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		//2. Run ping tests
		commands = new ArrayList<String[]>();
		commands.add(new String[] {"show ip route", "ENTER"});
		commands.add(new String[] {"ping 10.0.0.1", "ENTER"});
		commands.add(new String[] {"ping 10.0.1.129", "ENTER"});
		commands.add(new String[] {"ping 10.0.1.1", "ENTER"});
		commands.add(new String[] {"ping 10.0.1.161\t", "ENTER"});
		// This is the last batch; the buffer now holds output from all six executeCommands calls,
		// and that content becomes the log handed to the file, comparison and grading steps.
		TestLabUtils.executeCommands(commands, logs);
		
		//set logs
		TestLabVO.setLogs(logs.toString());
		
		//create file
		TestLabUtils.createFile();
		
		//compare the commands output with the solution logs file
		TestLabUtils.compareCommandOutputs();
		
		//test grading
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
