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

public class TestLab171 {
	
	private final static String testLabId = "lab_171";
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

		//模拟界面选中设备
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();
		TestLabUtils.loadLab();
		
		
		selectDev.setDevID(0);
		selectDev.setDevType("r");

		controler.loadDevice(selectDev);
		
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "show ip route", "ENTER" });
		
		commands.add(new String[] { "enable", "ENTER" });	
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface serial0/0/0", "ENTER" });
		// This batch ends without end, so R1 is left in interface configuration mode.
		commands.add(new String[] { "ipv6 address 2008:0:0:30::1/64", "ENTER" });
		
		TestLabUtils.executeCommands(commands, logs);
		
		
		selectDev.setDevID(1);
		selectDev.setDevType("r");

		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });	
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "show ip route", "ENTER" });
		
		commands.add(new String[] { "enable", "ENTER" });	
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface serial0/0/1", "ENTER" });
		commands.add(new String[] { "ipv6 address 2008:0:0:30::2/64", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		// Uses the ping ipv6 form, and its target is R1's address set in the first batch.
		commands.add(new String[] { "ping ipv6 2008:0:0:30::1", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);
		

		selectDev.setDevID(0);
		selectDev.setDevType("r");

		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		// R1 is still in interface configuration from its first batch, so end is sent first to
		// reach the privileged prompt for show.
		commands.add(new String[] { "end", "ENTER" });	
		commands.add(new String[] { "show ipv6 route", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);
		
		//写入实验ID logs

		TestLabVO.setLogs(logs.toString());
		
		// The log is complete only after setLogs, so these steps follow it.
		TestLabUtils.createFile();
		TestLabUtils.testGrading();
		TestLabUtils.compareCommandOutputs();

	}

	@After
	public void tearDown() throws Exception {
	}

}
