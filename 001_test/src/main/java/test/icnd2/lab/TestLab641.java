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

public class TestLab641 {
    /**
     * Stored through TestLabVO.setLabId before topologyId and getControler are called.
     */
    private static final String testLabId = "lab_641";
    /**
     * Static because setUpBeforeClass fills it once for the whole class; the test only reads it.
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
        ArrayList<String[]> commands = new ArrayList<>();
        // Batches for devices of type "r" begin with an empty line and the same four entry steps
        // before any show or configure command.
        commands.add(new String[]{"", "ENTER"});
        commands.add(new String[]{"cs","ENTER"});
        commands.add(new String[]{"enable","ENTER"});
        commands.add(new String[]{"cs","ENTER"});
        commands.add(new String[]{"show ipv6 ospf neighbor","ENTER"});
        commands.add(new String[]{"show ipv6 ospf","ENTER"});
        TestLabUtils.executeCommands(commands,logs);
        commands.clear();

        selectDev.setDevID(3);
        selectDev.setDevType("r");
        controler.loadDevice(selectDev);
        commands.add(new String[]{"", "ENTER"});
        commands.add(new String[]{"cs","ENTER"});
        commands.add(new String[]{"enable","ENTER"});
        commands.add(new String[]{"cs","ENTER"});
        commands.add(new String[]{"show interfaces","ENTER"});
        commands.add(new String[]{"configure terminal","ENTER"});
        commands.add(new String[]{"int Gi0/0","ENTER"});
        commands.add(new String[]{"ipv6 ospf 10 area 0","ENTER"});
        commands.add(new String[]{"int Gi0/1","ENTER"});
        commands.add(new String[]{"ipv6 ospf 10 area 0","ENTER"});
        commands.add(new String[]{"end","ENTER"});
        commands.add(new String[]{"show ipv6 ospf neighbor","ENTER"});
        commands.add(new String[]{"show ipv6 ospf","ENTER"});
        commands.add(new String[]{"conf t","ENTER"});
        commands.add(new String[]{"ipv6 router ospf 10","ENTER"});
        // The router id is set under process 10 after both interfaces have joined area 0, and the
        // reload follows, so the last neighbor check runs after the restart.
        commands.add(new String[]{"router-id 4.4.4.4","ENTER"});
        commands.add(new String[]{"end","ENTER"});
        commands.add(new String[]{"reload","ENTER"});
        // Answers the reload prompt; the four entries after it repeat the batch's opening entry
        // steps, since the whole sequence runs as one executeCommands call.
        commands.add(new String[]{"yes","ENTER"});
        commands.add(new String[]{"", "ENTER"});
        commands.add(new String[]{"cs","ENTER"});
        commands.add(new String[]{"enable","ENTER"});
        commands.add(new String[]{"cs","ENTER"});
        commands.add(new String[]{"show ipv6 ospf neighbor","ENTER"});

        TestLabUtils.executeCommands(commands,logs);
        // Leaves the list empty; no later batch in this test uses it.
        commands.clear();

        // The one buffer passed to both executeCommands calls is stored before the file is
        // created, outputs are compared and grading runs.
        TestLabVO.setLogs(logs.toString());
        TestLabUtils.createFile();
        TestLabUtils.compareCommandOutputs();
        TestLabUtils.testGrading();
    }

    @After
    public void tearDown() throws Exception {

    }
}
