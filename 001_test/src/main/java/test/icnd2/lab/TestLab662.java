/*
 * Runs lab_662 on router 0. It shows the current IPv6 access lists, deletes sbacl and rebuilds it
 * with denies for TCP ports 20 and 21 and a permit for other IPv6 traffic from 2001:db8:100::/64
 * to 2001:db8:200::/64. It then shows the lists again. Because show runs both before and after,
 * the single log records both states, and it is stored in TestLabVO before the file, comparison
 * and grading steps.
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

public class TestLab662 {
 	
	private static final String testLabId = "lab_662";
	
	/** 시뮬레이션 컨트롤러 */
	private static TopologyController controler = null;	

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// Lab id is set before topologyId and getControler; controler is assigned here.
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

	@After
	public void tearDown() throws Exception {
		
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
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		
		// This first show captures the list as the loaded lab provides it, before any change.
		commands.add(new String[] { "show ipv6 access-list", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		// Removing sbacl first means the next line starts an empty list rather than adding to
		// existing entries.
		commands.add(new String[] { "no ipv6 access-list sbacl", "ENTER" });
		commands.add(new String[] { "ipv6 access-list sbacl", "ENTER" });
		commands.add(new String[] { "deny tcp 2001:db8:100::/64 2001:db8:200::/64 eq 20", "ENTER" });
		commands.add(new String[] { "deny tcp 2001:db8:100::/64 2001:db8:200::/64 eq 21", "ENTER" });
		// Example: a TCP segment to port 21 hits the second deny, while a TCP segment to port 22
		// between the same prefixes reaches this permit.
		commands.add(new String[] { "permit ipv6 2001:db8:100::/64 2001:db8:200::/64", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show ipv6 access-list", "ENTER" });
		
		// execute command
		TestLabUtils.executeCommands(commands, logs);

		// The log covers both show outputs and is stored before the utility steps run.
		TestLabVO.setLogs(logs.toString());

		TestLabUtils.createFile();

		TestLabUtils.compareCommandOutputs();

		TestLabUtils.testGrading();

	}

}
