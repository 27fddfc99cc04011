/*
 * Exercises ping, extended ping, traceroute and tracert from routers and PCs, over IPv4 and IPv6.
 * Each test builds a session with r1(), then reshapes the topology through configureRouter or the
 * local configure helper. After that helper the session stays on the router just configured, so a
 * test selects another device explicitly before probing from it. Assertions match substrings or
 * (?s) regexes of the reply text, so the line breaks and tab padding in the expected strings
 * matter.
 */
package com.melvitro.interfaces;

import static com.melvitro.interfaces.InterfaceCommandsTest.r1;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melvitro.session.SimulatorSession;

import org.junit.Test;

/**
 * ping, extended ping, traceroute and tracert across the sample topology. Their output is part of
 * the reply to the command itself, so no test waits for it.
 */
public class ReachabilityTest {

	@Test
	public void routerPingReachesAndFails() {
		SimulatorSession s = r1();
		String ok = s.enter("ping 10.10.20.101");
		assertTrue(ok.contains("!!!!!"));
		assertTrue(ok.contains("Success rate is 100 percent (5/5)"));
		String lost = s.enter("ping 10.10.10.9");
		assertTrue(lost.contains("....."));
		assertTrue(lost.contains("Success rate is 0 percent (0/5)"));
		// 300 is not a valid octet, so the address is reported as unrecognised rather than as lost
		// echoes.
		assertTrue(s.enter("ping 10.10.10.300").contains("% Unrecognized host or address, or protocol not running."));
	}

	@Test
	public void pingByHostName() {
		SimulatorSession s = r1();
		s.enter("conf t");
		// ip host maps the name pc3 to PC3's address. The ping header shows the resolved address,
		// and a name missing from the table gets the same error as a malformed address.
		s.enter("ip host pc3 10.10.20.101");
		s.enter("end");
		String ok = s.enter("ping pc3");
		assertTrue(ok.contains("Sending 5, 100-byte ICMP Echos to 10.10.20.101"));
		assertTrue(ok.contains("!!!!!"));
		assertTrue(s.enter("ping nosuch").contains("% Unrecognized host or address, or protocol not running."));
	}

	@Test
	public void extendedPingDialogue() {
		SimulatorSession s = r1();
		// ping with no target opens the dialogue. trim() drops the trailing space of the prompt,
		// and the test appends one space back before comparing.
		assertEquals("protocol [ip]: ", s.enter("ping").trim() + " ");
		// An empty answer takes the default protocol, and the target is typed next. Three more
		// empty answers keep defaults up to the extended-commands question, which 'y' answers.
		s.enter("");
		s.enter("10.10.20.101");
		s.enter("");
		s.enter("");
		s.enter("");
		assertTrue(s.enter("y").contains("Source address or interface:"));
		assertTrue(s.enter("10.99.99.99").contains("Invalid source"));
		s.enter("10.10.10.1");
		// Five empty answers take the remaining defaults, and the sixth empty line runs the ping
		// and returns to R1#.
		for (int i = 0; i < 5; i++) {
			s.enter("");
		}
		String result = s.enter("");
		assertTrue(result, result.contains("Success rate is 100 percent (5/5)"));
		assertTrue(s.prompt().endsWith("R1#"));
	}

	@Test
	public void extendedPingWithoutExtendedCommands() {
		SimulatorSession s = r1();
		s.enter("ping");
		s.enter("");
		s.enter("10.10.20.101");
		// Without 'y' the dialogue is shorter: after protocol and target, four default answers and
		// a fifth empty line start the ping.
		for (int i = 0; i < 4; i++) {
			s.enter("");
		}
		assertTrue(s.enter("").contains("Success rate is 100 percent (5/5)"));
	}

	@Test
	public void extendedPingRejectsAnEmptyTarget() {
		SimulatorSession s = r1();
		s.enter("ping");
		s.enter("");
		// An empty target ends the dialogue with an error and goes back to the privileged prompt
		// instead of asking again.
		assertTrue(s.enter("").contains("% Bad Ip address or hostname"));
		assertTrue(s.prompt().endsWith("R1#"));
	}

	@Test
	public void tracerouteAcrossTwoRoutersNeedsTheReturnRoute() {
		SimulatorSession s = r1();
		InterfaceCommandsTest.configureRouter(s, 1);
		s.enter("interface g0/0");
		s.enter("ip address 10.10.10.2 255.255.255.0");
		s.enter("no shutdown");
		s.enter("end");
		s.select("p", 2);
		String lost = s.enter("tracert 10.10.10.2");
		// PC tracert rows are tab-separated: hop number, three times in ms, then the address. \d+
		// accepts any measured time.
		assertTrue(lost, lost.matches("(?s).* 1\t+\\d+ms\t+\\d+ms\t+\\d+ms\t+10\\.10\\.20\\.1\t.*"));
		assertTrue(lost, lost.contains(" 2\t\t*\t\t*\t\t*\t\tRequest timed out."));
		InterfaceCommandsTest.configureRouter(s, 1);
		s.enter("ip route 10.10.20.0 255.255.255.0 10.10.10.1");
		s.enter("end");
		String trace = s.enter("traceroute 10.10.20.101");
		assertTrue(trace, trace.matches("(?s).*\n1\t10\\.10\\.10\\.1\t.*\n2\t10\\.10\\.20\\.101\t.*"));
		// An address with no route gives three stars at the first hop.
		assertTrue(s.enter("traceroute 192.168.9.9").contains("1\t\t*\t*\t*"));
		s.select("p", 2);
		assertTrue(s.enter("tracert 10.10.10.2").matches("(?s).* 2\t+\\d+ms\t+\\d+ms\t+\\d+ms\t+10\\.10\\.10\\.2\t.*Trace complete\\..*"));
	}

	@Test
	public void pcPingAndTracert() {
		SimulatorSession s = r1();
		s.select("p", 2);
		String ok = s.enter("ping 10.10.10.1");
		// A PC ping sends four 32-byte echoes and reports loss as a percentage. tracert accepts no
		// extra number after the target.
		assertTrue(ok.contains("Reply from 10.10.10.1: bytes=32"));
		assertTrue(ok.contains("Packets: Sent = 4, Received = 4, Lost = 0 (0% loss)"));
		assertTrue(s.enter("ping 10.10.10.7").contains("Packets: Sent = 4, Received = 0, Lost = 4 (100% loss)"));
		assertTrue(s.enter("tracert 10.10.10.1").contains("Tracing route to 10.10.10.1 over a maximum of 30 hops:"));
		assertTrue(s.enter("tracert 10.10.10.1 2").contains("Invalid input"));
	}

	/** Types the lines in configuration mode of R<id+1> and returns to privileged mode. */
	private static void configure(SimulatorSession s, int id, String... lines) {
		InterfaceCommandsTest.configureRouter(s, id);
		for (String line : lines) {
			s.enter(line);
		}
		s.enter("end");
	}

	@Test
	public void ipv4PingToPcBehindRemoteRouterWithLoopback() {
		SimulatorSession s = r1();
		configure(s, 0, "interface loopback 0", "ip address 1.1.1.1 255.255.255.255");
		configure(s, 1, "interface g0/0", "ip address 10.10.10.2 255.255.255.0", "no shutdown", "exit",
				"ip route 10.10.20.0 255.255.255.0 10.10.10.1");
		String ok = s.enter("ping 10.10.20.101");
		assertTrue(ok, ok.contains("Success rate is 100 percent (5/5)"));
	}

	@Test
	public void ipv6PingTwoHopsOverStaticRoutes() {
		SimulatorSession s = r1();
		// R1 gets IPv6 on g0/1 and on the serial link 2001:db8:12::/64, plus static routes to R3's
		// LAN via R2 and to the R2–R3 link out s0/0/0. It also gets a route to 2001:db8:44::/64
		// with distance 150.
		configure(s, 0, "ipv6 unicast-routing", "interface g0/1", "ipv6 address 2001:db8:1:1::1/64",
				"interface s0/0/0", "clock rate 64000", "no shutdown", "ipv6 address 2001:db8:12::1/64", "exit",
				"ipv6 route 2001:db8:3:3::/64 2001:db8:12::2", "ipv6 route 2001:db8:23::/64 serial 0/0/0",
				"ipv6 route 2001:db8:44::/64 2001:db8:12::2 150");
		// R2 joins both serial networks and forwards 2001:db8:3:3::/64 to 2001:db8:23::2. R3 has
		// only the default route ::/0 out s0/0/0, which carries every echo reply back.
		configure(s, 1, "ipv6 unicast-routing", "interface s0/0/0", "no shutdown", "ipv6 address 2001:db8:12::2/64",
				"interface s0/0/1", "clock rate 64000", "no shutdown", "ipv6 address 2001:db8:23::1/64", "exit",
				"ipv6 route 2001:db8:1:1::/64 serial 0/0/0", "ipv6 route 2001:db8:3:3::/64 2001:db8:23::2");
		configure(s, 2, "ipv6 unicast-routing", "interface s0/0/0", "no shutdown", "ipv6 address 2001:db8:23::2/64",
				"interface g0/0", "no shutdown", "ipv6 address 2001:db8:3:3::1/64", "exit",
				"ipv6 route ::/0 serial 0/0/0");
		s.select("r", 0);
		String ok = s.enter("ping 2001:db8:3:3::1");
		assertTrue(ok, ok.contains("Success rate is 100 percent (5/5)"));
		ok = s.enter("ping ipv6 2001:db8:23::2");
		assertTrue(ok, ok.contains("Success rate is 100 percent (5/5)"));
		// 2001:db8:3:4::1 lies outside every prefix R1 routes, so no echo succeeds. Removing R3's
		// default route then cuts the return path, and the earlier working ping fails too.
		String none = s.enter("ping 2001:db8:3:4::1");
		assertFalse(none, none.contains("!!!!!"));
		configure(s, 2, "no ipv6 route ::/0 serial 0/0/0");
		s.select("r", 0);
		none = s.enter("ping 2001:db8:3:3::1");
		assertFalse(none, none.contains("!!!!!"));
	}

	@Test
	public void ipv6PingFromPcCabledToRouter() {
		SimulatorSession s = r1();
		// R2 needs its route back to 2001:db8:20::/64 for PC3's ping to 2001:db8:12::2 to get
		// replies. An unrouted address only times out.
		configure(s, 0, "ipv6 unicast-routing", "interface g0/1", "ipv6 address 2001:db8:20::1/64",
				"interface s0/0/0", "clock rate 64000", "no shutdown", "ipv6 address 2001:db8:12::1/64");
		configure(s, 1, "ipv6 unicast-routing", "interface s0/0/0", "no shutdown", "ipv6 address 2001:db8:12::2/64",
				"exit", "ipv6 route 2001:db8:20::/64 serial 0/0/0");
		s.select("p", 2);
		s.enter("ipv6 address 2001:db8:20::100/64");
		s.enter("ipv6 gateway 2001:db8:20::1");
		assertTrue(s.enter("ping 2001:db8:20::1").contains("Reply from 2001:db8:20::1: bytes=32"));
		assertTrue(s.enter("ping 2001:db8:12::2").contains("Reply from 2001:db8:12::2: bytes=32"));
		assertTrue(s.enter("ping 2001:db8:99::2").contains("Request timed out."));
	}

	@Test
	public void ipv6PingFromPcBehindTrunkAndFromRouterToRemotePc() {
		SimulatorSession s = r1();
		configure(s, 0, "ipv6 unicast-routing", "interface g0/0", "ipv6 address 2001:db8:10::1/64",
				"interface g0/1", "ipv6 address 2001:db8:20::1/64",
				"interface s0/0/0", "clock rate 64000", "no shutdown", "ipv6 address 2001:db8:12::1/64");
		configure(s, 1, "ipv6 unicast-routing", "interface s0/0/0", "no shutdown", "ipv6 address 2001:db8:12::2/64",
				"exit", "ipv6 route 2001:db8:10::/64 2001:db8:12::1");
		// Counts down from PC3 to PC1. pc 2 gets 2001:db8:20::100 with gateway 20::1, and for pc 1
		// and pc 0 the string builds 10::12 and 10::11, both with gateway 10::1. The loop ends on
		// p 0, so the next two pings run from that PC.
		for (int pc = 2; pc >= 0; pc--) {
			s.select("p", pc);
			s.enter("ipv6 address 2001:db8:" + (pc == 2 ? "20::100" : "10::1" + (pc + 1)) + "/64");
			s.enter("ipv6 gateway 2001:db8:" + (pc == 2 ? "20::1" : "10::1"));
		}
		assertTrue(s.enter("ping 2001:db8:10::1").contains("Reply from 2001:db8:10::1: bytes=32"));
		assertTrue(s.enter("ping 2001:db8:12::2").contains("Reply from 2001:db8:12::2: bytes=32"));
		s.select("p", 2);
		// PC3 reaches the PC on the other LAN through R1. R2 reaches 2001:db8:10::11 only through
		// its static route to 2001:db8:10::/64.
		assertTrue(s.enter("ping 2001:db8:10::12").contains("Reply from 2001:db8:10::12: bytes=32"));
		s.select("r", 1);
		String ok = s.enter("ping 2001:db8:10::11");
		assertTrue(ok, ok.contains("Success rate is 100 percent (5/5)"));
		String none = s.enter("ping 2001:db8:10::99");
		assertFalse(none, none.contains("!!!!!"));
	}

	@Test
	public void ipv6PingBackOverStaticDefaultRoute() {
		SimulatorSession s = r1();
		configure(s, 0, "ipv6 unicast-routing", "interface g0/0", "ipv6 address 2001:db8:10::1/64",
				"interface s0/0/0", "clock rate 64000", "no shutdown", "ipv6 address 2001:db8:12::1/64", "exit",
				"ipv6 route 2001:db8:23::/64 2001:db8:12::2");
		configure(s, 1, "ipv6 unicast-routing", "interface s0/0/0", "no shutdown", "ipv6 address 2001:db8:12::2/64",
				"interface s0/0/1", "clock rate 64000", "no shutdown", "ipv6 address 2001:db8:23::1/64", "exit",
				"ipv6 route ::/0 2001:db8:12::1");
		configure(s, 2, "ipv6 unicast-routing", "interface s0/0/0", "no shutdown", "ipv6 address 2001:db8:23::2/64",
				"exit", "ipv6 route ::/0 2001:db8:23::1");
		// R2 and R3 hold only default routes, R3's pointing at R2 and R2's at R1. So R2 reaches
		// R1's LAN, and R1's ping to R3 gets its replies back over the two defaults.
		s.select("r", 1);
		String ok = s.enter("ping 2001:db8:10::1");
		assertTrue(ok, ok.contains("Success rate is 100 percent (5/5)"));
		s.select("r", 0);
		ok = s.enter("ping 2001:db8:23::2");
		assertTrue(ok, ok.contains("Success rate is 100 percent (5/5)"));
		s.select("p", 0);
		s.enter("ipv6 address 2001:db8:10::11/64");
		s.enter("ipv6 gateway 2001:db8:10::1");
		// The PC on R1's g0/0 LAN reaches R2 because R2's default route sends replies back to R1.
		assertTrue(s.enter("ping 2001:db8:12::2").contains("Reply from 2001:db8:12::2: bytes=32"));
	}

	@Test
	public void ipv6TracerouteShowsAHopWhoseInterfaceHasTwoAddresses() {
		SimulatorSession s = r1();
		configure(s, 0, "ipv6 unicast-routing", "interface g0/0", "ipv6 address 2001:db8:10::1/64",
				"interface s0/0/0", "clock rate 64000", "no shutdown", "ipv6 address 2001:db8:12::1/64",
				"ipv6 address 2001:db8:99::1/64");
		configure(s, 1, "ipv6 unicast-routing", "interface s0/0/0", "no shutdown", "ipv6 address 2001:db8:12::2/64",
				"exit", "ipv6 route 2001:db8:10::/64 2001:db8:12::1");
		s.select("p", 0);
		s.enter("ipv6 address 2001:db8:10::11/64");
		s.enter("ipv6 gateway 2001:db8:10::1");
		s.select("r", 1);
		String trace = s.enter("traceroute 2001:db8:10::11");
		assertTrue(trace, trace.contains("\n1\t2001:DB8:12::1"));
		assertTrue(trace, trace.contains("\n2\t2001:DB8:10::11"));
	}
	@Test
	public void ipv6TracertToTheGatewayTypedCompressedEndsWithoutTimeouts() {
		SimulatorSession s = r1();
		configure(s, 0, "ipv6 unicast-routing", "interface g0/0", "ipv6 address 2001:db8:10::1/64", "no shutdown");
		s.select("p", 0);
		s.enter("ipv6 address 2001:db8:10::11/64");
		s.enter("ipv6 gateway 2001:db8:10::1");
		String trace = s.enter("tracert 2001:db8:10::1");
		// PC tracert prints the target in full, zero-padded form even though it was typed
		// compressed. Reaching the gateway itself leaves no timed-out rows.
		assertTrue(trace, trace.contains("2001:0DB8:0010:0000:0000:0000:0000:0001"));
		assertFalse(trace, trace.contains("Request timed out."));
	}
}
