/*
 * Runs one lab through a regression check: topologyId reads the lab's XML into the static
 * TestLabVO fields and labType, loadLab loads that lab into a lazily built shared
 * TopologyController, and executeCommands feeds CLI commands while appending console text to a log
 * with "~~" between segments. createFile masks volatile values and writes that log per lab,
 * compareCommandOutputs checks it segment by segment against a baseline file, and testGrading
 * asserts that grading reports no missing commands. The static fields controler, topology and
 * labType carry state between calls, so topologyId must run before loadLab, and loadLab before
 * executeCommands and testGrading, which use controler and topology without creating them.
 * createFile must run before compareCommandOutputs.
 */
package test.utils;

import com.melvitro.common.CommonConstants;
import com.melvitro.common.io.EngineIOcontroller;
import com.melvitro.common.io.model.LoadLabVO;
import com.melvitro.controller.TopologyController;
import com.melvitro.grading.NoConfigGrading;
import com.melvitro.grading.StandardGrading;
import com.melvitro.grading.model.GradingDAO;
import com.melvitro.model.ReadFromXmlDAO;
import com.melvitro.vo.CommandLevels;
import com.melvitro.vo.Topology;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.junit.Assert;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import test.vo.TestLabVO;
import test.vo.TestSuiteVO;

public class TestLabUtils {

	private static final Logger LOGGER = Logger.getLogger(TestLabUtils.class
			.getName());

	private static final String LOADLAB = "Load";
	/**
	 * Built once at class load from the working directory; baseline logs are read from BaseFile +
	 * labId + ".txt".
	 */
	private static final String BaseFile = new File("").getAbsolutePath()
			+ TestSuiteVO.getBaseFile();
	/**
	 * Prefix for the logs this run writes; createFile and compareCommandOutputs both append labId
	 * + ".txt" to it.
	 */
	private static final String TestFile = TestSuiteVO.getTestFile();
	private static TopologyController controler;
	private static Topology topology;
	/**
	 * Set from the lab element's type attribute; "cli_no_config", in any case, selects
	 * NoConfigGrading, and anything else, including the empty default, selects StandardGrading.
	 */
	public static String labType = "";

	/**
	 * Method to get Instance of TopologyControler
	 */
	public static TopologyController getControler() {
		// Built only on the first call, so every later load and grade in the run shares this
		// controller and topology.
		if (controler == null) {
			topology = new Topology();
			topology.setProdVersionType(CommonConstants.PROD_VERSION_TYPE);
			EngineIOcontroller engineIOcontroller = new EngineIOcontroller();
			controler = new TopologyController(topology, engineIOcontroller);
		}
		return controler;
	}

	/**
	 * Method to load the Lab
	 */
	public static void loadLab() {

		System.out.println("Testing lab: " + TestLabVO.getLabId());
		LoadLabVO loadLab = new LoadLabVO();

		// Calling getControler here also guarantees topology is non-null before setLabId below.
		TopologyController controler = getControler();

		loadLab.setLabID(TestLabVO.getLabId());
		loadLab.setTopID(TestLabVO.getTopId());
		loadLab.setDevID(0);
		loadLab.setDevType("s");
		loadLab.setOptType(LOADLAB);
		loadLab.setSequence(TestLabVO.getLabSequence());
		loadLab.setVersionType(TestLabVO.getVersionType());
		topology.setLabId(TestLabVO.getLabId());

		controler.loadLab(loadLab);
	}

	/**
	 * Reads the topology id, version type, sequence and lab type from the
	 * lab's .xml file
	 */
	public static void topologyId() {

		// For labId lab_1 this resolves to <assets>labs/lab_1/lab_1.xml; if the file is absent
		// nothing is set and the TestLabVO values stay as they were.
		String labXML = TestSuiteVO.getAssestsPath() + "labs/"
				+ TestLabVO.getLabId() + "/" + TestLabVO.getLabId() + ".xml";
		DocumentBuilderFactory dbFactory = null;
		DocumentBuilder dBuilder = null;
		Document doc = null;
		try {
			File labXmlFile = new File(labXML);
			if (labXmlFile.exists()) {
				dbFactory = DocumentBuilderFactory.newInstance();
				// Do not resolve external entities or DTDs
				dbFactory.setFeature(
						"http://xml.org/sax/features/external-general-entities",
						false);
				dbFactory.setFeature(
						"http://xml.org/sax/features/external-parameter-entities",
						false);
				dbFactory.setFeature(
						"http://apache.org/xml/features/nonvalidating/load-external-dtd",
						false);
				dBuilder = dbFactory.newDocumentBuilder();
				doc = dBuilder.parse(labXmlFile);
				NodeList nList = doc.getElementsByTagName("activity");
				// Each activity element overwrites the same three fields, so the last activity in
				// the document decides the values.
				for (int i = 0; i < nList.getLength(); i++) {

					Node nNode = nList.item(i);
					Element element = (Element) nNode;
					TestLabVO.setTopId(element.getAttribute("topologyID"));
					TestLabVO
							.setVersionType(element.getAttribute("versionType"));
					TestLabVO.setLabSequence(element.getAttribute("sequence"));

				}
				nList = doc.getElementsByTagName("lab");
				// Only the first lab element's type is used.
				Element element = (Element) nList.item(0);
				labType = element.getAttribute("type");
			}
		} catch (ParserConfigurationException e) {
			LOGGER.error(e + e.getMessage());
			e.printStackTrace();
		} catch (SAXException e) {
			LOGGER.error(e + e.getMessage());
			e.printStackTrace();
			// Only a parse error fails the test; configuration and I/O errors are just logged and
			// the run continues.
			Assert.fail("Malformed lab XML : " + labXML + " " + e.getMessage());
		} catch (IOException e) {
			LOGGER.error(e + e.getMessage());
			e.printStackTrace();
		} finally {
			if (dbFactory != null) {
				dbFactory = null;
			}
			if (dBuilder != null) {
				dBuilder = null;
			}
		}
	}

	/**
	 * Execute the commands
	 */
	public static void executeCommands(ArrayList<String[]> commands,
			StringBuffer logs) {
		int caretIndex = 0;
		int prevIndex = 0;
		// Seeds the log with the text already shown: everything through the last newline, "~~",
		// then the current prompt line. For "abc\nR1#", caretIndex is 4, the log gets
		// "abc\n~~R1#", and prevIndex becomes 7.
		String output = controler.mudCliDesign.pdDeviceTextArea.getText();
		caretIndex = output.lastIndexOf("\n") + 1;
		logs.append(output.substring(prevIndex, caretIndex) + "~~"
				+ output.substring(caretIndex, output.length()));
		prevIndex = output.length();
		try {
			for (Iterator<String[]> iterator = commands.iterator(); iterator
					.hasNext();) {
				// Each entry is a pair: command[0] is the command text and command[1] is passed to
				// setCommand with it, or a millisecond count when command[0] is "sleep".
				String[] command = iterator.next();
				if ("sleep".equalsIgnoreCase(command[0])) {
					Thread.sleep(Long.parseLong(command[1]));
					continue;
				}
				controler.mudCliDesign.setCommand(command[0], command[1]);
				// Sends SPACE until "--MORE--" no longer appears anywhere in the text area, so
				// paged output is captured in full.
				while (controler.mudCliDesign.pdDeviceTextArea.getText()
						.contains("--MORE--")) {
					controler.mudCliDesign.setCommand("", "SPACE");
				}
				// Ping output arrives late, so capture waits nine seconds.
				if (command[0].startsWith("ping ")) {
					Thread.sleep(9000);
				}
				output = controler.mudCliDesign.pdDeviceTextArea.getText();
				caretIndex = output.lastIndexOf("\n") + 1;
				// Appends only the text added since prevIndex. Because the previous prompt already
				// follows the last "~~", each segment holds prompt, command and its output, and
				// the new prompt starts the next segment.
				logs.append(output.substring(prevIndex, caretIndex) + "~~"
						+ output.substring(caretIndex, output.length()));
				prevIndex = output.length();
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
			LOGGER.error(e + e.getMessage());
		}
	}

	/**
	 * Grades the lab and asserts that no grade commands are missing
	 */
	@SuppressWarnings("rawtypes")
	public static void testGrading() {
		ArrayList<String> missingGrade = new ArrayList<String>();
		String gradeXML = TestSuiteVO.getAssestsPath() + "labs/"
				+ TestLabVO.getLabId() + "/" + "grade.xml";
		GradingDAO mudGradingDAO;
		if ("cli_no_config".equalsIgnoreCase(labType)) {
			NoConfigGrading noConfigGrading = new NoConfigGrading();
			mudGradingDAO = noConfigGrading.gradeLab(topology);
		} else {
			StandardGrading standardGrading = new StandardGrading();
			mudGradingDAO = standardGrading.gradeLab(topology);
		}
		// Keys are ignored; each value is cast to ArrayList and merged, so the assertion message
		// lists every missing command across all keys.
		Map missingList = mudGradingDAO.getMissingCommands();
		if (!missingList.isEmpty()) {
			Set mapset = missingList.entrySet();
			Iterator it = mapset.iterator();
			while (it.hasNext()) {
				Map.Entry mapentry = (Map.Entry) it.next();
				String keyValue = (String) mapentry.getKey();
				missingGrade.addAll((ArrayList) mapentry.getValue());
			}
		}
		Assert.assertTrue("Missing Grade Commands : \n" + missingGrade.toString(),
				(missingGrade.isEmpty()));
	}

	/**
	 * Method createFile to create a .txt file using the logs
	 */
	public static void createFile() {
		PrintWriter junitTestWriter = null;
		try {
			// FileWriter overwrites any earlier log for this lab; masking runs first so the masked
			// text is what gets written.
			junitTestWriter = new PrintWriter(new FileWriter(TestFile
					+ TestLabVO.getLabId() + ".txt"));
			replaceTextFormat();
			junitTestWriter.println(TestLabVO.getLogs());
			junitTestWriter.flush();
		} catch (IOException e) {
			LOGGER.error(e + e.getMessage());
			e.printStackTrace();
		} finally {
			if (junitTestWriter != null) {
				junitTestWriter.close();
			}
		}
	}

	/*
	 * Compares the current command outputs with the expected base outputs and
	 * asserts that they match
	 */
	public static void compareCommandOutputs() {
		String[] baseArray = getFileContent(BaseFile + TestLabVO.getLabId()
				+ ".txt");
		String[] testArray = getFileContent(TestFile + TestLabVO.getLabId()
				+ ".txt");
		String result = "";
		// Walks to the longer array's length: a segment present on only one side is appended
		// alone, and a differing pair is appended current first, then expected, each introduced by
		// "[[[[" and "((((". With 3 base and 2 test segments, i = 2 adds "[[[[" + base[2] +
		// "((((".
		for (int i = 0; i < Math.max(baseArray.length, testArray.length); i++) {
			if (testArray.length <= i) {
				result += "[[[[" + baseArray[i] + "((((";
			} else if (baseArray.length <= i) {
				result += "[[[[" + testArray[i] + "((((";
			} else if (!(testArray[i].equals(baseArray[i]))) {
				result += "[[[[" + testArray[i]
						+ "((((" + baseArray[i];
			}
		}
		// The header is prefixed only when some difference exists, so an empty result means the
		// files match.
		if (!(result.equals(""))) {
			result = "[[[[Current((((Expected" + result;
		}
		Assert.assertTrue(result, "".equals(result));
	}

	/*
	 * Loads and parses the ICND2 command xml.
	 */
	public static void readCommandXML() {
		ReadFromXmlDAO readFromXmlDAO = new ReadFromXmlDAO("ICND2");
		ReadFromXmlDAO.getPOC("ICND2");
		// The same list is passed as all three arguments to parseCommadlist.
		List<CommandLevels> commandLevels = readFromXmlDAO.loadLabXmlData(CommonConstants.DB_PATH);
		ReadFromXmlDAO.parseCommadlist(commandLevels, commandLevels,
				commandLevels);
	}

	/**
	 * Reads the whole file, ending every line with "\n", then splits on "~~"; a missing file fails
	 * the assertion before any read.
	 */
	public static String[] getFileContent(String filePath) {
		String data = "";
		BufferedReader reader = null;

		try {
			String line = "";
			File file = new File(filePath);
			Assert.assertTrue("File Not found : " + filePath, file.exists());
			reader = new BufferedReader(new FileReader(file));
			while ((line = reader.readLine()) != null) {
				data += line + "\n";
			}
		} catch (FileNotFoundException e) {
			LOGGER.error(e + e.getMessage());

			e.printStackTrace();
		} catch (IOException e) {
			LOGGER.error(e + e.getMessage());

			e.printStackTrace();
		} finally {

			try {
				if (reader != null) {
					reader.close();
				}
			} catch (IOException e) {
				LOGGER.error(e + e.getMessage());

				e.printStackTrace();
			}
		}
		// "a\n~~b\n" gives ["a\n", "b\n"]; String.split drops trailing empty segments.
		return data.split("~~");
	}

	/**
	 * Replace some un-expected changes in the log text format
	 */
	public static void replaceTextFormat() {
		// Order matters because later patterns see earlier replacements: "12:34:56.789" becomes
		// "########.789" from the HH:MM:SS rule and then "###########" from the millisecond rule
		// further down.
		String logs = TestLabVO.getLogs();

		// Do not compare millisecond values.
		logs = logs.replaceAll("time=[0-9]+ms", "########");
		logs = logs.replaceAll("\\s[0-9]+msec", "######");
		// Runs after the msec rule. Run first, it would turn " 12msec" into "######ec" instead of
		// "######".
		logs = logs.replaceAll("\\s[0-9]+ms", "######");

		logs = logs.replaceAll("00:00:-[0-9]", "00:00:-#");

		logs = logs.replaceAll(
				"Start time: [0-9][0-9]:[0-9][0-9]:[0-9][0-9],",
				"##################");
		logs = logs.replaceAll("Holdtime : [0-9]+sec", "Holdtime : ######");

		// Do not compare Time stamp values.
		logs = logs.replaceAll(
				"\\*\\w{3}\\s\\d\\d?\\s\\d{2}:\\d{2}:\\d{2}\\.\\d{3}:\\s", "");
		// Removes day, month, day-of-month and time forms such as "Mon Jan 5 12:34:56" entirely
		// instead of masking them.
		logs = logs.replaceAll(
				"\\w{3}\\s\\w{3}\\s\\d\\d?\\s\\d{2}:\\d{2}:\\d{2}", "");

		// Do not compare date and TimeStamp values.
		logs = logs
				.replaceAll(
						"\\d{2}:\\d{2}:\\d{2}\\s\\w{3}\\s\\w{3}\\s\\d{2}\\s\\w{3}\\s\\d{4}",
						"###############");

		// Do not compare date and TimeStamp values.
		logs = logs
				.replaceAll(
						"\\d{2}:\\d{2}:\\d{2}\\.\\d{3}\\s\\w{3}\\s\\w{3}\\s\\w{3}\\s\\d{2}\\s\\d{4}",
						"###############");

		// Do not compare details such as 'sent' 'received' etc count
		logs = logs
				.replaceAll(
						"(Fas 0/0 | Ser 0/0/0 | Ser 0/0/1)\\s*[0-9]+",
						"#########        ###");

		// Do not compare TimeStamp values.
		logs = logs.replaceAll("[0-9]{2}:[0-9]{2}:[0-9]{2}", "########");

		// Do not compare holdTime.
		logs = logs.replaceAll("\\s[0-9]:[0-9]:[0-9]\\s", "#######");

		// do not compare packet and size values.
		logs = logs.replaceAll(
				"(\\d+ bytes| \\d+ bits| \\d+ packets| \\d+ broadcasts)",
				"##############");

		// do not compare mask and subnet values.
		logs = logs.replaceAll("[0-9] subnets|[0-9] masks", "#########");

		// Do not compare interface media type values.
		logs = logs
				.replaceAll("[0-9]+/[0-9]+BaseTX/FX|[0-9]+BaseTX/FX",
						"###############");

		// do not compare Board ID and enable secret values
		logs = logs.replaceAll("board ID [a-zA-Z0-9]+", "board ID ############");
		// Replaces the fixed-length hash with the same number of '#' so line widths stay
		// unchanged.
		logs = logs
				.replaceAll("enable secret 4 [a-zA-Z0-9/.]{43}",
						"enable secret 4 ###########################################");
		logs = logs
				.replaceAll("enable secret 5 [a-zA-Z0-9/.$]{30}",
						"enable secret 5 ##############################");

		/*
		 * Do not compare the milliseconds following a masked timestamp, except
		 * in lab_123.
		 */
		if (!TestLabVO.getLabId().equalsIgnoreCase("lab_123"))
			logs = logs.replaceAll("########.[0-9]{3}", "###########");

		/*
		 * Do not compare short timeout values.
		 */
		logs = logs.replaceAll("00:00:[0-9]", "00:00:#");

		/*
		 * Do not compare three-digit column values.
		 */
		logs = logs.replaceAll("\\s{7}\\d{3}\\s{6}", "       ###      ");

		logs = logs.replaceAll(
				"\\*\\w{3}\\s\\d\\d?\\s\\d{2}:\\d{2}:\\d{2}\\.\\d{3}", "");
		logs = logs
				.replaceAll(
						"\\d{2}:\\d{2}:\\d{2}\\.\\d{3}\\s\\w{3}\\s\\w{3}\\s\\w{3}\\s\\d{2}\\s\\d{4}",
						"###############");

		// Longer patterns go first: on "*Mar 12" the one-digit form would remove "*Mar 1" and
		// leave "2".
		logs = logs.replaceAll("\\*\\s\\s\\w{3}\\s\\d\\d", "");
		logs = logs.replaceAll("\\*\\s\\w{3}\\s\\d\\d", "");
		logs = logs.replaceAll("\\*\\s\\w{3}\\s\\d", "");
		logs = logs.replaceAll("\\*\\w{3}\\s\\d\\d", "");
		logs = logs.replaceAll("\\*\\w{3}\\s\\d", "");

		// Removes dd-dd-dddd and d-d-dddd values together with the whitespace on both sides.
		logs = logs.replaceAll("\\s\\d{2}-\\d{2}-\\d{4}\\s", "");
		logs = logs.replaceAll("\\s\\d{1}-\\d{1}-\\d{4}\\s", "");

		// Stores the masked text back so createFile writes it and later comparisons see the same
		// masking.
		TestLabVO.setLogs(logs);
	}
}
