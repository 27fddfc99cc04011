package com.melvitro.routing;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The serial chain R1 - R2 - R3 of the sample topology: EIGRP learns R3's LAN on R1 over two
 * hops, and the learned route carries a ping from R1 to R3's gateway address.
 */
public class SampleTopologyTest {

	@Test
	public void eigrpRoutesCarryAPingAcrossTheSerialChain() throws InterruptedException {
		RoutingLab lab = new RoutingLab();
		lab.router(RoutingLab.R1).configure(
				"interface serial 0/0/0", "ip address 10.1.12.1 255.255.255.252", "clock rate 64000", "no shutdown",
				"exit", "router eigrp 10", "network 10.0.0.0");
		lab.router(RoutingLab.R2).configure(
				"interface serial 0/0/0", "ip address 10.1.12.2 255.255.255.252", "no shutdown",
				"interface serial 0/0/1", "ip address 10.1.23.1 255.255.255.252", "no shutdown",
				"exit", "router eigrp 10", "network 10.0.0.0");
		String out = lab.router(RoutingLab.R3).configure(
				"interface serial 0/0/0", "ip address 10.1.23.2 255.255.255.252", "no shutdown",
				"interface gigabitEthernet 0/0", "ip address 10.10.40.1 255.255.255.0", "no shutdown",
				"exit", "router eigrp 0", "router eigrp 10", "network 10.0.0.0");
		assertTrue(out, out.contains("% Invalid input detected at '^' marker."));

		// The ping needs the way back too: R3 learns R1's serial network over the same two hops.
		String back = lab.await("show ip route eigrp", "10.1.12.0", 20000);
		assertTrue(back, back.contains("D       10.1.12.0/30 [90/2681856] via 10.1.23.1"));
		lab.router(RoutingLab.R1);
		String routes = lab.await("show ip route eigrp", "10.10.40.0", 20000);
		assertTrue(routes, routes.contains("D       10.1.23.0/30 [90/2681856] via 10.1.12.2"));
		assertTrue(routes, routes.contains("D       10.10.40.0/24 [90/2682112] via 10.1.12.2"));
		String ping = lab.type("ping 10.10.40.1");
		assertTrue(ping, ping.contains("Success rate is 100 percent (5/5)"));
	}
}
