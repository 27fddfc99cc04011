/*
 * Drives a scripted session against lab_516 and then hands the result to grading. Class setup
 * registers the lab ID with TestLabVO, calls TestLabUtils.topologyId and keeps the controller
 * returned by getControler. The single test loads the lab and moves between devices through that
 * controller. For each device it builds a list of {text, key} pairs and passes it to
 * TestLabUtils.executeCommands along with the same StringBuffer every time. After the last block
 * the buffer's text is stored in TestLabVO, and createFile, compareCommandOutputs and testGrading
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

public class TestLab516 {

    private static final String testLabId = "lab_516";
    /**
     * Static because it is assigned in the static setUpBeforeClass and read by the instance test
     * method; it stays null until that setup has run.
     */
    private static TopologyController controler;
    
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The lab ID is set first, and topologyId and getControler follow it; moving either call
		// above this line would run it before the ID is set.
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
		// One buffer is passed to every executeCommands call in this method and is only turned
		// into a string once, just before the grading steps.
		StringBuffer logs = new StringBuffer();
		
		TestLabUtils.loadLab();
		ArrayList<String[]> commands = new ArrayList<String[]>();
					
		// selectDev is a single reused object, so every block sets both ID and type before
		// loadDevice; setting only one would carry the other over from the previous block.
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"ping 172.16.203.203", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		commands.clear();
		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		// On the first visit to each device of type r, the blank line, cs, enable, cs sequence is
		// sent before its own commands; later visits to the same device leave it out.
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"ping 172.16.203.100", "ENTER"});
		commands.add(new String[]{"show ip route", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface Gigabitethernet0/0", "ENTER"});
		commands.add(new String[]{"ip address 172.16.203.33 255.255.255.128", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		commands.clear();
		selectDev.setDevID(2);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();		
		commands.add(new String[]{"gateway 172.16.203.33", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		commands.clear();
		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		// The list is not reassigned in this block, so the clear above is what keeps the gateway
		// command from being sent again.
		commands.add(new String[]{"ping 172.16.203.100", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		commands.clear();
		selectDev.setDevID(2);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();		
		commands.add(new String[]{"ping 172.16.201.100", "ENTER"});
		commands.add(new String[]{"ping 172.16.2.100", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		commands.clear();
		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands.add(new String[]{"show ip route 172.16.201.100", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		commands.clear();
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"show ip route 172.16.201.100", "ENTER"});
		commands.add(new String[]{"show ip route 172.16.203.100", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		commands.clear();
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands.add(new String[]{"tracert 172.16.203.100", "ENTER"});
		commands.add(new String[]{"ping 172.16.201.1", "ENTER"});
		commands.add(new String[]{"ip address 172.16.201.100 255.255.254.0", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		commands.clear();
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface Gigabitethernet0/0", "ENTER"});
		commands.add(new String[]{"ip address 172.16.201.1 255.255.254.0", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		commands.clear();
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands.add(new String[]{"ping 172.16.203.100", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		commands.clear();
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands.add(new String[]{"ping 172.16.201.100", "ENTER"});
		commands.add(new String[]{"ping 172.16.203.100", "ENTER"});
		commands.add(new String[]{"tracert 172.16.203.100", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		commands.clear();
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"show ip route 172.16.203.100", "ENTER"});		
		commands.add(new String[]{"show cdp neighbors detail", "ENTER"});		
		commands.add(new String[]{"show interfaces s0/0/0", "ENTER"});		
		TestLabUtils.executeCommands(commands, logs);		
		
		commands.clear();
		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"show interfaces s0/0/1", "ENTER"});		
		commands.add(new String[]{"configure terminal", "ENTER"});		
		commands.add(new String[]{"interface serial0/0/1", "ENTER"});		
		commands.add(new String[]{"ip address 172.16.101.123 255.255.255.240", "ENTER"});		
		commands.add(new String[]{"end", "ENTER"});		
		TestLabUtils.executeCommands(commands, logs);
		
		commands.clear();
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		commands.add(new String[]{"ping 172.16.203.100", "ENTER"});		
		commands.add(new String[]{"tracert 172.16.203.100", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		// The log is stored only after every block has run, and the three grading calls below read
		// it in this fixed order.
		TestLabVO.setLogs(logs.toString());
		
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
