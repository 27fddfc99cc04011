package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.Locale;

import org.apache.log4j.Logger;

/**
 * show
 */
public class Show extends AncestorCommand implements Serializable {

	/**
	 * Logger
	 */
	private static final Logger LOGGER = Logger
			.getLogger(Show.class.getName());

	/**
	 * Constructor
	 *
	 * @param mudActiveDevice
	 * @param topology 
	 */
	public Show(Device mudActiveDevice, Topology topology) {
		this.mudActiveDevice = mudActiveDevice;
		this.topology = topology;

		// Go fetch each words of command into an array
		String[] commandArgs = mudActiveDevice.getCommand();
		// The loaded class does its work in its (Device, Topology) constructor. An unknown or
		// missing keyword is only logged and prints no prompt.
		try {
			// Construct class name
			String className = "com.melvitro.command.show."
					+ commandArgs[2].toUpperCase(Locale.ENGLISH).charAt(0)
					+ commandArgs[2].toLowerCase(Locale.ENGLISH).substring(1)
							.replaceAll("-", "_").replaceAll(":", "_");

			// Word 2 names a class in the show package: first letter uppercased, the rest lowercased,
			// '-' and ':' turned to '_'. So "running-config" loads Running_config.
			LOGGER.debug("Command for execution : " +className);

			// Load dynamically proper show class and instantiate it
			Class.forName(className).getConstructor(Device.class, Topology.class)
					.newInstance(mudActiveDevice, topology);
		} catch (Exception e) {
			LOGGER.error(e + e.getMessage());
		}
	}
}
