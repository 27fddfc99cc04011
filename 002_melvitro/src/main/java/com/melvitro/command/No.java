/*
 * Removes one access-list entry from the active router as soon as the command is constructed. The
 * constructor stores the device and topology, then calls removeAccessList, which picks a list by
 * the router's list type, looks it up in the router's access-list map, and deletes the first entry
 * whose command index equals the second command token.
 */
package com.melvitro.command;

import com.melvitro.vo.Access_listVO;
import com.melvitro.vo.Device;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class No extends AncestorCommand implements Serializable {

	/**
	 * constructor
	 * 
	 * @param activeDevice the device currently selected
	 * @param topology the topology under consideration
	 */
	public No(Device activeDevice, Topology topology) {
		this.mudActiveDevice = activeDevice;
		this.topology = topology;
		// Removal reads both fields, so they must be assigned first.
		removeAccessList();
	}

	/**
	 * removeAccessList() method removes an access list entry from the router
	 */
	public void removeAccessList() {
		if (this.mudActiveDevice instanceof com.melvitro.vo.Router) {
			String mstrAccessListType = null, mstrAccessListName = null;
			com.melvitro.vo.Router mudActiveRouter = (com.melvitro.vo.Router) this.mudActiveDevice;
			Map mhmAccessList = null;
			ArrayList mdaAccessList = null;

			int mnCommandIndexNo = 0;

			// A "standard" type (any case) selects the standard named list; any other type uses
			// the general list name.
			if (mudActiveRouter.getMstrAccessListType().equalsIgnoreCase(
					"standard"))
				mstrAccessListName = mudActiveRouter.getMstrStdNamedList();
			else
				mstrAccessListName = mudActiveRouter.getMstrAccessListName();
			mhmAccessList = mudActiveRouter.getApdAccessList();
			mdaAccessList = (ArrayList) mhmAccessList.get(mstrAccessListName);
			if (mdaAccessList == null)
				return;
			int size = mdaAccessList.size();
			String mstrCommand[] = this.mudActiveDevice.getCommand();
			for (int i = 0; i < size; i++) {
				Access_listVO mudAccessListVO = (Access_listVO) mdaAccessList
						.get(i);
				mnCommandIndexNo = mudAccessListVO.getMaCommandIndexNo();

				// The token is compared as text, so "010" does not match index 10.
				if (mstrCommand[1].equals(String.valueOf(mnCommandIndexNo))) {
					// Only the first match is removed.
					mdaAccessList.remove(i);
					break;
				}
			}
		}
	}
}
