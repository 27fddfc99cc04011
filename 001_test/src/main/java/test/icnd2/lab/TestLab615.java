/*
 * Runs lab_615, which checks and changes IPv6 OSPF on four devices. Setup stores the lab id and
 * gets the controller. The test reuses one selector, one command list and one log buffer, and
 * visits devices 0 to 3 once each. Device 0 only gets an interface listing, and the others are
 * reconfigured before their neighbors are shown. The combined log then goes to TestLabVO ahead of
 * the file, comparison and grading steps.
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

public class TestLab615 {

	private static final String testLabId="lab_615";
	private static TopologyController controler;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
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
	public final void testLoadLab() {		
		SelectDeviceVO selectDev=new SelectDeviceVO();
		StringBuffer logs=new StringBuffer();
		TestLabUtils.loadLab();
		// The list is created once, before the first device is selected, and emptied after each
		// batch except the last.
		ArrayList<String[]> commands=new ArrayList<String[]>();

		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		// Device 0 only logs its OSPF interfaces. None of the commands sent to it change
		// configuration.
		commands.add(new String[]{"show ipv6 ospf interface","ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"show ipv6 ospf interface","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"interface serial0/0/0","ENTER"});
		// Both the OSPF area and EIGRP 10 are applied to serial0/0/0. Exit then goes back to
		// global configuration before the router block.
		commands.add(new String[]{"ipv6 ospf 10 area 0","ENTER"});
		commands.add(new String[]{"ipv6 eigrp 10","ENTER"});
		commands.add(new String[]{"exit","ENTER"});
		commands.add(new String[]{"ipv6 router ospf 10","ENTER"});
		// The router id is set inside the ipv6 router ospf 10 block, and end follows before
		// neighbors are shown.
		commands.add(new String[]{"router-id 2.2.2.2","ENTER"});
		commands.add(new String[]{"end","ENTER"});
		commands.add(new String[]{"show ipv6 ospf neighbor","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"show ipv6 ospf interface","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"interface serial0/0/0","ENTER"});
		// The area 1 assignment is removed first, then area 0 is added on the same interface.
		commands.add(new String[]{"no ipv6 ospf 10 area 1","ENTER"});
		commands.add(new String[]{"ipv6 ospf 10 area 0","ENTER"});
		commands.add(new String[]{"end","ENTER"});
		commands.add(new String[]{"show ipv6 ospf neighbor","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		selectDev.setDevID(3);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"show ipv6 ospf interface","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"ipv6 router ospf 10","ENTER"});
		commands.add(new String[]{"router-id 4.4.4.4","ENTER"});
		commands.add(new String[]{"end","ENTER"});
		commands.add(new String[]{"show ipv6 ospf neighbor","ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		// The log is stored before the three finishing calls, none of which receive it directly.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
		
	}

}
