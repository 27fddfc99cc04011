/*
 * Runs lab_252 on router 0. It shows the license features and clears the datak9 license,
 * confirming with 'yes'. In configuration mode it disables the datak9 technology package at boot,
 * then saves the running config and reloads. After logging back in, it clears datak9 again and
 * shows the features. Everything runs in one command batch whose log is stored and then graded.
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

public class TestLab252 {
	
	private static final String testLabId = "lab_252";
	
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
		commands.add(new String[]{"show license feature", "ENTER" });
		commands.add(new String[]{"license clear datak9", "ENTER" });
		// 'yes' directly follows 'license clear datak9' as the reply to that command. The same
		// pair appears again after the reload.
		commands.add(new String[]{"yes", "ENTER" });
		commands.add(new String[]{"configure terminal", "ENTER" });
		commands.add(new String[]{"license boot module c2900 technology-package datak9 disable", "ENTER" });
		commands.add(new String[]{"end", "ENTER" });
		commands.add(new String[]{"copy running-config startup-config", "ENTER" });
		// The empty entry after 'copy running-config startup-config' is placed as the reply to
		// that copy, before 'reload' is sent.
		commands.add(new String[]{"", "ENTER" });
		commands.add(new String[]{"reload", "ENTER" });
		// Two empty entries follow 'reload' before the 'cs', 'enable', 'cs' sequence that starts
		// the second half of the batch.
		commands.add(new String[]{"", "ENTER" });
		commands.add(new String[]{"", "ENTER" });
		commands.add(new String[]{"cs", "ENTER" });
		commands.add(new String[]{"enable", "ENTER" });
		commands.add(new String[]{"cs", "ENTER" });
		commands.add(new String[]{"license clear datak9", "ENTER" });
		commands.add(new String[]{"yes", "ENTER" });
		// The last 'show license feature' comes after the second clear, so the log ends with the
		// post-reload license state.
		commands.add(new String[]{"show license feature", "ENTER" });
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
