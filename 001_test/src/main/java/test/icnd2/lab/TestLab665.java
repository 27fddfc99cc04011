/*
 * Runs lab_665 on router 0. It captures a route lookup for 2001:db8:2:0::1 and the IPv6 EIGRP
 * topology, then sets variance 4 under ipv6 router eigrp 10. It then captures the full IPv6 route
 * table and a lookup for 2001:db8:3:0::1. The single log is stored in TestLabVO before the file,
 * comparison and grading steps run.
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

public class TestLab665 {
 	
	private static final String testLabId = "lab_665";
	
	/** 시뮬레이션 컨트롤러 */
	private static TopologyController controler = null;	

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The lab id is set before the two no-argument setup calls; controler is assigned here.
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
		commands.add(new String[] { "en", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		
		commands.add(new String[] { "show ipv6 route 2001:db8:2:0::1", "ENTER" });
		// The topology output lists candidate paths and their metrics, which is what variance acts
		// on.
		commands.add(new String[] { "show ipv6 eigrp topology", "ENTER" });
		
		commands.add(new String[] { "conf t", "ENTER" });
		commands.add(new String[] { "ipv6 router eigrp 10", "ENTER" });
		// variance 4 admits extra paths whose metric is at most four times the best. With a best
		// metric of 1000, a path at 3500 qualifies and one at 4500 does not.
		commands.add(new String[] { "variance 4", "ENTER" });
		
		commands.add(new String[] { "end", "ENTER" });
		
		// Showing the route table after end records which paths are installed once variance
		// applies.
		commands.add(new String[] { "show ipv6 route", "ENTER" });
		commands.add(new String[] { "show ipv6 route 2001:db8:3:0::1 ", "ENTER" });
				
		// execute command
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// The log is stored before the three utility calls.
		TestLabVO.setLogs(logs.toString());

		TestLabUtils.createFile();

		TestLabUtils.compareCommandOutputs();

		TestLabUtils.testGrading();

	}

}
