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

public class TestLab204 {
	private static final String testLabId = "lab_204";
	private static TopologyController controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		//set the lab name under test
		TestLabVO.setLabId(testLabId);
		//set up the topology and get the controller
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
		selectDev.setDevType("p");
		//load first pc device in the list
		controler.loadDevice(selectDev);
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
