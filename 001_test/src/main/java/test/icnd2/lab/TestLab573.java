/*
 * Configures the serial link between devices 0 and 1 of lab_573 and captures interface, controller
 * and route output in one log. Device 0 is inspected, given a clock rate, bandwidth and
 * description, then switched to PPP. Device 1 then gets PPP, bandwidth and a description, and
 * device 0's route table is read once more. The list is cleared between devices while the buffer
 * is kept, and TestLabVO.setLogs publishes it before the file, comparison and grading calls, which
 * take no arguments. Setup stores the lab id before fetching the topology and the static
 * controller.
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

public class TestLab573 {

	private static final String testLabId = "lab_573";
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
	public final void testLoadLab(){

		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();

		TestLabUtils.loadLab();

		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		ArrayList<String []> commands = new ArrayList<String []>();
		commands.add(new String []{"","ENTER"});
		commands.add(new String []{"cs","ENTER"});
		commands.add(new String []{"show interfaces serial0/0/0","ENTER"});
		commands.add(new String []{"show controllers serial0/0/0","ENTER"});
		commands.add(new String []{"enable","ENTER"});
		commands.add(new String []{"cs","ENTER"});
		commands.add(new String []{"configure terminal","ENTER"});
		commands.add(new String []{"interface serial 0/0/0","ENTER"});
		// clock rate is given in bit/s and bandwidth in kbit/s, so 256000 and 256 describe the
		// same 256 kbit/s speed.
		commands.add(new String []{"clock rate 256000","ENTER"});
		commands.add(new String []{"bandwidth 256","ENTER"});
		commands.add(new String []{"description Link to R2","ENTER"});
		commands.add(new String []{"end","ENTER"});
		commands.add(new String []{"show interfaces serial0/0/0","ENTER"});
		commands.add(new String []{"show ip route","ENTER"});
		commands.add(new String []{"configure terminal","ENTER"});
		commands.add(new String []{"interface serial 0/0/0","ENTER"});
		// Device 0 switches to PPP before device 1 does, so the show that follows reflects only
		// one end on PPP.
		commands.add(new String []{"encapsulation ppp","ENTER"});
		commands.add(new String []{"end","ENTER"});
		commands.add(new String []{"show interfaces serial 0/0/0","ENTER"});
		TestLabUtils.executeCommands(commands,logs);
		commands.clear();
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands.add(new String []{"","ENTER"});
		commands.add(new String []{"cs","ENTER"});
		commands.add(new String []{"show interfaces serial0/0/1","ENTER"});
		commands.add(new String []{"enable","ENTER"});
		commands.add(new String []{"cs","ENTER"});
		commands.add(new String []{"configure terminal","ENTER"});
		commands.add(new String []{"interface serial 0/0/1","ENTER"});
		commands.add(new String []{"encapsulation ppp","ENTER"});
		commands.add(new String []{"bandwidth 256","ENTER"});
		commands.add(new String []{"description Link to R1","ENTER"});
		commands.add(new String []{"end","ENTER"});
		commands.add(new String []{"show interfaces serial 0/0/1","ENTER"});
		commands.add(new String []{"show ip route","ENTER"});
		TestLabUtils.executeCommands(commands,logs);
		commands.clear();
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		// Device 0 is read again after device 1 has PPP as well, so this table is taken with both
		// ends using matching encapsulation.
		commands.add(new String []{"show ip route","ENTER"});
		TestLabUtils.executeCommands(commands,logs);
		commands.clear();

		TestLabVO.setLogs(logs.toString());

		TestLabUtils.createFile();

		TestLabUtils.compareCommandOutputs();

		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {

	}

}
