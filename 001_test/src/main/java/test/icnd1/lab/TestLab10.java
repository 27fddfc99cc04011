/*
 * JUnit test for lab "lab_10". After the lab is loaded and device 0 of type "r" is opened, it
 * sends fixed enable, CDP, route-lookup and traceroute commands. Everything printed is collected
 * in one buffer, and the shared file, comparison and grading steps run on it.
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

public class TestLab10 {
    
    private static final String testLabId = "lab_10";
    /**
     * Set once in the static class setup and then reused by the instance test method.
     */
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
        try {
            // A two-second pause sits between opening the device and sending the first line. An
            // interrupt is only printed, and the test goes on without the full wait.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        ArrayList<String[]> commands = new ArrayList<String[]>();
        commands.add(new String[]{"", "ENTER"});
        commands.add(new String[]{"cs", "ENTER"});
        commands.add(new String[]{"en", "ENTER"});
        commands.add(new String[]{"cs", "ENTER"});
        commands.add(new String[]{"show cdp neighbors detail", "ENTER"});
        commands.add(new String[]{"show ip route", "ENTER"});
        // Each of three destinations is looked up in the routing table and then traced, so every
        // route lookup is followed in the log by the trace to the same address.
        commands.add(new String[]{"show ip route 10.99.110.2", "ENTER"});
        commands.add(new String[]{"traceroute 10.99.110.2", "ENTER"});
        commands.add(new String[]{"show ip route 10.99.130.2", "ENTER"});
        commands.add(new String[]{"traceroute 10.99.130.2", "ENTER"});
        commands.add(new String[]{"show ip route 10.99.70.2", "ENTER"});
        commands.add(new String[]{"traceroute 10.99.70.2", "ENTER"});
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
