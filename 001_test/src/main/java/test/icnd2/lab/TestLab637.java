/*
 * Runs a VTP transparent-mode and access-port exercise on a simulated lab and records the console
 * output. After @BeforeClass stores the lab id and controller, the test loads the lab and
 * alternates between switches 1 and 3, then visits switch 2 and finally device 0 with type code p.
 * It reuses one SelectDeviceVO and one command list that is cleared after every batch. All replies
 * gather in one StringBuffer, which is handed to TestLabVO before the file, comparison and grading
 * calls.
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

public class TestLab637 {

	private static	final	String		testLabId	=	"lab_637";
	
	/**
	 * Static and null until setUpBeforeClass assigns it; JUnit runs that hook once before the
	 * test, so every loadDevice call below depends on it.
	 */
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
		
		SelectDeviceVO 	selectDev 	= new SelectDeviceVO();
		StringBuffer	logs		= new StringBuffer();
		
		TestLabUtils.loadLab();
		
		/*Load Switch*/
		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		ArrayList<String[]> commands = new ArrayList<>();
		
		// Only the first visit to switches 1, 2 and 3 sends the empty line, "cs", enable and "cs";
		// repeat visits start directly with their own commands.
		commands.add(new	String[]{"",	"ENTER"});
		commands.add(new	String[]{"cs",	"ENTER"});
		
		commands.add(new	String	[]{	"enable",		"ENTER"});
		commands.add(new	String	[]{	"cs",		"ENTER"});
		
		commands.add(new	String	[]{	"show vtp status",		"ENTER"});
		commands.add(new	String	[]{	"show vlan",		"ENTER"});
		
		commands.add(new	String	[]{	"configure terminal",		"ENTER"});
		// VTP status is read four times in this batch: at the start, after VLAN 55 is created,
		// after the switch moves to transparent mode and after VLAN 10 Sales is added.
		commands.add(new	String	[]{	"vlan 55",		"ENTER"});
		commands.add(new	String	[]{	"ex",		"ENTER"});
		
		commands.add(new	String	[]{	"show vtp status",		"ENTER"});
		
		commands.add(new	String	[]{	"configure terminal",		"ENTER"});
		commands.add(new	String	[]{	"vtp mode transparent",		"ENTER"});
		commands.add(new	String	[]{	"ex",		"ENTER"});
		
		commands.add(new	String	[]{	"show vtp status",		"ENTER"});
		
		commands.add(new	String	[]{	"configure terminal",		"ENTER"});
		commands.add(new	String	[]{	"vlan 10",		"ENTER"});
		commands.add(new	String	[]{	"name Sales",		"ENTER"});
		commands.add(new	String	[]{	"ex",		"ENTER"});		
		
		commands.add(new	String	[]{	"show vlan",		"ENTER"});
		commands.add(new	String	[]{	"show vtp status",		"ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);				
		
		commands.clear();
		
		// Switch 3 is only queried for VTP status and VLANs, so its view sits in the log next to
		// switch 1's after the mode change.
		selectDev.setDevID(3);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		commands.add(new	String[]{"",	"ENTER"});
		commands.add(new	String[]{"cs",	"ENTER"});
		
		commands.add(new	String	[]{	"enable",		"ENTER"});
		commands.add(new	String	[]{	"cs",		"ENTER"});
		
		commands.add(new	String	[]{	"show vtp status",		"ENTER"});		
		commands.add(new	String	[]{	"show vlan",		"ENTER"});
				
		TestLabUtils.executeCommands(commands, logs);
		
		commands.clear();
		
		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);

		commands.add(new	String	[]{	"show vlan",		"ENTER"});
		
		commands.add(new	String	[]{	"configure terminal",		"ENTER"});
		commands.add(new	String	[]{	"interface fastethernet 0/11",		"ENTER"});
		commands.add(new	String	[]{	"switchport mode access",	"ENTER"});
		// Fa0/11 is assigned to access VLAN 20 before any command here creates VLAN 20; a later
		// visit to switch 1 creates VLAN 20 named Sales and repeats the same port assignment.
		commands.add(new	String	[]{	"switchport access vlan 20",	"ENTER"});
		// end returns to privileged mode in one step from interface configuration, so the show
		// vlan that follows runs outside configuration.
		commands.add(new	String	[]{	"end",	"ENTER"});
		
		commands.add(new	String	[]{	"show vlan",		"ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		commands.clear();
		
		selectDev.setDevID(3);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		commands.add(new	String	[]{	"show vlan",		"ENTER"});				
		TestLabUtils.executeCommands(commands, logs);
		
		commands.clear();
		
		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		commands.add(new	String	[]{	"show vlan",		"ENTER"});
		commands.add(new	String	[]{	"show vtp status",	"ENTER"});
		
		commands.add(new	String	[]{	"configure terminal",		"ENTER"});
		commands.add(new	String	[]{	"vlan 20",		"ENTER"});
		commands.add(new	String	[]{	"name Sales",		"ENTER"});
		
		commands.add(new	String	[]{	"interface Fa0/11",		"ENTER"});
		commands.add(new	String	[]{	"switchport mode access",		"ENTER"});
		commands.add(new	String	[]{	"switchport access vlan 20",		"ENTER"});

		commands.add(new	String	[]{	"show vlan",		"ENTER"});
		commands.add(new	String	[]{	"ping 10.0.1.20",		"ENTER"});
				
		TestLabUtils.executeCommands(commands, logs);
		
		commands.clear();
		
		selectDev.setDevID(2);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		commands.add(new	String[]{"",	"ENTER"});
		commands.add(new	String[]{"cs",	"ENTER"});
		
		commands.add(new	String	[]{	"enable",		"ENTER"});
		commands.add(new	String	[]{	"cs",		"ENTER"});
		
		commands.add(new	String	[]{	"show vlan brief",		"ENTER"});
		commands.add(new	String	[]{	"show vtp status",	"ENTER"});
		
		commands.add(new	String	[]{	"configure terminal",		"ENTER"});
		// Switch 2 gets the same Fa0/11 access VLAN 20 setup as switch 1, with its VLAN and VTP
		// status read before and after.
		commands.add(new	String	[]{	"interface fa0/11",		"ENTER"});
		commands.add(new	String	[]{	"switchport mode access",		"ENTER"});
		commands.add(new	String	[]{	"switchport access vlan 20",		"ENTER"});
		
		commands.add(new	String	[]{	"show vlan brief",		"ENTER"});
		commands.add(new	String	[]{	"show vtp status",	"ENTER"});
				
		TestLabUtils.executeCommands(commands, logs);
		
		commands.clear();
		
		selectDev.setDevID(0);
		// Device 0 is loaded with type code p instead of s, and its batch holds only two pings,
		// with no login or enable lines.
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		// Strings are sent as written, so this ping keeps its trailing space.
		commands.add(new	String	[]{	"ping 10.0.1.20 ",		"ENTER"});
		commands.add(new	String	[]{	"ping 10.0.1.10",		"ENTER"});
				
		TestLabUtils.executeCommands(commands, logs);
		
		commands.clear();		
		
		
		// The buffer text is stored on TestLabVO before the file, comparison and grading utilities
		// run in that order.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
