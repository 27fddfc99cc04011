/*
 * Runs the lab_133 script as three command sessions, sent in turn to router 1, switch 1 and router
 * 1 again. All three append their console output to one buffer, which is stored in TestLabVO and
 * then passed to file creation and grading. The router sessions only display gigabitethernet0/0.
 * The switch session displays fastethernet0/1, brings it up with no shutdown and lists the
 * interface status. The controller comes from the static class setup, and the single
 * SelectDeviceVO is reused, with its ID and type set before each loadDevice call.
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

public class TestLab133 {
	
	
	private static final String testLabId = "lab_133";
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
        // Task 1: Examining the current Ethernet interfaces
        // R2 gigabitethernet0/0 interface 

        selectDev.setDevID(1);
        selectDev.setDevType("r");
        controler.loadDevice(selectDev);
        // The first router session only shows gigabitethernet0/0, with no mode change.
        ArrayList<String[]> commands = new ArrayList<String[]>();
        commands.add(new String[] { "", "ENTER" });
        commands.add(new String[] { "cs", "ENTER" });
        commands.add(new String[] { "show interface gigabitethernet0/0", "ENTER" });
       
        TestLabUtils.executeCommands(commands, logs);
        // Examining the current Ethernet interfaces  SW1  fastethernet0/1 interface information
    	selectDev.setDevID(1);
        // This uses the same ID as the router above but with type s, so a device of a different
        // type is selected.
        selectDev.setDevType("s");
        controler.loadDevice(selectDev);
         // A fresh list is built for the switch; the shared logs keep the router output.
         commands = new ArrayList<String[]>();
        commands.add(new String[] { "", "ENTER" });
        commands.add(new String[] { "cs", "ENTER" });
        commands.add(new String[] { "show interface fastethernet0/1", "ENTER" });
        // Privileged and configuration modes are entered only in this switch session.
        commands.add(new String[] { "enable", "ENTER" });
        commands.add(new String[] { "cs", "ENTER" });
        commands.add(new String[] { "configure terminal", "ENTER" });
        commands.add(new String[] { "interface fastethernet0/1", "ENTER" });
        commands.add(new String[] { "no shutdown", "ENTER" });
        commands.add(new String[] { "end", "ENTER" });
        commands.add(new String[] { "show interface status ", "ENTER" });
       
        TestLabUtils.executeCommands(commands, logs);
      // Examining the current Ethernet interfaces  R2  gigabitethernet0/0 interface information 
        selectDev.setDevID(1);
        selectDev.setDevType("r");
        controler.loadDevice(selectDev);
         // The third session sends a bare Enter and the show command, without the cs entry used in
         // the first session.
         commands = new ArrayList<String[]>();
        commands.add(new String[] { "", "ENTER" });
        commands.add(new String[] { "show interface gigabitethernet0/0", "ENTER" });
  
        TestLabUtils.executeCommands(commands, logs);
        
		// The combined output of all three sessions is stored before grading.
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
