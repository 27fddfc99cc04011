/*
 * Runs the lab_631 scripted session across two devices and grades the combined output. After
 * setUpBeforeClass sets the lab id and the shared controller, testLoadLab types an EIGRP
 * configuration into device 3 between two neighbor listings. It then loads device 0 and shows its
 * running configuration. Both steps write into one logs buffer, which is stored in TestLabVO
 * before file creation, comparison and grading.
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

//test.icnd2.lab.TestLab631
public class TestLab631 {

	private static final String	testLabId	= "lab_631";

	/**
	 * Shared static controller, set once before the test and used to switch devices between steps.
	 */
	private static TopologyController controler;

	/**
	 * @throws java.lang.Exception
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {

		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		controler = TestLabUtils.getControler();
	}

	/**
	 * @throws java.lang.Exception
	 */
	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	/**
	 * @throws java.lang.Exception
	 */
	@Before
	public void setUp() throws Exception {
	}

	@Test
	public final void testLoadLab() {
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();
		TestLabUtils.loadLab();
		ArrayList<String[]> commands = new ArrayList<String[]>();
		// step : 1
		//verify neighbors of R4
		selectDev.setDevID(3);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "show ipv6 eigrp neighbors", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		// The process number 20 here matches the one given on the interface below.
		commands.add(new String[] { "ipv6 router eigrp 20", "ENTER" });
		commands.add(new String[] { "interface GigabitEthernet0/0", "ENTER" });
		commands.add(new String[] { "ipv6 eigrp 20", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show ipv6 eigrp neighbors", "ENTER" });
		//execute commands
		TestLabUtils.executeCommands(commands, logs);
		// The list is reused, so it is emptied here; otherwise the second executeCommands call
		// would type the step 1 commands again on device 0.
		commands.clear();
		// step 2:
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "show running-config", "ENTER" });
		//execute commands and set logs to VO
		TestLabUtils.executeCommands(commands, logs);
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		// compare log with expected file
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

	/**
	 * @throws java.lang.Exception
	 */
	@After
	public void tearDown() throws Exception {
	}
}
