/*
 * Drives one lab scenario end to end: it stores the lab id, fetches the shared topology
 * controller, loads the lab, then types a fixed command script into router 0 and hands the
 * captured log to the grading helpers. The lab id must be stored in TestLabVO before topologyId
 * and getControler run. setLogs must also come before createFile, compareCommandOutputs and
 * testGrading, which take no arguments and so work from that shared state.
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

public class TestLab645 {

	private static final String testLabId 			= "lab_645";
	/**
	 * Assigned in setUpBeforeClass; testLoadLab calls loadDevice on it, so the class setup has to
	 * run first.
	 */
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
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();

		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"enable", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		// show standby runs three times: before the priority change, after it and after preempt,
		// so the log holds three snapshots of group 1.
		commands.add(new String[] {"show standby", "ENTER"});
		commands.add(new String[] {"configure terminal", "ENTER"});
		commands.add(new String[] {"interface GigabitEthernet0/0", "ENTER"});
		commands.add(new String[] {"standby 1 priority 150", "ENTER"});
		commands.add(new String[] {"end", "ENTER"});
		commands.add(new String[] {"show standby", "ENTER"});
		commands.add(new String[] {"configure terminal", "ENTER"});
		commands.add(new String[] {"interface GigabitEthernet0/0", "ENTER"});
		commands.add(new String[] {"standby 1 preempt", "ENTER"});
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
