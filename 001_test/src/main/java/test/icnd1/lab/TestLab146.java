/*
 * Runs lab_146 as a JUnit 4 test. It loads the lab, selects device 0, and shows one interface. It
 * then adds an IPv6 address to two interfaces and lists the IPv6 interface summary. The captured
 * log goes to TestLabVO before the file, grading and comparison steps.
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

public class TestLab146 {
	private static final String testLabId = "lab_146";
	private static TopologyController controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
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

		TestLabUtils.loadLab();

		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		// Shown before any change, so the log records the interface as loaded.
		commands.add(new String[] { "show interface gi0/0", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface gi0/0", "ENTER" });
		// With eui-64, only the /64 prefix is typed; the interface identifier in the lower 64 bits
		// is generated.
		commands.add(new String[] { "ipv6 address 3001:0:172:21::/64 eui-64", "ENTER" });
		commands.add(new String[] { "interface serial0/0/0", "ENTER" });
		// The serial interface takes a different /64 prefix from gi0/0.
		commands.add(new String[] { "ipv6 address 3001:0:172:30::/64 eui-64", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		// Runs after end, outside configuration mode, once both addresses are set.
		commands.add(new String[] { "show ipv6 interface brief", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);

		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.testGrading();
		TestLabUtils.compareCommandOutputs();
	}

	@After
	public void tearDown() throws Exception {
	}
}
