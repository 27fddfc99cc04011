/*
 * Runs a two-router BGP peering script on devices 0 and 1, then passes the combined session text
 * to the shared grading helpers. Setup stores the lab id first, then fetches the topology and the
 * static controller used by the test. Each command batch follows a loadDevice call. One logs
 * buffer is passed to every batch before its text is stored, written to a file and graded.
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

public class TestLab558 {

	private static final String testLabId = "lab_558";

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
		ArrayList<String[]> commands;
		StringBuffer logs = new StringBuffer();

		TestLabUtils.loadLab();

		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new ArrayList<>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "show ip interface brief", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new ArrayList<>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "show ip interface brief ", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "router bgp 20", "ENTER" });
		commands.add(new String[] { "neighbor 172.16.1.1 remote-as 10", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);

		// The list is cleared and reused rather than replaced; this happens only after
		// executeCommands has returned for device 1.
		commands.clear();
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		// Device 0 already got the empty line, cs and the interface check in its first batch, so
		// this batch starts at enable.
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "router bgp 10", "ENTER" });
		commands.add(new String[] { "neighbor 172.16.1.2 remote-as 20", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		// The summary is shown after end, once both sides of the peering have been configured.
		commands.add(new String[] { "show ip bgp summary", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();

		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

	

	@After
	public void tearDown() throws Exception {
	}

}
