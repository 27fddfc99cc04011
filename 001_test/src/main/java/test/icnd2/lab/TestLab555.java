/*
 * Sets up CHAP over ppp on only one end of a serial link in lab_555 and grades the log. Device 0
 * is only inspected with a running-config listing. Device 1 then gets a username entry for R1 with
 * password cs, ppp and CHAP on s0/0/1, and a brief interface list. Both batches write into one
 * StringBuffer, which is stored on TestLabVO before the grading helpers run.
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

public class TestLab555 {
	
	private final static String testLabId="lab_555";

	private static TopologyController controler;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId("lab_555");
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
		// Device 0 gets no configuration changes; its running config is captured as it stands.
		commands.add(new String[]{"show running-config", "ENTER"});
		
		TestLabUtils.executeCommands(commands,logs);
		
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		// A fresh list, so the first batch is not resent to device 1.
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
		// Listed right after CHAP is enabled on s0/0/1, with no further step on device 0.
		commands.add(new String[]{"show ip interface brief", "ENTER"});
		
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
