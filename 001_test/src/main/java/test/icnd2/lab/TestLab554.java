/*
 * Configures CHAP authentication over ppp on both ends of a serial link in lab_554 and grades the
 * log. Device 0 adds a username entry and sets ppp and CHAP on s0/0/0. Device 1 does the same on
 * s0/0/1 with the other name, then shows that interface. Both batches feed one StringBuffer, which
 * is stored on TestLabVO before file creation, comparison and grading.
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

public class TestLab554 {
	
	private final static String testLabId="lab_554";

	private static TopologyController controler;	
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId("lab_554");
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
		// Each device names the other: device 0 lists R2 and device 1 lists R1, both with password
		// cs, which CHAP needs to match on both sides.
		commands.add(new String[]{"username R2 password cs", "ENTER"});
		commands.add(new String[]{"interface s0/0/0", "ENTER"});
		commands.add(new String[]{"encapsulation ppp", "ENTER"});
		commands.add(new String[]{"ppp authentication chap", "ENTER"});
		// No end is sent, so device 0 is left in interface configuration when device 1 is loaded.
		TestLabUtils.executeCommands(commands,logs);
		
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		// A new list rather than clear(), so the first batch's entries are not sent again.
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"username R1 password cs", "ENTER"});
		commands.add(new String[]{"interface s0/0/1", "ENTER"});
		commands.add(new String[]{"encapsulation ppp", "ENTER"});
		commands.add(new String[]{"ppp authentication chap", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		// Only device 1's interface is shown, after both ends are configured.
		commands.add(new String[]{"show interfaces s0/0/1", "ENTER"});
		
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
