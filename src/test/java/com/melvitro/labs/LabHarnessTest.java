package com.melvitro.labs;

import com.melvitro.common.CommonConstants;
import com.melvitro.model.ReadFromXmlDAO;

import java.io.IOException;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.junit.runners.Suite;

import test.icnd1.lab.TestLab1;
import test.vo.TestSuiteVO;

/**
 * Runs the lab harness of test.utils.TestLabUtils on the lab this repository ships (lab_1): the
 * lab's commands, the masking of the console text, its comparison with
 * src/test/resources/baseFiles/icnd1/Base_lab_1.txt and the grading. The other lab classes need
 * lab assets that are not in this repository.
 */
@RunWith(Suite.class)
@Suite.SuiteClasses({ TestLab1.class })
public class LabHarnessTest {

	/**
	 * The settings of ICND1LabTestSuite.init with this repository's paths. TestLabUtils keeps the
	 * base and test file prefixes in static finals when it loads, so they are set here, before
	 * any lab class touches it.
	 */
	@BeforeClass
	public static void init() throws IOException {
		TestSuiteVO.setAssestsPath("assets/");
		TestSuiteVO.setBaseFile("/src/test/resources/baseFiles/icnd1/Base_");
		TestSuiteVO.setTestFile(Files.createTempDirectory("labs").toString() + "/Test_");

		CommonConstants.PROD_VERSION = "11";
		CommonConstants.PROD_VERSION_TYPE = "ICND1";
		CommonConstants.DB_PATH = TestSuiteVO.getAssestsPath();
		CommonConstants.isWebVersion = false;

		ReadFromXmlDAO.getPOC(CommonConstants.PROD_VERSION_TYPE);
	}
}
