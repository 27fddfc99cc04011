/*
 * Runs a short switch session on lab "lab_24" and hands its output to the shared checks. The lab
 * id is set on the static TestLabVO before TestLabUtils supplies the controller. The test loads
 * the lab, selects device 1 of type "s" and runs the commands into a StringBuffer. It then stores
 * the text and calls createFile, compareCommandOutputs and testGrading.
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

public class TestLab24 {
	
	private static final String testLabId = "lab_24";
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
		StringBuffer logs = new StringBuffer();

		TestLabUtils.loadLab();

		// Unlike the router labs, this selects device 1 with type "s".
		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();
		
		commands.add(new String[]{"", "ENTER"}); commands.add(new String[] {"cs", "ENTER"});
		// Prints interface status before any change, giving a baseline to compare against the
		// second output.
		commands.add(new String[]{"show interfaces status", "ENTER"});	
		commands.add(new String[]{"enable", "ENTER"});commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[] {"interface fa0/1","ENTER"});
		// Set under "interface fa0/1"; the "end" that follows leaves configuration mode so the
		// final show runs from the privileged prompt.
		commands.add(new String[] {"speed 10","ENTER"});
		commands.add(new String[] {"end","ENTER"});
		commands.add(new String[] {"show interfaces status", "ENTER"});	


		TestLabUtils.executeCommands(commands, logs);
		
		TestLabVO.setLogs(logs.toString());
		
		TestLabUtils.createFile();
		
		TestLabUtils.compareCommandOutputs();

        TestLabUtils.testGrading();
		
	}

	@After
	public void tearDown() throws Exception {
	}

}
