/*
 * Runs lab_610 end to end on a spanning-tree topology. Class setup stores the lab id in TestLabVO,
 * asks TestLabUtils for the topology and keeps the returned TopologyController. The one test loads
 * the lab and moves between devices 0 to 3 with a single reused SelectDeviceVO. For each device it
 * sends a batch of CLI lines, and every output goes into one shared buffer. When all batches are
 * done, that text is stored in TestLabVO, and then file creation, output comparison and grading
 * run in that order.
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

public class TestLab610 {

	private static final String testLabId="lab_610";
	private static TopologyController controler;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The id is set before topologyId and getControler run, so both calls happen with this
		// class's lab id already in place.
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		controler=TestLabUtils.getControler();
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	@Before
	public void setUp() throws Exception {
	}

	@Test
	public final void testLoadLab() {		
		SelectDeviceVO selectDev=new SelectDeviceVO();
		// Every executeCommands call gets this same buffer, so its final text covers all six
		// device sessions in the order they ran.
		StringBuffer logs=new StringBuffer();
		TestLabUtils.loadLab();
		selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		ArrayList<String[]> commands=new ArrayList<String[]>();
		// Each entry pairs the command text with the key sent after it. An empty text sends only
		// ENTER.
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"show spanning-tree","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		// Emptying the list lets the next device's batch start fresh. The last batch skips this
		// because nothing follows it.
		commands.clear();
		
		selectDev.setDevID(3);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"show spanning-tree","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// Device 0 comes back after both switches' spanning-tree output has been logged, and this
		// time it changes configuration.
		selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		// 24576 is 6 × 4096, one of the steps the spanning-tree bridge priority accepts. The show
		// that follows logs the tree after the change.
		commands.add(new String[]{"spanning-tree vlan 1 priority 24576","ENTER"});
		commands.add(new String[]{"end","ENTER"});
		commands.add(new String[]{"show spanning-tree","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"interface gigabitethernet 0/1","ENTER"});
		commands.add(new String[]{"no switchport trunk allowed vlan 2-4094","ENTER"});
		commands.add(new String[]{"interface gigabitethernet 0/2","ENTER"});
		commands.add(new String[]{"no spanning-tree cost","ENTER"});
		commands.add(new String[]{"end","ENTER"});
		commands.add(new String[]{"show spanning-tree","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		// running-config is shown before and after the trunk mode change on gigabitethernet 0/2,
		// so the log holds both versions.
		commands.add(new String[]{"show running-config","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"interface gigabitethernet 0/2","ENTER"});
		commands.add(new String[]{"switchport mode trunk","ENTER"});
		commands.add(new String[]{"end","ENTER"});
		commands.add(new String[]{"show running-config","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		selectDev.setDevID(2);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"show spanning-tree","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});	
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"interface gigabitethernet 0/1","ENTER"});
		commands.add(new String[]{"no spanning-tree cost","ENTER"});
		commands.add(new String[]{"end","ENTER"});
		commands.add(new String[]{"show spanning-tree","ENTER"});	
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		selectDev.setDevID(3);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		// Device 3 is revisited without the empty-line preamble, only to record spanning-tree
		// after the changes on devices 0, 1 and 2.
		commands.add(new String[]{"show spanning-tree","ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		// The finishing calls below take no arguments, so the collected text must be stored here
		// before they run.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
		
	}

}
