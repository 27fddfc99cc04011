/*
 * Runs one lab script that gives a switch a management address on VLAN 1 and a default gateway,
 * then pings that gateway from the switch. The session is logged for the file, grading and
 * comparison helpers. The lab id is stored before the topology and controller are fetched in
 * setup.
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

public class TestLab69 {
	private static final String testLabId = "lab_69";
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
	public final void testLoadLab() {
		
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();

		TestLabUtils.loadLab();

		selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		ArrayList<String []> commands = new ArrayList<String []>();
		commands.add(new String [] {"","ENTER"});
		commands.add(new String [] {"cs","ENTER"});
		commands.add(new String [] {"enable", "ENTER"});
		commands.add(new String [] {"cs", "ENTER"});
		commands.add(new String [] {"configure terminal", "ENTER"});
		commands.add(new String [] {"interface vlan 1", "ENTER"});
		commands.add(new String [] {"ip address 192.168.100.2 255.255.255.0", "ENTER"});
		commands.add(new String [] {"no shutdown", "ENTER"});
		commands.add(new String [] {"exit", "ENTER"});
		commands.add(new String [] {"ip default-gateway 192.168.100.1", "ENTER"});
		// end leaves configuration mode, so the ping runs as an exec command.
		commands.add(new String [] {"end", "ENTER"});
		commands.add(new String [] {"ping 192.168.100.1", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);

		// The log holds only this one switch batch when it is stored.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.testGrading();
		TestLabUtils.compareCommandOutputs();
	}

	@After
	public void tearDown() throws Exception {
	}
}
