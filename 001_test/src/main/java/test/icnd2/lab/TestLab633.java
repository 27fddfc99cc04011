/*
 * Runs the lab_633 session and grades it. Device 2 is put into OSPFv3 process 20 area 0 on its
 * GigabitEthernet0/0, serial0/0/0 and serial0/0/1 interfaces and shows its IPv6 routes. Device 0
 * then shows its own routes, taken after the step 1 changes. setUpBeforeClass must have stored the
 * lab id and controller first, and the combined log is saved in TestLabVO before file creation,
 * comparison and grading.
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

//test.icnd2.lab.TestLab633
public class TestLab633 {

	private static final String	testLabId	= "lab_633";
	/**
	 * Shared across the class; assigned before the test runs.
	 */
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
		TestLabUtils.loadLab();
		ArrayList<String[]> commands = new ArrayList<String[]>();
		//step:1  Configure OSPFv3 on R3
		selectDev.setDevID( 2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		// The interface list is captured before the configuration changes.
		commands.add(new String[]{"show ipv6 interface brief", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		// All three interfaces go into the same process 20 and area 0.
		commands.add(new String[]{"interface GigabitEthernet0/0", "ENTER"});
		commands.add(new String[]{"ipv6 ospf 20 area 0", "ENTER"});
		commands.add(new String[]{"interface serial0/0/0", "ENTER"});
		commands.add(new String[]{"ipv6 ospf 20 area 0", "ENTER"});
		commands.add(new String[]{"interface serial0/0/1", "ENTER"});
		commands.add(new String[]{"ipv6 ospf 20 area 0", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"show ipv6 route", "ENTER"});
		//execute commands
		TestLabUtils.executeCommands(commands, logs);
		// Cleared because the list object is reused; without it device 0 would receive the step 1
		// configuration too.
		commands.clear();
		//step:2  Verify routes of R1
		selectDev.setDevID( 0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"show ipv6 route", "ENTER"});
		//execute commands and set logs to VO
		TestLabUtils.executeCommands(commands, logs);	
		// Stored only after both steps so the graded log includes the route table of device 0.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		// compare log with expected file
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

	/**
	 * @throws java.lang.Exception
	 */
	@After
	public void tearDown() throws Exception {
	}
}
