/*
 * Loads one simulated lab, selects device 1 with type code r, and records how an IPv6 route and
 * the OSPF interface data respond to setting the bandwidth on s0/0/0 to 512. The single command
 * batch is sent through TestLabUtils with a StringBuffer for its output. TestLabVO receives that
 * text before the file, comparison and grading utilities run.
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

public class TestLab639 {

	private static	final	String		testLabId	=	"lab_639";
	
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
		
        commands.add(new	String	[]{	"show ipv6 route 2001:0DB8:1928:0202::",		"ENTER"});
        // Interface details and OSPF interface data are read first, so the bandwidth and cost from
        // before the change appear in the log.
        commands.add(new	String	[]{	"show interfaces s0/0/0",		"ENTER"});    
        commands.add(new	String	[]{	"show ipv6 ospf interface s0/0/0",		"ENTER"});
        
        commands.add(new	String	[]{	"conf t",		"ENTER"});    
        commands.add(new	String	[]{	"interface s0/0/0",		"ENTER"});    
        // Bandwidth is given in kilobits; under the standard OSPF formula with a 100000 kbps
        // reference, 512 gives 100000 / 512 = 195 after truncation.
        commands.add(new	String	[]{	"bandwidth 512",		"ENTER"});    
        commands.add(new	String	[]{	"end",		"ENTER"});    

        // The route to 2001:0DB8:1928:0202:: is looked up again after end, so any cost or path
        // change appears next to the earlier lookup.
        commands.add(new	String	[]{	"show ipv6 ospf interface s0/0/0 ",		"ENTER"});    
        commands.add(new	String	[]{	"show ipv6 route 2001:0DB8:1928:0202::",		"ENTER"});    

		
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
