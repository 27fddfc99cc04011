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
 * Gives Gi0/0 on device 3 an IPv6 address, enables OSPFv3 process 10 on Gi0/0 and Gi0/1, then
 * checks neighbors.
 */
public class TestLab599 {

	private static final String testLabId = "lab_599"; // Mandatory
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
		selectDev.setDevID(3); // Mandatory
		// Device 3 is the only device used here; selectDev is not changed after this.
		selectDev.setDevType("r"); // Mandatory
		controler.loadDevice(selectDev); // Mandatory

		ArrayList<String[]> commands = new ArrayList<String[]>(); // Mandatory

		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });

		commands.add(new String[] { "conf t", "ENTER" });

		commands.add(new String[] { "interface Gi0/0 ", "ENTER" });
		// The address comes before no shutdown and before OSPF is enabled on this interface.
		commands.add(new String[] { "ipv6 address 2001:0DC8::4/64", "ENTER" });
		commands.add(new String[] { "no shutdown", "ENTER" });
		// Entered while still in Gi0/0's interface mode; the next interface line moves the command
		// after it to Gi0/1.
		commands.add(new String[] { "ipv6 ospf 10 area 0", "ENTER" });

		commands.add(new String[] { "interface Gi0/1", "ENTER" });
		commands.add(new String[] { "ipv6 ospf 10 area 0", "ENTER" });

		commands.add(new String[] { "end", "ENTER" });

		// The last command, so the neighbor table is read after both interfaces have joined area
		// 0.
		commands.add(new String[] { "show ipv6 ospf neighbor", "ENTER" });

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
