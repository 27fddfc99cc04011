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

public class TestLab32 {

    private static final String testLabId = "lab_32";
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
        
        // Gathering Hardware List
        commands.add(new String[]{"show version", "ENTER"});        
       
        // PC 1 Ping
        commands.add(new String[]{"ping 10.1.1.1", "ENTER"});
        
        commands.add(new String[]{"show ip arp", "ENTER"});        

        // PC 2 Ping
        commands.add(new String[]{"ping 10.1.1.2", "ENTER"});
        // PC3 Ping
        commands.add(new String[]{"ping 10.1.1.3", "ENTER"});
        
        // All six command pairs go in a single executeCommands call, in the order they were added.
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
