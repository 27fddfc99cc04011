/*
 * Replays a scripted console session on three switches of lab_108 and saves what was typed and
 * logged. Class setup stores the lab id in the shared TestLabVO and fetches the topology
 * controller once. The single test then loads the lab, selects each switch through that
 * controller, feeds it a command list and keeps appending to one log buffer. The finished log goes
 * back into TestLabVO before TestLabUtils.createFile is called.
 */
package test.icnd1.lab;

import com.melvitro.common.io.model.LoadLabVO;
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

public class TestLab108 {
	private static final String testLabId = "lab_108";
	/**
	 * Static, so the controller fetched once in setUpBeforeClass serves every test method in the
	 * class.
	 */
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
	public final void testLoadLab() {
		// 加载设备
		SelectDeviceVO selectDev = new SelectDeviceVO();
		// The same buffer is passed to all three executeCommands calls, so the log grows in the
		// order the switches are loaded.
		StringBuffer logs = new StringBuffer();// 执行的命令代码和错误信息
		LoadLabVO loadLab = new LoadLabVO();
		// Both ids are read back from TestLabVO rather than from testLabId, so this depends on
		// setUpBeforeClass having run first.
		loadLab.setLabID(TestLabVO.getLabId());
		loadLab.setTopID(TestLabVO.getTopId());
		loadLab.setDevID(0);
		loadLab.setDevType("p");
		loadLab.setMsgType("loadLab");
		// 加载拓扑图
		controler.loadLab(loadLab);
		// 加载s0
		selectDev.setDevID(0); // 选中s0
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);

		// 执行s0命令
		ArrayList<String[]> commands = new ArrayList<String[]>();
		// Each entry pairs the text to type with the key that submits it; an empty text sends a
		// bare ENTER.
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface gig 0/1", "ENTER"});
		commands.add(new String[]{"switchport mode dynamic desirable", "ENTER"});
		commands.add(new String[]{"no shutdown", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		// 加载s1
		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);

		// 执行s1命令
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface gigabitethernet 0/1", "ENTER"});
		commands.add(new String[]{"no shutdown", "ENTER"});
		commands.add(new String[]{"interface gigabitethernet 0/2", "ENTER"});
		commands.add(new String[]{"switchport mode trunk", "ENTER"});
		commands.add(new String[]{"no shutdown", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		// 加载s3
		selectDev.setDevID(3);
		// The same SelectDeviceVO is reused, so both id and type are set again before each
		// loadDevice call.
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);

		// 执行s3命令
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface gigabitethernet 0/1", "ENTER"});
		commands.add(new String[]{"no shutdown", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		// createFile takes no arguments, so the complete log is handed to TestLabVO first.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
	}

	@After
	public void tearDown() throws Exception {
	}
}
