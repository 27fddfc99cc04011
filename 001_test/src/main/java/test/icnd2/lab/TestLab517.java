/*
 * Scripts lab_517 with the same setup as the other lab tests: the lab ID goes into TestLabVO, then
 * topologyId runs and the shared controller is obtained. The test changes an interface address on
 * device 2 and moves a network statement between OSPF areas on device 3. After each change it
 * sends pings from the device of type p with the same ID. All output is collected in one buffer,
 * which is stored before file creation, output comparison and grading.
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

public class TestLab517 {

    private static final String testLabId = "lab_517";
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

	/**
	 * InterruptedException is declared only because of the two Thread.sleep calls in this method.
	 */
	@Test
	public final void testLoadLab() throws InterruptedException {
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();
		
		TestLabUtils.loadLab();
		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		 
		ArrayList<String[]> commands = new ArrayList<String[]>();				
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"show ip route", "ENTER"});				
		commands.add(new String[]{"show ip ospf neighbor", "ENTER"});		
		commands.add(new String[]{"show ip ospf interface brief", "ENTER"});		
		commands.add(new String[]{"show ip ospf interface gi0/0", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});				
		commands.add(new String[]{"interface Gigabitethernet0/0", "ENTER"});
		commands.add(new String[]{"ip address 10.123.123.3 255.255.254.0", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"show ip route", "ENTER"});				
		commands.add(new String[]{"show ip ospf neighbor", "ENTER"});		
		TestLabUtils.executeCommands(commands, logs);
		
		commands.clear();		
		selectDev.setDevID(2);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		// Waits five seconds after selecting device 2 of type p and before its pings are sent; the
		// later pause comes before loadDevice instead.
		Thread.sleep(5000);	
		commands.add(new String[]{"ping 10.2.2.12", "ENTER"});
		commands.add(new String[]{"ping 10.1.1.11", "ENTER"});
		commands.add(new String[]{"ping 10.4.4.14", "ENTER"});	
		TestLabUtils.executeCommands(commands, logs);		
						
		commands.clear();
		selectDev.setDevID(3);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
			 
		commands.add(new String[]{"", "ENTER"});	
		commands.add(new String[]{"cs", "ENTER"});		
		commands.add(new String[]{"show ip ospf interface brief", "ENTER"});		
		commands.add(new String[]{"show ip protocols", "ENTER"});	
		commands.add(new String[]{"enable", "ENTER"});	
		commands.add(new String[]{"cs", "ENTER"});	
		commands.add(new String[]{"configure terminal", "ENTER"});			
		commands.add(new String[]{"router ospf 10", "ENTER"});
		commands.add(new String[]{"no network 10.123.122.0 0.0.0.255 area 1", "ENTER"});
		commands.add(new String[]{"network 10.123.122.0 0.0.0.255 area 0", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});		
		commands.add(new String[]{"show ip ospf neighbor", "ENTER"});		
		TestLabUtils.executeCommands(commands, logs);
		
		commands.clear();		
		// Pauses five seconds after the OSPF change and its neighbor display, before device 3 of
		// type p is selected and pings.
		Thread.sleep(5000);			
		selectDev.setDevID(3);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands.add(new String[]{"ping 10.2.2.12", "ENTER"});		
		commands.add(new String[]{"ping 10.1.1.11", "ENTER"});	
		commands.add(new String[]{"ping 10.3.3.13", "ENTER"});		
		TestLabUtils.executeCommands(commands, logs);
		
		TestLabVO.setLogs(logs.toString());
		
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}
	
	@After
	public void tearDown() throws Exception {
	}

}
