/*
 * Runs lab 589 on router 0 of type "r", using the same class setup as the other lab tests. The
 * test loads the lab, selects the router and sends one batch that configures and schedules an IP
 * SLA ICMP echo operation. It then stores the log in TestLabVO and runs the file, comparison and
 * grading steps.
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

public class TestLab589 {

	private static final String testLabId = "lab_589";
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

		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		ArrayList<String[]> commands =new ArrayList<String[]>();

		commands.add(new String[]{"" , "ENTER"});
		commands.add(new String[]{"cs" , "ENTER"});
		commands.add(new String[]{"enable" , "ENTER"});
		commands.add(new String[]{"cs" , "ENTER"});
		commands.add(new String[]{"configure terminal" , "ENTER"});
		commands.add(new String[]{"ip sla 1" , "ENTER"});
		commands.add(new String[]{"icmp-echo 100.100.100.2" , "ENTER"});
		commands.add(new String[]{"frequency 5" , "ENTER"});
		commands.add(new String[]{"exit" , "ENTER"});
		commands.add(new String[]{"ip sla schedule 1 start-time now life forever " , "ENTER"});
		commands.add(new String[]{"end" , "ENTER"});
		// Configuration and statistics are shown after end, once the schedule with start-time now
		// and life forever has been entered.
		commands.add(new String[]{"show ip sla configuration " , "ENTER"});
		commands.add(new String[]{"show ip sla statistics " , "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		
		commands.clear();

		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();

	}
	@After
	public void tearDown() throws Exception {}
}
