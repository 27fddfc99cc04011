/*
 * Scripts lab_136, which only reads IPv6 state. Router 0 shows its IPv6 routes and running
 * configuration. Router 1 then shows its IPv6 routes, looks up the route for one address and pings
 * two IPv6 addresses. Both sessions append to one log buffer, which is stored and graded after the
 * second. The lab id and controller are set once in the static class setup.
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

public class TestLab136 {
	
	
	private static final String testLabId = "lab_136";
	private static TopologyController controler;

	/**
	 * Stores the lab id, calls topologyId, then takes the controller.
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		controler = TestLabUtils.getControler();
	}
	
	@AfterClass
	public static void tearDownAfterClass() throws Exception {
		// nothing need to do.
	}

	@Before
	public void setUp() throws Exception {	
		// nothing need to do.
		
		
	}

	@Test
	public final void testLoadLab() {
		SelectDeviceVO selectDev = new SelectDeviceVO();
        StringBuffer logs = new StringBuffer();

        // create a new topology
        TestLabUtils.loadLab();
        // ISP Router Interfaces and Routes Examination
        selectDev.setDevID(0);
        selectDev.setDevType("r");
        controler.loadDevice(selectDev);
        ArrayList<String[]> commands = new ArrayList<String[]>();
        commands.add(new String[] { "", "ENTER" });
        commands.add(new String[] { "cs", "ENTER" });
        commands.add(new String[] { "enable", "ENTER" });
        commands.add(new String[] { "cs", "ENTER" });
        // Both show commands run after enable, in privileged mode, and nothing is configured.
        commands.add(new String[] { "show ipv6 route", "ENTER" });
        commands.add(new String[] { "show run", "ENTER" });
       
        TestLabUtils.executeCommands(commands, logs);
        // examine the IPv6 routes of the second router and ping through them
        selectDev.setDevID(1);
        selectDev.setDevType("r");
        controler.loadDevice(selectDev);
         // A new list is built for router 1, while the log buffer still holds router 0's output.
         commands = new ArrayList<String[]>();
        commands.add(new String[] { "", "ENTER" });
        commands.add(new String[] { "cs", "ENTER" });
        commands.add(new String[] { "enable", "ENTER" });
        commands.add(new String[] { "cs", "ENTER" });
        commands.add(new String[] { "show ipv6 route", "ENTER" });
        // Looks up the route used for 3001:0:172:21::1, the same address pinged two lines below.
        commands.add(new String[] { "show ipv6 route 3001:0:172:21::1", "ENTER" });
        commands.add(new String[] { "ping 2008:0:172:30::1", "ENTER" });
        commands.add(new String[] { "ping 3001:0:172:21::1", "ENTER" });
       
        TestLabUtils.executeCommands(commands, logs);
        
		// Grading runs on the combined output of both routers.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.testGrading();
		TestLabUtils.compareCommandOutputs();		
		

	}

	@After
	public void tearDown() throws Exception {
		
	}
	
	

}
