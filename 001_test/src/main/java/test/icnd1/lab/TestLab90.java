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

public class TestLab90 {
	private static final String testLabId = "lab_90";
    private static TopologyController controler= null;
    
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
		StringBuffer logs=new StringBuffer();

		TestLabUtils.loadLab();

		//Test ping on pc
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
			
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[]{"ping 128.107.1.2","ENTER"});
		TestLabUtils.executeCommands(commands,logs);
		
		//Configure static NAT on headquarters
			selectDev.setDevID(0);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);
			
			commands = new ArrayList<String[]>();
			commands.add(new String[]{"","ENTER"});
			commands.add(new String[]{"cs","ENTER"});
			commands.add(new String[]{"enable","ENTER"});
			commands.add(new String[]{"cs","ENTER"});		
			commands.add(new String[]{"show running-config","ENTER"});
			commands.add(new String[]{"configure terminal","ENTER"});
			commands.add(new String[]{"ip nat inside source static 172.16.1.4 128.107.10.3","ENTER"});
			commands.add(new String[]{"ip nat inside source static 172.16.1.5 128.107.10.4","ENTER"});
			commands.add(new String[]{"end","ENTER"});		
			// Issued from privileged mode after end, so it lists the two static entries just
			// added.
			commands.add(new String[]{"show ip nat translations","ENTER"});			
			TestLabUtils.executeCommands(commands,logs);
			
		//ping again from pc after static NAT
			selectDev.setDevID(0);
			selectDev.setDevType("p");
			controler.loadDevice(selectDev);

			commands = new ArrayList<String[]>();
			commands.add(new String[]{"ping 128.107.1.2","ENTER"});			
			TestLabUtils.executeCommands(commands,logs);
			
    		// The log is copied into TestLabVO before createFile, compareCommandOutputs and
    		// testGrading, which take no arguments, so this order must be kept.
    		TestLabVO.setLogs(logs.toString());
        	TestLabUtils.createFile();
        	TestLabUtils.compareCommandOutputs();
        	TestLabUtils.testGrading();		
    }

    @After
    public void tearDown() throws Exception {
    }

}
