/*
 * Drives one simulator session per test through CDP and LLDP settings and the ARP tables, then
 * checks what each show command prints. Order matters inside a test, because each conf t … end
 * block changes what the next show command reports. No state passes between tests, since each
 * builds its own session, mostly from r1(). Rows are matched with hasRow or by plain substring
 * checks.
 */
package com.melvitro.interfaces;

import static com.melvitro.interfaces.InterfaceCommandsTest.hasRow;
import static com.melvitro.interfaces.InterfaceCommandsTest.r1;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melvitro.session.SimulatorSession;

import org.junit.Test;

/** CDP and LLDP switched on and off, globally and per interface, and the ARP table. */
public class NeighbourCommandsTest {

	@Test
	public void cdpRunAndPerInterfaceEnable() {
		SimulatorSession s = r1();
		assertTrue(hasRow(s.enter("show cdp neighbors"), "SW1", "Gig", "0/0"));
		assertTrue(s.enter("show cdp entry SW1").contains("Device ID: SW1"));
		s.enter("conf t");
		// A misspelt keyword must be rejected with the caret error instead of changing any CDP
		// setting.
		assertTrue(s.enter("cdp rnu").contains("% Invalid input detected at '^' marker."));
		s.enter("interface g0/0");
		s.enter("no cdp enable");
		s.enter("end");
		// With CDP off on g0/0 only, that interface drops out of show cdp interface even though
		// CDP still runs globally.
		assertFalse(s.enter("show cdp interface").contains("GigabitEthernet0/0 is up"));
		s.enter("conf t");
		s.enter("no cdp run");
		s.enter("end");
		// no cdp run overrides every per-interface setting, so the whole feature reports itself
		// disabled.
		assertTrue(s.enter("show cdp neighbors").contains("% CDP is not enabled"));
		s.enter("conf t");
		// Both removals are undone here, the global run and the per-interface enable on g0/0,
		// before the interface is expected back.
		s.enter("cdp run");
		s.enter("interface g0/0");
		s.enter("cdp enable");
		s.enter("end");
		assertTrue(s.enter("show cdp interface").contains("GigabitEthernet0/0 is up"));
	}

	@Test
	public void lldpRunAndTransmitReceive() {
		// Builds the session from lab_1 with device s 0 selected instead of using r1(). LLDP is
		// off there until lldp run is entered.
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "s", 0);
		s.privileged("cs", "cs");
		assertTrue(s.enter("show lldp").contains("% LLDP is not enabled"));
		s.enter("conf t");
		s.enter("lldp run");
		s.enter("interface fa0/1");
		s.enter("no lldp transmit");
		// The typo is entered in interface mode right after no lldp transmit. The later Tx check
		// shows the error left that setting unchanged.
		assertTrue(s.enter("lldp transmt").contains("% Invalid input detected at '^' marker."));
		s.enter("end");
		assertTrue(s.enter("show lldp").contains("Status: ACTIVE"));
		String fa01 = s.enter("show lldp interface");
		// Cuts the output down to the FastEthernet0/1 block, from its heading to the next
		// interface's heading, so the Tx/Rx checks cannot match another port. If either heading is
		// missing, indexOf returns -1 and substring throws.
		fa01 = fa01.substring(fa01.indexOf("FastEthernet0/1:"), fa01.indexOf("FastEthernet0/2:"));
		// Only transmit was turned off, so receive stays enabled: the two directions are set
		// separately.
		assertTrue(fa01, fa01.contains("Tx : Disabled"));
		assertTrue(fa01, fa01.contains("Rx : Enabled"));
		s.enter("conf t");
		s.enter("no lldp run");
		s.enter("end");
		assertTrue(s.enter("show lldp").contains("% LLDP is not enabled"));
	}

	@Test
	public void pingFillsTheArpTables() {
		SimulatorSession s = r1();
		s.select("p", 2);
		assertTrue(s.enter("arp -x").contains("Invalid input"));
		assertTrue(hasRow(s.enter("arp -a"), "10.10.20.1", "0001.4301.0002", "dynamic"));
		s.select("r", 0);
		s.enter("ping 10.10.20.101");
		String arp = s.enter("show arp");
		// (?s) lets .* cross line breaks, so the row can sit anywhere in the table, and each ' +'
		// accepts any column padding.
		assertTrue(arp, arp.matches("(?s).*10\\.10\\.20\\.101 +- +0060\\.5c03\\.0001 +ARPA +Gi0/1.*"));
	}

	@Test
	public void cdpDetailOnARouterWithCdpOff() {
		SimulatorSession s = r1();
		s.enter("conf t");
		s.enter("no cdp run");
		s.enter("end");
		// Both the detail listing and a single entry obey the global cdp run switch.
		assertTrue(s.enter("show cdp neighbors detail").contains("% CDP is not enabled"));
		assertTrue(s.enter("show cdp entry SW1").contains("% CDP is not enabled"));
	}

	@Test
	public void lldpShowsASwitchNeighbourAsBridge() {
		SimulatorSession s = r1();
		s.enter("conf t");
		s.enter("lldp run");
		s.enter("end");
		s.select("s", 0);
		s.privileged("cs", "cs");
		s.enter("conf t");
		s.enter("lldp run");
		s.enter("end");
		s.select("r", 0);
		s.enter("");
		String neighbors = s.enter("show lldp neighbors");
		// SW1 shows up with capability B only after both ends run LLDP, R1 first and then switch
		// 0.
		assertTrue(neighbors, hasRow(neighbors, "SW1", "Gi0/0", "120", "B", "Fa0/1"));
	}
}
