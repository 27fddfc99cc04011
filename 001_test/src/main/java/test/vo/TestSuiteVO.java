package test.vo;

/**
 * Settings of a lab test suite: the assets folder (with its trailing "/"), the name prefix of the
 * expected output files (relative to the working directory) and the name prefix of the output
 * files written by the run. The lab id and ".txt" are appended to the prefixes.
 */
public class TestSuiteVO {

	private static String assestsPath;
	private static String baseFile;
	private static String testFile;

	public static String getAssestsPath() {
		return assestsPath;
	}

	public static void setAssestsPath(String assestsPath) {
		TestSuiteVO.assestsPath = assestsPath;
	}

	public static String getBaseFile() {
		return baseFile;
	}

	public static void setBaseFile(String baseFile) {
		TestSuiteVO.baseFile = baseFile;
	}

	public static String getTestFile() {
		return testFile;
	}

	public static void setTestFile(String testFile) {
		TestSuiteVO.testFile = testFile;
	}
}
