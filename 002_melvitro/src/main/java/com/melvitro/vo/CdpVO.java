package com.melvitro.vo;

import java.io.Serializable;

/**
 * This class contains CDP information .<br>
 * It contains DeviceName, Local Interface , Connected Interface and Hold time
 *
 */
public class CdpVO implements Serializable 
{
	private String deviceName;
	private InterfaceVO connectedInterface;
	private InterfaceVO localInterface;
	/**
	 * Both constructors end with 180. Here it is an int, while BgpVO keeps its hold time as text.
	 */
	private int holdTime=180;
	private String mstrIpAddress = "";

	public CdpVO(){}
	/**
	 * Initializes CDP interface with local interface , connected interface, hold time and ip address
	 * @param localInterface
	 * @param connectedInterface
	 */
	public CdpVO(InterfaceVO localInterface, InterfaceVO connectedInterface) {
		// connectedInterface must not be null, because its IP is read here. The IP is taken once,
		// so a later setConnectedInterface call leaves mstrIpAddress unchanged.
		super();
		this.connectedInterface = connectedInterface;
		this.holdTime = 180;
		this.localInterface = localInterface;
		this.mstrIpAddress = connectedInterface.getIp();
	}

	@Override
	public boolean equals(Object o)
	{
		// Two entries are equal only when they hold the very same interface objects (==). A CdpVO
		// holding equal-valued copies does not match.
		if (!(o instanceof CdpVO)) {
			return false;
		}
		CdpVO cdpvo = (CdpVO)o;
		if (cdpvo.getLocalInterface()==this.localInterface
				&& cdpvo.getConnectedInterface()==this.connectedInterface){
			return true;
		}
		return false;
	}

	@Override
	public int hashCode()
	{
		return 31 * System.identityHashCode(localInterface) + System.identityHashCode(connectedInterface);
	}
	/**
	 * Set the device name .
	 * @param dn : Device Name
	 */
	public void setDeviceName(String dn)
	{
		this.deviceName=dn;
	}

	/**
	 * Get the device name .
	 * @return it's device name 
	 */
	public String getDeviceName()
	{
		return this.deviceName;
	}
    /**
     * Set connected interface .
     * @param connecInter : Connected Interface
     */
	public void setConnectedInterface(InterfaceVO connecInter)
	{
		this.connectedInterface=connecInter;
	}
	
	/**
	 * get connected interface .
	 * @return Connected Interface
	 */
	public InterfaceVO getConnectedInterface()
	{
		return this.connectedInterface;
	}
	
	/**
	 * set the holdTime .
	 * @param ht : Hold time
	 */
	public void setHoldTime(int ht)
	{
		this.holdTime=ht;
	}
	
	/**
	 * set the local interface.
	 * @param ai :Accepts Local Interface as an Object
	 */
	public void setLocaLInterface(InterfaceVO ai)
	{
		this.localInterface=ai;
	}
	
	/**
	 * get the local interface.
	 * @return it returns Local Interface as an an Object
	 */
	public InterfaceVO getLocalInterface()
	{
		return this.localInterface;
	}
	
	/**
	 * Get the hold time of any cdp device
	 * @return hold time represented in int form
	 */
	public int getHoldTime()
	{
		return this.holdTime;
	}
	public String getMstrIpAddress() {
		return mstrIpAddress;
	}
	public void setMstrIpAddress(String mstrIpAddress) {
		this.mstrIpAddress = mstrIpAddress;
	}



}
