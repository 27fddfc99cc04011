/*
 * Builds OSPF area 0 across three routers in lab_510 and records reachability before and after,
 * then passes the console output to the shared test helpers. Class setup sets the lab id, loads
 * the topology and keeps the controller for the test. Each router first pings addresses from user
 * mode. R1, R2 and R3 are then configured with router ospf 1 in that order, with route, protocol,
 * neighbor and interface queries between them. PC0 pings the two far addresses at the end. Each
 * device gets a fresh command list, and every batch writes into one log buffer that is stored
 * before createFile, compareCommandOutputs and testGrading run.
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

public class TestLab510 {
	private static final String testLabId = "lab_510";
	private static TopologyController controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// lab_510 테스트를 위한 labId 지정
		TestLabVO.setLabId(testLabId);

		// labId에 대응하는 topo파일 로드
		TestLabUtils.topologyId();

		// topoController 초기화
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

		// 라우터0(R1) 초기 ping
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		// Made after R1 is loaded; the list only holds commands until executeCommands runs them.
		ArrayList<String[]> commands = new ArrayList<String[]>();

		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "ping 10.1.1.2", "ENTER" });
		commands.add(new String[] { "ping 10.1.1.9", "ENTER" });
		commands.add(new String[] { "ping 10.0.1.2", "ENTER" });
		commands
				.add(new String[] { "ping 10.0.1.126", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		// 라우터1(R2) 초기 ping
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		// A new list replaces the one just executed, which has the same effect as clear in the
		// other labs.
		commands = new ArrayList<String[]>();

		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "ping 10.1.1.1", "ENTER" });
		commands.add(new String[] { "ping 10.1.1.6", "ENTER" });
		commands
				.add(new String[] { "ping 10.0.1.130", "ENTER" });
		commands
				.add(new String[] { "ping 10.0.1.190", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		// 라우터2(R3) 초기 ping
		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();

		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands
				.add(new String[] { "ping 10.1.1.10", "ENTER" });
		commands.add(new String[] { "ping 10.1.1.5", "ENTER" });
		commands
				.add(new String[] { "ping 10.0.1.194", "ENTER" });
		commands
				.add(new String[] { "ping 10.0.1.254", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		// 라우터0(R1) 초기 상태 쿼리
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();

		commands.add(new String[] { "", "ENTER" });
		commands
				.add(new String[] { "ping 10.0.1.190", "ENTER" });
		commands
				.add(new String[] { "ping 10.0.1.254", "ENTER" });

		commands.add(new String[] { "show ip route", "ENTER" });
		// Routing table and protocol list are captured before the router ospf 1 commands below.
		commands.add(new String[] { "show ip protocols",
				"ENTER" });

		// 라우터0(R1) OSPF 구성
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "configure terminal",
				"ENTER" });
		commands.add(new String[] { "router ospf 1", "ENTER" });
		commands.add(new String[] { "network 10.0.1.0 0.0.0.127 area 0",
				"ENTER" });
		commands.add(new String[] { "network 10.1.1.0 0.0.0.3 area 0",
				"ENTER" });
		commands.add(new String[] { "network 10.1.1.10 0.0.0.0 area 0",
				"ENTER" });

		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show ip route", "ENTER" });
		commands.add(new String[] { "show ip ospf", "ENTER" });
		commands.add(new String[] { "show ip ospf interface gi0/0",
				"ENTER" });
		commands.add(new String[] { "show ip ospf interface S0/0/0",
				"ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		// 라우터1(R2) OSPF 구성
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();

		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "configure terminal",
				"ENTER" });
		commands.add(new String[] { "router ospf 1", "ENTER" });
		commands.add(new String[] { "network 10.0.1.128 0.0.0.63 area 0",
				"ENTER" });
		commands.add(new String[] { "network 10.1.1.0 0.0.0.3 area 0",
				"ENTER" });
		commands.add(new String[] { "network 10.1.1.4 0.0.0.3 area 0",
				"ENTER" });

		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show ip route", "ENTER" });
		// Run on R2 after both R1 and R2 are configured, so the neighbor list can show R1.
		commands
				.add(new String[] { "show ip ospf neighbor", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		// 라우터0(R1) 인터페이스 상태 확인
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();

		commands.add(new String[] { "", "ENTER" });
		// Run on R1 between the R2 and R3 configuration, recording R1's interfaces at that point.
		commands.add(new String[] { "show ip interface brief",
				"ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		// 라우터2(R3) OSPF 구성
		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();

		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "configure terminal",
				"ENTER" });
		commands.add(new String[] { "router ospf 1", "ENTER" });
		commands.add(new String[] { "network 10.0.0.0 0.255.255.255 area 0",
				"ENTER" });

		commands.add(new String[] { "end", "ENTER" });
		commands
				.add(new String[] { "show ip ospf neighbor", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		// PC0 reachable ping
		selectDev.setDevID(0);
		// The id is paired with a type, so id 0 with "p" selects the device the comment calls PC0,
		// not R1.
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();

		// The same two addresses R1 pinged before OSPF, now pinged from PC0 after all three
		// routers are configured.
		commands
				.add(new String[] { "ping 10.0.1.190", "ENTER" });
		commands
				.add(new String[] { "ping 10.0.1.254", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		// Stored after the PC0 batch, so the helpers see every device's output in the order the
		// batches ran.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
