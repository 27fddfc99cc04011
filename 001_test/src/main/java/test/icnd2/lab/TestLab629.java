/*
 * Configures device 0 by enabling interface gi0/2, setting a VTP password and creating VLAN 3. It
 * then reads VTP and VLAN state on devices 0 and 2 and checks and grades the result.
 * setUpBeforeClass stores the lab id, calls topologyId and caches the controller. One
 * SelectDeviceVO and one command list are reused for both switches, and the list is cleared
 * between them. Output accumulates in one log buffer, which is stored before the file, comparison
 * and grading calls.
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

public class TestLab629 {
	
	private static final String testLabId = "lab_629";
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
	public final void testLoadLab() {
		SelectDeviceVO selectDev = new SelectDeviceVO();		
		ArrayList<String[]> commands;
		StringBuffer logs = new StringBuffer();
		
		TestLabUtils.loadLab();
	
		commands = new ArrayList<String[]>();
	
		// Select first switch
		selectDev.setDevID(0);
		selectDev.setDevType("s");
	
		controler.loadDevice(selectDev);
		
		commands.add((new String[]{"", "ENTER"}));
		commands.add((new String[]{"cs", "ENTER"}));
		commands.add((new String[]{"enable", "ENTER"}));
		commands.add((new String[]{"cs", "ENTER"}));
		commands.add((new String[]{"configure terminal", "ENTER"}));
		// Enters interface gi0/2 so that the next line, no shutdown, enables it.
		commands.add((new String[]{"interface gi0/2", "ENTER"}));
		commands.add((new String[]{"no shutdown", "ENTER"}));
		// Sets a VTP password on device 0 only. Device 2's show vtp status is captured afterwards
		// in the second batch.
		commands.add((new String[]{"vtp password 4321", "ENTER"}));
		commands.add((new String[]{"vlan 3", "ENTER"}));
		commands.add((new String[]{"end", "ENTER"}));
		
		// The three show commands run after end, so they reflect gi0/2, the VTP password and VLAN
		// 3 as configured above.
		commands.add((new String[]{"show vlan brief", "ENTER"}));
		commands.add((new String[]{"show interface trunk", "ENTER"}));
		commands.add((new String[]{"show vtp status", "ENTER"}));
		TestLabUtils.executeCommands(commands,logs);		
		// Emptied so device 2 receives only its own commands.
		commands.clear();
		
		
		// Select second switch 
		selectDev.setDevID(2);
		selectDev.setDevType("s");
	
		controler.loadDevice(selectDev);
	
		commands.add((new String[]{"", "ENTER"}));
		commands.add((new String[]{"cs", "ENTER"}));
		commands.add((new String[]{"enable", "ENTER"}));
		commands.add((new String[]{"cs", "ENTER"}));
		// Device 2 is only read: its VTP status and VLAN list are captured after device 0's
		// changes.
		commands.add((new String[]{"show vtp status", "ENTER"}));
		commands.add((new String[]{"show vlan brief", "ENTER"}));
		
		TestLabUtils.executeCommands(commands,logs);
		
		//Print log with device commands
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();

		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();		
		
	}

	@After
	public void tearDown() throws Exception {
	}

}
