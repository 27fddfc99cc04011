/*
 * Runs lab 590 on switch 1 of type "s", changing VLAN 2 spanning-tree port costs and logging the
 * root information after each change. The class setup stores the lab id and controller. The test
 * loads the lab and sends one command batch, then stores the log and runs the file, comparison and
 * grading steps on it.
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

public class TestLab590 {

	private static final String testLabId = "lab_590";
	private static TopologyController controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception 	{

		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		
		controler = TestLabUtils.getControler();
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception 	{}

	@Before
	public void setUp() throws Exception 	{}

	@Test
	public final void testLoadLab() 	{
		
		SelectDeviceVO selectDev =new SelectDeviceVO();
		StringBuffer logs =new StringBuffer();

		TestLabUtils.loadLab();

		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		ArrayList<String[]> commands =new ArrayList<String[]>();

		commands.add(new String[]{"" , "ENTER"});
		commands.add(new String[]{"cs" , "ENTER"});
		commands.add(new String[]{"enable" , "ENTER"});
		commands.add(new String[]{"cs" , "ENTER"});
		// The root and fa0/1 spanning-tree state are logged before any cost changes, giving a
		// baseline for the later show spanning-tree root outputs.
		commands.add(new String[]{"show spanning-tree root" , "ENTER"});
		commands.add(new String[]{"show spanning-tree interface fa0/1" , "ENTER"});
		commands.add(new String[]{"configure terminal" , "ENTER"});
		commands.add(new String[]{"interface fa0/1" , "ENTER"});
		// First change: the VLAN 2 cost on fa0/1 is set to 1, typed with its leading space as
		// written, and the root is shown right after.
		commands.add(new String[]{" spanning-tree vlan 2 cost 1" , "ENTER"});
		commands.add(new String[]{"end" , "ENTER"});
		commands.add(new String[]{"show spanning-tree root" , "ENTER"});
		commands.add(new String[]{"configure terminal" , "ENTER"});
		commands.add(new String[]{"interface gi0/1" , "ENTER"});
		// Second change: the VLAN 2 cost on gi0/1 is set to 6, after which gi0/1's spanning-tree
		// state and the root are shown.
		commands.add(new String[]{"spanning-tree vlan 2 cost 6" , "ENTER"});
		commands.add(new String[]{"end" , "ENTER"});
		commands.add(new String[]{"show spanning-tree interface gi0/1" , "ENTER"});
		commands.add(new String[]{"show spanning-tree root" , "ENTER"});

		
		TestLabUtils.executeCommands(commands, logs);

		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();

	}
	@After
	public void tearDown() throws Exception {}
}
