/*
 * Exercises PC3's command set: ipconfig output, setting its address and gateway, DHCP release and
 * renew, and route print. Every test starts from pc3(), which takes the r1() session and moves
 * input to device p 2, so each command runs at the PC prompt.
 */
package com.melvitro.interfaces;

import static com.melvitro.interfaces.InterfaceCommandsTest.r1;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melvitro.session.SimulatorSession;

import org.junit.Test;

/** PC3 (devType p, devID 2): its IP settings, shown with ipconfig and used by ping. */
public class PcCommandsTest {

	private static SimulatorSession pc3() {
		SimulatorSession s = r1();
		s.select("p", 2);
		return s;
	}

	@Test
	public void ipconfigAllShowsTheLoadedSettings() {
		SimulatorSession s = pc3();
		String all = s.enter("ipconfig /all");
		assertTrue(all.contains("Host Name. . . . . . . . . . . . : PC3"));
		assertTrue(all.contains("Physical Address . . . . . . . . : 0060.5c03.0001"));
		assertTrue(all.contains("IPv4 Address . . . . . . . . . . : 10.10.20.101"));
		assertTrue(all.contains("Default Gateway. . . . . . . . . : 10.10.20.1"));
		// ipconfig/all without the space is accepted as the same command, while a misspelt switch
		// such as /al1 is rejected.
		assertTrue(s.enter("ipconfig/all").contains("IPv4 Address . . . . . . . . . . : 10.10.20.101"));
		assertTrue(s.enter("ipconfig /al1").contains("Invalid input"));
	}

	@Test
	public void addressAndGatewayAreSetAndChecked() {
		SimulatorSession s = pc3();
		// An octet of 300 is outside 0–255, so the address is refused; the same check applies to
		// the gateway on the next lines.
		assertTrue(s.enter("ip address 10.10.20.300 255.255.255.0").contains("Invalid IP Address"));
		s.enter("ip address 10.10.20.102 255.255.255.0");
		assertTrue(s.enter("gateway 10.10.20.333").contains("Invalid IP Address"));
		s.enter("gateway 10.10.20.1");
		String all = s.enter("ipconfig /all");
		assertTrue(all.contains("IPv4 Address . . . . . . . . . . : 10.10.20.102"));
		assertTrue(all.contains("Default Gateway. . . . . . . . . : 10.10.20.1"));
		assertTrue(s.enter("ping 10.10.10.1").contains("Reply from 10.10.10.1"));
		s.enter("gateway 10.10.20.9");
		assertFalse(s.enter("ping 10.10.10.1").contains("Reply from 10.10.10.1"));
	}

	@Test
	public void releaseAndRenewWithoutADhcpServer() {
		SimulatorSession s = pc3();
		// Release still prints the adapter's physical address, and renew fails because no DHCP
		// server answers.
		String released = s.enter("ipconfig /release");
		assertTrue(released.contains("Physical Address. . . . . . . . .: 0060.5c03.0001"));
		assertTrue(s.enter("ipconfig /renew").contains("unable to contact your DHCP Server"));
	}

	@Test
	public void routePrintListsTheMulticastRouteAndOnePersistentTable() {
		SimulatorSession s = pc3();
		String table = s.enter("route print");
		assertTrue(table, table.contains("224.0.0.0            240.0.0.0"));
		assertFalse(table, table.contains("244.0.0.0"));
		assertFalse(table, table.contains("###OR"));
		assertTrue(table, table.contains("Persistent Routes:\n  None\n===="));
	}
}
