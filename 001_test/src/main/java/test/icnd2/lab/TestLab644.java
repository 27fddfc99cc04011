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

public class TestLab644 {
    /**
     * Passed to TestLabVO.setLabId before topologyId and getControler.
     */
    private static final String testLabId = "lab_644";
    /**
     * Static and set once in setUpBeforeClass; every loadDevice call in the test goes through it.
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
        selectDev.setDevType("p");
        controler.loadDevice(selectDev);

        ArrayList<String[]> commands = new ArrayList<>();

        commands.add(new String[]{"route print", "ENTER"});
        commands.add(new String[]{"tracert 172.16.100.100", "ENTER"});

        TestLabUtils.executeCommands(commands, logs);
        commands.clear();

        selectDev.setDevID(1);
        selectDev.setDevType("p");
        controler.loadDevice(selectDev);
        commands = new ArrayList<>();
        commands.add(new String[]{"route print", "ENTER"});
        commands.add(new String[]{"tracert 172.16.100.100", "ENTER"});

        TestLabUtils.executeCommands(commands, logs);
        commands.clear();

        selectDev.setDevID(0);
        selectDev.setDevType("r");
        controler.loadDevice(selectDev);
        commands = new ArrayList<>();
        commands.add(new String[]{"", "ENTER"});
        commands.add(new String[]{"cs", "ENTER"});
        commands.add(new String[]{"enable", "ENTER"});
        commands.add(new String[]{"cs", "ENTER"});
        commands.add(new String[]{"configure terminal", "ENTER"});
        commands.add(new String[]{"interface GigabitEthernet0/0", "ENTER"});
        commands.add(new String[]{"standby 1 ip 10.10.10.5", "ENTER"});
        commands.add(new String[]{"end", "ENTER"});

        TestLabUtils.executeCommands(commands, logs);
        commands.clear();

        selectDev.setDevID(1);
        selectDev.setDevType("r");
        controler.loadDevice(selectDev);
        commands = new ArrayList<>();
        commands.add(new String[]{"", "ENTER"});
        commands.add(new String[]{"cs", "ENTER"});
        commands.add(new String[]{"enable", "ENTER"});
        commands.add(new String[]{"cs", "ENTER"});
        commands.add(new String[]{"configure terminal", "ENTER"});
        commands.add(new String[]{"interface GigabitEthernet0/0", "ENTER"});
        commands.add(new String[]{"standby 1 ip 10.10.10.5", "ENTER"});
        commands.add(new String[]{"end", "ENTER"});

        TestLabUtils.executeCommands(commands, logs);
        commands.clear();

        selectDev.setDevID(0);
        selectDev.setDevType("r");
        controler.loadDevice(selectDev);
        commands = new ArrayList<>();
        // Router 0 is loaded again without the entry steps; its previous batch ended with "end",
        // leaving it out of configuration mode.
        commands.add(new String[]{"show standby	", "ENTER"});

        TestLabUtils.executeCommands(commands, logs);
        commands.clear();

        selectDev.setDevID(0);
        selectDev.setDevType("p");
        controler.loadDevice(selectDev);
        commands = new ArrayList<>();

        commands.add(new String[]{"gateway 10.10.10.5", "ENTER"});
        commands.add(new String[]{"tracert 172.16.100.100", "ENTER"});

        TestLabUtils.executeCommands(commands, logs);
        commands.clear();

        // The log text is stored before createFile, compareCommandOutputs and testGrading run, in
        // that order.
        TestLabVO.setLogs(logs.toString());
        TestLabUtils.createFile();
        TestLabUtils.compareCommandOutputs();
        TestLabUtils.testGrading();
    }

    @After
    public void tearDown() throws Exception {

    }
}
