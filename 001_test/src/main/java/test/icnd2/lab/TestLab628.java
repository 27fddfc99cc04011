/*
 * Creates VLAN 3 on device 0 and reads VTP, VLAN and trunk state on it. Device 2 is then read to
 * see what it lists. The output is checked and graded. setUpBeforeClass sets the lab id, calls
 * topologyId and caches the controller. The test reuses one SelectDeviceVO and one command list
 * for both switches and appends both batches to a single log buffer. That log is stored and passed
 * on only after the second batch.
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

public class TestLab628 {
	
	private static final String testLabId = "lab_628";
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
		
		// Load first device
		commands = new ArrayList<String[]>();
		
		selectDev.setDevID(0);
		selectDev.setDevType("s");
	
		controler.loadDevice(selectDev);
		commands.add((new String[]{"", "ENTER"}));
		commands.add((new String[]{"cs", "ENTER"}));
		commands.add((new String[]{"enable", "ENTER"}));
		commands.add((new String[]{"cs", "ENTER"}));
		commands.add((new String[]{"configure terminal", "ENTER"}));
		// VLAN 3 is created only on device 0. Device 2's show vlan brief further down records
		// whether it lists the VLAN too.
		commands.add((new String[]{"vlan 3", "ENTER"}));
		commands.add((new String[]{"end", "ENTER"}));
		// The show commands run after end, so they reflect the new VLAN.
		commands.add((new String[]{"show vtp status", "ENTER"}));
		commands.add((new String[]{"show vlan brief", "ENTER"}));
		commands.add((new String[]{"show interface trunk", "ENTER"}));
		TestLabUtils.executeCommands(commands,logs);		
		// Cleared so device 2's batch does not resend the configuration.
		commands.clear();

		// Load second device
		selectDev.setDevID(2);
		selectDev.setDevType("s");
	
		controler.loadDevice(selectDev);
		commands.add((new String[]{"", "ENTER"}));
		commands.add((new String[]{"cs", "ENTER"}));
		commands.add((new String[]{"enable", "ENTER"}));
		commands.add((new String[]{"cs", "ENTER"}));
		// Device 2 is only inspected; its VTP status and VLAN list are taken after device 0's
		// change.
		commands.add((new String[]{"show vtp status", "ENTER"}));
		commands.add((new String[]{"show vlan brief", "ENTER"}));
		TestLabUtils.executeCommands(commands,logs);
		commands.clear();
		
		
		//Print log with device commands
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
 
		//put here the log file to test
		TestLabUtils.compareCommandOutputs();
		
		//Execute Lab test
		TestLabUtils.testGrading();		
		
	}

	@After
	public void tearDown() throws Exception {
	}

}
