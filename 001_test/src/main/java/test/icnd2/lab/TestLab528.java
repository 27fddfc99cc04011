/*
 * Drives a four-router EIGRP lab scenario through the topology controller and hands the collected
 * console output to the lab utilities for comparison and grading. The class setup records the lab
 * id, calls topologyId and keeps the controller in a static field. The single test then loads the
 * lab and visits devices one at a time. Each visit reuses one SelectDeviceVO, sets an ID from 0 to
 * 3 and a type of "p" or "r", loads that device and runs a batch of command/key pairs. Every batch
 * appends to one StringBuffer, which is stored as the lab log before the output comparison and
 * grading run.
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

public class TestLab528 {
	/**
	 * Passed to TestLabVO.setLabId as the first step of the class setup, before topologyId and
	 * getControler are called.
	 */
	private static final String testLabId = "lab_528";

	/**
	 * Static so the instance fetched once in setUpBeforeClass is shared by every test method; it
	 * stays null until that setup has run.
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
		// One selector object is changed and reloaded for every device switch, and loadDevice is
		// called after both setters each time, so the ID and type always change together.
		SelectDeviceVO selectDev = new SelectDeviceVO();
		// Shared by every executeCommands call, so the output from all devices ends up in one
		// buffer in the order the devices are visited.
		StringBuffer logs = new StringBuffer(); // All the logs
		TestLabUtils.loadLab();

		try {
			// Ping all hosts
			selectDev.setDevID(0);
			selectDev.setDevType("p");
			controler.loadDevice(selectDev);

			// Each entry pairs the text to type with a key name. The same list is reused for every
			// batch, so it is cleared after each one to keep earlier commands from being sent to
			// the next device.
			ArrayList<String[]> commands = new ArrayList<String[]>();

			commands.add(new String[] { "ping 192.168.10.1", "ENTER" });

			TestLabUtils.executeCommands(commands, logs);
			commands.clear();

			selectDev.setDevID(1);
			selectDev.setDevType("p");
			controler.loadDevice(selectDev);

			commands.add(new String[] { "ping 192.168.20.1", "ENTER" });

			TestLabUtils.executeCommands(commands, logs);
			commands.clear();

			selectDev.setDevID(2);
			selectDev.setDevType("p");
			controler.loadDevice(selectDev);

			commands.add(new String[] { "ping 192.168.30.1", "ENTER" });

			TestLabUtils.executeCommands(commands, logs);
			commands.clear();

			selectDev.setDevID(3);
			selectDev.setDevType("p");
			controler.loadDevice(selectDev);

			commands.add(new String[] { "ping 192.168.40.1", "ENTER" });

			TestLabUtils.executeCommands(commands, logs);
			commands.clear();

			// Ping all neighbour routers from each router

			// first router - R1
			selectDev.setDevID(0);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);

			commands.add(new String[] { "", "ENTER" });
			commands.add(new String[] { "cs", "ENTER" });
			commands.add(new String[] { "show ip interface brief", "ENTER" });
			commands.add(new String[] { "ping 192.168.10.254", "ENTER" });
			commands.add(new String[] { "ping 192.0.2.2", "ENTER" });
			commands.add(new String[] { "ping 192.0.2.6", "ENTER" });
			commands.add(new String[] { "ping 192.0.2.10", "ENTER" });

			TestLabUtils.executeCommands(commands, logs);
			commands.clear();

			// second router - R2
			selectDev.setDevID(1);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);

			commands.add(new String[] { "", "ENTER" });
			commands.add(new String[] { "cs", "ENTER" });
			commands.add(new String[] { "show ip interface brief", "ENTER" });
			commands.add(new String[] { "ping 192.168.20.254", "ENTER" });
			commands.add(new String[] { "ping 192.0.2.1", "ENTER" });

			TestLabUtils.executeCommands(commands, logs);
			commands.clear();

			// third router - R3
			selectDev.setDevID(2);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);

			commands.add(new String[] { "", "ENTER" });
			commands.add(new String[] { "cs", "ENTER" });
			commands.add(new String[] { "show ip interface brief", "ENTER" });
			commands.add(new String[] { "ping 192.168.30.254", "ENTER" });
			commands.add(new String[] { "ping 192.0.2.5", "ENTER" });
			// R3 and R4 also share a 172.16.34.x link and ping each other at .4 and .3; only these
			// two routers later add network 172.16.0.0.
			commands.add(new String[] { "ping 172.16.34.4", "ENTER" });

			TestLabUtils.executeCommands(commands, logs);
			commands.clear();

			// fourth router - R4
			selectDev.setDevID(3);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);

			commands.add(new String[] { "", "ENTER" });
			commands.add(new String[] { "cs", "ENTER" });
			commands.add(new String[] { "show ip interface brief", "ENTER" });
			commands.add(new String[] { "ping 192.168.40.254", "ENTER" });
			commands.add(new String[] { "ping 192.0.2.9", "ENTER" });
			commands.add(new String[] { "ping 172.16.34.3", "ENTER" });

			TestLabUtils.executeCommands(commands, logs);
			commands.clear();

			// Reconfigure the router R1's EIGRP process
			selectDev.setDevID(0);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);

			commands.add(new String[] { "", "ENTER" });
			commands.add(new String[] { "cs", "ENTER" });

			commands.add(new String[] { "enable", "ENTER" });
			commands.add(new String[] { "configure terminal", "ENTER" });
			// All four routers use autonomous system 50. EIGRP forms neighbours only between
			// routers with the same AS number, so changing it on one router needs the same change
			// on the others.
			commands.add(new String[] { "router eigrp 50", "ENTER" });
			commands.add(new String[] { "network 192.168.10.0", "ENTER" });
			commands.add(new String[] { "network 192.0.2.0", "ENTER" });
			commands.add(new String[] { "end", "ENTER" });
			commands.add(new String[] { "show ip eigrp interfaces", "ENTER" });

			TestLabUtils.executeCommands(commands, logs);
			commands.clear();

			// Reconfigure the router R2's EIGRP process

			selectDev.setDevID(1);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);

			commands.add(new String[] { "enable", "ENTER" });
			commands.add(new String[] { "configure terminal", "ENTER" });
			commands.add(new String[] { "router eigrp 50", "ENTER" });
			commands.add(new String[] { "network 192.168.20.0", "ENTER" });
			commands.add(new String[] { "network 192.0.2.0", "ENTER" });
			commands.add(new String[] { "end", "ENTER" });
			commands.add(new String[] { "show ip eigrp interfaces", "ENTER" });

			TestLabUtils.executeCommands(commands, logs);
			commands.clear();

			// Reconfigure the router R3's EIGRP process

			selectDev.setDevID(2);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);

			commands.add(new String[] { "enable", "ENTER" });
			commands.add(new String[] { "configure terminal", "ENTER" });
			commands.add(new String[] { "router eigrp 50", "ENTER" });
			commands.add(new String[] { "network 192.168.30.0", "ENTER" });
			commands.add(new String[] { "network 192.0.2.0", "ENTER" });
			commands.add(new String[] { "network 172.16.0.0", "ENTER" });
			commands.add(new String[] { "end", "ENTER" });
			commands.add(new String[] { "show ip eigrp interfaces", "ENTER" });

			TestLabUtils.executeCommands(commands, logs);
			commands.clear();

			// Reconfigure the router R4's EIGRP process
			selectDev.setDevID(3);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);

			commands.add(new String[] { "enable", "ENTER" });
			commands.add(new String[] { "configure terminal", "ENTER" });
			commands.add(new String[] { "router eigrp 50", "ENTER" });
			commands.add(new String[] { "network 192.168.40.0", "ENTER" });
			commands.add(new String[] { "network 192.0.2.0", "ENTER" });
			commands.add(new String[] { "network 172.16.0.0", "ENTER" });
			commands.add(new String[] { "end", "ENTER" });
			commands.add(new String[] { "show ip eigrp interfaces", "ENTER" });

			TestLabUtils.executeCommands(commands, logs);
			commands.clear();

			// Short pause before checking neighbours and routes
			Thread.sleep(3000);

			// List EIGRP neighbours of R1
			selectDev.setDevID(0);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);

			commands.add(new String[] { "show ip eigrp neighbors", "ENTER" });

			commands.add(new String[] { "show ip route", "ENTER" });

			TestLabUtils.executeCommands(commands, logs);
			commands.clear();

			// List routing table of R3
			selectDev.setDevID(2);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);

			commands.add(new String[] { "show ip route eigrp", "ENTER" });

			TestLabUtils.executeCommands(commands, logs);
			commands.clear();

			// List routing table of R4
			selectDev.setDevID(3);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);

			commands.add(new String[] { "show ip route eigrp", "ENTER" });
			// Captured before the delay change below, so the log holds this interface's values
			// next to the routes as they were before.
			commands.add(new String[] { "show interfaces serial0/0/0.103", "ENTER" });

			// Change DELAY parameter of R4 serial0/0/1 interface
			commands.add(new String[] { "enable", "ENTER" });
			commands.add(new String[] { "configure terminal", "ENTER" });
			commands.add(new String[] { "interface s0/0/1", "ENTER" });
			// Interface delay is given in tens of microseconds, so 4000 means 40,000 microseconds.
			// EIGRP uses delay in its composite metric, and the route listing after end records
			// the table once the change is in place.
			commands.add(new String[] { "delay 4000", "ENTER" });
			commands.add(new String[] { "end", "ENTER" });

			commands.add(new String[] { "show ip route eigrp", "ENTER" });

			TestLabUtils.executeCommands(commands, logs);
			commands.clear();

			// List routes of R3
			selectDev.setDevID(2);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);

			// Read from R3 between R4's two delay changes, so the log holds R3's routes after the
			// 4000 value and before 4001.
			commands.add(new String[] { "show ip route eigrp", "ENTER" });

			TestLabUtils.executeCommands(commands, logs);
			commands.clear();

			// Change DELAY parameter of interface serial0/0/1 of R4
			selectDev.setDevID(3);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);

			commands.add(new String[] { "enable", "ENTER" });
			commands.add(new String[] { "configure terminal", "ENTER" });
			commands.add(new String[] { "interface s0/0/1", "ENTER" });
			// Moves the R4 delay up by one unit from the earlier 4000, and the route listing that
			// follows records the result.
			commands.add(new String[] { "delay 4001", "ENTER" });
			commands.add(new String[] { "end", "ENTER" });
			commands.add(new String[] { "show ip route eigrp", "ENTER" });

			// This is the last batch, so the list is not cleared afterwards.
			TestLabUtils.executeCommands(commands, logs);

			// Set the logs in TestLabVO.
			TestLabVO.setLogs(logs.toString());

			// createFile, compareCommandOutputs and testGrading run only after the full log has
			// been stored, and only when the try block reaches this point without an interrupt.
			TestLabUtils.createFile();

			TestLabUtils.compareCommandOutputs();
			TestLabUtils.testGrading();
		} catch (InterruptedException e) {
			// Only Thread.sleep throws this checked exception here. If it does, the remaining
			// batches, the log storage and grading are skipped, and the method returns without
			// rethrowing.
			e.printStackTrace();
		}
	}

	@After
	public void tearDown() throws Exception {
	}
}
