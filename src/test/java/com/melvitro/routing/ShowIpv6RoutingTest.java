package com.melvitro.routing;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The show commands of OSPFv3, EIGRP for IPv6 and RIPng on the SW1 LAN of the sample lab, where
 * R1 (2001:DB8:1::1, and 2001:DB8:2::1 on its PC3 LAN) and R2 (2001:DB8:1::2) meet.
 */
public class ShowIpv6RoutingTest {

	/** IPv6 routing and addresses on R1 and R2; R2 is left selected. */
	private static RoutingLab ipv6Lab() {
		RoutingLab lab = new RoutingLab();
		lab.router(RoutingLab.R1).configure("ipv6 unicast-routing", "interface gigabitEthernet 0/0",
				"ipv6 address 2001:db8:1::1/64", "interface gigabitEthernet 0/1", "ipv6 address 2001:db8:2::1/64");
		lab.router(RoutingLab.R2).configure("ipv6 unicast-routing", "interface gigabitEthernet 0/0",
				"ipv6 address 2001:db8:1::2/64", "no shutdown");
		return lab;
	}

	/** OSPFv3 process 10 on R2's LAN, and on both LANs of R1 when withR1; R2 is left selected. */
	private static RoutingLab ospfLab(boolean withR1) {
		RoutingLab lab = ipv6Lab();
		if (withR1) {
			lab.router(RoutingLab.R1).configure("ipv6 router ospf 10", "router-id 1.1.1.1", "interface gigabitEthernet 0/0",
					"ipv6 ospf 10 area 0", "interface gigabitEthernet 0/1", "ipv6 ospf 10 area 0");
		}
		lab.router(RoutingLab.R2).configure("ipv6 router ospf 10", "router-id 2.2.2.2", "interface gigabitEthernet 0/0",
				"ipv6 ospf 10 area 0");
		return lab;
	}

	/** EIGRP for IPv6 AS 20 on R2's LAN, and on both LANs of R1 when withR1; R2 is left selected. */
	private static RoutingLab eigrpLab(boolean withR1) {
		RoutingLab lab = ipv6Lab();
		if (withR1) {
			lab.router(RoutingLab.R1).configure("ipv6 router eigrp 20", "eigrp router-id 1.1.1.1", "no shutdown",
					"interface gigabitEthernet 0/0", "ipv6 eigrp 20", "interface gigabitEthernet 0/1", "ipv6 eigrp 20");
		}
		lab.router(RoutingLab.R2).configure("ipv6 router eigrp 20", "eigrp router-id 2.2.2.2", "no shutdown",
				"interface gigabitEthernet 0/0", "ipv6 eigrp 20");
		return lab;
	}

	/** RIPng process RIPNG on R2's LAN, and on both LANs of R1 when withR1; R2 is left selected. */
	private static RoutingLab ripLab(boolean withR1) {
		RoutingLab lab = ipv6Lab();
		if (withR1) {
			lab.router(RoutingLab.R1).configure("interface gigabitEthernet 0/0", "ipv6 rip RIPNG enable",
					"interface gigabitEthernet 0/1", "ipv6 rip RIPNG enable");
		}
		lab.router(RoutingLab.R2).configure("interface gigabitEthernet 0/0", "ipv6 rip RIPNG enable");
		return lab;
	}

	@Test
	public void protocolsListEachProcessWithItsInterfaces() {
		RoutingLab lab = ospfLab(false);
		lab.configure("ipv6 router eigrp 20", "eigrp router-id 2.0.0.2", "no shutdown", "interface gigabitEthernet 0/0",
				"ipv6 eigrp 20", "ipv6 rip RIPNG enable");
		assertInvalid(lab.type("show ipv6 protocolz"));
		String out = lab.s.enter("show ipv6 protocols");
		assertTrue(out, out.contains("IPv6 Routing Protocol is \"ospf 10\"\n  Router ID 2.2.2.2\n"));
		assertTrue(out, out.contains("  Interfaces (Area 0):\n    GigabitEthernet0/0\n"));
		assertTrue(out, out.contains("IPv6 Routing Protocol is \"rip RIPNG\"\n  Interfaces:\n    GigabitEthernet0/0\n"));
		assertTrue(out, out.contains("EIGRP-IPv6 Protocol for AS(20)"));
		assertTrue(out, out.contains("Router-ID: 2.0.0.2"));
	}

	@Test
	public void ospfShowsTheProcessAndItsAreas() {
		RoutingLab lab = ospfLab(false);
		assertInvalid(lab.type("show ipv6 osfp"));
		String out = lab.type("show ipv6 ospf");
		assertTrue(out, out.contains(" Routing Process \"ospfv3 10\" with ID 2.2.2.2\n"));
		assertTrue(out, out.contains("    Area BACKBONE(0)\n        Number of interfaces in this area is 1\n"));
	}

	@Test
	public void ospfNeighborShowsTheAdjacentRouter() throws InterruptedException {
		RoutingLab lab = ospfLab(true);
		assertInvalid(lab.type("show ipv6 ospf neighbour"));
		String out = lab.await("show ipv6 ospf neighbor", "FULL", 15000);
		assertTrue(out, out.contains("OSPFv3 Router with ID (2.2.2.2) (Process ID 10)"));
		// Equal priorities: the higher router id, R2, is DR, so R1 shows as BDR.
		assertTrue(out, out.matches("(?s).*\n1\\.1\\.1\\.1 +1 +FULL/BDR +00:00:\\d\\d +1 +GigabitEthernet0/0 *\n.*"));
	}

	@Test
	public void ospfInterfaceShowsEachInterfaceInDetailOrBrief() {
		RoutingLab lab = ospfLab(false);
		assertInvalid(lab.type("show ipv6 ospf interface brif"));
		String out = lab.type("show ipv6 ospf interface");
		assertTrue(out, out.startsWith("GigabitEthernet0/0 is up, line protocol is up\n  Link Local Address FE80::"));
		assertTrue(out, out.contains("  Area 0, Process ID 10, Router ID 2.2.2.2\n"));
		assertTrue(out, out.contains("  Neighbor Count is 0, Adjacent neighbor count is 0\n"));
		// Before the first hello the countdown still runs from the hello interval, never below 0.
		assertTrue(out, out.matches("(?s).*\n    Hello due in 00:00:(10|\\d)\n.*"));
		out = lab.type("show ipv6 ospf interface brief");
		assertTrue(out, out.matches("(?s)Interface +PID +Area +Intf ID +Cost +State +Nbrs F/C *\nGi0/0 +10 +0 +1 +1 +DR +0/0 *\n.*"));
	}

	@Test
	public void ospfDatabaseHoldsARouterLsaOfEachRouter() throws InterruptedException {
		RoutingLab lab = ospfLab(true);
		assertInvalid(lab.type("show ipv6 ospf databse"));
		String out = lab.await("show ipv6 ospf database", "1.1.1.1", 15000);
		assertTrue(out, out.contains("Router Link States (Area 0)"));
		assertTrue(out, out.matches("(?s).*\n1\\.1\\.1\\.1 +\\d+ +0x80000001 +0 +1 *\n2\\.2\\.2\\.2 +\\d+ +0x80000001 +0 +1 *\n.*"));
		assertTrue(out, out.contains("Link (Type-8) Link States (Area 0)"));
	}

	@Test
	public void ospfDatabaseCountsBothLinksToOneNeighbourInItsRouterLsa() throws InterruptedException {
		RoutingLab lab = ospfLab(true);
		lab.router(RoutingLab.R1).configure("interface serial 0/0/0", "ipv6 address 2001:db8:12::1/64",
				"clock rate 64000", "no shutdown", "ipv6 ospf 10 area 0");
		lab.router(RoutingLab.R2).configure("interface serial 0/0/0", "ipv6 address 2001:db8:12::2/64", "no shutdown",
				"ipv6 ospf 10 area 0");
		lab.router(RoutingLab.R1).await("show ipv6 ospf neighbor", "Serial0/0/0", 15000);
		String out = lab.type("show ipv6 ospf database");
		// R2 is adjacent over the LAN and the serial link: one row for R2, with both links
		assertTrue(out, out.matches("(?s).*\n2\\.2\\.2\\.2 +\\d+ +0x80000001 +0 +2 *\n.*"));
	}

	@Test
	public void eigrpNeighborsShowTheNeighbourByLinkLocalAddress() throws InterruptedException {
		RoutingLab lab = eigrpLab(true);
		assertTrue(lab.type("show ipv6 eigrp").contains("%Command Incomplete%"));
		String out = lab.await("show ipv6 eigrp neighbors", "FE80", 15000);
		assertTrue(out, out.contains("EIGRP-IPv6 Neighbors for AS(20)\n"));
		assertTrue(out, out.matches("(?s).*\n0 +FE80::201:43FF:FE01:1 +Gi0/0 +1\\d +\\d\\d:\\d\\d:\\d\\d *\n.*"));
	}

	@Test
	public void eigrpInterfacesCountThePeers() {
		RoutingLab lab = eigrpLab(false);
		assertInvalid(lab.type("show ipv6 eigrp interfaces brief"));
		String out = lab.type("show ipv6 eigrp interfaces");
		assertTrue(out, out.matches("(?s)EIGRP-IPv6 Interfaces for AS\\(20\\)\nInterface +Peers *\nGi0/0 +0 *\n.*"));
	}

	@Test
	public void eigrpTopologyHoldsConnectedAndLearntPrefixes() throws InterruptedException {
		RoutingLab lab = eigrpLab(true);
		assertInvalid(lab.type("show ipv6 eigrp topolgy"));
		String out = lab.await("show ipv6 eigrp topology", "2001:DB8:2::/64", 15000);
		assertTrue(out, out.contains("EIGRP-IPv6 Topology Table for AS(20)/ID(2.2.2.2)\n"));
		// R2's own subnet shows only its connected path, not the copy learnt from R1, at the
		// link's own bandwidth and delay: 100000 kbit/s and 100 usec across SW1, 256 * (100 + 10).
		assertTrue(out, out.contains("P 2001:DB8:1::/64, 1 successors, FD is 28160\n        via Connected, GigabitEthernet0/0\n"));
		assertTrue(out, out.contains("P 2001:DB8:2::/64, 1 successors, FD is "));
		assertTrue(out, out.contains("        via FE80::201:43FF:FE01:1 ("));
	}

	@Test
	public void ripShowsTheProcessAndItsInterfaces() {
		RoutingLab lab = ripLab(false);
		assertInvalid(lab.type("show ipv6 rip RIPNG"));
		String out = lab.type("show ipv6 rip");
		assertTrue(out, out.startsWith("RIP process \"RIPNG\", port 521, multicast-group FF02::9, pid 0\n"));
		assertTrue(out, out.contains("  Interfaces:\n    GigabitEthernet0/0\n  Redistribution:\n"));
	}

	/** R1's PC3 LAN reaches R2 across SW1, one hop away (metric 2), via R1's link-local address. */
	@Test
	public void ripDatabaseListsThePrefixesLearntAcrossTheSwitch() throws InterruptedException {
		RoutingLab lab = ripLab(true);
		assertInvalid(lab.type("show ipv6 rip databse"));
		// RIPng exchanges every 31 passes of the one-second interface timer.
		String out = lab.await("show ipv6 rip database", "2001:DB8:2::/64", 45000);
		assertTrue(out, out.startsWith("RIP process \"RIPNG\", local RIB\n"));
		assertTrue(out, out.contains(" 2001:DB8:2::/64, metric 2, installed\n     GigabitEthernet0/0/FE80::201:43FF:FE01:1, expires in "));
	}

	private static void assertInvalid(String out) {
		assertTrue(out, out.contains("% Invalid input detected at '^' marker."));
	}
}
