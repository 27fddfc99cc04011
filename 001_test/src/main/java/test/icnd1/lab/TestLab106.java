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

public class TestLab106 {
	private static final String testLabId = "lab_106";
	private static TopologyController controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// Runs before topologyId() and getControler() so they see this lab id in TestLabVO.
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
		// Waits 8000 ms after loadLab before the first device is chosen.
		Thread.sleep(8000);
		
		//select device
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		ArrayList<String[]> commands = new ArrayList<String[]>();
		// This first batch has no leading empty line; the pings follow loadDevice directly.
		commands.add(new String[] {"ping 172.30.4.193", "ENTER"});
		commands.add(new String[] {"ping 172.30.4.129", "ENTER"});
		commands.add(new String[] {"ping 172.30.4.190", "ENTER"});
		commands.add(new String[] {"ping 172.30.4.126", "ENTER"});
		commands.add(new String[] {"ping 172.30.4.225", "ENTER"});
		commands.add(new String[] {"ping 172.30.4.226", "ENTER"});
		commands.add(new String[] {"ping 172.30.4.229", "ENTER"});
		commands.add(new String[] {"ping 172.30.4.233", "ENTER"});
		commands.add(new String[] {"ping 172.30.4.230", "ENTER"});
		commands.add(new String[] {"ping 172.30.4.234", "ENTER"});
		commands.add(new String[] {"ping 172.30.4.222", "ENTER"});
		
		TestLabUtils.executeCommands(commands,logs);
		
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		//add commands in ArrayList<String[]> object called commands
		commands = new ArrayList<String[]>();
		// Device 0 pings .193 and .129, device 1 pings .193 and .1, and device 2 pings .129 and
		// .1; the remaining nine addresses (.190 through .222) are the same in all three lists.
		commands.add(new String[] {"ping 172.30.4.193", "ENTER"});
		commands.add(new String[] {"ping 172.30.4.1", "ENTER"});
		commands.add(new String[] {"ping 172.30.4.190", "ENTER"});
		commands.add(new String[] {"ping 172.30.4.126", "ENTER"});
		commands.add(new String[] {"ping 172.30.4.225", "ENTER"});
		commands.add(new String[] {"ping 172.30.4.226", "ENTER"});
		commands.add(new String[] {"ping 172.30.4.229", "ENTER"});
		commands.add(new String[] {"ping 172.30.4.233", "ENTER"});
		commands.add(new String[] {"ping 172.30.4.230", "ENTER"});
		commands.add(new String[] {"ping 172.30.4.234", "ENTER"});
		commands.add(new String[] {"ping 172.30.4.222", "ENTER"});
		
		TestLabUtils.executeCommands(commands,logs);
		
		selectDev.setDevID(2);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		//add commands in ArrayList<String[]> object called commands
		commands = new ArrayList<String[]>();
		commands.add(new String[] {"ping 172.30.4.129", "ENTER"});
		commands.add(new String[] {"ping 172.30.4.1", "ENTER"});
		commands.add(new String[] {"ping 172.30.4.190", "ENTER"});
		commands.add(new String[] {"ping 172.30.4.126", "ENTER"});
		commands.add(new String[] {"ping 172.30.4.225", "ENTER"});
		commands.add(new String[] {"ping 172.30.4.226", "ENTER"});
		commands.add(new String[] {"ping 172.30.4.229", "ENTER"});
		commands.add(new String[] {"ping 172.30.4.233", "ENTER"});
		commands.add(new String[] {"ping 172.30.4.230", "ENTER"});
		commands.add(new String[] {"ping 172.30.4.234", "ENTER"});
		commands.add(new String[] {"ping 172.30.4.222", "ENTER"});
		
		TestLabUtils.executeCommands(commands,logs);
		// Waits 8000 ms after the third ping batch, before the access list is configured on "r"
		// device 0.
		Thread.sleep(8000);
		
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"cs","ENTER"});
		commands.add(new String[] {"enable","ENTER"});
		commands.add(new String[] {"cs","ENTER"});
		commands.add(new String[] {"configure terminal","ENTER"});
		commands.add(new String[] {"access-list 1 deny host 172.30.4.129","ENTER"});
		commands.add(new String[] {"access-list 1 permit any","ENTER"});
		commands.add(new String[] {"end","ENTER"});				
		// After end, the show commands record interface state, the list contents and the running
		// config before any interface is bound to list 1.
		commands.add(new String[] {"show ip interface","ENTER"});				
		commands.add(new String[] {"show ip access-lists","ENTER"});
		commands.add(new String[] {"show run","ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"ping 172.30.4.1","ENTER"});
		commands.add(new String[] {"tracert 172.30.4.1","ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		// Every ping/tracert batch from "p" device 1 is followed by an 8000 ms pause before the
		// next configuration step.
		Thread.sleep(8000);
		
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		// Sent without the empty line and "cs"/"enable" entries; the previous session on this
		// device ended with end.
		commands.add(new String[] {"configure terminal","ENTER"});
		commands.add(new String[] {"interface s0/0/0","ENTER"});				
		// Binds list 1 inbound on s0/0/0 of "r" device 0 before "p" device 1 tests again.
		commands.add(new String[] {"ip access-group 1 in","ENTER"});				
		commands.add(new String[] {"end","ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		commands.add(new String[] {"ping 172.30.4.1","ENTER"});
		commands.add(new String[] {"tracert 172.30.4.1","ENTER"});
		commands.add(new String[] {"ip address 172.30.4.130 255.255.255.192","ENTER"});
		commands.add(new String[] {"ping 172.30.4.1","ENTER"});
		commands.add(new String[] {"tracert 172.30.4.1","ENTER"});
		// Restoring .129 here means every later check from "p" device 1 again uses the host named
		// in the deny line.
		commands.add(new String[] {"ip address 172.30.4.129 255.255.255.192","ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		Thread.sleep(8000);
		
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"cs","ENTER"});
		commands.add(new String[] {"enable","ENTER"});
		commands.add(new String[] {"cs","ENTER"});
		commands.add(new String[] {"configure terminal","ENTER"});
		commands.add(new String[] {"interface s0/0/1","ENTER"});				
		// Shuts s0/0/1 on "r" device 1, so the next ping and tracert from "p" device 1 run with
		// that interface down.
		commands.add(new String[] {"shutdown","ENTER"});
		commands.add(new String[] {"end","ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"ping 172.30.4.1","ENTER"});
		commands.add(new String[] {"tracert 172.30.4.1","ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		Thread.sleep(8000);
		
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		commands.add(new String[] {"configure terminal","ENTER"});
		commands.add(new String[] {"interface s0/0/0","ENTER"});
		// Removes the inbound binding on s0/0/0 before binding list 1 outbound on gi0/0, so device
		// 0 has only one binding of list 1 at a time.
		commands.add(new String[] {"no ip access-group 1 in","ENTER"});				
		commands.add(new String[] {"interface gi0/0","ENTER"});				
		commands.add(new String[] {"ip access-group 1 out","ENTER"});				
		commands.add(new String[] {"end","ENTER"});				
		// Records the state of GigabitEthernet0/0 after the outbound binding.
		commands.add(new String[] {"show ip interface GigabitEthernet0/0","ENTER"});
		
		
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"ping 172.30.4.1","ENTER"});
		commands.add(new String[] {"tracert 172.30.4.1","ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		Thread.sleep(8000);
		
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		commands.add(new String[] {"configure terminal","ENTER"});
		commands.add(new String[] {"interface s0/0/1","ENTER"});				
		// Brings s0/0/1 back up on "r" device 1; the final ping and tracert run with the outbound
		// binding on gi0/0 still in place.
		commands.add(new String[] {"no shutdown","ENTER"});				
		
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"ping 172.30.4.1","ENTER"});
		commands.add(new String[] {"tracert 172.30.4.1","ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		
		// The single buffer filled by every executeCommands call above becomes the stored log
		// before the three TestLabUtils steps run.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
