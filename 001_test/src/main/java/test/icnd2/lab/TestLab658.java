/*
 * Runs lab_658 in the simulation and grades it. Class setup stores the lab id and fetches the
 * controller. The test then loads the lab, opens router 0 and types an IPv6 access list that it
 * binds inbound on serial0/0/0. It then opens router 1 and sends a telnet and a ping toward
 * 2001:db8:100:: addresses. Both sessions append to one StringBuffer, and that text is stored in
 * TestLabVO before the file, comparison and grading steps run.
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

public class TestLab658 {
 	
	private static final String testLabId = "lab_658";
	
	/** 시뮬레이션 컨트롤러 */
	private static TopologyController controler = null;	

	/**
	 * The lab id is stored before topologyId and getControler, which take no arguments. controler
	 * stays null until this method runs, so testLoadLab depends on it.
	 */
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

	@After
	public void tearDown() throws Exception {
		
	}

	@Test
	public final void testLoadLab() {

		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();

		TestLabUtils.loadLab();

		// Device selection comes before each command batch; the batch itself names no device.
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		ArrayList<String[]> commands = new ArrayList<String[]>();
		// Each entry pairs the typed text with the key that ends it; the first entry is an empty
		// line.
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "ipv6 access-list sbacl", "ENTER" });
		// Entries are matched top-down. A TCP segment to port 23 hits this deny, while one to port
		// 443 passes both denies and reaches the final permit.
		commands.add(new String[] { "deny tcp any any eq 23", "ENTER" });
		commands.add(new String[] { "deny tcp any any eq 80", "ENTER" });
		commands.add(new String[] { "permit ipv6 any any", "ENTER" });
		commands.add(new String[] { "interface serial0/0/0", "ENTER" });
		// No end follows, so this batch leaves the session in interface mode.
		commands.add(new String[] { "ipv6 traffic-filter sbacl in", "ENTER" });
		
		// execute command
		TestLabUtils.executeCommands(commands, logs);

		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		// A fresh list replaces the one already sent, so router 1 receives only its own four
		// entries.
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });

		commands.add(new String[] { "telnet 2001:db8:100::1", "ENTER" });
		commands.add(new String[] { "ping 2001:db8:100::100", "ENTER" });
		
		TestLabUtils.executeCommands(commands, logs);
		
		// logs holds the output of both routers in send order.
		TestLabVO.setLogs(logs.toString());

		TestLabUtils.createFile();

		TestLabUtils.compareCommandOutputs();

		TestLabUtils.testGrading();

	}

}
