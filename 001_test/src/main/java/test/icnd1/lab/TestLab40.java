/*
 * Builds static routing across three devices of type r for lab_40 and then checks reachability
 * from device 0 of type p with pings and tracert. Each device session enters configuration mode
 * and adds routes to three of the four /28 networks. The class setup stores the lab id and obtains
 * the controller before the test runs. All four sessions append to one buffer, which is stored in
 * TestLabVO before the shared file creation, comparison and grading.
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

public class TestLab40 {
	
	private static final String testLabId = "lab_40";
	/**
	 * Assigned in setUpBeforeClass and reused across all four loadDevice calls.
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
		// This single buffer collects output from all four sessions in order.
		StringBuffer logs = new StringBuffer();
		
		TestLabUtils.loadLab();
		
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		// Device 0 has routes to .64, .48 and .80 but not .32; across the three devices each
		// network keeps the same next hop: .32 via .18, .48 via .17, .64 via .19, .80 via .20.
		commands.add(new String[]{"ip route 192.168.8.64 255.255.255.240 192.168.8.19", "ENTER"});
		commands.add(new String[]{"ip route 192.168.8.48 255.255.255.240 192.168.8.17", "ENTER"});
		commands.add(new String[]{"ip route 192.168.8.80 255.255.255.240 192.168.8.20", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		// Device 1 leaves out .64, the network for which device 0 held the route through .19.
		commands.add(new String[]{"ip route 192.168.8.32 255.255.255.240 192.168.8.18", "ENTER"});
		commands.add(new String[]{"ip route 192.168.8.48 255.255.255.240 192.168.8.17", "ENTER"});
		commands.add(new String[]{"ip route 192.168.8.80 255.255.255.240 192.168.8.20", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		// Device 2 leaves out .48, so the routes to .80 through .20 are the only ones present on
		// all three devices.
		commands.add(new String[]{"ip route 192.168.8.32 255.255.255.240 192.168.8.18", "ENTER"});
		commands.add(new String[]{"ip route 192.168.8.64 255.255.255.240 192.168.8.19", "ENTER"});
		commands.add(new String[]{"ip route 192.168.8.80 255.255.255.240 192.168.8.20", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		// Each target is the last host of its /28: .78 in .64/28 (.64 to .79), .62 in .48/28 (.48
		// to .63) and .94 in .80/28 (.80 to .95).
		commands.add(new String[]{"ping 192.168.8.78", "ENTER"});
		// tracert is run only for .78 and .94, so hop-by-hop output appears for just those two
		// networks.
		commands.add(new String[]{"tracert 192.168.8.78", "ENTER"});
		commands.add(new String[]{"ping 192.168.8.62", "ENTER"});
		commands.add(new String[]{"ping 192.168.8.94", "ENTER"});
		commands.add(new String[]{"tracert 192.168.8.94", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		// The buffer is copied into TestLabVO before the grading calls.
		TestLabVO.setLogs(logs.toString());
		
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();

	}

	@After
	public void tearDown() throws Exception {
	}

}
