/*
 * Runs a scripted lab_534 session that bundles two ports into channel group 1 on two switch-type
 * devices and records spanning-tree output before and after. Class setup stores the lab id and
 * fetches the shared controller, as in the other lab tests. In the test, device 1 first shows
 * spanning-tree for VLAN 1 as a baseline. Devices 2 and then 1 are given the bundle configuration,
 * and device 2 ends with a full spanning-tree display. All output goes into one buffer, which is
 * then saved, compared and graded.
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

public class TestLab534
{
	
	/**
	 * Lab id handed to TestLabVO before the helper calls in setUpBeforeClass.
	 */
	private final static String testLabId = "lab_534";
	private static TopologyController controler = null;
	
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception
	{
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		controler = TestLabUtils.getControler();
	}
	
	@AfterClass
	public static void tearDownAfterClass() throws Exception
	{
	}
	
	@Before
	public void setUp() throws Exception
	{
	}
	
	@Test
	public final void testLoadLab()
	{
		SelectDeviceVO selectDev = new SelectDeviceVO();
		// A single buffer collects output across all four device batches, in the order they run.
		StringBuffer logs = new StringBuffer();
		TestLabUtils.loadLab();
		
		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		// Baseline spanning-tree view for VLAN 1, taken before either switch has a channel group.
		commands.add(new String[] { "show spanning-tree vlan 1", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(2);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });	
		commands.add(new String[] { "configure terminal", "ENTER" });
		// The ports are shut down before channel-group and brought back up after, so they join the
		// bundle while down; desirable mode actively negotiates the bundle with the far side.
		commands.add(new String[] { "interface range fastethernet0/1-2", "ENTER" });
		commands.add(new String[] { "shutdown", "ENTER" });
		commands.add(new String[] { "channel-group 1 mode desirable", "ENTER" });
		commands.add(new String[] { "no shutdown", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "configure terminal", "ENTER" });
		// Same port range in short form, with the same group number and mode as device 2, so both
		// ends of the link match.
		commands.add(new String[] { "interface range fa0/1-2", "ENTER" });	
		commands.add(new String[] { "shutdown", "ENTER" });	
		commands.add(new String[] { "channel-group 1 mode desirable", "ENTER" });	
		commands.add(new String[] { "no shutdown", "ENTER" });	
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(2);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		// Final spanning-tree view, taken on device 2 once both ends carry the channel-group
		// configuration.
		commands.add(new String[] { "show spanning-tree", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		
		// The log is stored only after the last batch so the file, comparison and grading steps
		// see the whole session.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}
	
	@After
	public void tearDown() throws Exception
	{
		
	}
	
}
