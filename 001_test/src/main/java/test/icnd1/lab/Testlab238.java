/*
 * Runs one scripted CLI session for lab_238 under JUnit. Setup records the lab id in TestLabVO and
 * keeps the TopologyController from TestLabUtils. The test loads the lab and selects device 0 of
 * type "r". It sends an IPv6 route lookup and three traceroutes, with show ipv6 route between
 * them. The gathered log then goes to TestLabVO for file creation, output comparison and grading.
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

public class Testlab238 {
	private static final String testLabId="lab_238";
	/**
	 * Static and assigned in setUpBeforeClass, so the test would see null if that setup had not
	 * run.
	 */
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
		
		// Each entry pairs the command text with the key sent after it, and the first entry is an
		// empty line.
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
	
		// show ipv6 route brackets every lookup and traceroute, so the log holds the table after
		// each step.
		commands.add(new String[]{"show ipv6 route","ENTER"});
		commands.add(new String[]{"show ipv6 route 2001:0DB8::1","ENTER"});
		commands.add(new String[]{"show ipv6 route","ENTER"});
		commands.add(new String[]{"traceroute 2001:0DB8:0B4C:169B:95E6:1234:6BA4:3D5A","ENTER"});
		commands.add(new String[]{"show ipv6 route","ENTER"});
		commands.add(new String[]{"traceroute 2001:0DB8:57C5:6462:BB39:8BEE:7D8B:C19B","ENTER"});
		commands.add(new String[]{"show ipv6 route","ENTER"});
		commands.add(new String[]{"traceroute 2001:0DB8:8F9B:7ADA:9D8D:FF6A:3D60:B3AE","ENTER"});
		commands.add(new String[]{"show ipv6 route","ENTER"});
	
		// The list is sent in a single batch once complete, so every reply is written to the same
		// log buffer.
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
