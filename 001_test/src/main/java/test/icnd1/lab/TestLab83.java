/*
 * Runs lab_83 as a JUnit test. After class setup records the lab id and fetches the
 * TopologyController, two devices of type "r" receive IPv6 scripts, and their output accumulates
 * in one StringBuffer. Both serial interfaces are given the same prefix, FC00:C15C:0:2::/64, with
 * eui-64, so each end builds its own interface ID and the two addresses differ only in the lower
 * 64 bits. The collected log goes to TestLabVO before createFile, compareCommandOutputs and
 * testGrading run.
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

public class TestLab83 {

	private static final String testLabId="lab_83";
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
	public final void testLab() {
	
        SelectDeviceVO selectDev=new SelectDeviceVO();
       
        // Shared by both device batches, so the output of each batch follows the one before it.
        StringBuffer logs=new StringBuffer();  
        
		TestLabUtils.loadLab();
		
        selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		ArrayList<String[]> commands=new ArrayList<String[]>();
		// Each entry is a command text followed by "ENTER". The blank first entry sends a bare
		// ENTER.
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"ipv6 unicast-routing", "ENTER"});
		commands.add(new String[]{"interface serial 0/0/0", "ENTER"});
		// No host part is written because eui-64 fills the lower 64 bits. This lets the same
		// prefix be entered on both ends of the serial link without producing duplicate addresses.
		commands.add(new String[]{"ipv6 address FC00:C15C:0:2::/64 eui-64", "ENTER"});
		commands.add(new String[]{"no shutdown", "ENTER"});
		commands.add(new String[]{"interface GigabitEthernet 0/0", "ENTER"});
		commands.add(new String[]{"ipv6 address FC00:C15C:0:1::/64 eui-64", "ENTER"});
		commands.add(new String[]{"no shutdown", "ENTER"});
		commands.add(new String[]{"show interfaces", "ENTER"});
		commands.add(new String[]{"show ipv6 interface", "ENTER"});
		TestLabUtils.executeCommands(commands,logs);
		
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		// A fresh list keeps device 0's script from being resent to device 1.
		commands=new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"ipv6 unicast-routing", "ENTER"});
		commands.add(new String[]{"interface serial 0/0/1", "ENTER"});
		commands.add(new String[]{"ipv6 address FC00:C15C:0:2::/64 eui-64", "ENTER"});
		commands.add(new String[]{"no shutdown", "ENTER"});
		commands.add(new String[]{"interface GigabitEthernet 0/0", "ENTER"});
		commands.add(new String[]{"ipv6 address FC00:C15C:0:3::/64 eui-64", "ENTER"});
		commands.add(new String[]{"no shutdown", "ENTER"});
		// This address is in FC00:C15C:0:2::/64, and the FFFE in the middle of its low 64 bits
		// marks an EUI-64 interface ID, the form the serial prefix produces on the far end.
		commands.add(new String[]{"ping FC00:C15C:0:2:213:19FF:FE7B:1101", "ENTER"});
		commands.add(new String[]{"show ipv6 route", "ENTER"});
		commands.add(new String[]{"show ipv6 interface brief", "ENTER"});
		TestLabUtils.executeCommands(commands,logs);
     
		// Set after the final batch, so the stored text covers both routers.
		TestLabVO.setLogs(logs.toString());

		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}
	
	@After
	public void tearDown() throws Exception {
	}

}
