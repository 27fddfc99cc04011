/*
 * Drives a simulated lab of four devices, all loaded as type "r", through a fixed BGP script, then
 * hands the collected session text to the shared grading helpers. Class setup records the lab id
 * in TestLabVO before asking TestLabUtils for the topology and the controller, and the single test
 * reuses that static controller. The test alternates loadDevice calls with batches of command
 * pairs, passing one logs buffer to every executeCommands call. After the last batch the buffer
 * text is stored, a file is created, and output comparison and grading run in that order.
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

public class TestLab557 {

	/**
	 * Set in TestLabVO before topologyId and getControler are called, so it is the first thing
	 * class setup records.
	 */
	private static final String testLabId = "lab_557";

	/**
	 * Static so the controller fetched once in class setup is shared by the test method; it stays
	 * null if setUpBeforeClass has not run.
	 */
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
		// One SelectDeviceVO is reused throughout; each block sets both id and type again before
		// loadDevice, so no block depends on values left by the previous one.
		SelectDeviceVO selectDev = new SelectDeviceVO();
		ArrayList<String[]> commands;
		// The same buffer goes to all nine executeCommands calls and is read only once, at the
		// end.
		StringBuffer logs = new StringBuffer();

		TestLabUtils.loadLab();
		
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new ArrayList<>();
		// Each entry pairs the text to type with the key that follows it; here the text is empty,
		// so only ENTER is sent.
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "show ip bgp summary", "ENTER" });
		commands.add(new String[] { "show ip bgp", "ENTER" });
		commands.add(new String[] { "show ip route", "ENTER" });
		// In this first pass only device 0 enters configuration and adds a BGP network; devices 1
		// to 3 only run show commands.
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "router bgp 100", "ENTER" });
		commands.add(new String[] { "network 192.168.1.0 mask 255.255.255.128", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new ArrayList<>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "show ip bgp summary", "ENTER" });
		commands.add(new String[] { "show ip bgp", "ENTER" });
		commands.add(new String[] { "show ip route", "ENTER" });
		
		
		TestLabUtils.executeCommands(commands, logs);
		
		
		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new ArrayList<>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "show ip bgp summary", "ENTER" });
		commands.add(new String[] { "show ip bgp", "ENTER" });
		commands.add(new String[] { "show ip route", "ENTER" });
		
		TestLabUtils.executeCommands(commands, logs);
		
		
		selectDev.setDevID(3);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new ArrayList<>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "show ip bgp summary", "ENTER" });
		commands.add(new String[] { "show ip bgp", "ENTER" });
		commands.add(new String[] { "show ip route", "ENTER" });
		
		
		TestLabUtils.executeCommands(commands, logs);
		
		


		// Device 0's first batch had no end, so this batch starts at router bgp 100 with no
		// configure terminal and sends the same network statement again.
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new ArrayList<>();
		commands.add(new String[] { "router bgp 100", "ENTER" });
		commands.add(new String[] { "network 192.168.1.0 mask 255.255.255.128", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new ArrayList<>();
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "router bgp 200", "ENTER" });
		commands.add(new String[] { "network 192.168.1.128 mask 255.255.255.192", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		
		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new ArrayList<>();
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "router bgp 300", "ENTER" });
		commands.add(new String[] { "network 192.168.1.192 mask 255.255.255.224", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		
		
		selectDev.setDevID(3);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new ArrayList<>();
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "router bgp 400", "ENTER" });
		commands.add(new String[] { "network 192.168.1.224 mask 255.255.255.240", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);
		


		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new ArrayList<>();
		// end comes before the show commands, and device 0 is read last, after all four networks
		// have been configured.
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show ip bgp summary", "ENTER" });
		commands.add(new String[] { "show ip bgp", "ENTER" });
		commands.add(new String[] { "show ip route", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		
		
		// The logs are stored only after every batch, so the text holds all devices in the order
		// they were driven.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		
		
		// Comparison and grading come after setLogs and createFile in this method.
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

	

	@After
	public void tearDown() throws Exception {
	}

}
