/*
 * Drives the simulated lab lab_504 through its device consoles and hands the captured output to
 * the shared test helpers. Class setup sets the lab id and keeps the controller. The single test
 * selects a device, runs a batch of console commands, then moves to the next device, passing the
 * same log buffer to every batch. R2's routing table is shown, R1 gets no auto-summary under
 * router eigrp 1, and R2's table is shown again. The joined log is stored in TestLabVO before the
 * file, grading and comparison steps run.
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

public class TestLab504 {
	private static final String testLabId = "lab_504";
	/**
	 * Static so the controller obtained once in setUpBeforeClass can be used by the test method.
	 */
	private static TopologyController controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// lab_504 테스트를 위한 labId 지정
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
		// One selection object is reused; every switch of device sets both id and type before
		// loadDevice.
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();

		// topoController 함수 실행
		TestLabUtils.loadLab();

		ArrayList<String[]> commands = new ArrayList<String[]>();

		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		// 라우터1(R2) router eigrp 1 명령어 실행 이전상태
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "show ip route", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);
		// Cleared so the next device's batch does not replay these commands.
		commands.clear();

		// 라우터0(R1) router eigrp 1 명령어 실행
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "configure terminal",
				"ENTER" });
		commands.add(new String[] { "router eigrp 1", "ENTER" });
		commands.add(new String[] { "no auto-summary",
				"ENTER" });
		commands.add(new String[] { "end", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// 라우터1(R2) router eigrp 1 명령어 실행 이후상태
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "show ip route", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		// The buffer is stored only after the last batch, so it holds output from all three
		// batches.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.testGrading();
		TestLabUtils.compareCommandOutputs();
	}

	@After
	public void tearDown() throws Exception {
	}
}
