/*
 * Drives one lab run through a scripted console session. setUpBeforeClass stores the lab id and
 * obtains the shared TopologyController. testLoadLab loads the lab and selects three 'p' devices,
 * then three 'r' devices, in turn, sending each its own command batch. It then hands the collected
 * logs on for file creation, output comparison and grading. One SelectDeviceVO, one command list
 * and one StringBuffer are reused for every device, so the list is cleared after each batch and
 * the buffer is read only at the end. The third router's batch changes interface bandwidth,
 * variance and maximum-paths, and shows the route table after each change.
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

public class TestLab530 {

	/**
	 * Lab id handed to TestLabVO.setLabId before any other setup call.
	 */
	private static final String testLabId = "lab_530";
	/**
	 * Static so that setUpBeforeClass can fill it once for the class; it stays null until then,
	 * and testLoadLab calls loadDevice on it.
	 */
	private static TopologyController controler = null;
	

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The id is stored first, then topologyId and getControler run, and the three calls keep
		// this order.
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

	/**
	 * Declares InterruptedException only because of the Thread.sleep between the last two batches.
	 */
	@Test
	public final void testLoadLab() throws InterruptedException {

		// Reused for every device, and each step sets both ID and type before loadDevice, so no
		// field from the previous device carries over.
		SelectDeviceVO selectDev = new SelectDeviceVO();
		// The same buffer goes to every executeCommands call and is read once at the end through
		// toString.
		StringBuffer logs = new StringBuffer();
		
		TestLabUtils.loadLab();		
		
		//SWT
		selectDev.setDevID(0);
		// IDs count from 0 within each type: ID 0 is selected here with type 'p' and again below
		// with type 'r'.
		selectDev.setDevType("p"); 		
		controler.loadDevice(selectDev);
	
		 //Command list
		ArrayList<String[]> commands = new ArrayList<String[]>();
		// Each entry is a two-element array holding the command text and the string "ENTER".
		commands.add(new String[]{"ping 192.168.20.254", "ENTER"});
		commands.add(new String[]{"ping 192.168.30.254", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		// The same list goes to the next device, so without clearing it that device would be sent
		// these pings as well.
		commands.clear();
		
		
		//SWT1
		selectDev.setDevID(1);
		selectDev.setDevType("p"); 		
		controler.loadDevice(selectDev);
		
		//Command list
		commands.add(new String[]{"ping 192.168.10.254", "ENTER"});	
		commands.add(new String[]{"ping 192.168.30.254", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		//SWT2
		selectDev.setDevID(2);
		selectDev.setDevType("p"); 		
		controler.loadDevice(selectDev);
		
		//Command list
		commands.add(new String[]{"ping 192.168.10.254", "ENTER"});		
		commands.add(new String[]{"ping 192.168.20.254", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		//RTA
		selectDev.setDevID(0);
		selectDev.setDevType("r"); 		
		controler.loadDevice(selectDev);
		
		//Command list
		commands.add(new String[]{"", "ENTER"});	
		commands.add(new String[]{"cs", "ENTER"});	
		commands.add(new String[]{"ping 192.168.10.254", "ENTER"});
		commands.add(new String[]{"ping 192.168.20.254", "ENTER"});
		commands.add(new String[]{"ping 192.168.30.254", "ENTER"});
		commands.add(new String[]{"show ip interface brief", "ENTER"});
		commands.add(new String[]{"show ip eigrp interfaces", "ENTER"});
		commands.add(new String[]{"show ip eigrp neighbors", "ENTER"});
		commands.add(new String[]{"show ip route", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		//RTB
		selectDev.setDevID(1);
		selectDev.setDevType("r"); 		
		controler.loadDevice(selectDev);
		
		//Command list
		commands.add(new String[]{"", "ENTER"});	
		commands.add(new String[]{"cs", "ENTER"});	
		commands.add(new String[]{"ping 192.168.10.254", "ENTER"});		
		commands.add(new String[]{"ping 192.168.20.254", "ENTER"});
		commands.add(new String[]{"ping 192.168.30.254", "ENTER"});
		commands.add(new String[]{"show ip interface brief", "ENTER"});
		commands.add(new String[]{"show ip eigrp interfaces", "ENTER"});
		commands.add(new String[]{"show ip eigrp neighbors", "ENTER"});
		commands.add(new String[]{"show ip route", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		//RTC
		selectDev.setDevID(2);
		selectDev.setDevType("r"); 		
		controler.loadDevice(selectDev);
		
		//Command list
		commands.add(new String[]{"", "ENTER"});	
		commands.add(new String[]{"cs", "ENTER"});	
		commands.add(new String[]{"ping 192.168.10.254", "ENTER"});		
		commands.add(new String[]{"ping 192.168.20.254", "ENTER"});
		commands.add(new String[]{"ping 192.168.30.254", "ENTER"});
		commands.add(new String[]{"show ip interface brief", "ENTER"});
		commands.add(new String[]{"show ip eigrp interfaces", "ENTER"});
		commands.add(new String[]{"show ip eigrp neighbors", "ENTER"});
		commands.add(new String[]{"show ip route", "ENTER"});
		commands.add(new String[]{"show ip eigrp topology", "ENTER"});
		commands.add(new String[]{"show interfaces serial0/0/1", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface s0/0/1", "ENTER"});
		// Interface bandwidth is given in kilobits per second, and EIGRP's metric uses the lowest
		// bandwidth along a path, so each change here and on s0/0/0 is followed by show ip route.
		commands.add(new String[]{"bandwidth 45000", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"show ip route", "ENTER"});
		commands.add(new String[]{"show interfaces serial0/0/0", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface s0/0/0", "ENTER"});
		commands.add(new String[]{"bandwidth 20", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"show ip route", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface s0/0/0", "ENTER"});
		commands.add(new String[]{"bandwidth 1180", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"show ip route", "ENTER"});
		commands.add(new String[]{"show ip eigrp topology", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"router eigrp 50", "ENTER"});
		// Variance 2 lets EIGRP install feasible paths whose metric is less than twice the best
		// one, e.g. a best metric of 1000 admits 1999 but not 2000.
		commands.add(new String[]{"variance 2", "ENTER"});
		// The batch is cut here so that the pause below falls between variance 2 and the following
		// show ip route.
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		// Waits 4000 ms. No loadDevice runs between the two batches, so the next batch opens with
		// 'end' to leave the router configuration mode entered above.
		Thread.sleep(4000);
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"show ip route", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"router eigrp 50", "ENTER"});
		// Limits the route table to one path per destination, after variance allowed unequal-cost
		// paths.
		commands.add(new String[]{"maximum-paths 1", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"show ip route", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		// Every executeCommands call has received the buffer by this point; its text is stored
		// before createFile, compareCommandOutputs and testGrading run, in that order.
		TestLabVO.setLogs(logs.toString());
		
		TestLabUtils.createFile();

		TestLabUtils.compareCommandOutputs();
		
		TestLabUtils.testGrading();
			
	}
	
	@After
	public void tearDown() throws Exception {

	}

}
