/*
 * Configures DHCP on "r" device 0 of lab_122 in one batch, waits, then reads back the pool and its
 * bindings in a second batch on the same session. The command list is cleared and refilled rather
 * than recreated, so the first batch has already been sent when the clear runs. The log is then
 * stored, graded and compared.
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

public class TestLab122 {

    private static final String testLabId = "lab_122";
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
        
        selectDev.setDevID(0);
        selectDev.setDevType("r");
        controler.loadDevice(selectDev);
        
        ArrayList<String[]> commands = new ArrayList<String[]>();
        commands.add(new String[]{"", "ENTER"});
        commands.add(new String[]{"cs", "ENTER"});
        commands.add(new String[]{"enable", "ENTER"});
        commands.add(new String[]{"cs", "ENTER"});
        commands.add(new String[]{"configure terminal", "ENTER"});
        commands.add(new String[]{"ip dhcp excluded-address 192.168.100.1", "ENTER"});
        // A list entry, so the pause falls between the two commands when they are sent.
        commands.add(new String[]{"sleep", "1000"});
        commands.add(new String[]{"ip dhcp pool testpool", "ENTER"});
        commands.add(new String[]{"network 192.168.100.0 255.255.255.0", "ENTER"});
        commands.add(new String[]{"end", "ENTER"});
        TestLabUtils.executeCommands(commands, logs);
        // Clearing reuses the same list object, so the second batch holds only the two show
        // commands.
        commands.clear();
        try {
            // A fixed four-second wait falls between the configuration batch and the read-back.
            Thread.sleep(4000);
        } catch (InterruptedException ex) {
            // Catching the exception clears the interrupt flag; setting it again lets the test
            // thread still report the interrupt.
            Thread.currentThread().interrupt();
        }
        // No device is loaded again, so these commands run on "r" device 0 at the prompt left by
        // end.
        commands.add(new String[]{"show ip dhcp pool", "ENTER"});
        commands.add(new String[]{"show ip dhcp binding", "ENTER"});
        
        TestLabUtils.executeCommands(commands, logs);
        
        TestLabVO.setLogs(logs.toString());
        TestLabUtils.createFile();
        
        // In this test grading is called before the output comparison.
        TestLabUtils.testGrading();
        TestLabUtils.compareCommandOutputs();
    }

    @After
    public void tearDown() throws Exception {
    }

}
