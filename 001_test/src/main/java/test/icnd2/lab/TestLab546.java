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

public class TestLab546 {
	
	private static final String testLabId = "lab_546";
	
	/**
	 * Set in setUpBeforeClass before the test runs, and used here for the single loadDevice call.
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
	public final void testLoadLab() throws InterruptedException {

		SelectDeviceVO selectDev=new SelectDeviceVO();
		
		StringBuffer logs=new StringBuffer();
		
		//load lab
		TestLabUtils.loadLab();
		
		//load router device 0
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		//wait 10 seconds before sending commands
		Thread.sleep(10000);
		
		//execute commands
		ArrayList<String[]> commands=new ArrayList<>();
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		// Route and interface output captured before the change, as a baseline for the repeats
		// after end.
		commands.add(new String[]{"show ip route 172.1.2.0","ENTER"});
		commands.add(new String[]{"show ip ospf interface S0/0/0","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"interface s0/0/0","ENTER"});
		// A fixed ip ospf cost replaces the value OSPF would derive from bandwidth, so 14 is the
		// cost the later show commands capture for this link.
		commands.add(new String[]{"ip ospf cost 14","ENTER"});
		Thread.sleep(4000);
		commands.add(new String[]{"end","ENTER"});
		commands.add(new String[]{"show ip route 172.1.2.0","ENTER"});
		Thread.sleep(4000);
		commands.add(new String[]{"show ip ospf interface s0/0/0","ENTER"});
		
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
