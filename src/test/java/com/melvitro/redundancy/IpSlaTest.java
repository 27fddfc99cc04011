/*
 * Drives one router's CLI through a SimulatorSession to check IP SLA: the entry and echo sub-modes
 * and their prompts, the frequency-versus-timeout check, scheduling, the three show views, and the
 * limits of a single entry that freezes once it is scheduled. Each test builds the LAN with lan()
 * and then works on R1 only.
 */
package com.melvitro.redundancy;

import static com.melvitro.redundancy.RedundancyLab.R1;
import static com.melvitro.redundancy.RedundancyLab.lan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melvitro.session.SimulatorSession;

import org.junit.Test;

public class IpSlaTest {

	@Test
	public void icmpEchoProbeIsScheduledAndShown() {
		SimulatorSession s = lan();
		s.select("r", R1);
		s.enter("configure terminal");
		s.enter("ip sla 1");
		assertEquals("R1(config-ip-sla)#", s.prompt());
		s.enter("icmp-echo 10.10.10.2 source-ip 10.10.10.1");
		assertEquals("R1(config-ip-sla-echo)#", s.prompt());
		// 3 seconds is 3000 ms, which is under the 5000 ms timeout, so it is refused; 10 seconds
		// passes.
		assertTrue(s.enter("frequency 3").contains("%Error: frequency is less than timeout 5000ms"));
		s.enter("frequency 10");
		s.enter("exit");
		s.enter("ip sla schedule 1 start-time now life forever");
		s.enter("end");

		String config = s.enter("show ip sla configuration");
		assertTrue(config, config.contains("Entry Number: 1"));
		assertTrue(config, config.contains("Type of operation to perform: icmp-echo"));
		assertTrue(config, config.contains("Target address/Source address: 10.10.10.2/10.10.10.1"));
		assertTrue(config, config.contains("Operation frequency (seconds): 10"));
		assertTrue(config, config.contains("Life (seconds) : forever"));
		String statistics = s.enter("show ip sla statistics");
		assertTrue(statistics, statistics.contains("IPSLA operation id:1"));
		String summary = s.enter("show ip sla summary");
		assertTrue(summary, summary.contains("*1  \ticmp-echo  \t10.10.10.2"));
	}

	@Test
	public void simulatorKeepsOneEntryAndRunningEntriesCannotChange() {
		SimulatorSession s = lan();
		s.select("r", R1);
		s.enter("configure terminal");
		// Scheduling an entry that does not exist yet is refused, so this has to come before ip
		// sla 1.
		assertTrue(s.enter("ip sla schedule 1").contains("%Entry not configured"));
		s.enter("ip sla 1");
		s.enter("icmp-echo 10.10.10.2");
		s.enter("exit");
		assertTrue(s.enter("ip sla 2").contains("Simulator supports only one Ip sla entry instance"));
		// The refused second entry leaves the session in global config instead of opening the
		// entry sub-mode.
		assertEquals("R1(config)#", s.prompt());
		s.enter("ip sla schedule 1 start-time now");
		assertTrue(s.enter("ip sla schedule 1 life forever").contains("Cannot modify schedule. Operation may have started"));
		assertTrue(s.enter("ip sla 1").contains("Entry already running and cannot be modified"));
	}
}
