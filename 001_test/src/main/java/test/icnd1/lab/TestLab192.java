/*
 * Checks VLAN membership: device 0 of type "p" pings two addresses, device 0 of type "s" moves two
 * ports into VLAN 3 with show vlan brief before and after, and device 1 of type "p" pings the same
 * two addresses. Setup stores the lab id and fetches the controller; all output gathers in one
 * buffer for the closing steps.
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
 * Moves switch access ports into VLAN 3 and pings from the PCs.
 **/
public class TestLab192
{
	private static final String testLabId = "lab_192";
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
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		ArrayList<String[]> commands = new ArrayList<String[]>();
		// Unlike the switch batch, these pings are sent without a leading empty line.
		commands.add(new String[] {"ping 192.168.1.101", "ENTER"});
		commands.add(new String[] {"ping 192.168.1.102", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		// The id stays 0; only the type changes from "p" to "s".
		selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();

		commands.add( new String[] {"", "ENTER"});
		commands.add( new String[] {"cs", "ENTER"});
		commands.add( new String[] {"en", "ENTER"});
		commands.add( new String[] {"cs", "ENTER"});
		commands.add( new String[] {"show vlan brief","ENTER"});
		commands.add( new String[] {"configure terminal","ENTER"});
		// fa0/1-2 covers fa0/1 and fa0/2, so one command moves both ports to VLAN 3.
		commands.add( new String[] {"interface range fa0/1-2","ENTER"});
		commands.add( new String[] {"switchport access vlan 3","ENTER"});
		commands.add( new String[] {"end","ENTER"});
		commands.add( new String[] {"show vlan brief","ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		// Same two targets as the first batch, now sent from device 1 after the VLAN change.
		commands.add( new String[] {"ping 192.168.1.101","ENTER"});
		commands.add( new String[] {"ping 192.168.1.102","ENTER"});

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
