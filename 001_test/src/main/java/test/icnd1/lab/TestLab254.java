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

public class TestLab254 {
	
	private static final String testLabId = "lab_254";
	
	/**
	 * Set once before any test runs, and used for every one of the eleven device switches in
	 * testLoadLab.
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
		StringBuffer logs = new StringBuffer();
		SelectDeviceVO selectDev = new SelectDeviceVO();
		
		TestLabUtils.loadLab();
		
		/**
		 * LOAD SWITCH DEVICE
		 */
		selectDev.setDevID(2);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		ArrayList<String[]> commands = new ArrayList<String[]>();
		
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"show vlan", "ENTER" });
		commands.add(new String[]{"show interfaces status", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		
//-------------------------------------------------------------------
		
		/**
		 * LOAD SWITCH DEVICE
		 */
		selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"show vlan", "ENTER" });
		commands.add(new String[]{"show interfaces status", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);

		
//-------------------- Load Switch 1 -----------------------------------------------------

		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"show vlan", "ENTER" });
		commands.add(new String[]{"show interfaces status", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);		
		
//-------------------------------------------------------------------
		
		/**
		 * LOAD SWITCH DEVICE
		 */
		selectDev.setDevID(3);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER" });
		commands.add(new String[]{"enable", "ENTER" });
		commands.add(new String[]{"cs", "ENTER" });
		commands.add(new String[]{"show interfaces status", "ENTER" });
		commands.add(new String[]{"configure terminal", "ENTER" });
		// The batch ends in interface configuration mode after 'no shutdown'. No 'end' is sent
		// before the next device is loaded.
		commands.add(new String[]{"interface GigabitEthernet0/1", "ENTER" });
		commands.add(new String[]{"no shutdown", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
//-------------------------------------------------------------------
		
		/**
		 * LOAD SWITCH DEVICE
		 */
		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER" });
		// Switch 1's status is captured again after switch 3's port change.
		commands.add(new String[]{"show interfaces status", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
//-------------------------------------------------------------------
		
		/**
		 * LOAD SWITCH DEVICE
		 */
		selectDev.setDevID(3);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		
		// Switch 3 is loaded again and goes through 'cs', 'enable', 'cs' once more before its
		// status is shown after the change.
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER" });
		commands.add(new String[]{"enable", "ENTER" });
		commands.add(new String[]{"cs", "ENTER" });
		commands.add(new String[]{"show interfaces status", "ENTER" });
		
		TestLabUtils.executeCommands(commands, logs);

		/**
		 * LOAD PC DEVICE
		 */
		selectDev.setDevID(0);
		// Here the PC is chosen with type "p". The PC tests earlier in this document use "pc".
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER" });
		// The ping runs before the MAC tables are read, so those tables are captured after traffic
		// from the PC.
		commands.add(new String[]{"ping 172.16.0.1", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		
		/**
		 * LOAD SWITCH DEVICE
		 */
		selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		
		commands.add(new String[]{"", "ENTER"});
		// The same two-entry batch is sent to switches 0, 1 and 2 in turn, each with a fresh list.
		commands.add(new String[]{"show mac address-table", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"show mac address-table", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(2);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"show mac address-table", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		
		// All fourteen batches have written to this buffer by this point, and it is stored as one
		// log.
		TestLabVO.setLogs(logs.toString());
		
		TestLabUtils.createFile();
		// testGrading is called before compareCommandOutputs here, whereas the other tests in this
		// document call them in the opposite order.
		TestLabUtils.testGrading();
		TestLabUtils.compareCommandOutputs();
	}
	
	

	@After
	public void tearDown() throws Exception {
		
	}

}
