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

public class TestLab170 {
	

	private final static String testLabId = "lab_170";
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
		
		
		
		//获取R1,配置IPv6地址
		selectDev.setDevID(0);
		selectDev.setDevType("r");

		controler.loadDevice(selectDev);
		
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		// Shown before enable, so the log holds the route table from before any change.
		commands.add(new String[] { "show ip route", "ENTER" });
		
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface serial0/0/0", "ENTER" });
		commands.add(new String[] { "ipv6 address 3001:0:172:30::1/64", "ENTER" });
		// end leaves configuration mode, so R1 is at the privileged prompt when it is selected
		// again later.
		commands.add(new String[] { "end", "ENTER" });
		
		TestLabUtils.executeCommands(commands, logs);
		
		
		//获取R2,ping 
		selectDev.setDevID(1);
		selectDev.setDevType("r");

		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });	
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "show ip route", "ENTER" });
		
		commands.add(new String[] { "enable", "ENTER" });	
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface serial0/0/1", "ENTER" });
		// Both ends share the prefix 3001:0:172:30::/64, with ::1 on R1 and ::2 here, so the ping
		// below stays within one subnet.
		commands.add(new String[] { "ipv6 address 3001:0:172:30::2/64", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "ping 3001:0:172:30::1", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);
		

		
		//获取R1,查看IPv6路由表
		selectDev.setDevID(0);
		selectDev.setDevType("r");

		// Reselecting id 0 with type "r" returns to R1; no Enter or enable is sent because its
		// earlier batch ended at the privileged prompt.
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "show ipv6 route", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);
		
		//写入实验ID logs

		TestLabVO.setLogs(logs.toString());
		
		// These run after setLogs so they see all three batches.
		TestLabUtils.createFile();
		TestLabUtils.testGrading();
		TestLabUtils.compareCommandOutputs();

	}

	@After
	public void tearDown() throws Exception {
	}

}
