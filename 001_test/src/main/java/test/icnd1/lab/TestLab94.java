/*
 * Scripts lab_94 on router 0. It shows the version, sets the configuration register to skip the
 * startup config on the next boot, reloads and re-enters privileged mode. No command copies the
 * saved config back, so the session ends on the router as booted without it.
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

public class TestLab94 {
	private static final String testLabId = "lab_94";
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

			//Set config register to ignore startup config, then reload
			selectDev.setDevID(0);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);

			// view current version
			ArrayList<String[]> commands = new ArrayList<String[]>();
			commands.add(new String[]{"","ENTER"});
			commands.add(new String[]{"cs","ENTER"});
			// show version is sent before enable, so it runs in user mode, where show version is
			// available.
			commands.add(new String[]{"show version","ENTER"});	
			commands.add(new String[]{"enable","ENTER"});
			commands.add(new String[]{"cs","ENTER"});		
			
			commands.add(new String[]{"configure terminal","ENTER"});
			// config-reg is the abbreviated form of config-register, accepted because it is
			// unambiguous; value 0x2142 takes effect on the next reload.
			commands.add(new String[]{"config-reg 0x2142","ENTER"});	
			commands.add(new String[]{"end","ENTER"});
			commands.add(new String[]{"show version","ENTER"});
			commands.add(new String[]{"reload","ENTER"});
			// The empty entry and no reply to the reload prompts, and enable then returns to
			// privileged mode.
			commands.add(new String[]{"","ENTER"});
			commands.add(new String[]{"no","ENTER"});
			commands.add(new String[]{"enable","ENTER"});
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
