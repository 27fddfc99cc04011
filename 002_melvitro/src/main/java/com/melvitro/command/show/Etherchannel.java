/*
 * Builds the text of an etherchannel summary for the active device, which must be a Switch, and
 * passes it to that switch's CLI design as the prompt output. The constructor stores the device
 * and topology and calls validate at once, so creating the object is what runs the command.
 * validate writes a flag legend and group counts, then lists either every port-channel of the
 * switch or, for a five-token command, only the one named by the fourth token. Each member port
 * gets a flag from its own state and its connected neighbour's state, and checkModeCompatibility
 * decides whether two modes can bundle.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.common.CommonConstants;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class Etherchannel extends AncestorCommand implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Both fields are set before validate runs because validate reads mudActiveDevice; validate
	 * itself never reads topology.
	 */
	public Etherchannel(Device activeDevice, Topology topology) {
		mudActiveDevice = activeDevice;
		this.topology = topology;
		validate();
	}

	public void validate() {
		// The cast has no check, so a device that is not a Switch throws ClassCastException here,
		// before anything is printed.
		Switch activeSwitch = (Switch) mudActiveDevice;
		Set<InterfaceVO> channelSet = activeSwitch.getPortChannelInterfaces();
		// A null set and an empty set both give 0. The same count is printed for channel-groups in
		// use and for aggregators, so three port-channels print 3 on both lines.
		int channelCount = (channelSet!=null && channelSet.size() != 0) ? channelSet.size() : 0;
		StringBuffer buffer = new StringBuffer();
		buffer.append("Flags:  D - down        P - in port-channel\n");
		buffer.append("        I - stand-alone s - suspended\n");
		buffer.append("        H - Hot-standby (LACP only)\n");
		buffer.append("        R - Layer3      S - Layer2\n");
		buffer.append("        u - unsuitable for bundling\n");
		buffer.append("        U - in use      f - failed to allocate aggregator\n");
		buffer.append("        d - default port\n\n");
		buffer.append(new StringBuilder("Number of channel-groups in use: ").append(channelCount).append("\n").toString());
		buffer.append(new StringBuilder("Number of aggregators:           ").append(channelCount).append("\n").toString());
		// The two header variants differ only in the spaces before Ports.
		if (CommonConstants.isWebVersion) {
			buffer.append("Group  Port-channel  Protocol    Ports\n");
		} else {
			buffer.append("Group  Port-channel  Protocol        Ports\n");
		}
		buffer.append("------+-------------+-----------+----------------------------------------\n");

		// The token count picks the mode: exactly five tokens shows one channel, and any other
		// count lists them all. In the list branch a null set is replaced by an empty one, so the
		// loop runs zero times.
		String[] command = activeSwitch.getCommand();
		if (command.length != 5) {
			Iterator<InterfaceVO> channelIterator = (channelSet != null ? channelSet : new HashSet<InterfaceVO>()).iterator();
			while (channelIterator.hasNext()) {
				InterfaceVO channelGroup = channelIterator.next();
				String protocolType = "";
				// The protocol comes from the port-channel's own mode: active or passive gives
				// LACP, auto or desirable gives PagP, and anything else, such as on, prints a
				// dash. A null mode throws here.
				if (channelGroup.getEtherChannelMode().equalsIgnoreCase("active") || channelGroup.getEtherChannelMode().equalsIgnoreCase("passive")) {
					protocolType = "LACP";
				} else {
					if (channelGroup.getEtherChannelMode().equalsIgnoreCase("auto") || channelGroup.getEtherChannelMode().equalsIgnoreCase("desirable")) {
						protocolType = "PagP";
					} else {
						protocolType = " -  ";
					}
				}
				// activeFlag turns true once any member is marked (P), and the channel then prints
				// (SU). With no bundled member, or no members at all, it prints (SD).
				boolean activeFlag = false;
				HashSet<InterfaceVO> allInterfaces = channelGroup.getAllInterfaces();
				StringBuffer subBuffer = new StringBuffer();
				Iterator<InterfaceVO> allInterfacesIterator = allInterfaces.iterator();
				while (allInterfacesIterator.hasNext()) {
					InterfaceVO member = allInterfacesIterator.next();
					// Every member must have a connected interface, or the next check throws on a
					// null neighbour.
					InterfaceVO neighborsInterface = member.getConnectedInterface();
					// Suspension on either end takes precedence over every other state, so a
					// suspended port shows (s) even when both ends are up.
					if (member.isBlChannelSuspend() || neighborsInterface.isBlChannelSuspend()) {
						subBuffer.append(new StringBuilder("  ").append(member.getMstrLclIntrfcSmllNm()).append("(s)    ").toString());
					} else {
						// When the neighbour is in no channel group, the member bundles only if
						// its own mode is on. With both ends up in any other mode it gets (I), and
						// with either end not up it gets (D).
						if (neighborsInterface.getMstrChannelGroup() == null) {
							if (member.getProtocolStatus().equalsIgnoreCase("up") && neighborsInterface.getProtocolStatus().equals("up")) {
								if (member.getEtherChannelMode().equalsIgnoreCase("on")) {
									subBuffer.append(new StringBuilder("  ").append(member.getMstrLclIntrfcSmllNm()).append("(P)    ").toString());
									activeFlag = true;
								} else {
									subBuffer.append(new StringBuilder("  ").append(member.getMstrLclIntrfcSmllNm()).append("(I)    ").toString());
								}
							} else {
								subBuffer.append(new StringBuilder("  ").append(member.getMstrLclIntrfcSmllNm()).append("(D)    ").toString());
							}
						} else {
							// When the neighbour is in a channel group and both ends are up, modes
							// that pair give (P). For example, member active against neighbour
							// passive bundles, while active against auto gives (I).
							if (neighborsInterface.getMstrChannelGroup() != null) {
								if (member.getProtocolStatus().equalsIgnoreCase("up") && neighborsInterface.getProtocolStatus().equalsIgnoreCase("up")) {
									if (checkModeCompatibility(member.getEtherChannelMode(), neighborsInterface.getEtherChannelMode()) || member.getEtherChannelMode().equalsIgnoreCase("on")) {
										subBuffer.append(new StringBuilder("  ").append(member.getMstrLclIntrfcSmllNm()).append("(P)    ").toString());
										activeFlag = true;
									} else {
										subBuffer.append(new StringBuilder("  ").append(member.getMstrLclIntrfcSmllNm()).append("(I)    ").toString());
									}
								} else {
									subBuffer.append(new StringBuilder("  ").append(member.getMstrLclIntrfcSmllNm()).append("(D)    ").toString());
								}
							}
						}
					}
				}
				// The group column prints only the last character of the channel's name, so a name
				// ending in 3 prints group 3. The member list built above is appended after the
				// protocol.
				buffer.append(new StringBuilder("  ").append(channelGroup.getMstrName().charAt(channelGroup.getMstrName().length() - 1)).append("     ").append(channelGroup.getMstrLclIntrfcSmllNm()).append("(S").toString());
				buffer.append(activeFlag ? "U)" : "D)");
				buffer.append(new StringBuilder("          ").append(protocolType).append("      ").append(subBuffer.toString()).append("\n").toString());
			}
		} else {
			// a single port-channel, selected by its number
			String portKey = new StringBuilder("po").append(command[3]).toString();
			// The lookup key is po plus the fourth token, so a fourth token of 2 reads key po2. An
			// unknown number leaves only the legend and the header in the output.
			InterfaceVO channelGroup = activeSwitch.getPorts().get(portKey);
			if (channelGroup != null) {
				HashSet<InterfaceVO> allInterfaces = channelGroup.getAllInterfaces();
				String protocolType = "";
				if (channelGroup.getEtherChannelMode().equalsIgnoreCase("active") || channelGroup.getEtherChannelMode().equalsIgnoreCase("passive")) {
					protocolType = "LACP";
				} else {
					if (channelGroup.getEtherChannelMode().equalsIgnoreCase("auto") || channelGroup.getEtherChannelMode().equalsIgnoreCase("desirable")) {
						protocolType = "PagP";
					} else {
						protocolType = " -  ";
					}
				}
				boolean activeFlag = false;
				StringBuffer subBuffer = new StringBuffer();
				Iterator<InterfaceVO> allInterfacesIterator = allInterfaces.iterator();
				while (allInterfacesIterator.hasNext()) {
					InterfaceVO member = allInterfacesIterator.next();
					InterfaceVO neighborsInterface = member.getConnectedInterface();
					if (member.isBlChannelSuspend() || neighborsInterface.isBlChannelSuspend()) {
						subBuffer.append(new StringBuilder("  ").append(member.getMstrLclIntrfcSmllNm()).append("(s)    ").toString());
					} else {
						if (neighborsInterface.getMstrChannelGroup() == null) {
							if (member.getProtocolStatus().equalsIgnoreCase("up") && neighborsInterface.getProtocolStatus().equals("up")) {
								if (member.getEtherChannelMode().equalsIgnoreCase("on")) {
									subBuffer.append(new StringBuilder("  ").append(member.getMstrLclIntrfcSmllNm()).append("(P)    ").toString());
									activeFlag = true;
								} else {
									subBuffer.append(new StringBuilder("  ").append(member.getMstrLclIntrfcSmllNm()).append("(I)    ").toString());
								}
							} else {
								subBuffer.append(new StringBuilder("  ").append(member.getMstrLclIntrfcSmllNm()).append("(D)    ").toString());
							}
						} else {
							if (neighborsInterface.getMstrChannelGroup() != null) {
								if (member.getProtocolStatus().equalsIgnoreCase("up") && neighborsInterface.getProtocolStatus().equalsIgnoreCase("up")) {
									if (checkModeCompatibility(member.getEtherChannelMode(), neighborsInterface.getEtherChannelMode()) || member.getEtherChannelMode().equalsIgnoreCase("on")) {
										subBuffer.append(new StringBuilder("  ").append(member.getMstrLclIntrfcSmllNm()).append("(P)    ").toString());
										activeFlag = true;
									} else {
										subBuffer.append(new StringBuilder("  ").append(member.getMstrLclIntrfcSmllNm()).append("(I)    ").toString());
									}
								} else {
									subBuffer.append(new StringBuilder("  ").append(member.getMstrLclIntrfcSmllNm()).append("(D)    ").toString());
								}
							}
						}
					}
				}
				buffer.append(new StringBuilder("  ").append(channelGroup.getMstrName().charAt(channelGroup.getMstrName().length() - 1)).append("     ").append(channelGroup.getMstrLclIntrfcSmllNm()).append("(S").toString());
				buffer.append(activeFlag ? "U)" : "D)");
				buffer.append(new StringBuilder("          ").append(protocolType).append("      ").append(subBuffer.toString()).append("\n").toString());
			}
		}
		activeSwitch.getCliDesign().createPrompt(buffer.toString());
	}

	/**
	 * Returns true when both modes are LACP modes (active or passive), both are PagP modes (auto
	 * or desirable), or both are on, ignoring case. Mixing the families, or pairing on with any
	 * other mode, gives false, so on against active is false. The callers above also accept a
	 * member whose mode is on, whatever this returns.
	 */
	private boolean checkModeCompatibility(String cmdMode, String assignPortMode) {
		if (((cmdMode.equalsIgnoreCase("active") || cmdMode.equalsIgnoreCase("passive")) && (assignPortMode.equalsIgnoreCase("active") || assignPortMode.equalsIgnoreCase("passive"))) || ((cmdMode.equalsIgnoreCase("auto") || cmdMode.equalsIgnoreCase("desirable")) && (assignPortMode.equalsIgnoreCase("auto") || assignPortMode.equalsIgnoreCase("desirable")))) {
			return true;
		}
		if (cmdMode.equalsIgnoreCase("on") && assignPortMode.equalsIgnoreCase("on"))
			return true;
		else
			return false;
	}
}
