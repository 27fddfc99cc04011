/*
 * Checks configuration storage, images, licences, reload and the ROM monitor on lab_1 devices,
 * mostly R1 in privileged mode. r1Privileged loads the lab through a raw loadLab message so that a
 * sequence value can be chosen, then enters privileged mode. Tests then alternate between enter,
 * whose text is searched, and the prompt helper, which reads the prompt a command leaves behind.
 * Many commands first ask a question, so the test checks that question and answers it on the next
 * line, often with a blank ENTER that takes the bracketed default. Later checks rely on state left
 * by earlier steps, such as a saved startup-config.
 */
package com.melvitro.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melvitro.session.SimulatorSession;

import org.junit.Test;

/**
 * Configuration files, images, licences, reload and ROM monitor, each read back with its show
 * command.
 */
public class ConfigFilesTest {

	/**
	 * Builds a session on R1 (device 0, type r) with the given sequence in the load message and
	 * leaves it in privileged mode. The null arguments suit R1, which has no passwords.
	 */
	private static SimulatorSession r1Privileged(String sequence) {
		SimulatorSession s = new SimulatorSession();
		s.reply("{\"msgType\":\"loadLab\",\"optType\":\"Load\",\"labID\":\"lab_1\",\"topID\":\"1\",\"devID\":0,"
				+ "\"devType\":\"r\",\"versionType\":\"1\",\"sequence\":\"" + sequence + "\"}");
		s.privileged(null, null);
		return s;
	}

	/**
	 * Sends cmd with ENTER and returns only the prompt of the reply, which is used where a command
	 * answers with a question.
	 */
	private static String prompt(SimulatorSession s, String cmd) {
		return SimulatorSession.text(s.type(cmd, "ENTER"), "prompt");
	}

	@Test
	public void copyRunStartSavesAndEraseEmptiesTheStartupConfig() {
		SimulatorSession s = r1Privileged("1");
		s.enter("conf t");
		s.enter("hostname fred");
		s.enter("end");
		// A misspelt keyword is rejected before any destination question appears.
		assertTrue(s.enter("copy run strt").contains("% Invalid input"));
		assertEquals("Destination filename [startup-config]? ", prompt(s, "copy run start"));
		// The blank answer takes the offered default, startup-config, and completes the save.
		assertTrue(s.enter("").contains("[OK]"));
		assertTrue(s.enter("show startup-config").contains("hostname fred"));
		assertTrue(prompt(s, "erase startup-config").contains("Continue? [confirm]"));
		// The blank ENTER answers the confirm question, and the following show proves that nvram
		// is now empty.
		assertTrue(s.enter("").contains("Erase of nvram: complete"));
		assertTrue(s.enter("show startup-config").contains("startup-config is not present"));
	}

	@Test
	public void copyStartRunReplaysWhatWasSaved() {
		SimulatorSession s = r1Privileged("1");
		s.enter("conf t");
		s.enter("hostname fred");
		s.enter("end");
		s.enter("copy running-config startup-config");
		s.enter("");
		s.enter("conf t");
		s.enter("hostname bob");
		s.enter("interface g0/0");
		s.enter("shutdown");
		s.enter("end");
		s.enter("copy startup-config running-config");
		// This answers the copy question with flash instead of the default, and the copy fails.
		// The copy is then repeated and answered with a blank ENTER.
		assertTrue(s.enter("flash").contains("% Error copying nvram:flash (invalid argument)"));
		s.enter("copy startup-config running-config");
		// The hostname saved earlier comes back, as the prompt shows.
		assertEquals("fred#", prompt(s, ""));
		String brief = s.enter("show ip interface brief");
		// The interface is up again although it was shut after the save, so the stored state
		// replaced the running one. The message argument prints the whole table if the check
		// fails.
		assertTrue(brief, brief.contains("GigabitEthernet0/0  10.10.10.1  YES  NVRAM   up"));
		// once erased, there is nothing to copy back
		s.enter("erase startup-config");
		s.enter("");
		// With nvram erased, the copy is refused before any question is asked.
		assertTrue(s.enter("copy startup-config running-config")
				.contains("% Non-volatile configuration memory invalid or not present."));
	}

	@Test
	public void writeEraseAsksToConfirmLikeErase() {
		SimulatorSession s = r1Privileged("1");
		s.enter("copy running-config startup-config");
		s.enter("");
		assertTrue(prompt(s, "write erase").contains("[confirm]"));
		assertTrue(s.enter("").contains("Erase of nvram: complete"));
		assertTrue(s.enter("show startup-config").contains("startup-config is not present"));
	}

	@Test
	public void reloadAsksToSaveAModifiedConfigurationThenBoots() {
		SimulatorSession s = r1Privileged("1");
		s.enter("conf t");
		s.enter("hostname fred");
		s.enter("end");
		// The hostname change was not saved, so reload asks to save first. Answering no moves on
		// to the confirm step, and a blank ENTER then boots.
		assertTrue(prompt(s, "reload").contains("System configuration has been modified. Save? [yes/no]:"));
		assertTrue(prompt(s, "no").contains("Proceed with reload? [confirm]"));
		String boot = s.enter("");
		assertTrue(boot, boot.contains("%SYS-5-RELOAD"));
	}

	@Test
	public void configRegisterAndBootSystemShowInVersionAndRunningConfig() {
		SimulatorSession s = r1Privileged("1");
		s.enter("conf t");
		// Any value other than the two named in the message is refused.
		assertTrue(s.enter("config-register 0x1234").contains("% The Simulator only supports  0x2102 or 0x2142"));
		s.enter("config-register 0x2142");
		s.enter("boot system flash:c2900-universalk9-mz.SPA.152-4.M2.bin");
		s.enter("end");
		// The register in use keeps its old value until reload, and show version also reports the
		// pending value.
		assertTrue(s.enter("show version").contains("Configuration register is 0x2102 (will be 0x2142 at next reload)"));
		String run = s.enter("show running-config");
		assertTrue(run, run.contains("boot system flash"));
	}

	@Test
	public void copyTftpFlashFetchesAnImageAndVerifyPrintsItsDigest() {
		SimulatorSession s = r1Privileged("1");
		// copy tftp flash asks for the host first, then the source filename. The next blank ENTER
		// answers the last question and starts the transfer.
		assertEquals("Address or name of remote host []? ", prompt(s, "copy tftp flash"));
		assertEquals("Source filename []? ", prompt(s, "10.9.1.21"));
		s.enter("c2900-universalk9-mz.SPA.152-4.M2.bin");
		assertTrue(s.enter("").contains("Accessing tftp://10.9.1.21"));
		assertTrue(s.enter("show flash").contains("c2900-universalk9-mz.SPA.152-4.M2.bin"));
		// verify runs on a file name that differs from the one just copied, and the test expects
		// this digest in its output.
		assertTrue(s.enter("verify /md5 flash:c2900-universalk9-mz.SPA.152-4.M1.bin")
				.contains("= 32423394e8e64b9f5c94c168b5b8d426"));
		// verify runs only in privileged mode
		s.enter("conf t");
		assertTrue(s.enter("verify /md5 flash:c2900-universalk9-mz.SPA.152-4.M1.bin").contains("% Invalid input"));
	}

	@Test
	public void licenceBootIsRememberedAndShownWithShowLicense() {
		SimulatorSession s = r1Privileged("1");
		s.enter("conf t");
		// The licence boot command is accepted with a reminder that it takes effect only after a
		// write and a boot.
		assertTrue(s.enter("license boot module c2900 technology-package datak9")
				.contains("% use 'write' command to make license boot config take effect on next boot"));
		s.enter("end");
		// A licence file that is not in flash is reported as not found.
		assertTrue(s.enter("license install flash:none.lic").contains("File not found"));
		assertTrue(s.enter("show license all").contains("Feature: ipbasek9"));
	}

	@Test
	public void romMonitorTakesConfregAndResetInLab401() {
		SimulatorSession s = new SimulatorSession();
		// Sequence 401 loads R1 straight into the ROM monitor, so this test builds its session
		// without r1Privileged.
		String prompt = SimulatorSession.text(s.reply("{\"msgType\":\"loadLab\",\"optType\":\"Load\",\"labID\":\"lab_1\","
				+ "\"topID\":\"1\",\"devID\":0,\"devType\":\"r\",\"versionType\":\"1\",\"sequence\":\"401\"}"), "prompt");
		assertEquals("rommon>", prompt);
		// Each entry raises the number in the rommon prompt by one.
		assertEquals("rommon1>", prompt(s, ""));
		// anything else than confreg 0x2142 and reset only prints the next rommon prompt
		assertEquals("rommon2>", prompt(s, "boot"));
		// confreg is accepted but asks for a reset before it applies.
		assertTrue(s.enter("confreg 0x2142").contains("You must reset or power cycle for new config to take effect"));
		assertTrue(prompt(s, "reset").contains("Proceed with reload? [confirm]"));
	}

	@Test
	public void reloadOfARouterWithALoopbackBootsAndReplaysIt() {
		SimulatorSession s = r1Privileged("1");
		s.enter("conf t");
		s.enter("interface loopback 1");
		s.enter("ip address 2.2.2.2 255.255.255.255");
		s.enter("end");
		s.enter("copy running-config startup-config");
		s.enter("");
		// The configuration was saved first, so reload skips the save question and only asks to
		// confirm.
		assertTrue(prompt(s, "reload").contains("Proceed with reload? [confirm]"));
		s.enter("");
		// After the boot, a blank ENTER reaches user mode because R1 has no console password.
		assertEquals("R1>", prompt(s, ""));
		s.enter("enable");
		assertTrue(s.enter("show ip interface brief").contains("Loopback1           2.2.2.2"));
	}

	@Test
	public void copyStartRunOnASwitchTakesTheDefaultDestination() {
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "s", 0);
		// SW1 gets cs for both arguments, matching its console password and enable secret.
		s.privileged("cs", "cs");
		s.enter("conf t");
		s.enter("hostname fred");
		s.enter("end");
		s.enter("copy running-config startup-config");
		s.enter("");
		s.enter("conf t");
		s.enter("hostname bob");
		s.enter("end");
		// On the switch, the copy asks for a destination with running-config as the default, and a
		// blank answer restores the saved hostname.
		assertEquals("Destination filename [running-config]? ", prompt(s, "copy startup-config running-config"));
		assertEquals("fred#", prompt(s, ""));
		assertTrue(s.enter("show version").contains("C2960 Software"));
	}

	@Test
	public void configRegisterChangeOnASwitchShowsInVersion() {
		SimulatorSession s = new SimulatorSession();
		s.loadLab("lab_1", "s", 0);
		s.privileged("cs", "cs");
		s.enter("conf t");
		s.enter("config-register 0x2142");
		s.enter("end");
		// The leading space lets the match ignore the current register value and check only the
		// pending one.
		assertTrue(s.enter("show version").contains(" (will be 0x2142 at next reload)"));
	}
}
