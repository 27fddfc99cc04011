/*
 * Runs lab_253 on router 0 in one batch. It shows all licenses, installs the license file from
 * flash in configuration mode, exits and reloads. It then repeats the login steps and shows all
 * licenses again. The single log buffer is then stored in TestLabVO and passed through file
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

public class TestLab253 {
	
	private static final String testLabId = "lab_253";
	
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
		// 'show license all' is sent once before the install and once at the end, so the log holds
		// both states.
		commands.add(new String[]{"show license all", "ENTER" });
		
//-------------------- Install new licence file on the device ----------------------
		
		commands.add(new String[]{"configure terminal", "ENTER" });
		commands.add(new String[]{"license install flash:2901_License.lic", "ENTER" });
		commands.add(new String[]{"exit", "ENTER" });
		// Unlike the start of the batch, two empty entries follow 'reload' here, ahead of 'cs',
		// 'enable', 'cs'.
		commands.add(new String[]{"reload", "ENTER" });
		commands.add(new String[]{"", "ENTER" });
		commands.add(new String[]{"", "ENTER" });
		commands.add(new String[]{"cs", "ENTER" });
		commands.add(new String[]{"enable", "ENTER" });
		commands.add(new String[]{"cs", "ENTER" });
		commands.add(new String[]{"show license all", "ENTER" });

		// One executeCommands call covers the session on both sides of the reload, so its output
		// stays in one stream.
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
