/*
 * Loads device 0 of type "r" and, without changing its configuration, records CDP neighbors, the
 * routing table, and the route lookup and traceroute for three destinations. The output is stored
 * and then compared and graded.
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

public class TestLab163 {

	private static final String testLabId = "lab_163";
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
	public final void testLoadLab() throws InterruptedException {
		
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();
		
		TestLabUtils.loadLab();
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		ArrayList<String[]> commands = new ArrayList<String[]>();
		// Pauses 4 seconds (4*1000 ms) after the device is loaded and before any command is sent.
		// This call is why the method declares InterruptedException.
		Thread.sleep(4*1000);
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "show cdp neighbors detail", "ENTER" });
		commands.add(new String[] { "show ip route", "ENTER" });
		// Each destination gets a route lookup followed by a traceroute, so the log pairs the
		// selected route with the hops traceroute reports.
		commands.add(new String[] { "show ip route 172.30.202.150", "ENTER" });
		commands.add(new String[] { "traceroute 172.30.202.150", "ENTER" });
		commands.add(new String[] { "show ip route 172.30.206.150", "ENTER" });
		commands.add(new String[] { "traceroute 172.30.206.150", "ENTER" });
		commands.add(new String[] { "show ip route 172.30.209.150", "ENTER" });
		commands.add(new String[] { "traceroute 172.30.209.150", "ENTER" });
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
