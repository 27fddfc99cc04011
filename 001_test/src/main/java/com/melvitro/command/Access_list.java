/*
 * Handles an access-list command on a router, at construction. The router's matched syntax
 * template picks the path, while the typed tokens give the list number and contents. On the add
 * path it checks the wildcard, records remarks in a per-number set held by the router, and, when
 * isDomainLookup accepts, appends an entry built by AccessListValidate.setCommandParameter to the
 * router's list map keyed by the number. The other path drops the number from that map. Devices
 * other than routers are ignored.
 */
package com.melvitro.command;

import com.melvitro.common.AccessListValidate;
import com.melvitro.vo.Access_listVO;
import com.melvitro.vo.Device;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * 
 * This class is for the Access-list Command
 *
 */

public class Access_list extends AncestorCommand implements Serializable{
	/**
	 * Entry built most recently by setCommandParameter; it is used to read the last entry's
	 * sequence number before being replaced by the new one.
	 */
	Access_listVO musdAccess_listVO;
	/**
	 * Row list created when an access-list number gets its first entry; it becomes the map value
	 * for that number.
	 */
	ArrayList mpdAccessRowList;
	public Access_list(Device activeDevice,Topology topology){
		this.mudActiveDevice=activeDevice;
		this.topology=topology;
		validate();
	}
	private void validate(){
		validateAccess_list();
	}
	private void validateAccess_list(){
		if(this.mudActiveDevice instanceof Router){
			Router activeRouter = (Router) this.mudActiveDevice;
			String[] astrDeviceCommand = mudActiveDevice.getCommand();
			AccessListValidate ausdAccessListValidate= new AccessListValidate(activeRouter);
			String[] astrValidateComannd = activeRouter.getMstrQueryString();
			String aclType="";
			String astrAccessListType = null;
			// The matched syntax template, not the typed text, decides the list kind: <1-99> is
			// standard and <100-199> extended. Any other range only prints a not-supported notice.
			if(astrValidateComannd[2].equals("<1-99>")|| astrValidateComannd[2].equals("<100-199>")){
				/**
				 * Adjust the ACL type accordingly
				 */
				if(astrValidateComannd[2].equals("<1-99>")){
					astrAccessListType="standard";
					aclType="standard";
				}else{
					astrAccessListType="extended";
					aclType="extended";
				}
				// A first template token of - takes the add path; any other first token removes
				// the whole list for that number.
				if(astrValidateComannd[0].equals("-")){
					// A rejected wildcard resets the prompt and stores nothing.
					if(!ausdAccessListValidate.isValidwildCard(astrValidateComannd, astrDeviceCommand,activeRouter)){
						topology.mstrPrompt=mudActiveDevice.getHostname()+mudActiveDevice.getPrompt();
						return;
					}
					if(astrDeviceCommand.length>3){
						if(astrDeviceCommand[3].equalsIgnoreCase("remark")){
							if(activeRouter.getApdAccessListRemarks().containsKey(astrDeviceCommand[2])){
								Set<String> remarkSet=(Set<String>) activeRouter.getApdAccessListRemarks().get(astrDeviceCommand[2]);
								// With exactly four tokens the stored text is token 3, the word
								// remark itself. With more tokens only token 4, the first word
								// after it, is stored, lowercased. A duplicate prints a notice
								// unless the router is reloading, and ends the command before any
								// entry is added.
								if(astrDeviceCommand.length==4){
									if(remarkSet.contains(astrDeviceCommand[3].toLowerCase(Locale.ENGLISH))){
										if(!((Router) mudActiveDevice).isBlReload())
											((Router) mudActiveDevice).getCliDesign().createPrompt("Duplicate remark statment");
										return;
									}else{
										remarkSet.add(astrDeviceCommand[3].toLowerCase(Locale.ENGLISH));
										activeRouter.getApdAccessListRemarks().put(astrDeviceCommand[2], remarkSet);
									}
								}else{
									String remark=astrDeviceCommand[4].toLowerCase(Locale.ENGLISH);
									if(remark.length()>64){
										remark = remark.substring(0, 65);
									}
									if(remarkSet.contains(remark)){
										if(!((Router) mudActiveDevice).isBlReload())
											((Router) mudActiveDevice).getCliDesign().createPrompt("Duplicate remark statment");
										return;
									}else{
										remarkSet.add(remark);
										activeRouter.getApdAccessListRemarks().put(astrDeviceCommand[2], remarkSet);
									}
								}
							}else{
								Set<String> remarkSet=new HashSet<String>();
								if(astrDeviceCommand.length==4){
									remarkSet.add(astrDeviceCommand[3].toLowerCase(Locale.ENGLISH));
								}else{
									String remark=astrDeviceCommand[4].toLowerCase(Locale.ENGLISH);
									if(remark.length()>64){
										remark = remark.substring(0, 65);
									}
									remarkSet.add(remark);
								}
								activeRouter.getApdAccessListRemarks().put(astrDeviceCommand[2], remarkSet);
							}
						}
					}
					if(ausdAccessListValidate.isDomainLookup(astrValidateComannd, astrDeviceCommand)){
					// Sequence numbers step by 10: an empty list starts at 10, otherwise the new
					// entry takes the last entry's number plus 10, so after 30 comes 40.
					if(null!=activeRouter.getApdAccessList() && activeRouter.getApdAccessList().containsKey(astrDeviceCommand[2])  ){
						activeRouter.setMstrAccessListType(aclType);
						ArrayList<Access_listVO> aalAccessList=(ArrayList<Access_listVO>) activeRouter.getApdAccessList().get(astrDeviceCommand[2]);
						int aaSize=aalAccessList.size();
						// If list is empty
						if(0 ==aaSize){
							musdAccess_listVO= ausdAccessListValidate.setCommandParameter(astrValidateComannd, astrDeviceCommand, 10,aclType,null);
							((ArrayList) activeRouter.getApdAccessList().get(astrDeviceCommand[2])).add(musdAccess_listVO);
							
						}else{
							// When mayAddAccessList is false, nothing is appended.
							if (ausdAccessListValidate.mayAddAccessList(activeRouter)){
								musdAccess_listVO =  aalAccessList.get(aaSize - 1);
								int aaCmdIndexNo = musdAccess_listVO.getMaCommandIndexNo();
													musdAccess_listVO= ausdAccessListValidate.setCommandParameter(astrValidateComannd,astrDeviceCommand,  aaCmdIndexNo + 10,aclType,null);
									((ArrayList) activeRouter.getApdAccessList().get(astrDeviceCommand[2])).add(musdAccess_listVO);
								
							}
						}
						ArrayList<Access_listVO> arr =(ArrayList<Access_listVO>) activeRouter.getApdAccessList().get(astrDeviceCommand[2]);
						
					}else{
						
						// A number seen for the first time gets a new row list starting at 10, and
						// the router records it as its current standard or extended list.
						mpdAccessRowList = new ArrayList();
						musdAccess_listVO = ausdAccessListValidate.setCommandParameter(astrValidateComannd, astrDeviceCommand,10,astrAccessListType,null);
						mpdAccessRowList.add(musdAccess_listVO);
						activeRouter.getApdAccessList().put(astrDeviceCommand[2], mpdAccessRowList);
						if(astrValidateComannd[2].equals("<1-99>")){
							activeRouter.setMstrAccessListType("standard");
							activeRouter.setMstrStdNamedList(astrDeviceCommand[2].toString());
							}
						else{
							activeRouter.setMstrAccessListType("extended");
							activeRouter.setMstrAccessListName(astrDeviceCommand[2].toString());
						}
					}
				}
				}else{
					if(null!=activeRouter.getApdAccessList()){
						
						// A remark form runs removeAccessListCommand first, but the whole list for
						// the number is removed in either case.
						if(astrDeviceCommand.length>=4 && astrDeviceCommand[3].equalsIgnoreCase("remark")){
							ausdAccessListValidate.removeAccessListCommand(mudActiveDevice);
						}				
							activeRouter.getApdAccessList().remove(astrDeviceCommand[2]);
						
						
					}
			}
			}else{
				
				
				topology.mstrPrompt=mudActiveDevice.getHostname()+mudActiveDevice.getPrompt();
				activeRouter.getCliDesign().createPrompt("This range is allowed on the real gear but is not supported by the SIM");
				return;
			}
		}
	}
	
}
