/*
 * Answers an SNMP show query for a router by reading the fourth command word and printing the
 * matching part of the router's SNMP server settings through the device's CLI prompt. The
 * constructor stores the device and topology, casts the device to Router and runs validate at
 * once, so building the object is what produces the output. Contact, host, location and community
 * first check that the server info exists and is enabled, while chassis does not. Chassis is the
 * only branch that writes state back, by filling in a missing chassis id.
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

public class Snmp extends AncestorCommand implements Serializable{

	private static final long serialVersionUID = -8895615320934628849L;
	
	/**
	 * Same object as mudActiveDevice, held with the Router type so the SNMP getters can be called
	 * without a cast each time.
	 */
	Router	router = null;
	
	public Snmp(Device activeDevice, Topology topology) {
		this.mudActiveDevice = activeDevice;
		this.topology = topology;
		router = (Router)this.mudActiveDevice;
		this.validate();
	}
	
	public void validate(){
		// Index 3 is the subcommand word, so the command array must hold at least four words;
		// matching ignores case, and an unmatched word prints nothing.
		String[] command = mudActiveDevice.getCommand();
		if(mudActiveDevice instanceof Router){
			if(command[3].equalsIgnoreCase("contact")){
				if(null == router.getSnmpServerInfo() || !router.getSnmpServerInfo().isEnable()){
					mudActiveDevice.getCliDesign().createPrompt("% SNMP agent not enabled");
				}else if(null != router.getSnmpServerInfo().getContactText() && !router.getSnmpServerInfo().getContactText().isEmpty()){
					mudActiveDevice.getCliDesign().createPrompt(router.getSnmpServerInfo().getContactText());
				}
			}else if (command[3].equalsIgnoreCase("host")) {
				SnmpServerVO snmpServerVO = router.getSnmpServerInfo();
				// The map is read only when the server info exists, so the enabled check below can
				// run before the map is touched.
				Map<String, ArrayList<HostCommunityVO>> hostMap = null != snmpServerVO ? snmpServerVO.getHost() : null;
				if(null == snmpServerVO || !snmpServerVO.isEnable()){
					mudActiveDevice.getCliDesign().createPrompt("% SNMP agent not enabled");
				}else if(null != hostMap && !hostMap.isEmpty() ){
					StringBuffer result = new StringBuffer();
					Set<String> keys = hostMap.keySet();
					Iterator<String> iterator = keys.iterator();

					// Every HostCommunityVO in every list gets a four-line block: address with
					// fixed port 162 and trap type, then community name with version and security
					// level, then a blank line. Two hosts under one key therefore give eight
					// lines.
					while (iterator.hasNext()) {
						String key = iterator.next();
						ArrayList<HostCommunityVO> hostVOArr = hostMap.get(key);
						for(HostCommunityVO hostVO : hostVOArr){
							result.append("Notification host: ").append(hostVO.getHostAddress()).append("    udp-port: 162");
							result.append("    type: trap\n");
							result.append("user: ").append(hostVO.getCommunityName()).append("    security model: ").append(hostVO.getVersion()).append(" ").append(hostVO.getSecurityLevel()).append("\n");
							result.append("\n");
						}

					}
					mudActiveDevice.getCliDesign().createPrompt(result.toString());
				}
			}else if(command[3].equalsIgnoreCase("location")){
				if(null == router.getSnmpServerInfo() || !router.getSnmpServerInfo().isEnable()){
					mudActiveDevice.getCliDesign().createPrompt("% SNMP agent not enabled");
				}else if(null != router.getSnmpServerInfo().getLocation() && !router.getSnmpServerInfo().getLocation().isEmpty()){
					mudActiveDevice.getCliDesign().createPrompt(router.getSnmpServerInfo().getLocation());
				}
			}else if(command[3].equalsIgnoreCase("chassis")){
				// This branch reads the server info without the enabled check used by the other
				// subcommands.
				if(null != router.getSnmpServerInfo().getChassisId() && !router.getSnmpServerInfo().getChassisId().isEmpty()){
					mudActiveDevice.getCliDesign().createPrompt(router.getSnmpServerInfo().getChassisId());
				}else{
					// A missing chassis id is filled from the router serial number and stored, so
					// later calls print the stored value directly.
					router.getSnmpServerInfo().setChassisId(router.getMstrSerialNo());
					mudActiveDevice.getCliDesign().createPrompt(router.getSnmpServerInfo().getChassisId());
				}
			}else if(command[3].equalsIgnoreCase("community")){
				SnmpServerVO snmpServerVO = router.getSnmpServerInfo();
				if(null == snmpServerVO || !snmpServerVO.isEnable()){
					mudActiveDevice.getCliDesign().createPrompt("% SNMP agent not enabled");
				}else{
					StringBuffer result = new StringBuffer();
					result.append("\n");
					// The ILMI entry with index cisco0 always heads the list, ahead of the
					// configured communities numbered from cisco1.
					result.append("Community name: ").append("ILMI").append("\n");
					result.append("Community Index: cisco0\n");
					result.append("Community Securityname: ").append("ILMI").append("\n");
					result.append("storage-type:  ").append("read only      ").append("active\n");
					
					// The prompt is created only inside this branch, so with no communities
					// configured the buffered ILMI block is never shown.
					if(null != snmpServerVO.getCommunity() && !snmpServerVO.getCommunity().isEmpty()){
						Map<String, CommunityVO> communityMap = snmpServerVO.getCommunity();
						if(null != communityMap && !communityMap.isEmpty()){
							Set<String> keys = communityMap.keySet();
							Iterator<String> iterator = keys.iterator();
							int i = 1;

							while (iterator.hasNext()) {
								String key = iterator.next();
								CommunityVO communityVO = communityMap.get(key);
								
								result.append("\n");
								result.append("Community name: ").append(communityVO.getCommunityText()).append("\n");
								// Each community prints two entries, the plain name with index
								// cisco<2i-1> and the name@1 with cisco<2i>. For the first community
								// these are cisco1 and cisco2, for the second cisco3 and cisco4.
								result.append("Community Index: cisco").append(2 * i - 1).append("\n");
								result.append("Community Securityname: ").append(communityVO.getCommunityText()).append("\n");
								// Only the exact lowercase strings ro and rw produce a
								// storage-type line; any other access type leaves that entry
								// without one.
								if(null != communityVO.getCommunityAccessType() && communityVO.getCommunityAccessType().equals("ro")){
									result.append("storage-type:  ").append("read only      ").append("active\n");
								}else if(null != communityVO.getCommunityAccessType() && communityVO.getCommunityAccessType().equals("rw")){
									result.append("storage-type:  ").append("read write      ").append("active\n");
								}
								
								result.append("\n");
								result.append("Community name: ").append(communityVO.getCommunityText()).append("@1\n");
								result.append("Community Index: cisco").append(2 * i).append("\n");
								result.append("Community Securityname: ").append(communityVO.getCommunityText()).append("@1\n");
								if(null != communityVO.getCommunityAccessType() && communityVO.getCommunityAccessType().equals("ro")){
									result.append("storage-type:  ").append("read only      ").append("active\n");
								}else if(null != communityVO.getCommunityAccessType() && communityVO.getCommunityAccessType().equals("rw")){
									result.append("storage-type:  ").append("read write      ").append("active\n");
								}
								i++;
								// Adds an extra newline after every community but the last: with
								// two communities i becomes 2 after the first (2 <= 2, newline
								// added) and 3 after the second (3 > 2, none).
								if(i <= communityMap.size()) result.append("\n");
							}

							mudActiveDevice.getCliDesign().createPrompt(result.toString());
						}
					}
				}
			}
		}

	}

}
