package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.Router;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class Confreg extends AncestorCommand implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(Confreg.class.getName());

	/**
	 * Constructor of this class which accepts two parameter activeDevice, topology
	 * and assigns the same to the respective elements . Next calls the validate()
	 * functions
	 * 
	 * @param activeDevice
	 * @param topology
	 */
	public Confreg(Device activeDevice, Topology topology) {
		this.mudActiveDevice = activeDevice;
		this.topology = topology;

		validate();
	}

	/**
	 * This method accepts no parameter
	 *
	 * It validates the commands based on Switch and router
	 */
	public void validate() {
		// Unless the command is a "no" form, it must have at least three tokens, with the value in
		// the third.
		String[] command = mudActiveDevice.getCommand();
		if (mudActiveDevice instanceof Router) {
			Router activeRouter = (Router) mudActiveDevice;
			if (!command[0].equalsIgnoreCase("no")) {
				// Only "0x2142" is accepted, compared without regard to case.
				if (!"0x2142".equalsIgnoreCase(command[2])) {
					((Router) mudActiveDevice).getCliDesign().createPrompt(
							"Invalid parameter-" + command[2] + "   " + "% The Simulator only supports  0x2142");
				} else {
					// The register is changed only when isBlConfMsg is false.
					if (!activeRouter.isBlConfMsg()) {
						LOGGER.debug("The Vlaue of config Register before setting = "
								+ activeRouter.getMpdstrConfigRegister());
						String oldVal = activeRouter.getMpdstrConfigRegister();
						activeRouter.setMpdstrConfigRegister(command[2]);
						// The old and new pair is updated only when the value differs from the
						// recorded new value, so repeating the command keeps the earlier old
						// value.
						if (!activeRouter.getNewRegisterVal().equals(command[2])) {
							activeRouter.setOldRegisterVal(oldVal);
							activeRouter.setNewRegisterVal(command[2]);
						}
						((Router) mudActiveDevice)
								.getCliDesign().createPrompt("You must reset or power cycle for new config to take effect");
						LOGGER.debug(
								"The Vlaue of config Register after setting = " + activeRouter.getMpdstrConfigRegister());
					}
				}
			}
		} else if (mudActiveDevice instanceof Switch) {

		}
	}
}
