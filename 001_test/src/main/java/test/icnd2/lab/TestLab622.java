/*
 * Drives a simulated lab session over devices 2, 0, 1 and 2 again, all of type "s", then checks
 * and grades the output. setUpBeforeClass stores the lab id, calls topologyId and keeps the
 * controller in a static field. The test loads the lab and reuses one SelectDeviceVO and one
 * command list, pointing the VO at each device before its batch of commands. Every batch appends
 * to one log buffer. That log is stored and passed on to file creation, comparison and grading
 * only after the final batch.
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

public class TestLab622 {
	
	/**
	 * Set on TestLabVO first in setUpBeforeClass, so it is in place before topologyId and
	 * getControler are called.
	 */
	private static final String testLabId = "lab_622";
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
		// Collects the output of all four batches and is never reset, so the final log holds the
		// sections in the order they ran.
		StringBuffer logs = new StringBuffer();
		
		TestLabUtils.loadLab();
		
		selectDev.setDevID(2);
		selectDev.setDevType("s");
	
		controler.loadDevice(selectDev);
	
		//first section   
		commands = new ArrayList<String[]>();
		// Each entry pairs the command text with "ENTER". The batch opens with an empty line, then
		// "cs", enable and "cs" again, exactly as given.
		commands.add((new String[]{"", "ENTER"}));
		commands.add((new String[]{"cs", "ENTER"}));
		commands.add((new String[]{"enable", "ENTER"}));
		commands.add((new String[]{"cs", "ENTER"}));
		commands.add((new String[]{"show vtp status", "ENTER"}));
		commands.add((new String[]{"configure terminal", "ENTER"}));
		// Device 2 is put in VTP transparent mode before device 0 sets the domain and creates VLAN
		// 2. Device 2's show vtp status is taken again in the last section.
		commands.add((new String[]{"vtp mode transparent", "ENTER"}));
		TestLabUtils.executeCommands(commands,logs);
		// Cleared so the next device receives only its own batch; otherwise the earlier commands
		// would still be in the list passed on.
		commands.clear();
		
		//second section
		selectDev.setDevID(0);
		selectDev.setDevType("s");
		
		controler.loadDevice(selectDev);
		commands.add((new String[]{"", "ENTER"}));
		commands.add((new String[]{"cs", "ENTER"}));
		commands.add((new String[]{"enable", "ENTER"}));
		commands.add((new String[]{"cs", "ENTER"}));
		commands.add((new String[]{"show interface trunk", "ENTER"}));
		commands.add((new String[]{"configure terminal", "ENTER"}));
		commands.add((new String[]{"vtp domain fred", "ENTER"}));
		commands.add((new String[]{"vlan 2", "ENTER"}));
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
		// This batch skips the enable sequence and starts with end, because the first section left
		// device 2 in configuration mode after vtp mode transparent.
		commands.add((new String[]{"end", "ENTER"}));
		commands.add((new String[]{"show vtp status", "ENTER"}));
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
