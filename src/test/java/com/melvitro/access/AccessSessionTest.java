/*
 * Drives a simulated device through one SimulatorSession per test, feeding console keystrokes and
 * checking the prompt or output text of each reply. Each test loads lab_1, picks the switch ("s")
 * or the router ("r") at index 0, and depends on the order of its inputs: a blank ENTER to wake
 * the console, then passwords, then mode commands. Replies from type are JSON objects, read
 * through the prompt helper or the cmdOut and output keys. The text that enter returns is only
 * searched.
 */
package com.melvitro.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melvitro.session.SimulatorSession;

import java.util.List;

import org.json.simple.JSONObject;
import org.junit.Test;

/**
 * Console access and mode navigation: console login, enable/disable with passwords and three
 * tries, the configure dialog, exit, end and do. SW1 of lab_1 has console password and enable
 * secret "cs"; R1 has neither.
 */
public class AccessSessionTest {

	/**
	 * Reads the prompt field of a JSON reply, the value compared against mode prompts such as SW1>
	 * or R1#.
	 */
	private static String prompt(JSONObject reply) {
		return SimulatorSession.text(reply, "prompt");
	}

	@Test
	public void consoleLoginGivesThreeTriesThenBackToPressReturn() {
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "s", 0);
		// On SW1 the first blank ENTER starts the console login, because that switch has a console
		// password.
		assertTrue(s.enter("").contains("User Access Verification"));
		s.enter("a");
		s.enter("b");
		// After the third wrong password, the reply carries both the failure text and the
		// press-RETURN screen, so the next ENTER starts a fresh set of tries.
		JSONObject third = s.type("c", "ENTER");
		assertTrue(SimulatorSession.text(third, "cmdOut").contains("% Bad Passwords."));
		assertTrue(prompt(third).contains("Press RETURN to get started."));
		assertEquals("Password:", prompt(s.type("", "ENTER")));
		assertEquals("SW1>", prompt(s.type("cs", "ENTER")));
	}

	@Test
	public void enableAsksForTheSecretThreeTimesAndDisableLeaves() {
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "s", 0);
		s.enter("");
		s.enter("cs");
		assertEquals("Password:", prompt(s.type("en", "ENTER")));
		s.enter("x");
		s.enter("y");
		// Unlike console login, a third wrong enable secret leaves the user at the user-mode
		// prompt and does not log out.
		JSONObject third = s.type("z", "ENTER");
		assertTrue(SimulatorSession.text(third, "cmdOut").contains("% Bad passwords"));
		assertEquals("SW1>", prompt(third));
		s.enter("enable");
		assertEquals("SW1#", prompt(s.type("cs", "ENTER")));
		assertEquals("SW1>", prompt(s.type("disable", "ENTER")));
	}

	@Test
	public void enableWithoutPasswordGoesStraightToPrivilegedMode() {
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "r", 0);
		s.enter("");
		// A misspelt command is rejected and the mode is kept, so the following enable still
		// works.
		assertTrue(s.enter("enabel").contains("% Unknown command"));
		assertEquals("R1#", prompt(s.type("enable", "ENTER")));
	}

	@Test
	public void configureAsksWhereFromAndExitEndAndDoNavigate() {
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "r", 0);
		// Null arguments fit R1, which has neither a console password nor an enable secret.
		s.privileged(null, null);
		assertEquals("Configuring from terminal [terminal]?", prompt(s.type("configure", "ENTER")));
		assertEquals("R1(config)#", prompt(s.type("", "ENTER")));
		assertEquals("R1(config-line)#", prompt(s.type("line con 0", "ENTER")));
		// do runs an exec command and keeps the mode
		JSONObject clock = s.type("do show clock", "ENTER");
		assertTrue(SimulatorSession.text(clock, "cmdOut").contains("UTC"));
		assertEquals("R1(config-line)#", prompt(clock));
		assertTrue(s.enter("do shw clock").contains("% Invalid input"));
		assertEquals("R1(config)#", prompt(s.type("exit", "ENTER")));
		// send takes a raw command message and returns a list of replies, and the last reply holds
		// the resulting prompt.
		List<JSONObject> exit = s.send("{\"msgType\":\"command\",\"actType\":\"ENTER\",\"cmd\":\"exit\"}");
		assertEquals("R1#", exit.get(exit.size() - 1).get("prompt"));
		s.enter("conf t");
		s.enter("int g0/0");
		List<JSONObject> end = s.send("{\"msgType\":\"command\",\"actType\":\"ENTER\",\"cmd\":\"end\"}");
		// end from interface mode goes straight to privileged mode and logs a configuration
		// message in the output field of the last reply.
		assertTrue(SimulatorSession.text(end.get(end.size() - 1), "output").contains("%SYS-5-CONFIG_I"));
		assertEquals("R1#", s.prompt());
		// exit from privileged mode logs the console out
		assertTrue(prompt(s.type("exit", "ENTER")).contains("Press RETURN to get started."));
		assertEquals("R1>", prompt(s.type("", "ENTER")));
	}
}
