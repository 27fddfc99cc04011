/*
 * Configures four routers of lab_79 through the topology controller and grades the combined
 * console output. One SelectDeviceVO is re-pointed at each router in turn, and each router
 * receives a list of typed lines through TestLabUtils.executeCommands. All batches write into the
 * same StringBuffer. Routers 0 to 3 get LAN and serial addresses and RIP version 2 across two
 * classful networks, then routers 0 and 1 show routes and ping every LAN. The buffer is stored in
 * TestLabVO last, before the file, comparison and grading steps.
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

public class TestLab79 {
	/**
	 * Lab id written to TestLabVO at class setup, ahead of the topology and controller calls.
	 */
	private static final String testLabId = "lab_79";
	
	/**
	 * Set once in setUpBeforeClass and used by every loadDevice call in the test.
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
		// Shared by every executeCommands call below; it is read only once, when the logs are set
		// after the last ping batch.
		StringBuffer logs = new StringBuffer();
		
		//Load the lab start configurations
		TestLabUtils.loadLab();

		//Router #1
		selectDev.setDevID(0);
		// The one SelectDeviceVO is reused; each block resets id and type before loadDevice so its
		// commands reach that router.
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		ArrayList<String[]> commands = new ArrayList<String[]>();
		// Each entry is the text to type plus the key sent after it, always ENTER here. The empty
		// first entry is just a bare Enter.
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"enable", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"configure terminal", "ENTER"});
		commands.add(new String[] {"interface GigabitEthernet 0/0", "ENTER"});
		commands.add(new String[] {"ip address 172.22.1.254 255.255.254.0", "ENTER"});
		commands.add(new String[] {"no shutdown", "ENTER"});
		commands.add(new String[] {"interface serial 0/0/0", "ENTER"});
		commands.add(new String[] {"ip address 192.168.222.194 255.255.255.252", "ENTER"});
		commands.add(new String[] {"interface serial 0/0/1", "ENTER"});
		commands.add(new String[] {"ip address 192.168.222.198 255.255.255.252", "ENTER"});
		commands.add(new String[] {"interface serial 0/1/0", "ENTER"});
		commands.add(new String[] {"ip address 192.168.222.202 255.255.255.252", "ENTER"});
		commands.add(new String[] {"router rip", "ENTER"});
		commands.add(new String[] {"version 2", "ENTER"});
		commands.add(new String[] {"network 172.22.0.0", "ENTER"});
		commands.add(new String[] {"network 192.168.222.0", "ENTER"});
		
		commands.add(new String[] {"end", "ENTER"});
		commands.add(new String[] {"show ip interface brief", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		
		//Router #2
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"enable", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"configure terminal", "ENTER"});
		commands.add(new String[] {"interface GigabitEthernet 0/0", "ENTER"});
		commands.add(new String[] {"ip address 172.22.2.126 255.255.255.128", "ENTER"});
		commands.add(new String[] {"no shutdown", "ENTER"});
		commands.add(new String[] {"interface Serial 0/0/0", "ENTER"});
		commands.add(new String[] {"ip address 192.168.222.193 255.255.255.252", "ENTER"});
		commands.add(new String[] {"router rip", "ENTER"});
		commands.add(new String[] {"version 2", "ENTER"});
		commands.add(new String[] {"network 172.22.0.0", "ENTER"});
		commands.add(new String[] {"network 192.168.222.0", "ENTER"});
		commands.add(new String[] {"end", "ENTER"});
		commands.add(new String[] {"show ip interface brief", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);
		
		//Router #3
		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"enable", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"configure terminal", "ENTER"});
		commands.add(new String[] {"interface GigabitEthernet 0/0", "ENTER"});
		commands.add(new String[] {"ip address 172.22.2.158 255.255.255.224", "ENTER"});
		commands.add(new String[] {"no shutdown", "ENTER"});
		commands.add(new String[] {"interface serial 0/0/0 ", "ENTER"});
		commands.add(new String[] {"ip address 192.168.222.197 255.255.255.252", "ENTER"});
		commands.add(new String[] {"router rip", "ENTER"});
		commands.add(new String[] {"version 2", "ENTER"});
		commands.add(new String[] {"network 172.22.0.0", "ENTER"});
		commands.add(new String[] {"network 192.168.222.0", "ENTER"});
		commands.add(new String[] {"end", "ENTER"});
		commands.add(new String[] {"show ip interface brief", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);
		
		//Router #4
		selectDev.setDevID(3);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"enable", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"configure terminal", "ENTER"});
		commands.add(new String[] {"interface GigabitEthernet 0/0", "ENTER"});
		commands.add(new String[] {"ip address 172.22.2.174 255.255.255.240", "ENTER"});
		commands.add(new String[] {"no shutdown", "ENTER"});
		commands.add(new String[] {"interface serial 0/0/0", "ENTER"});
		commands.add(new String[] {"ip address 192.168.222.201 255.255.255.252", "ENTER"});
		commands.add(new String[] {"router rip", "ENTER"});
		commands.add(new String[] {"version 2", "ENTER"});
		commands.add(new String[] {"network 172.22.0.0", "ENTER"});
		commands.add(new String[] {"network 192.168.222.0", "ENTER"});
		commands.add(new String[] {"end", "ENTER"});
		commands.add(new String[] {"show ip interface brief", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);
		
		//Run ping tests in R0 and R1
		selectDev.setDevID(0);
		// The ping batches come after all four routers are configured. Reaching the remote LANs
		// depends on RIP routes learned from each of them.
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		commands.add(new String[] {"show ip route", "ENTER"});
		// The four targets are the first host of each LAN, in router order 0 to 3.
		commands.add(new String[] {"ping 172.22.0.1", "ENTER"});
		commands.add(new String[] {"ping 172.22.2.1", "ENTER"});
		commands.add(new String[] {"ping 172.22.2.129", "ENTER"});
		commands.add(new String[] {"ping 172.22.2.161", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		commands.add(new String[] {"show ip route", "ENTER"});
		commands.add(new String[] {"ping 172.22.0.1", "ENTER"});
		commands.add(new String[] {"ping 172.22.2.1", "ENTER"});
		commands.add(new String[] {"ping 172.22.2.129", "ENTER"});
		commands.add(new String[] {"ping 172.22.2.161", "ENTER"});
		// Router 1 repeats the same route display and pings, so the log shows reachability from
		// two points in the topology.
		TestLabUtils.executeCommands(commands, logs);
		
		//set logs
		TestLabVO.setLogs(logs.toString());
		
		//create the physical file to write in command outputs
		TestLabUtils.createFile();
		
		//compare the commands output with the solution logs file
		TestLabUtils.compareCommandOutputs();
		
		//test grading
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
