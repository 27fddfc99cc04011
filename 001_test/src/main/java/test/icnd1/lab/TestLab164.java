/*
 * Shows the interface state on device 0 of type "r", then assigns addresses to gigabitEthernet 0/0
 * and s0/0/0 and pings two hosts. The output is stored, graded and compared.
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

public class TestLab164 {

	private static final String testLabId = "lab_164";
	private static TopologyController controler;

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
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		// Run before any change, this records the interfaces' starting addresses and status.
		commands.add(new String[] { "show ip interface brief", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface gigabitEthernet 0/0", "ENTER" });
		commands.add(new String[] { "ip address 10.10.10.1 255.255.255.0", "ENTER" });
		commands.add(new String[] { "interface s0/0/0", "ENTER" });
		commands.add(new String[] { "ip address 172.16.10.1 255.255.255.0", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		// The off-subnet ping is sent first and the on-subnet ping second; both outputs go into
		// the log.
		commands.add(new String[] { "ping 10.10.20.101", "ENTER" });
		commands.add(new String[] { "ping 10.10.10.101", "ENTER" });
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
