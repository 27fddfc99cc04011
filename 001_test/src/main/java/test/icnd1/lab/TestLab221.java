/*
 * Sets IPv6 addresses with a /72 prefix on two interfaces of router 0 and checks the result. Class
 * setup stores the lab id on TestLabVO, then gets the controller from TestLabUtils into a static
 * field. The test loads the lab, selects the router and sends one list of console lines in order.
 * It then stores the log on TestLabVO ahead of the argument-free file, comparison and grading
 * calls.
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

public class TestLab221 {
	
	private final static String testLabId = "lab_221";
	
	/**
	 * Assigned once in setUpBeforeClass and read by the test when it selects the router.
	 */
	private static TopologyController controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId(testLabId);
		
		//initialize controller for test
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
	
		//Setup the initial topology for the lab
		TestLabUtils.loadLab();
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		//Execute the lab
		ArrayList < String[] > commands = new ArrayList<String[]>();
		commands.add(new String[] {"","ENTER"});
		commands.add(new String[] {"cs","ENTER"});
		// In IOS, privileged mode from enable is needed before configure terminal, and the
		// interface and address lines below are accepted only inside configuration mode.
		commands.add(new String[] {"enable","ENTER"});		
		commands.add(new String[] {"cs","ENTER"});
		commands.add(new String[] {"configure terminal","ENTER"});
		commands.add(new String[] {"interface GigabitEthernet 0/0","ENTER"});
		// A /72 prefix is four full 16-bit groups (64 bits) plus the top 8 bits of the fifth
		// group.
		commands.add(new String[] {"ipv6 address 2001:DB8:ABCD:BADE:BDEC:1946:FEDC:4463/72","ENTER"});
		commands.add(new String[] {"interface serial 0/0/0","ENTER"});
		commands.add(new String[] {"ipv6 address 2001:DB8:9264:ABDE:BDCD:2845:FEDC:4573/72","ENTER"});
		commands.add(new String[] {"end","ENTER"});
		// end returns to privileged mode before the route table is shown.
		commands.add(new String[] {"show ipv6 route","ENTER"});

		TestLabUtils.executeCommands(commands,logs);
	

		//validate results
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		
		TestLabUtils.testGrading();
		
	}
	
	@After
	public void tearDown() throws Exception {
	}

}
