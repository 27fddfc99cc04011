/*
 * Runs lab_664 on router 0. It captures a route lookup for 2001:db8:3:0::1 and show interfaces,
 * then sets delay 5000 on Serial0/0/1. It then captures both outputs again. One log holds the
 * state before and after the change, so the later steps can check how the lookup responds to the
 * delay. The log is stored in TestLabVO, and then the file, comparison and grading steps run in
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

public class TestLab664 {
 	
	private static final String testLabId = "lab_664";
	
	/** 시뮬레이션 컨트롤러 */
	private static TopologyController controler = null;	

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// Lab id is stored first; controler is obtained here for the test to use.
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
		
		// This output, taken before the change, is the baseline for the repeated lookup at the
		// end.
		commands.add(new String[] { "show ipv6 route 2001:db8:3:0::1", "ENTER" });
		commands.add(new String[] { "show interfaces", "ENTER" });
		
		commands.add(new String[] { "conf t", "ENTER" });
		commands.add(new String[] { "interface Serial0/0/1", "ENTER" });
		// delay counts in tens of microseconds, so 5000 gives 50,000 microseconds, that is 50
		// milliseconds, on Serial0/0/1.
		commands.add(new String[] { "delay 5000", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		
		// Both show commands run again after end so that the log holds the state after the change.
		commands.add(new String[] { "show interfaces", "ENTER" });
		commands.add(new String[] { "show ipv6 route 2001:db8:3:0::1 ", "ENTER" });
				
		// execute command
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// logs is stored before createFile, compareCommandOutputs and testGrading, which run in
		// that order.
		TestLabVO.setLogs(logs.toString());

		TestLabUtils.createFile();

		TestLabUtils.compareCommandOutputs();

		TestLabUtils.testGrading();

	}

}
