/*
 * Runs lab_142 as a JUnit 4 test. It loads the lab, selects device 0 through the
 * TopologyController fetched in class setup, and sends neighbor and route-check commands. The
 * resulting log text goes to TestLabVO, followed by file writing, grading and output comparison in
 * that order.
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

public class TestLab142 {

	private static final String testLabId = "lab_142";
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
			// Only a 10 ms pause follows loading; an interrupt prints a stack trace and the test
			// goes on.
			Thread.sleep(10);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		selectDev.setDevID(0);
		selectDev.setDevType("r");
		// No pause follows device selection; the script is built and run at once.
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();
		// Each pair is the text to type and the key sent after it; the opening pair is an empty
		// line.
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "show cdp neighbors detail", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "show ip route 172.16.12.110 ", "ENTER" });
		commands.add(new String[] { "traceroute 172.16.12.110", "ENTER" });
		commands.add(new String[] { "show ip route 172.16.12.130", "ENTER" });
		commands.add(new String[] { "traceroute 172.16.12.130", "ENTER" });
		commands.add(new String[] { "show ip route 172.16.12.150", "ENTER" });
		commands.add(new String[] { "traceroute 172.16.12.150", "ENTER" });
		// Fills the log buffer; its text is copied to TestLabVO only afterwards.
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
