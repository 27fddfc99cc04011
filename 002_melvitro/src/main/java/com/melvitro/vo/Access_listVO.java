/*
 * Carries the values of one access-list entry: permission, source and destination with wildcards,
 * operators and ports, protocol, remarks, text, log, and the list's type and name. The two full
 * constructors set nearly everything, and getters read it back. Only the source IP and the
 * inbound, outbound and operable-port strings have setters. Serializable lets instances go through
 * standard Java serialization.
 */
package com.melvitro.vo;

import java.io.Serializable;

/**
 * No argument is checked or converted: constructors store values as given, and any unset object
 * field stays null while ints stay 0.
 */
public class Access_listVO implements Serializable {
	
	private int maCommandIndexNo = 0;
	private int maAccessListNumber = 0;
	private String mstrPermission = null;
	private String mstrSource = null;
	private String mstrSourceWildCard = null;
	private String mstrDestination = null;
	private String mstrDestinationWildCard = null;
	private int maSourcePort = 0;
	private int maDestinationPort = 0;
	private String maTcp = null;
	private String mstrRemarks = null;
	private String mstrText = null;
	private String mstrSourceOperator = null;
	private String mstrDestinationOperator = null;
	private String mstrLog = null;
	private int maProtocolNo = 0;
	/**
	 * These three fields are package-private, so classes in com.melvitro.vo can change them
	 * without a setter.
	 */
	String mstrAccessListType = null;
	String mstrAccessListName = null;
	String mstrSourceip = null;
	
	/**
	 * These three start as empty strings rather than null, so reading them before their setters
	 * returns "".
	 */
	private String inboundTraffic = "";
	private String outBoundTraffic = "";
	private String operablePort="";


	/**
	 * Leaves every field at its default; afterwards only the setters, or classes in the same
	 * package, can fill them.
	 */
	public Access_listVO() {
	}
	
	/**
	 * Sets every field except mstrSourceip, which stays null unless setMstrSourceip is called.
	 * Arguments are positional with several adjacent ints and Strings, so swapped source and
	 * destination ports still compile.
	 */
	public Access_listVO(int aaCommandIndexNo,int aNumber,String Permission,  String astrSource,  String astrSourceWildCard,  String astrSourceOperator, int aaSourcePort,
			 			String aaTcp , int aaProtocolNo,    String astrDestination,	  String astrDestinationWildCard,   String astrDestinationOperator, int aaDestinationPort, String Remarks, 
						String Text, String log, String astrAccessListType, String astrAccessListName)
	{
		maAccessListNumber = aNumber;
		maCommandIndexNo = aaCommandIndexNo;
		mstrPermission = Permission;
		mstrSource = astrSource;
		mstrSourceWildCard = astrSourceWildCard;
		mstrSourceOperator = astrSourceOperator;
		maSourcePort=aaSourcePort;
		maTcp=aaTcp;
		maProtocolNo=aaProtocolNo;
		mstrDestination=astrDestination;
		mstrDestinationWildCard=astrDestinationWildCard;
		mstrDestinationOperator=astrDestinationOperator;
		maDestinationPort=aaDestinationPort;
		mstrRemarks=Remarks;
		mstrText=Text;
		mstrLog=log;
		mstrAccessListType=astrAccessListType;
		mstrAccessListName=astrAccessListName;
		
	}
	
	/**
	 * Takes the source IP as the second argument, before the list number. The remaining parameters
	 * keep the order of the other constructor.
	 */
	public Access_listVO(int aaCommandIndexNo, String aamstrSourceip, int aNumber, String Permission, String astrSource, String astrSourceWildCard, String astrSourceOperator,
			int aaSourcePort, String aaTcp, int aaProtocolNo, String astrDestination, String astrDestinationWildCard, String astrDestinationOperator,
			int aaDestinationPort, String Remarks, String Text, String log, String astrAccessListType, String astrAccessListName) {
		maAccessListNumber = aNumber;
		maCommandIndexNo = aaCommandIndexNo;
		mstrSourceip = aamstrSourceip;
		mstrPermission = Permission;
		mstrSource = astrSource;
		mstrSourceWildCard = astrSourceWildCard;
		mstrSourceOperator = astrSourceOperator;
		maSourcePort = aaSourcePort;
		maTcp = aaTcp;
		maProtocolNo = aaProtocolNo;
		mstrDestination = astrDestination;
		mstrDestinationWildCard = astrDestinationWildCard;
		mstrDestinationOperator = astrDestinationOperator;
		maDestinationPort = aaDestinationPort;
		mstrRemarks = Remarks;
		mstrText = Text;
		mstrLog = log;
		mstrAccessListType = astrAccessListType;
		mstrAccessListName = astrAccessListName;

	}


	public int getMaAccessListNumber() {
		return maAccessListNumber;
	}
	/**
	 * Returns the source port, the same value as getMaSourcePort.
	 */
	public int getMaPort() {
		return maSourcePort;
	}
	/**
	 * Returns the source operator, the same value as getMstrSourceOperator.
	 */
	public String getMstrOperator() {
		return mstrSourceOperator;
	}
	public String getMstrPermission() {
		return mstrPermission;
	}
	public String getMstrRemarks() {
		return mstrRemarks;
	}
	public String getMstrText() {
		return mstrText;
	}
	public String getMstrDestination() {
		return mstrDestination;
	}
	public int getMaDestinationPort() {
		return maDestinationPort;
	}
	public int getMaSourcePort() {
		return maSourcePort;
	}
	public String getMaTcp() {
		return maTcp;
	}
	public String getMstrDestinationOperator() {
		return mstrDestinationOperator;
	}
	public String getMstrLog() {
		return mstrLog;
	}
	public String getMstrSourceOperator() {
		return mstrSourceOperator;
	}
	public String getMstrDestinationWildCard() {
		return mstrDestinationWildCard;
	}
	public String getMstrSourceWildCard() {
		return mstrSourceWildCard;
	}
	public String getMstrSource() {
		return mstrSource;
	}
	public int getMaProtocolNo() {
		return maProtocolNo;
	}
	public int getMaCommandIndexNo() {
		return maCommandIndexNo;
	}
	public String getMstrAccessListType() {
		return mstrAccessListType;
	}
	public String getMstrAccessListName() {
		return mstrAccessListName;
	}
	public String getMstrSourceip() {
		return mstrSourceip;
	}
	/**
	 * mstrSourceip is the only constructor-set field that also has a setter.
	 */
	public void setMstrSourceip(String mstrSourceip) {
		this.mstrSourceip = mstrSourceip;
	}
	public String getInboundTraffic() {
		return inboundTraffic;
	}
	public void setInboundTraffic(String inboundTraffic) {
		this.inboundTraffic = inboundTraffic;
	}
	public String getOutBoundTraffic() {
		return outBoundTraffic;
	}
	public void setOutBoundTraffic(String outBoundTraffic) {
		this.outBoundTraffic = outBoundTraffic;
	}
	public String getOperablePort() {
		return operablePort;
	}
	public void setOperablePort(String operablePort) {
		this.operablePort = operablePort;
	}

	
}
