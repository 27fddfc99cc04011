/*
 * Sets IPv6 addresses on two interfaces of one router and checks the result. Class setup stores
 * the lab id on TestLabVO, then gets the controller from TestLabUtils into a static field. The
 * test loads the lab, selects router 0 and sends one ordered list of console lines. It then stores
 * the collected log on TestLabVO before the file, comparison and grading calls, which take no
 * arguments.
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

public class TestLab220 {

	private final static String testLabId = "lab_220";
	
	private static TopologyController controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// This must come before the two TestLabUtils calls below so that the lab id is already
		// stored when they run.
		TestLabVO.setLabId(testLabId);
		
		//initialize controller for test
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
	public final void testLab() {
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();
	
		TestLabUtils.loadLab();
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		ArrayList < String[] > commands = new ArrayList<String[]>();
		commands.add(new String[] {"","ENTER"});
		commands.add(new String[] {"cs","ENTER"});
		// In IOS, enable and then configure terminal must come first, because the interface and
		// ipv6 address lines are accepted only in configuration mode.
		commands.add(new String[] {"enable","ENTER"});		
		commands.add(new String[] {"cs","ENTER"});
		commands.add(new String[] {"configure terminal","ENTER"});
		commands.add(new String[] {"interface GigabitEthernet 0/0","ENTER"});
		// A /88 prefix is the first five 16-bit groups (80 bits) plus the top 8 bits of the sixth
		// group.
		commands.add(new String[] {"ipv6 address 2001:0DB8:9265:AFBE:8254:9253:FEDC:3674/88","ENTER"});
		// IOS lets you move straight from one interface to another while in interface mode, so no
		// exit is needed between the two address lines.
		commands.add(new String[] {"interface serial 0/0/0","ENTER"});
		commands.add(new String[] {"ipv6 address 2001:0DB8:8247:1234:1357:9246:FEDC:4573/88","ENTER"});
		commands.add(new String[] {"end","ENTER"});
		// end leaves configuration mode, so the route display runs from privileged mode.
		commands.add(new String[] {"show ipv6 route","ENTER"});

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
