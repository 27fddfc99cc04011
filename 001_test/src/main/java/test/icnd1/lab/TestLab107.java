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

public class TestLab107 {
	private static final String testLabId = "lab_107";
	private static TopologyController controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// Stored before topologyId() and getControler() run, so both see this lab id.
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
	public final void testLab() {

		SelectDeviceVO selectDev = new SelectDeviceVO();  //create object for device select
		StringBuffer logs = new StringBuffer();
		
		TestLabUtils.loadLab(); //load lab for controller
		
		//select device
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"ping 192.168.5.130","ENTER"});
		commands.add(new String[] {"tracert 192.168.5.130","ENTER"});
		
		TestLabUtils.executeCommands(commands,logs);
		
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands.add(new String[] {"sleep","60000"});
		commands = new ArrayList<String[]>();
		commands.add(new String[] {"", "ENTER"});		
		commands.add(new String[] {"cs","ENTER"});
		commands.add(new String[] {"enable","ENTER"});
		commands.add(new String[] {"cs","ENTER"});
		commands.add(new String[] {"show ip route 192.168.5.130","ENTER"});
		// A {"sleep", "60000"} entry sits between the route lookup and the interface check; it is
		// the only entry in this list whose second element is not "ENTER".
		commands.add(new String[] {"sleep","60000"});
		commands.add(new String[] {"show interfaces s0/0/0","ENTER"});
		commands.add(new String[] {"ping 192.168.5.130","ENTER"});
		
		TestLabUtils.executeCommands(commands,logs);
		
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		commands.add(new String[] {"", "ENTER"});		
		commands.add(new String[] {"cs","ENTER"});
		commands.add(new String[] {"enable","ENTER"});
		commands.add(new String[] {"cs","ENTER"});
		commands.add(new String[] {"show access-lists","ENTER"});
		commands.add(new String[] {"show interfaces s0/0/0","ENTER"});
		commands.add(new String[] {"configure terminal","ENTER"});
		commands.add(new String[] {"interface serial 0/0/0","ENTER"});
		// The access-group removal comes before end and the ping, so the ping from "r" device 1
		// runs without that inbound binding.
		commands.add(new String[] {"no ip access-group 100 in","ENTER"});
		commands.add(new String[] {"end","ENTER"});
		commands.add(new String[] {"ping 192.168.5.130","ENTER"});
		
		TestLabUtils.executeCommands(commands,logs);
		
		// loadLab runs a second time, after the access-group removal; the final ping from "p"
		// device 0 follows it.
		TestLabUtils.loadLab();
		
		//select device
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"ping 192.168.5.130","ENTER"});
		
		TestLabUtils.executeCommands(commands,logs);
		
		// The collected text is stored, then createFile, compareCommandOutputs and testGrading run
		// in that order.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();		
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();

		
	
	}

	@After
	public void tearDown() throws Exception {
	}

}
