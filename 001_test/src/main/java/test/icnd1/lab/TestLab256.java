/*
 * Checks NTP for lab_256 across two devices of type "r", with device 1 as the time source and
 * device 0 as the observer. testLab shows device 0's clock and NTP status, then switches to device
 * 1 to make it "ntp master 3" and set its clock. It then returns to device 0 to show NTP status
 * and clock again. One SelectDeviceVO is reused for every load and one logs buffer is passed to
 * every batch, so the stored logs carry all three batches in run order before the file, comparison
 * and grading steps.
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

public class TestLab256 {

	private static final String testLabId="lab_256";
	private static TopologyController controler;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		controler =TestLabUtils.getControler();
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
		StringBuffer logs= new StringBuffer();
		TestLabUtils.loadLab();

		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		ArrayList<String[]> commands = new ArrayList<String[]>();
		
		commands.add(new String[] {"","ENTER"});
		commands.add(new String[] {"cs","ENTER"});
		commands.add(new String[] {"enable","ENTER"});
		commands.add(new String[] {"cs","ENTER"});
		commands.add(new String[] {"show clock","ENTER"});
		commands.add(new String[] {"show ntp status","ENTER"});
		TestLabUtils.executeCommands(commands,logs);
		
		// The same SelectDeviceVO is reused, so both fields are set again before each load.
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		// A new list replaces the old one, so the earlier batch's entries are not part of this
		// one.
		commands = new ArrayList<String[]>();
		
		commands.add(new String[] {"","ENTER"});
		commands.add(new String[] {"cs","ENTER"});
		commands.add(new String[] {"enable","ENTER"});
		commands.add(new String[] {"cs","ENTER"});
		commands.add(new String[] {"configure terminal","ENTER"});
		// The stratum value 3 is given while in configure terminal, before "end" returns to exec
		// mode.
		commands.add(new String[] {"ntp master 3","ENTER"});
		commands.add(new String[] {"end","ENTER"});
		// Issued after "end", in the exec mode that "enable" entered, rather than inside
		// configuration mode.
		commands.add(new String[] {"clock set 12:00:00 Jan 1 2014","ENTER"});
		
		TestLabUtils.executeCommands(commands,logs);
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		// The second visit to device 0 sends no empty line, "cs" or "enable" first, only the two
		// show commands.
		commands = new ArrayList<String[]>();
		commands.add(new String[] {"show ntp status","ENTER"});
		commands.add(new String[] {"show clock","ENTER"});
		TestLabUtils.executeCommands(commands,logs);
		
		// Logs are stored only after all three batches, so they hold device 0's output from before
		// and after device 1 is configured.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();    
		TestLabUtils.testGrading();
	}
	
	@After
	public void tearDown() throws Exception {
	}

}
