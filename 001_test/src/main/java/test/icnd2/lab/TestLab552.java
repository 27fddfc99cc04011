/*
 * Turns off keepalive on the serial link between devices 0 and 1 of lab_552 and grades the
 * resulting log. Device 0 gets the change on serial0/0/0 in one batch. Device 1 then shows its
 * serial0/0/1, gets the same change and lists its interfaces briefly. Both batches write into one
 * StringBuffer, which is stored on TestLabVO before file creation, comparison and grading.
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

public class TestLab552 {
	
	private final static String testLabId="lab_552";

	private static TopologyController controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId("lab_552");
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
		SelectDeviceVO selectDev= new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();
		
		TestLabUtils.loadLab();
		
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface serial0/0/0", "ENTER"});
		// This batch has no end, so device 0's session is left in interface configuration when
		// device 1 is selected.
		commands.add(new String[]{"no keepalive", "ENTER"});
		
		TestLabUtils.executeCommands(commands,logs);
		// Cleared rather than recreated; the list is reused for device 1.
		commands.clear();
		
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		// Shown before device 1 changes anything, so it captures the state after device 0's
		// keepalive change only.
		commands.add(new String[]{"show interfaces serial0/0/1", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface serial0/0/1", "ENTER"});
		commands.add(new String[]{"no keepalive", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"show ip interface brief", "ENTER"});
		
		TestLabUtils.executeCommands(commands,logs);
		
		// Stored once, after both batches.
		TestLabVO.setLogs(logs.toString());
		
		TestLabUtils.createFile();
		
		TestLabUtils.compareCommandOutputs();
		
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
