/*
 * Configures one access port on device 0 of type "s" for both a data VLAN and a voice VLAN, and
 * shows the VLAN state before and after. Setup stores the lab id in TestLabVO and fetches the
 * TopologyController; the single command batch writes into one buffer that is then stored for the
 * file, comparison and grading steps.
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
 * Configure a single access port that supports both a 
 * data and voice VLAN.
 **/
public class TestLab194
{
	private static final String testLabId = "lab_194";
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
	public final void testLab() 
	{
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();

		TestLabUtils.loadLab();

		selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add( new String[] {"", "ENTER"});
		commands.add( new String[] {"cs", "ENTER"});
		commands.add( new String[] {"enable", "ENTER"});
		commands.add( new String[] {"cs", "ENTER"});
		// Full VLAN listing before the change; the show vlan brief at the end records the state
		// after it.
		commands.add( new String[] {"show vlan","ENTER"});
		commands.add( new String[] {"configure terminal","ENTER"});
		commands.add( new String[] {"interface FastEthernet 0/1","ENTER"});
		// Data traffic on fa0/1 goes to VLAN 2 and voice traffic to VLAN 12; both settings sit on
		// the same interface.
		commands.add( new String[] {"switchport access vlan 2","ENTER"});
		commands.add( new String[] {"switchport voice vlan 12","ENTER"});
		commands.add( new String[] {"end","ENTER"});
		// Shows the switchport settings of the port just changed; fa0/1 is the short form of
		// FastEthernet 0/1.
		commands.add( new String[] {"show int fa0/1 switchport","ENTER"});
		commands.add( new String[] {"show vlan brief","ENTER"});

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
