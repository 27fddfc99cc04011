/*
 * Checks standby tracking across three router sessions. Router 1 gets a tracked object on
 * serial0/0/0 line protocol, tied to group 1 with a decrement of 50. Router 2 then shuts its
 * serial0/0/1, and router 1 is revisited for a last show standby. All three batches append to one
 * log, which is published with setLogs only at the end, before file creation, output comparison
 * and grading. Each device switch resets the shared SelectDeviceVO and calls loadDevice again.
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

public class TestLab647 {

	private static final String testLabId 			= "lab_647";
	private static TopologyController controler 	= null;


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

		SelectDeviceVO selectDev 	= new SelectDeviceVO();
		StringBuffer logs		 	= new StringBuffer();

		TestLabUtils.loadLab();

		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();

		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"enable", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"show standby", "ENTER"});
		commands.add(new String[] {"configure terminal", "ENTER"});
		// The track object is defined in global config before the interface command that refers to
		// track 1.
		commands.add(new String[] {"track 1 interface serial0/0/0 line-protocol", "ENTER"});
		commands.add(new String[] {"interface GigabitEthernet0/0", "ENTER"});
		// When track 1 goes down, group 1 priority is lowered by 50; for example, a priority of
		// 150 would drop to 100.
		commands.add(new String[] {"standby 1 track 1 decrement 50", "ENTER"});
		commands.add(new String[] {"end", "ENTER"});
		commands.add(new String[] {"show standby", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);

		commands.clear();

		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"enable", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"configure terminal", "ENTER"});
		commands.add(new String[] {"interface serial0/0/1", "ENTER"});
		// No end follows, so router 2's session is left in interface configuration mode.
		commands.add(new String[] {"shutdown", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);

		commands.clear();

		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		// Only show standby is sent here, with no prompt or enable lines, and its output is taken
		// after router 2's shutdown.
		commands.add(new String[] {"show standby", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);

		commands.clear();

		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();

		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}
}
