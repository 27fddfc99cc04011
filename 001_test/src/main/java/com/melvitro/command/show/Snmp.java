/*
 * Renders the router's SNMP server settings for one of five subcommands: contact, host, location,
 * chassis or community. The constructor stores the device, casts it to the Router kept in a field,
 * and calls validate. validate dispatches on the fourth command token, case-insensitively, and
 * reads everything from router.getSnmpServerInfo(). Most branches print "% SNMP agent not enabled"
 * when that info is missing or disabled; the chassis branch instead writes the router's serial
 * number into the info when no chassis id is set.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.vo.CommunityVO;
import com.melvitro.vo.Device;
import com.melvitro.vo.HostCommunityVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.SnmpServerVO;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The Class Snmp.
 */
public class Snmp extends AncestorCommand implements Serializable {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = -8895615320934628849L;

	/**
	 * Holds the active device cast once in the constructor; every branch of validate reads SNMP
	 * data through it.
	 */
	Router router = null;

	/**
	 * Instantiates a new snmp.
	 *
	 * @param activeDevice
	 *            the active device
	 * @param topology
	 *            the topology
	 */
	public Snmp(Device activeDevice, Topology topology) {
		mudActiveDevice = activeDevice;
		this.topology = topology;
		router = (Router) mudActiveDevice;
		validate();
	}

	/**
	 * Validate.
	 */
	public void validate() {

		String[] command = mudActiveDevice.getCommand();

		// To show contact text of snmp server on Router
		if (mudActiveDevice instanceof Router) {
			// Tokens other than the five handled here, compared case-insensitively, produce no
			// output.
			if (command[3].equalsIgnoreCase("contact")) {
				// When the agent is enabled but the contact text is null or empty, nothing is
				// printed, and the disabled message is not used.
				if (router.getSnmpServerInfo() != null && router.getSnmpServerInfo().isEnable()) {
					if (router.getSnmpServerInfo().getContactText() != null && !router.getSnmpServerInfo().getContactText().isEmpty()) {
						mudActiveDevice.getCliDesign().createPrompt(router.getSnmpServerInfo().getContactText());
					}
				} else {
					mudActiveDevice.getCliDesign().createPrompt("% SNMP agent not enabled");
				}
			}

			else if (command[3].equalsIgnoreCase("host")) {
				SnmpServerVO snmpServerVO = router.getSnmpServerInfo();
				// Only read when the server info is non-null; an enabled agent whose host map is
				// empty or null prints nothing.
				Map<String, ArrayList<HostCommunityVO>> hostMap = snmpServerVO != null ? snmpServerVO.getHost() : null;
				if (snmpServerVO != null && snmpServerVO.isEnable()) {
					if (hostMap != null && !hostMap.isEmpty()) {
						StringBuffer result = new StringBuffer();
						Set<String> keys = hostMap.keySet();
						Iterator<String> iterator = keys.iterator();
						while (iterator.hasNext()) {
							String key = iterator.next();
							ArrayList<HostCommunityVO> hostVOArr = hostMap.get(key);
							// Each host entry yields two lines and a blank line, with port 162 and
							// type trap always written as fixed text rather than read from the
							// entry.
							for (HostCommunityVO hostVO : hostVOArr) {
								result.append("Notification host: ").append(hostVO.getHostAddress());
								result.append("    udp-port: 162");
								result.append("    type: trap\n");
								result.append("user: ").append(hostVO.getCommunityName());
								result.append("    security model: " + hostVO.getVersion() + " " + hostVO.getSecurityLevel() + "\n");
								result.append("\n");
							}
						}
						mudActiveDevice.getCliDesign().createPrompt(result.toString());
					}
				} else {
					mudActiveDevice.getCliDesign().createPrompt("% SNMP agent not enabled");
				}
			}
			else if (command[3].equalsIgnoreCase("location")) {
				if (router.getSnmpServerInfo() != null && router.getSnmpServerInfo().isEnable()) {
					if (router.getSnmpServerInfo().getLocation() != null && !router.getSnmpServerInfo().getLocation().isEmpty()) {
						mudActiveDevice.getCliDesign().createPrompt(router.getSnmpServerInfo().getLocation());
					}
				} else {
					mudActiveDevice.getCliDesign().createPrompt("% SNMP agent not enabled");
				}
			}

			else if (command[3].equalsIgnoreCase("chassis")) {
				// This branch does not consult the enable flag.
				if (router.getSnmpServerInfo().getChassisId() != null && !router.getSnmpServerInfo().getChassisId().isEmpty()) {
					mudActiveDevice.getCliDesign().createPrompt(router.getSnmpServerInfo().getChassisId());
				} else {
					// The serial number is stored as the chassis id, so later calls take the
					// branch above and return that stored value even if the serial changes.
					router.getSnmpServerInfo().setChassisId(router.getMstrSerialNo());
					mudActiveDevice.getCliDesign().createPrompt(router.getSnmpServerInfo().getChassisId());
				}
			}
			else if (command[3].equalsIgnoreCase("community")) {

				SnmpServerVO snmpServerVO = router.getSnmpServerInfo();

				if (snmpServerVO != null && snmpServerVO.isEnable()) {
					StringBuffer result = new StringBuffer();
					result.append("\n");
					// A fixed entry with index 0 leads the listing, but it only reaches the prompt
					// when at least one configured community exists, because the prompt is written
					// inside the inner check.
					result.append("Community name: ").append("ILMI").append("\n");
					result.append("Community Index: cisco0").append("\n");
					result.append("Community Securityname: ").append("ILMI").append("\n");
					result.append("storage-type:  ").append("read only      ").append("active\n");

					if (snmpServerVO.getCommunity() != null && !snmpServerVO.getCommunity().isEmpty()) {
						Map<String, CommunityVO> communityMap = snmpServerVO.getCommunity();
						if (communityMap != null && !communityMap.isEmpty()) {

							Set<String> keys = communityMap.keySet();
							Iterator<String> iterator = keys.iterator();
							int i = 1;
							while (iterator.hasNext()) {
								String key = iterator.next();
								CommunityVO communityVO = communityMap.get(key);
								result.append("\n");
								result.append("Community name: ").append(communityVO.getCommunityText()).append("\n");
								// Each community prints two entries, its text and its text with
								// "@1", indexed i and i + 1 while i rises by one per community.
								// Example: two communities print indexes 1 and 2, then 2 and 3.
								result.append("Community Index: cisco").append(i).append("\n");
								result.append("Community Securityname: ").append(communityVO.getCommunityText()).append("\n");
								// The storage-type line appears only for an access type of exactly
								// "ro" or "rw"; any other value or null leaves the entry without
								// one.
								if ((communityVO.getCommunityAccessType() != null) && (communityVO.getCommunityAccessType().equals("ro"))) {
									result.append("storage-type:  ").append("read only      ").append("active\n");
								}
								else if ((communityVO.getCommunityAccessType() != null) && (communityVO.getCommunityAccessType().equals("rw"))) {
									result.append("storage-type:  ").append("read write      ").append("active\n");
								}
								result.append("\n");
								result.append("Community name: ").append(communityVO.getCommunityText()).append("@1\n");
								result.append("Community Index: cisco").append(i + 1).append("\n");
								result.append("Community Securityname: ").append(communityVO.getCommunityText()).append("@1\n");
								if ((communityVO.getCommunityAccessType() != null) && (communityVO.getCommunityAccessType().equals("ro"))) {
									result.append("storage-type:  ").append("read only      ").append("active\n");
								}
								else if ((communityVO.getCommunityAccessType() != null) && (communityVO.getCommunityAccessType().equals("rw"))) {
									result.append("storage-type:  ").append("read write      ").append("active\n");
								}
								i = i + 1;
								// Adds a separating blank line after every community but the last.
								// Example: with two communities, i becomes 2 after the first
								// (blank line added) and 3 after the second (none).
								if (i <= communityMap.size()) {
									result.append("\n");
								}
							}
							mudActiveDevice.getCliDesign().createPrompt(result.toString());
						}
					}
				} else {
					mudActiveDevice.getCliDesign().createPrompt("% SNMP agent not enabled");
				}
			}
		}
	}

}
