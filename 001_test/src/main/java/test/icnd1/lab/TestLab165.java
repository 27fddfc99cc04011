/*
 * Addresses the LAN and serial interfaces of two devices of type "r" so their serial ends share
 * one subnet. It then pings one host on each LAN from device 1. Output from both devices
 * accumulates in one StringBuffer, which is stored, graded and compared.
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

public class TestLab165 {

	private static final String testLabId = "lab_165";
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
		StringBuffer logs = new StringBuffer();
		
		TestLabUtils.loadLab();
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface gi0/0", "ENTER" });
		commands.add(new String[] { "ip address 172.16.1.1 255.255.255.0", "ENTER" });
		commands.add(new String[] { "interface s0/0/0", "ENTER" });
		commands.add(new String[] { "ip address 172.16.10.1 255.255.255.0", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		// A new list keeps device 0's commands from being sent again to device 1.
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface gi0/0", "ENTER" });
		commands.add(new String[] { "ip address 172.16.2.2 255.255.255.0", "ENTER" });
		commands.add(new String[] { "interface s0/0/1", "ENTER" });
		commands.add(new String[] { "ip address 172.16.10.2 255.255.255.0", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "ping 172.16.1.101", "ENTER" });
		commands.add(new String[] { "ping 172.16.2.101", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		
		// The log is stored before grading. In this file grading runs before the output
		// comparison.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.testGrading();
		TestLabUtils.compareCommandOutputs();
		
	}

	@After
	public void tearDown() throws Exception {
	}

}
