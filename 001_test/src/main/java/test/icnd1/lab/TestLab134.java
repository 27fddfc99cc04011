/*
 * Scripts lab_134. After the static setup records the lab id and gets the controller, the test
 * loads the lab and selects router 0. It assigns addresses to gigabitethernet0/0 and serial0/0/0
 * in configuration mode, leaves with end and prints the routing table. The output of that single
 * session is stored in TestLabVO and then graded.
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

public class TestLab134 {
	private static final String testLabId = "lab_134";
	private static TopologyController controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		controler = TestLabUtils.getControler();
	}

	
	@AfterClass
	public static void tearDownAfterClass() throws Exception {
		// nothing need to do.
		
	}

	@Before
	public void setUp() throws Exception {
		// nothing need to do.

	}

	@Test
	public final void testLoadLab() {
		SelectDeviceVO selectDev = new SelectDeviceVO();
        StringBuffer logs = new StringBuffer();

        // create a new topology
        TestLabUtils.loadLab();
    // Single IP Interface Routers

        // Single IP interface Configuration on Router  R1
    	selectDev.setDevID(0);
        selectDev.setDevType("r");
        controler.loadDevice(selectDev);
        ArrayList<String[]> commands = new ArrayList<String[]>();
        commands.add(new String[] { "", "ENTER" });
        commands.add(new String[] { "cs", "ENTER" });
        commands.add(new String[] { "enable", "ENTER" });
        commands.add(new String[] { "cs", "ENTER" });
        commands.add(new String[] { "configure terminal", "ENTER" });
        commands.add(new String[] { "interface gigabitethernet0/0", "ENTER" });
        commands.add(new String[] { "ip address 192.168.0.65 255.255.255.240", "ENTER" });
        commands.add(new String[] { "interface serial0/0/0", "ENTER" });
        commands.add(new String[] { "ip address 192.168.0.18 255.255.255.252", "ENTER" });
        // end returns to privileged mode, where show ip route then runs.
        commands.add(new String[] { "end", "ENTER" });
        commands.add(new String[] { "show ip route", "ENTER" });
       
        TestLabUtils.executeCommands(commands, logs);
        
		// The session's output is stored before the file and grading steps.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.testGrading();
		TestLabUtils.compareCommandOutputs();		
	}

	@After
	public void tearDown() throws Exception {
		// nothing need to do.
		
	}

}
