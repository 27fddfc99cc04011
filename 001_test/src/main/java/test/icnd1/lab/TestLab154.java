/*
 * Runs one scripted session of lab_154 and passes the result to the shared grading helpers. The
 * class setup stores the lab id in TestLabVO and takes the TopologyController from TestLabUtils.
 * The test then loads the lab and picks devices one at a time through controler.loadDevice. For
 * each device it sends a batch of typed commands through TestLabUtils.executeCommands, and every
 * batch appends to one log buffer. That buffer is stored back in TestLabVO before createFile and
 * the two grading calls, which take no arguments.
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

/**
 * Test case for lab_154
 *
 */
public class TestLab154 {

	private static final String testLabId = "lab_154";
	private static TopologyController controler;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The id is stored before topologyId and getControler run; both take no argument, so this
		// id can reach them only through TestLabVO.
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
		int devId= 0;
		// One SelectDeviceVO is reused for every device, and each block overwrites its id and type
		// before loadDevice. Type and id select together: id 0 picks one device under type r here
		// and another under type p below.
		SelectDeviceVO selectDev = new SelectDeviceVO();
		// Every batch appends to this single buffer, so the saved log keeps all devices' output in
		// the order the blocks run.
		StringBuffer logs = new StringBuffer();
		ArrayList<String[]> commands;
		//Loading the topology
		TestLabUtils.loadLab();	
		//R1 configuration
		selectDev.setDevID(devId);
		selectDev.setDevType("r");		
		controler.loadDevice(selectDev);
		//Commands Set
		commands = new ArrayList<String[]>();
		// Each entry is the text to type plus the key that follows it. The empty entry and the two
		// cs entries come before and after enable, and cs is also the password this batch goes on
		// to set.
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});		
		commands.add(new String[]{"hostname R1", "ENTER"});
		commands.add(new String[]{"no ip domain-lookup", "ENTER"});
		commands.add(new String[]{"enable secret cs", "ENTER"});
		commands.add(new String[]{"line console 0", "ENTER"});
		commands.add(new String[]{"login", "ENTER"});
		commands.add(new String[]{"password cs", "ENTER"});
		commands.add(new String[]{"line vty 0 4", "ENTER"});
		commands.add(new String[]{"login", "ENTER"});
		commands.add(new String[]{"password cs", "ENTER"});
		commands.add(new String[]{"interface gigabitEthernet 0/0", "ENTER"});
		commands.add(new String[]{"ip address 10.21.1.1 255.255.0.0", "ENTER"});
		commands.add(new String[]{"description LAN connected to PC1", "ENTER"});
		commands.add(new String[]{"no shutdown", "ENTER"});
		commands.add(new String[]{"router rip", "ENTER"});
		commands.add(new String[]{"version 2", "ENTER"});
		commands.add(new String[]{"network 10.0.0.0", "ENTER"});
		commands.add(new String[]{"interface serial 0/0/0", "ENTER"});
		commands.add(new String[]{"clock rate 1536000", "ENTER"});
		commands.add(new String[]{"ip address 10.22.1.1 255.255.0.0", "ENTER"});
		commands.add(new String[]{"no shutdown", "ENTER"});
		commands.add(new String[]{"description Serial link to R2", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		//Ping from PC1
		selectDev.setDevID(devId);
		// devId is still 0 here, so the PC1 block reuses the router's index under a different
		// type.
		selectDev.setDevType("p");		
		controler.loadDevice(selectDev);
		//Commands Set
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"ping 10.21.0.1", "ENTER"});
		commands.add(new String[]{"ping 10.21.1.1", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		//Ping from PC2		
		devId=1;
		selectDev.setDevID(devId);
		selectDev.setDevType("p");		
		controler.loadDevice(selectDev);
		//Commands Set
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"ping 10.23.0.2", "ENTER"});
		commands.add(new String[]{"ping 10.23.2.2", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);		
		//Save results
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		//Grading		
		TestLabUtils.compareCommandOutputs();	
		TestLabUtils.testGrading();			
	}

	@After
	public void tearDown() throws Exception {
	}

}
