/*
 * Holds three mutable strings, a network number, a wildcard mask and an AS number. The
 * constructors fill in some of them, and equals compares all three together.
 */
package com.melvitro.vo;

import java.io.Serializable;

/**
 * This is the EigrpNetworkTable which holds the network entity.
*/
public class EigrpNetworkTable implements Serializable{
	
	String mstrNetworkNumber = null;
	
	String mstrWildcardMask = null;

	String nAsNo;
	
	public EigrpNetworkTable() {
	
	}
	
	public EigrpNetworkTable(String nwNo) {
		mstrNetworkNumber = nwNo;
	}
	
	public EigrpNetworkTable(String nwNo, String nwMask) {
		mstrNetworkNumber = nwNo;
		mstrWildcardMask = nwMask;
	}

	public String getMstrNetworkNumber() {
		return mstrNetworkNumber;
	}

	public String getMstrWildcardMask() {
		return mstrWildcardMask;
	}

	public void setMstrNetworkNumber(String mstrNetworkNumber) {
		this.mstrNetworkNumber = mstrNetworkNumber;
	}

	public void setMstrWildcardMask(String mstrWildcardMask) {
		this.mstrWildcardMask = mstrWildcardMask;
	}

	public String getNAsNo() {
		return nAsNo;
	}

	public void setNAsNo(String asNo) {
		nAsNo = asNo;
	}

	@Override
	public boolean equals(Object obj) {

		// Any null field on this side makes the result false, so an object whose AS number was
		// never set, as after every constructor, equals nothing, not even itself.
		if(obj == null || mstrWildcardMask == null || nAsNo == null || mstrNetworkNumber == null
				|| !(obj instanceof EigrpNetworkTable))
			return false;
		
		EigrpNetworkTable other = (EigrpNetworkTable)obj;
		
		// The other side's fields may be null; String.equals(null) returns false, so this
		// comparison throws no exception.
		if(mstrNetworkNumber.equals(other.getMstrNetworkNumber()) && mstrWildcardMask.equals(other.getMstrWildcardMask()) 
			&& nAsNo.equals(other.getNAsNo()))
			return true;
		
		return false;
	}
}
