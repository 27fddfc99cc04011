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

public class TestLab34 {

    private static final String testLabId = "lab_34";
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
        // Changing Device Console to devID 0, devType Switch 
        selectDev.setDevID(0);
        selectDev.setDevType("s");
        controler.loadDevice(selectDev);
        
        ArrayList<String []> commands = new ArrayList<String []>();
        commands.add(new String[]{"", "ENTER"});
       
        commands.add(new String[]{"enable", "ENTER"});
        
        // Setting VTY password
        commands.add(new String[]{"configure terminal", "ENTER"});
        // line vty 0 15 covers all 16 virtual terminal lines, so password cs and login apply to
        // any incoming telnet session.
        commands.add(new String[]{"line vty 0 15", "ENTER"});
        commands.add(new String[]{"password cs", "ENTER"});
        commands.add(new String[]{"login", "ENTER"});
        commands.add(new String[]{"enable password fred", "ENTER"});
        commands.add(new String[]{"\tenable secret its-a-secret", "ENTER"});
        commands.add(new String[]{"end", "ENTER"});
       
        TestLabUtils.executeCommands(commands, logs);
         
        // Changing Device Console to devID 0, devType Router
        selectDev.setDevID(0);
        // Same ID 0 but type "r" instead of "s"; the reused selectDev is overwritten in place
        // before loadDevice receives it.
        selectDev.setDevType("r");
        controler.loadDevice(selectDev);
        
        commands = new ArrayList<String []>();
        commands.add(new String[]{"", "ENTER"});
       
        commands.add(new String[]{"enable", "ENTER"});
        
        // Telnet: 
        commands.add(new String[]{"telnet 10.1.1.5", "ENTER"});
        // cs answers the VTY password prompt set above. its-a-secret answers the prompt raised by
        // enable, because the enable secret takes precedence over the fred enable password.
        commands.add(new String[]{"cs", "ENTER"});
        commands.add(new String[]{"enable", "ENTER"});
        commands.add(new String[]{"its-a-secret", "ENTER"});
        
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
