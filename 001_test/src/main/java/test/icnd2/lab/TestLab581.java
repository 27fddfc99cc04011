/*
 * Configures multi-area OSPF on two devices of type "r" in lab_581 and grades the combined console
 * log. Each device enters router ospf 10 with the same two network statements, one in area 0 and
 * one in area 3. Device 1 goes first and also lists its interfaces and OSPF interfaces; device 0
 * follows with only a route listing. Both runs append to one logs buffer, which is stored on
 * TestLabVO before the file, comparison and grading helpers run.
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

public class TestLab581 {

	private static final String testLabId = "lab_581";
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
	public final void testLoadLab() {

		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();

		TestLabUtils.loadLab();

		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();

		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"show ip interface brief", "ENTER"});
		commands.add(new String[] {"enable", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"configure terminal", "ENTER"});
		commands.add(new String[] {"router ospf 10", "ENTER"});
		commands.add(new String[] {"network 172.16.20.0 0.0.3.255 area 0", "ENTER"});
		commands.add(new String[] {"network 172.16.24.9 0.0.0.0 area 3", "ENTER"});
		commands.add(new String[] {"end", "ENTER"});
		// Shown before the route table, so the log records which interfaces joined which area.
		commands.add(new String[] {"show ip ospf interface", "ENTER"});
		commands.add(new String[] {"show ip route", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);
		
		// Device 0 is loaded only after device 1's batch has fully run, and its commands repeat
		// the same two network statements.
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();

		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"enable", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"configure terminal", "ENTER"});
		commands.add(new String[] {"router ospf 10", "ENTER"});
		commands.add(new String[] {"network 172.16.20.0 0.0.3.255 area 0", "ENTER"});
		commands.add(new String[] {"network 172.16.24.9 0.0.0.0 area 3", "ENTER"});
		commands.add(new String[] {"end", "ENTER"});
		commands.add(new String[] {"show ip route", "ENTER"});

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
