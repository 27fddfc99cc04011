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

public class TestLab548 {
	
	private static final String testLabId = "lab_548";
	/**
	 * Assigned in setUpBeforeClass and used for the single loadDevice call.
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
		
		
		//execute commands
		ArrayList<String[]> commands=new ArrayList<>();
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		// Route and interface output captured before the change, giving the cost that the final
		// show command is set against.
		commands.add(new String[]{"show ip route 172.16.48.0","ENTER"});
		commands.add(new String[]{"show interfaces s0/0/0","ENTER"});
		commands.add(new String[]{"show ip ospf interface s0/0/0","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"router ospf 10","ENTER"});
		// The reference is in Mbps, and OSPF cost is the reference divided by interface bandwidth.
		// Going from the default 100 to 1000 makes derived costs ten times larger, so a 1544 kbps
		// link goes from 64 to 647.
		commands.add(new String[]{"auto-cost reference-bandwidth 1000","ENTER"});
		commands.add(new String[]{"end","ENTER"});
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
