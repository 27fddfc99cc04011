/*
 * Runs a scripted OSPF setup across four 'r' devices. After setUpBeforeClass stores the lab id and
 * obtains the shared TopologyController, testLoadLab loads the lab and inspects the first router's
 * interfaces, frame-relay map and routes. It then enables OSPF on each router in turn and checks
 * its neighbors. Each device gets a fresh command list, while one SelectDeviceVO and one log
 * buffer are reused throughout. The buffer's text is stored once at the end, before file creation,
 * output comparison and grading.
 */
package test.icnd2.lab;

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

public class TestLab531 {

	private static final String testLabId = "lab_531";
	/**
	 * Set once in setUpBeforeClass and null until then; every device step in testLoadLab calls
	 * loadDevice on it.
	 */
	private static TopologyController controler = null;
	

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// Same order as the other lab tests: first the lab id, then topologyId, then getControler.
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
		
		//RTA
		selectDev.setDevID(0);
		selectDev.setDevType("r"); 		
		controler.loadDevice(selectDev);
	
		 //Command list
		ArrayList<String[]> commands = new ArrayList<String[]>();
		// Each entry is the command text plus "ENTER"; each batch opens with an empty line and
		// 'cs'.
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});		
		commands.add(new String[]{"show ip interface brief", "ENTER"});
		commands.add(new String[]{"show frame-relay map", "ENTER"});
		commands.add(new String[]{"ping 10.20.20.254", "ENTER"});
		commands.add(new String[]{"ping 10.30.30.254", "ENTER"});
		commands.add(new String[]{"show ip protocols", "ENTER"});
		commands.add(new String[]{"show ip route", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		// OSPF process IDs are local to a router, so the 1 here and the 2 and 3 used on RTB and
		// RTC below do not have to match for neighbors to form.
		commands.add(new String[]{"router ospf 1", "ENTER"});
		commands.add(new String[]{"network 10.10.10.0 0.0.0.255 area 0", "ENTER"});
		commands.add(new String[]{"network 10.0.1.1 0.0.0.0 area 2", "ENTER"});
		commands.add(new String[]{"network 10.0.1.5 0.0.0.0 area 3", "ENTER"});
		commands.add(new String[]{"network 10.0.1.9 0.0.0.0 area 4", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"show ip ospf", "ENTER"});
		commands.add(new String[]{"show ip ospf neighbor", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);

		//RTB
		selectDev.setDevID(1);
		selectDev.setDevType("r"); 		
		controler.loadDevice(selectDev);
	
		 //Command list
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});		
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});		
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"router ospf 2", "ENTER"});
		commands.add(new String[]{"network 0.0.0.0 255.255.255.255 area 2", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});		
		commands.add(new String[]{"show ip ospf neighbor", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		
		//RTC
		selectDev.setDevID(2);
		selectDev.setDevType("r"); 		
		controler.loadDevice(selectDev);
	
		 //Command list
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});		
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});		
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"router ospf 3", "ENTER"});
		// Matches any 10.x.x.x interface address and puts it in area 3.
		commands.add(new String[]{"network 10.0.0.0 0.255.255.255 area 3", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"show ip ospf interface brief", "ENTER"});
		commands.add(new String[]{"show ip ospf neighbor", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		
		//RTD
		selectDev.setDevID(3);
		selectDev.setDevType("r"); 		
		controler.loadDevice(selectDev);
	
		 //Command list
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});		
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});		
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});		
		commands.add(new String[]{"router ospf 1", "ENTER"});
		commands.add(new String[]{"network 10.40.40.0 0.0.0.255 area 4", "ENTER"});
		commands.add(new String[]{"network 10.0.1.8 0.0.0.3 area 4", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"show ip ospf interface brief", "ENTER"});
		commands.add(new String[]{"show ip route", "ENTER"});
		commands.add(new String[]{"show ip ospf neighbor", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);		

		// Stored only after all four devices have run their batches.
		TestLabVO.setLogs(logs.toString());
		
		TestLabUtils.createFile();

		TestLabUtils.compareCommandOutputs();
		
		TestLabUtils.testGrading();
	}
	
	@After
	public void tearDown() throws Exception {

	}

}
