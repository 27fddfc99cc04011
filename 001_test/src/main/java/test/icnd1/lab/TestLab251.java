/*
 * Runs lab_251 on router 0 as one long batch. It shows the license features, installs the license
 * file from flash in configuration mode, exits and reloads. It then logs in again and shows the
 * features a second time. The log buffer is stored in TestLabVO and then passed through file
 * creation, output comparison and grading.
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

public class TestLab251 {
	
	private static final String testLabId = "lab_251";
	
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
		// This first 'show license feature' records the state before the install, for comparison
		// with the final one.
		commands.add(new String[]{"show license feature", "ENTER" });
		
//-------------------- Install new licence file on the device ----------------------
		
		commands.add(new String[]{"configure terminal", "ENTER" });
		commands.add(new String[]{"license install flash:2901_License.lic", "ENTER" });
		commands.add(new String[]{"exit", "ENTER" });
		// After 'reload', the empty entry, 'cs', 'enable', 'cs' sequence from the start of the
		// batch is repeated. That sequence has to come before the closing 'show license feature'.
		commands.add(new String[]{"reload", "ENTER" });
		commands.add(new String[]{"", "ENTER" });
		commands.add(new String[]{"cs", "ENTER" });
		commands.add(new String[]{"enable", "ENTER" });
		commands.add(new String[]{"cs", "ENTER" });
		commands.add(new String[]{"show license feature", "ENTER" });
		
		// The whole sequence, including the reload, goes in a single executeCommands call, so it
		// all lands in one log.
		TestLabUtils.executeCommands(commands, logs);
		
		TestLabVO.setLogs(logs.toString());
		
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
		
	}
}
