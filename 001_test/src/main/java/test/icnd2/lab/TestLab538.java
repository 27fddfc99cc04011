/*
 * Runs a scripted lab_538 session on router-type device 0. After the router is loaded the test
 * waits, then shows the running configuration and routing table. It sets maximum-paths 1 under
 * EIGRP process 10 and shows the routing table again. Unlike most sibling tests, grading runs
 * before the comparison of command outputs.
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

public class TestLab538
{

	private static final String testLabId = "lab_538";
	/**
	 * Stays null until setUpBeforeClass assigns it from TestLabUtils.
	 */
	private static TopologyController controler = null;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception
	{
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		controler = TestLabUtils.getControler();

	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception
	{
	}

	@Before
	public void setUp() throws Exception
	{
	}

	@Test
	public final void testLoadLab() throws InterruptedException
	{
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();
		TestLabUtils.loadLab();
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		// This wait falls between selecting the router and building the batch, so the device has
		// 10 seconds before any command is sent.
		Thread.sleep(10000);
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "show running-config", "ENTER" });
		// Baseline routing table, captured before the path limit is changed.
		commands.add(new String[] { "show ip route", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "router eigrp 10", "ENTER" });
		// maximum-paths 1 limits EIGRP to a single route per destination, so any load-shared
		// entries should drop to one.
		commands.add(new String[] { "maximum-paths 1", "ENTER" });
		// This second sleep runs before the batch is sent, adding another 10 seconds before the
		// first command.
		Thread.sleep(10000);
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show ip route", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		// Empties the list after its only use.
		commands.clear();
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		// Grading is called before compareCommandOutputs here, the reverse of the order in lab
		// tests 533 to 537.
		TestLabUtils.testGrading();
		TestLabUtils.compareCommandOutputs();
	}

	@After
	public void tearDown() throws Exception
	{

	}
}
