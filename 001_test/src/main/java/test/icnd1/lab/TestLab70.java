/*
 * Tests port security on a switch, then checks traffic with pings from a router and three PCs.
 * Setup stores the lab id and fetches the shared controller. The test loads the lab and configures
 * four switch ports in one batch. It then moves the single selection object across devices, each
 * with its own fresh command list, appending every transcript to one log. Only after the last PC's
 * batch is the log stored and passed to file creation, grading and comparison, in that order.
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

//---Port-Security---
public class TestLab70 {
	private static final String testLabId = "lab_70";
	private static TopologyController controler = null;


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

		//Enable switch port security on switch 0
		selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String [] {"","ENTER"});
		commands.add(new String [] {"cs","ENTER"});
		commands.add(new String [] {"enable", "ENTER"});
		commands.add(new String [] {"cs", "ENTER"});
		commands.add(new String [] {"configure terminal", "ENTER"});
		commands.add(new String [] {"interface Gi0/1", "ENTER"});
		// On every port configured here, switchport mode access comes before port security is
		// turned on.
		commands.add(new String [] {"switchport mode access", "ENTER"});
		commands.add(new String [] {"switchport port-security", "ENTER"});
		// A fixed address is bound to Gi0/1, in contrast to the sticky learning used on Fa0/1
		// below.
		commands.add(new String [] {"switchport port-security mac-address 0200.AAAA.AAAA", "ENTER"});
		commands.add(new String [] {"exit", "ENTER"});
		
		commands.add(new String [] {"interface Fa0/1", "ENTER"});
		commands.add(new String [] {"switchport mode access", "ENTER"});
		commands.add(new String [] {"switchport port-security", "ENTER"});
		// Sticky learning on Fa0/1 records addresses seen on the port instead of a fixed MAC.
		commands.add(new String [] {"switchport port-security mac-address sticky", "ENTER"});
		commands.add(new String [] {"end", "ENTER"});
		// Fa0/2 is shown here, before it is configured, and again at the end of the batch, so the
		// log holds its port-security state both before and after.
		commands.add(new String [] {"show port-security interface Fa0/2", "ENTER"});	
	
		commands.add(new String [] {"configure terminal", "ENTER"});
		commands.add(new String [] {"interface Fa0/2", "ENTER"});
		commands.add(new String [] {"switchport mode access", "ENTER"});
		commands.add(new String [] {"switchport port-security", "ENTER"});
		// Maximum 3 with one static address (0200.CCCC.CCCC) leaves room for 3 - 1 = 2 more
		// addresses on Fa0/2.
		commands.add(new String [] {"switchport port-security maximum 3", "ENTER"});
		commands.add(new String [] {"switchport port-security mac-address 0200.CCCC.CCCC", "ENTER"});
		commands.add(new String [] {"exit", "ENTER"});
		
		commands.add(new String [] {"interface Fa0/3", "ENTER"});
		commands.add(new String [] {"switchport mode access", "ENTER"});
		commands.add(new String [] {"switchport port-security", "ENTER"});
		commands.add(new String [] {"switchport port-security mac-address 1234.5678.9ABC", "ENTER"});
		// The shutdown / no shutdown pair bounces Fa0/3 right after its static address is set,
		// before leaving configuration mode.
		commands.add(new String [] {"shutdown", "ENTER"});
		commands.add(new String [] {"no shutdown", "ENTER"});
		commands.add(new String [] {"end", "ENTER"});
		commands.add(new String [] {"show port-security interface Fa0/2", "ENTER"});	
	
		TestLabUtils.executeCommands(commands, logs);
		
		//-----------------ping from the router to test the port-security------------
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		// A fresh list keeps the switch batch from being replayed on the router.
		commands = new ArrayList<String[]>();
		commands.add(new String [] {"","ENTER"});
		commands.add(new String [] {"cs","ENTER"});
		commands.add(new String [] {"enable", "ENTER"});
		commands.add(new String [] {"cs", "ENTER"});
		// The router pings only the .1 and .2 addresses, while each PC below also pings .11 and
		// .62.
		commands.add(new String [] {"ping 192.168.4.1", "ENTER"});
		commands.add(new String [] {"ping 192.168.4.2", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		
		//ping from pc 2
		selectDev.setDevID(2);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		// The PC batches have no lead-in entries; their pings are sent directly. The same four
		// targets are pinged from PCs 2, 0 and 1, so their results sit side by side in the log.
		commands = new ArrayList<String []>();
		commands.add(new String [] {"ping 192.168.4.11", "ENTER"});
		commands.add(new String [] {"ping 192.168.4.62", "ENTER"});
		commands.add(new String [] {"ping 192.168.4.1", "ENTER"});
		commands.add(new String [] {"ping 192.168.4.2", "ENTER"});
		
		TestLabUtils.executeCommands(commands,logs);
		
		//ping from pc 0
		selectDev.setDevID(0);
		// The selection is reused with id 0 again, now with type "p".
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String []>();
		commands.add(new String [] {"ping 192.168.4.11", "ENTER"});
		commands.add(new String [] {"ping 192.168.4.62", "ENTER"});
		commands.add(new String [] {"ping 192.168.4.1", "ENTER"});
		commands.add(new String [] {"ping 192.168.4.2", "ENTER"});
		
		TestLabUtils.executeCommands(commands,logs);	
		
		//ping from pc 1
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String []>();
		commands.add(new String [] {"ping 192.168.4.11", "ENTER"});
		commands.add(new String [] {"ping 192.168.4.62", "ENTER"});
		commands.add(new String [] {"ping 192.168.4.1", "ENTER"});
		commands.add(new String [] {"ping 192.168.4.2", "ENTER"});
		
		TestLabUtils.executeCommands(commands,logs);

		// The log now holds the transcripts of all five devices in the order they ran.
		TestLabVO.setLogs(logs.toString());
		
		TestLabUtils.createFile();
		TestLabUtils.testGrading();
		TestLabUtils.compareCommandOutputs();
	}

	@After
	public void tearDown() throws Exception {
	}


}
