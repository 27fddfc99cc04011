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
 * Reads the spanning-tree state of four ports, turns on the global BPDU guard default for portfast
 * ports, then enables portfast on f0/11 and reads it again.
 */
public class TestLab563 
{   
    private static final String testLabId = "lab_563";
    private static TopologyController controler;

    @BeforeClass
    public static void setUpBeforeClass() throws Exception 
    {
    	// The lab id is held in static state on TestLabVO, so it is set before the topology and
    	// controller calls that follow.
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
        
        // The show commands come before any configuration, so the logged output includes each
        // port's starting state.
        ArrayList<String[]> commands= new ArrayList<>();
        
        //Power on device
        commands.add(new String[]{"","ENTER"});
        
        //Change device to config mode
        commands.add(new String[]{"cs","ENTER"});
        
        //Enable
        commands.add(new String[]{"enable","ENTER"});
        
        //Change device to config mode
        commands.add(new String[]{"cs","ENTER"});
        
        //Verify status of :f0/11
        commands.add(new String[]{"show spanning-tree interface fastethernet0/11 detail","ENTER"});
        
        //Verify status of :gi0/1
        commands.add(new String[]{"show spanning-tree interface gigabitethernet0/1 detail","ENTER"});
        
        //Verify status of :gi0/2
        commands.add(new String[]{"show spanning-tree interface gigabitethernet0/2 detail","ENTER"});
        
        //Verify status of :f0/1
        commands.add(new String[]{"show spanning-tree interface fastethernet0/1 detail","ENTER"});
        
        //conf t
        commands.add(new String[]{"configure terminal","ENTER"});
        
        //enable bpdu guard on all portfast enabled ports
        commands.add(new String[]{"spanning-tree portfast bpduguard default","ENTER"});
 
        //include end to exit the configuration immediately
        commands.add(new String[]{"end","ENTER"});
        
        //verify state of interface gi0/1
        commands.add(new String[]{"show spanning-tree interface gigabitethernet0/1 detail","ENTER"});
             
        
        //enable portfast on f0/11
        
        commands.add(new String[]{"configure terminal","ENTER"});
        
        // The global default set above only guards ports that have portfast, so enabling portfast
        // here is what brings f0/11 under the guard.
        commands.add(new String[]{"interface fastethernet0/11","ENTER"});
        
        //Goal is to enable portfast on the interface
        commands.add(new String[]{"spanning-tree portfast ","ENTER"});

        
        //include end to exit the configuration immediately
        commands.add(new String[]{"end","ENTER"});        

        commands.add(new String[]{"show spanning-tree interface fastethernet0/11","ENTER"});

        // The logs must reach TestLabVO before the file is created, compared and graded.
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
