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

public class TestLab81 {
	private static final String testLabId = "lab_81";

	/**
	 * Static controller set once in setUpBeforeClass and used for both device selections.
	 */
	private static TopologyController controler;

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
		StringBuffer logs = new StringBuffer();
		
		//Load the lab start configurations
		TestLabUtils.loadLab();
		
		//Router #1
		selectDev.setDevID(1);
		// Device 1 is configured before device 0 is used, because the SSH login below needs this
		// router's user and key in place.
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] {"", "ENTER"});
		// Unlike the other labs, this batch goes straight from the bare Enter to enable, with no
		// extra reply line in between.
		commands.add(new String[] {"enable", "ENTER"});
		commands.add(new String[] {"configure terminal", "ENTER"});
		commands.add(new String[] {"line vty 0 4", "ENTER"});
		// login local checks vty logins against the username entries on this router, such as the
		// one added a few lines below.
		commands.add(new String[] {"login local", "ENTER"});
		commands.add(new String[] {"transport input telnet ssh", "ENTER"});
		commands.add(new String[] {"username r2-user password cs", "ENTER"});
		// An RSA key on IOS needs a domain name, so this line must come before the key generation.
		commands.add(new String[] {"ip domain-name example.com", "ENTER"});
		commands.add(new String[] {"crypto key generate rsa", "ENTER"});
		// This line answers the key-size prompt that crypto key generate rsa raises, choosing a
		// 512-bit modulus.
		commands.add(new String[] {"512", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);
		
		//Router #0
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		commands.add(new String[] {"", "ENTER"});
		// The -l option picks the login name, matching the username created on device 1.
		commands.add(new String[] {"ssh -l r2-user 10.1.2.12", "ENTER"});
		// Sent as the next input line after the SSH command; it is the same password string given
		// to that username on device 1.
		commands.add(new String[] {"cs", "ENTER"});
		// This runs inside the SSH session, so the interface list comes from the remote router.
		commands.add(new String[] {"show ip interface brief", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);

		//set logs
		TestLabVO.setLogs(logs.toString());
		
		//create file
		TestLabUtils.createFile();
		
		//compare the commands output with the solution logs file
		TestLabUtils.compareCommandOutputs();
		
		//test grading
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
