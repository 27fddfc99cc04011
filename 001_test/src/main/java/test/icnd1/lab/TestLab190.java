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
 * Tries telnet and ping from one router, then shows the access lists on another.
 **/
public class TestLab190
{
	private static final String testLabId = "lab_190";
	private static TopologyController controler;

	
	/**
	 * Initializes test.
	 * @throws java.lang.Exception
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception
	{
		//first step: set the labId
		TestLabVO.setLabId(testLabId);
		//second step: get the associated topologyId
		TestLabUtils.topologyId();
		//third step: get the TopologyController
		controler = TestLabUtils.getControler();
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception
	{}

	@Before
	public void setUp() throws Exception
	{}

	@Test
	public final void testLab() throws InterruptedException 
	{
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();

		TestLabUtils.loadLab();

		// Blocks the test thread for 10 000 ms between loadLab and selecting the first device;
		// this call is why the method declares InterruptedException.
		Thread.sleep(10000);

		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add( new String[] {"", "ENTER"});
		commands.add( new String[] {"cs","ENTER"});
		commands.add( new String[] {"enable","ENTER"});
		commands.add( new String[] {"cs","ENTER"});
		commands.add( new String[] {"telnet 192.168.18.33","ENTER"});
		commands.add( new String[] {"ping 192.168.18.34","ENTER"});

		TestLabUtils.executeCommands(commands, logs);

		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		// The same list is cleared and refilled rather than replaced.
		commands.clear();
		commands.add( new String[] {"", "ENTER"});
		commands.add( new String[] {"cs","ENTER"});
		commands.add( new String[] {"enable","ENTER"});
		commands.add( new String[] {"cs","ENTER"});
		// Shown after the telnet and ping attempts, so the log lists the access lists as they
		// stand at that point.
		commands.add( new String[] {"show access-lists","ENTER"});

		TestLabUtils.executeCommands(commands, logs);

		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading(); 
	}

	@After
	public void tearDown() throws Exception
	{}
}
