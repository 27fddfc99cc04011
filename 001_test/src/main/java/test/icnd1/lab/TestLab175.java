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

public class TestLab175 {

    private static final String testLabId = "lab_175";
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
     * Test method for {@link test.icnd1.lab.TestLab175#testLoadLab()}.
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
	commands.add(new String[]{"", "ENTER"});
	commands.add(new String[]{"cs", "ENTER"});
	commands.add(new String[]{"enable", "ENTER"});
	commands.add(new String[]{"cs", "ENTER"});
	commands.add(new String[]{"configure terminal", "ENTER"});
	commands.add(new String[]{"ip access-list extended DenyTelnetWeb", "ENTER"});
	// Ports 23 and 80 are the well-known Telnet and HTTP ports; both denies sit above permit ip
	// any any because the first matching entry wins.
	commands.add(new String[]{"deny tcp any any eq 23", "ENTER"});
	commands.add(new String[]{"deny tcp any any eq 80", "ENTER"});
	commands.add(new String[]{"permit ip any any", "ENTER"});
	commands.add(new String[]{"interface serial0/0/0", "ENTER"});
	commands.add(new String[]{"ip access-group DenyTelnetWeb in", "ENTER"});
	commands.add(new String[]{"end", "ENTER"});
	// The "cs" and empty entries that follow are sent right after the telnet attempt and before
	// the ping, so in the log they sit between those two outputs.
	commands.add(new String[]{"telnet 192.168.1.18", "ENTER"});
	commands.add(new String[]{"cs", "ENTER"});
	commands.add(new String[]{"", "ENTER"});
	commands.add(new String[]{"ping 192.168.1.18", "ENTER"});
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
