/*
 * Drives one scripted terminal session against device 0 of lab_549 and hands the result to shared
 * grading helpers. The static setup stores the lab id on TestLabVO and fetches the controller. The
 * test then loads the lab, selects the device and sends a list of text-and-key pairs. Finally it
 * stores the collected log and runs file creation, output comparison and grading in that order.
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

public class TestLab549 {
	
	private final static String testLabId="lab_549";

	private static TopologyController controler;	
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId("lab_549");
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
		SelectDeviceVO selectDev= new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();
		
		TestLabUtils.loadLab();
		
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface serial0/0/0", "ENTER"});
		commands.add(new String[]{"ip address 192.168.10.45 255.255.255.252", "ENTER"});
		
		commands.add(new String[]{"clock rate 64000", "ENTER"});
		commands.add(new String[]{"no shutdown", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"ping 192.168.10.46", "ENTER"});
		commands.add(new String[]{"show controllers serial0/0/0", "ENTER"});
		
		TestLabUtils.executeCommands(commands,logs);
		// Stored before the three calls below, none of which take arguments.
		TestLabVO.setLogs(logs.toString());		
		
		TestLabUtils.createFile();

		TestLabUtils.compareCommandOutputs();
		
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
