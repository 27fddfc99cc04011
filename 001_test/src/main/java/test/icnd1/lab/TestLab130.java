/*
 * Runs lab_130 as one JUnit test: router 0 gets access list 100 with two permit entries for the
 * FTP ports from one subnet to another, bound outbound on serial 0/0/0, and the lists are then
 * displayed. Commands are {text, "ENTER"} pairs run by TestLabUtils into one log buffer, which is
 * stored in TestLabVO before file creation, output comparison and grading.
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

public class TestLab130 {
	private static final String testLabId = "lab_130";
	
	private static TopologyController controler;
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The lab id is set first, before the topology and controller lookups.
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
		commands.add(new String[]{"access-list 100 permit tcp 172.18.44.0 0.0.3.255 172.18.6.128 0.0.0.127 eq 20", "ENTER"});
		commands.add(new String[]{"access-list 100 permit tcp 172.18.44.0 0.0.3.255 172.18.6.128 0.0.0.127 eq 21", "ENTER"});
		
		commands.add(new String[]{"interface serial 0/0/0", "ENTER"});
		commands.add(new String[]{"ip access-group 100 out", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{" show ip access-lists", "ENTER"});
		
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
