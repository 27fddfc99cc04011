package com.melvitro.vo;

/**
 * Not Serializable and has no no-argument constructor, so an instance is built only from all three
 * addresses.
 */
public class SourceDestinationPooledIP {

	private String astrSourceIp=null;
	private String astrDestinationIp=null;
	private String usedPooledIpAddress=null;
	
	/**
	 * @return the astrSourceIp
	 */
	public String getAstrSourceIp() {
		return astrSourceIp;
	}

	/**
	 * @param pstrSourceIp the astrSourceIp to set
	 */
	public void setAstrSourceIp(String pstrSourceIp) {
		this.astrSourceIp = pstrSourceIp;
	}

	/**
	 * @return the astrDestinationIp
	 */
	public String getAstrDestinationIp() {
		return astrDestinationIp;
	}

	/**
	 * @param pstrDestinationIp the astrDestinationIp to set
	 */
	public void setAstrDestinationIp(String pstrDestinationIp) {
		this.astrDestinationIp = pstrDestinationIp;
	}

	/**
	 * @return the usedPooledIpAddress
	 */
	public String getUsedPooledIpAddress() {
		return usedPooledIpAddress;
	}

	/**
	 * @param usedPooledIpAddress the usedPooledIpAddress to set
	 */
	public void setUsedPooledIpAddress(String usedPooledIpAddress) {
		this.usedPooledIpAddress = usedPooledIpAddress;
	}
	
	/**
	 * Stores the arguments unchanged, nulls included, so the null initializers above are always
	 * overwritten.
	 */
	public SourceDestinationPooledIP(String source,String dest,String pooledIp){
		this.astrSourceIp = source;
		this.astrDestinationIp = dest;
		this.usedPooledIpAddress = pooledIp;
	}
	
}
