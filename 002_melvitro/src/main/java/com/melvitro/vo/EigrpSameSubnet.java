/*
 * Pairs an interface with a reachability record, an appearance time and two integers. Equality
 * covers the interface name, the record and both integers.
 */
package com.melvitro.vo;

import java.io.Serializable;
import java.util.Objects;

public class EigrpSameSubnet implements Serializable {

	InterfaceVO infVo;
	Rechable rechable = new Rechable();
	String appearTime = null;
	int uFd = 0;
	int uAd = 0;

	public InterfaceVO getInfVo() {
		return infVo;
	}

	public void setInfVo(InterfaceVO infVo) {
		this.infVo = infVo;
	}

	public Rechable getRechable() {
		return rechable;
	}

	public void setRechable(Rechable rechable) {
		this.rechable = rechable;
	}

	public int getUAd() {
		return uAd;
	}

	public void setUAd(int ad) {
		uAd = ad;
	}

	@Override
	public boolean equals(Object obj) {

		if (obj == null || !(obj instanceof EigrpSameSubnet))
			return false;

		EigrpSameSubnet other = (EigrpSameSubnet) obj;

		// An other side that lacks its interface or its record is never equal.
		if (other.getInfVo() == null || other.getRechable() == null)
			return false;

		// Interfaces are matched by name, not by identity, so two distinct InterfaceVO objects
		// with the same name compare equal.
		if (other.getInfVo().getMstrName().equals(infVo.getMstrName()) && other.getRechable().equals(rechable)
				&& other.getUAd() == uAd && other.getUFd() == uFd)
			return true;

		return false;
	}

	@Override
	public int hashCode() {
		// The record is left out, so objects that are equal under equals always share a hash. With
		// no interface, uAd 1 and uFd 2, result starts at 0, then becomes 31*0+1 = 1, then 31*1+2
		// = 33.
		int result = Objects.hashCode(infVo == null ? null : infVo.getMstrName());
		result = 31 * result + uAd;
		result = 31 * result + uFd;
		return result;
	}

	public int getUFd() {
		return uFd;
	}

	public void setUFd(int fd) {
		uFd = fd;
	}

	public String getAppearTime() {
		return appearTime;
	}

	public void setAppearTime(String appearTime) {
		this.appearTime = appearTime;
	}
}
