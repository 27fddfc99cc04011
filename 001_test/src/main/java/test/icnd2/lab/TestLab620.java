/*
 * Runs a short session against the lab "lab_620" on two devices of type "s". It reads VLAN and VTP
 * state on one of them, then sets a VTP domain and creates VLAN 2 on the other. All output goes
 * into one shared buffer, which is stored in TestLabVO before TestLabUtils writes, compares and
 * grades it.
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

public class TestLab620 {
	private static final String testLabId = "lab_620";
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

		//Action for L3(Nyc)
		selectDev.setDevID(2);
		// Type "s" with id 2 is used first, and id 0 follows. Ids are counted per type, as in the
		// other labs.
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		// VLAN and VTP status are read here before any change, to give a baseline.
		commands.add(new String[]{"show vlan brief", "ENTER"});
		commands.add(new String[]{"show vtp status", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		//Action for L2(Fra)
		selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);

		// The list cleared above is refilled, not replaced, and this block again starts with an
		// empty line, "cs", enable and "cs".
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"show vlan brief", "ENTER"});
		commands.add(new String[]{"show interface trunk", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		// The VTP domain is set to fred and then vlan 2 is created, inside one configure terminal
		// session that end closes.
		commands.add(new String[]{"vtp domain fred", "ENTER"});
		commands.add(new String[]{"vlan 2", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		// show vlan brief and show vtp status are repeated after end, so the log holds the state
		// both before and after the change.
		commands.add(new String[]{"show vlan brief", "ENTER"});
		commands.add(new String[]{"show vtp status", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);

		// The buffer is stored before the file, comparison and grading steps run.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}
	
	@After
	public void tearDown() throws Exception {
	}
	
	

}
