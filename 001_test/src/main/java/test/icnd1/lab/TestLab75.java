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

/**
 * Runs "lab_75". It pings from the host, sets switch port fa0/3 to access VLAN 1, then repeats the
 * ping to 172.25.100.1.
 */
public class TestLab75 {

    private final static String testLabId = "lab_75";
    private static TopologyController controler;


    @BeforeClass
    public static void setUpBeforeClass() throws Exception {
        
        // Sets the lab name into the VO object "TestLabVO"
        TestLabVO.setLabId(testLabId);
        
        // Loads specific topology and retrieves it's id for further operations
        TestLabUtils.topologyId();

        // Saves object reference to controller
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
        
        // Creates device object to be used for device selection and device type
        // Please be aware that this object is mandatory and must be created for every test
        SelectDeviceVO selectDev = new SelectDeviceVO();
        
        // Creates a log object for every test in order to recollect the outputs of the terminal
        // ATTENTION: Don't delete or modify this method call
        StringBuffer logs = new StringBuffer();
        
        // this function have to be called to load the topology for every lab 
        TestLabUtils.loadLab();

        
        /*
         * Function Explanation
         * [Initialize] 	= initialize the object
         * [Select Device] 	= call device in controller for future configuration/interaction
         * [Add Commands] 	= add terminal commands
         * [Execute Commands]   = execute commands and save them into a partial log object 
         * [Save Logs] 		= save logs for grader
         * [Create File]        = create a file with logs
         * [Test Grading]       = grading test
         * [NOTE] 		= if you want to skip a step just do not call the function (with the exception of
         * 			  functions implemented in the class TestLabUtils)
         * 
         */
        
        /*
         * [Initialize] host 0
         */
        selectDev.setDevID(0);
        selectDev.setDevType("p");
        // Type and ID are set together, because ID 0 is used again with type "s" below.
        controler.loadDevice(selectDev);
        
        /*
         * [Add commands for host 0]
         */
        ArrayList<String[]> commands = new ArrayList<String[]>();

        // Two baseline pings run before the switch change. The .1 address is pinged again
        // afterwards, so the log shows its result on both sides of the change.
        commands.add(new String[] { "ping 172.25.100.102", "ENTER"});
        commands.add(new String[] { "ping 172.25.100.1", "ENTER"});

        /*
         * [Execute Commands] for host 0
         *
         */
        TestLabUtils.executeCommands(commands, logs);

        /*
         * [Initialize] S1 switch 
         */
        selectDev.setDevID(0);
        selectDev.setDevType("s");
        controler.loadDevice(selectDev);

        /*
         * [Add commands] for Switch
         */
        commands = new ArrayList<String[]>();

        // Empty text sends only ENTER to start the switch session.
        commands.add(new String[] { "", "ENTER" });
        commands.add(new String[] { "cs", "ENTER" });               
        commands.add(new String[] { "enable", "ENTER" });
        commands.add(new String[] { "cs", "ENTER" });         
        commands.add(new String[] { "configure terminal", "ENTER" });
        commands.add(new String[] { "interface fa0/3", "ENTER" });
        // VLAN 1 is the default VLAN on IOS switches, so no vlan command is needed before
        // assigning the port to it.
        commands.add(new String[] { "switchport access vlan 1", "ENTER" });
        // No show command follows, unlike lab_73 and lab_74, so the switch part of the log ends
        // with end.
        commands.add(new String[] { "end", "ENTER" });                

        /*
         * [Execute Commands] for Switch
         *
         */
        TestLabUtils.executeCommands(commands, logs);

        /*
         * [Initializing] for host 0
         */
        selectDev.setDevID(0);
        selectDev.setDevType("p");
        controler.loadDevice(selectDev);

        // A new list, so the switch configuration is not sent to the host.
        commands = new ArrayList<String[]>();
        commands.add(new String[] { "ping 172.25.100.1", "ENTER"});

        /*
         * [Execute Commands] for host 0
         */
        TestLabUtils.executeCommands(commands, logs);

        /* 
         * [Save Logs] for grading
        */
        TestLabVO.setLogs(logs.toString());

        /*
         * Create files for logs
         * NOTE: This method will create all the necessary files.
         */
        TestLabUtils.createFile();

        /*
         * Test task grading
         * NOTE: This method will grade all the tasks in the test.
         */
        TestLabUtils.testGrading();

		
        /*
         * Compare the logs with example file
         * NOTE: This method will compare all the commands.
         */
        TestLabUtils.compareCommandOutputs();              
        
    }
    
    @After
    public void tearDown() throws Exception {
    }

}
