/*
 * Builds a BGP setup in which device 0 peers with the three other routers of the lab. Devices 1, 2
 * and 3 are loaded first and only report their interfaces and routing protocols. Device 0 is then
 * configured as AS 10 with neighbors in AS 20, 30 and 40, and shows its BGP summary and neighbor
 * details. Setup stores the lab id before fetching the topology and the shared static controller.
 * One logs buffer collects every batch before the text is stored, written and graded.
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

public class TestLab559 {

	private static final String testLabId = "lab_559";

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
		SelectDeviceVO selectDev = new SelectDeviceVO();
		ArrayList<String[]> commands;
		StringBuffer logs = new StringBuffer();

		TestLabUtils.loadLab();
		
		
		// Device 0 is left out of this first pass and handled last, so its BGP output comes after
		// the peers have been inspected.
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new ArrayList<>();
		// Each peer batch opens with an empty ENTER, cs, enable and cs before the two show
		// commands.
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "show ip interface brief", "ENTER" });
		commands.add(new String[] { "show ip protocols", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		
		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new ArrayList<>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "show ip interface brief", "ENTER" });
		commands.add(new String[] { "show ip protocols", "ENTER" });
		
		TestLabUtils.executeCommands(commands, logs);

		
		selectDev.setDevID(3);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new ArrayList<>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "show ip interface brief", "ENTER" });
		commands.add(new String[] { "show ip protocols", "ENTER" });
		
		
		TestLabUtils.executeCommands(commands, logs);

		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new ArrayList<>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "router bgp 10", "ENTER" });
		commands.add(new String[] { "neighbor 172.16.1.2 remote-as 20", "ENTER" });
		commands.add(new String[] { "neighbor 172.16.1.3 remote-as 30", "ENTER" });
		commands.add(new String[] { "neighbor 172.16.1.4 remote-as 40", "ENTER" });
		// end leaves configuration mode, so the two show commands that follow run at the
		// privileged prompt rather than inside router bgp.
		commands.add(new String[] { "end", "ENTER" });

		commands.add(new String[] { "show ip bgp summary", "ENTER" });
		commands.add(new String[] { "show ip bgp neighbors", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		
		// The logs text is captured once all four batches have run.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();

		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

	

	@After
	public void tearDown() throws Exception {
	}

}
