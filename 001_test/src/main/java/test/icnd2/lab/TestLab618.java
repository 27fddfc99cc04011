/*
 * Drives one scripted session against the lab stored under the id "lab_618", acting as four PCs
 * and four routers in turn, and then hands the collected transcript to TestLabUtils for file
 * output, output comparison and grading. The class-level setup records the lab id in TestLabVO and
 * obtains the shared TopologyController. The single test then repeats one pattern: point the
 * reused SelectDeviceVO at a device, load it through the controller, and run a list of command/key
 * pairs that TestLabUtils.executeCommands writes into the shared log buffer. Across the session
 * the routers are checked, their serial bandwidth and delay are changed, and three interfaces on
 * one router are placed in IPv6 EIGRP 50, with routes shown after each change.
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

public class TestLab618 {
	private static final String testLabId = "lab_618";
	/**
	 * Static and assigned only in setUpBeforeClass, so every loadDevice call in the test goes
	 * through the same controller instance.
	 */
	private static TopologyController controler;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The lab id is stored in TestLabVO first and the controller is fetched last, so
		// topologyId and getControler run after the lab id is set.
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
		// One SelectDeviceVO is reused for the whole test, and its id and type are overwritten
		// before each loadDevice call.
		SelectDeviceVO selectDev = new SelectDeviceVO();
		// Every executeCommands call gets this same buffer, so its final contents cover all
		// devices in the order they were visited.
		StringBuffer logs = new StringBuffer();

		// The lab is loaded once, before any device is selected.
		TestLabUtils.loadLab();

		//Action for pc1
		selectDev.setDevID(0);
		// Type "p" with ids 0 to 3 selects the four PCs. Ids are counted per type, so id 0 later
		// reappears as a router once the type is "r".
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		// Each entry is a pair of command text and the key sent after it, and here the key is
		// always "ENTER".
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[]{"ipconfig /all", "ENTER"});
		commands.add(new String[]{"ping 2001:0DB8:1111:0001::100", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);
		// The cleared list is dropped, because the next block assigns a new ArrayList.
		commands.clear();

		//Action for pc2
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		commands.add(new String[]{"ipconfig /all", "ENTER"});
		commands.add(new String[]{"ping 2001:0DB8:2222:0002::100", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		//Action for pc3
		selectDev.setDevID(2);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		commands.add(new String[]{"ipconfig /all", "ENTER"});
		commands.add(new String[]{"ping 2001:0DB8:3333:0003::100", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		//Action for pc4
		selectDev.setDevID(3);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		commands.add(new String[]{"ipconfig /all", "ENTER"});
		commands.add(new String[]{"ping 2001:0DB8:4444:0004::100", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		//Action for Remote(Fra)
		selectDev.setDevID(0);
		// Type "r" restarts at id 0, so these four blocks address routers that share ids 0 to 3
		// with the PCs above.
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		// The first command has empty text and sends only ENTER, followed by "cs" and then enable
		// before any show or ping. Only this first router block also captures show running-config.
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"show running-config", "ENTER"});
		// Each router pings the same four addresses as the PCs did, one per PC block above, so the
		// log records reachability from every router.
		commands.add(new String[]{"ping 2001:0DB8:1111:0001::100", "ENTER"});
		commands.add(new String[]{"ping 2001:0DB8:2222:0002::100", "ENTER"});
		commands.add(new String[]{"ping 2001:0DB8:3333:0003::100", "ENTER"});
		commands.add(new String[]{"ping 2001:0DB8:4444:0004::100", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		//Action for Remote(Sfo)
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"ping 2001:0DB8:1111:0001::100", "ENTER"});
		commands.add(new String[]{"ping 2001:0DB8:2222:0002::100", "ENTER"});
		commands.add(new String[]{"ping 2001:0DB8:3333:0003::100", "ENTER"});
		commands.add(new String[]{"ping 2001:0DB8:4444:0004::100", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		//Action for Remote(Nyc)
		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"ping 2001:0DB8:1111:0001::100", "ENTER"});
		commands.add(new String[]{"ping 2001:0DB8:2222:0002::100", "ENTER"});
		commands.add(new String[]{"ping 2001:0DB8:3333:0003::100", "ENTER"});
		commands.add(new String[]{"ping 2001:0DB8:4444:0004::100", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		//Action for Remote(Waa)
		selectDev.setDevID(3);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"ping 2001:0DB8:1111:0001::100", "ENTER"});
		commands.add(new String[]{"ping 2001:0DB8:2222:0002::100", "ENTER"});
		commands.add(new String[]{"ping 2001:0DB8:3333:0003::100", "ENTER"});
		commands.add(new String[]{"ping 2001:0DB8:4444:0004::100", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		//Action for Remote(Fra)
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		// A second pass over all four routers collects interface, EIGRP interface, neighbor and
		// route tables before any configuration is changed.
		commands.add(new String[]{"show ipv6 interface brief", "ENTER"});
		commands.add(new String[]{"show ipv6 eigrp interface", "ENTER"});
		commands.add(new String[]{"show ipv6 eigrp neighbors", "ENTER"});
		commands.add(new String[]{"show ipv6 route", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		//Action for Remote(Sfo)
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		commands.add(new String[]{"show ipv6 interface brief", "ENTER"});
		commands.add(new String[]{"show ipv6 eigrp interface", "ENTER"});
		commands.add(new String[]{"show ipv6 eigrp neighbors", "ENTER"});
		commands.add(new String[]{"show ipv6 route", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		//Action for Remote(Nyc)
		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		commands.add(new String[]{"show ipv6 interface brief", "ENTER"});
		commands.add(new String[]{"show ipv6 eigrp interface", "ENTER"});
		commands.add(new String[]{"show ipv6 eigrp neighbors", "ENTER"});
		commands.add(new String[]{"show ipv6 route", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		//Action for Remote(Waa)
		selectDev.setDevID(3);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		commands.add(new String[]{"show ipv6 interface brief", "ENTER"});
		commands.add(new String[]{"show ipv6 eigrp interface", "ENTER"});
		commands.add(new String[]{"show ipv6 eigrp neighbors", "ENTER"});
		commands.add(new String[]{"show ipv6 route", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		//Action for Remote(Fra)
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		commands.add(new String[]{"show interfaces serial0/0/0", "ENTER"});
		// The route to 2001:0DB8:2222:0002:: is shown before and after the bandwidth change, so
		// the log holds both versions for comparison.
		commands.add(new String[]{"show ipv6 route 2001:0DB8:2222:0002::", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface S0/0/0", "ENTER"});
		// In IOS, bandwidth is given in kilobits per second, and EIGRP uses it in its metric, so
		// 512 changes the metric of routes that leave S0/0/0.
		commands.add(new String[]{"bandwidth 512", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"show ipv6 route eigrp", "ENTER"});
		commands.add(new String[]{"show ipv6 route 2001:0DB8:2222:0002::", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		//Action for Remote(Sfo)
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		commands.add(new String[]{"show ipv6 interface brief", "ENTER"});
		commands.add(new String[]{"show ipv6 eigrp interface", "ENTER"});
		commands.add(new String[]{"show ipv6 eigrp neighbors", "ENTER"});
		commands.add(new String[]{"show ipv6 route", "ENTER"});
		// This block adds show interfaces gi0/0, on top of the four show commands from the earlier
		// Sfo pass.
		commands.add(new String[]{"show interfaces gi0/0", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		//Action for Remote(Fra)
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		commands.add(new String[]{"show interfaces s0/0/0", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface s0/0/0", "ENTER"});
		// IOS delay is set in tens of microseconds, so 4000 means 40,000 microseconds. The
		// interface and the route are shown again afterwards to record its effect.
		commands.add(new String[]{"delay 4000", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"show interfaces s0/0/0", "ENTER"});
		commands.add(new String[]{"show ipv6 route 2001:0DB8:2222:0002::", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		//Action for Remote(Waa)
		selectDev.setDevID(3);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		// Unlike the first Waa block, this one sends no "cs" or enable first, and it starts
		// directly with configure terminal.
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface gi0/0", "ENTER"});
		// The same command, ipv6 eigrp 50, is entered under gi0/0, s0/0/0 and s0/0/1, so all three
		// interfaces join EIGRP process 50.
		commands.add(new String[]{"ipv6 eigrp 50", "ENTER"});
		commands.add(new String[]{"interface s0/0/0", "ENTER"});
		commands.add(new String[]{"ipv6 eigrp 50", "ENTER"});
		commands.add(new String[]{"interface s0/0/1", "ENTER"});
		commands.add(new String[]{"ipv6 eigrp 50", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		//Action for Remote(Fra)
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		// From here on the cleared list is refilled in place, not replaced, so each block starts
		// with an empty list.
		commands.add(new String[]{"show ipv6 eigrp neighbors", "ENTER"});
		commands.add(new String[]{"show ipv6 route", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		//Action for Remote(Waa)
		selectDev.setDevID(3);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands.add(new String[]{"show ipv6 route eigrp", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		//Action for Remote(Nyc)
		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands.add(new String[]{"show ipv6 route eigrp", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		//Action for Remote(Waa)
		selectDev.setDevID(3);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		// Waa is entered again with "cs" and the short form en before configure terminal, as in
		// the earlier router blocks.
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"en", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface s0/0/1", "ENTER"});
		// The delay on Waa s0/0/1 is set to 4000, the same value set earlier on Fra s0/0/0. The
		// Nyc route table follows it.
		commands.add(new String[]{"delay 4000", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"show interfaces serial0/0/1", "ENTER"});
		commands.add(new String[]{"show ipv6 route eigrp", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		//Action for Remote(Nyc)
		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands.add(new String[]{"show ipv6 route", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		//Action for Remote(Waa)
		selectDev.setDevID(3);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface s0/0/1", "ENTER"});
		// 4001 is one unit (10 microseconds) above the previous 4000 on the same interface. The
		// show commands that follow capture the EIGRP routes after this minimal change.
		commands.add(new String[]{"delay 4001", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"show interfaces serial0/0/1", "ENTER"});
		commands.add(new String[]{"show ipv6 route eigrp", "ENTER"});

		// The last block is not cleared, because the list is not used again.
		TestLabUtils.executeCommands(commands, logs);

		// The buffer is stored in TestLabVO as one string, and only then are the file, comparison
		// and grading steps called.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}
	
	@After
	public void tearDown() throws Exception {
	}
	
	

}
