/*
 * Handles router debug commands: the constructor reads the device's command tokens and, when the
 * device is a Router, switches PPP authentication, RIP or OSPF adjacency debugging on (first token
 * "-") or off (first token "no"). "no … all" clears every flag through all(). PPP authentication
 * uses each router's debug thread, which is started once for the active router and its directly
 * connected routers, then resumed or suspended. Results are written to the router's CLI prompt.
 */
package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.Date;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * This Class Represents the Debug
 * 
 */
public class Debug extends AncestorCommand implements Serializable{
	private static final Logger LOGGER  = Logger.getLogger(Debug.class.getName());
	/**
	 * Stays null when the device is not a Router or the flag-only constructor is used; all()
	 * dereferences it and restrictBuffer.
	 */
	Router activeRouter = null;
	StringBuffer restrictBuffer = null;
	/** Tells whether PPP debug is called or not. */
	public boolean blAuthenticate = false;

	/**
	 * Parameterized Constructor
	 * @param audActiveDevice
	 */
	public Debug(Device audActiveDevice, Topology topology) {

		super();
		this.mudActiveDevice = audActiveDevice;
		this.topology = topology;
		// Index 1 is never read; the subcommand starts at index 2, so "no debug ip rip" gives "ip"
		// at 2 and "rip" at 3.
		String[] strCmdArr = this.mudActiveDevice.getCommand();

		if (mudActiveDevice instanceof Router) {

			activeRouter = (Router) mudActiveDevice;
			restrictBuffer = activeRouter.getCliDesign().getRestrictBuffer();


			if (strCmdArr[0].equals("-")) {
				
				if (strCmdArr[2].equals("ppp")
						&& strCmdArr[3].equalsIgnoreCase("authentication")) {
					
					blAuthenticate = true;
					
					activeRouter.setBlDebugOn(true);
					// A thread may be started only once, so a live thread means debugging was
					// enabled earlier and only the prompt is needed.
					if (!activeRouter.getDebugThread().isAlive()) {
						try {
							// If start fails, the error is logged and the thread is stopped.
							activeRouter.getDebugThread().start();
						} catch (Exception e) {
							LOGGER.error(e+e.getMessage());
							activeRouter.getDebugThread().stop();
						}
						Router udConnectedRouter = null;
						InterfaceVO udConnectedInterface = null;

						// Only on the first start, each port whose connected interface belongs to
						// a Router has that router's debug thread started too.
						Iterator<String> portIter = activeRouter.getPorts()
								.keySet().iterator();
						while (portIter.hasNext()) {

							String mstrKey = portIter.next();
							InterfaceVO udInterface = activeRouter
									.getPorts().get(mstrKey);
							udConnectedInterface = udInterface
									.getConnectedInterface();
							if (udConnectedInterface != null
									&& udConnectedInterface.getParentDevice() instanceof Router) {
								udConnectedRouter = (Router) udConnectedInterface
										.getParentDevice();
								if (!udConnectedRouter.getDebugThread()
										.isAlive()) {
									try {
										udConnectedRouter.getDebugThread()
												.start();
									} catch (Exception e) {
										LOGGER.error(e+e.getMessage());
										udConnectedRouter.getDebugThread()
												.stop();
									}
								}

							}

						}
						activeRouter
								.getCliDesign()
								.createPrompt(
										"PPP authentication debugging is on");

					} else {

						activeRouter
								.getCliDesign()
								.createPrompt(
										"PPP authentication debugging is on");

					}
					// Reached on every enable, so a thread suspended by the "no" form runs again.
					activeRouter.getDebugThread().resume();
				}
				// RIP protocol debugging
				else if (strCmdArr[2].equalsIgnoreCase("ip")
						&& strCmdArr[3].equalsIgnoreCase("rip")) {
					
						activeRouter.setRipDebug(true);
						activeRouter.getCliDesign().createPrompt("RIP protocol debugging is on");		
					
				} else if (strCmdArr[2].equalsIgnoreCase("ip")
						&& strCmdArr[3].equalsIgnoreCase("ospf")
						&& strCmdArr[4].equalsIgnoreCase("adj")) {
					activeRouter.setOspfDebug(true);
					activeRouter.getCliDesign()
					.createPrompt("OSPF adjacency debugging is on");

				}
				 
			} else if (strCmdArr[0].equals("no")) {
				// The "no" checks run in order: OSPF adjacency, PPP authentication, "all", then
				// RIP; any other subcommand changes nothing and prints nothing.
				if (strCmdArr[2].equalsIgnoreCase("ip")
						&& strCmdArr[3].equalsIgnoreCase("ospf")
						&& strCmdArr[4].equalsIgnoreCase("adj")) {
					activeRouter.setOspfDebug(false);
					activeRouter.getCliDesign()
					.createPrompt("OSPF adjacency debugging is off");
				} else if (strCmdArr[2].equals("ppp")
						&& strCmdArr[3].equalsIgnoreCase("authentication")) {
					
					// Suspending rather than stopping keeps the thread alive, so a later enable
					// skips start and only resumes it.
					activeRouter.getDebugThread().suspend();
					activeRouter.setBlDebugOn(false);
					activeRouter
							.getCliDesign()
							.createPrompt(
									"PPP authentication debugging is off");
							
				} else if (strCmdArr[2].equalsIgnoreCase("all")) {
					all();
				}
				// RIP protocol debugging
				else if (strCmdArr[2].equalsIgnoreCase("ip")
						&& strCmdArr[3].equalsIgnoreCase("rip")) {
					
					activeRouter.setRipDebug(false);
					// Turning RIP debugging off also empties the router's restrict buffer.
					restrictBuffer.delete(0, restrictBuffer.length());
				activeRouter.getCliDesign().createPrompt("RIP protocol debugging is off");		
				}
			}
		}
	}

	/**
	 * When true, all() clears the flags without printing its prompt.
	 */
	public boolean DEBUG = false;
	
	/**
	 * Only sets DEBUG; activeRouter and restrictBuffer are left null.
	 */
	public Debug(boolean blWhetherToDebug, Topology topology) {
		
		DEBUG = blWhetherToDebug;
	}
	

	/**
	 * This clears the RIP, OSPF adjacency, Frame Relay and PPP debug flags (the PPP authentication
	 * trace included) and empties the restrict buffer.
	 */
	public void all() {
		activeRouter.setRipDebug(false);
		activeRouter.setOspfDebug(false);
		activeRouter.setBlDebugOn(false);
		restrictBuffer.delete(0, restrictBuffer.length());
		
		activeRouter.setFrameRelayDebug(false);
		
		activeRouter.setPppDebug(false);
		
		StringBuffer strLogMessage = new StringBuffer();
		strLogMessage.append("[");
		strLogMessage.append(new Date());
		strLogMessage.append("] ");
		strLogMessage.append("Info :: ");
		// The prompt appears only when DEBUG is false and the device is a Router.
		if (!DEBUG) {
			strLogMessage.append("All possible debugging has been turned off");
			if (mudActiveDevice instanceof Router) {
				((Router) mudActiveDevice).getCliDesign()
						.createPrompt("All possible debugging has been turned off");
			}
		}
	}
}
