/*
 * Checks lab_119 through the topology controller. The class setup selects the lab and keeps the
 * controller in a static field. The test loads the lab, opens device 0 of type "r" and sends a
 * fixed command script. It then stores the captured log and calls the file, comparison and grading
 * helpers in sequence.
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

public class TestLab119 {

    private static final String testLabId = "lab_119";
    private static TopologyController controler;
    
    @BeforeClass
    public static void setUpBeforeClass() throws Exception {
        // The lab id goes in before the topology and controller helpers are called, so they act on
        // this lab.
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
        // The controller is told which device to attach to before any commands are sent.
        controler.loadDevice(selectDev);
        
        ArrayList<String[]> commands = new ArrayList<String[]>();
        commands.add(new String[]{"", "ENTER"});
        commands.add(new String[]{"cs", "ENTER"});
        commands.add(new String[]{"enable", "ENTER"});
        commands.add(new String[]{"cs", "ENTER"});
        commands.add(new String[]{"show interfaces", "ENTER"});
        commands.add(new String[]{"configure terminal", "ENTER"});
        commands.add(new String[]{"interface gi0/0", "ENTER"});
        commands.add(new String[]{"ip address 192.168.7.130 255.255.255.248", "ENTER"});
        commands.add(new String[]{"ip address 192.168.7.102 255.255.255.252", "ENTER"});
        
        TestLabUtils.executeCommands(commands, logs);
        
        // The log must be in place before createFile and the checks that follow.
        TestLabVO.setLogs(logs.toString());
        TestLabUtils.createFile();
        
        TestLabUtils.compareCommandOutputs();
        TestLabUtils.testGrading();
    }

    @After
    public void tearDown() throws Exception {
    }

}
