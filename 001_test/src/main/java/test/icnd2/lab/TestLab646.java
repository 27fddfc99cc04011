/*
 * Runs the same standby-version script on routers 0 and 1 in turn and writes both sessions into
 * one shared log before grading. Switching devices reuses one SelectDeviceVO, which is passed to
 * loadDevice again, and the command list is cleared and refilled between batches. Lab id, topology
 * id and controller are set once per class, in that order. The log is published with setLogs only
 * after both batches, so grading sees both routers.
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

public class TestLab646 {

	private static final String testLabId 			= "lab_646";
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

		selectDev.setDevID(0);
		selectDev.setDevType("r");
		// Router 0 goes first, so its output sits at the start of logs, ahead of router 1's.
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();

		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"enable", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"show standby", "ENTER"});
		commands.add(new String[] {"configure terminal", "ENTER"});
		commands.add(new String[] {"interface GigabitEthernet0/0", "ENTER"});
		// Sets standby version 2 on GigabitEthernet0/0; show standby is captured before and after
		// so the log shows the change.
		commands.add(new String[] {"standby version 2", "ENTER"});
		commands.add(new String[] {"end", "ENTER"});
		commands.add(new String[] {"show standby", "ENTER"});

		// Appends to logs rather than replacing it; the same buffer is passed to the second batch.
		TestLabUtils.executeCommands(commands, logs);

		commands.clear();

		// Same VO object with a new id; loadDevice is called again so the following commands go to
		// router 1.
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"enable", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"show standby", "ENTER"});
		commands.add(new String[] {"configure terminal", "ENTER"});
		commands.add(new String[] {"interface GigabitEthernet0/0", "ENTER"});
		commands.add(new String[] {"standby version 2", "ENTER"});
		commands.add(new String[] {"end", "ENTER"});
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
