/*
 * Runs lab_31. Setup stores the lab ID and the TopologyController. The test then selects router 0,
 * enters enable mode and reloads it, confirming with yes. No command is sent after the
 * confirmation, so the logs end with whatever the reload produces. That text is stored with
 * setLogs before the file is created, outputs are compared and grading runs.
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

public class TestLab31 {

    private static final String testLabId = "lab_31";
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
        
        // Device Configurations
        // Changing Device Console to devID 0, devType Router
        selectDev.setDevID(0);
        selectDev.setDevType("r");
        controler.loadDevice(selectDev);
        
        ArrayList<String []> commands = new ArrayList<String []>();
        commands.add(new String[]{"", "ENTER"});
        // reload needs privileged mode, so enable is sent first; the empty ENTER before it opens
        // the console.
        commands.add(new String[]{"enable", "ENTER"});
        
        // reloading the device
        commands.add(new String[]{"reload", "ENTER"});
        commands.add(new String[]{"yes", "ENTER"});
       
        TestLabUtils.executeCommands(commands, logs);
         
        TestLabVO.setLogs(logs.toString());        
        TestLabUtils.createFile();
        
        // compareCommandOutputs runs before testGrading here, the opposite order to TestLab30.
        TestLabUtils.compareCommandOutputs();
        TestLabUtils.testGrading();
    }

    @After
    public void tearDown() throws Exception {
    }
}
