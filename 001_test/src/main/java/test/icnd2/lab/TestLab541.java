/*
 * Runs one scripted session against a simulated lab and grades it. setUpBeforeClass records the
 * lab id and fetches the TopologyController before the test runs, which JUnit guarantees for
 * @BeforeClass. The test loads the lab, opens router 3 for one batch of commands, then router 0
 * for a second batch. Both batches write into one StringBuffer, which is stored in TestLabVO
 * before the log file is created, graded and compared.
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

public class TestLab541 {
	
	/**
	 * Stored in TestLabVO first, before topologyId and getControler run in that order.
	 */
	private static final String testLabId = "lab_541";
	
	/**
	 * Set once in setUpBeforeClass and shared by every test in the class; the test uses it to
	 * switch the terminal between devices.
	 */
	private static TopologyController controler;
		
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception{	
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

		SelectDeviceVO selectDev=new SelectDeviceVO();
	
		// The same buffer goes to both executeCommands calls, so the log holds device 3's batch
		// followed by device 0's.
		StringBuffer logs=new StringBuffer();

		//load lab
		TestLabUtils.loadLab();
		//load terminal for router device 3
		selectDev.setDevID(3);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		//execute commands
		ArrayList<String[]> commands=new ArrayList<>();
		// Each entry pairs the text to type with the key sent after it, so an empty string with
		// ENTER is a bare Enter.
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"show ip interface brief","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"interface Gi0/0","ENTER"});
		commands.add(new String[]{"ip address 192.168.102.4 255.255.255.0","ENTER"});
		commands.add(new String[]{"router eigrp 10","ENTER"});
		commands.add(new String[]{"network 192.168.4.0","ENTER"});
		commands.add(new String[]{"network 192.168.102.0","ENTER"});
		commands.add(new String[]{"end","ENTER"});
		commands.add(new String[]{"show ip eigrp neighbors","ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		
		// The list is emptied and reused, so the second call sends only device 0's commands.
		commands.clear();
		//load terminal for router device 0
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"show interfaces Gi0/0","ENTER"});
		commands.add(new String[]{"show ip eigrp neighbors","ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);

		//set logs
		TestLabVO.setLogs(logs.toString());
	
		//create actual log file
		TestLabUtils.createFile();
		
		//test grading of the lab
		TestLabUtils.testGrading();
		
		// Grading runs before the output comparison here, the reverse of the order used in the
		// other lab tests.
		TestLabUtils.compareCommandOutputs();
	

	}

	@After
	public void tearDown() throws Exception {
	}

}
