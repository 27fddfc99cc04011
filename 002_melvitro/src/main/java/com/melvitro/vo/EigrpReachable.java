package com.melvitro.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

/**
 * 
 * This is the EigrpReachable which holds the information which is reachable from current router.
 * 
*/
public class EigrpReachable implements Serializable {

	/**
	 * holds the value of AS no of neighbors.
	 */
	private String Asn;
	/**
	 * holds the interface which is advertising to this reachable entry via Neighbor router.
	 */
	private InterfaceVO	mudOutgoingInterface;
	/**
	 * holds the neighbor interface information which advertising this entry on current router.
	 */
	private InterfaceVO	mudViaInterface;
	/**
	 * holds the interface information which is reachable over neighbor node interface of current router.
	 */
	private InterfaceVO	mudReachableInterface;
	/**
	 * holds the slowest interface information which advertised by entity
	 */
	private InterfaceVO	mudSlowestInterface;
	/**
	 * holds the slowest the interface information which is advertised by neighbor.
	 */
	private InterfaceVO	mudSlowestAdvertisedInterface;
	/**
	 * holds the creation date
	 */
	private Date dtCreatedDate;
	/**
	 * holds the last update date
	 */
	private Date dtUpdatedDate;
	
	/**
	 * holds the advertised delay plus the delay of the outgoing interface.
	 */
	private long nCumulativeDelay;
	/**
	 * used to hold under different type of hops created.
	 */
	private HashSet<InterfaceVO> malHops = new HashSet<InterfaceVO>();
	/**
	 * Creates a reachable entry; the outgoing interface becomes the first hop.
	 * @param Asn
	 * @param audOutgoingInterface
	 * @param audViaInterface
	 * @param audReachableInterface
	 * @param audSlowestInterface
	 * @param audSlowestAdvertisedInterface
	 * @param dtCreatedDate
	 * @param nAdvertisedDelay
	 */
	public EigrpReachable(String Asn,
			   InterfaceVO audOutgoingInterface,
			   InterfaceVO audViaInterface,
			   InterfaceVO audReachableInterface,
			   InterfaceVO audSlowestInterface,
			   InterfaceVO audSlowestAdvertisedInterface, 
			   Date dtCreatedDate,
			   long nAdvertisedDelay)
	{
		this.Asn = Asn;
		this.mudOutgoingInterface = audOutgoingInterface;
		this.mudViaInterface = audViaInterface;
		this.mudReachableInterface = audReachableInterface;
		this.mudSlowestInterface = audSlowestInterface;
		this.mudSlowestAdvertisedInterface = audSlowestAdvertisedInterface;
		this.dtCreatedDate = dtCreatedDate;
		this.dtUpdatedDate = dtCreatedDate;
		// The outgoing interface must be non-null. For example, an advertised delay of 2560 with
		// an outgoing delay of 100 stores 2660.
		this.nCumulativeDelay = nAdvertisedDelay + audOutgoingInterface.getDelay();
		// The outgoing interface is always the first hop. getAdvertisedCost leaves it out by
		// identity.
		this.malHops.add(audOutgoingInterface);
	}
	
	public String getAsn() {
		return Asn;
	}

	public Date getDtCreatedDate() {
		return dtCreatedDate;
	}

	public InterfaceVO getMudReachableInterface() {
		return mudReachableInterface;
	}

	public InterfaceVO getMudViaInterface() {
		return mudViaInterface;
	}

	/**
	 * This overloads equals rather than overriding equals(Object), so collections and Object-typed
	 * calls do not use it. Interfaces are compared by identity, and a null argument throws.
	 */
	public boolean equals(EigrpReachable audNewReachable)
	{
	
		{
			if(this.mudViaInterface == audNewReachable.getMudViaInterface())
			{
				if(this.mudReachableInterface == audNewReachable.getMudReachableInterface())
					return true;
			}	
		}
		return false;
	}
	/**
	 * 
	 * @return mudSlowestAdvertisedInterface
	 */
	public InterfaceVO getMudSlowestAdvertisedInterface() {
		return mudSlowestAdvertisedInterface;
	}
	/**
	 * 
	 * @return mudSlowestInterface
	 */
	public InterfaceVO getMudSlowestInterface() {
		return mudSlowestInterface;
	}
	/**
	 * 
	 * @return dtUpdatedDate
	 */
	public Date getDtUpdatedDate() {
		return dtUpdatedDate;
	}
	/**
	 * 
	 * @param dtUpdatedDate
	 */
	public void setDtUpdatedDate(Date dtUpdatedDate) {
		this.dtUpdatedDate = dtUpdatedDate;
	}
	/**
	 * 
	 * @return mudOutgoingInterface
	 */
	public InterfaceVO getMudOutgoingInterface() {
		return mudOutgoingInterface;
	}
	
	public long getNCumulativeDelay() {
		return nCumulativeDelay;
	}
	/**
	 * 
	 * @return malHops
	 */
	public HashSet<InterfaceVO> getMalHops() {
		return malHops;
	}
	
	/**
	 * This Interface is used to set the Hops information.
	 * @param amalHops hops added to the existing hop set.
	 */
	public void setMalHops(HashSet<InterfaceVO> amalHops) {
		// Adds to the existing hops instead of replacing them. Duplicates collapse by InterfaceVO
		// equality.
		this.malHops.addAll(amalHops);
	}
	/**
	 * Computes the EIGRP cost over all hops from the lowest bandwidth and the summed delay.
	 * @return nCost computed cost.
	 */
	public long getCost() {
		// A bandwidth of 1 marks "not yet set", so a hop whose bandwidth is 1 is overwritten by
		// the next hop's value. Example: hops of 1544 with delay 20000 and 100000 with delay 100
		// give (10000000/1544 + 2000 + 10) * 256 = (6476 + 2010) * 256 = 2172416. With no hops the
		// cost is 2560000000. A zero bandwidth throws ArithmeticException, and non-numeric text
		// throws NumberFormatException.
		int nBandwidth = 1, nDelay = 0;
		long nCost = 0;
		long nBo = 10000000L;
		
		ArrayList<InterfaceVO> malHops = new ArrayList<InterfaceVO>(getMalHops());
		for(int nLoop = 0; nLoop < malHops.size(); nLoop++)
		{
			
			if((nBandwidth == 1) || (nBandwidth > Integer.parseInt(malHops.get(nLoop).getMstrBandwidth())))
				nBandwidth = Integer.parseInt(malHops.get(nLoop).getMstrBandwidth());
			
			nDelay = nDelay + malHops.get(nLoop).getDelay() / 10;
		}
		nCost = (nBo/nBandwidth + nDelay) * 256L;
		return nCost;
	}

	/**
	 * Computes the EIGRP cost over all hops except the outgoing interface.
	 * @return nAdvertisedCost computed cost.
	 */
	public long getAdvertisedCost() {
		int nAdvertisedBandwidth = 1, nAdvertisedDelay = 0;
		long nAdvertisedCost;
		long nBo = 10000000L;
		ArrayList<InterfaceVO> malHops = new ArrayList<InterfaceVO>(getMalHops());
		
		for(int nLoop = 0; nLoop < malHops.size(); nLoop++)
		{
			// Identity comparison against the outgoing interface. When the outgoing interface is
			// the only hop, the result is 10000000 * 256 = 2560000000.
			if(malHops.get(nLoop) != mudOutgoingInterface)
			{
				if((nAdvertisedBandwidth == 1) || (nAdvertisedBandwidth > Integer.parseInt(malHops.get(nLoop).getMstrBandwidth())))
					nAdvertisedBandwidth = Integer.parseInt(malHops.get(nLoop).getMstrBandwidth());
				
				nAdvertisedDelay = nAdvertisedDelay + malHops.get(nLoop).getDelay() / 10;
			}
			

		}
		
		nAdvertisedCost = (nBo/nAdvertisedBandwidth + nAdvertisedDelay) * 256L;
		return nAdvertisedCost;
	}
}
