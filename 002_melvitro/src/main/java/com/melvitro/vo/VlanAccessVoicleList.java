/*
 * Serializable entry for one VLAN: its name, status, a default flag, and two lists of interfaces
 * for access and voice ports, exposed through plain getters and setters.
 */
package com.melvitro.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class VlanAccessVoicleList implements Serializable {

	/**
	 * Fixing the serial version keeps stored instances readable after compatible changes to the
	 * class.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Both lists start empty, but the setters accept any list including null, so callers still
	 * check for null before use.
	 */
	private ArrayList<InterfaceVO> arrListAccess=new ArrayList<InterfaceVO>();
	private ArrayList<InterfaceVO> arrListVoice=new ArrayList<InterfaceVO>();
	/**
	 * Name starts empty and status starts as active.
	 */
	private String mstrVlanName="",mstrStatus="active";
	/**
	 * True unless a caller clears it with setDefault.
	 */
	private boolean isDefault = true;
	
	
	
	
	public ArrayList<InterfaceVO> getArrListAccess() {
		return arrListAccess;
	}
	public void setArrListAccess(ArrayList<InterfaceVO> arrListAccess) {
		this.arrListAccess = arrListAccess;
	}
	public ArrayList<InterfaceVO> getArrListVoice() {
		return arrListVoice;
	}
	public void setArrListVoice(ArrayList<InterfaceVO> arrListVoice) {
		this.arrListVoice = arrListVoice;
	}
	public String getVlanName() {
		return mstrVlanName;
	}
	public void setVlanName(String strVlanName) {
		this.mstrVlanName = strVlanName;
	}
	public String getStatus() {
		return mstrStatus;
	}
	public void setStatus(String strStatus) {
		this.mstrStatus = strStatus;
	}
	public boolean isDefault() {
		return isDefault;
	}
	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}
	
}
