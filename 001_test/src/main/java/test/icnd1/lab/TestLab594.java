/*
 * Replays two console sessions for lab_594 and grades their combined output. setUpBeforeClass
 * stores the lab id on TestLabVO before the topology id and shared controller are fetched. The
 * test first loads device 0 of type "p" and sends one ping. It then switches to device 0 of type
 * "r" and answers an interactive ping dialog line by line. Both sessions append to the same log
 * buffer, and that buffer is stored once and then graded.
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

public class TestLab594 {

	private final static String testLabId = "lab_594";
	/**
	 * Set once in setUpBeforeClass and used twice by the test to switch between the two devices.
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
		 * - Enter command ping 192.168.1.190 at the Access PC - Run an extended
		 * ping to 192.168.1.190 at the Access Router, answering y to extended
		 * commands and using fastethernet0/0 as source interface
		 ***********************************************************************************/

		// try ping at Access PC
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "ping 192.168.1.190", "ENTER" });

		// Output from this first session stays in logs, and the second session appends after it.
		TestLabUtils.executeCommands(commands, logs);

		// Empties the list so the earlier ping is not replayed on the second device; the list
		// object is reused.
		commands.clear();
		// Run command ping 192.168.1.190 at access router

		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		// The dialog answers are matched to prompts only by their position. Adding or removing a
		// blank entry shifts every later answer, for example moving the "y" and the interface name
		// onto different prompts.
		commands.add(new String[] { "ping ", "ENTER" });
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "192.168.1.190", "ENTER" });
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "y", "ENTER" });
		commands.add(new String[] { "fastethernet0/0", "ENTER" });
		// Six blank entries follow the source interface before the list ends.
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		// Stored only after both sessions, so the grading steps see the output of both devices in
		// run order.
		TestLabVO.setLogs(logs.toString());

		TestLabUtils.createFile();

		TestLabUtils.compareCommandOutputs();

		TestLabUtils.testGrading();

	}

	@After
	public void tearDown() throws Exception {
	}

}
