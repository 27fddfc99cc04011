/*
 * Drives a scripted CLI session on two devices of lab_651, then hands the recorded output to the
 * shared compare and grading helpers. Setup stores the lab id in TestLabVO and fetches one
 * TopologyController. The single test loads the lab and selects each device through a reused
 * SelectDeviceVO. It sends each device a batch of command/key pairs through
 * TestLabUtils.executeCommands. The same logs buffer goes to every batch and becomes a string only
 * after the last one, then createFile, compareCommandOutputs and testGrading run in that order.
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

public class TestLab651 {

	private static final String testLabId = "lab_651";

	private static TopologyController controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The lab id goes into TestLabVO before the argument-free topologyId and getControler
		// calls, so it is already set when they run.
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

		// -----------------------------------R1---------------------------------------

		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		// Each entry pairs the text to type with the key to press; the leading empty entry presses
		// ENTER on its own.
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "en", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });

		commands.add(new String[] { "ping 200.200.200.1", "ENTER" });
		commands.add(new String[] { "conf t", "ENTER" });
		commands.add(new String[] { "interface tunnel 0", "ENTER" });
		commands.add(new String[] { "tunnel source serial0/0/0", "ENTER" });
		commands.add(new String[] { "tunnel destination 10.10.10.2", "ENTER" });
		commands.add(new String[] { "ip address 192.168.1.1 255.255.255.0", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });

		// Pings the tunnel peer address before R2's end of the tunnel is configured further down.
		commands.add(new String[] { "ping 192.168.1.2", "ENTER" });
		commands.add(new String[] { "show ip route", "ENTER" });

		commands.add(new String[] { "conf t", "ENTER" });
		commands.add(new String[] { "ip route 0.0.0.0 0.0.0.0 192.168.1.2", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });

		commands.add(new String[] { "show ip route", "ENTER" });

		// send commands
		TestLabUtils.executeCommands(commands, logs);
		// Emptied so R2's batch does not resend R1's commands.
		commands.clear();

		// -----------------------------------R2---------------------------------------
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "en", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });

		commands.add(new String[] { "ping 10.10.10.2", "ENTER" });
		commands.add(new String[] { "conf t", "ENTER" });
		commands.add(new String[] { "interface tunnel 0", "ENTER" });
		commands.add(new String[] { "tunnel source 10.10.10.2", "ENTER" });
		commands.add(new String[] { "tunnel destination 10.10.10.1", "ENTER" });
		commands.add(new String[] { "ip address 192.168.1.2 255.255.255.0", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });

		commands.add(new String[] { "ping 192.168.1.1", "ENTER" });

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
