/*
 * Describes one remote session to a device interface: the interface reached, a connection name,
 * user name, vty number, whether the session is SSH, and three timestamps. The constructor fills
 * every field except the suspend time, stamping creation and last access from the clock at that
 * moment. Setters let callers change any of these afterwards, including the timestamps.
 */
package com.melvitro.vo;

import java.io.Serializable;
import java.util.Date;

public class TelnetVO implements Serializable {

	private InterfaceVO mudTelnettedToInterface=null;
	private Date mdtTelnettedOn=null;
	private Date mdtTelnetAccessedOn=null;
	/**
	 * Null until setMdtTelnetSuspendedOn is called, since the constructor leaves it alone; callers
	 * reading it must allow for null.
	 */
	private Date mdtTelnetSuspendedOn=null;
	private String mstrConnectionName="";
	private String mstrUsername="";
	/**
	 * -1 is the value before any number is given; the constructor always overwrites it with its
	 * argument.
	 */
	private int mnVtyNumber=-1;
	private boolean mblSshSession = false;
	
	public int getMnVtyNumber() {
		return mnVtyNumber;
	}
	public void setMnVtyNumber(int anVtyNumber) {
		this.mnVtyNumber = anVtyNumber;
	}
	/**
	 * Takes the two timestamps from separate new Date() calls, so they can differ by a few
	 * milliseconds; the interface reference is stored as passed, not copied.
	 */
	public TelnetVO(InterfaceVO audTelnettedToInterface, String astrConnectionName, int anVtyNumber, boolean ablSshSession, String astrUsername){
		mudTelnettedToInterface=audTelnettedToInterface;
		mdtTelnettedOn=new Date();
		mdtTelnetAccessedOn=new Date();
		mstrConnectionName=astrConnectionName;
		mnVtyNumber = anVtyNumber;
		mblSshSession = ablSshSession;
		mstrUsername = astrUsername;
	}
	
	public String getMstrConnectionName() {
		return mstrConnectionName;
	}
	public void setMstrConnectionName(String strConnectionName) {
		this.mstrConnectionName = strConnectionName;
	}
	public Date getMdtTelnetSuspendedOn() {
		return mdtTelnetSuspendedOn;
	}
	public void setMdtTelnetSuspendedOn(Date dtTelnetSuspendedOn) {
		this.mdtTelnetSuspendedOn = dtTelnetSuspendedOn;
	}
	public Date getMdtTelnetAccessedOn() {
		return mdtTelnetAccessedOn;
	}
	public void setMdtTelnetAccessedOn(Date adtTelnetAccessedOn) {
		this.mdtTelnetAccessedOn = adtTelnetAccessedOn;
	}
	public Date getMdtTelnettedOn() {
		return mdtTelnettedOn;
	}
	public void setMdtTelnettedOn(Date adtTelnettedOn) {
		this.mdtTelnettedOn = adtTelnettedOn;
	}
	public InterfaceVO getMudTelnettedToInterface() {
		return mudTelnettedToInterface;
	}
	public void setMudTelnettedToInterface(InterfaceVO audTelnettedToInterface) {
		this.mudTelnettedToInterface = audTelnettedToInterface;
	}
	public boolean isMblSshSession() {
		return mblSshSession;
	}
	public void setMblSshSession(boolean ablSshSession) {
		this.mblSshSession = ablSshSession;
	}
	public String getMstrUsername() {
		return mstrUsername;
	}
	public void setMstrUsername(String astrUsername) {
		this.mstrUsername = astrUsername;
	}

	
	
}
