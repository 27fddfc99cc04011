/*
 * Tests lab_126 with one JUnit method: router 0 only shows its serial0/0/0 interface, router 1
 * shows its interface summary and sets a DHCP helper address on gigabitEthernet0/0, and after a
 * one-second pause PC 2 runs ipconfig /all. One SelectDeviceVO is re-set for each device. Every
 * command list of {text, "ENTER"} pairs goes through TestLabUtils into a single log buffer, which
 * is saved to TestLabVO before the file, grading and comparison steps.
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

public class TestLab126 {
	private static final String testLabId = "lab_126";
	
	private static TopologyController controler;
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The lab id is set first, ahead of the topology and controller lookups.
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
		commands.add(new String[]{"show interfaces serial0/0/0", "ENTER"});
		
		//Run commands
		TestLabUtils.executeCommands(commands, logs);
		
		/** Router 2 **/
		//Log on
		selectDev.setDevID(1);
		// Router ID 1; the command list is replaced by a fresh one, while logs keeps growing.
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);	
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		//Enter input
		commands.add(new String[]{"show ip interface brief", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface gigabitEthernet0/0", "ENTER"});
		commands.add(new String[]{"ip helper-address 172.16.1.1", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		
		//Run commands
		TestLabUtils.executeCommands(commands, logs);
		
		
		
		/** PC 1 **/
		try {Thread.sleep(1000);} catch (InterruptedException ex) {Thread.currentThread().interrupt();}
		//Log on
		selectDev.setDevID(2);
		// The PC here is ID 2; ipconfig /all then shows its address settings once the relay is in
		// place.
		selectDev.setDevType("p");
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
