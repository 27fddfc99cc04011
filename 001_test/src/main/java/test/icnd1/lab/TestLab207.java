/*
 * Drives one scripted session against the lab_207 topology and grades it: a router gets address
 * translation set up, PCs ping one outside address, and the router's translation table and
 * counters are read after each round. Each step selects a device through the shared controller,
 * builds a list of {command, key} pairs and runs it with executeCommands, which gets the same log
 * buffer every time. The order matters because the router is reconfigured between ping rounds.
 * Translation starts as one-to-one from a two-address pool and later becomes overload. Only after
 * the last step is the whole log stored and passed to file creation, comparison and grading.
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

public class TestLab207 {
	/**
	 * Lab identifier for this class; it is the first value pushed into the static TestLabVO state
	 * during class setup.
	 */
	private static final String testLabId ="lab_207";
	/**
	 * Static so the one controller fetched in setUpBeforeClass serves every loadDevice call in the
	 * test method.
	 */
	private static TopologyController controler;
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The lab id is set before the topology and controller lookups that follow.
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		controler = TestLabUtils.getControler() ;
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	@Before
	public void setUp() throws Exception {
	}

	@SuppressWarnings("unused")
	@Test
	public final void testLab()
	{
		// One SelectDeviceVO is reused for every switch of device, so each step sets both id and
		// type to avoid carrying over the previous selection.
		SelectDeviceVO selectDev = new SelectDeviceVO(); 
		// A single buffer collects output from every executeCommands call in order, so the final
		// log reads as one continuous session.
		StringBuffer logs = new StringBuffer();
		ArrayList<String[]> commands = null;
		// Loads the lab before any device is selected or any command is sent.
		TestLabUtils.loadLab();

		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new  ArrayList<String[]>();
		// The first entry sends a bare ENTER with empty text.
		commands.add(new String[]{"","ENTER"});	
		commands.add(new String[]{"cs","ENTER"});
		// enable enters privileged mode, and configure terminal below enters global configuration,
		// where the NAT commands are accepted.
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"access-list 1 permit 10.5.2.0 0.0.0.255","ENTER"});
		commands.add(new String[]{"ip nat pool CS2 209.165.200.225 209.165.200.226 netmask 255.255.255.254","ENTER"});
	    commands.add(new String[]{"ip nat pool CS2 209.165.200.225 209.165.200.226 netmask 255.255.255.252","ENTER"});
		// GigabitEthernet 0/0 is marked as the NAT inside interface and serial 0/0/0 as the
		// outside interface, which sets the direction of translation.
		commands.add(new String[]{"interface GigabitEthernet 0/0","ENTER"});
		commands.add(new String[]{"ip nat inside","ENTER"});
		commands.add(new String[]{"interface serial 0/0/0","ENTER"});
        commands.add(new String[]{"ip nat outside","ENTER"});
        commands.add(new String[]{"end","ENTER"});
		// Statistics are captured once before the inside source rule exists and once after it (two
		// commands later), so the log holds both states.
		commands.add(new String[]{"show ip nat statistics","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
        // Binds access list 1 to pool CS2 without overload: each inside host takes a whole pool
        // address, so the two addresses cover at most two hosts at a time.
        commands.add(new String[]{"ip nat inside source list 1 pool CS2","ENTER"});
        commands.add(new String[]{"end","ENTER"});
		commands.add(new String[]{"show ip nat statistics","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		// PC 0 pings the outside address to create the first translation entry.
		controler.loadDevice(selectDev);
		commands = new  ArrayList<String[]>();
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"ping 192.133.219.222","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new  ArrayList<String[]>();
		// Back on router 0 with no new ENTER or enable, so the session is assumed to still be at
		// the prompt left by the previous batch.
		commands.add(new String[]{"show ip nat translations","ENTER"});	
        commands.add(new String[]{"show ip nat statistics","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		

		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands = new  ArrayList<String[]>();
		commands.add(new String[]{"","ENTER"});
		// A second PC pings, which uses the second pool address.
		commands.add(new String[]{"ping 192.133.219.222","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new  ArrayList<String[]>();
		commands.add(new String[]{"show ip nat translations","ENTER"});
        commands.add(new String[]{"show ip nat statistics","ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		// A third PC pings while both addresses of the non-overload pool may already be in use.
		selectDev.setDevID(3);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands = new  ArrayList<String[]>();
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"ping 192.133.219.222","ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new  ArrayList<String[]>();
		commands.add(new String[]{"show ip nat translations","ENTER"});
        commands.add(new String[]{"show ip nat statistics","ENTER"});
        commands.add(new String[]{"configure terminal","ENTER"});
        // The non-overload rule is removed before the same list and pool are bound with overload,
        // so inside hosts then share the pool addresses by port.
        commands.add(new String[]{"no ip nat inside source list 1 pool CS2","ENTER"});
        commands.add(new String[]{"ip nat inside source list 1 pool CS2 overload","ENTER"});
        commands.add(new String[]{"end","ENTER"});
		commands.add(new String[]{"show ip nat translations","ENTER"});
        commands.add(new String[]{"show ip nat statistics","ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		// After the switch to overload, PCs 0, 1, 3 and 4 each ping the same outside address again
		// in turn.
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands = new  ArrayList<String[]>();
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"ping 192.133.219.222","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands = new  ArrayList<String[]>();
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"ping 192.133.219.222","ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		selectDev.setDevID(3);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands = new  ArrayList<String[]>();
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"ping 192.133.219.222","ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		selectDev.setDevID(4);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands = new  ArrayList<String[]>();
		commands.add(new String[]{"","ENTER"});		
		commands.add(new String[]{"ping 192.133.219.222","ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		// A last read of translations and statistics records the state after all overload pings.
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new  ArrayList<String[]>();
		commands.add(new String[]{"show ip nat translations","ENTER"});
        commands.add(new String[]{"show ip nat statistics","ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		// The log is stored only once, after every batch has run, so createFile,
		// compareCommandOutputs and testGrading see the whole session.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}
	@After
	public void tearDown() throws Exception {
	}
}
