/*
 * Replays a fixed console session for lab_57 and grades it. setUpBeforeClass stores the lab id on
 * TestLabVO before the topology id and shared controller are fetched. The test loads the lab and
 * selects device 0. It gives two interfaces /29 addresses in the same /24 and shows the routing
 * table. The collected console text is then passed on for file output, comparison and grading.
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

public class TestLab57 {

	private final static String testLabId = "lab_57";
	/**
	 * Set once for the class in setUpBeforeClass and used by the test to pick device 0.
	 */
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

		// Create topology
		TestLabUtils.loadLab();

		/************************************************************************************
		 * - Access Router has: Console(0), Slot(0) - Config port Serial 0/0/0
		 * ip address 192.168.9.211 255.255.255.248 - Config port gi0/0 ip
		 * address 192.168.9.11 255.255.255.248
		 ***********************************************************************************/

		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		// Entries are replayed in list order as typed text and a key press; the first sends an
		// empty line.
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface Serial0/0/0", "ENTER" });
		commands.add(new String[] { "ip address 192.168.9.211 255.255.255.248",
				"ENTER" });
		commands.add(new String[] { "interface gi0/0", "ENTER" });
		commands.add(new String[] { "ip address 192.168.9.11 255.255.255.248",
				"ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show ip route", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		// Stored before createFile and the checks below, which take no arguments and rely on this
		// state.
		TestLabVO.setLogs(logs.toString());

		TestLabUtils.createFile();

		TestLabUtils.compareCommandOutputs();

		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
