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

public class TestLab540
{

	private static final String testLabId = "lab_540";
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

		selectDev.setDevID(3);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		ArrayList<String[]> commands = new ArrayList<String[]>();
		// Falls after device 3 is loaded and before its batch is sent, giving the device 4 seconds
		// before the first command.
		Thread.sleep(4000);
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		// This neighbor display is queued before "enable", so it runs from the non-privileged
		// prompt.
		commands.add(new String[] { "show ip eigrp neighbors", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "router eigrp 20", "ENTER" });
		// Each network line adds the interfaces in that classful network to EIGRP process 20,
		// which can form new neighbors on them.
		commands.add(new String[] { "network 192.168.4.0", "ENTER" });
		commands.add(new String[] { "network 192.168.101.0", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show ip eigrp neighbors", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		// The same list is cleared and refilled for device 0, so device 3's commands are not sent
		// to it again.
		commands.clear();
		// The SelectDeviceVO used for device 3 is reused with a new ID to load device 0.
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		// Device 0 only shows its running configuration; it makes no changes.
		commands.add(new String[] { "show running-config", "ENTER" });	
		TestLabUtils.executeCommands(commands, logs);
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		// Grading is called before compareCommandOutputs here, as in lab 538.
		TestLabUtils.testGrading();
		TestLabUtils.compareCommandOutputs();
	}

	@After
	public void tearDown() throws Exception
	{

	}
}
