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

public class TestLab167 {

	private final static String testLabId = "lab_167";
	private static TopologyController controler;

	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		// Stored statically because setUpBeforeClass runs once before the test, and the test reads
		// it.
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

		//模拟界面选中设备
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();
		TestLabUtils.loadLab();
		
		//获取R1,show run
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();
		// The opening empty entry just presses Enter before the first real command.
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "show run", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);
		
		
		//获取R2,show run
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "show run", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);
		
		//获取R3,show run
		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "show run", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);
		
		//获取PC0,
		selectDev.setDevID(0);
		// Only the type changes from the previous selection's "r" to "p"; the id 0 is reused for
		// PC0.
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ipconfig/all", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);
		
		//获取PC1,
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ipconfig/all", "ENTER" });
		commands.add(new String[] { "ip address 10.100.100.126 255.255.255.224", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		
		//获取PC2,
		selectDev.setDevID(2);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ipconfig/all", "ENTER" });
		commands.add(new String[] { "ip address 10.100.100.190 255.255.255.224", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);


		//获取R1,输入指令
		selectDev.setDevID(0);
		selectDev.setDevType("r");

		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		
		// No empty Enter or enable comes before this, so the batch relies on R1 still being at the
		// prompt its first batch left it at.
		commands.add(new String[] { "configure terminal", "ENTER" });	
		commands.add(new String[] { "interface s0/0/1", "ENTER" }); 
		commands.add(new String[] { "ip address 10.10.10.190 255.255.255.192", "ENTER" });
		

		TestLabUtils.executeCommands(commands, logs);
		
		//写入实验ID logs

		TestLabVO.setLogs(logs.toString());
		
		// These steps follow setLogs so they see the log of every batch above.
		TestLabUtils.createFile();
		TestLabUtils.testGrading();
		TestLabUtils.compareCommandOutputs();

	}

	@After
	public void tearDown() throws Exception {
	}

}
