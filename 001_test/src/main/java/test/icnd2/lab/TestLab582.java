/*
 * Runs one scripted console session for lab "lab_582" and passes the combined echo to the shared
 * test utilities for file output, output comparison and grading. setUpBeforeClass registers the
 * lab id and fetches the controller once. testLoadLab then loads device 2 and sends one batch,
 * loads device 0 and sends a second batch, and only then stores the log. Both batches append to
 * one StringBuffer, so the stored text holds device 2's echo followed by device 0's.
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
public class TestLab582 {

	private static final String			testLabId	= "lab_582";

	private static TopologyController	controler;

	/**
	 * Do before any test cases.
	 * 
	 * @throws Exception
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The id is stored first, so topologyId and getControler both run after TestLabVO already
		// holds this lab's id.
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		TestLab582.controler = TestLabUtils.getControler();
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

		// One SelectDeviceVO is reused; each loadDevice call sees only the id and type set just
		// before it.
		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev); // 加载设备

		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });

		commands.add(new String[] { "show ip interface brief", "ENTER" });

		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });

		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "router ospf 10", "ENTER" });
		commands.add(new String[] { "network 10.51.0.0 0.0.0.3 area 0", "ENTER" });
		commands.add(new String[] { "network 10.52.0.0 0.0.0.3 area 0", "ENTER" });

		commands.add(new String[] { "end", "ENTER" });

		commands.add(new String[] { "show ip route", "ENTER" });

		TestLabUtils.executeCommands(commands, logs); // 执行命令

		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });

		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });

		commands.add(new String[] { "show ip route", "ENTER" });

		TestLabUtils.executeCommands(commands, logs); // 执行命令

		// Called once, after the last batch, so the stored log carries the echo of both devices.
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
