/*
 * Runs lab_613, an EIGRP lab on devices 0, 2 and 3. Setup records the lab id and gets the
 * controller. The test inserts fixed pauses between batches, and all output is written to one
 * shared buffer. Devices 2 and 3 are reconfigured, device 0's network statement is changed, and
 * device 3's routing table is logged at the end. Only then are the logs stored and the file,
 * comparison and grading steps run.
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

public class TestLab613 {

	private static final String testLabId="lab_613";
	/**
	 * Set in the static setup and reused for every loadDevice call in the test.
	 */
	private static TopologyController controler;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		controler=TestLabUtils.getControler();
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	@Before
	public void setUp() throws Exception {
	}

	@Test
	public final void testLoadLab() throws InterruptedException {		
		SelectDeviceVO selectDev=new SelectDeviceVO();
		StringBuffer logs=new StringBuffer();
		TestLabUtils.loadLab();
		// give the simulated routers time to converge
		Thread.sleep(50000);
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		ArrayList<String[]> commands=new ArrayList<String[]>();
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		// Interfaces and neighbors are shown before any change, giving a baseline for the later
		// output.
		commands.add(new String[]{"show ip eigrp interfaces","ENTER"});
		commands.add(new String[]{"show ip eigrp neighbors","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"show ip eigrp interfaces","ENTER"});
		commands.add(new String[]{"show ip eigrp neighbors","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		// The process numbered 20 is removed before process 10 is created with the two network
		// statements.
		commands.add(new String[]{"no router eigrp 20","ENTER"});
		commands.add(new String[]{"router eigrp 10","ENTER"});
		commands.add(new String[]{"network 10.10.0.0 0.0.255.255","ENTER"});
		commands.add(new String[]{"network 172.16.0.0 0.0.255.255","ENTER"});
		commands.add(new String[]{"end","ENTER"});
		commands.add(new String[]{"show ip eigrp interfaces","ENTER"});
		commands.add(new String[]{"show ip eigrp neighbors","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		// Pauses 30 seconds before the next device is selected.
		Thread.sleep(30000);
		commands.clear();

		selectDev.setDevID(3);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"show ip eigrp interfaces","ENTER"});
		commands.add(new String[]{"show ip eigrp neighbors","ENTER"});

		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"router eigrp 10","ENTER"});
		commands.add(new String[]{"network 172.16.0.0","ENTER"});
		commands.add(new String[]{"end","ENTER"});	
		commands.add(new String[]{"show ip eigrp interfaces","ENTER"});	
		commands.add(new String[]{"show ip eigrp neighbors","ENTER"});	
		TestLabUtils.executeCommands(commands, logs);
		Thread.sleep(30000);
		commands.clear();

		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		// Device 0 is revisited without the empty-line and enable preamble that the earlier
		// batches use.
		commands.add(new String[]{"show ip eigrp interfaces","ENTER"});
		commands.add(new String[]{"show ip eigrp neighbors","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"router eigrp 10","ENTER"});
		commands.add(new String[]{"no network 10.0.0.0 0.0.255.255","ENTER"});
		// The old statement matched 10.0.x.x. The new one matches 10.10.x.x.
		commands.add(new String[]{"network 10.10.0.0 0.0.255.255","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		// Waits 40 seconds after the last change, then reads the routing table.
		Thread.sleep(40000);
		commands.clear();

		selectDev.setDevID(3);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		// A single route table from device 3 is the last output added to the log.
		commands.add(new String[]{"show ip route","ENTER"});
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
