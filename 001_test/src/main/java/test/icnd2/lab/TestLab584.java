/*
 * Drives lab "lab_584" by loading device 0, then device 1, and sending each a command batch. The
 * output of both batches is collected in one buffer and stored in TestLabVO. The utilities then
 * write the file, grade, and compare outputs. Device 0's batch shows its route table, traces two
 * addresses, removes one static route, and shows the table again. Device 1's batch changes a
 * passive-interface setting under OSPF process 10.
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
public class TestLab584 {

	private static final String			testLabId	= "lab_584";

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
		// Runs after setLabId and topologyId, so the controller is fetched with this lab's id
		// already set.
		TestLab584.controler = TestLabUtils.getControler();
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

		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev); // 加载设备

		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });

		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });

		commands.add(new String[] { "show ip route", "ENTER" });

		// The traces run before the static route is removed, so their output reflects the route
		// table shown just above.
		commands.add(new String[] { "traceroute 192.168.2.2", "ENTER" });
		commands.add(new String[] { "traceroute 192.168.2.254", "ENTER" });

		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "no ip route 192.168.2.0 255.255.255.0 192.168.13.3", "ENTER" });

		// Leaves global configuration, so the second "show ip route" runs as an exec command.
		commands.add(new String[] { "exit", "ENTER" });

		commands.add(new String[] { "show ip route", "ENTER" });

		TestLabUtils.executeCommands(commands, logs); // 执行命令

		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });

		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });

		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "router ospf 10", "ENTER" });
		// Given inside "router ospf 10", so it applies to that process and clears serial0/0/0's
		// passive setting.
		commands.add(new String[] { "no passive-interface serial0/0/0", "ENTER" });

		TestLabUtils.executeCommands(commands, logs); // 执行命令

		TestLabVO.setLogs(logs.toString());

		TestLabUtils.createFile();

		// In this class, grading runs before compareCommandOutputs, the reverse of the order in
		// its sibling lab classes.
		TestLabUtils.testGrading();

		TestLabUtils.compareCommandOutputs();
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
