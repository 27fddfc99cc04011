/*
 * Runs one scripted console session against lab_44 and then checks it. setUpBeforeClass stores the
 * lab id in TestLabVO first and only then calls topologyId and fetches the controller. The test
 * loads the lab and selects router 0 with a SelectDeviceVO. It sends the command pairs through
 * TestLabUtils into a shared log buffer. It stores that text with setLogs and then runs
 * createFile, the output comparison and grading, none of which take arguments.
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

public class TestLab44 {

	/**
	 * Lab key used by every later TestLabUtils call through the TestLabVO state.
	 */
	private static final String testLabId = "lab_44";
	/**
	 * Controller shared by the class, assigned only after the lab id is stored.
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
		// Gathers the console output of all the commands that executeCommands runs.
		StringBuffer logs = new StringBuffer();
		// load the lab
		TestLabUtils.loadLab();
		// load the test device
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		// write commands
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface gi0/0", "ENTER" });
		commands.add(new String[] { "ip address 150.150.1.110 255.255.255.240", "ENTER" });
		commands.add(new String[] { "ip address 150.150.1.111 255.255.255.240", "ENTER" });
		commands.add(new String[] { "ip address 150.150.1.112 255.255.255.240", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		
		// execute commands
		TestLabUtils.executeCommands(commands, logs);
		// Must come before createFile and the checks, since the logs reach them only through
		// TestLabVO.
		TestLabVO.setLogs(logs.toString());
		
		// create file
		TestLabUtils.createFile();
		// compare answer and output
		TestLabUtils.compareCommandOutputs();
		// test grading
		TestLabUtils.testGrading();
	}
	
	
	@After
	public void tearDown() throws Exception {
		
	}

}
