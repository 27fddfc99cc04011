/*
 * Scripts an LACP EtherChannel between two switches and grades the session. The class setup stores
 * the lab id and gets the TopologyController. The test captures spanning tree on switch 1, bundles
 * fa0/1-2 on switch 2, then returns to switch 1 to bundle the same range and show spanning tree.
 * All batches append to a single log buffer, stored in TestLabVO before the file, comparison and
 * grading steps run.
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

public class TestLab544 {
	
	private static final String testLabId = "lab_544";
	
	/**
	 * Static and set in setUpBeforeClass, so every test in the class shares one controller.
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

		SelectDeviceVO selectDev=new SelectDeviceVO();
		
		StringBuffer logs=new StringBuffer();
		
		//load lab
		TestLabUtils.loadLab();
		//load switch device 1
		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		

		//execute commands
		ArrayList<String[]> commands=new ArrayList<>();
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		// A baseline of vlan 1 spanning tree before any ports are bundled.
		commands.add(new String[]{"show spanning-tree vlan 1","ENTER"});

		TestLabUtils.executeCommands(commands, logs);
		
		
		// The list is cleared and refilled here, while a new list is built for the third batch; in
		// both cases only the current batch is sent.
		commands.clear();
		//load switch device 2
		selectDev.setDevID(2);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		//execute commands
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"interface range fastethernet0/1-2","ENTER"});
		commands.add(new String[]{"shutdown","ENTER"});
		// Active on both switches means each side starts LACP negotiation, so the pair forms a
		// channel. Both use group 2, though the number is local to each switch.
		commands.add(new String[]{"channel-group 2 mode active","ENTER"});
		commands.add(new String[]{"no shutdown","ENTER"});
		commands.add(new String[]{"end","ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		
		
		//load switch device 1
		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		//execute commands
		commands=new ArrayList<>();
		// This batch begins directly at configure terminal, with no empty line or enable sent
		// first as in the earlier batches.
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"interface range fa0/1-2","ENTER"});
		commands.add(new String[]{"shutdown","ENTER"});
		commands.add(new String[]{"channel-group 2 mode active","ENTER"});
		commands.add(new String[]{"no shutdown","ENTER"});
		commands.add(new String[]{"end","ENTER"});
		// Taken with both ends bundled, so it can be compared with the vlan 1 output captured at
		// the start.
		commands.add(new String[]{"show spanning-tree","ENTER"});

		TestLabUtils.executeCommands(commands, logs);
		
		//set logs
		TestLabVO.setLogs(logs.toString());
	
		//create actual log file
		TestLabUtils.createFile();
		
		
		//compare command outputs
		TestLabUtils.compareCommandOutputs();
		
		//test grading
		TestLabUtils.testGrading();
		
	}

	@After
	public void tearDown() throws Exception {
	}

}
