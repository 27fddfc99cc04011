/*
 * Runs lab_13 as one JUnit test across four devices: router 0 shows its CDP neighbours, and router
 * 1 shows its neighbours and running config, is renamed, and shows its config again. Switch 1 is
 * then renamed, and router 2 gets an address on S0/0/1. One SelectDeviceVO is re-set and reloaded
 * for each device, and each {text, "ENTER"} list runs through TestLabUtils into a shared log
 * buffer. TestLabVO gets the full log before file creation, output comparison and grading.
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

public class TestLab13 {
	private static final String testLabId = "lab_13";
	
	private static TopologyController controler;
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The lab id is set first, before the topology and controller lookups.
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
		//Enter input
		commands.add(new String[]{"show cdp neighbor", "ENTER"});
		
		//Run commands
		TestLabUtils.executeCommands(commands, logs);
		
		
		/** Router 2 **/
		//Log on
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);	
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		// These two show commands come before enable; the running config is shown again after the
		// hostname change, so both versions appear in the log.
		commands.add(new String[]{"show cdp neighbor", "ENTER"});
		commands.add(new String[]{"show running-config", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		//Enter input
		commands.add(new String[]{"configure terminal", "ENTER"});
		/*COMMAND */
		commands.add(new String[]{"hostname EastNETs2", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		
		commands.add(new String[]{"show running-config", "ENTER"});
		//Run commands
		TestLabUtils.executeCommands(commands, logs);
		
		
		/** Switch 2 **/
		selectDev.setDevID(1);
		// ID 1 was just used for Router 2; here it is paired with type "s" and loaded as the
		// switch.
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);	
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		// The switch list has no leading empty entry or cs line, unlike the router lists.
		commands.add(new String[]{"hostname EASTSwitch2", "ENTER"});
		
		//Run commands
		TestLabUtils.executeCommands(commands, logs);
		
		
		
		/** Router 3 **/
		selectDev.setDevID(2);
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
		commands.add(new String[]{"interface S0/0/1", "ENTER"});
		commands.add(new String[]{"ip address 10.23.23.30 255.255.255.224", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		
		//Run commands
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
