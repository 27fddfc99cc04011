/*
 * Sends one batch of commands to device 0 of lab_551 that sets a clock rate and then a bandwidth
 * on serial0/0/0, showing the interface after each change. It then stores the log and runs the
 * shared grading steps. Setup stores the lab id and the controller before the test uses them.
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

public class TestLab551 {
	
	private final static String testLabId="lab_551";

	private static TopologyController controler;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId("lab_551");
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
		// 256000 is in bits per second, and the bandwidth 256 set later is in kilobits, so both
		// describe the same 256 kbit/s rate.
		commands.add(new String[]{"clock rate 256000", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"show controllers serial0/0/0", "ENTER"});
		// Taken after the clock rate but before the bandwidth, so the log has the interface state
		// between the two changes.
		commands.add(new String[]{"show interfaces serial0/0/0", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface serial0/0/0", "ENTER"});
		commands.add(new String[]{"bandwidth 256", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"show interfaces serial0/0/0", "ENTER"});
		
		
		TestLabUtils.executeCommands(commands,logs);
		// Stored before createFile, compareCommandOutputs and testGrading, none of which take
		// arguments.
		TestLabVO.setLogs(logs.toString());
		
		TestLabUtils.createFile();
		
		TestLabUtils.compareCommandOutputs();
		
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
