/*
 * Runs one scripted session on router 0 and grades it. setUpBeforeClass stores the lab id and gets
 * the TopologyController. The test then loads the lab and sends one batch of commands that sets an
 * OSPF router ID, saves the config and reloads. The collected log is stored in TestLabVO before
 * the file, comparison and grading steps run.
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

public class TestLab542 {
	
	private static final String testLabId = "lab_542";
	
	/**
	 * Assigned in setUpBeforeClass, which JUnit runs before the test, so it is set when loadDevice
	 * is called.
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
		
		SelectDeviceVO selectDev=new SelectDeviceVO();

		StringBuffer logs=new StringBuffer();
		
		//load lab
		TestLabUtils.loadLab();
		//load router device 0
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		ArrayList<String[]> commands=new ArrayList<>();
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"show ip interface brief","ENTER"});
		// Taken before any change, this gives a baseline router ID to compare with the one in the
		// final show ip ospf.
		commands.add(new String[]{"show ip ospf","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"router ospf 10","ENTER"});
		commands.add(new String[]{"router-id 172.16.1.1","ENTER"});
		commands.add(new String[]{"end","ENTER"});
		commands.add(new String[]{"copy run start","ENTER"});
		// In OSPF a new router ID normally takes effect only when the process restarts. The config
		// is therefore saved and the device reloaded before the last show ip ospf.
		commands.add(new String[]{"reload","ENTER"});
		commands.add(new String[]{"show ip ospf","ENTER"});

		TestLabUtils.executeCommands(commands, logs);
		
		//set logs
		TestLabVO.setLogs(logs.toString());
	
		//create actual log file
		TestLabUtils.createFile();
		
		//compare command outputs
		TestLabUtils.compareCommandOutputs();
		
		//test grading
		TestLabUtils.testGrading();
		
	}

	@After
	public void tearDown() throws Exception {
	}

}
