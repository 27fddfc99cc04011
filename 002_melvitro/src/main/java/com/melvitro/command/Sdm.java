/*
 * Handles the sdm prefer command on a switch by storing the requested SDM template name on the
 * Switch: lanbase-routing, default, or dual-ipv4-and-ipv6 default. When the topology is in
 * preconfiguration, the template also becomes the active one straight away. Outside
 * preconfiguration, and when the switch is not reloading, it prints a notice that the change waits
 * for the next reload. The constructor stores the device and topology before calling validate,
 * which reads both; devices that are not switches are ignored.
 */
package com.melvitro.command;

import com.melvitro.common.OSPFUtil;
import com.melvitro.vo.CommandLevels;
import com.melvitro.vo.Device;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.logging.Logger;

/**
 * sdm prefer
 */

public class Sdm extends AncestorCommand implements Serializable {

	/**
	 * logger
	 */
	private static final Logger LOGGER = Logger
			.getLogger(Router.class.getName());


	public Sdm(Device mudActiveDevice, Topology topology) {
		this.mudActiveDevice = mudActiveDevice;
		this.topology = topology;
		validate();
	}

	/**
	 * Validate
	 */
	public void validate() {

		CommandLevels commandLevels = null;
		Switch activeSwitch = null;

		try {
			if (mudActiveDevice instanceof Switch) {
				activeSwitch = (Switch) mudActiveDevice;

				OSPFUtil ospfUtil = new OSPFUtil();
				char mDeviceTp = 's';
				String[] command = mudActiveDevice.getCommand();


				LOGGER.info("command.length = " + command.length);

				// Only the prefer form is handled. The prefer token at index 2 must match exactly,
				// while the template keyword at index 3 is compared case-insensitively.
				if (command.length > 2 && command[2].equals("prefer")) {
					if (command.length > 3
							&& command[3].equalsIgnoreCase("lanbase-routing")) {

						activeSwitch.setSdmTemplateName(("lanbase-routing"));
						// In preconfiguration the template takes effect at once: both the stored
						// and the active names are set and the template is flagged active. The
						// default and dual branches below repeat this.
						if (topology.isPreeConfig()) {
							activeSwitch.setSdmActiveTemplateName(("lanbase-routing"));
							activeSwitch.setSdmTemplateActive(true);
						}

						// No notice is shown during a reload or in preconfiguration; otherwise
						// only the stored name changes and the active template stays as it was
						// until reload.
						if (!activeSwitch.isInReload() && !topology.isPreeConfig()) {
							activeSwitch
									.getCliDesign()
									.createPrompt(
											"Changes to the running SDM preferences have been stored, but cannot take effect\n"
													+ "until the next reload. \n"
													+ "Use 'show sdm prefer' to see what SDM preference is active");
						}
					}

					if (command.length > 3
							&& command[3].equalsIgnoreCase("default")) {

						activeSwitch.setSdmTemplateName(("default"));

						if (topology.isPreeConfig()) {
							activeSwitch.setSdmActiveTemplateName(("default"));
							activeSwitch.setSdmTemplateActive(true);
						}

						if (!activeSwitch.isInReload() && !topology.isPreeConfig()) {
							activeSwitch
									.getCliDesign()
									.createPrompt(
											"Changes to the running SDM preferences have been stored, but cannot take effect\n"
													+ "until the next reload. \n"
													+ "Use 'show sdm prefer' to see what SDM preference is active");
						}

					}
										
					// While reloading, a bare dual-ipv4-and-ipv6 is padded to a five-token command
					// ending in default, so the check below treats it as dual-ipv4-and-ipv6
					// default. For example, four tokens ending in dual-ipv4-and-ipv6 become five,
					// with default at index 4.
					if(activeSwitch.isInReload() && command[3].equalsIgnoreCase("dual-ipv4-and-ipv6")){
						String[] commlist = new String[5];
						for (int i = 0; i < command.length; i++) {
							commlist[i] = command[i];
						}
						commlist[4] = "default";
						command = commlist;
					}

					// With five or more tokens only the two-word dual template is matched. With
					// fewer, a keyword already handled above leaves nothing more to do, and
					// anything else, such as prefer alone outside a reload, prints % Incomplete
					// command.
					if (command.length > 4) {

						if (command.length > 4
								&& (command[3] + " " + command[4])
										.equalsIgnoreCase("dual-ipv4-and-ipv6 default")) {

							activeSwitch
									.setSdmTemplateName(("dual-ipv4-and-ipv6 default"));
							if (topology.isPreeConfig()) {
								activeSwitch
										.setSdmActiveTemplateName(("dual-ipv4-and-ipv6 default"));
								activeSwitch.setSdmTemplateActive(true);
							}

							if (!activeSwitch.isInReload() && !topology.isPreeConfig()) {
								activeSwitch
										.getCliDesign()
										.createPrompt(
												"Changes to the running SDM preferences have been stored, but cannot take effect\n"
														+ "until the next reload. \n"
														+ "Use 'show sdm prefer' to see what SDM preference is active");
							}

						}

					} else if ((command.length > 3 && command[3]
							.equalsIgnoreCase("lanbase-routing"))
							|| (command.length > 4 && (command[3] + " " + command[4])
									.equalsIgnoreCase("dual-ipv4-and-ipv6 default"))
							|| (command.length > 3 && command[3]
									.equalsIgnoreCase("default"))) {

					} else {
						activeSwitch.getCliDesign().createPrompt(
								"% Incomplete command");
					}

				}
			}
		} catch (Exception e) {
			// Any exception is logged and not rethrown, so construction of the command always
			// completes.
			LOGGER.severe(e + e.getMessage());

			e.printStackTrace();
		}

	}
}
