/*
 * Collects read-only VLAN and trunk evidence for lab_258 from five device sessions: two of type
 * "p", two of type "s" and one of type "r". Devices 2 and 3 of type "p" run ipconfig, and device 3
 * also pings and traces 10.10.10.126. Devices 0 and 1 of type "s" show VLANs, and device 1 also
 * shows its trunks. Device 0 of type "r" shows "show vlans" and trunk interfaces. No configuration
 * command is sent anywhere. The shared logs buffer is then stored, written, compared and graded,
 * and any exception is rethrown unchecked.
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

public class TestLab258 {
	private static final String testLabId="lab_258";
	private static TopologyController controler;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		controler =TestLabUtils.getControler();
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
		StringBuffer logs= new StringBuffer();
		TestLabUtils.loadLab();
		
		try {	
		selectDev.setDevID(2);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		ArrayList<String[]> commands = new ArrayList<String[]>();
		// Devices of type "p" get no empty line, "cs" or "enable" preamble; their commands go
		// straight in.
		commands.add(new String[] {"ipconfig /all","ENTER"});
		TestLabUtils.executeCommands(commands,logs);
		
		selectDev.setDevID(3);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] {"ipconfig /all","ENTER"});
		commands.add(new String[] {"ping 10.10.10.126","ENTER"});
		commands.add(new String[] {"tracert 10.10.10.126","ENTER"});
		TestLabUtils.executeCommands(commands,logs);

		
		// Both fields are set anew because the object is reused; the type left from the previous
		// load was "p", and ID 0 is used here with type "s" and later with type "r".
		selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		
		commands.add(new String[] {"","ENTER"});
		commands.add(new String[] {"cs","ENTER"});
		commands.add(new String[] {"enable","ENTER"});
		commands.add(new String[] {"cs","ENTER"});
		commands.add(new String[] {"show vlan","ENTER"});
		TestLabUtils.executeCommands(commands,logs);
		
		
		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		
		commands.add(new String[] {"","ENTER"});
		commands.add(new String[] {"cs","ENTER"});
		commands.add(new String[] {"enable","ENTER"});
		commands.add(new String[] {"cs","ENTER"});
		commands.add(new String[] {"show vlan","ENTER"});
		// Only device 1 of type "s" is asked for its trunks; device 0 of that type shows VLANs
		// alone.
		commands.add(new String[] {"show interfaces trunk","ENTER"});
		TestLabUtils.executeCommands(commands,logs);

		
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		
		commands.add(new String[] {"","ENTER"});
		commands.add(new String[] {"cs","ENTER"});
		commands.add(new String[] {"enable","ENTER"});
		commands.add(new String[] {"cs","ENTER"});
		// This device gets "show vlans", not the "show vlan" sent to the devices of type "s".
		commands.add(new String[] {"show vlans","ENTER"});
		commands.add(new String[] {"show interfaces trunk","ENTER"});
		TestLabUtils.executeCommands(commands,logs);

		
		// Logs are stored only after all five batches, so the file and grading see every device's
		// output in run order.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();    
		TestLabUtils.testGrading();
		} catch (Exception e) {
            // testLab declares no checked exceptions, so any exception is wrapped and JUnit
            // reports the failure with the original cause.
            throw new RuntimeException(e);
        }
	}
	
	@After
	public void tearDown() throws Exception {
	}

}
