/*
 * Simulates the interactive RSA key dialogue of a device CLI for router and switch devices:
 * generating keys with a chosen modulus, replacing existing keys, and zeroizing them. The
 * constructor runs validate at once, so each command object handles exactly one input line. State
 * that must survive between lines lives on the device: superCommand "crypto" marks an open
 * dialogue, and the crypto flag ("bits" or "replace") says which question is pending.
 * topology.mstrPrompt holds the prompt shown next. It is replaced by a question while a dialogue
 * is open and is reset to hostname plus device prompt when the dialogue closes.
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
 * All work is done from the constructor; mudActiveDevice and topology are inherited fields, not
 * declared here.
 */
public class Crypto extends AncestorCommand implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(Crypto.class
			.getName());

	/**
	 * Both fields must be assigned before validate, because validate reads mudActiveDevice and
	 * writes topology.mstrPrompt. A device that is neither a Router nor a Switch passes through
	 * validate with no effect.
	 */
	public Crypto(Device activeDevice, Topology topology) {
		mudActiveDevice = activeDevice;
		this.topology = topology;
		validate();
	}

	/**
	 * Handles the interactive "crypto key generate/zeroize rsa" dialogue for
	 * routers and switches.
	 */
	public void validate() {

		// Element 3 of this array is read without a length check whenever the short-answer tests
		// below are reached. Its value, "generate" or "zeroize", decides which dialogue a one- or
		// two-element command line answers.
		String[] validateCmd = mudActiveDevice.getMstrQueryString();
		if (mudActiveDevice instanceof com.melvitro.vo.Router) {

			com.melvitro.vo.Router activeRouter = (com.melvitro.vo.Router) mudActiveDevice;
			String[] command = mudActiveDevice.getCommand();
			// A leading "no" is rejected only when no dialogue is open. While superCommand is set,
			// the same word falls through and is treated as an answer.
			if ("no".equalsIgnoreCase(command[0])
					&& activeRouter.getSuperCommand().equalsIgnoreCase("")) {

				activeRouter
						.getCliDesign()
						.createPrompt(
								"% Use 'crypto key zeroize rsa' to delete signature keys.");

			} else if ((command.length >= 5 && !"zeroize"
					.equalsIgnoreCase(command[3]))
					|| (command.length >= 1 && command.length < 3 && validateCmd[3]
							.trim().equalsIgnoreCase("generate"))) {
				// Reached for a command of five or more words whose fourth word is not "zeroize",
				// or for a one- or two-element answer line while validateCmd[3] is "generate". An
				// empty superCommand means this is the opening command, not an answer.
				if (activeRouter.getSuperCommand().equalsIgnoreCase("")) {

					// The key name is built as hostname.domain, so the default hostname and an
					// empty domain are refused. For example, host R1 with domain lab gives the key
					// name "R1.lab".
					if (!"Router".equals(activeRouter.getHostname())) {

						if (!"".equalsIgnoreCase(activeRouter
								.getMpdstrIpDomainName())) {

							// An empty stored key name means no keys exist yet, so the modulus
							// question is asked. Otherwise the replace question is asked first.
							if ("".equalsIgnoreCase(activeRouter
									.getMstrCryptoRsaKey())) {

								activeRouter
										.getCliDesign()
										.createPrompt(
												new StringBuilder(
														"The name for the keys will be ")
														.append(activeRouter
																.getHostname())
														.append(".")
														.append(activeRouter
																.getMpdstrIpDomainName())
														.append("\n")
														.append("Choose the size of the key modulus in the range of 360 to 4096 for your\n General Purpose Keys. Choosing a key modulus greater than 512 may take\n a few minutes.")
														.toString());
								// This question replaces the normal prompt until a later line
								// resets it to hostname plus prompt.
								topology.mstrPrompt = "How many bits in modulus[512]:";

								// The key name and creation time are recorded now, before any
								// modulus answer arrives.
								activeRouter
										.setMstrCryptoRsaKey(new StringBuilder(
												String.valueOf(activeRouter
														.getHostname()))
												.append(".")
												.append(activeRouter
														.getMpdstrIpDomainName())
												.toString());
								activeRouter
										.setMstrCryptoRsaKeyDate(Calendar
												.getInstance().getTime());
								// The flag "bits" together with superCommand "crypto" routes the
								// next line to the modulus branch below.
								activeRouter
										.setMstrCryptoFlg("bits");

								activeRouter
										.setSuperCommand("crypto");
							} else {

								activeRouter.getCliDesign().createPrompt(
										new StringBuilder(
												"You already have RSA keys defined named  ")
												.append(activeRouter
														.getHostname())
												.append(".")
												.append(activeRouter
														.getMpdstrIpDomainName())
												.toString());
								// The flag "replace" routes the next line to the yes/no branch
								// further down instead of the modulus branch.
								topology.mstrPrompt = "Do you realy want to replace them ?[yes/no]";
								activeRouter
										.setMstrCryptoFlg("replace");

								activeRouter
										.setSuperCommand("crypto");
							}

						} else {

							// Neither error message touches the dialogue state, so the user can
							// fix the setting and issue the command again.
							activeRouter
									.getCliDesign()
									.createPrompt(
											"% Please define a domain-name first");
						}
					} else {

						activeRouter
								.getCliDesign()
								.createPrompt(
										"% Please define a hostname other than Router");
					}

				} else {
					// A dialogue is open, and the flag decides whether this line answers the
					// modulus question or the replace question.
					int commandLength = command.length;

					if ("bits"
							.equalsIgnoreCase(activeRouter.getMstrCryptoFlg())) {

						if (commandLength > 1) {
							try {
								// A non-numeric second element throws here and is handled in the
								// catch below. That handler leaves the flag, superCommand and
								// prompt as they were, so the modulus question stays pending.
								int modulusBits = Integer.parseInt(command[1]);

								// The accepted range is 360 to 2048 inclusive. For example, 300
								// and 4096 are re-asked, while 360 and 2048 are accepted.
								if (!"no".equalsIgnoreCase(command[0]
										.toLowerCase(Locale.ENGLISH))
										&& (modulusBits >= 360) && (modulusBits <= 2048)) {

									activeRouter
											.getCliDesign()
											.createPrompt(
													new StringBuilder(
															"% Generating ")
															.append(command[1])
															.append(" bit RSA keys,  keys will be non-exportable...[OK]")
															.toString());
									// A valid modulus closes the dialogue, so the normal prompt is
									// rebuilt from hostname and the device prompt suffix.
									topology.mstrPrompt = String.valueOf(activeRouter
											.getHostname())
											+ activeRouter.getPrompt();

									// If the SSH command was executed earlier, the modulus picks
									// the SSH version: below 768 gives 1.5 (number 1), and 768 or
									// more gives 2. For example, 512 yields 1.5 and 1024 yields 2.
									// Without that command, the version text is only set to 1.99.
									if (activeRouter.isSshCmdExecuted()) {
										int cryptoKeyValue = Integer
												.parseInt(command[1]);

										// Keys below 768 bits only allow SSH 1.5
										if (cryptoKeyValue < 768) {

											// A disabled message is logged only when the version
											// actually changes, and it names the old version
											// before the setter overwrites it.
											if (!activeRouter
													.getSshVersionValue()
													.equalsIgnoreCase("1.5")) {

												activeRouter
												.getCliDesign()
												.restrictedCreatePrompt(
															new StringBuilder("*")
																	.append(activeRouter
																			.getLogFormattedDate())
																	.append(": %SSH-5-DISABLED: SSH ")
																	.append(activeRouter
																			.getSshVersionValue())
																	.append(" has been disabled")
																	.toString());
											}

											activeRouter
													.setSshVersionValue("1.5");
											activeRouter
													.setSshVersionNo("1");
											activeRouter.setSshEnabled(true);

										} else {

											if (!activeRouter
													.getSshVersionValue()
													.equalsIgnoreCase("2")) {

												activeRouter
												.getCliDesign()
												.restrictedCreatePrompt(
															new StringBuilder("*")
																	.append(activeRouter
																			.getLogFormattedDate())
																	.append(": %SSH-5-DISABLED: SSH ")
																	.append(activeRouter
																			.getSshVersionValue())
																	.append(" has been disabled")
																	.toString());
											}

											activeRouter
													.setSshVersionValue("2");
											activeRouter.setSshVersionNo("2");
											activeRouter.setSshEnabled(true);
										}
									} else {
										activeRouter
												.setSshVersionValue("1.99");
									}

									// This enabled message is logged for every accepted modulus
									// and reads the version just set above. For example, with 1024
									// and SSH executed it reports SSH 2.
									activeRouter
											.getCliDesign()
											.restrictedCreatePrompt(
													new StringBuilder("*")
															.append(activeRouter
																	.getLogFormattedDate())
															.append(": %SSH-5-ENABLED: SSH ")
															.append(activeRouter
																	.getSshVersionValue())
															.append(" has been enabled")
															.toString());

									// Clearing the flag and superCommand ends the dialogue. The
									// modulus is stored as the typed text, for example "1024".
									activeRouter
											.setMstrCryptoFlg("");
									activeRouter.setMstrCryptoRsaValue(command[1]);

									activeRouter
											.setSuperCommand("");
									activeRouter
											.setMstrCryptoFlg("");
								} else {

									// A leading "no" or an out-of-range number repeats the
									// question and re-arms the same state, so the next line is
									// again parsed as a modulus.
									activeRouter
											.getCliDesign()
											.createPrompt(
													"% A decimal number between 360 and 2048.");

									topology.mstrPrompt = "How many bits in modulus[512]:";
									activeRouter
											.setMstrCryptoFlg("bits");
									activeRouter
											.setSuperCommand("crypto");
								}
							} catch (NumberFormatException e) {
								// Only the error text is printed here; the dialogue state is left
								// untouched.
								LOGGER.error(e + e.getMessage());

								activeRouter
										.getCliDesign()
										.createPrompt(
												"% A decimal number between 360 and 2048.");
							}
						} else if ("no".equalsIgnoreCase(command[0]
								.toLowerCase(Locale.ENGLISH))) {

							// A lone "no" with no number is answered like an invalid size and
							// re-asks.
							activeRouter
									.getCliDesign()
									.createPrompt(
											"% A decimal number between 360 and 2048.");

							topology.mstrPrompt = "How many bits in modulus[512]:";
							activeRouter.setMstrCryptoFlg("bits");
							activeRouter
									.setSuperCommand("crypto");
						} else {

							// A line with a single element that is not "no" accepts the bracketed
							// default of 512 bits.
							activeRouter
									.getCliDesign()
									.createPrompt(
											"% Generating 512 bit RSA keys,  keys will be non-exportable...[OK]");
							topology.mstrPrompt = String.valueOf(activeRouter
									.getHostname())
									+ activeRouter.getPrompt();

							if (activeRouter.isSshCmdExecuted()) {
								// With the fixed 512, the comparison below is below 768, so an
								// executed SSH command leads to version 1.5.
								int cryptoKeyValue = 512;

								if (cryptoKeyValue < 768) {

									if (!activeRouter.getSshVersionValue()
											.equalsIgnoreCase("1.5")) {

										activeRouter
												.getCliDesign()
												.restrictedCreatePrompt(
														new StringBuilder("*")
																.append(activeRouter
																		.getLogFormattedDate())
																.append(": %SSH-5-DISABLED: SSH ")
																.append(activeRouter
																		.getSshVersionValue())
																.append(" has been disabled")
																.toString());
									}

									activeRouter
											.setSshVersionValue("1.5");
									activeRouter.setSshVersionNo("1");
									activeRouter.setSshEnabled(true);

								} else {
									if (!activeRouter.getSshVersionValue()
											.equalsIgnoreCase("2")) {
										activeRouter
												.getCliDesign()
												.restrictedCreatePrompt(
														new StringBuilder("*")
																.append(activeRouter
																		.getLogFormattedDate())
																.append(": %SSH-5-DISABLED: SSH ")
																.append(activeRouter
																		.getSshVersionValue())
																.append(" has been disabled")
																.toString());
									}
									activeRouter.setSshVersionValue("2");
									activeRouter.setSshVersionNo("2");
									activeRouter.setSshEnabled(true);
								}
							} else {
								activeRouter
										.setSshVersionValue("1.99");
							}

							activeRouter
									.getCliDesign()
									.restrictedCreatePrompt(
											new StringBuilder("*")
													.append(activeRouter
															.getLogFormattedDate())
													.append(": %SSH-5-ENABLED: SSH ")
													.append(activeRouter
															.getSshVersionValue())
													.append(" has been enabled")
													.toString());

							activeRouter
									.setMstrCryptoFlg("");
							// The default modulus is stored as the text "512" to match what a
							// typed answer would store.
							activeRouter.setMstrCryptoRsaValue("512");

							activeRouter.setSuperCommand("");
							activeRouter.setMstrCryptoFlg("");
						}
					} else if ("replace"
							.equalsIgnoreCase(activeRouter.getMstrCryptoFlg())) {

						// "yes" is matched by prefix: indexOf returns 0 when the typed word begins
						// "yes", as with "y" or "ye", and -1 for words such as "yup". Accepting
						// moves to the modulus question without rewriting the stored key name or
						// date.
						if (!"no".equalsIgnoreCase(command[0]
								.toLowerCase(Locale.ENGLISH))
								&& (command.length > 1)
								&& (0 == "yes".indexOf(command[1]
										.toLowerCase(Locale.ENGLISH)))) {

							activeRouter
									.getCliDesign()
									.createPrompt(
											new StringBuilder(
													"The name for the keys will be ")
													.append(activeRouter
															.getHostname())
													.append(".")
													.append(activeRouter
															.getMpdstrIpDomainName())
													.append("\n")
													.append("Choose the size of the key modulus in the range of 360 to 4096 for your\n General Purpose Keys. Choosing a key modulus greater than 512 may take\n a few minutes.")
													.toString());
							topology.mstrPrompt = "How many bits in modulus[512]:";
							activeRouter.setMstrCryptoFlg("bits");
							activeRouter
									.setSuperCommand("crypto");
						} else if (("no".equalsIgnoreCase(command[0]
								.toLowerCase(Locale.ENGLISH)))
								|| (command.length > 1 && 0 == "no"
										.indexOf(command[1]
												.toLowerCase(Locale.ENGLISH)))) {

							// "no" as first word, or a second element that is a prefix of "no"
							// such as "n", cancels and keeps the existing keys. Any other answer
							// changes nothing, and the replace question stays open.
							topology.mstrPrompt = String
									.valueOf(activeRouter.getHostname())
									+ activeRouter.getPrompt();
							activeRouter.setMstrCryptoFlg("");
							activeRouter.setSuperCommand("");
						}
					}
				}

			}
			// This test runs after the generate handling, not as an alternative to it. Only a
			// command of exactly five words opens the removal confirmation, which sets
			// superCommand but no crypto flag.
			if ((command.length >= 5 && "zeroize".equalsIgnoreCase(command[3]))) {

				String strWarning = "";

				if (command.length == 5) {
					LOGGER.debug("In no of crypto generate key rsa Router");

					strWarning = "All RSA keys will be removed.\n All router certs issued using those keys will also be removed.";
					activeRouter.setSuperCommand("crypto");
					activeRouter.getCliDesign().createPrompt(strWarning);
					topology.mstrPrompt = "Do you really want to remove these keys? [yes/no]: ";
					activeRouter.getCliDesign().setLog(false);
				}
			}

			// Confirmation needs exactly two elements whose second is "yes" or a prefix of it,
			// while validateCmd[3] is "zeroize". It then clears the key name and date, so a later
			// generate takes the fresh-key path.
			if ((command.length == 2)
					&& ((activeRouter.getCommand()[1]
							.equalsIgnoreCase("yes"))
							|| (0 == "yes"
									.indexOf(command[1]
											.toLowerCase(Locale.ENGLISH)))) && (validateCmd[3]
							.trim().equalsIgnoreCase("zeroize"))) {

				activeRouter.setMstrCryptoRsaKey("");
				activeRouter.setMstrCryptoRsaKeyDate(null);

				activeRouter.setSuperCommand("");
				topology.mstrPrompt = String.valueOf(mudActiveDevice
						.getHostname()) + mudActiveDevice.getPrompt();
			}
			// Refusal, meaning a leading "no" or a second element that is a prefix of "no", only
			// closes the dialogue and restores the prompt. The key stays stored.
			if (((command.length >= 1 && activeRouter.getCommand()[0]
					.equalsIgnoreCase("no")) || (command.length == 2 && 0 == "no"
					.indexOf(command[1].toLowerCase(Locale.ENGLISH))))
					&& (validateCmd[3].trim().equalsIgnoreCase("zeroize"))) {


				activeRouter.setSuperCommand("");
				topology.mstrPrompt = String.valueOf(mudActiveDevice
						.getHostname()) + mudActiveDevice.getPrompt();
			}

		} else if (mudActiveDevice instanceof Switch) {

			// This branch mirrors the router handling, with three differences: the default
			// hostname checked is "Switch", the domain and date come from different accessors, and
			// SSH version state is never changed.
			Switch activeSwitch = (Switch) mudActiveDevice;
			String[] command = mudActiveDevice.getCommand();
			if ("no".equalsIgnoreCase(command[0])
					&& activeSwitch.getSuperCommand().equalsIgnoreCase("")) {

				activeSwitch
						.getCliDesign()
						.createPrompt(
								"% Use 'crypto key zeroize rsa' to delete signature keys.");

			} else if ((command.length >= 5 && !"zeroize"
					.equalsIgnoreCase(command[3]))
					|| (command.length >= 1 && command.length < 3 && validateCmd[3]
							.trim().equalsIgnoreCase("generate"))) {
				// An empty superCommand means the opening generate command; a set one means this
				// line answers a pending question.
				if (activeSwitch.getSuperCommand().equalsIgnoreCase("")) {

					if (!"Switch".equals(activeSwitch.getHostname())) {

						if (!"".equalsIgnoreCase(activeSwitch
								.getMstrIpDomainName())) {

							// An empty stored key name leads to the modulus question. Otherwise
							// the user is asked whether to replace the keys.
							if ("".equalsIgnoreCase(activeSwitch
									.getMstrCryptoRsaKey())) {

								activeSwitch
										.getCliDesign()
										.createPrompt(
												new StringBuilder(
														"The name for the keys will be ")
														.append(activeSwitch
																.getHostname())
														.append(".")
														.append(activeSwitch
																.getMstrIpDomainName())
														.append("\n")
														.append("Choose the size of the key modulus in the range of 360 to 4096 for your\n General Purpose Keys. Choosing a key modulus greater than 512 may take\n a few minutes.")
														.toString());
								topology.mstrPrompt = "How many bits in modulus[512]:";

								// As on the router, the key name hostname.domain and the current
								// time are stored before the size is chosen.
								activeSwitch
										.setMstrCryptoRsaKey(new StringBuilder(
												String.valueOf(activeSwitch
														.getHostname()))
												.append(".")
												.append(activeSwitch
														.getMstrIpDomainName())
												.toString());
								activeSwitch.setCryptoRsaKeyDate(Calendar
										.getInstance().getTime());
								activeSwitch
										.setMstrCryptoFlg("bits");

								activeSwitch
										.setSuperCommand("crypto");
							} else {

								activeSwitch.getCliDesign().createPrompt(
										new StringBuilder(
												"You already have RSA keys defined named  ")
												.append(activeSwitch
														.getHostname())
												.append(".")
												.append(activeSwitch
														.getMstrIpDomainName())
												.toString());
								// The "replace" flag sends the next answer to the yes/no branch
								// below.
								topology.mstrPrompt = "Do you realy want to replace them ?[yes/no]";
								activeSwitch
										.setMstrCryptoFlg("replace");

								activeSwitch
										.setSuperCommand("crypto");
							}

						} else {

							activeSwitch
									.getCliDesign()
									.createPrompt(
											"% Please define a domain-name first");
						}
					} else {

						activeSwitch
								.getCliDesign()
								.createPrompt(
										"% Please define a hostname other than Switch");
					}

				} else {
					// The crypto flag picks between the modulus answer and the replace answer.
					int commandLength = command.length;

					if ("bits"
							.equalsIgnoreCase(activeSwitch.getMstrCryptoFlg())) {

						if (commandLength > 1) {
							try {
								// Non-numeric input is caught below, and the pending modulus
								// question is left in place.
								int modulusBits = Integer.parseInt(command[1]);

								// The range check is the same as on the router: 360 to 2048
								// inclusive, with a leading "no" rejected.
								if (!"no".equalsIgnoreCase(command[0]
										.toLowerCase(Locale.ENGLISH))
										&& (modulusBits >= 360) && (modulusBits <= 2048)) {

									// Here the normal prompt is restored before the messages are
									// written, and both messages go through
									// restrictedCreatePrompt.
									topology.mstrPrompt = String.valueOf(activeSwitch
											.getHostname())
											+ activeSwitch.getPrompt();

									activeSwitch
											.getCliDesign()
											.restrictedCreatePrompt(
													new StringBuilder(
															"% Generating ")
															.append(command[1])
															.append(" bit RSA keys,  keys will be non-exportable...[OK]")
															.toString());

									// The switch always reports SSH 1.99 as enabled, whatever the
									// modulus is or whether SSH was configured.
									activeSwitch
											.getCliDesign()
											.restrictedCreatePrompt(
													new StringBuilder("*")
															.append(activeSwitch
																	.getLogFormattedDate())
															.append(": %SSH-5-ENABLED: SSH 1.99 has been enabled")
															.toString());

									activeSwitch
											.setMstrCryptoFlg("");
									activeSwitch.setMstrCryptoRsaValue(command[1]);

									activeSwitch
											.setSuperCommand("");
									activeSwitch
											.setMstrCryptoFlg("");
								} else {

									// An invalid size or a leading "no" repeats the modulus
									// question with the same flag and superCommand.
									activeSwitch
											.getCliDesign()
											.createPrompt(
													"% A decimal number between 360 and 2048.");

									topology.mstrPrompt = "How many bits in modulus[512]:";
									activeSwitch
											.setMstrCryptoFlg("bits");
									activeSwitch
											.setSuperCommand("crypto");
								}
							} catch (NumberFormatException e) {
								// Only the error message is printed; the prompt and flags keep
								// asking for the modulus.
								LOGGER.error(e + e.getMessage());

								activeSwitch
										.getCliDesign()
										.createPrompt(
												"% A decimal number between 360 and 2048.");
							}
						} else if ("no".equalsIgnoreCase(command[0]
								.toLowerCase(Locale.ENGLISH))) {

							// A lone "no" with no number re-asks rather than cancelling.
							activeSwitch
									.getCliDesign()
									.createPrompt(
											"% A decimal number between 360 and 2048.");

							topology.mstrPrompt = "How many bits in modulus[512]:";
							activeSwitch
									.setMstrCryptoFlg("bits");
							activeSwitch
									.setSuperCommand("crypto");
						} else {

							// A line with a single element that is not "no" takes the 512-bit
							// default and closes the dialogue.
							topology.mstrPrompt = String.valueOf(activeSwitch
									.getHostname())
									+ activeSwitch.getPrompt();

							activeSwitch
									.getCliDesign()
									.restrictedCreatePrompt(
											"% Generating 512 bit RSA keys,  keys will be non-exportable...[OK]");

							activeSwitch
									.getCliDesign()
									.restrictedCreatePrompt(
											new StringBuilder("*")
													.append(activeSwitch
															.getLogFormattedDate())
													.append(": %SSH-5-ENABLED: SSH 1.99 has been enabled")
													.toString());

							activeSwitch
									.setMstrCryptoFlg("");
							// The stored modulus text "512" matches what a typed default would
							// store.
							activeSwitch.setMstrCryptoRsaValue("512");

							activeSwitch
									.setSuperCommand("");
							activeSwitch
									.setMstrCryptoFlg("");
						}
					} else if ("replace"
							.equalsIgnoreCase(activeSwitch.getMstrCryptoFlg())) {

						// As on the router, any prefix of "yes" accepts, and the dialogue
						// continues with the modulus question.
						if (!"no".equalsIgnoreCase(command[0]
								.toLowerCase(Locale.ENGLISH))
								&& (command.length > 1)
								&& (0 == "yes".indexOf(command[1]
										.toLowerCase(Locale.ENGLISH)))) {

							activeSwitch
									.getCliDesign()
									.createPrompt(
											new StringBuilder(
													"The name for the keys will be ")
													.append(activeSwitch
															.getHostname())
													.append(".")
													.append(activeSwitch
															.getMstrIpDomainName())
													.append("\n")
													.append("Choose the size of the key modulus in the range of 360 to 4096 for your\n General Purpose Keys. Choosing a key modulus greater than 512 may take\n a few minutes.")
													.toString());
							topology.mstrPrompt = "How many bits in modulus[512]:";
							activeSwitch
									.setMstrCryptoFlg("bits");
							activeSwitch
									.setSuperCommand("crypto");
						} else if (("no".equalsIgnoreCase(command[0]
								.toLowerCase(Locale.ENGLISH)))
								|| (command.length > 1 && 0 == "no".indexOf(command[1]
										.toLowerCase(Locale.ENGLISH)))) {

							// A leading "no", or a second element that is a prefix of "no", closes
							// the dialogue without deleting the existing key.
							topology.mstrPrompt = String.valueOf(activeSwitch
									.getHostname())
									+ activeSwitch.getPrompt();
							activeSwitch
									.setMstrCryptoFlg("");
							activeSwitch
									.setSuperCommand("");
						}
					}
				}

			}
			// Zeroize is checked after the generate handling. Exactly five words opens the removal
			// confirmation by setting superCommand.
			if ((command.length >= 5 && "zeroize".equalsIgnoreCase(command[3]))) {
				String strWarning = "";

				if (command.length == 5) {
					LOGGER.debug("In no of crypto generate key rsa Switch");

					strWarning = "All RSA keys will be removed.\n All router certs issued using those keys will also be removed.";
					activeSwitch.setSuperCommand("crypto");
					activeSwitch.getCliDesign().createPrompt(strWarning);
					topology.mstrPrompt = "Do you really want to remove these keys? [yes/no]: ";
					activeSwitch.getCliDesign().setLog(false);
				}
			}

			// A two-element "yes" answer, or any prefix of it, during a zeroize dialogue clears
			// the key name and date and closes the dialogue.
			if ((command.length == 2)
					&& ((activeSwitch.getCommand()[1]
							.equalsIgnoreCase("yes"))
							|| (0 == "yes"
									.indexOf(command[1]
											.toLowerCase(Locale.ENGLISH)))) && (validateCmd[3]
							.trim().equalsIgnoreCase("zeroize"))) {


				activeSwitch.setMstrCryptoRsaKey("");
				activeSwitch.setCryptoRsaKeyDate(null);

				activeSwitch.setSuperCommand("");
				topology.mstrPrompt = String.valueOf(mudActiveDevice
						.getHostname()) + mudActiveDevice.getPrompt();
			}
			// A "no" answer during a zeroize dialogue closes it and keeps the keys. The grouping
			// of this condition differs from the router version, but both require validateCmd[3]
			// to be "zeroize".
			if (command.length >= 1 && (activeSwitch.getCommand()[0]
					.equalsIgnoreCase("no") || (command.length == 2 && 0 == "no"
					.indexOf(command[1].toLowerCase(Locale.ENGLISH))))
					&& (validateCmd[3].trim().equalsIgnoreCase("zeroize"))) {


				activeSwitch.setSuperCommand("");
				topology.mstrPrompt = String.valueOf(mudActiveDevice
						.getHostname()) + mudActiveDevice.getPrompt();
			}

		}

	}
}
