/*
 * Collects show-command output from three devices for lab_150 and submits it for grading, with no
 * configuration changes. After loading the lab, R0 reports its interfaces, connected routes, route
 * lookups for two addresses in each of several subnets, and its CDP neighbours. Switch 1 then
 * reports CDP detail and VLAN 1. Router 2 reports its interfaces, connected routes and CDP data.
 * Everything goes into one logs buffer in that device order.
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

public class TestLab150 {

	private static final String testLabId = "lab_150";
	
	private static TopologyController controler;
	
	/**
	 * @throws java.lang.Exception
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		controler = TestLabUtils.getControler();
	}

	/**
	 * @throws java.lang.Exception
	 */
	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	/**
	 * @throws java.lang.Exception
	 */
	@Before
	public void setUp() throws Exception {

	}

	@Test
	public final void testLab() {
		
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();

		TestLabUtils.loadLab();

		// R0
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		ArrayList<String[]> commands =  new ArrayList<String[]>();
		//enter to privilege mode
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		//sh ip int br
		commands.add(new String[]{"show ip interface brief", "ENTER"});
		commands.add(new String[]{"show interfaces", "ENTER"});
		commands.add(new String[]{"show ip route connected", "ENTER"});
		commands.add(new String[]{"show ip route 172.16.111.1", "ENTER"});
		commands.add(new String[]{"show ip route 172.16.111.254", "ENTER"});
		commands.add(new String[]{"show ip route 172.17.112.1", "ENTER"});
		commands.add(new String[]{"show ip route 172.17.112.254", "ENTER"});
		commands.add(new String[]{"show ip route 172.18.113.1", "ENTER"});
		commands.add(new String[]{"show ip route 172.18.113.254", "ENTER"});
		commands.add(new String[]{"show ip route 172.19.12.1", "ENTER"});
		commands.add(new String[]{"show ip route 172.19.12.2", "ENTER"});
		commands.add(new String[]{"show ip route 172.19.13.1", "ENTER"});
		commands.add(new String[]{"show ip route 172.19.13.2", "ENTER"});
		commands.add(new String[]{"show ip route 172.19.23.1", "ENTER"});
		commands.add(new String[]{"show ip route 172.19.23.2", "ENTER"});
		commands.add(new String[]{"show cdp neighbors", "ENTER"});
		// CDP details are requested by neighbour name here, Fred and then SW1, after the full
		// neighbour list above.
		commands.add(new String[]{"show cdp entry Fred", "ENTER"});
		commands.add(new String[]{"show cdp entry SW1", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
				
		// Switch 1
		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		// A new list is built for each device, while the same selectDev object is reused with a
		// new id and type.
		commands =  new ArrayList<String[]>();
		//enter to privilege mode
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		//show cdp neighbors detail
		commands.add(new String[]{"show cdp neighbors detail", "ENTER"});
		commands.add(new String[]{"show cdp entry Fred", "ENTER"});
		commands.add(new String[]{"show interfaces vlan 1", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		
		// R2
		selectDev.setDevID(2);
		// This router is selected with id 2; the switch before it used id 1.
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands =  new ArrayList<String[]>();
		//enter to privilege mode
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		//sh ip int br
		commands.add(new String[]{"show ip interface brief", "ENTER"});
		commands.add(new String[]{"show interfaces", "ENTER"});
		commands.add(new String[]{"show ip route connected", "ENTER"});
		commands.add(new String[]{"show cdp entry SW3", "ENTER"});
		commands.add(new String[]{"show cdp neighbors detail", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);
		
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		// Output comparison runs before grading, the same order as in lab_15.
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

	/**
	 * @throws java.lang.Exception
	 */
	@After
	public void tearDown() throws Exception {
	}

}
