/*
 * Runs a graded session on the lab_209 topology that makes a switch port negotiate trunking.
 * Switch 2 is inspected first, recording its trunk list and gi0/1 switchport settings. Switch 0's
 * gi0/2 is then shown, set to dynamic desirable and shown again. Both batches append to one log
 * buffer. The buffer is stored once and then passed to file creation, output comparison and
 * grading.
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

public class TestLab209 {
	private static final String testLabId ="lab_209";
	private static TopologyController controler;
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The lab id is set before the topology and controller lookups.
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
		// Loads the lab before any device selection.
		TestLabUtils.loadLab();
		// Switch 2 gets only show commands, giving a baseline for the link before switch 0
		// changes.
		selectDev.setDevID(2);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		commands = new  ArrayList<String[]>();
		// Bare ENTER, then the fixed entries and enable, before any privileged show command.
		commands.add(new String[]{"","ENTER"});	
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"show interfaces trunk","ENTER"});
		commands.add(new String[]{"show interfaces gi0/1 switchport","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		// Reusing the same SelectDeviceVO, both fields are reset to select switch 0.
		selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		commands = new  ArrayList<String[]>();
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		// gi0/2 is shown before configuration so the log holds its mode before and after.
		commands.add(new String[]{"show interfaces gi0/2 switchport","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"interface gi0/2","ENTER"});
		// Dynamic desirable makes gi0/2 actively ask the neighbour to trunk, so the trunk forms
		// only if the other side agrees.
		commands.add(new String[]{"switchport mode dynamic desirable","ENTER"});
		commands.add(new String[]{"end","ENTER"});
		// Trunk list and gi0/2 details after end show whether negotiation produced a trunk.
		commands.add(new String[]{"show interfaces trunk","ENTER"});
		commands.add(new String[]{"show interfaces gi0/2 switchport","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		// The log is stored after both batches, before file creation, comparison and grading.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}
	@After
	public void tearDown() throws Exception {
	}

}
