/*
 * Drives the lab_124 topology through one JUnit test: router 0 is configured over its console with
 * a DHCP exclusion and a pool with a one-hour lease, then PC 3 runs ipconfig /all. Each device's
 * commands are {text, "ENTER"} pairs fed to TestLabUtils.executeCommands, all writing into one log
 * buffer. That buffer is saved to TestLabVO before the file, grading and comparison calls.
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

public class TestLab124 {
	private static final String testLabId = "lab_124";
	
	private static TopologyController controler;
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The lab id is stored first, ahead of the topology and controller lookups.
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
		commands.add(new String[]{"ip dhcp excluded-address 192.168.100.1", "ENTER"});
		// The exclusion just entered is a global command, so it comes before the pool is opened,
		// and the pool lines then need no exit before end.
		commands.add(new String[]{"ip dhcp pool testpool", "ENTER"});
		commands.add(new String[]{"default-router 192.168.100.1", "ENTER"});
		// lease 0 1 means zero days and one hour.
		commands.add(new String[]{"lease 0 1", "ENTER"});
		commands.add(new String[]{"network 192.168.100.0 255.255.255.0", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		//Run commands
		
		TestLabUtils.executeCommands(commands, logs);
		
		
		
		/** PC 1 **/
		try {Thread.sleep(1000);} catch (InterruptedException ex) {Thread.currentThread().interrupt();}
		//Log on
		selectDev.setDevID(3);
		selectDev.setDevType("p");
		// The same SelectDeviceVO is re-set to PC ID 3 after a one-second pause.
		controler.loadDevice(selectDev);	
		commands = new ArrayList<String[]>();
		/*COMMAND*/
		commands.add(new String[]{"ipconfig /all", "ENTER"});
		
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
