/*
 * Keeps one BGP neighbor's data: peer address and AS, router ids, session flag, hold time,
 * counters, and a state code with its display name. setBgpState keeps mBgpState and mBgpStateName
 * in step and ignores unknown codes. Sent and received message counts live in Message objects,
 * which the two detail getters flatten into new maps of strings. Most other members are get/set
 * pairs with preset defaults.
 */
package com.melvitro.vo;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

public class BgpNeighborVO implements Serializable {

	// STATES
	public static final int BGP_NEIGHBORSHIP_IDLE = 0;
	/**
	 * The codes run 0 to 5, and setBgpState accepts exactly these.
	 */
	public static final int BGP_NEIGHBORSHIP_CONNECT = 1;
	public static final int BGP_NEIGHBORSHIP_ACTIVE = 2;
	public static final int BGP_NEIGHBORSHIP_SENT = 3;
	public static final int BGP_NEIGHBORSHIP_CONFIRM = 4;
	public static final int BGP_NEIGHBORSHIP_ESTABLISHED = 5;
	
	/**
	 * Paired with mBgpStateName; both start at IDLE and only setBgpState changes them.
	 */
	private int mBgpState = BGP_NEIGHBORSHIP_IDLE;  // it will always have one of the states.
	private String mBgpStateName = "IDLE";

	/**
	 * Created up front, so the getters return non-null unless a setter is given null.
	 */
	private Prefix prefixReceived = new Prefix();
	private Prefix prefixSent = new Prefix();
	
	private boolean displayContiniousBreakMessage;

	public Prefix getPrefixReceived() {
		return prefixReceived;
	}

	public void setPrefixReceived(Prefix prefixReceived) {
		this.prefixReceived = prefixReceived;
	}

	public Prefix getPrefixSent() {
		return prefixSent;
	}

	public void setPrefixSent(Prefix prefixSent) {
		this.prefixSent = prefixSent;
	}

	public boolean isDisplayContiniousBreakMessage() {
		return displayContiniousBreakMessage;
	}

	public void setDisplayContiniousBreakMessage(
			boolean displayContiniousBreakMessage) {
		this.displayContiniousBreakMessage = displayContiniousBreakMessage;
	}

	public String getNeighborRouterId() {
		return mNeighborRouterId;
	}

	public void setNeighborRouterId(String mNeighborRouterId) {
		this.mNeighborRouterId = mNeighborRouterId;
	}

	/**
	 * Defaults to true; nothing in this class reads the flag itself.
	 */
	private boolean modificationAllowed=true;
	
	public boolean getModificationAllowed(){
		return modificationAllowed;
	}
	
	public void setModificationAllowed(boolean modificationAllowed){
		this.modificationAllowed=modificationAllowed;
	}

	public String getNeighborIpAddress() {
		return neighborIpAddress;
	}

	public void setNeighborIpAddress(String neighborIpAddress) {
		this.neighborIpAddress = neighborIpAddress;
	}

	public String getNeighborRemoteAs() {
		return neighborRemoteAs;
	}

	public void setNeighborRemoteAs(String neighborRemoteAs) {
		this.neighborRemoteAs = neighborRemoteAs;
	}
	
	public String getBgpStateName() {
		return mBgpStateName;
	}

	public int getBgpState() {
		return mBgpState;
	}

	/**
	 * Example: setBgpState(5) gives code 5 and name "ESTABLISHED", while setBgpState(9) reaches
	 * default and keeps the previous code and name, so the pair never disagrees.
	 */
	public void setBgpState(int status) {

		switch (status) {

		case BGP_NEIGHBORSHIP_IDLE:
	
			mBgpState = BGP_NEIGHBORSHIP_IDLE;
			mBgpStateName = "IDLE";
			break;
			
		case BGP_NEIGHBORSHIP_CONNECT:
			
			mBgpState = BGP_NEIGHBORSHIP_CONNECT;
			mBgpStateName = "CONNECT";
			break;
			
		case BGP_NEIGHBORSHIP_ACTIVE:
	
			mBgpState = BGP_NEIGHBORSHIP_ACTIVE;
			mBgpStateName = "ACTIVE";
			break;
			
		case BGP_NEIGHBORSHIP_SENT:
	
			mBgpState = BGP_NEIGHBORSHIP_SENT;
			mBgpStateName = "SENT";
			break;
			
		case BGP_NEIGHBORSHIP_CONFIRM:
	
			mBgpState = BGP_NEIGHBORSHIP_CONFIRM;
			mBgpStateName = "CONFIRM";
			break;
			
		case BGP_NEIGHBORSHIP_ESTABLISHED:
	
			mBgpState = BGP_NEIGHBORSHIP_ESTABLISHED;
			mBgpStateName = "ESTABLISHED";
			break;
			
		default:
	
			break;
		}
	}

	private String neighborIpAddress = "";
	private String neighborRemoteAs = "";
	/**
	 * Held next to neighborRemoteAs; setting the remote AS does not copy the old value here.
	 */
	private String neighborPreviousRemoteAs = "";
	
	public String getNeighborPreviousRemoteAs() {
		return neighborPreviousRemoteAs;
	}

	public void setNeighborPreviousRemoteAs(String neighborPreviousRemoteAs) {
		this.neighborPreviousRemoteAs = neighborPreviousRemoteAs;
	}

	/**
	 * Values meant for bgpSession, which starts inactive; setBgpSession does not check its
	 * argument against them.
	 */
	public static final int BGP_SESSION_ACTIVE=1;
	public static final int BGP_SESSION_INACTIVE=0;
	
	private int bgpSession=BGP_SESSION_INACTIVE;
	private String nextHop="";
	/**
	 * Kept as text, default "180".
	 */
	private String holdTime="180";
	private long lastReadTime=0;
	private long lastWriteTime=0;
	/**
	 * Both start with the Message defaults: opens 1, updates 2, keepalives 2, total 5.
	 */
	private Message msgReceivedDetails=new Message();
	private Message msgSentDetails=new Message(); 
	
	/**
	 * Builds a new map on each call, so callers may change it freely. With the defaults it holds
	 * opens "1", notifications "0", updates "2", keepalives "2", route_refresh "0" and total "5".
	 * A null Message yields an empty map, not null.
	 */
	public HashMap<String,String> getMsgReceivedDetials() {
		
		HashMap<String,String> infoReceived = new HashMap<String,String>();
		
		
		if(msgReceivedDetails!=null){
			
			infoReceived.clear();
			
			
			infoReceived.put("opens", ""+msgReceivedDetails.getOpens());
			infoReceived.put("notifications", ""+msgReceivedDetails.getNotifications());
			infoReceived.put("updates", ""+msgReceivedDetails.getUpdates());
			infoReceived.put("keepalives", ""+msgReceivedDetails.getKeepalives());
			infoReceived.put("route_refresh", ""+msgReceivedDetails.getRouteRefresh());
			// The received total comes from the same getTotalMessageSent counter that the sent
			// side reads.
			infoReceived.put("total", ""+msgReceivedDetails.getTotalMessageSent());
			
		}
		
		return infoReceived;
	}
	
	/**
	 * The setter takes a Message but the getter returns a map, so the pair does not round-trip.
	 * Message is a package-private inner class, so it must be created through an instance, for
	 * example neighbor.new Message().
	 */
	public void setMsgReceivedDetials(Message msgReceivedDetials) {
		this.msgReceivedDetails = msgReceivedDetials;
	}
	
	/**
	 * Same flattening as the received getter, applied to msgSentDetails.
	 */
	public HashMap<String,String> getMsgSentDetials() {
		
		HashMap<String,String> infoSent = new HashMap<String,String>();
		if(msgSentDetails!=null){
			
			infoSent.clear();
			
		
		
			infoSent.put("opens", ""+msgSentDetails.getOpens());
			infoSent.put("notifications", ""+msgSentDetails.getNotifications());
			infoSent.put("updates", ""+msgSentDetails.getUpdates());
			infoSent.put("keepalives", ""+msgSentDetails.getKeepalives());
			infoSent.put("route_refresh", ""+msgSentDetails.getRouteRefresh());
			infoSent.put("total", ""+msgSentDetails.getTotalMessageSent());
			
		}
		return infoSent;
	}
	public void setMsgSentDetials(Message msgSentDetials) {
		this.msgSentDetails = msgSentDetials;
	}
	public int getBgpSession() {
		return bgpSession;
	}
	public void setBgpSession(int bgpSession) {
		this.bgpSession = bgpSession;
	}
	public String getNextHop() {
		return nextHop;
	}
	public void setNextHop(String nextHop) {
		this.nextHop = nextHop;
	}
	public String getHoldTime() {
		return holdTime;
	}
	public void setHoldTime(String holdTime) {
		this.holdTime = holdTime;
	}
	
	/**
	 * Only a flag; nothing here compares it with mstrRouterId.
	 */
	private boolean mbAdminRouterId = false;    // if routed id from administrator
	
	public boolean isMbAdminRouterId() {
		return mbAdminRouterId;
	}

	public void setMbAdminRouterId(boolean mbAdminRouterId) {
		this.mbAdminRouterId = mbAdminRouterId;
	}

	public String getMstrBgpProcessId(){
		return mstrBgpProcessId;
	}
	
	public void setMstrBgpProcessId(String mstrProcessId){
		this.mstrBgpProcessId=mstrProcessId;
	}

	public String getMstrRouterId(){
		return mstrRouterId;
	}
	
	public void setMstrRouterId(String mstrRouterId){
		this.mstrRouterId=mstrRouterId;
	}
	
	
	public String getMstrPreviousRouterId(){
		return mstrPreviousRouterId;
	}
	
	public void setMstrPreviousRouterId(String mstrRouterId){
		this.mstrPreviousRouterId=mstrRouterId;
	}

	public int getNMaximumPath() {
		return nMaximumPath;
	}
	
	public void setNMaximumPath(int maximumPath) {
		this.nMaximumPath=maximumPath;
	}
	
	/**
	 * Summary defaults; the queues are kept as the string "0" while the message counts are ints.
	 */
	private String bgpVersion = "4";
	private int tableVersion = 1;
	private int messageReceived = 0;
	private int messageSent = 0;
	private String inQ = "0";
	private String outQ = "0";
	
	private int nMaximumPath=4;
	
	/**
	 * A non-static inner class, so each Message holds a hidden reference to its BgpNeighborVO, and
	 * serializing a Message also serializes that neighbor.
	 */
	class Message implements Serializable {

		private int opens = 1;
		private int notifications = 0;
		private int updates = 2;
		private int keepalives = 2;
		private int routeRefresh = 0;
		/**
		 * 5 is the sum of the other defaults, 1 + 0 + 2 + 2 + 0. The setters do not keep it in
		 * step, so changing one count leaves the total as it was unless it is set too.
		 */
		private int totalMessageSent = 5 ;

		public int getOpens() {
			return opens;
		}

		public void setOpens(int opens) {
			this.opens = opens;
		}

		public int getNotifications() {
			return notifications;
		}

		public void setNotifications(int notifications) {
			this.notifications = notifications;
		}

		public int getUpdates() {
			return updates;
		}

		public void setUpdates(int updates) {
			this.updates = updates;
		}

		public int getKeepalives() {
			return keepalives;
		}

		public void setKeepalives(int keepalives) {
			this.keepalives = keepalives;
		}

		public int getRouteRefresh() {
			return routeRefresh;
		}

		public void setRouteRefresh(int routeRefresh) {
			this.routeRefresh = routeRefresh;
		}
		
		public int getTotalMessageSent() {
			return totalMessageSent;
		}

		public void setTotalMessageSent(int totalMessageSent) {
			this.totalMessageSent = totalMessageSent;
		}

	}

	public String getBgpVersion() {
		return bgpVersion;
	}

	public void setBgpVersion(String bgpVersion) {
		this.bgpVersion = bgpVersion;
	}

	public int getTableVersion() {
		return tableVersion;
	}

	public void setTableVersion(int tableVersion) {
		this.tableVersion = tableVersion;
	}

	public int getMessageReceived() {
		return messageReceived;
	}

	public void setMessageReceived(int messageReceived) {
		this.messageReceived = messageReceived;
	}

	public int getMessageSent() {
		return messageSent;
	}

	public void setMessageSent(int messageSent) {
		this.messageSent = messageSent;
	}

	public String getInQ() {
		return inQ;
	}

	public void setInQ(String inQ) {
		this.inQ = inQ;
	}

	public String getOutQ() {
		return outQ;
	}

	public void setOutQ(String outQ) {
		this.outQ = outQ;
	}
	
	public long getLastReadTime(){
		return lastReadTime;
	}
	
	public void setLastReadTime(long lastReadTime){
		this.lastReadTime=lastReadTime;
	}
	
	public long getLastWriteTime(){
		return lastWriteTime;
	}
	
	public void setLastWriteTime(long lastWriteTime){
		this.lastWriteTime=lastWriteTime;
	}
	

	/**
	 * Package-private and null until set, unlike the other string fields, which default to "".
	 */
	String mstrBgpProcessId = null;
	String mstrRouterId = null;
	String mstrPreviousRouterId = null;
	
	private String mNeighborRouterId = "";
	
	/**
	 * The text and long forms below are set separately; neither is derived from the other.
	 */
	private String bgpNbrCreationTime = "";
	
	private long bgpNbrCreationTimeLongValue = 0;
	
	public long getBgpNbrCreationTimeLongValue() {
		return bgpNbrCreationTimeLongValue;
	}

	public void setBgpNbrCreationTimeLongValue(long bgpNbrCreationTimeLongValue) {
		this.bgpNbrCreationTimeLongValue = bgpNbrCreationTimeLongValue;
	}

	public String getBgpNbrCreationTime() {
		return bgpNbrCreationTime;
	}

	public void setBgpNbrCreationTime(String bgpNbrCreationTime) {
		this.bgpNbrCreationTime = bgpNbrCreationTime;
	}

	/**
	 * Formats the current clock time, not the stored creation time, in 12-hour form with no AM/PM
	 * marker, so 14:05:09 gives "02:05:09". A new formatter is built on each call.
	 */
	public String getFormattedTime()
	{
		SimpleDateFormat sdf=new SimpleDateFormat("hh:mm:ss");
		return sdf.format(Calendar.getInstance().getTimeInMillis());
	}
	
	
}
