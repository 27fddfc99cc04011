/*
 * Runs a scripted EIGRP lab on three routers. Each router first shows its interfaces and connected
 * routes. EIGRP process 99 is then enabled on routers 0, 1 and 2 in turn, with delay values set on
 * gi0/0 of routers 1 and 2 to change path metrics, and routing tables and neighbor lists are shown
 * after each step. Ten-second sleeps between many batches give the simulation time before the next
 * output is read. All batches share one log buffer, which is stored, compared and graded at the
 * end.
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

public class TestLab527 {
	
	private static final String testLabId="lab_527";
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
	public final void testLoadLab() {
		SelectDeviceVO selectDev =new SelectDeviceVO();
		StringBuffer logs=new StringBuffer();
		TestLabUtils.loadLab();
		
		// The try is there because Thread.sleep throws InterruptedException. If a sleep is
		// interrupted, the stack trace is printed, and the remaining batches, the log storage and
		// the grading are all skipped without the test failing.
		try {
			selectDev.setDevID(0);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);
			ArrayList<String[]> commands = new ArrayList<String[]>();
			commands.add(new String[]{"","ENTER"});
			commands.add(new String[]{"cs","ENTER"});
			// Only show commands are sent in these first three batches, with no enable step.
			commands.add(new String[]{"show ip interface brief","ENTER"});
			commands.add(new String[]{"show interfaces","ENTER"});
			commands.add(new String[]{"show ip route connected","ENTER"});
			TestLabUtils.executeCommands(commands,logs);
			
			commands.clear();
			selectDev.setDevID(1);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);
			commands.add(new String[]{"","ENTER"});
			commands.add(new String[]{"cs","ENTER"});
			commands.add(new String[]{"show ip interface brief","ENTER"});
			commands.add(new String[]{"show interfaces","ENTER"});
			commands.add(new String[]{"show ip route connected","ENTER"});
			TestLabUtils.executeCommands(commands,logs);
			
			commands.clear();
			selectDev.setDevID(2);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);
			commands.add(new String[]{"","ENTER"});
			commands.add(new String[]{"cs","ENTER"});
			commands.add(new String[]{"show ip interface brief","ENTER"});
			commands.add(new String[]{"show interfaces","ENTER"});
			commands.add(new String[]{"show ip route connected","ENTER"});
			
			TestLabUtils.executeCommands(commands,logs);
			
			commands.clear();
			selectDev.setDevID(0);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);
			commands.add(new String[]{"enable","ENTER"});
			commands.add(new String[]{"cs","ENTER"});
			commands.add(new String[]{"configure terminal","ENTER"});
			// 99 is the autonomous system number. Routers 1 and 2 use the same number, which EIGRP
			// requires before two routers can become neighbors.
			commands.add(new String[]{"router eigrp 99","ENTER"});
			commands.add(new String[]{"network 192.168.1.0","ENTER"});
			commands.add(new String[]{"network 192.168.4.0","ENTER"});
			TestLabUtils.executeCommands(commands,logs);
			commands.clear();
			// The session stays in router configuration during this pause; the next batch starts
			// with end to leave it before the show commands.
			Thread.sleep(10000); 
			commands.add(new String[]{"end","ENTER"});
			commands.add(new String[]{"show ip route eigrp","ENTER"});
			commands.add(new String[]{"show ip eigrp interfaces","ENTER"});
			commands.add(new String[]{"show ip eigrp neighbors","ENTER"});
			
			TestLabUtils.executeCommands(commands,logs);
			commands.clear();

			// Pauses before moving on, so router 0 has time before router 1 joins the process.
			Thread.sleep(10000); 
			selectDev.setDevID(1);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);
			commands.add(new String[]{"enable","ENTER"});
			commands.add(new String[]{"cs","ENTER"});
			commands.add(new String[]{"configure terminal","ENTER"});
			commands.add(new String[]{"router eigrp 99","ENTER"});
			commands.add(new String[]{"network 192.168.3.0","ENTER"});
			commands.add(new String[]{"network 192.168.4.0","ENTER"});
			TestLabUtils.executeCommands(commands,logs);
			commands.clear();
			Thread.sleep(10000); 
			commands.add(new String[]{"int gi0/0","ENTER"});
			// Delay is given in tens of microseconds, so 3000 means 30,000 microseconds on gi0/0;
			// a larger delay raises the EIGRP metric of routes through this interface.
			commands.add(new String[]{"delay 3000","ENTER"});
			commands.add(new String[]{"end","ENTER"});
			commands.add(new String[]{"show ip route eigrp","ENTER"});
			commands.add(new String[]{"show ip eigrp interfaces","ENTER"});
			commands.add(new String[]{"show ip eigrp neighbors","ENTER"});
			TestLabUtils.executeCommands(commands,logs);
			commands.clear();
			Thread.sleep(10000); 
			selectDev.setDevID(0);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);
			// Router 0 is revisited with no login lines, reusing the session its earlier batch
			// left, to show how router 1's delay change looks from there.
			commands.add(new String[]{"show ip route eigrp","ENTER"});
			commands.add(new String[]{"show ip eigrp neighbors","ENTER"});
			TestLabUtils.executeCommands(commands,logs);
			commands.clear();
			
			selectDev.setDevID(1);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);
			// Starts straight at configure terminal with no enable, relying on router 1's session
			// still being privileged from its previous batch.
			commands.add(new String[]{"configure terminal","ENTER"});
			commands.add(new String[]{"router eigrp 99","ENTER"});
			commands.add(new String[]{"network 192.168.3.0","ENTER"});
			commands.add(new String[]{"int gi0/0","ENTER"});
			commands.add(new String[]{"delay 3000","ENTER"});
			commands.add(new String[]{"end","ENTER"});
			commands.add(new String[]{"show ip route eigrp","ENTER"});
			TestLabUtils.executeCommands(commands,logs);
			commands.clear();
			Thread.sleep(10000); 
			
			selectDev.setDevID(2);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);
			commands.add(new String[]{"enable","ENTER"});
			commands.add(new String[]{"cs","ENTER"});
			commands.add(new String[]{"configure terminal","ENTER"});
			commands.add(new String[]{"router eigrp 99","ENTER"});
			commands.add(new String[]{"network 192.168.2.0","ENTER"});
			commands.add(new String[]{"network 192.168.4.0","ENTER"});
			commands.add(new String[]{"int gi0/0","ENTER"});
			// A delay of 4000 means 40,000 microseconds on router 2's gi0/0, more than the 3000
			// set on router 1.
			commands.add(new String[]{"delay 4000","ENTER"});
			commands.add(new String[]{"end","ENTER"});
			commands.add(new String[]{"show ip route eigrp","ENTER"});
			commands.add(new String[]{"show ip eigrp interfaces","ENTER"});
			commands.add(new String[]{"show ip eigrp neighbors","ENTER"});
			
			TestLabUtils.executeCommands(commands, logs);
			commands.clear();
			Thread.sleep(10000); 
			
			selectDev.setDevID(0);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);
			// The final full routing tables of routers 0 and 1 are taken after the last pause,
			// once all three routers run the process.
			commands.add(new String[]{"show ip route","ENTER"});
			TestLabUtils.executeCommands(commands, logs);
			commands.clear();
			
			selectDev.setDevID(1);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);
			commands.add(new String[]{"show ip route","ENTER"});
			TestLabUtils.executeCommands(commands, logs);
			
			// The full log is stored before the file, comparison and grading calls, which take no
			// arguments.
			TestLabVO.setLogs(logs.toString());
			TestLabUtils.createFile();
			TestLabUtils.compareCommandOutputs();
			TestLabUtils.testGrading();	
		} catch (InterruptedException e) {
		
			e.printStackTrace();
		}
		
		
	}

	@After
	public void tearDown() throws Exception {
	}

}
