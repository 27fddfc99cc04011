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

public class TestLab654 {

	private static final String testLabId = "lab_654";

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
		StringBuffer logs = new StringBuffer();

		TestLabUtils.loadLab();

		// -----------------------------------P1---------------------------------------
		// import
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();
		// Baseline reachability from device 0 of type "p", before any router change.
		commands.add(new String[] { "ping 2.2.2.100", "ENTER" });
		commands.add(new String[] { "tracert 2.2.2.100", "ENTER" });

		// send commands
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// -----------------------------------R1---------------------------------------
		// import
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		// First visit to R1, so the usual prelude reaches privileged mode before show ip route.
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "en", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });

		commands.add(new String[] { "show ip route", "ENTER" });
		commands.add(new String[] { "conf t", "ENTER" });
		commands.add(new String[] { "no ip route 0.0.0.0 0.0.0.0 192.168.1.2", "ENTER" });
		commands.add(new String[] { "ip route 0.0.0.0 0.0.0.0 172.16.1.2", "ENTER" });

		// send commands
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// ------------------------------------P1---------------------------------------
		// import
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		// Same ping and tracert as the baseline, now after R1's default route change.
		commands.add(new String[] { "ping 2.2.2.100", "ENTER" });
		commands.add(new String[] { "tracert 2.2.2.100", "ENTER" });

		// send commands
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// -----------------------------------R1---------------------------------------
		// import
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		// ex leaves the global config mode from R1's previous batch, so show ip route and show
		// interfaces run in privileged mode.
		commands.add(new String[] { "ex", "ENTER" });
		commands.add(new String[] { "show ip route", "ENTER" });
		commands.add(new String[] { "show interfaces tunnel0", "ENTER" });
		commands.add(new String[] { "conf t", "ENTER" });

		commands.add(new String[] { "int tunnel 0", "ENTER" });
		commands.add(new String[] { "no tunnel source", "ENTER" });
		commands.add(new String[] { "tunnel source serial0/0/0", "ENTER" });
		commands.add(new String[] { "no tunnel destination", "ENTER" });
		commands.add(new String[] { "tunnel destination 192.168.1.2", "ENTER" });

		// send commands
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// ---------------------------------------------p1------------------------------
		// import
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		// Retest from device 0 after R1's tunnel rewrite.
		commands.add(new String[] { "ping 2.2.2.100", "ENTER" });
		commands.add(new String[] { "tracert 2.2.2.100", "ENTER" });

		// send commands
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// -----------------------------------R1---------------------------------------
		// import
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		// end leaves the interface config from R1's earlier batch before pinging 192.168.1.2.
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "ping 192.168.1.2", "ENTER" });

		// send commands
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// -----------------------------------R2---------------------------------------
		// import
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		// First visit to R2, so it gets the full prelude.
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "en", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });

		commands.add(new String[] { "show interfaces tunnel0", "ENTER" });
		commands.add(new String[] { "conf t", "ENTER" });
		commands.add(new String[] { "int tunnel 0", "ENTER" });
		commands.add(new String[] { "no tunnel source", "ENTER" });
		// R2's tunnel now sources from serial0/0/1; the batch again stops in interface config.
		commands.add(new String[] { "tunnel source serial0/0/1", "ENTER" });

		// send commands
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// ------------------------------------P1---------------------------------------
		// import
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		// Retest from device 0 after R2's tunnel change.
		commands.add(new String[] { "ping 2.2.2.100", "ENTER" });
		commands.add(new String[] { "tracert 2.2.2.100", "ENTER" });

		// send commands
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// -----------------------------------P2---------------------------------------
		// import
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "ping 1.1.1.100", "ENTER" });
		commands.add(new String[] { "tracert 1.1.1.100", "ENTER" });

		// send commands
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// -----------------------------------R2---------------------------------------
		// import
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		// end leaves the interface config that R2's previous batch stopped in.
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show ip route", "ENTER" });

		commands.add(new String[] { "conf t", "ENTER" });
		commands.add(new String[] { "no ip route 0.0.0.0 0.0.0.0 192.168.1.1", "ENTER" });
		commands.add(new String[] { "ip route 0.0.0.0 0.0.0.0 172.16.1.1", "ENTER" });

		// send commands
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// -----------------------------------P2---------------------------------------
		// import
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		// Final retest from device 1 after R2's route change; it is the last batch sent.
		commands.add(new String[] { "ping 1.1.1.100", "ENTER" });
		commands.add(new String[] { "tracert 1.1.1.100", "ENTER" });

		// send commands
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// log file
		TestLabVO.setLogs(logs.toString());
		// createFile, compareCommandOutputs and testGrading run once, after the buffer passed to
		// all eleven batches has been stored in TestLabVO.
		TestLabUtils.createFile();

		// compare files
		TestLabUtils.compareCommandOutputs();

		// test grading
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
