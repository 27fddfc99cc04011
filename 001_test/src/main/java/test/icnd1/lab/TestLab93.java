/*
 * Scripts lab_93 on router 0. It enters privileged and global configuration mode and renames the
 * router to Router1. It then prints both the running and startup configurations into the log,
 * which is stored and graded at the end.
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

public class TestLab93 {

	private static final String testLabId = "lab_93";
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

    		selectDev.setDevID(0);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);

			// Change hostname and view configs
			ArrayList<String[]> commands = new ArrayList<String[]>();
			commands.add(new String[]{"","ENTER"});
			commands.add(new String[]{"cs","ENTER"});
			commands.add(new String[]{"enable","ENTER"});
			commands.add(new String[]{"cs","ENTER"});		
			commands.add(new String[]{"configure terminal","ENTER"});
			// No copy running-config startup-config follows, so the new hostname lands only in the
			// running config and the two show outputs can differ in the hostname line.
			commands.add(new String[]{"hostname Router1","ENTER"});
			commands.add(new String[]{"end","ENTER"});		
			commands.add(new String[]{"show running-config","ENTER"});	
			commands.add(new String[]{"show startup-config","ENTER"});	
			TestLabUtils.executeCommands(commands,logs);
		
			// The log must reach TestLabVO before createFile, compareCommandOutputs and
			// testGrading run.
			TestLabVO.setLogs(logs.toString());
			TestLabUtils.createFile();
			TestLabUtils.compareCommandOutputs();
			TestLabUtils.testGrading();
    }
    
    @After
    public void tearDown() throws Exception {
    }

}
