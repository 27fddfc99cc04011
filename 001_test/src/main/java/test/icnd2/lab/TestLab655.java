/*
 * Configures a local SPAN session on device 0 of type "s" in lab_655, captures show monitor, and
 * grades the output. Setup stores the lab id and fetches the shared TopologyController. The test
 * then loads the lab and sends one batch with the logs buffer. It stores the buffer in TestLabVO
 * and runs the file, compare and grading steps in that order.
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

public class TestLab655 {

	private final static String testLabId = "lab_655";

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

		// -----------------------------------SW1---------------------------------------
		// import
		selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "en", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });

		commands.add(new String[] { "conf t", "ENTER" });
		// Session number 1 ties this source to the destination on the next line, so
		// GigabitEthernet0/1 traffic is copied to fastethernet0/11.
		commands.add(new String[] { "monitor session 1 source interface GigabitEthernet0/1", "ENTER" });
		commands.add(new String[] { "monitor session 1 destination interface fastethernet0/11", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });

		// Run after end so the session's final state is captured.
		commands.add(new String[] { "show monitor", "ENTER" });

		// send commands
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		TestLabVO.setLogs(logs.toString());

		TestLabUtils.createFile();

		// compare files
		TestLabUtils.compareCommandOutputs();

		// test grading
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {

	}
}
