/*
 * Checks what the simulator's show commands print on lab_1, each test starting a new session and
 * most reaching router R1 in privileged mode through routerR1. Tests that change state first enter
 * the configuration and then read it back with the show command. Lines are matched with regular
 * expressions whose (?s) flag lets .* cross newlines, so a line may sit anywhere in the listing.
 * Tests on switch SW1 log in with console and enable password cs.
 */
package com.melvitro.show;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melvitro.session.SimulatorSession;

import org.junit.Test;

/** show ip / show interfaces / show ipv6 / show startup-config on lab_1's router R1 and switch SW1. */
public class ShowCommandsTest {

	/**
	 * Loads lab_1 on switch SW1 and then selects router devID 0, which reaches R1 without
	 * passwords while the lab stays loaded.
	 */
	private static SimulatorSession routerR1() {
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "s", 0);
		s.select("r", 0);
		s.privileged(null, null);
		return s;
	}

	@Test
	public void showIpInterfaceBriefListsTheLoadedAddresses() {
		SimulatorSession s = routerR1();
		String brief = s.enter("show ip interface brief");
		// \\s+ allows any column padding, and \\S+ skips the Method column, whose value is not
		// checked.
		assertTrue(brief, brief.matches("(?s).*GigabitEthernet0/0\\s+10\\.10\\.10\\.1\\s+YES\\s+\\S+\\s+up\\s+up.*"));
		assertTrue(brief, brief.matches("(?s).*Serial0/0/0\\s+unassigned\\s+YES\\s+\\S+\\s+administratively down\\s+down.*"));
		// a mistyped form is refused by the parser
		assertTrue(s.enter("show ip interfaze brief").contains("% Invalid input"));
	}

	@Test
	public void showIpRouteHasConnectedAndLocalRoutes() {
		SimulatorSession s = routerR1();
		String route = s.enter("show ip route");
		assertTrue(route, route.contains("Gateway of last resort is not set"));
		assertTrue(route, route.matches("(?s).*C\\s+10\\.10\\.10\\.0/24 is directly connected, GigabitEthernet0/0.*"));
		assertTrue(route, route.matches("(?s).*L\\s+10\\.10\\.10\\.1/32 is directly connected, GigabitEthernet0/0.*"));
		String one = s.enter("show ip route 10.10.20.5");
		assertTrue(one, one.contains("Routing entry for 10.10.20.0/24"));
	}

	@Test
	public void showIpRouteWithAMaskFindsTheRouteAmongRoutesOfOtherMasks() {
		SimulatorSession s = routerR1();
		s.enter("configure terminal");
		s.enter("ip route 10.20.0.0 255.255.0.0 10.10.10.2");
		s.enter("end");
		String connected = s.enter("show ip route 10.10.20.0 255.255.255.0");
		assertTrue(connected, connected.contains("Routing entry for 10.10.20.0/24"));
		String stat = s.enter("show ip route 10.20.0.0 255.255.0.0");
		assertTrue(stat, stat.contains("Routing entry for 10.20.0.0/16"));
		assertTrue(s.enter("show ip route 10.10.20.0 255.255.255.128").contains("% Subnet not in table"));
	}

	@Test
	public void showIpRouteListsSubnetsInAddressOrderBesideTheirSummary() {
		SimulatorSession s = routerR1();
		s.enter("configure terminal");
		s.enter("interface loopback 0");
		s.enter("ip address 10.0.0.1 255.255.255.0");
		s.enter("interface loopback 1");
		s.enter("ip address 10.9.100.1 255.255.255.0");
		s.enter("interface loopback 2");
		s.enter("ip address 192.168.100.1 255.255.255.0");
		s.enter("router eigrp 10");
		s.enter("network 10.0.0.0");
		s.enter("network 192.168.100.0");
		s.enter("auto-summary");
		s.enter("end");
		String route = s.enter("show ip route");
		// 10.9.100.0 sorts before 10.10.10.0 although its octets have other digit counts
		assertTrue(route, route.matches("(?s).*C\\s+10\\.9\\.100\\.0/24 .*C\\s+10\\.10\\.10\\.0/24 .*"));
		// the auto-summary of 10.0.0.0 and the connected 10.0.0.0/24 are both listed
		assertTrue(route, route.contains("D       10.0.0.0/8  is a summary"));
		// The connected /24 stays listed beside the /8 summary and is not hidden by it.
		assertTrue(route, route.contains("C       10.0.0.0/24 is directly connected, Loopback0"));
	}

	@Test
	public void showInterfacesFollowsShutdown() {
		SimulatorSession s = routerR1();
		assertTrue(s.enter("show interfaces").contains("GigabitEthernet0/0 is up, line protocol is up"));
		s.enter("configure terminal");
		s.enter("interface gigabitEthernet 0/0");
		s.enter("shutdown");
		s.enter("end");
		// Shutting the interface changes both the status and the line protocol words of its header
		// line.
		String after = s.enter("show interfaces");
		assertTrue(after, after.contains("GigabitEthernet0/0 is administratively down, line protocol is down"));
	}

	@Test
	public void showIpv6InterfaceBriefOnAnUnconfiguredRouter() {
		SimulatorSession s = routerR1();
		String brief = s.enter("show ipv6 interface brief");
		assertTrue(brief, brief.matches("(?s).*GigabitEthernet0/0\\s+\\[up/up\\].*"));
		assertTrue(brief, brief.matches("(?s).*Serial0/0/0\\s+\\[administratively down/down\\].*"));
		// With no IPv6 address configured, no 2001: address may appear.
		assertFalse(brief, brief.contains("2001:"));
	}

	@Test
	public void showStartupConfigShowsWhatWasSaved() {
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "s", 0);
		s.privileged("cs", "cs");
		s.enter("configure terminal");
		s.enter("hostname Saved");
		s.enter("end");
		// hostname changes only the running configuration until it is copied.
		assertFalse(s.enter("show startup-config").contains("hostname Saved"));
		s.enter("copy running-config startup-config");
		// copy asks for the destination file name, and the empty line accepts it.
		s.enter("");
		assertTrue(s.enter("show startup-config").contains("hostname Saved"));
	}

	@Test
	public void cdpInterfaceFrameRelayPvcAndLmiAndShortNoIpRouteForms() {
		SimulatorSession s = routerR1();
		assertTrue(s.enter("show cdp interface gigabitEthernet 0/0").startsWith("GigabitEthernet0/0 is up, line protocol is up"));
		s.enter("configure terminal");
		s.enter("ip route 10.30.30.0 255.255.255.0 10.10.10.2");
		// The short no ip route form without a next hop removes the static route from both the
		// routing table and the running configuration.
		s.enter("no ip route 10.30.30.0 255.255.255.0");
		s.enter("interface serial 0/0/1");
		s.enter("encapsulation frame-relay");
		// DLCI 103 gets a map on Serial0/0/1, so the pvc and lmi show forms below have an entry to
		// report.
		s.enter("frame-relay map ip 10.1.13.3 103 broadcast");
		s.enter("no shutdown");
		s.enter("end");
		assertTrue(s.enter("show frame-relay pvc 103").contains("DLCI = 103,"));
		assertTrue(s.enter("show frame-relay pvc interface serial 0/0/1 103").contains("DLCI = 103,"));
		assertTrue(s.enter("show frame-relay lmi interface serial 0/0/1")
				.contains("LMI Statistics for interface Serial0/0/1 (Frame Relay DTE) LMI TYPE = CISCO"));
		assertFalse(s.enter("show ip route").contains("10.30.30.0"));
		assertFalse(s.enter("show running-config").contains("ip route 10.30.30.0"));
	}

	@Test
	public void runningConfigKeepsTheLastOfTwoZeroRunsInAnIpv6Address() {
		SimulatorSession s = routerR1();
		s.enter("configure terminal");
		s.enter("interface gigabitEthernet 0/1");
		s.enter("ipv6 address 2001:0:0:1:0:0:2:3/64");
		s.enter("end");
		String run = s.enter("show running-config");
		// Of the two runs of zero groups only the second is shortened to ::, so 2001:0:0:1:0:0:2:3
		// is shown as 2001:0:0:1::2:3.
		assertTrue(run, run.contains(" ipv6 address 2001:0:0:1::2:3/64"));
	}

	@Test
	public void switchRunningConfigShowsTheChannelGroupCommand() {
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "s", 0);
		s.privileged("cs", "cs");
		s.enter("configure terminal");
		s.enter("interface fastEthernet 0/1");
		s.enter("channel-group 1 mode active");
		s.enter("end");
		String run = s.enter("show running-config");
		assertTrue(run, run.contains(" channel-group 1 mode active"));
	}

	@Test
	public void showIpRouteForAnAddressOnARoutingSwitch() {
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "s", 0);
		s.privileged("cs", "cs");
		s.enter("configure terminal");
		// The routing template takes effect only after a reload: reload asks whether to save, no
		// declines, and the empty line confirms.
		s.enter("sdm prefer lanbase-routing");
		s.enter("end");
		s.enter("reload");
		s.enter("no");
		s.enter("");
		// After the reload the console starts over, so privileged mode is entered again.
		s.privileged("cs", "cs");
		s.enter("configure terminal");
		// ip routing is accepted only now that the lanbase-routing template is active.
		s.enter("ip routing");
		s.enter("interface vlan 1");
		s.enter("ip address 10.10.10.22 255.255.255.0");
		s.enter("end");
		String one = s.enter("show ip route 10.10.10.5");
		assertTrue(one, one.contains("Routing entry for 10.10.10.0/24"));
		// An address that no route covers gives Network not in table, a different message from the
		// Subnet one for a missing prefix with a mask.
		assertTrue(s.enter("show ip route 172.16.1.1").contains("% Network not in table"));
	}
}
