/*
 * Exercises a multi-device lab by switching the controller between four PCs (type "p", ids 0 to 3)
 * and two routers (type "r", ids 0 and 1), sending a batch of commands to each in turn. The
 * sequence first checks reachability from every PC and inspects router interfaces and routes. It
 * then removes a loopback and a static route and repeats pings and traceroutes to record the
 * effect. One SelectDeviceVO and one command list are reused for every step, so each batch sets
 * both id and type before loadDevice and clears the list afterwards. Every batch is given the same
 * StringBuffer, and its text is graded at the end.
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

public class TestLab605 {

	private static final String testLabId = "lab_605";
	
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
		// This single selector is reused for every device. Setting both fields before each
		// loadDevice call keeps a stale id or type from carrying over.
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();
		TestLabUtils.loadLab();	
		
		//******************************** PC0 ********************************
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		// Reused for every batch; each entry pairs the text to type with a key name.
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] {"", "ENTER"});
		// Each PC batch pings the ::100 host in three prefixes and the ::1 address in the fourth.
		// For PC0 that fourth prefix is 2001:DB8:1111:1.
		commands.add(new String[] {"ping 2001:DB8:2222:2::100", "ENTER"});
		commands.add(new String[] {"ping 2001:DB8:3333:3::100", "ENTER"});
		commands.add(new String[] {"ping 2001:DB8:4444:4::100", "ENTER"});
		commands.add(new String[] {"ping 2001:DB8:1111:1::1", "ENTER"});
		commands.add(new String[] {"tracert 2001:DB8:2222:2::100", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		// Without this clear, the next device would be sent PC0's commands again ahead of its own.
		commands.clear();
		 
		//******************************** PC1 ********************************
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
	
		// Only the first PC0 batch opens with an empty entry; the later PC batches start directly
		// with a ping.
		commands.add(new String[] {"ping 2001:DB8:1111:1::100", "ENTER"});
		commands.add(new String[] {"ping 2001:DB8:3333:3::100", "ENTER"});
		commands.add(new String[] {"ping 2001:DB8:4444:4::100", "ENTER"});
		commands.add(new String[] {"ping 2001:DB8:2222:2::1", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		//******************************** PC2 ********************************
		selectDev.setDevID(2);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
	
		commands.add(new String[] {"ping 2001:DB8:2222:2::100", "ENTER"});
		commands.add(new String[] {"ping 2001:DB8:1111:1::100", "ENTER"});
		commands.add(new String[] {"ping 2001:DB8:4444:4::100", "ENTER"});
		commands.add(new String[] {"ping 2001:DB8:3333:3::1", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		//******************************** PC3 ********************************
		selectDev.setDevID(3);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
	
		commands.add(new String[] {"ping 2001:DB8:2222:2::100", "ENTER"});
		commands.add(new String[] {"ping 2001:DB8:3333:3::100", "ENTER"});
		commands.add(new String[] {"ping 2001:DB8:1111:1::100", "ENTER"});
		commands.add(new String[] {"ping 2001:DB8:4444:4::1", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		//******************************** R0 ********************************
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		// Router batches open with an empty entry and "cs", then enable and "cs" again, before
		// their show and ping commands.
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"enable", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"show ipv6 interface", "ENTER"});
		commands.add(new String[] {"show ipv6 route 2001:DB8:2222:2::", "ENTER"});
		commands.add(new String[] {"ping 2001:DB8:1122:1::2", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		//******************************** R1 ********************************
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
	
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"enable", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		// R1 shows the route for the 2001:DB8:1111:1:: prefix, then the full IPv6 table and the
		// interface details.
		commands.add(new String[] {"show ipv6 route 2001:DB8:1111:1::", "ENTER"});
		commands.add(new String[] {"show ipv6 route", "ENTER"});
		commands.add(new String[] {"show ipv6 interface", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		//******************************** PC0 ********************************
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
	
		// After the router checks, PC0 repeats the ping and traceroute to the 2001:DB8:2222:2::100
		// host.
		commands.add(new String[] {"ping 2001:DB8:2222:2::100", "ENTER"});
		commands.add(new String[] {"tracert 2001:DB8:2222:2::100", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		//******************************** R1 ********************************
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
	
		// No enable entry here. This batch relies on the earlier R1 batch having reached
		// privileged mode, since configure terminal is only accepted there.
		commands.add(new String[] {"configure terminal", "ENTER"});
		// Removes loopback0 on R1 and leaves R1 in configuration mode, since no end follows.
		commands.add(new String[] {"no interface loopback0", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		//******************************** R0 ********************************
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands.add(new String[] {"configure terminal", "ENTER"});
		// Removes the static route to 2001:DB8:4444:4::/64 via 2001:DB8:1122:1::2. The PC0 ping
		// and traceroute that follow record traffic to the 4444 host after this removal.
		commands.add(new String[] {"no ipv6 route 2001:DB8:4444:4::/64 2001:DB8:1122:1::2", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		//******************************** PC0 ********************************
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
	
		commands.add(new String[] {"ping 2001:DB8:4444:4::100", "ENTER"});
		commands.add(new String[] {"tracert 2001:DB8:4444:4::100", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		//******************************** R0 ********************************
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
	
		// The end entry comes first because R0's previous batch stopped inside configuration mode.
		commands.add(new String[] {"end", "ENTER"});
		// The entries from here to the first exit are typed into the session opened to
		// 2001:DB8:1122:1::2, including its own "cs"/enable sequence.
		commands.add(new String[] {"telnet 2001:DB8:1122:1::2", "ENTER"});
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"enable", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"show ipv6 interface brief", "ENTER"});
		commands.add(new String[] {"exit", "ENTER"});
		commands.add(new String[] {"exit", "ENTER"});
		// After the two exits, R0's route for the 4444 prefix and its full table are shown. The
		// same no ipv6 route command as in the earlier R0 batch is then sent again from
		// configuration mode.
		commands.add(new String[] {"show ipv6 route 2001:DB8:4444:4::", "ENTER"});
		commands.add(new String[] {"show ipv6 route", "ENTER"});
		commands.add(new String[] {"configure terminal", "ENTER"});
		commands.add(new String[] {"no ipv6 route 2001:DB8:4444:4::/64 2001:DB8:1122:1::2", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		//******************************** PC0 ********************************
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
	
		// PC0 and then PC1 each ping the 2001:DB8:4444:4::100 host once as the final checks.
		commands.add(new String[] {"ping 2001:DB8:4444:4::100", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		//******************************** PC1 ********************************
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
	
		commands.add(new String[] {"ping 2001:DB8:4444:4::100", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		//************************** Parse results ***************************
		TestLabVO.setLogs(logs.toString());
		
		// The helpers take no arguments, so the log text must be stored in TestLabVO first.
		TestLabUtils.createFile();
		
		TestLabUtils.compareCommandOutputs();
		
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
