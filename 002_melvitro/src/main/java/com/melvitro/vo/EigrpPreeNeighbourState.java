package com.melvitro.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This is the EigrpPreeNeighbourState which holds the state of  EIGRP neighbor on interface after been communicating.
 * 
*/
public class EigrpPreeNeighbourState implements Serializable {
	/**
	 * Array List holding the all neighbor of EIGRP process on current router.
	 */
	 ArrayList<EigrpNeighbourTable>  preeNeighbourList= new ArrayList<EigrpNeighbourTable>();

	 /**
	  * @return returns the list of EigrpNeighbourTable
	  */
	public ArrayList<EigrpNeighbourTable> getPreeNeighbourList() {
		// Returns the live list, so callers' additions and removals change this state directly.
		return preeNeighbourList;
	}
	
	/**
	 * set the list of EigrpNeighbourTable 
	 * @param preeNeighbourList list of EigrpNeighbourTable of each router.
	 */
	public void setPreeNeighbourList(ArrayList<EigrpNeighbourTable> preeNeighbourList) {
		// Stores the given list itself, and it may be null.
		this.preeNeighbourList = preeNeighbourList;
	}
}
