/*
 * Applies snmp-server configuration to a router's SnmpServerVO. The no form removes a community or
 * trap host, or resets the contact, location or chassis id. The plain form adds communities and
 * hosts, or sets chassis id, location, trap enable status and contact. Communities sit in a map
 * keyed by community text, and hosts in a map from host address to a list of host community
 * entries. Successful plain settings other than chassis-id also switch SNMP on; a command too
 * short for the indexes read ends in % Incomplete command, and other exceptions are logged.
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

/**
 * snmp-server
 */
public class Snmp_server extends AncestorCommand implements Serializable {
	private static final long serialVersionUID = 1L;

	public Snmp_server(Device mudActiveDevice, Topology topology) {
		this.mudActiveDevice = mudActiveDevice;
		this.topology = topology;
		validate();
	}

	/**
	 * logger
	 */
	private static final Logger LOGGER = Logger.getLogger(Snmp_server.class.getName());

	/**
	 * Validations
	 */
	public void validate() {
		String[] command = mudActiveDevice.getCommand();
		com.melvitro.vo.Router activeRouter = (com.melvitro.vo.Router) mudActiveDevice;
		SnmpServerVO snmpServerVO = activeRouter.getSnmpServerInfo();
		
		
		try {
			
		if ("no".equalsIgnoreCase(command[0])) {
			if(command[2].equals("contact"))
			{
				// Clearing the contact only succeeds when one is set; an absent or empty contact
				// gives % Incomplete command.
				if(snmpServerVO !=null && snmpServerVO.getContactText()!=null && !snmpServerVO.getContactText().isEmpty())
				snmpServerVO.setContactText("");
				else
					mudActiveDevice.getCliDesign().createPrompt("% Incomplete command ");
			}
			else if(command[2].equals("community")){
				
				String communityText = command[3];
				// Community strings longer than 30 characters are rejected, and an unknown one
				// reports cannot find community with its name.
				if(communityText !=null && communityText.length()<=30){
					if(snmpServerVO.getCommunity() !=null && snmpServerVO.getCommunity().containsKey(communityText)){
						snmpServerVO.getCommunity().remove(communityText);
					
					}else{
						mudActiveDevice.getCliDesign().createPrompt("cannot find community " + communityText);
					}
				}else
				mudActiveDevice.getCliDesign().createPrompt("% Incomplete command ");
			}
			else if(command[2].equals("host")){
				
				String hostAddress = command[3];
				// Removing a host deletes its whole list of community entries at once.
				if(hostAddress !=null && snmpServerVO.getHost().containsKey(hostAddress)){
					if(snmpServerVO.getHost() !=null && !snmpServerVO.getHost().isEmpty() ){
						if(snmpServerVO.getHost().containsKey(hostAddress)){
							snmpServerVO.getHost().remove(hostAddress);
						}
						}else{
						mudActiveDevice.getCliDesign().createPrompt("'cannot find trap host \"hostname\" or ipv4 addres");
					}
				}else{
					// For an unknown host, the error gains a Translating line when Validate.isABCD
					// rejects the token, and it always ends with the illegal-address and
					// incomplete-command lines.
					String errorMsg ="";
					if(!Validate.isABCD(command[3]))
					{
						errorMsg+="% Translating \"" + command[3] +"\"\n";
					}
						 
					errorMsg+="% Illegal Hostname or IP/IPv6 address \n" +
							"% Incomplete command " ;
					mudActiveDevice.getCliDesign().createPrompt(errorMsg);
				}
			}else if(command[2].equals("location")){
				if(snmpServerVO !=null && snmpServerVO.getLocation() !=null && !snmpServerVO.getLocation().isEmpty())
				snmpServerVO.setLocation("");
				
			}else if(command[2].equals("chassis-id")){
				// A chassis id that differs from the router's serial number is reset to that
				// serial; an empty chassis id is left empty.
				if(snmpServerVO !=null && snmpServerVO.getChassisId() !=null && !snmpServerVO.getChassisId().isEmpty() && !snmpServerVO.getChassisId().equalsIgnoreCase(activeRouter.getMstrSerialNo()))
					snmpServerVO.setChassisId(activeRouter.getMstrSerialNo());
			}
		
			
	}else if ((mudActiveDevice instanceof com.melvitro.vo.Router)) {
			
		try{
			
			// Keywords at index 2 are compared case-sensitively here, except contact below.
			if(command[2].equals("community")){
				
				String communityText = command[3];
				if(communityText !=null && communityText.length()<=30){
					String communityAccessType = "";
					// Five tokens take the access type from index 4, and four tokens default it to
					// ro; any other count leaves it empty. Putting an existing community text
					// replaces that community's entry.
					if(command.length==5){
						communityAccessType=command[4];
					}else if(command.length==4){
						communityAccessType="ro";
					}
					CommunityVO communityVO = new CommunityVO();
					communityVO.setCommunityText(communityText);
					snmpServerVO.getCommunity().put(communityText,communityVO);
					if(communityAccessType !=null){
						communityVO.setCommunityAccessType(communityAccessType);
					}else
						communityVO.setCommunityAccessType("ro");
					
					if(!snmpServerVO.isEnable())
					snmpServerVO.setEnable(true);
				}else
					mudActiveDevice.getCliDesign().createPrompt("% Incomplete command ");
			}
			else if(command[2].equals("host")){
				
				String hostAddress = command[3];
				if(hostAddress !=null){
					snmpServerVO = activeRouter.getSnmpServerInfo();
					String hostCommunity="";
					String version="";
					String securityLevel="";
					boolean isTrap = false;
					// The token count picks the layout. Five gives the community at index 4, and
					// six with traps gives it at index 5. Nine with traps version reads version,
					// security level and community from indexes 6 to 8, and any other count with
					// traps version takes the version at 6 and the community at 7. For example, -
					// snmp-server host h traps version 2c pub has eight tokens and gives version
					// v2c, community pub and an empty security level; four tokens end in %
					// Incomplete command.
					if(command.length==5){
						hostCommunity=command[4];
					}else if(command.length==6){
						if(command[4].equalsIgnoreCase("traps")){
							hostCommunity=command[5];
							isTrap=true;
						}
						
					}else if(command.length==9){
						if(command[4].equalsIgnoreCase("traps")){
							if(command[5].equalsIgnoreCase("version")){
								hostCommunity=command[8];
								version="v"+command[6];
								securityLevel=command[7];
								isTrap=true;
							}
							
						}
					}else{
						if(command[4].equalsIgnoreCase("traps")){
							if(command[5].equalsIgnoreCase("version")){
								hostCommunity=command[7];
								version="v"+command[6];
								isTrap=true;
							}
							
						}
					}
					
					// A known host gets a new entry only if no existing entry has the same
					// community name and security level. A new host gets a fresh one-entry list.
					// Without a host map nothing is stored, though SNMP is still enabled.
					if(snmpServerVO.getHost() !=null){
						if(snmpServerVO.getHost().containsKey(hostAddress)){
							ArrayList<HostCommunityVO> hostCommunityArray= snmpServerVO.getHost().get(hostAddress);
							
							Boolean hostCommunityExist = false;
							
							for (HostCommunityVO hostCommunityVO : hostCommunityArray) {
								if(hostCommunityVO.getCommunityName().equals(hostCommunity)&& hostCommunityVO.getSecurityLevel().equals(securityLevel)){
									hostCommunityExist =true;
								}
								
							}
							if(!hostCommunityExist){
								HostCommunityVO hostCommunityVOLocal = new HostCommunityVO();
								hostCommunityVOLocal.setHostAddress(hostAddress);
								hostCommunityVOLocal.setCommunityName(hostCommunity);
								hostCommunityVOLocal.setSecurityLevel(securityLevel);
								hostCommunityVOLocal.setTrap(isTrap);
								if(!version.isEmpty())
								hostCommunityVOLocal.setVersion(version);
								
								hostCommunityArray.add(hostCommunityVOLocal);
							}
							
						}else {
							HostCommunityVO hostCommunityVO = new HostCommunityVO();
							hostCommunityVO.setHostAddress(hostAddress);
							hostCommunityVO.setCommunityName(hostCommunity);
							hostCommunityVO.setTrap(isTrap);
							hostCommunityVO.setSecurityLevel(securityLevel);
							if(!version.isEmpty())
							hostCommunityVO.setVersion(version);
							ArrayList<HostCommunityVO> hostCommunityVOArr = new ArrayList<HostCommunityVO>();
							hostCommunityVOArr.add(hostCommunityVO);
							snmpServerVO.getHost().put(hostAddress, hostCommunityVOArr);
						}
					}
					if(!snmpServerVO.isEnable())
					snmpServerVO.setEnable(true);
				}else
					mudActiveDevice.getCliDesign().createPrompt("% Incomplete command ");
			}
			else if(command[2].equals("chassis-id")){
				
				String chassisId = command[3];
				if(chassisId !=null){
					snmpServerVO = activeRouter.getSnmpServerInfo();
					// Chassis ids over 30 characters are refused with % Incomplete command, and
					// setting one does not enable SNMP.
					if(chassisId !=null && chassisId.length()<=30){
						snmpServerVO.setChassisId(chassisId);
					}
					else
						mudActiveDevice.getCliDesign().createPrompt("% Incomplete command ");
				}else
					mudActiveDevice.getCliDesign().createPrompt("% Incomplete command ");
			}
			else if(command[2].equals("location")){
				
				String location = command[3];
				if(location !=null){
					snmpServerVO = activeRouter.getSnmpServerInfo();

					// Locations over 30 characters are refused; only index 3 is stored, so a
					// multi-word location keeps just its first word.
					if(location !=null && location.length()<=30){
						snmpServerVO.setLocation(location);
						if(!snmpServerVO.isEnable())
						snmpServerVO.setEnable(true);
					}
					else
						mudActiveDevice.getCliDesign().createPrompt("% Incomplete command ");
				}else
					mudActiveDevice.getCliDesign().createPrompt("% Incomplete command ");
			}
			else if(command[2].equals("enable")){
				snmpServerVO.setEnable(true);
				// Six tokens record one trap status from index 5, and seven also record a second
				// from index 6; other counts only enable SNMP.
				if(command.length==6){
					snmpServerVO.setEnableTrapStatus1(command[5]);	
				}
				if(command.length==7){
					snmpServerVO.setEnableTrapStatus1(command[5]);
					snmpServerVO.setEnableTrapStatus2(command[6]);
					
				}
			}
			else if(command[2].equalsIgnoreCase("contact")){
				
				snmpServerVO = activeRouter.getSnmpServerInfo();
				
				String contactPerson = command[3];
				
					// Contact text over 30 characters is refused; only index 3 is stored, so later
					// words are dropped.
					if(contactPerson.length()>30)
					mudActiveDevice.getCliDesign().createPrompt("% Incomplete command");
					else{
						snmpServerVO.setContactText(contactPerson);
						if(!snmpServerVO.isEnable())
						snmpServerVO.setEnable(true);
						}
					
				}
		
			
		}catch(ArrayIndexOutOfBoundsException e){
			// Reached when the command is shorter than an index read, for example community with
			// no name; any other failure is logged with a stack trace.
			mudActiveDevice.getCliDesign().createPrompt("% Incomplete command ");
		}catch(Exception e){
		
			LOGGER.error("Error in Snmp_server command "+e + e.getMessage());
			e.printStackTrace();
		}
		
	}


} catch (ArrayIndexOutOfBoundsException e) {
	// Catches failures from the no form: a too-short command reports % Incomplete command, and
	// anything else is only logged.
	mudActiveDevice.getCliDesign().createPrompt("% Incomplete command ");
} catch (Exception e) {
	LOGGER.error("Error in Snmp-server "+e + e.getMessage());
}



}
}
