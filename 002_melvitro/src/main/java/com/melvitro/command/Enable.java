/*
 * Runs the enable-related CLI command for a simulated Router or Switch as soon as it is
 * constructed. In a global config or vty line mode it stores, or with "no" clears, the enable
 * secret and enable password taken from the command tokens. In user mode it handles the login
 * exchange: it asks for a password, checks the typed text against the stored secret or password,
 * and after three failures returns to the user prompt. Progress between inputs is kept on the
 * device in its super command and super command flag. Mode and prompt changes come from
 * ReadFromXmlDAO and are copied into topology.mstrPrompt.
 */
package com.melvitro.command;

import com.melvitro.controller.CLIController;
import com.melvitro.model.ReadFromXmlDAO;
import com.melvitro.vo.CommandLevels;
import com.melvitro.vo.Device;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;

import org.apache.log4j.Logger;

//This is the command of Enable
public class Enable extends AncestorCommand implements Serializable {

	//Logger implementation
	private static final Logger LOGGER = Logger
			.getLogger(Enable.class.getName());

	
	//Constructor to initialize the initial data
	public Enable(Device audActiveDevice,Topology topology) {
		// Both fields must be set before validate() runs, because it reads them; building the
		// object is what executes the command.
		this.mudActiveDevice = audActiveDevice;
		this.topology = topology;
		validate();
	
	}

	
	//Method implementation to validate data coming from CLI
	public void validate() {

		validatePassword();

	}

	//Method used to set the validation of password
	private void validatePassword() {
		CommandLevels commandLevels = null;
		// Device type code for the DAO lookups: 'r' when the device is a Router, 's' when it is a
		// Switch.
		char mDeviceTp = 'r';
		com.melvitro.vo.Router activeRouter = null;
        // Taken once up front; its getPass() holds the text typed at the "Password:" prompt, which
        // the user-mode branch compares.
        CLIController cliDesign = mudActiveDevice.getCliDesign();
		
		try {
			
			// Built from the topology's product version type; the user-mode branch reuses this
			// instance for its mode lookup.
			ReadFromXmlDAO mudReadFromXmlDAO = new ReadFromXmlDAO(
					topology.getProdVersionType());
			// In config modes, token 0 is "-" for the set form or "no" for the clear form, token 2
			// chooses "secret" or "password", and token 3 is the value; for example {"-", x,
			// "secret", "abc"} sets the secret to "abc".
			String[] mstrArrComm = mudActiveDevice.getCommand();
			if (mudActiveDevice instanceof com.melvitro.vo.Router) {

				
				activeRouter = (com.melvitro.vo.Router) mudActiveDevice;
				mDeviceTp = 'r';

				// The config modes only store or clear passwords, while "usermode" runs the
				// password prompt exchange further down.
				if (activeRouter.getMode().equalsIgnoreCase(
						"globalconfig")
						|| activeRouter.getMode().equalsIgnoreCase(
								"vty_lineinterface")) {
					
					if (mstrArrComm != null) {

						if (mstrArrComm[0].equals("-")) {

							// Requiring more than three tokens guarantees index 3 exists; a
							// shorter "-" command changes nothing.
							if (mstrArrComm.length > 3) {

								if (mstrArrComm[2].equalsIgnoreCase("secret")) {

									// A value over 25 characters only prints the message and
									// leaves the secret unchanged, but the warning check and mode
									// change below still run; a 26-character value keeps the
									// previous secret.
									if(mstrArrComm[3].length()>25){
										activeRouter.getCliDesign().createPrompt(new StringBuffer("% Invalid Password length - must contain 1 to 25 characters. Password configuration failed").toString());
									}else{
									activeRouter.setSecret(mstrArrComm[3]);
									}

									// The comparison ignores case, so "Abc" against "abc" triggers
									// the warning, yet the new secret has already been stored.
									if ((activeRouter.getPassword() != null)
											&& (!activeRouter.getPassword()
													.equals(""))
											&& (activeRouter.getPassword()
													.equalsIgnoreCase(mstrArrComm[3]))) {
										activeRouter.getCliDesign().createPrompt(new StringBuffer(
												"The enable secret you have chosen is the same as your enable password.")
												.append(" \n")
												.append("This is not recommended.  Re-enter the enable secret.")
												.append(" \n")
												.toString());
									}

									mudReadFromXmlDAO = new ReadFromXmlDAO(
											topology.getProdVersionType());
									mDeviceTp = 'r';

									CommandLevels commandLevel = null;
									try {
										// The lookup uses the raw query string and current mode
										// with type 'r'; the result supplies the mode and prompt
										// to move to.
										commandLevel = mudReadFromXmlDAO
												.getModeAndPrompt(
														mudActiveDevice
																.getMstrQueryString(),
														mudActiveDevice
																.getMode(),
														mDeviceTp);
									} catch (ClassNotFoundException e) {
										LOGGER.error(new StringBuffer().append(e).append(e.getMessage()));
										e.printStackTrace();
									}

									mudActiveDevice.setMode(commandLevel
											.getMstrModeTo());
									mudActiveDevice.setPrompt(commandLevel
											.getMstrPromptTo());

									// The shown prompt is the hostname followed by the device
									// prompt, e.g. "R1" and "#" give "R1#".
									topology.mstrPrompt = new StringBuffer(
											String.valueOf(mudActiveDevice.getHostname()))
											.append(mudActiveDevice
													.getPrompt()).toString();

								} else if (mstrArrComm[2]
										.equalsIgnoreCase("password")) {

									// Unlike the secret, the password is stored with no length
									// check.
									activeRouter.setPassword(mstrArrComm[3]);

									if ((activeRouter.getSecret() != null)
											&& (!activeRouter.getSecret()
													.equals(""))
											&& (activeRouter.getSecret()
													.equalsIgnoreCase(mstrArrComm[3]))) {

										activeRouter.getCliDesign().createPrompt(new StringBuffer(
												"The enable password you have chosen is the same as your enable secret.")
												.append(" \n")
												.append("This is not recommended.  Re-enter the enable password.")
												.append(" \n")
												.toString());
									}
								}

							}

						} else if (mstrArrComm[0].equals("no")) {

							// Clearing writes an empty string, which every later check treats as
							// not set.
							if (mstrArrComm[2].equalsIgnoreCase("secret")) {
								activeRouter.setSecret("");
							} else if (mstrArrComm[2]
									.equalsIgnoreCase("password")) {
								activeRouter.setPassword("");
							}

						}

					}

				}
				// Enable command in User Mode Starts Here
				else if (activeRouter.getMode().equalsIgnoreCase(
						"usermode")) {

					// A non-empty super command means an earlier "enable" asked for a password, so
					// this input is the answer to that prompt.
					if (activeRouter.getSuperCommand() != null
							&& !activeRouter.getSuperCommand().equals("")) {

						if (activeRouter.getSuperCommand().equalsIgnoreCase(
								"enable")
								&& (activeRouter.getCommand() != null && activeRouter
										.getCommand().length > 0)) {

							// The attempt count is kept as a decimal string in the super command
							// flag; an empty flag marks the first try.
							if (mudActiveDevice.getSuperCommandFlag()
									.equals("")) {
								mudActiveDevice.setSuperCommandFlag("1");
							}

							int nAttpt = Integer.parseInt(mudActiveDevice
									.getSuperCommandFlag());

							String validPassword = null;

							if (activeRouter.getPassword() != null
									&& !activeRouter.getPassword().trim()
											.equals(""))
								validPassword = activeRouter.getPassword();

							// The secret is checked after the password, so when both are set the
							// secret is the one required; values that are only blanks are ignored.
							if (activeRouter.getSecret() != null
									&& !activeRouter.getSecret().trim()
											.equals(""))
								validPassword = activeRouter.getSecret();

							// The match is exact and case-sensitive against the typed text; with
							// neither value set, every try fails.
							if (validPassword != null
									&& validPassword.equals(cliDesign
											.getPass())) {

								// On success the router enters "privmode" with prompt "#", and
								// both the super command and the counter are cleared so the next
								// input runs as a normal command.
								activeRouter.setMode("privmode");
								activeRouter.setPrompt("#");
								activeRouter.setSuperCommand("");

								topology.mstrPrompt = new StringBuffer()
										.append(activeRouter.getHostname())
										.append(activeRouter.getPrompt())
										.toString();

								mudActiveDevice.setSuperCommandFlag("");

							} else {

								// Backspace is turned off while the password exchange continues.
								activeRouter.getCliDesign().setBACKSPACE(false);
								// Trace: on the first wrong try the flag goes from "" to "1" and
								// "2" is stored; the second stores "3"; the third reads 3 and ends
								// here, giving three failures in all.
								if (nAttpt == 3) {
								    
								    cliDesign.createPrompt(new StringBuffer().append("\n").append("% Bad passwords.").append("\n\n").toString());

									topology.mstrPrompt = new StringBuffer()
											.append(mudActiveDevice
													.getHostname())
											.append(">")
											.toString();

									// Everything is reset to plain user mode so the next "enable"
									// starts the exchange afresh, and backspace is restored.
									mudActiveDevice.setSuperCommand("");
									mudActiveDevice.setSuperCommandFlag("");
									mudActiveDevice
											.setMode("usermode");
									mudActiveDevice
											.setPrompt(">");
									mudActiveDevice.getCliDesign().setBACKSPACE(
											true);

								} else {
									nAttpt++;
									mudActiveDevice
											.setSuperCommandFlag(new StringBuffer()
													.append(nAttpt)
													.toString());
								}
							}

						}
					} else {

						// The lookup runs before the password checks, but its result is used only
						// in the final branch that needs no password.
						commandLevels = mudReadFromXmlDAO.getModeAndPrompt(
								activeRouter.getCommand(),
								activeRouter.getMode(), mDeviceTp);

						// If either stored value is non-empty, "Password:" is shown and the super
						// command is set to "enable", so the next input goes to the checking
						// branch above.
						if (!activeRouter.getSecret().equals("")) {
							activeRouter.getCliDesign().setBACKSPACE(false);
							topology.mstrPrompt = new StringBuffer(
									"Password:")
									.toString();
							activeRouter.getCliDesign().setBACKSPACE(false);
							activeRouter.setSuperCommand("enable");
						} else if ((!activeRouter.getPassword().equals(""))
								&& (activeRouter.getSecret().equals(""))) {
							activeRouter.getCliDesign().setBACKSPACE(false);
							topology.mstrPrompt = new StringBuffer(
									"Password:")
									.toString();
							activeRouter.getCliDesign().setBACKSPACE(false);
							activeRouter.setSuperCommand("enable");
						} else if(activeRouter.isBlTelnet()) {
						    activeRouter.getCliDesign().createPrompt("% No password set");
						} else {
							activeRouter.setMode(commandLevels.getMstrModeTo());
							activeRouter.setPrompt(commandLevels
									.getMstrPromptTo());

							topology.mstrPrompt = new StringBuffer(
									String.valueOf(activeRouter.getHostname()))
									.append(activeRouter.getPrompt())
									.toString();

						}

					}

				}

			} else if (mudActiveDevice instanceof Switch) {

				// This branch follows the router logic, except that the secret is stored without
				// the 25-character limit.
				Switch activeSwitch = (Switch) mudActiveDevice;
				mDeviceTp = 's';

				if (activeSwitch.getMode().equalsIgnoreCase(
						"globalconfig")
						|| activeSwitch.getMode().equalsIgnoreCase(
								"vty_lineinterface")) {
					if (mstrArrComm != null) {

						if (mstrArrComm[0].equals("-")) {

							if (mstrArrComm.length > 3) {

								if (mstrArrComm[2].equalsIgnoreCase("secret")) {

									activeSwitch.setSecret(mstrArrComm[3]);
									if ((activeSwitch.getPassword() != null)
											&& (!activeSwitch.getPassword()
													.equals(""))
											&& (activeSwitch.getPassword()
													.equalsIgnoreCase(mstrArrComm[3]))) {
										activeSwitch
												.getCliDesign()
												.createPrompt(new StringBuffer(
														"The enable secret you have chosen is the same as your enable password.")
														.append(" \n")
														.append("This is not recommended.  Re-enter the enable secret.")
														.append(" \n")
														.toString());
									}

									mudReadFromXmlDAO = new ReadFromXmlDAO(
											topology.getProdVersionType());
									// The switch lookup uses type 's' so the DAO resolves switch
									// modes and prompts.
									mDeviceTp = 's';

									CommandLevels commandLevel = null;
									try {
										commandLevel = mudReadFromXmlDAO
												.getModeAndPrompt(
														mudActiveDevice
																.getMstrQueryString(),
														mudActiveDevice
																.getMode(),
														mDeviceTp);
									} catch (ClassNotFoundException e) {
										LOGGER.error(new StringBuffer().append(e).append(e.getMessage()));
										e.printStackTrace();
									}

									mudActiveDevice.setMode(commandLevel
											.getMstrModeTo());
									mudActiveDevice.setPrompt(commandLevel
											.getMstrPromptTo());

									topology.mstrPrompt = new StringBuffer(
											String.valueOf(mudActiveDevice.getHostname()))
											.append(mudActiveDevice
													.getPrompt()).toString();

								} else if (mstrArrComm[2]
										.equalsIgnoreCase("password")) {

									activeSwitch.setPassword(mstrArrComm[3]);
									if ((activeSwitch.getSecret() != null)
											&& (!activeSwitch.getSecret()
													.equals(""))
											&& (activeSwitch.getSecret()
													.equalsIgnoreCase(mstrArrComm[3]))) {

										activeSwitch.getCliDesign().createPrompt(new StringBuffer(
												"The enable password you have chosen is the same as your enable secret.")
												.append(" \n")
												.append("This is not recommended.  Re-enter the enable password.")
												.append(" \n")
												.toString());
									}
								}

							}

						} else if (mstrArrComm[0].equals("no")) {

							if (mstrArrComm[2].equalsIgnoreCase("secret")) {
								activeSwitch.setSecret("");
							} else if (mstrArrComm[2]
									.equalsIgnoreCase("password")) {
								activeSwitch.setPassword("");
							}

						}

					}

				}
				// Enable command in User Mode Starts Here
				else if (activeSwitch.getMode().equalsIgnoreCase(
						"usermode")) {

					if (activeSwitch.getSuperCommand() != null
							&& !activeSwitch.getSuperCommand().equals("")) {

						if (activeSwitch.getSuperCommand().equalsIgnoreCase(
								"enable")
								&& (activeSwitch.getCommand() != null && activeSwitch
										.getCommand().length > 0)) {

							if (mudActiveDevice.getSuperCommandFlag()
									.equals("")) {
								mudActiveDevice.setSuperCommandFlag("1");
							}

							// The same three-attempt counter as the router branch, shared through
							// the device's super command flag.
							int nAttpt = Integer.parseInt(mudActiveDevice
									.getSuperCommandFlag());

							String validPassword = null;

							if (activeSwitch.getPassword() != null
									&& !activeSwitch.getPassword().trim()
											.equals(""))
								validPassword = activeSwitch.getPassword();

							if (activeSwitch.getSecret() != null
									&& !activeSwitch.getSecret().trim()
											.equals(""))
								validPassword = activeSwitch.getSecret();
							if (validPassword != null
									&& validPassword.equals(cliDesign
											.getPass())) {

								activeSwitch
										.setMode("privmode");
								activeSwitch.setPrompt("#");
								activeSwitch.setSuperCommand("");

								topology.mstrPrompt = new StringBuffer()
										.append(activeSwitch.getHostname())
										.append(activeSwitch.getPrompt())
										.toString();

								mudActiveDevice.setSuperCommandFlag("");

							} else {
								activeSwitch.getCliDesign().setBACKSPACE(false);
								if (nAttpt == 3) {

								    cliDesign.createPrompt(new StringBuffer().append("\n").append("% Bad passwords.").append("\n\n").toString());

									topology.mstrPrompt = new StringBuffer()
											.append(mudActiveDevice
													.getHostname())
											.append(">")
											.toString();

									mudActiveDevice.setSuperCommand("");
									mudActiveDevice.setSuperCommandFlag("");
									mudActiveDevice
											.setMode("usermode");
									mudActiveDevice
											.setPrompt(">");
									mudActiveDevice.getCliDesign().setBACKSPACE(
											true);

								} else {
									nAttpt++;
									mudActiveDevice
											.setSuperCommandFlag(new StringBuffer()
													.append(nAttpt)
													.toString());
								}

							}
						}
					} else {

						// The switch's own command and mode are used with type 's'; the result is
						// applied only when no password is needed.
						commandLevels = mudReadFromXmlDAO.getModeAndPrompt(
								activeSwitch.getCommand(),
								activeSwitch.getMode(), mDeviceTp);

						if (!activeSwitch.getSecret().equals("")) {
							activeSwitch.getCliDesign().setBACKSPACE(false);
							topology.mstrPrompt = new StringBuffer(
									"Password:")
									.toString();
							activeSwitch.getCliDesign().setBACKSPACE(false);
							activeSwitch.setSuperCommand("enable");
						} else if ((!activeSwitch.getPassword().equals(""))
								&& (activeSwitch.getSecret().equals(""))) {
							activeSwitch.getCliDesign().setBACKSPACE(false);
							topology.mstrPrompt = new StringBuffer(
									"Password:")
									.toString();
							activeSwitch.getCliDesign().setBACKSPACE(false);
							activeSwitch.setSuperCommand("enable");
						} else if(activeSwitch.isBlTelnet()) {
                            activeSwitch.getCliDesign().createPrompt("% No password set");
                        } else {
							activeSwitch.setMode(commandLevels
									.getMstrModeTo());
							activeSwitch.setPrompt(commandLevels
									.getMstrPromptTo());

							topology.mstrPrompt = new StringBuffer(
									String.valueOf(activeSwitch.getHostname())).append(
									activeSwitch.getPrompt()).toString();

						}

					}

				}

			}

		} catch (Exception ex) {
			// Any exception from either branch is logged and printed; device and topology changes
			// made before it are kept.
			LOGGER.error(new StringBuffer().append(ex).append(ex.getMessage()));
			ex.printStackTrace();

		}

	}

}
