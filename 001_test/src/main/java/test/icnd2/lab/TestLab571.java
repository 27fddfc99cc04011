/*
 * Enables OSPF for two address blocks on device 1 of lab_571, then reads device 0's routing table,
 * capturing both sessions in one log. Setup stores the lab id in TestLabVO, then fetches the
 * topology and the static controller. The command list is cleared after each batch so nothing is
 * resent, while the single buffer keeps both devices' output for TestLabVO.setLogs and the grading
 * calls that follow.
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

public class TestLab571 {

	private static final String testLabId = "lab_571";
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

		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		ArrayList<String []> commands = new ArrayList<String []>();
		commands.add(new String []{"","ENTER"});
		commands.add(new String []{"cs","ENTER"});
		commands.add(new String []{"show ip interface brief","ENTER"});
		commands.add(new String []{"enable","ENTER"});
		commands.add(new String []{"cs","ENTER"});
		commands.add(new String []{"configure terminal","ENTER"});
		commands.add(new String []{"router ospf 10","ENTER"});
		commands.add(new String []{"network 192.1.1.0 0.0.0.63 area 0","ENTER"});
		commands.add(new String []{"network 192.1.3.0 0.0.0.63 area 0","ENTER"});
		commands.add(new String []{"end","ENTER"});
		commands.add(new String []{"show ip route","ENTER"});
		TestLabUtils.executeCommands(commands,logs);
		commands.clear();
		// Device 0 is only read, after device 1 has its networks, so its table shows the state
		// once the OSPF change is made.
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands.add(new String []{"","ENTER"});
		commands.add(new String []{"cs","ENTER"});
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
