/*
 * Configures a monitor session on a switch from the command tokens. Token [3] is the session id
 * and token [4] says source or destination. Tokens [6] and [7] name the interface, and an optional
 * token [8] picks rx, tx or both for a source, defaulting to both. The constructor stores the
 * device and topology and runs validate at once. Each session is a MonitorVO in the switch's map
 * keyed by session id, with separate sets for both-direction, rx-only and tx-only sources and for
 * destinations; validate keeps a port in at most one source set per session and refuses it as a
 * source while it is a destination, and the other way round. Making a port a destination takes its
 * protocol status from up to down.
 */
package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.MonitorVO;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * It simulates monitor command.
 * 
 */
public class Monitor extends AncestorCommand implements Serializable {

	/**
	 * It contains the current active device and topology.
	 * 
	 * @param mudActiveDevice
	 * @param topology
	 */
	public Monitor(final Device mudActiveDevice, final Topology topology) {
		this.mudActiveDevice = mudActiveDevice;
		this.topology = topology;
		// It verifies the syntax of the command and activates verification
		// according to command.
		validate();
	}

	/**
	 * This method checks the syntax of the given command and according to it
	 * modifies accordingly.
	 * 
	 */
	@Override
	public void validate() {
		String mstrArrComm[] = this.mudActiveDevice.getCommand();
		int mstrArrCommLength = mstrArrComm.length;

		// Devices other than switches, and commands with fewer than 8 tokens, are ignored without
		// output.
		if (mudActiveDevice instanceof Switch) {
			Switch activeSwitch = (Switch) this.mudActiveDevice;
			Map<String, MonitorVO> monitorSession = activeSwitch.getMonitorSession();
			if (mstrArrCommLength >= 8) {
				String sessionId = mstrArrComm[3];
				String portId = mstrArrComm[7];
 				String sourceType = "both";
 				
 				if (mstrArrCommLength == 9) {
					sourceType = mstrArrComm[8];
				}

				// Worked example: token [6] "GigabitEthernet" and token [7] "0/1" give portName
				// "gi0/1"; the key keeps the first letter plus the text from one character before
				// the '/' to the end, so "g0/1". Token [6] needs at least two characters and token
				// [7] must contain a '/', or the substring calls throw.
				String portName = mstrArrComm[6].substring(0, 2).toLowerCase()
						+ portId;

				portId = portName.charAt(0) + portName.substring(portName
						.indexOf('/'
								) - 1,
						portName.length()
				);

				String pointingType = mstrArrComm[4];
				
				// The port must exist under the derived key and its short name must equal portName
				// ignoring case, which rejects a mistyped type that only shares the first letter.
				if (activeSwitch.getPorts().containsKey(portId)
						&& (activeSwitch.getPorts(portId)
								.mstrLclIntrfcSmllNm
								.equalsIgnoreCase(portName))) {
					// Sessions are looked up by the raw session-id token, so "1" and "01" are
					// different sessions.
					if (monitorSession != null && monitorSession.size() > 0) {
						
							if (activeSwitch.getMonitorSession().keySet()
									.contains(sessionId)) {
								MonitorVO monitorPortDetail = activeSwitch
										.getMonitorSession().get(sessionId);
								Set<String> sourcePort;
								Set<String> destinationPort;
								Set<String> rxSourcePort;
								Set<String> txSourcePort;
								
								sourcePort = monitorPortDetail.getSourcePortSet();
								rxSourcePort = monitorPortDetail.getRxSourcePortSet();
								txSourcePort = monitorPortDetail.getTxSourcePortSet();
								
								destinationPort = monitorPortDetail.getDestinationPortSet();
								
								if (pointingType.equalsIgnoreCase("source")) {
																	
									// A port that is already a destination of this session cannot
									// become its source; only this session's sets are checked.
									if (destinationPort.contains(portName)) {
										this.mudActiveDevice.getCliDesign()
											.createPrompt("% Interface(s) " + portName + " already configured as monitor destination");
										
									} else if (sourceType.equalsIgnoreCase("both")) {
										// Both-direction supersedes rx-only and tx-only, so the
										// port is taken out of those sets before it goes into the
										// source set.
										if(rxSourcePort.contains(portName)) {
											rxSourcePort.remove(portName);
											monitorPortDetail.setRxSourcePortSet(rxSourcePort);
										}
										
										if(txSourcePort.contains(portName)) {
											txSourcePort.remove(portName);
											monitorPortDetail.setTxSourcePortSet(txSourcePort);
										}
										
										sourcePort.add(portName);
										monitorPortDetail.setSourcePortSet(sourcePort);
									} else if (sourceType.equalsIgnoreCase("tx")) {
										
										// Adding tx to a port that is already rx-only promotes it
										// to both by moving it from the rx set to the source set;
										// a port already in the source set stays there unchanged.
										if(rxSourcePort.contains(portName)) {
											sourcePort.add(portName);
											rxSourcePort.remove(portName);
											monitorPortDetail.setSourcePortSet(sourcePort);
										} else if (!sourcePort.contains(portName)) {
											txSourcePort.add(portName);
										}
										
										monitorPortDetail.setTxSourcePortSet(txSourcePort);
										
									} else if (sourceType.equalsIgnoreCase("rx")) {
										// Mirror of the tx case: a tx-only port given rx moves to
										// the source set.
										if (txSourcePort.contains(portName)) {
											sourcePort.add(portName);
											txSourcePort.remove(portName);
											monitorPortDetail.setSourcePortSet(sourcePort);
										} else if (!sourcePort.contains(portName)) {
											rxSourcePort.add(portName);
											monitorPortDetail.setRxSourcePortSet(rxSourcePort);
										}
									}
									
								} else if (pointingType.equalsIgnoreCase("destination")) {
									
									// A destination may not be any kind of source in this session.
									if (sourcePort.contains(portName)
											|| rxSourcePort.contains(portName) 
												|| txSourcePort.contains(portName)) {
										
										this.mudActiveDevice.getCliDesign()
										.createPrompt("% Interface(s) " + portName + " already configured as monitor sources");
									
									} else {

										destinationPort.add(portName);
										
										monitorPortDetail.setDestinationPortSet(destinationPort);
										
										// Only a port whose status reads UP, ignoring case, gets
										// the message and is set to down; a port that is already
										// down stays silent.
										if ((activeSwitch.getPorts().get(portId))
												.getProtocolStatus().equalsIgnoreCase("UP")) {
		
											this.mudActiveDevice
													.getCliDesign()
													.createPrompt(
															"%LINEPROTO-5-UPDOWN: Line protocol on Interface Vlan1, changed state to down");
		
											(activeSwitch.getPorts().get(
													portId)).setProtocolStatus("down");
										}
									}

								}

							} else {
								// The session id is new, so a fresh MonitorVO is added to the
								// switch's existing map, the source in the set for its direction.
								MonitorVO monitorPortDetail = new MonitorVO();
								
								Set<String> sourcePort = new HashSet<String>();
								Set<String> destinationPort = new HashSet<String>();
								
								// Any source type other than rx or tx is stored as both here. A
								// pointing type that is neither source nor destination still
								// stores an empty MonitorVO under the session id.
								if (pointingType.equalsIgnoreCase("source")) {
									
									if (sourceType.equalsIgnoreCase("rx")) {
										// The rx and tx entries are added straight to the sets
										// returned by the new MonitorVO's getters, with no setter
										// call.
										monitorPortDetail.getRxSourcePortSet().add(portName);
									} else if (sourceType.equalsIgnoreCase("tx")) {
										monitorPortDetail.getTxSourcePortSet().add(portName);
									} else {
										sourcePort.add(portName);

										monitorPortDetail.setSourcePortSet(sourcePort);
									}
									
								} else if (pointingType
										.equalsIgnoreCase("destination")) {
									
									destinationPort.add(portName);


									monitorPortDetail.setDestinationPortSet(destinationPort);

									if (activeSwitch.getPorts().get(
											portId).getProtocolStatus()
											.equalsIgnoreCase("UP")) {
										this.mudActiveDevice
												.getCliDesign()
												.createPrompt(
														"%LINEPROTO-5-UPDOWN: Line protocol on Interface Vlan1, changed state to down");
										(activeSwitch.getPorts().get(
												portId)).setProtocolStatus("down");
									}

								}

								monitorSession.put(sessionId, monitorPortDetail);
							}

					} else {
						// The switch has no or an empty session map. A new one is created and filled, and
						// it only reaches the switch through setMonitorSession below.
						monitorSession = new HashMap<String, MonitorVO>();

						MonitorVO monitorPortDetail = new MonitorVO();

						Set<String> sourcePort = new HashSet<String>();
						Set<String> rxSourcePort = new HashSet<String>();
						Set<String> txSourcePort = new HashSet<String>();

						Set<String> destinationPort = new HashSet<String>();
						
						// In this branch a source type other than both, rx or tx adds the port to
						// no set, unlike the new-session branch above.
						if (pointingType.equalsIgnoreCase("source")) {
							if (sourceType.equalsIgnoreCase("both")) {
								sourcePort.add(portName);
								monitorPortDetail.setSourcePortSet(sourcePort);
								
							} else if(sourceType.equalsIgnoreCase("rx")) {
								rxSourcePort.add(portName);
								monitorPortDetail.setRxSourcePortSet(rxSourcePort);
									
							} else if(sourceType.equalsIgnoreCase("tx")) {

								txSourcePort.add(portName);
								monitorPortDetail.setTxSourcePortSet(txSourcePort);
							
							}

						} else if (pointingType.equalsIgnoreCase("destination")) {
							destinationPort.add(portName);

							monitorPortDetail.setDestinationPortSet(destinationPort);

							if (activeSwitch.getPorts().get(
									portId).getProtocolStatus()
									.equalsIgnoreCase("UP")) {
								(activeSwitch.getPorts().get(
										portId)).setProtocolStatus("down");
								this.mudActiveDevice
										.getCliDesign()
										.createPrompt(
												"%LINEPROTO-5-UPDOWN: Line protocol on Interface Vlan1, changed state to down");
							}
						}

						monitorSession.put(sessionId, monitorPortDetail);

						activeSwitch.setMonitorSession(monitorSession);
					}
					(activeSwitch.getPorts().get(portId))
							.setSessionMonitor(true);
				} else {
					// The port check failed: either no port exists under the derived key or its
					// short name differs from portName.
					this.mudActiveDevice
							.getCliDesign()
							.createPrompt(" % Invalid input detected at '^' marker.");
				}

			}
		}
	}
}
