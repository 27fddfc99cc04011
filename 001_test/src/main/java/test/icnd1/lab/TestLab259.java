/*
 * Configures a trunk and an 802.1Q subinterface for lab_259, then tests reachability from a device
 * of type "p". Device 1 of type "s" has f0/10 set to trunk mode. Device 0 of type "r" gets an
 * address on GigabitEthernet0/0 and on subinterface .56, tagged for VLAN 56. Device 2 of type "p"
 * then pings and traces 10.26.75.126. The ping runs only after the trunk and subinterface commands
 * have been sent, and all output goes into one logs buffer that is stored and graded at the end.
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

public class TestLab259 {

	private static final String testLabId="lab_259";
	private static TopologyController controler;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		controler =TestLabUtils.getControler();
		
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
	 StringBuffer logs= new StringBuffer();
	 TestLabUtils.loadLab();
	
	selectDev.setDevID(1);
	selectDev.setDevType("s");
	controler.loadDevice(selectDev);
	ArrayList<String[]> commands = new ArrayList<String[]>();
	
	commands.add(new String[] {"","ENTER"});
	commands.add(new String[] {"cs","ENTER"});
	commands.add(new String[] {"en","ENTER"});
	commands.add(new String[] {"configure terminal","ENTER"});
	commands.add(new String[] {"interface f0/10","ENTER"});
	// No "end" follows, so this batch ends with the device still in interface configuration mode.
	commands.add(new String[] {"switchport mode trunk","ENTER"});
	TestLabUtils.executeCommands(commands,logs);
	
	selectDev.setDevID(0);
	selectDev.setDevType("r");
	controler.loadDevice(selectDev);
	commands = new ArrayList<String[]>();
	
	commands.add(new String[] {"","ENTER"});
	commands.add(new String[] {"cs","ENTER"});
	commands.add(new String[] {"en","ENTER"});
	commands.add(new String[] {"configure terminal","ENTER"});
	commands.add(new String[] {"interface GigabitEthernet0/0","ENTER"});
	commands.add(new String[] {"ip address 10.15.20.161 255.255.255.224","ENTER"});
	commands.add(new String[] {"interface GigabitEthernet0/0.56","ENTER"});
	// Frames tagged with VLAN 56 are handled by this subinterface; the tag must be set before its
	// address.
	commands.add(new String[] {"encapsulation dot1q 56","ENTER"});
	commands.add(new String[] {"ip address 10.26.75.97 255.255.255.224","ENTER"});
	TestLabUtils.executeCommands(commands,logs);
	
	selectDev.setDevID(2);
	selectDev.setDevType("p");
	controler.loadDevice(selectDev);
	commands = new ArrayList<String[]>();
	
	// Runs after both configuration batches, so the ping and tracert exercise the newly set trunk
	// and subinterface.
	commands.add(new String[] {"ping 10.26.75.126","ENTER"});
	commands.add(new String[] {"tracert 10.26.75.126","ENTER"});
	TestLabUtils.executeCommands(commands,logs);
	
	// Stored after all three batches, so the graded log holds configuration and test output in run
	// order.
	TestLabVO.setLogs(logs.toString());
	TestLabUtils.createFile();
	TestLabUtils.compareCommandOutputs();    
	TestLabUtils.testGrading();
	}
	
	@After
	public void tearDown() throws Exception {
	}

}
