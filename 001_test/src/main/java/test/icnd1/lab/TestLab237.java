/*
 * Executes a command script on lab "lab_237" and checks what it printed. The lab id goes onto the
 * static TestLabVO before TestLabUtils provides the controller, and those utility calls take no
 * lab argument. In the test, the lab is loaded and device 0 of type "r" is selected. Then a list
 * of command and "ENTER" pairs is executed into a StringBuffer, the text is stored on TestLabVO,
 * and createFile, compareCommandOutputs and testGrading run.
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

public class TestLab237 {

	private static final String testLabId = "lab_237";
	private static TopologyController controler;
	

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {

		// Comes before topologyId and getControler, which are called with no lab id of their own.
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

		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();

		// The empty command sends a bare "ENTER"; the next entries step through the prompts in the
		// order listed.
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });

		commands.add(new String[] { "show ipv6 route", "ENTER" });
		commands.add(new String[] { "show ipv6 route 2001:0DB8::1", "ENTER" });
		commands.add(new String[] { "show ipv6 route", "ENTER" });
		// Each traceroute is followed by another "show ipv6 route", so the log alternates between
		// lookups and route tables.
		commands.add(new String[] { "traceroute 2001:0DB8:4291:C2F7:7E6D:A25B:76DB:4677", "ENTER" });
		commands.add(new String[] { "show ipv6 route", "ENTER" });
		commands.add(new String[] { "traceroute 2001:0DB8:4F2E:4D64:C4A7:C68A:2353:9B67", "ENTER" });
		commands.add(new String[] { "show ipv6 route", "ENTER" });
		commands.add(new String[] { "traceroute 2001:0DB8:CAE0:6BEA:A296:4BA4:B7BB:1EAF", "ENTER" });
		commands.add(new String[] { "show ipv6 route", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);
		
		// Stores the whole session text for the checking calls that follow.
		TestLabVO.setLogs(logs.toString());
		
		TestLabUtils.createFile();
		
		TestLabUtils.compareCommandOutputs();

		TestLabUtils.testGrading();

	}

	@After
	public void tearDown() throws Exception {
	}

}
