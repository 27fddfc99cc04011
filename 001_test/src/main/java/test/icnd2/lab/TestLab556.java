/*
 * Exercises BGP between two devices of lab_556 and grades the log. Device 0 shows its BGP summary,
 * table and routes, then starts router bgp 1 with one network. Device 1 shows its routes and
 * starts router bgp 2 with the other network. Device 0 is then selected again to repeat its three
 * shows. One StringBuffer collects all three batches and is stored on TestLabVO before file
 * creation, comparison and grading.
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

public class TestLab556 {
	
	private final static String testLabId="lab_556";

	private static TopologyController controler;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId("lab_556");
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
		SelectDeviceVO selectDev= new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();
		
		TestLabUtils.loadLab();

		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		// These shows run before enable and before any BGP setup, giving a baseline for the
		// repeats at the end.
		commands.add(new String[]{"show ip bgp summary", "ENTER"});
		commands.add(new String[]{"show ip bgp", "ENTER"});
		commands.add(new String[]{"show ip route", "ENTER"});
		
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"router bgp 1", "ENTER"});
		commands.add(new String[]{"network 192.168.1.0 mask 255.255.255.128", "ENTER"});
		
		// No end here, so device 0's session stays in BGP router configuration while device 1 is
		// handled.
		TestLabUtils.executeCommands(commands,logs);	
		
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"show ip route", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"router bgp 2", "ENTER"});
		commands.add(new String[]{"network 192.168.1.128 mask 255.255.255.128", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		
		TestLabUtils.executeCommands(commands,logs);
		
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		// Leaves the configuration mode device 0 was left in, so the shows that follow run without
		// logging in again.
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"show ip bgp summary", "ENTER"});
		commands.add(new String[]{"show ip bgp", "ENTER"});
		commands.add(new String[]{"show ip route", "ENTER"});
		
		TestLabUtils.executeCommands(commands,logs);
		
		TestLabVO.setLogs(logs.toString());
		
		TestLabUtils.createFile();
		
		TestLabUtils.compareCommandOutputs();
		
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
