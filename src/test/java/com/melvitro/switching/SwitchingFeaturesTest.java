/*
 * Exercises the switching commands of the simulator on lab_1's switches SW1 and SW2 and its
 * routers. Each test enters one feature in configuration mode, tries one wrong value that must be
 * refused with the expected message, and reads the result back with the matching show command. sw1
 * and sw2 each give a fresh session in privileged mode. When a test moves to another device with
 * select, it calls privileged only on that device's first visit, since a device selected again is
 * still in the mode it was left in.
 */
package com.melvitro.switching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melvitro.session.SimulatorSession;

import org.junit.Test;

/**
 * One test per feature of the switching family (VLANs, trunks, VTP, router-on-a-stick, spanning
 * tree, EtherChannel, port security, SPAN, SDM), each typed from the program's start on the sample
 * lab and read back with the show command that displays it, with one harmless mistake.
 */
public class SwitchingFeaturesTest {

	/** SW1 of lab_1 in privileged mode (console and enable password "cs"). */
	static SimulatorSession sw1() {
		// devType s with devID 0 opens SW1 directly, whose console and enable passwords are both
		// cs.
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "s", 0);
		s.privileged("cs", "cs");
		return s;
	}

	/** SW2 of lab_1 (no passwords) in privileged mode. */
	static SimulatorSession sw2() {
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "s", 0);
		// SW2 is reached by selecting switch devID 1 after loading the lab on SW1.
		s.select("s", 1);
		s.privileged(null, null);
		return s;
	}

	@Test
	public void vlanWithNameAndAccessPort() {
		SimulatorSession s = sw1();
		s.enter("configure terminal");
		// VLAN IDs run from 1 to 4094, so 5000 is refused.
		assertTrue(s.enter("vlan 5000").contains("out of the range 1..4094"));
		s.enter("vlan 10");
		assertEquals("SW1(config-vlan)#", s.prompt());
		s.enter("name sales");
		s.enter("exit");
		s.enter("interface fa0/4");
		s.enter("switchport mode access");
		s.enter("switchport access vlan 10");
		s.enter("end");
		String brief = s.enter("show vlan brief");
		// The access port is now listed under VLAN 10 and no longer under the default VLAN 1.
		assertTrue(brief, brief.matches("(?s).*\n10 +sales +active +fa0/4\n.*"));
		assertFalse(brief, brief.matches("(?s).*\n1 +default[^\n]*fa0/4.*"));
		assertTrue(s.enter("show vlan name sales").contains("10   enet  100010"));
	}

	@Test
	public void voiceVlanIsCreatedWhenMissing() {
		SimulatorSession s = sw1();
		s.enter("configure terminal");
		s.enter("interface fa0/4");
		// 4095 is outside the VLAN range, so the voice VLAN command is refused.
		assertTrue(s.enter("switchport voice vlan 4095").contains("% Invalid input"));
		// A voice VLAN that does not exist yet is created with the default name VLAN0020, and the
		// port is listed in it.
		assertTrue(s.enter("switchport voice vlan 20").contains("% Voice VLAN does not exist. Creating vlan 20"));
		s.enter("end");
		assertTrue(s.enter("show vlan id 20").matches("(?s).*\n20 +VLAN0020 +active +fa0/4\n.*"));
	}

	@Test
	public void trunkWithNonegotiateShownByDtp() {
		SimulatorSession s = sw1();
		s.enter("configure terminal");
		s.enter("interface gi0/1");
		s.enter("switchport mode trunk");
		s.enter("switchport nonegotiate");
		// dynamic desirable conflicts with nonegotiate and is rejected, so the port stays a
		// non-negotiating trunk, as the TOS/TAS/TNS line shows.
		assertTrue(s.enter("switchport mode dynamic desirable")
				.contains("Command rejected: Conflict between 'nonegotiate' and 'dynamic' status."));
		s.enter("end");
		String dtp = s.enter("show dtp interface");
		assertTrue(dtp, dtp.matches("(?s).*DTP information for GigabitEthernet0/1\n\n TOS/TAS/TNS: +TRUNK/NONEGOTIATE/TRUNK\n.*"));
	}

	@Test
	public void vtpModeDomainPasswordAndVersion() {
		SimulatorSession s = sw1();
		s.enter("configure terminal");
		// Only the first line of the trimmed output is compared.
		assertEquals("Setting device to VTP TRANSPARENT mode.", s.enter("vtp mode transparent").trim().split("\n")[0]);
		assertTrue(s.enter("vtp domain ciscolab").contains("Changing VTP domain name from NULL to ciscolab"));
		assertTrue(s.enter("vtp password cs").contains("Setting device VLAN database password to cs"));
		// Setting the same password a second time reports it as already set.
		assertTrue(s.enter("vtp password cs").contains("Password already set to cs"));
		s.enter("vtp version 2");
		s.enter("end");
		String status = s.enter("show vtp status");
		assertTrue(status, status.contains("VTP Version running             : 2"));
		assertTrue(status, status.contains("VTP Operating Mode              : Transparent"));
		assertTrue(status, status.contains("VTP Domain Name                 : ciscolab"));
	}

	@Test
	public void vtpServerKeepsAVlanRenamedBeforeTheNextUpdate() {
		SimulatorSession s = sw2();
		s.enter("configure terminal");
		// SW2 becomes a VTP client so that it takes its VLANs from SW1, the server here.
		s.enter("vtp mode client");
		s.enter("end");
		s.select("s", 0);
		s.privileged("cs", "cs");
		s.enter("configure terminal");
		// Trunking both uplinks lets the VLAN updates reach SW2.
		s.enter("interface range gi0/1 - 2");
		s.enter("switchport mode trunk");
		s.enter("exit");
		s.enter("vlan 10");
		s.enter("name sales");
		s.enter("exit");
		s.enter("vlan 20");
		s.enter("end");
		String server = s.enter("show vlan brief");
		assertTrue(server, server.matches("(?s).*\n10 +sales +active.*\n20 +VLAN0020 +active.*"));
		s.select("s", 1);
		String client = s.enter("show vlan brief");
		// The client's VLAN list must match the server's, including the name sales that VLAN 10
		// was given before VLAN 20 was added.
		assertTrue(client, client.matches("(?s).*\n10 +sales +active.*\n20 +VLAN0020 +active.*"));
	}

	@Test
	public void vtpPasswordDigestShowsAllEightGroups() {
		SimulatorSession s = sw1();
		s.enter("configure terminal");
		s.enter("vtp domain ciscolab");
		s.enter("vtp password cs");
		s.enter("end");
		String status = s.enter("show vtp status");
		// The digest line must show all eight groups of four hex digits, with a trailing space
		// before the newline.
		assertTrue(status, status.contains("MD5 digest                      : 95cc 64dd 2825 f9df 13ec 4ad6 83ec f339 \n"));
	}

	@Test
	public void routerOnAStickSubInterfaces() {
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "r", 0);
		s.privileged(null, null);
		s.enter("configure terminal");
		s.enter("interface g0/0.10");
		// A subinterface name enters subinterface mode, shown by the config-subif prompt.
		assertEquals("R1(config-subif)#", s.prompt());
		// VLAN 5000 is out of range for dot1q.
		assertTrue(s.enter("encapsulation dot1q 5000").contains("% Invalid input"));
		s.enter("encapsulation dot1q 10");
		s.enter("ip address 10.1.10.1 255.255.255.0");
		s.enter("interface g0/0.20");
		// native makes VLAN 20 the untagged VLAN of the trunk, which show vlans reports.
		s.enter("encapsulation dot1q 20 native");
		s.enter("end");
		String vlans = s.enter("show vlans");
		assertTrue(vlans, vlans.matches("(?s).*Virtual LAN ID:    10 IEEE 802.1Q Encapsulation\n\n  vLAN Trunk Interfaces:   GigabitEthernet0/0.10 .*IP +\t10.1.10.1 .*"));
		assertTrue(vlans, vlans.matches("(?s).*Virtual LAN ID:    20 .*configured as native vlan.*"));
	}

	@Test
	public void rootPrimaryElectsRootAndBlocksRedundantLink() {
		SimulatorSession s = sw2();
		String before = s.enter("show spanning-tree");
		// Before any change, SW2's Gi0/1 is its root port and Gi0/2 is blocked as an alternate
		// port.
		assertTrue(before, before.matches("(?s).*Gi0/1 +Root FWD .*Gi0/2 +Altn BLK .*"));
		s.enter("configure terminal");
		// VLAN 5000 is out of range, so the instance list is refused.
		assertTrue(s.enter("spanning-tree vlan 5000 root primary").contains("Bad instance list"));
		s.enter("spanning-tree vlan 1 root primary");
		s.enter("end");
		String after = s.enter("show spanning-tree vlan 1");
		assertTrue(after, after.contains("This bridge is the root"));
		// As root, SW2 shows priority 24577, which is 24576 plus 1 for VLAN 1, and both its ports
		// become designated forwarding.
		assertTrue(after, after.matches("(?s).*Bridge ID \tPriority    24577 .*Gi0/1 +Desg FWD .*Gi0/2 +Desg FWD .*"));
		s.select("s", 0);
		s.privileged("cs", "cs");
		String root = s.enter("show spanning-tree root");
		// SW1 now sees SW2's priority 24577 and bridge address as root, at cost 4 through its
		// Gi0/1.
		assertTrue(root, root.matches("(?s).*VLAN0001 +24577 000a.f302.0000 +4 .* Gi0/1\n.*"));
	}

	@Test
	public void bridgePriorityInStepsOf4096() {
		SimulatorSession s = sw2();
		s.enter("configure terminal");
		// The priority must be a multiple of 4096, so 4097 is refused.
		assertTrue(s.enter("spanning-tree vlan 1 priority 4097").contains("% Bridge Priority must be in increments of 4096."));
		s.enter("spanning-tree vlan 1 priority 4096");
		s.enter("end");
		String bridge = s.enter("show spanning-tree bridge");
		// The shown 4097 is the configured 4096 plus 1 for VLAN 1, both listed in the brackets.
		assertTrue(bridge, bridge.contains("VLAN0001          4097( 4096,    1) 000a.f302.0000"));
	}

	@Test
	public void portfastAndBpduGuardOnAnAccessPort() {
		SimulatorSession s = sw1();
		s.enter("configure terminal");
		s.enter("interface fa0/3");
		// A cost of 0 is out of range.
		assertTrue(s.enter("spanning-tree cost 0").contains("% Invalid input"));
		// portfast prints a warning but is still applied, as the show command below confirms.
		assertTrue(s.enter("spanning-tree portfast").contains("%Warning: portfast should only be enabled on ports connected to a single host."));
		s.enter("spanning-tree bpduguard enable");
		s.enter("end");
		assertTrue(s.enter("show spanning-tree interface fa0/3 portfast").contains("VLAN0001                                       enabled"));
		assertTrue(s.enter("show spanning-tree interface fa0/3 detail").contains("Bpdu guard is enabled"));
	}

	@Test
	public void etherchannelBundlesLacpPorts() {
		SimulatorSession s = sw2();
		s.enter("configure terminal");
		s.enter("interface range gi0/1 - 2");
		// Channel group number 7 is refused on this switch.
		assertTrue(s.enter("channel-group 7 mode active").contains("% Invalid input"));
		// SW2 is passive, so the bundle forms only once SW1's ports are set active.
		s.enter("channel-group 1 mode passive");
		s.enter("end");
		s.select("s", 0);
		s.privileged("cs", "cs");
		s.enter("configure terminal");
		s.enter("interface range gi0/1 - 2");
		s.enter("channel-group 1 mode active");
		s.enter("end");
		String summary = s.enter("show etherchannel summary");
		// Po1 must be flagged SU, with each of its two member ports flagged P.
		assertTrue(summary, summary.matches("(?s).*\n  1     Po1\\(SU\\) +LACP +Gi0/\\d\\(P\\) +Gi0/\\d\\(P\\).*"));
		assertTrue(s.enter("show spanning-tree").matches("(?s).*\nPo1 +Desg FWD .*"));
	}

	@Test
	public void portSecurityOnAnAccessPort() {
		SimulatorSession s = sw1();
		s.enter("configure terminal");
		s.enter("interface fa0/2");
		// Port security is refused while the port is still dynamic, so switchport mode access has
		// to come first.
		assertTrue(s.enter("switchport port-security").contains("Command rejected: interface is a dynamic port."));
		s.enter("switchport mode access");
		s.enter("switchport port-security");
		s.enter("switchport port-security maximum 2");
		s.enter("switchport port-security violation restrict");
		s.enter("switchport port-security mac-address 0200.1111.1111");
		s.enter("end");
		String port = s.enter("show port-security interface fa0/2");
		assertTrue(port, port.contains("Port Security              : Enabled"));
		assertTrue(port, port.contains("Violation Mode             : restrict"));
		assertTrue(port, port.contains("Maximum MAC Addresses      : 2"));
		// The single static MAC address counts as one of the maximum of two.
		assertTrue(port, port.contains("Configured MAC Addresses   : 1"));
	}

	@Test
	public void spanSessionSourceAndDestination() {
		SimulatorSession s = sw1();
		s.enter("configure terminal");
		s.enter("monitor session 1 source interface fa0/3");
		// A port already used as a source cannot also be the destination.
		assertTrue(s.enter("monitor session 1 destination interface fa0/3").contains("% Interface(s) fa0/3 already configured as monitor sources"));
		s.enter("monitor session 1 destination interface fa0/10");
		s.enter("end");
		String monitor = s.enter("show monitor");
		// Fa0/3 is monitored in both directions and Fa0/10 receives the copy.
		assertTrue(monitor, monitor.matches("(?s)Session 1 .*Boths +: Fa0/3.*Destination Ports  : Fa0/10.*"));
	}

	@Test
	public void sdmTemplateTakesEffectAfterReload() {
		SimulatorSession s = sw1();
		s.enter("configure terminal");
		// The template changes only after a reload, so ip routing is still refused and show sdm
		// prefer still names default.
		assertTrue(s.enter("sdm prefer lanbase-routing").contains("cannot take effect\nuntil the next reload."));
		assertTrue(s.enter("ip routing").contains("% Invalid input"));
		s.enter("end");
		assertTrue(s.enter("show sdm prefer").contains("The current template is 'default' template"));
		s.enter("reload");
		// reload asks whether to save, no declines, and the empty line confirms the reload.
		s.enter("no");
		s.enter("");
		s.privileged("cs", "cs");
		assertTrue(s.enter("show sdm prefer").contains("The current template is 'lanbase-routing' template"));
	}

	@Test
	public void macAddressTableListsSecureAddresses() {
		SimulatorSession s = sw1();
		s.enter("configure terminal");
		s.enter("interface fa0/3");
		s.enter("switchport mode access");
		s.enter("switchport port-security");
		// A MAC address with a short last group is refused.
		assertTrue(s.enter("switchport port-security mac-address 0200.1111.11").contains("% Invalid input"));
		// sticky adds the address learned on fa0/3, which the table lists as static in VLAN 1.
		s.enter("switchport port-security mac-address sticky");
		s.enter("end");
		String table = s.enter("show mac address-table");
		assertTrue(table, table.matches("(?s).*\n1 +0060.5c01.0001 +static +Fa0/3 *\n.*"));
	}

	@Test
	public void macAddressTableKeepsARouterAddressLearnedOnTwoVlans() {
		SimulatorSession s = sw1();
		s.enter("configure terminal");
		s.enter("vlan 10");
		s.enter("interface fa0/1");
		s.enter("switchport mode trunk");
		s.enter("interface fa0/2");
		s.enter("switchport mode trunk");
		s.enter("end");
		// R2 gets an address on g0/0 and a VLAN 10 subinterface, and R1 then gets the matching
		// VLAN 10 subinterface, so the two routers reach each other on both VLANs across the
		// trunks.
		s.select("r", 1);
		s.privileged(null, null);
		s.enter("configure terminal");
		s.enter("interface g0/0");
		s.enter("ip address 10.10.10.2 255.255.255.0");
		s.enter("no shutdown");
		s.enter("interface g0/0.10");
		s.enter("encapsulation dot1q 10");
		s.enter("ip address 10.1.10.2 255.255.255.0");
		s.enter("end");
		s.select("r", 0);
		s.privileged(null, null);
		s.enter("configure terminal");
		s.enter("interface g0/0.10");
		s.enter("encapsulation dot1q 10");
		s.enter("ip address 10.1.10.1 255.255.255.0");
		s.enter("end");
		// A ping on each VLAN makes SW1 learn the same router address in VLAN 1 and in VLAN 10.
		assertTrue(s.enter("ping 10.1.10.2").contains("!!!!!"));
		s.select("r", 1);
		assertTrue(s.enter("ping 10.10.10.1").contains("!!!!!"));
		s.select("s", 0);
		String table = s.enter("show mac address-table");
		assertTrue(table, table.matches("(?s).*\n1 +0001.4301.0001 +dynamic +Fa0/1 *\n.*"));
		// The router address must have one entry per VLAN on the same port, so the second entry
		// must not replace the first.
		assertTrue(table, table.matches("(?s).*\n10 +0001.4301.0001 +dynamic +Fa0/1 *\n.*"));
	}

	@Test
	public void vtpPasswordDigestKeepsTheLeadingZeroOfEachByte() {
		SimulatorSession s = sw1();
		s.enter("configure terminal");
		s.enter("vtp domain ciscolab");
		s.enter("vtp password cisco");
		s.enter("end");
		String status = s.enter("show vtp status");
		// As with cs, each byte prints as two hex digits, so a byte below 16 keeps its leading 0.
		assertTrue(status, status.contains("MD5 digest                      : dfea f103 90e5 60ae a745 ccba 53e0 44ed \n"));
	}
}
