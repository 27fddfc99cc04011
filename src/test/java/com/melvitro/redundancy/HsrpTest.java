package com.melvitro.redundancy;

import static com.melvitro.redundancy.RedundancyLab.R1;
import static com.melvitro.redundancy.RedundancyLab.R2;
import static com.melvitro.redundancy.RedundancyLab.lan;
import static com.melvitro.redundancy.RedundancyLab.onLan;
import static com.melvitro.redundancy.RedundancyLab.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melvitro.session.SimulatorSession;

import org.junit.Test;

public class HsrpTest {

	/** The election runs on the interfaces' HSRP tick (every 20 one-second passes). */
	private static final long ELECTION_MILLIS = 30000;

	@Test
	public void higherPriorityBecomesActiveAndStandbyTakesOverOnShutdown() throws InterruptedException {
		SimulatorSession s = lan();
		onLan(s, R2, "standby 1 ip 10.10.10.10");
		s.select("r", R1);
		s.enter("configure terminal");
		s.enter("interface GigabitEthernet0/0");
		assertContains(s.enter("standby 300 ip 10.10.10.10"), "% Invalid input detected at '^' marker.");
		s.enter("standby 1 ip 10.10.10.10");
		s.enter("standby 1 priority 110");
		s.enter("standby 1 preempt");
		s.enter("end");

		String r1 = waitFor(s, "show standby", "State is Active", ELECTION_MILLIS);
		assertTrue(r1, r1.contains("GigabitEthernet0/0 - Group 1\n\tState is Active"));
		assertTrue(r1, r1.contains("Virtual IP address is 10.10.10.10"));
		assertTrue(r1, r1.contains("Standby router is 10.10.10.2, priority 100"));
		assertTrue(r1, r1.contains("Priority 110 (configured 110)"));
		s.select("r", R2);
		assertContains(s.enter("show standby"), "State is Standby");

		onLan(s, R1, "shutdown");
		assertContains(s.enter("show standby"), "State is Init (interface down)");
		s.select("r", R2);
		String r2 = s.enter("show standby");
		assertTrue(r2, r2.contains("State is Active"));
		assertTrue(r2, r2.contains("Active router is local"));

		// preempt gives the group back to R1 as soon as its interface is up again
		onLan(s, R1, "no shutdown");
		assertContains(s.enter("show standby"), "State is Active");
		s.select("r", R2);
		assertContains(s.enter("show standby"), "State is Standby");
	}

	@Test
	public void groupsConfiguredAfterVersionTwoRunVersionTwo() {
		SimulatorSession s = lan();
		onLan(s, R2, "standby version 2", "standby 1 ip 10.10.10.10", "standby 1 preempt");
		s.select("r", R1);
		s.enter("configure terminal");
		s.enter("interface GigabitEthernet0/0");
		assertContains(s.enter("standby version 3"), "% Invalid input detected at '^' marker.");
		s.enter("standby version 2");
		// group numbers above 255 are accepted only on version 2
		assertFalse(s.enter("standby 300 ip 10.10.10.30").contains("Invalid input"));
		s.enter("standby 1 ip 10.10.10.10");
		s.enter("standby 1 preempt");
		// a priority change re-elects the group among the preempting routers of the same version
		s.enter("standby 1 priority 110");
		s.enter("end");

		String r1 = s.enter("show standby");
		assertTrue(r1, r1.contains("GigabitEthernet0/0 - Group 1 (version 2)\n\tState is Active"));
		assertTrue(r1, r1.contains("Active virtual MAC address is 0000.0c9f.f001"));
		s.select("r", R2);
		String r2 = s.enter("show standby");
		assertTrue(r2, r2.contains("State is Standby"));
		assertTrue(r2, r2.contains("Active router is 10.10.10.1, priority 110"));
	}

	@Test
	public void trackedInterfaceDownLowersPriorityAndHandsOverActive() {
		SimulatorSession s = lan();
		onLan(s, R2, "standby 1 ip 10.10.10.10", "standby 1 preempt");
		s.select("r", R1);
		s.enter("configure terminal");
		assertContains(s.enter("track 5"), "% Incomplete command.");
		s.enter("track 1 interface GigabitEthernet0/1 line-protocol");
		assertEquals("R1(config-track)#", s.prompt());
		s.enter("exit");
		s.enter("interface GigabitEthernet0/0");
		s.enter("standby 1 ip 10.10.10.10");
		s.enter("standby 1 preempt");
		s.enter("standby 1 priority 110");
		s.enter("standby 1 track 1 decrement 20");
		assertContains(s.enter("standby 1 track 1 shutdown"), "% Action cannot be changed. Remove standby track command first.");
		s.enter("end");
		assertContains(s.enter("show standby"), "State is Active");

		s.enter("configure terminal");
		s.enter("interface GigabitEthernet0/1");
		s.enter("shutdown");
		s.enter("end");
		String standby = s.enter("show standby");
		assertTrue(standby, standby.contains("State is Standby"));
		assertTrue(standby, standby.contains("Priority 90 (configured 110)\n\t\tTrack object 1 state Down decrement 20"));
		String track = s.enter("show track");
		assertTrue(track, track.contains("Track 1\n\tInterface GigabitEthernet0/1 line-protocol\n\tLine protocol is Down (hw admin-down)"));
		assertTrue(track, track.contains("Tracked by:\n\t\tHSRP GigabitEthernet0/0 1"));
		s.select("r", R2);
		assertContains(s.enter("show standby"), "State is Active");
	}

	@Test
	public void removingTheActiveGroupHandsItToTheStandby() {
		SimulatorSession s = lan();
		onLan(s, R2, "standby 1 ip 10.10.10.10", "standby 1 preempt");
		s.select("r", R1);
		s.enter("configure terminal");
		s.enter("interface GigabitEthernet0/0");
		assertContains(s.enter("standby 1 ip 10.10.20.10"), "% 10.10.20.10 overlaps with GigabitEthernet0/1");
		s.enter("standby 1 ip 10.10.10.10");
		s.enter("standby 1 preempt");
		s.enter("standby 1 priority 110");
		String before = s.enter("do show standby");
		assertTrue(before, before.contains("State is Active"));

		String removed = s.send("{\"msgType\":\"command\",\"actType\":\"ENTER\",\"cmd\":\"no standby 1 ip\"}").toString();
		assertTrue(removed, removed.contains("%HSRP-5-STATECHANGE: GigabitEthernet0\\/0 Grp 1 state Active -> Disabled"));
		s.enter("end");
		assertFalse(s.enter("show standby").contains("Group 1"));
		s.select("r", R2);
		String r2 = s.enter("show standby");
		assertTrue(r2, r2.contains("State is Active"));
		assertTrue(r2, r2.contains("Active router is local"));
	}

	private static void assertContains(String output, String expected) {
		assertTrue(output, output.contains(expected));
	}
}
