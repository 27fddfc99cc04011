/*
 * Builds an etherchannel summary for the active device, cast to Switch, and hands the whole text
 * to the switch's CLI design as a prompt. The constructor stores the device and topology and then
 * runs validate at once, so creating the object produces the output. validate writes a fixed flag
 * legend and the group counts. It then writes one row for the port-channel named by the fourth
 * command word when the command has exactly five words, or one row per port-channel interface of
 * the switch otherwise. Each row takes a protocol label from the channel's mode and a flag for
 * each member, which checkModeCompatibility helps decide; groupNumber supplies the group column.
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

/**
 * Class Etherchannel extends AncestorCommand.
 * It shows the etherchannel summary details of the current switch.
 */

public class Etherchannel extends AncestorCommand implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * @param audActiveDevice Device class object
	 * @param topology Topology class object
	 */

	public Etherchannel(Device audActiveDevice, Topology topology) {
		mudActiveDevice = audActiveDevice;
		this.topology = topology;
		// Both fields must be set before this call, because validate reads them; the prompt is
		// produced as a side effect of construction.
		validate();
	}

	public void validate() {
		// The cast assumes the active device is a Switch; any other device type makes it throw
		// ClassCastException.
		Switch activeSwitch = (Switch) mudActiveDevice;
		Set<InterfaceVO> udChannelSet = activeSwitch.getPortChannelInterfaces();
		int nChannel = 0;
		String	MODE_ON		= "on";
		String	MODE_ACTIVE	= "active";
		String	MODE_AUTO	= "auto";
		String	MODE_PASSIVE= "passive";
		String	MODE_DESIRABLE= "desirable";

		// A null or empty set gives a count of 0, and the same count is printed for both
		// channel-groups in use and aggregators.
		if (udChannelSet != null && udChannelSet.size() != 0)
			nChannel = udChannelSet.size();
		else
			nChannel = 0;

		StringBuffer buffer = new StringBuffer();

		//Contains heading for etherchannel summary
		buffer.append("Flags:  D - down        P - in port-channel\n");
		buffer.append("        I - stand-alone s - suspended\n");
		buffer.append("        H - Hot-standby (LACP only)\n");
		buffer.append("        R - Layer3      S - Layer2\n");
		buffer.append("        u - unsuitable for bundling\n");
		buffer
				.append("        U - in use      f - failed to allocate aggregator\n");
		buffer.append("        d - default port\n\n");
		buffer.append("Number of channel-groups in use: " + nChannel + "\n");
		buffer.append("Number of aggregators:           " + nChannel + "\n");

		// The web version prints a Protocol header with four fewer spaces before Ports.
		if (CommonConstants.isWebVersion)
			buffer.append("Group  Port-channel  Protocol    Ports\n");
		else
			buffer.append("Group  Port-channel  Protocol        Ports\n");
		buffer
				.append("------+-------------+-----------+----------------------------------------\n");

		String[] command = activeSwitch.getCommand();
		InterfaceVO udChannelGroup = null;
		HashSet<InterfaceVO> allInterfaces = null;

		/*
		 * Check and Etherchannel summary for particular port channel is
		 * displayed
		 */
		if (command.length == 5) {
			String mstrKey = "po" + command[3];
			// The lookup key is "po" plus the fourth command word exactly as typed, so a word "5"
			// looks up "po5"; a missing key leaves only the header in the output.
			udChannelGroup = (InterfaceVO) activeSwitch.getPorts().get(mstrKey);
			/*
			 * if port-channel does not exist only the heading is shown, or else
			 * etherchannel summary for particular port channel is displayed
			 */
			if (udChannelGroup != null) {
				allInterfaces = udChannelGroup.getAllInterfaces();
				Iterator<InterfaceVO> allInterfacesIterator = null;

				/* checks the protocol type for channel group */
				String protocolType = "";
				// Modes active and passive map to LACP, auto and desirable to PagP, and any other
				// mode, on included, to a dash; the channel's mode must not be null.
				if (udChannelGroup.getEtherChannelMode().equalsIgnoreCase(
						MODE_ACTIVE)
						|| udChannelGroup.getEtherChannelMode()
								.equalsIgnoreCase(MODE_PASSIVE)) {
					protocolType = "LACP";
				} else if (udChannelGroup.getEtherChannelMode()
						.equalsIgnoreCase(MODE_AUTO)
						|| udChannelGroup.getEtherChannelMode()
								.equalsIgnoreCase(MODE_DESIRABLE)) {
					protocolType = "PagP";
				} else {
					protocolType = " -  ";
				}

				boolean activeFlag = false;
				StringBuffer subBuffer = new StringBuffer();
				InterfaceVO udInterfaces = null;
				InterfaceVO neighborsInterface = null;
				allInterfacesIterator = allInterfaces.iterator();
				while (allInterfacesIterator.hasNext()) {

					udInterfaces = allInterfacesIterator.next();
					// The connected interface is used without a null check, so every member must
					// have a neighbor.
					neighborsInterface = udInterfaces.getConnectedInterface();

					if (udInterfaces.isBlChannelSuspend()
							|| neighborsInterface.isBlChannelSuspend()) {
						subBuffer.append("  " + udInterfaces.getMstrLclIntrfcSmllNm() + "(s)    ");
					} else if (neighborsInterface.getMstrChannelGroup() == null) {
						if (udInterfaces.getProtocolStatus().equalsIgnoreCase(
								"up")
								&& neighborsInterface.getProtocolStatus()
										.equals("up")) {
							if(udInterfaces.getEtherChannelMode().equalsIgnoreCase(MODE_ON)) {
								subBuffer.append("  " + udInterfaces.getMstrLclIntrfcSmllNm() + "(P)    ");
								// One bundled member is enough to mark the port-channel U in its
								// row; with none it shows D.
								activeFlag = true;
							} else {
								subBuffer.append("  " + udInterfaces.getMstrLclIntrfcSmllNm() + "(I)    ");
							}
						} else {
							subBuffer.append("  " + udInterfaces.getMstrLclIntrfcSmllNm() + "(D)    ");
						}
					} else if (neighborsInterface.getMstrChannelGroup() != null) {
						if (udInterfaces.getProtocolStatus().equalsIgnoreCase(
								"up")
								&& neighborsInterface.getProtocolStatus()
										.equalsIgnoreCase("up")) {
							if(checkModeCompatibility(udInterfaces.getEtherChannelMode(), neighborsInterface.getEtherChannelMode()) || udInterfaces.getEtherChannelMode().equalsIgnoreCase(MODE_ON)) {
								subBuffer.append("  " + udInterfaces.getMstrLclIntrfcSmllNm() + "(P)    ");
								activeFlag = true;
							} else {
								subBuffer.append("  " + udInterfaces.getMstrLclIntrfcSmllNm() + "(I)    ");
							}
						} else {
							subBuffer.append("  " + udInterfaces.getMstrLclIntrfcSmllNm() + "(D)    ");
						}
					}
				}

				/* Display the etherchannel details */
				buffer.append("  "
						+ groupNumber(udChannelGroup.getMstrName())
						+ "     " + udChannelGroup.getMstrLclIntrfcSmllNm()
						+ "(S");
				// The group column above is the trailing number of the port-channel name. The
				// port-channel gets U when any member bundled, otherwise D.
				buffer.append(activeFlag ? "U)" : "D)");
				// Each member entry is written as two spaces, its short name, its flag in brackets
				// and four spaces, so a member list such as "  Fa0/1(P)    " follows the protocol
				// column.
				buffer.append("          " + protocolType + "      "
						+ subBuffer.toString() + "\n");
			}
		} else {
			/* Etherchannel summary for all Port channel is displayed */
			Iterator<InterfaceVO> udChannelIterator = (udChannelSet != null ? udChannelSet : new HashSet<InterfaceVO>()).iterator();
			// A null channel set was replaced by an empty one above, so no rows are written and
			// only the header with zero counts appears. Rows follow the set's iteration order.
			while (udChannelIterator.hasNext()) {

				udChannelGroup = udChannelIterator.next();

				/* checks the protocol type for channel group */
				String protocolType = "";
				// Same mode-to-protocol mapping as the single-group case.
				if (udChannelGroup.getEtherChannelMode().equalsIgnoreCase(
						MODE_ACTIVE)
						|| udChannelGroup.getEtherChannelMode()
								.equalsIgnoreCase(MODE_PASSIVE)) {
					protocolType = "LACP";
				} else if (udChannelGroup.getEtherChannelMode()
						.equalsIgnoreCase(MODE_AUTO)
						|| udChannelGroup.getEtherChannelMode()
								.equalsIgnoreCase(MODE_DESIRABLE)) {
					protocolType = "PagP";
				} else {
					protocolType = " -  ";
				}

				boolean activeFlag = false;
				allInterfaces = udChannelGroup.getAllInterfaces();
				StringBuffer subBuffer = new StringBuffer();
				InterfaceVO udInterfaces = null;
				InterfaceVO neighborsInterface = null;
				Iterator<InterfaceVO> allInterfacesIterator = null;
				allInterfacesIterator = allInterfaces.iterator();
				while (allInterfacesIterator.hasNext()) {

					udInterfaces = allInterfacesIterator.next();
					neighborsInterface = udInterfaces.getConnectedInterface();

					if (udInterfaces.isBlChannelSuspend()
							|| neighborsInterface.isBlChannelSuspend()) {
						subBuffer.append("  " + udInterfaces.getMstrLclIntrfcSmllNm() + "(s)    ");
					} else if (neighborsInterface.getMstrChannelGroup() == null) {
						if (udInterfaces.getProtocolStatus().equalsIgnoreCase(
								"up")
								&& neighborsInterface.getProtocolStatus()
										.equals("up")) {
							if(udInterfaces.getEtherChannelMode().equalsIgnoreCase(MODE_ON)) {
								subBuffer.append("  " + udInterfaces.getMstrLclIntrfcSmllNm() + "(P)    ");
								activeFlag = true;
							} else {
								subBuffer.append("  " + udInterfaces.getMstrLclIntrfcSmllNm() + "(I)    ");
							}
						} else {
							subBuffer.append("  " + udInterfaces.getMstrLclIntrfcSmllNm() + "(D)    ");
						}
					} else if (neighborsInterface.getMstrChannelGroup() != null) {
						if (udInterfaces.getProtocolStatus().equalsIgnoreCase(
								"up")
								&& neighborsInterface.getProtocolStatus()
										.equalsIgnoreCase("up")) {
							// A member in mode on counts as bundled even when the neighbor's mode
							// is incompatible.
							if(checkModeCompatibility(udInterfaces.getEtherChannelMode(), neighborsInterface.getEtherChannelMode()) || udInterfaces.getEtherChannelMode().equalsIgnoreCase(MODE_ON)) {
								subBuffer.append("  " + udInterfaces.getMstrLclIntrfcSmllNm() + "(P)    ");
								activeFlag = true;
							} else {
								subBuffer.append("  " + udInterfaces.getMstrLclIntrfcSmllNm() + "(I)    ");
							}
						} else {
							subBuffer.append("  " + udInterfaces.getMstrLclIntrfcSmllNm() + "(D)    ");
						}
					}
				}

				// Display the etherchannel details
				buffer.append("  "
						+ groupNumber(udChannelGroup.getMstrName())
						+ "     " + udChannelGroup.getMstrLclIntrfcSmllNm()
						+ "(S");
				buffer.append(activeFlag ? "U)" : "D)");
				buffer.append("          " + protocolType + "      "
						+ subBuffer.toString() + "\n");
			}
		}
		// The text is sent in one call even when no group matched, so the legend and header always
		// appear.
		activeSwitch.getCliDesign().createPrompt(buffer.toString());
	}

	/**
	 * Returns the trailing digits of the name, or its last character when it does not end in a digit.
	 */
	private String groupNumber(String name) {
		// Walks left while the current and previous characters are both digits. For example,
		// "Port-channel12" starts at '2', steps to '1', stops at 'l' and returns "12". "Po5"
		// returns "5", and an all-digit name returns the whole name. The name must not be empty,
		// or substring(-1) throws.
		int i = name.length() - 1;
		while (i > 0 && Character.isDigit(name.charAt(i)) && Character.isDigit(name.charAt(i - 1))) {
			i--;
		}
		return name.substring(i);
	}

	/**
   * 	check EtherChannel Mode Compatibility
   * 	@param cmdMode
   *  	@param assignPortMode
   */
  private boolean checkModeCompatibility(String cmdMode, String assignPortMode) {

      // Two modes are compatible only within one family: both active or passive, both auto or
      // desirable, or both on. For example, active with passive gives true, and active with auto
      // gives false. Case is ignored, and a null mode throws.
      if(((cmdMode.equalsIgnoreCase("active") || cmdMode.equalsIgnoreCase("passive")) && 
    		  (assignPortMode.equalsIgnoreCase("active") || assignPortMode.equalsIgnoreCase("passive")))) {
        
    	  return true;
      
      } else if(((cmdMode.equalsIgnoreCase("auto") || cmdMode.equalsIgnoreCase("desirable")) && 
    		  (assignPortMode.equalsIgnoreCase("auto") || assignPortMode.equalsIgnoreCase("desirable")))) {
         
    	  return true;
      
      } else if(cmdMode.equalsIgnoreCase("on") && assignPortMode.equalsIgnoreCase("on")) {
          
    	  return true;
      
      } else {

    	  return false;
      }
  }
}
