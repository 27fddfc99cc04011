/*
 * Configures static NAT, a NAT pool and a dynamic overload rule on device 0 of type "r". Two
 * devices of type "p" then ping an outside address. After each ping, the test switches back to
 * device 0 to read the translation table and statistics. All output accumulates in one
 * StringBuffer, which is stored, graded and compared.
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

public class TestLab162 {

	private static final String testLabId = "lab_162";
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
		
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();
		TestLabUtils.loadLab();
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		ArrayList<String[]> commands = new ArrayList<String[]>();

		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "access-list 1 permit 10.200.2.0 0.0.1.255", "ENTER" });
		commands.add(new String[] { "ip nat inside source static 10.200.3.100 192.200.1.135", "ENTER" });
		commands.add(new String[] { "ip nat inside source static 10.200.3.101 192.200.1.136", "ENTER" });
		commands.add(new String[] { "ip nat pool CS1 192.200.1.141 192.200.1.254 netmask 255.255.255.128", "ENTER" });
		commands.add(new String[] { "interface GigabitEthernet0/0", "ENTER" });
		// Interfaces must be marked inside or outside before any translation happens.
		// GigabitEthernet0/0 faces the 10.200 hosts, and serial 0/0/0 faces the outside.
		commands.add(new String[] { "ip nat inside", "ENTER" });
		commands.add(new String[] { "exit", "ENTER" });
		commands.add(new String[] { "interface serial 0/0/0", "ENTER" });
		commands.add(new String[] { "ip nat outside", "ENTER" });
		commands.add(new String[] { "exit", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		// Statistics are captured here before the dynamic rule exists, and again after it is
		// added, so both states appear in the log.
		commands.add(new String[] { "show ip nat statistics", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		// Overload adds port translation, so many addresses matched by list 1 can share addresses
		// from pool CS1.
		commands.add(new String[] { "ip nat inside source list 1 pool CS1 overload", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show ip nat statistics", "ENTER" });
		commands.add(new String[] { "show ip nat translations", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		
		// After each ping, device 0 is loaded again so the following NAT output shows any
		// translations that ping created.
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ping 172.100.3.100", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "show ip nat translations", "ENTER" });
		commands.add(new String[] { "show ip nat statistics", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		
		// Device 3 of type "p" repeats the same ping, and the table is read once more afterwards.
		selectDev.setDevID(3);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ping 172.100.3.100", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "show ip nat translations", "ENTER" });
		commands.add(new String[] { "show ip nat statistics", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.testGrading();
		TestLabUtils.compareCommandOutputs();
		
	}

	@After
	public void tearDown() throws Exception {
	}

}
