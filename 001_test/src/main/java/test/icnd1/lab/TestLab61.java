/*
 * Configures two interfaces on one simulated router for lab_61 and prints the routing table. The
 * lab id and the static controller come from setUpBeforeClass, so that must run before the test.
 * The session output goes into one buffer, which is stored on TestLabVO. After that, createFile,
 * compareCommandOutputs and testGrading are called in sequence.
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

public class TestLab61 {

	private static final String testLabId = "lab_61";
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

		SelectDeviceVO selectDev = new SelectDeviceVO();

		StringBuffer logs = new StringBuffer();
		// 加载课程
		TestLabUtils.loadLab();

		// Device id 0 with type "r" is loaded before the list is built, so every command below
		// goes to that device.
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
		cmdlist.add(new String[]{ "interface Serial0/0/0", "ENTER" });
		cmdlist.add(new String[]{ "ip address 192.168.1.37 255.255.255.224",
				"ENTER" });
		cmdlist.add(new String[]{ "interface gi0/0", "ENTER" });
		cmdlist.add(new String[]{ "ip address 172.21.113.208 255.255.254.0",
				"ENTER" });
		cmdlist.add(new String[]{ "end", "ENTER" });

		// Runs after end so that the routing table is read in privileged mode, after both
		// addresses are in place.
		cmdlist.add(new String[]{ "show ip route", "ENTER" });

		TestLabUtils.executeCommands(cmdlist, logs);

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
