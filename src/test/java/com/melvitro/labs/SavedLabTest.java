/*
 * Round-trips a lab through saved files. addressedSwitch builds the state, save sends saveLab into
 * a temporary zip, and a fresh session reads it back with openLab and then loadLab with optType
 * savedLab. optType decides the zip's entries: both stores activities.txt, lab_1.xml and load.xml,
 * grade stores SW1.txt in place of lab_1.xml, and notes leaves out load.xml. The tests tie
 * load.xml to isReload and to the return of configuration and grading log.
 */
package com.melvitro.labs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melvitro.session.SimulatorSession;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipFile;

import org.json.simple.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * saveLab, openLab and loadLab with optType savedLab on the sample lab, through the program's own
 * JSON front end.
 */
public class SavedLabTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** SW1 logged in to privileged mode, with the management address of lab_1 but no gateway. */
	private static SimulatorSession addressedSwitch() {
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "s", 0);
		s.privileged("cs", "cs");
		s.enter("configure terminal");
		// This rejected line leaves the grading log at three of four graded commands, which the 75
		// score in the grade test confirms.
		assertTrue(s.enter("intreface vlan 1").contains("% Invalid input"));
		s.enter("interface vlan 1");
		s.enter("ip address 10.10.10.10 255.255.255.0");
		s.enter("no shutdown");
		s.enter("end");
		return s;
	}

	/**
	 * content, selDev and the activities array are fixed here so opening can check them. openLab
	 * hands content and activities back with a trailing newline.
	 */
	private static JSONObject save(SimulatorSession s, String optType, File zip) {
		return s.reply("{\"msgType\":\"saveLab\",\"optType\":\"" + optType + "\",\"filePath\":\""
				+ zip.getPath() + "\",\"content\":\"<lab>my notes</lab>\",\"selDev\":\"SW1\","
				+ "\"activities\":[{\"id\":\"a1\",\"done\":true}]}");
	}

	private static JSONObject open(SimulatorSession s, File zip) {
		return s.reply("{\"msgType\":\"openLab\",\"optType\":\"\",\"filePath\":\"" + zip.getPath() + "\"}");
	}

	private static JSONObject loadSaved(SimulatorSession s, String devType) {
		return s.reply("{\"msgType\":\"loadLab\",\"optType\":\"savedLab\",\"labID\":\"lab_1\",\"topID\":\"1\","
				+ "\"devID\":0,\"devType\":\"" + devType + "\",\"versionType\":\"1\",\"sequence\":\"1\"}");
	}

	/**
	 * Sorting makes the comparison independent of the order saveLab writes entries;
	 * try-with-resources closes the archive before the names are used.
	 */
	private static List<String> entries(File zip) throws IOException {
		List<String> names = new ArrayList<String>();
		try (ZipFile zipFile = new ZipFile(zip)) {
			zipFile.stream().forEach(e -> names.add(e.getName()));
		}
		Collections.sort(names);
		return names;
	}

	@Test
	public void savedLabOpensWithItsNotesAndLoadsWithItsConfiguration() throws IOException {
		File zip = new File(folder.getRoot(), "lab1.zip");
		SimulatorSession s = addressedSwitch();
		assertEquals(Boolean.TRUE, save(s, "both", zip).get("success"));
		assertEquals(List.of("activities.txt", "lab_1.xml", "load.xml"), entries(zip));

		SimulatorSession later = new SimulatorSession();
		JSONObject opened = open(later, zip);
		assertEquals("lab_1", opened.get("labID"));
		assertEquals(Boolean.TRUE, opened.get("isReload"));
		assertEquals("SW1", opened.get("selDev"));
		assertEquals("<lab>my notes</lab>\n", opened.get("content"));
		assertEquals("[{\"id\":\"a1\",\"done\":true}]\n", opened.get("activities"));

		// Loading with devType r puts the session on R1, whose LAN address is reported with method
		// NVRAM.
		assertEquals("R1>", loadSaved(later, "r").get("prompt"));
		later.privileged(null, null);
		String routerBrief = later.enter("show ip interface brief");
		assertTrue(routerBrief, routerBrief.matches("(?s).*GigabitEthernet0/0 +10\\.10\\.10\\.1 +YES +NVRAM +up +up.*"));
		later.select("s", 0);
		later.enter("");
		// SW1 keeps its console password from the saved lab. A wrong entry brings the Password:
		// prompt back, then cs opens the console and cs again answers enable.
		assertTrue(later.enter("wrong").contains("Password:"));
		later.enter("cs");
		later.enter("enable");
		assertEquals("SW1#", SimulatorSession.text(later.type("cs", "ENTER"), "prompt"));
		assertTrue(later.enter("show running-config").contains("interface Vlan1\n ip address 10.10.10.10 255.255.255.0"));
	}

	@Test
	public void savedLogsKeepTheWorkDoneForGrading() throws IOException {
		File zip = new File(folder.getRoot(), "graded.zip");
		SimulatorSession s = addressedSwitch();
		assertEquals(Boolean.TRUE, save(s, "grade", zip).get("success"));
		// Grading saves the per-device log SW1.txt in place of lab_1.xml, so openLab below finds
		// no content.
		assertEquals(List.of("SW1.txt", "activities.txt", "load.xml"), entries(zip));

		SimulatorSession later = new SimulatorSession();
		assertNull(open(later, zip).get("content"));
		loadSaved(later, "s");
		String grade = (String) later.reply("{\"msgType\":\"gradeLab\",\"labType\":\"cli_no_config\"}").get("xml");
		// The restored log scores as the original session did, 3 / 4 = 75. Typing the missing
		// gateway line then brings it to 4 / 4 = 100, so new work is added to the restored log.
		assertTrue(grade, grade.contains("studentScore=\"75\""));
		later.privileged("cs", "cs");
		later.enter("configure terminal");
		later.enter("ip default-gateway 10.10.10.1");
		grade = (String) later.reply("{\"msgType\":\"gradeLab\",\"labType\":\"cli_no_config\"}").get("xml");
		assertTrue(grade, grade.contains("studentScore=\"100\""));
	}

	@Test
	public void aLabWithoutLoadFileOpenedAfterASavedLabStartsWithoutItsConfiguration() throws IOException {
		File zip = new File(folder.getRoot(), "lab1.zip");
		save(addressedSwitch(), "both", zip);
		SimulatorSession later = new SimulatorSession();
		open(later, zip);
		// After a saved lab was opened, a lab without a load file gives an unconfigured SW1 with
		// no passwords or address.
		assertEquals("SW1>", later.loadLab("lab_without_load", "s", 0).get("prompt"));
		later.enter("");
		assertEquals("SW1#", SimulatorSession.text(later.type("enable", "ENTER"), "prompt"));
		assertFalse(later.enter("show running-config").contains("10.10.10.10"));
	}

	@Test
	public void notesAloneAreNoReload() throws IOException {
		File zip = new File(folder.getRoot(), "notes.zip");
		SimulatorSession s = addressedSwitch();
		save(s, "notes", zip);
		// Without load.xml the zip counts as notes only: isReload is false and no device is
		// selected, while labID still comes back.
		assertEquals(List.of("activities.txt", "lab_1.xml"), entries(zip));
		JSONObject opened = open(new SimulatorSession(), zip);
		assertEquals(Boolean.FALSE, opened.get("isReload"));
		assertEquals("lab_1", opened.get("labID"));
		assertNull(opened.get("selDev"));
	}

	@Test
	public void openLabRejectsWhatIsNoSavedLab() throws IOException {
		File notZip = folder.newFile("notes.txt");
		Files.writeString(notZip.toPath(), "not a lab");
		SimulatorSession s = new SimulatorSession();
		// A readable file that is not a saved lab gets errorMsg. An absent path gets an error
		// message object without labID.
		assertEquals("This file is not supported by this version of the product.", open(s, notZip).get("errorMsg"));
		JSONObject missing = open(s, new File(folder.getRoot(), "missing.zip"));
		assertEquals("error", missing.get("msgType"));
		assertEquals("Error occurred while reading the selected file.", missing.get("msg"));
		assertFalse(missing.containsKey("labID"));
	}
}
