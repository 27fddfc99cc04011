/*
 * Runs one lab end to end under JUnit. The class-level setup records the lab id in TestLabVO and
 * obtains a TopologyController, then the single test loads the lab, selects router 0 and sends it
 * two batches of CLI commands. Both batches are given one StringBuffer, and its text is handed to
 * the file, comparison and grading helpers. The static setup has to finish before the test,
 * because the controller field is only assigned there.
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

public class TestLab603 {

	/**
	 * Lab id passed to TestLabVO.setLabId before any other setup call runs.
	 */
	private static final String testLabId = "lab_603";
	
	private static TopologyController controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		controler = TestLabUtils.getControler();
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	@Before
	public void setUp() throws Exception {
	}

	@Test
	public final void testLoadLab() throws InterruptedException {
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();
		TestLabUtils.loadLab();
		
		// Waits 30 seconds (30000 ms) after the lab is loaded and before the first device is
		// selected.
		Thread.sleep(30000);
		
		//******************************** R1 ********************************
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		// Each entry pairs the text to type with a key name; entries with empty text carry only
		// the key name.
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"show ip interface brief", "ENTER"});
		commands.add(new String[] {"show ipv6 ospf", "ENTER"});
		commands.add(new String[] {"enable", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"configure terminal", "ENTER"});
		commands.add(new String[] {"interface loopback 0", "ENTER"});
		commands.add(new String[] {"ip address 1.1.1.1 255.255.255.255", "ENTER"});
		commands.add(new String[] {"end", "ENTER"});
		commands.add(new String[] {"copy run start", "ENTER"});
		commands.add(new String[] {"", "ENTER"});
		// The reload comes after copy run start, so the loopback address configured above is in
		// the saved configuration when the device reloads.
		commands.add(new String[] {"reload", "ENTER"});
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"enable", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		// The list is reused, so clearing it makes the second executeCommands call send only the
		// two show commands added below.
		commands.clear();
		// Both 3-second pauses run before the second executeCommands call, so 6 seconds pass
		// between the batch that ends after reload and the follow-up show commands.
		Thread.sleep(3000);
		commands.add(new String[] {"show ip interface brief", "ENTER"});
		commands.add(new String[] {"show ipv6 ospf", "ENTER"});
		Thread.sleep(3000);
	
		TestLabUtils.executeCommands(commands, logs);
		
		//************************** Parse results ***************************
		TestLabVO.setLogs(logs.toString());
		
		// The three calls below take no arguments, so the log text stored in TestLabVO just above
		// is their only link to this run's output.
		TestLabUtils.createFile();
		
		TestLabUtils.compareCommandOutputs();
		
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
