/*
 * Holds the state and counters of one BGP neighbor as a serializable value object. Plain fields
 * cover the neighbor address, AS numbers, router ids, timers, queue sizes and session flags, and
 * each is read and written through its own getter and setter. Two inner classes group counters:
 * Prefix holds prefix counts and Message holds per-type message counts, with one instance of each
 * for the received direction and one for the sent direction. Their getters do not hand out the
 * inner objects; they copy each counter into a new string-keyed HashMap. The neighbor state is
 * stored as an int code plus a display name, and setBgpState keeps the two in step.
 */
package com.melvitro.vo;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

public class BgpVO implements Serializable {
	
	/**
	 * Starts as an all-zero Prefix, so getPrefixReceived returns seven "0" entries until a caller
	 * replaces it.
	 */
	private Prefix prefixReceived=new Prefix();

	/**
	 * Builds a new map on every call with the keys prefixCurrent, prefixTotal, implicitWithdraw,
	 * explicitWithdraw, usedAsBestPath, usedAsMultipath and bestPathPeer, and turns each int into
	 * text by string concatenation; for example, a current count of 12 is stored as "12". Writing
	 * to the returned map does not change this object. If the field was set to null, the map comes
	 * back empty rather than throwing.
	 */
	public HashMap<String,String> getPrefixReceived() {
		HashMap<String,String> infoReceived=new HashMap<String,String>();
             
		if(prefixReceived!=null){
		infoReceived.clear();
		infoReceived.put("prefixCurrent", prefixReceived.getPrefixesCurrent()+"");
		infoReceived.put("prefixTotal", prefixReceived.getPrefixesTotal()+"");
		infoReceived.put("implicitWithdraw", prefixReceived.getImplicitWithdraw()+"");
		infoReceived.put("explicitWithdraw", prefixReceived.getExplicitWithdraw()+"");
		infoReceived.put("usedAsBestPath", prefixReceived.getUsedAsBestpath()+"");
		infoReceived.put("usedAsMultipath", prefixReceived.getUsedAsMultipath()+"");
		infoReceived.put("bestPathPeer", prefixReceived.getBestPathPeer()+"");
		}
		return infoReceived;
	}
	/**
	 * Accepts null, in which case the getter yields an empty map. Prefix is a non-static inner
	 * class, so an instance passed here is tied to the BgpVO it was created from, which may not be
	 * this one.
	 */
	public void setPrefixReceived(Prefix prefixReceived) {
		this.prefixReceived = prefixReceived;
	}

	private Prefix prefixSent=new Prefix();

	/**
	 * Uses the same keys and conversion as getPrefixReceived, but reads the sent-side counters.
	 */
	public HashMap<String,String> getPrefixSent() {
		HashMap<String,String> infoSent=new HashMap<String,String>();
		if(prefixSent!=null){
			infoSent.clear();
		infoSent.put("prefixCurrent", prefixSent.getPrefixesCurrent()+"");
		infoSent.put("prefixTotal", prefixSent.getPrefixesTotal()+"");
		infoSent.put("implicitWithdraw", prefixSent.getImplicitWithdraw()+"");
		infoSent.put("explicitWithdraw", prefixSent.getExplicitWithdraw()+"");
		infoSent.put("usedAsBestPath", prefixSent.getUsedAsBestpath()+"");
		infoSent.put("usedAsMultipath", prefixSent.getUsedAsMultipath()+"");
		infoSent.put("bestPathPeer", prefixSent.getBestPathPeer()+"");
		}
		return infoSent;
	}
	public void setPrefixSent(Prefix prefixSent) {
		this.prefixSent = prefixSent;
	}

	/**
	 * These defaults are kept as text, so callers get "4" and "1" without formatting; the setters
	 * do no parsing or checks.
	 */
	private String bgpVersion="4";
	private String tableVersion="1";
	private int messageReceived=0;
	private int messageSent=0;
	private String inQ="0";
	private String outQ="0";
    /**
     * Defaults to 4; the setter accepts any int, including zero or a negative value.
     */
    private int nMaximumPath=4;
	/**
	 * These three fields have package access and start as null, unlike the other string fields,
	 * which start empty, so callers must check for null before using them.
	 */
	String mstrBgpProcessId=null;
	String mstrRouterId=null;
	String mstrPreviousRouterId=null;
	private String mNeighborRouterId="";
	
	public String getNeighborRouterId() {
		return mNeighborRouterId;
	}
	public void setNeighborRouterId(String mNeighborRouterId) {
		this.mNeighborRouterId = mNeighborRouterId;
	}
	private boolean mbAdminRouterId=false;
	private String bgpNbrCreationTime = "";
	
	/**
	 * Numeric counterpart of bgpNbrCreationTime; the two are set separately, and nothing here
	 * keeps them consistent.
	 */
	private long bgpNbrCreationTimeLongValue = 0;
	
	
	public long getBgpNbrCreationTimeLongValue() {
		return bgpNbrCreationTimeLongValue;
	}
	public void setBgpNbrCreationTimeLongValue(long bgpNbrCreationTimeLongValue) {
		this.bgpNbrCreationTimeLongValue = bgpNbrCreationTimeLongValue;
	}
	private String neighborIpAddress="";
	private String neighborRemoteAs="";
	private String neighborPreviousRemoteAs="";
	/**
	 * Intended values for bgpSession; setBgpSession stores any int without checking it against
	 * them.
	 */
	public static final int BGP_SESSION_ACTIVE = 1;
	public static final int BGP_SESSION_INACTIVE = 0;
	private int bgpSession=BGP_SESSION_INACTIVE;
	private String nextHop="";
	private String holdTime="180";
	private long lastReadTime = 0 ;
	private long lastWriteTime = 0 ;
	
	public long getLastReadTime() {
		return lastReadTime;
	}
	public void setLastReadTime(long lastReadTime) {
		this.lastReadTime = lastReadTime;
	}
	public long getLastWriteTime() {
		return lastWriteTime;
	}
	public void setLastWriteTime(long lastWriteTime) {
		this.lastWriteTime = lastWriteTime;
	}
	
	/**
	 * Starts with the Message defaults, so before any setter call the received map reports opens
	 * 1, updates 2, keepalives 2 and total 5.
	 */
	private Message msgReceivedDetails=new Message();
		/**
		 * Returns a fresh map with the keys opens, notifications, updates, keepalives,
		 * route_refresh and total, with each value converted to a string; returns an empty map if
		 * the field was set to null.
		 */
		public HashMap<String,String> getMsgReceivedDetials() {
			HashMap<String,String> infoReceived=new HashMap<String,String>();
		     
			if(msgReceivedDetails!=null){
				infoReceived.clear();
				infoReceived.put("opens", msgReceivedDetails.getOpens()+"");
				infoReceived.put("notifications", msgReceivedDetails.getNotifications()+"");
				infoReceived.put("updates", msgReceivedDetails.getUpdates()+"");
				infoReceived.put("keepalives", msgReceivedDetails.getKeepalives()+"");
				infoReceived.put("route_refresh", msgReceivedDetails.getRouteRefresh()+"");
				// The total comes from the separately stored totalMessageSent counter, not from
				// summing the other five, so a caller that changes one count must also set the
				// total for them to agree.
				infoReceived.put("total", msgReceivedDetails.getTotalMessageSent()+"");
			}
		return infoReceived;
	}
	public void setMsgReceivedDetials(Message msgReceivedDetials) {
		this.msgReceivedDetails = msgReceivedDetials;
	}

	private Message msgSentDetails=new Message();
		/**
		 * Uses the same layout as the received map, but reads the sent-side Message.
		 */
		public HashMap<String,String> getMsgSentDetials() {
			HashMap<String,String> infoSent=new HashMap<String,String>();
		     
			if(msgSentDetails!=null){
				infoSent.clear();
				infoSent.put("opens", msgSentDetails.getOpens()+"");
				infoSent.put("notifications", msgSentDetails.getNotifications()+"");
				infoSent.put("updates", msgSentDetails.getUpdates()+"");
				infoSent.put("keepalives", msgSentDetails.getKeepalives()+"");
				infoSent.put("route_refresh", msgSentDetails.getRouteRefresh()+"");
				infoSent.put("total", msgSentDetails.getTotalMessageSent()+"");
			}
		return infoSent;
	}
	public void setMsgSentDetials(Message msgSentDetials) {
		this.msgSentDetails = msgSentDetials;
	}
	
	/**
	 * Non-static inner class, so each instance keeps a reference to its enclosing BgpVO, and
	 * serializing it also writes that outer object.
	 */
	class Message implements Serializable {
		
		/**
		 * The defaults add up to the starting total: 1 open + 0 notifications + 2 updates + 2
		 * keepalives + 0 route refresh = 5.
		 */
		private int opens=1;
	    private int notifications=0;
		private int updates=2;
		private int keepalives=2;
		private int routeRefresh=0;
		private int totalMessageSent=5;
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
	
	/**
	 * Non-static inner class like Message; all seven counters start at zero, and the setters
	 * accept any int.
	 */
	class Prefix implements Serializable {
		private int prefixesCurrent=0;
		private int prefixesTotal=0;
		private int implicitWithdraw=0;
		private int explicitWithdraw=0;
		private int usedAsBestpath=0;
		private int usedAsMultipath=0;
		private int bestPathPeer=0;
		public int getPrefixesCurrent() {
			return prefixesCurrent;
		}
		public void setPrefixesCurrent(int prefixesCurrent) {
			this.prefixesCurrent = prefixesCurrent;
		}
		public int getPrefixesTotal() {
			return prefixesTotal;
		}
		public void setPrefixesTotal(int prefixesTotal) {
			this.prefixesTotal = prefixesTotal;
		}
		public int getImplicitWithdraw() {
			return implicitWithdraw;
		}
		public void setImplicitWithdraw(int implicitWithdraw) {
			this.implicitWithdraw = implicitWithdraw;
		}
		public int getExplicitWithdraw() {
			return explicitWithdraw;
		}
		public void setExplicitWithdraw(int explicitWithdraw) {
			this.explicitWithdraw = explicitWithdraw;
		}
		public int getUsedAsBestpath() {
			return usedAsBestpath;
		}
		public void setUsedAsBestpath(int usedAsBestpath) {
			this.usedAsBestpath = usedAsBestpath;
		}
		public int getUsedAsMultipath() {
			return usedAsMultipath;
		}
		public void setUsedAsMultipath(int usedAsMultipath) {
			this.usedAsMultipath = usedAsMultipath;
		}
		public int getBestPathPeer() {
			return bestPathPeer;
		}
		public void setBestPathPeer(int bestPathPeer) {
			this.bestPathPeer = bestPathPeer;
		}
	}
	
	public String getNeighborPreviousRemoteAs() {
		return neighborPreviousRemoteAs;
	}
	public void setNeighborPreviousRemoteAs(String neighborPreviousRemoteAs) {
		this.neighborPreviousRemoteAs = neighborPreviousRemoteAs;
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
	 * Starts true; it is only stored and returned here and has no effect on the other setters.
	 */
	private boolean modificationAllowed = true;
	/**
	 * The codes that setBgpState accepts, running from 0 to 5; setBgpState assigns each one a
	 * fixed display name.
	 */
	public static final int BGP_NEIGHBORSHIP_IDLE = 0;
	public static final int BGP_NEIGHBORSHIP_CONNECT = 1;
	public static final int BGP_NEIGHBORSHIP_ACTIVE  = 2;
	public static final int BGP_NEIGHBORSHIP_SENT  = 3;
	public static final int BGP_NEIGHBORSHIP_CONFIRM  = 4;
	public static final int BGP_NEIGHBORSHIP_ESTABLISHED  = 5;
	
	public boolean getModificationAllowed() {
		return modificationAllowed;
	}
	public void setModificationAllowed(boolean modificationAllowed) {
		this.modificationAllowed = modificationAllowed;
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
    /**
     * Paired with mBgpStateName; only setBgpState changes both, so they stay in agreement as long
     * as no other code writes them.
     */
    private int mBgpState = BGP_NEIGHBORSHIP_IDLE;
	
	private String mBgpStateName = "IDLE";
	
	public String getBgpStateName() {
		return mBgpStateName;
	}
	
	public int getBgpState() {
		return mBgpState;
	}
	
	/**
	 * Sets the code and its name together; for example, 5 gives ESTABLISHED and 2 gives ACTIVE.
	 */
	public void setBgpState(int status) {
		
		// There is no default branch, so a value outside 0 to 5 is ignored and the previous state
		// and name stay in place.
		switch(status){
		
		   case BGP_NEIGHBORSHIP_IDLE:{
			   mBgpState = BGP_NEIGHBORSHIP_IDLE;
			   mBgpStateName = "IDLE";
		   }break;
		
		   case BGP_NEIGHBORSHIP_CONNECT:{
			   mBgpState = BGP_NEIGHBORSHIP_CONNECT;
			   mBgpStateName = "CONNECT";
		   }break;
		
		   case BGP_NEIGHBORSHIP_ACTIVE:{
			   mBgpState = BGP_NEIGHBORSHIP_ACTIVE;
			   mBgpStateName = "ACTIVE";
		   }break;
		
		   case BGP_NEIGHBORSHIP_SENT:{
			   mBgpState = BGP_NEIGHBORSHIP_SENT;
			   mBgpStateName = "SENT";
		   }break;
		
		   case BGP_NEIGHBORSHIP_CONFIRM:{
			   mBgpState = BGP_NEIGHBORSHIP_CONFIRM;
			   mBgpStateName = "CONFIRM";
		   }break;
		
		   case BGP_NEIGHBORSHIP_ESTABLISHED:{
			   mBgpState = BGP_NEIGHBORSHIP_ESTABLISHED;
			   mBgpStateName = "ESTABLISHED";
		   }break;
		}
	}
	
	
	public boolean isMbAdminRouterId() {
		return mbAdminRouterId;
	}
	public void setMbAdminRouterId(boolean mbAdminRouterId) {
		this.mbAdminRouterId = mbAdminRouterId;
	}
	public String getMstrBgpProcessId() {
		return mstrBgpProcessId;
	}
	public void setMstrBgpProcessId(String mstrBgpProcessId) {
		this.mstrBgpProcessId = mstrBgpProcessId;
	}
	public String getMstrRouterId() {
		return mstrRouterId;
	}
	public void setMstrRouterId(String mstrRouterId) {
		this.mstrRouterId = mstrRouterId;
	}
	public String getMstrPreviousRouterId() {
		return mstrPreviousRouterId;
	}
	public void setMstrPreviousRouterId(String mstrPreviousRouterId) {
		this.mstrPreviousRouterId = mstrPreviousRouterId;
	}
	public int getNMaximumPath() {
		return nMaximumPath;
	}
	public void setNMaximumPath(int maximumPath) {
		nMaximumPath = maximumPath;
	}
	public String getBgpVersion() {
		return bgpVersion;
	}
	public void setBgpVersion(String bgpVersion) {
		this.bgpVersion = bgpVersion;
	}
	public String getTableVersion() {
		return tableVersion;
	}
	public void setTableVersion(String tableVersion) {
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
	public String getBgpNbrCreationTime() {
		return bgpNbrCreationTime;
	}
	public void setBgpNbrCreationTime(String bgpNbrCreationTime) {
		this.bgpNbrCreationTime = bgpNbrCreationTime;
	}
	/**
	 * Formats the current system time, not any stored field, so each call can return a different
	 * value.
	 */
	public String getFormattedTime(){
		// hh is the 12-hour clock and no AM/PM marker is added, so 14:05:09 and 02:05:09 both
		// print as 02:05:09.
		SimpleDateFormat sdf=new SimpleDateFormat("hh:mm:ss");
		return sdf.format(Calendar.getInstance().getTimeInMillis());
	}
	
}
