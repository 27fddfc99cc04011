/*
 * Holds one NAT translation entry as a serializable value object. It stores a static flag, the
 * outside interface, the inside and outside local and global addresses, a port, a protocol, a
 * destination IP and an original protocol, all as plain strings except the flag and the interface.
 * It does no parsing or checking: each field starts null (or false) and is filled through the
 * constructor or the setters, and toString renders part of it for logging.
 */
package com.melvitro.vo;

import java.io.Serializable;

public class NatTranslations implements Serializable
{
	private boolean mbStatic = false; 
	private InterfaceVO msetOutsideInetrFace = null;
	private String mstrInsideLocal = null;
	private String mstrInsideGlobal = null;
	private String mstrport = null;
	private String mstrOutsideLocal = null;
	private String mstrOutsideGlobal = null;
	private String mstrProtocol = null;
	private String mstrDestinationIP = null;
	private String mstrProtoColOriginal = null;
	
	public NatTranslations()
	{
		
	}

	/**
	 * Sets eight of the ten fields; the destination IP and original protocol stay null until their
	 * setters are called. The second argument becomes the outside interface and the seventh the
	 * outside global address.
	 */
	public NatTranslations(boolean mbStatic, InterfaceVO msetOutGoingInetrFace,String mstrInsideLocal, String mstrInsideGlobal,
			String mstrport, String mstrOutsideLocal, String mstrOutsiteGlobal, String mstrProtocol) {
		super();
		this.mbStatic = mbStatic;
		this.msetOutsideInetrFace = msetOutGoingInetrFace;
		this.mstrInsideLocal = mstrInsideLocal;
		this.mstrInsideGlobal = mstrInsideGlobal;
		this.mstrport = mstrport;
		this.mstrOutsideLocal = mstrOutsideLocal;
		this.mstrOutsideGlobal = mstrOutsiteGlobal;
		this.mstrProtocol = mstrProtocol;
	}

	public String getInsideGlobal() {
		return mstrInsideGlobal;
	}

	public void setInsideGlobal(String insideGlobal) {
		this.mstrInsideGlobal = insideGlobal;
	}

	public String getInsideLocal() {
		return mstrInsideLocal;
	}

	public void setInsideLocal(String insideLocal) {
		this.mstrInsideLocal = insideLocal;
	}
	
	public String getOutsideLocal() {
		return mstrOutsideLocal;
	}

	public void setOutsideLocal(String outsideLocal) {
		this.mstrOutsideLocal = outsideLocal;
	}

	public String getOutsideGlobal() {
		return mstrOutsideGlobal;
	}

	public void setOutsideGlobal(String outsiteGlobal) {
		this.mstrOutsideGlobal = outsiteGlobal;
	}

	public String getPort() {
		return mstrport;
	}

	public void setPort(String port) {
		this.mstrport = port;
	}

	public String getProtocol() {
		return mstrProtocol;
	}

	public void setProtocol(String protocol) {
		this.mstrProtocol = protocol;
	}

	public boolean isStatic() {
		return mbStatic;
	}

	public void setStatic(boolean staticValue) {
		this.mbStatic = staticValue;
	}
	
	/**
	 * Builds one tab-indented line per value, each prefixed by its field name; the outside
	 * interface, destination IP and original protocol are left out, and a null field prints as the
	 * text null.
	 */
	public String toString()
	{
		StringBuffer strVal = new StringBuffer();
		strVal.append("\n\tmbStatic " +this.mbStatic);
		strVal.append("\n\tmstrInsideLocal " +this.mstrInsideLocal);
		strVal.append("\n\tmstrInsideGlobal " +this.mstrInsideGlobal);
		strVal.append("\n\tmstrport " +this.mstrport);
		strVal.append("\n\tmstrOutsideLocal " +this.mstrOutsideLocal);
		strVal.append("\n\tmstrOutsideGlobal " +this.mstrOutsideGlobal);
		strVal.append("\n\tmstrProtocol " +this.mstrProtocol);
		return strVal.toString();
	}

	public InterfaceVO getMsetOutsideInetrFace() {
		return msetOutsideInetrFace;
	}

	public void setMsetOutsideInetrFace(InterfaceVO msetOutsideInetrFace) {
		this.msetOutsideInetrFace = msetOutsideInetrFace;
	}

	public String getDestinationIP() {
		return mstrDestinationIP;
	}

	public void setDestinationIP(String destinationIP) {
		this.mstrDestinationIP = destinationIP;
	}

	public String getProtoColOriginal() {
		return mstrProtoColOriginal;
	}

	public void setProtoColOriginal(String protoColOriginal) {
		this.mstrProtoColOriginal = protoColOriginal;
	}
	
}
