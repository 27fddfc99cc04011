/*
 * Lab test for Telnet session handling. From one router it opens two Telnet sessions, lists them
 * and resumes them. It then captures interface listings on a second router and on a switch. Every
 * batch appends to the same log, which is stored and then passed to file creation, output
 * comparison and grading.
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

public class TestLab72 {
	
	private static final String testLabId = "lab_72";
	private static TopologyController controler = null;
	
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
		
		TestLabUtils.loadLab();
			
		//Open and resume Telnet sessions from router 0
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String [] {"","ENTER"});
		commands.add(new String [] {"cs","ENTER"});
		commands.add(new String [] {"enable", "ENTER"});
		commands.add(new String [] {"cs", "ENTER"});
		commands.add(new String [] {"telnet 10.1.2.12", "ENTER"});
		// The second telnet follows the first with no exit or disconnect in between; show sessions
		// then lists whatever sessions are open.
		commands.add(new String [] {"telnet 10.1.3.254", "ENTER"});
		commands.add(new String [] {"show sessions", "ENTER"});
		// resume with no number is sent first, then resume 1 names a session explicitly, so both
		// forms of the command are exercised.
		commands.add(new String [] {"resume", "ENTER"});
		commands.add(new String [] {"resume 1", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);
		
		//issue the show ip interface brief command on router 1
		selectDev.setDevID(1);
		// Id 1 with type "r" selects a different router from the id 0 one used above.
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		commands.add(new String [] {"","ENTER"});
		commands.add(new String [] {"cs","ENTER"});
		commands.add(new String [] {"enable", "ENTER"});
		commands.add(new String [] {"cs", "ENTER"});
		commands.add(new String [] {"show ip interface brief", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
	
		//issue the show interfaces vlan 1 command on switch 1
		selectDev.setDevID(1);
		// Id 1 was used for the router batch too; changing the type to "s" is what moves the
		// controller to the switch.
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		commands.add(new String [] {"","ENTER"});
		commands.add(new String [] {"cs","ENTER"});
		commands.add(new String [] {"enable", "ENTER"});
		commands.add(new String [] {"cs", "ENTER"});
		commands.add(new String [] {"show interfaces vlan 1", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);

		// The combined log of all three batches is stored here, before file creation, comparison
		// and grading run.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}
}
