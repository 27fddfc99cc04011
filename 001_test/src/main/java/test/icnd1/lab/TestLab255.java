/*
 * Drives one scripted session on device 0 of type "r" for lab_255, then hands the captured output
 * to TestLabUtils for file creation, output comparison and grading. setUpBeforeClass stores the
 * lab id in TestLabVO and obtains the controller once for the class. testLab loads the lab,
 * selects the device, runs a single command batch and stores the accumulated logs. The batch
 * configures an NTP server, shows NTP status, associations and the clock, then sets a time zone
 * and shows the clock again, so the log holds the clock both before and after the change.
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

public class TestLab255 {

	private static final String testLabId="lab_255";
	private static TopologyController controler;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The lab id goes into TestLabVO before the other setup calls, so it is already in place
		// when they run.
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		controler =TestLabUtils.getControler();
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
		StringBuffer logs= new StringBuffer();
		TestLabUtils.loadLab();

		//r0
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		ArrayList<String[]> commands = new ArrayList<String[]>();
		
		// Each entry pairs a command text with "ENTER"; this first one sends an empty line before
		// "cs" and "enable".
		commands.add(new String[] {"","ENTER"});
		commands.add(new String[] {"cs","ENTER"});
		commands.add(new String[] {"enable","ENTER"});
		commands.add(new String[] {"cs","ENTER"});
		commands.add(new String[] {"configure terminal","ENTER"});
		// Set before "end", so every show command below runs after the server is configured.
		commands.add(new String[] {"ntp server 10.10.10.2","ENTER"});
		commands.add(new String[] {"end","ENTER"});
		commands.add(new String[] {"show ntp status","ENTER"});
		commands.add(new String[] {"show ntp associations","ENTER"});
		commands.add(new String[] {"show clock","ENTER"});
		commands.add(new String[] {"configure terminal","ENTER"});
		// "EST -5" puts local time five hours behind UTC; the two "show clock" commands before and
		// after this line bracket the change.
		commands.add(new String[] {"clock timezone EST -5","ENTER"});
		commands.add(new String[] {"end","ENTER"});
		commands.add(new String[] {"show clock","ENTER"});
		TestLabUtils.executeCommands(commands,logs);
		
		// The buffer passed to executeCommands is what TestLabVO receives, and it must be stored
		// before createFile and the comparison and grading steps.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();    
		TestLabUtils.testGrading();
	}
	
	@After
	public void tearDown() throws Exception {
	}

}
