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

public class TestLab17 {

	
	private final static String testLabId = "lab_17";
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
		StringBuffer logs = new StringBuffer();

		TestLabUtils.loadLab();
		
		//获取Switch1，输入指令
		selectDev.setDevID(0);
		// The type letter "s" together with id 0 picks the switch the comment calls Switch1.
		selectDev.setDevType("s");

		controler.loadDevice(selectDev);

		
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });	
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "show interface status", "ENTER" });
		
		commands.add(new String[] { "enable", "ENTER" });	
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "vlan 789", "ENTER" });
		
		// The range covers ports 4 to 24 inclusive, 21 ports, so the next three commands apply to
		// each of them.
		commands.add(new String[] { "interface range fa0/4 - 24", "ENTER" });
		commands.add(new String[] { "switchport mode access", "ENTER" });
		commands.add(new String[] { "switchport access vlan 789", "ENTER" });
		
		commands.add(new String[] { "shutdown", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		// Repeating the status view after the change puts both states in the log.
		commands.add(new String[] { "show interface status", "ENTER" });

		
		TestLabUtils.executeCommands(commands, logs);
		TestLabVO.setLogs(logs.toString());
		
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
}
	
	
	@After
	public void tearDown() throws Exception {
	}
}
