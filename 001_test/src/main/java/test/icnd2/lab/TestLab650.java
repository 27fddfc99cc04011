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

public class TestLab650 {

	private static final String testLabId 			= "lab_650";
	private static TopologyController controler 	= null;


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

		SelectDeviceVO selectDev 	= new SelectDeviceVO();
		StringBuffer logs		 	= new StringBuffer();

		TestLabUtils.loadLab();

		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();

		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"en", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		// Pings the address used as the tunnel destination below, before the tunnel is configured.
		commands.add(new String[] {"ping 10.10.10.2", "ENTER"});
		commands.add(new String[] {"conf t", "ENTER"});
		commands.add(new String[] {"interface tunnel 0", "ENTER"});
		commands.add(new String[] {"tunnel source 10.10.10.1", "ENTER"});
		commands.add(new String[] {"tunnel destination 10.10.10.2", "ENTER"});
		commands.add(new String[] {"ip address 192.168.1.1 255.255.255.0", "ENTER"});
		commands.add(new String[] {"ip address 200.200.200.1 255.255.255.192 secondary", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);

		commands.clear();

		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"en", "ENTER"});
		commands.add(new String[] {"cs", "ENTER"});
		commands.add(new String[] {"ping 10.10.10.1", "ENTER"});
		commands.add(new String[] {"conf t", "ENTER"});
		commands.add(new String[] {"interface tunnel 0", "ENTER"});
		// Source and destination are the reverse of router 0's, so each end points at the other.
		commands.add(new String[] {"tunnel source 10.10.10.2", "ENTER"});
		commands.add(new String[] {"tunnel destination 10.10.10.1", "ENTER"});
		commands.add(new String[] {"ip address 192.168.1.2 255.255.255.0", "ENTER"});
		commands.add(new String[] {"end", "ENTER"});
		commands.add(new String[] {"ping 192.168.1.1", "ENTER"});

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
