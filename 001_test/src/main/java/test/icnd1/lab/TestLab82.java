/*
 * Runs lab_82 as a JUnit test. Class setup stores the lab id in TestLabVO and obtains a
 * TopologyController. The test then loads the lab and selects device 0 and then device 1, both of
 * type "r", sending each an IPv6 configuration script. Output from both batches is appended to one
 * StringBuffer, which is stored through TestLabVO.setLogs before createFile, compareCommandOutputs
 * and testGrading run in that order. The serial addresses 2001:C15C:0:1::1/64 and
 * 2001:C15C:0:1::2/64 share one /64, which is the link the ping from device 1 uses.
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

public class TestLab82 {

	private static final String testLabId="lab_82";
	private static TopologyController controler;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The lab id is stored before topologyId and getControler run, and neither of those calls
		// takes an argument.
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
	
        SelectDeviceVO selectDev=new SelectDeviceVO();
        
        // One buffer collects output from both devices, so the final log keeps the order in which
        // the commands ran.
        StringBuffer logs=new StringBuffer();  
        
		TestLabUtils.loadLab();
		
        // The same SelectDeviceVO is reused, so both id and type are set before each loadDevice
        // call.
        selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		ArrayList<String[]> commands=new ArrayList<String[]>();
		// Each entry pairs command text with "ENTER". The blank first entry sends ENTER alone
		// before the script starts.
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"ipv6 unicast-routing", "ENTER"});
		commands.add(new String[]{"interface serial 0/0/0", "ENTER"});
		commands.add(new String[]{"ipv6 address 2001:C15C:0:1::1/64", "ENTER"});
		commands.add(new String[]{"no shutdown", "ENTER"});
		commands.add(new String[]{"interface GigabitEthernet 0/0", "ENTER"});
		// With eui-64 only the /64 prefix is written and the lower 64 bits come from the interface
		// identifier, so the full address appears only in the show output.
		commands.add(new String[]{"ipv6 address 2001:C15C:0:2::/64 eui-64", "ENTER"});
		commands.add(new String[]{"no shutdown", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"show ipv6 route", "ENTER"});
		commands.add(new String[]{"show ipv6 interface ", "ENTER"});
		TestLabUtils.executeCommands(commands,logs);
		
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		// A new list is created so that device 0's commands are not sent again with device 1's.
		commands=new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"ipv6 unicast-routing", "ENTER"});
		commands.add(new String[]{"interface serial 0/0/1", "ENTER"});
		commands.add(new String[]{"ipv6 address 2001:C15C:0:1::2/64", "ENTER"});
		commands.add(new String[]{"no shutdown", "ENTER"});
		commands.add(new String[]{"interface GigabitEthernet 0/0", "ENTER"});
		commands.add(new String[]{"ipv6 address 2001:C15C:0:3::/64 eui-64", "ENTER"});
		commands.add(new String[]{"no shutdown", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		// Targets device 0's serial address, which is on the same 2001:C15C:0:1::/64 link as
		// device 1's serial 0/0/1.
		commands.add(new String[]{"ping ipv6 2001:C15C:0:1::1", "ENTER"});
		commands.add(new String[]{"show ipv6 route", "ENTER"});
		commands.add(new String[]{"show ipv6 interface ", "ENTER"});
		TestLabUtils.executeCommands(commands,logs);
     
		// Stored only after the last batch, so the log holds output from both devices.
		TestLabVO.setLogs(logs.toString());

		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}
	
	@After
	public void tearDown() throws Exception {
	}

}
