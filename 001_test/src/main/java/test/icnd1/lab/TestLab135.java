/*
 * Walks through lab_135 across several devices. After loading the lab it pings from PC 3, reads
 * switch 0's MAC address table, and then reads the ARP tables on PC 3, router 0 and PC 2 after
 * pings. Finally it defines host names on routers 0 and 1 and pings by those names. All sessions
 * append to one log buffer, and only after the last one are the logs stored and the file and
 * grading helpers called. One-second pauses separate the lab load and some sessions, and each
 * pause restores the interrupt flag if the sleep is interrupted.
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

/**
 * Examining ARP Tables.
 */
public class TestLab135 {

    private static final String testLabId = "lab_135";
    private static TopologyController controler;

    /**
     * Stores the lab id, calls topologyId, then takes the controller used by every loadDevice
     * below.
     */
    @BeforeClass
    public static void setUpBeforeClass() throws Exception {
        TestLabVO.setLabId(testLabId);
        TestLabUtils.topologyId();
        controler = TestLabUtils.getControler();
    }

    @AfterClass
    public static void tearDownAfterClass() throws Exception {
        // nothing need to do.
    }

    @Before
    public void setUp() throws Exception {
        // nothing need to do.
    }

    @Test
    public final void testLoadLab() {

        SelectDeviceVO selectDev = new SelectDeviceVO();
        StringBuffer logs = new StringBuffer();

        // create a new topology
        TestLabUtils.loadLab();
        // One-second pause after loading the lab, before the first device is selected.
        try {
            Thread.sleep(1000);
        } catch (InterruptedException ex) {
            // Restores the interrupt status that the exception cleared, so code further up can
            // still see it; the test itself goes on.
            Thread.currentThread().interrupt();
        }

        // Task 1: testing Host A-to-Host B

        // ping 172.16.16.3 from PC3
        selectDev.setDevID(3);
        selectDev.setDevType("p");
        controler.loadDevice(selectDev);
        ArrayList<String[]> commands = new ArrayList<String[]>();
        // PC sessions send plain commands with no leading Enter or mode change, unlike the router
        // sessions.
        commands.add(new String[] { "ping 172.16.16.3", "ENTER" });
        TestLabUtils.executeCommands(commands, logs);
        try {
            Thread.sleep(1000);
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        }
        // The same ping is repeated after a one-second pause, and both runs end up in the log.
        commands = new ArrayList<String[]>();
        commands.add(new String[] { "ping 172.16.16.3", "ENTER" });
        TestLabUtils.executeCommands(commands, logs);

        // Task 2:
        // a. Switch S1 MAC Address Table

        // dump MAC address Table of switch
        selectDev.setDevID(0);
        // Type s with ID 0 selects the switch, not router 0, which is selected with type r below.
        selectDev.setDevType("s");
        controler.loadDevice(selectDev);
        commands = new ArrayList<String[]>();
        commands.add(new String[] { "show mac address-table", "ENTER" });
        TestLabUtils.executeCommands(commands, logs);

        // b. PC3

        // dump ARP Table of pc3
        try {
            Thread.sleep(1000);
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        }
        // PC 3 is selected again after the pause for its ARP table.
        selectDev.setDevID(3);
        selectDev.setDevType("p");
        controler.loadDevice(selectDev);
        commands = new ArrayList<String[]>();
        // Pinging before arp -a means the table is dumped right after traffic to 172.16.16.3.
        commands.add(new String[] { "ping 172.16.16.3", "ENTER" });
        commands.add(new String[] { "arp -a", "ENTER" });
        TestLabUtils.executeCommands(commands, logs);

        // c. Routers

        // get ARP Table for r0
        selectDev.setDevID(0);
        selectDev.setDevType("r");
        controler.loadDevice(selectDev);
        commands = new ArrayList<String[]>();
        commands.add(new String[] { "", "ENTER" });
        commands.add(new String[] { "cs", "ENTER" });
        commands.add(new String[] { "enable", "ENTER" });
        commands.add(new String[] { "cs", "ENTER" });
        // The router pings and reads its ARP table after enable, in privileged mode.
        commands.add(new String[] { "ping 172.16.16.3", "ENTER" });
        commands.add(new String[] { "show ip arp", "ENTER" });
        TestLabUtils.executeCommands(commands, logs);

        // d. Host B: PC2

        // dump ARP table for PC2
        selectDev.setDevID(2);
        selectDev.setDevType("p");
        controler.loadDevice(selectDev);
        commands = new ArrayList<String[]>();
        commands.add(new String[] { "ping 172.16.80.5", "ENTER" });
        commands.add(new String[] { "arp -a", "ENTER" });
        TestLabUtils.executeCommands(commands, logs);

        // e. Routers

        // dump ARP Table for r0
        selectDev.setDevID(0);
        selectDev.setDevType("r");
        controler.loadDevice(selectDev);
        commands = new ArrayList<String[]>();
        // This session goes straight to the ping, without the Enter, cs and enable lines the other
        // router sessions send first.
        commands.add(new String[] { "ping 172.16.80.5", "ENTER" });
        commands.add(new String[] { " show ip arp", "ENTER" });
        TestLabUtils.executeCommands(commands, logs);

        // Third session on router 0: it maps S1 and PC3 to the two addresses pinged earlier and
        // then pings by name.
        selectDev.setDevID(0);
        selectDev.setDevType("r");
        controler.loadDevice(selectDev);
        commands = new ArrayList<String[]>();
        commands.add(new String[] { "", "ENTER" });
        commands.add(new String[] { "cs", "ENTER" });
        commands.add(new String[] { "enable", "ENTER" });
        commands.add(new String[] { "cs", "ENTER" });
        commands.add(new String[] { "configure terminal", "ENTER" });
        commands.add(new String[] { "ip host S1 172.16.80.5", "ENTER" });
        commands.add(new String[] { "ip host PC3 172.16.16.3", "ENTER" });
        // exit leaves global configuration here, where router 1's matching session below uses end.
        commands.add(new String[] { "exit", "ENTER" });
        commands.add(new String[] { "ping s1", "ENTER" });
        commands.add(new String[] { "ping pc3", "ENTER" });
        TestLabUtils.executeCommands(commands, logs);
        
        // Router 1 gets the same host entries and pings, so both routers' results are logged.
        selectDev.setDevID(1);
        selectDev.setDevType("r");
        controler.loadDevice(selectDev);
        commands = new ArrayList<String[]>();
        commands.add(new String[] { "", "ENTER" });
        commands.add(new String[] { "cs", "ENTER" });
        commands.add(new String[] { "enable", "ENTER" });
        commands.add(new String[] { "cs", "ENTER" });
        commands.add(new String[] { "configure terminal", "ENTER" });
        commands.add(new String[] { "ip host S1 172.16.80.5", "ENTER" });
        commands.add(new String[] { "ip host PC3 172.16.16.3", "ENTER" });
        commands.add(new String[] { "end", "ENTER" });
        commands.add(new String[] { "ping s1", "ENTER" });
        commands.add(new String[] { "ping pc3", "ENTER" });
        TestLabUtils.executeCommands(commands, logs);

        // put the logs into TestLabVO

        TestLabVO.setLogs(logs.toString());
        // The file and grading steps run only after the full log text has been stored.
        TestLabUtils.createFile();
        TestLabUtils.testGrading();
        TestLabUtils.compareCommandOutputs();

    }

    @After
    public void tearDown() throws Exception {
        // nothing need to do.
    }

}
