/*
 * Shows IPv6 access lists on router 1. Then, from router 0, it opens a telnet session to
 * 2001:db8:200::1 and, inside it, enables and pings 2001:db8:200::100. Both batches write into one
 * log, which setLogs publishes before the file and grading helpers run. The lab id, topology id
 * and controller are set once per class, in that order, before the test uses the controller.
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

public class TestLab649 {

	private static final String testLabId 			= "lab_649";
	private static TopologyController controler 	= null;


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

		SelectDeviceVO selectDev 	= new SelectDeviceVO();
		StringBuffer logs		 	= new StringBuffer();

		TestLabUtils.loadLab();

		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();

		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"enable", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		// Access lists are shown before any connection attempt, so the log records them ahead of
		// the telnet result.
		commands.add(new String[] {"show ipv6 access-lists", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);

		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		// A fresh list replaces the first batch, which is not cleared here; adding to the old list
		// would resend router 1's commands.
		commands = new ArrayList<String[]>();

		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"enable", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"telnet 2001:db8:200::1", "ENTER"});
		// These prompt and enable steps follow telnet, so they are typed into whatever session
		// telnet leaves open, and the ping below runs from there.
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"enable", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"ping 2001:db8:200::100", "ENTER"});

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
