/*
 * Runs lab_666 on router 0. It captures show running-config and the IPv6 route table, then sets
 * maximum-paths 1 under ipv6 router eigrp 10 and captures the route table again. The log therefore
 * shows the installed routes before and after the path limit. It is stored in TestLabVO, and then
 * createFile, compareCommandOutputs and testGrading run in that order.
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

public class TestLab666 {
 	
	private static final String testLabId = "lab_666";
	
	/** 시뮬레이션 컨트롤러 */
	private static TopologyController controler = null;	

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// Lab id first, then topologyId and getControler; the controller set here is used by the
		// test.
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

		// The running configuration and first route table are the baseline for the later
		// comparison.
		commands.add(new String[] { "show running-config", "ENTER" });
		commands.add(new String[] { "show ipv6 route", "ENTER" });

		commands.add(new String[] { "conf t", "ENTER" });
		commands.add(new String[] { "ipv6 router eigrp 10", "ENTER" });
		// maximum-paths 1 limits each destination to a single installed path. A prefix that had
		// two equal paths shows only one in the final route table.
		commands.add(new String[] { "maximum-paths 1", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show ipv6 route", "ENTER" });
		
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
