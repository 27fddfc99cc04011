/*
 * Configures switch S1 in lab_508 and passes the captured console output to the shared test
 * helpers. Class setup sets the lab id, loads the topology and keeps the controller for the test.
 * One batch enters configuration mode, puts ports 1 to 4 in VLAN 10 and ports 5 to 8 in VLAN 20,
 * and returns to privileged mode to show the interface summary and VLAN table. It then enters
 * configuration for interfaces vlan 10 and vlan 20 and shows the interface summary again.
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

public class TestLab508 {
	private static final String testLabId = "lab_508";
	private static TopologyController controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// lab_508 테스트를 위한 labId 지정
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

		ArrayList<String[]> commands = new ArrayList<String[]>();

		/*
		 * 1. 스위치 0 (S1) - 스위치 포트 1-4는 VLAN 10 상위 4개 스위치 포트는 VLAN 20 - IP 주소를 VLAN 1
		 * 인터페이스 분배 단계1 : VLAN 할당 전 명령어 실행
		 */

		selectDev.setDevID(0);
		// Type "s" with id 0 selects the switch the block comment calls S1.
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "configure terminal",
				"ENTER" });

		/* 단계2 : VLAN 할당 */

		commands.add(new String[] { "interface range FastEthernet 0/1-4",
				"ENTER" });
		// Applies to every port in the range, FastEthernet 0/1 through 0/4, so four ports join
		// VLAN 10.
		commands.add(new String[] { "switchport access vlan 10",
				"ENTER" });

		commands.add(new String[] { "interface range FastEthernet 0/5-8",
				"ENTER" });
		// The second range, 0/5 through 0/8, takes the other four ports into VLAN 20.
		commands.add(new String[] { "switchport access vlan 20",
				"ENTER" });

		commands.add(new String[] { "end", "ENTER" });

		commands.add(new String[] { "show ip interface brief",
				"ENTER" });

		// Run after end, so the VLAN table shows the assignments just made.
		commands.add(new String[] { "show vlan", "ENTER" });

		/* 단계3 : 인터페이스 분배 */

		commands.add(new String[] { "configure terminal",
				"ENTER" });

		commands.add(new String[] { "interface vlan 10",
				"ENTER" });

		commands.add(new String[] { "interface vlan 20",
				"ENTER" });

		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show ip interface brief",
				"ENTER" });

		// Every command for the single device sits in one list, so one call runs them all in
		// order.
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
