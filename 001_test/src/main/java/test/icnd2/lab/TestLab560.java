/*
 * Configures OSPF on device 0 in a single batch and reads its neighbor table, then stores and
 * grades the session text through the shared helpers. Setup records the lab id before the topology
 * and the static controller are fetched.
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

public class TestLab560 {

	private static final String testLabId = "lab_560";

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
		ArrayList<String[]> commands;
		StringBuffer logs = new StringBuffer();

		TestLabUtils.loadLab();
		
		
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new ArrayList<>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		
		commands.add(new String[] { "configure terminal", "ENTER" });
		// This is process 110 with router id 1.1.1.1. Both gigabitethernet0/1 and 0/0 join area 0
		// of that same process, so the ip ospf lines must keep the number 110 if it changes here.
		commands.add(new String[] { "router ospf 110", "ENTER" });
		commands.add(new String[] { "router-id 1.1.1.1", "ENTER" });
		commands.add(new String[] { "interface gigabitethernet0/1", "ENTER" });
		commands.add(new String[] { "ip ospf 110 area 0", "ENTER" });
		commands.add(new String[] { "interface gigabitethernet0/0 ", "ENTER" });
		commands.add(new String[] { "ip ospf 110 area 0 ", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });

		// This runs after end, so the neighbor table is read once both interfaces have joined the
		// process.
		commands.add(new String[] { "show ip ospf neighbor", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);
		
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();


		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

	

	@After
	public void tearDown() throws Exception {
	}

}
