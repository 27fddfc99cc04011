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

public class TestLab547 {
	
	private static final String testLabId = "lab_547";
	
	/**
	 * Filled once by setUpBeforeClass and shared by every test in the class.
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
		// These three reads record route and cost before the bandwidth change, for comparison with
		// the repeats after end.
		commands.add(new String[]{"show ip route 192.186.1.16","ENTER"});
		commands.add(new String[]{"show interfaces s0/0/0","ENTER"});
		commands.add(new String[]{"show ip ospf interface s0/0/0","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"interface s0/0/0","ENTER"});
		// Bandwidth is given in kbps. OSPF divides its reference by it, so with the default 100
		// Mbps reference, 100000 / 64 gives a cost of 1562.
		commands.add(new String[]{"bandwidth 64","ENTER"});
		commands.add(new String[]{"end","ENTER"});
		commands.add(new String[]{"show ip ospf interface s0/0/0","ENTER"});
		commands.add(new String[]{"show ip route 192.186.1.16","ENTER"});
		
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
