/*
 * Runs lab_143 as a JUnit 4 test. It loads the lab, selects device 0 and builds the command list
 * in two batches. A 1000 ms pause separates the two batches, and the whole list is sent by one
 * executeCommands call. The collected log text is then set on TestLabVO before the file, grading
 * and comparison steps.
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

public class TestLab143 {
	private static final String testLabId = "lab_143";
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

		// Device 0 is selected straight after loading, with no pause.
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();
		// The script repeats its opening steps: the second batch below sends the same empty ENTER,
		// cs and CDP listing again.
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "show cdp neighbors detail", "ENTER" });
		
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "show cdp neighbors detail", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		// A full routing table is shown before the three per-address lookups.
		commands.add(new String[] { "show ip route", "ENTER" });
		commands.add(new String[] { "show ip route 172.16.30.1", "ENTER" });
		commands.add(new String[] { "traceroute 172.16.30.1", "ENTER" });
		commands.add(new String[] { "show ip route 172.16.28.150", "ENTER" });
		commands.add(new String[] { "traceroute 172.16.28.150", "ENTER" });
		commands.add(new String[] { "show ip route 172.16.31.100", "ENTER" });
		commands.add(new String[] { "traceroute 172.16.31.100", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);

		TestLabVO.setLogs(logs.toString());
		// File writing, grading and comparison run only after the log text is set.
		TestLabUtils.createFile();
		TestLabUtils.testGrading();
		TestLabUtils.compareCommandOutputs();
	}

	@After
	public void tearDown() throws Exception {
	}
}
