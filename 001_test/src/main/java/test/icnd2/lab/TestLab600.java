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
 * Shows only: reads OSPF neighbor and interface state on devices 0 and 1 without changing any
 * configuration.
 */
public class TestLab600 {

	private static final String testLabId = "lab_600"; // Mandatory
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

	
		commands.add(new String[] { "show ipv6 ospf neighbor", "ENTER" });
		// IPv4 OSPF neighbors are read alongside the IPv6 ones, on device 0 only.
		commands.add(new String[] { "show ip ospf neighbor", "ENTER" });
		commands.add(new String[] { "show ipv6 ospf interface brief", "ENTER" });
		
		TestLabUtils.executeCommands(commands, logs); // Mandatory

		// Without this clear, device 0's show commands would run again on device 1 ahead of its
		// own.
		commands.clear(); // Mandatory
		
		// Change the active device
		selectDev.setDevID(1); // Mandatory
		// The type is set again because selectDev is reused between devices.
		selectDev.setDevType("r"); // Mandatory
		controler.loadDevice(selectDev); // Mandatory

		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });

		// The same show commands as on device 0, in reverse order; no config runs in between, so
		// block order changes only the log layout.
		commands.add(new String[] { "show ipv6 ospf interface brief", "ENTER" });
		commands.add(new String[] { "show ipv6 ospf neighbor", "ENTER" });

		TestLabUtils.executeCommands(commands, logs); // Mandatory

		// The list is not used after this, so this clear has no effect on the logs.
		commands.clear(); 
		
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
