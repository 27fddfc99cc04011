/*
 * Turns automatic route summarization on or off for the routing process being configured on a
 * router. A leading "no" token switches it off and any other first token switches it on. RIP
 * router mode sets a flag on the router, while EIGRP router mode sets it on the EigrpVO for the
 * current autonomous number and then calls Ip.addConnectedStatic with the router and topology.
 * Other modes and non-router devices are left unchanged.
 */
package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.EigrpVO;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.HashMap;

import org.apache.log4j.Logger;

public class Auto_summary extends AncestorCommand implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(Auto_summary.class.getName());

	public Auto_summary(Device device, Topology topology) {
		this.mudActiveDevice = device;
		this.topology = topology;
		// Any exception from validate is caught and logged at debug level only. For example, a
		// missing EIGRP entry for the current autonomous number makes the map lookup return null,
		// and the resulting exception ends the command without a report.
		try {
			validate();
		} catch (Exception e) {
			LOGGER.debug("Something wrong happened in Auto-summary");
		}
	}

	public void validate() {
		if (mudActiveDevice instanceof com.melvitro.vo.Router) {
			String[] command = mudActiveDevice.getCommand();
			com.melvitro.vo.Router activeRouter = (com.melvitro.vo.Router) mudActiveDevice;
			HashMap<String, EigrpVO> eigrpMap;
			String asNo;
			if (mudActiveDevice.getCommand()[0].equalsIgnoreCase("no")) {
				if (activeRouter.getMode().equalsIgnoreCase("riprouterconfig"))
					activeRouter.setMRipAutoSummary(false);
				else if (activeRouter.getMode().equalsIgnoreCase("eigrprouterconfig")) {
					asNo = activeRouter.getMstrAutonomousNumber();
					eigrpMap = activeRouter.getMapEigrp();
					// The EIGRP entry is looked up by the autonomous number held on the router for
					// the process being configured.
					eigrpMap.get(asNo).setAutoSummary(false);
					com.melvitro.command.show.Ip.addConnectedStatic((com.melvitro.vo.Router) this.mudActiveDevice,
							this.topology);
				}
			} else {
				if (activeRouter.getMode().equalsIgnoreCase("riprouterconfig"))
					activeRouter.setMRipAutoSummary(true);
				else if (activeRouter.getMode().equalsIgnoreCase("eigrprouterconfig")) {
					asNo = activeRouter.getMstrAutonomousNumber();
					eigrpMap = activeRouter.getMapEigrp();
					eigrpMap.get(asNo).setAutoSummary(true);
					com.melvitro.command.show.Ip.addConnectedStatic((com.melvitro.vo.Router) this.mudActiveDevice,
							this.topology);
				}
			}
		}
	}
}
