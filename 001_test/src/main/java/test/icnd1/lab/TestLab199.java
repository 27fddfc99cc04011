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

/**
 * Runs lab_199 end to end. Router output and PC output go into one log, which is then compared and
 * graded.
 */
public class TestLab199 {
	private static final String testLabId = "lab_199";
	private static TopologyController controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		//set the lab name under test
		TestLabVO.setLabId(testLabId);
		//set up the topology and get the controller
		TestLabUtils.topologyId();
		// The controller is static and fetched only after the lab id is set, so every test in this
		// class shares it.
		controler = TestLabUtils.getControler();
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	@Before
	public void setUp() throws Exception {
	}

	@Test
	public final void testLab() {
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();
		//load the lab
		TestLabUtils.loadLab();

		//start with R1 the device's id = 0
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		ArrayList<String[]> commands = new ArrayList<>();
		// get to enable mode
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});		
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"show ipv6 interface brief", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		//select PC0
		selectDev.setDevID(0);
		// Same id 0 as the router; only the type switches to the PC, so both setters must run
		// before each loadDevice.
		selectDev.setDevType("p");
		//load first pc device in the list
		controler.loadDevice(selectDev);
		// A fresh list keeps the router commands from being sent again to the PC.
		commands = new ArrayList<>();
		commands.add(new String[]{"ipconfig/all","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		//get the data from the logs
		TestLabVO.setLogs(logs.toString());
		//create the output file or clean up it
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		//test the lab
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
