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
 * Same flow as lab_73, but a second port is moved into VLAN 2 and there is an extra ping target.
 * The lab ID here is "lab_74".
 */
public class TestLab74 {

    private final static String testLabId = "lab_74";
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
        // Device type and ID are set together before every load, because ID 0 is reused for
        // different types.
        controler.loadDevice(selectDev);

        /*
         * [Add commands for host 0]
         */
        ArrayList<String[]> commands = new ArrayList<String[]>();
        // Baseline ping recorded before any switch change, so the log can show the effect of the
        // VLAN edits below.
        commands.add(new String[] { "ping 172.20.20.2", "ENTER"});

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

        // Empty text sends only ENTER, which starts the switch session.
        commands.add(new String[] { "", "ENTER" });
        commands.add(new String[] { "cs", "ENTER" });               
        commands.add(new String[] { "enable", "ENTER" });
        commands.add(new String[] { "cs", "ENTER" });         
        commands.add(new String[] { "configure terminal", "ENTER" });
        commands.add(new String[] { "vlan 2", "ENTER" });        
        commands.add(new String[] { "name VLAN_Two", "ENTER" });
        commands.add(new String[] { "interface fa0/2", "ENTER" });
        // Each switchport line applies to the interface named just before it. After this block,
        // fa0/2 and fa0/1 are both access ports in VLAN 2.
        commands.add(new String[] { "switchport access vlan 2", "ENTER" });
        commands.add(new String[] { "interface fa0/1", "ENTER" });
        commands.add(new String[] { "switchport access vlan 2", "ENTER" });        
        commands.add(new String[] { "end", "ENTER" });                
        // Runs after end, so the output lists both ports under VLAN 2.
        commands.add(new String[] { "show vlan brief", "ENTER" });
        
                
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

        // A fresh list. Reusing the switch list would replay its configuration on this device.
        commands = new ArrayList<String[]>();
        commands.add(new String[] { "ping 172.20.20.2", "ENTER"});
        // The .2 ping repeats the baseline, so both results can be compared in one log. The .3
        // ping is new.
        commands.add(new String[] { "ping 172.20.20.3", "ENTER"});

        /*
         * [Execute Commands] for host 0
         */
        TestLabUtils.executeCommands(commands, logs);


        /*
         * [Initializing] L1 
         */
        selectDev.setDevID(0);
        selectDev.setDevType("p");
        controler.loadDevice(selectDev);

        commands = new ArrayList<String[]>();
        commands.add(new String[] { "ping 172.20.20.3", "ENTER"});

        /*
         * [Execute Commands] for L1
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
