/*
 * Configures the serial link between two devices of type "r" in lab_578 and grades the session
 * log. Device 0 shows its serial0/0/0 controller, then sets bandwidth 512 and a description on
 * serial0/0/0. Device 1 does the same on serial0/0/1, leaves config mode and shows that interface.
 * Both batches append to one logs buffer, which is stored on TestLabVO only after the second
 * batch.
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

public class TestLab578 {

	private static final String testLabId = "lab_578";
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

		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();

		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"show controllers serial0/0/0", "ENTER"});
		commands.add(new String[] {"enable", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"configure terminal", "ENTER"});
		commands.add(new String[] {"interface serial0/0/0", "ENTER"});
		// Bandwidth is given in kilobits per second, so 512 means 512 kbit/s; the same value is
		// set on both ends of the link.
		commands.add(new String[] {"bandwidth 512", "ENTER"});
		commands.add(new String[] {"description ***WAN LINK***", "ENTER"});

		// This batch stops inside interface configuration with no end, so device 0's result after
		// the change is never shown.
		TestLabUtils.executeCommands(commands, logs);

		commands.clear();

		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"enable", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"configure terminal", "ENTER"});
		commands.add(new String[] {"interface serial0/0/1", "ENTER"});
		commands.add(new String[] {"bandwidth 512", "ENTER"});
		commands.add(new String[] {"description ***WAN LINK***", "ENTER"});
		commands.add(new String[] {"end", "ENTER"});
		// s0/0/1 is the short form of serial0/0/1 configured above, so this output covers the new
		// bandwidth and description.
		commands.add(new String[] {"show interfaces s0/0/1", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
