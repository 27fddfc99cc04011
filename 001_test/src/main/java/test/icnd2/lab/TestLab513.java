/*
 * Scripts the "lab_513" session over several devices, switching between them by resetting one
 * SelectDeviceVO and calling loadDevice each time. Two type "p" devices run ipconfig, and device 0
 * also runs ping and arp. The type "s" devices then show interface status and MAC address tables.
 * A second pass walks devices 2, 0, 1, 2 and 3 again for spanning-tree output on VLAN 12. All
 * output collects in a single StringBuffer, which becomes the TestLabVO log only after the last
 * device, followed by file creation, comparison and grading.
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

public class TestLab513 
{
	private final static String testLabId = "lab_513";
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
		
		// Id and type are both set before every loadDevice call, because the one SelectDeviceVO
		// keeps whatever values were set last.
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		ArrayList<String[]> commands=new ArrayList<>();
		commands.add(new String[]{"ipconfig /all","ENTER"});
		// The same logs buffer is passed to every batch in this test, device after device.
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		commands=new ArrayList<>();
		commands.add(new String[]{"ipconfig /all","ENTER"});
		commands.add(new String[]{"ping 192.168.1.17","ENTER"});
		commands.add(new String[]{"arp -a","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
			
		selectDev.setDevID(2);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		commands=new ArrayList<>();
		// Each first visit to a type "s" device sends an empty line and "cs" ahead of its show
		// commands. The later spanning-tree visits send their show commands with no such prefix.
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"show interface status","ENTER"});
		commands.add(new String[]{"show mac address-table","ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		commands=new ArrayList<>();
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		// Device 0 of type "s" is asked only for dynamic entries, while devices 2, 1 and 3 show
		// the full table.
		commands.add(new String[]{"show mac address-table dynamic","ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);

		commands=new ArrayList<>();
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"show mac address-table","ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		selectDev.setDevID(3);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
	
		commands=new ArrayList<>();	
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"show mac address-table","ENTER"});

		TestLabUtils.executeCommands(commands, logs);
		
		// Device 2 is revisited here and again further down, so "show spanning-tree vlan 12" runs
		// for it twice.
		selectDev.setDevID(2);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		commands=new ArrayList<>();
		commands.add(new String[]{"show spanning-tree vlan 12","ENTER"});
		commands.add(new String[]{"show mac address-table","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
			
		selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		commands=new ArrayList<>();
		// Only device 0 is asked for the spanning-tree root summary. Every type "s" device, 0
		// through 3, shows VLAN 12.
		commands.add(new String[]{"show spanning-tree root","ENTER"});
		commands.add(new String[]{"show spanning-tree vlan 12","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
			
		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		commands=new ArrayList<>();	
		commands.add(new String[]{"show spanning-tree vlan 12","ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		selectDev.setDevID(2);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		commands=new ArrayList<>();	
		commands.add(new String[]{"show spanning-tree vlan 12","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(3);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		commands=new ArrayList<>();	
		commands.add(new String[]{"show spanning-tree vlan 12","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		// Set only after the last device, so the stored text spans every batch in visit order.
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
