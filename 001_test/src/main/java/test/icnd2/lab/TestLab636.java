/*
 * Drives a simulated four-switch topology through a VTP exercise and records every console reply.
 * The class hook stores the lab id and fetches a shared TopologyController. The single test then
 * loads the lab, selects switches 0 to 3 in turn through one reused SelectDeviceVO, and sends each
 * a batch of typed commands. All output collects in one StringBuffer, which is handed to TestLabVO
 * before the file, comparison and grading utilities run. Switches 0 and 1 become VTP servers and 2
 * and 3 clients in domain ciscolab, VLAN 2 is created on switch 0, then ports are enabled and
 * status is rechecked.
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

public class TestLab636 {

	/**
	 * Lab key stored on TestLabVO as the first setup step, ahead of the topology and controller
	 * lookups in setUpBeforeClass.
	 */
	private static	final	String		testLabId	=	"lab_636";
	
	private static	TopologyController controler = null;
	
	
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
		
		// One SelectDeviceVO is reused for every device change: each block overwrites its id and
		// type and then calls loadDevice, so a block that skipped a setter would load with the
		// previous device's values.
		SelectDeviceVO 	selectDev 	= new SelectDeviceVO();
		// Shared by all batches, so the final text holds every switch's output in the order the
		// batches ran.
		StringBuffer	logs		= new StringBuffer();
		
		// The lab is loaded once, before the first device is selected.
		TestLabUtils.loadLab();
		
		/*Load Switch 0*/
		selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		// Each entry pairs the text to type with the key to press after it; every entry in this
		// test uses ENTER.
		ArrayList<String[]> commands = new ArrayList<>();
		
		// Only the first visit to each switch sends an empty line and "cs" before enable and "cs"
		// after it; later visits to the same switch leave these four lines out.
		commands.add(new	String[]{"",	"ENTER"});
		commands.add(new	String[]{"cs",	"ENTER"});
		
		commands.add(new	String	[]{	"enable",		"ENTER"});
		commands.add(new	String	[]{	"cs",		"ENTER"});
		// Ports, VTP, running config, trunks and VLANs are read before anything changes, so the
		// log starts with each switch's initial state.
		commands.add(new	String	[]{	"show interfaces status",		"ENTER"});
		
		commands.add(new	String	[]{	"show vtp status",		"ENTER"});
		commands.add(new	String	[]{	"show running-config",		"ENTER"});
		commands.add(new	String	[]{	"show interfaces trunk",		"ENTER"});
		commands.add(new	String	[]{	"show vlan brief",		"ENTER"});
		
		// The whole batch goes to whichever switch the latest loadDevice call selected, and logs
		// is passed in so this batch's output joins the shared buffer.
		TestLabUtils.executeCommands(commands, logs);			
		
		// Cleared after each run; without this, the next switch would receive this batch again
		// ahead of its own commands.
		commands.clear();
		
		/*Load Switch 1*/
		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		commands.add(new	String[]{"",	"ENTER"});
		commands.add(new	String[]{"cs",	"ENTER"});
		
		commands.add(new	String	[]{	"enable",		"ENTER"});
		commands.add(new	String	[]{	"cs",		"ENTER"});
		commands.add(new	String	[]{	"show interfaces status",		"ENTER"});
		
		commands.add(new	String	[]{	"show vtp status",		"ENTER"});
		commands.add(new	String	[]{	"show running-config",		"ENTER"});
		commands.add(new	String	[]{	"show interfaces trunk",		"ENTER"});
		commands.add(new	String	[]{	"show vlan brief",		"ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);		
		
		commands.clear();
		
		/*Load Switch 2*/
		selectDev.setDevID(2);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		commands.add(new	String[]{"",	"ENTER"});
		commands.add(new	String[]{"cs",	"ENTER"});
		
		commands.add(new	String	[]{	"enable",		"ENTER"});
		commands.add(new	String	[]{	"cs",		"ENTER"});
		commands.add(new	String	[]{	"show interfaces status",		"ENTER"});
		
		commands.add(new	String	[]{	"show vtp status",		"ENTER"});
		commands.add(new	String	[]{	"show running-config",		"ENTER"});
		commands.add(new	String	[]{	"show interfaces trunk",		"ENTER"});
		commands.add(new	String	[]{	"show vlan brief",		"ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);		
		
		commands.clear();
		
		/*Load Switch 3*/
		selectDev.setDevID(3);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		commands.add(new	String[]{"",	"ENTER"});
		commands.add(new	String[]{"cs",	"ENTER"});
		
		commands.add(new	String	[]{	"enable",		"ENTER"});
		commands.add(new	String	[]{	"cs",		"ENTER"});
		commands.add(new	String	[]{	"show interfaces status",		"ENTER"});
		
		commands.add(new	String	[]{	"show vtp status",		"ENTER"});
		commands.add(new	String	[]{	"show running-config",		"ENTER"});
		commands.add(new	String	[]{	"show interfaces trunk",		"ENTER"});
		commands.add(new	String	[]{	"show vlan brief",		"ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);		
		
		commands.clear();
		
		/*task1*/
		selectDev.setDevID(0);
		// Task 1 revisits all four switches and sets the same VTP domain and password lines on
		// each, so they share one domain; unlike the first visit, these batches send no login or
		// enable lines and start straight at conf t.
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		commands.add(new	String[]{"conf t",	"ENTER"});
		commands.add(new	String[]{"vtp mode server",	"ENTER"});
		commands.add(new	String[]{"vtp domain ciscolab",	"ENTER"});
		commands.add(new	String[]{"vtp password cs",	"ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);			
		
		commands.clear();

		/*Load Switch 1*/
		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		commands.add(new	String[]{"conf t",	"ENTER"});
		commands.add(new	String[]{"vtp mode server",	"ENTER"});
		commands.add(new	String[]{"vtp domain ciscolab",	"ENTER"});
		commands.add(new	String[]{"vtp password cs",	"ENTER"});

		TestLabUtils.executeCommands(commands, logs);		
		
		commands.clear();
		
		/*Load Switch 2*/
		selectDev.setDevID(2);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);

		commands.add(new	String[]{"conf t",	"ENTER"});
		// Client mode on switches 2 and 3, against server mode on 0 and 1; the domain and password
		// lines are identical on all four.
		commands.add(new	String[]{"vtp mode client",	"ENTER"});
		commands.add(new	String[]{"vtp domain ciscolab",	"ENTER"});
		commands.add(new	String[]{"vtp password cs",	"ENTER"});

		TestLabUtils.executeCommands(commands, logs);		
		
		commands.clear();
		
		/*Load Switch 3*/
		selectDev.setDevID(3);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);

		commands.add(new	String[]{"conf t",	"ENTER"});
		commands.add(new	String[]{"vtp mode client",	"ENTER"});
		commands.add(new	String[]{"vtp domain ciscolab",	"ENTER"});
		commands.add(new	String[]{"vtp password cs",	"ENTER"});
		
		// Only switch 3's batch leaves configuration with ex and reads VTP status in the same
		// visit; switches 2, 1 and 0 do the same on their next visit below, in that order.
		commands.add(new	String	[]{	"ex",	"ENTER"});
		commands.add(new	String	[]{	"show vtp status",	"ENTER"});		

		TestLabUtils.executeCommands(commands, logs);		
		
		commands.clear();
		
		/*Load Switch 2*/
		selectDev.setDevID(2);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);

		// Starts with ex because the previous batch for this switch ended in configuration mode
		// right after the vtp password line.
		commands.add(new	String	[]{	"ex",	"ENTER"});
		commands.add(new	String	[]{	"show vtp status",	"ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);		
		
		commands.clear();
		
		/*Load Switch 1*/
		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);

		commands.add(new	String	[]{	"ex",	"ENTER"});
		commands.add(new	String	[]{	"show vtp status",	"ENTER"});

		TestLabUtils.executeCommands(commands, logs);
		
		commands.clear();
		
		/*Load Switch 0*/
		selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		commands.add(new	String	[]{	"ex",	"ENTER"});
		commands.add(new	String	[]{	"show vtp status",	"ENTER"});
		// The VLAN list is read before and after VLAN 2 named sales is created on switch 0, a VTP
		// server, followed by its VTP status, so the change is recorded on the server itself.
		commands.add(new	String	[]{	"show vlan",	"ENTER"});

		commands.add(new	String	[]{	"configure terminal",	"ENTER"});
		commands.add(new	String	[]{	"vlan 2",	"ENTER"});
		commands.add(new	String	[]{	"name sales",	"ENTER"});
		commands.add(new	String	[]{	"ex",	"ENTER"});

		commands.add(new	String	[]{	"show vlan",	"ENTER"});
		commands.add(new	String	[]{	"show vtp status",	"ENTER"});		
		
		TestLabUtils.executeCommands(commands, logs);
		
		commands.clear();
		
		/*Load Switch 1*/
		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		// Switches 1, 2 and 3 are then only queried, with no changes, so their VLAN lists and VTP
		// status show whether VLAN 2 reached them from switch 0.
		commands.add(new	String	[]{	"show vlan",	"ENTER"});
		commands.add(new	String	[]{	"show vtp status",	"ENTER"});		
		
		TestLabUtils.executeCommands(commands, logs);		
		
		commands.clear();
		
		/*Load Switch 2*/
		selectDev.setDevID(2);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		commands.add(new	String	[]{	"show vlan",	"ENTER"});
		commands.add(new	String	[]{	"show vtp status",	"ENTER"});		
		
		TestLabUtils.executeCommands(commands, logs);		
		
		commands.clear();
		
		/*Load Switch 3*/
		selectDev.setDevID(3);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		commands.add(new	String	[]{	"show vlan",	"ENTER"});
		commands.add(new	String	[]{	"show vtp status",	"ENTER"});		
		
		TestLabUtils.executeCommands(commands, logs);		
		
		commands.clear();
		
		/*Load Switch 0*/
		selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		// Ports are brought up with no shutdown: Gi0/1, Gi0/2 and Fa0/1 on switches 0 and 1, but
		// only Gi0/1 and Fa0/1 on switches 2 and 3.
		commands.add(new	String[]{"configure terminal",	"ENTER"});
		commands.add(new	String[]{"interface Gi0/1",	"ENTER"});
		commands.add(new	String[]{"no shutdown",	"ENTER"});
		commands.add(new	String[]{"interface Gi0/2",	"ENTER"});
		commands.add(new	String[]{"no shutdown",	"ENTER"});
		commands.add(new	String[]{"interface Fa0/1",	"ENTER"});
		commands.add(new	String[]{"no shutdown",	"ENTER"});
		
		// Trunk status is read right after the ports are enabled; switches 1 to 3 also repeat the
		// VLAN and VTP checks once their ports are up.
		commands.add(new	String	[]{	"show interface trunk",	"ENTER"});		

		TestLabUtils.executeCommands(commands, logs);		
		
		commands.clear();
		
		/*Load Switch 1*/
		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		commands.add(new	String[]{"configure terminal",	"ENTER"});
		commands.add(new	String[]{"interface Gi0/1",	"ENTER"});
		commands.add(new	String[]{"no shutdown",	"ENTER"});
		commands.add(new	String[]{"interface Gi0/2",	"ENTER"});
		commands.add(new	String[]{"no shutdown",	"ENTER"});
		commands.add(new	String[]{"interface Fa0/1",	"ENTER"});
		commands.add(new	String[]{"no shutdown",	"ENTER"});
		
		commands.add(new	String	[]{	"show interface trunk",	"ENTER"});		
		commands.add(new	String	[]{	"show vlan brief",	"ENTER"});		
		commands.add(new	String	[]{	"show vtp status",	"ENTER"});		

		TestLabUtils.executeCommands(commands, logs);		
		
		commands.clear();
		
		/*Load Switch 2*/
		selectDev.setDevID(2);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		commands.add(new	String[]{"configure terminal",	"ENTER"});
		commands.add(new	String[]{"interface Gi0/1",	"ENTER"});
		commands.add(new	String[]{"no shutdown",	"ENTER"});
		commands.add(new	String[]{"interface Fa0/1",	"ENTER"});
		commands.add(new	String[]{"no shutdown",	"ENTER"});
		
		commands.add(new	String	[]{	"show interface trunk",	"ENTER"});		
		commands.add(new	String	[]{	"show vlan brief",	"ENTER"});		
		commands.add(new	String	[]{	"show vtp status",	"ENTER"});		

		TestLabUtils.executeCommands(commands, logs);		
		
		commands.clear();
		
		/*Load Switch 3*/
		selectDev.setDevID(3);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		commands.add(new	String[]{"configure terminal",	"ENTER"});
		commands.add(new	String[]{"interface Gi0/1",	"ENTER"});
		commands.add(new	String[]{"no shutdown",	"ENTER"});
		commands.add(new	String[]{"interface Fa0/1",	"ENTER"});
		commands.add(new	String[]{"no shutdown",	"ENTER"});
		
		commands.add(new	String	[]{	"show interface trunk",	"ENTER"});		
		commands.add(new	String	[]{	"show vlan brief",	"ENTER"});		
		commands.add(new	String	[]{	"show vtp status",	"ENTER"});		

		TestLabUtils.executeCommands(commands, logs);		
		
		commands.clear();
		
		// The buffer text is stored on TestLabVO first; the file, comparison and grading utilities
		// then run in that order to finish the test.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
