/*
 * Sends a fixed configuration sequence to router 0 of lab "lab_244" and runs the shared checks on
 * the output. setUpBeforeClass puts the lab id on the static TestLabVO and gets the controller
 * from TestLabUtils. The test loads the lab and runs the command pairs through executeCommands
 * into a StringBuffer. It stores that text, then calls createFile, compareCommandOutputs and
 * testGrading.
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

public class TestLab244 {

	private static final String testLabId = "lab_244";
	private static TopologyController controler;
	

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {

		// Precedes the TestLabUtils calls, which are not given a lab id.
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
		
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();

		TestLabUtils.loadLab();

		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();

		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });

		// After the login prompts, six commands follow in list order with no show command at the
		// end, so the log ends with the last configuration line.
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "confreg 0x2142", "ENTER" });
		commands.add(new String[] { "enable secret cs", "ENTER" });
		commands.add(new String[] { "line console 0", "ENTER" });
		commands.add(new String[] { "password cs", "ENTER" });
		commands.add(new String[] { "config-register 0x2102", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);
		
		// Runs after executeCommands so the stored text covers every command sent.
		TestLabVO.setLogs(logs.toString());
		
		TestLabUtils.createFile();
		
		TestLabUtils.compareCommandOutputs();

		TestLabUtils.testGrading();

	}

	@After
	public void tearDown() throws Exception {
	}

}
