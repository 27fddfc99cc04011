/*
 * Runs a multi-step EIGRP scenario across devices 0 and 1 of lab_572 and records every console
 * line in one log. Both devices get addresses on Gi0/0 and a serial port, and device 1 gets EIGRP
 * process 10 with auto-summary, which it later turns off. Device 0 then joins EIGRP with
 * auto-summary, both turn it off, and device 0's routes are read last. The list is cleared and the
 * device reselected between batches, but the buffer never is, so TestLabVO.setLogs receives the
 * whole sequence before the file, comparison and grading calls, which take no arguments.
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

public class TestLab572 {

	private static final String testLabId = "lab_572";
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
	public final void testLoadLab(){

		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();

		TestLabUtils.loadLab();

		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		ArrayList<String []> commands = new ArrayList<String []>();
		commands.add(new String []{"","ENTER"});
		commands.add(new String []{"cs","ENTER"});
		commands.add(new String []{"enable","ENTER"});
		commands.add(new String []{"cs","ENTER"});
		commands.add(new String []{"configure terminal","ENTER"});
		commands.add(new String []{"interface Gi0/0","ENTER"});
		commands.add(new String []{"ip address 10.0.1.1 255.255.255.0","ENTER"});
		commands.add(new String []{"no shutdown","ENTER"});
		commands.add(new String []{"interface Serial0/0/0","ENTER"});
		commands.add(new String []{"ip address 172.16.12.1 255.255.255.0","ENTER"});
		commands.add(new String []{"no shutdown","ENTER"});
		commands.add(new String []{"end","ENTER"});
		commands.add(new String []{"show ip interface brief","ENTER"});
		commands.add(new String []{"show ip route","ENTER"});
		TestLabUtils.executeCommands(commands,logs);
		commands.clear();
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands.add(new String []{"","ENTER"});
		commands.add(new String []{"cs","ENTER"});
		commands.add(new String []{"show ip interface brief","ENTER"});
		commands.add(new String []{"enable","ENTER"});
		commands.add(new String []{"cs","ENTER"});
		commands.add(new String []{"configure terminal","ENTER"});
		commands.add(new String []{"interface Gi0/0","ENTER"});
		commands.add(new String []{"ip address 10.0.2.2 255.255.255.0","ENTER"});
		commands.add(new String []{"no shutdown","ENTER"});
		commands.add(new String []{"interface Serial0/0/1","ENTER"});
		commands.add(new String []{"ip address 172.16.12.2 255.255.255.0","ENTER"});
		commands.add(new String []{"no shutdown","ENTER"});
		commands.add(new String []{"end","ENTER"});
		commands.add(new String []{"show ip interface brief","ENTER"});
		commands.add(new String []{"configure terminal","ENTER"});
		commands.add(new String []{"router eigrp 10","ENTER"});
		commands.add(new String []{"network 10.0.0.0","ENTER"});
		commands.add(new String []{"network 172.16.0.0","ENTER"});
		commands.add(new String []{"auto-summary","ENTER"});
		commands.add(new String []{"end ","ENTER"});
		commands.add(new String []{"show ip protocols","ENTER"});
		commands.add(new String []{"end","ENTER"});
		commands.add(new String []{"show ip interface brief","ENTER"});
		commands.add(new String []{"show ip route","ENTER"});
		// The same EIGRP block is entered a second time on device 1; router eigrp 10 re-enters the
		// existing process instead of creating a second one.
		commands.add(new String []{"configure terminal","ENTER"});
		commands.add(new String []{"router eigrp 10","ENTER"});
		commands.add(new String []{"network 10.0.0.0","ENTER"});
		commands.add(new String []{"network 172.16.0.0","ENTER"});
		commands.add(new String []{"auto-summary","ENTER"});
		commands.add(new String []{"end","ENTER"});
		commands.add(new String []{"show ip protocols","ENTER"});
		commands.add(new String []{"show ip route","ENTER"});
		commands.add(new String []{"configure terminal","ENTER"});
		commands.add(new String []{"router eigrp 10","ENTER"});
		commands.add(new String []{"no auto-summary","ENTER"});
		commands.add(new String []{"end","ENTER"});
		commands.add(new String []{"show ip route","ENTER"});
		TestLabUtils.executeCommands(commands,logs);
		commands.clear();
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands.add(new String []{"configure terminal","ENTER"});
		commands.add(new String []{"router eigrp 10","ENTER"});
		commands.add(new String []{"network 10.0.0.0","ENTER"});
		commands.add(new String []{"network 172.16.0.0","ENTER"});
		// Device 0 gets EIGRP only at this point, so every route table taken on device 1 earlier
		// in the run was taken before device 0 ran EIGRP.
		commands.add(new String []{"auto-summary","ENTER"});
		commands.add(new String []{"end","ENTER"});
		commands.add(new String []{"show ip protocols","ENTER"});
		commands.add(new String []{"show ip route","ENTER"});
		commands.add(new String []{"configure terminal","ENTER"});
		commands.add(new String []{"router eigrp 10","ENTER"});
		commands.add(new String []{"no auto-summary","ENTER"});
		commands.add(new String []{"end","ENTER"});
		TestLabUtils.executeCommands(commands,logs);
		commands.clear();
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands.add(new String []{"configure terminal","ENTER"});
		commands.add(new String []{"router eigrp 10","ENTER"});
		// Device 1 already turned auto-summary off in its earlier batch; here it is sent again
		// after device 0's change.
		commands.add(new String []{"no auto-summary","ENTER"});
		commands.add(new String []{"end","ENTER"});
		TestLabUtils.executeCommands(commands,logs);
		commands.clear();
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		// This final read of device 0's table comes after both routers have turned auto-summary
		// off, so it is the last state the log records.
		commands.add(new String []{"show ip route","ENTER"});
		TestLabUtils.executeCommands(commands,logs);

		TestLabVO.setLogs(logs.toString());

		TestLabUtils.createFile();

		TestLabUtils.compareCommandOutputs();

		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {

	}

}
