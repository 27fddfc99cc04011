/*
 * Builds a three-router, three-endpoint address plan for lab_63, then pings across it and grades
 * the combined output. setUpBeforeClass sets the lab id and the static controller before the test
 * runs. The test loads each device in turn through one reused SelectDeviceVO. Each device gets a
 * fresh command list, but every executeCommands call appends to the same log buffer. Only after
 * the last device has run is the buffer stored on TestLabVO and passed through createFile,
 * compareCommandOutputs and testGrading.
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

public class TestLab63 {

	private static final String testLabId = "lab_63";
	private static TopologyController controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// 保存测试数据
		TestLabVO.setLabId(testLabId);
		// 模拟连接到拓扑
		TestLabUtils.topologyId();
		// 得到当前拓扑的操控控制器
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

		// One object serves every device. Each block overwrites the id and type before loadDevice,
		// so the pair set just before that call decides which device gets the next list.
		SelectDeviceVO selectDev = new SelectDeviceVO();

		// Shared by all six executeCommands calls, so the stored text holds every device's session
		// in the order the devices ran.
		StringBuffer logs = new StringBuffer();
		// 加载课程
		TestLabUtils.loadLab();

		// 加载路由器
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		// 执行语句用例
		ArrayList<String[]> cmdlist = new ArrayList<String[]>();

		cmdlist.add(new String[]{ "", "ENTER" });
		cmdlist.add(new String[]{ "cs", "ENTER" });

		cmdlist.add(new String[]{ "enable", "ENTER" });
		cmdlist.add(new String[]{ "cs", "ENTER" });
		// 特权模式下验证
		cmdlist.add(new String[]{ "configure terminal", "ENTER" });
		cmdlist.add(new String[]{ "interface gigabitethernet0/0", "ENTER" });
		cmdlist.add(new String[]{ "ip address 172.25.255.129 255.255.255.128",
				"ENTER" });
		cmdlist.add(new String[]{ "exit", "ENTER" });
		cmdlist.add(new String[]{ "interface serial 0/0/0", "ENTER" });
		cmdlist.add(new String[]{ "ip address 172.25.254.1 255.255.255.128",
				"ENTER" });
		cmdlist.add(new String[]{ "exit", "ENTER" });
		cmdlist.add(new String[]{ "interface serial 0/0/1", "ENTER" });
		cmdlist.add(new String[]{ "ip address 172.25.253.1 255.255.255.128",
				"ENTER" });

		TestLabUtils.executeCommands(cmdlist, logs);
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		// 执行语句用例
		cmdlist = new ArrayList<String[]>();

		cmdlist.add(new String[]{ "", "ENTER" });
		cmdlist.add(new String[]{ "cs", "ENTER" });

		cmdlist.add(new String[]{ "enable", "ENTER" });
		cmdlist.add(new String[]{ "cs", "ENTER" });
		// 特权模式下验证
		cmdlist.add(new String[]{ "configure terminal", "ENTER" });
		cmdlist.add(new String[]{ "interface gigabitethernet0/0", "ENTER" });
		cmdlist.add(new String[]{ "ip address 172.25.255.1 255.255.255.128",
				"ENTER" });
		cmdlist.add(new String[]{ "exit", "ENTER" });
		cmdlist.add(new String[]{ "interface serial 0/0/0", "ENTER" });
		cmdlist.add(new String[]{ "ip address 172.25.253.129 255.255.255.128",
				"ENTER" });
		cmdlist.add(new String[]{ "exit", "ENTER" });
		cmdlist.add(new String[]{ "interface serial 0/0/1", "ENTER" });
		cmdlist.add(new String[]{ "ip address 172.25.254.2 255.255.255.128",
				"ENTER" });
		
		TestLabUtils.executeCommands(cmdlist, logs);
		
		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		// 执行语句用例
		cmdlist = new ArrayList<String[]>();

		cmdlist.add(new String[]{ "", "ENTER" });
		cmdlist.add(new String[]{ "cs", "ENTER" });

		cmdlist.add(new String[]{ "enable", "ENTER" });
		cmdlist.add(new String[]{ "cs", "ENTER" });
		// 特权模式下验证
		cmdlist.add(new String[]{ "configure terminal", "ENTER" });
		cmdlist.add(new String[]{ "interface gigabitethernet0/0", "ENTER" });
		cmdlist.add(new String[]{ "ip address 172.25.254.129 255.255.255.128",
				"ENTER" });
		cmdlist.add(new String[]{ "exit", "ENTER" });
		cmdlist.add(new String[]{ "interface serial 0/0/0", "ENTER" });
		cmdlist.add(new String[]{ "ip address 172.25.253.2 255.255.255.128",
				"ENTER" });
		cmdlist.add(new String[]{ "exit", "ENTER" });
		cmdlist.add(new String[]{ "interface serial 0/0/1", "ENTER" });
		cmdlist.add(new String[]{ "ip address 172.25.253.130 255.255.255.128",
				"ENTER" });
		
		TestLabUtils.executeCommands(cmdlist, logs);
		
		selectDev.setDevID(0);
		// Type "p" reuses ids 0 to 2 for a second set of devices. Their lists go straight to ip
		// address and gateway, with no enable or cs lines.
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		// 执行语句用例
		cmdlist = new ArrayList<String[]>();

		cmdlist.add(new String[]{ "", "ENTER" });
		
		cmdlist.add(new String[]{ "ip address 172.25.255.254 255.255.255.128",
				"ENTER" });
		cmdlist.add(new String[]{ "gateway 172.25.255.129", "ENTER" });
		
		cmdlist.add(new String[]{ "ping 172.25.255.129", "ENTER" });
		cmdlist.add(new String[]{ "ping 172.25.254.2", "ENTER" });
		
		TestLabUtils.executeCommands(cmdlist, logs);
		
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		// 执行语句用例
		cmdlist = new ArrayList<String[]>();

		cmdlist.add(new String[]{ "", "ENTER" });
		
		cmdlist.add(new String[]{ "ip address 172.25.255.126 255.255.255.128",
				"ENTER" });
		cmdlist.add(new String[]{ "gateway 172.25.255.1", "ENTER" });
		
		cmdlist.add(new String[]{ "ping 172.25.255.1", "ENTER" });
		cmdlist.add(new String[]{ "ping 172.25.253.130", "ENTER" });
		
		TestLabUtils.executeCommands(cmdlist, logs);
		
		selectDev.setDevID(2);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		// 执行语句用例
		cmdlist = new ArrayList<String[]>();

		cmdlist.add(new String[]{ "", "ENTER" });
		
		cmdlist.add(new String[]{ "ip address 172.25.254.254 255.255.255.128",
				"ENTER" });
		cmdlist.add(new String[]{ "gateway 172.25.254.129", "ENTER" });
		
		cmdlist.add(new String[]{ "ping 172.25.254.129", "ENTER" });
		TestLabUtils.executeCommands(cmdlist, logs);
		
		// Runs after the last device, so the stored text covers all six sessions.
		TestLabVO.setLogs(logs.toString());
		// 生成自动判定文件
		TestLabUtils.createFile();

		// 针对输出的判定
		TestLabUtils.compareCommandOutputs();
		// 针对上次执行的语句做拓扑结构判定，最终成绩
		TestLabUtils.testGrading();

	}

	@After
	public void tearDown() throws Exception {
	}

}
