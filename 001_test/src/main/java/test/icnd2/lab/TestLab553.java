/*
 * Sets ppp encapsulation on both ends of a serial link in lab_553, device 0 on serial0/0/0 and
 * then device 1 on serial0/0/1, and grades the log. Each device gets the same pattern: a show of
 * its serial interface before enable, the change inside configure terminal, then a brief interface
 * list. The lists share one StringBuffer whose text is stored on TestLabVO before the no-argument
 * createFile, compareCommandOutputs and testGrading calls.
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

public class TestLab553 {
	
	private final static String testLabId="lab_553";

	private static TopologyController controler;	
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId("lab_553");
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
		// Issued before enable, so this show runs at the session level reached by the first two
		// lines alone.
		commands.add(new String[]{"show interfaces serial0/0/0", "ENTER"});
		
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface serial0/0/0", "ENTER"});
		commands.add(new String[]{"encapsulation ppp", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		
		// Listed after device 0 changes but before device 1 does, so the log captures the link
		// with only one side set to ppp.
		commands.add(new String[]{"show ip interface brief", "ENTER"});
		
		TestLabUtils.executeCommands(commands,logs);
		// Cleared so device 1's batch starts empty.
		commands.clear();
		
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"show interfaces serial0/0/1", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface serial0/0/1", "ENTER"});
		commands.add(new String[]{"encapsulation ppp", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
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
