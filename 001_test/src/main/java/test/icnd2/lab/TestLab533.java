/*
 * Drives one scripted session against lab_533 and grades it. The class setup stores the lab id in
 * the shared TestLabVO and takes the controller from TestLabUtils. The single test then loads the
 * lab and moves between devices through one reused SelectDeviceVO. Each device gets a batch of
 * command-and-key pairs, and every batch appends to one log buffer. Once the session ends, that
 * log is handed to TestLabVO, and the file, comparison and grading steps run on it.
 */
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

public class TestLab533
{
	
	/**
	 * Lab id that the TestLabUtils helpers work against once setUpBeforeClass has stored it in
	 * TestLabVO.
	 */
	private final static String testLabId = "lab_533";
	/**
	 * Stays null until setUpBeforeClass assigns it, so testLoadLab relies on that hook having run
	 * before any loadDevice call.
	 */
	private static TopologyController controler = null;
	
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception
	{
		// The id is stored before the two helper calls that follow; neither of them takes an
		// argument.
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		controler = TestLabUtils.getControler();
	}
	
	@AfterClass
	public static void tearDownAfterClass() throws Exception
	{
	}
	
	@Before
	public void setUp() throws Exception
	{
	}
	
	@Test
	public final void testLoadLab()
	{
		// One SelectDeviceVO is reused: its ID and type are overwritten before every loadDevice
		// call. The StringBuffer collects the output of every executeCommands call in order, so
		// the final log follows the device sequence below.
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();
		// The lab is loaded once, before any device is selected.
		TestLabUtils.loadLab();
		
		// First round: devices 0 to 3 of type "p" each ping three of the .100 hosts, giving the
		// reachability picture before any change.
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		ArrayList<String[]> commands = new ArrayList<String[]>();
		// Each entry pairs the text to type with the key to press after it.
		commands.add(new String[] { "ping 192.168.1.100", "ENTER" });
		commands.add(new String[] { "ping 192.168.2.100", "ENTER" });
		commands.add(new String[] { "ping 192.168.4.100", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "ping 192.168.1.100", "ENTER" });
		commands.add(new String[] { "ping 192.168.2.100", "ENTER" });
		commands.add(new String[] { "ping 192.168.3.100", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(2);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "ping 192.168.2.100", "ENTER" });
		commands.add(new String[] { "ping 192.168.3.100", "ENTER" });
		commands.add(new String[] { "ping 192.168.4.100", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(3);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "ping 192.168.1.100", "ENTER" });
		commands.add(new String[] { "ping 192.168.3.100", "ENTER" });
		commands.add(new String[] { "ping 192.168.4.100", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "show ip interface brief", "ENTER" });
		commands.add(new String[] { "show interfaces", "ENTER" });
		commands.add(new String[] { "conf t", "ENTER" });
		commands.add(new String[] { "interface vlan 20", "ENTER" });
		commands.add(new String[] { "ip address 192.168.2.1 255.255.255.0", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "ping 192.168.2.1", "ENTER" });
		commands.add(new String[] { "ping 192.168.1.100", "ENTER" });
		commands.add(new String[] { "ping 192.168.3.100", "ENTER" });
		commands.add(new String[] { "ping 192.168.4.100", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		
		// Puts port fastethernet 0/4 into VLAN 40; this batch sends no opening lines and no "conf
		// t" of its own.
		selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "interface fastethernet 0/4", "ENTER" });	
		commands.add(new String[] { "switchport access vlan 40", "ENTER" });	
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "ping 192.168.4.1", "ENTER" });
		commands.add(new String[] { "ping 192.168.1.100", "ENTER" });
		commands.add(new String[] { "ping 192.168.2.100", "ENTER" });
		commands.add(new String[] { "ping 192.168.3.100", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		
		// The log is stored only after every batch has run, so the file, comparison and grading
		// steps all see the whole session, in that order.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}
	
	@After
	public void tearDown() throws Exception
	{
		
	}
	
}
