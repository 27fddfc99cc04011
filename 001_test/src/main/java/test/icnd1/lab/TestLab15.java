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

public class TestLab15 {
	
	private static final String testLabId = "lab_15";
	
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

		// Switch 0
		selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);

		
		ArrayList<String[]> commands =  new ArrayList<String[]>();
		//enter to privilege mode
		commands.add(new String[]{"", "ENTER"});
		// VLAN 1 is shown before enable is sent, so its state before configuration lands in the
		// log.
		commands.add(new String[]{"show interface vlan 1", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		//enter configuration mode
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface vlan 1", "ENTER"});
		commands.add(new String[]{"ip address 10.1.1.250 255.255.255.0", "ENTER"});
		commands.add(new String[]{"no shutdown", "ENTER"});
		//exit the configuration mode
		commands.add(new String[]{"end", "ENTER"});
		//sh interface
		commands.add(new String[]{"show interface vlan 1", "ENTER"});
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ping 10.1.1.1", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);

		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		// Output comparison is called before grading here, the reverse of the order used in
		// lab_147.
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
