/*
 * Records a NAT translation source: a pool name or an interface, an access-list number, and an
 * overload flag that starts true.
 */
package com.melvitro.vo;

import java.io.Serializable;

public class IpNatTranslationTableDetails implements Serializable {

	private String AslPool = null;

	private InterfaceVO InterfaceType = null;

	private boolean mbOverload = true;

	private int mnListID = 0;

	public int getListID() {
		return mnListID;
	}

	public void setListID(int listID) {
		mnListID = listID;
	}

	/**
	 * true clears the interface and keeps the pool; false clears the pool. Afterwards at most one
	 * of the two is set.
	 */
	public void keepPool(boolean isPool) {
		if (isPool) {
			InterfaceType = null;
		} else {
			AslPool = null;
		}
	}

	public InterfaceVO getInterfaceType() {
		return InterfaceType;
	}

	public void setInterfaceType(InterfaceVO aslInterface) {
		InterfaceType = aslInterface;
	}

	public String getAslPool() {

		return AslPool;
	}

	public void setAslPool(String aslPool) {
		AslPool = aslPool;
	}

	public boolean isMbOverload() {
		return mbOverload;
	}

	public void setMbOverload(boolean mbOverload) {
		this.mbOverload = mbOverload;
	}

}
