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
 * "lab_76" checks reachability and remote access. It then puts extended access list 100 on a
 * serial interface of the router loaded with ID 2, and repeats pings and remote logins so the log
 * shows what the list changes.
 */
public class TestLab76 {

        private final static String testLabId = "lab_76";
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
                // ATTENTION: Dont delete or modify this method call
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
                 * [NOTE]               = if you want to skip a step just do not call the function (with the exception of
                 * 			  functions implemented in the class TestLabUtils)
                 * 
                 */

                /*
                 * [Initialize] host 0
                 */
                selectDev.setDevID(0);
                selectDev.setDevType("p");
                // The same SelectDeviceVO is reused throughout. Type and ID are set before each
                // load, and ID 0 is used for both "p" and "r" here.
                controler.loadDevice(selectDev);

                /*
                 *[Add commands] for host 0
                 */
                ArrayList<String[]> commands = new ArrayList<String[]>();
                commands.add(new String[]{"", "ENTER"});
                // Baseline pings run before any access list exists. Later blocks repeat .190 and
                // .129 for comparison.
                commands.add(new String[]{"ping 172.30.4.193", "ENTER"});
                commands.add(new String[]{"ping 172.30.4.129", "ENTER"});
                commands.add(new String[]{"ping 172.30.4.190", "ENTER"});
                commands.add(new String[]{"ping 172.30.4.126", "ENTER"});

                commands.add(new String[]{"ping 172.30.4.229", "ENTER"});
                commands.add(new String[]{"ping 172.30.4.233", "ENTER"});
                commands.add(new String[]{"ping 172.30.4.230", "ENTER"});
                commands.add(new String[]{"ping 172.30.4.234", "ENTER"});
                commands.add(new String[]{"ping 172.30.4.222", "ENTER"});

                /*
                 *[Execute commands] for host 0
                 */
                TestLabUtils.executeCommands(commands, logs);

                /*
                 * [Initialize] R3 router
                 */
                selectDev.setDevID(0);
                selectDev.setDevType("r");
                // ID 0 with type "r" is a different device from ID 0 with type "p".
                controler.loadDevice(selectDev);

                /*
                 *[Add commands] for remote 3
                 */
                commands = new ArrayList<String[]>();
                commands.add(new String[]{"", "ENTER"});
                commands.add(new String[]{"cs", "ENTER"});
                commands.add(new String[]{"enable", "ENTER"});
                commands.add(new String[]{"cs", "ENTER"});
                // Each remote session is closed with exit before the next one opens, so the next
                // telnet or ssh is typed at this router's own prompt.
                commands.add(new String[]{"telnet 172.30.4.190", "ENTER"});

                commands.add(new String[]{"cisco", "ENTER"});
                commands.add(new String[]{"cs", "ENTER"});
                commands.add(new String[]{"exit", "ENTER"});
                commands.add(new String[]{"telnet 172.30.4.233", "ENTER"});
                commands.add(new String[]{"cisco", "ENTER"});

                commands.add(new String[]{"cs", "ENTER"});
                commands.add(new String[]{"exit", "ENTER"});
                // ssh -l cisco gives the user name on the command line. These logins go to the
                // same two targets as the telnets above, .190 and .233.
                commands.add(new String[]{"ssh -l cisco 172.30.4.190", "ENTER"});
                commands.add(new String[]{"cs", "ENTER"});
                commands.add(new String[]{"exit", "ENTER"});

                commands.add(new String[]{"ssh -l cisco 172.30.4.233", "ENTER"});
                commands.add(new String[]{"cs", "ENTER"});
                commands.add(new String[]{"exit", "ENTER"});

                /*
                 *[Execute commands] for remote 3
                 */
                TestLabUtils.executeCommands(commands, logs);

                /*
                 * [Initialize] R5 router 
                 */
                selectDev.setDevID(2);
                selectDev.setDevType("r");
                controler.loadDevice(selectDev);

                /*
                 *[Add commands] for remote 5
                 */
                commands = new ArrayList<String[]>();
                commands.add(new String[]{"", "ENTER"});
                commands.add(new String[]{"cs", "ENTER"});
                commands.add(new String[]{"enable", "ENTER"});
                commands.add(new String[]{"cs", "ENTER"});
                commands.add(new String[]{"configure terminal", "ENTER"});

                // Entries match top down and the first match wins. This ICMP permit for host .190
                // must stay ahead of the next line, because .190 lies inside the denied range.
                commands.add(new String[]{"access-list 100 permit icmp any host 172.30.4.190", "ENTER"});
                commands.add(new String[]{"access-list 100 deny icmp any 172.30.4.128 0.0.0.63", "ENTER"});
                // SSH (TCP 22) to .190 and .233 is permitted here. Telnet to the same two hosts is
                // denied two lines further down.
                commands.add(new String[]{"access-list 100 permit tcp any host 172.30.4.190 eq 22", "ENTER"});
                commands.add(new String[]{"access-list 100 permit tcp any host 172.30.4.233 eq 22", "ENTER"});
                commands.add(new String[]{"access-list 100 deny tcp any host 172.30.4.190 eq telnet", "ENTER"});

                commands.add(new String[]{"access-list 100 deny tcp any host 172.30.4.233 eq telnet", "ENTER"});
                // Without this final permit, the implicit deny at the end of every access list
                // would drop all other traffic that the list filters.
                commands.add(new String[]{"access-list 100 permit ip any any", "ENTER"});
                commands.add(new String[]{"interface serial 0/0/0", "ENTER"});
                // Applies list 100 to inbound traffic. It must follow the interface line to bind
                // to serial 0/0/0.
                commands.add(new String[]{"ip access-group 100 in", "ENTER"});

                try {
                        // 2000 ms is 2 s. An interrupt is only printed, and the test carries on.
                        Thread.sleep(2000);
                } catch (InterruptedException e) {
                        e.printStackTrace();
                }

                commands.add(new String[]{"end", "ENTER"});
                // end leaves configuration mode so these show commands can run. They put the
                // applied list and its entries into the log.
                commands.add(new String[]{"show ip interface serial 0/0/0", "ENTER"});
                commands.add(new String[]{"show running-config", "ENTER"});
                commands.add(new String[]{"show ip access-lists", "ENTER"});
                commands.add(new String[]{"end", "ENTER"});

                /*
                 *[Execute commands] for remote 5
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
                // Under the entries above, .190 matches the first permit and .129 falls only in
                // the denied .128–.191 range, so these two pings test opposite entries.
                commands.add(new String[]{"ping 172.30.4.190", "ENTER"});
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
                controler.loadDevice(selectDev);

                /*
                 *[Add commands] for remote 3
                 */
                commands = new ArrayList<String[]>();
                // Repeats one SSH target and both telnet targets once the list is on. The list
                // permits TCP 22 to .190 and denies telnet to .190 and .233.
                commands.add(new String[]{"ssh -l cisco 172.30.4.190", "ENTER"});
                commands.add(new String[]{"cs", "ENTER"});
                commands.add(new String[]{"exit", "ENTER"});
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
