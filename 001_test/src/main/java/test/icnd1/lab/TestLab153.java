/*
 * Gathers ARP and interface information from four devices for lab_153 without changing any
 * configuration. PC0 shows its ARP cache and full IP settings, PC1 shows its IP settings, and R0
 * shows GigabitEthernet 0/0 and its ARP table. R1 then shows its ARP table. Each device gets its
 * own command list, and all output is appended to one buffer that is graded after the last device.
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

public class TestLab153 {

	private static final String testLabId = "lab_153";
	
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

	@Test
	public final void testLoadLab() {
		
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();

		TestLabUtils.loadLab();

		// PC0
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		ArrayList<String[]> commands =  new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"arp -a", "ENTER"});
		commands.add(new String[]{"ipconfig /all", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		// PC1
		selectDev.setDevID(1);
		// Ids restart for each device type: PC0 and R0 both use id 0, and PC1 and R1 both use id
		// 1.
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands =  new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ipconfig /all", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		// R0
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands =  new ArrayList<String[]>();
		// No enable command is sent in these router batches; only the empty ENTER and cs come
		// before the show commands.
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"show interface GigabitEthernet 0/0", "ENTER"});
		commands.add(new String[]{"show ip arp", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		// R1
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands =  new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"show ip arp", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		// The log is stored only after R1's batch, so output from all four devices is graded
		// together.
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
