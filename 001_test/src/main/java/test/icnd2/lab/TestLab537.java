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

public class TestLab537
{
	
	private final static String testLabId = "lab_537";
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
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "show ip route 172.16.2.1", "ENTER" });
		commands.add(new String[] { "show ip eigrp topology", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "router eigrp 10", "ENTER" });
		// Variance 4 lets EIGRP install feasible-successor routes whose metric is up to four times
		// the best one.
		commands.add(new String[] { "variance 4", "ENTER" });
		// This sleep runs while the list is still being filled and nothing has been sent, so it
		// only delays the start of the batch by 10 seconds.
		Thread.sleep(10000);
		commands.add(new String[] { "end", "ENTER" });
		// After the change the whole routing table is shown, not just the single route queried
		// before.
		commands.add(new String[] { "show ip route", "ENTER" });
		commands.add(new String[] { "show ip eigrp topology", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		
		// The log is stored after the batch so the three closing steps see all of its output.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}
	
	@After
	public void tearDown() throws Exception
	{
		
	}
	
}
