package com.melvitro.vo;

import java.io.Serializable;

/**
 * Plain counter holder. Every count starts at zero, and the setters store whatever they are given
 * with no range or sign check.
 */
public class Prefix implements Serializable {
	private int prefixesCurrent=0;
	private int prefixesTotal=0;
	private int implicitWithdraw=0;
	private int explicitWithdraw=0;
	private int usedAsBestpath=0;
	private int usedAsMultipath=0;
	/**
	 * bestPathPeerTotal and bestPathPeer are separate fields, so setting one never changes the
	 * other.
	 */
	private int bestPathPeerTotal=0;
	public int getBestPathPeerTotal() {
		return bestPathPeerTotal;
	}
	public void setBestPathPeerTotal(int bestPathPeerTotal) {
		this.bestPathPeerTotal = bestPathPeerTotal;
	}
	/**
	 * Declared below the accessors, but it is still set to zero before any constructor body runs,
	 * like the fields above.
	 */
	private int bestPathPeer=0;
	/**
	 * @return the prefixesCurrent
	 */
	public int getPrefixesCurrent() {
		return this.prefixesCurrent;
	}
	/**
	 * @param prefixesCurrent the prefixesCurrent to set
	 */
	public void setPrefixesCurrent(int prefixesCurrent) {
		this.prefixesCurrent = prefixesCurrent;
	}
	/**
	 * @return the prefixesTotal
	 */
	public int getPrefixesTotal() {
		return this.prefixesTotal;
	}
	/**
	 * @param prefixesTotal the prefixesTotal to set
	 */
	public void setPrefixesTotal(int prefixesTotal) {
		this.prefixesTotal = prefixesTotal;
	}
	/**
	 * @return the implicitWithdraw
	 */
	public int getImplicitWithdraw() {
		return this.implicitWithdraw;
	}
	/**
	 * @param implicitWithdraw the implicitWithdraw to set
	 */
	public void setImplicitWithdraw(int implicitWithdraw) {
		this.implicitWithdraw = implicitWithdraw;
	}
	/**
	 * @return the explicitWithdraw
	 */
	public int getExplicitWithdraw() {
		return this.explicitWithdraw;
	}
	/**
	 * @param explicitWithdraw the explicitWithdraw to set
	 */
	public void setExplicitWithdraw(int explicitWithdraw) {
		this.explicitWithdraw = explicitWithdraw;
	}
	/**
	 * @return the usedAsBestpath
	 */
	public int getUsedAsBestpath() {
		return this.usedAsBestpath;
	}
	/**
	 * @param usedAsBestpath the usedAsBestpath to set
	 */
	public void setUsedAsBestpath(int usedAsBestpath) {
		this.usedAsBestpath = usedAsBestpath;
	}
	/**
	 * @return the usedAsMultipath
	 */
	public int getUsedAsMultipath() {
		return this.usedAsMultipath;
	}
	/**
	 * @param usedAsMultipath the usedAsMultipath to set
	 */
	public void setUsedAsMultipath(int usedAsMultipath) {
		this.usedAsMultipath = usedAsMultipath;
	}
	/**
	 * @return the bestPathPeer
	 */
	public int getBestPathPeer() {
		return this.bestPathPeer;
	}
	/**
	 * @param bestPathPeer the bestPathPeer to set
	 */
	public void setBestPathPeer(int bestPathPeer) {
		this.bestPathPeer = bestPathPeer;
	}
}
