/*
 * Runs one scripted CLI session for lab_243 under JUnit. Class setup stores the lab id in
 * TestLabVO and fetches the controller. The test loads the lab, selects device 0 of type "r", and
 * sends a CDP neighbor listing, the IPv4 route table, and route lookups and traceroutes for
 * several addresses. It then passes the log to TestLabVO and on to file creation, output
 * comparison and grading.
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

public class Testlab243 {
	private static final String testLabId="lab_243";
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
		
		// Each entry pairs the typed text with the key pressed after it, and the first sends an
		// empty line.
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
	
		commands.add(new String[]{"show cdp neighbors detail","ENTER"});
		commands.add(new String[]{"show ip route","ENTER"});
		commands.add(new String[]{"show ip route 1.1.1.1 ","ENTER"});
		// The three addresses below each get a route lookup followed by a traceroute, all sent to
		// device 0 in this order.
		commands.add(new String[]{"show ip route 192.168.1.183","ENTER"});
		commands.add(new String[]{"traceroute 192.168.1.183","ENTER"});
		commands.add(new String[]{"show ip route","ENTER"});
		commands.add(new String[]{"show ip route 192.168.1.193","ENTER"});
		commands.add(new String[]{"traceroute 192.168.1.193","ENTER"});
		commands.add(new String[]{"show ip route 192.168.1.163","ENTER"});
		commands.add(new String[]{"traceroute 192.168.1.163","ENTER"});
	
		// The list is sent only once it is complete, so the output of every command is gathered
		// into the one buffer before it is stored.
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
