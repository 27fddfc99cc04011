/*
 * Runs lab 591 on router 0 of type "r" as a single batch. The batch changes the register with
 * confreg and resets, restores the saved configuration and sets new enable and console passwords.
 * It then sets the register again, saves and reloads. As in the other lab tests, the class setup
 * stores the lab id and controller. The log goes into TestLabVO before the file, comparison and
 * grading steps run.
 */
package test.icnd2.lab;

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

public class TestLab591 {

	private static final String testLabId = "lab_591";
	private static TopologyController controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception 	{

		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		
		controler = TestLabUtils.getControler();
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception 	{}

	@Before
	public void setUp() throws Exception 	{}

	@Test
	public final void testLoadLab() 	{
		
		SelectDeviceVO selectDev =new SelectDeviceVO();
		StringBuffer logs =new StringBuffer();

		TestLabUtils.loadLab();

		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		ArrayList<String[]> commands =new ArrayList<String[]>();

		commands.add(new String[]{"" , "ENTER"});
		commands.add(new String[]{"cs" , "ENTER"});
		// confreg and reset are sent after the first "cs". The blank lines and the "no" after them
		// are entered in order before enable is typed again.
		commands.add(new String[]{"confreg 0x2142" , "ENTER"});
		commands.add(new String[]{"reset" , "ENTER"});
		commands.add(new String[]{"" , "ENTER"});
		commands.add(new String[]{"no" , "ENTER"});
		commands.add(new String[]{"" , "ENTER"});
		commands.add(new String[]{"enable" , "ENTER"});
		commands.add(new String[]{"cs" , "ENTER"});
		
		// The saved configuration is copied into the running one before any password changes. The
		// new settings are therefore added on top of it and then saved back with copy
		// running-config startup-config.
		commands.add(new String[]{"copy startup-config running-config" , "ENTER"});
		commands.add(new String[]{"configure terminal" , "ENTER"});
		commands.add(new String[]{"enable secret cs" , "ENTER"});
		commands.add(new String[]{"line con 0" , "ENTER"});
		commands.add(new String[]{"password cs" , "ENTER"});
		// The register is set here to 0x2102, not the 0x2142 given to confreg, before the
		// configuration is saved and the router reloaded.
		commands.add(new String[]{"config-register 0x2102" , "ENTER"});
		commands.add(new String[]{"end" , "ENTER"});
		commands.add(new String[]{"copy running-config startup-config" , "ENTER"});
		commands.add(new String[]{"show version" , "ENTER"});
		commands.add(new String[]{"reload" , "ENTER"});
		commands.add(new String[]{"" , "ENTER"});
		commands.add(new String[]{"" , "ENTER"});
		// After reload, "cs" is typed before and after enable, matching the enable secret and
		// console password both set to cs above.
		commands.add(new String[]{"cs" , "ENTER"});
		commands.add(new String[]{"enable" , "ENTER"});
		commands.add(new String[]{"cs" , "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);

		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();

	}
	@After
	public void tearDown() throws Exception {}
}
