/*
 * Runs lab_660 on router 1. It builds an IPv6 access list that denies TCP port 80 from
 * 2001:db8:200::/64 to 2001:db8:100::/64 and permits any other IPv6 traffic. The list is applied
 * outbound on serial0/0/1, and show ipv6 access-list is captured after end. The single log buffer
 * is saved to TestLabVO and then passed through file creation, output comparison and grading.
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

public class TestLab660 {
 	
	private static final String testLabId = "lab_660";
	
	/** 시뮬레이션 컨트롤러 */
	private static TopologyController controler = null;	

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// Lab id first, then topologyId and getControler; testLoadLab uses the controller obtained
		// here.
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

		// Router 1 is selected before the command list is built.
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "ipv6 access-list sbacl", "ENTER" });
		commands.add(new String[] { "deny tcp 2001:db8:200::/64 2001:db8:100::/64 eq 80", "ENTER" });
		// For example, TCP to port 80 from 2001:db8:200::/64 into 2001:db8:100::/64 is denied. The
		// same traffic to port 23, or traffic from any other prefix, reaches this permit.
		commands.add(new String[] { "permit ipv6 any any", "ENTER" });
		commands.add(new String[] { "interface serial0/0/1", "ENTER" });
		// The direction is out, so the list checks packets leaving serial0/0/1.
		commands.add(new String[] { "ipv6 traffic-filter sbacl out", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show ipv6 access-list", "ENTER" });
		
		// execute command
		TestLabUtils.executeCommands(commands, logs);

		// The log is stored before createFile, compareCommandOutputs and testGrading, which run in
		// that order.
		TestLabVO.setLogs(logs.toString());

		TestLabUtils.createFile();

		TestLabUtils.compareCommandOutputs();

		TestLabUtils.testGrading();

	}

}
