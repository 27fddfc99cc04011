/*
 * Applies the default-router command in DHCP pool configuration mode to the active pool of a
 * Router. The "no" form clears the stored address, or reports option 3 as absent when none is set.
 * Otherwise index 2 is used directly when it is in dotted form, or else resolved as a hostname
 * through the router's local IP host table; either way the address must pass
 * Validate.isValidIpForDefaultRouter before it is stored. Outside this mode, or on a device that
 * is not a Router, nothing happens.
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
 * Class to Handled Default Commands in DHCP Server mode
 * 
 */
public class Default_router extends AncestorCommand implements Serializable {
	private static final Logger LOGGER = Logger
			.getLogger(Default_router.class.getName());

	public Default_router(Device audActiveDevice, Topology topology) {
		super();
		this.mudActiveDevice = audActiveDevice;
		this.topology = topology;
		// Validation runs inside the constructor, so creating the command applies it.
		validate();
	}

	/** validating the command */
	public void validate() {
		DhcpActivePool activeRouterPool = null;
		String[] command = mudActiveDevice.getCommand();
		if (mudActiveDevice instanceof Router) {
			String currentMode = mudActiveDevice.getMode();
			// The pool is used without a null check, so a Router in this mode must have an active
			// pool.
			activeRouterPool = ((Router) mudActiveDevice).getActivePool();
			if (currentMode.equals("dhcppoolconfig")) {
				// Any first token other than "no" is treated as the set form.
				if (command[0].equalsIgnoreCase("no")) {
					// Null and empty both count as "not set"; clearing stores null.
					if (activeRouterPool.getPoolVO().getDefaultRouterIp() != null
							&& !activeRouterPool.getPoolVO()
									.getDefaultRouterIp().equals("")) {
						activeRouterPool.getPoolVO().setDefaultRouterIp(null);
					} else {
						mudActiveDevice
								.getCliDesign()
								.createPrompt(
										"% Option 3, instance 0 is not in the database");
					}
				} else {
					if (Validate.isABCD(command[2])) {
						boolean isValid = Validate.isValidIpForDefaultRouter(command[2]);
						if (isValid) {
							activeRouterPool.getPoolVO().setDefaultRouterIp(
									command[2]);

							LOGGER.debug("Value of Default router after = "
									+ ((Router) mudActiveDevice)
											.getActivePool().getPoolVO()
											.getDefaultRouterIp());
						} else {
							LOGGER.debug("Invalid IP Address for default-router(range : 0.0.0.1 to 255.255.255.255 )");
							// An invalid address leaves the pool unchanged and only shows the
							// error.
							mudActiveDevice
									.getCliDesign()
									.showErrorOnScreenForIpAdd(command[2]);
						}
					} else {
						// checking host name
						LOGGER.debug("Entered Default-router as Hostname");
						boolean isValidHostIPFound;
						HashMap<String, IpHostNameTableVO> hmHostTable = ((Router) mudActiveDevice)
								.getHmIpHostNameTableVO();
						hmHostTable.entrySet().iterator();
						String resultHostkey = null;
						LOGGER.debug("cheking Hostname existance from hostTable(Local database)");
						LOGGER.debug("resolving Hostname from hostTable(Local database)");
						// The lookup is an exact, case-sensitive key match on the name as typed.
						if (hmHostTable.containsKey(command[2])) {
							IpHostNameTableVO resultHostValue = hmHostTable
									.get(command[2]);
							String resultVal = resultHostValue
									.getMstrIpAddress();
							// A host entry with no address is reported and the pool is left
							// unchanged.
							if (resultVal == null || resultVal.equals("")) {
								LOGGER.debug("Hostname found with Ip = "
										+ resultHostValue
										+ " in hostTable(Local database) ");
								mudActiveDevice
										.getCliDesign()
										.createPrompt(
												" Host name found with empty IP- "
														+ mudActiveDevice
																.getCommand()[2]);
							} else {
								isValidHostIPFound = Validate
										.isValidIpForDefaultRouter(resultVal);
								// The resolved address gets the same validation as a typed one.
								if (isValidHostIPFound) {
									activeRouterPool.getPoolVO()
											.setDefaultRouterIp(resultVal);
									LOGGER.debug("Value of Default router = "
											+ ((Router) mudActiveDevice)
													.getActivePool()
													.getPoolVO()
													.getDefaultRouterIp());
								}

								else {
									mudActiveDevice.getCliDesign()
											.createPrompt(
													"Translating '"
															+ mudActiveDevice
																	.getCommand()[2]
															+ "'"
															+ "\n"
															+ "Invalid Input Detected at '^' marker");
								}
							}
						} else {
							LOGGER.debug("Hostname not resolved form hostTable(Local database) ");

							// An unknown name prints the translation line and then the wrong-word
							// error.
							mudActiveDevice.getCliDesign().createPrompt(
									"Translating '"
											+ mudActiveDevice.getCommand()[2]
											+ "'");
							mudActiveDevice.getCliDesign()
									.showErrorOnScreenForWrongWord(command[2]);
						}
					}
				}
			}
		}

	}
}
