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

public class TestLab97 {
	private static final String testLabId = "lab_97";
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

			//Copy an IOS image from TFTP, boot from it, save and reload
			selectDev.setDevID(0);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);

			// view current version and flash
			ArrayList<String[]> commands = new ArrayList<String[]>();
			commands.add(new String[]{"","ENTER"});
			commands.add(new String[]{"cs","ENTER"});
			commands.add(new String[]{"enable","ENTER"});
			commands.add(new String[]{"cs","ENTER"});					
			commands.add(new String[]{"show version","ENTER"});	
			commands.add(new String[]{"show flash","ENTER"});			
			commands.add(new String[]{"copy tftp flash","ENTER"});
			// Server address and source file name answer the copy prompts; the two empty entries
			// accept the rest.
			commands.add(new String[]{"10.1.1.1","ENTER"});
			commands.add(new String[]{"c2900-universalk9-mz.SPA.152-4.M2.bin","ENTER"});
			commands.add(new String[]{"","ENTER"});
			commands.add(new String[]{"","ENTER"});
			// This first reload comes before the boot system command is entered.
			commands.add(new String[]{"reload","ENTER"});
			commands.add(new String[]{"","ENTER"});
			commands.add(new String[]{"","ENTER"});
			commands.add(new String[]{"cs","ENTER"});
			commands.add(new String[]{"enable","ENTER"});
			commands.add(new String[]{"cs","ENTER"});
			commands.add(new String[]{"show version","ENTER"});							
			commands.add(new String[]{"configure terminal","ENTER"});
			commands.add(new String[]{"boot system flash:c2900-universalk9-mz.SPA.152-4.M2.bin","ENTER"});
			commands.add(new String[]{"end","ENTER"});		
			// Saving puts the boot system line into the startup config; the empty entry after it
			// confirms the destination prompt.
			commands.add(new String[]{"copy running-config startup-config","ENTER"});
			commands.add(new String[]{"","ENTER"});			
			commands.add(new String[]{"reload","ENTER"});
			// yes answers the reload prompt, and three bare Enters precede cs and enable.
			commands.add(new String[]{"yes","ENTER"});
			commands.add(new String[]{"","ENTER"});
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
