package com.melvitro.command.debug;

import com.melvitro.command.AncestorCommand;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The Class Ip.
 */
public class Ip extends AncestorCommand implements Serializable {

	/**
	 * constructor for setting required param to instance member.
	 *
	 * @param audActiveDevice
	 *            the aud active device
	 * @param topology
	 *            the topology
	 */
	public Ip(Device audActiveDevice, Topology topology) {
		mudActiveDevice = audActiveDevice;
		this.topology = topology;
		// Runs in the constructor, so creating the command applies the debug setting at once.
		validate();
	}

	/**
	 * Turns RIP debugging off for a "no" command, otherwise on, for the
	 * routers of all ports.
	 */
	public void validate() {
		if (mudActiveDevice instanceof Router) {
			Router activeRouter = (Router) mudActiveDevice;
			HashMap<String, InterfaceVO> ports = activeRouter.getPorts();
			Iterator<String> iterat = ports.keySet().iterator();
			// The command needs at least one token. A first token of "no" in any case turns
			// debugging off; anything else turns it on.
			if (mudActiveDevice.getCommand()[0].equalsIgnoreCase("no")) {
				while (iterat.hasNext()) {
					String key = iterat.next();
					InterfaceVO infVo = ports.get(key);
					// Each port's parent device is cast to Router; a parent of another type throws
					// ClassCastException.
					Router portRouter = (Router) infVo.getParentDevice();
					portRouter.setRipDebug(false);
					InterfaceVO.ripDebug(infVo);
				}
			} else {
				while (iterat.hasNext()) {
					String key = iterat.next();
					InterfaceVO infVo = ports.get(key);
					Router portRouter = (Router) infVo.getParentDevice();
					portRouter.setRipDebug(true);
					InterfaceVO.ripDebug(infVo);
				}

			}
		}

	}

}
