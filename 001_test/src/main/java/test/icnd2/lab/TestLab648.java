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

public class TestLab648 {

	private static final String testLabId 			= "lab_648";
	private static TopologyController controler 	= null;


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

		SelectDeviceVO selectDev 	= new SelectDeviceVO();
		StringBuffer logs		 	= new StringBuffer();

		TestLabUtils.loadLab();

		selectDev.setDevID(2);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();

		commands.add(new String[] {"ping 100.100.100.140", "ENTER"});
		commands.add(new String[] {"ping 100.100.100.80", "ENTER"});
		commands.add(new String[] {"ping 100.100.100.20", "ENTER"});
		commands.add(new String[] {"ping 200.200.200.30", "ENTER"});
		commands.add(new String[] {"ping 100.100.100.1", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);

		commands.clear();

		selectDev.setDevID(3);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();

		commands.add(new String[] {"ping 100.100.100.1", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);

		commands.clear();

		// Ids repeat across types (0 appears as "s", "r" and "p"), so both setDevID and setDevType
		// are set on every switch.
		selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();

		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"en", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"show vlan", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);

		commands.clear();

		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();

		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"en", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"show vlan", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);

		commands.clear();

		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();

		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"en", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		// Running config is captured before the readdressing, so the log shows the old addresses.
		commands.add(new String[] {"show running-config", "ENTER"});
		commands.add(new String[] {"conf t", "ENTER"});
		commands.add(new String[] {"interface g0/0", "ENTER"});
		commands.add(new String[] {"no ip address ", "ENTER"});
		commands.add(new String[] {"interface g0/0.100", "ENTER"});
		commands.add(new String[] {"no ip address ", "ENTER"});
		commands.add(new String[] {"ip address 100.100.100.1 255.255.255.192", "ENTER"});
		commands.add(new String[] {"interface g0/0", "ENTER"});
		commands.add(new String[] {"ip address 100.100.100.65 255.255.255.192", "ENTER"});
		// ex leaves interface mode but stays in global config; the later batch on router 0 opens
		// with an interface command and no conf t.
		commands.add(new String[] {"ex", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);

		commands.clear();

		selectDev.setDevID(2);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();

		commands.add(new String[] {"ping 100.100.100.1", "ENTER"});
		commands.add(new String[] {"ping 100.100.100.140", "ENTER"});
		commands.add(new String[] {"ping 100.100.100.80", "ENTER"});
		commands.add(new String[] {"ping 200.200.200.30", "ENTER"});
		commands.add(new String[] {"ping 100.100.100.20", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);

		commands.clear();

		selectDev.setDevID(3);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();

		commands.add(new String[] {"ping 100.100.100.1", "ENTER"});
		commands.add(new String[] {"ping 100.100.100.140", "ENTER"});
		commands.add(new String[] {"ping 100.100.100.80", "ENTER"});
		commands.add(new String[] {"ping 200.200.200.30", "ENTER"});
		commands.add(new String[] {"ping 100.100.100.10", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);

		commands.clear();

		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();

		// Devices 0 and 1 of type "p" each ping one router address: .129 here and .65, set on g0/0
		// above, next.
		commands.add(new String[] {"ping 100.100.100.129", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);

		commands.clear();

		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();

		commands.add(new String[] {"ping 100.100.100.65", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);

		commands.clear();

		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();

		commands.add(new String[] {"interface gigabitethernet0/0.150", "ENTER"});
		commands.add(new String[] {"no encapsulation dot1q", "ENTER"});
		commands.add(new String[] {"encapsulation dot1q 20", "ENTER"});
		commands.add(new String[] {"ip address 100.100.100.129 255.255.255.192", "ENTER"});
		commands.add(new String[] {"end", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);

		commands.clear();

		selectDev.setDevID(2);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();

		// Third ping round after the 0/0.150 change, this time from devices 2 and 0 of type "p".
		commands.add(new String[] {"ping 100.100.100.140", "ENTER"});
		commands.add(new String[] {"ping 100.100.100.80", "ENTER"});
		commands.add(new String[] {"ping 100.100.100.20", "ENTER"});
		commands.add(new String[] {"ping 200.200.200.30", "ENTER"});
		commands.add(new String[] {"ping 100.100.100.1", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);

		commands.clear();

		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();

		commands.add(new String[] {"ping 100.100.100.80", "ENTER"});
		commands.add(new String[] {"ping 100.100.100.20", "ENTER"});
		commands.add(new String[] {"ping 200.200.200.30", "ENTER"});
		commands.add(new String[] {"ping 100.100.100.1", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);

		commands.clear();


		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();

		commands.add(new String[] {"ping 200.200.200.30", "ENTER"});
		commands.add(new String[] {"show running-config", "ENTER"});
		commands.add(new String[] {"conf t", "ENTER"});
		commands.add(new String[] {"interface g0/0", "ENTER"});
		commands.add(new String[] {"no ip address", "ENTER"});
		commands.add(new String[] {"interface g0/0.100", "ENTER"});
		commands.add(new String[] {"no ip address", "ENTER"});
		commands.add(new String[] {"ip address 200.200.200.1 255.255.255.192", "ENTER"});
		commands.add(new String[] {"interface g0/0", "ENTER"});
		commands.add(new String[] {"ip address 200.200.200.65 255.255.255.192", "ENTER"});
		commands.add(new String[] {"end", "ENTER"});
		commands.add(new String[] {"ping 200.200.200.30", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);

		commands.clear();

		// Published only after every batch, so grading sees the whole multi-device session in
		// order.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();

		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}
}
