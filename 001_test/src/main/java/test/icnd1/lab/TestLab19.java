/*
 * Sets speed and duplex on device 0 of type "s" in two passes and shows the result: first one
 * interface, then a range of two, with show commands after each pass. Class setup records the lab
 * id in TestLabVO and fetches the TopologyController; the single command batch writes into one
 * buffer that is then stored for the file, comparison and grading steps.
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
 * Sets speed and duplex on switch interfaces.
 **/
public class TestLab19
{
	private static final String testLabId = "lab_19";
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
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		ArrayList<String[]> commands = new ArrayList<String[]>();
		// Only one device is used, so every command goes out in a single batch after the one
		// loadDevice call.
		commands.add( new String[] {"", "ENTER"});
        commands.add(new String[] {"cs", "ENTER"});
        commands.add(new String[] {"enable", "ENTER"});
        commands.add(new String[] {"cs", "ENTER"});
        commands.add( new String[] {"configure terminal", "ENTER"});
        commands.add(new String[] {"interface fastEthernet 0/1", "ENTER"});
        commands.add( new String[] {"speed 100", "ENTER"});
        commands.add( new String[] {"duplex full", "ENTER"});
        commands.add( new String[] {"end", "ENTER"});
		commands.add(new String[]	{"show interfaces fa0/1", "ENTER"});
		// The end above left configuration mode, so configuration mode is entered again before the
		// range.
		commands.add( new String[] {"configure terminal", "ENTER"});
		// Covers fa0/2 and fa0/3, so speed 10 and duplex full apply to both ports at once.
		commands.add(new String[]	{"interface range fa0/2 - 3", "ENTER"});
		commands.add( new String[] {"speed 10", "ENTER"});
        commands.add( new String[] {"duplex full", "ENTER"});
        commands.add( new String[] {"end", "ENTER"});
        // Both show commands run after every change, so their output covers all three ports.
        commands.add( new String[] {"show running-config", "ENTER"});
        commands.add( new String[] {"show interfaces status", "ENTER"});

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
