/*
 * Configures a switch port range and captures its state for grading. The setup stores "lab_20" and
 * the controller. The test sends one command list to device 0 of type "s", then passes the
 * gathered log to the file, compare and grading helpers. The list first sets a description on
 * f0/11 through f0/20 and shows the running config and descriptions. It then enters config mode
 * again to shut the same range, and shows the running config and port status.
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

/**
 * Managing Switch Ports
 * Port Descriptions
 * 
 * */
public class TestLab20 {
	private static final String testLabId = "lab_20";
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
		selectDev.setDevType("s");
		// select S1
		controler.loadDevice(selectDev);
		ArrayList<String[]> commands = new ArrayList<>();
		// get to privileged EXEC mode, 4 commands
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		// The range covers ten ports, f0/11 to f0/20, and the same range string is used again for
		// shutdown, so both must change together.
		commands.add(new String[] { "interface range f0/11 - 20",
				"ENTER" });
		commands.add(new String[] { "description Unused Ports", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show run", "ENTER" });
		// get description
		commands.add(new String[] { "show interfaces description",
				"ENTER" });
		// disable ports 10 x shutdown
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface range f0/11 - 20",
				"ENTER" });
		commands.add(new String[] { "shutdown", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show run", "ENTER" });
		// get status
		commands.add(new String[] { "show interfaces status", "ENTER" });
		// All sixteen entries go in one call in list order, so each mode change comes before the
		// commands that need it.
		TestLabUtils.executeCommands(commands, logs);
		// get the data from the logs
		TestLabVO.setLogs(logs.toString());
		// create the output file or clean up it
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		// test the lab
		TestLabUtils.testGrading();

	}

	@After
	public void tearDown() throws Exception {
	}

}
