/*
 * Checks the text of the NAT, access-list and DHCP conflict show commands on R1. natWithTraffic
 * configures R2 on the SW1 LAN and gives R1 inside and outside interfaces, a static mapping and a
 * PAT pool for list 1. It then sends one ping from the PC so that a dynamic translation exists,
 * and ends on R1 in privileged mode. The other tests build their own state from
 * AccessListTest.r1Config.
 */
package com.melvitro.acl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melvitro.session.SimulatorSession;

import org.junit.Test;

/**
 * show ip nat translations/statistics, show ip access-lists and show ip dhcp conflict on R1 of
 * lab_1 (G0/1 NAT inside towards PC3, G0/0 outside towards R2 on the SW1 LAN).
 */
public class ShowIpNatAndListsTest {

	/**
	 * R2 at 10.10.10.2 on the SW1 LAN; R1 with a static mapping and a PAT pool for PC3's LAN, and
	 * PC3 pinging R2 once so that a translation is made. Ends on R1 in privileged mode.
	 */
	private static SimulatorSession natWithTraffic() {
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "r", 1);
		s.privileged(null, null);
		s.enter("configure terminal");
		s.enter("interface g0/0");
		s.enter("ip address 10.10.10.2 255.255.255.0");
		s.enter("no shutdown");
		s.enter("end");
		s.select("r", 0);
		s.privileged(null, null);
		s.enter("configure terminal");
		s.enter("interface g0/1");
		s.enter("ip nat inside");
		s.enter("interface g0/0");
		s.enter("ip nat outside");
		s.enter("exit");
		s.enter("ip nat inside source static 10.10.20.200 10.10.10.50");
		s.enter("access-list 1 permit 10.10.20.0 0.0.0.255");
		s.enter("ip nat pool P 10.10.10.100 10.10.10.110 netmask 255.255.255.0");
		s.enter("ip nat inside source list 1 pool P overload");
		s.enter("end");
		s.select("p", 2);
		String ping = s.enter("ping 10.10.10.2");
		// The ping must succeed, or callers would find no dynamic translation.
		assertTrue(ping, ping.contains("Received = 4"));
		s.select("r", 0);
		return s;
	}

	@Test
	public void natTranslationsShowPatAndStaticEntries() {
		SimulatorSession s = natWithTraffic();
		// An unknown keyword is rejected.
		assertTrue(s.enter("show ip nat translationz").contains("% Invalid input"));
		String out = s.enter("show ip nat translations");
		assertTrue(out, out.startsWith("Pro   Inside global      Inside local       Outside local    Outside global   \n"));
		assertTrue(out, out.contains("icmp  10.10.10.100:1024  10.10.20.101:1024  10.10.10.2:1024  10.10.10.2:1024  \n"));
		// Static mappings show only their inside addresses, with dashes in the other columns.
		assertTrue(out, out.contains("---   10.10.10.50        10.10.20.200       ---              ---              \n"));
		// clearing drops the dynamic translation and keeps the configured mappings
		s.enter("clear ip nat translation *");
		out = s.enter("show ip nat translations");
		assertFalse(out, out.contains("icmp"));
		assertTrue(out, out.contains("10.10.10.50"));
		// Clearing translations leaves the pool rule in the configuration.
		assertTrue(s.enter("show running-config").contains("ip nat inside source list"));
	}

	@Test
	public void natStatisticsCountTranslationsAndPool() {
		SimulatorSession s = natWithTraffic();
		// disable drops to user mode, where these show commands still work.
		s.enter("disable");
		// show ip nat without a keyword is incomplete.
		assertTrue(s.enter("show ip nat").contains("%Command Incomplete%"));
		String out = s.enter("show ip nat statistics");
		// The 2 active translations are the static mapping and the single dynamic PAT entry; the
		// PAT entry also counts as extended.
		assertTrue(out, out.startsWith("Total active translations: 2 (1 static, 1 dynamic; 1 extended)\n"
				+ "Outside interfaces:\n  GigabitEthernet0/0\nInside interfaces:\n  GigabitEthernet0/1\nHits: 5  Misses: 0\n"));
		// .100 through .110 inclusive is 11 addresses. One allocated is 1/11, about 9.09, which is
		// shown as 9%.
		assertTrue(out, out.contains("-- Inside Source\n[Id: 1] access-list 1 pool P refcount 1\n pool P: netmask 255.255.255.0\n"
				+ "\tstart 10.10.10.100 end 10.10.10.110\n\ttype generic, total addresses 11, allocated 1 (9%), misses 0\n"));
	}

	@Test
	public void natStatisticsFollowAPoolRedefinedWithAnotherRange() {
		SimulatorSession s = AccessListTest.r1Config();
		s.enter("access-list 1 permit 10.10.20.0 0.0.0.255");
		s.enter("ip nat pool P 10.10.10.100 10.10.10.110 netmask 255.255.255.0");
		s.enter("ip nat inside source list 1 pool P");
		s.enter("end");
		assertTrue(s.enter("show ip nat statistics").contains("total addresses 11,"));
		s.enter("configure terminal");
		// Redefining P with a smaller range replaces it: .100 to .103 is 4 addresses, none
		// allocated because no traffic has flowed.
		s.enter("ip nat pool P 10.10.10.100 10.10.10.103 netmask 255.255.255.0");
		s.enter("end");
		String out = s.enter("show ip nat statistics");
		assertTrue(out, out.contains("\tstart 10.10.10.100 end 10.10.10.103\n\ttype generic, total addresses 4, allocated 0 (0%)"));
	}

	@Test
	public void ipAccessListsShowIpv4ListsOnly() {
		SimulatorSession s = AccessListTest.r1Config();
		s.enter("access-list 1 permit 10.10.20.0 0.0.0.255");
		s.enter("ip access-list extended WEB");
		s.enter("permit tcp any any eq 80");
		s.enter("exit");
		s.enter("ipv6 access-list V6");
		s.enter("permit ipv6 any any");
		s.enter("end");
		// The misspelt keyword is refused.
		assertTrue(s.enter("show ip acess-lists").contains("% Invalid input"));
		String all = s.enter("show ip access-lists");
		assertTrue(all, all.contains(" Standard IP access list 1\n\t10 permit 10.10.20.0, wildcard bits 0.0.0.255\n"
				+ " Extended IP access list WEB\n\t10  permit tcp any any eq www\n"));
		// The IPv6 list is left out.
		assertTrue(all, !all.contains("V6"));
		String one = s.enter("show ip access-lists WEB");
		assertTrue(one, one.startsWith(" Extended IP access list WEB\n") && !one.contains("list 1"));
		// Naming the IPv6 list here prints nothing but a newline and the prompt.
		assertEquals("\nR1#", s.enter("show ip access-lists V6"));
	}

	@Test
	public void dhcpConflictListsAddressInUse() throws InterruptedException {
		SimulatorSession s = AccessListTest.r1Config();
		s.enter("ip dhcp excluded-address 10.10.10.1 10.10.10.9");
		s.enter("ip dhcp pool LAN");
		s.enter("network 10.10.10.0 255.255.255.0");
		s.enter("default-router 10.10.10.1");
		s.enter("end");
		// PC2 holds the pool's first address, so PC1 is served the next one
		s.select("p", 1);
		s.enter("ip address 10.10.10.10 255.255.255.0");
		s.select("p", 0);
		s.enter("ip address dhcp");
		String renew = "";
		// Polls every 250 ms, up to 20 times, until any IPv4 address appears.
		for (int i = 0; i < 20 && !renew.contains("IPv4 Address"); i++) {
			Thread.sleep(250);
			renew = s.enter("ipconfig /renew");
		}
		// The server skips the address in use and leases .11.
		assertTrue(renew, renew.contains("IPv4 Address . . . . . . . . . . : 10.10.10.11\n"));
		s.select("r", 0);
		// The plural conflicts is refused.
		assertTrue(s.enter("show ip dhcp conflicts").contains("% Invalid input"));
		String out = s.enter("show ip dhcp conflict");
		assertTrue(out, out.startsWith("IP address   Detection method  Detection time        VRF  \n"));
		// (?s) lets .* match across newlines, so the row can sit anywhere in the output. The row
		// must give the address, the method Ping, and a date and time in the form of a
		// three-letter month, day, year and hour:minute AM or PM.
		assertTrue(out, out.matches("(?s).*\n10\\.10\\.10\\.10  Ping              [A-Z][a-z]{2} \\d\\d \\d{4} \\d\\d:\\d\\d [AP]M  .*"));
	}

	@Test
	public void ipv6AccessListsShowIpv6ListsOnly() {
		SimulatorSession s = AccessListTest.r1Config();
		s.enter("access-list 10 permit 10.10.10.0 0.0.0.255");
		s.enter("ipv6 access-list V6");
		s.enter("permit ipv6 any any");
		s.enter("end");
		String all = s.enter("show ipv6 access-list");
		// IPv6 entries print with a tab and a space, and with the sequence number at the end.
		assertTrue(all, all.startsWith(" Ipv6 access list V6\n\t permit ipv6 any any sequence 10\n"));
		// The IPv4 list 10 does not appear.
		assertFalse(all, all.contains("list 10"));
	}
}
