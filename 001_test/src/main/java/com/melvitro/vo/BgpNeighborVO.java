/*
 * Holds one BGP neighbor's data: the state code and its name, the neighbor address and remote AS
 * with their previous values, router and process ids, timers, queue and message counters, and
 * message breakdowns in both directions. Every setter stores its argument as given except
 * setBgpState, which keeps the numeric state and its name in step. Per-direction message counts
 * live in the inner Message class and leave the object only as string maps built on each call.
 * Because the class is Serializable, all its instance fields belong to its serialized form.
 */
package com.melvitro.vo;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

public class BgpNeighborVO implements Serializable {

	/**
	 * State codes run from 0 to 5 and are the only values setBgpState acts on.
	 */
	public static final int BGP_NEIGHBORSHIP_IDLE = 0;
	public static final int BGP_NEIGHBORSHIP_CONNECT = 1;
	public static final int BGP_NEIGHBORSHIP_ACTIVE = 2;
	public static final int BGP_NEIGHBORSHIP_SENT = 3;
	public static final int BGP_NEIGHBORSHIP_CONFIRM = 4;
	public static final int BGP_NEIGHBORSHIP_ESTABLISHED = 5;
	
	/**
	 * Starts as the pair 0 and "IDLE", the same pair setBgpState(0) stores, so code and name agree
	 * from construction.
	 */
	private int mBgpState = 0;
	private String mBgpStateName = "IDLE";
	
	/**
	 * Both start as new objects, so their getters return non-null until a setter replaces them.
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

	public void setDisplayContiniousBreakMessage(boolean displayContiniousBreakMessage) {
		this.displayContiniousBreakMessage = displayContiniousBreakMessage;
	}

	/**
	 * Version, hold time and queue sizes are kept as text, while counters and the maximum path
	 * count are ints.
	 */
	private String bgpVersion = "4";
	private int tableVersion = 1;
	private int messageReceived = 0;
	private int messageSent = 0;
	private String inQ = "0";
	private String outQ = "0";
	private int nMaximumPath = 4;
	
	/**
	 * These three have package access and start null, unlike the other text fields, which start as
	 * empty strings or fixed text.
	 */
	String mstrBgpProcessId = null; 
	String mstrRouterId = null;
	String mstrPreviousRouterId = null; 
	private String mNeighborRouterId = "";

	public String getNeighborRouterId() {
		return mNeighborRouterId;
	}

	public void setNeighborRouterId(String mNeighborRouterId) {
		this.mNeighborRouterId = mNeighborRouterId;
	}

	private boolean mbAdminRouterId = false; 
	private String neighborIpAddress = "";
	private String neighborRemoteAs = "";
	private String neighborPreviousRemoteAs = "";
	/**
	 * Named values for bgpSession. The field starts at 0, which equals BGP_SESSION_INACTIVE, and
	 * setBgpSession stores any int.
	 */
	public static final int BGP_SESSION_ACTIVE = 1;
	public static final int BGP_SESSION_INACTIVE = 0;
	private int bgpSession = 0;
	private String nextHop = "";
	private String holdTime = "180";
	/**
	 * The creation time is held twice, as text and as a long, each with its own setter; nothing
	 * here keeps the two in agreement.
	 */
	private String bgpNbrCreationTime = "";
	private long bgpNbrCreationTimeLongValue = 0;

	public long getBgpNbrCreationTimeLongValue() {
		return bgpNbrCreationTimeLongValue;
	}

	public void setBgpNbrCreationTimeLongValue(long bgpNbrCreationTimeLongValue) {
		this.bgpNbrCreationTimeLongValue = bgpNbrCreationTimeLongValue;
	}

	private long lastReadTime=0;
	private long lastWriteTime=0;
	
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
	 * Message is a non-static inner class, so each Message holds a reference to the BgpNeighborVO
	 * that created it and needs an enclosing instance to be built, as in outer.new Message(). The
	 * counts do not start at zero. The total is a separate field and is not recomputed when the
	 * other counts change.
	 */
	class Message implements Serializable {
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
	 * Each direction gets its own Message, so received and sent counts start equal but are updated
	 * separately.
	 */
	private Message msgReceivedDetails = new Message();
	
	private Message msgSentDetails = new Message();
	
	/**
	 * A new map is built on every call, so changes to it never reach this object. Keys are
	 * "opens", "notifications", "updates", "keepalives", "route_refresh" and "total", with values
	 * as decimal text. With the default counts, "total" maps to "5". If the Message was set to
	 * null, the map comes back empty.
	 */
	public HashMap<String, String> getMsgReceivedDetials() {
		HashMap<String,String> infoReceived = new HashMap<String, String>();
		if (msgReceivedDetails != null) {
			infoReceived.clear();
			infoReceived.put("opens", "" + msgReceivedDetails.getOpens());
			infoReceived.put("notifications", "" + msgReceivedDetails.getNotifications());
			infoReceived.put("updates", "" + msgReceivedDetails.getUpdates());
			infoReceived.put("keepalives", "" + msgReceivedDetails.getKeepalives());
			infoReceived.put("route_refresh", "" + msgReceivedDetails.getRouteRefresh());
			infoReceived.put("total", "" + msgReceivedDetails.getTotalMessageSent());
		}
		return infoReceived;
	}
	
	/**
	 * Message is package-private, so only code in com.melvitro.vo can construct one to pass here.
	 */
	public void setMsgReceivedDetials(Message msgReceivedDetials) {
		this.msgReceivedDetails = msgReceivedDetials;
	}
	
	/**
	 * Uses the same keys and rules as the received map, read from the sent Message.
	 */
	public HashMap<String, String> getMsgSentDetials() {
		HashMap<String,String> infoSent = new HashMap<String, String>();
		if (msgSentDetails != null) {
			infoSent.clear();
			infoSent.put("opens", "" + msgSentDetails.getOpens());
			infoSent.put("notifications", "" + msgSentDetails.getNotifications());
			infoSent.put("updates", "" + msgSentDetails.getUpdates());
			infoSent.put("keepalives", "" + msgSentDetails.getKeepalives());
			infoSent.put("route_refresh", "" + msgSentDetails.getRouteRefresh());
			infoSent.put("total", "" + msgSentDetails.getTotalMessageSent());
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
	
	public String getNeighborPreviousRemoteAs() {
		return neighborPreviousRemoteAs;
	}
	
	public void setNeighborPreviousRemoteAs(String neighborPreviousRemoteAs) {
		this.neighborPreviousRemoteAs = neighborPreviousRemoteAs;
	}
	
	/**
	 * Starts true; this class only stores the flag and checks it in no setter.
	 */
	private boolean modificationAllowed = true;
	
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

	public String getBgpStateName() {
		return mBgpStateName;
	}

	public int getBgpState() {
		return mBgpState;
	}

	/**
	 * Each case stores the code and its name together. A code outside 0 to 5 matches no case and
	 * leaves both unchanged. For example, setBgpState(5) makes getBgpState() return 5 and
	 * getBgpStateName() return "ESTABLISHED", while setBgpState(9) changes nothing.
	 */
	public void setBgpState(int status) {
		switch (status) {
		
		case BGP_NEIGHBORSHIP_IDLE:
			mBgpState=BGP_NEIGHBORSHIP_IDLE;
			mBgpStateName="IDLE";
			break;
			
		case BGP_NEIGHBORSHIP_CONNECT:
			mBgpState=BGP_NEIGHBORSHIP_CONNECT;
			mBgpStateName = "CONNECT";
			break;
			
		case BGP_NEIGHBORSHIP_ACTIVE:
			mBgpState=BGP_NEIGHBORSHIP_ACTIVE;
			mBgpStateName = "ACTIVE";
			break;
			
		case BGP_NEIGHBORSHIP_SENT:
			mBgpState=BGP_NEIGHBORSHIP_SENT;
			mBgpStateName = "SENT";
			break;
			
		case BGP_NEIGHBORSHIP_CONFIRM:
			mBgpState=BGP_NEIGHBORSHIP_CONFIRM;
			mBgpStateName = "CONFIRM";
			break;
			
		case BGP_NEIGHBORSHIP_ESTABLISHED:
			mBgpState=BGP_NEIGHBORSHIP_ESTABLISHED;
			mBgpStateName = "ESTABLISHED";
			break;
			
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

	public String getBgpNbrCreationTime() {
		return bgpNbrCreationTime;
	}

	public void setBgpNbrCreationTime(String bgpNbrCreationTime) {
		this.bgpNbrCreationTime = bgpNbrCreationTime;
	}

	/**
	 * Formats the current clock time, not any stored time. The long millisecond value is boxed and
	 * passed as a Number, which DateFormat.format accepts. "hh" is the 12-hour field and no AM/PM
	 * marker is added, so 1 AM and 1 PM both start with "01".
	 */
	public String getFormattedTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("hh:mm:ss");
		String receivedTime = sdf.format(Calendar.getInstance().getTimeInMillis());
		return receivedTime;
	}
}
