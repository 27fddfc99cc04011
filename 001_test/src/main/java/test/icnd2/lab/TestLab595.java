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
 * Traces from device 0 of type "p", reads OSPFv3 state on device 1, then enables OSPF on two
 * interfaces of device 3.
 */
public class TestLab595 {

	private static final String testLabId = "lab_595"; // Mandatory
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
		
		// Change the active device to a PC
		selectDev.setDevID(0); // Mandatory
		selectDev.setDevType("p"); // Mandatory
		controler.loadDevice(selectDev); // Mandatory

		ArrayList<String[]> commands = new ArrayList<String[]>(); // Mandatory

		// Sent without the blank, cs, enable prefix that the router batches start with.
		commands.add(new String[] { "tracert 192.168.1.190", "ENTER" });

		TestLabUtils.executeCommands(commands, logs); // Mandatory

		// Without this clear, the tracert would be sent again to device 1 ahead of its own
		// commands.
		commands.clear(); // Mandatory

		
		// Change the active device
		selectDev.setDevID(1); // Mandatory
		// Both fields are set each time because selectDev is reused; only the ID and type change
		// between devices.
		selectDev.setDevType("r"); // Mandatory
		controler.loadDevice(selectDev); // Mandatory

		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });

		commands.add(new String[] { "show ipv6 ospf neighbor", "ENTER" });
		// Read-only; nothing on device 1 is changed in this test.
		commands.add(new String[] { "show ipv6 ospf interface", "ENTER" });

		TestLabUtils.executeCommands(commands, logs); // Mandatory

		commands.clear(); // Mandatory

		// Change the active device
		selectDev.setDevID(3); // Mandatory
		selectDev.setDevType("r"); // Mandatory
		controler.loadDevice(selectDev); // Mandatory

		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		// Device 3 is configured last, so its neighbor output below is the only one taken after a
		// change.
		commands.add(new String[] { "configure terminal", "ENTER" });

		commands.add(new String[] { "interface GigabitEthernet0/0", "ENTER" });
		commands.add(new String[] { "ipv6 ospf 20 area 0 ", "ENTER" });

		commands.add(new String[] { "interface GigabitEthernet0/1", "ENTER" });
		commands.add(new String[] { "ipv6 ospf 20 area 0", "ENTER" });

		commands.add(new String[] { "end", "ENTER" });

		// Placed after end, so it runs at the exec prompt and not in config mode.
		commands.add(new String[] { "show ipv6 ospf neighbor", "ENTER" });

		TestLabUtils.executeCommands(commands, logs); // Mandatory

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
