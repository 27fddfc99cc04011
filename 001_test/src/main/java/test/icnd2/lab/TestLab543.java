/*
 * Scripts an EtherChannel exercise across two switches and grades the result. After the class
 * setup stores the lab id and gets the TopologyController, the test loads the lab. It reads
 * interface and spanning-tree state on switch 2, then bundles fa0/1-2 on switch 1, then bundles
 * them on switch 2 and shows spanning tree. Each device switch goes through loadDevice on one
 * reused SelectDeviceVO. All three batches append to one log buffer, which is stored in TestLabVO
 * before the file, comparison and grading steps.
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

public class TestLab543 {
	
	private static final String testLabId = "lab_543";
	
	/**
	 * Filled in by setUpBeforeClass and reused for every loadDevice call in the test.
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
		
		
		ArrayList<String[]> commands=new ArrayList<>();
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"show ip interface brief","ENTER"});
		// The spanning-tree state captured here, before any channel exists, is what the final sh
		// spa output is set against.
		commands.add(new String[]{"show spanning-tree vlan 1","ENTER"});

		TestLabUtils.executeCommands(commands, logs);
		
		
		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		//execute commands
		commands=new ArrayList<>();
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"show ip interface brief","ENTER"});
		commands.add(new String[]{"conf t","ENTER"});
		commands.add(new String[]{"interface range fastethernet0/1-2","ENTER"});
		// The ports are shut before channel-group and re-enabled after it, so the bundle settings
		// are in place when they come back up.
		commands.add(new String[]{"shutdown","ENTER"});
		// Auto only answers channel negotiation, so switch 1's ports rely on desirable at the far
		// end. Group numbers are local to each switch, so group 2 here can pair with group 1 on
		// switch 2.
		commands.add(new String[]{"channel-group 2 mode auto","ENTER"});
		commands.add(new String[]{"no shutdown","ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		
		
		selectDev.setDevID(2);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		//execute commands
		commands=new ArrayList<>();
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"show ip interface brief","ENTER"});
		commands.add(new String[]{"conf t","ENTER"});
		commands.add(new String[]{"interface range fa0/1-2","ENTER"});
		commands.add(new String[]{"shutdown","ENTER"});
		// Desirable starts negotiation, which the auto ports configured on switch 1 answer, so the
		// two ends can form a channel.
		commands.add(new String[]{"channel-group 1 mode desirable","ENTER"});
		commands.add(new String[]{"no shutdown","ENTER"});
		commands.add(new String[]{"end","ENTER"});
		// Shows spanning tree once both ends are bundled, closing the log that setLogs stores
		// next.
		commands.add(new String[]{"sh spa","ENTER"});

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
