/*
 * Configures management addressing on device 0 of type "s" in lab_178 and checks reachability
 * twice. After loadLab the test waits 20 s, then sets VLAN 1's address, mask and default gateway
 * and pings 172.16.192.12. It then waits 10 s, reloads the same device and pings again. Both
 * sessions share one log buffer, which is stored in TestLabVO before createFile, testGrading and
 * compareCommandOutputs run.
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

public class TestLab178 {

    private static final String testLabId = "lab_178";
    private static TopologyController controler;
    
    /**
     * @throws java.lang.Exception
     */
    @BeforeClass
    public static void setUpBeforeClass() throws Exception {
	TestLabVO.setLabId(testLabId);
	TestLabUtils.topologyId();

	controler = TestLabUtils.getControler();
    }

    /**
     * @throws java.lang.Exception
     */
    @AfterClass
    public static void tearDownAfterClass() throws Exception {

    }

    /**
     * @throws java.lang.Exception
     */
    @Before
    public void setUp() throws Exception {

    }

    /**
     * Test method for {@link test.icnd1.lab.TestLab178#testLoadLab()}.
     * @throws InterruptedException 
     */
    @Test
    public final void testLoadLab() throws InterruptedException {
	SelectDeviceVO selectDev = new SelectDeviceVO();
	StringBuffer logs = new StringBuffer();
	
	TestLabUtils.loadLab();

	// Pauses 20000 ms, i.e. 20 s, between loadLab and selecting the device.
	Thread.sleep(20000);
	
	selectDev.setDevID(0);
	selectDev.setDevType("s");
	
	controler.loadDevice(selectDev);

	ArrayList<String[]> commands = new ArrayList<String[]>();
	commands.add(new String[]{"", "ENTER"});
	commands.add(new String[]{"cs", "ENTER"});
	commands.add(new String[]{"enable", "ENTER"});
	commands.add(new String[]{"cs", "ENTER"});
	commands.add(new String[]{"configure terminal", "ENTER"});
	commands.add(new String[]{"interface vlan 1", "ENTER"});
	commands.add(new String[]{"no shutdown", "ENTER"});
	commands.add(new String[]{"ip address 172.16.160.3 255.255.224.0", "ENTER"});
	commands.add(new String[]{"ip default-gateway 172.16.160.1", "ENTER"});
	commands.add(new String[]{"end", "ENTER"});
	commands.add(new String[]{"ping 172.16.192.12", "ENTER"});
	TestLabUtils.executeCommands(commands, logs);
	
	// Waits another 10000 ms, then selects the same device again and repeats the ping, so the log
	// holds that ping's result twice.
	Thread.sleep(10000);
	selectDev.setDevID(0);
	selectDev.setDevType("s");
	
	controler.loadDevice(selectDev);
	
	commands = new ArrayList<String[]>();
	commands.add(new String[]{"ping 172.16.192.12", "ENTER"});
	

	TestLabUtils.executeCommands(commands, logs);
	
	
	
	
	TestLabVO.setLogs(logs.toString());
	TestLabUtils.createFile();
	TestLabUtils.testGrading();
	
	TestLabUtils.compareCommandOutputs();
    }

    /**
     * @throws java.lang.Exception
     */
    @After
    public void tearDown() throws Exception {
    }

}
