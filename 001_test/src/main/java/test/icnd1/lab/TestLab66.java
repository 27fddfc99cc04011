/*
 * Loads simulated switch 0 for lab_66, asks the controller's CLI object for help on empty input,
 * and runs a short enable/disable session. setUpBeforeClass sets the lab id and the static
 * controller, so it must run before the test. After the log is stored on TestLabVO and createFile
 * runs, this class calls testGrading before compareCommandOutputs.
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

public class TestLab66 {

	private static final String testLabId = "lab_66";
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

		cmdlist.add(new String[] { "", "ENTER" });
		// Calls commamdHelp on the controller's mudCliDesign at once, while the list is still
		// being built. Both help calls therefore happen before executeCommands sends any listed
		// line.
		controler.mudCliDesign.commamdHelp("");
		
		cmdlist.add(new String[] { "enable", "ENTER" });
		controler.mudCliDesign.commamdHelp("");
		cmdlist.add(new String[] { "disable", "ENTER" });

		// The list holds only a bare Enter, enable and disable. No cs line follows enable here.
		TestLabUtils.executeCommands(cmdlist, logs);

		// The stored text feeds createFile and the two checks that follow. Here testGrading comes
		// before compareCommandOutputs, the reverse of the other lab classes in this package.
		TestLabVO.setLogs(logs.toString());
		// 生成自动判定文件
		TestLabUtils.createFile();

		// 针对上次执行的语句做拓扑结构判定，最终成绩
		TestLabUtils.testGrading();
		
		// 针对输出的判定
		TestLabUtils.compareCommandOutputs();

	}

	@After
	public void tearDown() throws Exception {
	}

}
