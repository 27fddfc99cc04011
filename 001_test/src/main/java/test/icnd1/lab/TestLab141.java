/*
 * Runs lab_141 as a JUnit 4 test. It loads the lab, waits, and selects device 0 on the
 * TopologyController taken in class setup. It then sends a list of CLI commands whose output
 * collects in a log buffer. That text is stored in TestLabVO before the file, grading and
 * comparison steps run.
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

public class TestLab141 {
	private static final String testLabId = "lab_141";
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
			// Waits 10000 ms, ten seconds, after loading, ten times the later 1000 ms pause; an
			// interrupt only prints a stack trace.
			Thread.sleep(10000);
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
		// Commands run in list order, so enable is sent before the route and traceroute commands.
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "show cdp neighbors detail", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "show ip route 172.25.3.72", "ENTER" });
		commands.add(new String[] { "traceroute 172.25.3.72", "ENTER" });
		commands.add(new String[] { "show ip route 172.25.3.92", "ENTER" });
		commands.add(new String[] { "traceroute 172.25.3.92", "ENTER" });
		commands.add(new String[] { "show ip route 172.25.3.102", "ENTER" });
		commands.add(new String[] { "traceroute 172.25.3.102", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);

		TestLabVO.setLogs(logs.toString());
		// Runs after setLogs has been given the full log text.
		TestLabUtils.createFile();
		TestLabUtils.testGrading();
		TestLabUtils.compareCommandOutputs();
	}

	@After
	public void tearDown() throws Exception {
	}
}
