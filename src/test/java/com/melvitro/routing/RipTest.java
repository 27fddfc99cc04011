package com.melvitro.routing;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** RIP version 2 between R1 and R2 on the SW1 LAN. */
public class RipTest {

	@Test
	public void version2LearnsTheNeighboursLanOnItsUpdateTimer() throws InterruptedException {
		RoutingLab lab = new RoutingLab();
		lab.addressR2Lan();
		String out = lab.configure(
				"router rip",
				"version 3",
				"version 2",
				"network 10.0.0.0",
				"no auto-summary",
				"passive-interface gigabitEthernet 0/1");
		// Only the version 3 line is rejected. The later assertions rely on the rest of R2's block
		// still applying: version 2, no auto-summary and the passive interface.
		assertTrue(out, out.contains("% Invalid input detected at '^' marker."));
		lab.router(RoutingLab.R1);
		lab.configure("router rip", "version 2", "network 10.0.0.0");

		lab.router(RoutingLab.R2);
		// RIP sends its updates every 31 passes of the one-second interface timer.
		String routes = lab.await("show ip route rip", "10.10.20.0", 45000);
		// Administrative distance 120 and hop count 1, because R1 is one hop away across SW1.
		assertTrue(routes, routes.contains("R       10.10.20.0/24 [120/1] via 10.10.10.1"));
		String ping = lab.type("ping 10.10.20.1");
		assertTrue(ping, ping.contains("Success rate is 100 percent (5/5)"));
		String protocols = lab.type("show ip protocols");
		assertTrue(protocols, protocols.contains("Default version control: send version 2, receive version 2"));
		assertTrue(protocols, protocols.contains("Automatic network summarization is not in effect"));
		assertTrue(protocols, protocols.contains("Passive Interface(s):\n    GigabitEthernet0/1"));
	}
}
