/*
 * Holds one neighbor entry, identified by its outgoing interface, with index-aligned lists of the
 * interfaces seen connected behind it and a timer for each. RipVO.adNeighbor merges a fresh report
 * by calling incrementTimer first and then addToNeighborTable for each reported interface.
 * Interfaces that are reported again return to 0 while the rest age by 30. Example: with timers
 * [0, 30], a report naming only the first interface gives [30, 60] and then [0, 60].
 */
package com.melvitro.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class RipNeighbourTable implements Serializable {
	int mnVersionNt=0;
	boolean mboolAutoSummNt;
	InterfaceVO infVoOutgoing=null;
	ArrayList<InterfaceVO> infVoConnected= new ArrayList<InterfaceVO>();
	ArrayList<Integer> infVoConnectedTimer = new ArrayList<Integer>();
	String mstrNetworkNumber=null;
	
	/**
	 * Equal only when both entries point at the same outgoing interface object. An entry without
	 * an outgoing interface equals nothing.
	 */
	public boolean equals(Object obj) {
		if (infVoOutgoing==null || obj==null || !(obj instanceof RipNeighbourTable))
		{
			return false;
		}
		RipNeighbourTable neighbourTlb=(RipNeighbourTable)obj;
		
		if (infVoOutgoing==neighbourTlb.getInfVoOutgoing())
		{
			return true;
		}
		else
		{
			return false;
		}
		
	}
/**
 * Adds 30 to every timer without taking the lock that addToNeighborTable holds.
 */
public void incrementTimer()
{
	for (int nLoop=0;nLoop<infVoConnectedTimer.size();nLoop++)
	{
		infVoConnectedTimer.set(nLoop, infVoConnectedTimer.get(nLoop)+30);
	}
}
	/**
	 * @return the infVoConnected
	 */
	public ArrayList<InterfaceVO> getInfVoConnected() {
		return this.infVoConnected;
	}

	/**
	 * @param infVoConnacted the infVoConnected to set
	 */
	public void setInfVoConnected(ArrayList<InterfaceVO> infVoConnacted) {
		// Replaces only the interface list and leaves the timer list untouched, so the new list
		// must match the timer list's length for the index pairing to hold.
		this.infVoConnected = infVoConnacted;
	}

	/**
	 * @return the infVoOutgoing
	 */
	public InterfaceVO getInfVoOutgoing() {
		return this.infVoOutgoing;
	}

	/**
	 * @param infVoOutgoing the infVoOutgoing to set
	 */
	public void setInfVoOutgoing(InterfaceVO infVoOutgoing) {
		this.infVoOutgoing = infVoOutgoing;
	}

	/**
	 * @return the mstrNetworkNumber
	 */
	public String getMstrNetworkNumber() {
		return this.mstrNetworkNumber;
	}

	/**
	 * @param mstrNetworkNumber the mstrNetworkNumber to set
	 */
	public void setMstrNetworkNumber(String mstrNetworkNumber) {
		this.mstrNetworkNumber = mstrNetworkNumber;
	}

	/**
	 * @return the mboolAutoSummNt
	 */
	public boolean isMboolAutoSummNt() {
		return this.mboolAutoSummNt;
	}

	/**
	 * @param mboolAutoSummnt the mboolAutoSummNt to set
	 */
	public void setMboolAutoSummNt(boolean mboolAutoSummnt) {
		this.mboolAutoSummNt = mboolAutoSummnt;
	}

	/**
	 * @return the mnVersionNt
	 */
	public int getMnVersionNt() {
		return this.mnVersionNt;
	}

	/**
	 * @param mnVersionnt the mnVersionNt to set
	 */
	public void setMnVersionNt(int mnVersionnt) {
		this.mnVersionNt = mnVersionnt;
	}
	/**
	 * Matches by reference, not equals. A known interface gets its timer reset to 0, a new one is
	 * appended with timer 0, and a null argument changes nothing.
	 */
	public void addToNeighborTable(InterfaceVO audConnectedInterface) {
		if (audConnectedInterface!=null)
		{
			synchronized (infVoConnected) {
				int nLoop=0;
				for (nLoop=0;nLoop<infVoConnected.size();nLoop++)
				{
					if (infVoConnected.get(nLoop) == audConnectedInterface )
					{
						infVoConnectedTimer.set(nLoop, 0);
						break;
					}
				}
				// nLoop equals the size here only when no match broke out of the loop.
				if (nLoop == infVoConnected.size())
				{
					infVoConnected.add(audConnectedInterface);
					infVoConnectedTimer.add(0);
				}
			}
		}
	}
	/**
	 * @return the infVoConnectedTimer
	 */
	public ArrayList<Integer> getInfVoConnectedTimer() {
		return this.infVoConnectedTimer;
	}
}
