/*
 * Drives a scripted lab session through a TopologyController, selecting four PCs and four routers
 * in turn and typing CLI command batches into each one. The class-level setup fixes the lab id and
 * obtains the controller, which the single test then uses for every device. The test first pings
 * to check IPv6 addressing that is already in place. It then configures EIGRP for IPv6 process 50
 * on every router and inspects neighbors and routes. One log buffer is passed to every batch and
 * finally handed to the file, comparison and grading steps in TestLabUtils.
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

public class TestLab617 {
	/**
	 * Lab identifier stored into TestLabVO before any other setup call, so everything run
	 * afterwards in this class has "lab_617" already set.
	 */
	private static final String testLabId = "lab_617";
	private static TopologyController controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The lab id is set before topologyId and getControler are called, and that order is kept
		// here.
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
		// One selector is reused for every device, and each block overwrites both its id and type
		// before loadDevice. Ids 0 to 3 name PC0 to PC3 with type "p" and R1 to R4 with type "r",
		// so the type is what tells PC0 apart from R1.
		SelectDeviceVO selectDev = new SelectDeviceVO();
		// A single buffer is passed to every executeCommands call across all blocks, then stored
		// in TestLabVO at the end.
		StringBuffer logs = new StringBuffer();
		// The lab is loaded before any device is selected.
		TestLabUtils.loadLab();
		ArrayList<String[]> commands;
		// IPV6 addresses are already configured by startup configuration
		// PC0
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		// Each entry is the text to type followed by the key to press, here always "ENTER".
		commands.add(new String[] { "ipconfig /all", "ENTER" });
		commands.add(new String[] { "ping 2001:0DB8:1111:0001::1", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		// The next block assigns a new list before adding to it, so clearing this one after its
		// batch has run does not affect earlier calls.
		commands.clear();

		// PC1
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "ipconfig /all", "ENTER" });
		commands.add(new String[] { "ping 2001:0DB8:2222:0002::1", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// PC2
		selectDev.setDevID(2);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "ipconfig /all", "ENTER" });
		commands.add(new String[] { "ping 2001:0DB8:3333:0003::1", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// PC3
		selectDev.setDevID(3);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "ipconfig /all", "ENTER" });
		commands.add(new String[] { "ping 2001:0DB8:4444:0004::1", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// R1 IPv6 addresses are already configured by startup configuration
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		// An empty command, then "cs" and "enable", are sent as given before the checks; the same
		// three-line prefix opens each router's first block.
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		// The sleep runs while the list is still being built, so the four-second pause happens
		// before the whole batch executes, not between enable and the show command.
		Thread.sleep(4000);
		commands.add(new String[] { "show ipv6 interface brief", "ENTER" });
		// R1 pings the ::100 address on its 1111 prefix, then the ::2 ends of the 1122, 1133 and
		// 1144 prefixes; R2, R3 and R4 later ping the matching ::1 ends, and R3 and R4 ping each
		// other across 3344.
		commands.add(new String[] { "ping 2001:0DB8:1111:0001::100", "ENTER" });
		commands.add(new String[] { "ping 2001:0DB8:1122:0001::2", "ENTER" });
		commands.add(new String[] { "ping 2001:0DB8:1133:0001::2", "ENTER" });
		commands.add(new String[] { "ping 2001:0DB8:1144:0001::2", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// R2 IPv6 addresses are already configured by startup configuration
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ping 2001:0DB8:2222:0002::100", "ENTER" });
		commands.add(new String[] { "ping 2001:0DB8:1122:0001::1", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// R3 IPv6 addresses are already configured by startup configuration
		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ping 2001:0DB8:3333:0003::100", "ENTER" });
		commands.add(new String[] { "ping 2001:0DB8:1133:0001::1", "ENTER" });
		commands.add(new String[] { "ping 2001:0DB8:3344:0001::2", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// R4 IPv6 addresses are already configured by startup configuration
		selectDev.setDevID(3);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ping 2001:0DB8:4444:0004::100", "ENTER" });
		commands.add(new String[] { "ping 2001:0DB8:1144:0001::1", "ENTER" });
		commands.add(new String[] { "ping 2001:0DB8:3344:0001::1", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// R1
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "ipv6 router eigrp 50", "ENTER" });
		commands.add(new String[] { "eigrp router-id 1.1.1.1", "ENTER" });
		// As above, the pause comes before the batch runs, so each router's configuration block
		// waits four seconds before its commands are sent.
		Thread.sleep(4000);
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// R2
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "ipv6 router eigrp 50", "ENTER" });
		commands.add(new String[] { "eigrp router-id 2.2.2.2", "ENTER" });
		Thread.sleep(4000);
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// R3
		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "ipv6 router eigrp 50", "ENTER" });
		commands.add(new String[] { "eigrp router-id 3.3.3.3", "ENTER" });
		Thread.sleep(4000);
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// R4
		selectDev.setDevID(3);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "ipv6 router eigrp 50", "ENTER" });
		commands.add(new String[] { "eigrp router-id 4.4.4.4", "ENTER" });
		Thread.sleep(4000);
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// R1
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		// No configure terminal is sent in this block, so these interface commands rely on R1
		// still being in the configuration mode entered in its previous block. R1 enables EIGRP on
		// four interfaces, R2 on two, and R3 and R4 on three each.
		commands.add(new String[] { "interface gi0/0", "ENTER" });
		commands.add(new String[] { "ipv6 eigrp 50", "ENTER" });
		commands.add(new String[] { "interface s0/0/0", "ENTER" });
		commands.add(new String[] { "ipv6 eigrp 50", "ENTER" });
		commands.add(new String[] { "interface s0/0/1", "ENTER" });
		commands.add(new String[] { "ipv6 eigrp 50", "ENTER" });
		commands.add(new String[] { "interface s0/1/0", "ENTER" });
		commands.add(new String[] { "ipv6 eigrp 50", "ENTER" });
		Thread.sleep(4000);
		// end returns to privileged mode so that the show command after it is accepted.
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show ipv6 eigrp interfaces", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// R2
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "interface gi0/0", "ENTER" });
		commands.add(new String[] { "ipv6 eigrp 50", "ENTER" });
		commands.add(new String[] { "interface serial 0/0/0", "ENTER" });
		commands.add(new String[] { "ipv6 eigrp 50", "ENTER" });
		Thread.sleep(4000);
		commands.add(new String[] { "end", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// R3
		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "interface gi0/0", "ENTER" });
		commands.add(new String[] { "ipv6 eigrp 50", "ENTER" });
		commands.add(new String[] { "interface serial 0/0/0", "ENTER" });
		commands.add(new String[] { "ipv6 eigrp 50", "ENTER" });
		commands.add(new String[] { "interface serial 0/0/1", "ENTER" });
		commands.add(new String[] { "ipv6 eigrp 50", "ENTER" });
		Thread.sleep(4000);
		commands.add(new String[] { "end", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// R4
		selectDev.setDevID(3);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "interface gi0/0", "ENTER" });
		commands.add(new String[] { "ipv6 eigrp 50", "ENTER" });
		commands.add(new String[] { "interface serial 0/0/0", "ENTER" });
		commands.add(new String[] { "ipv6 eigrp 50", "ENTER" });
		commands.add(new String[] { "interface serial 0/0/1", "ENTER" });
		commands.add(new String[] { "ipv6 eigrp 50", "ENTER" });
		Thread.sleep(4000);
		commands.add(new String[] { "end", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// R1
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		// This runs only after all four routers have their interfaces in process 50. R1 then lists
		// its neighbors and its full IPv6 routing table.
		commands.add(new String[] { "show ipv6 eigrp neighbors", "ENTER" });
		commands.add(new String[] { "show ipv6 route", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// R4
		selectDev.setDevID(3);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "show ipv6 route eigrp", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// R3
		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "show ipv6 route eigrp", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// R4
		selectDev.setDevID(3);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		// This R4 block and the one below send the same checks, differing only in whether the
		// interface name is written as serial0/0/1 or serial 0/0/1.
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show interfaces serial0/0/1", "ENTER" });
		commands.add(new String[] { "show ipv6 route eigrp", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// R3
		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "show ipv6 route", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// R4
		selectDev.setDevID(3);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show interfaces serial 0/0/1", "ENTER" });
		commands.add(new String[] { "show ipv6 route eigrp", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// The logs are stored in TestLabVO before createFile, compareCommandOutputs and
		// testGrading run, in that order.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();

		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}
}
