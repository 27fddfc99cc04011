/*
 * Sets addresses and gateways on two devices of type "p", then drives device 0 of type "s" through
 * a VLAN change, with a show vlan brief before and after each step. The same StringBuffer is
 * passed to every executeCommands call, so output from all three devices lands in one log, which
 * is then stored, compared and graded.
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

public class TestLab16 {

	private static final String testLabId = "lab_16";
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
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[]{"ip address 192.168.2.1 255.255.255.192", "ENTER"});
		commands.add(new String[]{"gateway 192.168.2.62", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		// A new list keeps device 0's address commands from being sent again to device 1.
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"ip address 192.168.3.1 255.255.255.192", "ENTER"});
		commands.add(new String[]{"gateway 192.168.3.62", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"show vlan brief", "ENTER"});
		commands.add(new String[]{"show mac address-table dynamic", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		// vlan 2 is created and named here, before Fa0/1 is assigned to it.
		commands.add(new String[]{"vlan 2", "ENTER"});
		commands.add(new String[]{"name fred", "ENTER"});
		commands.add(new String[]{"interface Fa0/1", "ENTER"});
		commands.add(new String[]{"switchport mode access", "ENTER"});
		commands.add(new String[]{"switchport access vlan 2", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"show vlan brief", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface Fa0/2", "ENTER"});
		commands.add(new String[]{"switchport mode access", "ENTER"});
		// No command in this script creates vlan 3, unlike vlan 2. The show vlan brief that
		// follows records how the device handles assigning Fa0/2 to it.
		commands.add(new String[]{"switchport access vlan 3", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"show vlan brief", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		
		// The log is stored before the compare and grade calls. Here the comparison runs before
		// grading.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();

	}

	@After
	public void tearDown() throws Exception {
	}

}
