/*
 * Runs lab_14 as a JUnit 4 test. It loads the lab, selects device 0, and sends a script that sets
 * an IPv4 address on one interface and then pings another address in the same subnet. The captured
 * log is handed on for file writing, output comparison and grading.
 */
package test.icnd1.lab;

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

public class TestLab14 {

	private static final String testLabId = "lab_14";
	private static TopologyController controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		// The lab id is handed to TestLabVO before this runs.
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
		// No pause follows loading here; the device is selected straight after.
		TestLabUtils.loadLab();
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		// Run both before and after the address change, so the log holds the interface table in
		// both states.
		commands.add(new String[] { "show ip interface brief", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface Gi0/0", "ENTER" });
		commands.add(new String[] { "ip address 10.1.1.4 255.255.255.0", "ENTER" });
		commands.add(new String[] { "no shutdown", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show ip interface brief", "ENTER" });
		commands.add(new String[] { "ping 10.1.1.1", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);

		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		// Here output comparison runs before grading.
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}
}
