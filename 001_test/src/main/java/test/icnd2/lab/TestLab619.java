/*
 * Scripts a session against the lab "lab_619" in which two routers are given two HSRP standby
 * groups with tracking, and the PCs' traceroutes show which gateway carries their traffic. It
 * first records each PC's route table and a traceroute to 172.16.100.100. Next it configures the
 * two routers, points each PC at one virtual address, shuts an interface on a third router, and
 * traces again from pc2. The log buffer shared across all blocks is then stored in TestLabVO, and
 * the file, comparison and grading steps of TestLabUtils run.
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

public class TestLab619 {
	private static final String testLabId = "lab_619";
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
		StringBuffer logs = new StringBuffer();

		TestLabUtils.loadLab();

		//Action for pc1
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();
		// The route table and a traceroute are captured before any HSRP configuration, to give a
		// baseline for the later traces.
		commands.add(new String[]{"route print", "ENTER"});
		commands.add(new String[]{"tracert 172.16.100.100", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		//Action for pc2
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		commands.add(new String[]{"route print", "ENTER"});
		commands.add(new String[]{"tracert 172.16.100.100", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		//Action for Remote(Tokyo)
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		// "cs" is sent twice, once before enable and once after it, and then configure terminal is
		// entered.
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		// Track object 1 follows the line protocol of serial0/0/0, and both standby groups below
		// lower their priority by 50 when it goes down.
		commands.add(new String[]{"track 1 interface serial0/0/0 line-protocol", "ENTER"});
		commands.add(new String[]{"interface GigabitEthernet0/0", "ENTER"});
		commands.add(new String[]{"standby 1 ip 10.10.10.10", "ENTER"});
		commands.add(new String[]{"standby 2 ip 10.10.10.15", "ENTER"});
		commands.add(new String[]{"standby 1 preempt", "ENTER"});
		commands.add(new String[]{"standby 2 preempt", "ENTER"});
		// Tokyo raises only group 1 to 140, and Osaka raises only group 2. Each router is
		// therefore preferred for one group while its tracked serial link is up.
		commands.add(new String[]{"standby 1 priority 140", "ENTER"});
		// When the tracked line protocol goes down, priority 140 falls to 90 (140 - 50). That is
		// below the HSRP default of 100, and with preempt set the other router can take the group
		// over.
		commands.add(new String[]{"standby 1 track 1 decrement 50", "ENTER"});
		commands.add(new String[]{"standby 2 track 1 decrement 50", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		//Action for Remote(Osaka)
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"track 1 interface serial0/0/0 line-protocol", "ENTER"});
		commands.add(new String[]{"interface GigabitEthernet0/0", "ENTER"});
		commands.add(new String[]{"standby 1 ip 10.10.10.10", "ENTER"});
		commands.add(new String[]{"standby 2 ip 10.10.10.15", "ENTER"});
		commands.add(new String[]{"standby 1 preempt", "ENTER"});
		commands.add(new String[]{"standby 2 preempt", "ENTER"});
		// This mirrors Tokyo's block, but priority 140 applies to group 2, which owns 10.10.10.15.
		commands.add(new String[]{"standby 2 priority 140", "ENTER"});
		commands.add(new String[]{"standby 1 track 1 decrement 50", "ENTER"});
		commands.add(new String[]{"standby 2 track 1 decrement 50", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		//Action for pc1
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		commands.add(new String[]{"gateway 10.10.10.10", "ENTER"});
		commands.add(new String[]{"tracert 172.16.100.100", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		//Action for pc2
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		commands.add(new String[]{"gateway 10.10.10.15", "ENTER"});
		commands.add(new String[]{"tracert 172.16.100.100", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		//Action for Remote(San Jose#0)
		selectDev.setDevID(3);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		// Only en is sent here, with no "cs", before configure terminal.
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"en", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface serial 0/0/1", "ENTER"});
		// The block ends in interface configuration mode after shutdown, with no end command.
		commands.add(new String[]{"shutdown", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		//Action for pc2
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		// pc2 traces again after the shutdown, so the log holds its path both before and after the
		// change.
		commands.add(new String[]{"tracert 172.16.100.100", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);

		// The buffer is stored in TestLabVO before the file, comparison and grading calls.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}
	
	@After
	public void tearDown() throws Exception {
	}
	
	

}
