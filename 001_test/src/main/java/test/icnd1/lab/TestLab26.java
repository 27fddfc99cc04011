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

public class TestLab26 {

	private static final String testLabId="lab_26";
	/**
	 * Assigned once in setUpBeforeClass and shared by every device load in testLoadLab.
	 */
	private static TopologyController controler;
	
	
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		controler =TestLabUtils.getControler();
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
		StringBuffer logs= new StringBuffer();
		// loadLab runs inside the test, after setUpBeforeClass has already recorded lab_26 in
		// TestLabVO.
		TestLabUtils.loadLab();

		//r0
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		ArrayList<String[]> commands = new ArrayList<String[]>();
		
		commands.add(new String[] {"","ENTER"});
		commands.add(new String[] {"cs","ENTER"});
		commands.add(new String[] {"enable","ENTER"});
		commands.add(new String[] {"cs","ENTER"});
		commands.add(new String[] {"ping 192.168.1.78","ENTER"});
		commands.add(new String[] {"ping 192.168.1.62","ENTER"});
		commands.add(new String[] {"ping 192.168.1.14","ENTER"});
		commands.add(new String[] {"show ip interface brief","ENTER"});
		commands.add(new String[] {"show ip interfaces","ENTER"});
		commands.add(new String[] {"show running-config","ENTER"});
		commands.add(new String[] {"traceroute 192.168.1.14","ENTER"});
		// The next entries belong to the same batch, so the empty line, "cs" and "enable" below
		// are sent right after the telnet command.
		commands.add(new String[] {"telnet 192.168.1.98","ENTER"});
		
		commands.add(new String[] {"","ENTER"});
		commands.add(new String[] {"cs","ENTER"});
		commands.add(new String[] {"enable","ENTER"});
		commands.add(new String[] {"cs","ENTER"});
		commands.add(new String[] {"ping 192.168.1.14","ENTER"});
		commands.add(new String[] {"traceroute 192.168.1.14","ENTER"});
		// The ping and traceroute before this "exit" come after the telnet; the show commands
		// after it run once it has been sent.
		commands.add(new String[] {"exit","ENTER"});
		commands.add(new String[] {"show ip route 192.168.1.14","ENTER"});
		commands.add(new String[] {"show interfaces serial 0/0/1","ENTER"});
		commands.add(new String[] {"show running-config","ENTER"});
		commands.add(new String[] {"show ip route","ENTER"});
		commands.add(new String[] {"show ip route 192.168.1.78","ENTER"});
		commands.add(new String[] {"show ip protocols","ENTER"});

		TestLabUtils.executeCommands(commands,logs);
		
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		
		commands.add(new String[] {"","ENTER"});
		commands.add(new String[] {"cs","ENTER"});
		commands.add(new String[] {"enable","ENTER"});
		commands.add(new String[] {"cs","ENTER"});
		// These pings run before the readdressing below, so they show device 1's reachability with
		// its original gi0/0 setup.
		commands.add(new String[] {"ping 192.168.1.78","ENTER"});
		commands.add(new String[] {"ping 192.168.1.62","ENTER"});
		commands.add(new String[] {"ping 192.168.1.14","ENTER"});
		commands.add(new String[] {"show ip interface brief","ENTER"});
		commands.add(new String[] {"show running-config","ENTER"});
		commands.add(new String[] {"show ip route","ENTER"});
		commands.add(new String[] {"show ip route","ENTER"});
		commands.add(new String[] {"configure terminal","ENTER"});
		commands.add(new String[] {"interface gi0/0","ENTER"});
		commands.add(new String[] {"ip address  192.168.1.65 255.255.255.240","ENTER"});
		commands.add(new String[] {"router rip","ENTER"});
		// Removing passive-interface for serial 0/0/1 lets RIP send its updates out that interface
		// again.
		commands.add(new String[] {"no passive-interface serial 0/0/1","ENTER"});
		commands.add(new String[] {"exit","ENTER"});
		// The two exits leave router configuration and then global configuration, so "show ip
		// protocols" runs in exec mode.
		commands.add(new String[] {"exit","ENTER"});
		commands.add(new String[] {"show ip protocols","ENTER"});
		
		TestLabUtils.executeCommands(commands,logs);
		
		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		
		commands.add(new String[] {"","ENTER"});
		commands.add(new String[] {"cs","ENTER"});
		commands.add(new String[] {"enable","ENTER"});
		commands.add(new String[] {"cs","ENTER"});
		commands.add(new String[] {"ping 192.168.1.78","ENTER"});
		commands.add(new String[] {"ping 192.168.1.62","ENTER"});
		commands.add(new String[] {"ping 192.168.1.14","ENTER"});
		commands.add(new String[] {"show ip interface brief","ENTER"});
		commands.add(new String[] {"show ip interfaces","ENTER"});
		commands.add(new String[] {"show running-config","ENTER"});
		commands.add(new String[] {"show ip route","ENTER"});
		

		TestLabUtils.executeCommands(commands,logs);
		
		selectDev.setDevID(0);
		// Devices of type "p" get no preamble; they run only after device 1's changes, so their
		// pings see the new configuration.
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		commands.add(new String[] {"ping 192.168.1.78","ENTER"});
		commands.add(new String[] {"tracert 192.168.1.78","ENTER"});

		TestLabUtils.executeCommands(commands,logs);
		
		
		// ID 2 was loaded earlier with type "r"; only the type changes here, to "p".
		selectDev.setDevID(2);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		
		commands.add(new String[] {"ping 192.168.1.97","ENTER"});
		commands.add(new String[] {"tracert 192.168.1.97","ENTER"});
		commands.add(new String[] {"ping 192.168.1.15","ENTER"});
		commands.add(new String[] {"ipconfig /all","ENTER"});
		commands.add(new String[] {"gateway 192.168.1.1","ENTER"});

		TestLabUtils.executeCommands(commands,logs);
		// Logs are stored only after the last batch, so one buffer holds all five device sessions
		// in run order.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.testGrading();
		TestLabUtils.compareCommandOutputs();    

	}
	
	@After
	public void tearDown() throws Exception {
	}

}
