/*
 * JUnit test that drives a simulated lab. One-time setup records the lab id and fetches the
 * topology controller into a static field. The single test loads the lab, then selects one device
 * at a time and sends it a scripted batch of console commands. Every batch appends its transcript
 * to one log buffer. That buffer is stored with TestLabVO.setLogs only after all three devices
 * have run, and file creation, output comparison and grading follow in that order.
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

public class TestLab67 {
	
	private static final String testLabId = "lab_67";
	private static TopologyController controler = null;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The lab id is recorded first, ahead of the topology and controller lookups.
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
		// One buffer is passed to every executeCommands call, so the transcripts from the PC and
		// both switches end up in a single log.
		StringBuffer logs = new StringBuffer();

		TestLabUtils.loadLab();
		
		//Ping the other hosts from PC 2
		selectDev.setDevID(2);
		selectDev.setDevType("p");
		// The same SelectDeviceVO is reused for each device, so both the id and the type are reset
		// before each loadDevice call.
		controler.loadDevice(selectDev);
		
		ArrayList<String []> commands = new ArrayList<String []>();
		
		commands.add(new String [] {"ping 192.168.100.2","ENTER"});
		commands.add(new String [] {"ping 192.168.100.3","ENTER"});
		commands.add(new String [] {"ping 192.168.100.4","ENTER"});
		
		TestLabUtils.executeCommands(commands,logs);
				
		//display the mac address table from switch 0
		selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		// Starting a new list keeps the PC's ping batch from being sent again to the switch.
		commands = new ArrayList<String []>();
		
		commands.add(new String [] {"","ENTER"});
		commands.add(new String [] {"cs","ENTER"});
		commands.add(new String [] {"enable", "ENTER"});
		commands.add(new String [] {"cs", "ENTER"});
		commands.add(new String [] {"enable", "ENTER"});
		commands.add(new String [] {"show mac address-table dynamic", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		
		//display the mac address table from switch 3
		selectDev.setDevID(3);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String []>();
		
		commands.add(new String [] {"","ENTER"});
		commands.add(new String [] {"cs","ENTER"});
		commands.add(new String [] {"enable", "ENTER"});
		commands.add(new String [] {"cs", "ENTER"});
		commands.add(new String [] {"enable", "ENTER"});
		commands.add(new String [] {"show mac address-table dynamic", "ENTER"});
		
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
