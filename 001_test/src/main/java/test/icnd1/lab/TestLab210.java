/*
 * Runs a graded session on the lab_210 topology that removes one VLAN from a trunk and checks the
 * effect with pings. PC 0 pings two addresses. Switch 2's MAC table is shown and its
 * GigabitEthernet 0/1 trunk is set to allow every VLAN except 3. PC 0 then repeats the same two
 * pings. Because the ping pair runs before and after the trunk change, the one log holds both
 * results, and it is stored and graded at the end.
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

public class TestLab210 {
	private static final String testLabId ="lab_210";
	private static TopologyController controler;
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The lab id is set before topologyId and getControler.
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		controler = TestLabUtils.getControler() ;
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	@Before
	public void setUp() throws Exception {
	}

	@SuppressWarnings("unused")
	@Test
	public final void testLab()
	{
		SelectDeviceVO selectDev = new SelectDeviceVO(); 
		StringBuffer logs = new StringBuffer();
		ArrayList<String[]> commands = null;
		// Loads the lab before the first device selection.
		TestLabUtils.loadLab();
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands = new  ArrayList<String[]>();
		// This batch has no leading bare ENTER; the pings are the first entries sent to PC 0.
		commands.add(new String[]{"ping 172.16.1.1","ENTER"});		
		commands.add(new String[]{"ping 172.16.1.2","ENTER"});		
		TestLabUtils.executeCommands(commands, logs);
		selectDev.setDevID(2);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		commands = new  ArrayList<String[]>();
		commands.add(new String[]{"","ENTER"});		
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		// The MAC table is captured before the trunk is changed.
		commands.add(new String[]{"show mac address-table","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"interface GigabitEthernet 0/1","ENTER"});
		// except 3 leaves every VLAN allowed on the trunk apart from VLAN 3, so traffic on VLAN 3
		// can no longer cross this link.
		commands.add(new String[]{"switchport trunk allowed vlan except 3","ENTER"});
		commands.add(new String[]{"end","ENTER"});
		// The trunk list after end shows the new allowed VLAN set.
		commands.add(new String[]{"show interfaces trunk","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands = new  ArrayList<String[]>();
		// The same two pings are repeated after the change so before and after results sit in one
		// log.
		commands.add(new String[]{"ping 172.16.1.1","ENTER"});		
		commands.add(new String[]{"ping 172.16.1.2","ENTER"});		
		TestLabUtils.executeCommands(commands, logs);
		// The log is stored once, after all three batches.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}
	@After
	public void tearDown() throws Exception {
	}
}
