/*
 * Checks NAT on R1. The tests cover how interface roles, static mappings, pools and list-based
 * rules are written to the running configuration, which bad values produce which errors, and how a
 * static mapping changes what the PC behind G0/1 can reach. Tests start from
 * AccessListTest.r1Config, or load lab_1 themselves when R2 has to be configured first.
 */
package com.melvitro.acl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melvitro.session.SimulatorSession;

import org.junit.Test;

/**
 * Static NAT, a dynamic pool with overload and interface overload on R1 of lab_1 (G0/1 inside
 * towards PC3, G0/0 outside).
 */
public class NatTest {

	@Test
	public void natIsConfigured() {
		SimulatorSession s = AccessListTest.r1Config();
		s.enter("interface g0/1");
		s.enter("ip nat inside");
		s.enter("exit");
		s.enter("interface g0/0");
		s.enter("ip nat outside");
		// An outside interface cannot be cleared with the inside form; the error names the command
		// to use.
		assertTrue(s.enter("no ip nat inside").contains("% Interface is outside enabled, try <no ip nat outside>"));
		s.enter("exit");
		s.enter("ip nat inside source static 10.10.20.101 10.10.10.50");
		s.enter("access-list 1 permit 10.10.20.0 0.0.0.255");
		s.enter("ip nat pool P 10.10.10.100 10.10.10.110 netmask 255.255.255.0");
		s.enter("ip nat inside source list 1 pool P overload");
		// List 2 is not defined, yet the interface rule is kept and written with the interface in
		// the spaced form GigabitEthernet 0/0.
		s.enter("ip nat inside source list 2 interface g0/0 overload");
		s.enter("end");
		String run = AccessListTest.runningConfig(s);
		assertTrue(run, run.contains("interface GigabitEthernet0/0\n ip address  10.10.10.1 255.255.255.0\n ip nat outside"));
		assertTrue(run, run.contains(" ip address  10.10.20.1 255.255.255.0\n ip nat inside"));
		assertTrue(run, run.contains("ip nat inside source static 10.10.20.101 10.10.10.50\n"));
		assertTrue(run, run.contains("ip nat pool P 10.10.10.100 10.10.10.110 netmask 255.255.255.0\n"));
		assertTrue(run, run.contains("ip nat inside source list 1 pool P overload\n"));
		assertTrue(run, run.contains("ip nat inside source list 2 interface GigabitEthernet 0/0 overload\n"));
	}

	@Test
	public void wrongNatValuesAreRefused() {
		SimulatorSession s = AccessListTest.r1Config();
		// The end address .110 is below the start address .120, so the pool is refused.
		assertTrue(s.enter("ip nat pool Q 10.10.10.120 10.10.10.110 prefix-length 24").contains("End address less than start address"));
		s.enter("ip nat inside source static 10.10.20.101 10.10.10.50");
		// Removing a static mapping needs both addresses to match, and .51 does not.
		assertTrue(s.enter("no ip nat inside source static 10.10.20.101 10.10.10.51").contains("%Translation not found"));
		assertTrue(s.enter("no ip nat pool Q").contains("%Pool Q not found."));
		// List 200 has not been defined in this test.
		assertTrue(s.enter("ip nat inside source list 200 pool P").contains("% Invalid access list name."));
		s.enter("no ip nat inside source static 10.10.20.101 10.10.10.50");
		s.enter("end");
		String run = AccessListTest.runningConfig(s);
		// Once the only stored mapping is removed, no NAT line is left.
		assertFalse(run, run.contains("ip nat"));
	}

	@Test
	public void staticNatLetsPcReachRouterWithoutRoute() {
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "r", 1);
		s.privileged(null, null);
		s.enter("configure terminal");
		s.enter("interface g0/0");
		s.enter("ip address 10.10.10.2 255.255.255.0");
		s.enter("no shutdown");
		s.enter("end");
		s.select("p", 2);
		// R2 has no route back to 10.10.20.0/24
		String before = s.enter("ping 10.10.10.2");
		// Without that route, R2's replies to 10.10.20.x are lost.
		assertTrue(before, before.contains("Received = 0"));
		s.select("r", 0);
		s.privileged(null, null);
		s.enter("configure terminal");
		s.enter("interface g0/1");
		s.enter("ip nat inside");
		s.enter("interface g0/0");
		s.enter("ip nat outside");
		s.enter("exit");
		s.enter("ip nat inside source static 10.10.20.101 10.10.10.50");
		s.enter("end");
		s.select("p", 2);
		String after = s.enter("ping 10.10.10.2");
		assertTrue(after, after.contains("Received = 4, Lost = 0 (0% loss)"));
	}
}
