/*
 * Sets or clears the default router address of the DHCP pool being configured on a router. In
 * dhcppoolconfig mode, a leading "no" clears the stored address or reports that none is set. Any
 * other command takes its third token either as a dotted address checked by Validate or as a host
 * name looked up in the router's local host table. Invalid addresses and unknown names are
 * reported through the device's CLI design, and nothing is stored.
 */
package com.melvitro.command;

import com.melvitro.common.Validate;
import com.melvitro.utility.DhcpActivePool;
import com.melvitro.vo.Device;
import com.melvitro.vo.IpHostNameTableVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * The Class Default_router.
 */
@SuppressWarnings("serial")
public class Default_router extends AncestorCommand implements Serializable {
	
	private static final Logger LOGGER = Logger.getLogger(Default_router.class.getName());
	
	/**
	 * Instantiates a new default_router.
	 *
	 * @param activeDevice the active device
	 * @param topology the topology
	 */
	public Default_router(Device activeDevice, Topology topology) {
		// The command is handled as soon as the object is built.
		mudActiveDevice = activeDevice;
		this.topology = topology;
		validate();
	}
	
	/**
	 * Validate the Default-router command/ipv4 address.
	 */
	public void validate() {
		String[] command = mudActiveDevice.getCommand();
		if (mudActiveDevice instanceof Router) {
			String currentMode = mudActiveDevice.getMode();
			DhcpActivePool activeRouterPool = ((Router)mudActiveDevice).getActivePool();
			// In any other mode, or on a device that is not a router, the pool is left unchanged.
			if (currentMode.equals("dhcppoolconfig")) {
				//Adds or removes the Default Router.
				if(command[0].equalsIgnoreCase("no")) {
					// A null or empty address both count as unset, so "no" on either prints the
					// not-in-database message.
					if (activeRouterPool.getPoolVO().getDefaultRouterIp() != null
							&& !activeRouterPool.getPoolVO().getDefaultRouterIp().equals("")) {
						activeRouterPool.getPoolVO().setDefaultRouterIp(null);
					} else
						mudActiveDevice.getCliDesign().createPrompt("% Option 3, instance 0 is not in the database");
				} else {
					// command[2] is the address or host name argument; isABCD decides which of the
					// two branches interprets it.
					boolean isABCD = Validate.isABCD(command[2]);
				if (isABCD) {                                     
					boolean isValid = Validate.isValidIpForDefaultRouter(command[2]);
					if (isValid) {
						activeRouterPool.getPoolVO().setDefaultRouterIp(command[2]);
						LOGGER.debug("Value of Default router after = " + ((Router) mudActiveDevice).getActivePool().getPoolVO().getDefaultRouterIp());
					} else {
						LOGGER.debug("Invalid IP Address for default-router(range : 0.0.0.1 to 255.255.255.255 )");
						mudActiveDevice.getCliDesign().showErrorOnScreenForIpAdd(command[2]);
					}
				} else {
					LOGGER.debug("Entered Default-router as Hostname");
					HashMap<String, IpHostNameTableVO> hmHostTable = ((Router)mudActiveDevice).getHmIpHostNameTableVO();
					hmHostTable.entrySet().iterator();
					String resultHostkey = null;
					LOGGER.debug("cheking Hostname existance from hostTable(Local database)");
					LOGGER.debug("resolving Hostname from hostTable(Local database)");
					// Only an exact key match resolves, since HashMap string keys compare
					// case-sensitively.
					if(hmHostTable.containsKey(command[2])){
						IpHostNameTableVO resultHostValue = hmHostTable.get(command[2]);
						String resultVal = resultHostValue.getMstrIpAddress();
						// A host entry with a null or empty IP is reported, and nothing is stored.
						if (resultVal == null || resultVal.equals("")) {
							LOGGER.debug("Hostname found with Ip = " + resultHostValue + " in hostTable(Local database) ");
							mudActiveDevice.getCliDesign().createPrompt(" Host name found with empty IP- " + mudActiveDevice.getCommand()[2]);
						} else {
							// The resolved IP must pass the same check as a typed address before
							// it is stored.
							boolean isValid = Validate.isValidIpForDefaultRouter(resultVal);
							if (isValid) {
								activeRouterPool.getPoolVO().setDefaultRouterIp(resultVal);
								LOGGER.debug("Value of Default router = " + ((Router) mudActiveDevice).getActivePool().getPoolVO().getDefaultRouterIp());
							} else {
								mudActiveDevice.getCliDesign().createPrompt(
										"Translating '" + mudActiveDevice.getCommand()[2] + "'\n"
												+ "Invalid Input Detected at '^' marker");
							}
						}
					} else {
						LOGGER.debug("Hostname not resolved form hostTable(Local database) ");
						mudActiveDevice.getCliDesign().createPrompt(
								"Translating '" + mudActiveDevice.getCommand()[2] + "'");

						mudActiveDevice.getCliDesign().showErrorOnScreenForWrongWord(command[2]);
					}
				}

			}
		}
	}
	
}
}
