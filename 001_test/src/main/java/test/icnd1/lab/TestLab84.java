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

public class TestLab84 {

	private static final String testLabId="lab_84";
	private static TopologyController controler;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The lab id is stored before topologyId and getControler, which take no arguments.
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
        
		TestLabUtils.loadLab();
		
        selectDev.setDevID(0);
		// Id 0 is used here with two different types, so both id and type are set before every
		// loadDevice call.
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		ArrayList<String[]> commands=new ArrayList<String[]>();
		// Baseline ping, taken before any NAT command is entered.
		commands.add(new String[]{"ping 128.107.2.2", "ENTER"});
		
		TestLabUtils.executeCommands(commands,logs);
       
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands=new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"show ip interface brief", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface gi0/0", "ENTER"});
		commands.add(new String[]{"ip nat inside", "ENTER"});
		commands.add(new String[]{"interface s0/0/0", "ENTER"});
		commands.add(new String[]{"ip nat outside", "ENTER"});
		commands.add(new String[]{"ip nat inside source static 10.1.0.2 128.107.1.3", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"show ip nat translations", "ENTER"});
		
		TestLabUtils.executeCommands(commands,logs);
		
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		// A new list, so the router script is not replayed on the "p" device.
		commands=new ArrayList<String[]>();
		// Same target as the baseline, now after the mapping exists, so the log shows the result
		// under both conditions.
		commands.add(new String[]{"ping 128.107.2.2", "ENTER"});
		TestLabUtils.executeCommands(commands,logs);
		
		// Set only after the final ping, so the log covers all three batches.
		TestLabVO.setLogs(logs.toString());
	
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}
	
	@After
	public void tearDown() throws Exception {
	}

}
