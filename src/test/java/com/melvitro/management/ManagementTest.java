/*
 * Tests router management commands by typing them into a fresh lab_1 session that @Before leaves
 * on R1. router selects a device and wakes and enables it the first time only. configure wraps
 * lines between configure terminal and end, and typeAll collects every reply of one line so
 * unsolicited debug output is seen. JUnit builds a new instance for each test, so opened starts
 * empty alongside the new session. Assertions match substrings of printed text, which also carries
 * the prompt.
 */
package com.melvitro.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melvitro.session.SimulatorSession;

import java.util.HashSet;
import java.util.Set;

import org.json.simple.JSONObject;
import org.junit.Before;
import org.junit.Test;

/**
 * Clock, NTP, SNMP, syslog, terminal monitor, NetFlow, debug and their show commands, typed on the
 * routers of the sample lab (lab_1) through the program's own joining.
 */
public class ManagementTest {

	private static final int R1 = 0;
	private static final int R2 = 1;

	private SimulatorSession s;
	private final Set<Integer> opened = new HashSet<Integer>();

	@Before
	public void loadLab() {
		s = new SimulatorSession();
		s.loadLab("lab_1", "r", R1);
	}

	/** Selects a router; the first time, wakes its console (no passwords in lab_1) and enables. */
	private void router(int id) {
		s.select("r", id);
		// Set.add returns true only for an unseen id, so a router already enabled is not sent
		// enable again.
		if (opened.add(id)) {
			s.enter("");
			s.enter("enable");
		}
	}

	/** Types configuration lines from privileged mode and returns their joined output. */
	private String configure(String... lines) {
		// Expects privileged mode and returns to it through end, so calls can follow each other;
		// the output of end is not included.
		StringBuilder out = new StringBuilder(s.enter("configure terminal"));
		for (String line : lines) {
			out.append(s.enter(line));
		}
		s.enter("end");
		return out.toString();
	}

	/** Types one line and returns every text printed meanwhile, unsolicited messages included. */
	private String typeAll(String cmd) {
		StringBuilder out = new StringBuilder();
		// send returns all replies to one typed line, and both output fields are appended because
		// the text may come in either.
		for (JSONObject reply : s.send("{\"msgType\":\"command\",\"actType\":\"ENTER\",\"cmd\":\"" + cmd + "\"}")) {
			out.append(SimulatorSession.text(reply, "output")).append(SimulatorSession.text(reply, "cmdOut"));
		}
		return out.toString();
	}

	private void addressR2Lan() {
		router(R2);
		configure("interface gigabitEthernet 0/0", "ip address 10.10.10.2 255.255.255.0", "no shutdown");
	}

	@Test
	public void clockSetAndTimezoneShowInShowClock() {
		router(R1);
		s.enter("clock set 12:00:00 Jan 1 2014");
		// startsWith on 12:00:0 allows a few seconds to tick by before show clock.
		assertTrue(s.enter("show clock").startsWith("12:00:0"));
		// ESTERNTZ has eight characters and is refused, so the seven-character EASTERN stays; 1
		// Jan 2014 is a Wednesday.
		String out = configure("clock timezone EASTERN -5", "clock timezone ESTERNTZ -5");
		assertTrue(out.contains("%Time zone name is limited to 7 characters"));
		String clock = s.enter("show clock");
		assertTrue(clock, clock.contains("EASTERN Wed 01 Jan 2014"));
	}

	@Test
	public void clockSetTakesTheDayBeforeTheMonth() {
		router(R1);
		s.enter("clock set 23:31:00 17 Jun 2010");
		// 17 Jun 2010 is a Thursday, and UTC is shown since no timezone was set.
		assertTrue(s.enter("show clock").contains("UTC Thu 17 Jun 2010"));
	}

	@Test
	public void clockSetRefusesTheEndOfAMonthName() {
		router(R1);
		String out = s.enter("clock set 23:31:00 17 ber 2010");
		assertTrue(out, out.contains("% Invalid input"));
	}

	@Test
	public void ntpClientSynchronisesOnceItsServerIsMaster() {
		addressR2Lan();
		// Removing a server before any NTP configuration reports NTP not initialized.
		assertTrue(configure("no ntp server 10.10.10.1").contains("%NTP is not initialized"));
		configure("ntp server 10.10.10.1");
		assertTrue(s.enter("show ntp status").startsWith("Clock is unsynchronized, stratum 16, no reference clock"));
		router(R1);
		configure("ntp master 3");
		router(R2);
		// Once R1 is master at stratum 3, R2 synchronises one level below at stratum 4. Removing
		// an unknown peer is then refused.
		assertTrue(s.enter("show ntp status").startsWith("Clock is synchronized, stratum 4, reference is 10.10.10.1"));
		assertTrue(s.enter("show ntp associations").contains("*~10.10.10.1"));
		assertTrue(configure("no ntp server 10.10.10.9").contains("%NTP: unrecognized peer"));
	}

	@Test
	public void ntpRulesAndErrors() {
		router(R1);
		assertEquals("%NTP is not enabled\nR1#", s.enter("show ntp status"));
		assertTrue(configure("ntp server 10.10.10.0").contains("% Invalid address"));
		// With no stratum given, the master runs at stratum 8 on the local reference.
		configure("ntp master");
		assertTrue(s.enter("show ntp status").startsWith("Clock is synchronized, stratum 8, reference is 127.127.1.1"));
		configure("ntp server 10.10.10.7", "no ntp master");
		assertTrue(configure("no ntp master").contains("%NTP: No master clock"));
		assertTrue(s.enter("show ntp status").startsWith("Clock is unsynchronized, stratum 16"));
	}

	@Test
	public void snmpServerSettingsShowInShowSnmp() {
		router(R1);
		assertTrue(s.enter("show snmp contact").startsWith("% SNMP agent not enabled"));
		String out = configure("snmp-server community Sim-RO ro", "snmp-server contact Jane Doe",
				"snmp-server location Raleigh, NC", "snmp-server chassis-id ABC123",
				"snmp-server host 10.10.10.100 traps version 2c Sim-RO", "no snmp-server community Nope");
		// Removing a community that was never configured is reported by name.
		assertTrue(out.contains("cannot find community Nope"));
		assertTrue(s.enter("show snmp contact").startsWith("Jane Doe\n"));
		assertTrue(s.enter("show snmp location").startsWith("Raleigh, NC\n"));
		assertTrue(s.enter("show snmp chassis").startsWith("ABC123\n"));
		String hosts = s.enter("show snmp host");
		assertTrue(hosts, hosts.contains("Notification host: 10.10.10.100    udp-port: 162    type: trap\nuser: Sim-RO    security model: v2c"));
		assertTrue(s.enter("show snmp community").contains("Community name: Sim-RO\nCommunity Index: cisco1"));
	}

	@Test
	public void snmpCommunitiesGetDistinctIndexesAndCanBeRemoved() {
		router(R1);
		configure("snmp-server community Sim-RO ro", "snmp-server community Sim-RW rw");
		String communities = s.enter("show snmp community");
		// Equal first and last positions plus contains mean each of the four index strings occurs
		// exactly once, though only two communities were added.
		for (String index : new String[] { "cisco1\n", "cisco2\n", "cisco3\n", "cisco4\n" }) {
			assertEquals(communities, communities.indexOf(index), communities.lastIndexOf(index));
			assertTrue(communities, communities.contains(index));
		}
		assertTrue(communities.contains("Community name: Sim-RW\nCommunity Index: cisco"));
		configure("no snmp-server community Sim-RW");
		assertFalse(s.enter("show snmp community").contains("Sim-RW"));
	}

	@Test
	public void snmpRejectsLongTextsAndUnknownHosts() {
		router(R1);
		// Both messages are looked for in the joined output without tying either to a line. The
		// contact check below shows no text was stored.
		String out = configure("snmp-server contact abcdefghij abcdefghij abcdefghij", "no snmp-server host trapsink");
		assertTrue(out.contains("% Incomplete command"));
		assertTrue(out.contains("% Translating \"trapsink\"\n% Illegal Hostname or IP/IPv6 address"));
		assertTrue(s.enter("show snmp contact").startsWith("% SNMP agent not enabled"));
	}

	@Test
	public void loggingHostAndBufferShowInShowLogging() {
		router(R1);
		String out = configure("logging buffered 64000", "logging host 10.10.10.100", "no logging host 10.1.1.1");
		// Removing a host that was never added reports it as not found.
		assertTrue(out.contains("Host 10.1.1.1 not found for logging"));
		String log = s.enter("show logging");
		assertTrue(log.startsWith("Syslog logging: enabled"));
		assertTrue(log.contains("Logging to 10.10.10.100 (udp port 514"));
		assertTrue(log.contains("Log Buffer (64000 bytes):"));
		// no logging on turns syslog off, and removing the host drops its Logging to line.
		configure("no logging on", "no logging host 10.10.10.100");
		log = s.enter("show logging");
		assertTrue(log.startsWith("Syslog logging: disabled"));
		assertFalse(log.contains("Logging to 10.10.10.100"));
	}

	@Test
	public void clearLoggingAsksForConfirmation() {
		router(R1);
		configure("logging buffered 64000", "logging host 10.10.10.100");
		// Adding the host writes a start message to the buffer, which clear logging should remove.
		assertTrue(s.enter("show logging").contains("%SYS-6-LOGGINGHOST_STARTSTOP"));
		// type returns the reply so the confirm prompt can be read. The empty line entered next
		// confirms and returns to R1#.
		assertEquals("Clear logging buffer [confirm]", SimulatorSession.text(s.type("clear logging", "ENTER"), "prompt"));
		s.enter("");
		assertEquals("R1#", s.prompt());
		assertFalse(s.enter("show logging").contains("%SYS-6-LOGGINGHOST_STARTSTOP"));
	}

	@Test
	public void terminalMonitorOnTheConsole() {
		router(R1);
		assertTrue(s.enter("terminal monitr").contains("% Invalid input detected"));
		// On the console, monitoring is already on, and terminal no monitor prints nothing before
		// the prompt.
		assertTrue(s.enter("terminal monitor").startsWith("% Console already monitors"));
		assertEquals("R1#", s.enter("terminal no monitor"));
	}

	@Test
	public void netFlowSettingsShowInRunningConfig() {
		router(R1);
		String out = configure("ip flow-export destination 10.1.1.1 9996", "ip flow-export destination 10.1.1.1 9996",
				"ip flow-export version 5", "interface gigabitEthernet 0/0", "ip flow ingress", "ip flow egress");
		assertTrue(out.contains("% Cannot configure identical Destination address and port 10.1.1.1 9996"));
		String config = s.enter("show running-config");
		assertTrue(config, config.contains("ip flow ingress \nip flow egress \n"));
		assertTrue(config.contains("ip flow-export version 5\n"));
		assertTrue(config.contains("ip flow-export destination 10.1.1.1 9996\n"));
		configure("interface gigabitEthernet 0/0", "no ip flow egress");
		config = s.enter("show running-config");
		assertTrue(config.contains("ip flow ingress \n"));
		assertFalse(config.contains("ip flow egress"));
	}

	@Test
	public void trapsFlowSourceNetmaskFormatAndLoopbackTrackTakeEffect() {
		router(R1);
		// exit leaves the loopback interface so track is typed in global configuration.
		configure("snmp-server community Sim-RO ro", "snmp-server enable traps snmp linkup linkdown",
				"ip flow-export source gigabitEthernet 0/0", "interface loopback 0",
				"ip address 192.168.1.1 255.255.255.0", "exit", "track 3 interface loopback 0 line-protocol");
		assertTrue(s.enter("show running-config").contains("snmp-server enable traps snmp linkup linkdown\n"));
		assertTrue(s.enter("show ip flow export").contains("Exporting using source interface GigabitEthernet0/0"));
		assertTrue(s.enter("show track").contains("Track 3\n\tInterface Loopback0 line-protocol\n\tLine protocol is Up"));
		// netmask-format is an exec command, so it is typed directly rather than through
		// configure. It switches show ip route between dotted and prefix masks.
		s.enter("terminal ip netmask-format decimal");
		assertTrue(s.enter("show ip route").contains("10.10.10.0 255.255.255.0 is directly connected"));
		s.enter("no terminal ip netmask-format");
		assertTrue(s.enter("show ip route").contains("10.10.10.0/24 is directly connected"));
		configure("no ip flow-export source");
		assertFalse(s.enter("show ip flow export").contains("source interface"));
	}

	@Test
	public void netFlowExportDestinationRules() {
		router(R1);
		String out = configure("ip flow-export destination 10.10.10.1 9996", "ip flow-export destination 10.1.1.1 9996",
				"ip flow-export destination 10.1.1.1 9997", "ip flow-export destination 10.2.2.2 9996",
				"no ip flow-export destination 10.3.3.3 9996");
		assertTrue(out.contains("% Destination cannot be same router."));
		assertTrue(out.contains("% Warning: Second destination address is the same as previous address 10.1.1.1"));
		assertTrue(out.contains("% Exceeded maximum export destinations."));
		assertTrue(out.contains("%could not find the destination address/port"));
		configure("no ip flow-export destination 10.1.1.1 9996");
		String config = s.enter("show running-config");
		assertFalse(config.contains("destination 10.1.1.1 9996"));
		// Removal matches address and port, so the 9997 entry survives.
		assertTrue(config.contains("ip flow-export destination 10.1.1.1 9997"));
	}

	@Test
	public void debugIpRipPrintsUpdatesUntilUndebugAll() {
		addressR2Lan();
		configure("router rip", "network 10.0.0.0");
		router(R1);
		assertTrue(s.enter("debug ip rop").contains("% Invalid input detected"));
		assertTrue(s.enter("debug ip rip").startsWith("RIP protocol debugging is on"));
		s.enter("configure terminal");
		s.enter("router rip");
		// The update line is printed as a side effect of the network command, so typeAll is needed
		// to see it.
		String out = typeAll("network 10.0.0.0");
		assertTrue(out, out.contains("RIP: sending v1 update to 255.255.255.255 via GigabitEthernet0/0 (10.10.10.1)"));
		s.enter("end");
		assertTrue(s.enter("undebug all").startsWith("All possible debugging has been turned off"));
		// The network is removed and typed again so a new update would be sent; with debugging
		// off, no RIP: line appears.
		configure("router rip", "no network 10.0.0.0");
		s.enter("configure terminal");
		s.enter("router rip");
		assertFalse(typeAll("network 10.0.0.0").contains("RIP:"));
		s.enter("end");
	}

	@Test
	public void debugSwitchesAndTheirOffForms() {
		router(R1);
		assertTrue(s.enter("debug ip ospf adj").startsWith("OSPF adjacency debugging is on"));
		// no before a debug command turns only that one off, and no debug all works like undebug
		// all.
		assertTrue(s.enter("debug ppp authentication").startsWith("PPP authentication debugging is on"));
		assertTrue(s.enter("no debug ppp authentication").startsWith("PPP authentication debugging is off"));
		s.enter("debug ip rip");
		assertTrue(s.enter("no debug ip rip").startsWith("RIP protocol debugging is off"));
		assertTrue(s.enter("no debug all").startsWith("All possible debugging has been turned off"));
	}

	@Test
	public void showProcessListsTheProcesses() {
		router(R1);
		assertTrue(s.enter("show processs").contains("% Invalid input detected"));
		String out = s.enter("show process");
		assertTrue(out.startsWith("CPU utilization for five seconds: 0%/0%; one minute: 0%; five minutes: 0%\n PID QTy"));
		assertTrue(out.contains("Chunk Manager"));
	}
}
