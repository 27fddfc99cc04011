/*
 * Configures IPv6 EIGRP on router 1 (type "r") in a single batch, then checks and grades the
 * logged output. setUpBeforeClass sets the lab id, calls topologyId and caches the controller. The
 * test loads the lab and selects the router. It sends one command list and collects the output in
 * a log buffer. It then stores the log and calls createFile, compareCommandOutputs and testGrading
 * in that order.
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

public class TestLab624 {
	
	private static final String testLabId = "lab_624";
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
		ArrayList<String[]> commands;
		StringBuffer logs = new StringBuffer();
		
		TestLabUtils.loadLab();
		
		commands = new ArrayList<String[]>();
		
		selectDev.setDevID(1);
		selectDev.setDevType("r");
	
		controler.loadDevice(selectDev);	
		
		//First Section
		commands.add((new String[]{"", "ENTER"}));
		commands.add((new String[]{"cs", "ENTER"}));
		commands.add((new String[]{"enable", "ENTER"}));
		commands.add((new String[]{"cs", "ENTER"}));
		// Interface state is captured before any EIGRP configuration, so the log has a view from
		// before the change.
		commands.add((new String[]{"show ipv6 interface brief", "ENTER"}));
		commands.add((new String[]{"configure terminal", "ENTER"}));
		// Starts IPv6 EIGRP process 1. The ipv6 eigrp 1 lines under GigabitEthernet0/0 and
		// serial0/0/1 use the same number, so both interfaces join this process.
		commands.add((new String[]{"ipv6 router eigrp 1", "ENTER"}));
		commands.add((new String[]{"interface GigabitEthernet0/0", "ENTER"}));
		commands.add((new String[]{"ipv6 eigrp 1", "ENTER"}));
		commands.add((new String[]{"interface serial0/0/1", "ENTER"}));
		commands.add((new String[]{"ipv6 eigrp 1", "ENTER"}));
		commands.add((new String[]{"end", "ENTER"}));
		// Both show commands run after end, so the routing table and the EIGRP interface list are
		// taken with the new configuration in place.
		commands.add((new String[]{"show ipv6 route", "ENTER"}));
		commands.add((new String[]{"show ipv6 eigrp interfaces", "ENTER"}));
		
		TestLabUtils.executeCommands(commands,logs);
		
		//Print log with device commands
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();

		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();		
		
	}

	@After
	public void tearDown() throws Exception {
	}

}
