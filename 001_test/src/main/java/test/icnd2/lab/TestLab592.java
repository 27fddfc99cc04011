/*
 * Runs lab 592 on two routers of type "r". It logs interface status from router 1, then configures
 * IP SLA operation 100 on router 0 and logs its configuration and statistics. The class setup
 * stores the lab id and controller. The test loads the lab and runs two command batches into one
 * log. It then stores the log in TestLabVO and runs the file, comparison and grading steps.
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

public class TestLab592 {

	private static final String testLabId = "lab_592";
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
		// Router 0 and then router 1 are loaded back to back with no commands in between, so the
		// first batch follows the router 1 selection.
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		ArrayList<String[]> commands =new ArrayList<String[]>();

		commands.add(new String[]{"" , "ENTER"});
		commands.add(new String[]{"cs" , "ENTER"});
		commands.add(new String[]{"enable" , "ENTER"});
		commands.add(new String[]{"cs" , "ENTER"});
		commands.add(new String[]{"show ip interface brief" , "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		// Router 0 is selected again before the SLA batch, since the previous selection was router
		// 1.
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands.add(new String[]{"" , "ENTER"});
		commands.add(new String[]{"cs" , "ENTER"});
		commands.add(new String[]{"enable" , "ENTER"});
		commands.add(new String[]{"cs" , "ENTER"});
		commands.add(new String[]{"conf t" , "ENTER"});
		commands.add(new String[]{"ip sla 100" , "ENTER"});
		commands.add(new String[]{"icmp-echo 192.168.1.2" , "ENTER"});
		commands.add(new String[]{"frequency 10" , "ENTER"});
		commands.add(new String[]{"ex" , "ENTER"});
		commands.add(new String[]{"ip sla schedule 100 start-time now life forever " , "ENTER"});
		commands.add(new String[]{"end" , "ENTER"});
		commands.add(new String[]{"show ip sla configuration" , "ENTER"});
		commands.add(new String[]{"show ip sla statistics" , "ENTER"});
		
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
