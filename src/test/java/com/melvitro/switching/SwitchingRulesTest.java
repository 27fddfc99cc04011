/*
 * Drives a simulated switch through the CLI with SimulatorSession: each test takes a fresh session
 * from SwitchingFeaturesTest.sw1() or sw2(), types commands with enter(), and checks the text that
 * error replies and show commands return. Tests that involve a second switch move between devices
 * with select() and privileged() before typing on the other side, so the order of those calls
 * decides which device each command reaches. Each assertion passes the full output as its failure
 * message, so a mismatch prints what the simulator actually showed.
 */
package com.melvitro.switching;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melvitro.session.SimulatorSession;

import org.json.simple.JSONObject;
import org.junit.Test;

/**
 * Rules and error paths that the switching features rest on: VLAN membership when VLANs or access
 * settings go away, the protected default VLANs, VTP mode limits, trunk VLAN lists and the port
 * security conflicts.
 */
public class SwitchingRulesTest {

	/**
	 * Matches a show vlan brief listing where fa0/4 belongs to VLAN 1. The port may sit on the
	 * default line itself or on any wrapped continuation line indented 48 spaces, and the [,\n]
	 * after the name keeps a longer port name such as fa0/40 from passing. String.matches needs
	 * the whole output to match, hence the (?s).* at both ends.
	 */
	private static final String VLAN1_WITH_FA04 = "(?s).*\n1 +default[^\n]*(\n {48}[^\n]*)*fa0/4[,\n].*";

	@Test
	public void accessPortsGoBackToVlan1() {
		SimulatorSession s = SwitchingFeaturesTest.sw1();
		s.enter("configure terminal");
		s.enter("interface range fa0/4 - 5");
		s.enter("switchport access vlan 10");
		s.enter("exit");
		s.enter("interface fa0/4");
		// Removing the access VLAN from fa0/4 alone must return it to VLAN 1, while fa0/5, set by
		// the same range command, stays in VLAN 10 as the only port on that line.
		s.enter("no switchport access vlan");
		s.enter("end");
		String brief = s.enter("show vlan brief");
		assertTrue(brief, brief.matches(VLAN1_WITH_FA04));
		assertTrue(brief, brief.matches("(?s).*\n10 +VLAN0010 +active +fa0/5\n.*"));
		s.enter("configure terminal");
		// Deleting VLAN 10 while fa0/5 is still assigned to it must drop the VLAN from the listing
		// and put fa0/5 back under VLAN 1.
		s.enter("no vlan 10");
		s.enter("end");
		brief = s.enter("show vlan brief");
		assertFalse(brief, brief.contains("VLAN0010"));
		assertTrue(brief, brief.matches("(?s).*\n1 +default[^\n]*(\n {48}[^\n]*)*fa0/5[,\n].*"));
	}

	@Test
	public void defaultVlansAreProtected() {
		SimulatorSession s = SwitchingFeaturesTest.sw1();
		s.enter("configure terminal");
		// VLANs 1 and 1002 are both refused for deletion, and each message names its own number.
		assertTrue(s.enter("no vlan 1").contains("Default VLAN 1 may not be deleted"));
		assertTrue(s.enter("no vlan 1002").contains("Default VLAN 1002 may not be deleted"));
		s.enter("vlan 1");
		// Entering VLAN 1's submode still works and only the rename is refused. The final listing
		// confirms VLAN 1 is still named default and active.
		assertTrue(s.enter("name office").contains("%Default VLAN 1 may not have its name changed."));
		s.enter("end");
		assertTrue(s.enter("show vlan brief").matches("(?s).*\n1 +default +active.*"));
	}

	@Test
	public void vtpModeLimitsVlanConfiguration() {
		SimulatorSession s = SwitchingFeaturesTest.sw1();
		s.enter("configure terminal");
		// In the mode the session starts in, an extended-range VLAN such as 2000 is refused
		// outright.
		assertTrue(s.enter("vlan 2000").contains("Extended VLAN(s) not allowed in current VTP mode."));
		// An access port makes the VLAN uncounted; deleting it must not block the mode change.
		s.enter("interface fa0/5");
		s.enter("switchport access vlan 2000");
		s.enter("exit");
		s.enter("no vlan 2000");
		assertTrue(s.enter("vtp mode transparent").contains("Setting device to VTP TRANSPARENT mode."));
		s.enter("vlan 2000");
		s.enter("exit");
		// With VLAN 2000 present, server mode is refused. VLAN 2000 is deleted before the client
		// mode change, and the status check at the end confirms Client mode took effect.
		assertTrue(s.enter("vtp mode server").contains("Device mode cannot be VTP server because extended VLAN(s) exist"));
		s.enter("no vlan 2000");
		s.enter("vtp mode client");
		// Client mode refuses VLAN creation, so VLAN 30 must be absent from the listing below,
		// like the deleted VLAN 2000. Names are padded to four digits: VLAN0030 and VLAN2000.
		assertTrue(s.enter("vlan 30").contains("%VTP VLAN configuration not allowed when device is in CLIENT mode."));
		s.enter("end");
		String brief = s.enter("show vlan brief");
		assertFalse(brief, brief.contains("VLAN2000"));
		assertFalse(brief, brief.contains("VLAN0030"));
		assertTrue(s.enter("show vtp status").contains("VTP Operating Mode              : Client"));
	}

	@Test
	public void trunkAllowedVlanList() {
		SimulatorSession s = SwitchingFeaturesTest.sw1();
		s.enter("configure terminal");
		s.enter("interface gi0/1");
		s.enter("switchport mode trunk");
		// A reversed range is refused, and 4095 is outside the accepted 1..4094.
		assertTrue(s.enter("switchport trunk allowed vlan remove 10-5")
				.contains("end of range not larger than the start of range 10."));
		assertTrue(s.enter("switchport trunk allowed vlan add 4095").contains("out of the range 1..4094."));
		// Starting from the full list, removing 5-7 leaves 1-4,8-4094, and adding 6 back gives
		// 1-4,6,8-4094. The switchport output must print it in that compressed range form.
		s.enter("switchport trunk allowed vlan remove 5-7");
		s.enter("switchport trunk allowed vlan add 6");
		s.enter("end");
		assertTrue(s.enter("show interfaces gi0/1 switchport").contains("Trunking VLANs Enabled: 1-4,6,8-4094"));
		s.enter("configure terminal");
		s.enter("interface gi0/1");
		// The all keyword replaces the list, and it is shown as the word ALL rather than 1-4094.
		s.enter("switchport trunk allowed vlan all");
		s.enter("end");
		assertTrue(s.enter("show interfaces gi0/1 switchport").contains("Trunking VLANs Enabled: ALL"));
	}

	@Test
	public void portSecurityConflictsAndLimit() {
		SimulatorSession s = SwitchingFeaturesTest.sw1();
		s.enter("configure terminal");
		s.enter("interface fa0/4");
		s.enter("switchport mode access");
		s.enter("switchport port-security");
		// Once port security is on, moving the port to a dynamic mode is refused.
		assertTrue(s.enter("switchport mode dynamic auto").contains("Command rejected: Conflict with Port Security."));
		s.enter("switchport port-security mac-address 0200.1111.1111");
		// The second static address is refused under a maximum that was never raised, so only one
		// configured address is counted below.
		assertTrue(s.enter("switchport port-security mac-address 0200.2222.2222")
				.contains("Total secure mac-addresses on interface FastEthernet0/4 has reached maximum limit"));
		// Negating the restrict violation mode leaves the port in shutdown mode, which the first
		// assertion checks.
		s.enter("no switchport port-security violation restrict");
		s.enter("end");
		String port = s.enter("show port-security interface fa0/4");
		assertTrue(port, port.contains("Violation Mode             : shutdown"));
		assertTrue(port, port.contains("Configured MAC Addresses   : 1"));
		assertTrue(port, port.contains("Last Source Address:Vlan   : 0000.0000.0000"));
	}

	@Test
	public void spanningTreeDetailWithEmptyVlanAndRapidMode() {
		SimulatorSession s = SwitchingFeaturesTest.sw1();
		s.enter("configure terminal");
		s.enter("spanning-tree mode rapid-pvst");
		s.enter("vlan 10");
		s.enter("end");
		// With rapid-pvst and a VLAN 10 that has no ports, both detail views must still list
		// FastEthernet0/3 under VLAN0001: the one for the whole switch and the one for that
		// interface.
		assertTrue(s.enter("show spanning-tree detail").contains("Port 3(FastEthernet0/3) of VLAN0001"));
		assertTrue(s.enter("show spanning-tree interface fa0/3 detail").contains("Port 3(FastEthernet0/3) of VLAN0001"));
		assertTrue(s.enter("show spanning-tree vlan 1").contains("Hello Time   2 sec Max Age 6 sec"));
	}

	@Test
	public void portSecurityAddressListsSecureAddresses() {
		SimulatorSession s = SwitchingFeaturesTest.sw1();
		s.enter("configure terminal");
		s.enter("interface fa0/2");
		s.enter("switchport mode access");
		s.enter("switchport port-security");
		s.enter("switchport port-security mac-address 0200.1111.1111");
		s.enter("end");
		String table = s.enter("show port-security address");
		// Each row is tab-separated: VLAN, address, type, port and a trailing tab. The one static
		// address on Fa0/2 is counted in the system total.
		assertTrue(table, table.contains("\n1\t0200.1111.1111\tStatic\tFa0/2\t\n"));
		assertTrue(table, table.contains("Total Addresses in System (excluding one mac per port)     : 1\n"));
	}

	@Test
	public void portSecuritySummaryTotalsTheSecureAddresses() {
		SimulatorSession s = SwitchingFeaturesTest.sw1();
		s.enter("configure terminal");
		s.enter("interface fa0/2");
		s.enter("switchport mode access");
		s.enter("switchport port-security");
		s.enter("switchport port-security mac-address 0200.1111.1111");
		s.enter("interface fa0/3");
		s.enter("switchport mode access");
		s.enter("switchport port-security");
		s.enter("switchport port-security maximum 2");
		s.enter("switchport port-security mac-address 0200.2222.2222");
		s.enter("switchport port-security mac-address 0200.3333.3333");
		s.enter("end");
		String summary = s.enter("show port-security");
		// Fa0/2 holds one static address and Fa0/3, raised to a maximum of 2, holds two, so the
		// system total is 1 + 2 = 3.
		assertTrue(summary, summary.contains("Total Addresses in System (excluding one mac per port)     : 3\n"));
	}

	@Test
	public void portChannelTrunkTypedBeforeThePeerBundles() {
		SimulatorSession s = SwitchingFeaturesTest.sw1();
		s.enter("configure terminal");
		s.enter("interface range gi0/1 - 2");
		s.enter("channel-group 1 mode active");
		s.enter("interface port-channel 1");
		// The trunk mode is set on Po1 while the bundle has no partner yet. The other switch joins
		// passively afterwards.
		s.enter("switchport mode trunk");
		s.enter("end");
		// Device 1 is reached with no credentials and its same two ports join group 1 in passive
		// mode. Device 0 is then selected again for the checks.
		s.select("s", 1);
		s.privileged(null, null);
		s.enter("configure terminal");
		s.enter("interface range gi0/1 - 2");
		s.enter("channel-group 1 mode passive");
		s.enter("end");
		s.select("s", 0);
		s.enter("");
		// Po1 must be listed as an 802.1q trunk in mode on, and it must take part in VLAN 1
		// spanning tree as a designated forwarding port.
		assertTrue(s.enter("show interfaces trunk").contains("\nPo1   on    802.1q         trunking  1"));
		assertTrue(s.enter("show spanning-tree vlan 1").matches("(?s).*\nPo1 +Desg FWD .*"));
	}

	@Test
	public void noNameAndBareTrunkListKeepTheirScope() {
		SimulatorSession s = SwitchingFeaturesTest.sw1();
		s.enter("configure terminal");
		s.enter("vlan 10");
		s.enter("name sales");
		s.enter("interface fa0/4");
		s.enter("switchport access vlan 10");
		// Going from interface mode straight into vlan 10 moves the scope, so no name applies to
		// VLAN 10. It resets the name to VLAN0010 while fa0/4 stays a member.
		s.enter("vlan 10");
		s.enter("no name");
		s.enter("interface gi0/2");
		s.enter("switchport mode trunk");
		// Without add or remove, the list replaces the default and must show exactly 10,20.
		s.enter("switchport trunk allowed vlan 10,20");
		s.enter("end");
		String brief = s.enter("show vlan brief");
		assertTrue(brief, brief.matches("(?s).*\n10 +VLAN0010 +active +fa0/4\n.*"));
		assertTrue(s.enter("show interfaces gi0/2 switchport").contains("Trunking VLANs Enabled: 10,20\n"));
	}

	@Test
	public void portSecurityRemovesTheNamedAddress() {
		SimulatorSession s = SwitchingFeaturesTest.sw1();
		s.enter("configure terminal");
		s.enter("interface fa0/4");
		s.enter("switchport mode access");
		s.enter("switchport port-security");
		s.enter("switchport port-security maximum 2");
		s.enter("switchport port-security mac-address 0200.2222.2222");
		s.enter("switchport port-security mac-address 0200.3333.3333");
		// Removing one address by value must leave the other address in the table.
		s.enter("no switchport port-security mac-address 0200.3333.3333");
		s.enter("end");
		String table = s.enter("show port-security address");
		assertTrue(table, table.contains("0200.2222.2222"));
		assertFalse(table, table.contains("0200.3333.3333"));
	}

	@Test
	public void rootPrimaryUndercutsALowerRoot() {
		SimulatorSession s = SwitchingFeaturesTest.sw2();
		s.enter("configure terminal");
		// The priority is lowered on the device that sw2() starts with. Device 0 is then selected
		// and logged in with cs/cs.
		s.enter("spanning-tree vlan 1 priority 4096");
		s.enter("end");
		s.select("s", 0);
		s.privileged("cs", "cs");
		s.enter("configure terminal");
		// root primary on device 0 must win the VLAN 1 root even though the other switch already
		// holds priority 4096.
		s.enter("spanning-tree vlan 1 root primary");
		s.enter("end");
		assertTrue(s.enter("show spanning-tree vlan 1").contains("This bridge is the root"));
	}

	@Test
	public void noVtpPasswordClearsIt() {
		SimulatorSession s = SwitchingFeaturesTest.sw1();
		s.enter("configure terminal");
		// A password without a VTP domain is refused, so a domain is set first.
		assertTrue(s.enter("vtp password cs").contains("%The VTP password cannot be set for NULL domain"));
		s.enter("vtp domain lab");
		s.enter("vtp password cs");
		s.enter("no vtp password cs");
		// After the negation, a new password is accepted and the setting message is returned.
		assertTrue(s.enter("vtp password password").contains("Setting device VLAN database password to password"));
	}

	@Test
	public void upPortsJoinAChannelWhoseOnlyMemberIsDown() {
		SimulatorSession s = SwitchingFeaturesTest.sw1();
		s.enter("configure terminal");
		s.enter("interface fa0/2");
		// fa0/2 alone forms channel group 3 first, and the range command then adds fa0/1 and fa0/3
		// to it.
		s.enter("channel-group 3 mode on");
		s.enter("interface range fa0/1 - 3");
		StringBuilder log = new StringBuilder();
		// send returns every JSON reply for the command. Both the output and cmdOut fields are
		// appended, so the join and line-protocol messages are found whichever reply carries them.
		for (JSONObject reply : s.send(
				"{\"msgType\":\"command\",\"actType\":\"ENTER\",\"cmd\":\"channel-group 3 mode on\"}")) {
			log.append(SimulatorSession.text(reply, "output")).append(SimulatorSession.text(reply, "cmdOut"));
		}
		assertTrue(log.toString(), log.toString().contains("Interface FastEthernet0/1 joined port-channel Po3"));
		assertTrue(log.toString(), log.toString().contains("Interface FastEthernet0/3 joined port-channel Po3"));
		assertTrue(log.toString(), log.toString().contains("Line protocol on Interface port-channel3, changed state to up"));
	}

	@Test
	public void portRejectedForAChannelModeMismatchStaysInItsGroup() {
		SimulatorSession s = SwitchingFeaturesTest.sw1();
		s.enter("configure terminal");
		s.enter("interface fa0/2");
		s.enter("channel-group 2 mode on");
		s.enter("interface gi0/1");
		s.enter("channel-group 1 mode active");
		// gi0/1 already sits in LACP group 1. Asking for group 2, whose member runs in mode on,
		// must leave it in Po1.
		s.enter("channel-group 2 mode active");
		// The group 1 row must show Po1 with S and any second flag, protocol LACP, and Gi0/1 with
		// any one-character flag.
		String po1 = "(?s).*\n  1     Po1\\(S.\\) +LACP +Gi0/1\\(.\\).*";
		String summary = s.enter("do show etherchannel summary");
		assertTrue(summary, summary.matches(po1));
		// Asking for mode on within group 1 must also leave the row unchanged, still LACP.
		s.enter("channel-group 1 mode on");
		summary = s.enter("do show etherchannel summary");
		assertTrue(summary, summary.matches(po1));
	}

	@Test
	public void spanSourceDirectionsStayApart() {
		SimulatorSession s = SwitchingFeaturesTest.sw1();
		s.enter("configure terminal");
		s.enter("monitor session 1 source interface fa0/1");
		s.enter("monitor session 2 source interface fa0/2 rx");
		// Adding tx for a port already monitored in both directions must keep it under Boths and
		// not list it as tx only.
		s.enter("monitor session 1 source interface fa0/1 tx");
		s.enter("end");
		String monitor = s.enter("show monitor");
		assertFalse(monitor, monitor.contains("tx Only"));
		// Fa0/1 must be the only Boths entry of session 1, directly followed by session 2, whose
		// Fa0/2 stays rx only.
		assertTrue(monitor, monitor.contains("Boths          : Fa0/1\nSession 2 \n"));
		assertTrue(monitor, monitor.contains("rx Only        : Fa0/2"));
	}

	@Test
	public void rangeTrunkRemoveTakesACommaListWithARangeOnEveryPort() {
		SimulatorSession s = SwitchingFeaturesTest.sw1();
		s.enter("configure terminal");
		s.enter("interface range gi0/1 - 2");
		s.enter("switchport mode trunk");
		// The comma list with a range inside applies to every port in the range. Removing 10 and
		// 20-30 from 1-4094 leaves 1-9,11-19,31-4094 on both ports.
		s.enter("switchport trunk allowed vlan remove 10,20-30");
		s.enter("end");
		assertTrue(s.enter("show interfaces gi0/1 switchport").contains("Trunking VLANs Enabled: 1-9,11-19,31-4094\n"));
		assertTrue(s.enter("show interfaces gi0/2 switchport").contains("Trunking VLANs Enabled: 1-9,11-19,31-4094\n"));
	}

	@Test
	public void desirableFacingATrunkPeerRunsAsTrunk() {
		SimulatorSession s = SwitchingFeaturesTest.sw2();
		s.enter("configure terminal");
		s.enter("interface gi0/1");
		s.enter("switchport mode trunk");
		s.enter("end");
		s.select("s", 0);
		s.privileged("cs", "cs");
		s.enter("configure terminal");
		s.enter("interface gi0/1");
		// Dynamic desirable on device 0 must come up as an operational trunk once the other switch
		// has set trunk mode.
		s.enter("switchport mode dynamic desirable");
		s.enter("end");
		assertTrue(s.enter("show interfaces gi0/1 switchport").contains("Operational Mode: trunk\n"));
	}

	@Test
	public void extendedVlanTypedTwiceFreesTheVtpModeOnceDeleted() {
		SimulatorSession s = SwitchingFeaturesTest.sw1();
		s.enter("configure terminal");
		s.enter("vtp mode transparent");
		s.enter("vlan 2000");
		s.enter("exit");
		// Entering vlan 2000 a second time must not count it twice, so one no vlan 2000 is enough
		// for server mode to be accepted.
		s.enter("vlan 2000");
		s.enter("exit");
		s.enter("no vlan 2000");
		assertTrue(s.enter("vtp mode server").contains("Setting device to VTP SERVER mode."));
	}
}
