/*
 * Scripts a console session on device 0 of type "r" for lab_576 and feeds its log to the shared
 * file, comparison and grading helpers. Two IPv6 pings and a route listing record the starting
 * state. The configuration then turns on IPv6 unicast routing, puts gigabitEthernet 0/0 and serial
 * 0/0/0 into OSPFv3 process 10 area 0, and sets router ID 1.1.1.1. After that the ping to
 * 30BD:A:E0:BABA::1 and the route listing are repeated.
 */
package test.icnd2.lab;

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

public class TestLab576 {

	private static final String testLabId = "lab_576";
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
	public final void testLoadLab() {

		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();

		TestLabUtils.loadLab();

		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();

		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"ping 21EA:0:0:CBA0::2", "ENTER"});
		commands.add(new String[] {"ping 30BD:A:E0:BABA::1", "ENTER"});
		commands.add(new String[] {"show ipv6 route", "ENTER"});
		commands.add(new String[] {"enable", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"configure terminal", "ENTER"});
		commands.add(new String[] {"ipv6 unicast-routing", "ENTER"});
		commands.add(new String[] {"interface gigabitEthernet 0/0", "ENTER"});
		commands.add(new String[] {"ipv6 ospf 10 area 0", "ENTER"});
		// The router ID is set inside the ipv6 router ospf 10 block, and the interface command
		// that follows leaves that block for serial 0/0/0.
		commands.add(new String[] {"ipv6 router ospf 10", "ENTER"});
		commands.add(new String[] {"router-id 1.1.1.1", "ENTER"});
		commands.add(new String[] {"interface serial 0/0/0", "ENTER"});
		commands.add(new String[] {"ipv6 ospf 10 area 0", "ENTER"});
		// Only the second address is pinged again after end; 21EA:0:0:CBA0::2 appears just once in
		// the log.
		commands.add(new String[] {"end", "ENTER"});
		commands.add(new String[] {"ping 30BD:A:E0:BABA::1", "ENTER"});
		commands.add(new String[] {"show ipv6 route", "ENTER"});
		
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
