/*
 * Runs one scripted CLI session for lab_98 under JUnit. Class setup stores the lab id in TestLabVO
 * and keeps the TopologyController that TestLabUtils returns. The test then loads the lab, selects
 * device 0 of type "r", sends a fixed command list, and passes the gathered log to TestLabUtils
 * for file creation, output comparison and grading.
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

public class TestLab98 {
	
	private static final String testLabId="lab_98";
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
		
		// Each entry pairs the text to type with the key sent after it, and this first entry is an
		// empty line.
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
	
		commands.add(new String[]{"show ip route","ENTER"});
		commands.add(new String[]{"show ip route connected","ENTER"});
		commands.add(new String[]{"show ip route ospf","ENTER"});
		// show history is sent both before and after the history size change, so both listings
		// reach the log.
		commands.add(new String[]{"show history","ENTER"});
		commands.add(new String[]{"terminal history size 2","ENTER"});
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
