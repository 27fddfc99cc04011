/*
 * Runs lab_612, which moves OSPF network statements between areas on three devices. Setup fixes
 * the lab id and gets the controller. The test then selects devices 0, 1 and 3 in turn and sends
 * batches whose output builds up in one log. After that the log goes to TestLabVO and the file,
 * comparison and grading steps run.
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

public class TestLab612 {

	private static final String testLabId="lab_612";
	/**
	 * Assigned once in the static setup and used by the test to switch devices.
	 */
	private static TopologyController controler;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		controler=TestLabUtils.getControler();
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	@Before
	public void setUp() throws Exception {
	}

	@Test
	public final void testLoadLab() {		
		SelectDeviceVO selectDev=new SelectDeviceVO();
		StringBuffer logs=new StringBuffer();
		TestLabUtils.loadLab();
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		ArrayList<String[]> commands=new ArrayList<String[]>();
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		// The trailing space is part of the text that gets sent, so the command goes out exactly
		// as written here.
		commands.add(new String[]{"show ip ospf ","ENTER"});
		
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"router ospf 10","ENTER"});
		commands.add(new String[]{"no network 172.16.3.0 0.0.0.255 area 0","ENTER"});
		commands.add(new String[]{"network 172.16.3.0 0.0.0.255 area 10","ENTER"});
		// This batch ends in router configuration mode with no end, and the next batch selects a
		// different device.
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});	
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});	
		commands.add(new String[]{"show ip ospf ","ENTER"});
		
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"router ospf 10","ENTER"});
		commands.add(new String[]{"no network 172.16.1.0 0.0.0.255 area 10","ENTER"});
		commands.add(new String[]{"network 172.16.1.0 0.0.0.255 area 0","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		selectDev.setDevID(3);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands.add(new String[]{"","ENTER"});	
		commands.add(new String[]{"cs","ENTER"});	
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"show ip ospf ","ENTER"});
		
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"router ospf 10","ENTER"});
		commands.add(new String[]{"no network 10.0.0.0 0.0.0.255 area 10","ENTER"});
		commands.add(new String[]{"network 10.0.0.0 0.255.255.255 area 10","ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		// The log is stored only after the last batch, so the grading steps see every device's
		// output.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();

	}

	@After
	public void tearDown() throws Exception {
		
	}

}
