/*
 * Checks CDP between router 0 and switch 1. Neighbors are listed on the router before and after
 * cdp run is turned on globally, then on the switch, and the shared log is graded.
 * setUpBeforeClass fixes the lab id and controller, and the test reuses one selectDev to move
 * between the two devices.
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

public class TestLab278 {

	private static final String testLabId = "lab_278";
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
	public final void testLab() {

		ArrayList<String[]> commands = null;
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();

		/////////////// Load topology ///////////////////
		TestLabUtils.loadLab();

		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		// Read in user mode before enable, so the log captures the neighbor list with CDP still in
		// its starting state.
		commands.add(new String[]{"show cdp neighbors","ENTER"});

		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});

		// Global command entered under configure terminal; the show after end can be compared with
		// the first one.
		commands.add(new String[]{"cdp run","ENTER"});

		commands.add(new String[]{"end","ENTER"});
		commands.add(new String[]{"show cdp neighbors", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);

		selectDev.setDevID(1);
		// The switch has type s; its only check is its neighbor list after the router has run cdp
		// run.
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"show cdp neighbors","ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		// The text is saved before createFile, compareCommandOutputs and testGrading run, in that
		// order.
		TestLabVO.setLogs(logs.toString());
		//testing
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();	
		TestLabUtils.testGrading();


	}

	@After
	public void tearDown() throws Exception {
	}

}
