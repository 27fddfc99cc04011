/*
 * Pings three addresses from device 2 of type "p", moves GigabitEthernet 0/1 on device 0 of type
 * "s" into VLAN 4, then repeats the same three pings from device 2. Setup stores the lab id in
 * TestLabVO and fetches the TopologyController; a single buffer keeps the output of all three
 * batches in order for the file, comparison and grading steps at the end.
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
 * Moves a switch port into VLAN 4 and pings from a PC before and after.
 **/
public class TestLab193
{
	private static final String testLabId = "lab_193";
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

		selectDev.setDevID(2);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add( new String[] {"", "ENTER"});
		commands.add(new String[] {"ping 192.168.1.100", "ENTER"});
		commands.add(new String[] {"ping 192.168.1.101", "ENTER"});
		commands.add(new String[] {"ping 192.168.1.1", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);



		selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add( new String[] {"", "ENTER"});
		commands.add( new String[] {"cs", "ENTER"});
		commands.add( new String[] {"enable", "ENTER"});
		commands.add( new String[] {"cs", "ENTER"});
		commands.add( new String[] {"show vlan brief","ENTER"});		
		// Also records the trunk state before the change, alongside the VLAN table.
		commands.add( new String[] {"show interfaces trunk","ENTER"});
		commands.add( new String[] {"configure terminal","ENTER"});
		commands.add( new String[] {"interface GigabitEthernet 0/1","ENTER"});
		// Makes the interface an access port in VLAN 4; the show vlan brief after end records the
		// new membership.
		commands.add( new String[] {"switchport access vlan 4","ENTER"});
		commands.add( new String[] {"end","ENTER"});
		commands.add( new String[] {"show vlan brief","ENTER"});

		TestLabUtils.executeCommands(commands, logs);

		selectDev.setDevID(2);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add( new String[] {"", "ENTER"});
		// Same three targets in the same order as the baseline, so each result lines up with its
		// earlier one in the log.
		commands.add( new String[]  {"ping 192.168.1.100", "ENTER"});
		commands.add( new String[]  {"ping 192.168.1.101", "ENTER"});
		commands.add( new String[]  {"ping 192.168.1.1", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);

		// Stored only after the third batch, so TestLabVO receives the output of all three.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading(); 
	}

	@After
	public void tearDown() throws Exception
	{}
}
