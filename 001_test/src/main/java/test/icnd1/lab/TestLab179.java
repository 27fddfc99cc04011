/*
 * Runs one scripted lab as a JUnit test: the class setup stores the lab id in TestLabVO, resolves
 * its topology and fetches the TopologyController, and the test loads the lab, switches between
 * two devices and types a batch of commands into each. All output gathers in one buffer, which is
 * stored in TestLabVO before the closing grading and comparison steps.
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

/**
 * Adds static host names on a router and pings them by name.
 **/
public class TestLab179
{
	private static final String testLabId = "lab_179";
	/**
	 * Set once in setUpBeforeClass and reused by the test to switch the active device.
	 */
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
		// Passed to every executeCommands call below, so one log keeps the output of both devices
		// in the order the commands were typed.
		StringBuffer logs = new StringBuffer();

		TestLabUtils.loadLab();

		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		ArrayList<String[]> commands = new ArrayList<String[]>();
		// Each entry pairs the text to type with the key that ends it; this first one sends an
		// empty line.
		commands.add( new String[] {"", "ENTER"});
        commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[]	{"show ip interface brief", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		// The same SelectDeviceVO is reused, so both id and type are set again before loadDevice.
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();

		commands.add( new String[] {"", "ENTER"});
        commands.add(new String[] {"cs", "ENTER"});
        commands.add(new String[] {"enable", "ENTER"});
        commands.add(new String[] {"cs", "ENTER"});
        commands.add( new String[] {"configure terminal", "ENTER"});
        commands.add( new String[] {"ip host R2-WAN 10.22.2.2", "ENTER"});
        commands.add( new String[] {"ip host R2-LAN 10.23.2.2", "ENTER"});
        commands.add( new String[] {"end", "ENTER"});
        commands.add( new String[] {"show hosts", "ENTER"});
        commands.add( new String[] {"ping R2-WAN", "ENTER"});
        commands.add( new String[] {"ping R2-LAN", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		// Holds the combined output of both batches.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.testGrading(); 
		TestLabUtils.compareCommandOutputs();
	}

	@After
	public void tearDown() throws Exception
	{}
}
