/*
 * Runs lab_248 against router 0 only. After loading the lab, one batch of commands goes through
 * the shared controller and its output is collected in a StringBuffer. The buffer is then stored
 * in TestLabVO as the log, and the file is written, the outputs compared and the lab graded.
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

public class TestLab248 {
	
	private static final String testLabId = "lab_248";
	
	/**
	 * Set once in setUpBeforeClass, after TestLabVO has the lab id, and shared by the test method.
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
	public final void testLab() {
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();
		
		TestLabUtils.loadLab();
		
		/**
		 * LOAD ROUTER DEVICE
		 */
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		ArrayList<String[]> commands = new ArrayList<String[]>();
		
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER" });
		commands.add(new String[]{"enable", "ENTER" });
		commands.add(new String[]{"cs", "ENTER" });
		// 'show logging' runs right after 'clear logging' and again after 'end'. The log therefore
		// holds the output from before and after the serial 0/0/0 shutdown, no shutdown and 'no
		// logging on' steps.
		commands.add(new String[]{"clear logging", "ENTER" });
		commands.add(new String[]{"show logging", "ENTER" });
		commands.add(new String[]{"configure terminal", "ENTER" });
		commands.add(new String[]{"interface serial 0/0/0", "ENTER" });
		commands.add(new String[]{"shutdown", "ENTER" });
		commands.add(new String[]{"no shutdown", "ENTER" });
		commands.add(new String[]{"no logging on", "ENTER" });
		commands.add(new String[]{"end", "ENTER" });
		commands.add(new String[]{"show logging", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		
		// The logs are stored only after the single batch has finished, so the stored log holds
		// the whole session.
		TestLabVO.setLogs(logs.toString());
		
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
		
	}
}
