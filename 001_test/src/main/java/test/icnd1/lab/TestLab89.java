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

public class TestLab89 {
	private static final String testLabId = "lab_89";
    private static TopologyController controler= null;
    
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
    		SelectDeviceVO selectDev = new SelectDeviceVO();
    		StringBuffer logs=new StringBuffer();

    		TestLabUtils.loadLab();

    		// Device selection uses both id and type: id 1 later means the PC with type p and the
    		// second router with type r.
    		selectDev.setDevID(0);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);

			// Configure NAT Overload on Branch
			ArrayList<String[]> commands = new ArrayList<String[]>();
			commands.add(new String[]{"","ENTER"});
			commands.add(new String[]{"cs","ENTER"});
			commands.add(new String[]{"enable","ENTER"});
			commands.add(new String[]{"cs","ENTER"});		
			commands.add(new String[]{"show running-config","ENTER"});
			commands.add(new String[]{"","ENTER"});	
			commands.add(new String[]{"configure terminal","ENTER"});
			commands.add(new String[]{"ip nat pool dynamicnatpool 128.107.99.10 128.107.99.20 netmask 255.255.255.0","ENTER"});
			commands.add(new String[]{"access-list 1 permit 172.16.0.0 0.0.255.255","ENTER"});
			commands.add(new String[]{"ip nat inside source list 1 pool dynamicnatpool overload","ENTER"});
			commands.add(new String[]{"end","ENTER"});		
			commands.add(new String[]{"show interfaces s0/0/0","ENTER"});
			commands.add(new String[]{"show ip nat translations","ENTER"});					
			TestLabUtils.executeCommands(commands,logs);
			
			//ping HQ (128.107.1.2) from pc
			selectDev.setDevID(1);
			selectDev.setDevType("p");
			controler.loadDevice(selectDev);		
			
			commands = new ArrayList<String[]>();
			commands.add(new String[]{"ping 128.107.1.2","ENTER"});
			TestLabUtils.executeCommands(commands,logs);
			
			//Check routes and add a static route to the NAT pool on the second router
			selectDev.setDevID(1);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);		

			commands = new ArrayList<String[]>();
			commands.add(new String[]{"","ENTER"});
			commands.add(new String[]{"cs","ENTER"});
			commands.add(new String[]{"enable","ENTER"});
			commands.add(new String[]{"cs","ENTER"});
			commands.add(new String[]{"show ip route","ENTER"});
			commands.add(new String[]{"configure terminal","ENTER"});			
			// The /24 route covers the whole pool range .10 to .20, so the pings before and after
			// it can show the effect of routing replies back to translated addresses.
			commands.add(new String[]{"ip route 128.107.99.0 255.255.255.0 128.107.10.1","ENTER"});
			commands.add(new String[]{"end","ENTER"});				
			TestLabUtils.executeCommands(commands,logs);

			//ping HQ (128.107.1.2) from pc
			selectDev.setDevID(1);
			selectDev.setDevType("p");
			controler.loadDevice(selectDev);		
			
			commands = new ArrayList<String[]>();
			commands.add(new String[]{"ping 128.107.1.2","ENTER"});
			TestLabUtils.executeCommands(commands,logs);
			
			TestLabVO.setLogs(logs.toString());
			TestLabUtils.createFile();
			TestLabUtils.compareCommandOutputs();
			TestLabUtils.testGrading();
    }

    @After
    public void tearDown() throws Exception {
    }
}
