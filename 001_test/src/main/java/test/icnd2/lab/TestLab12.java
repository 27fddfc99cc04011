/*
 * JUnit test that loads a lab, selects device 0 as type "s", and sends one script that enters
 * configuration mode and sets bandwidth and delay on subinterface Serial0/0/0.102. The console
 * text collected in the StringBuffer is handed to TestLabVO, then createFile,
 * compareCommandOutputs and testGrading run in that order.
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

public class TestLab12 {

	private final static String testLabId = "lab_12";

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
		// Type "s" is used here, while the other labs in this set select their devices as "r".
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();
		
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"ciscopress","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"ciscopress","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"interface Serial0/0/0.102","ENTER"});
		commands.add(new String[]{"bandwidth 512","ENTER"});
		// The script has no end entry, so it stops inside interface configuration and these two
		// settings are the last lines sent.
		commands.add(new String[]{"delay 4000","ENTER"});
	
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
