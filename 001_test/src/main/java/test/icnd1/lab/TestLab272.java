/*
 * Runs lab_272 on router device 0. After entering privileged mode it turns on RIP debugging, waits
 * 30 seconds, then turns it off. The two executeCommands calls share one log buffer, so their
 * output ends up in one transcript in call order. That transcript is then handed to the file,
 * comparison and grading helpers.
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

/**
 * Lab ID : lab_272
 */
public class TestLab272 {

	/**
	 * lab_272
	 */
	private static final String testLabId = "lab_272";
	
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
	public final void testLab() {

		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();
		ArrayList<String[]> commands = null;
		TestLabUtils.loadLab();
		
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();		
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});		
		commands.add(new String[]{"debug ip rip","ENTER"});
		TestLabUtils.executeCommands(commands,logs);
		
		try {
			// The 30000 ms pause runs after executeCommands has sent "debug ip rip", so it
			// spaces out the two debug commands.
			Thread.sleep(30000);
		} catch (InterruptedException e) {
			// An interrupt is only printed; the test still goes on to send "no debug ip rip" and
			// grade.
			e.printStackTrace();
		}
		
		commands = new ArrayList<String[]>();
		// A fresh list is built so the first batch is not sent again.
		commands.add(new String[]{"no debug ip rip","ENTER"});
		
		TestLabUtils.executeCommands(commands,logs);
		

		
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	
	}
	
	@After
	public void tearDown() throws Exception {

	}

}
