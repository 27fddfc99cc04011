/*
 * Runs whole console sessions through SimulatorSession by sending JSON messages that load a lab,
 * select a device, type a line with an action key or walk the history, then checks the prompt,
 * cmdOut and output fields of the replies. Each test builds a fresh SimulatorSession, and its
 * steps build on one another's effects on the same device, such as the mode, the --MORE-- pager
 * and the history list. Most tests start from r1Privileged, so their first prompt is R1#. Steps
 * needed only for their side effect use enter, which also pages through any --MORE-- listing.
 */
package com.melvitro.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.json.simple.JSONObject;
import org.junit.Test;

/**
 * The console session, driven through EngineIOcontroller and TopologyController as the program's
 * start joins them: JSON in, JSON out.
 */
public class ConsoleSessionTest {

	/**
	 * Returns the cmdOut field as text, or an empty string when the reply is null or lacks the
	 * field, so an assertion on it fails on content instead of throwing.
	 */
	private static String cmdOut(JSONObject reply) {
		return SimulatorSession.text(reply, "cmdOut");
	}

	/** Logs in to privileged mode on router R1, which has no console or enable password. */
	private static SimulatorSession r1Privileged() {
		SimulatorSession s = new SimulatorSession();
		// Lab lab_1 with devType r and devID 0 opens router R1; privileged(null, null) then sends
		// an empty line to wake the console and enable, with no password lines in between.
		s.loadLab("lab_1", "r", 0);
		s.privileged(null, null);
		return s;
	}

	@Test
	public void loadLabSelectsTheDeviceAndAnUnknownLabAnswersError() {
		SimulatorSession s = new SimulatorSession();
		// send keeps every reply, and get(0) takes the first, which for the labID lab_none must
		// have msgType error.
		JSONObject error = s.send("{\"msgType\":\"loadLab\",\"optType\":\"Load\",\"labID\":\"lab_none\",\"topID\":\"1\","
				+ "\"devID\":0,\"devType\":\"s\",\"versionType\":\"1\",\"sequence\":\"1\"}").get(0);
		assertEquals("error", error.get("msgType"));
		// The same session loads a real lab after the failed one, so the error left it usable.
		JSONObject loaded = s.loadLab("lab_1", "s", 0);
		assertEquals("response", loaded.get("msgType"));
		assertEquals("SW1>", loaded.get("prompt"));
		assertTrue(SimulatorSession.text(loaded, "output").contains("Press RETURN to get started"));
	}

	@Test
	public void aMessageThatCannotBeReadOrRunAnswersErrorAndTheSessionGoesOn() {
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "r", 0);
		// A cut-off JSON text cannot be parsed, and the selectDevice for router devID 7 is
		// expected to be refused as well.
		assertEquals("error", s.send("{\"msgType\":\"command\",").get(0).get("msgType"));
		assertEquals("error", s.send("{\"msgType\":\"selectDevice\",\"devID\":7,\"devType\":\"r\"}").get(0).get("msgType"));
		// An empty ENTER still gets the R1> prompt, so neither error dropped the loaded lab or the
		// selected device.
		assertEquals("R1>", s.type("", "ENTER").get("prompt"));
	}

	@Test
	public void selectDeviceShowsRouterSwitchAndPc() {
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "s", 0);
		// select moves the console to another device of the loaded lab without reloading it, and
		// R2 shows the same start-up banner.
		JSONObject router = s.select("r", 1);
		assertEquals("R2>", router.get("prompt"));
		assertTrue(SimulatorSession.text(router, "output").contains("Press RETURN to get started"));
		JSONObject pc = s.select("p", 0);
		assertTrue(SimulatorSession.text(pc, "output").contains("C:\\>"));
		// A PC reply carries its C:\> prompt inside output and has no prompt field, unlike a
		// router or switch.
		assertNull(pc.get("prompt"));
		JSONObject sw = s.select("s", 0);
		assertEquals("SW1>", sw.get("prompt"));
		// the switch still asks for its console password; a wrong one keeps asking
		assertEquals("Password:", s.type("", "ENTER").get("prompt"));
		assertEquals("Password:", s.type("wrong", "ENTER").get("prompt"));
		assertEquals("SW1>", s.type("cs", "ENTER").get("prompt"));
	}

	@Test
	public void enterRunsAbbreviationsAndReportsParserErrors() {
		SimulatorSession s = r1Privileged();
		// In privileged mode co is the start of both configure and copy, so it cannot be expanded.
		assertTrue(s.enter("co").contains("Ambiguous"));
		// type is used instead of enter so the prompt field of the reply can be checked after conf
		// t expands to configure terminal.
		JSONObject conf = s.type("conf t", "ENTER");
		assertEquals("R1(config)#", conf.get("prompt"));
		assertTrue(cmdOut(conf).contains("Enter configuration commands"));
		String invalid = s.enter("hostnm X");
		assertTrue(invalid.contains("% Invalid input detected at '^' marker."));
		// the caret stands under the mistyped word, after the 11 characters of "R1(config)#"
		assertTrue(invalid.startsWith("           ^\n"));
		// hostname without its name is a known but incomplete command, reported with a different
		// message from the invalid word above; neither error changes the mode.
		assertTrue(s.enter("hostname").contains("%Command Incomplete%"));
		// prompt sends REDISPLAY, which reprints without running anything, so it reads the mode
		// without changing it.
		assertEquals("R1(config)#", s.prompt());
	}

	@Test
	public void tabCompletesOneCandidateAndHelpListsKeywords() {
		SimulatorSession s = r1Privileged();
		// TAB on a prefix with a single match returns the completed word and a trailing space in
		// cmdOut.
		assertEquals("configure ", cmdOut(s.type("conf", "TAB")));
		// two candidates (configure, copy): no reply at all
		assertTrue(s.send("{\"msgType\":\"command\",\"actType\":\"TAB\",\"cmd\":\"co\"}").isEmpty());
		// HELP on an empty line lists each keyword of the mode with its description; after "copy "
		// it lists the words that may follow copy.
		String help = cmdOut(s.type("", "HELP"));
		assertTrue(help.contains("configure") && help.contains("Enter configuration mode"));
		String next = cmdOut(s.type("copy ", "HELP"));
		assertTrue(next, next.contains("running-config") && next.contains("startup-config"));
	}

	@Test
	public void moreListingPagesOnSpaceAndStopsOnEmptyInput() {
		SimulatorSession s = r1Privileged();
		// R1's running configuration is longer than one page, so the first reply stops with the
		// --MORE-- prompt.
		JSONObject first = s.type("show running-config", "ENTER");
		assertEquals(" --MORE-- ", first.get("prompt"));
		// SPACE sends the next page, which must be non-empty and differ from the first.
		JSONObject second = s.type("", "SPACE");
		assertTrue(cmdOut(second).length() > 0);
		assertTrue(!cmdOut(second).equals(cmdOut(first)));
		// An empty line with an empty actType ends the listing and returns to R1#.
		JSONObject stopped = s.type("", "");
		assertEquals("R1#", stopped.get("prompt"));
	}

	@Test
	public void aListingAfterAStoppedOnePagesAsMuchAsTheFirst() {
		SimulatorSession s = r1Privileged();
		// Stopping a listing must reset the pager, so running the same command again starts at the
		// top and its first page equals the earlier one.
		String page = cmdOut(s.type("show running-config", "ENTER"));
		s.type("", "");
		assertEquals(page, cmdOut(s.type("show running-config", "ENTER")));
	}

	@Test
	public void doRunsTheWholeCommandWhenAnotherWordHoldsDo() {
		SimulatorSession s = r1Privileged();
		s.enter("configure terminal");
		// The name nodogs contains the letters do, so the do prefix must be taken as a whole word
		// and the rest of the line run in privileged mode as show ip access-lists nodogs.
		s.enter("ip access-list extended nodogs");
		s.enter("permit ip any any");
		String out = s.enter("do show ip access-lists nodogs");
		assertTrue(out, out.contains("Extended IP access list nodogs"));
	}

	@Test
	public void aGlobalCommandWithAWrongValueInAnInterfaceIsMarkedAtTheValue() {
		SimulatorSession s = r1Privileged();
		s.enter("configure terminal");
		// The trailing 300 makes the route invalid in global configuration mode too; the caret
		// position recorded here is the reference for the interface mode case.
		int global = s.enter("ip route 10.0.0.0 255.0.0.0 10.10.10.2 300").indexOf('^');
		s.enter("interface g0/0");
		String out = s.enter("ip route 10.0.0.0 255.0.0.0 10.10.10.2 300");
		assertTrue(out, out.contains("% Invalid input detected at '^' marker."));
		// "R1(config-if)#" is 3 characters longer than "R1(config)#"
		assertEquals(out, global + 3, out.indexOf('^'));
	}

	@Test
	public void helpAfterAWordStartingWithShListsItOnARouter() {
		SimulatorSession s = r1Privileged();
		// sh is the start of several keywords, and the HELP listing must include show among them.
		String help = cmdOut(s.type("sh", "HELP"));
		assertTrue(help, help.contains("show"));
	}

	@Test
	public void aListingJustOverAPageEndsAtThePromptAndTheNextPagesFromItsStart() {
		SimulatorSession s = r1Privileged();
		s.enter("configure terminal");
		// 18 loopbacks make "show ip interface brief" 23 lines: a page and three more
		for (int i = 1; i <= 18; i++) {
			s.enter("interface loopback " + i);
		}
		s.enter("end");
		JSONObject brief = s.type("show ip interface brief", "ENTER");
		// Though 23 lines run past a page, this listing comes back whole without a --MORE-- stop,
		// its last line followed by R1# in cmdOut.
		assertEquals("R1#", brief.get("prompt"));
		assertTrue(cmdOut(brief), cmdOut(brief).contains("Loopback18") && cmdOut(brief).endsWith("\nR1#"));
		// The following listing must start its own page count, so more than 20 lines arrive before
		// its --MORE-- instead of the page being cut short by the lines of the previous listing.
		JSONObject config = s.type("show running-config", "ENTER");
		assertEquals(" --MORE-- ", config.get("prompt"));
		assertTrue(cmdOut(config), cmdOut(config).split("\n").length > 20);
	}

	@Test
	public void redisplayReprintsTheLineWithoutRunningIt() {
		SimulatorSession s = r1Privileged();
		// REDISPLAY echoes the typed text and then the prompt on a new line without running conf
		// t, so the mode stays R1#.
		JSONObject reply = s.type("conf t", "REDISPLAY");
		assertEquals("conf t\nR1#", cmdOut(reply));
		assertEquals("R1#", reply.get("prompt"));
	}

	@Test
	public void ctrlZEndsConfigurationAndDoesNothingInPrivilegedMode() {
		SimulatorSession s = r1Privileged();
		s.enter("conf t");
		s.enter("line con 0");
		// CTRLZ is sent with send because it gives more than one reply; the last is an unsolicited
		// restricted reply that holds the configuration log line.
		List<JSONObject> replies = s.send("{\"msgType\":\"command\",\"actType\":\"ENTER\",\"cmd\":\"CTRLZ\"}");
		JSONObject last = replies.get(replies.size() - 1);
		assertEquals("restricted", last.get("promptType"));
		assertTrue(SimulatorSession.text(last, "output").contains("%SYS-5-CONFIG_I"));
		assertEquals("R1#", last.get("prompt"));
		// In privileged mode CTRLZ produces no reply at all.
		assertTrue(s.send("{\"msgType\":\"command\",\"actType\":\"ENTER\",\"cmd\":\"CTRLZ\"}").isEmpty());
		assertEquals("R1#", s.prompt());
	}

	@Test
	public void eachReplyCarriesItsOwnTextAheadOfASystemMessage() {
		SimulatorSession s = r1Privileged();
		// configure with no argument waits for another line; the empty line that follows enters
		// configuration mode and prints its banner.
		s.enter("configure");
		assertTrue(s.enter("").contains("Enter configuration commands, one per line.  End with CNTL/Z."));
		s.enter("ip domain-name example.com");
		// Key generation asks for a modulus; big is not a number, so the range message is printed
		// and a number is still expected, which 1024 then supplies.
		s.enter("crypto key generate rsa");
		assertTrue(s.enter("big").contains("% A decimal number between 360 and 2048."));
		// The answer 1024 yields one restricted reply that starts with the generating text and
		// also holds the SSH enabled system message.
		List<JSONObject> replies = s.send("{\"msgType\":\"command\",\"actType\":\"ENTER\",\"cmd\":\"1024\"}");
		JSONObject last = replies.get(replies.size() - 1);
		assertEquals("restricted", last.get("promptType"));
		String out = SimulatorSession.text(last, "output");
		assertTrue(out, out.startsWith("% Generating 1024 bit RSA keys") && out.contains("%SSH-5-ENABLED"));
		assertEquals("R1(config)#", last.get("prompt"));
		// The next command's output must not repeat the key-generation text of the previous reply.
		String clock = s.enter("do show clock");
		assertTrue(clock, clock.contains("UTC") && !clock.contains("Generating"));
	}

	@Test
	public void ctrlShift6XLeavesATelnetSession() {
		SimulatorSession s = new SimulatorSession();
		// Loading the lab on router devID 1 (R2) first gives R2 an address on g0/0 and a vty login
		// with password cs before the console moves to R1.
		s.loadLab("lab_1", "r", 1);
		s.privileged(null, null);
		s.enter("conf t");
		s.enter("int g0/0");
		s.enter("ip address 10.10.10.2 255.255.255.0");
		s.enter("no shutdown");
		s.enter("line vty 0 4");
		s.enter("password cs");
		s.enter("login");
		s.enter("end");
		s.select("r", 0);
		s.privileged(null, null);
		// without a session nothing happens
		assertTrue(s.send("{\"msgType\":\"command\",\"actType\":\"ENTER\",\"cmd\":\"CTRL_SHIFT_6_X\"}").isEmpty());
		// Telnet to R2's address asks for the vty password, and cs logs in to R2 user mode.
		assertEquals("Password:", s.type("telnet 10.10.10.2", "ENTER").get("prompt"));
		assertEquals("R2>", s.type("cs", "ENTER").get("prompt"));
		// CTRL_SHIFT_6_X leaves the remote session, returning to R1 privileged mode, where the
		// next command runs on R1.
		assertEquals("R1#", s.type("CTRL_SHIFT_6_X", "ENTER").get("prompt"));
		assertEquals("R1(config)#", s.type("conf t", "ENTER").get("prompt"));
	}

	@Test
	public void historyWalksUpAndDownAndTerminalHistorySizeTrimsIt() {
		SimulatorSession s = r1Privileged();
		s.enter("show clock");
		s.enter("show hosts");
		// UP walks back from the newest entry, and DOWN moves forward again.
		assertEquals("show hosts", history(s, "UP"));
		assertEquals("show clock", history(s, "UP"));
		assertEquals("show hosts", history(s, "DOWN"));
		// The misspelt sise is refused, so the history size is unchanged by that line.
		assertTrue(s.enter("terminal history sise 2").contains("% Invalid input"));
		s.enter("terminal history size 2");
		String shown = s.enter("show history");
		// With size 2, show history lists only the two newest lines, the size command and show
		// history itself, so show clock has dropped out.
		assertTrue(shown, shown.contains("terminal history size 2\nshow history"));
		assertTrue(shown, !shown.contains("show clock"));
	}

	/**
	 * Sends a history message with keyType UP or DOWN and returns the recalled line from the
	 * output field of the last non-restricted reply, or an empty string when there is none.
	 */
	private static String history(SimulatorSession s, String key) {
		return SimulatorSession.text(s.reply("{\"msgType\":\"history\",\"keyType\":\"" + key + "\"}"), "output");
	}

	@Test
	public void aFivePartAddressWithALetterIsMarkedInvalid() {
		SimulatorSession s = r1Privileged();
		s.enter("configure terminal");
		// The address 10.1.x.0.5 has five dotted parts and a letter, so the parser must refuse it.
		String out = s.enter("ip route 10.1.x.0.5 255.255.255.0 10.1.1.1");
		assertTrue(out, out.contains("% Invalid input detected at '^' marker."));
	}
}
