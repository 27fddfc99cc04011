/*
 * Executes a fixed command list on lab "lab_242" and checks the output. Class setup sets the lab
 * id on the static TestLabVO and keeps the controller returned by TestLabUtils. The test loads the
 * lab, targets router 0, and runs the commands into a StringBuffer via executeCommands. It then
 * stores the text with TestLabVO.setLogs before calling createFile, compareCommandOutputs and
 * testGrading.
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

public class TestLab242 {
	
	private static final String testLabId = "lab_242";
	private static TopologyController controler;
	

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {

		// Set first, because the following TestLabUtils calls take no lab argument.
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

		// Device 0 of type "r" receives the whole command list.
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();

		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });

		// Route table listings alternate with one prefix lookup and three traceroutes, all run in
		// list order.
		commands.add(new String[] { "show ipv6 route", "ENTER" });
		commands.add(new String[] { "show ipv6 route 2001:0DB8::1", "ENTER" });
		commands.add(new String[] { "show ipv6 route", "ENTER" });
		commands.add(new String[] { "traceroute 2001:0DB8:2BB1:F55C:BCDE:36A4:D4C3:A81D", "ENTER" });
		commands.add(new String[] { "show ipv6 route", "ENTER" });
		commands.add(new String[] { "traceroute 2001:0DB8:1093:B2CC:73DB:799C:57D3:D570", "ENTER" });
		commands.add(new String[] { "show ipv6 route", "ENTER" });
		commands.add(new String[] { "traceroute 2001:0DB8:A35F:3DAA:BCE9:DE84:0C6D:A443", "ENTER" });
		commands.add(new String[] { "show ipv6 route", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);
		
		// The buffer holds the full session only after executeCommands, so this call comes after
		// it.
		TestLabVO.setLogs(logs.toString());
		
		TestLabUtils.createFile();
		
		TestLabUtils.compareCommandOutputs();

		TestLabUtils.testGrading();

	}

	@After
	public void tearDown() throws Exception {
	}

}
