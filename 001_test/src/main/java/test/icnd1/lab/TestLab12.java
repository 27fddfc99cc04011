/*
 * Checks a static-routing lab over four device sessions that write into one shared log buffer. Two
 * "r" devices, ids 0 and 1, each get a route table view and two static routes. Two "p" devices,
 * ids 0 and 2, each ping and trace one address. Ids repeat across types, so one reused
 * SelectDeviceVO picks each device by its id and type together. The combined log is then stored
 * and checked.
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

public class TestLab12 {

    private static final String testLabId = "lab_12";
    private static TopologyController controler;
    
    @BeforeClass
    public static void setUpBeforeClass() throws Exception {
        // The lab id goes in first so the helper calls after it act on this lab.
        TestLabVO.setLabId(testLabId);
        TestLabUtils.topologyId();
        controler = TestLabUtils.getControler();
    }

    @AfterClass
    public static void tearDownAfterClass() throws Exception {}

    @Before
    public void setUp() throws Exception {}

    @Test
    public final void testLoadLab() {
        
        SelectDeviceVO selectDev = new SelectDeviceVO();
        StringBuffer logs = new StringBuffer();
        
        TestLabUtils.loadLab();
        
        selectDev.setDevID(0);
        selectDev.setDevType("r");
        controler.loadDevice(selectDev);
        ArrayList<String[]> commands = new ArrayList<String[]>();
        commands.add(new String[]{"", "ENTER"});
        commands.add(new String[]{"cs", "ENTER"});
        // The route table is shown before any route is added, so the log records it as it was at
        // that point.
        commands.add(new String[]{"show ip route", "ENTER"});
        commands.add(new String[]{"enable", "ENTER"});
        commands.add(new String[]{"cs", "ENTER"});
        commands.add(new String[]{"configure terminal", "ENTER"});
        commands.add(new String[]{"ip route 172.25.255.0 255.255.255.128 172.25.254.2", "ENTER"});
        commands.add(new String[]{"ip route 172.25.254.128 255.255.255.128 172.25.253.2", "ENTER"});
        TestLabUtils.executeCommands(commands, logs);
        
        selectDev.setDevID(1);
        selectDev.setDevType("r");
        controler.loadDevice(selectDev);
        commands = new ArrayList<String[]>();
        commands.add(new String[]{"", "ENTER"});
        commands.add(new String[]{"cs", "ENTER"});
        commands.add(new String[]{"show ip route", "ENTER"});
        commands.add(new String[]{"enable", "ENTER"});
        commands.add(new String[]{"cs", "ENTER"});
        commands.add(new String[]{"configure terminal", "ENTER"});
        // These routes name an outgoing interface instead of a next-hop address.
        commands.add(new String[]{"ip route 172.25.255.128 255.255.255.128 S0/0/1", "ENTER"});
        commands.add(new String[]{"ip route 172.25.254.128 255.255.255.128 S0/0/0", "ENTER"});
        TestLabUtils.executeCommands(commands, logs);

        // Both fields are set again on the reused object, so nothing from the previous session
        // carries over.
        selectDev.setDevID(0);
        selectDev.setDevType("p");
        controler.loadDevice(selectDev);
        commands = new ArrayList<String[]>();
        commands.add(new String[]{"", "ENTER"});
        commands.add(new String[]{"ping 172.25.255.126", "ENTER"});
        commands.add(new String[]{"tracert 172.25.255.126", "ENTER"});
        TestLabUtils.executeCommands(commands, logs);
        
        selectDev.setDevID(2);
        selectDev.setDevType("p");
        controler.loadDevice(selectDev);
        commands = new ArrayList<String[]>();
        commands.add(new String[]{"", "ENTER"});
        commands.add(new String[]{"ping 172.25.254.254", "ENTER"});
        commands.add(new String[]{"tracert 172.25.254.254", "ENTER"});
        TestLabUtils.executeCommands(commands, logs);
        
        // logs holds the output of all four sessions, in the order they ran.
        TestLabVO.setLogs(logs.toString());
        TestLabUtils.createFile();
        
        TestLabUtils.compareCommandOutputs();
        TestLabUtils.testGrading();
    }

    @After
    public void tearDown() throws Exception {}

}
