/*
 * Runs a scripted lab_539 session on router-type device 0. The router shows its EIGRP neighbors
 * once before privileged mode. It then shuts interface gi0/0, sets the EIGRP hello interval for
 * process 10 to 7 seconds and brings the interface back up. Two more neighbor displays follow. The
 * buffered log is then saved, compared and graded.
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

public class TestLab539
{

	private final static String testLabId = "lab_539";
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
		// Both sleeps here run while the list is being built and before executeCommands sends
		// anything, so together they pause the test 8 seconds before the batch starts.
		Thread.sleep(4000); 
		// This neighbor display is queued before "enable", so it runs from the non-privileged
		// prompt.
		commands.add(new String[] { "show ip eigrp neighbors", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface gi0/0", "ENTER" });
		// The interface is shut down around the hello-interval change, which resets its neighbor
		// relationships once it comes back up.
		commands.add(new String[] { "shutdown", "ENTER" });
		// Sets the hello interval on gi0/0 to 7 seconds for EIGRP process 10.
		commands.add(new String[] { "ip hello-interval eigrp 10 7", "ENTER" });
		commands.add(new String[] { "no shutdown", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show ip eigrp neighbors", "ENTER" });
		Thread.sleep(4000);
		// The last two neighbor displays are queued back to back and run consecutively.
		commands.add(new String[] { "show ip eigrp neighbors", "ENTER" });	
		TestLabUtils.executeCommands(commands, logs);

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
