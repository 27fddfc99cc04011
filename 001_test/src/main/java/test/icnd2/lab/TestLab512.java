/*
 * Scripts the "lab_512" session across two devices of type "r". Device 0 only shows its OSPF
 * neighbors. Device 3 is inspected, given OSPF process 20 with two area-0 networks, and then shows
 * its neighbors. Setup puts the lab id on TestLabVO, calls topologyId, and keeps the controller in
 * a static field. Both command batches write into one StringBuffer, whose text goes to
 * TestLabVO.setLogs before file creation, output comparison and grading.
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

public class TestLab512 
{
	private final static String testLabId = "lab_512";
	private static TopologyController controler;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception 
	{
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
		commands.add(new String[]{"show ip ospf neighbor","ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		// The same SelectDeviceVO is reused, so both id and type are set again before the second
		// loadDevice call.
		selectDev.setDevID(3);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands=new ArrayList<>();
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"show ip interface brief","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"router ospf 20","ENTER"});
		commands.add(new String[]{"network 192.168.2.0 0.0.0.255 area 0","ENTER"});
		commands.add(new String[]{"network 192.168.3.0 0.0.0.255 area 0","ENTER"});
		commands.add(new String[]{"end","ENTER"});
		// Run after "end", so the neighbor table is read once the two network statements have been
		// sent.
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
