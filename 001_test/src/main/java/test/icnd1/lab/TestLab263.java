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

public class TestLab263 {

	private static final String testLabId = "lab_263"; 
	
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
		// From here the input goes to the device reached over telnet, so the enable sequence used
		// on the local router is repeated for it.
		commands.add(new String[] { "telnet 10.10.10.2", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface GigabitEthernet 0/0", "ENTER" });
		commands.add(new String[] { "shutdown", "ENTER" });
		commands.add(new String[] { "no shutdown", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		// terminal monitor makes a remote session display log messages, so the log can differ
		// between the first and the second shutdown/no shutdown pair.
		commands.add(new String[] { "terminal monitor", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface GigabitEthernet 0/0", "ENTER" });
		commands.add(new String[] { "shutdown", "ENTER" });
		commands.add(new String[] { "no shutdown", "ENTER" });




		// 执行命令
		TestLabUtils.executeCommands(commands,logs);
		
		
		// 输出log结果到LAB VO
		TestLabVO.setLogs(logs.toString());
		// These run after setLogs, since they take no arguments and the log reaches them only
		// through TestLabVO.
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}



}
