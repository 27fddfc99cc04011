/*
 * Runs one scripted session of lab_156. A PC pings switch and gateway addresses before any change
 * is made. Then five switches are logged into in turn and their VLAN 1 interfaces get addresses,
 * no shutdown and default gateways in different combinations. Ping batches are placed between
 * those changes so the log records reachability at each step. The class setup stores the lab id
 * and takes the shared TopologyController. One SelectDeviceVO and one log buffer serve every
 * block, and the buffer is saved to TestLabVO before the file and grading steps.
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
 * Test case for lab_156
 *
 */
public class TestLab156 {

	private static final String testLabId = "lab_156";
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
	public final void testLoadLab() {	
		int devId= 0;
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();
		ArrayList<String[]> commands;
		//Loading the topology
		TestLabUtils.loadLab();
		//pc1
		devId= 0;
		selectDev.setDevID(devId);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);		
		//Command Set
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"ping 172.30.1.21", "ENTER"});
		commands.add(new String[]{"ping 172.30.1.22", "ENTER"});
		commands.add(new String[]{"ping 172.30.1.11", "ENTER"});
		commands.add(new String[]{"ping 172.30.1.12", "ENTER"});
		commands.add(new String[]{"ping 172.30.2.23", "ENTER"});
		commands.add(new String[]{"ping 172.30.1.126", "ENTER"});
		commands.add(new String[]{"ping 172.30.1.251", "ENTER"});
		commands.add(new String[]{"ping 172.30.1.252", "ENTER"});
		commands.add(new String[]{"ping 172.30.2.126", "ENTER"});
		commands.add(new String[]{"ping 172.30.1.1", "ENTER"});
		commands.add(new String[]{"ping 172.30.1.2", "ENTER"});
		commands.add(new String[]{"ping 172.30.1.3", "ENTER"});
		commands.add(new String[]{"ping 172.30.1.4", "ENTER"});
		commands.add(new String[]{"ping 172.30.1.5", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		//Switch1 
		devId= 0;
		selectDev.setDevID(devId);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);		
		//Command Set
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		// Shows VLAN 1 before this switch changes it, so the log holds its starting state.
		commands.add(new String[]{"show interfaces vlan 1", "ENTER"});
		// These five targets are pinged three times in this block: before the address, after the
		// address, and after no shutdown. This lets the log show the effect of each change.
		commands.add(new String[]{"ping 172.30.1.21", "ENTER"});
		commands.add(new String[]{"ping 172.30.1.22", "ENTER"});
		commands.add(new String[]{"ping 172.30.1.11", "ENTER"});
		commands.add(new String[]{"ping 172.30.1.12", "ENTER"});
		commands.add(new String[]{"ping 172.30.2.23", "ENTER"});		
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface vlan 1", "ENTER"});
		commands.add(new String[]{"ip address 172.30.1.1 255.255.255.128", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"ping 172.30.1.21", "ENTER"});
		commands.add(new String[]{"ping 172.30.1.22", "ENTER"});
		commands.add(new String[]{"ping 172.30.1.11", "ENTER"});
		commands.add(new String[]{"ping 172.30.1.12", "ENTER"});
		commands.add(new String[]{"ping 172.30.2.23", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface vlan 1", "ENTER"});
		commands.add(new String[]{"no shutdown", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"ping 172.30.1.21", "ENTER"});
		commands.add(new String[]{"ping 172.30.1.22", "ENTER"});
		commands.add(new String[]{"ping 172.30.1.11", "ENTER"});
		commands.add(new String[]{"ping 172.30.1.12", "ENTER"});
		commands.add(new String[]{"ping 172.30.2.23", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"ip default-gateway 172.30.1.126", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"ping 172.30.1.252", "ENTER"});
		commands.add(new String[]{"ping 172.30.2.126", "ENTER"});
		commands.add(new String[]{"ping 172.30.2.23", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		//Switch2 S2
		devId= 1;
		selectDev.setDevID(devId);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);		
		//Command Set
		commands = new ArrayList<String[]>();
		// This S2 batch has no closing end, so it leaves off inside interface vlan 1.
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface vlan 1", "ENTER"});
		commands.add(new String[]{"ip address 172.30.1.2 255.255.255.128", "ENTER"});		
		commands.add(new String[]{"no shutdown", "ENTER"});
		commands.add(new String[]{"ip default-gateway 172.30.1.126", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);	
		//Switch3 S3
		devId= 2;
		selectDev.setDevID(devId);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);		
		//Command Set
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface vlan 1", "ENTER"});
		// S3 gets an address and gateway with no no shutdown. S4 below gets no shutdown and a
		// gateway but no address.
		commands.add(new String[]{"ip address 172.30.1.3 255.255.255.128", "ENTER"});		
		commands.add(new String[]{"ip default-gateway 172.30.1.126", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		//Switch4 S4
		devId= 3;
		selectDev.setDevID(devId);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);		
		//Command Set
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface vlan 1", "ENTER"});
		commands.add(new String[]{"no shutdown", "ENTER"});		
		commands.add(new String[]{"ip default-gateway 172.30.1.126", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		//Switch5 S5
		devId= 4;
		selectDev.setDevID(devId);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);		
		//Command Set
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface vlan 1", "ENTER"});
		commands.add(new String[]{"no shutdown", "ENTER"});		
		commands.add(new String[]{"end", "ENTER"});
		// S5 is given no address here. It pings .1 to .5, the same switch addresses PC index 0
		// targeted at the start.
		commands.add(new String[]{"ping 172.30.1.1", "ENTER"});
		commands.add(new String[]{"ping 172.30.1.2", "ENTER"});
		commands.add(new String[]{"ping 172.30.1.3", "ENTER"});
		commands.add(new String[]{"ping 172.30.1.4", "ENTER"});
		commands.add(new String[]{"ping 172.30.1.5", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		//Switch2 S2 again
		devId= 1;
		selectDev.setDevID(devId);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);		
		//Command Set
		commands = new ArrayList<String[]>();
		// This batch starts with end instead of the empty entry and passwords the other switch
		// blocks use. That fits resuming the earlier S2 session, which the block above left inside
		// interface configuration.
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"ping 172.30.1.1", "ENTER"});
		commands.add(new String[]{"ping 172.30.1.2", "ENTER"});
		commands.add(new String[]{"ping 172.30.1.3", "ENTER"});
		commands.add(new String[]{"ping 172.30.1.4", "ENTER"});
		commands.add(new String[]{"ping 172.30.1.5", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		//Save Logs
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
