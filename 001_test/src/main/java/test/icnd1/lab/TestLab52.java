/*
 * Replays a fixed console session for lab_52 and grades the result. setUpBeforeClass stores the
 * lab id on TestLabVO before topologyId and getControler run. The test then loads the lab and
 * selects device 0. It sends commands that address two interfaces and print the routing table. The
 * collected console text goes to TestLabUtils for file creation, output comparison and grading.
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

public class TestLab52 {

	private final static String testLabId = "lab_52";
	/**
	 * Static and assigned only in setUpBeforeClass, so it stays null if that method has not run;
	 * the test relies on JUnit running it first.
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
		 * - Access Router : Console(0), Slot(0) - Config port Serial 0/0/0 ip
		 * address 10.20.30.40 255.255.255.0 - Config port gi0/0 ip address
		 * 10.30.20.10 255.255.255.0 - Use command show ip route to see
		 * configurational results
		 ***********************************************************************************/

		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		// Each entry pairs the text to type with the key to press after it, and entries are
		// replayed in list order; the first one sends an empty line.
		ArrayList<String[]> commands = new ArrayList<String[]>();
		// enter command and press enter
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface s0/0/0", "ENTER" });
		commands.add(new String[] { "ip address 10.20.30.40 255.255.255.0",
				"ENTER" });
		// Leaves the s0/0/0 interface mode before the next interface command is given.
		commands.add(new String[] { "exit", "ENTER" });
		commands.add(new String[] { "interface gi0/0", "ENTER" });
		commands.add(new String[] { "ip address 10.30.20.10 255.255.255.0",
				"ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show ip route", "ENTER" });

		// Console output for every entry is appended to logs, which the following steps read.
		TestLabUtils.executeCommands(commands, logs);

		// Stored before createFile, compareCommandOutputs and testGrading, which take no
		// arguments, so they can only reach these logs through state set earlier such as this
		// call.
		TestLabVO.setLogs(logs.toString());

		TestLabUtils.createFile();

		TestLabUtils.compareCommandOutputs();

		TestLabUtils.testGrading();

	}

	@After
	public void tearDown() throws Exception {
	}

}
