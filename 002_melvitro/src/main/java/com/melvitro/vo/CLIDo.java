/*
 * Carries a device name, a one-character type code and an index, which are set through the
 * constructors and exposed read-only.
 */
package com.melvitro.vo;

import java.io.Serializable;

public class CLIDo  implements Serializable{
	
	private String mstrDeviceName;
	private char mchDeviceType;
	private int mnDeviceIndex;
	
	public CLIDo()
	{
	  mstrDeviceName = "";
	  // The no-argument constructor gives an empty name, type code 'r' and index 0; the other
	  // constructor takes the index before the type.
	  mchDeviceType = 'r';
	  mnDeviceIndex = 0;
	  
	}
	
	public CLIDo(String astrDeviceName,int anDeviceIndex,char achDeviceType)
	{
	  this.mstrDeviceName=astrDeviceName;
	  this.mchDeviceType=achDeviceType;
	  this.mnDeviceIndex=anDeviceIndex;
	}
	
	public String getDeviceName()
	{
	    return mstrDeviceName;	
	}
	
	public char getMchDeviceType()
	{
	    return mchDeviceType;
	}   
	
	public int getMnDeviceIndex()
	{
	  return mnDeviceIndex;  
	}
}
