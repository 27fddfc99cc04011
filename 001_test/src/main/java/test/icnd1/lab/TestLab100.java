/*
 * JUnit test for lab "lab_100" that moves between several devices in one session. It pings from
 * device 0 ("p") and inspects device 1 ("s"), then moves its port fa0/11 into VLAN 12. It pings
 * again from devices 0 and 1 ("p"), adds VLAN 12 to two trunks on device 3 ("s"), and pings once
 * more from device 1 ("p"). All output goes into one buffer, in order, which is stored and passed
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

public class TestLab100 {
    
    private static final String testLabId = "lab_100";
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
        // One SelectDeviceVO is reused, so both id and type are set before every loadDevice call;
        // otherwise a value from the previous device would carry over.
        SelectDeviceVO selectDev = new SelectDeviceVO();
        // A single buffer collects the output of every batch across all devices.
        StringBuffer logs = new StringBuffer();
        TestLabUtils.loadLab();
        selectDev.setDevID(0);
        selectDev.setDevType("p");
        controler.loadDevice(selectDev);
        ArrayList<String[]> commands = new ArrayList<String[]>();
        commands.add(new String[]{"ping 10.1.1.11", "ENTER"});
        commands.add(new String[]{"ping 10.1.1.22", "ENTER"});
        commands.add(new String[]{"ping 10.1.1.2", "ENTER"});
        TestLabUtils.executeCommands(commands, logs);
        // The list is cleared after each batch so the next executeCommands call sends only the
        // commands meant for the newly loaded device.
        commands.clear();
        selectDev.setDevID(1);
        selectDev.setDevType("s");
        controler.loadDevice(selectDev);
        commands.add(new String[]{"", "ENTER"});
        commands.add(new String[]{"cs", "ENTER"});
        commands.add(new String[]{"show interfaces status", "ENTER"});
        commands.add(new String[]{"show interfaces fa0/11 switchport", "ENTER"});
        commands.add(new String[]{"show vlan brief", "ENTER"});
        commands.add(new String[]{"enable", "ENTER"});
        commands.add(new String[]{"cs", "ENTER"});
        commands.add(new String[]{"configure terminal", "ENTER"});
        commands.add(new String[]{"interface fastethernet 0/11", "ENTER"});
        commands.add(new String[]{"switchport access vlan 12", "ENTER"});
        TestLabUtils.executeCommands(commands, logs);
        commands.clear();
        selectDev.setDevID(0);
        selectDev.setDevType("p");
        controler.loadDevice(selectDev);
        // The first batch's three pings are repeated after the VLAN change, so the log shows
        // results from before and after it.
        commands.add(new String[]{"ping 10.1.1.11", "ENTER"});
        commands.add(new String[]{"ping 10.1.1.22", "ENTER"});
        commands.add(new String[]{"ping 10.1.1.2", "ENTER"});
        TestLabUtils.executeCommands(commands, logs);
        commands.clear();
        selectDev.setDevID(1);
        selectDev.setDevType("p");
        controler.loadDevice(selectDev);
        commands.add(new String[]{"ping 10.1.1.11", "ENTER"});
        commands.add(new String[]{"ping 10.1.1.22", "ENTER"});
        commands.add(new String[]{"ping 10.1.1.1", "ENTER"});
        TestLabUtils.executeCommands(commands, logs);
        commands.clear();
        selectDev.setDevID(3);
        selectDev.setDevType("s");
        controler.loadDevice(selectDev);
        commands.add(new String[]{"", "ENTER"});
        commands.add(new String[]{"cs", "ENTER"});
        commands.add(new String[]{"show interfaces status", "ENTER"});
        commands.add(new String[]{"show interfaces fa0/12 switchport", "ENTER"});
        commands.add(new String[]{"show vlan brief", "ENTER"});
        commands.add(new String[]{"show interfaces brief", "ENTER"});
        commands.add(new String[]{"enable", "ENTER"});
        commands.add(new String[]{"cs", "ENTER"});
        commands.add(new String[]{"show running-config", "ENTER"});
        commands.add(new String[]{"configure terminal", "ENTER"});
        commands.add(new String[]{"interface fastethernet 0/1", "ENTER"});
        // VLAN 12 is added to the allowed list of both the FastEthernet and the GigabitEthernet
        // trunk port, and show interface trunk after end records the result.
        commands.add(new String[]{"switchport trunk allowed vlan add 12", "ENTER"});
        commands.add(new String[]{"interface gigabitethernet 0/1", "ENTER"});
        commands.add(new String[]{"switchport trunk allowed vlan add 12", "ENTER"});
        commands.add(new String[]{"end", "ENTER"});
        commands.add(new String[]{"show interface trunk", "ENTER"});
        TestLabUtils.executeCommands(commands, logs);
        commands.clear();
        selectDev.setDevID(1);
        selectDev.setDevType("p");
        controler.loadDevice(selectDev);
        // This final batch repeats the device 1 pings after the trunk change.
        commands.add(new String[]{"ping 10.1.1.11", "ENTER"});
        commands.add(new String[]{"ping 10.1.1.22", "ENTER"});
        commands.add(new String[]{"ping 10.1.1.1", "ENTER"});
        TestLabUtils.executeCommands(commands, logs);
        commands.clear();
        // The buffer is copied only after the last of the six batches, so all their output is
        // stored and graded together.
        TestLabVO.setLogs(logs.toString());
        TestLabUtils.createFile();
        TestLabUtils.compareCommandOutputs();
        TestLabUtils.testGrading();
    }

    @After
    public void tearDown() throws Exception {
    }

}
