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
 * Runs two command batches, one on device 1 and one on device 0, then passes the combined output
 * to the grading helpers.
 */
public class TestLab593 {

	private static final String testLabId = "lab_593"; // Mandatory
	private static TopologyController controler; // Mandatory

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// Set first, so the lab id is in place before topologyId and getControler are called.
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
		// Shared by both batches, so output from both devices ends up in one log.
		StringBuffer logs = new StringBuffer(); // Mandatory

		TestLabUtils.loadLab(); // Mandatory

		// Change the current active device
		selectDev.setDevID(1); // Mandatory
		selectDev.setDevType("r"); // Mandatory
		controler.loadDevice(selectDev); // Mandatory

		ArrayList<String[]> commands = new ArrayList<String[]>(); // Mandatory

		// Each entry is the text typed and the key sent after it.
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });

		commands.add(new String[] { "show ipv6 interface brief ", "ENTER" });

		commands.add(new String[] { "conf t", "ENTER" });

		commands.add(new String[] { "interface GigabitEthernet0/0", "ENTER" });
		commands.add(new String[] { "ipv6 ospf 10 area 0", "ENTER" });

		commands.add(new String[] { "interface serial0/0/1 ", "ENTER" });
		commands.add(new String[] { "ipv6 ospf 10 area 0", "ENTER" });

		commands.add(new String[] { "end", "ENTER" });

		commands.add(new String[] { "show ipv6 route", "ENTER" });

		TestLabUtils.executeCommands(commands, logs); // Mandatory

		// The list is reused below; without clearing it, the first batch would be sent again to
		// device 0.
		commands.clear(); // Mandatory

		// Change the current active device
		selectDev.setDevID(0); // Mandatory
		selectDev.setDevType("r"); // Mandatory
		controler.loadDevice(selectDev); // Mandatory

		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });

		// Placed after device 1's OSPF changes, so the route table is read after them.
		commands.add(new String[] { "show ipv6 route", "ENTER" });

		TestLabUtils.executeCommands(commands, logs); // Mandatory

		commands.clear();

		// toString takes a copy, so output from any batch run after this line would be missing
		// from the stored logs.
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
