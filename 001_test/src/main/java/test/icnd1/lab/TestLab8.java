/*
 * Configures one router of lab_8 for IPv6 and OSPFv3 through the topology controller, then grades
 * its console output. After the lab start configuration loads, device 1 is selected, enters
 * configuration mode, enables IPv6 routing and starts OSPF process 10. Two interfaces get
 * addresses and join area 0. The router then shows its IPv6 routes and pings two addresses; the
 * resulting log is stored in TestLabVO before the file, comparison and grading steps.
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

public class TestLab8 {
	private static final String testLabId = "lab_8";

	/**
	 * Static controller assigned once in setUpBeforeClass and used by the test's loadDevice call.
	 */
	private static TopologyController controler;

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
		// Receives the output of the single executeCommands batch; its content becomes the stored
		// log.
		StringBuffer logs = new StringBuffer();
		
		//Load the lab start configurations
		TestLabUtils.loadLab();
		
		//Router #1
		selectDev.setDevID(1);
		// Only device 1 is driven in this lab; any other device keeps whatever loadLab set up.
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"enable", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"configure terminal", "ENTER"});
		// IPv6 unicast routing is enabled before the OSPF process is created and before interfaces
		// join it.
		commands.add(new String[] {"ipv6 unicast-routing", "ENTER"});
 		commands.add(new String[] {"ipv6 router ospf 10", "ENTER"});
 		// OSPFv3 needs a 32-bit router id, written in dotted form like an IPv4 address. Setting it
 		// here keeps it fixed even on a router with no IPv4 address.
 		commands.add(new String[] {"router-id 2.2.2.2", "ENTER"});
		commands.add(new String[] {"interface serial 0/0/1", "ENTER"});
		commands.add(new String[] {"ipv6 address 2008:E0:A1A:30::2/64", "ENTER"});
 		// An ipv6 ospf line binds whichever interface was selected just before it, so each one
 		// must follow its own interface line.
 		commands.add(new String[] {"ipv6 ospf 10 area 0", "ENTER"});
		commands.add(new String[] {"interface GigabitEthernet 0/0", "ENTER"});
		commands.add(new String[] {"ipv6 address 3008:0:B1B:F16::1/64", "ENTER"});
 		commands.add(new String[] {"ipv6 ospf 10 area 0", "ENTER"});
		commands.add(new String[] {"end", "ENTER"});
		commands.add(new String[] {"show ipv6 route", "ENTER"});
		// Same /64 as the serial address ending ::2, so this is the directly connected far end of
		// the link.
		commands.add(new String[] {"ping 2008:E0:A1A:30::1", "ENTER"});
		// This address lies in neither /64 configured here. A reply depends on a route learned
		// over OSPF, which the route listing just above records.
		commands.add(new String[] {"ping 3008:0:F111:A10::1", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);

		
		
		//set logs
		TestLabVO.setLogs(logs.toString());
		
		//create file
		TestLabUtils.createFile();
		
		//compare the commands output with the solution logs file
		TestLabUtils.compareCommandOutputs();
		
		//test grading
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
