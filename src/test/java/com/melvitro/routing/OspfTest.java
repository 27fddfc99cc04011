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
		assertTrue(out, out.contains("%Simulator supports only a single OSPF instance"));

		String neighbours = lab.await("show ip ospf neighbor", "FULL", 15000);
		assertTrue(neighbours, neighbours.contains("2.2.2.2      0    FULL/"));
		assertTrue(neighbours, neighbours.contains("10.10.10.2  GigabitEthernet0/0"));

		lab.router(RoutingLab.R2);
		neighbours = lab.type("show ip ospf neighbor");
		assertTrue(neighbours, neighbours.contains("10.10.20.1   1    FULL/DR "));
		String routes = lab.await("show ip route ospf", "10.10.20.0", 15000);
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
		assertTrue(out, out.contains("OSPF: Specified area is not configured"));
		assertTrue(out, out.contains("OSPF: Invalid address/mask combination (discontiguous mask)"));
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
		assertTrue(protocols, protocols.contains("GigabitEthernet0/1"));
		assertFalse(protocols, protocols.contains("    GigabitEthernet0/0"));
	}
}
