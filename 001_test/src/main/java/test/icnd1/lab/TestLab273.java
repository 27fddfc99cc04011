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
 * Lab ID : lab_273
 */
public class TestLab273 {

	/**
	 * lab_273
	 */
	private static final String testLabId = "lab_273";
	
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
		commands.add(new String[]{"telnet 172.17.0.2","ENTER"});
		// After the telnet command, the same enable step as above is repeated for the session it
		// opened.
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});			
		commands.add(new String[]{"debug ip rip","ENTER"});
		// terminal monitor follows debug ip rip so debug messages are shown on the telnet session
		// and not only on the console.
		commands.add(new String[]{"terminal monitor","ENTER"});
		TestLabUtils.executeCommands(commands,logs);
		
		try {
			// The 30000 ms wait lets RIP debug output collect after the commands above are sent;
			// an interrupt ends it early and is only printed.
			Thread.sleep(30000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}				
		commands = new ArrayList<String[]>();
		// "no debug all" turns off every debug, not only the RIP one enabled above.
		commands.add(new String[]{"no debug all","ENTER"});

		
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
