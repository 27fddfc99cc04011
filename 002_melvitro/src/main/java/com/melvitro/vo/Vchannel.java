/*
 * Read-only pair of strings, a connected device and a DLCI, set once by the constructor; with no
 * setters, null passed in stays null.
 */
package com.melvitro.vo;

import java.io.Serializable;

public class Vchannel implements Serializable {

	 private String connected_to_device=null;
	 private String DLCI=null;
	
	
	public Vchannel(String astrConnected_to_device,String astrDLCI)
	{
		connected_to_device =astrConnected_to_device;
		DLCI=astrDLCI;
	}
	
	
	public String getConnected_to_device() {
		return connected_to_device;
	}
	
	public String getDLCI() {
		return DLCI;
	}
	
}
