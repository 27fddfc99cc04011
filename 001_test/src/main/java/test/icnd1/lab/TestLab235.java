/*
 * Runs one scripted session on lab "lab_235" and then runs the shared checking steps on what it
 * printed. Class setup records the lab id on the static TestLabVO and fetches the controller from
 * TestLabUtils. The test loads the lab, selects a device, and sends a fixed command list through
 * TestLabUtils.executeCommands. It then stores the collected text with TestLabVO.setLogs and calls
 * createFile, compareCommandOutputs and testGrading in that order.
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

public class TestLab235 {

	private static final String testLabId = "lab_235";
	private static TopologyController controler;
	

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {

		// Must run first, since none of the TestLabUtils calls that follow take a lab argument.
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

		TestLabUtils.loadLab();

		// Device 0 of type "r" receives every command in the list below.
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();

		// Each entry is a two-element array of command text and "ENTER", and entries run in list
		// order; this first one sends an empty line.
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });

		commands.add(new String[] { "show ipv6 route", "ENTER" });
		commands.add(new String[] { "show ipv6 route 2001:0DB8::1", "ENTER" });
		commands.add(new String[] { "show ipv6 route", "ENTER" });
		commands.add(new String[] { "traceroute 2001:0DB8:3D3D:2738:6913:CBDC:66D5:AFB6", "ENTER" });
		commands.add(new String[] { "show ipv6 route", "ENTER" });
		commands.add(new String[] { "traceroute 2001:0DB8:A8B6:9897:46EC:50F2:7684:19FF", "ENTER" });
		commands.add(new String[] { "show ipv6 route", "ENTER" });
		commands.add(new String[] { "traceroute 2001:0DB8:870B:8260:00BD:F32F:4C67:4AFB", "ENTER" });
		commands.add(new String[] { "show ipv6 route", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);
		
		// Set only after executeCommands returns, so the checks below see the whole session.
		TestLabVO.setLogs(logs.toString());
		
		TestLabUtils.createFile();
		
		TestLabUtils.compareCommandOutputs();

		TestLabUtils.testGrading();

	}
	
	@After
	public void tearDown() throws Exception {
	}

}
