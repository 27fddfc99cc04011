package com.melvitro.redundancy;

import static com.melvitro.redundancy.RedundancyLab.R1;
import static com.melvitro.redundancy.RedundancyLab.R2;
import static com.melvitro.redundancy.RedundancyLab.lan;
import static com.melvitro.redundancy.RedundancyLab.onLan;
import static com.melvitro.redundancy.RedundancyLab.settle;
import static com.melvitro.redundancy.RedundancyLab.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melvitro.session.SimulatorSession;

import org.junit.Test;

public class GlbpTest {

	@Test
	public void higherPriorityIsActiveGatewayAndEachRouterForwards() throws InterruptedException {
		SimulatorSession s = lan();
		onLan(s, R2, "glbp 1 ip 10.10.10.10");
		settle();
		s.select("r", R1);
		s.enter("configure terminal");
		s.enter("interface GigabitEthernet0/0");
		// An address in GigabitEthernet0/1's subnet is refused for a group on GigabitEthernet0/0.
		assertTrue(s.enter("glbp 1 ip 10.10.20.10").contains("% 10.10.20.10 overlaps with GigabitEthernet0/1"));
		s.enter("glbp 1 ip 10.10.10.10");
		s.enter("glbp 1 priority 150");
		s.enter("glbp 1 preempt");
		s.enter("end");
		settle();

		String r1 = waitFor(s, "show glbp", "State is", 5000);
		// R1 wins with priority 150 over R2's default 100. Each router then reports two
		// forwarders, one of them Active.
		assertTrue(r1, r1.contains("GigabitEthernet0/0 - Group 1\n\tState is Active"));
		assertTrue(r1, r1.contains("Active is local\n\tStandby is 10.10.10.2, priority 100"));
		assertTrue(r1, r1.contains("Priority 150 (configured)"));
		assertTrue(r1, r1.contains("There are 2 forwarders (1 Active)"));
		s.select("r", R2);
		String r2 = waitFor(s, "show glbp", "State is", 5000);
		assertTrue(r2, r2.contains("State is Standby"));
		assertTrue(r2, r2.contains("Active is 10.10.10.1, priority 150"));
		assertTrue(r2, r2.contains("There are 2 forwarders (1 Active)"));
	}

	@Test
	public void trackedInterfaceDownLowersWeighting() throws InterruptedException {
		SimulatorSession s = lan();
		s.select("r", R1);
		s.enter("configure terminal");
		s.enter("track 2 interface GigabitEthernet0/1 line-protocol");
		s.enter("exit");
		s.enter("interface GigabitEthernet0/0");
		// 300 is outside the accepted decrement range and is marked as an error.
		assertTrue(s.enter("glbp 1 weighting track 2 decrement 300").contains("% Invalid input detected at '^' marker."));
		s.enter("glbp 1 ip 10.10.10.10");
		s.enter("glbp 1 weighting track 2 decrement 20");
		s.enter("exit");
		s.enter("interface GigabitEthernet0/1");
		s.enter("shutdown");
		s.enter("end");
		settle();
		String glbp = waitFor(s, "show glbp", "State is", 5000);
		// The tracked interface is down, so weighting falls by the decrement: 100 - 20 = 80.
		assertTrue(glbp, glbp.contains("Weighting 80 (default 100)"));
		assertTrue(glbp, glbp.contains("Track object 2 state Down decrement 20"));
	}

	@Test
	public void trackEnteredAfterWeightingLowersItOnceByTheGroupsDecrement() throws InterruptedException {
		SimulatorSession s = lan();
		s.select("r", R1);
		s.enter("configure terminal");
		s.enter("interface GigabitEthernet0/0");
		s.enter("glbp 1 ip 10.10.10.10");
		s.enter("glbp 1 weighting track 2 decrement 20");
		s.enter("exit");
		s.enter("interface GigabitEthernet0/1");
		s.enter("shutdown");
		s.enter("exit");
		settle();
		// GigabitEthernet0/7 is refused as a tracked interface.
		assertTrue(s.enter("track 2 interface GigabitEthernet0/7 line-protocol").contains("% Invalid interface entered."));
		s.enter("track 2 interface GigabitEthernet0/1 line-protocol");
		s.enter("exit");
		s.enter("interface GigabitEthernet0/0");
		// typing the same weighting command again changes nothing
		s.enter("glbp 1 weighting track 2 decrement 20");
		s.enter("end");
		settle();
		String glbp = waitFor(s, "show glbp", "State is", 5000);
		// The track defined after the weighting line, plus the repeated line, still gives one
		// decrement: 100 - 20 = 80, not 60.
		assertTrue(glbp, glbp.contains("Weighting 80 (default 100)"));
		assertTrue(glbp, glbp.contains("Track object 2 state Down decrement 20"));
	}

	@Test
	public void showWithoutGroupsGivesThePromptBack() {
		SimulatorSession s = lan();
		// Without groups, both show commands print only a newline and the prompt.
		assertEquals("\nR2#", s.enter("show glbp"));
		assertEquals("\nR2#", s.enter("show standby"));
	}

	@Test
	public void aGroupAbove255GetsAWellFormedVirtualMac() throws InterruptedException {
		SimulatorSession s = lan();
		// Group 300 is 0x012C and fills two bytes of the address, 01.2c, before the forwarder
		// number 01.
		onLan(s, R1, "glbp 300 ip 10.10.10.100");
		settle();
		String glbp = waitFor(s, "show glbp", "MAC address is", 5000);
		assertTrue(glbp, glbp.contains("MAC address is 0007.b401.2c01 (default)"));
	}
}
