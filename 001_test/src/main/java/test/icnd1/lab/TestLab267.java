/*
 * Compares router 0's routing table before and after RIP auto-summary is turned off on router 1.
 * Router 0 first shows its running configuration and routes. Router 1 then gets no auto-summary
 * under router rip, and router 0 is loaded again to show its routes. All output goes into one
 * buffer that is stored on TestLabVO and then used to write a file, compare outputs and grade.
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

public class TestLab267 {

	private static final String testLabId = "lab_267"; 
	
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
		// The first visit only reads state, capturing the routes as they were before router 1
		// changes.
		commands.add(new String[] { "show running-config", "ENTER" });
		commands.add(new String[] { "show ip route", "ENTER" });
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
		// no auto-summary stops RIP from collapsing subnets into their classful network, so router
		// 0 can then learn the individual subnets. The list ends in configuration mode without
		// end.
		commands.add(new String[] { "no auto-summary", "ENTER" });

		// 执行命令
		TestLabUtils.executeCommands(commands,logs);
		
		
		
		/* 
		 * 加载路由器0
		 * 
		 * */
		selectDev.setDevID(0);
		// Reloading router 0 through the same reused SelectDeviceVO gives the after view, to
		// compare with the first show ip route.
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		
		// 命令设置
		commands = new ArrayList<String[]>();
		// Only the show command is sent; the blank line and enable steps of the first visit are
		// not repeated.
		commands.add(new String[] { "show ip route", "ENTER" });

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
