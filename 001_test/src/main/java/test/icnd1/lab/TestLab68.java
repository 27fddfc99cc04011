/*
 * Scripted JUnit lab run that configures a router interface and then several switch ports, logging
 * each device's console output into one buffer. Setup stores the lab id and caches the topology
 * controller in a static field. The test loads the lab and points the controller at each device
 * through a reused selection object. It sends that device's command batch, and finally hands the
 * combined log to file creation, grading and comparison, in that order.
 */
package test.icnd1.lab;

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

public class TestLab68 {
	private static final String testLabId = "lab_68";
	private static TopologyController controler = null;
	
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
	public final void testLoadLab() {

		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();

		TestLabUtils.loadLab();

		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		ArrayList<String []> commands = new ArrayList<String []>();
		commands.add(new String [] {"","ENTER"});
		commands.add(new String [] {"cs","ENTER"});
		commands.add(new String [] {"enable", "ENTER"});
		commands.add(new String [] {"cs", "ENTER"});
		commands.add(new String [] {"configure terminal", "ENTER"});
		commands.add(new String [] {"interface Gi0/0", "ENTER"});
		commands.add(new String [] {"duplex full", "ENTER"});
		commands.add(new String [] {"no shutdown", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(0);
		// Id 0 was also used for the router above and only the type changes here, so the id alone
		// does not single out a device.
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String []>();
		commands.add(new String [] {"","ENTER"});
		commands.add(new String [] {"cs","ENTER"});
		// Sent before enable, so the status listing is captured once before any port is changed.
		// The last command captures it again after end, giving a before/after pair in the log.
		commands.add(new String [] {"show interfaces status", "ENTER"});
		commands.add(new String [] {"show interface fa0/1", "ENTER"});
		commands.add(new String [] {"enable", "ENTER"});
		commands.add(new String [] {"cs", "ENTER"});
		commands.add(new String [] {"configure terminal", "ENTER"});
		commands.add(new String [] {"interface fa0/1", "ENTER"});
		commands.add(new String [] {"no shutdown", "ENTER"});
		commands.add(new String [] {"exit", "ENTER"});
		// Interface names are typed as given, in mixed case (fa0/1, Fa0/2). Each port block ends
		// with exit to return to global configuration before the next interface.
		commands.add(new String [] {"interface Fa0/2", "ENTER"});
		commands.add(new String [] {"duplex full", "ENTER"});
		commands.add(new String [] {"no shutdown", "ENTER"});
		commands.add(new String [] {"exit", "ENTER"});
		commands.add(new String [] {"interface Fa0/3", "ENTER"});
		commands.add(new String [] {"no shutdown", "ENTER"});
		commands.add(new String [] {"end", "ENTER"});
		commands.add(new String [] {"show interfaces status", "ENTER"});
		
		
		TestLabUtils.executeCommands(commands, logs);

		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.testGrading();
		TestLabUtils.compareCommandOutputs();
	}

	@After
	public void tearDown() throws Exception {
	}
}
