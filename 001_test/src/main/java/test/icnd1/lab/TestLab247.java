/*
 * Runs one scripted session for lab_247. It loads the lab, then selects PC 0, PC 1 and router 0 in
 * turn through the shared controller, sending each device its own batch of commands. Every batch
 * writes into one StringBuffer. That buffer becomes a single log in TestLabVO before the file is
 * created, outputs are compared and the lab is graded. The controller is fetched in
 * setUpBeforeClass after the lab id is stored, so testLab relies on that class setup.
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

public class TestLab247 {
	
	private static final String testLabId = "lab_247";
	
	/**
	 * Static, so the value set once in setUpBeforeClass is still there when JUnit runs the test on
	 * a fresh instance.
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
		// The same buffer is passed to every executeCommands call and is turned into a String only
		// after the last batch.
		StringBuffer logs = new StringBuffer();
		
		TestLabUtils.loadLab();
		
		/**
		 * LOAD PC DEVICE
		 */
		selectDev.setDevID(0);
		selectDev.setDevType("pc");
		controler.loadDevice(selectDev);
		
		// Each entry pairs the text to send with the key that follows it. The first entry has
		// empty text and only ENTER.
		ArrayList<String[]> commands = new ArrayList<String[]>();
		
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ipconfig /all", "ENTER" });
		commands.add(new String[]{"tracert 192.168.1.190", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		
		/**
		 * LOAD PC DEVICE
		 */
		selectDev.setDevID(1);
		selectDev.setDevType("pc");
		controler.loadDevice(selectDev);
		
		// Clearing the list keeps PC 0's three commands out of PC 1's batch. selectDev is reused
		// in the same way, with a new id and type.
		commands.clear();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ipconfig /all", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		
		/**
		 * LOAD ROUTER DEVICE
		 */
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands.clear();
		commands.add(new String[]{"", "ENTER" });
		commands.add(new String[]{"cs", "ENTER" });
		commands.add(new String[]{"enable", "ENTER" });
		commands.add(new String[]{"cs", "ENTER" });
		commands.add(new String[]{"traceroute 192.168.1.190", "ENTER" });
		commands.add(new String[]{"show ip interface brief", "ENTER" });
		commands.add(new String[]{"traceroute", "ENTER" });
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
