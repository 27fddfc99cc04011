/*
 * Applies or removes an access class on a router's lines. In vty line mode it updates the user
 * table for the router's current line range start and end; in any other mode it updates the
 * console table. The negated form removes the class named by token 2, and the positive form stores
 * token 2, also passing token 3 when the command has more than three tokens.
 */
package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.Topology;

import java.io.Serializable;

public class Access_class extends AncestorCommand implements Serializable {

	public Access_class(Device audActiveDevice, Topology topology)

	{
		this.mudActiveDevice = audActiveDevice;
		this.topology = topology;
		validate();
	}

	public void validate()

	{
		if (this.mudActiveDevice instanceof com.melvitro.vo.Router) {
			int nVtyFirst, ntrVtySecond;
			String[] accessClass = this.mudActiveDevice.getCommand();
			com.melvitro.vo.Router activeRouter = (com.melvitro.vo.Router) this.mudActiveDevice;

			if (this.mudActiveDevice.getCommand()[0].equalsIgnoreCase("no")) {
				nVtyFirst = activeRouter.getMnRangeStart();
				ntrVtySecond = activeRouter.getMnRangeEnd();
				if ("vty_lineinterface".equalsIgnoreCase(this.mudActiveDevice.getMode())) {
					activeRouter.nosetUserTable(nVtyFirst, ntrVtySecond, accessClass[2]);
				} else {
					activeRouter.nosetConUserTable(accessClass[2]);
				}

			} else {
				if ("vty_lineinterface".equalsIgnoreCase(this.mudActiveDevice.getMode())) {
					// Exactly three tokens means there is no fourth argument; any longer command
					// sends token 3 along as well.
					if (accessClass.length == 3) {
						nVtyFirst = activeRouter.getMnRangeStart();
						ntrVtySecond = activeRouter.getMnRangeEnd();
						activeRouter.setUserTable(nVtyFirst, ntrVtySecond, accessClass[2]);
					} else {
						nVtyFirst = activeRouter.getMnRangeStart();
						ntrVtySecond = activeRouter.getMnRangeEnd();
						activeRouter.setUserTableForth(nVtyFirst, ntrVtySecond, accessClass[2], accessClass[3]);
					}
				} else {
					if (accessClass.length == 3) {
						activeRouter.setConUserTable(accessClass[2]);
					} else {
						activeRouter.setConUserTableForth(accessClass[2], accessClass[3]);
					}
				}
			}

		}

	}

}
