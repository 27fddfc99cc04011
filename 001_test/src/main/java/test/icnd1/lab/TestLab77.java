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
 * "lab_77" uses the same addresses as lab_76, but here they appear as sources rather than
 * destinations. The list is built on the router loaded with ID 2, followed by the same pings and
 * remote logins.
 */
public class TestLab77 {

        private final static String testLabId = "lab_77";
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
                 * [Initialize] R5
                 */
                selectDev.setDevID(2);
                selectDev.setDevType("r");
                // ID 2 with type "r". The R3 block later uses ID 0 with the same type.
                controler.loadDevice(selectDev);

                /*
                 *[Add commands] for R5
                 */
                ArrayList<String[]> commands = new ArrayList<String[]>();
                // Empty text sends only ENTER to start the router session.
                commands.add(new String[]{"", "ENTER"});
                commands.add(new String[]{"cs", "ENTER"});
                commands.add(new String[]{"enable", "ENTER"});
                commands.add(new String[]{"cs", "ENTER"});
                commands.add(new String[]{"configure terminal", "ENTER"});

                commands.add(new String[]{"access-list 100 permit icmp host 172.30.4.190 any", "ENTER"});
                commands.add(new String[]{"access-list 100 deny icmp 172.30.4.128 0.0.0.63 any", "ENTER"});
                // Here eq 22 follows the source host, so it matches TCP whose source port is 22,
                // coming from .190 and .233.
                commands.add(new String[]{"access-list 100 permit tcp host 172.30.4.190 eq 22 any", "ENTER"});
                commands.add(new String[]{"access-list 100 permit tcp host 172.30.4.233 eq 22 any", "ENTER"});
                // eq telnet is TCP port 23. Traffic with that source port from the same two hosts
                // is denied.
                commands.add(new String[]{"access-list 100 deny tcp host 172.30.4.190 eq telnet any", "ENTER"});

                commands.add(new String[]{"access-list 100 deny tcp host 172.30.4.233 eq telnet any", "ENTER"});
                // This final permit keeps the implicit deny from dropping all other traffic.
                commands.add(new String[]{"access-list 100 permit ip any any", "ENTER"});
                commands.add(new String[]{"interface serial 0/0/1", "ENTER"});
                // Binds list 100 inbound on the interface named on the line above.
                commands.add(new String[]{"ip access-group 100 in", "ENTER"});
                commands.add(new String[]{"end", "ENTER"});

                // These run after end, in privileged mode, and record interface and access list
                // state in the log.
                commands.add(new String[]{"show ip interface serial 0/0/1", "ENTER"});
                commands.add(new String[]{"show running-config", "ENTER"});
                commands.add(new String[]{"show ip access-lists", "ENTER"});
                commands.add(new String[]{"end", "ENTER"});

                /*
                 *[Execute commands] for R5
                 */
                TestLabUtils.executeCommands(commands, logs);

                /*
                 * [Initialize] host 0
                 */
                selectDev.setDevID(0);
                selectDev.setDevType("p");
                controler.loadDevice(selectDev);

                /*
                 *[Add commands] for host 0
                 */
                commands = new ArrayList<String[]>();
                commands.add(new String[]{"ping 172.30.4.190", "ENTER"});
                // Same two targets as lab_76. The list names .190 in a permit, while .129 falls
                // only inside the denied range.
                commands.add(new String[]{"ping 172.30.4.129", "ENTER"});

                /*
                 *[Execute commands] for host 0
                 */
                TestLabUtils.executeCommands(commands, logs);

                /*
                 * [Initialize] R3 router
                 */
                selectDev.setDevID(0);
                selectDev.setDevType("r");
                // ID 0 with type "r" is a different device from ID 0 with type "p" above.
                controler.loadDevice(selectDev);

                /*
                 *[Add commands] for remote 3
                 */
                commands = new ArrayList<String[]>();
                // Same three remote attempts as lab_76, run after the list is in place.
                commands.add(new String[]{"ssh -l cisco 172.30.4.190", "ENTER"});
                commands.add(new String[]{"telnet 172.30.4.190", "ENTER"});
                commands.add(new String[]{"telnet 172.30.4.233", "ENTER"});

                /*
                 *[Execute commands] for remote 3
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
                 * Compare the logs with example file
                 * NOTE: This method will compare all the commands.
                 */
                TestLabUtils.compareCommandOutputs();


                /*
                 * Test task grading
                 * NOTE: This method will grade all the tasks in the test.
                 */
                TestLabUtils.testGrading();




        }

        @After
        public void tearDown() throws Exception {
        }

}
