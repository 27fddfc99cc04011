/*
 * Drives one scripted session of lab 588 through the topology controller and passes the captured
 * output to the shared lab utilities. The class setup stores the lab id and keeps one controller
 * in a static field. The test loads the lab, then points a reused SelectDeviceVO at one device
 * after another. For each device it fills a command list and runs it, appending every batch to one
 * StringBuffer. The session runs in three stages: pings from five "p" devices, then inspection
 * plus a trunk change on "r" and "s" devices, then the pings again with a router check and an
 * added user. The log is stored last, followed by the file, comparison and grading steps.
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

public class TestLab588 {
	
	/**
	 * Lab id that setUpBeforeClass puts into TestLabVO before calling topologyId and getControler,
	 * neither of which takes an argument.
	 */
	private static final String testLabId = "lab_588";
	private static TopologyController controler; 
	
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception 	{
		
		// Runs first: topologyId and getControler take no arguments, so the id has to be in
		// TestLabVO before they are called if they are to use it.
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();

	    controler = TestLabUtils.getControler();
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception 	{}

	@Before
	public void setUp() throws Exception 	{}

	@Test
	public final void testLoadLab() 	{
		
		// One SelectDeviceVO is reused for every device switch, and each block sets both ID and
		// type before loadDevice. A field left unset keeps its last value, so ID 2 set after an
		// "r" block would still carry "r".
		SelectDeviceVO selectDev=new SelectDeviceVO();
		// Passed to every executeCommands call in this test and read only once, through toString,
		// when the log is handed to TestLabVO at the end.
		StringBuffer logs =new StringBuffer();
		
		// Called before any device is selected or any command is sent.
		TestLabUtils.loadLab();
		
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		// Each entry pairs the text to type with the key sent after it, which is always "ENTER" in
		// this file; an empty first element is just the key with no text.
		ArrayList<String[]> commands =new ArrayList<String[]>();
		
		commands.add(new String[]{"ping 172.20.4.1" , "ENTER"});
		commands.add(new String[]{"ping 172.20.6.1" , "ENTER"});
		commands.add(new String[]{"ping 172.20.6.2" , "ENTER"});
		commands.add(new String[]{"ping 172.20.7.129" , "ENTER"});
		commands.add(new String[]{"ping 172.20.3.254" , "ENTER"});
	
		TestLabUtils.executeCommands(commands, logs);
		// The list is reused, so it must be emptied here; otherwise the next executeCommands call
		// would receive every earlier entry again for the newly loaded device.
		commands.clear();
		
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands.add(new String[]{"ping 172.20.0.1" , "ENTER"});
		commands.add(new String[]{"ping 172.20.6.1" , "ENTER"});
		commands.add(new String[]{"ping 172.20.6.2" , "ENTER"});
		commands.add(new String[]{"ping 172.20.7.129" , "ENTER"});
		commands.add(new String[]{"ping 172.20.5.254" , "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		selectDev.setDevID(2);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		commands.add(new String[]{"ping 172.20.0.1" , "ENTER"});
		commands.add(new String[]{"ping 172.20.4.1" , "ENTER"});
		commands.add(new String[]{"ping 172.20.6.2" , "ENTER"});
		commands.add(new String[]{"ping 172.20.7.129" , "ENTER"});
		commands.add(new String[]{"ping 172.20.6.254" , "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		selectDev.setDevID(3);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		commands.add(new String[]{"ping 172.20.0.1" , "ENTER"});
		commands.add(new String[]{"ping 172.20.4.1" , "ENTER"});
		commands.add(new String[]{"ping 172.20.6.1" , "ENTER"});
		commands.add(new String[]{"ping 172.20.7.129" , "ENTER"});
		commands.add(new String[]{"ping 172.20.6.254" , "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		selectDev.setDevID(4);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		commands.add(new String[]{"ping 172.20.0.1" , "ENTER"});
		commands.add(new String[]{"ping 172.20.4.1" , "ENTER"});
		commands.add(new String[]{"ping 172.20.6.1" , "ENTER"});
		commands.add(new String[]{"ping 172.20.6.2" , "ENTER"});
		commands.add(new String[]{"ping 172.20.7.254" , "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		// Each "r" and "s" batch starts with a bare ENTER, then "cs"; where "enable" is used,
		// another "cs" follows it before any show command.
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"show ip interface brief", "ENTER"});
		commands.add(new String[]{"ping 172.20.3.254", "ENTER"});
		
		commands.add(new String[]{"show interfaces gi0/0.1", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		selectDev.setDevID(2);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);

		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"show mac address-table", "ENTER"});
		commands.add(new String[]{"show interfaces status", "ENTER"});
		// Switches 2, 0 and 1 are each queried in turn for VLAN 11 MAC entries, VLAN 11 spanning
		// tree and trunks, all before anything is changed.
		commands.add(new String[]{"show mac address-table vlan 11", "ENTER"});
		commands.add(new String[]{"show spanning-tree vlan 11", "ENTER"});
		commands.add(new String[]{"show port-security", "ENTER"});
		commands.add(new String[]{"show interfaces trunk", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);

		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"show mac address-table vlan 11", "ENTER"});
		commands.add(new String[]{"show spanning-tree vlan 11", "ENTER"});
		commands.add(new String[]{"show interfaces trunk", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
 
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"show mac address-table vlan 11", "ENTER"});
		commands.add(new String[]{"show spanning-tree vlan 11", "ENTER"});
		commands.add(new String[]{"show interfaces trunk", "ENTER"});
		commands.add(new String[]{"show interfaces fa0/10 switchport", "ENTER"});
		// This is the only switch change in the test: fa0/10 on switch 1 is set to trunk mode, and
		// its switchport state is shown before and after.
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface fastethernet 0/10", "ENTER"});
		commands.add(new String[]{"switchport mode trunk", "ENTER"});
		commands.add(new String[]{"end" , "ENTER"});
		commands.add(new String[]{"show interfaces fa0/10 switchport", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		commands.add(new String[]{"ping 172.20.4.1" , "ENTER"});
		commands.add(new String[]{"ping 172.20.6.1" , "ENTER"});
		commands.add(new String[]{"ping 172.20.6.2" , "ENTER"});
		commands.add(new String[]{"ping 172.20.7.129" , "ENTER"});
		commands.add(new String[]{"ping 172.20.3.254" , "ENTER"});
	
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands.add(new String[]{"ping 172.20.0.1" , "ENTER"});
		commands.add(new String[]{"ping 172.20.6.1" , "ENTER"});
		commands.add(new String[]{"ping 172.20.6.2" , "ENTER"});
		commands.add(new String[]{"ping 172.20.7.129" , "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		selectDev.setDevID(2);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		commands.add(new String[]{"ping 172.20.0.1" , "ENTER"});
		commands.add(new String[]{"ping 172.20.4.1" , "ENTER"});
		commands.add(new String[]{"ping 172.20.6.2" , "ENTER"});
		commands.add(new String[]{"ping 172.20.7.129" , "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		selectDev.setDevID(3);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		commands.add(new String[]{"ping 172.20.0.1" , "ENTER"});
		commands.add(new String[]{"ping 172.20.4.1" , "ENTER"});
		commands.add(new String[]{"ping 172.20.6.1" , "ENTER"});
		commands.add(new String[]{"ping 172.20.7.129" , "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		selectDev.setDevID(4);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		commands.add(new String[]{"ping 172.20.0.1" , "ENTER"});
		commands.add(new String[]{"ping 172.20.4.1" , "ENTER"});
		commands.add(new String[]{"ping 172.20.6.1" , "ENTER"});
		commands.add(new String[]{"ping 172.20.6.2" , "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		// Router 1 is checked with show ip interface brief and s0/0/1 before router 0 is
		// reconfigured.
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"show ip interface brief", "ENTER"});
		
		commands.add(new String[]{"show interfaces s0/0/1", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"show interfaces s0/0/0", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		// Adds a local user on router 0 in global configuration; s0/0/0 is shown before and after,
		// so both states are in the log.
		commands.add(new String[]{"username R2 password Fred", "ENTER"});
		commands.add(new String[]{"end" , "ENTER"});
		commands.add(new String[]{"show interfaces s0/0/0", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		// Device 4 of type "p" repeats its four pings once more after the router change. This last
		// batch is not cleared because the list is not used again.
		selectDev.setDevID(4);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		commands.add(new String[]{"ping 172.20.0.1" , "ENTER"});
		commands.add(new String[]{"ping 172.20.4.1" , "ENTER"});
		commands.add(new String[]{"ping 172.20.6.1" , "ENTER"});
		commands.add(new String[]{"ping 172.20.6.2" , "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		
		
		// The log is stored only after the last batch, so it holds every device's output. The
		// no-argument calls createFile, compareCommandOutputs and testGrading then run after it,
		// in this order.
		TestLabVO.setLogs(logs.toString());
	    TestLabUtils.createFile();
	    
	    TestLabUtils.compareCommandOutputs();
	    
	    TestLabUtils.testGrading();
	}
	
	@After
	public void tearDown() throws Exception {}
}
