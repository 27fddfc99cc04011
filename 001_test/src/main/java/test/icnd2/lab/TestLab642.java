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

public class TestLab642 {
    /**
     * Set through TestLabVO.setLabId before the topology and controller are looked up.
     */
    private static final String testLabId = "lab_642";
    /**
     * Static and filled once in setUpBeforeClass; every device switch in the test goes through it.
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
        selectDev.setDevID(2);
        selectDev.setDevType("p");
        controler.loadDevice(selectDev);
        ArrayList<String[]> commands = new ArrayList<>();
        // Devices of type "p" take bare commands, with no empty line or entry steps, unlike the
        // "s" and "r" batches.
        commands.add(new String[]{"tracert 10.10.10.100", "ENTER"});
        TestLabUtils.executeCommands(commands, logs);
        commands.clear();
        // selectDev is reused for every device: both id and type are set before each loadDevice,
        // here id 3 with type "p".
        selectDev.setDevID(3);
        selectDev.setDevType("p");
        controler.loadDevice(selectDev);
        commands.add(new String[]{"tracert 10.10.10.101", "ENTER"});
        TestLabUtils.executeCommands(commands, logs);
        commands.clear();
        selectDev.setDevID(0);
        selectDev.setDevType("s");
        controler.loadDevice(selectDev);
        // Devices of type "s" get the same empty line and four entry steps as those of type "r".
        commands.add(new String[]{"", "ENTER"});
        commands.add(new String[]{"cs", "ENTER"});
        commands.add(new String[]{"enable", "ENTER"});
        commands.add(new String[]{"cs", "ENTER"});
        commands.add(new String[]{"show vlan", "ENTER"});
        commands.add(new String[]{"show interfaces trunk", "ENTER"});
        TestLabUtils.executeCommands(commands, logs);
        commands.clear();
        selectDev.setDevID(0);
        selectDev.setDevType("r");
        controler.loadDevice(selectDev);
        commands.add(new String[]{"", "ENTER"});
        commands.add(new String[]{"cs", "ENTER"});
        commands.add(new String[]{"enable", "ENTER"});
        commands.add(new String[]{"cs", "ENTER"});
        commands.add(new String[]{"show ip interface brief ", "ENTER"});
        commands.add(new String[]{"show interfaces", "ENTER"});
        TestLabUtils.executeCommands(commands, logs);
        commands.clear();

        selectDev.setDevID(2);
        selectDev.setDevType("p");
        controler.loadDevice(selectDev);
        // Device 2 runs ipconfig here and again after devices 0 and 1, so its output appears twice
        // in the log.
        commands.add(new String[]{"ipconfig /all", "ENTER"});
        TestLabUtils.executeCommands(commands, logs);
        commands.clear();
        selectDev.setDevID(0);
        selectDev.setDevType("p");
        controler.loadDevice(selectDev);
        commands.add(new String[]{"ipconfig /all", "ENTER"});
        TestLabUtils.executeCommands(commands, logs);
        commands.clear();
        selectDev.setDevID(1);
        selectDev.setDevType("p");
        controler.loadDevice(selectDev);
        commands.add(new String[]{"ipconfig /all", "ENTER"});
        TestLabUtils.executeCommands(commands, logs);
        commands.clear();
        selectDev.setDevID(2);
        selectDev.setDevType("p");
        controler.loadDevice(selectDev);
        commands.add(new String[]{"ipconfig /all", "ENTER"});
        TestLabUtils.executeCommands(commands, logs);
        commands.clear();
        selectDev.setDevID(0);
        selectDev.setDevType("s");
        controler.loadDevice(selectDev);
        commands.add(new String[]{"", "ENTER"});
        commands.add(new String[]{"cs", "ENTER"});
        commands.add(new String[]{"enable", "ENTER"});
        commands.add(new String[]{"cs", "ENTER"});

        commands.add(new String[]{"show vlan", "ENTER"});
        commands.add(new String[]{"show interfaces trunk", "ENTER"});


        // Configuration mode opened here stays open when this batch ends, inside interface vlan
        // 20.
        commands.add(new String[]{"conf t", "ENTER"});
        commands.add(new String[]{"interface vlan 10", "ENTER"});
        commands.add(new String[]{"ip Address 10.10.10.1 255.255.255.0", "ENTER"});
        commands.add(new String[]{"interface vlan 20", "ENTER"});
        commands.add(new String[]{"ip Address 20.20.20.1 255.255.255.0", "ENTER"});

        TestLabUtils.executeCommands(commands, logs);
        commands.clear();
        selectDev.setDevID(0);
        selectDev.setDevType("s");
        // Loads the same device again; its first command, "end", leaves the vlan 20 interface mode
        // the previous batch left open, before conf t opens a new session.
        controler.loadDevice(selectDev);
        commands.add(new String[]{"end", "ENTER"});
        commands.add(new String[]{"conf t", "ENTER"});
        commands.add(new String[]{"interface fa 0/10", "ENTER"});
        // The shutdown comes before the last trace, so that trace runs after both address changes
        // and this port change.
        commands.add(new String[]{"shutdown", "ENTER"});
        TestLabUtils.executeCommands(commands, logs);
        commands.clear();
        selectDev.setDevID(2);
        selectDev.setDevType("p");
        controler.loadDevice(selectDev);

        // Repeats the test's first command, so the log holds a before and after trace from device
        // 2 to 10.10.10.100.
        commands.add(new String[]{"tracert 10.10.10.100", "ENTER"});
        TestLabUtils.executeCommands(commands, logs);
        commands.clear();




        // The log text is stored before createFile, compareCommandOutputs and testGrading, which
        // run in that order.
        TestLabVO.setLogs(logs.toString());
        TestLabUtils.createFile();
        TestLabUtils.compareCommandOutputs();
        TestLabUtils.testGrading();

    }

    @After
    public void tearDown() throws Exception {

    }
}
