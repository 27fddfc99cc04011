/*
 * Applies snmp-server commands to a router's SNMP settings object, taking the sub-keyword from
 * word 2 and its argument from word 3. The "no" form clears the contact or location, removes a
 * community or trap host, or resets the chassis-id to the router's serial number. The positive
 * form adds communities and trap hosts, sets the chassis-id, location and contact, or sets the
 * enable flag with optional trap statuses. Every positive form except chassis-id also sets the
 * enable flag. Values over 30 characters get "% Incomplete command".
 */
package com.melvitro.command;

import com.melvitro.common.Validate;
import com.melvitro.vo.CommunityVO;
import com.melvitro.vo.Device;
import com.melvitro.vo.HostCommunityVO;
import com.melvitro.vo.SnmpServerVO;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class Snmp_server extends AncestorCommand implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Stores the device and topology, then applies the command immediately.
	 */
	public Snmp_server(Device audActiveDevice, Topology aotTopology) {

		mudActiveDevice = audActiveDevice;
		topology = aotTopology;
		this.validate();
	}

	private static final Logger LOGGER = Logger.getLogger(Snmp_server.class.getName());

	public void validate() {
		String[] command = mudActiveDevice.getCommand();
		// The cast happens outside any try block, so a device that is not a router throws
		// ClassCastException out of the constructor.
		com.melvitro.vo.Router router = (com.melvitro.vo.Router) mudActiveDevice;
		SnmpServerVO   snmpServerVO = router.getSnmpServerInfo();
		ArrayList<HostCommunityVO> hostCommunityArray = null;
		// An ArrayIndexOutOfBoundsException from a missing word is turned into "% Incomplete
		// command" here, but only for the "no" branch. The positive branch has its own catch that
		// logs such errors instead.
		try {
			if("no".equalsIgnoreCase(command[0]))
			{
				// Sub-keywords are matched case-sensitively in the "no" branch. Clearing a contact
				// that is empty or unset answers "% Incomplete command".
				if(command[2].equals("contact")){
					
					if(snmpServerVO != null && snmpServerVO.getContactText() != null && !snmpServerVO.getContactText().isEmpty()){
						snmpServerVO.setContactText("");
					}else {
						mudActiveDevice.getCliDesign().createPrompt("% Incomplete command ");
					}  
				}
				else if(command[2].equals("community")){
					String communityText = command[3];
					// A community name longer than 30 characters is rejected. For example, a
					// 31-character name gets "% Incomplete command".
					if(communityText == null || communityText.length() >30 ){
						mudActiveDevice.getCliDesign().createPrompt("% Incomplete command ");
					}else{
					if(snmpServerVO.getCommunity()!= null && snmpServerVO.getCommunity().containsKey(communityText)){
						snmpServerVO.getCommunity().remove(communityText);
					}else {
						mudActiveDevice.getCliDesign().createPrompt("cannot find community "+communityText);
					}
					}
				}
				else if(command[2].equals("host")){
					String hostAddress = command[3];
					// An unknown host, or a settings object with no host map, gets an error. A "%
					// Translating" line is put first when Validate.isABCD rejects word 3.
					if(hostAddress == null || snmpServerVO.getHost() == null || !snmpServerVO.getHost().containsKey(hostAddress)){
						 String strErrMsg = "";
						 if (!Validate.isABCD(command[3])) {
							 strErrMsg += "% Translating \"" + command[3] + "\"\n";
				            }
					 strErrMsg += "% Illegal Hostname or IP/IPv6 address \n% Incomplete command ";
					 mudActiveDevice.getCliDesign().createPrompt(strErrMsg);
					}else{
					if(snmpServerVO.getHost() != null && !snmpServerVO.getHost().isEmpty() && snmpServerVO.getHost().containsKey(hostAddress)){
						snmpServerVO.getHost().remove(hostAddress);
					}else {
						mudActiveDevice.getCliDesign().createPrompt("'cannot find trap host \"hostname\" or ipv4 addres");
					} 
					}
				}
				else if(command[2].equals("location")){
					if(snmpServerVO != null && snmpServerVO.getLocation() != null && !snmpServerVO.getLocation().isEmpty()){
						snmpServerVO.setLocation("");
					}
				}
				else if(command[2].equals("chassis-id")){
					// Resets the chassis-id to the serial number only when it is non-empty and
					// differs from the serial, compared case-insensitively. Otherwise nothing
					// happens.
					if(snmpServerVO != null && snmpServerVO.getChassisId() != null && !snmpServerVO.getChassisId().isEmpty() && !snmpServerVO.getChassisId().equalsIgnoreCase(router.getMstrSerialNo())){
						snmpServerVO.setChassisId(router.getMstrSerialNo());
					}
				}
			}
			else{
				if (mudActiveDevice instanceof com.melvitro.vo.Router) {

					// Catches every exception in the positive branch, including missing words, so
					// these are logged and printed but never shown to the user as "% Incomplete
					// command".
					try {
						if(command[2].equals("community")){
							String communityText = command[3];
							if(communityText == null || communityText.length() >30 ){
								mudActiveDevice.getCliDesign().createPrompt("% Incomplete command ");
							}else{
								String communityAccessType = ""; 
								// Sets the access type: a five-word command takes word 4, a
								// four-word command defaults to "ro", and any other length stores
								// an empty string.
								if(command.length == 5){
									communityAccessType = command[4];
								}else if(command.length == 4){
									communityAccessType =  "ro";
								}
								CommunityVO communityVO = new CommunityVO();
								communityVO.setCommunityText(communityText);
								// Replaces any community of the same name. The access type set
								// below still applies because the same object is stored in the
								// map.
								snmpServerVO.getCommunity().put(communityText, communityVO);
								if(communityAccessType != null){
									communityVO.setCommunityAccessType(communityAccessType);
								}else{
									communityVO.setCommunityAccessType("ro");
								}
								if(!snmpServerVO.isEnable())
									snmpServerVO.setEnable(true);
							}
						}
						else if(command[2].equals("host")){
							String hostAddress = command[3];
							// A host entry needs at least five words: host address and community.
							if(hostAddress == null || command.length < 5){
								mudActiveDevice.getCliDesign().createPrompt("% Incomplete command ");
							}else{
								snmpServerVO = router.getSnmpServerInfo();
								String hostCommunity="";
								String version="";
								String securityLevel="";
								boolean isTrap=false;

								// Host forms: five words give the community from word 4 with no
								// trap; six words with "traps" give the community from word 5.
								// Nine words with "traps version" give version "v"+word 6,
								// security level word 7 and community word 8. For example, eight
								// words ending "traps version 2c public" give version "v2c" and
								// community "public". Any other shape leaves the community empty.
								if(command.length == 5){
									hostCommunity =  command[4];
								}else if(command.length == 6 && command[4].equalsIgnoreCase("traps")){
									hostCommunity =  command[5];
									isTrap=true;
								}else if(command.length == 9 && ((command[4].equalsIgnoreCase("traps")&& command[5].equalsIgnoreCase("version")))){
									hostCommunity =  command[8];
									version="v"+command[6];
									securityLevel = command[7];
									isTrap=true;
								}else if((command[4].equalsIgnoreCase("traps") && command[5].equalsIgnoreCase("version"))){
									hostCommunity =command[7];
									version="v"+command[6];
									isTrap=true;
								}
								// When the settings object has no host map, nothing is stored, but
								// SNMP is still enabled below.
								if(snmpServerVO.getHost() != null){
									if(snmpServerVO.getHost().containsKey(hostAddress)){
										hostCommunityArray = (ArrayList<HostCommunityVO>) snmpServerVO.getHost().get(hostAddress);
										Boolean hostCommunityExist =false;
										for (HostCommunityVO hostCommunityVO : hostCommunityArray) {
											// An entry with the same community and security level
											// counts as a duplicate, so nothing is added.
											// Otherwise the new entry is appended to that host's
											// list.
											if(hostCommunityVO.getCommunityName().equals(hostCommunity) && hostCommunityVO.getSecurityLevel().equals(securityLevel)){
						        	    		hostCommunityExist=true;
						        	    	}
										}
	        	    					if(!hostCommunityExist){
	        	    						HostCommunityVO hostCommunityVOLocal = new HostCommunityVO();
	        	    						hostCommunityVOLocal.setHostAddress(hostAddress);
	        	    						hostCommunityVOLocal.setCommunityName(hostCommunity);
	        	    						hostCommunityVOLocal.setSecurityLevel(securityLevel);
	        	    						hostCommunityVOLocal.setTrap(isTrap);
	        	    						if(!version.isEmpty()){
	        	    							hostCommunityVOLocal.setVersion(version);
	        	    						}
	        	    						hostCommunityArray.add(hostCommunityVOLocal);
	        	    					}

									}else{
										HostCommunityVO hostCommunityVO = new  HostCommunityVO();
										hostCommunityVO.setHostAddress(hostAddress);
										hostCommunityVO.setCommunityName(hostCommunity);
										hostCommunityVO.setTrap(isTrap);
										hostCommunityVO.setSecurityLevel(securityLevel);

										if(!version.isEmpty()){
											hostCommunityVO.setVersion(version);
										}
										// The first entry for a host starts a new list, which is
										// stored under the host address.
										hostCommunityArray = new  ArrayList<HostCommunityVO> ();
										hostCommunityArray.add(hostCommunityVO);
										snmpServerVO.getHost().put(hostAddress, hostCommunityArray);
									}
								}
								if(!snmpServerVO.isEnable()){
									snmpServerVO.setEnable(true);
								}
							}}else if(command[2].equals("chassis-id")){

								String chassisId = command[3];
								if(chassisId == null){
									mudActiveDevice.getCliDesign().createPrompt("% Incomplete command ");
								}else{
									snmpServerVO = router.getSnmpServerInfo();
									// A chassis-id longer than 30 characters is rejected. Unlike
									// the other setters, this branch never sets the enable flag.
									if(chassisId == null || chassisId.length() > 30){
										mudActiveDevice.getCliDesign().createPrompt("% Incomplete command ");

									}else{
										snmpServerVO.setChassisId(chassisId);
									}
								}
							}else if(command[2].equals("location")){
								String location = command[3];
								if(location == null){
									mudActiveDevice.getCliDesign().createPrompt("% Incomplete command ");
								}else{
									snmpServerVO = router.getSnmpServerInfo();
									if(location == null || location.length() > 30){
										mudActiveDevice.getCliDesign().createPrompt("% Incomplete command ");
									}else{
										snmpServerVO.setLocation(location);
										if(!snmpServerVO.isEnable()){
									    snmpServerVO.setEnable(true);
										}
									}
								}
							}else if(command[2].equals("enable")){
								// With six words, word 5 becomes trap status 1. With seven words,
								// words 5 and 6 fill both statuses. Any other length only enables
								// SNMP.
								snmpServerVO.setEnable(true);								
								if(command.length == 6){
									snmpServerVO.setEnableTrapStatus1(command[5]);
								}
								if(command.length == 7){
									snmpServerVO.setEnableTrapStatus1(command[5]);
									snmpServerVO.setEnableTrapStatus2(command[6]);
								}
							}else if(command[2].equalsIgnoreCase("contact")){
								
								snmpServerVO = router.getSnmpServerInfo();
								String contactPerson = command[3];
								// A contact longer than 30 characters is rejected without changing
								// the stored contact.
								if(contactPerson.length() > 30){
									mudActiveDevice.getCliDesign().createPrompt("% Incomplete command");
								}else{
									snmpServerVO.setContactText(contactPerson);
									if(!snmpServerVO.isEnable()){
										snmpServerVO.setEnable(true);
									}
								}
							
							}
					}catch (Exception e) {
						LOGGER.error("Error in Snmp_server command "+e+e.getMessage());
						e.printStackTrace();
					}

				}
			}
		}catch (ArrayIndexOutOfBoundsException e) {
			mudActiveDevice.getCliDesign().createPrompt("% Incomplete command ");
		}catch (Exception e) {
			// Other failures, such as a null settings object in the "no" branch, are only logged.
			LOGGER.error("Error in Snmp-server "+e+e.getMessage());
		}
	}
}
