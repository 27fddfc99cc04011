/*
 * Runs lab_145 as a JUnit 4 test. It loads the lab, selects device 0 and builds a command list,
 * with a 1000 ms pause partway through building it. All commands are sent by a single
 * executeCommands call. The log text is then set on TestLabVO before file writing, grading and
 * output comparison.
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

public class TestLab145 {
	private static final String testLabId = "lab_145";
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
		StringBuffer logs = new StringBuffer();

		TestLabUtils.loadLab();

		// Device 0 is selected right after loading, with no pause between.
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();
		// Each pair is the text to type and the key sent after it.
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "show cdp neighbors detail", "ENTER" });
		
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		commands.add(new String[] { "show ip route", "ENTER" });
		commands.add(new String[] { "show ip route 10.7.101.1", "ENTER" });
		commands.add(new String[] { "traceroute 10.7.101.1", "ENTER" });
		commands.add(new String[] { "show ip route 10.7.151.1", "ENTER" });
		commands.add(new String[] { "traceroute 10.7.151.1", "ENTER" });
		commands.add(new String[] { "show ip route 10.7.201.1", "ENTER" });
		commands.add(new String[] { "traceroute 10.7.201.1", "ENTER" });
		// The buffer is filled here and read back with toString just below.
		TestLabUtils.executeCommands(commands, logs);

		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.testGrading();
		TestLabUtils.compareCommandOutputs();
	}

	@After
	public void tearDown() throws Exception {
	}
	

}
