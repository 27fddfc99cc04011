/*
 * Collects spanning-tree output from four switches (type "s", ids 0 to 3), visited in the order 2,
 * 0, 1, 3. Each switch gets the same three-entry batch: an empty entry, "cs", then show
 * spanning-tree. All four batches are given one StringBuffer, so its text is gathered in that
 * visit order. The combined text is then stored in TestLabVO, followed by file creation, output
 * comparison and grading. Static setup stores the lab id and then obtains the controller the test
 * uses.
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

public class TestLab608 {

	private static final String testLabId = "lab_608";
	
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
		// One selector is reused for all four switches, with both id and type set again before
		// each loadDevice call.
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();
		TestLabUtils.loadLab();
		
		//******************************** Switch2 ********************************
		selectDev.setDevID(2);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		// Reused for every switch; each entry pairs the text to type with a key name.
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"show spanning-tree", "ENTER"});
	
		TestLabUtils.executeCommands(commands, logs);
		// Clearing after each batch keeps the next switch from receiving the previous switch's
		// entries as well.
		commands.clear();
		
		//******************************** Switch0 ********************************
		selectDev.setDevID(0);
		// Switch 0 is visited second, after switch 2, so its output follows switch 2's in the
		// shared buffer.
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
	
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"show spanning-tree", "ENTER"});
	
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		//******************************** Switch1 ********************************
		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
	
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"show spanning-tree", "ENTER"});
	
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		//******************************** Switch3 ********************************
		selectDev.setDevID(3);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"show spanning-tree", "ENTER"});
	
		// This last batch is not followed by a clear, because no batch comes after it.
		TestLabUtils.executeCommands(commands, logs);
		
		//************************** Parse results ***************************
		TestLabVO.setLogs(logs.toString());
		
		// These helpers take no arguments, so the log text must be stored in TestLabVO before they
		// run.
		TestLabUtils.createFile();
		
		TestLabUtils.compareCommandOutputs();
		
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
