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

public class TestLab515 
{
	private final static String testLabId = "lab_515";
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
	public final void testLab() throws InterruptedException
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
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"show ip interface brief","ENTER"});
		commands.add(new String[]{"show frame-relay map","ENTER"});
		commands.add(new String[]{"show cdp neighbors","ENTER"});
		commands.add(new String[]{"end","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		commands=new ArrayList<>();
		commands.add(new String[]{"ping 172.16.11.129","ENTER"});
		commands.add(new String[]{"ping 172.16.13.129","ENTER"});
		commands.add(new String[]{"ping 172.16.14.129","ENTER"});
		commands.add(new String[]{"tracert 172.16.11.129","ENTER"});
		commands.add(new String[]{"tracert 172.16.13.129","ENTER"});
		commands.add(new String[]{"tracert 172.16.14.129","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(3);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		commands=new ArrayList<>();
		commands.add(new String[]{"ping 172.16.11.129","ENTER"});
		commands.add(new String[]{"ping 172.16.13.129","ENTER"});
		commands.add(new String[]{"ping 172.16.12.129","ENTER"});
		commands.add(new String[]{"tracert 172.16.11.129","ENTER"});
		commands.add(new String[]{"tracert 172.16.13.129","ENTER"});
		commands.add(new String[]{"tracert 172.16.12.129","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands=new ArrayList<>();
		commands.add(new String[]{"show ip route 172.16.14.129","ENTER"});
		commands.add(new String[]{"show ip eigrp interfaces","ENTER"});
		commands.add(new String[]{"show ip eigrp neighbors","ENTER"});
		commands.add(new String[]{"show ip eigrp topology","ENTER"});
		commands.add(new String[]{"show interfaces","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"interface S0/1/0","ENTER"});
		// Only interface S0/1/0 is changed. The EIGRP, interface and route output above records
		// the state before it.
		commands.add(new String[]{"bandwidth 1000","ENTER"});
		commands.add(new String[]{"end","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		// Waits 10000 ms, that is 10 seconds, so the second route lookup runs well after the
		// bandwidth change was sent.
		Thread.sleep(10000);
		
		commands=new ArrayList<>();
		commands.add(new String[]{"show ip route 172.16.14.129","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		commands=new ArrayList<>();
		commands.add(new String[]{"tracert 172.16.14.129","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		Thread.sleep(10000);
		
		selectDev.setDevID(3);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		commands=new ArrayList<>();
		commands.add(new String[]{"tracert 172.16.12.129","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		Thread.sleep(10000);
		
		// Set after the final pause, so the log holds every batch, including those run after the
		// change.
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
