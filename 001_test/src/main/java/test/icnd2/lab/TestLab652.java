/*
 * Replays an EIGRP-over-tunnel exercise for lab_652 on two devices and grades the captured output.
 * Setup stores the lab id in TestLabVO, then fetches the shared TopologyController. The test loads
 * the lab and selects device 0, then device 1, both of type "r". It sends each a batch of
 * command/key pairs with the same logs buffer and finishes with the file, compare and grading
 * steps.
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

public class TestLab652 {

	private static final String testLabId = "lab_652";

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

		// -----------------------------------R1---------------------------------------

		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "en", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });

		commands.add(new String[] { "show interface tunnel 0", "ENTER" });
		commands.add(new String[] { "ping 192.168.1.2", "ENTER" });

		commands.add(new String[] { "conf t", "ENTER" });
		// Both devices use EIGRP AS 10; neighbors form only when the AS numbers match, so changing
		// one side means changing the other.
		commands.add(new String[] { "router eigrp 10", "ENTER" });
		commands.add(new String[] { "network 100.0.0.0", "ENTER" });
		commands.add(new String[] { "network 192.168.1.0", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });

		// send commands
		TestLabUtils.executeCommands(commands, logs);
		// Cleared so R2 gets only its own batch.
		commands.clear();

		// -----------------------------------R2---------------------------------------
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "en", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });

		commands.add(new String[] { "conf t", "ENTER" });
		commands.add(new String[] { "router eigrp 10", "ENTER" });
		commands.add(new String[] { "network 200.200.200.0", "ENTER" });
		commands.add(new String[] { "network 192.168.1.0", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show ip eigrp neighbors", "ENTER" });
		commands.add(new String[] { "ping 100.100.100.1", "ENTER" });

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
