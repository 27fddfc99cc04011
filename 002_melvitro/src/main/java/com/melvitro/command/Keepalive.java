/*
 * Sets or clears the keepalive period on a router's active interface, then calls the shutdown
 * helper's no-shutdown routine when keepalive changes between disabled, stored as "-1", and
 * enabled.
 */
package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Topology;

import java.io.Serializable;

import org.apache.log4j.Logger;

//KEEPALIVE
public class Keepalive extends AncestorCommand implements Serializable
{
	private static final Logger LOGGER = Logger.getLogger(Keepalive.class
			.getName());

	/** Creates a new instance of Keepalive. */
	public Keepalive(Device audActiveDevice, Topology topology)
	{
		// Setting both fields and then calling validate means constructing the object applies the
		// command.
		mudActiveDevice = audActiveDevice;
		this.topology = topology;
		validate();
	}

	public void validate()
	{
		boolean blShut = false;
		if (mudActiveDevice instanceof com.melvitro.vo.Router)
		{
			com.melvitro.vo.Router activeRouter = (com.melvitro.vo.Router) mudActiveDevice;
			InterfaceVO activeInterface = activeRouter.getActiveInterface();
			InterfaceVO connectedInterface = activeInterface
					.getConnectedInterface();
			String[] command = activeRouter.getCommand();
			// A first token of "-" sets the period from command[2]. A first token of "no" stores
			// "-1", and any other first token changes nothing.
			if (mudActiveDevice.getCommand()[0].equalsIgnoreCase("-"))
			{
				// blShut becomes true only when keepalive was disabled before this command enables
				// it.
				if ("-1".equals(activeRouter.getActiveInterface()
						.getMstKeepaliveperiod()))
				{
					blShut = true;
				}
				activeRouter.getActiveInterface().setMstKeepaliveperiod(
						command[2]);
				LOGGER
						.debug("activeRouter.getActiveInterface().getMstKeepaliveperiod() = "
								+ activeRouter.getActiveInterface()
										.getMstKeepaliveperiod());
			}
			else if (mudActiveDevice.getCommand()[0].equalsIgnoreCase("no"))
			{
				// Clearing keepalive triggers the interface routine only if some period was set; a
				// repeated "no" leaves blShut false.
				if (!"-1".equals(activeRouter.getActiveInterface()
						.getMstKeepaliveperiod()))
				{
					blShut = true;
				}
				activeRouter.getActiveInterface().setMstKeepaliveperiod("-1");

			}
			if (blShut)
			{
				Shutdown mudShutdown = new Shutdown();
				mudShutdown.noShutdownRouter(activeInterface,
						connectedInterface, activeRouter, false, topology);
			}
		}
	}
}
