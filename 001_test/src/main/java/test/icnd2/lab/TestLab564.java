/*
 * Drives one lab session against a single router. Device 3 is loaded, then one batch of IOS
 * commands addresses Gi0/0, starts OSPF process 10 in area 0, lists neighbors, readdresses Gi0/0
 * and lists neighbors again. The shared log buffer's text is then stored in TestLabVO, and
 * createFile, compareCommandOutputs and testGrading are called in that order.
 */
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

public class TestLab564 
{   
    private static final String testLabId = "lab_564";
    /**
     * Static, so the controller fetched once in setUpBeforeClass serves the test method's device
     * selection.
     */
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
        
        selectDev.setDevID(3); /* to configure Router: Remote5 */
        selectDev.setDevType("r");   
        controler.loadDevice(selectDev);
        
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
        
        //Configure the interface - Gi0/0
        commands.add(new String[]{"interface Gi0/0","ENTER"});
        
        //Configure interface Gi0/0 with wrong IP-address
        commands.add(new String[]{"ip address 192.168.3.9 255.255.255.248","ENTER"});             
        
        //No shutdown interface - gi0/0 
        commands.add(new String[]{"no shutdown","ENTER"});
        
        //Enable ospf 10 and network 192.168.3.0 in area 0
        commands.add(new String[]{"router ospf 10","ENTER"});
        commands.add(new String[]{"network 192.168.3.0 0.0.0.255 area 0","ENTER"});        
        
        commands.add(new String[]{"end ","ENTER"});
        
        commands.add(new String[]{"show ip ospf neighbor","ENTER"});
        
        /* Configure the interface Gi0/0 of Remote5 with another IP address
        in the same 29-bit subnet
        */
        //Configure the interface - Gi0/0
        commands.add(new String[]{"configure terminal","ENTER"});
        commands.add(new String[]{"interface Gi0/0","ENTER"});
        commands.add(new String[]{"ip address 192.168.3.3 255.255.255.248","ENTER"});             
        commands.add(new String[]{"end","ENTER"});
        
        // The second neighbor listing is taken after the readdress, so its output can be set
        // against the first one.
        commands.add(new String[]{"show ip ospf neighbor","ENTER"});


        TestLabUtils.executeCommands(commands,logs);
        // StringBuffer.toString copies the buffer as it is at this moment, so setLogs has to
        // follow executeCommands for the stored text to reflect that call.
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
