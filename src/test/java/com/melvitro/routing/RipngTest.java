package com.melvitro.routing;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** RIPng between R1 and R2 on the SW1 LAN. */
public class RipngTest {

	@Test
	public void learnsTheNeighboursLanAcrossTheSwitch() throws InterruptedException {
		RoutingLab lab = new RoutingLab();
		lab.router(RoutingLab.R1).configure("ipv6 unicast-routing", "interface gigabitEthernet 0/0",
				"ipv6 address 2001:db8:1::1/64", "ipv6 rip RIPNG enable", "interface gigabitEthernet 0/1",
				"ipv6 address 2001:db8:2::1/64", "ipv6 rip RIPNG enable");
		lab.router(RoutingLab.R2).configure("ipv6 unicast-routing", "interface gigabitEthernet 0/0",
				"ipv6 address 2001:db8:1::2/64", "no shutdown", "ipv6 rip RIPNG enable");
		String out = lab.await("show ipv6 route rip", "2001:DB8:2::/64", 45000);
		System.out.println(out);
		System.out.println(lab.type("show ipv6 route"));
		System.out.println(lab.type("show ipv6 rip database"));
		lab.router(RoutingLab.R1);
		System.out.println(lab.type("show ipv6 route"));
		System.out.println(lab.type("show ipv6 interface brief"));
		assertTrue(out, out.contains("2001:DB8:2::/64"));
	}
}
