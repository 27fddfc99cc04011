/*
 * Runs lab_33. Setup stores the lab ID and the TopologyController. The test then selects router 0,
 * enters enable mode and, in one batch, sets a console line password with login plus both an
 * enable password and an enable secret before ending configuration. The batch output goes into a
 * StringBuffer, which is stored with setLogs before the file is created, outputs are compared and
 * grading runs.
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

public class TestLab33 {

    private static final String testLabId = "lab_33";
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
       
        commands.add(new String[]{"enable", "ENTER"});
        
        // Setting console password
        commands.add(new String[]{"configure terminal", "ENTER"});
        commands.add(new String[]{"line con 0", "ENTER"});
        // password cs and login are entered under line con 0, so they set a console line password
        // and require it; cs is the value the other tests send after their first empty ENTER.
        commands.add(new String[]{"password cs", "ENTER"});
        commands.add(new String[]{"login", "ENTER"});
        // Both enable password and enable secret are set. When both exist, IOS checks the secret,
        // so barney rather than fred is the enable password that takes effect.
        commands.add(new String[]{"enable password fred", "ENTER"});
        commands.add(new String[]{"enable secret barney", "ENTER"});
        commands.add(new String[]{"end", "ENTER"});
       
        // The batch ends with end, so the console is back in privileged mode when the logs are
        // captured.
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
