/*
 * Simulates the RSA key generate and zeroize dialog of a router or switch CLI. The constructor
 * stores the active device and the topology, then runs validate at once, which reads the device's
 * current command words. A pending dialog is kept on the device between calls: superCommand
 * "crypto" marks an open question, and cryptoFlg "bits" or "replace" says which question. The
 * topology's mstrPrompt carries the next prompt text. On a router, a successful generation also
 * changes the SSH version fields. On a switch it only prints a fixed version message.
 */
package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Locale;

import org.apache.log4j.Logger;

/**
 * This is the implementation of the crypto ssh command.
 * 
 */
public class Crypto extends AncestorCommand implements Serializable {

	/**
	 * Used for a debug trace on zeroize and to record answers that fail integer parsing.
	 */
	private static final Logger LOGGER = Logger.getLogger(Crypto.class
			.getName());

	/**
	 * Process a crypto command.
	 * 
	 */
	public Crypto(final Device activeDevice, final Topology topology1) {
		// Both fields must be set before validate runs, since validate reads the device and writes
		// the topology's prompt.
		this.mudActiveDevice = activeDevice;
		this.topology = topology1;
		// Building a Crypto both checks and applies the command; there is no separate execute
		// step.
		this.validate();
	}

	/**
	 * Validate a crypto command and place the prompt accordingly.
	 * 
	 */
	public void validate() {
		String[] validateCmd = null;
		// This array is kept apart from the typed words in command; its fourth entry, trimmed,
		// decides whether the generate or the zeroize checks below apply.
		validateCmd = mudActiveDevice.getMstrQueryString();
		// The router branch and the switch branch below follow the same state machine; only the
		// router branch touches SSH version state.
		if (mudActiveDevice instanceof com.melvitro.vo.Router) {
			com.melvitro.vo.Router activeRouter = (com.melvitro.vo.Router) this.mudActiveDevice;
			String command[] = mudActiveDevice.getCommand();
			// A "no" form typed while no dialog is pending gets only a hint and changes no state.
			if (("no".equalsIgnoreCase(command[0]))
					&& activeRouter.getSuperCommand().equalsIgnoreCase("")) {
				activeRouter.getCliDesign().createPrompt(
						"% Use 'crypto key zeroize rsa' to delete signature keys.");
			} else if (((command.length >= 5) && !"zeroize"
					.equalsIgnoreCase(command[3]))
					|| (((command.length >= 1) && (command.length < 3)) && validateCmd[3]
							.trim().equalsIgnoreCase("generate"))) {
				// Reached for five or more words whose fourth is not "zeroize" (for example
				// "crypto key generate rsa general-keys", fourth word "rsa"), or for a one- or
				// two-word reply when validateCmd[3] is "generate". An empty superCommand means a
				// new request, otherwise the words answer the pending question.
				if (activeRouter.getSuperCommand().equalsIgnoreCase("")) {
					// Keys are named hostname.domain, so the default hostname is refused and a
					// domain name is required.
					if (!"Router".equals(activeRouter.getHostname())) {
						if (!"".equalsIgnoreCase(activeRouter
								.getMpdstrIpDomainName())) {
							if ("".equalsIgnoreCase(activeRouter
									.getMstrCryptoRsaKey())) {
								// No key exists yet, so the code announces the key name and asks
								// for the modulus size.
								activeRouter
										.getCliDesign()
										.createPrompt(
												"The name for the keys will be "
														+ activeRouter
																.getHostname()
														+ "."
														+ activeRouter
																.getMpdstrIpDomainName()
														+ "\n"
														+ "Choose the size of the key modulus in the range of 360 to 4096 for your\n General Purpose Keys. Choosing a key modulus greater than 512 may take\n a few minutes.");
								this.topology.mstrPrompt = "How many bits in modulus[512]:";
								// The key name and date are stored now, before any size is given,
								// so a later request finds a key and takes the replace branch.
								activeRouter
										.setMstrCryptoRsaKey(activeRouter
												.getHostname()
												+ "."
												+ activeRouter
														.getMpdstrIpDomainName());
								activeRouter.setMstrCryptoRsaKeyDate(Calendar
										.getInstance().getTime());
								// These two settings make the next input be read as the modulus
								// answer.
								activeRouter.setMstrCryptoFlg("bits");
								activeRouter.setSuperCommand("crypto");
							} else {
								// A key already exists, so the code asks for confirmation before
								// re-entering the size question.
								activeRouter.getCliDesign().createPrompt(
										"You already have RSA keys defined named  "
												+ activeRouter.getHostname()
												+ "."
												+ activeRouter
														.getMpdstrIpDomainName());
								this.topology.mstrPrompt = "Do you realy want to replace them ?[yes/no]";
								activeRouter.setMstrCryptoFlg("replace");
								activeRouter.setSuperCommand("crypto");
							}
						} else {
							activeRouter.getCliDesign().createPrompt(
									"% Please define a domain-name first");
						}
					} else {
						activeRouter
								.getCliDesign()
								.createPrompt(
										"% Please define a hostname other than Router");
					}
				} else {
					// A dialog is open, and the words are the answer to the question named by
					// cryptoFlg.
					int commandLength = command.length;
					if ("bits".equalsIgnoreCase(activeRouter.getMstrCryptoFlg())) {
						// With a second word, that word is parsed as the size. With one word that
						// is not "no", the default of 512 is used.
						if (commandLength > 1) {
							try {
								int bits = Integer.parseInt(command[1]);
								// The accepted range is 360 to 2048 inclusive: 359 or 2049
								// re-asks, while 360, 1024 and 2048 succeed. A first word "no"
								// re-asks even when the number is valid.
								if (("no".equalsIgnoreCase(command[0]
										.toLowerCase(Locale.ENGLISH)))
										|| (bits < 360) || (bits > 2048)) {
									// The flags are set again so the dialog stays on the size
									// question.
									activeRouter
											.getCliDesign()
											.createPrompt(
													"% A decimal number between 360 and 2048.");
									this.topology.mstrPrompt = "How many bits in modulus[512]:";
									activeRouter.setMstrCryptoFlg("bits");
									activeRouter.setSuperCommand("crypto");
								} else {
									activeRouter
											.getCliDesign()
											.createPrompt(
													"% Generating "
															+ command[1]
															+ " bit RSA keys,  keys will be non-exportable...[OK]");
									// On success the normal prompt is restored as hostname
									// followed by the device prompt.
									this.topology.mstrPrompt = activeRouter
											.getHostname()
											+ activeRouter.getPrompt();
									// If an SSH command ran earlier, the modulus picks the
									// version: below 768 gives 1.5 (number "1"), and 768 or more
									// gives 2. For example, 512 gives 1.5 and 1024 gives 2. The
									// "disabled" message for the old version prints only when the
									// version actually changes.
									if (activeRouter.isSshCmdExecuted()) {
										// This re-parses the same word, so the value equals bits.
										int cryptoKeyValue = Integer
												.parseInt(command[1]);
										if (cryptoKeyValue < 768) {
											if (!activeRouter
													.getSshVersionValue()
													.equalsIgnoreCase(
															"1.5")) {
												activeRouter
														.getCliDesign()
														.restrictedCreatePrompt(
																"*"
																		+ activeRouter
																				.getLogFormattedDate()
																		+ ": %SSH-5-DISABLED: SSH "
																		+ activeRouter
																				.getSshVersionValue()
																		+ " has been disabled");

											}
											activeRouter
													.setSshVersionValue("1.5");
											activeRouter
													.setSshVersionNo("1");
											activeRouter.setSshEnabled(true);
										} else {
											if (!activeRouter
													.getSshVersionValue()
													.equalsIgnoreCase(
															"2")) {
												activeRouter
														.getCliDesign()
														.restrictedCreatePrompt(
																"*"
																		+ activeRouter
																				.getLogFormattedDate()
																		+ ": %SSH-5-DISABLED: SSH "
																		+ activeRouter
																				.getSshVersionValue()
																		+ " has been disabled");
											}
											activeRouter
													.setSshVersionValue("2");
											activeRouter
													.setSshVersionNo("2");
											activeRouter.setSshEnabled(true);
										}
									} else {
										// Without an earlier SSH command, only the version string
										// is set to 1.99; sshEnabled and the version number are
										// left as they were.
										activeRouter
												.setSshVersionValue("1.99");
									}
									// The "enabled" message is printed on every successful
									// generation, using whichever version string was just set.
									activeRouter
											.getCliDesign()
											.restrictedCreatePrompt(
													"*"
															+ activeRouter
																	.getLogFormattedDate()
															+ ": %SSH-5-ENABLED: SSH "
															+ activeRouter
																	.getSshVersionValue()
															+ " has been enabled");
									// This closes the dialog: the flag and superCommand are
									// cleared and the modulus is stored as the typed text.
									activeRouter.setMstrCryptoFlg("");
									activeRouter
											.setMstrCryptoRsaValue(command[1]);
									activeRouter.setSuperCommand("");
									activeRouter.setMstrCryptoFlg("");
								}
							} catch (NumberFormatException e) {
								// A non-numeric size prints the range message but leaves the flags
								// and the prompt untouched, so the size question stays pending.
								LOGGER.error(e + e.getMessage());
								activeRouter
										.getCliDesign()
										.createPrompt(
												"% A decimal number between 360 and 2048.");
							}
						} else if ("no".equalsIgnoreCase(command[0]
								.toLowerCase(Locale.ENGLISH))) {
							// "no" alone while the size is being asked re-asks and keeps the
							// dialog open.
							activeRouter
									.getCliDesign()
									.createPrompt(
											"% A decimal number between 360 and 2048.");
							this.topology.mstrPrompt = "How many bits in modulus[512]:";
							activeRouter.setMstrCryptoFlg("bits");
							activeRouter.setSuperCommand("crypto");
						} else {
							// A single word that is not "no" accepts the default 512-bit size.
							activeRouter
									.getCliDesign()
									.createPrompt(
											"% Generating 512 bit RSA keys,  keys will be non-exportable...[OK]");
							this.topology.mstrPrompt = activeRouter
									.getHostname() + activeRouter.getPrompt();
							if (activeRouter.isSshCmdExecuted()) {

								// With the fixed value 512, the test below always takes the
								// version 1.5 branch.
								int cryptoKeyValue = 512;
								if (cryptoKeyValue < 768) {

									if (!activeRouter.getSshVersionValue()
											.equalsIgnoreCase("1.5")) {
										activeRouter
												.getCliDesign()
												.restrictedCreatePrompt(
														"*"
																+ activeRouter
																		.getLogFormattedDate()
																+ ": %SSH-5-DISABLED: SSH "
																+ activeRouter
																		.getSshVersionValue()
																+ " has been disabled");

									}
									activeRouter
											.setSshVersionValue("1.5");
									activeRouter
											.setSshVersionNo("1");
									activeRouter.setSshEnabled(true);
								} else {
									if (!activeRouter.getSshVersionValue()
											.equalsIgnoreCase(
													"2")) {
										activeRouter
												.getCliDesign()
												.restrictedCreatePrompt(
														"*"
																+ activeRouter
																		.getLogFormattedDate()
																+ ": %SSH-5-DISABLED: SSH "
																+ activeRouter
																		.getSshVersionValue()
																+ " has been disabled");
									}
									activeRouter
											.setSshVersionValue("2");
									activeRouter
											.setSshVersionNo("2");
									activeRouter.setSshEnabled(true);
								}
							} else {
								activeRouter
										.setSshVersionValue("1.99");
							}
							activeRouter
									.getCliDesign()
									.restrictedCreatePrompt(
											"*"
													+ activeRouter
															.getLogFormattedDate()
													+ ": %SSH-5-ENABLED: SSH "
													+ activeRouter
															.getSshVersionValue()
													+ " has been enabled");
							activeRouter.setMstrCryptoFlg("");
							// The stored modulus is the text "512", matching the form of a typed
							// size.
							activeRouter.setMstrCryptoRsaValue("512");
							activeRouter.setSuperCommand("");
							activeRouter.setMstrCryptoFlg("");
						}
					} else if ("replace".equalsIgnoreCase(activeRouter
							.getMstrCryptoFlg())) {
						// Replace is accepted when the first word is not "no" and the second word
						// is a prefix of "yes". "y", "ye" and "yes" give indexOf 0 and pass, while
						// "yep" gives -1 and fails.
						if ((!"no".equalsIgnoreCase(command[0]
								.toLowerCase(Locale.ENGLISH)))
								&& (command.length > 1)
								&& ("yes".indexOf(command[1]
										.toLowerCase(Locale.ENGLISH))) == 0) {
							// The size question restarts, but the existing key name and date are
							// kept, not rewritten.
							activeRouter
									.getCliDesign()
									.createPrompt(
											"The name for the keys will be "
													+ activeRouter.getHostname()
													+ "."
													+ activeRouter
															.getMpdstrIpDomainName()
													+ "\n"
													+ "Choose the size of the key modulus in the range of 360 to 4096 for your\n General Purpose Keys. Choosing a key modulus greater than 512 may take\n a few minutes.");
							this.topology.mstrPrompt = "How many bits in modulus[512]:";
							activeRouter.setMstrCryptoFlg("bits");
							activeRouter.setSuperCommand("crypto");
						} else if (("no".equalsIgnoreCase(command[0]
								.toLowerCase(Locale.ENGLISH)))
								|| ((command.length > 1) && ("no"
										.indexOf(command[1]
												.toLowerCase(Locale.ENGLISH))) == 0)) {
							// A first word "no", or a second word that is a prefix of "no" (such
							// as "n"), cancels the replace and closes the dialog. Any other answer
							// leaves the dialog open with no output.
							this.topology.mstrPrompt = activeRouter
									.getHostname() + activeRouter.getPrompt();
							activeRouter.setMstrCryptoFlg("");
							activeRouter.setSuperCommand("");
						}
					}
				}
			}
			// The zeroize checks run after the generate chain, whatever that chain did. Only
			// exactly five words open the removal question, and no cryptoFlg is set for it.
			if ((command.length >= 5) && "zeroize".equalsIgnoreCase(command[3])) {
				String strWarning = "";
				if (command.length == 5) {
					LOGGER.debug("In no of crypto generate key rsa Router");
					strWarning = "All RSA keys will be removed.\n All router certs issued using those keys will also be removed.";
					activeRouter.setSuperCommand("crypto");
					activeRouter.getCliDesign().createPrompt(strWarning);
					this.topology.mstrPrompt = "Do you really want to remove these keys? [yes/no]: ";
					// Logging on the CLI design is switched off while the removal question is
					// shown.
					activeRouter.getCliDesign().setLog(false);
				}
			}
			// A two-word "yes" reply, or any prefix of it, while validateCmd[3] is "zeroize"
			// removes the key name and date and closes the dialog. The stored modulus value is
			// left as it was.
			if ((command.length == 2)
					&& ((activeRouter.getCommand()[1].equalsIgnoreCase("yes")) || ("yes"
							.indexOf(command[1].toLowerCase(Locale.ENGLISH))) == 0)
					&& validateCmd[3].trim().equalsIgnoreCase("zeroize")) {
				activeRouter.setMstrCryptoRsaKey("");
				activeRouter.setMstrCryptoRsaKeyDate(null);
				activeRouter.setSuperCommand("");
				this.topology.mstrPrompt = mudActiveDevice.getHostname()
						+ mudActiveDevice.getPrompt();
			}
			// A "no" first word, or a two-word reply whose second word is a prefix of "no", closes
			// a zeroize dialog and keeps the key.
			if ((((command.length >= 1) && activeRouter.getCommand()[0]
					.equalsIgnoreCase("no")) || ((command.length == 2) && ("no"
					.indexOf(command[1].toLowerCase(Locale.ENGLISH))) == 0))
					&& validateCmd[3].trim().equalsIgnoreCase("zeroize")) {
				activeRouter.setSuperCommand("");
				this.topology.mstrPrompt = mudActiveDevice.getHostname()
						+ mudActiveDevice.getPrompt();
			}
		} else if (mudActiveDevice instanceof Switch) {
			// Same flow as the router branch. The default hostname is "Switch", and the domain and
			// key date use the switch's own accessors.
			Switch activeSwitch = (Switch) this.mudActiveDevice;
			String command[] = mudActiveDevice.getCommand();
			if (("no".equalsIgnoreCase(command[0]))
					&& activeSwitch.getSuperCommand().equalsIgnoreCase("")) {
				activeSwitch.getCliDesign().createPrompt(
						"% Use 'crypto key zeroize rsa' to delete signature keys.");
			} else if (((command.length >= 5) && !"zeroize"
					.equalsIgnoreCase(command[3]))
					|| (((command.length >= 1) && (command.length < 3)) && validateCmd[3]
							.trim().equalsIgnoreCase("generate"))) {
				if (activeSwitch.getSuperCommand().equalsIgnoreCase("")) {
					// Keys on a switch also need a non-default hostname and a domain name, because
					// the key is named hostname.domain.
					if (!"Switch".equals(activeSwitch.getHostname())) {
						if (!"".equalsIgnoreCase(activeSwitch
								.getMstrIpDomainName())) {
							if ("".equalsIgnoreCase(activeSwitch
									.getMstrCryptoRsaKey())) {
								activeSwitch
										.getCliDesign()
										.createPrompt(
												"The name for the keys will be "
														+ activeSwitch
																.getHostname()
														+ "."
														+ activeSwitch
																.getMstrIpDomainName()
														+ "\n"
														+ "Choose the size of the key modulus in the range of 360 to 4096 for your\n General Purpose Keys. Choosing a key modulus greater than 512 may take\n a few minutes.");
								this.topology.mstrPrompt = "How many bits in modulus[512]:";
								// As on the router, the key name is recorded before the size is
								// answered, so the next request goes to the replace question.
								activeSwitch
										.setMstrCryptoRsaKey(activeSwitch
												.getHostname()
												+ "."
												+ activeSwitch
														.getMstrIpDomainName());
								activeSwitch.setCryptoRsaKeyDate(Calendar
										.getInstance().getTime());
								activeSwitch.setMstrCryptoFlg("bits");
								activeSwitch.setSuperCommand("crypto");
							} else {
								activeSwitch.getCliDesign().createPrompt(
										"You already have RSA keys defined named  "
												+ activeSwitch.getHostname()
												+ "."
												+ activeSwitch
														.getMstrIpDomainName());
								this.topology.mstrPrompt = "Do you realy want to replace them ?[yes/no]";
								activeSwitch.setMstrCryptoFlg("replace");
								activeSwitch.setSuperCommand("crypto");
							}
						} else {
							activeSwitch.getCliDesign().createPrompt(
									"% Please define a domain-name first");
						}
					} else {
						activeSwitch
								.getCliDesign()
								.createPrompt(
										"% Please define a hostname other than Switch");
					}
				} else {
					int commandLength = command.length;
					// The size answer follows the router rules: the same 360 to 2048 range, the
					// "no" re-ask and the 512 default.
					if ("bits".equalsIgnoreCase(activeSwitch.getMstrCryptoFlg())) {
						if (commandLength > 1) {
							try {
								int bits = Integer.parseInt(command[1]);
								if (("no".equalsIgnoreCase(command[0]
										.toLowerCase(Locale.ENGLISH)))
										|| (bits < 360) || (bits > 2048)) {
									activeSwitch
											.getCliDesign()
											.createPrompt(
													"% A decimal number between 360 and 2048.");
									this.topology.mstrPrompt = "How many bits in modulus[512]:";
									activeSwitch.setMstrCryptoFlg("bits");
									activeSwitch.setSuperCommand("crypto");
								} else {
									// Unlike the router, the generation line is printed through
									// restrictedCreatePrompt, and no SSH fields are read or
									// changed.
									this.topology.mstrPrompt = activeSwitch
											.getHostname()
											+ activeSwitch.getPrompt();
									activeSwitch
											.getCliDesign()
											.restrictedCreatePrompt(
													"% Generating "
															+ command[1]
															+ " bit RSA keys,  keys will be non-exportable...[OK]");
									// The switch always reports SSH 1.99 as enabled, whatever the
									// modulus.
									activeSwitch
											.getCliDesign()
											.restrictedCreatePrompt(
													"*"
															+ activeSwitch
																	.getLogFormattedDate()
															+ ": %SSH-5-ENABLED: SSH "
															+ "1.99"
															+ " has been enabled");
									activeSwitch.setMstrCryptoFlg("");
									activeSwitch
											.setMstrCryptoRsaValue(command[1]);
									activeSwitch.setSuperCommand("");
									activeSwitch.setMstrCryptoFlg("");
								}
							} catch (NumberFormatException e) {
								// A non-numeric size keeps the dialog on the size question, as on
								// the router.
								LOGGER.error(e + e.getMessage());
								activeSwitch
										.getCliDesign()
										.createPrompt(
												"% A decimal number between 360 and 2048.");
							}
						} else if ("no".equalsIgnoreCase(command[0]
								.toLowerCase(Locale.ENGLISH))) {
							activeSwitch
									.getCliDesign()
									.createPrompt(
											"% A decimal number between 360 and 2048.");
							this.topology.mstrPrompt = "How many bits in modulus[512]:";
							activeSwitch.setMstrCryptoFlg("bits");
							activeSwitch.setSuperCommand("crypto");
						} else {
							// A one-word answer that is not "no" accepts the default 512 bits and
							// closes the dialog.
							this.topology.mstrPrompt = activeSwitch
									.getHostname() + activeSwitch.getPrompt();
							activeSwitch
									.getCliDesign()
									.restrictedCreatePrompt(
											"% Generating 512 bit RSA keys,  keys will be non-exportable...[OK]");
							activeSwitch
									.getCliDesign()
									.restrictedCreatePrompt(
											"*"
													+ activeSwitch
															.getLogFormattedDate()
													+ ": %SSH-5-ENABLED: SSH "
													+ "1.99"
													+ " has been enabled");
							activeSwitch.setMstrCryptoFlg("");
							activeSwitch.setMstrCryptoRsaValue("512");
							activeSwitch.setSuperCommand("");
							activeSwitch.setMstrCryptoFlg("");
						}
					} else if ("replace".equalsIgnoreCase(activeSwitch
							.getMstrCryptoFlg())) {
						// The replace confirmation uses the same prefix test as the router: "y",
						// "ye" or "yes" restarts the size question.
						if ((!"no".equalsIgnoreCase(command[0]
								.toLowerCase(Locale.ENGLISH)))
								&& (command.length > 1)
								&& ("yes".indexOf(command[1]
										.toLowerCase(Locale.ENGLISH))) == 0) {
							activeSwitch
									.getCliDesign()
									.createPrompt(
											"The name for the keys will be "
													+ activeSwitch.getHostname()
													+ "."
													+ activeSwitch
															.getMstrIpDomainName()
													+ "\n"
													+ "Choose the size of the key modulus in the range of 360 to 4096 for your\n General Purpose Keys. Choosing a key modulus greater than 512 may take\n a few minutes.");
							this.topology.mstrPrompt = "How many bits in modulus[512]:";
							activeSwitch.setMstrCryptoFlg("bits");
							activeSwitch.setSuperCommand("crypto");
						} else if (("no".equalsIgnoreCase(command[0]
								.toLowerCase(Locale.ENGLISH)))
								|| ((command.length > 1) && ("no".indexOf(command[1]
										.toLowerCase(Locale.ENGLISH))) == 0)) {
							// A "no" answer closes the replace dialog without touching the
							// existing key.
							this.topology.mstrPrompt = activeSwitch
									.getHostname() + activeSwitch.getPrompt();
							activeSwitch.setMstrCryptoFlg("");
							activeSwitch.setSuperCommand("");
						}
					}
				}
			}
			// Exactly five words with "zeroize" fourth open the removal question and turn CLI
			// logging off.
			if ((command.length >= 5) && "zeroize".equalsIgnoreCase(command[3])) {
				String strWarning = "";
				if (command.length == 5) {
					LOGGER.debug("In no of crypto generate key rsa Switch");
					strWarning = "All RSA keys will be removed.\n All router certs issued using those keys will also be removed.";
					activeSwitch.setSuperCommand("crypto");
					activeSwitch.getCliDesign().createPrompt(strWarning);
					this.topology.mstrPrompt = "Do you really want to remove these keys? [yes/no]: ";
					activeSwitch.getCliDesign().setLog(false);
				}
			}
			// A two-word "yes" reply, or a prefix of it, in a zeroize context clears the switch's
			// key name and date.
			if ((command.length == 2)
					&& ((activeSwitch.getCommand()[1].equalsIgnoreCase("yes")) || ("yes"
							.indexOf(command[1].toLowerCase(Locale.ENGLISH))) == 0)
					&& validateCmd[3].trim().equalsIgnoreCase("zeroize")) {
				activeSwitch.setMstrCryptoRsaKey("");
				activeSwitch.setCryptoRsaKeyDate(null);
				activeSwitch.setSuperCommand("");
				this.topology.mstrPrompt = mudActiveDevice.getHostname()
						+ mudActiveDevice.getPrompt();
			}
			// A "no" reply in a zeroize context closes the dialog and keeps the key.
			if ((((command.length >= 1) && activeSwitch.getCommand()[0]
					.equalsIgnoreCase("no")) || ((command.length == 2) && ("no"
					.indexOf(command[1].toLowerCase(Locale.ENGLISH))) == 0))
					&& validateCmd[3].trim().equalsIgnoreCase("zeroize")) {
				activeSwitch.setSuperCommand("");
				this.topology.mstrPrompt = mudActiveDevice.getHostname()
						+ mudActiveDevice.getPrompt();
			}
		}
	}
}
