/*
 * Drives one scripted console session against lab_574 and hands the captured output to shared
 * grading helpers. Class setup records the lab id in TestLabVO and fetches the TopologyController
 * once. The single test loads the lab, selects device 0 of type "s", sends each command with
 * "ENTER", and collects all output in one log buffer. The log text is stored back on TestLabVO
 * before createFile, compareCommandOutputs and testGrading run; none of these take arguments, so
 * they can only read state set earlier.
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

public class TestLab574 {

	private static final String testLabId = "lab_574";
	private static TopologyController controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		
		// The lab id goes into TestLabVO first because topologyId and getControler run after it
		// and are called without any id.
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
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();

		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"enable", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		// Portfast state of four interfaces is shown before any change, so the log holds both the
		// before and the after views.
		commands.add(new String[] {"show spanning-tree interface fastethernet0/11 portfast", "ENTER"});
		commands.add(new String[] {"show spanning-tree interface fastethernet0/1 portfast", "ENTER"});
		commands.add(new String[] {"show spanning-tree interface gigabitethernet0/1 portfast", "ENTER"});
		commands.add(new String[] {"show spanning-tree interface gigabitethernet0/2 portfast", "ENTER"});
		commands.add(new String[] {"configure terminal", "ENTER"});
		// Turns portfast on as the global default. The next three interface blocks switch it off
		// on gigabitethernet0/1, gigabitethernet0/2 and fastethernet0/1, and fastethernet0/11 gets
		// no interface-level setting.
		commands.add(new String[] {"spanning-tree portfast default", "ENTER"});
		commands.add(new String[] {"interface gigabitethernet0/1", "ENTER"});
		commands.add(new String[] {"spanning-tree portfast disable", "ENTER"});
		commands.add(new String[] {"interface gigabitethernet0/2", "ENTER"});
		commands.add(new String[] {"spanning-tree portfast disable", "ENTER"});
		commands.add(new String[] {"interface fastethernet0/1", "ENTER"});
		commands.add(new String[] {"spanning-tree portfast disable", "ENTER"});
		commands.add(new String[] {"end", "ENTER"});
		commands.add(new String[] {"show spanning-tree interface gigabitethernet0/1 portfast", "ENTER"});
		commands.add(new String[] {"show spanning-tree interface gigabitethernet0/2 portfast", "ENTER"});
		commands.add(new String[] {"show spanning-tree interface fastethernet0/1 portfast", "ENTER"});
		commands.add(new String[] {"show spanning-tree interface fastethernet0/11 portfast", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		// Logs are copied into TestLabVO only after the whole command list has run, so the helpers
		// below see the full session.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
