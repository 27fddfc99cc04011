/*
 * Checks how OSPF interface costs respond to bandwidth, a fixed cost and reference bandwidth
 * across four 'r' devices. testLoadLab first takes a baseline from each router: pings, interface
 * and OSPF summaries, and routes. It then revisits routers in numbered steps. These are a
 * bandwidth change on RTB's gigabitethernet 0/0, a fixed OSPF cost on the same interface, and
 * reference bandwidth 1000 on every router, each followed by a show command. One SelectDeviceVO,
 * command list and log buffer are shared throughout. The list is cleared after every batch, and
 * the buffer is read only at the end.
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

public class TestLab532 {

	/**
	 * Lab id passed to TestLabVO.setLabId before topologyId and getControler run.
	 */
	private static final String testLabId = "lab_532";
	/**
	 * Static, set once in setUpBeforeClass and null until then; every step of testLoadLab calls
	 * loadDevice on it.
	 */
	private static TopologyController controler = null;	

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// Keeps the order used by every lab test: lab id, topologyId, then getControler.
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

		// Reused for every step. A device is revisited by setting its ID and type again before
		// loadDevice.
		SelectDeviceVO selectDev = new SelectDeviceVO();
		// Passed to every executeCommands call and read once through toString at the end.
		StringBuffer logs = new StringBuffer();		
		
		TestLabUtils.loadLab();		
		
		//RTA
		selectDev.setDevID(0);
		selectDev.setDevType("r"); 		
		controler.loadDevice(selectDev);
	
		 //Command list
		ArrayList<String[]> commands = new ArrayList<String[]>();
		// Baseline batches open with an empty line, 'cs' and 'enable'. The later step batches send
		// none of these and start directly with their show or configure command.
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});	
		commands.add(new String[]{"enable", "ENTER"});	
		commands.add(new String[]{"ping 192.168.10.254", "ENTER"});	
		commands.add(new String[]{"ping 192.168.20.254", "ENTER"});
		commands.add(new String[]{"ping 192.168.30.254", "ENTER"});
		commands.add(new String[]{"ping 192.168.40.254", "ENTER"});
		commands.add(new String[]{"show ip interface brief", "ENTER"});	
		commands.add(new String[]{"show ip ospf interface brief", "ENTER"});
		commands.add(new String[]{"show ip route", "ENTER"});		
		
		TestLabUtils.executeCommands(commands, logs);
		// The list object is reused, so clearing it keeps this batch from being sent again to the
		// next device.
		commands.clear();
		
		//RTB
		selectDev.setDevID(1);
		selectDev.setDevType("r"); 		
		controler.loadDevice(selectDev);
	
		 //Command list
		commands.add(new String[]{"", "ENTER"});		
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});		
		commands.add(new String[]{"show ip interface brief", "ENTER"});
		commands.add(new String[]{"show ip ospf interface brief", "ENTER"});
		commands.add(new String[]{"show ip route", "ENTER"});		
		
		
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		//RTC
		selectDev.setDevID(2);
		selectDev.setDevType("r"); 		
		controler.loadDevice(selectDev);
	
		 //Command list
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});		
		commands.add(new String[]{"show ip interface brief", "ENTER"});
		commands.add(new String[]{"show ip ospf interface brief", "ENTER"});
		commands.add(new String[]{"show ip route", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		//RTD
		selectDev.setDevID(3);
		selectDev.setDevType("r"); 		
		controler.loadDevice(selectDev);
	
		 //Command list
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});		
		commands.add(new String[]{"show ip interface brief", "ENTER"});
		commands.add(new String[]{"show ip ospf interface brief", "ENTER"});
		commands.add(new String[]{"show ip route", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();	
		
		//RTA Teste 2
		selectDev.setDevID(0);
		selectDev.setDevType("r"); 		
		controler.loadDevice(selectDev);
	
		 //Command list
		commands.add(new String[]{"show ip route", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		//RTB Teste 2
		selectDev.setDevID(1);
		selectDev.setDevType("r"); 		
		controler.loadDevice(selectDev);
	
		 //Command list
		commands.add(new String[]{"configure terminal", "ENTER"});	
		commands.add(new String[]{"interface gigabitethernet 0/0", "ENTER"});
		// Bandwidth is in kilobits per second, so 10000 means 10 Mbps. With OSPF's default 100
		// Mbps reference, the cost becomes 100 / 10 = 10 instead of 1.
		commands.add(new String[]{"bandwidth 10000", "ENTER"});	
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"show ip ospf interface brief", "ENTER"});	
		
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		//RTA Teste 3		 
		selectDev.setDevID(0);
		selectDev.setDevType("r"); 		
		controler.loadDevice(selectDev);
	
		 //Command list		
		commands.add(new String[]{"show ip route ospf", "ENTER"});		
		
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		//RTB Teste 3
		selectDev.setDevID(1);
		selectDev.setDevType("r"); 		
		controler.loadDevice(selectDev);
	
		 //Command list
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface gigabitethernet 0/0", "ENTER"});
		// A fixed cost overrides the cost derived from bandwidth, so this interface reports 14
		// whatever bandwidth is set on it.
		commands.add(new String[]{"ip ospf cost 14", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});	
		commands.add(new String[]{"show ip ospf interface gigabitethernet 0/0", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		//RTD Teste 4
		selectDev.setDevID(3);
		selectDev.setDevType("r"); 		
		controler.loadDevice(selectDev);
	
		 //Command list
		commands.add(new String[]{"configure terminal", "ENTER"});		
		commands.add(new String[]{"router ospf 50", "ENTER"});
		// Reference bandwidth is in Mbps, and cost = reference / interface bandwidth. At 1000 a 1
		// Gbps link costs 1 and a 100 Mbps link costs 10, where at the default of 100 both cost 1.
		// The same value is set on all four routers so that their costs stay comparable.
		commands.add(new String[]{"auto-cost reference-bandwidth 1000", "ENTER"});	
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"show ip ospf interface brief", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);		
		commands.clear();
		
		//RTA Teste 4
		selectDev.setDevID(0);
		selectDev.setDevType("r"); 		
		controler.loadDevice(selectDev);
	
		 //Command list
		commands.add(new String[]{"configure terminal", "ENTER"});		
		commands.add(new String[]{"router ospf 50", "ENTER"});
		commands.add(new String[]{"auto-cost reference-bandwidth 1000", "ENTER"});	
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"show ip ospf interface brief", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		//RTB Teste 4
		selectDev.setDevID(1);
		selectDev.setDevType("r"); 		
		controler.loadDevice(selectDev);
	
		 //Command list
		commands.add(new String[]{"configure terminal", "ENTER"});		
		commands.add(new String[]{"router ospf 50", "ENTER"});
		commands.add(new String[]{"auto-cost reference-bandwidth 1000", "ENTER"});	
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"show ip ospf interface brief", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		//RTC Teste 4
		selectDev.setDevID(2);
		selectDev.setDevType("r"); 		
		controler.loadDevice(selectDev);
	
		 //Command list
		commands.add(new String[]{"configure terminal", "ENTER"});		
		commands.add(new String[]{"router ospf 50", "ENTER"});
		commands.add(new String[]{"auto-cost reference-bandwidth 1000", "ENTER"});	
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"show ip ospf interface brief", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);		
		commands.clear();
		
		// Stored once, after the last step on RTC has run.
		TestLabVO.setLogs(logs.toString());
		
		TestLabUtils.createFile();

		TestLabUtils.compareCommandOutputs();
		
		// Grading runs last, after createFile and compareCommandOutputs.
		TestLabUtils.testGrading();		
			
	}
	
	@After
	public void tearDown() throws Exception {

	}

}
