package com.melvitro.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melvitro.session.SimulatorSession;

import org.junit.Test;

/**
 * "show ip flow export" on router R1 of the sample lab (lab_1), reading back the NetFlow export
 * settings typed through the program's own joining.
 */
public class FlowExportShowTest {

	@Test
	public void showIpFlowExportReadsBackDestinationsAndVersion() {
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "r", 0);
		s.select("r", 0);
		s.enter("");
		s.enter("enable");
		assertEquals("Flow export v1 is disabled for main cache\n  Version 1 flow records\nR1#",
				s.enter("show ip flow export").trim());
		s.enter("configure terminal");
		s.enter("ip flow-export destination 10.1.1.1 9996");
		s.enter("ip flow-export destination 10.2.2.2 2055");
		s.enter("ip flow-export version 5");
		s.enter("end");
		assertTrue(s.enter("show ip flow exprt").contains("% Invalid input"));
		assertEquals("Flow export v5 is enabled for main cache\n"
				+ "  Exporting flows to 10.1.1.1 (9996) 10.2.2.2 (2055)\n"
				+ "  Version 5 flow records\nR1#", s.enter("show ip flow export").trim());
	}
}
