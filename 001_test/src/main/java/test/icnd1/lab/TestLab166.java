/*
 * Drives one lab scenario end to end against a TopologyController: class-level setup records the
 * lab id and fetches the controller, then the test loads the lab, drives R2 and then R1, and hands
 * the collected log to the grading helpers. Device selection is stateful, so each command batch
 * goes to whichever device loadDevice last received.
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

public class TestLab166 {


	private final static String testLabId = "lab_166";
	/**
	 * Filled only in setUpBeforeClass, so the test relies on JUnit running that method first.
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

		//模拟界面选中设备
		SelectDeviceVO selectDev = new SelectDeviceVO();
		// One buffer is passed to both executeCommands calls, so its text covers both devices in
		// the order they were driven.
		StringBuffer logs = new StringBuffer();
		TestLabUtils.loadLab();
		

		//获取R2,输入指令
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();
		// Each entry pairs typed text with a key; an empty string with ENTER just presses Enter.
		commands.add(new String[] { "", "ENTER" });		
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "line vty 0 4", "ENTER" });
		commands.add(new String[] { "login local", "ENTER" });
		commands.add(new String[] { "username R2-user password cs", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);
		
		
		//获取R1,输入指令
		selectDev.setDevID(0);
		selectDev.setDevType("r");

		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });					//进入telnet连接
		commands.add(new String[] { "telnet 10.1.2.12", "ENTER" });
		commands.add(new String[] { "r2-user", "ENTER" }); 
		commands.add(new String[] { "cs", "ENTER" });

		
		TestLabUtils.executeCommands(commands, logs);
		
		//写入实验ID logs

		TestLabVO.setLogs(logs.toString());
		
		TestLabUtils.createFile();
		TestLabUtils.testGrading();
		TestLabUtils.compareCommandOutputs();

	}
	
	@After
	public void tearDown() throws Exception {
	}
}
