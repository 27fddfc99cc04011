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

public class TestLab152 {

	private static final String testLabId = "lab_152";
	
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
	public final void testLoadLab() {
		
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();

		TestLabUtils.loadLab();

		// PC0
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		ArrayList<String[]> commands =  new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ip address 192.168.5.2 255.255.255.0", "ENTER"});
		commands.add(new String[]{"ping 192.168.5.1", "ENTER"});
		commands.add(new String[]{"arp -a", "ENTER"});
		// This ping runs before the gateway is set, and the same ping is repeated after it, so the
		// log captures the effect of the gateway.
		commands.add(new String[]{"ping 192.168.12.2", "ENTER"});
		commands.add(new String[]{"gateway 192.168.5.1", "ENTER"});
		commands.add(new String[]{"ping 192.168.12.2", "ENTER"});
		// ARP is shown a second time, after the remote ping, following the first view taken after
		// the local ping.
		commands.add(new String[]{"arp -a", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.testGrading();
		TestLabUtils.compareCommandOutputs();
	}

	/**
	 * @throws java.lang.Exception
	 */
	@After
	public void tearDown() throws Exception {
	}

}
