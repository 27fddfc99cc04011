/*
 * Checks eBGP in the simulator by typing configuration on R1 and R2 through RoutingLab and reading
 * show output, log text and the graded command list. A peering is made by giving each router a
 * neighbor statement for the other's LAN address. Tests either wait for the session's up time
 * before adding networks, or add the networks first to show they still reach the peer. The
 * refusals tested are a local address as neighbour, a second AS and iBGP.
 */
package com.melvitro.routing;

import static org.junit.Assert.assertTrue;

import com.melvitro.session.SimulatorSession;

import org.junit.Test;

/** eBGP between R1 (AS 100) and R2 (AS 200) on the SW1 LAN. */
public class BgpTest {

	@Test
	public void ebgpPeersCarryAnAdvertisedNetwork() throws InterruptedException {
		RoutingLab lab = new RoutingLab();
		lab.addressR2Lan();
		String out = lab.configure(
				"router bgp 200",
				"neighbor 10.10.10.2 remote-as 100",
				"neighbor 10.10.10.1 remote-as 100",
				"exit",
				"router bgp 300");
		assertTrue(out, out.contains("% Cannot configure the local system as neighbor"));
		assertTrue(out, out.contains("BGP is already running; AS is 200"));
		lab.router(RoutingLab.R1);
		lab.configure("router bgp 100", "neighbor 10.10.10.2 remote-as 200");
		// The session is up once the neighbour row shows an up time; the network is sent to the
		// peers that are up when it is configured.
		String summary = lab.await("show ip bgp summary", "00:00:0", 5000);
		assertTrue(summary, summary.contains("local AS number 100"));
		lab.configure("router bgp 100", "network 10.10.20.0 mask 255.255.255.0");

		lab.router(RoutingLab.R2);
		String routes = lab.await("show ip route bgp", "10.10.20.0", 5000);
		assertTrue(routes, routes.contains("B    10.10.20.0/24 [20/0] via 10.10.10.1"));
		String ping = lab.type("ping 10.10.20.1");
		assertTrue(ping, ping.contains("Success rate is 100 percent (5/5)"));
		String bgp = lab.type("show ip bgp");
		assertTrue(bgp, bgp.contains("*>  10.10.20.0  10.10.10.1  0               0       100 i"));
	}

	@Test
	public void ibgpPeeringIsRefused() {
		RoutingLab lab = new RoutingLab();
		lab.addressR2Lan();
		lab.configure("router bgp 100", "neighbor 10.10.10.1 remote-as 100");
		lab.router(RoutingLab.R1);
		String out = lab.configure("router bgp 100", "neighbor 10.10.10.2 remote-as 100");
		assertTrue(out, out.contains("% The simulator does not support iBGP peerings"));
	}

	@Test
	public void aPeerReachedOverTwoLinksListsTheNetworkOnce() throws InterruptedException {
		// R2 reaches R1 both over Serial0/0/0 and through SW1; the network must be sent once.
		RoutingLab lab = new RoutingLab();
		lab.router(RoutingLab.R1).configure("router bgp 100", "neighbor 10.10.10.2 remote-as 200");
		lab.addressR2Lan();
		lab.configure("router bgp 200", "neighbor 10.10.10.1 remote-as 100");
		lab.await("show ip bgp summary", "00:00:0", 5000);
		lab.configure("router bgp 200", "network 10.10.10.0 mask 255.255.255.0");
		lab.router(RoutingLab.R1);
		String bgp = lab.type("show ip bgp");
		int first = bgp.indexOf("10.10.10.0  10.10.10.2");
		// A second indexOf that starts just past the first hit must find nothing, which proves the
		// row appears exactly once.
		assertTrue(bgp, first >= 0 && bgp.indexOf("10.10.10.0  10.10.10.2", first + 1) < 0);
	}

	@Test
	public void networksTypedBeforeThePeeringAreSentWhenItComesUp() throws InterruptedException {
		RoutingLab lab = new RoutingLab();
		lab.router(RoutingLab.R1).configure(
				"router bgp 100",
				"network 10.10.20.0 mask 255.255.255.0",
				"neighbor 10.10.10.2 remote-as 200");
		lab.addressR2Lan();
		lab.configure(
				"interface loopback 0",
				"ip address 172.16.2.1 255.255.255.0",
				"exit",
				"router bgp 200",
				"network 172.16.2.0 mask 255.255.255.0",
				"neighbor 10.10.10.1 remote-as 100");
		// The networks were typed before the neighbor lines, so this route can only come from the
		// send made when the session comes up.
		String routes = lab.await("show ip route bgp", "10.10.20.0", 5000);
		assertTrue(routes, routes.contains("B    10.10.20.0/24 [20/0] via 10.10.10.1"));
		lab.router(RoutingLab.R1);
		String bgp = lab.type("show ip bgp");
		assertTrue(bgp, bgp.contains("*>  172.16.2.0  10.10.10.2  0               0       200 i"));
	}

	@Test
	public void aRemoteAsChangeOnALivePeeringIsLogged() throws InterruptedException {
		RoutingLab lab = new RoutingLab();
		lab.addressR2Lan();
		lab.configure("router bgp 200", "neighbor 10.10.10.1 remote-as 100");
		lab.router(RoutingLab.R1);
		lab.configure("router bgp 100", "neighbor 10.10.10.2 remote-as 200");
		lab.await("show ip bgp summary", "00:00:0", 5000);
		lab.configure("router bgp 100", "neighbor 10.10.10.2 remote-as 300");
		String log = "";
		// Polls R1's output text every 250 ms, at most 20 times (about 5 s), because the ADJCHANGE
		// message may appear only some time after the AS change.
		for (int i = 0; i < 20 && !log.contains("Remote AS changed"); i++) {
			Thread.sleep(250);
			log = SimulatorSession.text(lab.s.select("r", RoutingLab.R1), "output");
		}
		assertTrue(log, log.contains("%BGP-5-ADJCHANGE: neighbor 10.10.10.2 Down. Remote AS changed."));
	}

	@Test
	public void reEnteringANeighborThatNoRouterPointsBackAtIsLogged() {
		RoutingLab lab = new RoutingLab();
		lab.router(RoutingLab.R1).configure(
				"router bgp 100",
				"neighbor 10.10.10.9 remote-as 200",
				"neighbor 10.10.10.9 remote-as 200");
		// The xml in the gradeLab reply lists the typed commands; the same neighbor line must
		// appear twice in a row, so entering it again is recorded and not dropped as a duplicate.
		String xml = (String) lab.s.reply("{\"msgType\":\"gradeLab\",\"labType\":\"cli_config\"}").get("xml");
		String neighbor = "<command value=\"neighbor 10.10.10.9 remote-as 200\"/>";
		assertTrue(xml, xml.contains(neighbor + neighbor));
	}

	@Test
	public void theRemoteAsOfANeighborThatNoRouterPointsBackAtCanBeChanged() {
		RoutingLab lab = new RoutingLab();
		lab.router(RoutingLab.R1).configure(
				"router bgp 100",
				"neighbor 10.10.10.9 remote-as 200",
				"neighbor 10.10.10.9 remote-as 300");
		String summary = lab.type("show ip bgp summary");
		assertTrue(summary, summary.contains("10.10.10.9  4  300"));
	}
}
