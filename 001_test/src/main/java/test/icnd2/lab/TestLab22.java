/*
 * JUnit test that loads a four-router lab and sets up static routing on each device in turn, from
 * 0 to 3. Device 0 gets specific routes to two remote subnets, with two next hops for one of them.
 * Devices 1, 2 and 3 each get only a default route, each through a different next hop. Every
 * script writes into the same StringBuffer, which goes to TestLabVO only after the last device,
 * before createFile, compareCommandOutputs and testGrading run.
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

public class TestLab22 {

	private final static String testLabId = "lab_22";

	private static TopologyController controler = null;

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
	public final void testLoadLab() {

		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();		
	
		TestLabUtils.loadLab();
		
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();

		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"ciscopress","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"ciscopress","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"ip route 192.168.2.0 255.255.255.192 192.168.12.2","ENTER"});
		commands.add(new String[]{"ip route 192.168.3.0 255.255.255.224 192.168.13.3","ENTER"});
		commands.add(new String[]{"ip route 192.168.3.0 255.255.255.224 192.168.13.4","ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
	
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		// A fresh list replaces the previous one instead of being cleared; either way, device 0's
		// entries are not sent to device 1.
		commands = new ArrayList<String[]>();

		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"ciscopress","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"ciscopress","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"ip route 0.0.0.0 0.0.0.0 192.168.12.1","ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);

		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();

		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"ciscopress","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"ciscopress","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"ip route 0.0.0.0 0.0.0.0 192.168.13.1","ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(3);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();

		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"ciscopress","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"ciscopress","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"ip route 0.0.0.0 0.0.0.0 192.168.14.1","ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();

	}

	@After
	public void tearDown() throws Exception {
	}

}
