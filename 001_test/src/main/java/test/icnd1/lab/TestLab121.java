/*
 * Exercises a DHCP lab over four device sessions that share one log. "r" device 0 gets a pool
 * named testpool with network, DNS, domain, lease and excluded-address settings, then shows the
 * pool. "r" device 1 gets a helper address on its Gi0/0 interface. "p" devices 4 and 2 each run
 * ipconfig/all. The combined log is then stored and passed to the file, comparison and grading
 * helpers.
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

public class TestLab121 {

    private static final String testLabId = "lab_121";
    private static TopologyController controler;
    
    @BeforeClass
    public static void setUpBeforeClass() throws Exception {
        // The lab id is set before the topology and controller helpers are called, so they act on
        // lab_121.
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
    public final void testLab() {
        
        SelectDeviceVO selectDev = new SelectDeviceVO();
        StringBuffer logs = new StringBuffer();

        TestLabUtils.loadLab();
        
        selectDev.setDevID(0);
        selectDev.setDevType("r");
        controler.loadDevice(selectDev);
        
        ArrayList<String[]> commands = new ArrayList<String[]>();
        commands.add(new String[]{"", "ENTER"});
        commands.add(new String[]{"cs", "ENTER"});
        commands.add(new String[]{"enable", "ENTER"});
        commands.add(new String[]{"cs", "ENTER"});
        commands.add(new String[]{"configure terminal", "ENTER"});
        // The pool lines that follow are sent after entering the pool's submode, so they apply to
        // testpool.
        commands.add(new String[]{"ip dhcp pool testpool", "ENTER"});
        commands.add(new String[]{"network 10.10.10.0 255.255.255.0", "ENTER"});
        // Three network lines go into the same pool in turn; the last repeats the second with
        // secondary appended.
        commands.add(new String[]{"network 192.168.1.0 255.255.255.0", "ENTER"});
        commands.add(new String[]{"network 192.168.1.0 255.255.255.0 secondary", "ENTER"});
        commands.add(new String[]{"dns-server 8.8.8.8", "ENTER"});
        commands.add(new String[]{"domain-name testing.com", "ENTER"});
        // In IOS syntax lease takes days and then hours, so 0 12 asks for a twelve-hour lease.
        commands.add(new String[]{"lease 0 12", "ENTER"});
        commands.add(new String[]{"ip dhcp excluded-address 192.168.1.1", "ENTER"});
        commands.add(new String[]{"ip dhcp excluded-address 10.10.10.1", "ENTER"});
        // end leaves configuration mode, so the show command runs at the privileged prompt.
        commands.add(new String[]{"end", "ENTER"});
        commands.add(new String[]{"show ip dhcp pool testpool", "ENTER"});
        
        TestLabUtils.executeCommands(commands, logs);

        selectDev.setDevID(1);
        selectDev.setDevType("r");
        controler.loadDevice(selectDev);
        commands = new ArrayList<String[]>();
        commands.add(new String[]{"", "ENTER"});
        commands.add(new String[]{"cs", "ENTER"});
        commands.add(new String[]{"enable", "ENTER"});
        commands.add(new String[]{"cs", "ENTER"});
        commands.add(new String[]{"configure terminal", "ENTER"});
        commands.add(new String[]{"interface GigabitEthernet 0/0", "ENTER"});
        // As a DHCP relay, Gi0/0 forwards client broadcasts to 172.16.1.1.
        commands.add(new String[]{"ip helper-address 172.16.1.1", "ENTER"});
        TestLabUtils.executeCommands(commands, logs);
        
        selectDev.setDevID(4);
        selectDev.setDevType("p");
        controler.loadDevice(selectDev);
        commands = new ArrayList<String[]>();
        // Unlike the "r" sessions, this session sends no leading empty ENTER, so ipconfig/all is
        // the first input it receives.
        commands.add(new String[]{"ipconfig/all", "ENTER"});
        TestLabUtils.executeCommands(commands, logs);
        
        // Device 2 is read after device 4, and the log keeps that order.
        selectDev.setDevID(2);
        selectDev.setDevType("p");
        controler.loadDevice(selectDev);
        commands = new ArrayList<String[]>();
        commands.add(new String[]{"ipconfig/all", "ENTER"});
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
