/*
 * Simulates an MD5 verify command on a router for two fixed flash file names. With four tokens (or
 * more than five) it prints 30 lines of progress dots, then the stored signature for that file.
 * With five tokens it compares the fifth token with the stored signature and prints either a match
 * or both signatures. Any other file name gets a file-not-found message. All work runs from the
 * constructor, which logs any exception instead of passing it on.
 */
package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class Verify extends AncestorCommand implements Serializable {
	private static final long serialVersionUID = -1866159812543613957L;
	private static final Logger LOGGER = Logger.getLogger(com.melvitro.command.show.Ip.class.getName());

	/**
	 * validate() runs inside a catch-all, so a failing command leaves only a log entry and a stack
	 * trace.
	 */
	public Verify(Device audActiveDevice, Topology topology) {

		mudActiveDevice = audActiveDevice;

		this.topology = topology;
		try {
			validate();
		} catch (Exception e) {
			LOGGER.error(e + e.getMessage());
			e.printStackTrace();

		}

	}

	/**
	 * Set by validate() only when the active device is a Router; every output line is written
	 * through it.
	 */
	Router activeRouter = null;
	/**
	 * Signatures reported for the first and second known file. Both the compute output and the
	 * five-token comparison use these exact strings.
	 */
	String Computedsignaturem1 = "32423394e8e64b9f5c94c168b5b8d426";
	String Computedsignaturem2 = "4b046796c64929cdfa13063160bc6679";
	Boolean isSigcomputed;

	public void validate() {
		topology.getRouters();
		if (mudActiveDevice instanceof Router) {
			activeRouter = (Router) mudActiveDevice;
		}
		String[] command = mudActiveDevice.getCommand();
		// Token layout is command[2] "/md5", command[3] the file name, and command[4] an optional
		// submitted signature. This branch takes every length above 3 except 5, so "verify /md5
		// file" (4 tokens) lands here, and longer commands have everything past index 3 ignored.
		if (command.length > 3 && command.length != 5 && command[2].equalsIgnoreCase("/md5")) {
			if (command[3].equals("flash:c2900-universalk9-mz.SPA.152-4.M1.bin")) {

				for (int i = 0; i < 30; i++) {
					activeRouter.getCliDesign().createPrompt(
							".......................................................................................................");
				}
				activeRouter.getCliDesign().createPrompt("..........................................................Done!");
				activeRouter.getCliDesign().createPrompt(
						"Verify /md5 (" + "flash:c2900-universalk9-mz.SPA.152-4.M1.bin) = " + Computedsignaturem1);
			} else if (command[3].equals("flash:c2900-universalk9-mz.SPA.152-4.M2.bin")) {
				for (int i = 0; i < 30; i++) {
					activeRouter.getCliDesign().createPrompt(
							".......................................................................................................");
				}
				activeRouter.getCliDesign().createPrompt("..........................................................Done!");
				activeRouter.getCliDesign().createPrompt(
						"Verify /md5 (" + "flash:c2900-universalk9-mz.SPA.152-4.M2.bin) = " + Computedsignaturem2);

			} else {
				activeRouter.getCliDesign()
						.createPrompt("% Error computing MD5 hash " + command[3] + " (File not found)");
			}
		} else if (command.length > 4 && command[2].equalsIgnoreCase("/md5")) {

			if (command[3].equals("flash:c2900-universalk9-mz.SPA.152-4.M1.bin")) {

				for (int i = 0; i < 30; i++) {
					activeRouter.getCliDesign().createPrompt(
							".......................................................................................................");

				}

				// The comparison is case-sensitive, so a signature typed in upper case is reported
				// as an error and both values are printed.
				if (command[4] != null && Computedsignaturem1.equals(command[4])) {
					activeRouter.getCliDesign()
							.createPrompt("..........................................................Done!");
					activeRouter.getCliDesign().createPrompt(
							"Verified (" + "flash:c2900-universalk9-mz.SPA.152-4.M1.bin) = " + Computedsignaturem1);

				} else {
					activeRouter.getCliDesign()
							.createPrompt("..........................................................Done!");
					activeRouter.getCliDesign()
							.createPrompt("%Error verifying flash:c2900-universalk9-mz.SPA.152-4.M1.bin");
					activeRouter.getCliDesign().createPrompt("Computed signature  = " + Computedsignaturem1);
					activeRouter.getCliDesign().createPrompt("Submitted signature  = " + command[4]);
				}
			} else if (command[3].equals("flash:c2900-universalk9-mz.SPA.152-4.M2.bin")) {
				for (int i = 0; i < 30; i++) {
					activeRouter.getCliDesign().createPrompt(
							".......................................................................................................");

				}
				if (command[4] != null && Computedsignaturem2.equals(command[4])) {

					activeRouter.getCliDesign()
							.createPrompt("..........................................................Done!");
					activeRouter.getCliDesign().createPrompt(
							"Verified (" + "flash:c2900-universalk9-mz.SPA.152-4.M2.bin) = " + Computedsignaturem2);

				} else {
					activeRouter.getCliDesign()
							.createPrompt("..........................................................Done!");
					activeRouter.getCliDesign()
							.createPrompt("%Error verifying flash:c2900-universalk9-mz.SPA.152-4.M2.bin");
					activeRouter.getCliDesign().createPrompt("Computed signature  = " + Computedsignaturem2);
					activeRouter.getCliDesign().createPrompt("Submitted signature  = " + command[4]);
				}

			} else {
				activeRouter.getCliDesign()
						.createPrompt("% Error computing MD5 hash " + command[3] + " (File not found)");
			}
		}

	}
}
