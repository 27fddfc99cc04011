/*
 * Builds a two-router, two-PC network for lab_11 and checks it by pinging. Class setup stores the
 * lab id in TestLabVO and keeps the controller statically. The test loads the topology, pauses,
 * then configures r0, r1, p0 and p1 in turn, appending every command's output to one shared log.
 * It finishes with createFile, compareCommandOutputs and testGrading, in that order.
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

public class TestLab11 {
	private static final String testLabId = "lab_11";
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
	public final void testLoadLab() throws InterruptedException {
		// 加载设备
		SelectDeviceVO selectDev = new SelectDeviceVO();
		// Collects the output of all four devices in loading order.
		StringBuffer logs = new StringBuffer(); // 执行的命令代码和错误信息
		// 接入拓扑
		TestLabUtils.loadLab();
		ArrayList<String[]> commands;
		// 选择r0
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		// Blocks for 4000 ms between loading the topology and selecting the first device; this is
		// why the test method declares InterruptedException.
		Thread.sleep(4000);
		controler.loadDevice(selectDev); // 加载

		commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});

		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface Gigabitethernet 0/0", "ENTER"});
		commands.add(new String[]{"ip address 192.168.20.1 255.255.255.192",
				"ENTER"});
		commands.add(new String[]{"exit", "ENTER"});

		commands.add(new String[]{"interface serial 0/0/0", "ENTER"});

		commands.add(new String[]{"ip address 192.168.20.130 255.255.255.192",
				"ENTER"});
		// Only r0's serial end is given a clock rate, set here at 1536000.
		commands.add(new String[]{"clock rate 1536000", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		// 选择r1
		selectDev.setDevID(1);
		selectDev.setDevType("r");

		controler.loadDevice(selectDev); // 加载

		commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});

		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface Gigabitethernet 0/0", "ENTER"});
		commands.add(new String[]{"ip address 192.168.20.65 255.255.255.192",
				"ENTER"});
		commands.add(new String[]{"exit", "ENTER"});

		commands.add(new String[]{"interface serial 0/0/1", "ENTER"});
		commands.add(new String[]{"ip address 192.168.20.129 255.255.255.192",
				"ENTER"});

		TestLabUtils.executeCommands(commands, logs);

		// 选择P0
		selectDev.setDevID(0);
		selectDev.setDevType("p");

		controler.loadDevice(selectDev); // 加载

		commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ip address 192.168.20.62 255.255.255.192",
				"ENTER"});
		commands.add(new String[]{"gateway 192.168.20.1", "ENTER"});

		commands.add(new String[]{"ping 192.168.20.1", "ENTER"});
		commands.add(new String[]{"ping 192.168.20.130", "ENTER"});
		commands.add(new String[]{"ping 192.168.20.129", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		// 选择P1
		selectDev.setDevID(1);
		selectDev.setDevType("p");

		controler.loadDevice(selectDev); // 加载

		commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ip address 192.168.20.126 255.255.255.192",
				"ENTER"});
		commands.add(new String[]{"gateway 192.168.20.65", "ENTER"});

		commands.add(new String[]{"ping 192.168.20.129", "ENTER"});
		commands.add(new String[]{"ping 192.168.20.130", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);

		// The log is stored only after every device has run its commands.
		TestLabVO.setLogs(logs.toString());

		TestLabUtils.createFile(); // 生成提交代码文件
		// 对比控制台输出
		TestLabUtils.compareCommandOutputs();

		// 评分
		TestLabUtils.testGrading();

	}

	@After
	public void tearDown() throws Exception {
	}

}
