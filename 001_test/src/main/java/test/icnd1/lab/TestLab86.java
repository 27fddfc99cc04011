/*
 * Runs lab_86 as a JUnit test across several device selections. Device 0 of type "r" gets a
 * dynamic NAT pool and access list. Device 1 of type "p" pings, and device 1 of type "r" then
 * gains a static route. Both "p" devices ping again before device 0's translation table is shown.
 * Because the first ping runs before the route exists and the later pings run after it, the shared
 * log records outcomes on both sides of that change. All output accumulates in one StringBuffer,
 * which TestLabVO receives before createFile, compareCommandOutputs and testGrading.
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

public class TestLab86 {

	private static final String testLabId="lab_86";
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
	
		SelectDeviceVO selectDev=new SelectDeviceVO();
        StringBuffer logs=new StringBuffer();  
        // Declared once and given a new list for each batch, so no batch resends an earlier one.
        ArrayList<String[]> commands;
        
		TestLabUtils.loadLab();
		
        selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands=new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"show running-config", "ENTER"});
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"ip nat pool dynamicnatpool 128.107.99.10 128.107.99.20 netmask 255.255.255.0", "ENTER"});
		commands.add(new String[]{"access-list 1 permit 172.16.0.0 0.0.255.255", "ENTER"});
		commands.add(new String[]{"ip nat inside source list 1 pool dynamicnatpool", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		TestLabUtils.executeCommands(commands,logs);

		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
	    commands=new ArrayList<String[]>();
		commands.add(new String[]{"ping 128.107.1.2", "ENTER"});
		TestLabUtils.executeCommands(commands,logs);

		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands=new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"show ip route", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"ip route 128.107.99.0 255.255.255.0 128.107.10.1", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		TestLabUtils.executeCommands(commands,logs);
		
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
				
		commands=new ArrayList<String[]>();
		// This ping and the next one come after the route is added, unlike the first ping.
		commands.add(new String[]{"ping 128.107.1.2", "ENTER"});
		TestLabUtils.executeCommands(commands,logs);
				
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		commands=new ArrayList<String[]>();
		commands.add(new String[]{"ping 128.107.1.2", "ENTER"});
		TestLabUtils.executeCommands(commands,logs);
		
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands=new ArrayList<String[]>();
		// Read last, after both "p" devices have pinged, so the table reflects their traffic.
		commands.add(new String[]{"show ip nat translations", "ENTER"});
		TestLabUtils.executeCommands(commands,logs);
		
		
		// Set only after the final batch, so every session's output is included.
		TestLabVO.setLogs(logs.toString());

		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
