/*
 * Runs a graded session on the lab_21 topology that resets one switch port's speed and duplex.
 * fa0/3 on switch 0 is shown once from the starting prompt and once more after configuration. In
 * between, privileged mode is entered and speed and duplex on the port are cleared. The single log
 * is then stored and passed to file creation, output comparison and grading.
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

public class TestLab21 {
	private static final String testLabId ="lab_21";
	private static TopologyController controler;
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The lab id is set ahead of the topology and controller lookups.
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
	public final void testLoadLab()
	{
		SelectDeviceVO selectDev = new SelectDeviceVO(); 
		StringBuffer logs = new StringBuffer();
		ArrayList<String[]> commands = null;
		// Loads the lab before the switch is selected.
		TestLabUtils.loadLab();
		selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		commands = new  ArrayList<String[]>();		
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		// This show runs before enable, so it records the port as seen from the starting prompt.
		commands.add(new String[]{"show interface fa0/3","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"interface fa0/3","ENTER"});
		// The no forms remove any fixed speed and duplex on fa0/3, returning both to their
		// defaults.
		commands.add(new String[]{"no speed","ENTER"});
		commands.add(new String[]{"no duplex","ENTER"});
		commands.add(new String[]{"end","ENTER"});
		// The running config is shown before the interface so the log holds both the saved
		// settings and the port's live state.
		commands.add(new String[]{"show run","ENTER"});
		commands.add(new String[]{"show interface fa0/3","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		// The log is stored only after the batch completes.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}
	@After
	public void tearDown() throws Exception {
	}

}
