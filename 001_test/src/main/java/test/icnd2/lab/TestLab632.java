/*
 * Runs the lab_632 session and grades it. Device 0 gets OSPFv3 process 20 on two interfaces,
 * GigabitEthernet0/0 in area 0 and serial0/0/0 in area 3, and its OSPF interface and route tables
 * are shown. Device 1 then shows its own IPv6 route table. The lab id and controller come from
 * setUpBeforeClass, and the output of both steps goes through one logs buffer into TestLabVO for
 * file creation, comparison and grading.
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

//test.icnd2.lab.TestLab632
public class TestLab632 {

	private static final String	testLabId	= "lab_632";
	/**
	 * Static, filled in setUpBeforeClass and read by testLoadLab.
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
		//step:1
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"show ipv6 interface brief ", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface GigabitEthernet0/0", "ENTER"});
		commands.add(new String[]{"ipv6 ospf 20 area 0", "ENTER"});
		// Each interface command switches the target of the next ipv6 ospf line, so the pairs must
		// stay in this order.
		commands.add(new String[]{"interface serial0/0/0", "ENTER"});
		commands.add(new String[]{"ipv6 ospf 20 area 3", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"show ipv6 ospf interface", "ENTER"});
		commands.add(new String[]{"show ipv6 route", "ENTER"});
		//execute commands
		TestLabUtils.executeCommands(commands, logs);
		// Emptied so step 2 sends only its own five entries.
		commands.clear();
		//step:2
		selectDev.setDevID( 1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"show ipv6 route", "ENTER"});
		//execute commands and set logs to VO
		TestLabUtils.executeCommands(commands, logs);	
		// Set once, after both steps, so the stored log covers device 0 and device 1.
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
