package test.vo;

/**
 * State of the lab under test, shared by the lab classes and TestLabUtils: the lab id, the
 * topology id, version type and sequence read from the lab's XML file, and the console text
 * collected while the lab's commands run.
 */
public class TestLabVO {

	private static String labId;
	private static String topId;
	private static String versionType;
	private static String labSequence;
	private static String logs;

	public static String getLabId() {
		return labId;
	}

	public static void setLabId(String labId) {
		TestLabVO.labId = labId;
	}

	public static String getTopId() {
		return topId;
	}

	public static void setTopId(String topId) {
		TestLabVO.topId = topId;
	}

	public static String getVersionType() {
		return versionType;
	}

	public static void setVersionType(String versionType) {
		TestLabVO.versionType = versionType;
	}

	public static String getLabSequence() {
		return labSequence;
	}

	public static void setLabSequence(String labSequence) {
		TestLabVO.labSequence = labSequence;
	}

	public static String getLogs() {
		return logs;
	}

	public static void setLogs(String logs) {
		TestLabVO.logs = logs;
	}
}
