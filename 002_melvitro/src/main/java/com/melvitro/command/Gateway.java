package com.melvitro.command;

import com.melvitro.common.Validate;
import com.melvitro.vo.Device;
import com.melvitro.vo.Pc;
import com.melvitro.vo.Topology;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * This class is for Pc gateway command
 * 
 */

public class Gateway extends AncestorCommand implements Serializable {

	/** Variable for logger */
	private static final Logger LOGGER = Logger.getLogger(Gateway.class
			.getName());
	

	/**
	 * Constructor
	 */
	public Gateway(Device audActiveDevice, Topology topology) {

		this.mudActiveDevice = audActiveDevice;
		this.topology = topology;
		validate();
	}

	/**
	 * This method is to validate Pc command
	 * 
	 */

	public void validate() {

		// variables
		String[] command;
		String[] mstrQueryString;
		boolean blAllValuesFilled = false;
		// End of variables
		command = mudActiveDevice.getCommand();
		mstrQueryString = mudActiveDevice.getMstrQueryString();

		Pc activePc = null;
		

		// Devices other than a PC are ignored.
		if (mudActiveDevice instanceof Pc) {
			LOGGER.debug("In Command Gateway");
			activePc = (Pc) mudActiveDevice;
			// The third word is the address and must be in dotted A.B.C.D form.
			blAllValuesFilled =  Validate.isABCD(command[2]);
			// set the gateway only for a valid dotted address
			if(blAllValuesFilled){
				LOGGER.debug("Value of Default gateway before:"+activePc.getGateway());
				// The gateway is replaced only for a valid address; otherwise the old value stays
				// and an error is shown.
				activePc.setGateway(command[2]);	
				LOGGER.debug("Value of Default gateway before:"+activePc.getGateway());
			}else{
				//Invalid IP
				activePc.getCliDesign().createPrompt("Invalid IP Address-"+activePc.getCommand()[2]);
			}
			
		}

	}


}
