/*
 * Runs a session against the lab "lab_621" with a single router block. It enters privileged mode
 * and captures one specific route lookup and then the full IPv4 routing table. The buffer is then
 * stored in TestLabVO, and TestLabUtils writes the file, compares outputs and grades them.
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

public class TestLab621 {
	private static final String testLabId = "lab_621";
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

		// The command list is created before the device is selected, and it is filled once because
		// there is only one block.
		ArrayList<String[]> commands = new ArrayList<String[]>();

		//Action for Remote(Arad)
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"show ip route 192.168.1.128", "ENTER"});
		commands.add(new String[]{"show ip route", "ENTER"});


		TestLabUtils.executeCommands(commands, logs);

		// The buffer is stored in TestLabVO before the file, comparison and grading calls.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}
	
	@After
	public void tearDown() throws Exception {
	}
	
	

}
