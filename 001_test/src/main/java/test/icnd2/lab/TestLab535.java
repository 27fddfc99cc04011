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

public class TestLab535
{
	
	private final static String testLabId = "lab_535";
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
		// The lab is loaded before the router is selected.
		TestLabUtils.loadLab();
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "show ip route 172.16.3.1", "ENTER" });
		commands.add(new String[] { "show interfaces", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface S0/0/1", "ENTER" });
		// Bandwidth is given in kbit/s, so 10 sets the link to 10 kbit/s and raises its routing
		// metric.
		commands.add(new String[] { "bandwidth 10", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		// No command is sent until executeCommands runs, so this sleep and the one below only
		// pause the test before the batch starts, 20 seconds in all.
		Thread.sleep(10000);
		commands.add(new String[] { "show interfaces", "ENTER" });		
		Thread.sleep(10000);
		commands.add(new String[] { "show ip route 172.16.3.1", "ENTER" });		
		TestLabUtils.executeCommands(commands, logs);
		
		// The log is stored after the only batch so the three closing steps see all of its output.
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
