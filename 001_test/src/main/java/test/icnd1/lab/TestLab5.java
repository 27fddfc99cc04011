/*
 * Runs one scripted session against lab_5 that moves between two devices and then checks it.
 * setUpBeforeClass stores the lab id in TestLabVO before it gets the topology and the controller.
 * The test uses PC 0, then router 1, then PC 0 again. It reuses one SelectDeviceVO and one log
 * buffer, so all output builds up in the order the steps run. setLogs is called once, after the
 * last step, and is followed by the file, comparison and grading calls.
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

public class TestLab5 {

	/**
	 * Lab key, set in TestLabVO before the other setup calls.
	 */
	private static final String testLabId = "lab_5";
	/**
	 * Controller set once and used three times in the test to switch the active device.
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
		// Shared by all three executeCommands calls, so it keeps PC and router output in sequence.
		StringBuffer logs = new StringBuffer();
		// load the lab
		TestLabUtils.loadLab();
		// load the test device PC0
		selectDev.setDevID(0);
		// Type "p" with id 0 selects the PC; the same object is later reset to id 1 and type "r".
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		// write commands
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "ping 192.168.20.101", "ENTER" });
		commands.add(new String[] { "tracert 192.168.20.101", "ENTER" });
		
		// execute commands
		TestLabUtils.executeCommands(commands, logs);
		
		// load the test device Router 1
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		// write commands
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		// show ip route runs before enable; traceroute is run both before and after the static
		// route, so both traces reach the log.
		commands.add(new String[] { "show ip route", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "traceroute 192.168.10.101", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "ip route 192.168.10.0 255.255.255.0 Serial0/0/1", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "traceroute 192.168.10.101", "ENTER" });
		
		// execute commands
		TestLabUtils.executeCommands(commands, logs);
		
		// load the test device PC0
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		// write commands
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "ping 192.168.20.101", "ENTER" });
		
		// execute commands
		TestLabUtils.executeCommands(commands, logs);
		
		// Stored only once, after all three sessions, because the buffer has to be complete first.
		TestLabVO.setLogs(logs.toString());
		
		// create file
		TestLabUtils.createFile();
		// compare answer and output
		TestLabUtils.compareCommandOutputs();
		// test grading
		TestLabUtils.testGrading();
	}
	
	
	@After
	public void tearDown() throws Exception {
		
	}

}
