/*
 * Turns on portfast for three ports of device 0, type "s", in lab_570 and records the per-port
 * spanning-tree display. Setup stores the lab id in TestLabVO, then fetches the topology and the
 * static controller. Everything runs in one batch into one buffer, and that buffer is published
 * through TestLabVO.setLogs before the file, comparison and grading calls, which take no
 * arguments.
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

public class TestLab570 {

	private static final String testLabId = "lab_570";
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
	public final void testLoadLab(){

		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();

		TestLabUtils.loadLab();

		selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		ArrayList<String []> commands = new ArrayList<String []>();
		commands.add(new String []{"","ENTER"});
		commands.add(new String []{"cs","ENTER"});
		commands.add(new String []{"enable","ENTER"});
		commands.add(new String []{"cs","ENTER"});
		commands.add(new String []{"configure terminal","ENTER"});
		commands.add(new String []{"interface gigabitethernet0/1","ENTER"});
		// Each spanning-tree portfast line applies to the interface selected just before it, so
		// the interface and portfast lines must stay paired in this order.
		commands.add(new String []{"spanning-tree portfast","ENTER"});
		commands.add(new String []{"interface fastethernet0/1","ENTER"});
		commands.add(new String []{"spanning-tree portfast","ENTER"});
		commands.add(new String []{"interface fastethernet0/2","ENTER"});
		commands.add(new String []{"spanning-tree portfast","ENTER"});
		commands.add(new String []{"end","ENTER"});
		// The three show lines run after end, back at the privileged prompt, and name the same
		// three ports in the order in which they were configured.
		commands.add(new String []{"show spanning-tree interface gigabitethernet0/1 portfast","ENTER"});
		commands.add(new String []{"show spanning-tree interface fastethernet0/1 portfast","ENTER"});
		commands.add(new String []{"show spanning-tree interface fastethernet0/2 portfast","ENTER"});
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
