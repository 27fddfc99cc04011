/*
 * Drives interface configuration on lab_1 routers and switches and checks the results in show ip
 * interface brief, show interfaces status, show running-config and other show commands. hasRow is
 * the shared matcher for table rows. r1 and configureRouter set up the session, and
 * configureRouter switches routers mid-test so that both ends of a serial link can be set. Switch
 * tests load the switch kind and pass cs as both passwords.
 */
package com.melvitro.interfaces;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melvitro.session.SimulatorSession;

import org.junit.Test;

/**
 * Interface addressing, state and physical settings on the sample lab (topology 1, lab_1), typed
 * through the program's own JSON joining and read back with the show commands.
 */
public class InterfaceCommandsTest {

	/** Loads lab_1 with R1 selected, in privileged mode. */
	static SimulatorSession r1() {
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "r", 0);
		s.privileged(null, null);
		return s;
	}

	/** Selects router R<id+1> (no console password in lab_1) and enters configuration mode. */
	static void configureRouter(SimulatorSession s, int id) {
		s.select("r", id);
		s.privileged(null, null);
		s.enter("configure terminal");
	}

	/** True when a line starts with columns[0] and holds the other columns in that order. */
	static boolean hasRow(String table, String... columns) {
		// Each line is trimmed and split on runs of whitespace, so column padding does not matter.
		for (String line : table.split("\n")) {
			String[] words = line.trim().split("\\s+");
			int next = 0;
			for (int i = 0; i < words.length && next < columns.length; i++) {
				// The first column must be the row's first word (i == 0); later columns may match
				// any later word, with gaps allowed. So columns Loopback0, up match a row that
				// starts with Loopback0 and has up anywhere after it. If the first word differs,
				// next stays 0 and no later word can start a match.
				if (words[i].equals(columns[next]) && (next > 0 || i == 0)) {
					next++;
				}
			}
			// Every column found in order means a match; an empty columns array matches the first
			// line.
			if (next == columns.length) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void secondaryAddressMustGoBeforePrimary() {
		SimulatorSession s = r1();
		s.enter("conf t");
		s.enter("interface GigabitEthernet0/1");
		// A secondary is accepted with no primary present, and running-config prints two spaces
		// after ip address.
		s.enter("ip address 10.10.30.1 255.255.255.0 secondary");
		assertTrue(s.enter("do show running-config").contains(" ip address  10.10.30.1 255.255.255.0 secondary"));
		// The bare no ip address is refused while a secondary exists.
		assertTrue(s.enter("no ip address").contains("Must delete secondary before deleting primary"));
		s.enter("no ip address 10.10.30.1 255.255.255.0 secondary");
		s.enter("no ip address");
		s.enter("end");
		assertTrue(hasRow(s.enter("show ip interface brief"), "GigabitEthernet0/1", "unassigned"));
	}

	@Test
	public void subInterfaceAndLoopbackAreCreatedAndRemoved() {
		SimulatorSession s = r1();
		s.enter("conf t");
		// R1 has no g0/5.
		assertTrue(s.enter("interface g0/5").contains("% Invalid input detected at '^' marker."));
		// A dotted number creates a subinterface and enters the subif prompt.
		s.enter("interface g0/0.10");
		assertTrue(s.prompt().endsWith("(config-subif)#"));
		s.enter("ip address 10.99.10.1 255.255.255.0");
		s.enter("interface loopback 0");
		s.enter("ip address 1.1.1.1 255.255.255.255");
		s.enter("end");
		String brief = s.enter("show ip interface brief");
		// The subinterface and the loopback both show up/up.
		assertTrue(hasRow(brief, "GigabitEthernet0/0.10", "10.99.10.1", "up", "up"));
		assertTrue(hasRow(brief, "Loopback0", "1.1.1.1", "up", "up"));
		s.enter("conf t");
		s.enter("no interface g0/0.10");
		s.enter("end");
		assertFalse(s.enter("show ip interface brief").contains("GigabitEthernet0/0.10"));
	}

	@Test
	public void serialLinkStateFollowsBothEnds() {
		SimulatorSession s = r1();
		// R2's end is configured first, then R1's; each configureRouter call switches device and
		// enters configuration mode.
		configureRouter(s, 1);
		s.enter("interface serial 0/0/0");
		s.enter("ip address 10.1.12.2 255.255.255.252");
		s.enter("no shutdown");
		configureRouter(s, 0);
		s.enter("interface s0/0/0");
		s.enter("ip address 10.1.12.1 255.255.255.252");
		// 64001 is refused as a clock rate, while 64000 is accepted.
		assertTrue(s.enter("clock rate 64001").contains("clock rate 64001 is not supported."));
		s.enter("clock rate 64000");
		s.enter("no shutdown");
		s.enter("end");
		// Only now, with both ends unshut, does R1's link show up/up.
		assertTrue(hasRow(s.enter("show ip interface brief"), "Serial0/0/0", "10.1.12.1", "up", "up"));
		assertTrue(s.enter("show controllers serial 0/0/0").contains("DCE V.35, clock rate 64000"));
		assertTrue(s.enter("show protocols serial 0/0/0").contains("Serial0/0/0 is up, line protocol is up"));

		configureRouter(s, 1);
		s.enter("interface s0/0/0");
		s.enter("shutdown");
		s.enter("end");
		// On R2 the row only needs the word down after the address; on R1 both status and protocol
		// must be down.
		assertTrue(hasRow(s.enter("show ip interface brief"), "Serial0/0/0", "10.1.12.2", "down"));
		s.select("r", 0);
		assertTrue(hasRow(s.enter("show ip interface brief"), "Serial0/0/0", "10.1.12.1", "down", "down"));
	}

	@Test
	public void peerWithoutKeepaliveStaysUpWhenTheOtherEndShuts() {
		SimulatorSession s = r1();
		configureRouter(s, 1);
		s.enter("interface serial 0/0/0");
		s.enter("no shutdown");
		configureRouter(s, 0);
		s.enter("interface serial 0/0/0");
		s.enter("no shutdown");
		// no keepalive on R1 keeps its line protocol up even after R2 shuts its end.
		s.enter("no keepalive");
		configureRouter(s, 1);
		s.enter("interface serial 0/0/0");
		s.enter("shutdown");
		s.select("r", 0);
		// end is entered after R1 is selected, so R1 leaves configuration mode while R2 stays in
		// it.
		s.enter("end");
		// The address column reads unassigned because no address was set in this test.
		assertTrue(hasRow(s.enter("show ip interface brief"), "Serial0/0/0", "unassigned", "up", "up"));
	}

	@Test
	public void physicalSettingsShowInRunningConfig() {
		SimulatorSession s = r1();
		s.enter("conf t");
		s.enter("int gi0/1");
		s.enter("description link to PC3");
		// 20 is not an accepted speed.
		assertTrue(s.enter("speed 20").contains("% Invalid input detected at '^' marker."));
		s.enter("speed 100");
		s.enter("duplex full");
		s.enter("bandwidth 512");
		s.enter("delay 4000");
		s.enter("end");
		String run = s.enter("show running-config");
		String g01 = run.substring(run.indexOf("interface GigabitEthernet0/1"));
		// Cuts the running config down to the G0/1 block, from its header to the first ! after it.
		g01 = g01.substring(0, g01.indexOf("!"));
		for (String line : new String[] { " description link to PC3", " bandwidth 512", " delay 4000",
				" duplex full", " speed 100" }) {
			// Each line is checked on its own, so their order in the block is not tested.
			assertTrue(line + " in\n" + g01, g01.contains(line + "\n"));
		}
		s.enter("conf t");
		s.enter("int gi0/1");
		s.enter("no description");
		s.enter("no bandwidth");
		s.enter("end");
		run = s.enter("show running-config");
		assertFalse(run.contains("description link to PC3"));
		assertFalse(run.contains(" bandwidth 512"));
	}

	@Test
	public void macAddressIsRefusedOutsideTheInitialConfiguration() {
		SimulatorSession s = r1();
		s.enter("conf t");
		s.enter("interface g0/1");
		assertTrue(s.enter("mac-address 0011.2233.4455").contains(
				"The Simulator only allows the mac-address command as part of a labs initial configuration."));
		s.enter("end");
		assertFalse(s.enter("show running-config").contains("0011.2233.4455"));
	}

	@Test
	public void switchRangeAndManagementInterface() {
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "s", 0);
		s.privileged("cs", "cs");
		s.enter("conf t");
		// fa0/30 is not a port on this switch, so the range is refused.
		assertTrue(s.enter("interface range fa0/30 - 31").contains("% Invalid input detected"));
		s.enter("interface range fa0/4 - 6");
		assertTrue(s.prompt().endsWith("(config-if-range)#"));
		s.enter("shutdown");
		s.enter("description unused");
		s.enter("exit");
		s.enter("interface vlan 1");
		s.enter("ip address 10.10.10.10 255.255.255.0");
		s.enter("no shutdown");
		s.enter("exit");
		// The management address on VLAN 1 and the default gateway let the switch reach hosts
		// beyond its own subnet, as the ping below checks.
		s.enter("ip default-gateway 10.10.10.1");
		s.enter("interface vlan 10");
		s.enter("exit");
		// The VLAN 10 interface is created and then removed.
		s.enter("no interface vlan 10");
		s.enter("end");
		assertFalse(s.enter("show ip interface brief").contains("Vlan10"));
		String status = s.enter("show interfaces status");
		for (String port : new String[] { "Fa0/4", "Fa0/5", "Fa0/6" }) {
			// Each shut port in the range shows the shared description and disabled.
			assertTrue(status, hasRow(status, port, "unused", "disabled"));
		}
		// Fa0/7, outside the range, is untouched and shows notconnect.
		assertTrue(hasRow(status, "Fa0/7", "notconnect"));
		String run = s.enter("show running-config");
		assertTrue(run.contains("ip default-gateway 10.10.10.1"));
		assertTrue(s.enter("ping 10.10.20.101").contains("Success rate is 100 percent (5/5)"));
		s.enter("conf t");
		s.enter("no ip default-gateway");
		s.enter("end");
		assertFalse(s.enter("show running-config").contains("ip default-gateway"));
	}

	@Test
	public void anUnknownSwitchPortNotStartingWithADigitIsRefused() {
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "s", 0);
		s.privileged("cs", "cs");
		s.enter("conf t");
		// x stands where a digit is expected.
		assertTrue(s.enter("interface fastEthernet x/1").contains("% Invalid input detected"));
	}

	@Test
	public void shuttingARouterPortCutsThePcBehindIt() {
		SimulatorSession s = r1();
		s.enter("conf t");
		s.enter("interface g0/1");
		s.enter("shutdown");
		s.select("p", 2);
		// With G0/1 shut down, pings from the PC at index 2 to its gateway time out.
		assertTrue(s.enter("ping 10.10.20.1").contains("Request timed out."));
		s.select("r", 0);
		// R1 is still in configuration at G0/1, so this no shutdown applies to the same interface.
		s.enter("no shutdown");
		s.select("p", 2);
		assertTrue(s.enter("ping 10.10.20.1").contains("Reply from 10.10.20.1"));
	}

	@Test
	public void switchRangesCheckEveryPart() {
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "s", 0);
		s.privileged("cs", "cs");
		s.enter("conf t");
		// A comma list is refused when any part is invalid, even though fa0/1 is valid.
		assertTrue(s.enter("interface range fa0/30 , fa0/1").contains("% Invalid input detected"));
		s.enter("vlan 2");
		s.enter("exit");
		s.enter("interface vlan 2");
		s.enter("exit");
		// VLAN 2 and its interface were created above, so vl 1 - 2 covers two existing VLAN
		// interfaces.
		s.enter("interface range vl 1 - 2");
		assertTrue(s.prompt().endsWith("(config-if-range)#"));
	}

	@Test
	public void speedOnASwitchRange() {
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "s", 1);
		s.privileged(null, null);
		s.enter("conf t");
		s.enter("interface range fa0/1 - 2");
		s.enter("speed 100");
		// speed auto undoes speed 100 on both ports. The columns after the status read VLAN 1,
		// then auto for duplex and auto for speed.
		s.enter("speed auto");
		s.enter("end");
		String status = s.enter("show interfaces status");
		assertTrue(status, hasRow(status, "Fa0/1", "notconnect", "1", "auto", "auto"));
		assertTrue(status, hasRow(status, "Fa0/2", "notconnect", "1", "auto", "auto"));
	}

	@Test
	public void speedOnASwitchRangeChecksTheRangedChannelPorts() {
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "s", 1);
		s.privileged(null, null);
		s.enter("conf t");
		s.enter("interface range gi0/1 - 2");
		// Gi0/1 and Gi0/2 are bundled in channel-group 1.
		s.enter("channel-group 1 mode on");
		s.enter("interface gi0/1");
		s.enter("exit");
		s.enter("interface range gi0/2 - 2");
		// The range holds gi0/2 alone, so only that port changes speed. Its flag becomes s while
		// Gi0/1 keeps P.
		s.enter("speed 100");
		s.enter("end");
		String summary = s.enter("show etherchannel summary");
		assertTrue(summary, summary.contains("Gi0/2(s)"));
		assertTrue(summary, summary.contains("Gi0/1(P)"));
	}

	@Test
	public void noSpeedOnASwitchRangeResetsTheRangedPortsOnly() {
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "s", 1);
		s.privileged(null, null);
		s.enter("conf t");
		s.enter("interface fa0/5");
		// Fa0/5 gets speed 10 outside the range.
		s.enter("speed 10");
		s.enter("exit");
		s.enter("interface range fa0/1 - 2");
		s.enter("speed 100");
		// no speed on the range resets only fa0/1 and fa0/2 to auto, so Fa0/5 keeps 10.
		s.enter("no speed");
		s.enter("end");
		String status = s.enter("show interfaces status");
		assertTrue(status, hasRow(status, "Fa0/1", "notconnect", "1", "auto", "auto"));
		assertTrue(status, hasRow(status, "Fa0/5", "notconnect", "1", "auto", "10"));
	}
}
