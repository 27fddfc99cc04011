package com.melvitro.vo;

import java.io.Serializable;

/**
 * infVo must be non-null on the receiver of equals, because its name is read there.
 */
public class RipSameSubnet  implements Serializable{
	InterfaceVO infVo;
	Rechable  rechable=new Rechable();
	int uFd=0;
	/**
	 * @return the infVo
	 */
	public InterfaceVO getInfVo() {
		return this.infVo;
	}
	/**
	 * @param infVo the infVo to set
	 */
	public void setInfVo(InterfaceVO infVo) {
		this.infVo = infVo;
	}
	/**
	 * @return the rechable
	 */
	public Rechable getRechable() {
		return this.rechable;
	}
	/**
	 * @param rechable the rechable to set
	 */
	public void setRechable(Rechable rechable) {
		this.rechable = rechable;
	}
	/**
	 * Compares the interface name, the Rechable (its reachable IP) and uFd. Both sides need a
	 * Rechable with non-null reachable and via, so two objects left with the default empty
	 * Rechable are never equal.
	 */
	public boolean equals(Object obj) {
		if (obj==null||   !(obj instanceof RipSameSubnet))
		{
			return false;
		}
		RipSameSubnet rs = (RipSameSubnet)obj;
		if (rs.getInfVo() !=null && rs.getRechable()!=null)
		{
			if (rs.getInfVo().getMstrName().equals(infVo.getMstrName()) && rs.getRechable().equals(rechable) && rs.getUFd()==uFd)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return false;
		}
		
	}
	/**
	 * @return the uFd
	 */
	public int getUFd() {
		return this.uFd;
	}
	/**
	 * @param fd the uFd to set
	 */
	public void setUFd(int fd) {
		this.uFd = fd;
	}
}
