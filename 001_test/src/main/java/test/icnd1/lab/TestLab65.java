/*
 * Puts an interface description and an enable secret on simulated switch 0 for lab_65, then checks
 * that privileged mode can be re-entered with that secret. setUpBeforeClass sets the lab id and
 * the static controller used by the test. The session output is kept in one buffer and stored on
 * TestLabVO. createFile, compareCommandOutputs and testGrading then run in sequence.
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

public class TestLab65 {

	private static final String testLabId = "lab_65";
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

		cmdlist.add(new String[]{ "", "ENTER" });
		
		// 特权模式下验证
		cmdlist.add(new String[]{ "enable", "ENTER" });
		cmdlist.add(new String[]{ "configure terminal", "ENTER" });
		// The description is set in fastethernet 0/1 interface mode, and exit returns to global
		// mode for the next line.
		cmdlist.add(new String[]{ "interface fastethernet 0/1", "ENTER" });
		cmdlist.add(new String[]{ "description this is the connection to PC1", "ENTER" });
		cmdlist.add(new String[]{ "exit", "ENTER" });
		// Sets the enable secret to cs. The following end, disable, enable and cs lines drop out
		// of privileged mode and re-enter it, typing cs at the prompt.
		cmdlist.add(new String[]{ "enable secret cs", "ENTER" });
		cmdlist.add(new String[]{ "end", "ENTER" });
		cmdlist.add(new String[]{ "disable", "ENTER" });
		cmdlist.add(new String[]{ "enable", "ENTER" });
		cmdlist.add(new String[]{ "cs", "ENTER" });
		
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
