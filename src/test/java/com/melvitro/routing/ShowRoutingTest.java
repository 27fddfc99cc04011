/*
 * Checks the OSPF and EIGRP show commands, show ip arp and keepalive display on R1 and R2 of the
 * sample lab. Each test first builds the configuration through RoutingLab. Where a neighbour is
 * involved, it then polls with await until the adjacency or learnt route appears, so the output it
 * reads is stable. Every test also types a misspelt or malformed variant, and asserts that it is
 * refused with the invalid input marker.
 */
package com.melvitro.routing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The show ip forms of OSPF and EIGRP (process summary, interfaces, topology), and show ip arp,
 * show interfaces keepalive and the EIGRP router id of show ip protocols.
 */
public class ShowRoutingTest {

	/** R1 and R2 on the SW1 LAN, R2 with the given lines in its OSPF or EIGRP process. */
	private static RoutingLab neighbours(String process, String... lines) {
		RoutingLab lab = new RoutingLab();
		lab.addressR2Lan();
		String[] config = new String[lines.length + 1];
		config[0] = process;
		System.arraycopy(lines, 0, config, 1, lines.length);
		lab.configure(config);
		return lab;
	}

	@Test
	public void showIpOspfSummarisesTheProcessAndItsAreas() {
		RoutingLab lab = new RoutingLab();
		lab.router(RoutingLab.R1);
		lab.configure(
				"interface serial 0/0/0",
				"ip address 10.1.1.1 255.255.255.252",
				"no shutdown",
				"exit",
				"router ospf 1",
				"router-id 1.1.1.1",
				"network 10.10.0.0 0.0.255.255 area 0",
				"network 10.1.1.0 0.0.0.3 area 1",
				"area 0 authentication message-digest",
				"auto-cost reference-bandwidth 1000");
		assertTrue(lab.type("show ip osfp").contains("% Invalid input"));
		String out = lab.type("show ip ospf");
		assertTrue(out, out.contains("Routing Process \"ospf 1\" with ID 1.1.1.1"));
		assertTrue(out, out.contains("It is an area border router"));
		assertTrue(out, out.contains("Number of areas in this router is 2. 2 normal 0 stub 0 nssa"));
		assertTrue(out, out.contains("Reference bandwidth unit is 1000 mbps"));
		// Cuts the backbone section off before Area 1 so its interface count is not confused with
		// area 1's. substring throws if Area 1 is printed before the backbone.
		String backbone = out.substring(out.indexOf("Area BACKBONE(0)"), out.indexOf("Area 1"));
		assertTrue(backbone, backbone.contains("Number of interfaces in this area is 2"));
		assertTrue(backbone, backbone.contains("Area has message digest authentication"));
		assertTrue(out, out.substring(out.indexOf("Area 1")).contains("Number of interfaces in this area is 1"));
	}

	@Test
	public void showIpOspfInterfaceListsAllBriefOrOne() throws InterruptedException {
		RoutingLab lab = neighbours("router ospf 1", "router-id 2.2.2.2", "network 10.10.10.0 0.0.0.255 area 0");
		lab.router(RoutingLab.R1);
		lab.configure("router ospf 1", "network 10.10.0.0 0.0.255.255 area 0");
		// Waiting for FULL on R1 ensures the neighbour is adjacent before the interface output is
		// read.
		lab.await("show ip ospf neighbor", "FULL", 15000);
		String all = lab.type("show ip ospf interface");
		assertTrue(all, all.contains("GigabitEthernet0/0 is up, line protocol is up"));
		assertTrue(all, all.contains("Adjacent with neighbor 2.2.2.2"));
		assertTrue(all, all.contains("Internet Address 10.10.20.1/24, Area 0"));
		String brief = lab.type("show ip ospf interface brief");
		// Gi0/0 shows one full neighbour out of one, with the election state left open. Gi0/1 has
		// no neighbour, so R1 is DR there with 0/0.
		assertTrue(brief, brief.matches("(?s).*Gi0/0\\s+1\\s+0\\s+10\\.10\\.10\\.1/24\\s+1\\s+\\S+\\s+1/1.*"));
		assertTrue(brief, brief.matches("(?s).*Gi0/1\\s+1\\s+0\\s+10\\.10\\.20\\.1/24\\s+1\\s+DR\\s+0/0.*"));
		assertTrue(lab.type("show ip ospf interface brif").contains("% Invalid input"));
		String one = lab.type("show ip ospf interface gigabitEthernet 0/1");
		assertTrue(one, one.contains("GigabitEthernet0/1 is up"));
		// Naming one interface limits the output to that interface alone.
		assertFalse(one, one.contains("GigabitEthernet0/0"));
	}

	@Test
	public void showIpEigrpTopologyListsSuccessorsAndConnectedNetworks() throws InterruptedException {
		RoutingLab lab = neighbours("router eigrp 10", "network 10.0.0.0", "eigrp router-id 2.2.2.2");
		lab.router(RoutingLab.R1);
		lab.configure("router eigrp 10", "network 10.0.0.0");
		lab.router(RoutingLab.R2);
		// Polls on R2 until R1's other LAN is learnt, so the topology table already holds the
		// remote entry.
		lab.await("show ip route eigrp", "10.10.20.0", 15000);
		assertTrue(lab.type("show ip eigrp topolgy").contains("% Invalid input"));
		String out = lab.type("show ip eigrp topology");
		assertTrue(out, out.contains("IP-EIGRP Topology Table for AS(10)/ID(2.2.2.2)"));
		// FD 28160 is 256 * (100 + 10), for the SW1 link.
		assertTrue(out, out.contains("P 10.10.10.0/24, 1 successors, FD is 28160\n        via Connected, GigabitEthernet0/0"));
		// The learnt route adds one delay step: 28416 = 256 * (100 + 11). Its reported distance is
		// 2816 = 256 * 11.
		assertTrue(out, out.contains("P 10.10.20.0/24, 1 successors, FD is 28416\n"
				+ "        via 10.10.10.1 (28416/2816), GigabitEthernet0/0"));
	}

	@Test
	public void showIpEigrpInterfacesCountsPeersAndLeavesPassiveOut() throws InterruptedException {
		RoutingLab lab = neighbours("router eigrp 10", "network 10.0.0.0");
		lab.router(RoutingLab.R1);
		// R1's Gi0/1 is passive, so it must not appear among the EIGRP interfaces, while Gi0/0
		// counts R2 as its one peer.
		lab.configure("router eigrp 10", "network 10.0.0.0", "passive-interface gigabitEthernet 0/1");
		lab.await("show ip eigrp neighbors", "10.10.10.2", 15000);
		assertTrue(lab.type("show ip eigrp intrefaces").contains("% Invalid input"));
		String out = lab.type("show ip eigrp interfaces");
		assertTrue(out, out.contains("IP-EIGRP interfaces for process 10"));
		assertTrue(out, out.matches("(?s).*\nGi0/0\\s+1\\s+0/0\\s.*"));
		assertFalse(out, out.contains("Gi0/1"));
	}

	@Test
	public void showIpArpNamesTheProtocolInternetAndShortInterfaceNames() {
		RoutingLab lab = new RoutingLab();
		lab.router(RoutingLab.R1);
		lab.type("ping 10.10.20.101");
		assertTrue(lab.type("show ip ap").contains("% Invalid input"));
		String out = lab.type("show ip arp");
		assertTrue(out, out.matches("(?s).*\nInternet\\s+10\\.10\\.20\\.1\\s+-\\s+0001\\.4301\\.0002\\s+ARPA\\s+Gi0/1\\s.*"));
		assertTrue(out, out.matches("(?s).*\nInternet\\s+10\\.10\\.20\\.101\\s+-\\s+\\S+\\s+ARPA\\s+Gi0/1\\s.*"));
		// The protocol column must read Internet, and interfaces must use the short Gi form.
		assertFalse(out, out.matches("(?s).*(tcp|icmp|g0/1).*"));
	}

	@Test
	public void noKeepaliveShowsKeepaliveNotSet() {
		RoutingLab lab = new RoutingLab();
		lab.router(RoutingLab.R1);
		// "keepalive ten" is refused; "no keepalive" then clears the setting, which shows as not
		// set.
		String out = lab.configure("interface serial 0/0/0", "keepalive ten", "no keepalive");
		assertTrue(out, out.contains("% Invalid input"));
		assertTrue(lab.type("show interfaces serial 0/0/0").contains("  Keepalive not set\n"));
		lab.configure("interface serial 0/0/0", "keepalive 5");
		assertTrue(lab.type("show interfaces serial 0/0/0").contains("  Keepalive set (5 sec)\n"));
	}

	@Test
	public void eigrpRouterIdShowsInShowIpProtocols() {
		RoutingLab lab = new RoutingLab();
		lab.router(RoutingLab.R1);
		// A three-part router id is refused, and the second, four-part id is kept.
		String out = lab.configure("router eigrp 20", "network 10.0.0.0", "eigrp router-id 2.2.2", "eigrp router-id 2.2.2.2");
		assertTrue(out, out.contains("% Invalid input"));
		String protocols = lab.type("show ip protocols");
		assertTrue(protocols, protocols.contains("EIGRP-IPv4 Protocol for AS(20)"));
		assertTrue(protocols, protocols.contains("Router-ID: 2.2.2.2"));
	}
}
