/*
 * Runs a scripted EtherChannel lab on switches 2 and 1. Switch 2 shows VLAN 2's spanning tree and
 * then bundles fa0/1 and fa0/2 into channel group 1. Switch 1 bundles the same ports, which are
 * shut down during the change. The test then returns to switch 2 to show the channel and VLAN 2's
 * tree again. Every batch uses the same log buffer, which is stored, compared and graded at the
 * end.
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

public class TestLab526 {
	
	private static final String testLabId="lab_526";
	private static TopologyController controler;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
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
		SelectDeviceVO selectDev =new SelectDeviceVO();
		StringBuffer logs=new StringBuffer();
		TestLabUtils.loadLab();
		selectDev.setDevID(2);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"show spanning-tree vlan 2","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"interface range fa0/1 - 2","ENTER"});
		// Mode on forms the channel with no negotiation, so both ends must use it. No end follows,
		// which leaves switch 2's session in interface configuration.
		commands.add(new String[]{"channel-group 1 mode on","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"interface range fa0/1 - 2","ENTER"});
		// The ports are shut down before joining the group and brought back up afterwards, so the
		// bundle comes up on both links together.
		commands.add(new String[]{"shutdown","ENTER"});
		commands.add(new String[]{"channel-group 1 mode on","ENTER"});
		commands.add(new String[]{"no shutdown","ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		
		
		// No login lines are sent when the test returns to switch 2, and the show commands carry a
		// do prefix, because its console is expected to still be in interface configuration from
		// the first batch.
		selectDev.setDevID(2);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"do show etherchannel 1 summary","ENTER"});
		commands.add(new String[]{"do show spanning-tree vlan 2","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
