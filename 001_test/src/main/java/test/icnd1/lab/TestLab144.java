/*
 * Runs lab_144 as a JUnit 4 test. It loads the lab, waits a long time, and selects device 0 on the
 * TopologyController obtained in class setup. It then sends one list of CLI commands for neighbor
 * and route checks into a log buffer. That text is stored in TestLabVO, followed by file writing,
 * grading and comparison.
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

public class TestLab144 {
	private static final String testLabId = "lab_144";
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
			// Waits 30000 ms, thirty seconds, after loading before the device is selected; an
			// interrupt only prints a stack trace.
			Thread.sleep(30000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();
		// The opening steps run twice: the second pass starts with the empty ENTER just after the
		// first CDP listing.
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "show cdp neighbors detail", "ENTER" });
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "show cdp neighbors detail", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "show ip route", "ENTER" });
		commands.add(new String[] { "show ip route 172.16.115.100", "ENTER" });
		commands.add(new String[] { "traceroute 172.16.115.100", "ENTER" });
		commands.add(new String[] { "show ip route 172.16.100.100", "ENTER" });
		commands.add(new String[] { "traceroute 172.16.100.100", "ENTER" });
		commands.add(new String[] { "show ip route 172.16.105.100", "ENTER" });
		commands.add(new String[] { "traceroute 172.16.105.100", "ENTER" });
		// All 17 pairs are sent in list order, with their output going into the log buffer.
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
