/*
 * Runs OSPFv2 and OSPFv3 scenarios across R1, R2 and R3 through RoutingLab. They cover LAN
 * adjacency and DR/BDR election by priority, argument checks on area and network commands, passive
 * interfaces, multi-hop and frame-relay subinterface routes, originated default routes, and
 * router-id conflicts. Each test types configuration per router with router(...).configure and
 * then reads show output, using await with a time limit where adjacencies or route flooding need
 * time. lanAndSerialChain builds the shared three-router topology and returns once R1 has R3's
 * LAN, with R1 selected.
 */
package com.melvitro.routing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** OSPFv2 between R1 and R2 on the SW1 LAN: adjacency, DR election, costs and learned routes. */
public class OspfTest {

	@Test
	public void neighboursElectADrAndTheLearnedRouteCarriesAPing() throws InterruptedException {
		RoutingLab lab = new RoutingLab();
		lab.addressR2Lan();
		String out = lab.configure(
				"interface gigabitEthernet 0/0",
				"ip ospf priority 0",
				"exit",
				"router ospf 1",
				"router-id 2.2.2.2",
				"network 10.10.10.0 0.0.0.255 area 0");
		lab.router(RoutingLab.R1);
		out = lab.configure(
				"interface gigabitEthernet 0/1",
				"ip ospf cost 14",
				"exit",
				"router ospf 1",
				"network 10.0.0.0 0.255.255.255 area 0",
				"exit",
				"router ospf 2");
		// The second OSPF process is refused, and process 1 keeps running.
		assertTrue(out, out.contains("%Simulator supports only a single OSPF instance"));

		String neighbours = lab.await("show ip ospf neighbor", "FULL", 15000);
		// R2 set priority 0, so it cannot become DR or BDR, and R1 lists it as DROTHER.
		assertTrue(neighbours, neighbours.contains("2.2.2.2      0    FULL/DROTHER"));
		assertTrue(neighbours, neighbours.contains("10.10.10.2  GigabitEthernet0/0"));

		lab.router(RoutingLab.R2);
		neighbours = lab.type("show ip ospf neighbor");
		assertTrue(neighbours, neighbours.contains("10.10.20.1   1    FULL/DR "));
		String routes = lab.await("show ip route ospf", "10.10.20.0", 15000);
		// Cost 15 is 1 for R2's Gi0/0 plus the 14 set on R1's Gi0/1.
		assertTrue(routes, routes.contains("O       10.10.20.0/24 [110/15] via 10.10.10.1"));
		String ping = lab.type("ping 10.10.20.1");
		assertTrue(ping, ping.contains("Success rate is 100 percent (5/5)"));
		String protocols = lab.type("show ip protocols");
		assertTrue(protocols, protocols.contains("Routing Protocol is \"ospf 1\""));
		assertTrue(protocols, protocols.contains("Router ID 2.2.2.2"));
		assertTrue(protocols, protocols.contains("10.10.10.0 0.0.0.255 area 0"));
	}

	@Test
	public void areaAuthenticationAndNetworkRemovalCheckTheirArguments() {
		RoutingLab lab = new RoutingLab();
		lab.router(RoutingLab.R1);
		String out = lab.configure(
				"router ospf 1",
				"network 10.10.10.0 0.0.0.255 area 0",
				"area 0 authentication",
				"no area 0 authentication",
				"no area 5 authentication",
				"no network 10.10.10.0 0.255.0.255 area 0");
		// Removing authentication from area 5, which was never configured, is the line that draws
		// this message.
		assertTrue(out, out.contains("OSPF: Specified area is not configured"));
		// The wildcard in a no network line is checked too; because it is refused, the area 0
		// network stays, as shown below.
		assertTrue(out, out.contains("OSPF: Invalid address/mask combination (discontiguous mask)"));
		// No line may fail to parse, so area 0 authentication and its no form are both accepted.
		assertFalse(out, out.contains("% Invalid input"));
		String protocols = lab.type("show ip protocols");
		assertTrue(protocols, protocols.contains("10.10.10.0 0.0.0.255 area 0"));
	}

	@Test
	public void passiveInterfaceDefaultMarksEveryInterface() {
		RoutingLab lab = new RoutingLab();
		lab.router(RoutingLab.R1);
		lab.configure(
				"router ospf 1",
				"network 10.0.0.0 0.255.255.255 area 0",
				"passive-interface default",
				"no passive-interface gigabitEthernet 0/0");
		String protocols = lab.type("show ip protocols");
		assertTrue(protocols, protocols.contains("Passive Interface(s):"));
		// Gi0/1 stays passive under the default; Gi0/0 was taken out, so it must not appear on an
		// indented line of the list.
		assertTrue(protocols, protocols.contains("GigabitEthernet0/1"));
		assertFalse(protocols, protocols.contains("    GigabitEthernet0/0"));
	}

	@Test
	public void r3LanReachesR1OverTheTwoHopSerialChain() throws InterruptedException {
		RoutingLab lab = new RoutingLab();
		lab.router(RoutingLab.R1).configure(
				"interface serial 0/0/0", "ip address 10.1.12.1 255.255.255.252", "clock rate 64000", "no shutdown",
				"exit", "router ospf 1", "network 10.0.0.0 0.255.255.255 area 0");
		lab.router(RoutingLab.R2).configure(
				"interface serial 0/0/0", "ip address 10.1.12.2 255.255.255.252", "no shutdown",
				"interface serial 0/0/1", "ip address 10.1.23.1 255.255.255.252", "no shutdown",
				"exit", "router ospf 1", "network 10.0.0.0 0.255.255.255 area 0");
		lab.router(RoutingLab.R3).configure(
				"interface serial 0/0/0", "ip address 10.1.23.2 255.255.255.252", "no shutdown",
				"interface gigabitEthernet 0/0", "ip address 10.10.40.1 255.255.255.0", "no shutdown",
				"exit", "router ospf 1", "network 10.0.0.0 0.255.255.255 area 0");
		lab.router(RoutingLab.R1);
		String routes = lab.await("show ip route ospf", "10.10.40.0", 40000);
		// 129 is 64 for each of the two serial links plus 1 for R3's Gi0/0 LAN, with R2 as the
		// next hop.
		assertTrue(routes, routes.contains("O       10.10.40.0/24 [110/129] via 10.1.12.2"));
	}

	@Test
	public void aNetworkOnASubInterfaceTakesTheNeighboursRoutesAtOnce() {
		RoutingLab lab = new RoutingLab();
		lab.router(RoutingLab.R1).configure(
				"interface serial 0/0/1", "no ip address", "encapsulation frame-relay", "no shutdown",
				"interface serial 0/0/1.103 point-to-point", "ip address 10.1.31.1 255.255.255.252", "frame-relay interface-dlci 103",
				"interface loopback 0", "ip address 1.1.1.1 255.255.255.255",
				"exit", "router ospf 1", "network 10.1.31.0 0.0.0.3 area 0", "network 1.1.1.1 0.0.0.0 area 0");
		lab.router(RoutingLab.R3).configure(
				"interface serial 0/0/1", "no ip address", "encapsulation frame-relay", "no shutdown",
				"interface serial 0/0/1.301 point-to-point", "ip address 10.1.31.2 255.255.255.252", "frame-relay interface-dlci 301",
				"exit", "router ospf 1", "network 10.1.31.0 0.0.0.3 area 0");
		// R3 is still selected and reads its table at once: joining the point-to-point
		// subinterface to area 0 must bring in R1's loopback without waiting.
		String routes = lab.type("show ip route ospf");
		assertTrue(routes, routes.contains("O       1.1.1.1 [110/64] via 10.1.31.1"));
	}

	@Test
	public void ospfv3RoutesDoNotDependOnTheIpv4Subnets() throws InterruptedException {
		// R1's GigabitEthernet0/0 keeps its IPv4 address from lab_1; R2's has IPv6 only.
		RoutingLab lab = new RoutingLab();
		lab.router(RoutingLab.R1).configure("ipv6 unicast-routing", "ipv6 router ospf 1", "router-id 1.1.1.1", "exit",
				"interface gigabitEthernet 0/0", "ipv6 address 2001:db8:10::1/64", "ipv6 ospf 1 area 0",
				"interface gigabitEthernet 0/1", "ipv6 address 2001:db8:20::1/64", "ipv6 ospf 1 area 0");
		lab.router(RoutingLab.R2).configure("ipv6 unicast-routing", "ipv6 router ospf 1", "router-id 2.2.2.2", "exit",
				"interface gigabitEthernet 0/0", "ipv6 address 2001:db8:10::2/64", "no shutdown", "ipv6 ospf 1 area 0");
		String routes = lab.await("show ipv6 route ospf", "2001:DB8:20::/64", 30000);
		// R2 has no IPv4 subnet on Gi0/0, yet it learns R1's Gi0/1 prefix at cost 2 (1 per gigabit
		// hop), with R1's link-local address as the next hop.
		assertTrue(routes, routes.contains("O   2001:DB8:20::/64 [110/2]\n     via FE80::201:43FF:FE01:1, GigabitEthernet0/0"));
	}

	@Test
	public void ospfv3OriginatedDefaultRouteLeadsOverTheLinkOfItsAdjacency() throws InterruptedException {
		// R2 runs OSPFv3 on two interfaces but has one neighbour, R3, on the serial link.
		RoutingLab lab = new RoutingLab();
		lab.router(RoutingLab.R2).configure("ipv6 unicast-routing", "ipv6 router ospf 1", "router-id 2.2.2.2", "exit",
				"interface gigabitEthernet 0/0", "ipv6 address 2001:db8:10::2/64", "no shutdown", "ipv6 ospf 1 area 0",
				"interface serial 0/0/1", "ipv6 address 2001:db8:23::1/64", "clock rate 64000", "no shutdown",
				"ipv6 ospf 1 area 0");
		lab.router(RoutingLab.R3).configure("ipv6 unicast-routing", "ipv6 router ospf 1", "router-id 3.3.3.3", "exit",
				"interface serial 0/0/0", "ipv6 address 2001:db8:23::2/64", "no shutdown", "ipv6 ospf 1 area 0");
		// R3 is selected here, so this waits until R3 sees R2 as FULL over the serial link.
		lab.await("show ipv6 ospf neighbor", "FULL", 15000);
		lab.router(RoutingLab.R2).configure("ipv6 router ospf 1", "default-information originate always");
		String routes = lab.router(RoutingLab.R3).type("show ipv6 route");
		// Any metric matches, but the external default must point out Serial0/0/0, R3's only
		// OSPFv3 link, and not toward R2's LAN.
		assertTrue(routes, routes.matches("(?s).*\nOE2 ::/0 \\[\\d+/\\d+\\]\n     via FE80::201:43FF:FE02:1, Serial0/0/0\n.*"));
	}

	@Test
	public void drElectionComparesPrioritiesAsNumbersInEveryView() throws InterruptedException {
		RoutingLab lab = new RoutingLab();
		lab.addressR2Lan();
		lab.router(RoutingLab.R1).configure("interface gigabitEthernet 0/0", "ip ospf priority 200", "exit",
				"router ospf 1", "router-id 1.1.1.1", "network 10.10.10.0 0.0.0.255 area 0");
		lab.router(RoutingLab.R2).configure("interface gigabitEthernet 0/0", "ip ospf priority 50", "exit",
				"router ospf 1", "router-id 2.2.2.2", "network 10.10.10.0 0.0.0.255 area 0");
		lab.router(RoutingLab.R1);
		String neighbours = lab.await("show ip ospf neighbor", "FULL", 15000);
		// Priority 200 beats 50 as a number; compared as text, 50 would sort above 200 and R2
		// would win.
		assertTrue(neighbours, neighbours.contains("2.2.2.2      50   FULL/BDR"));
		String view = lab.type("show ip ospf interface gigabitEthernet 0/0");
		assertTrue(view, view.contains("State DR, Priority 200"));
		assertTrue(view, view.contains("Backup Designated router (ID) 2.2.2.2"));
		lab.router(RoutingLab.R2);
		view = lab.type("show ip ospf interface gigabitEthernet 0/0");
		assertTrue(view, view.contains("State BDR, Priority 50"));
		assertTrue(view, view.contains("Designated Router (ID) 1.1.1.1"));
	}

	@Test
	public void originatedDefaultRouteIsTheGatewayOfLastResortTwoHopsAway() throws InterruptedException {
		RoutingLab lab = lanAndSerialChain();
		// default-information originate without always needs a default route to exist, so R1 first
		// gets a static one.
		lab.router(RoutingLab.R1).configure("ip route 0.0.0.0 0.0.0.0 10.10.20.101", "router ospf 1",
				"default-information originate");
		lab.router(RoutingLab.R2);
		String routes = lab.type("show ip route");
		// Each router's gateway is its next hop toward R1: R1's LAN address as seen from R2, and
		// R2's serial address as seen from R3.
		assertTrue(routes, routes.contains("Gateway of last resort is 10.10.10.1 to network 0.0.0.0"));
		lab.router(RoutingLab.R3);
		routes = lab.type("show ip route");
		assertTrue(routes, routes.contains("Gateway of last resort is 10.1.23.1 to network 0.0.0.0"));
	}

	@Test
	public void defaultRouteOriginatedBeforeTheAdjacencyReachesTheNeighbour() throws InterruptedException {
		RoutingLab lab = new RoutingLab();
		lab.addressR2Lan();
		lab.router(RoutingLab.R1).configure("ip route 0.0.0.0 0.0.0.0 10.10.20.101", "router ospf 1",
				"network 10.0.0.0 0.255.255.255 area 0", "default-information originate");
		// R1 originates the default before R2 runs any OSPF, so the route must be flooded once the
		// adjacency forms.
		lab.router(RoutingLab.R2).configure("router ospf 1", "network 10.0.0.0 0.255.255.255 area 0");
		String routes = lab.await("show ip route", "Gateway of last resort is 10.10.10.1 to network 0.0.0.0", 15000);
		assertTrue(routes, routes.contains("Gateway of last resort is 10.10.10.1 to network 0.0.0.0"));
	}

	@Test
	public void routeTableMetricIsTheCostOfTheDetailView() throws InterruptedException {
		RoutingLab lab = lanAndSerialChain();
		String routes = lab.router(RoutingLab.R1).type("show ip route ospf");
		// 66 is 1 for the SW1 LAN, 64 for the R2-R3 serial link and 1 for R3's Gi0/0.
		assertTrue(routes, routes.contains("O       10.10.40.0/24 [110/66] via 10.10.10.2"));
		String detail = lab.type("show ip route 10.10.40.0");
		// The detail view must report the same 66.
		assertTrue(detail, detail.contains("metric 66"));
	}

	@Test
	public void anOspfv3RouterIdHeldByAnotherOspfv3ProcessIsRefused() {
		RoutingLab lab = new RoutingLab();
		lab.router(RoutingLab.R1);
		String out = lab.configure("ipv6 unicast-routing", "router ospf 1", "router-id 1.1.1.1", "exit",
				"ipv6 router ospf 2", "router-id 1.1.1.1", "exit", "ipv6 router ospf 3", "router-id 1.1.1.1");
		assertTrue(out, out.contains("% OSPFv3: router-id 1.1.1.1 in use by ospf process 2\n"));
		assertFalse(out, out.contains("in use by ospf process 1"));
	}

	/** R1 and R2 on the SW1 LAN, R2 and R3 on a serial link, all in area 0; waits until R1 has R3's LAN. */
	private static RoutingLab lanAndSerialChain() throws InterruptedException {
		RoutingLab lab = new RoutingLab();
		lab.addressR2Lan();
		// R2 sets the clock rate on its serial end toward R3.
		lab.router(RoutingLab.R2).configure(
				"interface serial 0/0/1", "ip address 10.1.23.1 255.255.255.252", "clock rate 64000", "no shutdown",
				"exit", "router ospf 1", "network 10.0.0.0 0.255.255.255 area 0");
		lab.router(RoutingLab.R3).configure(
				"interface serial 0/0/0", "ip address 10.1.23.2 255.255.255.252", "no shutdown",
				"interface gigabitEthernet 0/0", "ip address 10.10.40.1 255.255.255.0", "no shutdown",
				"exit", "router ospf 1", "network 10.0.0.0 0.255.255.255 area 0");
		// R1 joins last, and the await holds the caller until R1 lists R3's LAN or 40 s pass.
		lab.router(RoutingLab.R1).configure("router ospf 1", "network 10.0.0.0 0.255.255.255 area 0");
		lab.await("show ip route ospf", "10.10.40.0", 40000);
		return lab;
	}
}
