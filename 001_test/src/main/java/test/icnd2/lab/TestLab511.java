/*
 * Runs one scripted session against lab "lab_511". Once per class, the lab id is put on TestLabVO
 * and a TopologyController is fetched. The test then loads the lab, selects device 0 of type "r"
 * and sends one command list through TestLabUtils.executeCommands. The filled StringBuffer is
 * handed to TestLabVO.setLogs, and createFile, compareCommandOutputs and testGrading then run in
 * that order.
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

public class TestLab511 
{
	private final static String testLabId = "lab_511";
	/**
	 * Static, so the controller fetched once in setUpBeforeClass is the one the test uses to load
	 * devices.
	 */
	private static TopologyController controler;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception 
	{
		// The lab id is set before topologyId and getControler are called.
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		controler = TestLabUtils.getControler();
	}
	
	@AfterClass
	public static void tearDownAfterClass() throws Exception 
	{
	
	}
	
	@Before
	public void setUp() throws Exception
	{
	
	}
	
	@Test
	public final void testLoadLab()
	{
		SelectDeviceVO selectDev=new SelectDeviceVO();
		StringBuffer logs=new StringBuffer();

		TestLabUtils.loadLab();
		
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		ArrayList<String[]> commands=new ArrayList<>();
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		// The OSPF neighbor table is shown here and again at the end, so the log holds it before
		// and after the hello interval on gi0/0 is set to 20 seconds between a shutdown and a no
		// shutdown.
		commands.add(new String[]{"show ip ospf neighbor","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"interface gi0/0","ENTER"});
		commands.add(new String[]{"shutdown","ENTER"});
		commands.add(new String[]{"ip ospf hello-interval 20","ENTER"});
		commands.add(new String[]{"no shutdown","ENTER"});
		commands.add(new String[]{"end","ENTER"});
		commands.add(new String[]{"show ip ospf neighbor","ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}
	
	@After
	public void tearDown() throws Exception
	{
		
	}
}
