/*
 * Loads one simulated lab, selects device 1 with type code r, and records an IPv6 route and OSPF
 * interface check before and after an explicit IPv6 OSPF cost of 128 is set on s0/0/0. The single
 * batch's output goes into a StringBuffer, which TestLabVO receives before the file, comparison
 * and grading utilities run.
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

public class TestLab638 {

	private static	final	String		testLabId	=	"lab_638";
	
	private static	TopologyController controler = null;	
	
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
		
		SelectDeviceVO 	selectDev 	= new SelectDeviceVO();
		StringBuffer	logs		= new StringBuffer();
		
		TestLabUtils.loadLab();
		
		/*Load Router*/
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		ArrayList<String[]> commands = new ArrayList<>();
		
		commands.add(new	String[]{"",	"ENTER"});
		commands.add(new	String[]{"cs",	"ENTER"});
		
		commands.add(new	String	[]{	"enable",		"ENTER"});
		commands.add(new	String	[]{	"cs",		"ENTER"});
		// The same route lookup and interface query are repeated after the cost change, so the log
		// holds both readings side by side.
		commands.add(new	String	[]{	"show ipv6 route 2001:0DB8:6574:2::",		"ENTER"});
		commands.add(new	String	[]{	"show ipv6 ospf interface S0/0/0",		"ENTER"});
		commands.add(new	String	[]{	"configure terminal",		"ENTER"});
		commands.add(new	String	[]{	"interface s0/0/0",		"ENTER"});
		// A cost set directly with ipv6 ospf cost replaces the value OSPF would otherwise derive
		// from the interface bandwidth.
		commands.add(new	String	[]{	"ipv6 ospf cost 128",		"ENTER"});
		commands.add(new	String	[]{	"end",		"ENTER"});
		commands.add(new	String	[]{	"show ipv6 ospf interface s0/0/0 ",		"ENTER"});
		commands.add(new	String	[]{	"show ipv6 route 2001:0DB8:6574:2::",		"ENTER"});
		
		
		TestLabUtils.executeCommands(commands, logs);		
		
		commands.clear();
		
	
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
