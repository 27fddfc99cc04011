/*
 * Drives lab_29 through the shared TestLabUtils helpers. The class setup stores the lab ID and
 * gets the TopologyController. The single test then loads the lab, redoes port security on two
 * switches, and runs the same ping sweep from four devices of type "p". Each device step follows
 * the same order: set ID and type on one reused SelectDeviceVO, call loadDevice, then queue
 * command and key pairs and pass them to executeCommands. Every batch is given the same
 * StringBuffer, and its text is handed to setLogs before the file is created, outputs are compared
 * and grading runs.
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

public class TestLab29 {
    private static final String testLabId = "lab_29";
    /**
     * Static so that the controller fetched once in setUpBeforeClass is reused by the test method;
     * it stays null until that method has run.
     */
    private static TopologyController controler;

    @BeforeClass
    public static void setUpBeforeClass() throws Exception {
        // The lab ID is stored before topologyId and getControler are called, and the controller
        // is fetched only after both.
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
    public final void testLoadLab() throws InterruptedException {
        SelectDeviceVO selectDev = new SelectDeviceVO();
        StringBuffer logs = new StringBuffer();
       
        TestLabUtils.loadLab();
        
        // Pauses four seconds (4000 ms) between loading the lab and selecting the first device;
        // this call is why the test method declares InterruptedException.
        Thread.sleep(4000);
        
        // Device Configurations for Devi ID 3
        selectDev.setDevID(3);
        // ID and type are both set on the reused selectDev before loadDevice receives it, so each
        // block overwrites what the previous block selected.
        selectDev.setDevType("s");
        controler.loadDevice(selectDev);
        
        ArrayList<String []> commands = new ArrayList<String []>();
        // An empty line with ENTER opens the console, and each "cs" after the empty line or after
        // enable is sent where a password prompt is expected, matching the "password cs" settings
        // in other labs here.
        commands.add(new String[]{"", "ENTER"});
        commands.add(new String[]{"cs", "ENTER"});
        commands.add(new String[]{"enable", "ENTER"});
        commands.add(new String[]{"cs", "ENTER"});
        commands.add(new String[]{"configure terminal", "ENTER"});
        commands.add(new String[]{"interface FastEthernet0/12", "ENTER"});
        // The three "no" forms clear port security, its violation mode and the earlier secure MAC
        // before they are entered again, so the interface ends in restrict mode with
        // 0002.3456.7890 as its configured address.
        commands.add(new String[]{"no switchport port-security", "ENTER"});
        commands.add(new String[]{"no switchport port-security violation restrict", "ENTER"});
        commands.add(new String[]{"no switchport port-security mac-address 0090.ABCD.EF10", "ENTER"});
        commands.add(new String[]{"switchport port-security", "ENTER"});
        commands.add(new String[]{"switchport port-security violation restrict", "ENTER"});
        commands.add(new String[]{"switchport port-security mac-address 0002.3456.7890", "ENTER"});
        TestLabUtils.executeCommands(commands, logs);
                
        // Device Configurations for Devi ID 2
        selectDev.setDevID(2);
        selectDev.setDevType("s");
        controler.loadDevice(selectDev);
        
        commands = new ArrayList<String []>();
        commands.add(new String[]{"", "ENTER"});
        commands.add(new String[]{"cs", "ENTER"});
        commands.add(new String[]{"enable", "ENTER"});
        commands.add(new String[]{"cs", "ENTER"});
        commands.add(new String[]{"configure terminal", "ENTER"});
        commands.add(new String[]{"interface FastEthernet0/11", "ENTER"});
        // On FastEthernet0/11 the old secure MAC is removed and the address just cleared from
        // Fa0/12 is added instead; shutdown followed by no shutdown then restarts the port.
        commands.add(new String[]{"no switchport port-security mac-address 00C3.4789.EDC3", "ENTER"});
        commands.add(new String[]{"switchport port-security mac-address 0090.ABCD.EF10", "ENTER"});
        commands.add(new String[]{"shutdown", "ENTER"});
        commands.add(new String[]{"no shutdown", "ENTER"});
        TestLabUtils.executeCommands(commands, logs);
        
        // Test Ping from Device 0
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);        
        
        commands = new ArrayList<String []>();
        commands.add(new String[]{"ipconfig/all", "ENTER"});
        commands.add(new String[]{"ping 172.16.1.2", "ENTER"});
        commands.add(new String[]{"ping 127.0.0.1", "ENTER"});
        commands.add(new String[]{"ping 172.16.1.130", "ENTER"});
        commands.add(new String[]{"ping 172.16.1.129", "ENTER"});
        commands.add(new String[]{"ping 172.16.1.1", "ENTER"});
        commands.add(new String[]{"ping 172.16.1.14", "ENTER"});
        TestLabUtils.executeCommands(commands, logs);

        // Test Ping from Device 1
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);        
        
        commands = new ArrayList<String []>();
        commands.add(new String[]{"ipconfig/all", "ENTER"});
        commands.add(new String[]{"ping 172.16.1.2", "ENTER"});
        commands.add(new String[]{"ping 127.0.0.1", "ENTER"});
        commands.add(new String[]{"ping 172.16.1.130", "ENTER"});
        commands.add(new String[]{"ping 172.16.1.129", "ENTER"});
        commands.add(new String[]{"ping 172.16.1.1", "ENTER"});
        commands.add(new String[]{"ping 172.16.1.14", "ENTER"});
        TestLabUtils.executeCommands(commands, logs);
        
        // Test Ping from Device 2
        selectDev.setDevID(2);
        // IDs 2 and 3 were used above with type "s"; here they are paired with "p", and loadDevice
        // receives that new pair.
        selectDev.setDevType("p");
        controler.loadDevice(selectDev);        
        
        commands = new ArrayList<String []>();
        commands.add(new String[]{"ipconfig/all", "ENTER"});
        commands.add(new String[]{"ping 172.16.1.2", "ENTER"});
        commands.add(new String[]{"ping 127.0.0.1", "ENTER"});
        commands.add(new String[]{"ping 172.16.1.130", "ENTER"});
        commands.add(new String[]{"ping 172.16.1.129", "ENTER"});
        commands.add(new String[]{"ping 172.16.1.1", "ENTER"});
        commands.add(new String[]{"ping 172.16.1.14", "ENTER"});
        TestLabUtils.executeCommands(commands, logs);
        
        // Test Ping from Device 3
        selectDev.setDevID(3);
        selectDev.setDevType("p");
        controler.loadDevice(selectDev);        
        
        commands = new ArrayList<String []>();
        commands.add(new String[]{"ipconfig/all", "ENTER"});
        commands.add(new String[]{"ping 172.16.1.2", "ENTER"});
        commands.add(new String[]{"ping 127.0.0.1", "ENTER"});
        commands.add(new String[]{"ping 172.16.1.130", "ENTER"});
        commands.add(new String[]{"ping 172.16.1.129", "ENTER"});
        commands.add(new String[]{"ping 172.16.1.1", "ENTER"});
        commands.add(new String[]{"ping 172.16.1.14", "ENTER"});
        TestLabUtils.executeCommands(commands, logs);
        
        // logs is read only once, after all four ping blocks, so every batch must have written to
        // it by now. setLogs comes before createFile, compareCommandOutputs and testGrading.
        TestLabVO.setLogs(logs.toString());
        TestLabUtils.createFile();
        TestLabUtils.compareCommandOutputs();
        TestLabUtils.testGrading();
    }

    @After
    public void tearDown() throws Exception {
    }
}
