/*
 * Configures a loopback address on device 0 of lab_568, saves the configuration, reloads the
 * device and captures the console output before and after. As in the other lab tests, the lab id
 * goes into TestLabVO first, then the topology and the static controller are fetched. All commands
 * go out in a single batch, and the collected log is published through TestLabVO.setLogs before
 * the file, comparison and grading calls, which take no arguments.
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

public class TestLab568 {

	private static final String testLabId = "lab_568";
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
	public final void testLoadLab(){
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();

		TestLabUtils.loadLab();

		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		ArrayList<String []> commands = new ArrayList<String []>();
		commands.add(new String []{"","ENTER"});
		commands.add(new String []{"cs","ENTER"});
		commands.add(new String []{"show ip interface brief","ENTER"});
		commands.add(new String []{"show ip ospf","ENTER"});
		commands.add(new String []{"enable","ENTER"});
		commands.add(new String []{"cs","ENTER"});
		commands.add(new String []{"configure terminal","ENTER"});
		commands.add(new String []{"interface loopback 0","ENTER"});
		commands.add(new String []{"ip address 1.1.1.1 255.255.255.255","ENTER"});
		commands.add(new String []{"end","ENTER"});
		// Saving to the startup configuration before reload is what keeps the loopback in the
		// configuration read back after the device restarts.
		commands.add(new String []{"copy run start","ENTER"});
		// The blank entries after copy and reload answer whatever the device asks with a bare
		// Enter, and the "cs", "enable", "cs" run that follows repeats the opening sequence so the
		// show commands run at the same prompt as before.
		commands.add(new String []{"","ENTER"});
		commands.add(new String []{"reload","ENTER"});
		commands.add(new String []{"","ENTER"});
		commands.add(new String []{"","ENTER"});
		commands.add(new String []{"cs","ENTER"});
		commands.add(new String []{"enable","ENTER"});
		commands.add(new String []{"cs","ENTER"});
		commands.add(new String []{"show ip interface brief","ENTER"});
		commands.add(new String []{"show ip ospf","ENTER"});
		TestLabUtils.executeCommands(commands,logs);

		TestLabVO.setLogs(logs.toString());

		TestLabUtils.createFile();

		TestLabUtils.compareCommandOutputs();

		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {

	}

}
