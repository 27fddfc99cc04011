/*
 * JUnit test that loads a lab, selects device 1 as a router, and adds two networks to EIGRP
 * process 1. It reads the interfaces before the change, and the routes, EIGRP interfaces and
 * neighbors after it. All output goes to one StringBuffer, which is stored in TestLabVO before
 * createFile, compareCommandOutputs and testGrading run.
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

public class TestLab502 {

	private final static String testLabId = "lab_502";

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
		commands.add(new String[]{"network 192.168.82.0","ENTER"});
		commands.add(new String[]{"network 172.16.0.0","ENTER"});
		commands.add(new String[]{"end","ENTER"});
		commands.add(new String[]{"show ip route","ENTER"});
		commands.add(new String[]{"show ip eigrp interfaces","ENTER"});
		// Neighbors appear only when an adjacent router runs EIGRP on a shared network, so this
		// output depends on the lab's other devices.
		commands.add(new String[]{"show ip eigrp neighbors","ENTER"});
	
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
