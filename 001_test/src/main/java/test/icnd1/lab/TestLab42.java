/*
 * Enters three address and mask pairs on interface gi0/0 of device 0 of type r for lab_42 and
 * captures the responses. The class setup records the lab id and obtains the controller once. The
 * test stores the session output in TestLabVO, then creates the file, compares the outputs and
 * grades.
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

public class TestLab42 {
	
	private static final String testLabId = "lab_42";
	/**
	 * Static, assigned in class setup and used by the single loadDevice call.
	 */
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
		
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface gi0/0", "ENTER"});
		commands.add(new String[]{"ip address 10.9.1.1 255.254.0.0", "ENTER"});
		commands.add(new String[]{"ip address 10.9.1.1 255.255.128.0", "ENTER"});
		commands.add(new String[]{"ip address 10.9.127.127 255.255.128.0", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
        // The logs are stored before createFile, compareCommandOutputs and testGrading run in that
        // order.
        TestLabVO.setLogs(logs.toString());
        
        TestLabUtils.createFile();
        TestLabUtils.compareCommandOutputs();
        TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
