/*
 * Scripts lab_91 on router 0. It shows the config and version, then sets the configuration
 * register so the next boot skips the startup config. It reloads and then copies the startup
 * config into the running config. Every command goes through one executeCommands call, so the log
 * holds the whole session in send order before it is stored and graded.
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

public class TestLab91 {
    private static final String testLabId = "lab_91";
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

    		//Set config register to ignore startup config, reload, then copy startup config back
    		selectDev.setDevID(0);
    		selectDev.setDevType("r");
    		controler.loadDevice(selectDev);

			// view current config
			ArrayList<String[]> commands = new ArrayList<String[]>();
			commands.add(new String[]{"","ENTER"});
			commands.add(new String[]{"cs","ENTER"});
			commands.add(new String[]{"enable","ENTER"});
			commands.add(new String[]{"cs","ENTER"});		
			commands.add(new String[]{"show running-config","ENTER"});
			commands.add(new String[]{"show version","ENTER"});	
			
			commands.add(new String[]{"configure terminal","ENTER"});
			// Value 0x2142 makes the router ignore the stored startup configuration on its next
			// boot; the show version right after displays the pending register value.
			commands.add(new String[]{"config-register 0x2142","ENTER"});	
			commands.add(new String[]{"end","ENTER"});
			commands.add(new String[]{"show version","ENTER"});
			commands.add(new String[]{"reload","ENTER"});
			// The empty entry and the no answer prompts raised around the reload; enable follows
			// because the reboot returns the session to user mode.
			commands.add(new String[]{"","ENTER"});
			commands.add(new String[]{"no","ENTER"});
			commands.add(new String[]{"enable","ENTER"});
			commands.add(new String[]{"show version","ENTER"});
			commands.add(new String[]{"copy startup-config running-config","ENTER"});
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
