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

public class TestLab87 {

	private static final String testLabId="lab_87";
	private static TopologyController controler;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The lab id is stored first, ahead of topologyId and getControler, which take no
		// arguments.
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
        // Reassigned to a new list before each batch, so earlier commands are never repeated.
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
		commands.add(new String[]{"ip nat pool dynamicnatpool 128.107.1.5 128.107.1.10 netmask 255.255.255.0", "ENTER"});
		commands.add(new String[]{"access-list 1 permit 192.168.1.0 0.0.0.255", "ENTER"});
		// overload lets several inside hosts share pool addresses, with port numbers telling their
		// sessions apart.
		commands.add(new String[]{"ip nat inside source list 1 pool dynamicnatpool overload", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"show ip nat translations", "ENTER"});
		
		TestLabUtils.executeCommands(commands,logs);

		
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
	    commands=new ArrayList<String[]>();
		commands.add(new String[]{"ping 128.107.10.2", "ENTER"});
		TestLabUtils.executeCommands(commands,logs);

		// A second inside source pings the same target before the table is read again.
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
		// Read after both pings, so any translations they create appear in the log.
		commands.add(new String[]{"show ip nat translations", "ENTER"});
		TestLabUtils.executeCommands(commands,logs);
		
		// Stored after the last batch, so all four sessions are in the log.
		TestLabVO.setLogs(logs.toString());

		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}


	@After
	public void tearDown() throws Exception {
	}

}
