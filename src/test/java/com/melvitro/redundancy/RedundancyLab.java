package com.melvitro.redundancy;

import com.melvitro.session.SimulatorSession;

/**
 * lab_1 with R2 GigabitEthernet0/0 (10.10.10.2/24) brought up on R1's SW1 LAN (R1 Gi0/0 is
 * 10.10.10.1), and small moves between the two routers' consoles.
 */
final class RedundancyLab {

	static final int R1 = 0;
	static final int R2 = 1;

	private RedundancyLab() {
	}

	/** Loads lab_1, addresses R2 Gi0/0 and leaves both routers in privileged mode, R2 selected. */
	static SimulatorSession lan() {
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "r", R1);
		s.privileged(null, null);
		s.select("r", R2);
		s.privileged(null, null);
		s.enter("configure terminal");
		s.enter("interface GigabitEthernet0/0");
		s.enter("ip address 10.10.10.2 255.255.255.0");
		s.enter("no shutdown");
		s.enter("end");
		return s;
	}

	/** Selects a router (already in privileged mode) and types the lines in interface Gi0/0. */
	static void onLan(SimulatorSession s, int router, String... lines) {
		s.select("r", router);
		s.enter("configure terminal");
		s.enter("interface GigabitEthernet0/0");
		for (String line : lines) {
			s.enter(line);
		}
		s.enter("end");
	}

	/**
	 * Waits for the interface threads' one-second pass to print the state-change messages that a
	 * command left pending; a reply being written while such a message is printed can get lost.
	 */
	static void settle() throws InterruptedException {
		Thread.sleep(1500);
	}

	/**
	 * Repeats a show command on the selected device until its output holds the text, or gives up
	 * after maxMillis.
	 */
	static String waitFor(SimulatorSession s, String show, String expected, long maxMillis) throws InterruptedException {
		long end = System.currentTimeMillis() + maxMillis;
		String out = s.enter(show);
		while (!out.contains(expected) && System.currentTimeMillis() < end) {
			Thread.sleep(500);
			out = s.enter(show);
		}
		return out;
	}
}
