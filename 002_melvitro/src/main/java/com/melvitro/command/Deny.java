/*
 * Adds or removes a deny entry in the active router's access-list map, which is keyed by the
 * standard named list for "standard" lists and by the access-list name for every other type. A
 * first token of "-" adds an entry built by AccessListValidate. IPv6 lists skip the checks, while
 * other lists must pass the wildcard and domain-lookup checks first. New entries are numbered 10
 * when the list is empty or new, by the router's append index when that is nonzero, or by the last
 * entry's index plus 10. A first token of "no" delegates removal to AccessListValidate when the
 * list has entries. All work runs from the constructor.
 */
package com.melvitro.command;

import com.melvitro.common.AccessListValidate;
import com.melvitro.vo.Access_listVO;
import com.melvitro.vo.Device;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * Description:This class validates the access control list.
 */
public class Deny extends AncestorCommand implements Serializable
{
	/** LOGGER for Deny */
	private static final Logger LOGGER = Logger.getLogger(Deny.class.getName());
	/** Access list VO of the entry being added */
	Access_listVO musdAccess_listVO;
	/** Rows of a newly created access list.*/
	ArrayList mpdAccessRowList;

	/**
	 * Constructor
	 */
	public Deny(Device audActiveDevice, Topology topology)
	{
		// Both fields must be set before validate runs, because validateDeny reads the device and
		// writes the topology prompt.
		mudActiveDevice = audActiveDevice;
		this.topology = topology;
		validate();
	}
	/**
	 * Description: This method validate the access list command.
	 * @param nothing
	 * @return nothing
	 */
	public void validate()
	{
		validateDeny();
	}
	/**
	 * Description: This method validate the access list deny command.
	 * @param nothing
	 * @return nothing
	 */
	private void validateDeny()
	{
		// Devices other than routers pass through with no change.
		if(mudActiveDevice instanceof com.melvitro.vo.Router)
		{
			com.melvitro.vo.Router activeRouter = (com.melvitro.vo.Router)mudActiveDevice;
			String[] astrDeviceCommand = mudActiveDevice.getCommand();
			AccessListValidate ausdAccessListValidate = new AccessListValidate();
			String[] astrValidateComannd = activeRouter.getMstrQueryString();
			String aaAccess_list_key = null;

			// Only the "standard" type uses the standard named list as the key, so "ipv6" and
			// extended lists share the access-list name key.
			if(activeRouter.getMstrAccessListType().equalsIgnoreCase("standard")){
				 aaAccess_list_key = activeRouter.getMstrStdNamedList();
			}else{
				 aaAccess_list_key = activeRouter.getMstrAccessListName();
			}
			LOGGER.debug("aaAccess_list_key = "+ aaAccess_list_key);

			// Any first token other than "-" or "no" leaves the access lists unchanged.
			if(astrDeviceCommand[0].equals("-"))
			{
				if(activeRouter.getMstrAccessListType().equalsIgnoreCase("ipv6")) {

					if(activeRouter.getApdAccessList()!= null && activeRouter.getApdAccessList().containsKey(aaAccess_list_key))
					{
						ArrayList aalAccessList = (ArrayList)activeRouter.getApdAccessList().get(aaAccess_list_key);
						int aaSize = aalAccessList.size();
						LOGGER.debug("aalAccessList.size() = "+ aalAccessList.size());

						// The first entry of an empty list is numbered 10.
						if( aaSize == 0)
						{
							musdAccess_listVO =  ausdAccessListValidate.setIpv6AclCommandParameter(astrValidateComannd, astrDeviceCommand, 10,activeRouter.getMstrAccessListType(),aaAccess_list_key);
							((ArrayList)activeRouter.getApdAccessList().get(aaAccess_list_key)).add(musdAccess_listVO);

						}
						else
						{
							// When mayAddIpv6AccessList refuses, nothing is added, but the size is
							// still logged below.
							if(ausdAccessListValidate.mayAddIpv6AccessList(activeRouter))
							{
								// A nonzero append index is used as the sequence number exactly as
								// given, and the entry is still appended at the end of the list.
								if(activeRouter.getIndexAppend() != 0)
								{
									musdAccess_listVO =  ausdAccessListValidate.setIpv6AclCommandParameter(astrValidateComannd, astrDeviceCommand, activeRouter.getIndexAppend(),activeRouter.getMstrAccessListType(),aaAccess_list_key);
									((ArrayList)activeRouter.getApdAccessList().get(aaAccess_list_key)).add(musdAccess_listVO);
								}
								else
								{
									// The last list entry sets the next number, so an entry
									// numbered 30 makes the new one 40.
									musdAccess_listVO = (Access_listVO)aalAccessList.get(aaSize - 1);
									int aaCmdIndexNo = musdAccess_listVO.getMaCommandIndexNo();

									musdAccess_listVO =  ausdAccessListValidate.setIpv6AclCommandParameter(astrValidateComannd, astrDeviceCommand, (aaCmdIndexNo+10),activeRouter.getMstrAccessListType(),aaAccess_list_key);
									((ArrayList)activeRouter.getApdAccessList().get(aaAccess_list_key)).add(musdAccess_listVO);
								}
							}
						}
						ArrayList arr  = (ArrayList)activeRouter.getApdAccessList().get(aaAccess_list_key);
						LOGGER.debug("arr.size() = " + arr.size());
					}
					else
					{
						// The new list is also kept in mpdAccessRowList, and its single entry
						// starts at 10.
						mpdAccessRowList = new ArrayList();
						musdAccess_listVO =  ausdAccessListValidate.setIpv6AclCommandParameter(astrValidateComannd, astrDeviceCommand, 10,activeRouter.getMstrAccessListType(),aaAccess_list_key);
						mpdAccessRowList.add(musdAccess_listVO);
						activeRouter.getApdAccessList().put(aaAccess_list_key,mpdAccessRowList);
					}
				}
				else
				{
					// A failed wildcard check shows an error on token 4 and resets the topology
					// prompt to hostname plus prompt, without touching the lists.
					if(!ausdAccessListValidate.isValidwildCard(astrValidateComannd, astrDeviceCommand,activeRouter))
					{
						activeRouter.getCliDesign().showErrorOnScreen(astrDeviceCommand[4]);
						topology.mstrPrompt  = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
					}
					else if(ausdAccessListValidate.isDomainLookup(astrValidateComannd, astrDeviceCommand))
					{

						// Reached only when the domain-lookup check passes; otherwise the method
						// returns with no change.
						if(activeRouter.getApdAccessList()!= null && activeRouter.getApdAccessList().containsKey(aaAccess_list_key))
						{
							ArrayList aalAccessList = (ArrayList)activeRouter.getApdAccessList().get(aaAccess_list_key);
							int aaSize = aalAccessList.size();
							LOGGER.debug("aalAccessList.size() = "+ aalAccessList.size());

							if( aaSize == 0)
							{
								musdAccess_listVO =  ausdAccessListValidate.setCommandParameter(astrValidateComannd, astrDeviceCommand, 10,activeRouter.getMstrAccessListType(),aaAccess_list_key);
								((ArrayList)activeRouter.getApdAccessList().get(aaAccess_list_key)).add(musdAccess_listVO);
							}
							else
							{
								if(ausdAccessListValidate.mayAddAccessList(activeRouter))
								{
									if(activeRouter.getIndexAppend() != 0)
									{
										musdAccess_listVO =  ausdAccessListValidate.setCommandParameter(astrValidateComannd, astrDeviceCommand, activeRouter.getIndexAppend(),activeRouter.getMstrAccessListType(),aaAccess_list_key);
										((ArrayList)activeRouter.getApdAccessList().get(aaAccess_list_key)).add(musdAccess_listVO);
									}
									else
									{
										musdAccess_listVO = (Access_listVO)aalAccessList.get(aaSize - 1);
										int aaCmdIndexNo = musdAccess_listVO.getMaCommandIndexNo();

										// Numbering here matches the IPv6 branch: an entry
										// numbered 20 makes the new one 30.
										musdAccess_listVO =  ausdAccessListValidate.setCommandParameter(astrValidateComannd, astrDeviceCommand, (aaCmdIndexNo+10),activeRouter.getMstrAccessListType(),aaAccess_list_key);
										((ArrayList)activeRouter.getApdAccessList().get(aaAccess_list_key)).add(musdAccess_listVO);
									}
								}
							}
							ArrayList arr  = (ArrayList)activeRouter.getApdAccessList().get(aaAccess_list_key);
							LOGGER.debug("arr.size() = " + arr.size());
						}
						else
						{
							mpdAccessRowList = new ArrayList();
							musdAccess_listVO =  ausdAccessListValidate.setCommandParameter(astrValidateComannd, astrDeviceCommand, 10,activeRouter.getMstrAccessListType(),aaAccess_list_key);
							mpdAccessRowList.add(musdAccess_listVO);
							activeRouter.getApdAccessList().put(aaAccess_list_key,mpdAccessRowList);
						}
					}
					else
						return;
				}
			}
			else if(astrDeviceCommand[0].equals("no"))
			{
				// Removal is skipped when the key is missing or its list is empty;
				// removeAccessListCommand receives only the router, not the key.
				if(activeRouter.getApdAccessList()!= null && activeRouter.getApdAccessList().containsKey(aaAccess_list_key))
				{
					ArrayList aalAccessList = (ArrayList)activeRouter.getApdAccessList().get(aaAccess_list_key);
					int aaSize = aalAccessList.size();

					if( aaSize == 0)
					{
						//Do Nothing
					}
					else
					{
						ausdAccessListValidate.removeAccessListCommand(activeRouter);
						ArrayList arr  = (ArrayList)activeRouter.getApdAccessList().get(aaAccess_list_key);
						LOGGER.debug("size after remove = " + arr.size());
					}
				}
			}
		}
	}
}
