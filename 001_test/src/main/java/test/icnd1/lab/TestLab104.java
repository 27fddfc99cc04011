/*
 * Drives "r" device 0 through a scripted session of route lookups and traceroutes to several
 * 172.30.x.x addresses, then hands the collected output to TestLabUtils for file creation, output
 * comparison and grading. Class setup records the lab id in TestLabVO before fetching the
 * controller, and the test uses that controller to pick the device before any command is sent.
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

public class TestLab104 {
	private static final String testLabId = "lab_104";
	private static TopologyController controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// Set first so the id is already in TestLabVO when the two TestLabUtils calls below run.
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
	public final void testLab() throws InterruptedException {
		
		SelectDeviceVO selectDev = new SelectDeviceVO();  //create object for device select
		StringBuffer logs = new StringBuffer();

		TestLabUtils.loadLab(); //load lab for controller
		
		//select device
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);	
		// Waits 8000 ms after the device is selected, before the command list is built and sent.
		Thread.sleep(8000);
		ArrayList<String[]> commands = new ArrayList<String[]>();
		// Each entry is {text, "ENTER"}; an empty line goes first, then "cs", "enable", "cs" come
		// before the show and traceroute commands.
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"cs","ENTER"}); 				
		commands.add(new String[] {"enable","ENTER"}); 				
		commands.add(new String[] {"cs","ENTER"}); 				
		commands.add(new String[] {"show cdp neighbors detail","ENTER"}); 				
		commands.add(new String[] {"show ip route","ENTER"}); 				
		commands.add(new String[] {"show ip route 1.1.1.1","ENTER"}); 				
		commands.add(new String[] {"show ip route 172.30.130.1","ENTER"}); 				
		commands.add(new String[] {"traceroute 172.30.130.1","ENTER"}); 				
		commands.add(new String[] {"show ip route 172.30.120.1 ","ENTER"}); 				
		commands.add(new String[] {"traceroute 172.30.120.1","ENTER"}); 				
		commands.add(new String[] {"show ip route 172.30.150.1","ENTER"}); 				
		commands.add(new String[] {"traceroute 172.30.150.1","ENTER"}); 				

		TestLabUtils.executeCommands(commands,logs);
		
		// The buffer that was passed to executeCommands is stored as text before createFile,
		// comparison and grading run in that order.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();

	}

	@After
	public void tearDown() throws Exception {
	}

}
