/*
 * Builds two routed setups in turn on one lab and grades the collected log. The class-level setup
 * stores the lab id, resolves the topology and keeps the shared controller. In the first half,
 * device 0 of type "r" carries VLANs 10 and 20 on two dot1q subinterfaces, the two "s" devices put
 * fa0/11 into those VLANs, and two "p" hosts take addresses, then ping and trace across. The
 * second half deletes the subinterfaces. Each "s" device then gets a VLAN interface plus a /30
 * link on VLAN 30 with a default route to the other side, and two hosts are readdressed and trace
 * again.
 */
package test.icnd2.lab;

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

public class TestLab643 {
    /**
     * Set through TestLabVO.setLabId before topologyId and getControler run.
     */
    private static final String testLabId = "lab_643";
    /**
     * Static and assigned once in setUpBeforeClass; each loadDevice call in the test uses it.
     */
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
        ArrayList<String[]> commands = new ArrayList<>();
        commands.add(new String[]{"", "ENTER"});
        commands.add(new String[]{"cs","ENTER"});
        commands.add(new String[]{"enable","ENTER"});
        commands.add(new String[]{"cs","ENTER"});
        commands.add(new String[]{"configure terminal","ENTER"});
        commands.add(new String[]{"interface Gi0/0.10","ENTER"});
        commands.add(new String[]{"encapsulation dot1q 10 ","ENTER"});
        commands.add(new String[]{"ip address 10.10.10.1 255.255.255.0","ENTER"});
        commands.add(new String[]{"interface g 0/0.20","ENTER"});
        commands.add(new String[]{"encapsulation dot1q 20","ENTER"});
        commands.add(new String[]{"ip address 20.20.20.1 255.255.255.0","ENTER"});

        TestLabUtils.executeCommands(commands,logs);
        commands.clear();
        selectDev.setDevID(0);
        selectDev.setDevType("s");
        controler.loadDevice(selectDev);
        commands.add(new String[]{"", "ENTER"});
        commands.add(new String[]{"cs","ENTER"});
        commands.add(new String[]{"enable","ENTER"});
        commands.add(new String[]{"cs","ENTER"});
        commands.add(new String[]{"configure terminal","ENTER"});
        commands.add(new String[]{"interface fastethernet 0/11","ENTER"});
        // Devices 0 and 1 of type "s" put fa0/11 in VLAN 10 and VLAN 20, matching the two
        // subinterface tags.
        commands.add(new String[]{"switchport access vlan 10","ENTER"});

        TestLabUtils.executeCommands(commands,logs);
        commands.clear();

        selectDev.setDevID(1);
        selectDev.setDevType("s");
        controler.loadDevice(selectDev);
        commands.add(new String[]{"", "ENTER"});
        commands.add(new String[]{"cs","ENTER"});
        commands.add(new String[]{"enable","ENTER"});
        commands.add(new String[]{"cs","ENTER"});
        commands.add(new String[]{"configure terminal","ENTER"});
        commands.add(new String[]{"interface fastethernet 0/11","ENTER"});
        commands.add(new String[]{"switchport access vlan 20","ENTER"});

        TestLabUtils.executeCommands(commands,logs);
        commands.clear();

        selectDev.setDevID(2);
        selectDev.setDevType("p");
        controler.loadDevice(selectDev);
        commands.add(new String[]{"ip address 10.10.10.100 255.255.255.0", "ENTER"});
        commands.add(new String[]{"gateway 10.10.10.1 	", "ENTER"});

        TestLabUtils.executeCommands(commands,logs);
        commands.clear();

        selectDev.setDevID(4);
        selectDev.setDevType("p");
        controler.loadDevice(selectDev);
        commands.add(new String[]{"ip address 20.20.20.100 255.255.255.0", "ENTER"});
        commands.add(new String[]{"gateway 20.20.20.1", "ENTER"});
        commands.add(new String[]{"ping 20.20.20.1", "ENTER"});
        // The ping to the local gateway runs first, then the ping and trace to the VLAN 10 host,
        // which have to cross the router.
        commands.add(new String[]{"ping 10.10.10.100", "ENTER"});
        commands.add(new String[]{"tracert 10.10.10.100", "ENTER"});

        TestLabUtils.executeCommands(commands,logs);
        commands.clear();


        selectDev.setDevID(0);
        selectDev.setDevType("r");
        controler.loadDevice(selectDev);

        // The router's previous batch ended inside subinterface g 0/0.20, so "ex" steps back to
        // global configuration before the subinterfaces are deleted.
        commands.add(new String[]{"ex", "ENTER"});
        commands.add(new String[]{"no interface g0/0.10","ENTER"});
        commands.add(new String[]{"no interface g0/0.20","ENTER"});
        TestLabUtils.executeCommands(commands,logs);
        commands.clear();

        selectDev.setDevID(0);
        selectDev.setDevType("s");
        controler.loadDevice(selectDev);

        // This device's last batch ended in fastethernet 0/11 interface mode; "ex" returns to
        // global configuration first.
        commands.add(new String[]{"ex", "ENTER"});
        commands.add(new String[]{"interface vlan 10","ENTER"});
        commands.add(new String[]{"ip address 172.16.1.1 255.255.255.0","ENTER"});

        commands.add(new String[]{"interface gigabitethernet 0/1","ENTER"});
        commands.add(new String[]{"switchport mode access","ENTER"});
        commands.add(new String[]{"switchport access vlan 30","ENTER"});
        commands.add(new String[]{"interface vlan 30","ENTER"});

        commands.add(new String[]{"ip address  192.168.1.1	255.255.255.252","ENTER"});
        commands.add(new String[]{"ip route 0.0.0.0 0.0.0.0 192.168.1.2","ENTER"});

        TestLabUtils.executeCommands(commands,logs);
        commands.clear();

        selectDev.setDevID(1);
        selectDev.setDevType("s");
        controler.loadDevice(selectDev);

        commands.add(new String[]{"ex", "ENTER"});
        commands.add(new String[]{"interface vlan 20","ENTER"});
        commands.add(new String[]{"ip address 172.16.2.1 255.255.255.0","ENTER"});
        commands.add(new String[]{"interface gigabitethernet 0/1","ENTER"});
        commands.add(new String[]{"switchport mode access","ENTER"});
        commands.add(new String[]{"switchport access vlan 30","ENTER"});
        commands.add(new String[]{"interface vlan 30","ENTER"});
        commands.add(new String[]{"ip address 192.168.1.2 255.255.255.252","ENTER"});
        commands.add(new String[]{"ip route 0.0.0.0 0.0.0.0 192.168.1.1","ENTER"});

        TestLabUtils.executeCommands(commands,logs);
        commands.clear();

        selectDev.setDevID(2);
        selectDev.setDevType("p");
        controler.loadDevice(selectDev);
        commands.add(new String[]{"ip address 172.16.1.100 255.255.255.0 ", "ENTER"});
        commands.add(new String[]{"gateway 172.16.1.1", "ENTER"});

        TestLabUtils.executeCommands(commands,logs);
        commands.clear();

        selectDev.setDevID(3);
        selectDev.setDevType("p");
        controler.loadDevice(selectDev);
        commands.add(new String[]{"ip address 172.16.2.100 255.255.255.0 ", "ENTER"});
        commands.add(new String[]{"gateway 172.16.2.1", "ENTER"});
        commands.add(new String[]{"ping 172.16.2.1", "ENTER"});
        commands.add(new String[]{"ping 172.16.1.100", "ENTER"});
        commands.add(new String[]{"tracert 172.16.1.100", "ENTER"});

        TestLabUtils.executeCommands(commands,logs);
        commands.clear();



        // The log from every batch is stored before the file is created, outputs are compared and
        // grading runs.
        TestLabVO.setLogs(logs.toString());
        TestLabUtils.createFile();
        TestLabUtils.compareCommandOutputs();
        TestLabUtils.testGrading();
    }

    @After
    public void tearDown() throws Exception {

    }
}
