package com.melvitro.interfaces;

import static com.melvitro.interfaces.InterfaceCommandsTest.configureRouter;
import static com.melvitro.interfaces.InterfaceCommandsTest.hasRow;
import static com.melvitro.interfaces.InterfaceCommandsTest.r1;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melvitro.session.SimulatorSession;

import org.junit.Test;

/** telnet and ssh from R1 and PC3, with session escape, listing, resume, disconnect and exit. */
public class RemoteSessionTest {

	/** R2 gets 10.10.10.2 on the SW1 LAN and vty lines with the password "cisco". */
	private static SimulatorSession withR2() {
		SimulatorSession s = r1();
		configureRouter(s, 1);
		s.enter("interface g0/0");
		s.enter("ip address 10.10.10.2 255.255.255.0");
		s.enter("no shutdown");
		s.enter("line vty 0 4");
		s.enter("password cisco");
		s.enter("login");
		s.enter("end");
		// configureRouter left the session on R2, so R1 is selected again.
		s.select("r", 0);
		return s;
	}

	@Test
	public void telnetEscapeResumeAndDisconnect() {
		SimulatorSession s = withR2();
		assertTrue(s.enter("telnet 10.10.10.2").contains("Trying 10.10.10.2 ... Open"));
		assertEquals("Password:", s.prompt().trim());
		// A wrong password only asks again; the session stays at Password:.
		s.enter("wrong");
		assertEquals("Password:", s.prompt().trim());
		s.enter("cisco");
		assertTrue(s.prompt().endsWith("R2>"));
		// The escape, followed by ENTER, suspends the session and returns to R1. show sessions
		// marks it with '*' as connection 1, which resume picks by default.
		s.type("CTRL_SHIFT_6_X", "ENTER");
		assertTrue(s.prompt().endsWith("R1#"));
		assertTrue(hasRow(s.enter("show sessions"), "*", "1", "R2", "10.10.10.2"));
		assertTrue(s.enter("resume").contains("[Resuming connection 1 to 10.10.10.2 ... ]"));
		assertTrue(s.prompt().endsWith("R2>"));
		s.type("CTRL_SHIFT_6_X", "ENTER");
		// No connection 4 exists. Without a number, disconnect targets the current connection and
		// waits for confirmation, which the empty line gives.
		assertTrue(s.enter("disconnect 4").contains("?Invalid connection name"));
		assertTrue(s.enter("disconnect").contains("Closing connection to R2 [confirm]"));
		s.enter("");
		assertTrue(s.enter("show sessions").contains("% No connections open"));
		assertTrue(s.enter("resume").contains("% No connections open"));
	}

	@Test
	public void exitClosesTheRemoteSession() {
		SimulatorSession s = withR2();
		s.enter("telnet 10.10.10.2");
		s.enter("cisco");
		assertTrue(s.prompt().endsWith("R2>"));
		s.enter("exit");
		assertTrue(s.prompt().endsWith("R1#"));
		assertTrue(s.enter("show sessions").contains("% No connections open"));
		assertTrue(s.enter("telnet 10.10.10.99").contains("% Destination unreachable; gateway or host down"));
	}

	@Test
	public void sshWithLocalUser() {
		SimulatorSession s = withR2();
		// ssh is refused until R2 has a domain name, RSA keys and a local user.
		assertTrue(s.enter("ssh -l admin 10.10.10.2").contains("% Connection refused by remote host"));
		configureRouter(s, 1);
		s.enter("ip domain-name example.com");
		s.enter("crypto key generate rsa");
		// 1024 answers the key-size question that crypto key generate rsa asks.
		s.enter("1024");
		s.enter("username admin password cisco");
		s.enter("line vty 0 4");
		// login local makes the vty lines check the local username database, and transport input
		// ssh limits them to ssh.
		s.enter("login local");
		s.enter("transport input ssh");
		s.enter("end");
		s.select("r", 0);
		s.enter("ssh -l admin 10.10.10.2");
		assertEquals("Password:", s.prompt().trim());
		s.enter("cisco");
		assertTrue(s.prompt().endsWith("R2>"));
		s.enter("exit");
		assertTrue(s.prompt().endsWith("R1#"));
	}

	@Test
	public void telnetFromAPc() {
		SimulatorSession s = r1();
		s.enter("conf t");
		s.enter("line vty 0 4");
		s.enter("password cisco");
		s.enter("login");
		s.enter("end");
		s.select("p", 2);
		assertTrue(s.enter("telnet 10.10.20.1").contains("Trying 10.10.20.1 ... Open"));
		s.enter("cisco");
		assertTrue(s.prompt().endsWith("R1>"));
		s.enter("exit");
		// exit ends the telnet session and returns to PC3's own prompt C:\>.
		assertEquals("C:\\>", s.prompt());
	}

	@Test
	public void aSwitchSelectedAgainShowsThePromptOfItsTelnetSession() {
		SimulatorSession s = withR2();
		s.select("s", 0);
		s.privileged("cs", "cs");
		s.enter("configure terminal");
		s.enter("interface vlan 1");
		s.enter("ip address 10.10.10.10 255.255.255.0");
		s.enter("no shutdown");
		s.enter("end");
		assertTrue(s.enter("telnet 10.10.10.2").contains("Trying 10.10.10.2 ... Open"));
		s.enter("cisco");
		s.select("r", 0);
		assertEquals("R2>", s.select("s", 0).get("prompt"));
	}

	@Test
	public void sshAcceptsAUserMadeWithSecret() {
		SimulatorSession s = r1();
		configureRouter(s, 1);
		s.enter("interface g0/0");
		s.enter("ip address 10.10.10.2 255.255.255.0");
		s.enter("no shutdown");
		s.enter("exit");
		s.enter("ip domain-name lab.local");
		s.enter("crypto key generate rsa");
		s.enter("1024");
		// A user made with secret rather than password is accepted for ssh. ssh -l answers
		// straight away with Password:.
		s.enter("username oper secret operpw");
		s.enter("line vty 0 4");
		s.enter("login local");
		s.enter("end");
		s.select("r", 0);
		assertEquals("Password:", s.enter("ssh -l oper 10.10.10.2").trim());
		s.enter("wrong");
		assertEquals("Password:", s.prompt().trim());
		s.enter("operpw");
		assertTrue(s.prompt().endsWith("R2>"));
	}

	@Test
	public void tracerouteTakesANameOfTheHostTable() {
		SimulatorSession s = withR2();
		s.enter("configure terminal");
		s.enter("ip host r2lan 10.10.10.2");
		s.enter("end");
		// traceroute resolves the name from the ip host table and keeps the name in its header. An
		// unknown name gets an error without the ', or protocol not running' part.
		String trace = s.enter("traceroute r2lan");
		assertTrue(trace, trace.contains("Tracing the route to r2lan"));
		assertTrue(trace, trace.contains("1\t10.10.10.2\t"));
		assertTrue(s.enter("traceroute nosuchhost").contains("% Unrecognized host or address."));
	}
	@Test
	public void telnetPasswordAnswerOfTwoWordsIsAPassword() {
		SimulatorSession s = withR2();
		s.enter("telnet 10.10.10.2");
		// Two words at the password prompt count as a wrong password, not as a host name to
		// translate, so Password: is asked again.
		String answer = s.enter("cisco class");
		assertFalse(answer, answer.contains("Translating"));
		assertEquals("Password:", s.prompt().trim());
		s.enter("cisco");
		assertTrue(s.prompt().endsWith("R2>"));
	}
	@Test
	public void telnetFromAPcToLocalLoginAcceptsThePasswordAfterAWrongOne() {
		SimulatorSession s = r1();
		s.enter("conf t");
		s.enter("username admin password cisco");
		s.enter("line vty 0 4");
		s.enter("login local");
		s.enter("end");
		s.select("p", 2);
		s.enter("telnet 10.10.20.1");
		// With login local the first answer is the username. After a wrong password only Password:
		// is asked again, not the username.
		s.enter("admin");
		s.enter("wrong");
		assertEquals("Password:", s.prompt().trim());
		s.enter("cisco");
		assertTrue(s.prompt().endsWith("R1>"));
	}
	@Test
	public void sshTakesAFreeVtyLineBesideAnOpenTelnetSession() {
		SimulatorSession s = withR2();
		configureRouter(s, 1);
		s.enter("ip domain-name example.com");
		s.enter("crypto key generate rsa");
		s.enter("1024");
		s.enter("username admin password cisco");
		s.enter("line vty 0 4");
		s.enter("login local");
		s.enter("end");
		s.select("r", 0);
		// Telnet takes one vty line, and after the escape ssh gets another. show users, run on R2,
		// lists vty 0 with user admin, and vty 1.
		s.enter("telnet 10.10.10.2");
		s.enter("admin");
		s.enter("cisco");
		assertTrue(s.prompt().endsWith("R2>"));
		s.type("CTRL_SHIFT_6_X", "ENTER");
		s.enter("ssh -l admin 10.10.10.2");
		s.enter("cisco");
		assertTrue(s.prompt().endsWith("R2>"));
		String users = s.enter("show users");
		assertTrue(users, users.contains("vty 0\t\tadmin"));
		assertTrue(users, users.contains("vty 1"));
	}
	@Test
	public void telnetBadPasswordsLeaveAnotherSessionsLine() {
		SimulatorSession s = withR2();
		s.enter("telnet 10.10.10.2");
		s.enter("cisco");
		s.type("CTRL_SHIFT_6_X", "ENTER");
		s.enter("telnet 10.10.10.2");
		// Three wrong passwords end the second attempt with '% Bad passwords'. Resuming connection
		// 1 shows its vty 0 is still held.
		s.enter("one");
		s.enter("two");
		assertTrue(s.enter("three").contains("% Bad passwords"));
		s.enter("resume 1");
		String users = s.enter("show users");
		assertTrue(users, users.contains("vty 0"));
	}

	@Test
	public void telnetUsernameAnswerKeepsTheOnlyTelnetLine() {
		SimulatorSession s = r1();
		s.enter("conf t");
		s.enter("username admin password cisco");
		s.enter("line vty 0 4");
		s.enter("login local");
		s.enter("line vty 1 4");
		s.enter("transport input ssh");
		s.enter("end");
		s.select("p", 2);
		s.enter("telnet 10.10.20.1");
		s.enter("admin");
		assertEquals("Password:", s.prompt().trim());
		s.enter("cisco");
		assertTrue(s.prompt().endsWith("R1>"));
	}
}
