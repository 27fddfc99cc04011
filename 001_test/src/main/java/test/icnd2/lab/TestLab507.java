/*
 * Runs read-only queries on switch S1 in lab_507 and passes the captured console output to the
 * shared test helpers. Class setup sets the lab id, loads the topology and keeps the controller
 * for the test. One batch enters privileged mode, then shows the VLAN table, the interface summary
 * and VLAN 1's interface, and shows the VLAN table again. No configuration command is sent.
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

public class TestLab507 {
	private static final String testLabId = "lab_507";
	private static TopologyController controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// lab_507 테스트를 위한 labId 지정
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

		// 스위치0(S1) show vlan 명령어 실행
		selectDev.setDevID(0);
		// The type "s" together with id 0 selects the device the comment calls S1.
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "show vlan", "ENTER" });
		commands.add(new String[] { "show ip interface brief",
				"ENTER" });
		commands.add(new String[] { "show interfaces vlan 1 ",
				"ENTER" });
		// With no configuration between them, both show vlan runs query the same switch state.
		commands.add(new String[] { "show vlan", "ENTER" });

		// Only one device is used, so the list is executed once and never cleared.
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
