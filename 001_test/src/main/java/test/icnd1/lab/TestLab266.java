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

public class TestLab266 {

	private static final String testLabId = "lab_266"; 
	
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
		// Collects output from all three device visits, in visit order.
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
		commands.add(new String[] { "network 172.30.0.0", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		// 执行命令
		TestLabUtils.executeCommands(commands,logs);
		
		
		/* 
		 * 加载路由器1
		 * 
		 * */

		selectDev.setDevID(1);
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
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show ip protocols", "ENTER" });
		commands.add(new String[] { "show ip route", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });

		// 执行命令
		TestLabUtils.executeCommands(commands,logs);
		
		/* 
		 * 加载路由器0
		 * 
		 * */
		selectDev.setDevID(0);
		// Router 0 is loaded a second time, so its routing table is read after router 1 has been
		// configured.
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		
		// 命令设置
		commands = new ArrayList<String[]>();
		// This list holds only show ip route, without the blank line and enable steps sent on the
		// first visit to router 0.
		commands.add(new String[] { "show ip route", "ENTER" });
		// 执行命令
		TestLabUtils.executeCommands(commands,logs);

		
		
		// 输出log结果到LAB VO
		TestLabVO.setLogs(logs.toString());
		// These run once, after all visits, on the log stored just before.
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();

	}

	@After
	public void tearDown() throws Exception {
	}



}
