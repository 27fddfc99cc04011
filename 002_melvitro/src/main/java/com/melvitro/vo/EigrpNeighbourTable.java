package com.melvitro.vo;

import java.io.Serializable;
import java.util.Date;

/**
 * This is the EigrpNeighbourTable which holds the neighbor of eigrp protocol.
 * 
*/
public class EigrpNeighbourTable implements Serializable {
	/**
	 * This is an Outgoing interface of neighbor router which is configuring the EIGRP process.
	 */
	private InterfaceVO	mudOutgoingInterface;
	/**
	 * This is an Interface of neighbor router which one is neighbor to current router.
	 */
	private InterfaceVO	mudNeighborInterface;
	/**
	 * The time of this entry created in neighbor table.  
	 */
	private Date 	mdtCreated;
	/**
	 * The last time of this entry modified in neighbor table.  
	 */
	private Date 	mdtUpdated;
	/**
	 * This holds the update counter for each entry.
	 */
	private int		mnUpdateCounter;
	/**
	 * This holds the state that Neighbor is Alive or dead.
	 */
	private boolean mblNeighborAlive;
	
	/**
	 * This method used to initialize the values at the time of neighbor established.
	 * @param audOutgoingInterface Outgoing interface of current router which is configuring the EIGRP.
	 * @param audNeighborInterface Interface of neighbor router which is connected to current router.
	 * @param adtCreated Time of entry created in EIGRP neighbor table.
	 * @param adtUpdated Last time of entry modified in EIGRP neighbor table.
	 * @param anUpdateCounter holds the update counter for each neighbor.
	 * @param ablNeighborAlive state of neighbor router whether currently Alive or dead.
	 */
	public EigrpNeighbourTable(InterfaceVO audOutgoingInterface, InterfaceVO audNeighborInterface, 
			Date adtCreated, Date adtUpdated, int anUpdateCounter,boolean ablNeighborAlive)
	{
		// The dates and interfaces are stored as the same references passed in. A later change to
		// a passed Date object also shows in this entry.
		this.mudOutgoingInterface = audOutgoingInterface;
		this.mudNeighborInterface = audNeighborInterface;
		this.mdtCreated = adtCreated;
		this.mdtUpdated = adtUpdated;
		this.mnUpdateCounter = anUpdateCounter;
		this.mblNeighborAlive = ablNeighborAlive;
	}
	
	/**
	 * @return returns the boolean value that Neighbor is Alive or dead.
	 */
	public boolean isMblNeighborAlive()
	{
		// Set only by the constructor and the setter. Nothing in this class changes it on its own
		// over time.
		return mblNeighborAlive;
	}
	/**
	 * @param ablNeighborAlive set the boolean state of neighbor that Neighbor Alive or not.   
	 */
	public void setMblNeighborAlive(boolean ablNeighborAlive)
	{
		this.mblNeighborAlive = ablNeighborAlive;
	}
	
	/**
	 * @return returns the Time when entry creates into EIGRP neighbor table.
	 */
	public Date getMdtCreated() {
		// Returns the stored Date itself, so a caller that modifies it changes this entry.
		return mdtCreated;
	}
	/**
	 * @param adtCreated updates the Time when entry creates into EIGRP neighbor table.
	 */
	public void setMdtCreated(Date adtCreated) {
		this.mdtCreated = adtCreated;
	}
	/**
	 * @return returns the Time when entry modified in EIGRP neighbor table.
	 */
	public Date getMdtUpdated() {
		return mdtUpdated;
	}
	/**
	 * @param adtUpdated updates the Time when entry modified in EIGRP neighbor table.
	 */
	public void setMdtUpdated(Date adtUpdated) {
		this.mdtUpdated = adtUpdated;
	}
	/**
	 * @return returns the update counter for each entry exist in EIGRP neighbor table.
	 */
	public int getMnUpdateCounter() {
		return mnUpdateCounter;
	}
	/**
	 * updates the update counter for each entry exist in EIGRP neighbor table.
	 * @param anUpdateCounter updates this value in to EIGRP neighbor table.
	 */
	public void setMnUpdateCounter(int anUpdateCounter) {
		// Stored as given, with no bounds check and no increment here.
		this.mnUpdateCounter = anUpdateCounter;
	}
	
	/**
	 * returns Neighbor interface belongs to neighbor router and connected to current router.
	 * @return {@link InterfaceVO} which is belongs to Neighbor router.
	 */
	public InterfaceVO getMudNeighborInterface() {
		return mudNeighborInterface;
	}
	/**
	 * Updated the neighbor interface belongs to neighbor router and connected to current router.
	 * @param audNeighborInterface neighbor interface VO of Neighbor Router.
	 */
	public void setMudNeighborInterface(InterfaceVO audNeighborInterface) {
		this.mudNeighborInterface = audNeighborInterface;
	}
	/**
	 * Returns the outgoing interface of current router which was exchanging packet with neighbor router over EIGRP process.
	 * @return {@link InterfaceVO} of current router which is exchanging data with neighbor router.
	 */
	public InterfaceVO getMudOutgoingInterface() {
		return mudOutgoingInterface;
	}
	/**
	 * updates the outgoing interface of current router which was exchanging packet with neighbor router over EIGRP process.
	 * @param audOutgoingInterface set outgoing {@link InterfaceVO} of current router which is exchanging data with neighbor router.
	 */
	public void setMudOutgoingInterface(InterfaceVO audOutgoingInterface) {
		this.mudOutgoingInterface = audOutgoingInterface;
	}
}
