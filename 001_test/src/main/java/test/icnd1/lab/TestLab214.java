/*
 * Drives one scripted lab run over four routers and records their console output for grading. A
 * static controller, fetched once per class after the lab id is set, switches the active device
 * before each batch of commands. Every batch gets a fresh command list and goes to
 * TestLabUtils.executeCommands with one shared StringBuffer, so output from every device piles up
 * in call order. The batches first inspect each router, then add static and default routes and
 * test them with ping and tracert from devices of type "p". Only after the last batch is the whole
 * log stored in TestLabVO and passed to file creation, comparison and grading, in that order.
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

public class TestLab214 {
	private static final String testLabId = "lab_214"; 
	/**
	 * Static, so the one controller fetched in setUpBeforeClass is shared by every test method in
	 * the class; it stays null until that method runs.
	 */
	private static TopologyController controler;

	/**
	 * @throws java.lang.Exception
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		//set current test lab
		TestLabVO.setLabId(testLabId);
		// The lab id is set first, so topologyId and getControler are called only after TestLabVO
		// holds "lab_214".
		TestLabUtils.topologyId();
		controler = TestLabUtils.getControler();
	}

	/**
	 * @throws java.lang.Exception
	 */
	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	/**
	 * @throws java.lang.Exception
	 */
	@Before
	public void setUp() throws Exception {
	}

	/**
	 * Test method for configuring static and default routes and testing them with ping and tracert.
	 */
	@Test
	public final void testLab() {
		// One selector is reused for every device switch; each switch sets both id and type before
		// loadDevice, so no type is carried over from the last device.
		SelectDeviceVO selectDev = new SelectDeviceVO();
		// Starts null, but every batch assigns a new list before adding to it, so no batch
		// re-sends the commands of the one before.
		ArrayList<String[]> commands = null;
		// Every executeCommands call appends to this one buffer, so its final contents are the
		// full transcript in the order the batches ran.
		StringBuffer logs = new StringBuffer();

		//load lab file
		TestLabUtils.loadLab();

            //step 1
		selectDev.setDevID(0);
		selectDev.setDevType("r");
			 controler.loadDevice(selectDev);
			//Examine
		commands = new ArrayList<String[]>();
			 // Each entry pairs the text to type with the key that follows it; an empty text gives
			 // a bare ENTER.
			 commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"show ip interface brief", "ENTER"});
		commands.add(new String[] {"show cdp neighbor", "ENTER"});
		commands.add(new String[] {"show interfaces", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(1);
		selectDev.setDevType("r");
			 controler.loadDevice(selectDev);
			//Examine
		commands = new ArrayList<String[]>();
			 commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"show ip interface brief", "ENTER"});
		commands.add(new String[] {"show cdp neighbor", "ENTER"});
		commands.add(new String[] {"show interfaces", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		
		selectDev.setDevID(2);
		selectDev.setDevType("r");
		 controler.loadDevice(selectDev);
		
		//Examine
		commands = new ArrayList<String[]>();
			 commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"show ip interface brief", "ENTER"});
		commands.add(new String[] {"show cdp neighbor", "ENTER"});
		commands.add(new String[] {"show interfaces", "ENTER"});
		

		// Unlike devices 0 and 1, this inspection batch ends without enable, so step 6 opens its
		// own batch with enable and the password.
		TestLabUtils.executeCommands(commands, logs);
		
		
		
		selectDev.setDevID(3);
		selectDev.setDevType("r");
			 controler.loadDevice(selectDev);
			 //Examine

			commands = new ArrayList<String[]>();
				 commands.add(new String[] {"", "ENTER"});
			commands.add(new String[] {"cs", "ENTER"});
			commands.add(new String[] {"show ip interface brief", "ENTER"});
			commands.add(new String[] {"show cdp neighbor", "ENTER"});
			commands.add(new String[] {"show interfaces", "ENTER"});
			commands.add(new String[]{"show ip route connected", "ENTER"});
			
			TestLabUtils.executeCommands(commands, logs);
			
			// This second visit to device 1 starts at enable, without the empty entry and login
			// password used on its first visit.
			selectDev.setDevID(1);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);
			
			//Enter privileged mode, ping and add a default route
			commands = new ArrayList<String[]>();
			commands.add(new String[]{"enable", "ENTER"});
			commands.add(new String[]{"cs", "ENTER"});
			commands.add(new String[]{"ping 192.168.1.10", "ENTER"});
			commands.add(new String[]{"show ip route 192.168.1.10", "ENTER"});
			commands.add(new String[] {"configure terminal", "ENTER"});    
			commands.add(new String[] {"ip route 0.0.0.0 0.0.0.0 192.168.12.1", "ENTER"});
			
			commands.add(new String[] {"end", "ENTER"});
			
			commands.add(new String[]{"ping 192.168.1.10", "ENTER"});
			commands.add(new String[]{"show ip route", "ENTER"});

			TestLabUtils.executeCommands(commands, logs);
			//Step 2: Test using the ping command.
			selectDev.setDevID(1);
			selectDev.setDevType("p");
			controler.loadDevice(selectDev);
			
			
			commands = new ArrayList<String[]>();
			commands.add(new String[]{"", "ENTER"});
			// This ping from device 1 of type "p" runs only after router 1 has its default route.
			commands.add(new String[]{"ping 192.168.1.10", "ENTER"});
			TestLabUtils.executeCommands(commands, logs);

			selectDev.setDevID(0);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);
			
			
			//step 3
			commands = new ArrayList<String[]>();
			commands.add(new String[]{"enable", "ENTER"});
			commands.add(new String[]{"cs", "ENTER"});
			commands.add(new String[]{"configure terminal", "ENTER"});
			commands.add(new String[]{" ip route 192.168.2.0 255.255.255.192 192.168.12.2", "ENTER"});
			
			commands.add(new String[]{"end", "ENTER"});
			commands.add(new String[]{"show ip route static", "ENTER"});
			TestLabUtils.executeCommands(commands, logs);
			
			//step 4
			selectDev.setDevID(1);
			selectDev.setDevType("p");
			controler.loadDevice(selectDev);
			
			commands = new ArrayList<String[]>();
			commands.add(new String[]{"", "ENTER"});
			commands.add(new String[]{"ping 192.168.1.10", "ENTER"});
			commands.add(new String[]{"tracert 192.168.1.10", "ENTER"});

			TestLabUtils.executeCommands(commands, logs);
			
			selectDev.setDevID(0);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);	
			
			//step 5
			commands = new ArrayList<String[]>();

			// Unlike the other configuration batches, this one has no enable; router 0 last went
			// through enable in step 3.
			commands.add(new String[]{"configure terminal", "ENTER"});
			commands.add(new String[]{"ip route 192.168.3.0 255.255.255.224 192.168.13.3", "ENTER"});
			
			commands.add(new String[]{"ip route 192.168.4.0 255.255.255.240 192.168.14.4", "ENTER"});
			
			commands.add(new String[]{"end", "ENTER"});
			commands.add(new String[]{"show ip route static", "ENTER"});
			TestLabUtils.executeCommands(commands, logs);
			
			//step 6
			selectDev.setDevID(2);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);
			
			commands = new ArrayList<String[]>();
			commands.add(new String[]{"enable", "ENTER"});
			commands.add(new String[]{"cs", "ENTER"});

			commands.add(new String[]{"configure terminal", "ENTER"});
			commands.add(new String[]{"ip route 0.0.0.0 0.0.0.0 192.168.13.1", "ENTER"});
			
			commands.add(new String[]{"end", "ENTER"});

			TestLabUtils.executeCommands(commands, logs);
			
			//step 7
			selectDev.setDevID(3);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);
			
			commands = new ArrayList<String[]>();
			commands.add(new String[]{"enable", "ENTER"});
			commands.add(new String[]{"cs", "ENTER"});

			commands.add(new String[]{"configure terminal", "ENTER"});
			commands.add(new String[]{"ip route 0.0.0.0 0.0.0.0 192.168.14.1", "ENTER"});
			
			commands.add(new String[]{"end", "ENTER"});

			TestLabUtils.executeCommands(commands, logs);
			
			
			//step 8.
			selectDev.setDevID(0);
			selectDev.setDevType("p");
			controler.loadDevice(selectDev);
			
			commands = new ArrayList<String[]>();
			commands.add(new String[]{"", "ENTER"});
			commands.add(new String[]{"ping 192.168.2.10", "ENTER"});
			commands.add(new String[]{"ping 192.168.3.10", "ENTER"});
			commands.add(new String[]{"ping 192.168.4.10", "ENTER"});
			
			commands.add(new String[]{"tracert 192.168.4.10", "ENTER"});
			
			TestLabUtils.executeCommands(commands, logs);
			
			//step 9
			selectDev.setDevID(2);
			selectDev.setDevType("p");
			controler.loadDevice(selectDev);
			
			
			commands = new ArrayList<String[]>();
			commands.add(new String[]{"", "ENTER"});
			commands.add(new String[]{"ping 192.168.2.10", "ENTER"});
			commands.add(new String[]{"ping 192.168.1.10", "ENTER"});
			commands.add(new String[]{"ping 192.168.4.10", "ENTER"});
			
			commands.add(new String[]{"tracert 192.168.4.10", "ENTER"});
			
			TestLabUtils.executeCommands(commands, logs);
			
			
			//compare the two outputs
			TestLabVO.setLogs(logs.toString());
			// Runs only after setLogs has stored the full transcript; compareCommandOutputs and
			// then testGrading follow in that order.
			TestLabUtils.createFile();
			TestLabUtils.compareCommandOutputs();

			//pass, fail, flag?
			TestLabUtils.testGrading();

		}

	/**
	 * @throws java.lang.Exception
	 */
	@After
	public void tearDown() throws Exception {
	}

}
