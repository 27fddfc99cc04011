/*
 * Scripts the "lab_514" session in four parts. Type "p" devices 3 and 0 report their addressing,
 * and device 0 pings and traces 192.168.1.33. Type "r" device 0 is then queried for that route,
 * its ARP table, its interfaces and subinterfaces gi0/0.1 and gi0/0.2. Type "s" devices 2, 0, 1
 * and 3 show MAC address tables, with devices 0, 1 and 3 filtered to VLAN 11. Every batch writes
 * into one StringBuffer that becomes the TestLabVO log before file creation, output comparison and
 * grading run in that order.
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

public class TestLab514 
{
	private final static String testLabId = "lab_514";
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
		
		ArrayList<String[]> commands=new ArrayList<>();
		
		// One SelectDeviceVO is reused for every device, so id and type are both set before each
		// loadDevice call.
		selectDev.setDevID(3);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		commands=new ArrayList<>();
		commands.add(new String[]{"ipconfig /all","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		commands=new ArrayList<>();
		commands.add(new String[]{"ipconfig /all","ENTER"});
		commands.add(new String[]{"ping 192.168.1.33","ENTER"});
		commands.add(new String[]{"tracert 192.168.1.33","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
			
		selectDev.setDevID(2);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		commands=new ArrayList<>();
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"show interfaces status","ENTER"});
		commands.add(new String[]{"show mac address-table","ENTER"});		
		commands.add(new String[]{"show mac address-table dynamic","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands=new ArrayList<>();
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		// After the empty line and first "cs", "en" and a second "cs" are sent before the show
		// commands. The same four-step prefix precedes the switch batches for devices 0, 1 and 3.
		commands.add(new String[]{"en","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"show ip route  192.168.1.33","ENTER"});
		commands.add(new String[]{"show ip arp","ENTER"});
		commands.add(new String[]{"show ip interface brief","ENTER"});
		// Concatenation gives "show interfaces gi0/0.1" here and "show interfaces gi0/0.2" on the
		// next line.
		commands.add(new String[]{"show interfaces gi0/0."+"1","ENTER"});
		commands.add(new String[]{"show interfaces gi0/0."+"2","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		selectDev.setDevID(2);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		commands=new ArrayList<>();
		// Device 2 is revisited after the type "r" queries without the empty-line and "cs" prefix
		// that its first visit sent.
		commands.add(new String[]{"show mac address-table","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		commands=new ArrayList<>();
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"en","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"show mac address-table dynamic","ENTER"});
		// Yields "show mac address-table vlan 11". The same VLAN filter is sent to devices 1 and
		// 3.
		commands.add(new String[]{"show mac address-table vlan "+"11","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		commands=new ArrayList<>();
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"en","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"show mac address-table","ENTER"});
		commands.add(new String[]{"show mac address-table vlan "+"11","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		selectDev.setDevID(3);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		commands=new ArrayList<>();
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"en","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"show mac address-table vlan "+"11","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
	
		// Set after the last switch batch, so the stored text covers every device in visit order.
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
