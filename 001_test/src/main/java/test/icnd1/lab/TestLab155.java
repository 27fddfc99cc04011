/*
 * Runs one scripted session of lab_155. It logs into four routers and collects show output from
 * each. It gives addresses to both gigabit ports of the third and fourth routers, then pings the
 * same eight targets from two PCs. The class setup stores the lab id in TestLabVO and takes the
 * shared TopologyController. The test reuses one SelectDeviceVO to switch devices. All output
 * collects in one buffer that is saved to TestLabVO before the file and grading steps.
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
 * Test case for lab_155
 *
 */
public class TestLab155 {
	private static final String testLabId = "lab_155";
	private static TopologyController controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		//Initialize the test case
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
	public final void testLoadLab(){
		// Starts at -1, but a real index is assigned before every loadDevice call, so this value
		// never selects a device.
		int devId= -1;
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();
		ArrayList<String[]> commands;
		//Loading the topology
		TestLabUtils.loadLab();
		//Device r1 configuration
		devId= 0;
		selectDev.setDevID(devId);
		selectDev.setDevType("r");		
		controler.loadDevice(selectDev);
		//Commands Set
		commands = new ArrayList<String[]>();
		// Each router block opens with the same four entries, an empty line, cs, enable and cs,
		// before its show commands.
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"show ip interface brief", "ENTER"});
		commands.add(new String[]{"show interfaces", "ENTER"});
		// Only this first router also runs show ip route connected.
		commands.add(new String[]{"show ip route connected", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		//Device r2 configuration		
		devId= 1;
		selectDev.setDevID(devId);
		selectDev.setDevType("r");		
		controler.loadDevice(selectDev);
		//Commands Set
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"show ip interface brief", "ENTER"});
		commands.add(new String[]{"show interfaces", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		//Device r3 configuration
		devId= 2;
		selectDev.setDevID(devId);
		selectDev.setDevType("r");		
		controler.loadDevice(selectDev);
		//Commands Set
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"show ip interface brief", "ENTER"});
		commands.add(new String[]{"show interfaces", "ENTER"});
		// This router and the next go further than the first two. They enter configuration mode,
		// address both gigabit ports and leave with end, so the session is out of configuration
		// mode when the batch finishes.
		commands.add(new String[]{"configure terminal", "ENTER"});		
		commands.add(new String[]{"interface gigabitethernet0/0", "ENTER"});
		commands.add(new String[]{"ip address 192.168.8.17 255.255.255.240", "ENTER"});
		commands.add(new String[]{"interface gigabitethernet0/1", "ENTER"});
		commands.add(new String[]{"ip address 192.168.8.49 255.255.255.240", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		//Device r4 configuration
		devId= 3;
		selectDev.setDevID(devId);
		selectDev.setDevType("r");		
		controler.loadDevice(selectDev);
		//Commands Set
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"show ip interface brief", "ENTER"});
		commands.add(new String[]{"show interfaces", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});		
		commands.add(new String[]{"interface gigabitethernet0/0", "ENTER"});
		commands.add(new String[]{"ip address 192.168.8.20 255.255.255.240", "ENTER"});
		commands.add(new String[]{"interface gigabitethernet0/1", "ENTER"});
		commands.add(new String[]{"ip address 192.168.8.81 255.255.255.240", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		//PC1 ping
		devId=0;
		selectDev.setDevID(devId);
		selectDev.setDevType("p");		
		controler.loadDevice(selectDev);
		//Commands Set
		commands = new ArrayList<String[]>();
		// The same eight targets are pinged from PC index 0 and again from index 2, so the two
		// logs line up target by target. The last four are the addresses assigned above.
		commands.add(new String[]{"ping 192.168.8.18", "ENTER"});
		commands.add(new String[]{"ping 192.168.8.33", "ENTER"});
		commands.add(new String[]{"ping 192.168.8.19", "ENTER"});
		commands.add(new String[]{"ping 192.168.8.65", "ENTER"});
		commands.add(new String[]{"ping 192.168.8.17", "ENTER"});
		commands.add(new String[]{"ping 192.168.8.49", "ENTER"});
		commands.add(new String[]{"ping 192.168.8.20", "ENTER"});
		commands.add(new String[]{"ping 192.168.8.81", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		//PC3 ping
		devId=2;
		selectDev.setDevID(devId);
		selectDev.setDevType("p");		
		controler.loadDevice(selectDev);
		//Commands Set
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"ping 192.168.8.18", "ENTER"});
		commands.add(new String[]{"ping 192.168.8.33", "ENTER"});
		commands.add(new String[]{"ping 192.168.8.19", "ENTER"});
		commands.add(new String[]{"ping 192.168.8.65", "ENTER"});
		commands.add(new String[]{"ping 192.168.8.17", "ENTER"});
		commands.add(new String[]{"ping 192.168.8.49", "ENTER"});
		commands.add(new String[]{"ping 192.168.8.20", "ENTER"});
		commands.add(new String[]{"ping 192.168.8.81", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		//Save results
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		//Grading		
		TestLabUtils.testGrading();
		TestLabUtils.compareCommandOutputs();		
	}

	@After
	public void tearDown() throws Exception {
	}

}
