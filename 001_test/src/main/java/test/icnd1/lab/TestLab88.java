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

public class TestLab88 {

	private static final String testLabId="lab_88";
	private static TopologyController controler;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The lab id goes into TestLabVO before the argument-free topologyId and getControler
		// calls.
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
        // Each batch gets a new list, so no batch resends another's commands.
        ArrayList<String[]> commands;
        
		TestLabUtils.loadLab();
		
        selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands=new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"show running-config", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"access-list 1 permit 192.168.1.0 0.0.0.255", "ENTER"});
		// Naming interface s0/0/0 instead of a pool means translated sources take that interface's
		// own address, and overload lets them share it by port.
		commands.add(new String[]{"ip nat inside source list 1 interface s0/0/0 overload", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		// Logs the interface whose address the overload rule reuses.
		commands.add(new String[]{"show interfaces s0/0/0", "ENTER"});
		commands.add(new String[]{"show ip nat translations", "ENTER"});
	
		TestLabUtils.executeCommands(commands,logs);

		
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
	    commands=new ArrayList<String[]>();
		commands.add(new String[]{"ping 128.107.10.2", "ENTER"});
		TestLabUtils.executeCommands(commands,logs);

		// A second inside source pings the same target, so the later table can show more than one
		// translation.
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		commands=new ArrayList<String[]>();
		commands.add(new String[]{"ping 128.107.10.2", "ENTER"});
		TestLabUtils.executeCommands(commands,logs);

		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands=new ArrayList<String[]>();
		// Read after both pings, so translations made by their traffic appear in the log.
		commands.add(new String[]{"show ip nat translations", "ENTER"});
		TestLabUtils.executeCommands(commands,logs);
		
		// Set after the final batch, so the stored log covers every session.
		TestLabVO.setLogs(logs.toString());

		TestLabUtils.createFile();
		TestLabUtils.testGrading();
		TestLabUtils.compareCommandOutputs();
	}

	@After
	public void tearDown() throws Exception {
	}

}
