/*
 * Runs a DHCP lab. Two clients renew their leases, router 0 has its DHCP pools edited, and router
 * 1 has its helper address moved, with everything recorded for grading. Each step sets id and type
 * on the shared selectDev, calls loadDevice, waits 4 seconds and sends a command batch. One
 * ArrayList is reused and cleared after each executeCommands call, and one StringBuffer collects
 * the log for the whole run. Any exception, including an interrupted sleep, is wrapped in a
 * RuntimeException so the test fails.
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

public class TestLab276 {

	private static final String testLabId = "lab_276";
	private static TopologyController controler;


	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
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
	public final void testLab() {

		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();

		/////////////// Load topology ///////////////////
		TestLabUtils.loadLab();

		// Thread.sleep throws a checked InterruptedException that the method does not declare; the
		// catch at the end wraps it along with any other failure.
		try {
			///////////////Load client 1//////////
			selectDev.setDevID(4);
			// Devices 4 and 2 are both type p and get ipconfig commands instead of the router
			// login entries.
			selectDev.setDevType("p");
			controler.loadDevice(selectDev);
			//sleep 4 sec for booting
			Thread.sleep(4000);

			ArrayList<String[]> commands = new ArrayList<String[]>();
			commands.add(new String[]{"", "ENTER"});
			commands.add(new String[]{"ipconfig/all","ENTER"});

			// Release and renew are sent twice, so the log holds two lease cycles for each client.
			commands.add(new String[]{"ipconfig /release","ENTER"});
			commands.add(new String[]{"ipconfig /renew","ENTER"});

			commands.add(new String[]{"ipconfig /release","ENTER"});
			commands.add(new String[]{"ipconfig /renew","ENTER"});

			TestLabUtils.executeCommands(commands, logs);
			// Clearing lets the next device reuse this list rather than building a new one.
			commands.clear();

			///////////////Load client 2//////////
			selectDev.setDevID(2);
			selectDev.setDevType("p");
			controler.loadDevice(selectDev);
			//sleep 4 sec for booting
			Thread.sleep(4000);

			commands.add(new String[]{"", "ENTER"});
			commands.add(new String[]{"ipconfig/all","ENTER"});

			commands.add(new String[]{"ipconfig /release","ENTER"});
			commands.add(new String[]{"ipconfig /renew","ENTER"});

			commands.add(new String[]{"ipconfig /release","ENTER"});
			commands.add(new String[]{"ipconfig /renew","ENTER"});

			TestLabUtils.executeCommands(commands, logs);
			commands.clear();

			//////////////// Load router A ///////////////////////////
			selectDev.setDevID(0);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);

			Thread.sleep(4000);
			///Router A 			

			commands.add(new String[]{"", "ENTER"});
			commands.add(new String[]{"cs","ENTER"});
			commands.add(new String[]{"enable","ENTER"});
			commands.add(new String[]{"cs","ENTER"});

			// Pool testpool-192 is shown before default-router and network are added to it.
			commands.add(new String[]{"show ip dhcp pool testpool-192","ENTER"});
			commands.add(new String[]{"show running-config","ENTER"});
			commands.add(new String[]{"configure terminal","ENTER"});
			commands.add(new String[]{"ip dhcp pool testpool-192","ENTER"});
			commands.add(new String[]{"default-router 192.168.1.1","ENTER"});
			commands.add(new String[]{"end","ENTER"});

			commands.add(new String[]{"show ip interface GigabitEthernet0/0","ENTER"});
			commands.add(new String[]{"configure terminal", "ENTER"});
			commands.add(new String[]{"ip dhcp pool testpool-192","ENTER"});
			commands.add(new String[]{"network 192.168.1.0 255.255.255.0","ENTER"});
			commands.add(new String[]{"end","ENTER"});

			commands.add(new String[]{"show ip dhcp pool testpool-10","ENTER"});
			commands.add(new String[]{"show running-config","ENTER"});

			// The only pair whose second element is a number rather than ENTER. It sits between
			// the testpool-10 inspection and the change to that pool.
			commands.add(new String[]{"sleep","20000"});

			commands.add(new String[]{"configure terminal", "ENTER"});
			commands.add(new String[]{"ip dhcp pool testpool-10","ENTER"});
			// The batch ends inside the pool's configuration mode, with no end entry.
			commands.add(new String[]{"default-router 10.10.10.1","ENTER"});
			TestLabUtils.executeCommands(commands, logs);
			commands.clear();

			////////////////////// Load router B //////////////////
			selectDev.setDevID(1);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);

			Thread.sleep(4000);

			commands.add(new String[]{"", "ENTER"});
			commands.add(new String[]{"cs","ENTER"});
			commands.add(new String[]{"enable","ENTER"});
			commands.add(new String[]{"cs", "ENTER"});

			commands.add(new String[]{"show ip interface GigabitEthernet0/0", "ENTER"});
			commands.add(new String[]{"show running-config","ENTER"});

			commands.add(new String[]{"configure terminal", "ENTER"});
			commands.add(new String[]{"interface serial 0/0/1", "ENTER"});
			// The helper address moves from serial 0/0/1 to GigabitEthernet0/0, so DHCP broadcasts
			// arriving on Gi0/0 are relayed to 172.16.1.1.
			commands.add(new String[]{"no ip helper-address 172.16.1.1", "ENTER"});
			commands.add(new String[]{"interface GigabitEthernet0/0","ENTER"});
			commands.add(new String[]{"ip helper-address 172.16.1.1","ENTER"});
			
			TestLabUtils.executeCommands(commands, logs);			
			commands.clear();
			
			// The log is stored only after router 1's batch; the grading steps below read what
			// TestLabVO holds.
			TestLabVO.setLogs(logs.toString());
			//testing
			TestLabUtils.createFile();
			TestLabUtils.compareCommandOutputs();	
			TestLabUtils.testGrading();

		} catch (Exception e) {
			// Rethrown unchecked, so JUnit reports the test as failed with the original cause
			// attached.
			throw new RuntimeException(e);
		}

	}

	@After
	public void tearDown() throws Exception {
	}

}
