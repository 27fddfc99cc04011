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
 * Test for lab_213 that replays one console session on router ID 1 and grades the collected
 * output.
 */
public class TestLab213 {
	
	private static final String testLabId = "lab_213"; 
	private static TopologyController controler;



	/**
	 * @throws java.lang.Exception
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		//set current test lab
		TestLabVO.setLabId(testLabId);
		// Runs after setLabId so the topology and controller are looked up for lab_213, not for a
		// lab set by an earlier class.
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

	/**
	 * Test method for configuring SSH on Cisco router
	 */
	@Test
	public final void testLab() {
		SelectDeviceVO selectDev = new SelectDeviceVO();
		ArrayList<String[]> commands;
		StringBuffer logs = new StringBuffer();

		//load lab file
		TestLabUtils.loadLab();

		//load router
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		// Entries run in order, each in the mode the one before left. ip domain-name must come
		// before the RSA key generation, and the bare Enter after it accepts the default modulus
		// size.
		commands = new ArrayList<String[]>();

		commands.add(new String[] {"", "ENTER"});

		//Enter password
		commands.add(new String[] {"cs", "ENTER"});

		//Enable 
		commands.add(new String[] {"enable", "ENTER"});

		//Enter enable password 
		commands.add(new String[] {"cs", "ENTER"});

		//Enter configure terminal 
		commands.add(new String[]{"configure terminal", "ENTER"});

		//Enter enable secret password
		commands.add(new String[] {"enable secret cs", "ENTER"});

		//Enter ip domain-name 
		commands.add(new String[] {"ip domain-name example.com", "ENTER"});
		
		//Enter crypto key generate rsa
		commands.add(new String[] {"crypto key generate rsa", "ENTER"});
		
		//Enter
		commands.add(new String[] {"", "ENTER"});
		
		//Enter username password fred barney
		commands.add(new String[] {"username fred password barney", "ENTER"});
		
		//enter line vty
		commands.add(new String[] {"line vty 0 4", "ENTER"});
		
		//enter login
		commands.add(new String[] {"login", "ENTER"});
		
		//enter password cs
		commands.add(new String[] {"password cs", "ENTER"});
		
		//enter login local
		commands.add(new String[] {"login local", "ENTER"});

		//get output
		TestLabUtils.executeCommands(commands, logs);

		//compare the two outputs
		TestLabVO.setLogs(logs.toString());
		// Logs are stored first, after every command has run, so the file and comparison see the
		// whole session.
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();

		//pass, fail, flag?
		TestLabUtils.testGrading();
	}

	/**
	 * @throws java.lang.Exception
	 */
	@After
	public void tearDown() throws Exception {
	}

}
