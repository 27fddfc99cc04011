/*
 * Scripts lab_519 as an IPv6 addressing check. On device 0 of type s it enters configuration for
 * interface vlan 1 and assigns 2000::1/64. It then gives four devices of type p the addresses
 * 2000::100 to 2000::103, each /64. Finally it returns to device 0 of type s to ping all four and
 * list its IPv6 neighbors. Every block writes into one buffer, which is stored in TestLabVO before
 * file creation, comparison and grading.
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

public class TestLab519 {

    private static final String testLabId = "lab_519";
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
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();
		
		TestLabUtils.loadLab();
		selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		 
		ArrayList<String[]> commands = new ArrayList<String[]>();				
		commands.add(new String[]{"", "ENTER"});	
		commands.add(new String[]{"cs", "ENTER"});		
		commands.add(new String[]{"enable", "ENTER"});		
		commands.add(new String[]{"cs", "ENTER"});					
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface vlan 1", "ENTER"});
		// Each device of type p below also uses /64, so all five addresses share the prefix
		// 2000::/64.
		commands.add(new String[]{"ipv6 address 2000::1/64", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		// In every later block the list is cleared rather than replaced, so this clear is what
		// stops earlier commands being sent to the next device.
		commands.clear();		
		selectDev.setDevID(2);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands.add(new String[]{"ipv6 address 2000::100/64", "ENTER"});		
		TestLabUtils.executeCommands(commands, logs);
		
		commands.clear();		
		selectDev.setDevID(3);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands.add(new String[]{"ipv6 address 2000::101/64", "ENTER"});		
		TestLabUtils.executeCommands(commands, logs);
		
		commands.clear();		
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands.add(new String[]{"ipv6 address 2000::102/64", "ENTER"});		
		TestLabUtils.executeCommands(commands, logs);
		
		commands.clear();		
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands.add(new String[]{"ipv6 address 2000::103/64", "ENTER"});		
		TestLabUtils.executeCommands(commands, logs);
		
		commands.clear();		
		selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		// The first block stopped inside interface vlan 1 configuration without an end, so end is
		// sent here before the pings.
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"ping 2000::100", "ENTER"});
		commands.add(new String[]{"ping 2000::101", "ENTER"});
		commands.add(new String[]{"ping 2000::102", "ENTER"});
		commands.add(new String[]{"ping 2000::103", "ENTER"});
		commands.add(new String[]{"show ipv6 neighbors", "ENTER"});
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
