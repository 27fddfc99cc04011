/*
 * Runs lab_129 as one JUnit test: router ID 1 gets access list 100, which blocks web traffic from
 * one subnet to another while permitting all other IP, applied outbound on serial 0/0/1, and the
 * list is then displayed. The {text, "ENTER"} commands go through TestLabUtils into a log buffer,
 * which is stored in TestLabVO before the file, comparison and grading calls.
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

public class TestLab129 {
	private static final String testLabId = "lab_129";
	
	private static TopologyController controler;
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// Set ahead of the topology and controller lookups.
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
		selectDev.setDevID(1);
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
		commands.add(new String[]{"access-list 100 deny tcp 172.16.250.64 0.0.0.63 172.16.48.0 0.0.7.255 eq 80", "ENTER"});
		commands.add(new String[]{"access-list 100 permit ip any any", "ENTER"});

		commands.add(new String[]{"interface serial 0/0/1", "ENTER"});
		// out filters packets leaving through serial 0/0/1.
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
