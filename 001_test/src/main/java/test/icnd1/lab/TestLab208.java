/*
 * Runs a graded session on the lab_208 topology that turns a switch port into a trunk. Switch 2 is
 * only inspected, to record its trunk state and gi0/1 switchport settings. Switch 0's gi0/2 is
 * shown, set to trunk mode and shown again. Both batches append to one log buffer, which is stored
 * and then passed to file creation, output comparison and grading, in that order.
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

public class TestLab208 {
	private static final String testLabId ="lab_208";
	private static TopologyController controler;
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The lab id is stored before topologyId and getControler are called.
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		controler = TestLabUtils.getControler() ;
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	@Before
	public void setUp() throws Exception {
	}

	@SuppressWarnings("unused")
	@Test
	public final void testLab()
	{
		SelectDeviceVO selectDev = new SelectDeviceVO(); 
		StringBuffer logs = new StringBuffer();
		ArrayList<String[]> commands = null;
		// Loads the lab before any device is selected.
		TestLabUtils.loadLab();
		// Switch 2 is read but not changed; its output gives a baseline for the trunk link.
		selectDev.setDevID(2);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		commands = new  ArrayList<String[]>();
		commands.add(new String[]{"","ENTER"});	
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		// Lists trunking ports on this switch, then the switchport details of gi0/1.
		commands.add(new String[]{"show interfaces trunk","ENTER"});
		commands.add(new String[]{"show interfaces gi0/1 switchport","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		// The same SelectDeviceVO is reused; setting both id and type moves the session to switch
		// 0.
		selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);		
		commands = new  ArrayList<String[]>();
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		// Captures gi0/2's switchport mode before the change so the log shows both states.
		commands.add(new String[]{"show interfaces gi0/2 switchport","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"interface gi0/2","ENTER"});
		// Forces gi0/2 to trunk unconditionally rather than by negotiation.
		commands.add(new String[]{"switchport mode trunk","ENTER"});
		commands.add(new String[]{"end","ENTER"});
		// The trunk list and gi0/2 details are shown again after end so the new trunk appears in
		// the log.
		commands.add(new String[]{"show interfaces trunk","ENTER"});
		commands.add(new String[]{"show interfaces gi0/2 switchport","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		// The log is stored only after both batches, then graded.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}
	@After
	public void tearDown() throws Exception {
	}
}
