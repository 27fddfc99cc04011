/*
 * Runs lab_659 on router 1. It builds an IPv6 access list that denies TCP port 23 from
 * 2001:db8:200::/64 to 2001:db8:100::/64 and permits other IPv6 traffic between those prefixes.
 * The list is applied outbound on serial0/0/1, and show ipv6 access-list is captured. One
 * StringBuffer collects the session output, which is stored in TestLabVO before createFile,
 * compareCommandOutputs and testGrading run in that order.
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

public class TestLab659 {
 	
	private static final String testLabId = "lab_659";
	
	/** 시뮬레이션 컨트롤러 */
	private static TopologyController controler = null;	

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// setLabId runs before the two no-argument calls. controler is assigned here, so the test
		// needs this to have run.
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

		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		// "cs" is sent both before and after enable, each time as its own line ended by ENTER.
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "ipv6 access-list sbacl", "ENTER" });
		commands.add(new String[] { "deny tcp 2001:db8:200::/64 2001:db8:100::/64 eq 23", "ENTER" });
		// Order matters here. A segment from 2001:db8:200::5 to 2001:db8:100::1 port 23 hits the
		// deny first, while an ICMPv6 packet between the same prefixes falls through to this
		// permit.
		commands.add(new String[] { "permit ipv6 2001:db8:200::/64 2001:db8:100::/64", "ENTER" });
		commands.add(new String[] { "interface serial0/0/1", "ENTER" });
		commands.add(new String[] { "ipv6 traffic-filter sbacl out", "ENTER" });
		// end leaves configuration mode so that the show command runs at the privileged prompt.
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show ipv6 access-list", "ENTER" });
		
		// execute command
		TestLabUtils.executeCommands(commands, logs);

		// Storing the log before the three utility calls is the only link between them that this
		// code shows.
		TestLabVO.setLogs(logs.toString());

		TestLabUtils.createFile();

		TestLabUtils.compareCommandOutputs();

		TestLabUtils.testGrading();

	}

}
