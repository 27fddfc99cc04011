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
 * Test for lab_215 that sets two IPv6 addresses on device 0 and grades the output of show ipv6
 * route.
 */
public class TestLab215 {

	private static final String testLabId = "lab_215"; 
	private static TopologyController controler;


	/**
	 * @throws java.lang.Exception
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId(testLabId);
		// Runs after setLabId so the topology and controller belong to lab_215.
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
	 * Test method for configuring IPv6 addresses on a router.
	 */
	@Test
	public final void testLoadLab() {
		SelectDeviceVO selectDev = new SelectDeviceVO();
		ArrayList<String[]> commands;
		StringBuffer logs = new StringBuffer();

		//load lab file
		TestLabUtils.loadLab();

		//load router
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		// With /64 the first four groups form the prefix. 2001:0DB8:ABCD:1234::/64 and
		// 2001:0DB8:ABCD:4321::/64 differ, so the two interfaces sit on separate networks.
		commands = new ArrayList<String[]>();

		// A bare Enter wakes the console so cs answers the password prompt. Each later entry
		// depends on the mode the one before it left.
		commands.add(new String[] {"", "ENTER"});

		//Enter password
		commands.add(new String[] {"cs", "ENTER"});

		//Enable 
		commands.add(new String[] {"enable", "ENTER"});

		//Enter enable password 
		commands.add(new String[] {"cs", "ENTER"});

		//Enter configure terminal 
		commands.add(new String[]{"configure terminal", "ENTER"});

		//Enter interface
		commands.add(new String[] {"interface Serial0/0/0", "ENTER"});

		//ipv6 address
		commands.add(new String[] {"ipv6 address 2001:0DB8:ABCD:1234:1357:9246:FEDC:0001/64", "ENTER"});
		
		//Enter interface
		commands.add(new String[] {"interface gi0/0", "ENTER"});

		//ipv6 address
		commands.add(new String[] {"ipv6 address 2001:0DB8:ABCD:4321:1357:9246:FEDC:0001/64", "ENTER"});
		
		//end
		commands.add(new String[] {"end", "ENTER"});

		//show ipv6 route
		commands.add(new String[] {"show ipv6 route", "ENTER"});

		//get output
		TestLabUtils.executeCommands(commands, logs);

		//compare the two outputs
		TestLabVO.setLogs(logs.toString());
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
