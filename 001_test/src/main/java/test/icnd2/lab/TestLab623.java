/*
 * Scripts a session over devices 2, 0, 1 and 2 again, all of type "s". VLAN 5 is created on device
 * 0, and the VLAN lists of the other devices are then read. setUpBeforeClass sets the lab id,
 * calls topologyId and caches the controller. The test reuses one SelectDeviceVO and one command
 * list, loading each device before sending its batch. All output goes into a single shared buffer.
 * The buffer is stored, written to a file, compared and graded only after the final batch.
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

public class TestLab623 {
	
	private static final String testLabId = "lab_623";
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
		// Shared by all four batches; its final text is what is stored and graded.
		StringBuffer logs = new StringBuffer();
		
		TestLabUtils.loadLab();
		
		selectDev.setDevID(2);
		selectDev.setDevType("s");
	
		controler.loadDevice(selectDev);
	
		//first section   
		commands = new ArrayList<String[]>();
		commands.add((new String[]{"", "ENTER"}));
		commands.add((new String[]{"cs", "ENTER"}));
		commands.add((new String[]{"enable", "ENTER"}));
		commands.add((new String[]{"cs", "ENTER"}));
		commands.add((new String[]{"show vtp status", "ENTER"}));
		// Device 2's VLAN list is captured here before VLAN 5 exists, and again in the final
		// section after device 0 has created it.
		commands.add((new String[]{"show vlan brief", "ENTER"}));
		TestLabUtils.executeCommands(commands,logs);
		// Emptied so the device 0 batch does not repeat these commands.
		commands.clear();
		
		//second section
		selectDev.setDevID(0);
		selectDev.setDevType("s");
		
		controler.loadDevice(selectDev);
		commands.add((new String[]{"", "ENTER"}));
		commands.add((new String[]{"cs", "ENTER"}));
		commands.add((new String[]{"enable", "ENTER"}));
		commands.add((new String[]{"cs", "ENTER"}));
		commands.add((new String[]{"show vtp status", "ENTER"}));
		commands.add((new String[]{"show interface trunk", "ENTER"}));
		commands.add((new String[]{"configure terminal", "ENTER"}));
		// VLAN 5 is created only on device 0. The later show vlan brief runs on devices 1 and 2
		// record what those switches list afterwards.
		commands.add((new String[]{"vlan 5", "ENTER"}));
		commands.add((new String[]{"end", "ENTER"}));
		TestLabUtils.executeCommands(commands,logs);		
		commands.clear();
		
		//third section
		selectDev.setDevID(1);
		selectDev.setDevType("s");
		
		controler.loadDevice(selectDev);
		commands.add((new String[]{"", "ENTER"}));
		commands.add((new String[]{"cs", "ENTER"}));
		commands.add((new String[]{"enable", "ENTER"}));
		commands.add((new String[]{"cs", "ENTER"}));
		commands.add((new String[]{"show vlan brief", "ENTER"}));
		TestLabUtils.executeCommands(commands,logs);
		commands.clear();
		
		//final section
		selectDev.setDevID(2);
		selectDev.setDevType("s");
		
		controler.loadDevice(selectDev);
		// The only command here, because device 2 already went through the empty-line, "cs" and
		// enable sequence in the first section and never entered configuration mode.
		commands.add((new String[]{"show vlan brief", "ENTER"}));
		TestLabUtils.executeCommands(commands,logs);
		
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
