/*
 * Runs lab_616, which changes IPv6 EIGRP on devices 0, 2 and 3 and checks device 0's IPv6 routes
 * twice. Setup stores the lab id and keeps the controller. The test returns to device 0 between
 * the other devices' batches, so its route table is logged after each change. The shared log is
 * then handed to TestLabVO and the file, comparison and grading steps run.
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

public class TestLab616 {

	private static final String testLabId="lab_616";
	/**
	 * Assigned in the static setup and read by every loadDevice call below.
	 */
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
		ArrayList<String[]> commands=new ArrayList<String[]>();

		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		// The trailing space is kept, so the command is sent exactly as written.
		commands.add(new String[]{"show running-config ","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"interface serial0/0/1","ENTER"});
		// EIGRP 20 is removed from serial0/0/1 before EIGRP 10 is applied. The batch stops in
		// interface mode without end.
		commands.add(new String[]{"no ipv6 eigrp 20","ENTER"});
		commands.add(new String[]{"ipv6 eigrp 10","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		// A new list is created here even though the old one was just cleared. Later blocks do the
		// same, so each batch starts empty.
		commands=new ArrayList<String[]>();
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"show running-config ","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"ipv6 router eigrp 10","ENTER"});
		// The router id is set inside the ipv6 router eigrp 10 block. This batch also ends without
		// end.
		commands.add(new String[]{"eigrp router-id 3.3.3.3","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands=new ArrayList<String[]>();
		// This batch opens with end and skips the empty-line preamble. The earlier device-0 batch
		// left off inside interface configuration.
		commands.add(new String[]{"end","ENTER"});
		commands.add(new String[]{"show ipv6 route","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		selectDev.setDevID(3);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands=new ArrayList<String[]>();
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"show running-config ","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"interface gigabitethernet0/0","ENTER"});
		// EIGRP 10 is added on gigabitethernet0/0 of device 3. The batch stops without end.
		commands.add(new String[]{"ipv6 eigrp 10","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands=new ArrayList<String[]>();
		// Device 0's IPv6 routes are logged a second time, after device 3's change. It is the last
		// output before grading.
		commands.add(new String[]{"show ipv6 route","ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
		
	}

}
