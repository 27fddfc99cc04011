/*
 * Runs lab_35 around a ping taken before and after a switch change. PC 0 pings 192.168.100.1.
 * Switch 0 then puts FastEthernet 0/1 into access mode with port security and a fixed secure MAC,
 * and restarts the port. Finally the same PC pings again. The three batches write into one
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

public class TestLab35 {

    private static final String testLabId = "lab_35";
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
        
        // ping 192.168.100.1
        selectDev.setDevID(0);
        // On a type "p" console the ping is sent directly, without the empty ENTER and password
        // replies used for the switch below.
        selectDev.setDevType("p");
        controler.loadDevice(selectDev);
        
        ArrayList<String []> commands = new ArrayList<String []>();
        commands.add(new String[]{"ping 192.168.100.1", "ENTER"});
        TestLabUtils.executeCommands(commands, logs);
        
        
        // Device Configurations
        // Changing Device Console to devID 0, devType Switch 
        selectDev.setDevID(0);
        selectDev.setDevType("s");
        controler.loadDevice(selectDev);
      
        commands = new ArrayList<String []>();
        commands.add(new String[]{"", "ENTER"});
        commands.add(new String[]{"cs", "ENTER"});
        commands.add(new String[]{"enable", "ENTER"});
        commands.add(new String[]{"cs", "ENTER"});
        commands.add(new String[]{"configure terminal", "ENTER"});
        commands.add(new String[]{"interface fastEthernet 0/1", "ENTER"});
        // switchport mode access comes before switchport port-security because IOS rejects port
        // security on a port left in its default dynamic mode.
        commands.add(new String[]{"switchport mode access", "ENTER"});
        commands.add(new String[]{"switchport port-security", "ENTER"});
        commands.add(new String[]{"switchport port-security mac-address 0200.1111.1111", "ENTER"});
        // shutdown then no shutdown restarts the port once the secure MAC 0200.1111.1111 is set,
        // and end leaves configuration mode before this batch is run.
        commands.add(new String[]{"shutdown", "ENTER"});
        commands.add(new String[]{"no shutdown", "ENTER"});
        commands.add(new String[]{"end", "ENTER"});
        
        TestLabUtils.executeCommands(commands, logs);
        
        // ping 192.168.100.1 again
        selectDev.setDevID(0);
        selectDev.setDevType("p");
        controler.loadDevice(selectDev);
        commands = new ArrayList<String []>();
        commands.add(new String[]{"ping 192.168.100.1", "ENTER"});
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
