/*
 * JUnit test that loads a lab, selects device 2 as a router, and sends a script that sets
 * bandwidth on two serial interfaces and tunes EIGRP process 50. The collected log goes to
 * TestLabVO and createFile. In this lab, testGrading runs before compareCommandOutputs.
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

public class TestLab30 {

	private final static String testLabId = "lab_30";

	private static TopologyController controler = null;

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
	public final void testLoadLab() {

		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();		
	
		TestLabUtils.loadLab();
		
		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();
		
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"ciscopress","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"ciscopress","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"Interface serial0/0/0","ENTER"});
		// Bandwidth is set twice on serial0/0/0, first 20 and then 1180, and both lines are sent
		// in that order.
		commands.add(new String[]{"bandwidth 20","ENTER"});
		commands.add(new String[]{"bandwidth 1180","ENTER"});
		commands.add(new String[]{"Interface serial0/0/1","ENTER"});
		commands.add(new String[]{"bandwidth 45000","ENTER"});
		commands.add(new String[]{"router eigrp 50","ENTER"});
		// Variance 2 lets EIGRP use unequal-cost paths whose metric is up to twice the best one,
		// while maximum-paths 1 on the next line allows only one path to be installed.
		commands.add(new String[]{"variance 2","ENTER"});
		commands.add(new String[]{"maximum-paths 1","ENTER"});

		TestLabUtils.executeCommands(commands, logs);
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.testGrading();
		TestLabUtils.compareCommandOutputs();

	}

	@After
	public void tearDown() throws Exception {
	}

}
