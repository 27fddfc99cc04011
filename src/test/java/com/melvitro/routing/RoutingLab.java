package com.melvitro.routing;

import com.melvitro.session.SimulatorSession;

/**
 * The sample lab (lab_1) driven through the program's own joining, with the steps the routing
 * tests share: opening a router's console, typing configuration lines, and waiting for the
 * protocol timers to show a result.
 */
class RoutingLab {

	static final int R1 = 0;
	static final int R2 = 1;
	static final int R3 = 2;

	final SimulatorSession s = new SimulatorSession();

	private final java.util.Set<Integer> opened = new java.util.HashSet<Integer>();

	RoutingLab() {
		s.loadLab("lab_1", "r", R1);
	}

	/** Selects a router; the first time, wakes its console (no passwords in lab_1) and enables. */
	RoutingLab router(int id) {
		s.select("r", id);
		if (opened.add(id)) {
			s.enter("");
			s.enter("enable");
		}
		return this;
	}

	/** Types each line with ENTER and returns the output of the last one. */
	String type(String... lines) {
		String out = "";
		for (String line : lines) {
			out = s.enter(line);
		}
		return out;
	}

	/** Types configuration lines from privileged mode and returns their joined output. */
	String configure(String... lines) {
		StringBuilder out = new StringBuilder(s.enter("configure terminal"));
		for (String line : lines) {
			out.append(s.enter(line));
		}
		s.enter("end");
		return out.toString();
	}

	/** R2's GigabitEthernet0/0 on the SW1 LAN, where R1 is 10.10.10.1. */
	void addressR2Lan() {
		router(R2).configure("interface gigabitEthernet 0/0", "ip address 10.10.10.2 255.255.255.0", "no shutdown");
	}

	/**
	 * Repeats a show command until its output contains the text or the time runs out (the
	 * protocols exchange on timer threads), and returns the last output.
	 */
	String await(String command, String text, long timeoutMillis) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMillis;
		String out = s.enter(command);
		while (!out.contains(text) && System.currentTimeMillis() < end) {
			Thread.sleep(250);
			out = s.enter(command);
		}
		return out;
	}
}
