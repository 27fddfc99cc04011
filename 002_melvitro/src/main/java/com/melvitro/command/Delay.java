/*
 * Sets the delay of the router's active interface from the interface-mode delay command; "no"
 * stores -1. The constructor runs validate() and only logs failures, such as a non-numeric
 * argument or a device that is not a Router.
 */
package com.melvitro.command;

import com.melvitro.common.CommonConstants;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * Class to handled the Delay in Interface Mode
 * 
 */

public class Delay extends AncestorCommand implements Serializable {
	private static final Logger LOGGER = Logger.getLogger(Delay.class
			.getName());

	/**
	 * Parameterized Constructor
	 */
	public Delay(Device audActiveDevice, Topology topology) {

		super();
		this.mudActiveDevice = audActiveDevice;
		this.topology = topology;
		try {
			validate();
		} catch (Exception e) {
			LOGGER.error(e+e.getMessage());
			e.printStackTrace();
		}

	}

	/**
	 * Method to Validate the Delay in Interface Mode
	 * 
	 * @throws InterruptedException
	 */

	public void validate() throws Exception {

		Router activeRouter = (Router) this.mudActiveDevice;
		InterfaceVO activeInterfaceVO = activeRouter.getActiveInterface();
		String[] command = activeRouter.getCommand();

		if (command[0].equalsIgnoreCase("no")) {

			activeInterfaceVO.setMnDelay(-1);

		} else {

			// The typed value is stored times ten, so "delay 5" stores 50.
			activeInterfaceVO.setMnDelay(Integer.parseInt(command[2]) * 10);

		}

		// Outside the web version, each delay command pauses two seconds.
		if (!CommonConstants.isWebVersion)
			Thread.sleep(2000);

	}

}
