/*
 * Drives one lab through a scripted CLI session as a JUnit 4 test. Class setup records the lab id
 * and gets a TopologyController. The test then loads the lab, selects device 0, runs the commands
 * into a log buffer, and hands the text on for file writing, grading and output comparison.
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

public class TestLab139 {
	private static final String testLabId = "lab_139";
	private static TopologyController controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		// Static, so it is fetched once per class and reused by the one test.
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
			// Pauses 1000 ms, one second, before the device is selected; an interrupt only prints
			// its stack trace and the test goes on.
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
		// Each entry is the text to type plus the key to send; this first one types nothing and
		// sends only ENTER.
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "show cdp neighbors detail", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		// Each of the three addresses gets a route lookup followed by a traceroute.
		commands.add(new String[] { "show ip route 172.25.0.22", "ENTER" });
		commands.add(new String[] { "traceroute 172.25.0.22", "ENTER" });
		commands.add(new String[] { "show ip route 172.25.0.122", "ENTER" });
		commands.add(new String[] { "traceroute 172.25.0.122", "ENTER" });
		commands.add(new String[] { "show ip route 172.25.0.222", "ENTER" });
		commands.add(new String[] { "traceroute 172.25.0.222", "ENTER" });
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
