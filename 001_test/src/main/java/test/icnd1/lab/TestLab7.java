/*
 * Lab test that adds a loopback on one router and enables OSPF and RIP there. It then checks from
 * a second router whether the loopback's route and address are reachable. Setup records the lab id
 * and caches the controller in a static field. The test loads the lab and runs each router's batch
 * in turn into a shared log. It then stores the log and calls file creation, output comparison and
 * grading.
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

public class TestLab7 {
	
	private static final String testLabId= "lab_7";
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
		
		//configure the loopback0 interface and routing on router 0
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		ArrayList<String []> commands = new ArrayList<String []>();
		commands.add(new String [] {"","ENTER"});
		commands.add(new String [] {"cs","ENTER"});
		commands.add(new String [] {"enable", "ENTER"});
		commands.add(new String [] {"cs", "ENTER"});
		commands.add(new String [] {"configure terminal", "ENTER"});
		commands.add(new String [] {"interface loopback 0", "ENTER"});
		commands.add(new String [] {"ip address 172.20.20.1 255.255.255.0", "ENTER"});
		commands.add(new String [] {"router ospf 10", "ENTER"});
		commands.add(new String [] {"network 172.20.0.0 0.0.255.255 area 0", "ENTER"});
		commands.add(new String [] {"router rip", "ENTER"});
		commands.add(new String [] {"network 172.20.0.0", "ENTER"});
		// Unlike every other entry, the second element here is not ENTER. The entry sits after
		// both routing protocols are set and before the route table is shown.
		commands.add(new String [] {"sleep", "40000"});
		commands.add(new String [] {"end", "ENTER"});
		commands.add(new String [] {"show ip route", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		
		//show ip route and ping the loopback from router 1
		selectDev.setDevID(1);
		// Only the id changes from the previous load; the type stays the same.
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String []>();
		commands.add(new String [] {"", "ENTER"});
		commands.add(new String [] {"cs", "ENTER"});
		// Sent without enable, unlike the first router's batch.
		commands.add(new String [] {"show ip route", "ENTER"});
		commands.add(new String [] {"ping 172.20.20.1", "ENTER"});
		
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
