/*
 * Runs a scripted lab on switch 0 that changes its SDM template and reloads it so IPv6 can be used
 * on VLAN 1. The IPv6 address is entered once before the template change and again after the
 * reload, and the test ends by pinging four IPv6 hosts. All commands go into one list and a single
 * executeCommands call. The resulting log is then stored, compared and graded in that order.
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

public class TestLab523 {
	
	private static final String testLabId="lab_523";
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
		SelectDeviceVO selectDev =new SelectDeviceVO();
		StringBuffer logs=new StringBuffer();
		ArrayList<String[]> commands = new ArrayList<String[]>();
		
		
		TestLabUtils.loadLab();
		
		selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"interface vlan 1","ENTER"});
		commands.add(new String[]{"ipv6 address 2000::1/64","ENTER"});
		commands.add(new String[]{"end","ENTER"});
		// Shows the template in use before it is changed, so the log records the state before and
		// after.
		commands.add(new String[]{"show sdm prefer","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		// A new SDM template takes effect only after a reload, which is why reload and its
		// confirmation follow straight away.
		commands.add(new String[]{"sdm prefer dual-ipv4-and-ipv6 default","ENTER"});
		commands.add(new String[]{"end","ENTER"});
		commands.add(new String[]{"reload","ENTER"});
		commands.add(new String[]{"yes","ENTER"});
		
		// After the reload
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"interface vlan 1","ENTER"});
		// Repeats the address entered before the reload, so VLAN 1 has it under the new template.
		commands.add(new String[]{"ipv6 address 2000::1/64","ENTER"});
		commands.add(new String[]{"end","ENTER"});
		// Four consecutive host addresses in 2000::/64, the same subnet as 2000::1/64 on VLAN 1.
		commands.add(new String[]{"ping 2000::100","ENTER"});
		commands.add(new String[]{"ping 2000::101","ENTER"});
		commands.add(new String[]{"ping 2000::102","ENTER"});
		commands.add(new String[]{"ping 2000::103","ENTER"});
		
		TestLabUtils.executeCommands(commands,logs);
		
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		
		TestLabUtils.compareCommandOutputs();
		
		TestLabUtils.testGrading();
		
	}

	@After
	public void tearDown() throws Exception {
	}

}
