package com.melvitro.vo;

import java.io.Serializable;

/**
 * The key chain an interface uses for EIGRP authentication in one autonomous system ("ip
 * authentication key-chain eigrp AS CHAIN"). Both values are set once, by the constructor.
 */
public class KeyChainEigrpTableVO implements Serializable {

	private String mstrNumber = null;
	private String mstrChainName = null;

	/**
	 * @param astrNumber the autonomous system number
	 * @param astrChainName the name of the key chain
	 */
	public KeyChainEigrpTableVO(String astrNumber, String astrChainName) {
		this.mstrNumber = astrNumber;
		this.mstrChainName = astrChainName;
	}

	public String getMstrNumber() {
		return mstrNumber;
	}

	public String getMstrChainName() {
		return mstrChainName;
	}
}
