package com.melvitro.vo;

import java.io.Serializable;

/**
 * Ip and mask are fixed at construction. Only hops can change afterwards.
 */
public class RipDebugVO implements Serializable{

	private String ip=null;
	private String mask=null;
	private Integer hops=0;

	public RipDebugVO(String aip, String amask,Integer ahops ) {
		this.hops=ahops;
		this.ip=aip;
		this.mask=amask;
	}

	/**
	 * @return the hops
	 */
	public Integer getHops() {
		return this.hops;
	}

	/**
	 * @return the ip
	 */
	public String getIp() {
		return this.ip;
	}

	/**
	 * @return the mask
	 */
	public String getMask() {
		return this.mask;
	}


	/**
	 * @param hops the hops to set
	 */
	public void setHops(Integer hops) {
		this.hops = hops;
	}

}
