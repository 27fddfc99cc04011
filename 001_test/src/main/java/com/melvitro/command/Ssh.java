/*
 * Simulates an ssh command typed on a device's CLI: the constructor stores the active device and
 * topology and at once runs validate, which does all the work. Validate resolves the target
 * address from the command tokens, the router's host table or the '~'-separated super-command
 * flag. It then finds the reachable remote device and its vty lines and reduces the outcome to an
 * integer status that picks a message, a password prompt or a session binding. A password exchange
 * spans several Ssh objects: status 6 sets the super-command to "ssh" and stores the expected
 * password, try count, address, name and user in the flag, and a later Ssh built in ssh mode reads
 * that flag back to check the typed reply.
 */
package com.melvitro.command;

import com.melvitro.common.Validate;
import com.melvitro.controller.CLIController;
import com.melvitro.model.ReadFromXmlDAO;
import com.melvitro.vo.CommandLevels;
import com.melvitro.vo.Device;
import com.melvitro.vo.History;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.IpHostNameTableVO;
import com.melvitro.vo.LineVtyTable;
import com.melvitro.vo.Pc;
import com.melvitro.vo.Router;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;
import com.melvitro.vo.UserTableVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.apache.log4j.Logger;

// CHECKSTYLE:OFF
public class Ssh extends AncestorCommand implements Serializable {

	/**
	 * <p>
	 * Constructor for Ssh.
	 * </p>
	 * 
	 * @param mainSrcDevice
	 *            mainSrcDevice.
	 * @param topology
	 *            topology.
	 */
	public Ssh(Device mainSrcDevice, Topology topology) {
		// validate runs from the constructor, so both fields must be set before it; building an
		// Ssh is what performs the command.
		mudActiveDevice = mainSrcDevice;
		this.topology = topology;
		validate();
	}

	/**
	 * <p>
	 * validate.
	 * </p>
	 */
	private void validate() {
		// The DAO is used only on success, to look up the mode and prompt the source device takes
		// on while connected.
		ReadFromXmlDAO audReadFromXmlDAO = new ReadFromXmlDAO(topology.getProdVersionType());
		CommandLevels commandLevels = null;
		String[] strCommands = mudActiveDevice.getCommand();
		// Backspace stays off while the command runs; only the branches that print a final
		// connection result turn it back on.
		mudActiveDevice.getCliDesign().setBACKSPACE(false);
		IpHostNameTableVO mudIpHostNameTableVO = null;
		String strTelnettedIp = "";
		String strConnectionName = "";
		String strUsername = "";
		String strUserPassword = "";
		boolean blUserPaswordRequired = true;
		boolean blHostResolved = true;
		// Only a router consults its host table and reads user and password from the flag; other
		// devices take just the address.
		if (mudActiveDevice instanceof Router) {
			Router activeRouter = (Router) mudActiveDevice;

			// A target containing '.' and ':' that is not in the host table is treated as an
			// unresolvable name. Nothing else is attempted (blHostResolved becomes false).
			if (!"ssh".equalsIgnoreCase(mudActiveDevice.getSuperCommand()) && strCommands.length > 2 && mudActiveDevice.getCommand()[4].indexOf(".") != -1 && mudActiveDevice.getCommand()[4].indexOf(":") != -1
					&& !activeRouter.getHmIpHostNameTableVO().containsKey(mudActiveDevice.getCommand()[4].toLowerCase(Locale.ENGLISH))) {
				blHostResolved = false;
				if (!activeRouter.isIpDomainLookup()) {
					// With domain lookup off, the failure is printed at once.
					activeRouter.getCliDesign().createPrompt("Translating " + mudActiveDevice.getCommand()[4] + "\n% Unknown command or computer name, or unable to find computer address.");
				} else {
					activeRouter.getCliDesign().createPrompt("Translating " + mudActiveDevice.getCommand()[4] + "...domain server<255.255.255.255>");

					// With lookup on, the thread waits two seconds on this object's monitor before
					// the final message, holding the caller for that time; an interrupt is only
					// logged and the message still follows.
					try {
						synchronized (this) {
							wait(2000);
						}
					} catch (InterruptedException ex) {
						LOGGER.error(ex + ex.getMessage());
					}
					activeRouter.getCliDesign().createPrompt("\n% Unknown command or computer name, or unable to find computer address.");
				}

			} else if (!"ssh".equalsIgnoreCase(mudActiveDevice.getSuperCommand()) && strCommands.length > 2 && activeRouter.getHmIpHostNameTableVO().containsKey(mudActiveDevice.getCommand()[4].toLowerCase(Locale.ENGLISH))) {
				// The lookup matches only lower-case keys, since the token is lowered with a fixed
				// English locale; the connection name keeps the typed case.
				strConnectionName = mudActiveDevice.getCommand()[4];
				mudIpHostNameTableVO = (IpHostNameTableVO) activeRouter.getHmIpHostNameTableVO().get(mudActiveDevice.getCommand()[4].toLowerCase(Locale.ENGLISH));
				strTelnettedIp = mudIpHostNameTableVO.getMstrIpAddress();

			} else {
				String[] strArrTmp = mudActiveDevice.getSuperCommandFlag().split("~");
				strTelnettedIp = "ssh".equalsIgnoreCase(mudActiveDevice.getSuperCommand()) ? strArrTmp[2] : strCommands[4];
				strConnectionName = "ssh".equalsIgnoreCase(mudActiveDevice.getSuperCommand()) ? strArrTmp[3] : strCommands[4];
				strUsername = "ssh".equalsIgnoreCase(mudActiveDevice.getSuperCommand()) ? strArrTmp[4] : "";
				// The stored password follows '#' in field 0; a flag with nothing after '#' leaves
				// the password empty.
				if ("ssh".equalsIgnoreCase(mudActiveDevice.getSuperCommand()) && strArrTmp[0].split("#").length > 1) {
					strUserPassword = strArrTmp[0].split("#")[1];
				}
			}
		} else {

			// Non-router devices read only the address, so connection name, user and password stay
			// empty.
			strTelnettedIp = "ssh".equalsIgnoreCase(mudActiveDevice.getSuperCommand()) ? mudActiveDevice.getSuperCommandFlag().split("~")[2] : strCommands[4];
		}

		// An unresolved name skips everything below; nStatus -1 means no outcome yet, and nAttmpt
		// counts password tries from 1.
		if (blHostResolved) {
			int nStatus = -1;
			int nAttmpt = 1;
			if ("ssh".equalsIgnoreCase(mudActiveDevice.getSuperCommand())) {
				// nLoop holds the vty index on the remote device that was reserved when the
				// password prompt was first shown.
				int nLoop = mudActiveDevice.getNTelnettedToVty();

				Device udRemoteDevice = Validate.getIfReacable(strTelnettedIp, mudActiveDevice, new ArrayList<InterfaceVO>(), "ssh", topology);
				LineVtyTable[] udArrLineVty = null;
				if (udRemoteDevice instanceof Router) {
					udArrLineVty = ((Router) udRemoteDevice).getLineVtyTable();
				} else if (udRemoteDevice instanceof Switch) {
					udArrLineVty = ((Switch) udRemoteDevice).getLineVtyTable();
				}

				// sshFound is true when any remote vty line uses local login; a correct user
				// password is accepted only then.
				boolean sshFound = false;
				for (int l = 0; l < udArrLineVty.length; l++) {
					if (udArrLineVty[l].getMstrLoginFlag().equals("local")) {
						sshFound = true;
						break;
					}
				}

				// A flag beginning with "password" only advances the try count, and only while the
				// remote has more vty lines than the stored index.
				if (mudActiveDevice.getSuperCommandFlag().indexOf("password") == 0) {
					if (udArrLineVty.length > nLoop) {
						StringBuffer strBuffer = new StringBuffer();
						if (strCommands.length > 0) {
							int nStart = "no".equalsIgnoreCase(mudActiveDevice.getCommand()[0]) ? 0 : 1;
							for (int nIndex = nStart; nIndex < mudActiveDevice.getCommand().length; nIndex++) {
								strBuffer.append(mudActiveDevice.getCommand()[nIndex] + " ");
							}
						}
						String[] strArrTmp = mudActiveDevice.getSuperCommandFlag().split("~");
						nAttmpt = Integer.parseInt(strArrTmp[1]);
						strConnectionName = strArrTmp.length > 3 ? strArrTmp[3] : strArrTmp[2];
						// The post-increment compares the old count: stored counts 1 and 2 become
						// 2 and 3 with status 3, which skips the connection step, while a stored 3
						// fails the test and yields status 5.
						if (nAttmpt++ < 3) {
							mudActiveDevice.setSuperCommandFlag("password~" + nAttmpt + "~" + strTelnettedIp + "~" + strConnectionName);
							nStatus = 3;
						} else {
							nStatus = 5;
						}
					}
				} else if (mudActiveDevice.getSuperCommandFlag().indexOf("userpassword") == 0) {
					StringBuffer strBuffer = new StringBuffer();
					if (strCommands.length > 0) {
						// The typed reply is joined from token 1 on, or from token 0 when the
						// first token is "no", with a space after each token.
						int nStart = "no".equalsIgnoreCase(mudActiveDevice.getCommand()[0]) ? 0 : 1;
						for (int nIndex = nStart; nIndex < mudActiveDevice.getCommand().length; nIndex++) {
							strBuffer.append(mudActiveDevice.getCommand()[nIndex] + " ");
						}
					}
					String[] strArrTmp = mudActiveDevice.getSuperCommandFlag().split("~");
					String[] strArrUserPassword = strArrTmp[0].split("#");
					// Success needs the trimmed reply to equal the text after '#' exactly, case
					// included, plus a local-login vty line; status 2 then binds the session
					// below.
					if (strArrUserPassword.length > 1 && strArrUserPassword[1].equals(strBuffer.toString().trim()) && sshFound) {
						nStatus = 2;
					} else {
						nAttmpt = Integer.parseInt(strArrTmp[1]);
						strConnectionName = strArrTmp.length > 3 ? strArrTmp[3] : strArrTmp[2];
						// A wrong reply rewrites the flag with the raised count and gives status 6
						// to prompt again; stored 1 becomes 2, stored 2 becomes 3, and a wrong
						// reply at stored 3 gives status 5, so three wrong replies end the
						// attempt.
						if (nAttmpt++ < 3) {
							mudActiveDevice.setSuperCommandFlag("userpassword" + "#" + strUserPassword + "~" + nAttmpt + "~" + strTelnettedIp + "~" + strConnectionName + "~"
									+ (strUsername != null ? strUsername : ""));
							nStatus = 6;
						} else {
							nStatus = 5;
						}
					}
				}
			}

			// Status 3, or an address neither accepted by Validate.isABCD nor rated 2 by
			// Validate.isValidIPV6Address, ends the command with no further output here.
			if (nStatus != 3 && (Validate.isABCD(strTelnettedIp) || Validate.isValidIPV6Address(strTelnettedIp) == 2)) {
				ArrayList<InterfaceVO> alTmpInterface = new ArrayList<InterfaceVO>();
				CLIController udSourceCliDesign = mudActiveDevice.getCliDesign();
				if (!"ssh".equalsIgnoreCase(mudActiveDevice.getSuperCommand())) {
					// Only a fresh command writes an empty prompt line here; a reply in ssh mode
					// does not.
					udSourceCliDesign.createPrompt("");
				}

				// alTmpInterface is passed in empty; its first element is later used as the local
				// interface of the session and of both list entries.
				Device udRemoteDevice = Validate.getIfReacable(strTelnettedIp, mudActiveDevice, alTmpInterface, "ssh", topology);

				// look up the password of the requested user on the remote device
				if (!"ssh".equalsIgnoreCase(mudActiveDevice.getSuperCommand()) && udRemoteDevice != null) {
					HashMap<String, UserTableVO> udUserMap = udRemoteDevice.getUserTable();
					UserTableVO urv = null;
					if (udUserMap != null) {
						Iterator<String> iter = udUserMap.keySet().iterator();
						while (iter.hasNext()) {
							String mstrUser = iter.next();
							// The user name is token 3, compared case-insensitively; if several
							// keys match, the last one iterated wins.
							if (mstrUser.equalsIgnoreCase(mudActiveDevice.getCommand()[3].trim())) {
								urv = udUserMap.get(mstrUser);
							}
						}
						if (urv != null) {
							strUserPassword = urv.getMstrPassword();
						}
					}
				}
				// Both ssh-mode markers are cleared before the outcome is chosen; only the status
				// 6 branch sets them again, so any other result leaves the device out of ssh mode.
				mudActiveDevice.setSuperCommandFlag("");
				mudActiveDevice.setSuperCommand("");

				int nLoop = 0;

				try {
					LineVtyTable[] udArrLineVty = null;

					if (udRemoteDevice instanceof Router) {
						udArrLineVty = ((Router) udRemoteDevice).getLineVtyTable();
					} else if (udRemoteDevice instanceof Switch) {
						udArrLineVty = ((Switch) udRemoteDevice).getLineVtyTable();
					}

					if (udRemoteDevice != null) {
						// find a free vty line accepting telnet/ssh and derive the login status from it
						for (nLoop = (nStatus == 2 || nStatus == 5) ? mudActiveDevice.getNTelnettedToVty() : 0; nLoop < udArrLineVty.length && nStatus != 2 && nStatus != 5; nLoop++) {
							// A line qualifies when nobody is connected to it and its transport
							// setting is empty or contains 't' or 's' in any case.
							if (udArrLineVty[nLoop].getUdTelnettedBy() == null && (udArrLineVty[nLoop].getMstrTelnetSsh().equals("") || udArrLineVty[nLoop].getMstrTelnetSsh().toLowerCase(Locale.ENGLISH).indexOf('t') != -1
									|| udArrLineVty[nLoop].getMstrTelnetSsh().toLowerCase(Locale.ENGLISH).indexOf('s') != -1)) {
								// A login flag other than "on" or "local" gives status 4.
								if (!"on".equalsIgnoreCase(udArrLineVty[nLoop].getMstrLoginFlag()) && !"local".equalsIgnoreCase(udArrLineVty[nLoop].getMstrLoginFlag())) {
									nStatus = 4;
									break;
								} else if ("on".equalsIgnoreCase(udArrLineVty[nLoop].getMstrLoginFlag())) {
									// Login "on" with a line password asks for a password (status
									// 6) and marks the remote as not using local login; without a
									// password it gives status 1.
									if (udArrLineVty[nLoop].getMpdstrPassword() != null && !"".equals(udArrLineVty[nLoop].getMpdstrPassword())) {
										nStatus = 6;
										udRemoteDevice.loginLocalFound = false;
										break;
									} else {
										nStatus = 1;
										break;
									}
								} else if ("local".equalsIgnoreCase(udArrLineVty[nLoop].getMstrLoginFlag())) {
									// Local login prompts for a password when the remote has at
									// least one user entry, and gives status 1 when it has none.
									HashMap userTable = udRemoteDevice.getUserTable();
									if (mudActiveDevice.getSuperCommandFlag().indexOf("userpassword") != 0) {
										if (userTable != null && userTable.size() != 0) {
											nStatus = 6;
											udRemoteDevice.loginLocalFound = true;
											break;
										} else {
											nStatus = 1;
											break;
										}
									} else {
										nStatus = 3;
										break;
									}
								}
							} else {
								// An occupied or non-matching line sets status 0 and the scan
								// moves on, so status 0 stands only if no later line qualifies.
								nStatus = 0;
							}
						}
					}

					// without an RSA key the remote device refuses ssh connections
					if (udRemoteDevice instanceof Router) {
						// A router without a key turns every status except 3 into 0, a successful
						// 2 included.
						String strRsaKey = ((Router) udRemoteDevice).getMstrCryptoRsaKey();
						if (strRsaKey == null || "".equals(strRsaKey.trim())) {
							if (nStatus != 3) {
								nStatus = 0;
							}
						}
					} else if (udRemoteDevice instanceof Switch) {
						// A switch without a key always ends at status 0.
						String strRsaKey = ((Switch) udRemoteDevice).getMstrCryptoRsaKey();
						if (strRsaKey == null || "".equals(strRsaKey.trim())) {
							nStatus = 0;
						}
					}

					// Status 2 binds the session: the vty line records the source, address and
					// local interface, and the remote starts a new history map and points its
					// telnet state back at the source.
					if (udRemoteDevice != null && nStatus == 2) {
						udArrLineVty[nLoop].setUdTelnettedBy(mudActiveDevice);
						udArrLineVty[nLoop].setMstrHost(strTelnettedIp);
						udArrLineVty[nLoop].setUdLocalInterface(alTmpInterface.get(0));
						mudActiveDevice.setNTelnettedToVty(nLoop);
						udRemoteDevice.setTelnetHashHistoryMap(new HashMap<>());
						udRemoteDevice.setBlTelnet(true);
						udRemoteDevice.setTelnettedFrom(mudActiveDevice);
						if (mudActiveDevice instanceof Router) {
							// Mode and prompt for the connected state come from the XML data keyed
							// by the source's query string and mode, with 'r', 's' or 'p' chosen
							// by the source's device type.
							commandLevels = audReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), 'r');
						} else if (mudActiveDevice instanceof Switch) {
							commandLevels = audReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), 's');
						} else if (mudActiveDevice instanceof Pc) {
							commandLevels = audReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), 'p');
						}
						mudActiveDevice.setTelnettedTo(udRemoteDevice);
						// The same mode and prompt are stored on both ends, and the remote writes
						// its output through the source device's CLI.
						udRemoteDevice.setMstrTelnetMode(commandLevels.getMstrModeTo());
						mudActiveDevice.setTelnettedToMode(commandLevels.getMstrModeTo());
						udRemoteDevice.setMstrTelnetPrompt(commandLevels.getMstrPromptTo());
						mudActiveDevice.setTelnettedToPrompt(commandLevels.getMstrPromptTo());
						udRemoteDevice.setTelnetCliDesign(udSourceCliDesign);

						// The session is listed under the address when no connection name was
						// found, otherwise under that name.
						if ("".equals(strConnectionName)) {
							mudActiveDevice.addToTelnetList(alTmpInterface.get(0), strTelnettedIp, nLoop, true, strUsername);
							udRemoteDevice.addToTelnetFromList(alTmpInterface.get(0), strTelnettedIp, nLoop, true, strUsername);
						} else {
							mudActiveDevice.addToTelnetList(alTmpInterface.get(0), strConnectionName, nLoop, true, strUsername);
							udRemoteDevice.addToTelnetFromList(alTmpInterface.get(0), strConnectionName, nLoop, true, strUsername);
						}
						// The vty line takes the source's current session sequence number as its
						// active session id.
						udArrLineVty[nLoop].setAnActiveSessionId(mudActiveDevice.getNTelnetSqnc());
						// The topology prompt and the source CLI prompt both switch to the remote
						// hostname followed by its prompt.
						topology.mstrPrompt = udRemoteDevice.getHostname() + udRemoteDevice.getPrompt();
						mudActiveDevice.setMstrCLIPrompt(udRemoteDevice.getHostname() + udRemoteDevice.getPrompt());
						mudActiveDevice.getCliDesign().setBACKSPACE(true);
					} else if (nStatus == 0) {
						udSourceCliDesign.createPrompt("% Connection refused by remote host\n");
						mudActiveDevice.getCliDesign().setBACKSPACE(true);
					} else if (nStatus == 1) {
						udSourceCliDesign.createPrompt("% Password required, but none set\n" + "[Connection to " + udRemoteDevice.getHostname() + " closed by foreign host]" + "\n");
						mudActiveDevice.getCliDesign().setBACKSPACE(true);
					} else if (nStatus == 5) {
						// Status 5 ends the attempt: ssh mode is cleared, the vty line reserved at
						// the first prompt is released, the stored index is reset to -1 and the
						// prompt returns to the local device.
						udSourceCliDesign.createPrompt("% Authentication failed.\n" + "[Connection to " + udRemoteDevice.getHostname() + " closed by foreign host]" + "\n");
						mudActiveDevice.setSuperCommand("");
						mudActiveDevice.setSuperCommandFlag("");
						udArrLineVty[nLoop].setUdTelnettedBy(null);
						mudActiveDevice.setNTelnettedToVty(-1);
						topology.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
						mudActiveDevice.getCliDesign().setBACKSPACE(true);
					} else if (nStatus == 3) {
						udSourceCliDesign.createPrompt("% Connection refused by remote host.\n");
						mudActiveDevice.getCliDesign().setBACKSPACE(true);
					} else if (nStatus == 4) {
						// Status 4 prints a password prompt and at once reports the connection
						// closed, naming the address.
						udSourceCliDesign.createPrompt("Password: \n\n[Connetion to " + strTelnettedIp + " closed by foreign host]");
						mudActiveDevice.getCliDesign().setBACKSPACE(true);
					} else if (nStatus == 6) {
						// password prompt
						mudActiveDevice.setSuperCommand("ssh");
						// Only the first try reserves the vty line and records its index; later
						// tries rely on the index saved then.
						if (nAttmpt == 1) {
							udArrLineVty[nLoop].setUdTelnettedBy(mudActiveDevice);
							mudActiveDevice.setNTelnettedToVty(nLoop);

						}

						if (blUserPaswordRequired) {
							topology.mstrPrompt = "Password:";
							mudActiveDevice.getCliDesign().setBACKSPACE(false);
							mudActiveDevice.setMstrCLIPrompt("Password:");
							mudActiveDevice.getCliDesign().setBACKSPACE(false);

							mudActiveDevice.setSuperCommandFlag("userpassword" + "#" + strUserPassword + "~" + nAttmpt + "~" + strTelnettedIp + "~" + strConnectionName + "~"
									+ (strCommands != null && strCommands.length > 3 ? strCommands[3] : ((strUsername != null) ? strUsername : "")));
						}
					}

					else if ((History) mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1") != null && ((History) mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1")).arrList.contains("ip domain-name")
							&& ((History) mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1")).arrList.contains("crypto key generate rsa") && ((History) mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1")).arrList.contains("login")
							&& ((History) mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1")).arrList.contains("login local") && ((History) mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1")).arrList.contains("transport input ssh")
							&& !((History) mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1")).arrList.contains("username")) {
						// Reached only when no status branch applied; these messages depend on
						// exact entries in the "history1" list of the source CLI history, and this
						// one needs every ssh setup entry present but no "username" entry.
						udSourceCliDesign.createPrompt("%no user specified nor available for SSH client");
						mudActiveDevice.getCliDesign().setBACKSPACE(true);
					} else if ((History) mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1") != null && !((History) mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1")).arrList.contains("ip domain-name")
							&& !((History) mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1")).arrList.contains("crypto key generate rsa") && !((History) mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1")).arrList.contains("login")
							&& !((History) mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1")).arrList.contains("login local") && !((History) mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1")).arrList.contains("transport input ssh")
							&& ((History) mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1")).arrList.contains("username")) {
						// Only "username" present, with none of the other setup entries, is
						// refused.
						udSourceCliDesign.createPrompt("% Connection refused by remote host");
						mudActiveDevice.getCliDesign().setBACKSPACE(true);
					} else if ((History) mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1") != null && !((History) mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1")).arrList.contains("ip domain-name")
							&& !((History) mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1")).arrList.contains("crypto key generate rsa") && !((History) mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1")).arrList.contains("login")
							&& !((History) mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1")).arrList.contains("login local") && !((History) mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1")).arrList.contains("transport input ssh")
							&& !((History) mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1")).arrList.contains("username")) {
						// None of the entries present is refused the same way.
						udSourceCliDesign.createPrompt("% Connection refused by remote host");
						mudActiveDevice.getCliDesign().setBACKSPACE(true);
					} else {
						// Any other mix of entries, or no "history1" list, prints an empty prompt.
						udSourceCliDesign.createPrompt("");
						mudActiveDevice.getCliDesign().setBACKSPACE(true);
					}

				} catch (Exception e) {

					// Any exception in the connection step is logged and printed, and validate
					// returns with whatever output and device state were set before it.
					LOGGER.error(e + e.getMessage());
					e.printStackTrace();

				}

			}
		}

	}

	// END CHECKSTYLE:ON
	private static final Logger LOGGER = Logger.getLogger(Ssh.class.getName());
}
