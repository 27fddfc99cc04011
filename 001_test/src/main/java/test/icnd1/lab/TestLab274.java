/*
 * Configures three routers, devices 0, 1 and 2, for lab_274 with the same script shape on each.
 * The script addresses the Gi0/0 LAN and two serial links, brings them up and shows routes and
 * interfaces. It then enables RIP version 2 and shows routes and protocols again. The serial
 * addresses pair up into three /30 links, so the routers form a ring. All output goes into one log
 * buffer, which is stored in TestLabVO and then used by the file, comparison and grading helpers.
 */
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

/**
 * Lab ID : lab_274
 */
public class TestLab274 {

	/**
	 * lab_274
	 */
	private static final String testLabId = "lab_274";
	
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
	public final void testLab() {

		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();
		ArrayList<String[]> commands = null;
		TestLabUtils.loadLab();
		
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();		
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});	
		commands.add(new String[]{"interface Gi0/0","ENTER"});
		commands.add(new String[]{"ip address 172.21.44.201 255.255.255.192","ENTER"});
		commands.add(new String[]{"no shutdown","ENTER"});
		commands.add(new String[]{"interface Serial 0/0/0","ENTER"});
		commands.add(new String[]{"ip address 192.168.1.5 255.255.255.252","ENTER"});
		commands.add(new String[]{"no shutdown","ENTER"});
		commands.add(new String[]{"interface Serial 0/0/1","ENTER"});
		commands.add(new String[]{"ip address 192.168.1.13 255.255.255.252","ENTER"});
		commands.add(new String[]{"no shutdown","ENTER"});
		commands.add(new String[]{"end","ENTER"});
		// Routes and interface states are shown before RIP is configured, so the transcript holds
		// the connected-only table to compare with the one after.
		commands.add(new String[]{"show ip route","ENTER"});
		commands.add(new String[]{"show ip interface brief","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"router rip","ENTER"});
		commands.add(new String[]{"version 2","ENTER"});
		commands.add(new String[]{"network 192.168.1.0","ENTER"});
		commands.add(new String[]{"network 172.21.0.0","ENTER"});
		commands.add(new String[]{"end","ENTER"});
		commands.add(new String[]{"show ip route","ENTER"});
		commands.add(new String[]{"show ip protocols","ENTER"});
		TestLabUtils.executeCommands(commands,logs);
		

		

		// Only the id changes here; the type stays "r" and the same SelectDeviceVO object is
		// reused.
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();		
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});	
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"interface Gi0/0","ENTER"});			
		commands.add(new String[]{"ip address 172.22.88.102 255.255.255.224","ENTER"});
		commands.add(new String[]{"no shutdown","ENTER"});		
		commands.add(new String[]{"interface Serial 0/0/0","ENTER"});
		commands.add(new String[]{"ip address 192.168.1.9 255.255.255.252","ENTER"});
		commands.add(new String[]{"no shutdown","ENTER"});		
		commands.add(new String[]{"interface Serial 0/0/1","ENTER"});
		commands.add(new String[]{"ip address 192.168.1.6 255.255.255.252","ENTER"});
		commands.add(new String[]{"no shutdown","ENTER"});		
		commands.add(new String[]{"end","ENTER"});					
		commands.add(new String[]{"show ip route","ENTER"});		
		commands.add(new String[]{"show ip interface brief","ENTER"});		
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"router rip","ENTER"});	
		commands.add(new String[]{"version 2","ENTER"});					
		commands.add(new String[]{"network 192.168.1.0","ENTER"});
		commands.add(new String[]{"network 172.22.0.0","ENTER"});
		commands.add(new String[]{"end","ENTER"});						
		commands.add(new String[]{"show ip route","ENTER"});
		commands.add(new String[]{"show ip protocols","ENTER"});
		TestLabUtils.executeCommands(commands,logs);		


		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();		
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});	
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"interface Gi0/0","ENTER"});			
		commands.add(new String[]{"ip address 172.23.132.3 255.255.255.240","ENTER"});
		commands.add(new String[]{"no shutdown","ENTER"});				
		commands.add(new String[]{"interface Serial 0/0/0","ENTER"});
		// This serial address closes the ring: .14 pairs with device 0 at .13, and .10 pairs with
		// device 1 at .9.
		commands.add(new String[]{"ip address 192.168.1.14 255.255.255.252","ENTER"});
		commands.add(new String[]{"no shutdown","ENTER"});		
		commands.add(new String[]{"interface Serial 0/0/1","ENTER"});
		commands.add(new String[]{"ip address 192.168.1.10 255.255.255.252","ENTER"});
		commands.add(new String[]{"no shutdown","ENTER"});		
		commands.add(new String[]{"end","ENTER"});					
		commands.add(new String[]{"show ip route","ENTER"});		
		commands.add(new String[]{"show ip interface brief","ENTER"});		
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"router rip","ENTER"});	
		commands.add(new String[]{"version 2","ENTER"});					
		commands.add(new String[]{"network 192.168.1.0","ENTER"});
		commands.add(new String[]{"network 172.23.0.0","ENTER"});
		commands.add(new String[]{"end","ENTER"});						
		commands.add(new String[]{"show ip route","ENTER"});
		commands.add(new String[]{"show ip protocols","ENTER"});
		TestLabUtils.executeCommands(commands,logs);
			
		
		// The buffer now holds all three routers' output in the order device 0, 1, 2.
		TestLabVO.setLogs(logs.toString());
		
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
		
	}
	
	@After
	public void tearDown() throws Exception {

	}

}
