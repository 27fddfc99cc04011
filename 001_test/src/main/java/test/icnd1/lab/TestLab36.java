/*
 * Replays a fixed command script against the lab_36 topology and then passes the captured console
 * output to the shared utilities for file creation, comparison and grading. Class setup runs once:
 * it stores the lab id in the static TestLabVO and obtains the controller. The single test loads
 * the lab and reuses one SelectDeviceVO, calling loadDevice before each device session. Every
 * session's output goes into one buffer, which is copied into TestLabVO before the grading calls
 * run.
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

public class TestLab36 {
	
	private static final String testLabId = "lab_36";
	/**
	 * Static and assigned only in setUpBeforeClass, so it stays null until that method has run.
	 */
	private static TopologyController controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The lab id is stored before topologyId and getControler are called.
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
		// This one buffer receives output from every executeCommands call below, in call order.
		StringBuffer logs = new StringBuffer();
		
		TestLabUtils.loadLab();
		
		selectDev.setDevID(1);
		// A device is chosen by the id and type pair; both are reset before each loadDevice call
		// because selectDev is shared by all sessions.
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[]{"ipconfig /all", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		// Each entry pairs the text to type with the key to press; an empty string sends only
		// ENTER.
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		// Enables port security with sticky MAC learning on fa0/2, then bounces the port with
		// shutdown followed by no shutdown.
		commands.add(new String[]{"interface fa0/2", "ENTER"});
		commands.add(new String[]{"switchport mode access", "ENTER"});
		commands.add(new String[]{"switchport port-security", "ENTER"});
		commands.add(new String[]{"switchport port-security mac-address sticky", "ENTER"});
		commands.add(new String[]{"shutdown", "ENTER"});
        commands.add(new String[]{"no shutdown", "ENTER"});
        commands.add(new String[]{"end", "ENTER"});
        TestLabUtils.executeCommands(commands, logs);
        
        selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"ping 192.168.100.1", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"show running-config", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
        // The logs must be stored before createFile, compareCommandOutputs and testGrading, which
        // run last in that order.
        TestLabVO.setLogs(logs.toString());
        
        TestLabUtils.createFile();
        TestLabUtils.compareCommandOutputs();
        TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
