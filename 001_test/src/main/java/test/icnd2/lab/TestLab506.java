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

public class TestLab506 {
	private static final String testLabId = "lab_506";
	private static TopologyController controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// lab_506 테스트를 위한 labId 지정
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
	public final void testLoadLab() throws InterruptedException {

		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();

		// topoController 실행
		TestLabUtils.loadLab();

		ArrayList<String[]> commands = new ArrayList<String[]>();

		// 라우터0(R1) router eigrp 10 명령어 실행 이전상태
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		// Device id and type are set together before loadDevice, so the console switches to the
		// device the comment names.
		controler.loadDevice(selectDev);

		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "show ip route", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// 라우터2(R3) router eigrp 10 명령어 실행
		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "show ip interface brief",
				"ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "configure terminal",
				"ENTER" });
		commands.add(new String[] { "router eigrp 10", "ENTER" });
		commands.add(new String[] { "network 10.0.0.0", "ENTER" });
		commands.add(new String[] { "network 192.1.0.0", "ENTER" });
		Thread.sleep(5000);
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show ip route", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);
		// Cleared so the final R1 batch runs only its show command.
		commands.clear();

		// 라우터0(R1) router eigrp 10 명령어 실행 이후상태
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "show ip route", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		// Stored after the last batch, so the helpers see output from all three devices.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}
}
