/*
 * Checks and configures routers of lab_80 through the topology controller, then grades the
 * collected console output. Routers 0 and 1 only print their interfaces from the prompt reached
 * after the opening lines. Router 2 enters configuration mode, gets addresses on two serial
 * interfaces and prints its interfaces again. All three batches share one StringBuffer, which is
 * stored in TestLabVO before the file, comparison and grading steps run in that order.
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

public class TestLab80 {
	private static final String testLabId = "lab_80";
	
	/**
	 * Static controller set once during class setup and used by every loadDevice call.
	 */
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
	public final void testLoadLab() {
		SelectDeviceVO selectDev = new SelectDeviceVO();
		// One buffer collects all three batches in the order routers 0, 1 and 2 are driven.
		StringBuffer logs = new StringBuffer();
		
		//Load the lab start configurations
		TestLabUtils.loadLab();

		//Router #0
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		// Routers 0 and 1 are only inspected, not configured, so their batches skip enable and
		// configuration mode.
		commands.add(new String[] {"show interfaces", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		
		//Router #1
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"show interfaces", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		
		//Router #2 
		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"enable", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"configure terminal", "ENTER"});
		commands.add(new String[] {"interface serial0/0/0", "ENTER"});
		commands.add(new String[] {"ip address 192.168.2.66 255.255.255.224", "ENTER"});
		commands.add(new String[] {"interface serial0/0/1", "ENTER"});
		commands.add(new String[] {"ip address 192.168.2.34 255.255.255.248", "ENTER"});
		commands.add(new String[] {"end", "ENTER"});
		// The interface listing after end records the new addresses in the log that gets compared.
		commands.add(new String[] {"show interfaces", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		
		//set logs
		TestLabVO.setLogs(logs.toString());
		
		//create file
		TestLabUtils.createFile();
		
		//compare the commands output with the solution logs file
		TestLabUtils.compareCommandOutputs();
		
		//test grading
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
