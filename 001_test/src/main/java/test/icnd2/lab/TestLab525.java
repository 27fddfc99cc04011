/*
 * Runs a short scripted lab on switch 2 that turns on PortFast for interface f0/11 and then shows
 * the spanning-tree state. One batch of console commands goes through executeCommands with a log
 * buffer, and the log is then stored, compared and graded.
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

public class TestLab525 {
	
	private static final String testLabId="lab_525";
	private static TopologyController controler;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		controler=TestLabUtils.getControler();
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	@Before
	public void setUp() throws Exception {
	}


	@Test
	public final void testLoadLab() {
		SelectDeviceVO selectDev =new SelectDeviceVO();
		StringBuffer logs=new StringBuffer();
		TestLabUtils.loadLab();
		selectDev.setDevID(2);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"interface f0/11","ENTER"});
		// Applies only to f0/11, the interface selected on the line above; end returns to
		// privileged mode, so the show that follows needs no do prefix.
		commands.add(new String[]{"spanning-tree portfast","ENTER"});
		commands.add(new String[]{"end","ENTER"});
		commands.add(new String[]{"show spanning-tree","ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		
		
		// The log must be stored before createFile, compareCommandOutputs and testGrading run,
		// since they take no arguments.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();

	}

	@After
	public void tearDown() throws Exception {
	}

}
