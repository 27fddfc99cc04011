/*
 * Adds or removes a deny entry in the access list that is being configured on a router. The list
 * key comes from the router: the standard named list for standard lists, otherwise the access list
 * name. A first token of "-" adds an entry built by AccessListValidate with a sequence number.
 * IPv6 lists skip the wildcard and domain-lookup checks that other entries must pass. A first
 * token of "no" removes an entry through AccessListValidate when the list exists and is not empty.
 * The router's access-list map holds one list per key, and each new entry is appended to the list
 * stored there.
 */
package com.melvitro.command;

import com.melvitro.common.AccessListValidate;
import com.melvitro.vo.Access_listVO;
import com.melvitro.vo.Device;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * The Class Deny.
 */
@SuppressWarnings("serial")
public class Deny extends AncestorCommand implements Serializable {
	
	/** The Constant LOGGER. */
	private static final Logger LOGGER = Logger.getLogger(Deny.class
			.getName());
	
	/** The access list VO. */
	Access_listVO accessListVO;
	
	/** The access row list. */
	ArrayList accessRowList;
	
	/**
	 * Instantiates a new deny
	 *
	 * @param activeDevice the active device
	 * @param topology the topology
	 */
	public Deny(Device activeDevice, Topology topology) {
		// The command is handled as soon as the object is built.
		mudActiveDevice = activeDevice;
		this.topology = topology;
		validate();
	}
	
	/**
	 * Calls deny command.
	 */
	private void validate() {
		validateDeny();
		}
	
	/**
	 * validate the deny command.
	 */
	private void validateDeny() {
		if (mudActiveDevice instanceof Router) {
			Router activeRouter = (Router) mudActiveDevice;
			String[] deviceCommand = mudActiveDevice.getCommand();
			AccessListValidate accessListValidate = new AccessListValidate();
			//Contains entered command by User
			String[] validateCommand = activeRouter.getMstrQueryString(); 
			String accessListKey=null;
			// Standard lists are keyed by their named-list value and every other type by the
			// access list name, so both add and remove look up the same key.
			if(activeRouter.getMstrAccessListType().equalsIgnoreCase("standard"))
				accessListKey = activeRouter.getMstrStdNamedList();
			else
				accessListKey = activeRouter.getMstrAccessListName();
			LOGGER.debug("aaAccess_list_key = " + accessListKey);
			// "-" marks an add; any other first token goes to the removal branch, which acts only
			// on "no".
			if (deviceCommand[0].equals("-")) {
				if(activeRouter.getMstrAccessListType().equalsIgnoreCase("ipv6"))
				{
					//if HashMap already contains List as Key i.e .List no exist already
					if (activeRouter.getApdAccessList() != null
							&& activeRouter.getApdAccessList().containsKey(
									accessListKey)) {
						ArrayList accessList = (ArrayList) activeRouter
								.getApdAccessList().get(accessListKey);
						int size = accessList.size();
						LOGGER.debug("aalAccessList.size() = "
								+ accessList.size());
						// An existing but empty list gets its first entry with sequence number 10.
						if (size == 0) {

							accessListVO = accessListValidate.setIpv6AclCommandParameter(validateCommand,
									deviceCommand, 10, activeRouter.getMstrAccessListType(),accessListKey);
							((ArrayList) activeRouter.getApdAccessList()
									.get(accessListKey)).add(accessListVO);
						} else{
							//Object of AccessListValidate to check AccessList Exists or not
							if (accessListValidate.mayAddIpv6AccessList(activeRouter)) {
								// A nonzero index from the router is used as the sequence number;
								// otherwise the next number is the last entry's number plus 10, so
								// a last entry of 30 gives 40.
								if (activeRouter.getIndexAppend() != 0) {
									accessListVO = accessListValidate.setIpv6AclCommandParameter(validateCommand,
											deviceCommand, activeRouter
											.getIndexAppend(),
											activeRouter.getMstrAccessListType(),accessListKey);
									((ArrayList) activeRouter
											.getApdAccessList().get(accessListKey)).add(accessListVO);
								} else {
									// The last entry is read only for its sequence number, and the
									// field is then overwritten by the new entry.
									accessListVO = (Access_listVO) accessList
											.get(size - 1);
									int cmdIndexNo = accessListVO
											.getMaCommandIndexNo();
									accessListVO = accessListValidate.setIpv6AclCommandParameter(validateCommand,
											deviceCommand, cmdIndexNo + 10,
											activeRouter.getMstrAccessListType(),accessListKey);

									((ArrayList) activeRouter
											.getApdAccessList().get(accessListKey)).add(accessListVO);
								}
							}
						}

						ArrayList arr = (ArrayList) activeRouter
								.getApdAccessList().get(accessListKey);
						LOGGER.debug("arr.size() = " + arr.size());
					}
					// List does not exists
					else {
						// A new list is created with the entry at sequence 10 and stored under the
						// key, so later adds find it.
						accessRowList = new ArrayList();

						accessListVO = accessListValidate.setIpv6AclCommandParameter(validateCommand,
								deviceCommand, 10, activeRouter.getMstrAccessListType(),accessListKey);
						accessRowList.add(accessListVO);

						activeRouter.getApdAccessList().put(accessListKey,accessRowList);
						ArrayList arr = (ArrayList) activeRouter
								.getApdAccessList().get(accessListKey);
					}
				}
				else
				{
				// Object of AccessListValidate to validate wildcard
				if (!accessListValidate.isValidwildCard(validateCommand,
						deviceCommand, activeRouter)) {
					activeRouter.getCliDesign().showErrorOnScreen(
							deviceCommand[4]);
					topology.mstrPrompt = mudActiveDevice.getHostname()
							+ mudActiveDevice.getPrompt();
					return;
				}
				// Object of AccessListValidate to validate domain look up
				if(!accessListValidate.isDomainLookup(validateCommand,
						deviceCommand)){
					return;
					}
				// if HashMap already contains List as Key i.e .List no exist already
				if (activeRouter.getApdAccessList() != null
						&& activeRouter.getApdAccessList().containsKey(
								accessListKey)) {
					ArrayList accessList = (ArrayList) activeRouter
							.getApdAccessList().get(accessListKey);
					int size = accessList.size();
					LOGGER.debug("aalAccessList.size() = "
							+ accessList.size());
					if (size == 0) {

						accessListVO = accessListValidate.setCommandParameter(validateCommand,
								deviceCommand, 10, activeRouter.getMstrAccessListType(),accessListKey);
						((ArrayList) activeRouter.getApdAccessList()
								.get(accessListKey)).add(accessListVO);
					} else{
						//Object of AccessListValidate to check AccessList Exists or not
						if (accessListValidate.mayAddAccessList(activeRouter)) {
							if (activeRouter.getIndexAppend() != 0) {
								accessListVO = accessListValidate.setCommandParameter(validateCommand,
										deviceCommand, activeRouter
										.getIndexAppend(),
										activeRouter.getMstrAccessListType(),accessListKey);
								((ArrayList) activeRouter
										.getApdAccessList().get(accessListKey)).add(accessListVO);
							} else {
								accessListVO = (Access_listVO) accessList
										.get(size - 1);
								int cmdIndexNo = accessListVO
										.getMaCommandIndexNo();
								accessListVO = accessListValidate.setCommandParameter(validateCommand,
										deviceCommand, cmdIndexNo + 10,
										activeRouter.getMstrAccessListType(),accessListKey);

								((ArrayList) activeRouter
										.getApdAccessList().get(accessListKey)).add(accessListVO);
							}
						}
					}

					ArrayList arr = (ArrayList) activeRouter
							.getApdAccessList().get(accessListKey);
					LOGGER.debug("arr.size() = " + arr.size());
				}
				// Else if List does not exists
				else {
					// The first entry of a new list also starts at sequence 10.
					accessRowList = new ArrayList();

					accessListVO = accessListValidate.setCommandParameter(validateCommand,
							deviceCommand, 10, activeRouter.getMstrAccessListType(),accessListKey);
					accessRowList.add(accessListVO);

					activeRouter.getApdAccessList().put(accessListKey,accessRowList);
					ArrayList arr = (ArrayList) activeRouter
							.getApdAccessList().get(accessListKey);
				}
			}

			} 
			///-------If command is no access-list deny------
			else {
				// removeAccessListCommand receives only the router, so which entry is removed is
				// decided from the router's state.
				if (deviceCommand[0].equals("no")) {
					// if user entered command AccessList already exists
					if (activeRouter.getApdAccessList() != null
							&& activeRouter.getApdAccessList().containsKey(
									accessListKey)) {
						ArrayList accessList = (ArrayList) activeRouter
								.getApdAccessList().get(accessListKey);
						int size = accessList.size();
						//if the list is not empty
						if (size != 0){
							accessListValidate.removeAccessListCommand(activeRouter);
							ArrayList arr = (ArrayList) activeRouter
									.getApdAccessList().get(accessListKey);
									LOGGER.debug("size after remove = "
											+ arr.size());
						}
					}
				}
			}
		}
	}

}
