/*
 * Checks that OSPFv3, EIGRP for IPv6 and RIPng processes are refused until ipv6 unicast-routing is
 * on, and that each allows one instance. It also checks how interface commands, process removal
 * and route withdrawal behave. Commands go through RoutingLab's configure and type, with raw
 * session calls wherever the prompt or the full reply has to be seen.
 */
package com.melvitro.routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** OSPFv3, EIGRP for IPv6 and RIPng: their processes need IPv6 routing and allow one instance. */
public class Ipv6RoutingProtocolsTest {

	@Test
	public void processesStartOnlyWithIpv6RoutingAndOneInstanceEach() {
		RoutingLab lab = new RoutingLab();
		lab.router(RoutingLab.R2);
		String refused = lab.configure(
				"ipv6 router ospf 10",
				"ipv6 router eigrp 10",
				"interface gigabitEthernet 0/0",
				"ipv6 rip RIPNG enable");
		// Each protocol words its refusal differently, so the three checks tell the messages apart
		// by their leading percent sign and spacing.
		assertTrue(refused, refused.contains("%OSPFv3: IPv6 routing not enabled"));
		assertTrue(refused, refused.contains("%IPv6 routing not enabled"));
		assertTrue(refused, refused.contains("% IPv6 routing not enabled"));

		// From here lines are typed one at a time, so the prompt can be checked between them.
		lab.type("configure terminal");
		lab.type("ipv6 unicast-routing");
		lab.type("ipv6 router eigrp 10");
		assertEquals("R2(config-rtr)#", lab.s.prompt());
		String out = lab.type("eigrp router-id 2.2.2.2") + lab.type("variance 3") + lab.type("exit")
				+ lab.type("ipv6 router eigrp 20");
		// Only the eigrp 20 line should draw this; the three lines before it run in the sub-mode
		// of process 10.
		assertTrue(out, out.contains("%Simulator supports only a single EIGRP instance"));
		lab.type("ipv6 router ospf 10");
		assertEquals("R2(config-rtr)#", lab.s.prompt());
		lab.type("router-id 2.2.2.2");
		lab.type("exit");
		out = lab.configure(
				"interface gigabitEthernet 0/0",
				"ipv6 address 2001:db8:1::2/64",
				"no shutdown",
				"ipv6 eigrp 10",
				"ipv6 rip RIPNG enable",
				"ipv6 rip OTHER enable");
		// RIPNG is accepted, so a second RIPng name on the same router is refused.
		assertTrue(out, out.contains("the Simulator allows only one such process. IPv6 RIP process RIPNG is already configured"));
		lab.type("configure terminal");
		lab.type("interface gigabitEthernet 0/0");
		// Alone on the LAN, the router must not take its own interface behind SW1 for a
		// neighbour (the adjacency check runs as the interface joins the process).
		String joined = lab.s.send("{\"msgType\":\"command\",\"actType\":\"ENTER\",\"cmd\":\"ipv6 ospf 10 area 0\"}").toString();
		assertFalse(joined, joined.contains("DUP_RTRID_NBR"));
		lab.type("ipv6 ospf cost 7");
		lab.type("end");

		String config = lab.s.enter("show running-config");
		assertTrue(config, config.contains("ipv6 unicast-routing"));
		// The interface lines must appear in this order, one right after another.
		assertTrue(config, config.contains(" ipv6 eigrp 10\n ipv6 ospf 10 area 0\n ipv6 ospf cost 7\n"));
		assertTrue(config, config.contains(" ipv6 rip RIPNG enable"));
	}

	@Test
	public void noIpv6RouterRipWithItsNameRemovesTheProcess() {
		RoutingLab lab = new RoutingLab();
		lab.router(RoutingLab.R1);
		lab.configure(
				"ipv6 unicast-routing",
				"interface gigabitEthernet 0/0",
				"ipv6 address 2001:db8:10::1/64",
				"ipv6 rip RIPNG enable");
		// Entering ipv6 rip RIPNG enable on an interface is enough to create the process shown
		// here.
		assertTrue(lab.type("show ipv6 protocols").contains("IPv6 Routing Protocol is \"rip RIPNG\""));
		lab.configure("no ipv6 router rip RIPNG");
		String protocols = lab.type("show ipv6 protocols");
		assertFalse(protocols, protocols.contains("rip RIPNG"));
	}

	/** Taking R1's PC3 LAN out of RIPng withdraws the route R2 learnt for it across SW1. */
	@Test
	public void noIpv6RipEnableWithdrawsTheLearntRoute() throws InterruptedException {
		RoutingLab lab = new RoutingLab();
		// R1 runs RIPng on both LANs and R2 only on the SW1 link, so R2 can learn 2001:db8:2::/64
		// only from R1.
		lab.router(RoutingLab.R1).configure("ipv6 unicast-routing", "interface gigabitEthernet 0/0",
				"ipv6 address 2001:db8:1::1/64", "ipv6 rip RIPNG enable", "interface gigabitEthernet 0/1",
				"ipv6 address 2001:db8:2::1/64", "ipv6 rip RIPNG enable");
		lab.router(RoutingLab.R2).configure("ipv6 unicast-routing", "interface gigabitEthernet 0/0",
				"ipv6 address 2001:db8:1::2/64", "no shutdown", "ipv6 rip RIPNG enable");
		// RIPng exchanges every 31 passes of the one-second interface timer.
		String routes = lab.await("show ipv6 route rip", "R   2001:DB8:2::/64", 45000);
		assertTrue(routes, routes.contains("R   2001:DB8:2::/64"));

		lab.router(RoutingLab.R1).configure("interface gigabitEthernet 0/1", "no ipv6 rip RIPNG enable");
		lab.router(RoutingLab.R2);
		// The tables are rebuilt on R1's next RIPng pass, without the withdrawn LAN.
		routes = lab.await("show ipv6 route rip", "IPv6 Routing Table - default - 3 entries", 45000);
		// The wait is on the entry count in the header and not on the route vanishing, so a table
		// read before the rebuild is not taken as a pass.
		assertFalse(routes, routes.contains("2001:DB8:2::/64"));
	}

	@Test
	public void ospfv3DefaultInformationOriginateWorksBeforeAnyArea() {
		RoutingLab lab = new RoutingLab();
		lab.router(RoutingLab.R1);
		lab.configure(
				"ipv6 unicast-routing",
				"ipv6 router ospf 10",
				"router-id 1.1.1.1",
				"default-information originate always");
		// The command must be accepted and kept even though no interface has joined an area yet.
		String config = lab.type("show running-config");
		assertTrue(config, config.contains("default-information originate always"));
	}
}
