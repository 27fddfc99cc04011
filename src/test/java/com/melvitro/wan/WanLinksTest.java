/*
 * Configures PPP, frame relay and GRE tunnels between the lab_1 routers through SimulatorSession,
 * then checks interface state, show output and pings. configure() selects a router, logs in and
 * enters global config, and Ipv6AddressingTest also calls it. pppChap() builds both ends of the
 * CHAP link, and its password argument decides whether the two routers agree. It ends at R2's exec
 * prompt, so commands typed after it reach R2.
 */
package com.melvitro.wan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melvitro.session.SimulatorSession;

import org.junit.Test;

/**
 * WAN links on lab_1 (topology 1): PPP between R1 and R2 over Serial0/0/0, frame relay between
 * R1 and R3 over Serial0/0/1 (R1 DLCI 103, R3 DLCI 301), a GRE tunnel over the R1-R2 serial
 * link.
 */
public class WanLinksTest {

	/** Selects router devId, logs in (lab_1 routers have no passwords) and enters global config. */
	static void configure(SimulatorSession s, int devId) {
		s.select("r", devId);
		s.privileged(null, null);
		s.enter("configure terminal");
	}

	/** R1 and R2 Serial0/0/0 addressed, PPP with CHAP, each naming the other with a password. */
	private static void pppChap(SimulatorSession s, String r2Password) {
		configure(s, 0);
		s.enter("username R2 password cs");
		s.enter("interface serial0/0/0");
		s.enter("ip address 10.1.1.1 255.255.255.252");
		s.enter("encapsulation ppp");
		s.enter("ppp authentication chap");
		s.enter("no shutdown");
		s.enter("end");
		configure(s, 1);
		// R1 stores cs as R2's password, while R2 stores r2Password for R1. Passing cs gives
		// matching secrets and any other value gives a mismatch.
		s.enter("username R1 password " + r2Password);
		s.enter("interface serial0/0/0");
		s.enter("ip address 10.1.1.2 255.255.255.252");
		s.enter("encapsulation ppp");
		s.enter("ppp authentication chap");
		s.enter("no shutdown");
		s.enter("end");
	}

	@Test
	public void pppWithChapBringsTheLinkUp() {
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "r", 1);
		pppChap(s, "cs");
		// The session is still on R2 after pppChap(), so this and the following checks run on R2.
		s.enter("configure terminal");
		s.enter("interface serial0/0/0");
		// An unknown authentication keyword is refused without replacing chap, which
		// running-config still shows.
		assertTrue(s.enter("ppp authentication papx").contains("% Invalid input detected"));
		s.enter("end");
		String shown = s.enter("show interfaces serial0/0/0");
		assertTrue(shown, shown.contains("Serial0/0/0 is up, line protocol is up"));
		assertTrue(shown, shown.contains("Encapsulation PPP"));
		assertTrue(s.enter("show running-config").contains("ppp authentication chap"));
		// R2 pings R1's serial address across the PPP link.
		assertTrue(s.enter("ping 10.1.1.1").contains("!!!!!"));
	}

	@Test
	public void chapWithDifferentPasswordsKeepsTheLinkDown() {
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "r", 1);
		// R2 stores wrong for R1 while R1 uses cs, so CHAP fails.
		pppChap(s, "wrong");
		assertTrue(s.enter("show interfaces serial0/0/0").contains("line protocol is down"));
	}

	@Test
	public void encapsulationMismatchKeepsTheLinkDownAndNoEncapsulationGoesBackToHdlc() {
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "r", 0);
		configure(s, 0);
		s.enter("interface serial0/0/0");
		// R1 uses PPP while R2 keeps its own encapsulation, so the line protocol stays down.
		s.enter("encapsulation ppp");
		s.enter("no shutdown");
		s.enter("end");
		configure(s, 1);
		s.enter("interface serial0/0/0");
		s.enter("no shutdown");
		s.enter("end");
		assertTrue(s.enter("show interfaces serial0/0/0").contains("line protocol is down"));

		s.select("r", 0);
		s.enter("configure terminal");
		s.enter("interface serial0/0/0");
		// A misspelled encapsulation is refused. no encapsulation then returns R1 to HDLC, which
		// matches R2 and brings the line protocol up.
		assertTrue(s.enter("encapsulation pppp").contains("% Invalid input detected"));
		s.enter("no encapsulation");
		// back in the HDLC interface mode, where PPP commands are unknown
		assertTrue(s.enter("ppp authentication chap").contains("% Invalid input detected"));
		s.enter("end");
		String shown = s.enter("show interfaces serial0/0/0");
		assertTrue(shown, shown.contains("Encapsulation HDLC"));
		assertTrue(shown, shown.contains("line protocol is up"));
	}

	@Test
	public void frameRelayPointToPointSubinterfacesCarryTraffic() {
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "r", 0);
		configure(s, 0);
		s.enter("interface serial0/0/1");
		s.enter("encapsulation frame-relay");
		// An unknown LMI type is refused, and the CISCO type is checked later.
		assertTrue(s.enter("frame-relay lmi-type ansix").contains("% Invalid input detected"));
		s.enter("no shutdown");
		s.enter("exit");
		// type returns the JSON reply, and its prompt field shows that point-to-point subinterface
		// mode was entered.
		assertEquals("R1(config-subif)#", SimulatorSession.text(s.type("interface serial0/0/1.103 point-to-point", "ENTER"), "prompt"));
		s.enter("ip address 10.2.2.1 255.255.255.252");
		s.enter("frame-relay interface-dlci 103");
		s.enter("end");
		// Router 2 is R3, whose subinterface uses local DLCI 301 against R1's 103.
		configure(s, 2);
		s.enter("interface serial0/0/1");
		s.enter("encapsulation frame-relay");
		s.enter("no shutdown");
		s.enter("exit");
		s.enter("interface serial0/0/1.301 point-to-point");
		s.enter("ip address 10.2.2.2 255.255.255.252");
		s.enter("frame-relay interface-dlci 301");
		s.enter("end");
		// These checks run on R3: the PVC must be active, the map tied to its subinterface, and R3
		// must reach R1's 10.2.2.1.
		String pvc = s.enter("show frame-relay pvc");
		assertTrue(pvc, pvc.contains("DLCI = 301, DLCI USAGE = LOCAL, PVC STATUS = ACTIVE, INTERFACE = Serial0/0/1.301"));
		assertTrue(s.enter("show frame-relay map").contains("Serial0/0/1.301 (up): point-to-point dlci 301"));
		assertTrue(s.enter("show frame-relay lmi").contains("LMI TYPE = CISCO"));
		assertTrue(s.enter("ping 10.2.2.1").contains("!!!!!"));
	}

	@Test
	public void frameRelayMapIsRefusedOnPointToPointSubinterfaces() {
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "r", 0);
		configure(s, 0);
		s.enter("interface serial0/0/1");
		s.enter("encapsulation frame-relay");
		s.enter("exit");
		s.enter("interface serial0/0/1.103 point-to-point");
		assertTrue(s.enter("frame-relay map ip 10.2.2.2 103 broadcast")
				.contains("Only frame-relay interface-dlci command should be used on point-to-point interfaces"));
	}

	@Test
	public void greTunnelComesUpOverTheSerialLink() {
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "r", 0);
		configure(s, 0);
		s.enter("interface serial0/0/0");
		s.enter("ip address 10.1.1.1 255.255.255.252");
		s.enter("no shutdown");
		s.enter("exit");
		s.enter("interface tunnel 0");
		s.enter("ip address 192.168.1.1 255.255.255.0");
		// R1 names its tunnel source by interface, while R2 below names it by address.
		s.enter("tunnel source serial0/0/0");
		s.enter("tunnel destination 10.1.1.2");
		s.enter("end");
		configure(s, 1);
		s.enter("interface serial0/0/0");
		s.enter("ip address 10.1.1.2 255.255.255.252");
		s.enter("no shutdown");
		s.enter("exit");
		s.enter("interface tunnel 0");
		s.enter("ip address 192.168.1.2 255.255.255.0");
		// 300 is not a valid octet, so the destination is refused and set correctly a few lines
		// later.
		assertTrue(s.enter("tunnel destination 10.1.1.300").contains("% Invalid input detected"));
		s.enter("tunnel source 10.1.1.2");
		s.enter("tunnel destination 10.1.1.1");
		s.enter("end");
		String shown = s.enter("show interfaces tunnel 0");
		assertTrue(shown, shown.contains("Tunnel0 is up, line protocol is up"));
		// A source given as an address is shown with the interface that owns it, Serial0/0/0.
		assertTrue(shown, shown.contains("Tunnel source 10.1.1.2 (Serial0/0/0), destination 10.1.1.1"));
		assertTrue(s.enter("ping 192.168.1.1").contains("!!!!!"));
	}

	@Test
	public void removingTheTunnelDestinationTakesTheTunnelDown() {
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "r", 0);
		configure(s, 0);
		s.enter("interface serial0/0/0");
		s.enter("ip address 10.1.1.1 255.255.255.252");
		s.enter("no shutdown");
		s.enter("exit");
		s.enter("interface tunnel 0");
		s.enter("ip address 192.168.1.1 255.255.255.0");
		s.enter("tunnel source serial0/0/0");
		s.enter("tunnel destination 10.1.1.2");
		s.enter("end");
		configure(s, 1);
		s.enter("interface serial0/0/0");
		s.enter("ip address 10.1.1.2 255.255.255.252");
		s.enter("no shutdown");
		s.enter("exit");
		s.enter("interface tunnel 0");
		s.enter("ip address 192.168.1.2 255.255.255.0");
		s.enter("tunnel source 10.1.1.2");
		s.enter("tunnel destination 10.1.1.1");
		// Removing the destination reports the tunnel's line protocol down at once, while the
		// interface itself stays up.
		assertTrue(s.enter("no tunnel destination").contains("Line protocol on Interface Tunnel0, changed state to down"));
		s.enter("end");
		assertTrue(s.enter("show interfaces tunnel 0").contains("Tunnel0 is up, line protocol is down"));
	}

	@Test
	public void aPeerTunnelThatDoesNotPointBackIsNotLinked() {
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "r", 0);
		configure(s, 0);
		s.enter("interface serial0/0/0");
		s.enter("ip address 10.1.1.1 255.255.255.252");
		s.enter("no shutdown");
		s.enter("end");
		configure(s, 1);
		s.enter("interface serial0/0/0");
		s.enter("ip address 10.1.1.2 255.255.255.252");
		s.enter("no shutdown");
		s.enter("end");
		configure(s, 0);
		s.enter("interface tunnel 0");
		s.enter("ip address 192.168.1.1 255.255.255.0");
		s.enter("tunnel source serial0/0/0");
		s.enter("tunnel destination 10.1.1.2");
		s.enter("end");
		configure(s, 1);
		s.enter("interface tunnel 0");
		s.enter("ip address 192.168.1.2 255.255.255.0");
		s.enter("tunnel source 10.1.1.2");
		// R1's GigabitEthernet0/0, not R1's tunnel source
		s.enter("tunnel destination 10.10.10.1");
		s.enter("end");
		// R1 is selected in exec mode so the ping goes from R1 to R2's tunnel address, and it must
		// fail entirely.
		configure(s, 0);
		s.enter("end");
		String ping = s.enter("ping 192.168.1.2");
		assertTrue(ping, ping.contains("Success rate is 0 percent"));
	}

	@Test
	public void frameRelayIetfEncapsulationAndTwoMapsOnOneDlci() {
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "r", 2);
		configure(s, 2);
		s.enter("interface serial 0/0/1");
		s.enter("ip address 10.1.13.3 255.255.255.0");
		s.enter("encapsulation frame-relay ietf");
		// the ietf form enters frame relay mode as the plain form does
		assertEquals("R3(config-if)#", s.enter("frame-relay lmi-type cisco").trim());
		s.enter("no shutdown");
		// The multipoint subinterface is created on R3, and the reply ends with its mode prompt.
		String sub = s.enter("interface serial 0/0/1.301 multipoint");
		assertTrue(sub, sub.endsWith("R3(config-subif)#"));
		s.enter("end");
		configure(s, 0);
		s.enter("interface serial0/0/1");
		s.enter("ip address 10.1.13.1 255.255.255.0");
		s.enter("encapsulation frame-relay");
		// 0x67 in the map output below is DLCI 103 in hex.
		s.enter("frame-relay map ip 10.1.13.3 103 broadcast");
		s.enter("no shutdown");
		// a second map on the same DLCI keeps the first
		s.enter("frame-relay map ipv6 2001:db8:13::3 103");
		s.enter("end");
		String map = s.enter("show frame-relay map");
		assertTrue(map, map.contains("ip 10.1.13.3 dlci 103(0x67,0x1860), static,\n\t\tbroadcast,\n\t\tCISCO, status defined, active"));
		assertTrue(map, map.contains("ip 2001:db8:13::3 dlci 103"));
		// R1 pings R3 over DLCI 103 even though R3 uses the ietf form of the encapsulation.
		assertTrue(s.enter("ping 10.1.13.3").contains("!!!!!"));
	}

	@Test
	public void frameRelayIpv6MapsKeepTheirZeroRunsCompressed() {
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "r", 0);
		configure(s, 0);
		s.enter("interface serial0/0/1");
		s.enter("ip address 10.1.13.1 255.255.255.0");
		s.enter("encapsulation frame-relay");
		s.enter("frame-relay map ipv6 2001:db8:13:: 103");
		// The fully written address must be shown compressed as 2001::. 2001:db8:13:: is kept as
		// typed, in lower case.
		s.enter("frame-relay map ipv6 2001:0:0:0:0:0:0:0 104");
		s.enter("end");
		String map = s.enter("show frame-relay map");
		assertTrue(map, map.contains("ip 2001:db8:13:: dlci 103"));
		assertTrue(map, map.contains("ip 2001:: dlci 104"));
	}

	@Test
	public void chapWithoutAPasswordForThePeerKeepsTheLinkDown() {
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "r", 1);
		configure(s, 0);
		s.enter("username R2 password cs");
		s.enter("interface serial0/0/0");
		s.enter("encapsulation ppp");
		s.enter("ppp authentication chap");
		s.enter("no shutdown");
		s.enter("end");
		configure(s, 1);
		// R2 has no username entry for R1, so CHAP cannot succeed.
		s.enter("interface serial0/0/0");
		s.enter("encapsulation ppp");
		s.enter("ppp authentication chap");
		s.enter("no shutdown");
		s.enter("end");
		assertTrue(s.enter("show interfaces serial0/0/0").contains("line protocol is down"));
	}

	@Test
	public void tunnelSourceChangedFromAnAddressToAnInterfaceNameIsUsed() {
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "r", 0);
		configure(s, 0);
		s.enter("interface serial0/0/0");
		s.enter("ip address 10.1.1.1 255.255.255.252");
		s.enter("no shutdown");
		s.enter("exit");
		configure(s, 1);
		s.enter("interface serial0/0/0");
		s.enter("ip address 10.1.1.2 255.255.255.252");
		s.enter("no shutdown");
		s.enter("end");
		configure(s, 0);
		s.enter("interface tunnel 0");
		s.enter("ip address 192.168.1.1 255.255.255.0");
		s.enter("tunnel source 10.9.9.9");
		s.enter("tunnel source Serial0/0/0");
		String up = s.enter("tunnel destination 10.1.1.2");
		assertTrue(up, up.contains("Line protocol on Interface Tunnel0, changed state to up"));
	}
	@Test
	public void frameRelayLmiForAMissingInterfaceIsInvalidInput() {
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "r", 0);
		s.select("r", 0);
		s.privileged(null, null);
		// Asking for LMI data on an interface the router lacks, such as serial 0/0/9, is rejected
		// as invalid input.
		String shown = s.enter("show frame-relay lmi interface serial 0/0/9");
		assertTrue(shown, shown.contains("% Invalid input detected."));
	}
}
