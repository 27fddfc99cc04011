/*
 * Toggles the timestamps flag on a router for the service command. The no form with timestamps at
 * index 2 clears the flag, and a command whose first token is - sets it. Non-router devices, other
 * first tokens and other service keywords leave the router unchanged.
 */
package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.Topology;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * service
 */
public class Service extends AncestorCommand implements Serializable {

	/**
	 * logger
	 */
	private static final Logger LOGGER = Logger.getLogger(Service.class
			.getName());

	/**
	 * Constructor
	 * 
	 * @param mudActiveDevice
	 * @param topology 
	 */
	public Service(Device mudActiveDevice, Topology topology) {
		this.mudActiveDevice = mudActiveDevice;
		this.topology = topology;
		validate();
	}

	/**
	 * validate
	 */
	public void validate() {
		if (mudActiveDevice instanceof com.melvitro.vo.Router) {
			com.melvitro.vo.Router activeRouter = (com.melvitro.vo.Router) mudActiveDevice;
			String[] command = mudActiveDevice.getCommand();
			// The first token carries the form of the command: no for negation, - for the plain
			// form.
			if (command[0].equalsIgnoreCase("no")) {
				if (command[2].equalsIgnoreCase("timestamps")) {
					activeRouter.setTimestampsBool(false);
					LOGGER.debug("timistampsBool set to false");
				}
			} else if (command[0].equalsIgnoreCase("-")) {
				if (command[2].equalsIgnoreCase("timestamps")) {
					activeRouter.setTimestampsBool(true);
					LOGGER.debug("timistampsBool set to true");
				}
			}
		}
	}

}
