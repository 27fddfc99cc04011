package com.melvitro.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.simple.JSONObject;
import org.junit.Test;

public class ConsoleSessionTest {

	@Test
	public void loadLabLogsInAndConfiguresHostname() {
		SimulatorSession s = new SimulatorSession();
		JSONObject loaded = s.loadLab("lab_1", "s", 0);
		assertEquals("SW1>", loaded.get("prompt"));
		assertTrue(s.enter("").contains("Password:"));
		s.enter("wrong");
		s.enter("cs");
		s.enter("enable");
		s.enter("cs");
		s.enter("conf t");
		s.enter("hostname X");
		s.enter("end");
		assertTrue(s.enter("show running-config").contains("hostname X"));
	}
}
