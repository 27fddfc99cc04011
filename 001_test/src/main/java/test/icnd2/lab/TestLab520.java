/*
 * Scripts lab_520 with show commands only, so it reads device state without changing it. Four
 * devices of type s are visited in the order 2, 0, 1, 3. Each receives the blank line, cs, enable,
 * cs prefix, then spanning-tree displays for VLANs 1 and 12. Device 2 is also asked for the VLAN
 * list and for the root summaries. All output goes into one buffer that is stored in TestLabVO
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

public class TestLab520 {

    private static final String testLabId = "lab_520";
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
	public final void testLab() {
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();
		
		TestLabUtils.loadLab();
		selectDev.setDevID(2);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		 
		ArrayList<String[]> commands = new ArrayList<String[]>();				
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});		
		commands.add(new String[]{"show vlan", "ENTER"});			
		commands.add(new String[]{"show spanning-tree root", "ENTER"});		
		commands.add(new String[]{"show spanning-tree vlan 1 root", "ENTER"});	
		commands.add(new String[]{"show spanning-tree vlan 12 root", "ENTER"});		
		commands.add(new String[]{"show spanning-tree vlan 1", "ENTER"});	
		commands.add(new String[]{"show spanning-tree vlan 12", "ENTER"});
		TestLabUtils.executeCommands(commands,  logs);
		
		// selectDev is reused, so both ID and type are set again before each loadDevice.
		selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);		 
		// Each block builds a new list instead of clearing the old one, so commands from the
		// previous device are never resent.
		commands = new ArrayList<String[]>();				
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});				
		commands.add(new String[]{"show spanning-tree vlan 1", "ENTER"});	
		commands.add(new String[]{"show spanning-tree vlan 12", "ENTER"});
		TestLabUtils.executeCommands(commands,  logs);
		
		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);		 
		commands = new ArrayList<String[]>();				
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});				
		commands.add(new String[]{"show spanning-tree vlan 1", "ENTER"});	
		commands.add(new String[]{"show spanning-tree vlan 12", "ENTER"});
		TestLabUtils.executeCommands(commands,  logs);
		
		selectDev.setDevID(3);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);		 
		commands = new ArrayList<String[]>();				
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});				
		commands.add(new String[]{"show spanning-tree vlan 1", "ENTER"});	
		commands.add(new String[]{"show spanning-tree vlan 12", "ENTER"});
		TestLabUtils.executeCommands(commands,  logs);
		// Stored once, after the last switch's commands, so the value passed to TestLabVO reflects
		// all four visits in order.
		TestLabVO.setLogs(logs.toString());
		
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
