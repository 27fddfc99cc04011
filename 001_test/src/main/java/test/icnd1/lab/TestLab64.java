/*
 * Loads simulated switch 0 for lab_64, sets its hostname and compares the running and startup
 * configurations before and after saving. setUpBeforeClass provides the lab id and the static
 * controller the test needs. Output from the single command list goes into one buffer, which is
 * stored on TestLabVO. Then createFile, compareCommandOutputs and testGrading are called in that
 * order.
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

public class TestLab64 {

	private static final String testLabId = "lab_64";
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

		// 加载交换机
		selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		// 执行语句用例
		ArrayList<String[]> cmdlist = new ArrayList<String[]>();

		// Only a bare Enter and then enable come before configure terminal. Unlike the router
		// labs, no cs line is sent.
		cmdlist.add(new String[]{ "", "ENTER" });
		
		// 特权模式下验证
		cmdlist.add(new String[]{ "enable", "ENTER" });
		cmdlist.add(new String[]{ "configure terminal", "ENTER" });
		cmdlist.add(new String[]{ "hostname Fred", "ENTER" });
		cmdlist.add(new String[]{ "end", "ENTER" });
		// Both configurations are shown after the hostname change but before saving.
		// startup-config is shown again after the copy, so the log holds it both before and after.
		cmdlist.add(new String[]{ "show running-config", "ENTER" });
		cmdlist.add(new String[]{ "show startup-config", "ENTER" });
		
		cmdlist.add(new String[]{ "copy running-config startup-config", "ENTER" });
		// A bare Enter accepts the destination filename that IOS asks for after copy
		// running-config startup-config.
		cmdlist.add(new String[]{ "", "ENTER" });
		cmdlist.add(new String[]{ "show startup-config", "ENTER" });
		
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
