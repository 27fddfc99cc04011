/*
 * Replays a multi-device session for lab_149 and hands one combined transcript to the grading
 * utilities. After loading the lab, the test first pings a set of addresses from a PC. On router
 * R0 it then inspects routes and NAT, swaps the NAT inside and outside roles of two interfaces,
 * pauses, and adds an EIGRP network. Finally it shows routes on router R1. All three command
 * batches append to the same logs buffer, so the transcript follows device order, and reordering
 * the batches changes what is graded.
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

public class TestLab149 {

	private static final String testLabId = "lab_149";
	
	private static TopologyController controler;
	
	/**
	 * @throws java.lang.Exception
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		controler = TestLabUtils.getControler();
	}

	/**
	 * @throws java.lang.Exception
	 */
	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	/**
	 * @throws java.lang.Exception
	 */
	@Before
	public void setUp() throws Exception {

	}

	@Test
	public final void testLoadLab() {
		
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();

		TestLabUtils.loadLab();

		// PC1
		selectDev.setDevID(0);
		// Device id 0 is used for both the PC and R0; the type string set alongside it is what
		// tells the two selections apart.
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		ArrayList<String[]> commands =  new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ping 10.1.2.21", "ENTER"});
		commands.add(new String[]{"ping 172.16.1.1", "ENTER"});
		commands.add(new String[]{"ping 172.16.1.111", "ENTER"});
		commands.add(new String[]{"ping 192.31.7.225", "ENTER"});
		commands.add(new String[]{"ping 10.1.2.22", "ENTER"});
		commands.add(new String[]{"ping 192.133.219.193", "ENTER"});
		commands.add(new String[]{"ping 192.133.219.222", "ENTER"});
		// Some addresses are pinged more than once, and each run adds its own output to the log.
		commands.add(new String[]{"ping 192.133.219.222", "ENTER"});
		commands.add(new String[]{"ping 192.133.219.193", "ENTER"});
		commands.add(new String[]{"ping 192.133.219.222", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		commands.clear();
		
		// R0
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands =  new ArrayList<String[]>();
		//enter to privilege mode
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		//show ip routing and nat
		commands.add(new String[]{"show ip route", "ENTER"});
		commands.add(new String[]{"show ip nat translations", "ENTER"});
		commands.add(new String[]{"show ip access-lists", "ENTER"});
		commands.add(new String[]{"show ip nat statistics", "ENTER"});
		// The NAT statistics are requested twice in a row, giving two consecutive outputs in the
		// transcript.
		commands.add(new String[]{"show ip nat statistics", "ENTER"});
		commands.add(new String[]{"show running-config", "ENTER"});
		//enter configure mode
		commands.add(new String[]{"configure terminal", "ENTER"});
		// GigabitEthernet0/0 drops outside before taking inside, and serial 0/0/0 does the
		// reverse, so the two interfaces trade NAT roles.
		commands.add(new String[]{"interface GigabitEthernet0/0", "ENTER"});
		commands.add(new String[]{"no ip nat outside", "ENTER"});
		commands.add(new String[]{"ip nat inside", "ENTER"});
		commands.add(new String[]{"interface serial 0/0/0", "ENTER"});
		commands.add(new String[]{"no ip nat inside", "ENTER"});
		commands.add(new String[]{"ip nat outside", "ENTER"});
		//exit to exec mode
		commands.add(new String[]{"end", "ENTER"});
		//show ip nat
		commands.add(new String[]{"show ip nat statistics", "ENTER"});
		commands.add(new String[]{"show ip nat translations", "ENTER"});
		// This is the only entry in these labs whose second element is a number rather than ENTER.
		// It sits between the NAT checks and the next route display.
		commands.add(new String[]{"sleep", "50000"});
		commands.add(new String[]{"show ip route", "ENTER"});
		//enter to configure mode
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"router eigrp 10", "ENTER"});
		commands.add(new String[]{"network 192.31.7.0", "ENTER"});
		//exit configure mode
		commands.add(new String[]{"end", "ENTER"});
		//show ip route
		commands.add(new String[]{"show ip route", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		
		commands.clear();

		// R1
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands =  new ArrayList<String[]>();
		//enter to privilege mode
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		//show ip route
		commands.add(new String[]{"show ip route", "ENTER"});
		// The route table is requested twice, so the transcript holds two consecutive route tables
		// from R1.
		commands.add(new String[]{"show ip route", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		commands.clear();
		
		// Only now, after all three devices have run, is the combined log stored and graded.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.testGrading();
		TestLabUtils.compareCommandOutputs();

	}

	/**
	 * @throws java.lang.Exception
	 */
	@After
	public void tearDown() throws Exception {
	}

}
