/*
 * Enables CDP on two ports of switch 1, records the neighbor list before and after, then grades
 * the log. A single batch covers the whole exchange. The log therefore runs in this order:
 * neighbors, running-config, the interface changes, then neighbors again.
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

public class TestLab279 {
	private static final String testLabId = "lab_279";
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
	public final void testLab() {
		ArrayList<String[]> commands = null;
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();

		/////////////// Load topology ///////////////////
		TestLabUtils.loadLab();

		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();

		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		// Taken before enable, as the baseline for the show at the end of the batch.
		commands.add(new String[]{"show cdp neighbors", "ENTER"});

		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		// Logs the running config before any change, showing how the ports are set up beforehand.
		commands.add(new String[]{"show running-config", "ENTER"});

		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface gigabitEthernet 0/2", "ENTER"});
		// Interface-level cdp enable works per port, unlike the global cdp run; here it is applied
		// to Gi0/2 and Fa0/1.
		commands.add(new String[]{"cdp enable", "ENTER"});

		commands.add(new String[]{"interface FastEthernet 0/1", "ENTER"});
		commands.add(new String[]{"cdp enable", "ENTER"});

		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"show cdp neighbors", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);


		// The single batch's log is stored before the three grading calls run.
		TestLabVO.setLogs(logs.toString());

		//Testing 
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();	
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
