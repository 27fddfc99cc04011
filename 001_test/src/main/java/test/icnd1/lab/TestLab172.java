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

public class TestLab172 {

	private final static String testLabId = "lab_172";
	private static TopologyController controler;

	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		// Set once here and read by the test, so the test depends on this method running first.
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
		
		//获取R1,输入指令
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();
		// The leading empty entry presses Enter alone before anything is typed.
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });	
		
		commands.add(new String[] { "interface gi0/0", "ENTER" }); 
		commands.add(new String[] { "ipv6 address 2008:0:0:21::1/64", "ENTER" });
		commands.add(new String[] { "interface serial0/0/0", "ENTER" });
		// The two /64 prefixes differ only in the fourth group, 21 against 30, so the interfaces
		// sit on separate subnets.
		commands.add(new String[] { "ipv6 address 2008:0:0:30::1/64", "ENTER" });
		// Returning to the privileged prompt lets the show commands below run.
		commands.add(new String[] { "end", "ENTER" });
		
		commands.add(new String[] { "show ipv6 interface brief", "ENTER" });
		commands.add(new String[] { "show ipv6 route", "ENTER" });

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
