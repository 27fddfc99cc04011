/*
 * Runs one lab through a topology controller. The class setup records the lab id and fetches a
 * shared controller. The single test loads the lab, types commands on one router and then on one
 * PC, and hands the collected log text to the file, compare and grading helpers. The same
 * StringBuffer goes to both executeCommands calls, so its final text covers both devices in that
 * order.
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

public class TestLab2 {
	private static final String testLabId = "lab_2";
	private static TopologyController controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		//set the lab name under test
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
	public final void testLab() {
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();
		//load the lab
		TestLabUtils.loadLab();
		
		//start with R2 the device's id = 1
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		ArrayList<String[]> commands = new ArrayList<>();
		// Each entry pairs the text to type with a key name, and this first entry sends an empty
		// line before any command.
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"show interfaces fa0/0", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		//select PC1 the device's id = 1
		selectDev.setDevID(1);
		// The same SelectDeviceVO is reused, so both id and type are set again before the second
		// loadDevice.
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands = new ArrayList<>();
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"ip address 10.10.20.101 255.255.255.0", "ENTER"});
		commands.add(new String[]{"gateway 10.10.20.1","ENTER"});
		commands.add(new String[]{"ping 10.10.20.1","ENTER"});
		commands.add(new String[]{"ping 10.10.20.10","ENTER"});
		commands.add(new String[]{"ping 10.10.10.101","ENTER"});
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
