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

public class TestLab536
{
	
	private final static String testLabId = "lab_536";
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
	public final void testLoadLab()
	{
		SelectDeviceVO selectDev = new SelectDeviceVO();
		// One buffer holds the output of the single batch below.
		StringBuffer logs = new StringBuffer();
		TestLabUtils.loadLab();
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		ArrayList<String[]> commands = new ArrayList<String[]>();
		// The empty line, "cs", "enable" and "cs" come before any show command, so the displays
		// run from the privileged prompt.
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "show ip route 172.16.3.1", "ENTER" });
		commands.add(new String[] { "show interfaces", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface S0/0/1", "ENTER" });
		// Interface delay is given in tens of microseconds, so 5000 means 50,000 microseconds on
		// that link.
		commands.add(new String[] { "delay 5000", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		// These follow "end" with no pause, so the second displays come right after the delay
		// change.
		commands.add(new String[] { "show interfaces", "ENTER" });
		commands.add(new String[] { "show ip route 172.16.3.1", "ENTER" });	
		TestLabUtils.executeCommands(commands, logs);
		
		// Stores the collected output; file creation, comparison and grading follow in that order.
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
