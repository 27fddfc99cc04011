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
 * Applies an extended access list on a router and tries telnet and ping from another.
 **/
public class TestLab191
{
	private static final String testLabId = "lab_191";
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
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add( new String[] {"", "ENTER"});
		commands.add( new String[] {"cs","ENTER"});
		commands.add( new String[] {"enable", "ENTER"});
		commands.add( new String[] {"cs","ENTER"});
		commands.add( new String[] {"configure terminal","ENTER"});
		// Entries are checked in order: TCP to port 23, then port 80, is denied, and the final
		// permit ip any any passes everything else, which the implicit deny at the end of a list
		// would otherwise drop.
		commands.add( new String[] {"access-list 100 deny tcp any any eq 23","ENTER"});
		commands.add( new String[] {"access-list 100 deny tcp any any eq 80","ENTER"});
		commands.add( new String[] {"access-list 100 permit ip any any","ENTER"});
		commands.add( new String[] {"interface serial 0/0/0","ENTER"});
		// Binds list 100 to inbound traffic on serial 0/0/0; the batch ends here without leaving
		// configuration mode.
		commands.add( new String[] {"ip access-group 100 in","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		// Emptied so the second device receives only its own batch.
		commands.clear();

		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands.add( new String[] {"", "ENTER"});
		commands.add( new String[] {"cs","ENTER"});
		commands.add( new String[] {"enable","ENTER"});
		commands.add( new String[] {"cs","ENTER"});

		commands.add( new String[] {" telnet 192.168.1.17","ENTER"});
		// Ping is ICMP, not TCP, so it matches none of the deny entries, only the final permit.
		commands.add( new String[] {"ping 192.168.1.17","ENTER"});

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
