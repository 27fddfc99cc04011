/*
 * Handles one input at a time in the console login of a simulated device. Each call decides
 * whether a password is needed and counts attempts in the device's super command flag. On success,
 * or when no password is set, it returns the device to user mode with a ">" prompt. After a failed
 * third attempt it prints "Bad Passwords" and goes back to "Press RETURN". In lab "401", a pending
 * topology reset overrides all of this.
 */
package com.melvitro.command;

import com.melvitro.controller.CLIController;
import com.melvitro.vo.Device;
import com.melvitro.vo.LineVtyTable;
import com.melvitro.vo.Router;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;

public class Console_password extends AncestorCommand implements Serializable {

	public Console_password(Device audActiveDevice, Topology topology) {
		this.mudActiveDevice = audActiveDevice;
		this.topology = topology;
		validate();
	}

	private void validate() {
		String strPassword = "";
		CLIController cliDesign = mudActiveDevice.getCliDesign();

		// The configured console password is read only while a super command is pending. Otherwise
		// strPassword stays "" and the call takes the no-password branch, unless the lab 401 reset
		// applies.
		if (mudActiveDevice.getSuperCommand() == null || mudActiveDevice.getSuperCommand().trim().equals("")) {
		} else {
			if (mudActiveDevice instanceof Router) {
				((Router) mudActiveDevice).setBlPreeconfig(false);
				strPassword = ((Router) mudActiveDevice).getMudConLineVtyTable().getMpdstrPassword();
			} else if (mudActiveDevice instanceof Switch) {
				strPassword = ((Switch) mudActiveDevice).getMudConLineVtyTable().getMpdstrPassword();
			}
		}

		// This path casts the device to Router, resets the hostname to "Router" and clears the
		// reset flag, so only the first call after a reset takes it.
		if (topology.getLabSequence().equals("401") && topology.isReset()) {
			topology.mstrPrompt = "Router>";
			mudActiveDevice.setSuperCommand("");
			mudActiveDevice.setSuperCommandFlag("");
			mudActiveDevice.setMode("usermode");
			mudActiveDevice.setPrompt(">");
			((Router) mudActiveDevice).setHostname("Router");
			mudActiveDevice.getCliDesign().setBACKSPACE(true);
			topology.setReset(false);

		} else if (strPassword == null || strPassword.equals("")) {
			topology.mstrPrompt = mudActiveDevice.getHostname() + ">";
			mudActiveDevice.setSuperCommand("");
			mudActiveDevice.setSuperCommandFlag("");
			mudActiveDevice.setMode("usermode");
			mudActiveDevice.setPrompt(">");
			mudActiveDevice.getCliDesign().setBACKSPACE(true);
		} else {
			// the super command flag holds the number of password attempts so far
			if (mudActiveDevice.getSuperCommandFlag() == null || mudActiveDevice.getSuperCommandFlag().equals("")) {
				// Devices that are neither routers nor switches skip the login check.
				if (!(mudActiveDevice instanceof Router) && !(mudActiveDevice instanceof Switch)) {
					topology.mstrPrompt = mudActiveDevice.getHostname() + ">";
					mudActiveDevice.setSuperCommand("");
					mudActiveDevice.setSuperCommandFlag("");
					mudActiveDevice.setMode("usermode");
					mudActiveDevice.setPrompt(">");
					mudActiveDevice.getCliDesign().setBACKSPACE(true);
				} else {
					LineVtyTable mudConLineVtyTable = null;
					if (mudActiveDevice instanceof Switch) {
						mudConLineVtyTable = ((Switch) mudActiveDevice).getMudConLineVtyTable();
					} else {
						mudConLineVtyTable = ((Router) mudActiveDevice).getMudConLineVtyTable();
					}
					// Login "on" starts verification. Flag "1" marks the first attempt, and
					// backspace is turned off while the password is typed.
					if (mudConLineVtyTable.getMstrLoginFlag().equalsIgnoreCase("on")) {
						cliDesign.createPrompt("\nUser Access Verification\n");
						mudActiveDevice.setSuperCommandFlag("1");
						topology.mstrPrompt = "Password:";
						mudActiveDevice.getCliDesign().setBACKSPACE(false);
					} else {
						topology.mstrPrompt = mudActiveDevice.getHostname() + ">";
						mudActiveDevice.setSuperCommand("");
						mudActiveDevice.setSuperCommandFlag("");
						mudActiveDevice.setMode("usermode");
						mudActiveDevice.setPrompt(">");
						mudActiveDevice.getCliDesign().setBACKSPACE(true);
					}
				}
			} else {
				// The flag holds the attempt number as text, so it must parse as an integer.
				int nAttpt = Integer.parseInt(mudActiveDevice.getSuperCommandFlag());
				// The configured password is compared with the value returned by the CLI's
				// getPass.
				if (strPassword.equals(cliDesign.getPass())) {
					topology.mstrPrompt = mudActiveDevice.getHostname() + ">";
					mudActiveDevice.setSuperCommand("");
					mudActiveDevice.setSuperCommandFlag("");
					mudActiveDevice.setMode("usermode");
					mudActiveDevice.setPrompt(">");
					mudActiveDevice.getCliDesign().setBACKSPACE(true);
				} else if (nAttpt == 3) {
					cliDesign.createPrompt("\n% Bad Passwords.\n\n");
					mudActiveDevice.setSuperCommandFlag("");
					topology.mstrPrompt = "Press RETURN to get started.\n";
					mudActiveDevice.getCliDesign().setBACKSPACE(false);

				} else {
					// The typed text after the last "Password:" is removed from the display,
					// keeping the label. For example, "...Password:abc" with command "abc" becomes
					// "...Password:".
					String str = mudActiveDevice.getCliDesign().pdDeviceTextArea.getText();
					String strEcho = "Password:" + cliDesign.getMstrCmd();
					int nIdx = str.lastIndexOf(strEcho);
					if (nIdx >= 0) {
						str = str.substring(0, nIdx + "Password:".length()) + str.substring(nIdx + strEcho.length());
					}
					mudActiveDevice.getCliDesign().pdDeviceTextArea.setText(str);
					topology.mstrPrompt = "Password:";
					// The attempt count is stored back as text for the next call to parse.
					nAttpt++;
					mudActiveDevice.setSuperCommandFlag("" + nAttpt);
					mudActiveDevice.getCliDesign().setBACKSPACE(false);
				}
			}
		}
	}
}
