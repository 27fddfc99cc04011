/*
 * JUnit test that drives two routers of one lab through a scripted license session and hands their
 * combined console text to shared helpers. setUpBeforeClass passes the lab id to TestLabVO and
 * caches the controller. testLab loads the lab, selects device 0 and then device 1, and sends each
 * a list of text-plus-ENTER entries that share one StringBuffer. The buffer becomes a string only
 * after both scripts have run, so it covers both devices. That string goes to TestLabVO, then
 * createFile, compareCommandOutputs and testGrading run in that order.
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

public class Testlab245 {

	private final static String testLabId = "lab_245";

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
	public final void testLab() {

		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();
	
		TestLabUtils.loadLab();
		
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();
		
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"show license udi","ENTER"});		
		commands.add(new String[]{"show flash","ENTER"});		
		commands.add(new String[]{"show license feature","ENTER"});
		commands.add(new String[]{"license install flash:2901_R1_License.lic","ENTER"});
		// Only device 0's script has this revoke step; device 1 installs its own license file and
		// goes straight to reload.
		commands.add(new String[]{"license revoke flash:permissiontkt rehosttkt","ENTER"});
		// After reload, two blank entries and the opening entry are sent again before the license
		// feature list is read a second time.
		commands.add(new String[]{"reload","ENTER"});
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"show license feature","ENTER"});
	
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		// The list and the selector are reused for device 1; clearing drops device 0's entries so
		// none of them are sent again.
		commands.clear();
		
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"show license udi","ENTER"});		
		commands.add(new String[]{"show flash","ENTER"});		
		commands.add(new String[]{"show license feature","ENTER"});
		commands.add(new String[]{"license install flash:2901_R2_License.lic","ENTER"});
		commands.add(new String[]{"reload","ENTER"});
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"show license feature","ENTER"});
		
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
