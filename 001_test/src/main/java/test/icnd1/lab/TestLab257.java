/*
 * Runs an NTP check for lab_257 on two devices of type "r". Device 2 only shows its NTP status and
 * associations. Device 0 is then given an NTP server and an NTP peer and shows the same two views.
 * Each device load is followed by a 4000 ms pause, and device 2 gets a second pause before its
 * list is built. All steps sit in one try block because Thread.sleep throws the checked
 * InterruptedException, which testLab does not declare.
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

public class TestLab257 {

	private static final String testLabId="lab_257";
	private static TopologyController controler;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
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
		 try {	
		
		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		// With the second sleep two lines below, 8 seconds pass between loading device 2 and its
		// first command; device 0 gets a single 4000 ms pause.
		Thread.sleep(4000);
		ArrayList<String[]> commands = new ArrayList<String[]>();
		Thread.sleep(4000);
		commands.add(new String[] {"","ENTER"});
		commands.add(new String[] {"cs","ENTER"});
		commands.add(new String[] {"enable","ENTER"});
		commands.add(new String[] {"cs","ENTER"});
		commands.add(new String[] {"show ntp status","ENTER"});
		commands.add(new String[] {"show ntp associations","ENTER"});
		TestLabUtils.executeCommands(commands,logs);
		
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		Thread.sleep(4000);
		commands = new ArrayList<String[]>();
		
		commands.add(new String[] {"","ENTER"});
		commands.add(new String[] {"cs","ENTER"});
		commands.add(new String[] {"enable","ENTER"});
		commands.add(new String[] {"cs","ENTER"});
		commands.add(new String[] {"configure terminal","ENTER"});
		// The server and peer lines both go in before "end", so the show commands that follow run
		// after both are configured.
		commands.add(new String[] {"ntp server 10.100.100.1","ENTER"});
		commands.add(new String[] {"ntp peer 10.10.30.2","ENTER"});
		commands.add(new String[] {"end","ENTER"});		
		commands.add(new String[] {"show ntp status","ENTER"});
		commands.add(new String[] {"show ntp associations","ENTER"});
		TestLabUtils.executeCommands(commands,logs);
		
		// Reached only if no sleep or call above threw; otherwise no logs are stored, written or
		// graded.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();    
		TestLabUtils.testGrading();
		 } catch (Exception e) {
			// Rethrown unchecked so JUnit fails the test and reports the original exception as the
			// cause.
			throw new RuntimeException(e);
	            
	        }
	}
	
	@After
	public void tearDown() throws Exception {
	}

}
