/*
 * Shows the switch's stored startup configuration. The constructor stores the device and topology
 * and calls validate(), which prints the device's string buffer if it holds any text and otherwise
 * a not-present message. A device that is not a Switch gets no output.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.vo.Device;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;

public class Nvram_ extends AncestorCommand implements Serializable{
	
	public Nvram_(Device audActiveDevice, Topology topology)
	{
		this.mudActiveDevice = audActiveDevice;
		this.topology = topology;
		validate();
	}

	public void validate() {
		if(mudActiveDevice instanceof Switch){
			Switch activeSwitch = (Switch)mudActiveDevice;
			String[] command;
			command = activeSwitch.getCommand();
			if(mudActiveDevice.getStrBuff().length()>0)
			{
				activeSwitch.getCliDesign().createPrompt(mudActiveDevice.getStrBuff().toString());
			} 
			else
			{
				activeSwitch.getCliDesign().createPrompt("startup-config  is not present");
			}
		}
	}
}
