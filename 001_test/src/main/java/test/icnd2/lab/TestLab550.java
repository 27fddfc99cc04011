/*
 * Runs three batches of terminal commands across two devices of lab_550 and grades the log. Device
 * 0 first shows serial0/0/0, switches it to ppp and shows it again. Device 1 then sets ppp on
 * serial0/0/1, and device 0 is selected once more for a last show. One StringBuffer is passed to
 * every batch and stored on TestLabVO before file creation, comparison and grading run.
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

public class TestLab550 {
	
	private final static String testLabId="lab_550";

	private static TopologyController controler;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
        TestLabVO.setLabId("lab_550");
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
		// Shown both before and after the encapsulation change, so the log holds the interface in
		// both states.
		commands.add(new String[]{"show interfaces serial0/0/0", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface serial0/0/0", "ENTER"});
		commands.add(new String[]{"encapsulation ppp", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"show interfaces serial0/0/0", "ENTER"});
		
		TestLabUtils.executeCommands(commands,logs);
		// Cleared so the next batch holds only device 1's commands; the same list object is
		// reused.
		commands.clear();
		
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface serial0/0/1", "ENTER"});
		commands.add(new String[]{"encapsulation ppp", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		
		TestLabUtils.executeCommands(commands,logs);
		commands.clear();
		
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		// No empty line, cs or enable here: device 0's earlier batch ended with end, and this
		// single show relies on that session state still being in place.
		commands.add(new String[]{"show interfaces serial0/0/0", "ENTER"});
		
		TestLabUtils.executeCommands(commands,logs);
		
		// Set once, after the last batch.
		TestLabVO.setLogs(logs.toString());
		
		TestLabUtils.createFile();
		
		TestLabUtils.compareCommandOutputs();
		
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
