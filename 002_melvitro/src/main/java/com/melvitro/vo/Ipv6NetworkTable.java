package com.melvitro.vo;

import java.io.Serializable;

/**
 * A network entry identified by strNetId; the address and mask are carried along but equals
 * ignores them.
 */
public class Ipv6NetworkTable implements Serializable {
	
	String Ipv6Address = null;
	String strNetId = null;
	int ipv6Mask = 0;

	/**
	 * @return the ipv6Address
	 */
	public String getIpv6Address() {
		return Ipv6Address;
	}

	/**
	 * @param ipv6Address the ipv6Address to set
	 */
	public void setIpv6Address(String ipv6Address) {
		Ipv6Address = ipv6Address;
	}
	
	/**
	 * @return the ipv6Mask
	 */
	public int getIpv6Mask() {
		return ipv6Mask;
	}

	/**
	 * @param ipv6Mask the ipv6Mask to set
	 */
	public void setIpv6Mask(int ipv6Mask) {
		this.ipv6Mask = ipv6Mask;
	}
	
	/**
	 * @return the strNetId
	 */
	public String getStrNetId() {
		return strNetId;
	}

	/**
	 * @param strNetId the strNetId to set
	 */
	public void setStrNetId(String strNetId) {
		this.strNetId = strNetId;
	}
	
	/**
	 * Entries are equal when their network ids match. The argument must be an Ipv6NetworkTable and
	 * this entry's strNetId must be non-null.
	 */
	public boolean equals(Object obj) {
		Ipv6NetworkTable ipv6NetworkTable = (Ipv6NetworkTable)obj;
		if(this.strNetId.equals(ipv6NetworkTable.getStrNetId())) {
			return true;
		}
		return false;
	}
}
