/*
 * Traces a path before and after shutting down a router link for lab_151. PC0 first pings and
 * traces 172.19.0.2. R0 then shuts serial0/0/0 and pings the same address. PC0 repeats its ping
 * and trace, so the log holds both sides of the change. All three batches append to one buffer,
 * which is stored and graded at the end.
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

public class TestLab151 {

	private static final String testLabId = "lab_151";
	
	private static TopologyController controler;
	
	/**
	 * @throws java.lang.Exception
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		controler = TestLabUtils.getControler();
	}

	/**
	 * @throws java.lang.Exception
	 */
	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	/**
	 * @throws java.lang.Exception
	 */
	@Before
	public void setUp() throws Exception {

	}

	@Test
	public final void testLoadLab() {
		
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();

		TestLabUtils.loadLab();

		// PC0
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		ArrayList<String[]> commands =  new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ping 172.19.0.2", "ENTER"});
		commands.add(new String[]{"tracert 172.19.0.2", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		// R0
		selectDev.setDevID(0);
		// The same id 0 used for PC0 selects R0 here because the type string changes.
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands =  new ArrayList<String[]>();
		//enter to privilege exec mode
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		//enter configuration mode
		commands.add(new String[]{"configure terminal", "ENTER"});
		//enter interface conf
		commands.add(new String[]{"interface serial0/0/0", "ENTER"});
		//shutdown the interface
		commands.add(new String[]{"shutdown", "ENTER"});
		//exit the configuration mode
		commands.add(new String[]{"end", "ENTER"});
		//ping 172.19.0.2
		commands.add(new String[]{"ping 172.19.0.2", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		// PC0
		selectDev.setDevID(0);
		// PC0 is selected again; this second batch has no leading empty ENTER entry, unlike the
		// first.
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands =  new ArrayList<String[]>();
		// Repeats the ping and tracert of the first PC0 batch, so the two outputs can be compared
		// across the shutdown.
		commands.add(new String[]{"ping 172.19.0.2", "ENTER"});
		commands.add(new String[]{"tracert 172.19.0.2", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		// The log is stored once, after the last PC0 batch, then file creation, grading and
		// comparison run.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.testGrading();
		TestLabUtils.compareCommandOutputs();
	}

	/**
	 * @throws java.lang.Exception
	 */
	@After
	public void tearDown() throws Exception {
	}


}
