/*
 * Applies LLDP enable and disable commands from the active device's tokenised command to its
 * interface flags; the constructor stores the device and topology and then runs the whole command
 * at once. The first token picks the direction ("-" sets flags, "no" clears them), and both need
 * at least three tokens because the keyword is read from the third. "run" changes receive and
 * transmit on many ports plus the device-wide link flag, while "transmit" and "receive" change one
 * flag on the active interface. Devices that are neither router nor switch are left untouched.
 */
package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

public class Lldp extends AncestorCommand implements Serializable 
{
	/**
	 * The fields are set before validate runs because validate reads the command and ports from
	 * this stored device.
	 */
	public Lldp(Device mDevice,Topology topology)
	{
		this.mudActiveDevice = mDevice;
		this.topology = topology;
		validate();
	}
	
	private void validate()
	{
		String[] strArray = mudActiveDevice.getCommand();
		int stringLength=strArray.length;
		if (mudActiveDevice instanceof com.melvitro.vo.Router	)
		{	
			com.melvitro.vo.Router activeRouter = (com.melvitro.vo.Router) mudActiveDevice;
			Map<String,InterfaceVO> mapInterface= activeRouter.getPorts();
			// One iterator per branch is enough because at most one run loop executes for a given
			// command.
			Iterator<String> key = mapInterface.keySet().iterator();
			if(strArray[0].equalsIgnoreCase("-") && stringLength >= 3)
			{
				// Enabling with run on a router needs global configuration mode; in any other mode
				// "run" matches no branch and nothing changes.
				if(strArray[2].equalsIgnoreCase("run") && activeRouter.getMode().equalsIgnoreCase("globalconfig"))
				{
					while(key.hasNext())
		 			{
						String string = key.next();
						// On a router only ports whose trimmed name starts with lowercase 'g' are
						// changed, so a key such as "g0/0" is included while one starting with 'f'
						// or 'G' is skipped.
						if(string.trim().charAt(0) == 'g')
						{
							InterfaceVO interfaceVO = activeRouter.getPorts().get(string);
							interfaceVO.setLldpRecieveStatus(true);
							interfaceVO.setLldpTransmitStatus(true);
						}
		 			}
					activeRouter.setLldpLinkStatus(true);
				}
				else if(strArray[2].equalsIgnoreCase("transmit"))
				{
					// Transmit and receive act on the active interface alone and do not test the
					// mode.
					InterfaceVO interfaceVO = activeRouter.getActiveInterface();
					interfaceVO.setLldpTransmitStatus(true);
				}
				else if(strArray[2].equalsIgnoreCase("receive"))
				{
					InterfaceVO interfaceVO = activeRouter.getActiveInterface();
					interfaceVO.setLldpRecieveStatus(true);
				}
			}
			else if(strArray[0].equalsIgnoreCase("no") && stringLength >= 3)
			{
				// Disabling with run on a router does not test the mode, unlike the enable branch
				// above.
				if(strArray[2].equalsIgnoreCase("run"))
				{
					while(key.hasNext())
		 			{
						String string = key.next();
						if(string.trim().charAt(0) == 'g')
						{
							InterfaceVO interfaceVO = activeRouter.getPorts().get(string);
							interfaceVO.setLldpRecieveStatus(false);
							interfaceVO.setLldpTransmitStatus(false);
						}
		 			}
					activeRouter.setLldpLinkStatus(false);
				}
				else if(strArray[2].equalsIgnoreCase("transmit"))
				{
					InterfaceVO interfaceVO = activeRouter.getActiveInterface();
					interfaceVO.setLldpTransmitStatus(false);
				}
				else if(strArray[2].equalsIgnoreCase("receive"))
				{
					InterfaceVO interfaceVO = activeRouter.getActiveInterface();
					interfaceVO.setLldpRecieveStatus(false);
				}
			}
		}
		else if (mudActiveDevice instanceof Switch)
		{
			Switch activeSwitch = (Switch)mudActiveDevice;
			Map<String,InterfaceVO> mapInterface= activeSwitch.getPorts();
			Iterator<String> key = mapInterface.keySet().iterator();
			if(strArray[0].equalsIgnoreCase("-") && stringLength >= 3)
			{
				if(strArray[2].equalsIgnoreCase("run") && activeSwitch.getMode().equalsIgnoreCase("globalconfig"))
				{
					// On a switch every port in the map is changed, with no name filter.
					while(key.hasNext())
		 			{
						String string = key.next();
							InterfaceVO interfaceVO = activeSwitch.getPorts().get(string);
							interfaceVO.setLldpRecieveStatus(true);
							interfaceVO.setLldpTransmitStatus(true);
					}
					activeSwitch.setLldpLinkStatus(true);
				}
				else if(strArray[2].equalsIgnoreCase("transmit"))
				{
					InterfaceVO interfaceVO = activeSwitch.getActiveInterface();
					interfaceVO.setLldpTransmitStatus(true);
				}
				else if(strArray[2].equalsIgnoreCase("receive"))
				{
					InterfaceVO interfaceVO = activeSwitch.getActiveInterface();
					interfaceVO.setLldpRecieveStatus(true);
				}
			}
			else if(strArray[0].equalsIgnoreCase("no") && stringLength >= 3)
			{
				// The switch disable branch still requires global configuration mode.
				if(strArray[2].equalsIgnoreCase("run") && activeSwitch.getMode().equalsIgnoreCase("globalconfig"))
				{
					while(key.hasNext())
		 			{
						String string = key.next();
							InterfaceVO interfaceVO = activeSwitch.getPorts().get(string);
							interfaceVO.setLldpRecieveStatus(false);
							interfaceVO.setLldpTransmitStatus(false);
					}
					activeSwitch.setLldpLinkStatus(false);
				}
				else if(strArray[2].equalsIgnoreCase("transmit"))
				{
					InterfaceVO interfaceVO = activeSwitch.getActiveInterface();
					interfaceVO.setLldpTransmitStatus(false);
				}
				else if(strArray[2].equalsIgnoreCase("receive"))
				{
					InterfaceVO interfaceVO = activeSwitch.getActiveInterface();
					interfaceVO.setLldpRecieveStatus(false);
				}
			}
			
		}
		
	}
}
