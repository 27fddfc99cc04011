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

public class TestLab565 
{   
    private static final String testLabId = "lab_565";
    /**
     * Static, so the controller obtained once in setUpBeforeClass is the one the test uses for
     * every loadDevice call.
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
        
        // loadLab runs once, before any device is chosen. Each later loadDevice receives the same
        // selectDev object, so only the ID and type set just before that call count.
        TestLabUtils.loadLab();

        selectDev.setDevID(0); /* to configure Server1 */
        selectDev.setDevType("p");   
        controler.loadDevice(selectDev);

        // One list serves every device. It is filled, passed to executeCommands, then cleared, so
        // each batch carries only the commands meant for the device loaded just before it.
        ArrayList<String[]> commands= new ArrayList<>();

        commands.add(new String[]{"ping 192.168.11.11","ENTER"});
        
        TestLabUtils.executeCommands(commands,logs);
        // Without this clear, the ping just sent would be replayed on the next device ahead of
        // that device's own command.
        commands.clear();

        // ID 1 is paired here with type "p". Per the comments, the same ID with type "r" later
        // means RemoteRouter2, so ID and type are always set together.
        selectDev.setDevID(1); /* to configure Server2 */
        selectDev.setDevType("p");   
        controler.loadDevice(selectDev);
        
        commands.add(new String[]{"ping 192.168.22.22","ENTER"});
        
        TestLabUtils.executeCommands(commands,logs);
        commands.clear();   
        
        selectDev.setDevID(2); /* to configure Server3 */
        selectDev.setDevType("p");   
        controler.loadDevice(selectDev);
        
        commands.add(new String[]{"ping 192.168.33.33","ENTER"});
        
        TestLabUtils.executeCommands(commands,logs);
        commands.clear();  
        
        selectDev.setDevID(3); /* to configure Server4 */
        selectDev.setDevType("p");   
        controler.loadDevice(selectDev);
        
        commands.add(new String[]{"ping 192.168.44.44","ENTER"});
        
        TestLabUtils.executeCommands(commands,logs);
        commands.clear();        

        // Going back to ID 0 with type "r" reaches the first router. As on the other routers, a
        // blank entry and "cs" are sent before any real command.
        selectDev.setDevID(0); /* to configure RemoteRouter1*/
        selectDev.setDevType("r");   
        controler.loadDevice(selectDev);
        
        //Power on device
        commands.add(new String[]{"","ENTER"});
        
        //Change device to config mode
        commands.add(new String[]{"cs","ENTER"});

        commands.add(new String[]{"ping 192.168.11.12","ENTER"});
        commands.add(new String[]{"ping 192.0.2.2","ENTER"});
        commands.add(new String[]{"ping 192.0.2.3","ENTER"});
        commands.add(new String[]{"ping 192.0.2.4","ENTER"});
        
        commands.add(new String[]{"enable","ENTER"});
        commands.add(new String[]{"configure terminal","ENTER"});
        commands.add(new String[]{"router ospf 50","ENTER"});
        commands.add(new String[]{"network 192.168.11.11 0.0.0.0 area 11","ENTER"});
        commands.add(new String[]{"network 192.0.2.0 0.0.0.255 area 0","ENTER"});
        commands.add(new String[]{"end","ENTER"});
        // The interface listing is issued after end, from privileged mode, once both network
        // statements are in place.
        commands.add(new String[]{"show ip ospf interface","ENTER"});     
        
        TestLabUtils.executeCommands(commands,logs);
        commands.clear();
        
        selectDev.setDevID(1); /* to configure RemoteRouter2 */
        selectDev.setDevType("r");   
        controler.loadDevice(selectDev);
        
        //Power on device
        commands.add(new String[]{"","ENTER"});    
        
        //Change device to config mode
        commands.add(new String[]{"cs","ENTER"});
        
        commands.add(new String[]{"ping 192.0.2.1","ENTER"});
        commands.add(new String[]{"ping 192.0.2.3","ENTER"});
        commands.add(new String[]{"ping 192.0.2.4","ENTER"});

        commands.add(new String[]{"enable","ENTER"});
        commands.add(new String[]{"configure terminal","ENTER"});
        commands.add(new String[]{"router ospf 50","ENTER"});
        commands.add(new String[]{"network 192.168.22.22 0.0.0.0 area 22","ENTER"});
        commands.add(new String[]{"network 192.0.2.0 0.0.0.255 area 0","ENTER"});
        commands.add(new String[]{"end","ENTER"});
        commands.add(new String[]{"show ip ospf interface","ENTER"}); 

        TestLabUtils.executeCommands(commands,logs);
        commands.clear();
        
        selectDev.setDevID(2); /* to configure RemoteRouter3 */
        selectDev.setDevType("r");   
        controler.loadDevice(selectDev);
        
        //Power on device
        commands.add(new String[]{"","ENTER"});    
        
        //Change device to config mode
        commands.add(new String[]{"cs","ENTER"});
        
        commands.add(new String[]{"ping 192.0.2.1","ENTER"});
        commands.add(new String[]{"ping 192.0.2.2","ENTER"});
        commands.add(new String[]{"ping 192.0.2.4","ENTER"});

        commands.add(new String[]{"enable","ENTER"});
        commands.add(new String[]{"configure terminal","ENTER"});
        commands.add(new String[]{"router ospf 50","ENTER"});
        commands.add(new String[]{"network 192.168.33.33 0.0.0.0 area 33","ENTER"});
        commands.add(new String[]{"network 192.0.2.0 0.0.0.255 area 0","ENTER"});
        commands.add(new String[]{"end","ENTER"});
        commands.add(new String[]{"show ip ospf interface","ENTER"}); 

        TestLabUtils.executeCommands(commands,logs);
        commands.clear();
        
        selectDev.setDevID(3); /* to configure RemoteRouter4 */
        selectDev.setDevType("r");   
        controler.loadDevice(selectDev);
        
        //Power on device
        commands.add(new String[]{"","ENTER"});    
        
        //Change device to config mode
        commands.add(new String[]{"cs","ENTER"});

        commands.add(new String[]{"ping 192.0.2.1","ENTER"});
        commands.add(new String[]{"ping 192.0.2.2","ENTER"});
        commands.add(new String[]{"ping 192.0.2.3","ENTER"});        
        
        commands.add(new String[]{"enable","ENTER"});
        commands.add(new String[]{"configure terminal","ENTER"});
        commands.add(new String[]{"router ospf 50","ENTER"}); 
        commands.add(new String[]{"network 192.168.44.44 0.0.0.0 area 44","ENTER"});
        commands.add(new String[]{"network 192.0.2.0 0.0.0.255 area 0","ENTER"});
        commands.add(new String[]{"end","ENTER"});
        commands.add(new String[]{"show ip ospf interface","ENTER"});         
        
        TestLabUtils.executeCommands(commands,logs);
        commands.clear();
        
        selectDev.setDevID(0); /* to verify ospf in RemoteRouter1 */
        selectDev.setDevType("r");   
        controler.loadDevice(selectDev);
        
        // No blank entry or enable is sent. These commands rely on the session state left by this
        // device's earlier batch, which ended in privileged mode after end.
        commands.add(new String[]{"show ip route","ENTER"});            
        commands.add(new String[]{"show ip ospf neighbor","ENTER"});  

        TestLabUtils.executeCommands(commands,logs);
        commands.clear();
        
        selectDev.setDevID(1); /* to verify ospf in RemoteRouter2 */
        selectDev.setDevType("r");   
        controler.loadDevice(selectDev);
        
        commands.add(new String[]{"show ip route","ENTER"});            
        commands.add(new String[]{"show ip ospf neighbor","ENTER"});  

        TestLabUtils.executeCommands(commands,logs);
        commands.clear();
        
        selectDev.setDevID(2); /* to verify ospf in RemoteRouter3 */
        selectDev.setDevType("r");   
        controler.loadDevice(selectDev);
        
        commands.add(new String[]{"show ip route","ENTER"});            
        commands.add(new String[]{"show ip ospf neighbor","ENTER"});  
        
        TestLabUtils.executeCommands(commands,logs);
        commands.clear();
        
        selectDev.setDevID(3); /* to verify ospf in RemoteRouter4 */
        selectDev.setDevType("r");   
        controler.loadDevice(selectDev);
        
        commands.add(new String[]{"show ip route","ENTER"});            
        commands.add(new String[]{"show ip ospf neighbor","ENTER"});  
        
        TestLabUtils.executeCommands(commands,logs);
        commands.clear();
        
        // The hello interval is changed one router at a time. OSPF neighbors must agree on hello
        // and dead intervals, so between these batches the routers already changed and those not
        // yet changed disagree on the shared link.
        selectDev.setDevID(0); /* to change hello-interval to 8 of RemoteRouter1 */
        selectDev.setDevType("r");   
        controler.loadDevice(selectDev);  

        // No blank entry or "cs" is sent, since this device was brought up in its first batch.
        // enable and configure terminal lead into Gi0/0 interface mode, where the interval is set.
        commands.add(new String[]{"enable","ENTER"});   
        commands.add(new String[]{"configure terminal","ENTER"});   
            
        commands.add(new String[]{"interface gigabitethernet 0/0","ENTER"});       
        // This batch stops in interface configuration mode without end, and the next batch for
        // this device depends on that.
        commands.add(new String[]{"ip ospf hello-interval 8","ENTER"});        
        
        TestLabUtils.executeCommands(commands,logs);
        commands.clear();
        
        selectDev.setDevID(1); /* to change hello-interval to 8 of RemoteRouter2 */
        selectDev.setDevType("r");   
        controler.loadDevice(selectDev); 
        
        commands.add(new String[]{"enable","ENTER"});   
        commands.add(new String[]{"configure terminal","ENTER"});   
            
        commands.add(new String[]{"interface gigabitethernet 0/0","ENTER"});       
        commands.add(new String[]{"ip ospf hello-interval 8","ENTER"});        
        
        TestLabUtils.executeCommands(commands,logs);
        commands.clear();
        
        selectDev.setDevID(2); /* to change hello-interval to 8 of RemoteRouter3 */
        selectDev.setDevType("r");   
        controler.loadDevice(selectDev); 
        
        commands.add(new String[]{"enable","ENTER"});   
        commands.add(new String[]{"configure terminal","ENTER"});   
            
        commands.add(new String[]{"interface gigabitethernet 0/0","ENTER"});       
        commands.add(new String[]{"ip ospf hello-interval 8","ENTER"});        
        
        TestLabUtils.executeCommands(commands,logs);
        commands.clear();
        
        selectDev.setDevID(3); /* to change hello-interval to 8 of RemoteRouter4 */
        selectDev.setDevType("r");   
        controler.loadDevice(selectDev); 
        
        commands.add(new String[]{"enable","ENTER"});   
        commands.add(new String[]{"configure terminal","ENTER"});   
            
        commands.add(new String[]{"interface gigabitethernet 0/0","ENTER"});       
        commands.add(new String[]{"ip ospf hello-interval 8","ENTER"});        
        
        TestLabUtils.executeCommands(commands,logs);
        commands.clear();
        
        selectDev.setDevID(0); /* to verify hello-interval in RemoteRouter1 */
        selectDev.setDevType("r");   
        controler.loadDevice(selectDev);         
        
        // end comes first because this device's previous batch stopped in interface configuration.
        // The show commands then run from privileged mode.
        commands.add(new String[]{"end","ENTER"});           
        commands.add(new String[]{"show ip ospf neighbor","ENTER"});  
        commands.add(new String[]{"show ip route","ENTER"}); 

        commands.add(new String[]{"configure terminal","ENTER"});            
        commands.add(new String[]{"router ospf 50","ENTER"}); 
        commands.add(new String[]{"network 100.100.11.11 0.0.0.0 area 0","ENTER"});            
               
        TestLabUtils.executeCommands(commands,logs);
        commands.clear();
        
        selectDev.setDevID(1); /* to add network 100.100.22.22 to area 0 in RemoteRouter2 */
        selectDev.setDevType("r");   
        controler.loadDevice(selectDev);              

        // There is no configure terminal. This router's previous batch ended in interface
        // configuration mode, and IOS accepts router ospf from there to enter the process.
        commands.add(new String[]{"router ospf 50","ENTER"}); 
        commands.add(new String[]{"network 100.100.22.22 0.0.0.0 area 0","ENTER"});        

        TestLabUtils.executeCommands(commands,logs);
        commands.clear();        

        selectDev.setDevID(2); /* to add network 100.100.33.33 to area 0 in RemoteRouter3 */
        selectDev.setDevType("r");   
        controler.loadDevice(selectDev);              

        commands.add(new String[]{"router ospf 50","ENTER"}); 
        commands.add(new String[]{"network 100.100.33.33 0.0.0.0 area 0","ENTER"});            
               
        TestLabUtils.executeCommands(commands,logs);
        commands.clear();
        
        selectDev.setDevID(3); /* to add network 100.100.44.44 to area 0 in RemoteRouter4 */
        selectDev.setDevType("r");   
        controler.loadDevice(selectDev);              

        commands.add(new String[]{"router ospf 50","ENTER"}); 
        commands.add(new String[]{"network 100.100.44.44 0.0.0.0 area 0","ENTER"});   

        TestLabUtils.executeCommands(commands,logs);
        commands.clear();
        
        selectDev.setDevID(0); /* to verify it */
        selectDev.setDevType("r");   
        controler.loadDevice(selectDev);              

        // end leaves the router configuration mode of this device's previous batch. The route
        // table is read after the other three routers have added their 100.100 hosts to area 0.
        commands.add(new String[]{"end","ENTER"});        
        commands.add(new String[]{"show ip route","ENTER"}); 

        TestLabUtils.executeCommands(commands,logs);

        // toString copies the buffer as it is now. setLogs must therefore follow the last
        // executeCommands call for the stored text to reflect every batch, and the file,
        // comparison and grading calls come after it.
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
