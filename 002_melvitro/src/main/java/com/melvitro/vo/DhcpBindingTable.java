package com.melvitro.vo;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One DHCP lease entry: address, hardware address, expiry and type.
 */
public class DhcpBindingTable implements Serializable{
	
	private String ipAddress;
	private String hardwareAddress;
	private Date leaseExpiration;
	private String type;	
	
	public String getIpAddress() {
		return ipAddress;
	}
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
	public String getHardwareAddress() {
		return hardwareAddress;
	}
	public void setHardwareAddress(String hardwareAddress) {
		this.hardwareAddress = hardwareAddress;
	}
	public Date getLeaseExpiration() {
		return leaseExpiration;
	}
	public void setLeaseExpiration(Date leaseExpiration) {
		this.leaseExpiration = leaseExpiration;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	/**
	 * The text is space-separated "days [hours [minutes]]", and the expiry is now plus that span.
	 * For example, "1 2 30" adds 86,400,000 + 7,200,000 + 1,800,000 = 95,400,000 ms. With more
	 * than three parts expiry stays 0, so the lease expiration becomes the epoch. Non-numeric parts or
	 * doubled spaces throw NumberFormatException.
	 */
	public void setLeaseExpirationTime(String leaseString) {
		
		SimpleDateFormat sdf = new SimpleDateFormat("MMM d yyyy HH:MM a");
		String leaseArr[] = leaseString.split(" ");
		long now = new Date().getTime();
		long expiry = 0;
		// lease is given as "days [hours [minutes]]"
		if (leaseArr.length == 1) {
			
			expiry = now + (Integer.parseInt(leaseArr[0]) * 24 * 60 * 60 * 1000L);
			
		} else if (leaseArr.length == 2) {
			
			expiry = now + ((Integer.parseInt(leaseArr[0]) * 24 * 60 * 60 * 1000L) + (Integer.parseInt(leaseArr[1]) * 60 * 60 * 1000L));
			
		} else if (leaseArr.length == 3) {
			
			expiry = now + ((Integer.parseInt(leaseArr[0]) * 24 * 60 * 60 * 1000L) + (Integer.parseInt(leaseArr[1]) * 60 * 60 * 1000L) + (Integer.parseInt(leaseArr[2]) * 60 * 1000L));
		}
		this.leaseExpiration = new Date(expiry);
	}
		
}
