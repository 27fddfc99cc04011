/*
 * Exercises spanning tree on four devices loaded as type "s". It records each switch's
 * spanning-tree state, changes port settings on devices 0 and 2, then records all four again.
 * Setup stores the lab id before fetching the topology and the static controller used by the test.
 * Most loadDevice calls are followed by a ten-second sleep before the batch runs. One logs buffer
 * is passed to every batch until its text is stored, written and graded.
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

public class TestLab561 {

	private static final String testLabId = "lab_561";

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
	public final void testLoadLab() throws InterruptedException {
		SelectDeviceVO selectDev = new SelectDeviceVO();
		ArrayList<String[]> commands;
		StringBuffer logs = new StringBuffer();

		TestLabUtils.loadLab();

		selectDev.setDevID(0);
		// Every device in this lab is loaded as type "s".
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		// 10000 ms gives a ten-second gap between loading the device and sending its commands.
		Thread.sleep(10000);
		commands = new ArrayList<>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });

		commands.add(new String[] { "show spanning-tree", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		Thread.sleep(10000);
		commands = new ArrayList<>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });

		commands.add(new String[] { "show spanning-tree", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		selectDev.setDevID(2);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		Thread.sleep(10000);
		commands = new ArrayList<>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });

		commands.add(new String[] { "show spanning-tree", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);
		
		
		selectDev.setDevID(3);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		Thread.sleep(10000);
		commands = new ArrayList<>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });

		commands.add(new String[] { "show spanning-tree", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);
		
		
		// Device 0's second batch skips the empty line, enable and cs, which were sent in its
		// first batch.
		selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		Thread.sleep(10000);
		commands = new ArrayList<>();
		
		commands.add(new String[] { "show interfaces fastethernet0/1", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface fastethernet0/1", "ENTER" });
		// After portfast is removed, the shutdown and no shutdown pair restarts the port before
		// show spanning-tree reads the result.
		commands.add(new String[] { "no spanning-tree portfast", "ENTER" });
		commands.add(new String[] { "shutdown", "ENTER" });
		commands.add(new String[] { "no shutdown", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });

		commands.add(new String[] { "show spanning-tree", "ENTER" });
		
		commands.add(new String[] { "show interface gigabitethernet0/2", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);
		
		
		// No sleep follows this load, unlike the others; the batch is sent straight after
		// loadDevice.
		selectDev.setDevID(2);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		commands = new ArrayList<>();
		
		commands.add(new String[] { "show interface gigabitethernet0/1", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface gigabitethernet0/1", "ENTER" });
		// BPDU guard is turned off on gigabitethernet0/1 of device 2; the first command of this
		// batch shows that port before the change.
		commands.add(new String[] { "spanning-tree bpduguard disable", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		
		commands.add(new String[] { "show spanning-tree", "ENTER" });
		
		TestLabUtils.executeCommands(commands, logs);
		
		
		// In the final pass each of the four devices is loaded again, with a ten-second pause, and
		// reports only show spanning-tree, so the log ends with the state after both changes.
		selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		Thread.sleep(10000);
		commands = new ArrayList<>();
		commands.add(new String[] { "show spanning-tree", "ENTER" });
		
		TestLabUtils.executeCommands(commands, logs);
		
		
		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		Thread.sleep(10000);
		commands = new ArrayList<>();
		commands.add(new String[] { "show spanning-tree", "ENTER" });
		
		TestLabUtils.executeCommands(commands, logs);
		
		
		selectDev.setDevID(2);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		Thread.sleep(10000);
		commands = new ArrayList<>();
		commands.add(new String[] { "show spanning-tree", "ENTER" });
		
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(3);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		Thread.sleep(10000);
		commands = new ArrayList<>();
		commands.add(new String[] { "show spanning-tree", "ENTER" });
		
		TestLabUtils.executeCommands(commands, logs);
		
		

		// The logs are read only after all ten batches have run, so they cover the state both
		// before and after the port changes.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();

		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

	

	@After
	public void tearDown() throws Exception {
	}

}
