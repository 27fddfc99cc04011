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

public class TestLab39 {

	private static final String testLabId = "lab_39";
	/**
	 * Assigned once in setUpBeforeClass and used by every loadDevice call in the test.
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
		StringBuffer logs = new StringBuffer();
		
		TestLabUtils.loadLab();
		
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		ArrayList<String[]> commands = new ArrayList<String[]>();
		// This baseline ping is logged before the port on device 0 of type s is changed.
		commands.add(new String[]{"ping 192.168.100.1", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface fa0/2", "ENTER"});
		// In one session it adds one static secure MAC on fa0/2, removes another, and then bounces
		// the port with shutdown and no shutdown.
		commands.add(new String[]{"switchport port-security mac-address 0200.2222.2222", "ENTER"});
		commands.add(new String[]{"no switchport port-security mac-address 1234.5678.9ABC", "ENTER"});
		commands.add(new String[]{"shutdown", "ENTER"});
		commands.add(new String[]{"no shutdown", "ENTER"});
        commands.add(new String[]{"end", "ENTER"});
        TestLabUtils.executeCommands(commands, logs);
        
        // selectDev already holds device 0 of type s, but loadDevice is called again, so every
        // command list starts from an explicit load.
        selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		// The interface status and the running config are captured in separate sessions, each
		// appended to the same buffer.
		commands.add(new String[]{"show interfaces status", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
        selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"show running-config", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		// This repeated ping gives a second result, taken after the port change, to compare
		// against the first.
		commands.add(new String[]{"ping 192.168.100.1", "ENTER"});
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
