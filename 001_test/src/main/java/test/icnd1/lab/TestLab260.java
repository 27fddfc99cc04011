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

public class TestLab260 {

	private static final String testLabId="lab_260";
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
		
		selectDev.setDevID(1);
		selectDev.setDevType("s");
		// The device of type "s" is configured first, so the trunk port is set before the
		// subinterfaces that use it.
		controler.loadDevice(selectDev);
		
		ArrayList<String[]> commands = new ArrayList<String[]>();
		
		commands.add(new String[] {"","ENTER"});
		commands.add(new String[] {"cs","ENTER"});
		commands.add(new String[] {"en","ENTER"});
		commands.add(new String[] {"cs","ENTER"});
		commands.add(new String[] {"configure terminal","ENTER"});
		commands.add(new String[] {"interface f0/10","ENTER"});
		// No "end" follows, so this batch ends with the device still in interface configuration
		// mode.
		commands.add(new String[] {"switchport mode trunk","ENTER"});
		TestLabUtils.executeCommands(commands,logs);
		
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		
		commands.add(new String[] {"","ENTER"});
		commands.add(new String[] {"cs","ENTER"});
		commands.add(new String[] {"en","ENTER"});
		commands.add(new String[] {"cs","ENTER"});
		commands.add(new String[] {"configure terminal","ENTER"});
		commands.add(new String[] {"interface gigabitethernet0/0.1","ENTER"});
		// The native keyword makes this subinterface handle VLAN 1 frames, which are carried
		// untagged on the trunk.
		commands.add(new String[] {"encapsulation dot1q 1 native","ENTER"});
		commands.add(new String[] {"ip address 172.60.22.137 255.255.255.248","ENTER"});
		commands.add(new String[] {"interface gigabitethernet0/0.77","ENTER"});
		commands.add(new String[] {"encapsulation dot1q 77","ENTER"});
		commands.add(new String[] {"ip address 172.30.56.65 255.255.255.248","ENTER"});
		TestLabUtils.executeCommands(commands,logs);
		
		selectDev.setDevID(2);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		
		// Devices of type "p" take their commands directly, with no empty line, "cs" or "en"
		// preamble.
		commands.add(new String[] {"ping 172.60.22.142","ENTER"});
		commands.add(new String[] {"tracert 172.60.22.142","ENTER"});
		TestLabUtils.executeCommands(commands,logs);
		
		// Stored after all three batches, so grading sees the configuration output together with
		// the ping and tracert results.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();    
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
