/*
 * Configures IPv6 on the lab_1 routers and PC through SimulatorSession, then checks show output,
 * pings and running-config text. Several tests start with lan(), which uses WanLinksTest.configure
 * to address R1 and R2 GigabitEthernet0/0 and leaves the session at R2's exec prompt. Later
 * commands therefore reach R2 unless another device is selected. The EUI-64 tests on R1 expect its
 * GigabitEthernet0/0 interface ID 201:43FF:FE01:1, the one in its link-local address, inside the
 * global addresses. One test calls Ipv6Utils.manageColon directly.
 */
package com.melvitro.wan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melvitro.session.SimulatorSession;
import com.melvitro.utility.Ipv6Utils;

import org.junit.Test;

/** IPv6 addressing on lab_1: R1 and R2 share the SW1 LAN on GigabitEthernet0/0, PC1 sits on SW1. */
public class Ipv6AddressingTest {

	/** R1 and R2 GigabitEthernet0/0 in 2001:db8:1::/64 (R2's port is brought up). */
	private static void lan(SimulatorSession s) {
		// Routing is enabled on each router before its address is set. The second block ends at
		// R2's exec prompt, which the link-local ping test relies on.
		WanLinksTest.configure(s, 0);
		s.enter("ipv6 unicast-routing");
		s.enter("interface gigabitEthernet0/0");
		s.enter("ipv6 address 2001:db8:1::1/64");
		s.enter("end");
		WanLinksTest.configure(s, 1);
		s.enter("ipv6 unicast-routing");
		s.enter("interface gigabitEthernet0/0");
		s.enter("ipv6 address 2001:db8:1::2/64");
		s.enter("no shutdown");
		s.enter("end");
	}

	@Test
	public void routerInterfacesTakeGlobalAndEui64AddressesAndPingEachOther() {
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "r", 0);
		lan(s);
		// lan() ends on R2, so R1 is selected again.
		s.select("r", 0);
		s.enter("configure terminal");
		s.enter("interface gigabitEthernet0/0");
		// 1001:db8:1::1 is refused, echoed in upper case, and it must not appear in the brief
		// listing.
		assertTrue(s.enter("ipv6 address 1001:db8:1::1/64").contains("1001:DB8:1::1/64 is invalid"));
		// EUI-64 appends R1's interface ID 201:43FF:FE01:1, also seen in its FE80 link-local
		// address, to the 3001:0:172:21::/64 prefix.
		s.enter("ipv6 address 3001:0:172:21::/64 eui-64");
		s.enter("end");
		String brief = s.enter("show ipv6 interface brief");
		assertTrue(brief, brief.contains("FE80::201:43FF:FE01:1"));
		assertTrue(brief, brief.contains("2001:DB8:1::1"));
		assertTrue(brief, brief.contains("3001:0:172:21:201:43FF:FE01:1"));
		assertFalse(brief, brief.contains("1001:DB8"));
		assertTrue(s.enter("ping 2001:db8:1::2").contains("!!!!!"));
		assertTrue(s.enter("show ipv6 route").contains("2001:DB8:1::/64"));
	}

	@Test
	public void ipv6EnableGivesOnlyALinkLocalAddress() {
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "r", 0);
		WanLinksTest.configure(s, 0);
		s.enter("interface gigabitEthernet0/1");
		// gi0/1 gets only a link-local address, whose ID ends in :2 rather than gi0/0's :1, and no
		// ipv6 enable removes it again.
		s.enter("ipv6 enable");
		s.enter("end");
		String shown = s.enter("show ipv6 interface brief");
		assertTrue(shown, shown.contains("FE80::201:43FF:FE01:2"));
		s.enter("configure terminal");
		s.enter("interface gigabitEthernet0/1");
		s.enter("no ipv6 enable");
		s.enter("end");
		assertFalse(s.enter("show ipv6 interface brief").contains("FE80::201:43FF:FE01:2"));
	}

	@Test
	public void linkLocalPingAsksForTheOutputInterface() {
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "r", 0);
		lan(s);
		// Pinging R1's link-local address needs an output interface, so the ping stops at the
		// Output Interface prompt. The next enter supplies the interface, and the prompt then
		// returns to R2#.
		assertEquals("Output Interface: ", SimulatorSession.text(s.type("ping FE80::201:43FF:FE01:1", "ENTER"), "prompt"));
		String out = s.enter("gigabitEthernet0/0");
		assertTrue(out, out.contains("Sending 5, 100-byte ICMP Echos to FE80::201:43FF:FE01:1"));
		assertTrue(out, out.contains("!!!!!"));
		assertEquals("R2#", s.prompt());
	}

	@Test
	public void pcWithIpv6AddressPingsItsGateway() {
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "r", 0);
		lan(s);
		s.select("p", 0);
		// The PC refuses this address as the routers do. The valid address plus R1 as gateway lets
		// it ping R1.
		assertTrue(s.enter("ipv6 address 1001:db8:1::10/64").contains("is invalid"));
		s.enter("ipv6 address 2001:db8:1::10/64");
		s.enter("ipv6 gateway 2001:db8:1::1");
		String out = s.enter("ping 2001:db8:1::1");
		assertTrue(out, out.contains("Reply from 2001:db8:1::1: bytes=32"));
	}

	@Test
	public void eui64UnderAPrefixShorterThan64KeepsEightGroups() {
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "r", 0);
		WanLinksTest.configure(s, 0);
		s.enter("ipv6 unicast-routing");
		s.enter("interface gigabitEthernet0/0");
		// With a /48 prefix the interface ID still fills the last 64 bits, so group four stays 0
		// and all eight groups are printed: 2001:DB8:5:0:201:43FF:FE01:1.
		s.enter("ipv6 address 2001:db8:5::/48 eui-64");
		s.enter("end");
		String brief = s.enter("show ipv6 interface brief");
		assertTrue(brief, brief.contains("    2001:DB8:5:0:201:43FF:FE01:1\n"));
		WanLinksTest.configure(s, 1);
		s.enter("ipv6 unicast-routing");
		s.enter("interface gigabitEthernet0/1");
		s.enter("ipv6 address 2001:db8:7:200::/56 eui-64");
		s.enter("end");
		brief = s.enter("show ipv6 interface brief");
		// R2's interface ID is not fixed here. The pattern only needs the prefix 2001:DB8:7:200
		// followed by an ID with FF:FE in the middle.
		assertTrue(brief, brief.matches("(?s).*\n    2001:DB8:7:200:[0-9A-F]{1,4}:[0-9A-F]{1,2}FF:FE[0-9A-F]{1,2}:[0-9A-F]{1,4}\n.*"));
	}

	@Test
	public void eui64AfterAShorterPrefixKeepsItsOwnPrefix() {
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "r", 0);
		WanLinksTest.configure(s, 0);
		s.enter("ipv6 unicast-routing");
		s.enter("interface gigabitEthernet0/0");
		s.enter("ipv6 address 2001:db8:1::1/48");
		// The earlier /48 address must not supply the prefix: EUI-64 uses 2001:db8:3:5::/64 as
		// typed.
		s.enter("ipv6 address 2001:db8:3:5::/64 eui-64");
		s.enter("end");
		String brief = s.enter("show ipv6 interface brief");
		assertTrue(brief, brief.contains("    2001:DB8:3:5:201:43FF:FE01:1\n"));
	}

	@Test
	public void shorteningAnAddressThatAlreadyHoldsADoubleColonLeavesNoTrailingColon() {
		// Leading zeros are dropped from each group while the existing :: stays, and no colon is
		// left at the end.
		assertEquals("2001:db8:1::1", Ipv6Utils.manageColon("2001:0db8:0001::0001"));
	}

	@Test
	public void subInterfaceAddressWithoutEui64ShowsInRunningConfig() {
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "r", 0);
		WanLinksTest.configure(s, 0);
		s.enter("ipv6 unicast-routing");
		s.enter("interface g0/0.10");
		s.enter("encapsulation dot1q 10");
		s.enter("ipv6 address 2001:db8:10::1/64");
		s.enter("end");
		String run = s.enter("show running-config");
		// Each running-config line under the subinterface begins and ends with a space, and the
		// word null must appear nowhere in the configuration.
		assertTrue(run, run.contains("interface GigabitEthernet0/0.10\n encapsulation dot1q 10 \n no ip address \n ipv6 address 2001:DB8:10::1/64 \n"));
		assertFalse(run, run.contains("null"));
	}
}
