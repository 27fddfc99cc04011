package com.melvitro.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The EIGRP topology entries learnt on one interface of a router: the reachable entries
 * advertised to it. The list starts empty and the getter returns it live; code that walks it
 * while others may add to it holds the list's lock, as addToReachable does.
 */
public class EigrpTopologyTable implements Serializable {

	/**
	 * The interface this table belongs to.
	 */
	private InterfaceVO infVoOutgoing = null;
	private ArrayList<EigrpReachable> infVoReachable = new ArrayList<EigrpReachable>();

	/**
	 * @param audOutgoingInterface the interface this table belongs to
	 */
	public EigrpTopologyTable(InterfaceVO audOutgoingInterface) {
		this.infVoOutgoing = audOutgoingInterface;
	}

	public ArrayList<EigrpReachable> getInfVoReachable() {
		return infVoReachable;
	}

	/**
	 * Adds a reachable entry, or refreshes the one already held for the same via and reachable
	 * interfaces (EigrpReachable.equals). A refresh only carries the new entry's update time over,
	 * which keeps the entry from ageing out; the entry itself, with its creation time, stays.
	 */
	public void addToReachable(EigrpReachable audReachable) {
		synchronized (infVoReachable) {
			for (EigrpReachable udReachable : infVoReachable) {
				if (udReachable.equals(audReachable)) {
					udReachable.setDtUpdatedDate(audReachable.getDtUpdatedDate());
					return;
				}
			}
			infVoReachable.add(audReachable);
		}
	}
}
