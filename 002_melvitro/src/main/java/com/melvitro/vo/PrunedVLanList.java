package com.melvitro.vo;

import java.io.Serializable;

/**
 * The constructor stores its arguments as given, so a null interface or vlan id replaces the
 * defaults.
 */
public class PrunedVLanList  implements Serializable {
	private InterfaceVO prunediv=null;
	private boolean flag=false;
	private String vlanid="" ;

	public PrunedVLanList(InterfaceVO aprunediv,boolean aflag,String avlanid) {	
		this.prunediv=aprunediv;
		this.flag=aflag;
		this.vlanid=avlanid;
	}
	/**
	 * @return the flag
	 */
	public boolean isFlag() {
		return this.flag;
	}
	/**
	 * @param flag the flag to set
	 */
	public void setFlag(boolean flag) {
		this.flag = flag;
	}
	/**
	 * @return the prunediv
	 */
	public InterfaceVO getPrunediv() {
		return this.prunediv;
	}
	/**
	 * @param prunediv the prunediv to set
	 */
	public void setPrunediv(InterfaceVO prunediv) {
		this.prunediv = prunediv;
	}
	/**
	 * @return the vlanid
	 */
	public String getVlanid() {
		return this.vlanid;
	}
	/**
	 * @param vlanid the vlanid to set
	 */
	public void setVlanid(String vlanid) {
		this.vlanid = vlanid;
	}
	
	
}
