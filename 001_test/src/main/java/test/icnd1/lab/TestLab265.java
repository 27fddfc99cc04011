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

public class TestLab265 {

	private static final String testLabId = "lab_265"; 
	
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
		// One buffer serves both routers, so router 0's output comes first.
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
		commands.add(new String[] { "version 2", "ENTER" });
		commands.add(new String[] { "network 172.21.0.0", "ENTER" });
		// Router 0's list stops in configuration mode with no end. Router 1 is loaded next, and
		// its list starts again with its own blank line and enable.
		commands.add(new String[] { "network 172.30.0.0", "ENTER" });

		// 执行命令
		TestLabUtils.executeCommands(commands,logs);
		
		
		
		/* 
		 * 加载路由器1
		 * 
		 * */

		selectDev.setDevID(1);
		// The same SelectDeviceVO is overwritten in place, with ID and type both set before
		// loadDevice.
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		// 命令设置
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "router rip", "ENTER" });
		commands.add(new String[] { "version 2", "ENTER" });
		commands.add(new String[] { "network 172.30.0.0", "ENTER" });
		commands.add(new String[] { "network 172.31.0.0", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show ip route", "ENTER" });
		// Both show commands run last, after end, so they reflect router 1's finished RIP setup.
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
