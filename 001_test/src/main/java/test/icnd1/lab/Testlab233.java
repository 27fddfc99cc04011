/*
 * Runs one scripted CLI session for lab_233 under JUnit. Setup stores the lab id in TestLabVO and
 * keeps the controller that TestLabUtils returns. The test loads the lab and selects device 0 of
 * type "r". It sends a sequence of IPv6 route lookups and traceroutes, with the route table shown
 * between them. The resulting log goes to TestLabVO and then to file creation, output comparison
 * and grading.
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

public class Testlab233 {
	private static final String testLabId="lab_233";
	/**
	 * Static so setUpBeforeClass can assign it once; it is null until then.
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
		
		// Each entry pairs the typed text with the key pressed after it, and the first entry sends
		// an empty line.
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
	
		// show ipv6 route is repeated before and after each lookup and traceroute, so the log
		// records the table between every step.
		commands.add(new String[]{"show ipv6 route","ENTER"});
		commands.add(new String[]{"show ipv6 route 2001:0DB8::1","ENTER"});
		commands.add(new String[]{"show ipv6 route","ENTER"});
		commands.add(new String[]{"traceroute 2001:0DB8:B32E:DE23:6355:69E9:71D1:46E1","ENTER"});
		commands.add(new String[]{"show ipv6 route","ENTER"});
		commands.add(new String[]{"traceroute 2001:0DB8:0BAB:A3B6:1254:1E0E:FDF3:5424","ENTER"});
		commands.add(new String[]{"show ipv6 route","ENTER"});
		commands.add(new String[]{"traceroute 2001:0DB8:5361:1D8E:106B:A2D5:A7D2:A235","ENTER"});
		commands.add(new String[]{"show ipv6 route","ENTER"});
	
		// The full list is passed in a single call only after every entry is added, so the whole
		// sequence lands in one log buffer.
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
