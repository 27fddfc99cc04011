package test.icnd2.lab;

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

/**
 * Test Lab context.
 * 
 */
public class TestLab587 {

	private static final String			testLabId	= "lab_587";

	private static TopologyController	controler;

	/**
	 * Do before any test cases.
	 * 
	 * @throws Exception
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		// Set once for the class and reused by every one of the many loadDevice calls in the test.
		TestLab587.controler = TestLabUtils.getControler();
	}

	/**
	 * Do after any test cases.
	 * 
	 * @throws Exception
	 */
	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	/**
	 * Do before each tests.
	 * 
	 * @throws Exception
	 */
	@Before
	public void setUp() throws Exception {
	}

	/**
	 * Scenario testing method, divided into multiple small use cases.
	 */
	@Test
	public final void testLoadLab() {
		// 设备对象
		SelectDeviceVO selectDev = new SelectDeviceVO();
		// 命令
		ArrayList<String[]> commands;
		// 命令回显
		StringBuffer logs = new StringBuffer();

		TestLabUtils.loadLab();

		// Device 0 of type "p" is first, and its batch starts with "ipconfig/all" rather than the
		// blank and "cs" entries sent to "s" and "r" devices.
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev); // 加载设备

		commands = new ArrayList<String[]>();

		commands.add(new String[] { "ipconfig/all", "ENTER" });

		commands.add(new String[] { "ping 172.20.4.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.6.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.6.2", "ENTER" });
		commands.add(new String[] { "ping 172.20.7.129", "ENTER" });

		TestLabUtils.executeCommands(commands, logs); // 执行命令
		// The same list object is passed to every batch, so it is emptied here; otherwise the next
		// executeCommands would also resend this batch's entries.
		commands.clear();

		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "ping 172.20.0.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.6.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.6.2", "ENTER" });
		commands.add(new String[] { "ping 172.20.7.129", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);// 执行命令
		commands.clear();

		selectDev.setDevID(2);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "ping 172.20.0.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.4.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.6.2", "ENTER" });
		commands.add(new String[] { "ping 172.20.7.129", "ENTER" });

		TestLabUtils.executeCommands(commands, logs); // 执行命令
		commands.clear();

		selectDev.setDevID(3);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "ping 172.20.0.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.4.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.6.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.7.129", "ENTER" });

		TestLabUtils.executeCommands(commands, logs); // 执行命令
		commands.clear();

		selectDev.setDevID(4);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "ping 172.20.0.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.4.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.6.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.6.2", "ENTER" });

		TestLabUtils.executeCommands(commands, logs); // 执行命令
		commands.clear();

		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "ping 172.20.5.254", "ENTER" });
		commands.add(new String[] { "arp -a", "ENTER" });

		TestLabUtils.executeCommands(commands, logs); // 执行命令
		commands.clear();

		selectDev.setDevID(2);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "ping 172.20.6.254", "ENTER" });
		commands.add(new String[] { "tracert 172.20.7.129", "ENTER" });

		TestLabUtils.executeCommands(commands, logs); // 执行命令
		commands.clear();

		selectDev.setDevID(3);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });

		// The VLAN 12 queries match the "encapsulation dot1q 12" used later on the router
		// subinterface.
		commands.add(new String[] { "show mac address-table", "ENTER" });
		commands.add(new String[] { "show interfaces status", "ENTER" });
		commands.add(new String[] { "show mac address-table vlan 12", "ENTER" });

		commands.add(new String[] { "show spanning-tree vlan 12", "ENTER" });
		commands.add(new String[] { "show port-security", "ENTER" });
		commands.add(new String[] { "show interfaces trunk", "ENTER" });

		TestLabUtils.executeCommands(commands, logs); // 执行命令
		commands.clear();

		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });

		// "s" device 1 runs the same VLAN 12, spanning-tree, port-security and trunk queries as
		// "s" device 3, plus a CDP neighbor listing.
		commands.add(new String[] { "show mac address-table vlan 12", "ENTER" });
		commands.add(new String[] { "show spanning-tree vlan 12", "ENTER" });
		commands.add(new String[] { "show port-security", "ENTER" });
		commands.add(new String[] { "show interfaces trunk", "ENTER" });
		commands.add(new String[] { "show cdp neighbors", "ENTER" });

		TestLabUtils.executeCommands(commands, logs); // 执行命令
		commands.clear();

		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });

		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });

		// Both show commands run before the change, so the log records gi0/0 in its starting
		// state.
		commands.add(new String[] { "show ip interface brief", "ENTER" });

		commands.add(new String[] { "show interfaces Gigabitethernet 0/0", "ENTER" });

		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface gi0/0", "ENTER" });
		// Removes the address from the physical gi0/0 before subinterface gi0/0.3 gets one.
		commands.add(new String[] { "no ip address", "ENTER" });
		
		commands.add(new String[] { "interface gi0/0.3", "ENTER" });
		commands.add(new String[] { "encapsulation dot1q 12", "ENTER" });
		commands.add(new String[] { "ip address 172.20.5.254 255.255.254.0", "ENTER" });

		commands.add(new String[] { "end", "ENTER" });

		commands.add(new String[] { "ping 172.20.4.1", "ENTER" });

		TestLabUtils.executeCommands(commands, logs); // 执行命令
		commands.clear();

		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "ping 172.20.5.254", "ENTER" });

		commands.add(new String[] { "ping 172.20.0.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.6.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.6.2", "ENTER" });
		commands.add(new String[] { "ping 172.20.7.129", "ENTER" });

		TestLabUtils.executeCommands(commands, logs); // 执行命令
		commands.clear();

		selectDev.setDevID(2);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		// Repeats "p" device 2's earlier gateway ping and trace, so the log holds both runs for
		// comparison.
		commands.add(new String[] { "ping 172.20.6.254", "ENTER" });
		commands.add(new String[] { "tracert 172.20.7.129", "ENTER" });

		TestLabUtils.executeCommands(commands, logs); // 执行命令
		commands.clear();

		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		// This batch sends no blank, "cs" or "enable" entries, unlike device 0's earlier batch.
		commands.add(new String[] { "show ip route", "ENTER" });
		commands.add(new String[] { " ping 172.20.7.2", "ENTER" });
		commands.add(new String[] { "show ip access-list", "ENTER" });

		TestLabUtils.executeCommands(commands, logs); // 执行命令
		commands.clear();

		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });

		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });

		commands.add(new String[] { "show ip route", "ENTER" });
		// The ping is written with a leading space, as is the one sent to device 0 just above.
		commands.add(new String[] { " ping 172.20.7.129", "ENTER" });
		commands.add(new String[] { "show ip access-list", "ENTER" });

		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface serial 0/0/0", "ENTER" });
		// The access group is unbound from serial 0/0/0 before list 101 itself is deleted on the
		// next line.
		commands.add(new String[] { "no ip access-group 101 in", "ENTER" });
		commands.add(new String[] { "no access-list 101", "ENTER" });

		TestLabUtils.executeCommands(commands, logs); // 执行命令

		// Stored once, after the final batch, so the log holds all fourteen batches in the order
		// they ran.
		TestLabVO.setLogs(logs.toString());

		TestLabUtils.createFile();

		TestLabUtils.compareCommandOutputs();

		TestLabUtils.testGrading();
	}

	/**
	 * Do after each test.
	 * 
	 * @throws Exception
	 */
	@After
	public void tearDown() throws Exception {
	}

}
