/*
 * Sets up NAT on a router and checks reachability from a PC. The setup stores "lab_206" and the
 * controller. The test types a long command list on router 0 and one ping on PC 0, and the shared
 * log text is then written and graded. On the router the list defines access list 1 and a NAT
 * pool, and marks GigabitEthernet 0/0 inside and serial 0/0/0 outside. It then binds list 1 to
 * pool CS1 and shows NAT statistics, translations and statistics again.
 */
package test.icnd1.lab;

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

public class TestLab206 {
	private static final String testLabId = "lab_206";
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
		StringBuffer logs = new StringBuffer();
		TestLabUtils.loadLab();
		
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		//select R1
		controler.loadDevice(selectDev);
		ArrayList<String[]> commands = new ArrayList<>();
		// get to privileged EXEC mode, 4 commands
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});		
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});		
		commands.add(new String[]{"access-list 1 permit 172.16.1.0 0.0.0.255","ENTER"});
		commands.add(new String[]{"show ip access-lists","ENTER"});		
		// The pool spans .225 to .230, six addresses to translate to, and its name CS1 must match
		// the inside source rule below.
		commands.add(new String[]{"ip nat pool CS1 209.165.200.225 209.165.200.230 netmask 255.255.255.248","ENTER"});	
		commands.add(new String[]{"configure terminal","ENTER"});	
		commands.add(new String[]{"interface GigabitEthernet 0/0","ENTER"});	
		commands.add(new String[]{"ip nat inside","ENTER"});
		commands.add(new String[]{"exit","ENTER"});
		commands.add(new String[]{"interface serial 0/0/0","ENTER"});	
		commands.add(new String[]{"ip nat outside","ENTER"});
		commands.add(new String[]{"exit","ENTER"});
		commands.add(new String[]{"ip nat inside source list 1 pool CS1","ENTER"});	
		commands.add(new String[]{"end","ENTER"});
		commands.add(new String[]{"show ip nat statistics","ENTER"});	
		commands.add(new String[]{"show ip nat translations","ENTER"});
		// Statistics are shown both before and after the translations listing, so the log holds
		// two snapshots.
		commands.add(new String[]{"show ip nat statistics","ENTER"});

		TestLabUtils.executeCommands(commands, logs);
		
		//select PC0
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		//load device in the list
		controler.loadDevice(selectDev);
		commands = new ArrayList<>();
		commands.add(new String[]{"ping 192.133.219.222","ENTER"});	
		TestLabUtils.executeCommands(commands, logs);
		
		//get the data from the logs
		TestLabVO.setLogs(logs.toString());
		//create the output file or clean up it
		TestLabUtils.createFile();
		//test the lab
		TestLabUtils.testGrading();
		// Grading runs before compareCommandOutputs here, the reverse of the order in TestLab20.
		TestLabUtils.compareCommandOutputs();
	}

	@After
	public void tearDown() throws Exception {
	}

}
