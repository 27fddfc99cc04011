/*
 * Applies an IPv6 access list on R1 of lab_657, probes through it from R2, then grades the logged
 * output. Commands here use the full enable and configure terminal forms. R2's batch gets a fresh
 * list instead of a cleared one. One logs buffer is passed to both batches before it is stored in
 * TestLabVO for the file, compare and grading steps.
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

public class TestLab657 {

	private final static String testLabId = "lab_657";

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
		StringBuffer logs = new StringBuffer();

		TestLabUtils.loadLab();

		// -----------------------------------R1---------------------------------------
		// import
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });

		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "ipv6 access-list sbacl", "ENTER" });
		// Entries are checked top down and the first match wins: UDP is dropped and the permit
		// passes all other IPv6; without the permit, the list's implicit deny would drop
		// everything else.
		commands.add(new String[] { "deny udp any any", "ENTER" });
		commands.add(new String[] { "permit ipv6 any any", "ENTER" });
		commands.add(new String[] { "interface S0/0/0 ", "ENTER" });
		// Applied inbound on S0/0/0, so it filters only traffic arriving on that interface.
		commands.add(new String[] { "ipv6 traffic-filter sbacl in", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });

		// send commands
		TestLabUtils.executeCommands(commands, logs);

		// -----------------------------------R2---------------------------------------
		// import
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		// A new list replaces the old one, so R2's batch holds only its own commands.
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });

		// ping sends ICMPv6, which the permit line passes. IOS traceroute sends UDP probes, which
		// the deny line matches if they arrive at R1 on S0/0/0.
		commands.add(new String[] { "ping 2001:db8:100::100", "ENTER" });
		commands.add(new String[] { "traceroute 2001:db8:100::100", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		TestLabVO.setLogs(logs.toString());

		TestLabUtils.createFile();

		// compare files
		TestLabUtils.compareCommandOutputs();

		// test grading
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
