/*
 * Loads lab_113, selects router r0, shows its interfaces, and issues two ip address commands in a
 * row on gi0/0. The collected log is then stored in TestLabVO and passed through createFile,
 * compareCommandOutputs and testGrading, in that order. Setup works as in the other lab tests: the
 * lab id goes into TestLabVO first and the controller is fetched once into a static field.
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

public class TestLab113 {
	private static final String testLabId="lab_113";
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
		selectDev.setDevID(0); 	//选中r0
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		ArrayList<String[]> commands=new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"show interfaces", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		
		commands.add(new String[]{"interface gi0/0", "ENTER"});
		commands.add(new String[]{"ip address 192.168.8.141 255.255.255.252", "ENTER"});
		commands.add(new String[]{"ip address 192.168.8.161 255.255.255.252", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		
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
