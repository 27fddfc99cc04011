/*
 * Walks lab "lab_586" through an IPv6 OSPF change on device 1 and a route check on device 0. The
 * controller comes from the class-level setup. Both batches write into one StringBuffer, which is
 * stored before the file is created and the outputs are compared and graded. Device 1 shows its
 * IPv6 interfaces, enables IPv6 OSPF process 10 in area 0 on two interfaces, and shows its IPv6
 * routes.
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

/**
 * Test Lab context.
 * 
 */
public class TestLab586 {

	private static final String			testLabId	= "lab_586";

	private static TopologyController	controler;

	/**
	 * Do before any test cases.
	 * 
	 * @throws Exception
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		// Fetched after the lab id and topology calls, so it serves this lab for the single test.
		TestLab586.controler = TestLabUtils.getControler();
	}

	/**
	 * Do after any test cases.
	 * 
	 * @throws Exception
	 */
	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	/**
	 * Do before each tests.
	 * 
	 * @throws Exception
	 */
	@Before
	public void setUp() throws Exception {
	}

	/**
	 * Scenario testing method, divided into multiple small use cases.
	 */
	@Test
	public final void testLoadLab() {
		// 设备对象
		SelectDeviceVO selectDev = new SelectDeviceVO();
		// 命令
		ArrayList<String[]> commands;
		// 命令回显
		StringBuffer logs = new StringBuffer();

		TestLabUtils.loadLab();
		
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev); // 加载设备

		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });

		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		
		// Runs before any change, so the log records device 1's IPv6 interfaces in their starting
		// state.
		commands.add(new String[] { "show ipv6 interface brief", "ENTER" });

		commands.add(new String[] { "conf t", "ENTER" });

		commands.add(new String[] { "interface gigabitEthernet 0/0", "ENTER" });
		// Enables IPv6 OSPF process 10 in area 0 per interface; it is applied here to
		// gigabitEthernet 0/0 and, below, to serial0/0/1.
		commands.add(new String[] { "ipv6 ospf 10 area 0", "ENTER" });

		commands.add(new String[] { "interface serial0/0/1", "ENTER" });
		commands.add(new String[] { "ipv6 ospf 10 area 0", "ENTER" });

		commands.add(new String[] { "end", "ENTER" });
		
		// Follows "end", so the route table reflects both interface changes.
		commands.add(new String[] { "show ipv6 route", "ENTER" });

		TestLabUtils.executeCommands(commands, logs); // 执行命令
		
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		
		// Device 0 only shows its IPv6 route table, so its echo records what it holds once device
		// 1 runs OSPF on both interfaces.
		commands.add(new String[] { "show ipv6 route", "ENTER" });

		TestLabUtils.executeCommands(commands, logs); // 执行命令

		TestLabVO.setLogs(logs.toString());

		TestLabUtils.createFile();
		
		TestLabUtils.compareCommandOutputs();

		TestLabUtils.testGrading();
	}

	/**
	 * Do after each test.
	 * 
	 * @throws Exception
	 */
	@After
	public void tearDown() throws Exception {
	}

}
