/*
 * Adds numbered access-list entries to a router, or removes a whole list, for the ranges <1-99>
 * (standard) and <100-199> (extended) matched in the router's query template; other ranges only
 * print a not-supported notice. In the adding form the command's wildcards are checked first, and
 * a remark is kept in a per-list set of lowercase texts. Then, if isDomainLookup allows,
 * AccessListValidate builds an entry that is appended to the list stored under the list number in
 * token 2. The router also records the list type and, for a new list, its name.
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

public class Access_list extends AncestorCommand implements Serializable {

	/**
	 * The entry most recently built by setCommandParameter; it stays on the object after validate
	 * runs.
	 */
	Access_listVO musdAccess_listVO;

	/**
	 * Row list created only when a list number is first used; it becomes the router's list for
	 * that number.
	 */
	ArrayList mpdAccessRowList;

	public Access_list(Device audActiveDevice, Topology topology)

	{
		this.mudActiveDevice = audActiveDevice;
		this.topology = topology;
		validate();
	}

	public void validate() {
		validateAccess_list();
	}

	private void validateAccess_list()

	{
		if (this.mudActiveDevice instanceof com.melvitro.vo.Router) {
			com.melvitro.vo.Router activeRouter = (com.melvitro.vo.Router) this.mudActiveDevice;
			String[] astrDeviceCommand = this.mudActiveDevice.getCommand();
			AccessListValidate ausdAccessListValidate = new AccessListValidate(activeRouter);
			// The matched command template: token 0 is "-" for the adding form, and token 2 names
			// the number range.
			String[] astrValidateComannd = activeRouter.getMstrQueryString();
			String aclType = "";
			if (astrValidateComannd[2].equals("<1-99>") || (astrValidateComannd[2].equals("<100-199>"))) {
				if (astrValidateComannd[2].equals("<1-99>")) {
					aclType = "standard";
				} else {
					aclType = "extended";
				}
				if (astrValidateComannd[0].equals("-")) {
					boolean blisCorrectValue = ausdAccessListValidate.isValidwildCard(astrValidateComannd,
							astrDeviceCommand, activeRouter);
					// A rejected wildcard resets the prompt to hostname plus prompt and stops
					// before any remark or entry is stored.
					if (!blisCorrectValue) {
						topology.mstrPrompt = this.mudActiveDevice.getHostname() + this.mudActiveDevice.getPrompt();
						return;
					} else {
						// Remarks are deduplicated per list number. A text already in the set
						// prints "Duplicate remark statment", unless the router is reloading, and
						// returns without adding an entry. With four tokens, token 3 is the stored
						// text; otherwise token 4 is.
						if (astrDeviceCommand.length > 3 && astrDeviceCommand[3].equalsIgnoreCase("remark")) {
							if (activeRouter.getApdAccessListRemarks().containsKey(astrDeviceCommand[2])) {
								Set remarkSet = (Set) activeRouter.getApdAccessListRemarks().get(astrDeviceCommand[2]);
								if (astrDeviceCommand.length == 4) {
									if (!remarkSet.contains(astrDeviceCommand[3].toLowerCase(Locale.ENGLISH))) {
										remarkSet.add(astrDeviceCommand[3].toLowerCase(Locale.ENGLISH));
										activeRouter.getApdAccessListRemarks().put(astrDeviceCommand[2], remarkSet);
									} else {
										if (!activeRouter.isBlReload()) {
											activeRouter.getCliDesign().createPrompt(
													"Duplicate remark statment");
										}
										return;
									}
								} else {
									String remark = astrDeviceCommand[4].toLowerCase(Locale.ENGLISH);
									if (remark.length() > 64) {
										remark = remark.substring(0, 65);
									}
									if (!remarkSet.contains(remark)) {
										remarkSet.add(remark);
										activeRouter.getApdAccessListRemarks().put(astrDeviceCommand[2], remarkSet);
									} else {
										if (!activeRouter.isBlReload()) {
											activeRouter.getCliDesign().createPrompt(
													"Duplicate remark statment");
										}
										return;
									}
								}
							} else {
								Set<String> remarkSet = new HashSet<String>();
								if (astrDeviceCommand.length == 4) {
									remarkSet.add(astrDeviceCommand[3].toLowerCase(Locale.ENGLISH));
								} else {
									String remark = astrDeviceCommand[4].toLowerCase(Locale.ENGLISH);
									if (remark.length() > 64) {
										remark = remark.substring(0, 65);
									}
									remarkSet.add(remark);

								}
								activeRouter.getApdAccessListRemarks().put(astrDeviceCommand[2], remarkSet);
							}
						}
						// An entry is built only when isDomainLookup accepts the command tokens; a
						// remark that passed the set check still reaches this step.
						boolean blisvalid = ausdAccessListValidate.isDomainLookup(astrValidateComannd,
								astrDeviceCommand);
						if (blisvalid) {
							int aaCmdIndexNo = 0;
							int aaSize = 0;
							if (activeRouter.getApdAccessList() != null
									&& true == activeRouter.getApdAccessList()
											.containsKey(astrDeviceCommand[2])) {
								activeRouter.setMstrAccessListType(aclType);

								ArrayList aalAccessList = (ArrayList) activeRouter.getApdAccessList().get(
										astrDeviceCommand[2]);
								// Entries are numbered in steps of 10. The first gets 10, and each
								// later one gets the last entry's index plus 10, so a last entry
								// of 30 gives 40. A non-empty list is appended to only when
								// mayAddAccessList holds.
								aaSize = aalAccessList.size();
								if (aaSize == 0) {

									musdAccess_listVO = ausdAccessListValidate.setCommandParameter(astrValidateComannd,
											astrDeviceCommand, 10, aclType, null);
									((ArrayList) activeRouter.getApdAccessList().get(astrDeviceCommand[2]))
											.add(musdAccess_listVO);
								} else if (ausdAccessListValidate.mayAddAccessList(activeRouter)) {
									musdAccess_listVO = (Access_listVO) aalAccessList.get(aaSize - 1);
									aaCmdIndexNo = musdAccess_listVO.getMaCommandIndexNo();
									musdAccess_listVO = ausdAccessListValidate.setCommandParameter(astrValidateComannd,
											astrDeviceCommand, aaCmdIndexNo + 10, aclType, null);
									((ArrayList) activeRouter.getApdAccessList().get(astrDeviceCommand[2]))
											.add(musdAccess_listVO);
								}
								ArrayList list = (ArrayList) activeRouter.getApdAccessList().get(astrDeviceCommand[2]);
							} else {
								// The first entry of a new list gets index 10, and the template
								// range decides both the stored type and which name setter
								// receives the number.
								mpdAccessRowList = new ArrayList();
								musdAccess_listVO = ausdAccessListValidate.setCommandParameter(astrValidateComannd,
										astrDeviceCommand, 10, aclType, null);
								mpdAccessRowList.add(musdAccess_listVO);
								activeRouter.getApdAccessList().put(astrDeviceCommand[2], mpdAccessRowList);
								if (astrValidateComannd[2].equals("<1-99>")) {
									activeRouter.setMstrAccessListType("standard");
									activeRouter.setMstrStdNamedList(astrDeviceCommand[2].toString());
								} else {
									activeRouter.setMstrAccessListType("extended");
									activeRouter.setMstrAccessListName(astrDeviceCommand[2].toString());
								}
							}
						}
					}
				} else {
					// Every other template form deletes the whole list for token 2; a remark form
					// also lets removeAccessListCommand act on the device first.
					if (activeRouter.getApdAccessList() != null) {
						if (((astrDeviceCommand.length >= 4) && (astrDeviceCommand[3]
								.equalsIgnoreCase("remark")))) {
							ausdAccessListValidate.removeAccessListCommand(this.mudActiveDevice);
						}

						activeRouter.getApdAccessList().remove(astrDeviceCommand[2]);
					}
				}
			} else {
				// Ranges other than the two numbered ones reset the prompt and print a notice
				// without changing the router.
				topology.mstrPrompt = this.mudActiveDevice.getHostname() + this.mudActiveDevice.getPrompt();
				activeRouter.getCliDesign().createPrompt(
						"This range is allowed on the real gear but is not supported by the SIM");
				return;
			}
		}
	}

}
