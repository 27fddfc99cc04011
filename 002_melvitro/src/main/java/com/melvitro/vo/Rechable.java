/*
 * Tracks the interfaces that can be reached through one via interface. It keeps three
 * index-aligned lists: each reachable interface, its hop count and a timer. addToReachables
 * inserts or refreshes an entry. incrementTimer ages every entry except the one whose interface is
 * the via object itself. The getters return the live lists, so a caller that edits them must keep
 * all three the same length.
 */
package com.melvitro.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class Rechable  implements Serializable{
	InterfaceVO via=null;
	InterfaceVO rechable=null;
	ArrayList<InterfaceVO> malReachableInterfaces = new ArrayList<InterfaceVO>();
	ArrayList<Integer> malHops = new ArrayList<Integer>();
	ArrayList<Integer> malTimer = new ArrayList<Integer>();
	
	/**
	 * @return the malHops
	 */
	public ArrayList<Integer> getMalHops() {
		return this.malHops;
	}
	/**
	 * @return the malReachableInterfaces
	 */
	public ArrayList<InterfaceVO> getMalReachableInterfaces() {
		return this.malReachableInterfaces;
	}
	/**
	 * @return the malTimer
	 */
	public ArrayList<Integer> getMalTimer() {
		return this.malTimer;
	}
	/**
	 * Adds 30 to each timer. The via entry is skipped by reference comparison, so its timer stays
	 * where addToReachables last set it.
	 */
	public synchronized void incrementTimer()
	{
		for (int nLoop=0;nLoop<malTimer.size();nLoop++)
		{
			if (malReachableInterfaces.get(nLoop) != via )
			{
				malTimer.set(nLoop, malTimer.get(nLoop)+30);
			}
		}
	}
	/**
	 * A hop count of 16 or more is always stored and never resets the timer. A smaller count
	 * replaces the stored one only when it is lower and the stored one is below 16. Example:
	 * stored 3, new 2 gives 2 with timer 0; stored 16, new 2 leaves 16 and the timer keeps
	 * running.
	 */
	public synchronized void addToReachables(InterfaceVO audReachableInterface, Integer anHops)
	{
		int nIndex = malReachableInterfaces.indexOf(audReachableInterface);
		if (nIndex < 0)
		{
			malReachableInterfaces.add(audReachableInterface);
			malHops.add(anHops);
			malTimer.add(0);
			nIndex = malTimer.size()-1;
		}
		else
		{
			if (malHops.get(nIndex)> anHops && malHops.get(nIndex)<16)
			{
				malHops.set(nIndex, anHops);
			}
		}
		if (anHops>=16)
		{
			malHops.set(nIndex, anHops);
		}
		if (malHops.get(nIndex)<16)
		{
			malTimer.set(nIndex, 0);
		}
	}
	/**
	 * @return the rechable
	 */
	public InterfaceVO getRechable() {
		return this.rechable;
	}
	/**
	 * @param rechable the rechable to set
	 */
	public void setRechable(InterfaceVO rechable) {
		this.rechable = rechable;
	}
	/**
	 * @return the via
	 */
	public InterfaceVO getVia() {
		return this.via;
	}
	/**
	 * @param via the via to set
	 */
	public void setVia(InterfaceVO via) {
		this.via = via;
	}
	/**
	 * Two records match when their reachable interfaces have the same IP string. via is not
	 * compared, and a record whose own rechable or via is null matches nothing.
	 */
	@Override
	public boolean equals(Object obj) {
		if (rechable ==null || via==null || obj==null || !( obj instanceof Rechable)   )
		{
			return false;
		}
		Rechable other = (Rechable)obj;
		if (other.getRechable() != null && rechable.getIp().equals(other.getRechable().getIp())) {
			return true;
		}
		else {
			return false;
		}

	}
	
}
