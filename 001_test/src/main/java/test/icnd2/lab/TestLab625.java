/*
 * Reads IPv6 interface details on router 1, then enables IPv6 EIGRP process 20 on router 0 and
 * lists its neighbors. The combined output is then checked and graded. Setup stores the lab id,
 * calls topologyId and caches the controller in a static field. The test reuses one SelectDeviceVO
 * and one command list for both routers, clearing the list between them. Both batches write into
 * one log buffer, which is stored before the file, comparison and grading calls run.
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

public class TestLab625 {
	
	private static final String testLabId = "lab_625";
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
		ArrayList<String[]> commands;
		StringBuffer logs = new StringBuffer();
		
		TestLabUtils.loadLab();
		
		commands = new ArrayList<String[]>();
		
		//First section
		selectDev.setDevID(1);
		selectDev.setDevType("r");
	
		controler.loadDevice(selectDev);
		commands.add((new String[]{"", "ENTER"}));
		commands.add((new String[]{"cs", "ENTER"}));
		commands.add((new String[]{"enable", "ENTER"}));
		commands.add((new String[]{"cs", "ENTER"}));
		// Router 1 is only inspected here; no configuration is sent to it.
		commands.add((new String[]{"show ipv6 interface", "ENTER"}));
		TestLabUtils.executeCommands(commands,logs);		
		// Cleared so router 0 receives only its own batch.
		commands.clear();
		
		//Second Section
		selectDev.setDevID(0);
		selectDev.setDevType("r");
	
		controler.loadDevice(selectDev);
		commands.add((new String[]{"", "ENTER"}));
		commands.add((new String[]{"cs", "ENTER"}));
		commands.add((new String[]{"enable", "ENTER"}));
		commands.add((new String[]{"cs", "ENTER"}));
		// Router 0's interfaces are shown before EIGRP is configured on it.
		commands.add((new String[]{"show ipv6 interface", "ENTER"}));
		commands.add((new String[]{"configure terminal", "ENTER"}));
		// The process number 20 is repeated in both ipv6 eigrp 20 lines below; each interface
		// joins the process whose number it names.
		commands.add((new String[]{"ipv6 router eigrp 20", "ENTER"}));
		commands.add((new String[]{"interface GigabitEthernet0/0", "ENTER"}));
		commands.add((new String[]{"ipv6 eigrp 20", "ENTER"}));
		commands.add((new String[]{"interface serial0/0/0", "ENTER"}));
		commands.add((new String[]{"ipv6 eigrp 20", "ENTER"}));
		commands.add((new String[]{"end", "ENTER"}));
	
		// Sent after end, so the neighbor list is read once both interfaces are in process 20.
		commands.add((new String[]{"show ipv6 eigrp neighbors", "ENTER"}));
		
		TestLabUtils.executeCommands(commands,logs);
		
		//Print log with device commands
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();

		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();		
		
	}

	@After
	public void tearDown() throws Exception {
	}

}
