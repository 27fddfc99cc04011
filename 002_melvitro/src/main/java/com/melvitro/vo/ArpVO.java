/*
 * Holds one ARP entry (MAC, IP, interface name, protocol, type, VLAN) plus the two InterfaceVO
 * objects it links to, and is Serializable so it can be passed along as a whole. Both constructors
 * stamp the linked interface's ARP timestamp with the current time when it is still null, so only
 * the first entry built for an interface sets it. alVlan maps a connected interface key to the
 * VLAN seen on it.
 */
package com.melvitro.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;

public class ArpVO implements Serializable {
	
	private String macaddress = "";
	private String interfaceNm = "";
	private String ip = "";
	private String protocol = "";
	private String type = "";
	private String vlanid = "";
	
	private InterfaceVO mudInterface = null;
	private InterfaceVO mudConnectedInterface = null;
	
	/**
	 * Keyed by the connected interface's getMStrKey(); the constructor leaves it empty or with one
	 * entry, never null.
	 */
	private HashMap<String,String> alVlan = null;
	
	/**
	 * The connected interface comes before the local one here, the reverse of the field order.
	 */
	public ArpVO(String audMacaddress,String audInterfaceNm,String audIp,String audProtocol,String audType,
			String audVlanid,InterfaceVO audConnectedInterface,InterfaceVO audInterface){
		this.macaddress = audMacaddress;
		this.interfaceNm = audInterfaceNm;
		this.ip = audIp;
		this.protocol = audProtocol;
		this.type = audType;
		this.vlanid = audVlanid;
		this.mudConnectedInterface = audConnectedInterface;
		this.mudInterface = audInterface;
		this.alVlan = new HashMap<String,String>();
		if(audConnectedInterface != null) {
			this.alVlan.put(audConnectedInterface.getMStrKey(),audVlanid);
		}
		// Mutates the caller's InterfaceVO; later entries keep the first timestamp.
		if (audInterface != null && audInterface.getArpTimestamp() == null) {
			audInterface.setArpTimestamp(new Date());
		}
	}
	
	/**
	 * Strings and both InterfaceVO references are shared with the source, so a change to an
	 * interface shows through both entries.
	 */
	public ArpVO(ArpVO audArpVo) {
		this.macaddress = audArpVo.getMacaddress();
		this.interfaceNm = audArpVo.getInterfaceNm();
		this.ip = audArpVo.getIp();
		this.protocol = audArpVo.getProtocol();
		this.type = audArpVo.getType();
		this.vlanid = audArpVo.getVlanid();
		this.mudConnectedInterface = audArpVo.getMudConnectedInterface();
		this.mudInterface = audArpVo.getMudInterface();
		// The map is copied so that puts on one entry do not reach the other; the source map must
		// not be null here.
		this.alVlan = new HashMap<>(audArpVo.getAlVlan());
		if (this.mudInterface != null && this.mudInterface.getArpTimestamp() == null) {
			this.mudInterface.setArpTimestamp(new Date());
		}
	}

	public InterfaceVO getMudInterface() {
		return mudInterface;
	}
	public void setMudInterface(InterfaceVO mudInterface) {
		this.mudInterface = mudInterface;
	}
	public String getInterfaceNm() {
		return interfaceNm;
	}
	public void setInterfaceNm(String interfaceNm) {
		this.interfaceNm = interfaceNm;
	}
	
	public String getIp() {
		return ip;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	public String getMacaddress() {
		return macaddress;
	}
	public void setMacaddress(String macaddress) {
		this.macaddress = macaddress;
	}
	public String getProtocol() {
		return protocol;
	}
	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getVlanid() {
		return vlanid;
	}
	public void setVlanid(String vlanid) {
		this.vlanid = vlanid;
	}
	
	public InterfaceVO getMudConnectedInterface() {
		return mudConnectedInterface;
	}
	public void setMudConnectedInterface(InterfaceVO mudConnectedInterface) {
		this.mudConnectedInterface = mudConnectedInterface;
	}
	public HashMap<String, String> getAlVlan() {
		return alVlan;
	}
	/**
	 * Stores the given reference as is, so the caller's map is shared and may be null afterwards.
	 */
	public void setAlVlan(HashMap<String, String> alVlan) {
		this.alVlan = alVlan;
	}

}
