/*
 * Runs lab_661 on router 0. It builds an IPv6 access list of two permit entries for TCP ports 20
 * and 21 from 2001:db8:100::/64 to 2001:db8:200::/64. The list is applied outbound on serial0/0/0,
 * and show ipv6 access-list is captured. The collected log goes to TestLabVO, after which the
 * file, comparison and grading utilities run in sequence.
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

public class TestLab661 {
 	
	private static final String testLabId = "lab_661";
	
	/** 시뮬레이션 컨트롤러 */
	private static TopologyController controler = null;	

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// Lab id is stored first, and controler is set here for use by the test.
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

		// Router 0 is loaded so that the command batch below is typed into it.
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "ipv6 access-list sbacl", "ENTER" });
		commands.add(new String[] { "permit tcp 2001:db8:100::/64 2001:db8:200::/64 eq 20", "ENTER" });
		// The list holds no other entries. A TCP segment to port 20 or 21 between these prefixes
		// matches a permit, while one to port 22, or any non-TCP packet, matches no entry.
		commands.add(new String[] { "permit tcp 2001:db8:100::/64 2001:db8:200::/64 eq 21", "ENTER" });
		commands.add(new String[] { "interface serial0/0/0", "ENTER" });
		// Applied outbound on serial0/0/0; end then returns to the privileged prompt for the show
		// command.
		commands.add(new String[] { "ipv6 traffic-filter sbacl out", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show ipv6 access-list", "ENTER" });
		
		// execute command
		TestLabUtils.executeCommands(commands, logs);

		// logs is copied into TestLabVO before the three utility steps that follow.
		TestLabVO.setLogs(logs.toString());

		TestLabUtils.createFile();

		TestLabUtils.compareCommandOutputs();

		TestLabUtils.testGrading();

	}

}
