/*
 * Runs lab_667 in two sessions that share one log. Router 0 is opened first, and only show ip ospf
 * is captured. Router 1 is then opened, and show ip ospf runs there before ip ospf 10 area 0 is
 * enabled on serial0/0/0 and gigabitethernet0/0. Finally show ip ospf neighbor is captured. The
 * combined log is stored in TestLabVO, and then the file, comparison and grading steps run in
 * order.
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

public class TestLab667 {
 	
	private static final String testLabId = "lab_667";
	
	/** 시뮬레이션 컨트롤러 */
	private static TopologyController controler = null;	

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// Lab id is stored before topologyId and getControler; controler is assigned here for both
		// sessions.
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

	@After
	public void tearDown() throws Exception {
		
	}

	@Test
	public final void testLoadLab() {

		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();

		TestLabUtils.loadLab();

		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "en", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		
		commands.add(new String[] { "show ip ospf", "ENTER" });
		
		// execute command
		TestLabUtils.executeCommands(commands, logs);
		// The same list is reused for router 1, so clearing it here keeps router 0's entries from
		// being sent again.
		commands.clear();
		
		// Loading router 1 changes which device the next batch is typed into; the log buffer is
		// unchanged.
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "en", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });

		commands.add(new String[] { "show ip ospf", "ENTER" });
		
		commands.add(new String[] { "conf t", "ENTER" });
		commands.add(new String[] { "interface serial0/0/0", "ENTER" });
		// Each interface is placed directly into OSPF process 10, area 0, with no network
		// statement.
		commands.add(new String[] { "ip ospf 10 area 0", "ENTER" });
		commands.add(new String[] { "interface gigabitethernet0/0", "ENTER" });
		commands.add(new String[] { "ip ospf 10 area 0", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		
		// The neighbor table is captured after both interfaces join area 0.
		commands.add(new String[] { "show ip ospf neighbor", "ENTER" });
		
		// execute command
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		// logs holds router 0's output followed by router 1's.
		TestLabVO.setLogs(logs.toString());

		TestLabUtils.createFile();

		TestLabUtils.compareCommandOutputs();

		TestLabUtils.testGrading();

	}

}
