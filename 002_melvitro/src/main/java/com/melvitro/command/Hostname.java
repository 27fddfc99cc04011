/*
 * Sets or resets the hostname of a router or switch and rebuilds the topology prompt to match; any
 * other device type is left unchanged. "hostname X" takes the name from the third command token
 * and applies it only in globalconfig mode. "no hostname" with two or three tokens restores the
 * default name for the device type. setName stores the hostname on the device and writes it,
 * followed by the device's current prompt, into the topology prompt.
 */
package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class Hostname extends AncestorCommand  implements Serializable {
	
	private static final	Logger LOGGER = Logger.getLogger(Hostname.class.getName());
	
	public Hostname(Device activeDevice,Topology topology){
		this.mudActiveDevice =activeDevice;
		this.topology = topology;
		LOGGER.debug("mudActiveDevice.getMode() = "+mudActiveDevice.getMode());
		validate();
}
	
	public void validate(){

		  if(mudActiveDevice instanceof com.melvitro.vo.Router){

			LOGGER.debug("mudActiveDevice = "+mudActiveDevice);
			String[] command = this.mudActiveDevice.getCommand();
			LOGGER.debug("command = "+command);
			// "no hostname" with two or three tokens resets the name to "Router"; on a switch, to
			// "Switch".
			if(command[0].equalsIgnoreCase("no")){
				if(command.length == 2 || command.length == 3){
					this.setName("Router");
				}
			}else{
				// The name is read from index 2, so at least three tokens are needed; a shorter
				// command changes nothing.
				if(command.length > 2){
					LOGGER.debug("command[2] = "+command[2]);
					LOGGER.debug("mudActiveDevice.getMode() = "+mudActiveDevice.getMode());
					if(mudActiveDevice.getMode().equalsIgnoreCase("globalconfig")){
						this.setName(command[2]);
					}
				}
			}
	  }else if(mudActiveDevice instanceof Switch){

			LOGGER.debug("mudActiveDevice = "+mudActiveDevice);
			String[] command = this.mudActiveDevice.getCommand();
			LOGGER.debug("command = "+command);
			if(command[0].equalsIgnoreCase("no")){
				if(command.length == 2 || command.length == 3){
					this.setName("Switch");
				}
			}else{
				if(command.length > 2){
					LOGGER.debug("command[2] = "+command[2]);
					LOGGER.debug("mudActiveDevice.getMode() = "+mudActiveDevice.getMode());
					if(mudActiveDevice.getMode().equalsIgnoreCase("globalconfig")){
						this.setName(command[2]);
					}
				}
			}
	  }


	}
	
	/**
	 * The hostname is set on the device and also placed in the topology prompt, so both must
	 * change together for the shown prompt to match the device.
	 */
	public void setName(String hostname){
		this.topology.mstrPrompt = hostname + mudActiveDevice.getPrompt();
		this.mudActiveDevice.setHostname(hostname);
		
	}

}
