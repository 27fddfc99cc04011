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

public class TestLab212 {

	private static final String testLabId ="lab_212";
	private static TopologyController controler;
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The lab id is set before topologyId and getControler are called.
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		controler = TestLabUtils.getControler() ;
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	@Before
	public void setUp() throws Exception {
	}

	@SuppressWarnings("unused")
	@Test
	public final void testLab()
	{
		SelectDeviceVO selectDev = new SelectDeviceVO(); 
		StringBuffer logs = new StringBuffer();
		ArrayList<String[]> commands = null;
		// Loads the lab before any device is selected.
		TestLabUtils.loadLab();
		// Router 0 gets only show interfaces, recording its interfaces without change.
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new  ArrayList<String[]>();
		commands.add(new String[]{"","ENTER"});	
		commands.add(new String[]{"cs","ENTER"});
		// show interfaces runs before enable, from the starting prompt.
		commands.add(new String[]{"show interfaces","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new  ArrayList<String[]>();
		commands.add(new String[]{"","ENTER"});	
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"show interfaces","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"ip route 0.0.0.0 0.0.0.0 192.168.1.9","ENTER"});
		commands.add(new String[]{"end","ENTER"});
		// The routing table after end should list the new default route.
		commands.add(new String[]{"show ip route","ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		// The same SelectDeviceVO switches to PC 1, which has the same id as router 1 but another
		// type code.
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands = new  ArrayList<String[]>();
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"ping 192.168.1.18","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		// The log is stored once, after all three batches.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}
	@After
	public void tearDown() throws Exception {
	}

}
