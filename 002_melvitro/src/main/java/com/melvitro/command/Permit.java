/*
 * Handles a permit line for a router's current access list: a first device-command token of "-"
 * adds an entry, "no" removes one, and other tokens or non-router devices do nothing. The
 * constructor runs validation at once, so building a Permit changes the router's access-list map,
 * keyed by a list name chosen from the list type. AccessListValidate builds each new entry. An
 * entry is numbered 10 in a fresh list, otherwise by the router's append index when non-zero,
 * otherwise by the last entry's number plus 10. IPv6 lists skip the wildcard and domain-lookup
 * checks that other list types must pass first.
 */
package com.melvitro.command;

import com.melvitro.common.AccessListValidate;
import com.melvitro.vo.Access_listVO;
import com.melvitro.vo.Device;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class Permit extends AncestorCommand implements Serializable{

	private static final Logger LOGGER = Logger.getLogger(Permit.class.getName());
	/**
	 * Holds the entry built by the latest add; it also briefly holds the list's last existing
	 * entry while that entry's number is read.
	 */
	Access_listVO musdAccess_listVO;
	/**
	 * Set only when a key has no list yet; this same list object is put into the router's map, so
	 * later adds for that key go into it.
	 */
	ArrayList mpdAccessRowList;
	
	/**
	 * Validation runs inside the constructor, so the router's state changes as soon as the object
	 * is created; mudActiveDevice and topology are assigned first because validate() reads them.
	 */
	public Permit(Device audActiveDevice,Topology topology) {
		this.mudActiveDevice=audActiveDevice;
		this.topology=topology;
		validate();
		
	}
	
	public void validate()
	{
		validatePermit();
		

	}
	private void validatePermit()
	{
		if(mudActiveDevice instanceof com.melvitro.vo.Router)
		{
			com.melvitro.vo.Router activeRouter=(com.melvitro.vo.Router)mudActiveDevice;
			String[] astrDeviceCommand=mudActiveDevice.getCommand();
			AccessListValidate ausdAccessListValidate= new AccessListValidate();
			String[] astrValidateComannd=activeRouter.getMstrQueryString();
			String aaAccess_list_key=null;
			// Picks the map key from the list type: standard lists use the standard named list,
			// extended and ipv6 lists use the access list name, and any other type leaves the key
			// null.
			if(activeRouter.getMstrAccessListType().equalsIgnoreCase("standard"))
			{
				aaAccess_list_key=activeRouter.getMstrStdNamedList();
			}
			else if(activeRouter.getMstrAccessListType().equalsIgnoreCase("extended"))
			{
				aaAccess_list_key=activeRouter.getMstrAccessListName();
			}
			else if(activeRouter.getMstrAccessListType().equalsIgnoreCase("ipv6"))
			{
				aaAccess_list_key=activeRouter.getMstrAccessListName();
			}
			LOGGER.debug("validateDeny = "+aaAccess_list_key);
			if(astrDeviceCommand[0].equals("-"))
			{
				String mode= activeRouter.getMode();
				if(activeRouter.getMstrAccessListType().equalsIgnoreCase("ipv6"))
				{
					if(activeRouter.getApdAccessList()!=null && activeRouter.getApdAccessList().containsKey(aaAccess_list_key))
					{
						ArrayList aalAccessList=(ArrayList)activeRouter.getApdAccessList().get(aaAccess_list_key);
						int aaSize=aalAccessList.size();
						LOGGER.debug("aalAccessList.size() = "+aalAccessList.size());
						// An existing but empty list gets its first entry numbered 10.
						if(aaSize==0)
						{
							musdAccess_listVO=ausdAccessListValidate.setIpv6AclCommandParameter(astrValidateComannd,astrDeviceCommand,10,activeRouter.getMstrAccessListType(),aaAccess_list_key);
							((ArrayList)activeRouter.getApdAccessList().get(aaAccess_list_key)).add(musdAccess_listVO);
						}
						else
						{
							// When mayAddIpv6AccessList returns false, no entry is added to a
							// non-empty list.
							if(ausdAccessListValidate.mayAddIpv6AccessList(activeRouter))
							{
								// A non-zero append index from the router sets the entry number
								// directly; otherwise numbering continues from the last entry, so
								// a last entry at 30 gives 40.
								if(activeRouter.getIndexAppend()!=0)
								{
									musdAccess_listVO=ausdAccessListValidate.setIpv6AclCommandParameter(astrValidateComannd,astrDeviceCommand,activeRouter.getIndexAppend(),activeRouter.getMstrAccessListType(),aaAccess_list_key);
									((ArrayList)activeRouter.getApdAccessList().get(aaAccess_list_key)).add(musdAccess_listVO);
								}
								else 
								{
									musdAccess_listVO=(Access_listVO)aalAccessList.get(aaSize-1);
									int aaCmdIndexNo=musdAccess_listVO.getMaCommandIndexNo();
									musdAccess_listVO=ausdAccessListValidate.setIpv6AclCommandParameter(astrValidateComannd,astrDeviceCommand,aaCmdIndexNo+10,activeRouter.getMstrAccessListType(),aaAccess_list_key);
									((ArrayList)activeRouter.getApdAccessList().get(aaAccess_list_key)).add(musdAccess_listVO);
								}

							}
						}
					}
					else
					{
						// No list exists under this key yet, so a new one is created holding this
						// entry as number 10 and is stored in the router's map.
						mpdAccessRowList= new ArrayList();
						musdAccess_listVO=ausdAccessListValidate.setIpv6AclCommandParameter(astrValidateComannd,astrDeviceCommand,10,activeRouter.getMstrAccessListType(),aaAccess_list_key);
						mpdAccessRowList.add(musdAccess_listVO);
						activeRouter.getApdAccessList().put(aaAccess_list_key,mpdAccessRowList);

					}
				}
				else
				{
					// When the wildcard check fails, the topology prompt is reset to the host name
					// plus the device prompt and nothing is stored.
					if(!ausdAccessListValidate.isValidwildCard(astrValidateComannd,astrDeviceCommand,activeRouter))
					{
						topology.mstrPrompt=mudActiveDevice.getHostname()+mudActiveDevice.getPrompt();
						return;
					}
					// A failed domain-lookup check also ends the command without adding an entry.
					if(!ausdAccessListValidate.isDomainLookup(astrValidateComannd,astrDeviceCommand))
					{
						return;
					}
					if(activeRouter.getApdAccessList()!=null && activeRouter.getApdAccessList().containsKey(aaAccess_list_key))
					{
						ArrayList aalAccessList=(ArrayList)activeRouter.getApdAccessList().get(aaAccess_list_key);
						int aaSize=aalAccessList.size();
						if(aaSize==0)
						{
							musdAccess_listVO=ausdAccessListValidate.setCommandParameter(astrValidateComannd,astrDeviceCommand,10,activeRouter.getMstrAccessListType(),aaAccess_list_key);
							((ArrayList)activeRouter.getApdAccessList().get(aaAccess_list_key)).add(musdAccess_listVO);
						}
						else
						{
							if(ausdAccessListValidate.mayAddAccessList(activeRouter))
							{
								if(activeRouter.getIndexAppend()!=0)
								{
									musdAccess_listVO=ausdAccessListValidate.setCommandParameter(astrValidateComannd,astrDeviceCommand,activeRouter.getIndexAppend(),activeRouter.getMstrAccessListType(),aaAccess_list_key);
									((ArrayList)activeRouter.getApdAccessList().get(aaAccess_list_key)).add(musdAccess_listVO);
								}
								else 
								{
									musdAccess_listVO=(Access_listVO)aalAccessList.get(aaSize-1);
									int aaCmdIndexNo=musdAccess_listVO.getMaCommandIndexNo();
									musdAccess_listVO=ausdAccessListValidate.setCommandParameter(astrValidateComannd,astrDeviceCommand,aaCmdIndexNo+10,activeRouter.getMstrAccessListType(),aaAccess_list_key);
									((ArrayList)activeRouter.getApdAccessList().get(aaAccess_list_key)).add(musdAccess_listVO);
								}
							}
						}
					}
					else
					{
						mpdAccessRowList= new ArrayList();
						musdAccess_listVO=ausdAccessListValidate.setCommandParameter(astrValidateComannd,astrDeviceCommand,10,activeRouter.getMstrAccessListType(),aaAccess_list_key);
						mpdAccessRowList.add(musdAccess_listVO);
						activeRouter.getApdAccessList().put(aaAccess_list_key,mpdAccessRowList);
					}
				}
			}
			else if(astrDeviceCommand[0].equals("no"))
			{
				
				// Removal runs only when the key has a non-empty list; removeAccessListCommand
				// decides which entry goes from the router's state, not from the key used here.
				if(activeRouter.getApdAccessList()!=null && activeRouter.getApdAccessList().containsKey(aaAccess_list_key))
				{
					ArrayList aalAccessList=(ArrayList) activeRouter.getApdAccessList().get(aaAccess_list_key);
					int aaSize=aalAccessList.size();
					if(aaSize==0)
					{
						LOGGER.debug("list is null");
					}
					else
					{
						ausdAccessListValidate.removeAccessListCommand(activeRouter);
						ArrayList arr=(ArrayList)activeRouter.getApdAccessList().get(aaAccess_list_key);
						LOGGER.debug("size after remove = "+arr.size());
					}
				}

			}
		}

	}
}
