/*
 * Runs one console session on device 0 of type "r" for lab_575 and passes the recorded output to
 * the shared grading steps. The session pings two IPv6 addresses and shows the IPv6 route table.
 * It then enables OSPFv3 process 10 in area 0 on two interfaces and repeats one ping and the route
 * listing, so the log holds before and after views. Setup, logging and grading follow the same
 * sequence as the other lab tests.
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

public class TestLab575 {

	private static final String testLabId = "lab_575";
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
		// Run before any configuration, these results are the baseline for the later ping of
		// 30A0:0:0:B::1.
		commands.add(new String[] {"ping 209A:0:0:30::2", "ENTER"});
		commands.add(new String[] {"ping 30A0:0:0:B::1", "ENTER"});
		commands.add(new String[] {"show ipv6 route", "ENTER"});
		commands.add(new String[] {"enable", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"configure terminal", "ENTER"});
		commands.add(new String[] {"interface gigabitethernet 0/0", "ENTER"});
		commands.add(new String[] {"ipv6 ospf 10 area 0", "ENTER"});
		commands.add(new String[] {"interface serial 0/0/0", "ENTER"});
		commands.add(new String[] {"ipv6 ospf 10 area 0", "ENTER"});
		commands.add(new String[] {"end", "ENTER"});
		commands.add(new String[] {"ping 30A0:0:0:B::1", "ENTER"});
		commands.add(new String[] {"show ipv6 route", "ENTER"});
		
		// All commands go through one executeCommands call, and logs is turned into a string only
		// after it returns.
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
