/*
 * Runs one JUnit scenario against the lab_123 topology: a router gets a DHCP pool through scripted
 * console input, then a PC shows its address settings and pings and traces toward two hosts. Each
 * device is picked by setting an ID and type on one reused SelectDeviceVO and passing it to the
 * controller. Each device's commands are {text, "ENTER"} pairs run by TestLabUtils, and all output
 * collects in one log buffer that is stored in TestLabVO before the file, grading and comparison
 * steps.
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

public class TestLab123 {
	private static final String testLabId = "lab_123";
	
	/**
	 * Set once per class in setUpBeforeClass and used by the test method.
	 */
	private static TopologyController controler;
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The lab id goes into the shared TestLabVO before TestLabUtils is asked for the topology
		// and the controller.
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
		ArrayList<String[]> commands;
		StringBuffer logs = new StringBuffer();
		
		//Load the test Lab
		TestLabUtils.loadLab();
		
		/** Router 1 **/
		//Log on
		selectDev.setDevID(0);
		// Router ID 0; the same SelectDeviceVO is re-set and reused for the PC later.
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);	
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		//Enter input
		commands.add(new String[]{"configure terminal", "ENTER"});
		/*COMMAND */
		commands.add(new String[]{"ip dhcp pool testpool", "ENTER"});
		
		commands.add(new String[]{"network 192.168.100.0 255.255.255.0", "ENTER"});
		commands.add(new String[]{"default-router 192.168.100.1", "ENTER"});
		commands.add(new String[]{"exit", "ENTER"});
		commands.add(new String[]{"ip dhcp excluded-address 192.168.100.1", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		
		//Run commands
		try {Thread.sleep(1000);} catch (InterruptedException ex) {Thread.currentThread().interrupt();}
		TestLabUtils.executeCommands(commands, logs);
		
		
		
		/** PC 1 **/
		try {Thread.sleep(1000);} catch (InterruptedException ex) {Thread.currentThread().interrupt();}
		//Log on
		selectDev.setDevID(3);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);	
		commands = new ArrayList<String[]>();
		/*COMMAND*/
		commands.add(new String[]{"ipconfig /all", "ENTER"});
		commands.add(new String[]{"ping 192.168.100.1", "ENTER"});
		commands.add(new String[]{"ping 172.16.1.2", "ENTER"});
		commands.add(new String[]{"tracert 172.16.1.2", "ENTER"});
		
		//Run commands
		TestLabUtils.executeCommands(commands, logs);
		
		TestLabVO.setLogs(logs.toString());
		
		TestLabUtils.createFile();
		
		TestLabUtils.testGrading();
		
		TestLabUtils.compareCommandOutputs();
	}

	
	@After
	public void tearDown() throws Exception {
		
	}

}
