/*
 * Replays a fixed console script on two devices of the lab_567 topology and passes the captured
 * text to the shared grading helpers. setUpBeforeClass stores the lab id in TestLabVO before it
 * fetches the topology and the static controller, so the test can select devices. The last three
 * calls take no arguments, so any log they work on must come from TestLabVO.setLogs, which
 * therefore runs first.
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

public class TestLab567 {

	private static final String testLabId = "lab_567";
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
		commands.add(new String []{"show ip ospf neighbor","ENTER"});
		commands.add(new String []{"show ip ospf","ENTER"});

		TestLabUtils.executeCommands(commands,logs);

		// Emptying the list stops device 0's batch from being replayed on device 3, while logs is
		// kept so both runs end up in one text.
		commands.clear();
		selectDev.setDevID(3);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands.add(new String []{"","ENTER"});
		commands.add(new String []{"cs","ENTER"});

		commands.add(new String []{"enable","ENTER"});
		commands.add(new String []{"cs","ENTER"});
		commands.add(new String []{"show interfaces","ENTER"});
		commands.add(new String []{"configure terminal","ENTER"});
		commands.add(new String []{"router ospf 10","ENTER"});
		commands.add(new String []{"router-id 4.4.4.4","ENTER"});
		commands.add(new String []{"network 0.0.0.0 255.255.255.255 area 0","ENTER"});
		commands.add(new String []{"end","ENTER"});
		commands.add(new String []{"show ip ospf neighbor","ENTER"});
		commands.add(new String []{"show ip ospf","ENTER"});

		TestLabUtils.executeCommands(commands,logs);

		TestLabVO.setLogs(logs.toString());

		TestLabUtils.createFile();

		TestLabUtils.compareCommandOutputs();

		TestLabUtils.testGrading();

	} 

	@After
	public void tearDown() throws Exception {

	}

}
