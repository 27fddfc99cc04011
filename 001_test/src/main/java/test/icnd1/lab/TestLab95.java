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

public class TestLab95 {

	private static final String testLabId = "lab_95";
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

			//Copy an IOS image from TFTP, boot from it and reload
			selectDev.setDevID(0);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);

			// view current version
			ArrayList<String[]> commands = new ArrayList<String[]>();
			commands.add(new String[]{"","ENTER"});
			commands.add(new String[]{"cs","ENTER"});
			commands.add(new String[]{"enable","ENTER"});
			commands.add(new String[]{"cs","ENTER"});					
			commands.add(new String[]{"show version","ENTER"});	
			commands.add(new String[]{"copy tftp flash","ENTER"});
			// Replies in order: server address, source file name, then two bare Enters for the
			// remaining prompts.
			commands.add(new String[]{"10.9.1.21","ENTER"});
			commands.add(new String[]{"c2900-universalk9-mz.SPA.152-4.M2.bin","ENTER"});
			commands.add(new String[]{"","ENTER"});
			commands.add(new String[]{"","ENTER"});
			commands.add(new String[]{"show flash","ENTER"});
			commands.add(new String[]{"configure terminal","ENTER"});
			// Boot system names the flash file just copied; no copy running-config startup-config
			// comes before the reload here.
			commands.add(new String[]{"boot system flash:c2900-universalk9-mz.SPA.152-4.M2.bin","ENTER"});
			commands.add(new String[]{"end","ENTER"});			
			commands.add(new String[]{"reload","ENTER"});
			// yes answers the reload prompt, and the two empty entries pass the boot output before
			// cs and enable regain privileged mode, so the last show version runs on the rebooted
			// router.
			commands.add(new String[]{"yes","ENTER"});
			commands.add(new String[]{"","ENTER"});
			commands.add(new String[]{"","ENTER"});
			commands.add(new String[]{"cs","ENTER"});
			commands.add(new String[]{"enable","ENTER"});
			commands.add(new String[]{"cs","ENTER"});	
			commands.add(new String[]{"show version","ENTER"});	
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
