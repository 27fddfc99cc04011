/*
 * Runs lab_140 as a JUnit 4 test. Class setup records the lab id and gets the shared
 * TopologyController. The test loads the lab and, after short pauses, selects device 0. It runs a
 * CLI script of neighbor and route checks into a log buffer, then passes the log text to TestLabVO
 * before file writing, grading and comparison.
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

public class TestLab140 {
	private static final String testLabId = "lab_140";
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

		try {
			// A 1000 ms wait falls on each side of device selection; an interrupt just prints a
			// stack trace and the test continues.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		ArrayList<String[]> commands = new ArrayList<String[]>();
		// Each pair is the text typed and the key sent; the first sends ENTER on an empty line.
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "show cdp neighbors detail", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "show ip route 10.50.1.1", "ENTER" });
		commands.add(new String[] { "traceroute 10.50.1.1", "ENTER" });
		commands.add(new String[] { "show ip route 10.60.1.1", "ENTER" });
		commands.add(new String[] { "traceroute 10.60.1.1", "ENTER" });
		commands.add(new String[] { "show ip route 10.70.1.1", "ENTER" });
		commands.add(new String[] { "traceroute 10.70.1.1", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);

		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.testGrading();
		TestLabUtils.compareCommandOutputs();
	}

	@After
	public void tearDown() throws Exception {
	}

}
