/*
 * JUnit test that loads the lab for lab_15 and passes it to the shared helpers without selecting a
 * device or sending any commands. Nothing is ever written to the StringBuffer, so the log handed
 * to TestLabVO holds no text before createFile, compareCommandOutputs and testGrading run.
 */
package test.icnd2.lab;

import com.melvitro.common.io.model.SelectDeviceVO;
import com.melvitro.controller.TopologyController;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import test.utils.TestLabUtils;
import test.vo.TestLabVO;

public class TestLab15 {

	private final static String testLabId = "lab_15";

	private static TopologyController controler = null;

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
	
		// Loading the lab is the only step before the log is stored; no device is loaded through
		// the controller.
		TestLabUtils.loadLab();

		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();

	}

	@After
	public void tearDown() throws Exception {
	}

}
