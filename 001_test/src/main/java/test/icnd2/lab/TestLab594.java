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

/**
 * Captures OSPFv3 neighbor state on device 0 before and after the hello interval on Gi0/0 is
 * changed.
 */
public class TestLab594 {

	private static final String testLabId = "lab_594"; // Mandatory
	private static TopologyController controler; // Mandatory

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId(testLabId); // Mandatory
		TestLabUtils.topologyId(); // Mandatory
		controler = TestLabUtils.getControler(); // Mandatory
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
		// Add any action that needs to be performed at the end of the test
		// execution.
		// Use this method when some libraries need clean up activities.
	}

	@Before
	public void setUp() throws Exception {
		// Add any action that needs to be performed at the beginning of the
		// test
		// execution.
		// *Don't* use this method for calling TestLabUtils.loadLab().
	}

	@Test
	public final void testLoadLab() {

		SelectDeviceVO selectDev = new SelectDeviceVO(); // Mandatory
		StringBuffer logs = new StringBuffer(); // Mandatory

		TestLabUtils.loadLab(); // Mandatory

		// Change the active device
		selectDev.setDevID(0); // Mandatory
		selectDev.setDevType("r"); // Mandatory
		controler.loadDevice(selectDev); // Mandatory

		ArrayList<String[]> commands = new ArrayList<String[]>(); // Mandatory

		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });

		// Read before the change, so the log holds the starting neighbor and interface state.
		commands.add(new String[] { "show ipv6 ospf neighbor", "ENTER" });
		commands.add(new String[] { "show ipv6 ospf interface Gi0/0", "ENTER" });

		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface Gi0/0 ", "ENTER" });
		// The interface is shut before the timer change and brought back up after it; the final
		// show reads neighbors after that.
		commands.add(new String[] { "shutdown", "ENTER" });
		commands.add(new String[] { "ipv6 ospf hello-interval 20", "ENTER" });
		commands.add(new String[] { "no shutdown", "ENTER" });

		// Returns to the exec prompt; the show below is an exec command, not a config one.
		commands.add(new String[] { "end", "ENTER" });

		commands.add(new String[] { "show ipv6 ospf neighbor", "ENTER" });

		TestLabUtils.executeCommands(commands, logs); // Mandatory

		// Only one batch runs here; the clear matters only if another device's batch is added
		// after it.
		commands.clear(); // Mandatory

		TestLabVO.setLogs(logs.toString()); // Mandatory

		// create file
		TestLabUtils.createFile(); // Mandatory

		// compare command outputs
		TestLabUtils.compareCommandOutputs(); // Mandatory

		// grading
		TestLabUtils.testGrading(); // Mandatory

	}

	@After
	public void tearDown() throws Exception {
		// Add any action that needs to be performed at the end of the test
		// execution.
		// Use this method when some libraries need clean up activities.
	}
}
