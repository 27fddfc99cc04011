/*
 * Drives four routers through a RIP version 2 lab and grades the captured console text. The single
 * test loads the lab and handles each router the same way: it sets id and type on the reused
 * selectDev, calls controler.loadDevice, and sends a batch of command pairs through
 * TestLabUtils.executeCommands. Every batch shares one StringBuffer. All four routers get their
 * interfaces addressed first. RIP is then enabled router by router, with sleeps that give updates
 * time to spread. Finally the buffer's text is stored in TestLabVO, and the file, comparison and
 * grading steps run. setUpBeforeClass must run first because it sets the static lab id and
 * controller.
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

public class TestLab275 {
	
	/**
	 * Lab id handed to TestLabVO at the start of setUpBeforeClass.
	 */
	private static final String testLabId = "lab_275";
	/**
	 * Shared by every loadDevice call in the test; it stays null until setUpBeforeClass assigns
	 * it.
	 */
	private static TopologyController controler;
	

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The lab id is stored ahead of the topology and controller lookups made in the next two
		// calls.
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
		
		ArrayList<String[]> commands = null;
		SelectDeviceVO selectDev = new SelectDeviceVO();
		// One buffer serves the whole test. It is passed to every executeCommands call, and its
		// text is saved with TestLabVO.setLogs at the end, so the log keeps the order of the
		// batches.
		StringBuffer logs = new StringBuffer();
		
		/////////////// Load topology ///////////////////
		TestLabUtils.loadLab();
				
		
		///Device 1
		selectDev.setDevID(0);
		// selectDev is reused: each block sets id and type, then loadDevice picks the router that
		// the next batch is sent to.
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		// Each entry pairs text with a key; this first one sends an empty line with ENTER before
		// the cs and enable entries.
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
	
		commands.add(new String[]{"interface Gi0/0","ENTER"});
		commands.add(new String[]{"ip address 192.168.5.1 255.255.255.248","ENTER"});
		commands.add(new String[]{"no shutdown", "ENTER"});
		commands.add(new String[]{"interface Gi0/1","ENTER"});
		commands.add(new String[]{"ip address 192.168.1.1 255.255.255.0","ENTER"});
		commands.add(new String[]{"no shutdown", "ENTER"});
		commands.add(new String[]{"end","ENTER"});

		// Shown before any routing is configured, so only connected routes can appear here.
		commands.add(new String[]{"show ip route", "ENTER"});
		commands.add(new String[]{"show ip interface brief", "ENTER"});
				
		TestLabUtils.executeCommands(commands, logs);

		
		//Device 2
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});

		commands.add(new String[]{"interface Gi0/0","ENTER"});
		commands.add(new String[]{"ip address 192.168.5.2 255.255.255.248","ENTER"});
		commands.add(new String[]{"no shutdown", "ENTER"});
		commands.add(new String[]{"interface Gi0/1","ENTER"});
		commands.add(new String[]{"ip address 192.168.2.102 255.255.255.192","ENTER"});
		commands.add(new String[]{"no shutdown", "ENTER"});
		commands.add(new String[]{"end","ENTER"});

		commands.add(new String[]{"show ip route", "ENTER"});
		commands.add(new String[]{"show ip interface brief", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		
		//Device 3
		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});

		commands.add(new String[]{"interface Gi0/0","ENTER"});
		commands.add(new String[]{"ip address 192.168.5.3 255.255.255.248","ENTER"});
		commands.add(new String[]{"no shutdown", "ENTER"});
		commands.add(new String[]{"interface Gi0/1","ENTER"});
		commands.add(new String[]{"ip address 192.168.3.203 255.255.255.224","ENTER"});
		commands.add(new String[]{"no shutdown", "ENTER"});
		commands.add(new String[]{"end","ENTER"});

		commands.add(new String[]{"show ip route", "ENTER"});
		commands.add(new String[]{"show ip interface brief", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		
		//Device 4
		selectDev.setDevID(3);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		
		commands.add(new String[]{"interface Gi0/0","ENTER"});
		commands.add(new String[]{"ip address 192.168.5.4 255.255.255.248","ENTER"});
		commands.add(new String[]{"no shutdown", "ENTER"});
		commands.add(new String[]{"interface Gi0/1","ENTER"});
		commands.add(new String[]{"ip address 192.168.4.84 255.255.255.240","ENTER"});
		commands.add(new String[]{"no shutdown", "ENTER"});
		commands.add(new String[]{"end","ENTER"});

		commands.add(new String[]{"show ip route", "ENTER"});
		commands.add(new String[]{"show ip interface brief", "ENTER"});
		
		// Router 3 is the first to run RIP, in the same batch as its interface setup, so it has no
		// RIP neighbor yet.
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"router rip", "ENTER"});
		commands.add(new String[]{"version 2", "ENTER"});
		commands.add(new String[]{"network 192.168.4.0", "ENTER"});
		commands.add(new String[]{"network 192.168.5.0", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		
		commands.add(new String[]{"show ip route", "ENTER"});
		commands.add(new String[]{"show ip protocols", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
	
		
		//Device 1 RIP
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		// Starts straight at configure terminal with no empty line or enable. It relies on the end
		// entry in router 0's first batch having left the router in privileged mode.
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"router rip", "ENTER"});
		commands.add(new String[]{"version 2", "ENTER"});
		commands.add(new String[]{"network 192.168.5.0", "ENTER"});
		commands.add(new String[]{"network 192.168.1.0", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
	
		
		//Device 4 RIP
		selectDev.setDevID(3);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		try {
			// Twenty seconds for RIP updates to pass between routers 0 and 3 before router 3's
			// table is read. An interrupt only shortens the wait and is printed.
			Thread.sleep(20000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		
		//view routing table
		commands = new ArrayList<String[]>();		
		commands.add(new String[]{"show ip route", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
	
		
		//Device 2 RIP
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"router rip", "ENTER"});
		commands.add(new String[]{"version 2", "ENTER"});
		commands.add(new String[]{"network 192.168.5.0", "ENTER"});
		commands.add(new String[]{"network 192.168.2.0", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		
		// Debug is switched on as the batch's last step, so the sleep below covers RIP traffic on
		// router 1 while both interfaces still send updates.
		commands.add(new String[]{"debug ip rip", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		commands = new ArrayList<String[]>();
		
		try {
			// Thirty seconds matches the default RIP update period, so each debug window spans at
			// least one round of updates.
			Thread.sleep(30000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
			
		// Debug is stopped before reconfiguring, so the second window holds only output produced
		// after the change.
		commands.add(new String[]{"no debug all", "ENTER"});
		
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"router rip", "ENTER"});
		commands.add(new String[]{"passive-interface Gi0/1", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		
		commands.add(new String[]{"debug ip rip", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		commands = new ArrayList<String[]>();
		
		try {
			Thread.sleep(30000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
			
		// Closes the second debug window on router 1 before the test moves on to router 2.
		commands.add(new String[]{"no debug all", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);

		
		//Device 3 RIP
		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"router rip", "ENTER"});
		commands.add(new String[]{"version 2", "ENTER"});
		commands.add(new String[]{"network 192.168.5.0", "ENTER"});
		// Router 2 joins RIP last, with its /27 LAN.
		commands.add(new String[]{"network 192.168.3.0", "ENTER"});		
		commands.add(new String[]{"end", "ENTER"});
		
		//view routing table		
		commands.add(new String[]{"show ip route", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);
		
		
		// Copies the whole buffer into TestLabVO; the three calls below run after this, in this
		// order.
		TestLabVO.setLogs(logs.toString());
		
		//Testing
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();	
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
