/*
 * Scripts an LACP EtherChannel with mismatched modes across two switches and grades the session.
 * After the class setup sets the lab id and controller, the test loads the lab and reads spanning
 * tree on switch 2. It bundles fa0/1-2 as active on switch 1 and as passive on switch 2, then
 * returns to switch 1 for a final spanning-tree display. Each batch writes into one shared log
 * buffer, stored in TestLabVO before the file, comparison and grading steps.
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

public class TestLab545 {
	
	private static final String testLabId = "lab_545";
	
	/**
	 * Assigned once in setUpBeforeClass; the test switches devices through it four times.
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
		//load switch device 2
		selectDev.setDevID(2);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		//execute commands
		ArrayList<String[]> commands=new ArrayList<>();
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		// Baseline spanning tree on switch 2, captured before either switch has a channel.
		commands.add(new String[]{"show spanning-tree vlan 1","ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		
		commands.clear();
		//load switch device 1
		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		//execute commands
		commands=new ArrayList<>();
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"interface range fastethernet0/1-2","ENTER"});
		commands.add(new String[]{"shutdown","ENTER"});
		// Active starts LACP negotiation, so switch 1 can bring up a channel with switch 2's
		// passive ports. Group 6 here and group 1 there can differ because the number is local to
		// each switch.
		commands.add(new String[]{"channel-group 6 mode active","ENTER"});
		commands.add(new String[]{"no shutdown","ENTER"});
		commands.add(new String[]{"end","ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		//load switch device 2
		selectDev.setDevID(2);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
			//execute commands
		commands=new ArrayList<>();
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"interface range fa0/1-2","ENTER"});
		commands.add(new String[]{"shutdown","ENTER"});
		// Passive only answers LACP, so this end depends on switch 1 being set to active.
		commands.add(new String[]{"channel-group 1 mode passive","ENTER"});
		commands.add(new String[]{"no shutdown","ENTER"});
	
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		//load switch device 1
		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		//execute commands
		commands=new ArrayList<>();
		// The last batch is this single command on switch 1, run after both ends are configured.
		commands.add(new String[]{"show spanning-tree ","ENTER"});

		
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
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
