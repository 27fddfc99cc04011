/*
 * JUnit test that loads the lab for lab_21 and goes straight to the shared helpers, with no device
 * selected and no commands sent. Nothing is appended to the StringBuffer first, so TestLabVO
 * receives a log with no text before createFile, compareCommandOutputs and testGrading run.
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

public class TestLab21 {

	private final static String testLabId = "lab_21";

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
	
		// No executeCommands call follows, so the helpers below see only what loading the lab
		// produced.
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
