/*
 * Runs one scripted console session for lab_147 and hands its transcript to the shared grading
 * utilities. Class setup stores the lab id in TestLabVO first, then resolves the topology and
 * fetches the controller. The test loads the lab and selects router R0. It feeds R0 a list of
 * command/key pairs that enables OSPFv3 on a serial and a GigabitEthernet interface, shows the
 * IPv6 routes and pings two addresses. Only after the last command is the collected log published,
 * and then file creation, grading and output comparison run in that order.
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

public class TestLab147 {

	/**
	 * Lab key pushed into the static TestLabVO before any other utility call in setUpBeforeClass.
	 */
	private static final String testLabId = "lab_147";
	
	private static TopologyController controler;
	
	/**
	 * @throws java.lang.Exception
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		controler = TestLabUtils.getControler();
	}

	/**
	 * @throws java.lang.Exception
	 */
	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	/**
	 * @throws java.lang.Exception
	 */
	@Before
	public void setUp() throws Exception {

	}

	@Test
	public final void testLoadLab() {
		
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();

		// The lab is loaded before any device is selected, and every command below follows it.
		TestLabUtils.loadLab();

		// R0
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		// Each entry is a two-element array holding the text to type and the key sent after it,
		// here ENTER in every entry. The logs buffer is passed along so output accumulates in the
		// one buffer that is published afterwards.
		ArrayList<String[]> commands =  new ArrayList<String[]>();
		//enter to privilege mode
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		//enter to configure mode
		commands.add(new String[]{"configure terminal", "ENTER"});
		//enter ospf v3
		commands.add(new String[]{"ipv6 unicast-routing", "ENTER"});
		commands.add(new String[]{"ipv6 router ospf 10", "ENTER"});
		commands.add(new String[]{"router-id 1.1.1.1", "ENTER"});
		commands.add(new String[]{"interface serial0/0/0", "ENTER"});
		commands.add(new String[]{"ipv6 address 2008:E0:A1A:30::1/64", "ENTER"});
		commands.add(new String[]{"ipv6 ospf 10 area 0", "ENTER"});
		commands.add(new String[]{"interface gi0/0", "ENTER"});
		commands.add(new String[]{"ipv6 address 3008:0:F111:A10::1/64", "ENTER"});
		commands.add(new String[]{"ipv6 ospf 10 area 0", "ENTER"});
		//exit to exec
		commands.add(new String[]{"end", "ENTER"});
		//show ipv6 route
		commands.add(new String[]{"show ipv6 route", "ENTER"});
		commands.add(new String[]{"ping 2008:E0:A1A:30::2", "ENTER"});
		commands.add(new String[]{"ping 3008:0:B1B:F16::1", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		// The buffer becomes a String only once every command has run, and it is stored before the
		// three calls below read the lab state.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.testGrading();
		TestLabUtils.compareCommandOutputs();
	}

	/**
	 * @throws java.lang.Exception
	 */
	@After
	public void tearDown() throws Exception {
	}

}
