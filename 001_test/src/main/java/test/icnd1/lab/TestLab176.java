/*
 * Collects a long survey of lab_176 into one log, with no configuration commands sent. Devices 0
 * and 1 of type "r" give interface output, and device 0 also pings. Devices 0, 2, 3 and 4 of type
 * "p" give ipconfig, pings and traces. Devices 0, 1 and 2 of type "s" give switchport and
 * MAC-table output. One SelectDeviceVO is reused: each new id and type is set and followed by
 * loadDevice before that device's command list runs. Every executeCommands call gets the same logs
 * buffer. Its text is stored in TestLabVO only after the last device, and then createFile,
 * testGrading and compareCommandOutputs run.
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

public class TestLab176 {

    private static final String testLabId = "lab_176";
    /**
     * Shared by all test code in this class; set once in setUpBeforeClass, after the lab id.
     */
    private static TopologyController controler;
    
    /**
     * @throws java.lang.Exception
     */
    @BeforeClass
    public static void setUpBeforeClass() throws Exception {
	// The lab id goes into TestLabVO before topologyId and getControler are called, and the same
	// TestLabVO later receives the log.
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
     * Test method for {@link test.icnd1.lab.TestLab176#testLoadLab()}.
     */
    @Test
    public final void testLoadLab() {
	// This one object is reused for every device below, and both id and type are set each time,
	// because loadDevice receives the pair and id 0 is used with all three types "r", "p" and "s".
	SelectDeviceVO selectDev = new SelectDeviceVO();
	// Passed to all nine executeCommands calls, so the logged text follows the order of the blocks
	// below, and moving a block changes the stored log.
	StringBuffer logs = new StringBuffer();
	
	TestLabUtils.loadLab();

	selectDev.setDevID(0);
	selectDev.setDevType("r");
	controler.loadDevice(selectDev);


	//check ips address
	ArrayList<String[]> commands = new ArrayList<String[]>();
	commands.add(new String[]{"", "ENTER"});
	commands.add(new String[]{"cs", "ENTER"});
	commands.add(new String[]{"show ip interface", "ENTER"});
	commands.add(new String[]{"show interfaces", "ENTER"});

	//check ip traffic
	commands.add(new String[]{"ping 172.16.1.14", "ENTER"});
	commands.add(new String[]{"ping 172.16.10.14", "ENTER"});
	commands.add(new String[]{"ping 172.16.20.14", "ENTER"});
	commands.add(new String[]{"ping 172.16.100.14", "ENTER"});
	commands.add(new String[]{"ping 172.16.200.14", "ENTER"});
	// The same twelve targets are pinged here and from each "p" device below, so each source's
	// reachability can be set against the others in the log.
	commands.add(new String[]{"ping 10.1.2.1", "ENTER"});
	commands.add(new String[]{"ping 10.3.3.14", "ENTER"});
	commands.add(new String[]{"ping 10.1.2.2", "ENTER"});
	commands.add(new String[]{"ping 172.16.10.1", "ENTER"});
	commands.add(new String[]{"ping 10.3.3.3", "ENTER"});
	commands.add(new String[]{"ping 172.16.100.1", "ENTER"});
	commands.add(new String[]{"ping 172.16.200.2", "ENTER"});
	
	TestLabUtils.executeCommands(commands, logs);
	
	//router1
	selectDev.setDevID(1);
	selectDev.setDevType("r");
	// Device 1 of type "r" gets only the two show commands and no pings.
	controler.loadDevice(selectDev);
	commands = new ArrayList<String[]>();
	commands.add(new String[]{"", "ENTER"});
	commands.add(new String[]{"cs", "ENTER"});
	commands.add(new String[]{"show ip interface", "ENTER"});
	commands.add(new String[]{"show interfaces", "ENTER"});
	TestLabUtils.executeCommands(commands, logs);
	
	selectDev.setDevID(0);
	// Only the type changes here, from "r" to "p"; the id stays 0.
	selectDev.setDevType("p");
	controler.loadDevice(selectDev);
	
	commands = new ArrayList<String[]>();
	commands.add(new String[]{"", "ENTER"});
	// Each "p" block opens with ipconfig /all before the twelve pings, so each host's addressing
	// comes before its ping results in the log.
	commands.add(new String[]{"ipconfig /all", "ENTER"});
	commands.add(new String[]{"ping 172.16.1.14", "ENTER"});
	commands.add(new String[]{"ping 172.16.10.14", "ENTER"});
	commands.add(new String[]{"ping 172.16.20.14", "ENTER"});
	commands.add(new String[]{"ping 172.16.100.14", "ENTER"});
	commands.add(new String[]{"ping 172.16.200.14", "ENTER"});
	commands.add(new String[]{"ping 10.1.2.1", "ENTER"});
	commands.add(new String[]{"ping 10.3.3.14", "ENTER"});
	commands.add(new String[]{"ping 10.1.2.2", "ENTER"});
	commands.add(new String[]{"ping 172.16.10.1", "ENTER"});
	commands.add(new String[]{"ping 10.3.3.3", "ENTER"});
	commands.add(new String[]{"ping 172.16.100.1", "ENTER"});
	commands.add(new String[]{"ping 172.16.200.2", "ENTER"});
	// Only device 0 of type "p" runs tracert, to the last three ping targets, which adds the hop
	// path to the reachability result.
	commands.add(new String[]{"tracert 10.3.3.3", "ENTER"});
	commands.add(new String[]{"tracert 172.16.100.1", "ENTER"});
	commands.add(new String[]{"tracert 172.16.200.2", "ENTER"});
	
	
	
	TestLabUtils.executeCommands(commands, logs);
	
	// Ids 2, 3 and 4 of type "p" follow; id 1 of that type gets no block.
	selectDev.setDevID(2);
	selectDev.setDevType("p");
	controler.loadDevice(selectDev);
	
	commands = new ArrayList<String[]>();
	commands.add(new String[]{"", "ENTER"});
	commands.add(new String[]{"ipconfig /all", "ENTER"});
	commands.add(new String[]{"ping 172.16.1.14", "ENTER"});
	commands.add(new String[]{"ping 172.16.10.14", "ENTER"});
	commands.add(new String[]{"ping 172.16.20.14", "ENTER"});
	commands.add(new String[]{"ping 172.16.100.14", "ENTER"});
	commands.add(new String[]{"ping 172.16.200.14", "ENTER"});
	commands.add(new String[]{"ping 10.1.2.1", "ENTER"});
	commands.add(new String[]{"ping 10.3.3.14", "ENTER"});
	commands.add(new String[]{"ping 10.1.2.2", "ENTER"});
	commands.add(new String[]{"ping 172.16.10.1", "ENTER"});
	commands.add(new String[]{"ping 10.3.3.3", "ENTER"});
	commands.add(new String[]{"ping 172.16.100.1", "ENTER"});
	commands.add(new String[]{"ping 172.16.200.2", "ENTER"});
	
	
	
	TestLabUtils.executeCommands(commands, logs);
	
	
	selectDev.setDevID(3);
	selectDev.setDevType("p");
	controler.loadDevice(selectDev);
	
	commands = new ArrayList<String[]>();
	commands.add(new String[]{"", "ENTER"});
	commands.add(new String[]{"ipconfig /all", "ENTER"});
	commands.add(new String[]{"ping 172.16.1.14", "ENTER"});
	commands.add(new String[]{"ping 172.16.10.14", "ENTER"});
	commands.add(new String[]{"ping 172.16.20.14", "ENTER"});
	commands.add(new String[]{"ping 172.16.100.14", "ENTER"});
	commands.add(new String[]{"ping 172.16.200.14", "ENTER"});
	commands.add(new String[]{"ping 10.1.2.1", "ENTER"});
	commands.add(new String[]{"ping 10.3.3.14", "ENTER"});
	commands.add(new String[]{"ping 10.1.2.2", "ENTER"});
	commands.add(new String[]{"ping 172.16.10.1", "ENTER"});
	commands.add(new String[]{"ping 10.3.3.3", "ENTER"});
	commands.add(new String[]{"ping 172.16.100.1", "ENTER"});
	commands.add(new String[]{"ping 172.16.200.2", "ENTER"});
	
	
	
	TestLabUtils.executeCommands(commands, logs);
	
	selectDev.setDevID(4);
	selectDev.setDevType("p");
	controler.loadDevice(selectDev);
	
	commands = new ArrayList<String[]>();
	commands.add(new String[]{"", "ENTER"});
	commands.add(new String[]{"ipconfig /all", "ENTER"});
	
	commands.add(new String[]{"ping 172.16.1.14", "ENTER"});
	commands.add(new String[]{"ping 172.16.10.14", "ENTER"});
	commands.add(new String[]{"ping 172.16.20.14", "ENTER"});
	commands.add(new String[]{"ping 172.16.100.14", "ENTER"});
	commands.add(new String[]{"ping 172.16.200.14", "ENTER"});
	commands.add(new String[]{"ping 10.1.2.1", "ENTER"});
	commands.add(new String[]{"ping 10.3.3.14", "ENTER"});
	commands.add(new String[]{"ping 10.1.2.2", "ENTER"});
	commands.add(new String[]{"ping 172.16.10.1", "ENTER"});
	commands.add(new String[]{"ping 10.3.3.3", "ENTER"});
	commands.add(new String[]{"ping 172.16.100.1", "ENTER"});
	commands.add(new String[]{"ping 172.16.200.2", "ENTER"});
	
	
	
	TestLabUtils.executeCommands(commands, logs);
	
	
	selectDev.setDevID(0);
	selectDev.setDevType("s");
	// Each "s" block reads the switchport settings of fa0/11 and the MAC table for VLAN 100.
	controler.loadDevice(selectDev);
	
	commands = new ArrayList<String[]>();
	commands.add(new String[]{"", "ENTER"});
	commands.add(new String[]{"cs", "ENTER"});
	commands.add(new String[]{"show interface fa0/11 switchport", "ENTER"});
	
	commands.add(new String[]{"show mac address-table vlan 100", "ENTER"});
	
	TestLabUtils.executeCommands(commands, logs);
	
	
	selectDev.setDevID(1);
	selectDev.setDevType("s");
	controler.loadDevice(selectDev);
	
	commands = new ArrayList<String[]>();
	commands.add(new String[]{"", "ENTER"});
	commands.add(new String[]{"cs", "ENTER"});
	commands.add(new String[]{"show interface fa0/11 switchport", "ENTER"});
	
	commands.add(new String[]{"show mac address-table vlan 100", "ENTER"});
	// Devices 1 and 2 of type "s" also list VLAN 10, which device 0 does not.
	commands.add(new String[]{"show mac address-table vlan 10", "ENTER"});
	
	
	TestLabUtils.executeCommands(commands, logs);

	selectDev.setDevID(2);
	selectDev.setDevType("s");
	controler.loadDevice(selectDev);
	
	commands = new ArrayList<String[]>();
	commands.add(new String[]{"", "ENTER"});
	commands.add(new String[]{"cs", "ENTER"});
	commands.add(new String[]{"show interface fa0/11 switchport", "ENTER"});
	
	commands.add(new String[]{"show mac address-table vlan 100", "ENTER"});
	commands.add(new String[]{"show mac address-table vlan 10", "ENTER"});
	
	
	TestLabUtils.executeCommands(commands, logs);
	
	
	
	// Set only after the last device, so TestLabVO holds the whole combined log by the time the
	// grading steps run.
	TestLabVO.setLogs(logs.toString());
	// createFile and testGrading are called only once the full log is stored.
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
