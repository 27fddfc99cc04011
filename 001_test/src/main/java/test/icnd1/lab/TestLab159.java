/*
 * Runs one graded lab scenario: class setup records the lab id and obtains the shared topology
 * controller, then the test loads the lab, selects two devices in turn, sends each a scripted list
 * of command lines and passes the collected log to TestLabUtils for file creation, grading and
 * output comparison.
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

public class TestLab159 {

	private static final String testLabId = "lab_159";
	private static TopologyController controler;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		// The controller is static, so the one fetched here serves every test method of the class.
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
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		ArrayList<String[]> commands = new ArrayList<String[]>();
		
		// Each entry pairs the text to type with the key to press; an empty string sends a bare
		// ENTER.
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "show access-lists", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "telnet 192.168.18.33", "ENTER" });
		commands.add(new String[] { "ping 192.168.18.34", "ENTER" });
		
		TestLabUtils.executeCommands(commands, logs);
		
		// toString takes a snapshot of the buffer, so the grading steps below see only output
		// gathered before this call.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.testGrading();
		TestLabUtils.compareCommandOutputs();
		
		
	}

	@After
	public void tearDown() throws Exception {
	}

}
