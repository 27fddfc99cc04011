/*
 * Records routing tables for lab_177 before and after a change on a second device. Device 0 of
 * type "r" only prints show ip route. Device 1 of type "r" then disables ip subnet-zero, brings
 * serial 0/0/1 up and prints its own table. Both blocks go into one log buffer, which is stored in
 * TestLabVO before createFile, testGrading and compareCommandOutputs run.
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

public class TestLab177 {

    private static final String testLabId = "lab_177";
    private static TopologyController controler;
    
    /**
     * @throws java.lang.Exception
     */
    @BeforeClass
    public static void setUpBeforeClass() throws Exception {
	TestLabVO.setLabId(testLabId);
	TestLabUtils.topologyId();

	controler = TestLabUtils.getControler();
    }

    /**
     * @throws java.lang.Exception
     */
    @AfterClass
    public static void tearDownAfterClass() throws Exception {

    }

    /**
     * @throws java.lang.Exception
     */
    @Before
    public void setUp() throws Exception {

    }

    /**
     * Test method for {@link test.icnd1.lab.TestLab177#testLoadLab()}.
     */
    @Test
    public final void testLoadLab() {
	SelectDeviceVO selectDev = new SelectDeviceVO();
	StringBuffer logs = new StringBuffer();
	
	TestLabUtils.loadLab();

	selectDev.setDevID(0);
	selectDev.setDevType("r");
	
	controler.loadDevice(selectDev);

	ArrayList<String[]> commands = new ArrayList<String[]>();
	commands.add(new String[]{"", "ENTER"});
	commands.add(new String[]{"cs", "ENTER"});
	commands.add(new String[]{"show ip route", "ENTER"});
	TestLabUtils.executeCommands(commands, logs);
	
	selectDev.setDevID(1);
	selectDev.setDevType("r");
	controler.loadDevice(selectDev);
	
	
	commands = new ArrayList<String[]>();
	commands.add(new String[]{"", "ENTER"});
	commands.add(new String[]{"cs", "ENTER"});
	commands.add(new String[]{"enable", "ENTER"});
	commands.add(new String[]{"cs", "ENTER"});
	commands.add(new String[]{"configure terminal", "ENTER"});
	commands.add(new String[]{"no ip subnet-zero", "ENTER"});
	commands.add(new String[]{"interface serial 0/0/1", "ENTER"});
	// Bringing serial 0/0/1 up lets its connected network enter the routing table that show ip
	// route prints after end.
	commands.add(new String[]{"no shutdown", "ENTER"});
	commands.add(new String[]{"end", "ENTER"});
	commands.add(new String[]{"show ip route", "ENTER"});
	TestLabUtils.executeCommands(commands, logs);
	
	TestLabVO.setLogs(logs.toString());
	TestLabUtils.createFile();
	TestLabUtils.testGrading();
	
	TestLabUtils.compareCommandOutputs();
    }

    /**
     * @throws java.lang.Exception
     */
    @After
    public void tearDown() throws Exception {
    }

}
