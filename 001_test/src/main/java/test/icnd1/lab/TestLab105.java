/*
 * Collects running configurations from "r" devices 0 to 2 and ipconfig/all output from "p" devices
 * 0 to 2. It then sends IPv6 address commands to "p" device 1 and to interface s0/0/1 on "r"
 * devices 1 and 2. One SelectDeviceVO is refilled and passed to the controller on each device
 * switch. A fresh command list is built for each device, while a single StringBuffer goes to every
 * executeCommands call. At the end the buffer text is stored in TestLabVO, and TestLabUtils
 * creates the file, grades, then compares outputs.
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

public class TestLab105 {
	private static final String testLabId = "lab_105";
	private static TopologyController controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// Must precede topologyId() and getControler() so both run with this lab id already
		// stored.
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
	public final void testLoadLab() throws InterruptedException {

		SelectDeviceVO selectDev = new SelectDeviceVO();  //create object for device select
		StringBuffer logs = new StringBuffer();
		
		TestLabUtils.loadLab(); //load lab for controller

		// Pauses 4000 ms after loadLab, before the first device is selected; here the pause comes
		// before loadDevice rather than after it.
		Thread.sleep(4000);
		//select device
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		ArrayList<String[]> commands = new ArrayList<String[]>();
		// An empty line, then "cs", "enable", "cs" precede show run; the same five-entry list is
		// rebuilt for "r" devices 1 and 2.
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"cs","ENTER"});
		commands.add(new String[] {"enable","ENTER"});
		commands.add(new String[] {"cs","ENTER"});
		commands.add(new String[] {"show run","ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
				
		// A new list replaces the old reference, so the commands already sent to device 0 are not
		// passed again for device 1.
		commands = new ArrayList<String[]>();
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"cs","ENTER"});
		commands.add(new String[] {"enable","ENTER"});
		commands.add(new String[] {"cs","ENTER"});
		commands.add(new String[] {"show run","ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
			
		commands = new ArrayList<String[]>();
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"cs","ENTER"});
		commands.add(new String[] {"enable","ENTER"});
		commands.add(new String[] {"cs","ENTER"});
		commands.add(new String[] {"show run","ENTER"});	
		
		TestLabUtils.executeCommands(commands, logs);
		
		// Type switches to "p" with index 0; these devices receive ipconfig/all without the
		// "cs"/"enable" preamble.
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"ipconfig/all","ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"ipconfig/all","ENTER"});
		// After its ipconfig/all output, "p" device 1 also receives an IPv6 address command.
		commands.add(new String[] {"ipv6 address 2001:0DB8:BC76:8500::1/56","ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);		
		
		selectDev.setDevID(2);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"ipconfig/all","ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"cs","ENTER"});
		commands.add(new String[] {"enable","ENTER"});
		commands.add(new String[] {"cs","ENTER"});
		// configure terminal and interface s0/0/1 come before the address line so that it targets
		// that interface; device 1 uses a /96 prefix and device 2 a /92.
		commands.add(new String[] {"configure terminal","ENTER"});
		commands.add(new String[] {"interface s0/0/1","ENTER"});
		commands.add(new String[] {"ipv6 address 2001:0DB8:A826:BCFF:815A:BC87::1/96","ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);

		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"cs","ENTER"});
		commands.add(new String[] {"enable","ENTER"});
		commands.add(new String[] {"cs","ENTER"});
		commands.add(new String[] {"configure terminal","ENTER"});
		commands.add(new String[] {"interface s0/0/1","ENTER"});
		commands.add(new String[] {"ipv6 address 2001:0DB8:7286:7539:BC62:ABC0::1/92","ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		
		// Stores the collected text before createFile; in this class testGrading is called ahead
		// of compareCommandOutputs.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.testGrading();
		TestLabUtils.compareCommandOutputs();
	
	}

	@After
	public void tearDown() throws Exception {
	}

}
