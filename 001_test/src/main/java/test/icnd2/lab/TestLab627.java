/*
 * Captures IPv6 routing on router 1, then on router 0 both before and after router 0 joins EIGRP
 * process 10. The log is then checked and graded. setUpBeforeClass stores the lab id, calls
 * topologyId and caches the controller. One SelectDeviceVO and one command list are reused for
 * both routers, and the list is cleared in between. All output goes into one log buffer, which is
 * stored before the file, comparison and grading calls.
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

public class TestLab627 {
	
	private static final String testLabId = "lab_627";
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
		ArrayList<String[]> commands;
		StringBuffer logs = new StringBuffer();
		
		TestLabUtils.loadLab();
		
		// First device
		selectDev.setDevID(1);
		selectDev.setDevType("r");
	
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
	
		commands.add((new String[]{"", "ENTER"}));
		commands.add((new String[]{"cs", "ENTER"}));
		commands.add((new String[]{"enable", "ENTER"}));
		commands.add((new String[]{"cs", "ENTER"}));
		// Router 1's routes and EIGRP interfaces are recorded; no configuration is sent to it.
		commands.add((new String[]{"show ipv6 route", "ENTER"}));
		commands.add((new String[]{"show ipv6 eigrp interfaces", "ENTER"}));
		TestLabUtils.executeCommands(commands,logs);		
		// Cleared so the router 0 batch contains only its own commands.
		commands.clear();
		
		
		// Second Device
		selectDev.setDevID(0);
		selectDev.setDevType("r");
	
		controler.loadDevice(selectDev);
		commands.add((new String[]{"", "ENTER"}));
		commands.add((new String[]{"cs", "ENTER"}));
		commands.add((new String[]{"enable", "ENTER"}));
		commands.add((new String[]{"cs", "ENTER"}));
	
		// Router 0's route table is shown here before configuration and again at the end of the
		// batch, so the log holds both views.
		commands.add((new String[]{"show ipv6 route", "ENTER"}));
		commands.add((new String[]{"show ipv6 eigrp interfaces ", "ENTER"}));
                   
		commands.add((new String[]{"configure terminal", "ENTER"}));
		// Process 10 matches the ipv6 eigrp 10 lines under GigabitEthernet0/0 and serial0/0/0.
		commands.add((new String[]{"ipv6 router eigrp 10", "ENTER"}));
		commands.add((new String[]{"interface GigabitEthernet0/0", "ENTER"}));
		commands.add((new String[]{"ipv6 eigrp 10", "ENTER"}));
		commands.add((new String[]{"interface serial0/0/0", "ENTER"}));
		commands.add((new String[]{"ipv6 eigrp 10", "ENTER"}));
		commands.add((new String[]{"end", "ENTER"}));
		// Runs after end, so this second route table reflects router 0 with both interfaces in
		// process 10.
		commands.add((new String[]{"show ipv6 route", "ENTER"}));

		
		TestLabUtils.executeCommands(commands,logs);
		
		//Print log with device commands
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
 
		//put here the log file to test
		TestLabUtils.compareCommandOutputs();
		
		//Execute Lab test
		TestLabUtils.testGrading();		
		
	}

	@After
	public void tearDown() throws Exception {
	}

}
