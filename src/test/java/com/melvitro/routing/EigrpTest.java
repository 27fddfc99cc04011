/*
 * Exercises EIGRP on R1 and R2 through RoutingLab: key-chain MD5 authentication, the mask checks
 * on network statements, router-id rules, variance, and metrics for IPv4 and IPv6. It also covers
 * passive-interface and network removal, and long key-chain names. Configuration goes in through
 * configure, whose returned text carries any refusal messages. Results are read back from show
 * commands, with await giving adjacency and route learning time to complete.
 */
package com.melvitro.routing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** EIGRP between R1 and R2 on the SW1 LAN, authenticated with a key chain. */
public class EigrpTest {

	@Test
	public void authenticatedNeighboursExchangeRoutesThatCarryAPing() throws InterruptedException {
		RoutingLab lab = new RoutingLab();
		lab.addressR2Lan();
		// R2 gets a hello of 3 s, a hold of 9 s and a key chain with lifetimes; R1 later gets the
		// same key number and string without lifetimes.
		String out = lab.configure(
				"key chain EIGRP-KEY",
				"key 1",
				"key-string cisco",
				"accept-lifetime 00:00:00 1 jan 2020 infinite",
				"send-lifetime 00:00:00 jan 1 2020 duration 100000",
				"exit",
				"exit",
				"interface gigabitEthernet 0/0",
				"ip hello-interval eigrp 10 3",
				"ip hold-time eigrp 10 9",
				"ip authentication mode eigrp 10 md5",
				"ip authentication key-chain eigrp 10 EIGRP-KEY",
				"exit",
				"router eigrp 10",
				"network 10.10.10.0 0.255.0.255",
				"network 10.10.10.0 0.0.0.255",
				"variance 2",
				"maximum-paths 2",
				"no auto-summary");
		assertTrue(out, out.contains("EIGRP: Invalid address/mask combination (discontiguous mask)"));
		lab.router(RoutingLab.R1);
		lab.configure(
				"key chain EIGRP-KEY",
				"key 1",
				"key-string cisco",
				"exit",
				"exit",
				"interface gigabitEthernet 0/0",
				"ip authentication mode eigrp 10 md5",
				"ip authentication key-chain eigrp 10 EIGRP-KEY",
				"exit",
				"router eigrp 10",
				"network 10.0.0.0");

		// Waits up to 15 s because hellos and authentication must succeed before R2 is listed.
		String neighbours = lab.await("show ip eigrp neighbors", "10.10.10.2", 15000);
		assertTrue(neighbours, neighbours.contains("IP-EIGRP neighbors for process 10"));
		assertTrue(neighbours, neighbours.contains("10.10.10.2  GigabitEthernet0/0"));

		lab.router(RoutingLab.R2);
		String routes = lab.await("show ip route eigrp", "10.10.20.0", 15000);
		assertTrue(routes, routes.contains("D       10.10.20.0/24 [90/28416] via 10.10.10.1"));
		String ping = lab.type("ping 10.10.20.1");
		assertTrue(ping, ping.contains("Success rate is 100 percent (5/5)"));
		String protocols = lab.type("show ip protocols");
		assertTrue(protocols, protocols.contains("Routing Protocol is \"eigrp 10\""));
		assertTrue(protocols, protocols.contains("Maximum metric variance: 2"));
		assertTrue(protocols, protocols.contains("Automatic Summarization : disabled"));
	}

	@Test
	public void keyStringAndRouterIdRefuseAmbiguousOrReservedValues() {
		RoutingLab lab = new RoutingLab();
		lab.router(RoutingLab.R1);
		String out = lab.configure(
				"key chain K",
				"key 1",
				"key-string 7",
				"exit",
				"exit",
				"router eigrp 10",
				"eigrp router-id 0.0.0.0",
				"network 10.0.0.0",
				"no network 10.0.0.0 0.255.0.255");
		// A bare 7 after key-string is refused as ambiguous and is not taken as the key.
		assertTrue(out, out.contains("% Ambiguous command:  \"key-string 7\""));
		assertTrue(out, out.contains("% EIGRP: router-id 0.0.0.0 is not a valid router-id"));
		// The wildcard in a removal is checked like one in an addition, so the discontiguous mask
		// is refused here too.
		assertTrue(out, out.contains("EIGRP: Invalid address/mask combination (discontiguous mask)"));
		String protocols = lab.type("show ip protocols");
		assertTrue(protocols, protocols.contains("Routing Protocol is \"eigrp 10\""));
		// The refused router-id leaves the process running without it.
		assertFalse(protocols, protocols.contains("Router-ID: 0.0.0.0"));
	}

	@Test
	public void metricsUseTheGigabitBandwidthAndTheIpv6BandwidthScale() throws InterruptedException {
		RoutingLab lab = new RoutingLab();
		lab.router(RoutingLab.R1).configure(
				"ipv6 unicast-routing",
				"ipv6 router eigrp 10",
				"exit",
				"interface gigabitEthernet 0/0",
				"ipv6 address 2001:db8:10::1/64",
				"ipv6 eigrp 10",
				"interface gigabitEthernet 0/1",
				"ipv6 address 2001:db8:20::1/64",
				"ipv6 eigrp 10",
				"exit",
				"router eigrp 10",
				"network 10.0.0.0");
		lab.addressR2Lan();
		lab.configure(
				"ipv6 unicast-routing",
				"ipv6 router eigrp 10",
				"exit",
				"interface gigabitEthernet 0/0",
				"ipv6 address 2001:db8:10::2/64",
				"ipv6 eigrp 10",
				"exit",
				"router eigrp 10",
				"network 10.10.10.0 0.0.0.255");
		// 256 * (10000000 / 100000 Kbit + 11 tens of microseconds), in both address families.
		String v6 = lab.await("show ipv6 route eigrp", "2001:DB8:20::/64", 20000);
		assertTrue(v6, v6.contains("D   2001:DB8:20::/64 [90/28416]"));
		// Waits for the IPv4 route as well, so the bandwidth change below starts from a converged
		// table.
		lab.await("show ip route eigrp", "10.10.20.0", 15000);

		lab.configure("interface gigabitEthernet 0/0", "bandwidth 10000");
		String intf = lab.type("show interfaces gigabitEthernet 0/0");
		assertTrue(intf, intf.contains("BW 10000 Kbit/sec"));
		String routes = lab.type("show ip route eigrp");
		// With bandwidth 10000 the same formula gives 256 * (10000000 / 10000 + 11) = 256 * 1011 =
		// 258816, and the table is read at once without waiting.
		assertTrue(routes, routes.contains("D       10.10.20.0/24 [90/258816] via 10.10.10.1"));
	}

	@Test
	public void loweringTheVarianceLeavesTheBestPathShown() throws InterruptedException {
		RoutingLab lab = new RoutingLab();
		lab.router(RoutingLab.R1).configure(
				"interface serial 0/0/0",
				"ip address 192.168.12.1 255.255.255.252",
				"clock rate 64000",
				"no shutdown",
				"exit",
				"router eigrp 10",
				"network 10.0.0.0",
				"network 192.168.12.0",
				"no auto-summary");
		lab.addressR2Lan();
		lab.configure("router eigrp 10", "network 10.0.0.0", "no auto-summary");
		lab.await("show ip route eigrp", "via 10.10.10.1", 15000);
		lab.configure(
				"interface serial 0/0/0",
				"ip address 192.168.12.2 255.255.255.252",
				"no shutdown",
				"exit",
				"router eigrp 10",
				"network 192.168.12.0",
				"variance 100");
		// Variance 100 lets the much costlier serial path join the LAN path, so both next hops
		// appear.
		String both = lab.await("show ip route eigrp", "via 192.168.12.1", 20000);
		assertTrue(both, both.contains("D       10.10.20.0/24 [90/28416] via 10.10.10.1") && both.contains("via 192.168.12.1"));
		lab.configure("router eigrp 10", "variance 1");
		// The table is read at once: lowering the variance to 1 must drop the serial path straight
		// away and keep the best LAN path.
		String routes = lab.type("show ip route eigrp");
		assertTrue(routes, routes.contains("D       10.10.20.0/24 [90/28416] via 10.10.10.1"));
		assertFalse(routes, routes.contains("via 192.168.12.1"));
	}

	@Test
	public void ipv4AndIpv6ProcessesTakeTheSameRouterId() {
		RoutingLab lab = new RoutingLab();
		lab.router(RoutingLab.R2);
		String out = lab.configure(
				"router eigrp 10",
				"eigrp router-id 2.2.2.2",
				"exit",
				"ipv6 unicast-routing",
				"ipv6 router eigrp 10",
				"eigrp router-id 2.2.2.2");
		assertFalse(out, out.contains("in use by eigrp process"));
		String v6 = lab.type("show ipv6 protocols");
		assertTrue(v6, v6.contains("Router-ID: 2.2.2.2"));
		String v4 = lab.type("show ip protocols");
		assertTrue(v4, v4.contains("Router-ID: 2.2.2.2"));
	}

	@Test
	public void noPassiveInterfaceAndNoNetworkUndoWhatTheyName() {
		RoutingLab lab = new RoutingLab();
		lab.router(RoutingLab.R1);
		lab.configure(
				"router eigrp 10",
				"network 10.0.0.0",
				"network 0.0.0.0",
				"no passive-interface gigabitEthernet 0/0",
				"no network 0.0.0.0");
		String protocols = lab.type("show ip protocols");
		// No interface was made passive, so the no form leaves the list empty and its heading
		// absent.
		assertFalse(protocols, protocols.contains("Passive Interface(s):"));
		assertTrue(protocols, protocols.contains("    10.0.0.0\n"));
		assertFalse(protocols, protocols.contains("    0.0.0.0\n"));
	}

	@Test
	public void aKeyChainNamedPast64CharactersKeepsItsKeysWhenEnteredAgain() {
		RoutingLab lab = new RoutingLab();
		lab.router(RoutingLab.R1);
		// The name is one letter plus 70 digits, 71 characters in all.
		String name = "K" + "0123456789".repeat(7);
		lab.configure("key chain " + name, "key 1", "key-string cisco", "exit", "exit", "key chain " + name, "key 2");
		String run = lab.type("show running-config");
		// Entering the chain again and adding key 2 must keep key 1 in the running config.
		assertTrue(run, run.contains("\n key 1\n"));
	}
}
