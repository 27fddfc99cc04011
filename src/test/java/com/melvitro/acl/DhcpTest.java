/*
 * Exercises R1's DHCP server, the DHCP client on a PC and on R2's G0/0, and the helper-address
 * relay, checking typed commands against their show, ipconfig and running-config output. withPool
 * builds on AccessListTest.r1Config to define an excluded range and pool LAN, then returns in
 * privileged mode. Lease tests poll the PC with ipconfig in a bounded sleep loop, because the
 * lease arrives some time after the command that asks for it.
 */
package com.melvitro.acl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melvitro.session.SimulatorSession;

import org.junit.Test;

/**
 * The DHCP server of R1 in lab_1 on the SW1 LAN (G0/0, 10.10.10.0/24), PC1 as its client, and the
 * relay setting.
 */
public class DhcpTest {

	private static SimulatorSession withPool() {
		SimulatorSession s = AccessListTest.r1Config();
		s.enter("ip dhcp excluded-address 10.10.10.1 10.10.10.9");
		s.enter("ip dhcp pool LAN");
		s.enter("network 10.10.10.0 255.255.255.0");
		s.enter("default-router 10.10.10.1");
		s.enter("dns-server 8.8.8.8");
		s.enter("domain-name example.com");
		s.enter("lease 0 12");
		s.enter("end");
		return s;
	}

	@Test
	public void poolIsConfigured() {
		SimulatorSession s = withPool();
		s.enter("configure terminal");
		// The pool name has 21 characters, so it is refused under the 15-character limit and
		// leaves no trace in the configuration.
		assertTrue(s.enter("ip dhcp pool averyveryverylongname").contains("Simulator does not support more than 15 character DHCP Pool name"));
		s.enter("end");
		String pool = s.enter("show ip dhcp pool LAN");
		assertTrue(pool, pool.contains("Pool LAN:"));
		// The range shown covers the subnet's usable hosts from .1 to .254; the excluded addresses
		// are not taken out of it.
		assertTrue(pool, pool.contains("10.10.10.1-10.10.10.254"));
		String run = AccessListTest.runningConfig(s);
		// Excluded ranges are written with tabs between the fields.
		assertTrue(run, run.contains("ip dhcp excluded-address\t10.10.10.1\t10.10.10.9\n"));
		// Pool settings are written without indentation and in a fixed order, with lease before
		// default-router, not in the order they were entered.
		assertTrue(run, run.contains("ip dhcp pool LAN\nnetwork 10.10.10.0 255.255.255.0\nlease 0 12\ndefault-router 10.10.10.1\ndns-server 8.8.8.8\ndomain-name example.com"));
		assertFalse(run, run.contains("averyvery"));
	}

	@Test
	public void pcRenewsItsAddress() throws InterruptedException {
		SimulatorSession s = withPool();
		s.select("p", 0);
		// A static address is set first and then replaced by dhcp, so the test also shows the
		// static address giving way to the lease.
		s.enter("ip address 10.10.10.50 255.255.255.0");
		s.enter("ip address dhcp");
		// R1's G0/0 worker hands out the address on its next pass.
		String renew = "";
		// Polls up to 20 times at 500 ms, about 10 seconds in all, and stops as soon as the
		// expected address appears.
		for (int i = 0; i < 20 && !renew.contains("10.10.10.10"); i++) {
			Thread.sleep(500);
			renew = s.enter("ipconfig /renew");
		}
		assertTrue(renew, renew.contains("IPv4 Address . . . . . . . . . . : 10.10.10.10\n"));
		assertTrue(renew, renew.contains("DNS Server . . . . . . . . . . . : 8.8.8.8"));
		assertTrue(renew, renew.contains("Primary DNS Suffix . . . . . . . : example.com"));
		s.select("r", 0);
		String binding = s.enter("show ip dhcp binding");
		assertTrue(binding, binding.contains("10.10.10.10  0060.5c01.0001"));
		// The clear command takes * for every binding; all is not accepted.
		assertTrue(s.enter("clear ip dhcp binding all").contains("% Invalid input"));
		s.enter("clear ip dhcp binding *");
		assertFalse(s.enter("show ip dhcp binding").contains("10.10.10.10"));
	}

	@Test
	public void routerInterfaceAsksForDhcp() {
		SimulatorSession s = new SimulatorSession();
		// Router index 1 is R2.
		s.loadLab("lab_1", "r", 1);
		s.privileged(null, null);
		s.enter("configure terminal");
		s.enter("interface g0/0");
		// dhcpx is refused as a whole word rather than read as dhcp.
		assertTrue(s.enter("ip address dhcpx").contains("% Invalid input"));
		s.enter("ip address dhcp");
		s.enter("end");
		assertTrue(AccessListTest.runningConfig(s).contains("interface GigabitEthernet0/0\n ip address dhcp\n"));
	}

	@Test
	public void relayTakesOneHelperAddress() {
		SimulatorSession s = AccessListTest.r1Config();
		s.enter("interface g0/1");
		s.enter("ip helper-address 10.10.10.5");
		// A second helper is refused even when it repeats the same address.
		assertTrue(s.enter("ip helper-address 10.10.10.5").contains("Simulator supports only a single helper-address per interface"));
		s.enter("end");
		assertTrue(AccessListTest.runningConfig(s).contains(" ip helper-address 10.10.10.5\n"));
		s.enter("configure terminal");
		s.enter("interface g0/1");
		// The no form without an address clears the single helper.
		s.enter("no ip helper-address");
		s.enter("end");
		assertFalse(AccessListTest.runningConfig(s).contains("helper-address"));
	}

	@Test
	public void relayedLeaseComesFromThePoolOfTheHelperAddress() throws InterruptedException {
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "r", 1);
		s.privileged(null, null);
		s.enter("configure terminal");
		s.enter("interface g0/0");
		s.enter("ip address 10.10.10.2 255.255.255.0");
		s.enter("no shutdown");
		s.enter("exit");
		s.enter("ip route 10.10.20.0 255.255.255.0 10.10.10.1");
		s.enter("ip dhcp excluded-address 10.10.20.1 10.10.20.49");
		s.enter("ip dhcp pool NET20");
		s.enter("network 10.10.20.0 255.255.255.0");
		s.enter("default-router 10.10.20.1");
		s.enter("end");
		s.select("r", 0);
		s.privileged(null, null);
		s.enter("configure terminal");
		// a pool of R1's own G0/0 subnet does not serve the PC behind G0/1
		s.enter("ip dhcp pool LAN10");
		s.enter("network 10.10.10.0 255.255.255.0");
		s.enter("default-router 10.10.10.1");
		s.enter("exit");
		s.enter("interface g0/1");
		// G0/1 relays client requests to R2's address.
		s.enter("ip helper-address 10.10.10.2");
		s.enter("end");
		s.select("p", 2);
		s.enter("ip address dhcp");
		String config = "";
		for (int i = 0; i < 20 && !config.contains("10.10.20.50"); i++) {
			Thread.sleep(500);
			config = s.enter("ipconfig /all");
		}
		assertTrue(config, config.contains("IPv4 Address . . . . . . . . . . : 10.10.20.50\n"));
		// The gateway comes from NET20, which shows the lease was served by R2's pool.
		assertTrue(config, config.contains("Default Gateway. . . . . . . . . : 10.10.20.1\n"));
		s.select("r", 1);
		assertTrue(s.enter("show ip dhcp binding").contains("10.10.20.50  0060.5c03.0001"));
	}

	@Test
	public void rangesAcrossAnOctetAndAnUpperHalfSubnetAreWholeAddresses() {
		SimulatorSession s = AccessListTest.r1Config();
		assertFalse(s.enter("ip dhcp excluded-address 10.0.0.200 10.0.1.5").contains("illegal address range"));
		s.enter("ip dhcp pool UPPER");
		// The upper half of a /25 has usable hosts .129 to .254, leaving out the network address
		// .128 and the broadcast .255.
		s.enter("network 192.168.1.128 255.255.255.128");
		s.enter("end");
		String pool = s.enter("show ip dhcp pool UPPER");
		assertTrue(pool, pool.contains("192.168.1.129-192.168.1.254"));
	}

	@Test
	public void removingAnExcludedAddressTakesEveryCopyAndARangeFromItIsNotFound() {
		SimulatorSession s = AccessListTest.r1Config();
		s.enter("ip dhcp excluded-address 10.10.10.5");
		// The same single address is excluded a second time.
		s.enter("ip dhcp excluded-address 10.10.10.5");
		// Removal must match a stored range exactly, so a range that merely starts at the stored
		// address is not found.
		assertTrue(s.enter("no ip dhcp excluded-address 10.10.10.5 10.10.10.9").contains("% Range [10.10.10.5]  is not in the database."));
		// One no removes both copies, as the running configuration check below shows.
		s.enter("no ip dhcp excluded-address 10.10.10.5");
		s.enter("end");
		String run = AccessListTest.runningConfig(s);
		assertFalse(run, run.contains("10.10.10.5"));
	}
}
