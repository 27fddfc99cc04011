/*
 * Runs a two-device CLI session for lab_203 under JUnit. Class setup stores the lab id in
 * TestLabVO and fetches the controller. The test loads the lab and runs a command batch on device
 * 0 of type "r", then on device 0 of type "p". The combined log is saved in TestLabVO before file
 * creation, output comparison and grading.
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

public class Testlab203 {
	private static final String testLabId="lab_203";
	/**
	 * Static and filled in setUpBeforeClass, so it stays null until that method has run.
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
	public final void testLab() {
		SelectDeviceVO selectDev = new SelectDeviceVO();
		// The same buffer is handed to both command batches, so the stored log covers both devices
		// in sequence.
		StringBuffer logs = new StringBuffer();
		
		TestLabUtils.loadLab();
		
		//公共
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		ArrayList<String[]> commands = new ArrayList<String[]>();
		
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});		
		commands.add(new String[]{"show ipv6 interface brief","ENTER"});
	
		TestLabUtils.executeCommands(commands, logs);
		
		// The one SelectDeviceVO object is reused, so both its id and type are set again before
		// the second device is loaded.
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		// This is a new list, so only ipconfig/all reaches the second device.
		commands = new ArrayList<String[]>();
		
		commands.add(new String[]{"ipconfig/all","ENTER"});
	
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
