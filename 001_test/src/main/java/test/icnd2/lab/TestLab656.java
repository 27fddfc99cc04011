/*
 * Mirrors two ports into one SPAN session on device 1 of type "s" in lab_656 and grades the
 * captured show monitor output. The flow matches the other lab tests: the lab id goes into
 * TestLabVO and the controller is fetched once. The test then loads the lab, sends one batch with
 * the logs buffer, and runs the file, compare and grading steps.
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

public class TestLab656 {

	private static final String testLabId = "lab_656";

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

		// -----------------------------------SW2---------------------------------------
		// import
		selectDev.setDevID(1);
		// ID 1 with type "s" is the device labelled SW2 here, not the one lab_655 configures.
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "en", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });

		commands.add(new String[] { "conf t", "ENTER" });
		// Both source lines name session 1, so fastethernet0/2 is added alongside fastethernet0/1
		// rather than replacing it; both are copied to fastethernet0/11.
		commands.add(new String[] { "monitor session 1 source interface fastethernet0/1", "ENTER" });
		commands.add(new String[] { "monitor session 1 source interface fastethernet0/2", "ENTER" });
		commands.add(new String[] { "monitor session 1 destination interface fastethernet0/11", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });

		// Captured after end, so both sources appear in the session listing.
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
