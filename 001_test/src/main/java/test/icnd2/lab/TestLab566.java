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

public class TestLab566 
{   
    private static final String testLabId = "lab_566";
    private static TopologyController controler;
    
    @BeforeClass
    public static void setUpBeforeClass() throws Exception 
    {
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
        
        selectDev.setDevID(1); /* to configure multi-area in Router: Remote2 */
        selectDev.setDevType("r");   
        controler.loadDevice(selectDev);
        
        ArrayList<String[]> commands= new ArrayList<>();
        
        //Power on device
        commands.add(new String[]{"","ENTER"});
        
        //Change device to config mode
        commands.add(new String[]{"cs","ENTER"});
        
        //show configs
        commands.add(new String[]{"show ip ospf neighbor","ENTER"}); 
        // Device 1 gets no enable, so both show commands run from user mode and only read its
        // state before device 3 is changed.
        commands.add(new String[]{"show ip ospf interface","ENTER"}); 
        
        TestLabUtils.executeCommands(commands,logs);
        // Clearing here stops device 1's show commands from being replayed on device 3.
        commands.clear();
              
        selectDev.setDevID(3); /* to configure multi-area in Router: Remote5*/
        selectDev.setDevType("r"); 
        controler.loadDevice(selectDev);
        
        //Power on device
        commands.add(new String[]{"","ENTER"});
                
        //Change device to config mode
        commands.add(new String[]{"cs","ENTER"});        
               
        //Enable
        commands.add(new String[]{"enable","ENTER"});
        
        //Change device to config mode
        commands.add(new String[]{"cs","ENTER"});  
                
        
        commands.add(new String[]{"configure terminal","ENTER"});            
        commands.add(new String[]{"router ospf 10","ENTER"});             
        commands.add(new String[]{"network 192.168.3.0 0.0.0.255 area 4","ENTER"}); 
        commands.add(new String[]{"network 192.168.1.0 0.0.0.255 area 4","ENTER"});        
        commands.add(new String[]{"end","ENTER"});
        commands.add(new String[]{"show ip ospf neighbor","ENTER"});
        
        /* Move network 192.168.3.0 of this router from area 4 to area 0 
        *  and check the neighbors again.*/        
        //conf t
        commands.add(new String[]{"configure terminal","ENTER"});   
        commands.add(new String[]{"router ospf 10","ENTER"});
        // The area 4 statement is removed before the area 0 one is added, so the range is never
        // listed under two areas at once.
        commands.add(new String[]{"no network 192.168.3.0 0.0.0.255 area 4","ENTER"});
        commands.add(new String[]{"network 192.168.3.0 0.0.0.255 area 0","ENTER"});
        commands.add(new String[]{"end","ENTER"});        
        commands.add(new String[]{"show ip ospf neighbor ","ENTER"});
        
        TestLabUtils.executeCommands(commands,logs); 
        // toString copies the buffer as it is now, so setLogs comes after the last executeCommands
        // call for the stored text to cover both batches.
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
