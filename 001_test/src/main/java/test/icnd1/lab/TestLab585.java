/*
 * Replays a read-only console session for lab_585 and grades it. setUpBeforeClass stores the lab
 * id on TestLabVO before fetching the topology id and shared controller. The test loads the lab,
 * selects device 0 and raises the session with enable. It then issues only show and traceroute
 * commands, with no configuration mode. The captured console text goes through file creation,
 * comparison and grading.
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

public class TestLab585 {

	private final static String testLabId = "lab_585";
	/**
	 * Set once before the test and used to switch the console to device 0.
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
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();

		// Create topology
		TestLabUtils.loadLab();

		/************************************************************************************
		 * - Access Router: show CDP neighbor details and the routing table -
		 * For 192.168.1.220, 192.168.1.240 and 192.168.1.200 show the matching
		 * route and run traceroute
		 ***********************************************************************************/

		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		// Entries are replayed in order as typed text plus a key; the first is an empty line.
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "show cdp neighbors detail", "ENTER" });
		commands.add(new String[] { "show ip route", "ENTER" });
		// Three targets are checked the same way, each with a show ip route lookup followed by a
		// traceroute. Adding a target means adding both entries in that order.
		commands.add(new String[] { "show ip route 192.168.1.220", "ENTER" });
		commands.add(new String[] { "traceroute 192.168.1.220", "ENTER" });
		commands.add(new String[] { "show ip route 192.168.1.240", "ENTER" });
		commands.add(new String[] { "traceroute 192.168.1.240", "ENTER" });
		commands.add(new String[] { "show ip route 192.168.1.200", "ENTER" });
		commands.add(new String[] { "traceroute 192.168.1.200", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		// Stored before the three argument-less steps below, which work from this state.
		TestLabVO.setLogs(logs.toString());

		TestLabUtils.createFile();

		TestLabUtils.compareCommandOutputs();

		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
