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

public class TestLab85 {

	private static final String testLabId="lab_85";
	private static TopologyController controler;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The lab id is placed in TestLabVO before the argument-free calls that follow.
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
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		ArrayList<String[]> commands=new ArrayList<String[]>();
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
		// exit leaves interface mode, so the pool, access list and NAT rule are entered at global
		// configuration level.
		commands.add(new String[]{"exit", "ENTER"});
		commands.add(new String[]{"ip nat pool dynamicnatpool 128.107.10.5 128.107.10.10 netmask 255.255.255.0", "ENTER"});
		commands.add(new String[]{"access-list 1 permit 172.16.0.0 0.0.255.255", "ENTER"});
		commands.add(new String[]{"ip nat inside source list 1 pool dynamicnatpool", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		// Shown before either ping, so this table reflects configuration alone.
		commands.add(new String[]{"show ip nat translations", "ENTER"});
		TestLabUtils.executeCommands(commands,logs);

		
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
	    // A fresh list, so the router script is not sent to the "p" device.
	    commands=new ArrayList<String[]>();
		commands.add(new String[]{"ping 128.107.1.2", "ENTER"});
		TestLabUtils.executeCommands(commands,logs);

		// The second device pings the same target, adding a second source to the log.
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		commands=new ArrayList<String[]>();
		commands.add(new String[]{"ping 128.107.1.2", "ENTER"});
		TestLabUtils.executeCommands(commands,logs);

		// Stored after the last ping, so the log contains all three batches.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}
	
	@After
	public void tearDown() throws Exception {
	}

}
