/*
 * Checks one lab by driving a single router. The static setup stores the lab id and obtains the
 * controller. The test then loads the lab, selects router 0 and sends one batch: it shows the
 * route and the OSPFv3 interface state, sets a new cost on one serial interface, and shows the
 * same state again. All output goes to one StringBuffer, which is stored in TestLabVO before the
 * file, comparison and grading helpers run.
 */
package test.icnd2.lab;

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

public class TestLab604 {

	private static final String testLabId = "lab_604";
	
	private static TopologyController controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId(testLabId);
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
	public final void testLoadLab() {
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();
		TestLabUtils.loadLab();
		
		
		//******************************** R1 ********************************
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		// Each entry pairs the text to type with a key name.
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		// The route and interface show commands appear both before and after the cost change, so
		// the log holds both views for comparison.
		commands.add(new String[] {"show ipv6 route 2001:0DB8:2::1", "ENTER"});
		commands.add(new String[] {"show ipv6 ospf interface serial 0/0/0", "ENTER"});
		commands.add(new String[] {"enable", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"configure terminal", "ENTER"});
		commands.add(new String[] {"interface serial 0/0/0", "ENTER"});
		// Sets cost 14 on serial 0/0/0. It only works inside the configuration mode that configure
		// terminal and the interface entry opened.
		commands.add(new String[] {"ipv6 ospf cost 14", "ENTER"});
		commands.add(new String[] {"end", "ENTER"});
		commands.add(new String[] {"show ipv6 ospf interface serial 0/0/0 ", "ENTER"});
		commands.add(new String[] {"show ipv6 route 2001:0DB8:2::1", "ENTER"});
	
		TestLabUtils.executeCommands(commands, logs);
		
		//************************** Parse results ***************************
		TestLabVO.setLogs(logs.toString());
		
		// These helpers take no arguments and read what TestLabVO holds, so setLogs must come
		// first.
		TestLabUtils.createFile();
		
		TestLabUtils.compareCommandOutputs();
		
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
