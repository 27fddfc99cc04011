/*
 * Drives one scripted CLI session for lab_630 and grades it. setUpBeforeClass stores the lab id in
 * TestLabVO and fetches the shared controller. testLoadLab then loads the lab, selects device 0,
 * types the commands and passes the collected log on to file creation, comparison and grading.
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

//test.icnd2.lab.TestLab630
public class TestLab630 {

	private static final String	testLabId	= "lab_630";
	/**
	 * Static so the value fetched once in setUpBeforeClass is still there when JUnit runs
	 * testLoadLab on a fresh instance.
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
		//step:1
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		// Each entry is a command text and the key sent after it; an empty text sends ENTER alone.
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		// The neighbor table is shown before and after the hello-interval change so the log holds
		// both states.
		commands.add(new String[]{"show ipv6 eigrp neighbors", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface gi0/0", "ENTER"});
		commands.add(new String[]{"shutdown", "ENTER"});
		commands.add(new String[]{"ipv6 hello-interval eigrp 10 20", "ENTER"});
		commands.add(new String[]{"no shutdown", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"show ipv6 eigrp neighbors", "ENTER"});
		//execute commands and set logs to VO
		TestLabUtils.executeCommands(commands, logs);
		// The log is stored in TestLabVO before the argument-free createFile, compare and grading
		// calls run.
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
