/*
 * Runs lab_3 through TestLabUtils. Setup stores the lab ID and fetches the shared
 * TopologyController. The test then reads connected routes on router 0. On router 1 it lists
 * interfaces, brings gi0/0 and s0/0/1 up, and lists interfaces and connected routes again.
 * Commands from both routers write into one StringBuffer, which is saved with setLogs before the
 * file is created, outputs are compared and grading runs.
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

public class TestLab3 {

    private static final String testLabId = "lab_3";
    private static TopologyController controler;

    @BeforeClass
    public static void setUpBeforeClass() throws Exception {
        TestLabVO.setLabId(testLabId);
        TestLabUtils.topologyId();
		// Kept in the static field so the test method can switch consoles with it; it is fetched
		// only after the lab ID and topologyId calls.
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
        
        // Device Configurations
        // Changing Device Console to devID 0, devType Router
        selectDev.setDevID(0);
        selectDev.setDevType("r");
        controler.loadDevice(selectDev);
        
        ArrayList<String []> commands = new ArrayList<String []>();
        // An empty ENTER starts the console session and "cs" answers the prompt after it. Router 0
        // only runs a read-only show command and is never put in enable mode.
        commands.add(new String[]{"", "ENTER"});
        commands.add(new String[]{"cs", "ENTER"});
        commands.add(new String[]{"show ip route connected", "ENTER"});
        TestLabUtils.executeCommands(commands, logs);
        
        // Changing Device Console to devID 1, devType Router
        selectDev.setDevID(1);
        selectDev.setDevType("r");
        controler.loadDevice(selectDev);
       
        commands = new ArrayList<String []>();
        commands.add(new String[]{"", "ENTER"});
        commands.add(new String[]{"cs", "ENTER"});
        // This first show ip interface brief captures interface state before any change, so it can
        // be compared with the second one taken after the no shutdown commands.
        commands.add(new String[]{"show ip interface brief", "ENTER"});
       
        commands.add(new String[]{"enable", "ENTER"});
        commands.add(new String[]{"cs", "ENTER"});
        commands.add(new String[]{"configure terminal", "ENTER"});
        commands.add(new String[]{"interface gi0/0", "ENTER"});
        commands.add(new String[]{"no shutdown", "ENTER"});
        commands.add(new String[]{"interface s0/0/1", "ENTER"});
        commands.add(new String[]{"no shutdown", "ENTER"});
        // end returns to privileged mode so the two show commands that follow run outside
        // configuration mode.
        commands.add(new String[]{"end", "ENTER"});
        commands.add(new String[]{"show ip interface brief", "ENTER"});
        commands.add(new String[]{"show ip route connected", "ENTER"});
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
