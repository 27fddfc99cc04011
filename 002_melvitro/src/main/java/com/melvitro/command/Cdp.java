/*
 * Turns CDP on or off for a router or switch, either for the whole device or for interfaces, from
 * the tokenised command stored on the device. The constructor saves the device and topology and
 * runs validate immediately. Validate chooses by the first token ("no" or not) and the third token
 * ("run" for the device, "enable" for an interface). It writes "enable" or "disable" into the
 * mstrCdp field of the device or InterfaceVO; other device types and other keywords change
 * nothing.
 */
package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;

/*
 * this class is used for both switch and router 
 */
public class Cdp extends AncestorCommand implements Serializable {
	private static final Logger LOGGER = Logger.getLogger(Cdp.class.getName());
	public Cdp(Device activeDevice, Topology topology) {
		// Both fields must be assigned before validate, which reads the command and the topology's
		// preconfig state.
		this.mudActiveDevice = activeDevice;
		this.topology = topology;
		validate();
	}
    /**
     * CDP command validation
     */
	public void validate() {
		// Router branch: any first token other than "no" counts as the positive form, and the
		// preconfig flag is never touched here.
		if (mudActiveDevice instanceof com.melvitro.vo.Router) {
			com.melvitro.vo.Router activeRouter = (com.melvitro.vo.Router) mudActiveDevice;
			if (mudActiveDevice.getCommand()[0]
					.equalsIgnoreCase("no")) {
				if (mudActiveDevice.getCommand()[2]
						.equalsIgnoreCase("enable")) {

					LOGGER.info("inside  no.Cdp.enable");
					activeRouter.getActiveInterface().setMstrCdp(
							"disable");
					LOGGER.info("\n\n\ncdp:"
							+ activeRouter.getActiveInterface().getMstrCdp());
				}else if (mudActiveDevice.getCommand()[2]
						.equalsIgnoreCase("run")) {
				
					LOGGER.info("inside  Router CDP Disable");
					activeRouter.setMstrCdp("disable");
				}

			} else {
				if (mudActiveDevice.getCommand()[2]
						.equalsIgnoreCase("run")) {
					LOGGER.info("inside  Router CDP Enable");

					activeRouter.setMstrCdp("enable");

				} else if (mudActiveDevice.getCommand()[2]
						.equalsIgnoreCase("enable")) {

					LOGGER.info("inside  Cdp.run");

					activeRouter.getActiveInterface().setMstrCdp(
							"enable");

				}
			}

		} else if (mudActiveDevice instanceof Switch) {

			Switch activeSwitch = (Switch) mudActiveDevice;
			// In range_interface mode, every key in the range set that also exists in the port map
			// gets the setting, and keys with no port are skipped. Only "enable" is handled, so
			// "run" does nothing in this mode.
			if (activeSwitch.getMode().equalsIgnoreCase(
					"range_interface")) {
				Iterator itrInter = activeSwitch.getRangeSet().iterator();
				HashMap ports = activeSwitch.getPorts();

				String strInterFaceKey = null;
				InterfaceVO intrfcVO = null;
				while (itrInter.hasNext()) {

					strInterFaceKey = (String) itrInter.next();
					if (ports.containsKey(strInterFaceKey)) {

						intrfcVO = (InterfaceVO) ports.get(strInterFaceKey);

						if (mudActiveDevice.getCommand()[0]
								.equalsIgnoreCase("no")) {
							if (mudActiveDevice.getCommand()[2]
									.equalsIgnoreCase("enable")) {

								LOGGER.debug("inside  no.Cdp.enable");

								intrfcVO.setMstrCdp("disable");
								LOGGER.debug("\n\n\ncdp:"	+ intrfcVO.getMstrCdp());
							}

						} else {
							if (mudActiveDevice.getCommand()[2]
									.equalsIgnoreCase("enable")) {

								LOGGER.debug("inside  no.Cdp.enable");

								intrfcVO.setMstrCdp("enable");
							}

						}
					}
				}
			} else {

				// Single-interface mode: unlike the router branch, the positive form needs a first
				// token of exactly "-"; any other first token changes nothing.
				if (mudActiveDevice.getCommand()[0]
						.equalsIgnoreCase("no")) {
					if (mudActiveDevice.getCommand()[2]
							.equalsIgnoreCase("enable")) {

						LOGGER.debug("inside  no.Cdp.enable");
						// Before an interface change, the interface records whether the command
						// came during preconfiguration, copied from topology.
						if (topology.isPreeConfig()) {
							activeSwitch.getActiveInterface()
									.setCommandFireInPreconfig(true);
						} else {
							activeSwitch.getActiveInterface()
									.setCommandFireInPreconfig(false);
						}

						activeSwitch.getActiveInterface().setMstrCdp(
								"disable");
						LOGGER.debug("\n\n\ncdp:"
								+ activeSwitch.getActiveInterface()
										.getMstrCdp());
					} else if (mudActiveDevice.getCommand()[2]
							.equalsIgnoreCase("run")) {
						LOGGER.debug("inside  no.Cdp.run");

						activeSwitch.setMstrCdp("disable");

						LOGGER.debug("\n\n\ncdp:"
								+ activeSwitch.getActiveInterface()
										.getMstrCdp());

					}

				} else if (mudActiveDevice.getCommand()[0]
						.equals("-")) 
				{
					if (mudActiveDevice.getCommand()[2]
							.equalsIgnoreCase("run")) {

						LOGGER.debug("inside  Cdp.enable");
						// The device-wide "run" case also marks the active interface's preconfig
						// flag, so it reads the active interface even though only the switch
						// setting changes.
						if (topology.isPreeConfig()) {
							activeSwitch.getActiveInterface()
									.setCommandFireInPreconfig(true);
						} else {
							activeSwitch.getActiveInterface()
									.setCommandFireInPreconfig(false);
						}

						activeSwitch.setMstrCdp("enable");

					} else {

						if (mudActiveDevice.getCommand()[2]
								.equalsIgnoreCase("enable")) {

							LOGGER.debug("inside  Cdp.run");
							if (topology.isPreeConfig()) {
								activeSwitch.getActiveInterface()
										.setCommandFireInPreconfig(true);
							} else {
								activeSwitch.getActiveInterface()
										.setCommandFireInPreconfig(false);
							}

							activeSwitch.getActiveInterface().setMstrCdp(
									"enable");

						}
					}
				}
			}

		}
	}
}
