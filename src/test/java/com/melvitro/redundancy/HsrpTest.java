package com.melvitro.redundancy;

import static com.melvitro.redundancy.RedundancyLab.R1;
import static com.melvitro.redundancy.RedundancyLab.R2;
import static com.melvitro.redundancy.RedundancyLab.lan;
import static com.melvitro.redundancy.RedundancyLab.onLan;
import static com.melvitro.redundancy.RedundancyLab.settle;
import static com.melvitro.redundancy.RedundancyLab.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melvitro.session.SimulatorSession;

import org.junit.Test;

public class HsrpTest {

	/** The election runs on the interfaces' HSRP tick, every 20 one-second passes. */
	private static final long ELECTION_MILLIS = 30000;
	/**
	 * Used where the state should already be reached once settle returns.
	 */
	private static final long SHOW_MILLIS = 5000;

	@Test
	public void higherPriorityBecomesActiveAndStandbyTakesOverOnShutdown() throws InterruptedException {
		SimulatorSession s = lan();
		onLan(s, R2, "standby 1 ip 10.10.10.10");
		s.select("r", R1);
		s.enter("configure terminal");
		s.enter("interface GigabitEthernet0/0");
		// Group 300 is refused while the interface still runs the default version.
		assertContains(s.enter("standby 300 ip 10.10.10.10"), "% Invalid input detected at '^' marker.");
		s.enter("standby 1 ip 10.10.10.10");
		s.enter("standby 1 priority 110");
		s.enter("standby 1 preempt");
		s.enter("end");

		// Priority 110 beats R2's default 100, so R1 ends up Active with R2 as standby router.
		String r1 = waitFor(s, "show standby", "State is Active", ELECTION_MILLIS);
		assertContains(r1, "GigabitEthernet0/0 - Group 1\n\tState is Active");
		assertContains(r1, "Virtual IP address is 10.10.10.10");
		assertContains(r1, "Standby router is 10.10.10.2, priority 100");
		assertContains(r1, "Priority 110 (configured 110)");
		settle();
		s.select("r", R2);
		assertContains(waitFor(s, "show standby", "State is Standby", SHOW_MILLIS), "State is Standby");

		onLan(s, R1, "shutdown");
		settle();
		// Shutting R1's LAN interface puts its group in Init, and R2 takes over as Active.
		assertContains(waitFor(s, "show standby", "State is", SHOW_MILLIS), "State is Init (interface down)");
		s.select("r", R2);
		String r2 = waitFor(s, "show standby", "State is", SHOW_MILLIS);
		assertContains(r2, "State is Active");
		assertContains(r2, "Active router is local");

		// preempt gives the group back to R1 as soon as its interface is up again
		onLan(s, R1, "no shutdown");
		settle();
		assertContains(waitFor(s, "show standby", "State is", SHOW_MILLIS), "State is Active");
		s.select("r", R2);
		assertContains(waitFor(s, "show standby", "State is", SHOW_MILLIS), "State is Standby");
	}

	@Test
	public void groupsConfiguredAfterVersionTwoRunVersionTwo() throws InterruptedException {
		SimulatorSession s = lan();
		// R2 runs version 2 with preempt and the default priority 100.
		onLan(s, R2, "standby version 2", "standby 1 ip 10.10.10.10", "standby 1 preempt");
		s.select("r", R1);
		s.enter("configure terminal");
		s.enter("interface GigabitEthernet0/0");
		assertContains(s.enter("standby version 3"), "% Invalid input detected at '^' marker.");
		s.enter("standby version 2");
		// group numbers above 255 are accepted only on version 2
		assertEquals("R1(config-if)#", s.enter("standby 300 ip 10.10.10.30"));
		s.enter("standby 1 ip 10.10.10.10");
		s.enter("standby 1 preempt");
		// a priority change re-elects the group among the preempting routers of the same version
		s.enter("standby 1 priority 110");
		s.enter("end");
		settle();

		String r1 = waitFor(s, "show standby", "State is", SHOW_MILLIS);
		assertContains(r1, "GigabitEthernet0/0 - Group 1 (version 2)\n\tState is Active");
		// Version 2 places group 1 in the last three hex digits of the MAC, f001.
		assertContains(r1, "Active virtual MAC address is 0000.0c9f.f001");
		s.select("r", R2);
		String r2 = waitFor(s, "show standby", "State is", SHOW_MILLIS);
		assertContains(r2, "State is Standby");
		assertContains(r2, "Active router is 10.10.10.1, priority 110");
	}

	@Test
	public void trackedInterfaceDownLowersPriorityAndHandsOverActive() throws InterruptedException {
		SimulatorSession s = lan();
		onLan(s, R2, "standby 1 ip 10.10.10.10", "standby 1 preempt");
		s.select("r", R1);
		s.enter("configure terminal");
		// A track number with no object type is incomplete; with one, the prompt moves into the
		// track submode.
		assertContains(s.enter("track 5"), "% Incomplete command.");
		s.enter("track 1 interface GigabitEthernet0/1 line-protocol");
		assertEquals("R1(config-track)#", s.prompt());
		s.enter("exit");
		s.enter("interface GigabitEthernet0/0");
		s.enter("standby 1 ip 10.10.10.10");
		s.enter("standby 1 preempt");
		s.enter("standby 1 track 1 decrement 20");
		// Once a track has a decrement action, changing it to shutdown is refused.
		assertContains(s.enter("standby 1 track 1 shutdown"), "% Action cannot be changed. Remove standby track command first.");
		s.enter("standby 1 priority 110");
		s.enter("end");
		settle();
		assertContains(waitFor(s, "show standby", "State is", SHOW_MILLIS), "State is Active");

		s.enter("configure terminal");
		s.enter("interface GigabitEthernet0/1");
		s.enter("shutdown");
		s.enter("end");
		settle();
		String standby = waitFor(s, "show standby", "State is", SHOW_MILLIS);
		assertContains(standby, "State is Standby");
		// With the tracked interface down, 110 - 20 = 90 falls below R2's 100, and R2's preempt
		// makes it Active.
		assertContains(standby, "Priority 90 (configured 110)\n\t\tTrack object 1 state Down decrement 20");
		String track = waitFor(s, "show track", "Track 1", SHOW_MILLIS);
		// shutdown reports the line protocol as Down with hw admin-down.
		assertContains(track, "Track 1\n\tInterface GigabitEthernet0/1 line-protocol\n\tLine protocol is Down (hw admin-down)");
		assertContains(track, "Tracked by:\n\t\tHSRP GigabitEthernet0/0 1");
		s.select("r", R2);
		assertContains(waitFor(s, "show standby", "State is", SHOW_MILLIS), "State is Active");
	}

	@Test
	public void removingTheActiveGroupHandsItToTheStandby() throws InterruptedException {
		SimulatorSession s = lan();
		onLan(s, R2, "standby 1 ip 10.10.10.10", "standby 1 preempt");
		s.select("r", R1);
		s.enter("configure terminal");
		s.enter("interface GigabitEthernet0/0");
		assertContains(s.enter("standby 1 ip 10.10.20.10"), "% 10.10.20.10 overlaps with GigabitEthernet0/1");
		s.enter("standby 1 ip 10.10.10.10");
		s.enter("standby 1 preempt");
		s.enter("standby 1 priority 110");
		settle();
		// do runs show from interface mode since end has not been typed yet.
		assertContains(waitFor(s, "do show standby", "State is", SHOW_MILLIS), "State is Active");

		// The raw replies are searched as JSON text, where json-simple writes / as \/, hence the
		// escaped slash in the expected string.
		String removed = s.send("{\"msgType\":\"command\",\"actType\":\"ENTER\",\"cmd\":\"no standby 1 ip\"}").toString();
		assertContains(removed, "%HSRP-5-STATECHANGE: GigabitEthernet0\\/0 Grp 1 state Active -> Disabled");
		s.enter("end");
		settle();
		// The show output no longer lists group 1.
		assertFalse(waitFor(s, "show standby", "Group 1", 0).contains("Group 1"));
		s.select("r", R2);
		String r2 = waitFor(s, "show standby", "State is", SHOW_MILLIS);
		assertContains(r2, "State is Active");
		assertContains(r2, "Active router is local");
	}

	@Test
	public void groupLessTrackShutsGroupZero() throws InterruptedException {
		SimulatorSession s = lan();
		s.select("r", R1);
		s.enter("configure terminal");
		s.enter("track 2 interface GigabitEthernet0/1 line-protocol");
		s.enter("exit");
		s.enter("interface GigabitEthernet0/0");
		// Without a group number the commands act on group 0, and the track's shutdown action puts
		// it into Init.
		s.enter("standby ip 10.10.10.10");
		s.enter("standby track 2 shutdown");
		s.enter("interface GigabitEthernet0/1");
		s.enter("shutdown");
		s.enter("end");
		settle();
		String standby = waitFor(s, "show standby", "tracking shutdown", SHOW_MILLIS);
		assertContains(standby, "GigabitEthernet0/0 - Group 0\n\tState is Init (tracking shutdown)");
		assertContains(standby, "Track object 2 state Down");
	}

	@Test
	public void firstElectionGoesByPriority() throws InterruptedException {
		SimulatorSession s = lan();
		// a priority typed before the address leaves both routers in Listen for the election
		onLan(s, R2, "standby 1 ip 10.10.10.10", "standby 1 priority 150", "standby 2 priority 150",
				"standby 2 ip 10.10.10.20", "standby 3 ip 10.10.10.30", "standby 4 priority 150", "standby 4 ip 10.10.10.40");
		// R1 gets the higher address, so only the priority can make R2 Active
		onLan(s, R1, "ip address 10.10.10.3 255.255.255.0", "standby 1 ip", "standby 2 ip 10.10.10.20",
				"standby 3 ip 10.10.10.30", "standby 3 priority 200", "standby 4 ip");
		String r1 = waitFor(s, "show standby", "Group 3\n\tState is Active", ELECTION_MILLIS);
		for (String group : new String[] { "1", "2", "4" }) {
			assertContains(r1, "Group " + group + "\n\tState is Standby");
		}
		assertContains(r1, "Group 3\n\tState is Active");
	}

	/**
	 * Passes the output as the failure message so the full text is shown when the substring is
	 * missing.
	 */
	private static void assertContains(String output, String expected) {
		assertTrue(output, output.contains(expected));
	}

	@Test
	public void preemptTakesTheGroupAtOnceWhenNoPeerIsActive() throws InterruptedException {
		SimulatorSession s = lan();
		// alone on the LAN, R2's group waits in Listen
		onLan(s, R2, "standby 1 ip 10.10.10.10", "standby 2 ip 10.10.10.20");
		settle();
		assertContains(waitFor(s, "show standby", "State is", SHOW_MILLIS), "State is Listen");
		onLan(s, R1, "standby 1 ip 10.10.10.10", "standby 1 priority 110", "standby 1 preempt",
				"standby 2 ip 10.10.10.20", "standby 2 priority 90", "standby 2 preempt");
		settle();
		// Read without waitFor: preempt must have taken group 1 by the settle alone, without an
		// election tick.
		String r1 = s.enter("show standby");
		assertContains(r1, "Group 1\n\tState is Active");
		// a lower priority than the peer's takes nothing over
		assertFalse(r1, r1.contains("Group 2\n\tState is Active"));
	}

	@Test
	public void versionTwoMacCarriesTheGroupInThreeHexDigits() {
		SimulatorSession s = lan();
		onLan(s, R2, "standby version 2", "standby 300 ip 10.10.10.30");
		String standby = s.enter("show standby");
		// Group 300 is 0x12C, written in three hex digits after f: f12c.
		assertContains(standby, "Active virtual MAC address is 0000.0c9f.f12c\n");
		assertContains(standby, "Local virtual MAC address is 0000.0c9f.f12c (v2 default)");
	}

	@Test
	public void repeatedTrackDecrementLowersPriorityOnce() throws InterruptedException {
		SimulatorSession s = lan();
		// onLan on R1 shuts GigabitEthernet0/1 first, so the track is down from the moment it
		// exists.
		onLan(s, R1, "exit", "interface GigabitEthernet0/1", "shutdown");
		settle();
		s.enter("configure terminal");
		s.enter("track 1 interface GigabitEthernet0/1 line-protocol");
		s.enter("exit");
		s.enter("interface GigabitEthernet0/0");
		s.enter("standby 1 ip 10.10.10.10");
		s.enter("standby 1 priority 110");
		s.enter("standby 1 track 1 decrement 20");
		// Repeating the same decrement line leaves one decrement: 110 - 20 = 90, not 70.
		s.enter("standby 1 track 1 decrement 20");
		s.enter("end");
		settle();
		assertContains(waitFor(s, "show standby", "State is", SHOW_MILLIS), "Priority 90 (configured 110)");
	}

	@Test
	public void priorityTypedWhileTheTrackIsDownIsRestoredOnTrackRemoval() throws InterruptedException {
		SimulatorSession s = lan();
		onLan(s, R1, "exit", "interface GigabitEthernet0/1", "shutdown");
		settle();
		s.enter("configure terminal");
		s.enter("track 1 interface GigabitEthernet0/1 line-protocol");
		s.enter("exit");
		s.enter("interface GigabitEthernet0/0");
		s.enter("standby 1 ip 10.10.10.10");
		s.enter("standby 1 track 1 decrement 20");
		// The priority is typed after the track while GigabitEthernet0/1 is already down, and
		// shows as 110 - 20 = 90. Removing the track gives back the full 110.
		s.enter("standby 1 priority 110");
		s.enter("end");
		settle();
		assertContains(waitFor(s, "show standby", "(configured 110)", SHOW_MILLIS), "Priority 90 (configured 110)");
		onLan(s, R1, "no standby 1 track 1");
		settle();
		assertContains(waitFor(s, "show standby", "(configured 110)", SHOW_MILLIS), "Priority 110 (configured 110)");
	}
}
