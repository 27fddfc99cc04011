/*
 * JUnit test for lab "lab_1". It opens device 0 of type "s" and types a scripted session that
 * enables the device, gives vlan 1 an address and default gateway, and pings two addresses. The
 * collected output is then handed to the shared TestLabUtils steps that write a file, compare
 * command outputs and grade the lab.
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

public class TestLab1 {
    
    /**
     * The id is stored in TestLabVO through a static setter, so it is shared state that each test
     * class sets to its own id.
     */
    private static final String testLabId = "lab_1";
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
    public final void testLab() {
        SelectDeviceVO selectDev = new SelectDeviceVO();
        StringBuffer logs = new StringBuffer();
        TestLabUtils.loadLab();
        selectDev.setDevID(0);
        selectDev.setDevType("s");
        controler.loadDevice(selectDev);
        ArrayList<String[]> commands = new ArrayList<String[]>();
        // Each entry is the text to type and the key pressed after it; the first entry sends ENTER
        // on an empty line.
        commands.add(new String[]{"", "ENTER"});
        commands.add(new String[]{"cs", "ENTER"});
        commands.add(new String[]{"enable", "ENTER"});
        commands.add(new String[]{"cs", "ENTER"});
        commands.add(new String[]{"configure terminal", "ENTER"});
        commands.add(new String[]{"interface vlan 1", "ENTER"});
        commands.add(new String[]{"ip address 10.10.10.10 255.255.255.0", "ENTER"});
        commands.add(new String[]{"no shutdown", "ENTER"});
        commands.add(new String[]{"ip default-gateway 10.10.10.1", "ENTER"});
        commands.add(new String[]{"end", "ENTER"});
        commands.add(new String[]{"ping 10.10.10.1", "ENTER"});
        commands.add(new String[]{"ping 10.10.20.101", "ENTER"});
        TestLabUtils.executeCommands(commands, logs);
        // The buffer is copied to a string only after all commands ran, and the file, comparison
        // and grading steps follow in that order.
        TestLabVO.setLogs(logs.toString());
        TestLabUtils.createFile();
        TestLabUtils.compareCommandOutputs();
        TestLabUtils.testGrading();
    }

    @After
    public void tearDown() throws Exception {
    }

}
