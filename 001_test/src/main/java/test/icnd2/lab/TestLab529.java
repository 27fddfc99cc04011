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

public class TestLab529 {
	/**
	 * Passed to TestLabVO.setLabId as the first step of the class setup.
	 */
	private static final String testLabId = "lab_529";

	/**
	 * Static so the instance fetched once in setUpBeforeClass is shared by every test method.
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
		// One selector object is changed and passed to loadDevice again for every device switch.
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer(); // All the logs
		TestLabUtils.loadLab();

		// Ping all hosts
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		// The list is reused for every batch and cleared after each executeCommands call, so no
		// device receives the commands meant for the one before.
		ArrayList<String[]> commands = new ArrayList<String[]>();

		// Each host pings the three .254 addresses other than one: device 0 skips 10, device 1
		// skips 20, device 2 skips 30 and device 3 skips 40.
		commands.add(new String[] { "ping 192.168.20.254", "ENTER" });
		commands.add(new String[] { "ping 192.168.30.254", "ENTER" });
		commands.add(new String[] { "ping 192.168.40.254", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "ping 192.168.10.254", "ENTER" });
		commands.add(new String[] { "ping 192.168.30.254", "ENTER" });
		commands.add(new String[] { "ping 192.168.40.254", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		selectDev.setDevID(2);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "ping 192.168.10.254", "ENTER" });
		commands.add(new String[] { "ping 192.168.20.254", "ENTER" });
		commands.add(new String[] { "ping 192.168.40.254", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		selectDev.setDevID(3);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "ping 192.168.10.254", "ENTER" });
		commands.add(new String[] { "ping 192.168.20.254", "ENTER" });
		commands.add(new String[] { "ping 192.168.30.254", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// Get outputs of show commands from all nodes
		// first router - R1
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		// Each router pings all four .254 addresses, so the log shows reachability from every
		// router to every one of these subnets.
		commands.add(new String[] { "ping 192.168.10.254", "ENTER" });
		commands.add(new String[] { "ping 192.168.20.254", "ENTER" });
		commands.add(new String[] { "ping 192.168.30.254", "ENTER" });
		commands.add(new String[] { "ping 192.168.40.254", "ENTER" });
		commands.add(new String[] { "show ip interface brief", "ENTER" });
		commands.add(new String[] { "show ip eigrp interfaces", "ENTER" });
		commands.add(new String[] { "show ip eigrp neighbors", "ENTER" });
		commands.add(new String[] { "show ip route", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// second router - R2
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "ping 192.168.10.254", "ENTER" });
		commands.add(new String[] { "ping 192.168.20.254", "ENTER" });
		commands.add(new String[] { "ping 192.168.30.254", "ENTER" });
		commands.add(new String[] { "ping 192.168.40.254", "ENTER" });
		commands.add(new String[] { "show ip interface brief", "ENTER" });
		commands.add(new String[] { "show ip eigrp interfaces", "ENTER" });
		commands.add(new String[] { "show ip eigrp neighbors", "ENTER" });
		commands.add(new String[] { "show ip route", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// third router - R3
		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "ping 192.168.10.254", "ENTER" });
		commands.add(new String[] { "ping 192.168.20.254", "ENTER" });
		commands.add(new String[] { "ping 192.168.30.254", "ENTER" });
		commands.add(new String[] { "ping 192.168.40.254", "ENTER" });
		commands.add(new String[] { "show ip interface brief", "ENTER" });
		commands.add(new String[] { "show ip eigrp interfaces", "ENTER" });
		commands.add(new String[] { "show ip eigrp neighbors", "ENTER" });
		commands.add(new String[] { "show ip route", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// fourth router - R4
		selectDev.setDevID(3);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "ping 192.168.10.254", "ENTER" });
		commands.add(new String[] { "ping 192.168.20.254", "ENTER" });
		commands.add(new String[] { "ping 192.168.30.254", "ENTER" });
		commands.add(new String[] { "ping 192.168.40.254", "ENTER" });
		commands.add(new String[] { "show ip interface brief", "ENTER" });
		commands.add(new String[] { "show ip eigrp interfaces", "ENTER" });
		commands.add(new String[] { "show ip eigrp neighbors", "ENTER" });
		commands.add(new String[] { "show ip route", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// Get specific show outputs from R1
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "show interfaces serial0/0/0", "ENTER" });
		commands.add(new String[] { "show ip route 192.168.20.0", "ENTER" });

		// Change the bandwidth of s0/0/0 int of R1 to 512Kbps
		commands.add(new String[] { "show interfaces serial0/0/0", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface s0/0/0", "ENTER" });
		// EIGRP's metric uses the lowest bandwidth along a path, so lowering this link to 512 kbps
		// raises the metric of routes that cross it. The listings after end record the result.
		commands.add(new String[] { "bandwidth 512", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });

		commands.add(new String[] { "show ip route eigrp", "ENTER" });
		commands.add(new String[] { "show ip route 192.168.20.0", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// Get the EIGRP routes and the fa0/0 interface of R2
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "show ip route eigrp", "ENTER" });
		// R2's EIGRP routes are read after R1's bandwidth change, in a batch of their own.
		commands.add(new String[] { "show interfaces fa0/0", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// Change the delay of the serial0/0/0 interfaces of R1 to 4000
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "show interfaces s0/0/0", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface s0/0/0", "ENTER" });
		commands.add(new String[] { "delay 4000", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show ip route 192.168.20.0", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		// Set the logs in TestLabVO.
		TestLabVO.setLogs(logs.toString());

		// createFile, compareCommandOutputs and testGrading run once the whole log is stored. With
		// no try block here, an unchecked exception from any step fails the test directly.
		TestLabUtils.createFile();

		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}
}
