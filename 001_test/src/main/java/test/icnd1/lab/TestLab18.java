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
 * Adds a default static route on a router and pings from a PC.
 **/
public class TestLab18
{
	private static final String testLabId = "lab_18";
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
	public final void testLoadLab() 
	{
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();

		TestLabUtils.loadLab();

		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add( new String[] {"", "ENTER"});
		// Baseline ping, sent before the route exists, so the log holds a result from both before
		// and after the change.
		commands.add(new String[] {"ping 192.168.101.101", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();

		commands.add( new String[] {"", "ENTER"});
        commands.add(new String[] {"cs", "ENTER"});
        // Shows the routing table before the change; the second show ip route, after end, records
        // it again with the new route.
        commands.add(new String[] {"show ip route", "ENTER"});
        commands.add(new String[] {"enable", "ENTER"});
        commands.add(new String[] {"cs", "ENTER"});
        commands.add( new String[] {"configure terminal", "ENTER"});
        commands.add( new String[] {"ip route 0.0.0.0 0.0.0.0 serial 0/0/1", "ENTER"});
        commands.add( new String[] {"end", "ENTER"});
        commands.add( new String[] {"show ip route", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		commands.add( new String[] {"", "ENTER"});
		// Same target as the baseline ping at the start.
		commands.add(new String[] {"ping 192.168.101.101", "ENTER"});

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
