/*
 * Records a three-stage console session across two devices of type "r" in lab_577 and grades the
 * combined log. Device 0 first shows a ping and its IPv6 routes. Device 1 then puts
 * gigabitEthernet 0/0 into OSPFv3 process 10 area 0. Device 0 is loaded again to repeat the route
 * listing and the ping. Every executeCommands call gets the same logs buffer, so the stored log
 * holds the three batches in order.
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

public class TestLab577 {

	private static final String testLabId = "lab_577";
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

		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();

		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"ping 30BD:A:E0:BABA::1", "ENTER"});
		commands.add(new String[] {"show ipv6 route", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		// Emptied before the next batch; otherwise the commands already sent to device 0 would
		// still be in the list handed to the next executeCommands call.
		commands.clear();
		
		// The same SelectDeviceVO is changed and passed to loadDevice again; the type is set each
		// time even though it stays "r".
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"show ipv6 route", "ENTER"});
		commands.add(new String[] {"enable", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"configure terminal", "ENTER"});
		commands.add(new String[] {"interface gigabitEthernet 0/0", "ENTER"});
		commands.add(new String[] {"ipv6 ospf 10 area 0", "ENTER"});
		commands.add(new String[] {"end", "ENTER"});
		commands.add(new String[] {"ping 30BD:A:E0:BABA::1", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		commands.clear();
		
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		// Unlike the first two batches, this last one has no leading empty entry or enable step.
		commands.add(new String[] {"show ipv6 route", "ENTER"});
		commands.add(new String[] {"ping 30BD:A:E0:BABA::1", "ENTER"});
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
