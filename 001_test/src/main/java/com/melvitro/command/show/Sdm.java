/*
 * Prints the resource table for the switch's active SDM template in answer to an sdm prefer
 * display. The constructor stores the device and topology in inherited fields and runs validate at
 * once, so building the object is what produces the output. validate reads the device's tokenized
 * command and picks one of three fixed template texts by the active template name. It chooses a
 * tab layout from CommonConstants.isWebVersion and hands the text to the device's CLI design.
 * Non-switch devices, other commands and unrecognised template names produce no output.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.command.Router;
import com.melvitro.common.CommonConstants;
import com.melvitro.vo.CommandLevels;
import com.melvitro.vo.Device;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * The Class Sdm.
 */
public class Sdm extends AncestorCommand implements Serializable {

	/** The Constant LOGGER. */
	private static final Logger LOGGER = Logger.getLogger(Router.class.getName());

	/**
	 * Instantiates a new sdm.
	 *
	 * @param activeDevice
	 *            the active device
	 * @param topology
	 *            the topology
	 */
	public Sdm(Device activeDevice, Topology topology) {
		// Both fields must be assigned before validate runs, since validate reads mudActiveDevice
		// and has no other input.
		mudActiveDevice = activeDevice;
		this.topology = topology;
		validate();
	}

	/**
	 * Checks how to use sdm prefer command.
	 */
	private void validate() {

		CommandLevels commandLevels = null;

		Switch switchDevice = null;
		try {
			// Only a Switch carries the SDM template state read below, so any other device type
			// falls through silently.
			if (mudActiveDevice instanceof Switch) {
				switchDevice = (Switch) mudActiveDevice;

				String[] command = mudActiveDevice.getCommand();
				LOGGER.info("command.length = " + command.length);
				// The length check guards the index, so a command of three or fewer tokens prints
				// nothing; the fourth token must equal "prefer" exactly, since equals is
				// case-sensitive here, unlike the template-name tests.
				if (command.length > 3 && command[3].equals("prefer")) {
					// The first two templates need both the active flag and a case-insensitive
					// name match, so "LANBASE-ROUTING" also selects this text.
					if (switchDevice.isSdmTemplateActive() && switchDevice.getSdmActiveTemplateName().equalsIgnoreCase("lanbase-routing")) {
						String prompt = "The current template is \'lanbase-routing\' template\n"
								+ "The selected template optimizes the resources in\n"
								+ "the switch to support this level of features for\n" + "8 routed interfaces and 255 VLANS\n\n";
						// Both branches carry the same figures and differ only in how many tabs
						// align them, which suits the two display targets told apart by
						// isWebVersion.
						if (CommonConstants.isWebVersion) {
							prompt += "number of unicast mac addresses:\t\t \t4k\n"
									+ "number of IPv4 IGMP groups + multicast groups:\t\t0.25k\n"
									+ "number of unicast routes:\t\t \t\t4.25k\n"
									+ "number of directly-connected IPv4 hosts:\t \t4k\n" + "number of indirect IPv4 routes:\t\t \t\t0.25k\n"
									+ "number of IPv4/MAC policy based routing aces: \t\t0\n"
									+ "number of IPv4/MAC qos aces:         \t\t\t0.125k\n"
									+ "number of IPv4/MAC security aces:  \t\t\t0.375k";
						} else {
							prompt += "number of unicast mac addresses:\t\t \t\t\t4k\n"
									+ "number of IPv4 IGMP groups + multicast groups:\t\t0.25k\n"
									+ "number of unicast routes:\t\t \t\t\t\t\t4.25k\n"
									+ "number of directly-connected IPv4 hosts:\t \t\t4k\n"
									+ "number of indirect IPv4 routes:\t\t \t\t\t0.25k\n"
									+ "number of IPv4/MAC policy based routing aces:     0\n"
									+ "number of IPv4/MAC qos aces:         \t\t\t\t0.125k\n"
									+ "number of IPv4/MAC security aces:  \t\t\t    0.375k";
						}

						switchDevice.getCliDesign().createPrompt(prompt);
					} else if (switchDevice.isSdmTemplateActive() && switchDevice.getSdmActiveTemplateName().equalsIgnoreCase("dual-ipv4-and-ipv6 default")) {
						String prompt = "The current template is \'dual-ipv4-and-ipv6 default\' template\n" + "The selected template optimizes the resources in\n"
								+ "the switch to support this level of features for\n" + "8 routed interfaces and 255 VLANS\n\n";
						if (CommonConstants.isWebVersion) {
							prompt += "number of unicast mac addresses:\t\t \t7.5k\n"
									+ "number of IPv4 IGMP groups + multicast groups:\t\t0.25k\n"
									+ "number of IPv4 unicast routes:\t\t \t\t0\n" + "number of IPv6 multicast groups:\t\t \t0.375\n"
									+ "number of directly-connected IPv6 addresses\t\t0\n" + "number of indirect IPv6 unicast routes:\t\t    \t0\n"
									+ "number of IPv4 policy based routing aces:    \t\t0\n" + "number of IPv4/MAC qos aces:        \t\t\t0.125k\n"
									+ "number of IPv4/MAC security aces:    \t\t\t0.375k\n" + "number of IPv6 policy based routing aces:    \t\t0\n"
									+ "number of IPv6 qos aces:     \t\t\t\t0\n" + "number of IPv6 security aces:    \t\t\t0.125K\n";
						} else {
							prompt += "number of unicast mac addresses:\t\t \t\t\t7.5k\n"
									+ "number of IPv4 IGMP groups + multicast groups:\t\t0.25k\n"
									+ "number of IPv4 unicast routes:\t\t \t\t\t\t0\n"
									+ "number of IPv6 multicast groups:\t\t \t\t\t0.375\n"
									+ "number of directly-connected IPv6 addresses\t\t0\n"
									+ "number of indirect IPv6 unicast routes:\t\t    0\n"
									+ "number of IPv4 policy based routing aces:    \t\t0\n"
									+ "number of IPv4/MAC qos aces:        \t\t\t\t0.125k\n"
									+ "number of IPv4/MAC security aces:    \t\t\t\t0.375k\n"
									+ "number of IPv6 policy based routing aces:    \t\t0\n"
									+ "number of IPv6 qos aces:     \t\t\t\t\t\t0\n"
									+ "number of IPv6 security aces:    \t\t\t\t\t0.125K\n";
						}

						switchDevice.getCliDesign().createPrompt(prompt);
					} else if (switchDevice.getSdmActiveTemplateName().equalsIgnoreCase("default")) {
						String prompt = "The current template is \'default\' template\n" + "The selected template optimizes the resources in\n"
								+ "the switch to support this level of features for\n" + "0 routed interfaces and 255 VLANS\n\n";
						if (CommonConstants.isWebVersion) {
							prompt += "number of unicast mac addresses: \t\t\t8k\n" + "number of IPv4 IGMP groups:         \t\t\t0.25k\n"
									+ "number of IPv4/MAC qos aces:          \t\t   \t0.125k\n" + "number of IPv4/MAC security aces:               \t0.375k";
						} else {
							prompt += "number of unicast mac addresses: \t\t\t\t\t8k\n" + "number of IPv4 IGMP groups:         \t\t\t\t0.25k\n"
									+ "number of IPv4/MAC qos aces:          \t\t   \t    0.125k\n" + "number of IPv4/MAC security aces:\t\t\t\t\t0.375k";
						}
						switchDevice.getCliDesign().createPrompt(prompt);
					}
				}
			}
		} catch (Exception e) {
			// Any runtime failure, for example a null template name reaching equalsIgnoreCase, is
			// logged and printed here, so the constructor returns normally with no prompt written.
			LOGGER.error(e + e.getMessage());
			e.printStackTrace();

		}

	}

}
