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

/**
 * Default Routes
 */
public class TestLab138 {

    private static final String testLabId = "lab_138";
    
    private static TopologyController controler;
   
    /**
     * Stores the lab id before topologyId and getControler are called.
     */
    @BeforeClass
    public static void setUpBeforeClass() throws Exception {
        TestLabVO.setLabId(testLabId);
        TestLabUtils.topologyId();
        controler = TestLabUtils.getControler();
    }

    @AfterClass
    public static void tearDownAfterClass() throws Exception {
        // nothing need to do.
    }

    @Before
    public void setUp() throws Exception {
        // nothing need to do.
    }

    @Test
    public final void testLoadLab() {

    	SelectDeviceVO selectDev = new SelectDeviceVO();
        StringBuffer logs = new StringBuffer();

        // create a new topology
        TestLabUtils.loadLab();
        
        // One-second wait after the lab load; an interruption only prints a stack trace.
        try {
     		Thread.sleep(1000);
     	} catch (InterruptedException e) {
     		e.printStackTrace();
     	}
        // Task 1: Connectivity to Remote Network

        selectDev.setDevID(0);
        selectDev.setDevType("r");
        controler.loadDevice(selectDev);
        
        // A second one-second wait sits between device selection and the first command.
        try {
    		Thread.sleep(1000);
    	} catch (InterruptedException e) {
    		e.printStackTrace();
    	}
        
        
        
        ArrayList<String[]> commands = new ArrayList<String[]>();
        
        commands.add(new String[] { "", "ENTER" });
        commands.add(new String[] { "cs", "ENTER" });
        // Neighbor and route output is taken before enable, in user mode.
        commands.add(new String[] { "show cdp neighbors detail", "ENTER" });
        commands.add(new String[] { "show ip route", "ENTER" });
        commands.add(new String[] { "show ip route 10.8.21.2", "ENTER" });
        commands.add(new String[] { "enable", "ENTER" });
        commands.add(new String[] { "cs", "ENTER" });
        // Traceroutes start after enable, each paired with the route lookup for the same address.
        commands.add(new String[] { "traceroute 10.8.21.2", "ENTER" });
        commands.add(new String[] { "show ip route 10.8.23.2", "ENTER" });
        commands.add(new String[] { "traceroute 10.8.23.2", "ENTER" });
        commands.add(new String[] { "show ip route 10.8.25.2", "ENTER" });
        commands.add(new String[] { "traceroute 10.8.25.2", "ENTER" });
        TestLabUtils.executeCommands(commands, logs);  
        
        
        // Output of the one session is stored, then written and graded.
        TestLabVO.setLogs(logs.toString());
        TestLabUtils.createFile();
        TestLabUtils.testGrading();
        TestLabUtils.compareCommandOutputs();
       
    }

  
    @After
    public void tearDown() throws Exception {
        // nothing need to do.
    }

}
