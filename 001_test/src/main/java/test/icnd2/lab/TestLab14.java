/*
 * JUnit test that loads a lab, selects device 0 as type "r", and sends a script that enters
 * configuration mode, adds a boot system entry naming an image file in flash, and leaves with end.
 * The collected console text goes to TestLabVO, then createFile, compareCommandOutputs and
 * testGrading run in that order.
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

public class TestLab14 {

	private final static String testLabId = "lab_14";

	private static TopologyController controler = null;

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
		
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"ciscopress","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"ciscopress","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"boot system flash:c2800nm-advipservicesk9-mz.124-21.bin","ENTER"});
		commands.add(new String[]{"end","ENTER"});
	
		TestLabUtils.executeCommands(commands, logs);
		// toString copies the buffer's current contents, so it must run after executeCommands or
		// the stored log would miss the script's output.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();

	}

	@After
	public void tearDown() throws Exception {
	}

}
