/*
 * Runs lab_30. After the lab ID and TopologyController are set up, the test renames router 0 to
 * r1, shows the running configuration, reloads the router, and shows the running configuration
 * again. All of this is one command batch whose output goes into a single StringBuffer. No save
 * command is sent between the rename and the reload, so the two show running-config outputs record
 * the configuration before and after the restart.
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

public class TestLab30 {

    private static final String testLabId = "lab_30";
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
        
        commands.add(new String[]{"configure terminal", "ENTER"});
        commands.add(new String[]{"hostname r1", "ENTER"});
        commands.add(new String[]{"end", "ENTER"});
        
        // Show Running Configurations
        commands.add(new String[]{"show running-config", "ENTER"});
        
        // reloading the device
        commands.add(new String[]{"reload", "ENTER"});
        // yes confirms the reload prompt. The two empty ENTERs that follow give the restarted
        // console input before enable is sent again, since privileged mode does not carry over a
        // reload.
        commands.add(new String[]{"yes", "ENTER"});
       
        commands.add(new String[]{"", "ENTER"});
        commands.add(new String[]{"", "ENTER"});
       
        commands.add(new String[]{"enable", "ENTER"});
        // show running-config after RELOAD
        commands.add(new String[]{"show running-config", "ENTER"});
        
        TestLabUtils.executeCommands(commands, logs);
         
        TestLabVO.setLogs(logs.toString());        
        TestLabUtils.createFile();
        // Here grading runs before compareCommandOutputs, the reverse of the other tests in this
        // document.
        TestLabUtils.testGrading();
        TestLabUtils.compareCommandOutputs();        
    }

    @After
    public void tearDown() throws Exception {
    }
}
