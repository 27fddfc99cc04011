/*
 * Read-only lab check that changes no configuration. After loading the lab it captures interface
 * and VLAN listings from a switch and interface listings from a router. Both batches append to one
 * log buffer, which is then stored, written to a file, graded and compared.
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

public class TestLab71 {
	
	private static final String testLabId = "lab_71";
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
		// Collects both devices' output so the helpers at the end receive a single combined log.
		StringBuffer logs = new StringBuffer();
		
		TestLabUtils.loadLab();
		
		//show interfaces and vlans on the switch
		selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		ArrayList<String[]> commands = new ArrayList<String []>();
		
		commands.add(new String [] {"","ENTER"});
		commands.add(new String [] {"cs","ENTER"});
		commands.add(new String [] {"enable", "ENTER"});
		commands.add(new String [] {"cs", "ENTER"});
		commands.add(new String [] {"show interfaces", "ENTER"});
		// show vlan is sent only to the switch; the router batch asks for interfaces alone.
		commands.add(new String [] {"show vlan", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		
		//show interfaces on the router 
		selectDev.setDevID(0);
		// Id 0 again, now with type "r". The selection object is reused and only the type changes,
		// so the same id reaches a different device.
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		
		// A new list replaces the switch batch so its show vlan command is not sent to the router.
		commands = new ArrayList<String[]>();
		commands.add(new String [] {"","ENTER"});
		commands.add(new String [] {"cs","ENTER"});
		commands.add(new String [] {"enable", "ENTER"});
		commands.add(new String [] {"cs", "ENTER"});
		commands.add(new String [] {"show interfaces", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		
		// Storing the log comes first; grading runs before comparison in this test.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.testGrading();
		TestLabUtils.compareCommandOutputs();
	}

	@After
	public void tearDown() throws Exception {
	}
}
