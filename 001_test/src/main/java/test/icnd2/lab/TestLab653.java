/*
 * Configures tunnel 0 and OSPF on the first "r" device of lab_653, then runs a trace from device 0
 * of type "p" and grades the combined output. Setup and the closing file, compare and grading
 * calls follow the same pattern as the other lab tests. One logs buffer is shared by both batches.
 */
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

public class TestLab653 {

	private static final String testLabId = "lab_653";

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

		// -----------------------------------R1---------------------------------
		// import
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "en", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });

		commands.add(new String[] { "show interface tunnel 0", "ENTER" });
		commands.add(new String[] { "ping 10.10.10.2", "ENTER" });

		commands.add(new String[] { "conf t", "ENTER" });
		commands.add(new String[] { "interface tunnel 0", "ENTER" });
		commands.add(new String[] { "tunnel source serial 0/0/0", "ENTER" });
		commands.add(new String[] { "tunnel destination 10.10.10.2", "ENTER" });
		commands.add(new String[] { "ip address 192.168.1.1 255.255.255.0", "ENTER" });
		// Entered straight from interface config; IOS allows moving to router config without an
		// exit first.
		commands.add(new String[] { "router ospf 10", "ENTER" });
		commands.add(new String[] { "network 100.100.100.0 0.0.0.255 area 0", "ENTER" });
		commands.add(new String[] { "network 192.168.1.0 0.0.0.255 area 0", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		// Issued after end, from privileged mode, so the neighbor table is captured once OSPF is
		// configured.
		commands.add(new String[] { "show ip ospf neighbor", "ENTER" });

		// send commands
		TestLabUtils.executeCommands(commands, logs);
		// Cleared before the second device's batch.
		commands.clear();

		// ----------------------------------------------p1-------------------------------
		// import
		selectDev.setDevID(0);
		// This device gets no blank/cs/en prelude; its batch is a single tracert.
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "tracert 200.200.200.100", "ENTER" });

		// send commands
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// log file
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();

		// compare files
		TestLabUtils.compareCommandOutputs();

		// test grading
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
