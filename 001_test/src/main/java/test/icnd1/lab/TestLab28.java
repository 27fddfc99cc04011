/*
 * Checks CDP details, then ARP and MAC learning, on two switches, devices 1 and 2. Each switch is
 * visited twice. The first visit lists CDP neighbors and the entry named Left. The second visit
 * sends pings and then reads the ARP and MAC tables. All four batches share one StringBuffer,
 * whose text is stored in TestLabVO before the grading calls.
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

public class TestLab28 {

	private static final String testLabId = "lab_28";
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
	public final void testLoadLab() {
		ArrayList<String[]> commands = null;
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();


		TestLabUtils.loadLab();

		
		//// switch_0 ///////////
		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();	
		commands.add(new String[]{"", "ENTER"});

		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"show cdp neighbors", "ENTER"});

		// Queries the single neighbor entry named Left before the detailed listing of all
		// neighbors.
		commands.add(new String[]{"sh cdp entry Left","ENTER"});
		commands.add(new String[]{"show cdp neighbors detail", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);
		
		//// switch_1 ///////////
		selectDev.setDevID(2);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();	
		commands.add(new String[]{"", "ENTER"});

		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"show cdp neighbors", "ENTER"});

		commands.add(new String[]{"sh cdp entry Left","ENTER"});
		commands.add(new String[]{"show cdp neighbors detail", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);
		
		/////////////////////////////// switch_0 ///////////////
		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);

		// The second visit to switch 1 starts with an empty line but no cs entry, unlike the first
		// visit.
		commands = new ArrayList<String[]>();	
		
		commands.add(new String[]{"", "ENTER"});

		commands.add(new String[]{"ping 172.30.1.1", "ENTER"});
		commands.add(new String[]{"ping 172.30.1.2", "ENTER"});
		commands.add(new String[]{"ping 172.30.1.11", "ENTER"});
		commands.add(new String[]{"ping 172.30.1.12", "ENTER"});

		commands.add(new String[]{"sh ip arp", "ENTER"});
		// Lists only the MAC entries that were learned dynamically.
		commands.add(new String[]{"sh mac address-table dynamic", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		/////////////////////////////// switch_1 ///////////////
		selectDev.setDevID(2);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();	
		commands.add(new String[]{"", "ENTER"});

		// The same four pings from switch 2, so both switches' tables are logged after identical
		// traffic.
		commands.add(new String[]{"ping 172.30.1.1", "ENTER"});
		commands.add(new String[]{"ping 172.30.1.2", "ENTER"});
		commands.add(new String[]{"ping 172.30.1.11", "ENTER"});
		commands.add(new String[]{"ping 172.30.1.12", "ENTER"});

		commands.add(new String[]{"sh ip arp", "ENTER"});
		commands.add(new String[]{"sh mac address-table dynamic", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		TestLabVO.setLogs(logs.toString());
		
		//Testing 
		TestLabUtils.createFile();
		// In this class, testGrading is called before compareCommandOutputs.
		TestLabUtils.testGrading();
		TestLabUtils.compareCommandOutputs();	
	}

	@After
	public void tearDown() throws Exception {
	}

}
