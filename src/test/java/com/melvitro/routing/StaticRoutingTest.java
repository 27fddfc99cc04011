/*
 * Configures static routes on R2 after addressing its SW1 LAN, then reads them back from show ip
 * route static or show ipv6 route static, and in one test from the running configuration. The
 * tests cover next hop, exit interface, administrative distance and default routes. They also
 * cover lines that must be refused, and how no ip route matches an existing entry before removing
 * it.
 */
package com.melvitro.routing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Static and default routes (ip route, ipv6 route) read back from the routing tables. */
public class StaticRoutingTest {

	@Test
	public void staticRoutesByNextHopInterfaceAndDistanceShowInTheRoutingTable() {
		RoutingLab lab = new RoutingLab();
		lab.addressR2Lan();
		// Four routes are valid. The last mask has an octet above 255, so it is refused and never
		// installed.
		String out = lab.configure(
				"ip route 192.168.5.0 255.255.255.0 10.10.10.1",
				"ip route 192.168.6.0 255.255.255.0 gigabitEthernet 0/0",
				"ip route 192.168.7.0 255.255.255.0 10.10.10.9 200 permanent",
				"ip route 0.0.0.0 0.0.0.0 10.10.10.1",
				"ip route 192.168.8.0 255.255.255.300 10.10.10.1");
		assertTrue(out, out.contains("% Invalid input detected at '^' marker."));

		String table = lab.type("show ip route static");
		assertTrue(table, table.contains("Gateway of last resort is 10.10.10.1 to network 0.0.0.0"));
		assertTrue(table, table.contains("S*   0.0.0.0/0 [1/0] via 10.10.10.1"));
		assertTrue(table, table.contains("S    192.168.5.0/24 [1/0] via 10.10.10.1"));
		assertTrue(table, table.contains("S    192.168.6.0/24 is directly connected, GigabitEthernet0/0"));
		assertTrue(table, table.contains("S    192.168.7.0/24 [200/0] via 10.10.10.9"));
		assertFalse(table, table.contains("192.168.8.0"));
	}

	@Test
	public void noIpRouteDeletesOnlyAMatchingRoute() {
		RoutingLab lab = new RoutingLab();
		lab.addressR2Lan();
		String out = lab.configure(
				"no ip route 192.168.5.0 255.255.255.0 10.10.10.1",
				"ip route 192.168.5.0 255.255.255.0 10.10.10.1",
				"ip route 192.168.6.0 255.255.255.0 10.10.10.1",
				"no ip route 192.168.5.0 255.255.255.0 10.10.10.1");
		assertTrue(out, out.contains("%No matching route to delete"));
		String table = lab.type("show ip route static");
		assertFalse(table, table.contains("192.168.5.0"));
		assertTrue(table, table.contains("S    192.168.6.0/24 [1/0] via 10.10.10.1"));
	}

	@Test
	public void ipv6StaticRoutesRefuseTheRoutersOwnAddressAsNextHop() {
		RoutingLab lab = new RoutingLab();
		lab.router(RoutingLab.R2);
		// R2's own address 2001:db8:1::2 is refused as a next hop. The route via R1 and the
		// default through Gi0/0 are kept.
		String out = lab.configure(
				"ipv6 unicast-routing",
				"interface gigabitEthernet 0/0",
				"ipv6 address 2001:db8:1::2/64",
				"no shutdown",
				"exit",
				"ipv6 route 2001:db8:9::/64 2001:db8:1::2",
				"ipv6 route 2001:db8:9::/64 2001:db8:1::1",
				"ipv6 route ::/0 gigabitEthernet 0/0");
		assertTrue(out, out.contains("% Not allowed to point static routes through yourself"));
		String table = lab.type("show ipv6 route static");
		assertTrue(table, table.contains("S   2001:DB8:9::/64 [1/0]\n     via 2001:DB8:1::1"));
		assertTrue(table, table.contains("S   ::/0 [1/0]\n     via GigabitEthernet0/0, directly connected"));
	}

	@Test
	public void noIpRouteByInterfaceOrNextHopAndDistanceRemovesTheRouteAndItsLine() {
		RoutingLab lab = new RoutingLab();
		lab.addressR2Lan();
		lab.configure(
				"ip route 172.16.0.0 255.255.0.0 gigabitEthernet 0/0",
				"ip route 172.17.0.0 255.255.0.0 10.10.10.1 70",
				"ip route 172.18.0.0 255.255.0.0 10.10.10.1 200",
				"ip route 172.18.0.0 255.255.0.0 10.10.10.1",
				"no ip route 172.16.0.0 255.255.0.0 gigabitEthernet 0/0",
				"no ip route 172.17.0.0 255.255.0.0 10.10.10.1 70");
		String table = lab.type("show ip route static");
		assertFalse(table, table.contains("172.16.0.0"));
		assertFalse(table, table.contains("172.17.0.0"));
		// Typed again without a distance, the route takes the default one.
		assertTrue(table, table.contains("S    172.18.0.0/16 [1/0] via 10.10.10.1"));
		// The removed interface route also disappears from the running configuration.
		String config = lab.type("show running-config");
		assertFalse(config, config.contains("ip route 172.16.0.0"));
	}
}
