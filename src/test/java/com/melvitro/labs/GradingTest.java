/*
 * Checks grading and answer validation end to end. Each test drives a SimulatorSession by typed
 * lines, sends a gradeLab or validate message through reply, and parses the reply's xml text with
 * JDOM. partlyDone supplies the shared starting state of three graded commands typed out of four.
 * values and activity then read the parsed document, so the assertions rely on studentScore on its
 * root and on lists holding devices, device and command elements.
 */
package com.melvitro.labs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melvitro.session.SimulatorSession;

import java.io.StringReader;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.json.simple.JSONArray;
import org.junit.Test;

/**
 * gradeLab against lab_1's grade.xml, and validate of answers, through the program's own JSON
 * front end.
 */
public class GradingTest {

	/** SW1 with three of the four graded commands of lab_1 typed, and one typing mistake. */
	private static SimulatorSession partlyDone() {
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "s", 0);
		s.privileged("cs", "cs");
		s.enter("configure terminal");
		s.enter("interface vlan 1");
		// The misspelled line is rejected. The extraList expected below holds only enable,
		// configure terminal and end, so a rejected line is not logged for grading.
		assertTrue(s.enter("ip adress 10.10.10.10 255.255.255.0").contains("% Invalid input"));
		s.enter("ip address 10.10.10.10 255.255.255.0");
		s.enter("no shutdown");
		s.enter("end");
		return s;
	}

	private static Document grade(SimulatorSession s, String labType) throws Exception {
		String xml = (String) s.reply("{\"msgType\":\"gradeLab\",\"labType\":\"" + labType + "\"}").get("xml");
		return new SAXBuilder().build(new StringReader(xml));
	}

	/** The commands listed for SW1 under one list of the finalConfig, joined with "|". */
	private static String values(Document doc, String list) {
		return values(doc, list, "SW1");
	}

	/**
	 * Concatenates the value attribute of each command under every device whose name attribute
	 * matches, each followed by "|". The result ends with "|" unless nothing matched, when it is
	 * "". A list element missing from the root makes getChild return null and the chained call
	 * throw.
	 */
	private static String values(Document doc, String list, String name) {
		StringBuilder out = new StringBuilder();
		for (Object device : doc.getRootElement().getChild(list).getChild("devices").getChildren("device")) {
			if (name.equals(((Element) device).getAttributeValue("name"))) {
				for (Object command : ((Element) device).getChildren("command")) {
					out.append(((Element) command).getAttributeValue("value")).append('|');
				}
			}
		}
		return out.toString();
	}

	/**
	 * Returns the first activity whose id matches, or null; callers dereference it directly, so an
	 * absent id fails with NullPointerException.
	 */
	private static Element activity(Document doc, String id) {
		for (Object activity : doc.getRootElement().getChildren("activity")) {
			if (id.equals(((Element) activity).getAttributeValue("id"))) {
				return (Element) activity;
			}
		}
		return null;
	}

	@Test
	public void noConfigGradingScoresAPartLabInPart() throws Exception {
		Document doc = grade(partlyDone(), "cli_no_config");
		// Three of the four graded commands are present, 3 / 4 = 75 percent.
		assertEquals("75", doc.getRootElement().getAttributeValue("studentScore"));
		assertEquals("ip default-gateway 10.10.10.1|", values(doc, "missingList"));
		assertEquals("interface vlan 1|ip address 10.10.10.10 255.255.255.0|no shutdown|", values(doc, "executeList"));
		// The two mode changes and the enable sent by privileged are logged as typed but not
		// graded.
		assertEquals("enable|configure terminal|end|", values(doc, "extraList"));
	}

	@Test
	public void standardGradingAlsoReportsExtraCommands() throws Exception {
		SimulatorSession s = partlyDone();
		s.enter("configure terminal");
		s.enter("ip default-gateway 10.10.10.1");
		Document doc = grade(s, "cli_config");
		// The added gateway completes the four graded commands, 4 / 4 = 100. The repeated
		// configure terminal is listed again, so duplicates are kept in typing order.
		assertEquals("100", doc.getRootElement().getAttributeValue("studentScore"));
		assertEquals("", values(doc, "missingList"));
		assertEquals("enable|configure terminal|end|configure terminal|", values(doc, "extraList"));
	}

	@Test
	public void loggedIpv6AddressesKeepTheirCompressedForm() throws Exception {
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "r", 0);
		s.privileged(null, null);
		s.enter("configure terminal");
		s.enter("ipv6 route 2001::/16 2001:db8:1::2");
		s.enter("ipv6 route ::/0 2001:db8:1::2");
		s.enter("end");
		s.enter("ping ::1:2:3:4");
		Document doc = grade(s, "cli_config");
		// The prefixes and addresses appear exactly as typed, with :: kept, and the ping is logged
		// alongside the configuration lines.
		assertEquals("enable|configure terminal|ipv6 route 2001::/16 2001:db8:1::2|ipv6 route ::/0 2001:db8:1::2|end"
				+ "|ping ::1:2:3:4|",
				values(doc, "extraList", "R1"));
	}

	@Test
	public void validateComparesIpv6AnswersInAnyForm() throws Exception {
		JSONArray answers = new JSONArray();
		// Surrounding spaces, upper case and the full zero-padded form all compare equal here. a2
		// differs in its last group, 0x10 against 0x1.
		answers.add(answer("a1", " 2001:db8::1 ", "2001:0DB8:0000:0000:0000:0000:0000:0001"));
		answers.add(answer("a2", "2001:db8::10", "2001:DB8::1"));
		String xml = (String) new SimulatorSession()
				.reply("{\"msgType\":\"validate\",\"cmd\":" + answers.toJSONString() + "}").get("xml");
		Document doc = new SAXBuilder().build(new StringReader(xml));
		assertEquals("true", activity(doc, "a1").getChildText("result"));
		assertEquals("false", activity(doc, "a2").getChildText("result"));
		assertEquals("fib", activity(doc, "a2").getAttributeValue("type"));
	}

	/**
	 * json-simple's JSONObject is a raw HashMap, so put needs the unchecked suppression.
	 */
	@SuppressWarnings("unchecked")
	private static org.json.simple.JSONObject answer(String id, String student, String correct) {
		org.json.simple.JSONObject answer = new org.json.simple.JSONObject();
		answer.put("studentAnswer", student);
		answer.put("correctAnswer", correct);
		answer.put("type", "ipv6");
		answer.put("activityType", "fib");
		answer.put("activityId", id);
		return answer;
	}
}
