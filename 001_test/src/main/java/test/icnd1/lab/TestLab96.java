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

/**
 * Scripted run of lab_96: view the routing protocols, start RIP debugging and bring up
 * serial0/0/0.
 */
public class TestLab96 {

	private static final String testLabId = "lab_96";
    private static TopologyController controler= null;
    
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
    public final void testLoadLab() throws InterruptedException {
	SelectDeviceVO selectDev = new SelectDeviceVO();
	StringBuffer logs=new StringBuffer();

	TestLabUtils.loadLab();

	//Debug RIP and bring up the serial interface
	selectDev.setDevID(0);
	selectDev.setDevType("r");
	controler.loadDevice(selectDev);

	// view routing protocols
	ArrayList<String[]> commands = new ArrayList<String[]>();
	commands.add(new String[]{"","ENTER"});
	commands.add(new String[]{"cs","ENTER"});
	commands.add(new String[]{"show ip protocols","ENTER"});
	commands.add(new String[]{"enable","ENTER"});
	commands.add(new String[]{"cs","ENTER"});
	// RIP debugging starts before the interface comes up, so updates after no shutdown can reach
	// the log.
	commands.add(new String[]{"debug ip rip","ENTER"});
	commands.add(new String[]{"configure terminal","ENTER"});
	// The command string starts with a space, and this test sends it as written.
	commands.add(new String[]{" interface serial0/0/0","ENTER"});
	commands.add(new String[]{"no shutdown","ENTER"});
	

	TestLabUtils.executeCommands(commands,logs);

	// 400000 ms is 400 s, about 6 min 40 s, and the whole pause happens after the commands are sent
	// because executeCommands comes before it.
	try { 
	    Thread.sleep(400000);
	} catch (InterruptedException e) {
	    // An interrupt prints the trace and stops the test.
	    e.printStackTrace();
	    throw e;
	}

	// A bare Enter after the pause puts the RIP updates shown meanwhile into the log.
	commands = new ArrayList<String[]>();
	commands.add(new String[]{"","ENTER"});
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
