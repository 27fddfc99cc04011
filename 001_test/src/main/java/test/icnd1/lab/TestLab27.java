/*
 * Sets the same serial address on router 0 twice, first with ip subnet-zero turned off and then
 * with it turned on. Static setup records the lab ID and the controller. The test loads the
 * router, sends one command list and passes the collected log to the file and grading steps and
 * the output comparison.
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

public class TestLab27 {

	private static final String testLabId = "lab_27"; 
	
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
	public final void testLoadLab() {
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
		// With subnet zero disabled, addresses in the first subnet of a network are refused.
		commands.add(new String[] { "no ip subnet-zero", "ENTER" });
		commands.add(new String[] { "interface serial0/0/0", "ENTER" });
		commands.add(new String[] { "ip address 192.168.5.1 255.255.255.252", "ENTER" });
		// exit returns to global configuration so that ip subnet-zero can be given.
		commands.add(new String[] { "exit", "ENTER" });
		commands.add(new String[] { "ip subnet-zero", "ENTER" });
		commands.add(new String[] { "interface serial0/0/0", "ENTER" });
		// The identical command is repeated after subnet zero is enabled, so the log holds both
		// responses.
		commands.add(new String[] { "ip address 192.168.5.1 255.255.255.252", "ENTER" });
		
		
		// 执行命令
		TestLabUtils.executeCommands(commands,logs);
		
		// 输出log结果到LAB VO
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.testGrading();
		TestLabUtils.compareCommandOutputs();
	}

	@After
	public void tearDown() throws Exception {
	}



}
