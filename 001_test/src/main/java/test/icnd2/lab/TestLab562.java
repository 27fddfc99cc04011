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

/**
 * Replays one scripted session on a single device for lab_562 and hands the console output to the
 * grading helpers.
 */
public class TestLab562 
{   
    private static final String testLabId = "lab_562";
    /**
     * This is static and assigned once in setUpBeforeClass, and the test expects it to be set
     * there before loadDevice is called.
     */
    private static TopologyController controler;

    @BeforeClass
    public static void setUpBeforeClass() throws Exception 
    {
    	// The lab id is held in static state on TestLabVO, so it is set first, before the topology
    	// and controller calls that follow.
    	TestLabVO.setLabId(testLabId);
        TestLabUtils.topologyId();
        controler = TestLabUtils.getControler();
    }
    
    @AfterClass
    public static void tearDownAfterClass() throws Exception 
    { 
      
    }
    
    @Before
    public void setUp() throws Exception 
    {
      
    }
    
    @Test
    public final void testLoadLab()
    {
        SelectDeviceVO selectDev = new SelectDeviceVO();
        StringBuffer logs= new StringBuffer();

        TestLabUtils.loadLab();
        
        selectDev.setDevID(0);
        selectDev.setDevType("s");   
        controler.loadDevice(selectDev);
        
        // Each entry pairs the text typed with the key pressed after it, and an empty text sends a
        // bare ENTER. Entries run in list order, so the mode changes must come before the
        // interface commands.
        ArrayList<String[]> commands= new ArrayList<>();
        
        //Power on device
        commands.add(new String[]{"","ENTER"});
        
        //Change device to config mode
        commands.add(new String[]{"cs","ENTER"});
        
        //Enable
        commands.add(new String[]{"enable","ENTER"});
        
        //Change device to config mode
        commands.add(new String[]{"cs","ENTER"});  
        
        //conf t
        commands.add(new String[]{"configure terminal","ENTER"});
        
        //Configure the interface - gi0/1
        commands.add(new String[]{"interface gigabitethernet0/1","ENTER"});
        
        //Configure bpduguard
        commands.add(new String[]{"spanning-tree bpduguard enable","ENTER"});   

        //shutdown interface - gi0/1              
        commands.add(new String[]{"shutdown","ENTER"});

        //No shutdown interface - gi0/1 
        commands.add(new String[]{"no shutdown","ENTER"});
        
        //Enter the f0/1 interface
        commands.add(new String[]{"interface fastethernet0/1","ENTER"});
        
        //Configure bpduguard
        commands.add(new String[]{"spanning-tree bpduguard enable","ENTER"});   
        
        //shutdown interface - f0/1             
        commands.add(new String[]{"shutdown","ENTER"});

        //No shutdown interface - f0/1
        commands.add(new String[]{"no shutdown","ENTER"});
        
        //Enter the f0/2 interface
        commands.add(new String[]{"interface fastethernet0/2","ENTER"});
        
        //Configure bpduguard
        commands.add(new String[]{"spanning-tree bpduguard enable","ENTER"});   
        
        //shutdown interface - f0/2             
        commands.add(new String[]{"shutdown","ENTER"});
        
        //No shutdown interface - f0/2
        commands.add(new String[]{"no shutdown","ENTER"});
        
        //include end to exit the configuration immediately
        commands.add(new String[]{"end","ENTER"});
        
        
        //Show span detail with interlaced combination of capital and small case
        commands.add(new String[]{"show spanning-tree interface GigabitEthernet0/1 detail","ENTER"});
        
        //Show span detail with small case
        commands.add(new String[]{"show spanning-tree interface fastethernet0/1 detail","ENTER"});
        
        //Show span detail with small case        
        commands.add(new String[]{"show spanning-tree interface fastethernet0/2 detail","ENTER"});

        // The whole list runs in one call. The collected output is stored on TestLabVO before the
        // file is created, compared and graded, so keep these steps in this order.
        TestLabUtils.executeCommands(commands,logs);
        TestLabVO.setLogs(logs.toString());
        TestLabUtils.createFile();
        TestLabUtils.compareCommandOutputs();
        TestLabUtils.testGrading();
    }

    @After
    public void tearDown() throws Exception 
    {
    }
}
