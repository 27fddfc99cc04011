/*
 * Keeps remarks for the router's current access list in two stores: a per-list set of lowercased
 * remark texts in the remark map, and a row in the access-list map that is numbered like a permit
 * line. A repeated remark is refused before either store changes. The refusal shows a "Duplicate
 * remark statment" prompt unless the router is reloading. The "no" form removes an access-list row
 * through AccessListValidate and does not touch the remark set. Non-router devices are ignored.
 */
package com.melvitro.command;

import com.melvitro.common.AccessListValidate;
import com.melvitro.vo.Access_listVO;
import com.melvitro.vo.Device;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * This class will test the validations of the remark command and store
 * the remark in the access list of the active router
 */
public class Remark extends AncestorCommand implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(Remark.class
			.getName());
	/**
	 * This variable stores the <code>com.melvitro.vo.Access_listVO</code>
	 */
	Access_listVO musdAccess_listVO;
	/**
	 * This variable stores the rows of a new access list
	 */
	ArrayList mpdAccessRowList;

	/**
	 * This constructor used to get device information
	 * 
	 * @param audActiveDevice
	 *            instance of <code>com.melvitro.vo.Device</code>
	 * @param topology
	 *            instance of <code>com.melvitro.vo.Topology</code>
	 */public Remark(final Device audActiveDevice,final Topology topology){
		// Validation runs in the constructor, so creating a Remark at once changes the router's
		// remark and access-list maps.
		this.mudActiveDevice = audActiveDevice;
		this.topology = topology;
		validate();
	}

	public void validate() {
		validateRemark();
	}

	private void validateRemark() {

		if (mudActiveDevice instanceof com.melvitro.vo.Router) {
			com.melvitro.vo.Router activeRouter = (com.melvitro.vo.Router) mudActiveDevice;
			String[] astrDeviceCommand = mudActiveDevice.getCommand();
			AccessListValidate ausdAccessListValidate = new AccessListValidate();
			String[] astrValidateComannd = activeRouter.getMstrQueryString();
			String aaAccess_list_key = null;
			String astrAccessListType = null;
			if (astrDeviceCommand[0].equals("-"))// remark command
			{
				// Standard lists are keyed on the standard named list; every other list type is
				// keyed on the access list name.
				if(activeRouter.getMstrAccessListType().equalsIgnoreCase("standard"))
				{
					aaAccess_list_key = activeRouter.getMstrStdNamedList();
				}
				else
				{
					aaAccess_list_key = activeRouter.getMstrAccessListName();
				}

				// Remarks are compared in lowercase using Locale.ENGLISH, so "Hello" and "HELLO"
				// count as the same remark within one list.
				if (activeRouter.getApdAccessListRemarks().containsKey(aaAccess_list_key)) {
					Set remarkSet = (Set) activeRouter.getApdAccessListRemarks().get(aaAccess_list_key);
					// With two tokens the remark text is the second token; longer commands take it
					// from the third token.
					if (astrDeviceCommand.length == 2) // remark ACLhello
					{
						if (remarkSet.contains(astrDeviceCommand[1].toLowerCase(Locale.ENGLISH))) {
							// During a reload the duplicate message is suppressed, but the command
							// still returns without storing anything.
							if(!activeRouter.isBlReload()) {
								final String remarkMessage="Duplicate remark statment";
								activeRouter.getCliDesign().createPrompt(remarkMessage);
							}	
							return;
						}
						else {
							remarkSet.add(astrDeviceCommand[1].toLowerCase(Locale.ENGLISH));
							activeRouter.getApdAccessListRemarks().put(aaAccess_list_key, remarkSet);
						}

					} else // remark access-list 100 hello
					{
						String remark=astrDeviceCommand[2].toLowerCase(Locale.ENGLISH);
						// A remark over 64 characters is cut with substring(0, 65) before the
						// duplicate check, so two long remarks that share their first 65
						// characters count as one.
						if(remark.length()>64)
							remark=remark.substring(0, 65);
						if (remarkSet.contains(remark)) {
							if(!activeRouter.isBlReload()) {
								final String remarkMessage="Duplicate remark statment";
								activeRouter.getCliDesign().createPrompt(remarkMessage);
							}
							return;
						}
						else {
							remarkSet.add(remark);
							activeRouter.getApdAccessListRemarks().put(aaAccess_list_key, remarkSet);
						}
					}
				} else {
					// This is the first remark for this key, so a new set holding just this text
					// is stored in the remark map.
					Set<String> remarkSet = new HashSet<String>();
					if (astrDeviceCommand.length == 2) {
						remarkSet.add(astrDeviceCommand[1].toLowerCase(Locale.ENGLISH));
					} else {
						String remark=astrDeviceCommand[2].toLowerCase(Locale.ENGLISH);
						if(remark.length()>64)
							remark=remark.substring(0, 65);
						remarkSet.add(remark);
					}
					activeRouter.getApdAccessListRemarks().put(aaAccess_list_key, remarkSet);
				}
				// A remark is added as an access-list row only after it passes the duplicate
				// check. The row is numbered 10 in an empty or new list, otherwise by the router's
				// append index when non-zero, otherwise by the last number plus 10, so a last row
				// at 20 gives 30.
				if (activeRouter.getApdAccessList() != null && activeRouter.getApdAccessList().containsKey(aaAccess_list_key)) {
					ArrayList aalAccessList = (ArrayList) activeRouter.getApdAccessList().get(aaAccess_list_key);
					int aaSize = aalAccessList.size();
					LOGGER.debug("aalAccessList.size() = " + aalAccessList.size());
					if (aaSize == 0) {
						musdAccess_listVO = ausdAccessListValidate.setCommandParameter(astrValidateComannd, astrDeviceCommand, 10, activeRouter.getMstrAccessListType(), aaAccess_list_key);
						((ArrayList) activeRouter.getApdAccessList().get(aaAccess_list_key)).add(musdAccess_listVO);
					} else {
						// If mayAddAccessList returns false, the remark stays in the remark set
						// but no access-list row is added.
						if (ausdAccessListValidate.mayAddAccessList(activeRouter)) {
							if (activeRouter.getIndexAppend() != 0) {
								musdAccess_listVO = ausdAccessListValidate.setCommandParameter(astrValidateComannd, astrDeviceCommand, activeRouter.getIndexAppend(), activeRouter.getMstrAccessListType(), aaAccess_list_key);
								((ArrayList) activeRouter.getApdAccessList().get(aaAccess_list_key)).add(musdAccess_listVO);
							} else {
								musdAccess_listVO = (Access_listVO) aalAccessList.get(aaSize - 1);
								int aaCmdIndexNo = musdAccess_listVO.getMaCommandIndexNo();
								musdAccess_listVO = ausdAccessListValidate.setCommandParameter(astrValidateComannd, astrDeviceCommand, aaCmdIndexNo + 10, activeRouter.getMstrAccessListType(), aaAccess_list_key);
								((ArrayList) activeRouter.getApdAccessList().get(aaAccess_list_key)).add(musdAccess_listVO);
							}
						}
					}
					ArrayList arr = (ArrayList) activeRouter.getApdAccessList().get(aaAccess_list_key);
					LOGGER.debug("arr.size() = "+ arr.size());
				} else {
					// No list exists under this key yet, so one is created with this remark as row
					// 10 and stored in the router's map.
					mpdAccessRowList = new ArrayList();
					musdAccess_listVO = ausdAccessListValidate.setCommandParameter(astrValidateComannd, astrDeviceCommand, 10, activeRouter.getMstrAccessListType(), aaAccess_list_key);
					mpdAccessRowList.add(musdAccess_listVO);
					activeRouter.getApdAccessList().put(aaAccess_list_key, mpdAccessRowList);
					ArrayList arr = (ArrayList) activeRouter.getApdAccessList().get(aaAccess_list_key);
				}
			} else if (astrDeviceCommand[0].equals("no"))// no remark command
			{
				// The key is computed again here because the add branch above is the only place
				// that sets it.
				if (activeRouter.getApdAccessList() != null) {
					if(activeRouter.getMstrAccessListType().equalsIgnoreCase("standard"))
					{
						aaAccess_list_key = activeRouter.getMstrStdNamedList();
					}
					else
					{
						aaAccess_list_key = activeRouter.getMstrAccessListName();
					}
					if (activeRouter.getApdAccessList().containsKey(aaAccess_list_key)) {
						ArrayList aalAccessList = (ArrayList) activeRouter.getApdAccessList().get(aaAccess_list_key);
						int aaSize = aalAccessList.size();
						// An empty list is left alone; otherwise removeAccessListCommand chooses
						// the row to remove from the router's state.
						if (aaSize != 0) {
							ausdAccessListValidate.removeAccessListCommand(activeRouter);
							ArrayList arr = (ArrayList) activeRouter.getApdAccessList().get(aaAccess_list_key);
						}
					}
				}
			}
		}
	}
}
