/*
 * Runs one scripted lab session against a simulated topology and then grades it. Setup registers
 * the lab id with TestLabVO and gets a TopologyController from TestLabUtils. The test switches the
 * controller between devices and sends batches of console commands, passing one shared log buffer
 * to every batch. The scenario pings from a host, tries Telnet and SSH from router 0, installs an
 * IPv6 access list on router 2, and then repeats the pings and remote logins so the list's effect
 * appears in the same log. The combined log is stored last, then compared and graded.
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

public class TestLab522 {
	
	private static final String testLabId="lab_522";
	private static TopologyController controler;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The lab id goes in first because topologyId and getControler take no arguments and run
		// only after it is set.
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		controler=TestLabUtils.getControler();
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	@Before
	public void setUp() throws Exception {
	}


	@Test
	public final void testLoadLab() {
		// One SelectDeviceVO is reused for the whole session, so both its id and its type must be
		// set before each loadDevice call; a type left over from the previous device would select
		// a different device.
		SelectDeviceVO selectDev =new SelectDeviceVO();
		// One buffer serves the whole session, and every executeCommands call receives this same
		// object.
		StringBuffer logs=new StringBuffer();
		TestLabUtils.loadLab();
		// Ping from PC 0
		ArrayList<String[]> commands = new ArrayList<String[]>();
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		// Each command is a pair of console text and the key pressed after it. These baseline
		// pings run before any filter exists, so later pings can be compared against them.
		commands.add(new String[]{"ping 3000::100","ENTER"});
		commands.add(new String[]{"ping 3000::1","ENTER"});
		commands.add(new String[]{"ping 2750::2","ENTER"});
		commands.add(new String[]{"ping 2750::1","ENTER"});
		commands.add(new String[]{"ping 2500::1","ENTER"});
		commands.add(new String[]{"ping 2500::100","ENTER"});
		commands.add(new String[]{"ping 2250::2","ENTER"});
		commands.add(new String[]{"ping 2250::1","ENTER"});
		commands.add(new String[]{"ping 2000::1","ENTER"});
		TestLabUtils.executeCommands(commands,logs);
		
		// Telnet and SSH from router 0
		commands.clear();
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		// Each remote login is followed by the lines that answer its prompts, and exit returns to
		// router 0 before the next attempt starts.
		commands.add(new String[]{"telnet 3000::1","ENTER"});
		commands.add(new String[]{"cisco","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"exit","ENTER"});
		commands.add(new String[]{"telnet 2750::2","ENTER"});
		commands.add(new String[]{"cisco","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"exit","ENTER"});
		commands.add(new String[]{"ssh -l cisco 3000::1","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"exit","ENTER"});
		commands.add(new String[]{"ssh -l cisco 2750::2","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"exit","ENTER"});
	
		TestLabUtils.executeCommands(commands,logs);
		

		// IPv6 access list on router 2
		commands.clear();
		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		// IPv6 access-list entries are checked top down and the first match wins, so the host
		// permit for 3000::1 must come before the deny for 3000::/64. A ping to 3000::100 skips
		// the first entry and hits the deny; a ping to 3000::1 matches the permit. Swapping the
		// two lines would block both.
		commands.add(new String[]{"ipv6 access-list advanceipv6","ENTER"});
		commands.add(new String[]{"permit icmp any host 3000::1","ENTER"});
		commands.add(new String[]{"deny icmp any 3000::/64","ENTER"});
		commands.add(new String[]{"permit tcp any host 3000::1 eq 22","ENTER"});
		commands.add(new String[]{"permit tcp any host 2750::2 eq 22","ENTER"});
		// Telnet to both hosts is denied while SSH on port 22 is permitted just above. The final
		// permit is needed because an IPv6 access list ends in an implicit deny that would
		// otherwise drop all other traffic.
		commands.add(new String[]{"deny tcp any host 3000::1 eq telnet","ENTER"});
		commands.add(new String[]{"deny tcp any host 2750::2 eq telnet","ENTER"});
		commands.add(new String[]{"permit ipv6 any any","ENTER"});
		commands.add(new String[]{"interface S0/0/0","ENTER"});
		// The list filters only packets that arrive on S0/0/0 of router 2.
		commands.add(new String[]{"ipv6 traffic-filter advanceipv6 in","ENTER"});
		commands.add(new String[]{"end","ENTER"});
		commands.add(new String[]{"show ipv6 interface serial 0/0/0","ENTER"});
		commands.add(new String[]{"show ipv6 access-list","ENTER"});

		TestLabUtils.executeCommands(commands,logs);
		
		// Ping from PC 0
		commands.clear();
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		// Repeats two of the earlier pings once the filter is in place: 3000::100 falls in the
		// denied /64, while 3000::1 matches the host permit.
		commands.add(new String[]{"ping 3000::100","ENTER"});
		commands.add(new String[]{"ping 3000::1","ENTER"});

		TestLabUtils.executeCommands(commands,logs);
		
		
		// SSH and Telnet from router 0
		commands.clear();
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		// No empty line or enable is sent this time; the batch relies on router 0's console
		// keeping the state its earlier batch left.
		commands.add(new String[]{"ssh -l cisco 3000::1","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"exit","ENTER"});
		commands.add(new String[]{"ssh -l cisco 2750::2","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"exit","ENTER"});
		// The two telnet attempts get no prompt replies after them, because the filter is expected
		// to refuse them.
		commands.add(new String[]{"telnet 2750::2","ENTER"});
		commands.add(new String[]{"telnet 3000::1","ENTER"});
		
		TestLabUtils.executeCommands(commands,logs);
		
		// The transcript is stored before createFile, compareCommandOutputs and testGrading, which
		// take no arguments, so this call must stay ahead of them.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
