/*
 * Runs one scripted lab across three devices. A switch port is made a VLAN trunk, and a router
 * gets an address on GigabitEthernet 0/0 plus a dot1q subinterface for VLAN 56. A PC then pings
 * and traces to an address in that subinterface's subnet. The static setup stores the lab ID and
 * fetches the shared controller. The test loads each device in turn, sends its command list, and
 * appends all output to one buffer, which is published and graded at the end.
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

public class TestLab261 {

	private static final String testLabId = "lab_261"; 
	
	private static TopologyController controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The lab ID is stored first because topologyId and getControler take no arguments, so the
		// ID reaches them only through TestLabVO.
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
		// One buffer is shared by all three devices, so the final log holds each device's output
		// in the order the devices were loaded.
		StringBuffer logs = new StringBuffer();
		
		// 是否存在实验项目
		TestLabUtils.loadLab();
		
		/* 
		 * 加载交换机1
		 * 
		 * */

		selectDev.setDevID(1);
		// The same SelectDeviceVO is reused for every device, and both setters run before
		// loadDevice. ID 1 is used again later for the PC, so only the type tells the two apart.
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);

		// 命令设置
		ArrayList<String[]> commands = new ArrayList<String[]>();
		
		// Each entry pairs the text to type with the ENTER key name; the first one sends an empty
		// line.
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface FastEthernet 0/10", "ENTER" });
		commands.add(new String[] { "switchport mode trunk", "ENTER" });

		// 执行命令
		TestLabUtils.executeCommands(commands,logs);
		
		/* 
		 * 加载路由器0
		 * 
		 * */
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		
		commands = new ArrayList<String[]>();
		// 命令设置
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface GigabitEthernet 0/0", "ENTER" });
		commands.add(new String[] { "ip address 10.15.20.161 255.255.255.224", "ENTER" });
		commands.add(new String[] { "interface GigabitEthernet 0/0.56", "ENTER" });
		commands.add(new String[] { "encapsulation dot1q 56", "ENTER" });
		commands.add(new String[] { "ip address 10.26.75.97 255.255.255.224", "ENTER" });

		// 执行命令
		TestLabUtils.executeCommands(commands,logs);
		

		/* 
		 * 加载PC1
		 * 
		 * */
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		// 命令设置
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ping 10.26.75.126", "ENTER" });
		commands.add(new String[] { "tracert 10.26.75.126", "ENTER" });

		// 执行命令
		TestLabUtils.executeCommands(commands,logs);
		
		// 输出log结果到LAB VO
		TestLabVO.setLogs(logs.toString());
		// These run only after setLogs, because they take no arguments and receive the log through
		// TestLabVO.
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}



}
