/*
 * Builds an extended access list on device 0 of type "r" and applies it inbound on serial0/0/0. It
 * then has device 1 try telnet and ping to 192.168.1.17. Output from both devices goes into the
 * same StringBuffer, which is stored and then graded and compared.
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

public class TestLab160 {

	private static final String testLabId = "lab_160";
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
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		// Entries are matched top-down. TCP port 23 (telnet) and TCP port 80 (HTTP) are denied
		// first. The final permit ip any any lets all other IP traffic through; without it, the
		// implicit deny at the end of every access list would drop everything.
		commands.add(new String[] { "access-list 100 deny tcp any any eq 23", "ENTER" });
		commands.add(new String[] { "access-list 100 deny tcp any any eq 80", "ENTER" });
		commands.add(new String[] { "access-list 100 permit ip any any", "ENTER" });
		commands.add(new String[] { "interface serial0/0/0", "ENTER" });
		// Binds list 100 to traffic arriving on serial0/0/0, not to traffic leaving it.
		commands.add(new String[] { "ip access-group 100 in", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		// A new list keeps device 0's configuration commands from being sent again to device 1.
		commands = new ArrayList<String[]>();
		
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		// Telnet uses TCP port 23, which matches the first deny. Ping is ICMP, so it can only
		// match the closing permit.
		commands.add(new String[] { "telnet 192.168.1.17", "ENTER" });
		commands.add(new String[] { "ping 192.168.1.17", "ENTER" });
		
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
