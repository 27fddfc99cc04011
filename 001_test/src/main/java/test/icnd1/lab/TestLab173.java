/*
 * Drives a scripted console session against lab_173 and passes its log on for grading.
 * setUpBeforeClass stores the lab id in TestLabVO and fetches the controller. The test then loads
 * the lab and selects device 0 of type "r". It replays commands that give two interfaces EUI-64
 * IPv6 addresses, and stores the collected text in TestLabVO before createFile, testGrading and
 * compareCommandOutputs run, in that order.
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

public class TestLab173 {

    private static final String testLabId = "lab_173";
    /**
     * Static, so the controller fetched once in setUpBeforeClass is reused by the test method.
     */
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
     * Test method for {@link test.icnd1.lab.TestLab173#testLoadLab()}.
     */
    @Test
    public final void testLoadLab() {
	SelectDeviceVO selectDev = new SelectDeviceVO();
	StringBuffer logs = new StringBuffer();
	
	TestLabUtils.loadLab();

	selectDev.setDevID(0);
	selectDev.setDevType("r");
	controler.loadDevice(selectDev);

	ArrayList<String[]> commands = new ArrayList<String[]>();
	// Each entry pairs the typed text with the key name sent after it, which is always ENTER here.
	commands.add(new String[]{"", "ENTER"});
	commands.add(new String[]{"cs", "ENTER"});
	commands.add(new String[]{"show interfaces fa0/0", "ENTER"});
	commands.add(new String[]{"enable", "ENTER"});
	commands.add(new String[]{"cs", "ENTER"});
	commands.add(new String[]{"configure terminal", "ENTER"});
	commands.add(new String[]{"interface gi0/0", "ENTER"});
	// With eui-64 only the /64 prefix is given and the low 64 bits come from the interface MAC
	// address, so the full address shows up only in the later show ipv6 interface brief output.
	commands.add(new String[]{"ipv6 address 2008:0:0:21::/64 eui-64", "ENTER"});
	commands.add(new String[]{"interface serial0/0/0", "ENTER"});
	commands.add(new String[]{"ipv6 address 2008:0:0:30::/64 eui-64", "ENTER"});
	commands.add(new String[]{"end", "ENTER"});
	commands.add(new String[]{"show ipv6 interface brief", "ENTER"});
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
