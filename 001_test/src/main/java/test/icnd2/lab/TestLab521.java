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

public class TestLab521 {

    private static final String testLabId = "lab_521";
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
		commands.add(new String[]{"show spanning-tree vlan 1", "ENTER"});			
		// The cs, enable, cs that follow are sent inside the telnet session, and exit ends it, so
		// the configuration after it is entered on device 2 itself.
		commands.add(new String[]{"telnet 192.168.1.11", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});		
		commands.add(new String[]{"show vlan", "ENTER"});			
		commands.add(new String[]{"show spanning-tree vlan 1", "ENTER"});	
		commands.add(new String[]{"exit", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});				
		commands.add(new String[]{"interface gigabitethernet 0/1", "ENTER"});
		commands.add(new String[]{"shutdown", "ENTER"});
		commands.add(new String[]{"interface range fastethernet 0/1-2", "ENTER"});
		// Device 2 here and device 1 below both use group 1 with mode on over the same
		// fastethernet 0/1-2 range.
		commands.add(new String[]{"channel-group 1 mode on", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});					
		TestLabUtils.executeCommands(commands,  logs);
		
		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);		 
		commands = new ArrayList<String[]>();				
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});				
		commands.add(new String[]{"configure terminal", "ENTER"});				
		commands.add(new String[]{"interface range fastethernet 0/1-2", "ENTER"});
		commands.add(new String[]{"channel-group 1 mode on", "ENTER"});
		// After joining the group, the range is shut down and then brought back up, in that order.
		commands.add(new String[]{"shutdown", "ENTER"});
		commands.add(new String[]{"no shutdown", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});		
		TestLabUtils.executeCommands(commands,  logs);
		
		selectDev.setDevID(2);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);		 
		commands = new ArrayList<String[]>();					
		// This revisit has no blank line, cs or enable prefix, so it depends on the device 2
		// session still being at the level it reached before its earlier end.
		commands.add(new String[]{"show spanning-tree vlan 1", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface fastethernet 0/11", "ENTER"});				
		commands.add(new String[]{"spanning-tree portfast", "ENTER"});				
		// The script ends in interface configuration with no end; the buffer is stored right after
		// this block.
		TestLabUtils.executeCommands(commands,  logs);
		
		TestLabVO.setLogs(logs.toString());
		
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}
	
	@After
	public void tearDown() throws Exception {
	}

}
