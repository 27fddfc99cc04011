/*
 * Runs lab_127 as one JUnit test: router 0 gets extended access list 100, which drops UDP and
 * passes other IP traffic, bound inbound on serial 0/0/0, and router 1 then pings and traces
 * 172.16.160.11. Both routers are picked by re-setting one SelectDeviceVO. Their {text, "ENTER"}
 * command lists run through TestLabUtils into one log buffer, which is stored in TestLabVO before
 * file creation; here output comparison runs before grading.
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

public class TestLab127 {
	private static final String testLabId = "lab_127";
	
	private static TopologyController controler;
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// Set before the topology and controller calls.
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
		ArrayList<String[]> commands;
		StringBuffer logs = new StringBuffer();
		
		//Load the test Lab
		TestLabUtils.loadLab();
		
		/** Router 1 **/
		//Log on
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);	
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		//Enter input
		commands.add(new String[]{"configure terminal", "ENTER"});
		/*COMMAND */
		commands.add(new String[]{"access-list 100 deny udp any any", "ENTER"});
		// Entries are checked in order, so UDP hits the deny above first; this permit lets the
		// rest of IP through instead of falling to the implicit deny at the end of the list.
		commands.add(new String[]{"access-list 100 permit ip any any", "ENTER"});
		commands.add(new String[]{"interface serial 0/0/0", "ENTER"});
		// Applies list 100 to packets arriving on serial 0/0/0.
		commands.add(new String[]{"ip access-group 100 in", "ENTER"});
		
		//Run commands
		TestLabUtils.executeCommands(commands, logs);
		
		/** Router 2 **/
		//Log on
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);	
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		//Enter input
		commands.add(new String[]{"ping 172.16.160.11", "ENTER"});
		commands.add(new String[]{"traceroute 172.16.160.11", "ENTER"});
		
		//Run commands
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
