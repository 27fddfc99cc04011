/*
 * Rebuilds extended access list 100 on device 0 of type "r" and shows the result. The single
 * device's output is stored in TestLabVO and then compared and graded.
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

public class TestLab161 {

	private static final String testLabId = "lab_161";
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
	public final void testLab() {
		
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
		// Removing list 100 first means the three entries below form the whole list. Otherwise
		// they would be appended after any entries already there.
		commands.add(new String[] { "no access-list 100", "ENTER" });
		commands.add(new String[] { "access-list 100 deny tcp 172.20.40.0 0.0.7.255 172.20.9.128 0.0.0.63 eq 20", "ENTER" });
		commands.add(new String[] { "access-list 100 deny tcp 172.20.40.0 0.0.7.255 172.20.9.128 0.0.0.63 eq 21", "ENTER" });
		// Permits all other IP traffic between the same two ranges; traffic outside them falls to
		// the implicit deny.
		commands.add(new String[] { "access-list 100 permit ip 172.20.40.0 0.0.7.255 172.20.9.128 0.0.0.63", "ENTER" });
		commands.add(new String[] { "show access-lists", "ENTER" });
		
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
