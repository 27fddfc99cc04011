/*
 * Runs a scripted console session for lab_148 on a single router and passes the transcript to the
 * grading utilities. Setup stores the lab id in TestLabVO before fetching the controller. The test
 * then replaces entry 20 of an extended access list. It shows the access lists both before and
 * after the edit, so the log records the change.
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

public class TestLab148 {

	private static final String testLabId = "lab_148";
	
	private static TopologyController controler;
	
	/**
	 * @throws java.lang.Exception
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		controler = TestLabUtils.getControler();
	}

	/**
	 * @throws java.lang.Exception
	 */
	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	/**
	 * @throws java.lang.Exception
	 */
	@Before
	public void setUp() throws Exception {

	}

	@Test
	public final void testLoadLab() {
		
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();

		TestLabUtils.loadLab();

		// R0
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		ArrayList<String[]> commands =  new ArrayList<String[]>();
		//enter to privilege mode
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		//show access-lists
		commands.add(new String[]{"show access-lists", "ENTER"});
		//enter to configure mode
		commands.add(new String[]{"configure terminal", "ENTER"});
		// Opens the named extended list SerialACLOut for editing, so the sequence-numbered
		// commands that follow act on it.
		commands.add(new String[]{"ip access-list extended SerialACLOut", "ENTER"});
		// The existing entry 20 is removed first so the next command can add a new entry under the
		// same sequence number.
		commands.add(new String[]{"no 20", "ENTER"});
		//enter the extended list entry
		commands.add(new String[]{"20 deny tcp 172.20.40.0 0.0.7.255 172.20.9.128 0.0.0.63 eq 110", "ENTER"});
		//exit to exec
		commands.add(new String[]{"end", "ENTER"});
		//show access-lists
		commands.add(new String[]{"show access-lists", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		// Logs from the whole session are stored once, after the last command, then file creation,
		// grading and output comparison run in that order.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.testGrading();
		TestLabUtils.compareCommandOutputs();
	}

	/**
	 * @throws java.lang.Exception
	 */
	@After
	public void tearDown() throws Exception {
	}

}
