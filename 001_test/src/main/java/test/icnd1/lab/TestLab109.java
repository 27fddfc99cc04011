/*
 * Drives lab_109: a switch port, a router split into two VLAN subinterfaces, then a PC that checks
 * reachability. Class setup puts the lab id into TestLabVO and keeps the controller in a static
 * field. The test loads s1, r0 and p0 in that order, runs each device's command list into one
 * shared log, and then stores the log. It then calls createFile, compareCommandOutputs and
 * testGrading in sequence.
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

public class TestLab109 {
	private static final String testLabId="lab_109";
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
		//加载设备
		SelectDeviceVO selectDev=new SelectDeviceVO();
		StringBuffer logs=new StringBuffer();   //执行的命令代码和错误信息
		//加载拓扑图
		TestLabUtils.loadLab();
		//加载s1
		selectDev.setDevID(1); 	//选中s1
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		//执行s1命令
		ArrayList<String[]> commands=new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"en", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface fa 0/10", "ENTER"});
		commands.add(new String[]{"switchport mode dynamic desirable", "ENTER"});
		// Under IOS syntax this later switchport mode line replaces the dynamic desirable one just
		// before it.
		commands.add(new String[]{"switchport mode trunk", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		//加载路由器r0
		selectDev.setDevID(0); 	//选中r0
		// r0 and, further on, p0 both use id 0, so the type letter is what tells the devices
		// apart.
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands=new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface Gi 0/0", "ENTER"});
		commands.add(new String[]{"no shutdown", "ENTER"});

		commands.add(new String[]{"interface GigabitEthernet0/0.1", "ENTER"});
		commands.add(new String[]{"encapsulation dot1Q 10", "ENTER"});
		commands.add(new String[]{"ip address 192.168.1.6 255.255.255.248", "ENTER"});
		commands.add(new String[]{"ex", "ENTER"});

		commands.add(new String[]{"interface GigabitEthernet0/0.2", "ENTER"});
		commands.add(new String[]{"encapsulation dot1Q 20", "ENTER"});
		commands.add(new String[]{"ip address 172.16.16.42 255.255.255.240", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		//加载p0
		selectDev.setDevID(0); 	//选中p0
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands=new ArrayList<String[]>();
		commands.add(new String[]{"ipconfig/all", "ENTER"});
		commands.add(new String[]{"ping 172.16.16.42", "ENTER"});   //ping 172.16.16.42
		commands.add(new String[]{"ping 172.16.16.34", "ENTER"});   //ping 172.16.16.34
		commands.add(new String[]{"ping 192.168.1.1", "ENTER"});   //ping 192.168.1.1
		
		commands.add(new String[]{"tracert 192.168.1.1", "ENTER"});   
		TestLabUtils.executeCommands(commands, logs);
		
		
		
		// All three devices' commands are in the log at this point; it is stored before the next
		// three calls, none of which take arguments.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();  //生成提交代码文件
		//对比控制台输出
		TestLabUtils.compareCommandOutputs();
		
		//评分
		TestLabUtils.testGrading();
		
	}

	@After
	public void tearDown() throws Exception {
	}

}
