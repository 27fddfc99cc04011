/*
 * Drives a lab session through the topology controller and hands the collected log text to the
 * grading helpers. The class-level setup stores the lab id first, then resolves the topology and
 * keeps the controller. The single test loads the lab and reads OSPF neighbor and interface state
 * on device 1. On device 3 it puts both gigabit interfaces in area 4 of process 10, then moves
 * Gi0/0 to area 0, checking neighbors after each change.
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

public class TestLab640 {
    /**
     * Passed to TestLabVO.setLabId before any other helper call, so topologyId and getControler
     * run with this lab selected.
     */
    private static final String testLabId = "lab_640";
    /**
     * Static so it outlives the per-test instance; it is assigned once in setUpBeforeClass and
     * used by every loadDevice call in the test.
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
        selectDev.setDevID(1);
        selectDev.setDevType("r");
        controler.loadDevice(selectDev);
        ArrayList<String[]> commands = new ArrayList<>();
        // Each entry pairs the text to type with the key sent after it; the first entry sends an
        // empty line before the entry steps.
        commands.add(new String[]{"", "ENTER"});
        commands.add(new String[]{"cs","ENTER"});
        commands.add(new String[]{"enable","ENTER"});
        commands.add(new String[]{"cs","ENTER"});
        commands.add(new String[]{"show ipv6 ospf neighbor","ENTER"});
        commands.add(new String[]{"show ipv6 ospf interface","ENTER"});
        TestLabUtils.executeCommands(commands,logs);
        // Cleared so the next device's batch does not replay these commands.
        commands.clear();

        selectDev.setDevID(3);
        selectDev.setDevType("r");
        controler.loadDevice(selectDev);
        commands.add(new String[]{"", "ENTER"});
        commands.add(new String[]{"cs","ENTER"});
        commands.add(new String[]{"enable","ENTER"});
        commands.add(new String[]{"cs","ENTER"});
        commands.add(new String[]{"conf t","ENTER"});
        commands.add(new String[]{"interface GigabitEthernet0/0","ENTER"});
        commands.add(new String[]{"ipv6 ospf 10 area 4","ENTER"});
        commands.add(new String[]{"interface GigabitEthernet0/1","ENTER"});
        commands.add(new String[]{"ipv6 ospf 10 area 4","ENTER"});
        commands.add(new String[]{"end","ENTER"});
        commands.add(new String[]{"show ipv6 ospf neighbor","ENTER"});
        commands.add(new String[]{"configure terminal","ENTER"});
        commands.add(new String[]{"interface GigabitEthernet0/0","ENTER"});
        commands.add(new String[]{"no ipv6 ospf 10 area 4","ENTER"});
        // Area 4 is removed from Gi0/0 before area 0 is set, which leaves Gi0/0 in area 0 while
        // Gi0/1 stays in area 4.
        commands.add(new String[]{"ipv6 ospf 10 area 0","ENTER"});
        commands.add(new String[]{"end","ENTER"});
        commands.add(new String[]{"show ipv6 ospf neighbor","ENTER"});


        TestLabUtils.executeCommands(commands,logs);
        commands.clear();

        // The same buffer went to every executeCommands call; its text is stored here before
        // createFile, compareCommandOutputs and testGrading run, in that order.
        TestLabVO.setLogs(logs.toString());
        TestLabUtils.createFile();
        TestLabUtils.compareCommandOutputs();
        TestLabUtils.testGrading();
    }

    @After
    public void tearDown() throws Exception {

    }
}
