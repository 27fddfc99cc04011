/*
 * Sets a PC's default gateway from the third token of its command, or prints an invalid-address
 * message on the PC's CLI. The constructor stores the device and topology and runs validate
 * immediately; devices that are not a Pc are left untouched.
 */
package com.melvitro.command;

import com.melvitro.common.Validate;
import com.melvitro.vo.Device;
import com.melvitro.vo.Pc;
import com.melvitro.vo.Topology;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class Gateway extends AncestorCommand implements Serializable {
 	private static final Logger LOGGER = Logger.getLogger(Gateway.class.getName());
 	public Gateway(Device activeDevice,Topology topology)
	{
		mudActiveDevice = activeDevice;
		this.topology=topology;
		validate();
	}
	public void validate()
	{
		String command[] = mudActiveDevice.getCommand();
		mudActiveDevice.getMstrQueryString();
		
		Pc activePc = null;
		String strGateway="";
		if(mudActiveDevice instanceof Pc)
		{
			LOGGER.debug("In Command Gateway");
			activePc = (Pc)mudActiveDevice;
			 // The gateway address is the third token; it is empty when missing.
			 strGateway = command.length > 2 ? command[2] : "";
			 // Only an address that passes Validate.isABCD is stored; a missing token produces the
			 // message "Invalid IP Address-" with nothing after the dash.
			 if (command.length > 2 && Validate.isABCD(strGateway)) {
				 LOGGER.debug("Value of Default gateway before:"+activePc.getGateway());
				 activePc.setGateway(strGateway);
				 LOGGER.debug("Value of Default gateway after:"+activePc.getGateway());
			 }
			 else
			 {
				activePc.getCliDesign().createPrompt("Invalid IP Address-"+strGateway);
			 } 
		}	
	}
}
