/*
 * Runs a scripted spanning-tree lab on two switches. Switch 1 is made root primary for VLAN 1, and
 * its tree is shown before and after the change. Switch 0 then displays its bridge and root
 * information, so the new root can also be seen from a second switch. Both batches share one log
 * buffer, which is stored, compared and graded at the end.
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

public class TestLab524 {
	
	private static final String testLabId="lab_524";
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
		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"show spanning-tree","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		// Only VLAN 1 is affected. The show commands before and after it give a before and after
		// view of the same switch.
		commands.add(new String[]{"spanning-tree vlan 1 root primary","ENTER"});
		commands.add(new String[]{"end","ENTER"});
		commands.add(new String[]{"show spanning-tree","ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		
		// The test moves to switch 0 only after switch 1's batch has run, so switch 0's output
		// reflects the new root.
		selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		// A new list replaces the old one instead of clearing it; either way, the batch for switch
		// 0 starts empty.
		commands = new ArrayList<String[]>();
		
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"show spanning-tree bridge","ENTER"});
		commands.add(new String[]{" show spanning-tree root","ENTER"});
		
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
