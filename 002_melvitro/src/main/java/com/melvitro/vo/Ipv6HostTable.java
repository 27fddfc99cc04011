/*
 * Binds one IPv6 host name to a raw list of addresses. It can only be built with both values,
 * since no no-argument constructor exists.
 */
package com.melvitro.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class Ipv6HostTable implements Serializable {
	private String mstrIpv6HostName = "";

	ArrayList alIpv6Address = new ArrayList();

	/**
	 * Stores the given list itself, replacing the empty one from the field initializer. Passing
	 * null leaves alIpv6Address null.
	 */
	public Ipv6HostTable(String mstrIpv6HostName, ArrayList alIpv6Address) {
		this.mstrIpv6HostName = mstrIpv6HostName;
		this.alIpv6Address = alIpv6Address;
	}

	public ArrayList getAlIpv6Address() {
		return alIpv6Address;
	}

	public void setAlIpv6Address(ArrayList alIpv6Address) {
		this.alIpv6Address = alIpv6Address;
	}

	public String getMstrIpv6HostName() {
		return mstrIpv6HostName;
	}

	public void setMstrIpv6HostName(String mstrIpv6HostName) {
		this.mstrIpv6HostName = mstrIpv6HostName;
	}

}
