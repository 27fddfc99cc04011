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
 * Sets the SNMP contact, location and chassis ID on device 0 and reads each one back.
 */
public class TestLab597 {

	private static final String testLabId = "lab_597"; // Mandatory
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

		commands.add(new String[] { "configure terminal", "ENTER" });
		// Contact and location are set in one config session, which end closes before they are
		// shown.
		commands.add(new String[] { "snmp-server contact John Smith (919) 555-1212", "ENTER" });
		commands.add(new String[] { "snmp-server location Raleigh, NC", "ENTER" });

		commands.add(new String[] { "end", "ENTER" });

		commands.add(new String[] { "show snmp contact", "ENTER" });
		commands.add(new String[] { "show snmp location", "ENTER" });
		// Run once before and once after chassis-id is set, so the log holds both values; the
		// double space is the same in both calls.
		commands.add(new String[] { "show snmp  chassis", "ENTER" });

		// A second config session; setting chassis-id here lets the first chassis read show the
		// value from before it.
		commands.add(new String[] { "configure terminal", "ENTER" });

		commands.add(new String[] { "snmp-server chassis-id ABC123", "ENTER" });

		commands.add(new String[] { "end", "ENTER" });

		commands.add(new String[] { "show snmp  chassis", "ENTER" });
		
		// All commands, including both config sessions, go to device 0 in this one call.
		TestLabUtils.executeCommands(commands, logs); // Mandatory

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
