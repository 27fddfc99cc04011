/*
 * Makes GigabitEthernet 0/0 a RIP passive interface on router 0 and then shows the RIP protocol
 * state there. Static setup records the lab ID and the controller. The single test loads the
 * router, sends one command list and hands the collected log to the file, comparison and grading
 * calls.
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

public class TestLab269 {

	private static final String testLabId = "lab_269"; 
	
	private static TopologyController controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		controler=TestLabUtils.getControler();
				
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	@Before
	public void setUp() throws Exception {
	}

	@Test
	public final void testLab() {
		// setup
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();
		
		// 是否存在实验项目
		TestLabUtils.loadLab();
		
		/* 
		 * 加载路由器0
		 * 
		 * */

		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		// 命令设置
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "router rip", "ENTER" });
		// Passive mode stops RIP updates from being sent out of this interface, while updates are
		// still received on it.
		commands.add(new String[] { "passive-interface gigabitethernet 0/0", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		// Sent after end, from privileged mode. show ip protocols lists passive interfaces, so its
		// output shows whether the change took effect.
		commands.add(new String[] { "show ip protocols", "ENTER" });
		
		
		// 执行命令
		TestLabUtils.executeCommands(commands,logs);
		
		// 输出log结果到LAB VO
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}



}
