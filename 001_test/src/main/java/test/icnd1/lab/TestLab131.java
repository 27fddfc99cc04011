/*
 * Drives one scripted session for lab_131 against the simulated topology. Class setup records the
 * lab id and obtains a shared controller. The single test loads the lab, selects router 0 and
 * types a command list that maps two host names to addresses and pings both names. It then hands
 * the collected console text to the grading helpers. Every command's output goes into one buffer,
 * which is stored and graded only after all commands have run.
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

public class TestLab131 {

    private static final String testLabId = "lab_131";

    private static TopologyController controler;

    /**
     * Runs once before the test: stores the lab id, then calls topologyId, then takes the
     * controller used by loadDevice.
     */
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
        // Log buffer that executeCommands appends to; it is read once at the end.
        StringBuffer logs = new StringBuffer();

        // create a new topology
        TestLabUtils.loadLab();

        // Task #1: Router-to-Router Connectivity

        // exec 'ping R2-serial' from R1
        selectDev.setDevID(0);
        selectDev.setDevType("r");
        controler.loadDevice(selectDev);
        ArrayList<String[]> commands = new ArrayList<String[]>();
        // Each entry pairs the text to type with the key pressed after it; this first entry sends
        // only the Enter key.
        commands.add(new String[] { "", "ENTER" });
        commands.add(new String[] { "cs", "ENTER" });
        commands.add(new String[] { "enable", "ENTER" });
        commands.add(new String[] { "cs", "ENTER" });
        commands.add(new String[] { "configure terminal", "ENTER" });
        commands.add(new String[] { "ip host R2-serial 172.17.0.2", "ENTER" });
        commands.add(new String[] { "ip host R2-LAN 172.18.0.1", "ENTER" });
        commands.add(new String[] { "end", "ENTER" });
        commands.add(new String[] { "ping R2-serial", "ENTER" });
        commands.add(new String[] { "ping R2-LAN ", "ENTER" });
        commands.add(new String[] { "show hosts", "ENTER" });
        
        TestLabUtils.executeCommands(commands, logs);

        // Logs are stored once, after every command has run and before the file and grading steps.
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
