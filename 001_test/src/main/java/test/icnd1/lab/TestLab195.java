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
 * Configures 802.1Q subinterfaces on a router and pings from a PC before and after.
 **/
public class TestLab195
{
	private static final String testLabId = "lab_195";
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
		// Baseline ping, sent before the subinterfaces exist.
		commands.add( new String[] {"ping 192.168.2.100", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add( new String[] {"", "ENTER"});
		commands.add( new String[] {"cs", "ENTER"});
		commands.add( new String[] {"enable", "ENTER"});
		commands.add( new String[] {"cs", "ENTER"});
		commands.add( new String[] {"configure terminal","ENTER"});
		commands.add( new String[] {"interface GigabitEthernet 0/0.1", "ENTER"});
		commands.add( new String[] {"encapsulation dot1q 20", "ENTER"});
		commands.add( new String[] {"ip address 192.168.1.1 255.255.255.0", "ENTER"});
		commands.add( new String[] {"interface GigabitEthernet 0/0.2", "ENTER"});
		commands.add( new String[] {"encapsulation dot1q 1 native", "ENTER"});
		commands.add( new String[] {"ip address 192.168.2.1 255.255.255.0", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] {"ping 192.168.2.100", "ENTER"});
		// tracert follows the ping to the same address, so the log shows both reachability and the
		// path taken.
		commands.add(new String[] {"tracert 192.168.2.100", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);

		// Stored after the last batch, so TestLabVO gets the output from before and after the
		// subinterfaces were added.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading(); 
	}

	@After
	public void tearDown() throws Exception
	{}
}
