/*
 * Configures three /26 static routes on device 0 of type r for lab_38, then captures route tables,
 * a ping and two traceroutes in the same session. Setup runs once, storing the lab id and
 * obtaining the shared controller. The accumulated output is stored in TestLabVO before the shared
 * file, comparison and grading steps run.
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

public class TestLab38 {
	
	private static final String testLabId = "lab_38";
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
		
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		// The whole lab runs as a single command list, so the order of the entries is the order of
		// the output in the log.
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"ip route 192.168.20.128 255.255.255.192 172.21.22.2", "ENTER"});
		commands.add(new String[]{"ip route 192.168.30.64 255.255.255.192 172.21.22.3", "ENTER"});
		commands.add(new String[]{"ip route 192.168.40.192 255.255.255.192 172.21.22.4", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		// The show, ping and traceroute commands come after end, so they are issued outside the
		// configure terminal block.
		commands.add(new String[]{"show ip route", "ENTER"});
		commands.add(new String[]{"show ip route static", "ENTER"});
		commands.add(new String[]{"ping 192.168.20.182", "ENTER"});
		commands.add(new String[]{"traceroute 192.168.30.91", "ENTER"});
		commands.add(new String[]{"traceroute 192.168.40.250", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
        TestLabVO.setLogs(logs.toString());
        
        TestLabUtils.createFile();
        TestLabUtils.compareCommandOutputs();
        TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
