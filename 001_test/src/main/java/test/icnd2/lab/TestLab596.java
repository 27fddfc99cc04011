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
 * Configures SNMP communities and a trap host on device 0 in one batch, then shows both settings.
 */
public class TestLab596 {

	private static final String testLabId = "lab_596"; // Mandatory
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

		// The three snmp-server lines must stay between configure terminal and end to be taken as
		// configuration.
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "snmp-server community Sim-RO ro", "ENTER" });
		commands.add(new String[] { "snmp-server community Sim-RW rw", "ENTER" });
		commands.add(new String[] { "snmp-server host 10.10.10.100 traps trap-RO", "ENTER" });

		commands.add(new String[] { "end", "ENTER" });

		// Read after end, so these show commands run at the exec prompt.
		commands.add(new String[] { "show snmp community", "ENTER" });
		commands.add(new String[] { "show snmp host", "ENTER" });

		// A single batch, so the list is never cleared; clear it first if another device's batch
		// is added.
		TestLabUtils.executeCommands(commands, logs); // Mandatory

		// toString copies the buffer; output appended after this line would not reach the stored
		// logs.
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
