/*
 * Runs one scripted CLI session for lab_99 under JUnit. Class setup stores the lab id in TestLabVO
 * and keeps the TopologyController from TestLabUtils. The test loads the lab, selects device 0 of
 * type "r", changes a console line setting, and sends show commands. It then hands the collected
 * log to TestLabUtils for file creation, output comparison and grading.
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

public class TestLab99 {

	private static final String testLabId="lab_99";
	/**
	 * Static and assigned once in setUpBeforeClass, so it is null if the test runs without that
	 * setup.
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
		
		//公共
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		ArrayList<String[]> commands = new ArrayList<String[]>();
		
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		// The next three lines must stay in this order: the line is entered inside configuration
		// mode, and history size 1 applies to it.
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"line con 0","ENTER"});
		commands.add(new String[]{"history size 1","ENTER"});
		// end is sent before the show commands so that they are not typed inside configuration
		// mode.
		commands.add(new String[]{"end","ENTER"});
		commands.add(new String[]{"show ip route","ENTER"});
		commands.add(new String[]{"show ip route connected","ENTER"});
		// This show history follows the history size 1 setting, so its output reflects that
		// setting.
		commands.add(new String[]{"show history","ENTER"});
	
		TestLabUtils.executeCommands(commands, logs);
		
		//步骤
		TestLabVO.setLogs(logs.toString());
		
		//结果
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		
		//评分测试
		TestLabUtils.testGrading();
	}

	/**
	 * @throws java.lang.Exception
	 */
	@After
	public void tearDown() throws Exception {
	}

}
