package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.Topology;

import java.io.Serializable;

public class Area extends AncestorCommand implements Serializable {
	public Area(Device audActiveDevice, Topology topology)

	{
		this.mudActiveDevice = audActiveDevice;
		this.topology = topology;
		validate();
	}

	public void validate()

	{
		validateArea();
	}

	private void validateArea()

	{
		if (this.mudActiveDevice instanceof com.melvitro.vo.Router) {
			char mDeviceTp = 'r';
			com.melvitro.vo.Router activeRouter = (com.melvitro.vo.Router) this.mudActiveDevice;
			String astrDeviceCommand[] = activeRouter.getCommand();
			String[] astrValidateComannd;
			astrValidateComannd = activeRouter.getMstrQueryString();
			// The positive form stores token 4 ("message-digest", or "" when the command ends at
			// "authentication") under area id token 2, but only for the numeric area form.
			// Setting the same area again overwrites it.
			if (this.mudActiveDevice.getCommand()[0].equalsIgnoreCase("-")) {
				if (astrValidateComannd[2].equalsIgnoreCase("<0-4294967295>")) {
					activeRouter.getMpdAreaAuthMap().put(astrDeviceCommand[2], astrDeviceCommand.length > 4 ? astrDeviceCommand[4] : "");
				}
			} else {
				// Removing an area that has no entry gives the OSPF error message instead.
				if (activeRouter.getMpdAreaAuthMap().containsKey(astrDeviceCommand[2])) {
					activeRouter.getMpdAreaAuthMap().remove(astrDeviceCommand[2]);
				} else {
					activeRouter.getCliDesign().createPrompt("OSPF: Specified area is not configured");
				}

			}
		}

	}

}
