/*
 * JUnit test that loads a lab, selects device 1 as a router, and enables EIGRP process 1 on one
 * network, with show commands before and after the change. The interface summary is read before
 * configuration, and the route table and EIGRP interface list are read after end, so the log holds
 * both states. All output goes into one StringBuffer, then to TestLabVO, and createFile,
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

public class TestLab501 {

	private final static String testLabId = "lab_501";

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
	public final void testLab() {

		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();
	
		TestLabUtils.loadLab();
		
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();
		
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"show ip interface brief","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"router eigrp 1","ENTER"});
		commands.add(new String[]{"network 192.168.1.0","ENTER"});
		// end leaves configuration mode so the show commands that follow run at the privileged
		// prompt.
		commands.add(new String[]{"end","ENTER"});
		commands.add(new String[]{"show ip route","ENTER"});
		commands.add(new String[]{"show ip eigrp interfaces","ENTER"});
	
		TestLabUtils.executeCommands(commands, logs);
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();

	}

	@After
	public void tearDown() throws Exception {
	}

}
