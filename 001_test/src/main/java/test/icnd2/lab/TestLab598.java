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
 * Defines a read-only community, points traps at one host using it, and enables link traps, all on
 * device 0.
 */
public class TestLab598 {

	private static final String testLabId = "lab_598"; // Mandatory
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
		// Defined before the host line, which names the same community string.
		commands.add(new String[] { "snmp-server community Sim-RO ro", "ENTER" });
		commands.add(new String[] { "snmp-server host 10.10.10.100 traps version 2c Sim-RO", "ENTER" });
		// Enables the trap types sent to the host configured above.
		commands.add(new String[] { "snmp-server enable traps snmp linkup linkdown", "ENTER" });

		commands.add(new String[] { "end", "ENTER" });

		// After end, so both show commands run at the exec prompt and read the final
		// configuration.
		commands.add(new String[] { "show snmp community", "ENTER" });
		commands.add(new String[] { "show snmp host", "ENTER" });

		// A single batch; call commands.clear() before reusing the list for another device.
		TestLabUtils.executeCommands(commands, logs); // Mandatory

		// toString copies the buffer, so nothing appended later reaches the stored logs.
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
