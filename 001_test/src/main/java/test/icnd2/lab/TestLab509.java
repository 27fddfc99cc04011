/*
 * Configures VLAN subinterfaces on router R1 in lab_509 and records switch S2 before and after,
 * then passes the console output to the shared test helpers. Class setup sets the lab id, loads
 * the topology and keeps the controller for the test. S2 shows its VLAN table and interface
 * summary and enters configuration for interfaces vlan 10, 20 and 30. R1 then gets subinterfaces
 * 0/0.10, 0/0.20 and 0/0.30, each tagged with the matching VLAN. S2 is selected again to show its
 * state. All three batches share one log buffer, stored in TestLabVO before the helpers run.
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

public class TestLab509 {

	private static final String testLabId = "lab_509";
	private static TopologyController controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// lab_509 테스트를 위한 labId 지정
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

		// topoController 실행
		TestLabUtils.loadLab();

		ArrayList<String[]> commands = new ArrayList<String[]>();

		// 스위치1(S2) 하위 인터페이스 구성 이전상태
		selectDev.setDevID(1);
		// Type "s" with id 1 selects the switch the comment calls S2.
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "show vlan", "ENTER" });
		commands.add(new String[] { "show ip interface brief",
				"ENTER" });
		commands.add(new String[] { "configure terminal",
				"ENTER" });
		commands.add(new String[] { "interface vlan 10",
				"ENTER" });
		commands.add(new String[] { "interface vlan 20",
				"ENTER" });
		// The batch ends still inside interface vlan 30 configuration; the later S2 batch starts
		// with end to leave it.
		commands.add(new String[] { "interface vlan 30",
				"ENTER" });

		TestLabUtils.executeCommands(commands, logs);
		// Cleared so R1's batch does not rerun the switch commands.
		commands.clear();

		// 라우터0(R1) 하위 인터페이스 구성
		selectDev.setDevID(0);
		// Type "r" with id 0 selects the router the comment calls R1.
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "configure terminal",
				"ENTER" });

		commands.add(new String[] { "interface gigabitethernet 0/0.10",
				"ENTER" });
		// The dot1q tag matches the subinterface number: 0/0.10 carries VLAN 10, 0/0.20 VLAN 20
		// and 0/0.30 VLAN 30.
		commands.add(new String[] { "encapsulation dot1q 10",
				"ENTER" });

		commands.add(new String[] { "interface gigabitethernet 0/0.20",
				"ENTER" });
		commands.add(new String[] { "encapsulation dot1q 20",
				"ENTER" });

		commands.add(new String[] { "interface gigabitethernet0/0.30",
				"ENTER" });
		commands.add(new String[] { "encapsulation dot1q 30",
				"ENTER" });

		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// 스위치1(S2) 하위 인터페이스 구성 이후상태
		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);

		// Leaves the configuration mode the first S2 batch ended in, so the show commands run in
		// privileged mode.
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show vlan", "ENTER" });
		commands.add(new String[] { "show ip interface brief",
				"ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		// Stored after the last batch, so it holds output from both S2 visits and the R1 batch.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
