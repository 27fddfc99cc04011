/*
 * Sets the router's version number from the command. The "no" form resets it to 1 and clears the
 * version flag, while any other form parses command[2] as an integer and sets the flag. Non-router
 * devices are left unchanged.
 */
package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class Version extends AncestorCommand implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(Version.class.getName());

	public Version(Device audActiveDevice, Topology topology) {

		this.mudActiveDevice = audActiveDevice;

		this.topology = topology;
		validate();

	}

	private void validate() {

		if (this.mudActiveDevice instanceof Router) {
			String[] command = this.mudActiveDevice.getCommand();
			Router activeRouter = (Router) this.mudActiveDevice;

			if ("no".equalsIgnoreCase(command[0])) {
				LOGGER.debug("The version no. before setting is = " + activeRouter.getNversion());
				activeRouter.setNversion(1);
				activeRouter.setMVresionFlag(false);
				LOGGER.debug("The version no. after setting is = " + activeRouter.getNversion());

			} else {
				LOGGER.debug("The version no. before setting is = " + activeRouter.getNversion());
				// "version 2" stores 2. A non-numeric token makes Integer.parseInt throw
				// NumberFormatException, and since validate() has no catch, it propagates out of
				// the constructor.
				activeRouter.setNversion(Integer.parseInt(command[2]));
				activeRouter.setMVresionFlag(true);
				LOGGER.debug("The version no. after setting is = " + activeRouter.getNversion());

			}

		}
	}
}
