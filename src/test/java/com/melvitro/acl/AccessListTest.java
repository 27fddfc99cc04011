/*
 * Each test drives one simulated lab session through the router command line and checks the echoed
 * errors, the access-list show tables and the running configuration text. Every test starts from
 * r1Config, which leaves R1 in global configuration, so commands are typed in config mode first
 * and a test must leave with end before it reads exec show output. Traffic tests use select to
 * move between R1 and the PCs, then read the filtering result in ping and telnet output. The
 * package-visible helpers r1Config and runningConfig are reused by the DHCP, NAT and show tests in
 * this package.
 */
package com.melvitro.acl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melvitro.session.SimulatorSession;

import org.junit.Test;

/**
 * Numbered, named and IPv6 access lists on R1 of lab_1, and their use on interfaces and lines.
 */
public class AccessListTest {

	/** Loads lab_1 on R1 and goes to global configuration. */
	static SimulatorSession r1Config() {
		SimulatorSession s = new SimulatorSession();
		// The second argument picks the device kind and the third the index within that kind;
		// router index 0 is R1, as the R1(config)# prompts asserted later confirm.
		s.loadLab("lab_1", "r", 0);
		// Both nulls pass no passwords, which lab_1's R1 accepts.
		s.privileged(null, null);
		s.enter("configure terminal");
		return s;
	}

	/** show running-config, paged through, without the --MORE-- marks. */
	static String runningConfig(SimulatorSession s) {
		// Long output is paged with a --MORE-- mark. Removing the mark together with the spaces
		// around it lets callers search for fragments that span several lines across a page break.
		return s.enter("show running-config").replace(" --MORE-- ", "");
	}

	@Test
	public void numberedListsAreShownAndSaved() {
		SimulatorSession s = r1Config();
		s.enter("access-list 1 permit 10.10.10.0 0.0.0.255");
		// The last octet, 256, is above 255, so the wildcard is refused, and the show output below
		// confirms that nothing of this entry was stored.
		assertTrue(s.enter("access-list 1 deny 10.10.20.0 0.0.0.256").contains("% Invalid input"));
		s.enter("access-list 1 deny host 10.10.20.101");
		s.enter("access-list 100 deny tcp any host 10.10.10.1 eq telnet");
		s.enter("access-list 100 permit ip any any");
		s.enter("end");
		String out = s.enter("show access-lists");
		// Numbered entries get sequence numbers in steps of 10 in the order they were entered, so
		// the permit is 10 and the host deny is 20. Standard lines put one space after the tab and
		// extended lines put two.
		assertTrue(out, out.contains(" Standard IP access list 1\n\t10 permit 10.10.10.0, wildcard bits 0.0.0.255\n\t20 deny 10.10.20.101"));
		assertTrue(out, out.contains(" Extended IP access list 100\n\t10  deny tcp any host 10.10.10.1 eq telnet\n\t20  permit ip any any"));
		assertFalse(out, out.contains("0.0.0.256"));
		String run = runningConfig(s);
		assertTrue(run, run.contains("access-list 1 permit 10.10.10.0 0.0.0.255"));
		// a numbered list is not also written as a named one
		assertFalse(run, run.contains("ip access-list standard 1"));
		assertFalse(run, run.contains("ip access-list extended 100"));
	}

	@Test
	public void tabCompletesAPortNameAndLeavesTheRestOfTheLine() {
		SimulatorSession s = r1Config();
		// TAB completes the partial last word p to pop3 and appends a space. The command-line text
		// is read from the cmdOut entry of the map that type returns.
		assertEquals("access-list 101 permit tcp any any eq pop3 ",
				SimulatorSession.text(s.type("access-list 101 permit tcp any any eq p", "TAB"), "cmdOut"));
		// The partial t resolves to telnet, and the host address typed earlier on the line is kept
		// as typed.
		assertEquals("access-list 101 permit tcp host 10.20.1.1 any eq telnet ",
				SimulatorSession.text(s.type("access-list 101 permit tcp host 10.20.1.1 any eq t", "TAB"), "cmdOut"));
	}

	@Test
	public void namedListKeepsSequenceOrder() {
		SimulatorSession s = r1Config();
		// type with ENTER returns a map whose prompt entry shows the named extended-list submode.
		assertEquals("R1(config-ext-nacl)#", s.type("ip access-list extended blockudp", "ENTER").get("prompt"));
		s.enter("deny udp any any");
		s.enter("permit ip any any");
		// The unnumbered entries took 10 and 20, so the explicit 15 slots between them.
		s.enter("15 deny tcp any any eq 110");
		// Sequence 20 already belongs to the permit, so the icmp entry is refused and never
		// appears.
		assertTrue(s.enter("20 deny icmp any any").contains("% Duplicate sequence number"));
		// no 10 deletes the udp deny by its sequence number, which leaves 15 and 20.
		s.enter("no 10");
		s.enter("end");
		String out = s.enter("show access-list blockudp");
		// Entries are listed by sequence number, not by the order they were entered, so 15 comes
		// before 20 even though it was entered last. Port 110 is printed by its name, pop3.
		assertTrue(out, out.contains(" Extended IP access list blockudp\n\t15  deny tcp any any eq pop3\n\t20  permit ip any any"));
		assertFalse(out, out.contains("deny udp"));
		assertFalse(out, out.contains("icmp"));
	}

	@Test
	public void namedStandardListAndTypeConflict() {
		SimulatorSession s = r1Config();
		s.enter("ip access-list standard STD");
		s.enter("permit host 10.10.10.5");
		s.enter("deny any");
		s.enter("exit");
		// STD already exists as a standard list, so it cannot be reopened as extended. The command
		// fails and the session stays in global configuration instead of entering a list submode.
		assertTrue(s.enter("ip access-list extended STD").contains("Access-list type conflicts with prior definition"));
		assertEquals("R1(config)#", s.prompt());
		s.enter("end");
		// Giving a name to show access-lists limits the output to that list.
		String out = s.enter("show access-lists STD");
		assertTrue(out, out.contains(" Standard IP access list STD"));
		assertTrue(out, out.contains("10.10.10.5"));
		s.enter("configure terminal");
		// no ip access-list removes the named list entirely; do runs the exec show from config
		// mode.
		s.enter("no ip access-list standard STD");
		assertFalse(s.enter("do show access-lists").contains("STD"));
	}

	@Test
	public void duplicateRemarkIsRefused() {
		SimulatorSession s = r1Config();
		s.enter("access-list 5 remark branch office");
		// Remarks are compared without regard to case, so the capitalised text counts as the same
		// remark.
		assertTrue(s.enter("access-list 5 remark Branch Office").contains("Duplicate remark statment"));
		s.enter("ip access-list standard NAMED");
		s.enter("remark lan users");
		// The same case-insensitive duplicate check applies inside a named list.
		assertTrue(s.enter("remark LAN users").contains("Duplicate remark statment"));
		s.enter("no remark lan users");
		// Once no remark has removed the remark, the same text is accepted again.
		assertFalse(s.enter("remark lan users").contains("Duplicate"));
	}

	@Test
	public void expandedRangesAreNotSupported() {
		SimulatorSession s = r1Config();
		// 1300 is a list number in a range that the simulator reports as unsupported, and the
		// entry is not stored.
		assertTrue(s.enter("access-list 1300 permit any")
				.contains("This range is allowed on the real gear but is not supported by the SIM"));
		s.enter("end");
		assertFalse(s.enter("show access-lists").contains("1300"));
	}

	@Test
	public void ipv6ListReopensForNewEntries() {
		SimulatorSession s = r1Config();
		// The name has 21 letters, one more than the 20-character limit in the message.
		assertTrue(s.enter("ipv6 access-list abcdefghijklmnopqrstu").contains("more than 20 character"));
		assertEquals("R1(config-ipv6-acl)#", s.type("ipv6 access-list V6", "ENTER").get("prompt"));
		s.enter("permit tcp any host 3000::1 eq 22");
		s.enter("exit");
		// Opening a different IPv4 list in between checks that reopening V6 adds entries to V6 and
		// not to the list used last.
		s.enter("ip access-list extended X");
		s.enter("permit ip any any");
		s.enter("exit");
		// Reopening V6 continues its numbering, so this deny gets sequence 20 after the existing
		// 10.
		s.enter("ipv6 access-list V6");
		s.enter("deny icmp any any");
		s.enter("end");
		String v6 = s.enter("show ipv6 access-list V6");
		// IPv6 entries print their sequence number after the rule, unlike the IPv4 tables.
		assertTrue(v6, v6.contains("Ipv6 access list V6\n\t permit tcp any host 3000::1 eq 22 sequence 10\n\t deny icmp any any sequence 20"));
		assertFalse(s.enter("show access-list X").contains("icmp"));
		assertTrue(s.enter("show ipv6 access-list").contains("Ipv6 access list V6"));
		s.enter("configure terminal");
		s.enter("interface g0/0");
		s.enter("ipv6 traffic-filter V6 in");
		// A second traffic-filter in the same direction replaces the first, so only X remains
		// under the interface.
		s.enter("ipv6 traffic-filter X in");
		s.enter("end");
		String run = runningConfig(s);
		assertTrue(run, run.contains(" ipv6 traffic-filter X in\n"));
		assertFalse(run, run.contains(" ipv6 traffic-filter V6"));
	}

	@Test
	public void listsAreAppliedToInterfacesAndLines() {
		SimulatorSession s = r1Config();
		s.enter("access-list 1 permit any");
		s.enter("interface g0/1");
		s.enter("ip access-group 1 in");
		// List 2 was never defined, yet the inbound group is accepted and replaces group 1 in that
		// direction.
		s.enter("ip access-group 2 in");
		s.enter("ip access-group 1 out");
		// The inbound slot now holds 2, so removing group 1 inbound fails with a not-configured
		// message.
		assertTrue(s.enter("no ip access-group 1 in").contains("Access-group 1 is not configured"));
		s.enter("no ip access-group 1 out");
		s.enter("exit");
		s.enter("line vty 0 4");
		s.enter("access-class 1 in");
		s.enter("end");
		String run = runningConfig(s);
		// G0/1's address line, with its double space, is followed directly by the surviving
		// inbound group. No group 1 line remains in either direction.
		assertTrue(run, run.contains(" ip address  10.10.20.1 255.255.255.0\n ip access-group 2 in\n"));
		assertFalse(run, run.contains(" ip access-group 1 "));
		assertTrue(run, run.contains("line vty 0 4\n access-class 1 in"));
	}

	@Test
	public void inboundListFiltersPingAndTelnet() {
		SimulatorSession s = r1Config();
		s.enter("access-list 1 deny host 10.10.20.101");
		s.enter("access-list 1 permit any");
		s.enter("access-list 100 deny tcp any host 10.10.20.1 eq telnet");
		s.enter("access-list 100 permit ip any any");
		s.enter("line vty 0 4");
		s.enter("password cs");
		// The vty password with login means that a telnet that gets through stops at a password
		// prompt, which the last assertion uses.
		s.enter("login");
		s.enter("interface g0/1");
		s.enter("ip access-group 1 in");
		// Only in and out are accepted as a direction.
		assertTrue(s.enter("ip access-group 1 sideways").contains("% Invalid input"));
		s.enter("end");
		s.select("p", 2);
		String denied = s.enter("ping 10.10.10.1");
		// The PC at index 2 sends from the address that list 1 denies, so all four echoes are
		// lost.
		assertTrue(denied, denied.contains("Received = 0, Lost = 4 (100% loss)"));
		s.select("r", 0);
		s.enter("configure terminal");
		s.enter("interface g0/1");
		s.enter("ip access-group 100 in");
		s.enter("end");
		s.select("p", 2);
		String allowed = s.enter("ping 10.10.10.1");
		assertTrue(allowed, allowed.contains("Received = 4, Lost = 0 (0% loss)"));
		String telnet = s.enter("telnet 10.10.20.1");
		assertTrue(telnet, telnet.contains("% Destination unreachable; gateway or host down"));
		s.select("r", 0);
		s.enter("configure terminal");
		s.enter("interface g0/1");
		s.enter("no ip access-group 100 in");
		s.enter("end");
		s.select("p", 2);
		telnet = s.enter("telnet 10.10.20.1");
		// With the filter removed, telnet reaches the vty login and asks for the password set
		// above.
		assertTrue(telnet, telnet.contains("Password:"));
	}

	@Test
	public void pingPassesAListHoldingARemark() {
		SimulatorSession s = r1Config();
		s.enter("ip access-list extended BLOCKPC2");
		// The list opens with a remark, and this test checks that the entries after the remark
		// still match.
		s.enter("remark no pings to PC2");
		s.enter("deny icmp any host 10.10.10.12");
		s.enter("permit ip any any");
		s.enter("exit");
		s.enter("interface GigabitEthernet0/1");
		s.enter("ip access-group BLOCKPC2 in");
		s.enter("end");
		s.select("p", 0);
		// PC1 and PC2 get fixed addresses on the G0/0 LAN so that the deny can target PC2 alone.
		s.enter("ip address 10.10.10.11 255.255.255.0");
		s.enter("gateway 10.10.10.1");
		s.select("p", 1);
		s.enter("ip address 10.10.10.12 255.255.255.0");
		s.enter("gateway 10.10.10.1");
		s.select("p", 2);
		String denied = s.enter("ping 10.10.10.12");
		assertTrue(denied, denied.contains("Received = 0, Lost = 4 (100% loss)"));
		String allowed = s.enter("ping 10.10.10.11");
		assertTrue(allowed, allowed.contains("Received = 4, Lost = 0 (0% loss)"));
	}

	@Test
	public void aLongRemarkGivenTwiceIsADuplicate() {
		SimulatorSession s = r1Config();
		// The remark text is 70 characters long. It is stored the first time, and repeating it is
		// still caught as a duplicate.
		String remark = "access-list 5 remark abcdefghijabcdefghijabcdefghijabcdefghijabcdefghijabcdefghijabcdefghij";
		assertFalse(s.enter(remark).contains("Duplicate remark"));
		assertTrue(s.enter(remark).contains("Duplicate remark statment"));
	}

	@Test
	public void numberedListsAreShownInNumberOrder() {
		SimulatorSession s = r1Config();
		// Lists are created out of numeric order: 99 before 1, and 110 before 101.
		s.enter("access-list 99 permit any");
		s.enter("access-list 1 permit 10.10.10.0 0.0.0.255");
		s.enter("access-list 110 permit ip any any");
		s.enter("access-list 101 deny ip any any");
		s.enter("end");
		String out = s.enter("show access-lists");
		// The header positions show that standard and extended lists are each sorted by number
		// rather than by creation order. The >= 0 check stops a missing header from passing as -1.
		assertTrue(out, out.indexOf(" Standard IP access list 1\n") >= 0
				&& out.indexOf(" Standard IP access list 1\n") < out.indexOf(" Standard IP access list 99\n"));
		assertTrue(out, out.indexOf(" Extended IP access list 101\n") >= 0
				&& out.indexOf(" Extended IP access list 101\n") < out.indexOf(" Extended IP access list 110\n"));
	}
}
