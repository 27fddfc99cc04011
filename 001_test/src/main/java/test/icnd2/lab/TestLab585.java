/*
 * Scripts lab "lab_585" across three devices (ids 1, 2, then 0). Each one is loaded, the test
 * pauses, and one command batch is sent that changes OSPFv3 settings. The router id is set in IPv6
 * OSPF process 10 on device 1. The interface hello-interval override is removed on device 2, and
 * the dead-interval override on device 0. All echo goes into one buffer, which is stored and then
 * handed to file creation, comparison and grading in that order. The three sleeps add 23 seconds
 * of fixed waiting to every run.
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
public class TestLab585 {

	private static final String			testLabId	= "lab_585";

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
		// Shared by the whole class and set once here; each later loadDevice call in the test uses
		// this same controller.
		TestLab585.controler = TestLabUtils.getControler();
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
	 * 
	 * @throws InterruptedException
	 */
	@Test
	public final void testLoadLab() throws InterruptedException {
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

		// Blocks the test thread for ten seconds after the device is loaded, before its batch is
		// built or sent; Thread.sleep is why the method declares InterruptedException.
		Thread.sleep(10000);
		
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });

		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });

		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "ipv6 router ospf 10", "ENTER" });
		commands.add(new String[] { "router-id 2.2.2.2", "ENTER" });

		commands.add(new String[] { "end", "ENTER" });

		// A blank entry sent after "end" adds one more line to the log once configuration mode has
		// been left.
		commands.add(new String[] { "", "ENTER" });
		
		TestLabUtils.executeCommands(commands, logs); // 执行命令

		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		// The second device gets the same ten-second pause; the third gets three seconds.
		Thread.sleep(10000);
		
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });

		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });

		commands.add(new String[] { "configure terminal", "ENTER" });
		
		commands.add(new String[] { "interface s0/0/1", "ENTER" });
		
		// Issued under interface s0/0/1, so it removes only that interface's hello-interval 9
		// setting.
		commands.add(new String[] { "no ipv6 ospf hello-interval 9", "ENTER" });

		commands.add(new String[] { "end", "ENTER" });
		
		commands.add(new String[] { "", "ENTER" });

		TestLabUtils.executeCommands(commands, logs); // 执行命令

		
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		Thread.sleep(3000);
		
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		
		// Uses the abbreviated form of "configure terminal", which the other batches spell out.
		commands.add(new String[] { "conf t", "ENTER" });
		
		commands.add(new String[] { "interface s0/0/0", "ENTER" });
		
		// Removes the dead-interval 30 setting on device 0's s0/0/0. Unlike the first two batches,
		// this one sends no blank entry after "end".
		commands.add(new String[] { "no ipv6 ospf dead-interval 30", "ENTER" });
	
		commands.add(new String[] { "end", "ENTER" });
		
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
