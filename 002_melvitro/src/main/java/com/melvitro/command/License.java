/*
 * Handles the license commands on a router and the yes or no answers to the confirmations they
 * open. Each call reads the current tokens and the tokens from getMstrQueryString, whose third
 * entry tells which pending subcommand, clear or revoke, an answer belongs to. The branches change
 * the router's license object, saved license names, boot ftp files and flags, and print simulated
 * output through the CLI design. A confirmation opens by setting the topology prompt and the super
 * command to license, and closes by restoring hostname plus prompt and an empty super command.
 */
package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.LicenseVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class License extends AncestorCommand implements Serializable {

	private static final long serialVersionUID = -737421457872484809L;

	public License(final Device activeDevice, final Topology topology) {
		this.mudActiveDevice = activeDevice;
		this.topology = topology;
		validate();
	} 

	public void validate() {
		String command[] = this.mudActiveDevice.getCommand(); 
		String validateCmd[] = this.mudActiveDevice.getMstrQueryString();
		if (mudActiveDevice instanceof Router) {
			final Router router = (Router)mudActiveDevice;
			// "no" form of the command, or a "no" answer to a pending confirmation
			if (command[0].equalsIgnoreCase("no") || (command.length > 1 && ("no").indexOf(command[1].toLowerCase(Locale.ENGLISH)) == 0)) {
				// A no answer while revoke is pending only closes the confirmation. The answer
				// test above accepts any prefix of "no", such as "n", because indexOf then returns
				// 0.
				if (validateCmd.length > 2 && validateCmd[2].equalsIgnoreCase("revoke")) {
					this.topology.mstrPrompt = new StringBuilder(String.valueOf(this.mudActiveDevice.getHostname()))
							.append(this.mudActiveDevice.getPrompt()).toString();
					this.mudActiveDevice.setSuperCommand("");
				} else if (validateCmd.length > 4) {
					if (!router.isNoLicDisabledFired()) {
						this.mudActiveDevice.getCliDesign().createPrompt(
								"% use 'write' command to make license boot config take effect on next boot");
						router.setNoLicDisabledFired(true);
						router.setLicDisabled(false);
					}
					if (router.isNoLicDisabledFired() && router.getActiveInterface().isReload()) {
						if (router.getLicenseVO() != null)
							router.getLicenseVO().setEnabled(true);
					}
				} else if (validateCmd.length == 4 && validateCmd[2].equalsIgnoreCase("clear")) {
					this.topology.mstrPrompt = new StringBuilder(String.valueOf(this.mudActiveDevice.getHostname()))
							.append(this.mudActiveDevice.getPrompt()).toString(); 
					this.mudActiveDevice.setSuperCommand("");
				}
			} else {
				// For license boot outside a saved lab, the reminder prints only while LicDisabled
				// is false, and the license is disabled only after the active interface reports a
				// reload. Opening a saved lab disables it at once.
				if (command.length > 2 && command[1].equalsIgnoreCase("license") 
						&& command[2].equalsIgnoreCase("boot")) {
					if (!this.topology.isOpenSavedLab()) {
						if (!router.isLicDisabled()) {
							this.mudActiveDevice
									.getCliDesign()
									.createPrompt(
											"% use 'write' command to make license boot config take effect on next boot");
							router.setLicDisabled(true);
						}
						if (router.isLicDisabled() && router.getActiveInterface().isReload()) {
							if (router.getLicenseVO() != null)
								router.getLicenseVO().setEnabled(false);
						}
					} else if (this.topology.isOpenSavedLab()) {
						if (router.getLicenseVO() != null)
							router.getLicenseVO().setEnabled(false);
					}
				} else if (command.length > 2 && command[2].equalsIgnoreCase("install")) {
					String fileName = "";
					// The file name is the fifth token, or the part after the colon of a flash
					// token, so "flash:R1.lic" gives "R1.lic". Any other four-token form prints
					// the marker error and keeps an empty name.
					if (command.length == 5) {
						fileName = command[4];
					} else if (command.length == 4) {
						if (command[3].startsWith("flash") && command[3].indexOf(":") != -1)
							fileName = command[3].split(":")[1];
						else {
							this.mudActiveDevice
									.getCliDesign()
									.createPrompt(
											"                      ^" + "\n"
													+ "% Invalid input detected at '^' marker.");
						}
					}
					StringBuffer output = new StringBuffer();
					// After a reload, the command only re-enables a disabled license and prints
					// nothing.
					if (router.getActiveInterface() != null && router.getActiveInterface().isReload()) {
						if (router.getLicenseVO() != null && !router.getLicenseVO().isEnabled())
							router.getLicenseVO().setEnabled(true);
					} else {
						final List<String> savedList = router.getSavedLicenseVOs();
						// Installing needs the name to have been recorded by license save. An
						// existing license outside a saved lab gives the duplicate report. With no
						// license, a new permanent datak9 license is built and reported as
						// installed. With a license inside a saved lab, nothing happens.
						if (savedList != null && !savedList.isEmpty() 
								&& router.getSavedLicenseVOs().contains(fileName)) {
							if (router.getLicenseVO() != null && !this.topology.isOpenSavedLab()) {
								output.append("Installing licenses from \"flash: " + fileName + "\"\n");
								output.append("Installing...Feature: datak9...Failed:" + "\n");
								output.append("%Error: Duplicate license" + "\n");
								output.append("0/1 licenses were successfully installed" + "\n");
								output.append("1/1 licenses were existing licenses" + "\n");
								output.append("0/1 licenses were failed to install" + "\n");
								this.mudActiveDevice.getCliDesign().createPrompt(output.toString());
							} else {
								if (router.getLicenseVO() == null) {
									router.setLicenseVO(new LicenseVO());
									router.getLicenseVO().setAddition("Exclusive");
									router.getLicenseVO().setCount("Non-counted");
									router.getLicenseVO().setState("Active");
									router.getLicenseVO().setEvaluation(false);
									router.getLicenseVO().setInstallationDate(new Date());
									router.getLicenseVO().setLicenseFileName(fileName);
									router.getLicenseVO().setStoredIndex(1);
									router.getLicenseVO().setStoreName("Primary License Storage");
									router.getLicenseVO().setFeature("datak9");
									router.getLicenseVO().setType("Permanent");
									// While the CLI design is in set-command mode, the new license
									// stays disabled.
									if (!router.getCliDesign().inSetCommand)
										router.getLicenseVO().setEnabled(true);
									output.append("Installing licenses from \"flash: " + fileName + "\"\n");
									output.append("Installing...Feature:datak9...Successfully: Supported" + "\n");
									output.append("1/1 licenses were successfully installed" + "\n");
									output.append("0/1 licenses were existing licenses" + "\n");
									output.append("0/1 licenses were failed to install" + "\n");
									this.mudActiveDevice.getCliDesign().createPrompt(output.toString());
									router.setLicInstalled(true);
								}
							}
						} else {
							// Reached when no names are saved or this name was never saved.
							output.append("Installing licenses from \"flash: " + fileName + "\"\n");
							output.append(" % Error: License installation failed with error: File not found \n");
							this.mudActiveDevice.getCliDesign().createPrompt(output.toString());
						}
					}
				} else if (command.length > 2 && command[2].equalsIgnoreCase("save")) {
					// license save flash:2901_R1_License.lic
					String fileName = "";
					// Names are added even when empty or already present, so saving the same file
					// twice lists it twice in both the saved names and the boot ftp files.
					if (command.length == 5) {
						fileName = command[4];
					} else if (command.length == 4 && command[3].indexOf(":") != -1)
						fileName = command[3].split(":")[1];
					final StringBuffer output = new StringBuffer();
					if (router.getSavedLicenseVOs() != null)
						router.getSavedLicenseVOs().add(fileName);
					else {
						router.setSavedLicenseVOs(new ArrayList<String>());
						router.getSavedLicenseVOs().add(fileName);
					}
					router.getBootftpFiles().add(fileName);
					output.append("license lines saved ..... to flash:" + fileName + "\n");
					this.mudActiveDevice.getCliDesign().createPrompt(output.toString());
				} else if (command.length > 2 && command[2].equalsIgnoreCase("clear")) {
					// The else-if further down pairs with the saved-lab test, not with this one.
					// Both paths therefore need an active interface that has not reported a
					// reload; otherwise clear does nothing.
					if (router.getActiveInterface() != null && !router.getActiveInterface().isReload())
						if (!this.topology.isOpenSavedLab()) {
							final StringBuffer output = new StringBuffer();
							// Only datak9 is recognised. With a license, its details print and the
							// clear confirmation opens; a missing license or any other feature
							// name prints an error instead.
							if (command[3].equalsIgnoreCase("datak9")) {
								if (router.getLicenseVO() == null) {
									output.append("% Error: No license entries with the feature name:  datak9");
									this.mudActiveDevice.getCliDesign().createPrompt(output.toString());
								} else {
									output.append("Feature: datak9" + "\n");
									output.append("1" + "\t\t" + "License type: "
											+ router.getLicenseVO().getType() + "\n");
	
									if (router.getLicenseVO().isEnabled())
										output.append(" " + "\t\t" + "License state: "
												+ router.getLicenseVO().getState() + ",In use" + "\n");
									else
										output.append(" " + "\t\t" + "License state: "
												+ router.getLicenseVO().getState() + ",Not in use" + "\n");
									output.append(" " + "\t\t" + "License type: "
											+ router.getLicenseVO().getType() + "\n");
									output.append(" " + "\t\t" + "License Addition: "
											+ router.getLicenseVO().getAddition() + "\n");
									output.append(" " + "\t\t" + "License Count: "
											+ router.getLicenseVO().getCount() + "\n");
									output.append(" " + "\t\t" + "Comment" + "\n");
									output.append(" " + "\t\t" + "Store Index: "
											+ router.getLicenseVO().getStoredIndex() + "\n");
									output.append(" " + "\t\t" + "Store Name: "
											+ router.getLicenseVO().getStoreName() + "\n");
									this.mudActiveDevice.getCliDesign().createPrompt(output.toString());
									// This question stays as the prompt until a yes, no or "-"
									// answer restores the normal one.
									this.topology.mstrPrompt = "Are you sure you want to clear? (yes / [no]):";
									this.mudActiveDevice.setSuperCommand("license");
								}
							} else {
								output.append("% Error: No license entries with the feature name: " + command[3]);
								this.mudActiveDevice.getCliDesign().createPrompt(output.toString());
							}
						} else if (this.topology.isOpenSavedLab()) {
							// Opening a saved lab removes the license without asking.
							router.setLicenseVO(null);
							router.setLicRemoved(true);
						}
				} else if (command.length == 2 && (command[1].equalsIgnoreCase("yes") || (("yes")
						.indexOf(command[1].toLowerCase(Locale.ENGLISH)) == 0))
						&& validateCmd[2].equalsIgnoreCase("clear")) {
					// A yes answer, any prefix of "yes" such as "y", cannot remove an enabled
					// license. A disabled one is dropped and LicRemoved is set, and the prompt is
					// restored either way. This branch assumes the router still holds a license
					// object.
					if (router.getLicenseVO().isEnabled()) {
						this.mudActiveDevice.getCliDesign().createPrompt(
								"% Error: could not delete in-use license");
					} else {
						router.setLicenseVO(null);
						router.setLicRemoved(true);
					}
					this.topology.mstrPrompt = new StringBuilder(String.valueOf(this.mudActiveDevice.getHostname()))
							.append(this.mudActiveDevice.getPrompt()).toString();
					this.mudActiveDevice.setSuperCommand("");
				} else if (command.length == 1 && command[0].equalsIgnoreCase("-")
						&& validateCmd[2].equalsIgnoreCase("clear")) {
					// A lone "-" token while clear is pending closes the confirmation without
					// changing anything.
					this.topology.mstrPrompt = new StringBuilder(String.valueOf(this.mudActiveDevice.getHostname()))
							.append(this.mudActiveDevice.getPrompt()).toString();
					this.mudActiveDevice.setSuperCommand("");
				} else if (command.length > 2 && command[2].equalsIgnoreCase("revoke")) {
					if (!this.topology.isOpenSavedLab()) {
						if (router.getActiveInterface() != null) {
							String fileName = "";
							String revokeName = "";
							if (command.length == 6) {
								fileName = command[5];
								revokeName = command[6];
							} else if (command.length == 5) {
								// In the five-token form, the file name follows the flash colon
								// and the last token is kept as revokeName.
								if (command[3].startsWith("flash") && command[3].indexOf(":") != -1) {
									fileName = command[3].split(":")[1];
									revokeName = command[4];
								} else {
									this.mudActiveDevice
											.getCliDesign()
											.createPrompt(
													"                      ^" + "\n"
															+ "% Invalid input detected at '^' marker.");
								}
							}
							// Revoke needs an enabled license and the named file among the boot
							// ftp files. The terms print in two prompts, then the ACCEPT question
							// and the super command license wait for the yes or no answer handled
							// elsewhere in this method.
							if (router.getLicenseVO() != null && router.getLicenseVO().isEnabled()) {
								if (router.getBootftpFiles().contains(fileName)) {
									StringBuffer output = new StringBuffer();
									output.append(" Following Permanent license(s) will be revoked from this Device"
											+ "\n");
									output.append(" Feature Name: Datak9 : Uncounted" + "\n");
									output.append(" Following Extention license(s) will be installed on this Device"
											+ "\n");
									output.append(" Feature Name: Datak9 : Uncounted" + "\n");
									output.append(" PLEASE READ THE FOLLOWING TERMS CAREFULLY. INSTALLING THE LICENSE OR"
											+ "\n");
									output.append(" LICENSE KEY PROVIDED FOR ANY CISCO PRODUCT FEATURE OR USING SUCH"
											+ "\n");
									output.append(" PRODUCT FEATURE CONSTITUTES YOUR FULL ACCEPTANCE OF THE FOLLOWING"
											+ "\n");
									output.append(" TERMS. YOU MUST NOT PROCEED FURTHER IF YOU ARE NOT WILLING TO BE BOUND"
											+ "\n");
									output.append(" BY ALL THE TERMS SET FORTH HEREIN.");
									this.mudActiveDevice.getCliDesign().createPrompt(output.toString());
									output = new StringBuffer();
									output.append(" You hereby acknowledge and agree that the product feature license"
											+ "\n");
									output.append(" is terminable and that the product feature enabled by such license"
											+ "\n");
									output.append(" may be shut down or terminated by Cisco after expiration of the"
											+ "\n");
									output.append(" applicable term of the license (e.g., 30-day trial period). Cisco"
											+ "\n");
									output.append(" reserves the right to terminate or shut down any such product feature"
											+ "\n");
									output.append(" electronically or by any other means available. While alerts or such"
											+ "\n");
									output.append(" messages may be provided, it is your sole responsibility to monitor"
											+ "\n");
									output.append(" your terminable usage of any product feature enabled by the license"
											+ "\n");
									output.append(" and to ensure that your systems and networks are prepared for shut"
											+ "\n");
									output.append(" down of the product feature. You acknowledge and agree that Cisco will"
											+ "\n");
									output.append(" not have any liability whatsoever for any damages, including, but not"
											+ "\n");
									output.append(" limited to, direct, indirect, special, or consequential damanges related"
											+ "\n");
									output.append(" to any product feature being shutdown or terminated. By clicking the"
											+ "\n");
									output.append(" \"accept\" button or typing \"yes\" you are indicating you have read and"
											+ "\n");
									output.append(" agree to be bound by all the terms provided herein." + "\n");
									this.mudActiveDevice.getCliDesign().createPrompt(output.toString());
									this.topology.mstrPrompt = "ACCEPT? [yes/no]:";
									this.mudActiveDevice.setSuperCommand("license");
								} else {
									this.mudActiveDevice
											.getCliDesign()
											.createPrompt(
													"% Error: Could not open permission ticket file flash:"
															+ fileName);
								}
							} else {
								this.mudActiveDevice
										.getCliDesign()
										.createPrompt(
												"% Error: No license entries with the feature name:  datak9");
							}
						}
					} else if (this.topology.isOpenSavedLab()) {
						// In a saved lab, revoke runs without confirmation. The license is
						// dropped, every router not named R1 gains the R2 license file in both
						// lists, and rehosttkt is added to this router's boot files only if
						// absent.
						router.setLicenseVO(null);
						for (final Router rou : this.topology.getRouters()) {
							if (!rou.getHostname().equals("R1")) {
								rou.getBootftpFiles().add("2901_R2_License.lic");
								rou.getSavedLicenseVOs().add("2901_R2_License.lic");
							}
						}
						if (!((Router) this.mudActiveDevice).getBootftpFiles().contains("rehosttkt"))
							((Router) this.mudActiveDevice).getBootftpFiles().add("rehosttkt");
						final StringBuffer output = new StringBuffer();
						output.append("Issue 'license feature license' command to enable the license" + "\n");
						output.append("Rehost ticket saved ..... to flash: rehosttkt");
						this.mudActiveDevice.getCliDesign().createPrompt(output.toString());
						this.topology.mstrPrompt = new StringBuilder(String.valueOf(this.mudActiveDevice.getHostname()))
								.append(this.mudActiveDevice.getPrompt()).toString();
						this.mudActiveDevice.setSuperCommand("");
					}
				} else if (command.length == 2 && (command[1].equalsIgnoreCase("yes") || (("yes")
						.indexOf(command[1].toLowerCase(Locale.ENGLISH)) == 0))
						&& validateCmd[2].equalsIgnoreCase("revoke")) {
					// Accepting the revoke drops this router's license and gives the router named
					// R2 the license file. It adds rehosttkt without a presence check, so repeated
					// accepts list it again, and then restores the normal prompt.
					router.setLicenseVO(null);
					for (final Router rou : this.topology.getRouters())
						if (rou.getHostname().equals("R2")) {
							rou.getBootftpFiles().add("2901_R2_License.lic");
							rou.getSavedLicenseVOs().add("2901_R2_License.lic");
						}
					((Router) this.mudActiveDevice).getBootftpFiles().add("rehosttkt");
					final StringBuffer output = new StringBuffer();
					output.append("Issue 'license feature license' command to enable the license" + "\n");
					output.append("Rehost ticket saved ..... to flash: rehosttkt");
					this.mudActiveDevice.getCliDesign().createPrompt(output.toString());
					this.topology.mstrPrompt = new StringBuilder(String.valueOf(this.mudActiveDevice.getHostname())).append(
							this.mudActiveDevice.getPrompt()).toString();
					this.mudActiveDevice.setSuperCommand("");

				}
			}
		}
	}
}
