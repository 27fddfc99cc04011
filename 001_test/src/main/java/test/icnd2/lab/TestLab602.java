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
 * Reads the OSPFv3 database on device 0 before and after enabling process 10 on Gi0/0, under
 * lab_602.
 */
public class TestLab602 {

	private static final String testLabId = "lab_602"; // Mandatory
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

		// Change the current active device
		selectDev.setDevID(0); // Mandatory
		selectDev.setDevType("r"); // Mandatory
		controler.loadDevice(selectDev); // Mandatory

		ArrayList<String[]> commands = new ArrayList<String[]>(); // Mandatory

		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });

		// The first read happens before any configuration, giving the database as the lab loads
		// it.
		commands.add(new String[] { "show ipv6 ospf database", "ENTER" });

		commands.add(new String[] { "configure terminal", "ENTER" });

		commands.add(new String[] { "interface Gi0/0", "ENTER" });

		// Entered in Gi0/0's interface mode, so it applies to that interface only.
		commands.add(new String[] { "ipv6 ospf 10 area 0", "ENTER" });

		// end returns to the exec prompt, where the show command below is entered.
		commands.add(new String[] { "end", "ENTER" });

		commands.add(new String[] { "show ipv6 ospf database", "ENTER" });
		
		// The list is not cleared after this call; clear it before queuing a second device's
		// batch.
		TestLabUtils.executeCommands(commands, logs); // Mandatory

		// toString copies the buffer, so later output would not reach the stored logs.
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
