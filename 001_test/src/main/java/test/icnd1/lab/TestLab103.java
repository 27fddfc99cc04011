/*
 * JUnit test for lab "lab_103". It opens device 0 of type "r", waits, and sends enable, CDP and
 * routing-table commands. It then looks up and traces three hosts, and the collected output goes
 * to the shared file, comparison and grading steps.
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

public class TestLab103 {
    
    private static final String testLabId = "lab_103";
    private static TopologyController controler;
    
    @BeforeClass
    public static void setUpBeforeClass() throws Exception {
        // The lab id is set first, ahead of topologyId() and the controller lookup, in this static
        // setup that runs once before the test.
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
    public final void testLoadLab() throws InterruptedException {
        SelectDeviceVO selectDev = new SelectDeviceVO();
        StringBuffer logs = new StringBuffer();
        TestLabUtils.loadLab();
        selectDev.setDevID(0);
        selectDev.setDevType("r");
        controler.loadDevice(selectDev);
        // The eight-second pause after opening the device is the longest among these lab tests. An
        // interrupt is thrown out of the method and fails the test.
        Thread.sleep(8000);
        ArrayList<String[]> commands = new ArrayList<String[]>();
        commands.add(new String[]{"", "ENTER"});
        commands.add(new String[]{"cs", "ENTER"});
        commands.add(new String[]{"enable", "ENTER"});
        commands.add(new String[]{"cs", "ENTER"});
        commands.add(new String[]{"show cdp neighbors detail", "ENTER"});
        commands.add(new String[]{"show ip route", "ENTER"});
        // Three hosts are each looked up with show ip route and then traced, so each lookup sits
        // next to its trace in the log.
        commands.add(new String[]{"show ip route 10.4.4.65", "ENTER"});
        commands.add(new String[]{"traceroute 10.4.4.65", "ENTER"});
        commands.add(new String[]{"show ip route 10.4.4.75", "ENTER"});
        commands.add(new String[]{"traceroute 10.4.4.75", "ENTER"});
        commands.add(new String[]{"show ip route 10.4.4.85", "ENTER"});
        commands.add(new String[]{"traceroute 10.4.4.85", "ENTER"});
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
