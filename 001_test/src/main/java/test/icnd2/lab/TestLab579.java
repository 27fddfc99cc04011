/*
 * Checks IPv6 host-name mapping on device 1 of type "r" in lab_579 and grades the session log. The
 * device first pings two IPv6 addresses directly, then defines host names R1-LAN and R1-WAN for
 * exactly those addresses and pings by name. Because both rounds of pings aim at the same targets,
 * the log holds by-address and by-name results for each.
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

public class TestLab579 {

	private static final String testLabId = "lab_579";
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
		commands.add(new String[] {"ping 30EF:1:2:AAAA::1", "ENTER"});
		commands.add(new String[] {"ping 21EA:0:0:CBA0::1", "ENTER"});
		commands.add(new String[] {"enable", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"configure terminal", "ENTER"});
		// Each ipv6 host line binds one name to one address: R1-LAN to 30EF:1:2:AAAA::1 and R1-WAN
		// to 21EA:0:0:CBA0::1, matching the two earlier pings.
		commands.add(new String[] {"ipv6 host R1-LAN 30EF:1:2:AAAA::1", "ENTER"});
		commands.add(new String[] {"ipv6 host R1-WAN 21EA:0:0:CBA0::1", "ENTER"});
		commands.add(new String[] {"end", "ENTER"});
		// The pings by name run after end, once both host entries have been entered.
		commands.add(new String[] {"ping R1-LAN", "ENTER"});
		commands.add(new String[] {"ping R1-WAN", "ENTER"});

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
