/*
 * Runs one scripted CLI session for lab_234 under JUnit. Class setup stores the lab id in
 * TestLabVO and fetches the controller. The test loads the lab, selects device 0 of type "r", and
 * sends IPv6 route lookups and three traceroutes, with the route table shown between each one. The
 * collected log is stored in TestLabVO before file creation, output comparison and grading.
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

public class Testlab234 {
	private static final String testLabId="lab_234";
	private static TopologyController controler;
	
	/**
	 * @throws java.lang.Exception
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		controler = TestLabUtils.getControler();
	}

	/**
	 * @throws java.lang.Exception
	 */
	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	/**
	 * @throws java.lang.Exception
	 */
	@Before
	public void setUp() throws Exception {
	}

	@Test
	public final void testLab() {
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();
		
		TestLabUtils.loadLab();
		
		//公共
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		ArrayList<String[]> commands = new ArrayList<String[]>();
		
		// Each array holds the text to type and the key sent after it, and this first one is an
		// empty line.
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
	
		// The route table is shown before and after each traceroute, so the log captures it
		// between every step.
		commands.add(new String[]{"show ipv6 route","ENTER"});
		commands.add(new String[]{"show ipv6 route 2001:0DB8::1","ENTER"});
		commands.add(new String[]{"show ipv6 route","ENTER"});
		commands.add(new String[]{"traceroute 2001:0DB8:E89A:A9BA:5723:E1DC:D887:BAEC","ENTER"});
		commands.add(new String[]{"show ipv6 route","ENTER"});
		commands.add(new String[]{"traceroute 2001:0DB8:007B:C7EB:854B:7FAC:5C0A:A609","ENTER"});
		commands.add(new String[]{"show ipv6 route","ENTER"});
		commands.add(new String[]{"traceroute 2001:0DB8:0114:203A:582F:974F:7875:D31C","ENTER"});
		commands.add(new String[]{"show ipv6 route","ENTER"});
		// Every command is sent in one call after the list is complete, so all of the output goes
		// into the same buffer.
		TestLabUtils.executeCommands(commands, logs);
		
		//步骤
		TestLabVO.setLogs(logs.toString());
		
		//结果
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		
		//评分测试
		TestLabUtils.testGrading();
	}

	/**
	 * @throws java.lang.Exception
	 */
	@After
	public void tearDown() throws Exception {
	}

}
