/*
 * Adds a port to a port-monitoring session on a switch; for any other device, or a command shorter
 * than eight tokens, nothing happens. The port is built from the command and must exist on the
 * switch, or an invalid-input prompt is shown. A session keeps four port sets: combined,
 * receive-only and transmit-only sources, and destinations. Existing sessions are updated in
 * place, and a port cannot be both a source and a destination. Making a port a destination takes
 * its protocol status down if it was up. Afterwards the port is marked as monitored.
 */
package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.MonitorVO;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Monitor extends AncestorCommand implements Serializable{
	/**
	 * The constructor runs validate straight away, so creating the object applies the command to
	 * the switch.
	 */
	public Monitor(Device audActiveDevice, Topology topology){
		mudActiveDevice = audActiveDevice ;
		this.topology = topology;
		validate();
	}
	
	public void validate() {
		String [] mstrArrComm = mudActiveDevice.getCommand();
		int mstrArrCommLength = mstrArrComm.length;
		if(mudActiveDevice instanceof Switch){
			Switch activeSwitch = (Switch)mudActiveDevice;
			Map<String, MonitorVO> monitorSession = activeSwitch.getMonitorSession(); 
			if(mstrArrCommLength >= 8){
				// Token 3 is the session id, token 4 chooses source or destination, tokens 6 and 7
				// give the interface type and number, and an optional ninth token gives the
				// direction, which is "both" when absent.
				String sessionId = mstrArrComm[3];
				String portId = mstrArrComm[7];
				String sourceType = "both";
				if(mstrArrCommLength == 9){
					sourceType = mstrArrComm[8];
				}
				// For tokens "FastEthernet" and "0/1", portName becomes "fa0/1" and portId becomes
				// "f" plus "0/1", giving "f0/1"; the number must contain a '/' or substring
				// throws.
				String portName = mstrArrComm[6].substring(0, 2).toLowerCase() + portId;
				portId = portName.charAt(0) + portName.substring(portName.indexOf('/')-1, portName.length());
				String pointingType = mstrArrComm[4];
				// The port must be a key in the switch's port map and its short name must match
				// portName case-insensitively, or the command is rejected.
				if(activeSwitch.getPorts().containsKey(portId) && activeSwitch.getPorts(portId).mstrLclIntrfcSmllNm.equalsIgnoreCase(portName)){
					if(monitorSession != null && monitorSession.size() > 0){
						// An existing but empty session map is handled like a missing one below.
						if(monitorSession.keySet().size() > 0){
							if(monitorSession.keySet().contains(sessionId)){
								MonitorVO monitorPortDetail = monitorSession.get(sessionId);
								Set<String> sourcePort;
								Set<String> destinationPort;
								Set<String> rxSourcePort;
								Set<String> txSourcePort;
								sourcePort = monitorPortDetail.getSourcePortSet();
								rxSourcePort = monitorPortDetail.getRxSourcePortSet();
								txSourcePort = monitorPortDetail.getTxSourcePortSet();
								destinationPort = monitorPortDetail.getDestinationPortSet();
								if(pointingType.equalsIgnoreCase("source")){
									if(destinationPort.contains(portName)){
										mudActiveDevice.getCliDesign().createPrompt("% Interface(s) " +portName+" already configured as monitor destination");
									}else{
										// "both" moves the port out of the rx and tx sets into the
										// combined set, so each port sits in only one source set.
										if(sourceType.equalsIgnoreCase("both")){
											if(rxSourcePort.contains(portName)){
												rxSourcePort.remove(portName);
												monitorPortDetail.setRxSourcePortSet(rxSourcePort);
											}
											if(txSourcePort.contains(portName)){
												txSourcePort.remove(portName);
												monitorPortDetail.setTxSourcePortSet(txSourcePort);
											}
											sourcePort.add(portName);
											monitorPortDetail.setSourcePortSet(sourcePort);
										}else if(sourceType.equalsIgnoreCase("tx")){
											if(rxSourcePort.contains(portName)){
												sourcePort.add(portName);
												rxSourcePort.remove(portName);
												monitorPortDetail.setSourcePortSet(sourcePort);
											}else if(!sourcePort.contains(portName)){
												txSourcePort.add(portName);
											}
											monitorPortDetail.setTxSourcePortSet(txSourcePort);
										}else if(sourceType.equalsIgnoreCase("rx")){
											if(txSourcePort.contains(portName)){
												sourcePort.add(portName);
												txSourcePort.remove(portName);
												monitorPortDetail.setSourcePortSet(sourcePort);
											}else if(!sourcePort.contains(portName)){
												rxSourcePort.add(portName);
												monitorPortDetail.setRxSourcePortSet(rxSourcePort);
											}
										}
									}
								}else if(pointingType.equalsIgnoreCase("destination")){
									// Membership in any of the three source sets blocks use as a
									// destination, just as a destination port is refused as a
									// source above.
									if(sourcePort.contains(portName) || rxSourcePort.contains(portName) || txSourcePort.contains(portName)){
										mudActiveDevice.getCliDesign().createPrompt("% Interface(s) " +portName+" already configured as monitor sources");
									}else{
										destinationPort.add(portName);
										monitorPortDetail.setDestinationPortSet(destinationPort);
										// A destination port whose status reads "UP" in any letter
										// case is set to "down" after the prompt is shown.
										if(((InterfaceVO)activeSwitch.getPorts().get(portId)).getProtocolStatus().equalsIgnoreCase("UP")){
											mudActiveDevice.getCliDesign().createPrompt("%LINEPROTO-5-UPDOWN: Line protocol on Interface Vlan1, changed state to down");
											((InterfaceVO)activeSwitch.getPorts().get(portId)).setProtocolStatus("down");
										}
									}
								}
							}else{
								// A new session in an existing map records a source in the set
								// for its direction token.
								MonitorVO monitorPortDetail = new MonitorVO();
								Set<String> sourcePort = new HashSet<String>();
								Set<String> destinationPort = new HashSet<String>();
								if(pointingType.equalsIgnoreCase("source")){
									if(sourceType.equalsIgnoreCase("rx")){
										Set<String> rxSourcePort = new HashSet<String>();
										rxSourcePort.add(portName);
										monitorPortDetail.setRxSourcePortSet(rxSourcePort);
									}else if(sourceType.equalsIgnoreCase("tx")){
										Set<String> txSourcePort = new HashSet<String>();
										txSourcePort.add(portName);
										monitorPortDetail.setTxSourcePortSet(txSourcePort);
									}else{
										sourcePort.add(portName);
										monitorPortDetail.setSourcePortSet(sourcePort);
									}
								}else if(pointingType.equalsIgnoreCase("destination")){
									destinationPort.add(portName);
									monitorPortDetail.setDestinationPortSet(destinationPort);
									if(((InterfaceVO)activeSwitch.getPorts().get(portId)).getProtocolStatus().equalsIgnoreCase("UP")){
										mudActiveDevice.getCliDesign().createPrompt("%LINEPROTO-5-UPDOWN: Line protocol on Interface Vlan1, changed state to down");
										((InterfaceVO)activeSwitch.getPorts().get(portId)).setProtocolStatus("down");
									}
								}
								monitorSession.put(sessionId, monitorPortDetail);
							}
						}
					}else{
						// With no or an empty session map, a fresh map holding this one session replaces
						// it, and the direction token is honoured.
						Map<String, MonitorVO> sessionMonitor = new HashMap<String, MonitorVO>();
						MonitorVO monitorPortDetail = new MonitorVO();
						Set<String> sourcePort = new HashSet<String>();
						Set<String> rxSourcePort = new HashSet<String>();
						Set<String> txSourcePort = new HashSet<String>();
						Set<String> destinationPort = new HashSet<String>();
						if(pointingType.equalsIgnoreCase("source")){
							if(sourceType.equalsIgnoreCase("both")){
								sourcePort.add(portName);
								monitorPortDetail.setSourcePortSet(sourcePort);
							}else if(sourceType.equalsIgnoreCase("rx")){
								rxSourcePort.add(portName);
								monitorPortDetail.setRxSourcePortSet(rxSourcePort);
							}else if(sourceType.equalsIgnoreCase("tx")){
								txSourcePort.add(portName);
								monitorPortDetail.setTxSourcePortSet(txSourcePort);
							}
						}else if(pointingType.equalsIgnoreCase("destination")){
							destinationPort.add(portName);
							monitorPortDetail.setDestinationPortSet(destinationPort);
							if(((InterfaceVO)activeSwitch.getPorts().get(portId)).getProtocolStatus().equalsIgnoreCase("UP")){
								((InterfaceVO)activeSwitch.getPorts().get(portId)).setProtocolStatus("down");
								mudActiveDevice.getCliDesign().createPrompt("%LINEPROTO-5-UPDOWN: Line protocol on Interface Vlan1, changed state to down");
							}
						}
						sessionMonitor.put(sessionId, monitorPortDetail);
						activeSwitch.setMonitorSession(sessionMonitor);
					}
					((InterfaceVO)activeSwitch.getPorts().get(portId)).setSessionMonitor(true);
				}else{
					mudActiveDevice.getCliDesign().createPrompt(" % Invalid input detected at '^' marker.");
				}
			}
		}
	}
}
