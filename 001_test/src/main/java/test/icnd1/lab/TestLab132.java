/*
 * Scripts lab_132 against the simulated topology. After class setup stores the lab id and fetches
 * the shared controller, the test loads the lab and runs two command sessions on router 0. The
 * first takes gigabitethernet0/0 out of shutdown and the second does the same for serial0/0/1, and
 * each ends with show ip interface brief. Both sessions append to one log buffer, which is stored
 * and graded after the second session.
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

public class TestLab132 {
	private static final String testLabId = "lab_132";
	private static TopologyController controler;

	
	/**
	 * Stores the lab id first, then calls topologyId, then takes the controller.
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		controler = TestLabUtils.getControler();
	}

	
	
	@AfterClass
	public static void tearDownAfterClass() throws Exception {
		// nothing need to do.
	}

	
	
	@Before
	public void setUp() throws Exception {
		// nothing need to do.
	}

	
	@Test
	 public final void testLoadLab() {

		 SelectDeviceVO selectDev = new SelectDeviceVO();
		 StringBuffer logs = new StringBuffer();

		 // create a new topology
		 TestLabUtils.loadLab();

		// Activate Router Interfaces
		// Enable Ethernet Interfaces for r1
		 selectDev.setDevID(0);
		 selectDev.setDevType("r");
		 controler.loadDevice(selectDev);
		 ArrayList<String[]> commands = new ArrayList<String[]>();
		 commands.add(new String[] { "", "ENTER" });
		 commands.add(new String[] { "cs", "ENTER" });
		 // The interface summary is taken before the change, so the log shows the state both
		 // before and after no shutdown.
		 commands.add(new String[] { "show ip interface brief", "ENTER" });
		 commands.add(new String[] { "enable", "ENTER" });
		 commands.add(new String[] { "cs", "ENTER" });
		 commands.add(new String[] { "configure terminal", "ENTER" });
		 commands.add(new String[] { "interface gigabitethernet0/0", "ENTER" });
		 commands.add(new String[] { "no shutdown", "ENTER" });
		 commands.add(new String[] { "end", "ENTER" });
		 commands.add(new String[] { "show ip interface brief", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		
		// Enable Serial Interface for r1
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		// A new list replaces the first one, while the log buffer keeps the earlier output.
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface serial0/0/1", "ENTER" });
		// The abbreviated no shut form is sent here, where the first session typed no shutdown.
		commands.add(new String[] { "no shut", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show ip interface brief", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		
		// Both sessions' output is stored together, and only then are the file and grading steps
		// run.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.testGrading();
		TestLabUtils.compareCommandOutputs();
		
	}
	
	
	
	
	
	
		@After
		public void tearDown() throws Exception {
			// nothing need to do.
		}

}
