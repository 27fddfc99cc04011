/*
 * Sets device identity in configuration mode and reads each setting back through show commands or
 * the next login. r1Config leaves a fresh R1 session in global configuration mode, so most tests
 * start with config commands and finish with end before a show. Switch tests load SW1 instead and
 * pass cs for its two passwords. The SSH tests give SW1 an address, a domain, an RSA key, a local
 * user and vty login. They then use select to move to another device in the same session and open
 * SSH to SW1, after which commands run on SW1.
 */
package com.melvitro.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melvitro.session.SimulatorSession;

import org.junit.Test;

/**
 * Device identity: hostname, enable secret/password, console and vty lines, local users, host
 * names and DNS, RSA keys and SSH; each read back with its show command.
 */
public class IdentityTest {

	/**
	 * Loads R1, which needs no passwords, enters privileged mode and then global configuration
	 * mode.
	 */
	private static SimulatorSession r1Config() {
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "r", 0);
		s.privileged(null, null);
		s.enter("conf t");
		return s;
	}

	@Test
	public void hostnameAndEnablePasswordsShowInRunningConfigAndGuardEnable() {
		SimulatorSession s = r1Config();
		// The new hostname shows in the prompt at once, before end.
		assertEquals("fred(config)#", SimulatorSession.text(s.type("hostname fred", "ENTER"), "prompt"));
		s.enter("enable password barney");
		s.enter("enable secret cs");
		s.enter("end");
		String run = s.enter("show running-config");
		assertTrue(run.contains("hostname fred"));
		// For the secret only the keyword is matched, while the password line is matched together
		// with its value.
		assertTrue(run.contains("enable secret"));
		assertTrue(run.contains("enable password barney"));
		s.enter("disable");
		s.enter("enable");
		// the secret wins over the password
		assertEquals("Password:", SimulatorSession.text(s.type("barney", "ENTER"), "prompt"));
		assertEquals("fred#", SimulatorSession.text(s.type("cs", "ENTER"), "prompt"));
	}

	@Test
	public void consoleLinePasswordAndLoginAskAtTheNextLogin() {
		SimulatorSession s = r1Config();
		s.enter("line console 0");
		s.enter("password cs");
		assertTrue(s.enter("login locl").contains("% Invalid input"));
		s.enter("login");
		s.enter("end");
		// exit from privileged mode logs the console out. The blank ENTER then starts the login
		// that the new console password requires.
		s.enter("exit");
		assertEquals("Password:", SimulatorSession.text(s.type("", "ENTER"), "prompt"));
		assertEquals("R1>", SimulatorSession.text(s.type("cs", "ENTER"), "prompt"));
	}

	@Test
	public void vtyLinesAndUsersShowInRunningConfig() {
		SimulatorSession s = r1Config();
		// line vty with a range enters line configuration mode, just as line console does.
		assertEquals("R1(config-line)#", SimulatorSession.text(s.type("line vty 0 4", "ENTER"), "prompt"));
		s.enter("password cs");
		s.enter("login local");
		s.enter("transport input telnet ssh");
		s.enter("exit");
		s.enter("username fred password barney");
		// a user has a password or a secret, never both
		assertTrue(s.enter("username fred secret wilma").contains("Can not have both a user password and a user secret"));
		s.enter("end");
		String run = s.enter("show running-config");
		// The user name and the password are matched separately, so the check does not depend on
		// what the running config puts between them.
		assertTrue(run, run.contains("username fred ") && run.contains("password barney"));
		assertTrue(run, run.contains("line vty 0 4"));
		assertTrue(run, run.contains("login local"));
	}

	@Test
	public void hostTableDomainAndNameServerShowInShowHosts() {
		SimulatorSession s = r1Config();
		s.enter("ip domain-name example.com");
		s.enter("ip host r2-lan 172.18.0.1");
		s.enter("ipv6 host r1-lan 30ef:1:2:aaaa::1");
		s.enter("ip name-server 8.8.8.8");
		// One name server is accepted, and the second is refused because the table is full.
		assertTrue(s.enter("ip name-server 8.8.4.4").contains("name-server table is full"));
		s.enter("no ip domain-lookup");
		s.enter("end");
		String hosts = s.enter("show hosts");
		assertTrue(hosts, hosts.contains("Default domain is example.com"));
		assertTrue(hosts, hosts.contains("r2-lan") && hosts.contains("172.18.0.1"));
		assertTrue(hosts, hosts.contains("30ef:1:2:aaaa::1"));
		s.enter("conf t");
		s.enter("no ip host r2-lan");
		// The second removal reports that the name is missing, which proves the first removal took
		// effect.
		assertTrue(s.enter("no ip host r2-lan").contains("No such hostname"));
		s.enter("end");
		// After the removal, the address no longer appears in the host table.
		assertFalse(s.enter("show hosts").contains("172.18.0.1"));
	}

	@Test
	public void rsaKeysNeedADomainAndEnableSsh() {
		SimulatorSession s = r1Config();
		// Key generation without a domain name is refused.
		String refused = s.enter("crypto key generate rsa");
		assertTrue(refused, refused.contains("% Please define a domain-name first"));
		s.enter("ip domain-name example.com");
		// Once a domain is set, the command asks for a modulus size, and the next line answers it.
		assertEquals("How many bits in modulus[512]:",
				SimulatorSession.text(s.type("crypto key generate rsa", "ENTER"), "prompt"));
		s.enter("1024");
		s.enter("ip ssh version 2");
		s.enter("end");
		String key = s.enter("show crypto key mypubkey rsa");
		// The key name joins the hostname with the domain name.
		assertTrue(key, key.contains("Key name:R1.example.com"));
		String ssh = s.enter("show ssh");
		assertTrue(ssh, ssh.contains("%No SSHv2 server connections running."));
	}

	@Test
	public void noUsernameRemovesAUserHeldWithASecret() {
		SimulatorSession s = r1Config();
		s.enter("username fred secret wilma");
		s.enter("no username fred");
		// After no username, a password for the same name raises no conflict with the old secret,
		// so the user entry is gone.
		assertFalse(s.enter("username fred password barney").contains("Can not have both"));
	}

	@Test
	public void noHostnameOnASwitchGivesTheSwitchName() {
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "s", 0);
		s.privileged("cs", "cs");
		s.enter("configure terminal");
		s.enter("hostname Core");
		// Removing the hostname on a switch sets the prompt to Switch, not SW1.
		assertEquals("Switch(config)#", SimulatorSession.text(s.type("no hostname", "ENTER"), "prompt"));
	}

	@Test
	public void aSingleVtyLineOnASwitchTakesItsOwnPassword() {
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "s", 0);
		s.privileged("cs", "cs");
		s.enter("configure terminal");
		s.enter("line vty 0 15");
		s.enter("line vty 3");
		s.enter("password abc");
		s.enter("end");
		String run = s.enter("show running-config");
		assertTrue(run, run.contains("line vty 3\n password abc\n no login\nline vty 4\n"));
	}

	@Test
	public void showSshOnASwitchListsItsSessions() {
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "s", 0);
		s.privileged("cs", "cs");
		s.enter("configure terminal");
		s.enter("interface vlan 1");
		s.enter("ip address 10.10.10.10 255.255.255.0");
		s.enter("no shutdown");
		s.enter("exit");
		s.enter("ip domain-name lab.local");
		s.enter("crypto key generate rsa");
		s.enter("512");
		s.enter("username oper password operpw");
		s.enter("line vty 0 4");
		s.enter("login local");
		s.enter("end");
		// select moves the session to R1, which needs no passwords for privileged mode. The ssh
		// login below then lands on SW1 in user mode.
		s.select("r", 0);
		s.privileged(null, null);
		s.enter("ssh -l oper 10.10.10.10");
		s.enter("operpw");
		assertEquals("SW1>", s.prompt());
		String ssh = s.enter("show ssh");
		// The pattern checks one session row: connection 1, any middle field, 3DES, session
		// started and the user oper, all separated by tabs.
		assertTrue(ssh, ssh.matches("(?s).*\n1 +\t[^\n]*\t3DES +\tSession started +\toper *\n.*"));
	}

	@Test
	public void showSshListsASessionOpenedFromAnotherSwitch() {
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "s", 0);
		s.privileged("cs", "cs");
		s.enter("configure terminal");
		s.enter("interface vlan 1");
		s.enter("ip address 10.10.10.10 255.255.255.0");
		s.enter("no shutdown");
		s.enter("exit");
		s.enter("ip domain-name lab.local");
		s.enter("crypto key generate rsa");
		s.enter("1024");
		s.enter("username oper password operpw");
		s.enter("line vty 0 4");
		s.enter("login local");
		s.enter("end");
		// select moves to the second switch, which gets an address in the same subnet as SW1
		// before the ssh login.
		s.select("s", 1);
		s.privileged(null, null);
		s.enter("configure terminal");
		s.enter("interface vlan 1");
		s.enter("ip address 10.10.10.11 255.255.255.0");
		s.enter("no shutdown");
		s.enter("end");
		s.enter("ssh -l oper 10.10.10.10");
		s.enter("operpw");
		assertEquals("SW1>", s.prompt());
		String ssh = s.enter("show ssh");
		// This row shows direction IN, aes128-cbc and hmac-sha1, whereas the previous test used a
		// 512-bit key with the router as client and expected 3DES.
		assertTrue(ssh, ssh.matches("(?s).*\n1 +\t[^\n]*\tIN +\taes128-cbc +\thmac-sha1 +\tSession started.*"));
	}
}
