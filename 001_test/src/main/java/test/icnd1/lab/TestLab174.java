/*
 * Replays a lab_174 session on device 1 of type "r" that builds and applies an extended ACL, then
 * pings and traceroutes one address. The collected log is stored in TestLabVO for the grading
 * steps. setUpBeforeClass sets the lab id and fetches the controller before the test loads the lab
 * and selects the device. The log is set before createFile, testGrading and compareCommandOutputs
 * are called.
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

public class TestLab174 {

    private static final String testLabId = "lab_174";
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
     * Test method for {@link test.icnd1.lab.TestLab174#testLoadLab()}.
     */
    @Test
    public final void testLoadLab() {
	SelectDeviceVO selectDev = new SelectDeviceVO();
	StringBuffer logs = new StringBuffer();
	
	TestLabUtils.loadLab();

	selectDev.setDevID(1);
	selectDev.setDevType("r");
	controler.loadDevice(selectDev);

	
	ArrayList<String[]> commands = new ArrayList<String[]>();
	commands.add(new String[]{"", "ENTER"});
	commands.add(new String[]{"cs", "ENTER"});
	commands.add(new String[]{"enable", "ENTER"});
	commands.add(new String[]{"cs", "ENTER"});
	commands.add(new String[]{"configure terminal", "ENTER"});
	commands.add(new String[]{"ip access-list extended BlockUDP", "ENTER"});
	// IOS checks ACL entries top-down and stops at the first match, so UDP is denied before this
	// permit line is reached; without the permit, the implicit deny at the end would drop all
	// other IP traffic as well.
	commands.add(new String[]{"deny udp any any", "ENTER"});
	commands.add(new String[]{"permit ip any any", "ENTER"});
	commands.add(new String[]{"interface serial0/0/1", "ENTER"});
	// Applied inbound, so the list filters packets arriving on serial0/0/1, not those the router
	// sends out of it.
	commands.add(new String[]{"ip access-group BlockUDP in", "ENTER"});
	commands.add(new String[]{"end", "ENTER"});
	commands.add(new String[]{"ping 192.168.150.162", "ENTER"});
	commands.add(new String[]{"traceroute 192.168.150.162", "ENTER"});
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
