/*
 * Runs lab_157. It loads the lab and sends a tracert from two PCs, appending the output to one
 * buffer. The buffer is saved to TestLabVO before the file and grading steps.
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

public class TestLab157 {
	private static final String testLabId = "lab_157";
	private static TopologyController controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		//Initialize the test case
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
		int devId= 0;
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();
		ArrayList<String[]> commands;
		//Loading the topology
		TestLabUtils.loadLab();
		//pc7
		devId= 0;
		selectDev.setDevID(devId);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);		
		//Commands Set
		commands = new ArrayList<String[]>();
		// Each PC batch sends an empty entry before its tracert. PC indexes 0 and 2 are used, and
		// index 1 is skipped.
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"tracert 192.168.0.18", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		//pc9
		devId= 2;
		selectDev.setDevID(devId);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);		
		//Commands Set
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"tracert 192.168.0.82", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		//Save results
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		//Grading		
		TestLabUtils.testGrading();
		TestLabUtils.compareCommandOutputs();
	}

	@After
	public void tearDown() throws Exception {
	}

}
