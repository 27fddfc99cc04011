package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;

import java.io.Serializable;

/**
 * <p>
 * Class Name:terminal
 * <p>
 * Description: Handles the terminal commands of a router: netmask format,
 * history and monitor settings.
 * <p>
 * 
 * 
 */

public class Terminal extends AncestorCommand implements Serializable {
	
	
/**
 * <p>
 * Description: Intialize VOs and instance variables.
 * 
 * @param audActiveDevice
 *            Device instance from which command finally executed.
 * @param topology
 *            Topoly Instance to get different Device VOs.
 */

	public Terminal(Device audActiveDevice, Topology topology) {
		// Building the command applies it at once, because the constructor ends by calling
		// validate().
		this.mudActiveDevice = audActiveDevice;
		this.topology = topology;
		validate();
	}

	/**
	 * <p>
	 * Description: This method validates the terminal command and applies
	 * the requested setting to the active router.
	 * 
	 * 
	 */
	public void validate() {
		StringBuffer sbrControllerIp = new StringBuffer();
		mudActiveDevice.getMstrQueryString();
		if (mudActiveDevice instanceof Router) {
			Router router = (Router) mudActiveDevice;
			String stringSplitedData[] = mudActiveDevice.getCommand();
			// In the "no" form, only "no terminal ip netmask-format" has an effect, and it resets
			// the format to prefix.
			if (stringSplitedData[0].equalsIgnoreCase("no")) {
				if (stringSplitedData[1].equalsIgnoreCase("terminal")
						&& stringSplitedData[2].equalsIgnoreCase("ip")
						&& stringSplitedData[3]
								.equalsIgnoreCase("netmask-format")) {
					router.setMstrNetmaskFormat("prefix");
				}
			} else {
				// A four-token command whose third token is "no" and fourth is "monitor" turns
				// terminal monitoring off.
				if (stringSplitedData.length == 4
						&& stringSplitedData[2].equalsIgnoreCase("no")
						&& stringSplitedData[3].equalsIgnoreCase("monitor")) {
					((Router) mudActiveDevice).setMblTermMon(false);

				} else if (stringSplitedData[1].equalsIgnoreCase("terminal")
						&& stringSplitedData[2].equalsIgnoreCase("ip")
						&& stringSplitedData[3]
								.equalsIgnoreCase("netmask-format")) {
					if (stringSplitedData[4].equalsIgnoreCase("decimal")) {
						router.setMstrNetmaskFormat("decimal");
					} else if (stringSplitedData[4]
							.equalsIgnoreCase("prefix")) {
						router.setMstrNetmaskFormat("prefix");
					} else if (stringSplitedData[4]
							.equalsIgnoreCase("hexadecimal")) {
						router.setMstrNetmaskFormat("hexadecimal");
					} else if (stringSplitedData[4]
							.equalsIgnoreCase("bitcount")) {
						// "bitcount" is stored as prefix, so the router keeps three formats:
						// decimal, prefix and hexadecimal.
						router.setMstrNetmaskFormat("prefix");
					}
				} else if (stringSplitedData[2].equalsIgnoreCase("history")) {
					// History reads the command from the device itself.
					new History (mudActiveDevice, topology);
				}else if (stringSplitedData[2].equalsIgnoreCase("monitor")) {
					// Monitoring is switched on only for a telnet session. Otherwise only a
					// message is printed.
					if(!((Router) mudActiveDevice).isBlTelnet()){
						((Router) mudActiveDevice).getCliDesign().createPrompt(
								"% Console already monitors");
					}else{
					((Router) mudActiveDevice).setMblTermMon(true);
					}
				}
			}
		}
	}
}
