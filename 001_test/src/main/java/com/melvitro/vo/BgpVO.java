/*
 * Holds the state of one BGP neighbor relationship as a serializable value object: neighbor
 * address, AS numbers, router ids, session and neighborship state, timers, queue values and
 * message counters. Per-direction message and prefix counters live in the inner classes Message
 * and Prefix. The getPrefix… and getMsg…Detials methods flatten them into fresh string-to-string
 * maps with fixed keys, so callers read them only as text. setBgpState keeps the numeric state and
 * its display name in step; every other setter stores its argument without checks.
 */
package com.melvitro.vo;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

public class BgpVO implements Serializable {

	/**
	 * Starts as a zeroed Prefix, so getPrefixReceived reports "0" for all seven keys until it is
	 * replaced; setting it to null makes the getter return an empty map instead.
	 */
	private Prefix prefixReceived = new Prefix();

	/**
	 * Builds a new map on each call, so edits to the returned map never reach this object, and
	 * later counter changes are not seen in a map already returned. Each int becomes text by
	 * concatenation with "", e.g. 12 gives "12".
	 */
	public HashMap<String, String> getPrefixReceived() {
		HashMap<String, String> infoReceived = new HashMap<String, String>();

		if (prefixReceived != null) {
			infoReceived.clear();

			infoReceived.put("prefixCurrent", "" + prefixReceived.getPrefixesCurrent());
			infoReceived.put("prefixTotal", "" + prefixReceived.getPrefixesTotal());
			infoReceived.put("implicitWithdraw", "" + prefixReceived.getImplicitWithdraw());
			infoReceived.put("explicitWithdraw", "" + prefixReceived.getExplicitWithdraw());

			// These keys match those written by getPrefixSent, so one reader can handle both
			// directions.
			infoReceived.put("usedAsBestPath", "" + prefixReceived.getUsedAsBestpath());
			infoReceived.put("usedAsMultipath", "" + prefixReceived.getUsedAsMultipath());
			infoReceived.put("bestPathPeer", "" + prefixReceived.getBestPathPeer());
		}

		return infoReceived;
	}

	/**
	 * Prefix is a package-private inner class, so a caller outside this object needs package
	 * access and an enclosing instance (bgpVO.new Prefix()) to build the argument.
	 */
	public void setPrefixReceived(Prefix prefixReceived) {
		this.prefixReceived = prefixReceived;
	}

	private Prefix prefixSent = new Prefix();

	/**
	 * Same keys and conversion as getPrefixReceived, read from prefixSent; a null prefixSent
	 * yields an empty map.
	 */
	public HashMap<String, String> getPrefixSent() {
		HashMap<String, String> infoSent = new HashMap<String, String>();

		if (prefixSent != null) {
			infoSent.clear();

			infoSent.put("prefixCurrent", "" + prefixSent.getPrefixesCurrent());
			infoSent.put("prefixTotal", "" + prefixSent.getPrefixesTotal());
			infoSent.put("implicitWithdraw", "" + prefixSent.getImplicitWithdraw());
			infoSent.put("explicitWithdraw", "" + prefixSent.getExplicitWithdraw());

			infoSent.put("usedAsBestPath", "" + prefixSent.getUsedAsBestpath());
			infoSent.put("usedAsMultipath", "" + prefixSent.getUsedAsMultipath());
			infoSent.put("bestPathPeer", "" + prefixSent.getBestPathPeer());
		}

		return infoSent;
	}

	public void setPrefixSent(Prefix prefixSent) {
		this.prefixSent = prefixSent;
	}

	/**
	 * Version, table version, queue values and hold time are kept as strings, so no numeric
	 * parsing happens here.
	 */
	private String bgpVersion = "4";

	private String tableVersion = "1";

	/**
	 * These totals are independent of msgReceivedDetails and msgSentDetails; nothing here keeps
	 * them in step with the "total" entries of those maps.
	 */
	private int messageReceived = 0;

	private int messageSent = 0;

	private String inQ = "0";

	private String outQ = "0";

	/**
	 * Defaults to 4; setNMaximumPath accepts any int, including zero or negative values.
	 */
	private int nMaximumPath = 4;

	/**
	 * These three fields are package-private, so code in com.melvitro.vo can change them without
	 * the setters.
	 */
	String mstrBgpProcessId = null;

	String mstrRouterId = null;

	String mstrPreviousRouterId = null;

	/**
	 * Defaults to an empty string, unlike the three router-id fields above, which stay null until
	 * set.
	 */
	private String mNeighborRouterId = "";

	private boolean mbAdminRouterId = false;

	public String getNeighborRouterId() {
		return mNeighborRouterId;
	}

	public void setNeighborRouterId(String mNeighborRouterId) {
		this.mNeighborRouterId = mNeighborRouterId;
	}

	/**
	 * The string and long forms of the creation time are stored separately; setting one never
	 * updates the other.
	 */
	private String bgpNbrCreationTime = "";

	private long bgpNbrCreationTimeLongValue = 0;

	public long getBgpNbrCreationTimeLongValue() {
		return bgpNbrCreationTimeLongValue;
	}

	public void setBgpNbrCreationTimeLongValue(long bgpNbrCreationTimeLongValue) {
		this.bgpNbrCreationTimeLongValue = bgpNbrCreationTimeLongValue;

	}

	private String neighborIpAddress = "";

	private String neighborRemoteAs = "";

	private String neighborPreviousRemoteAs = "";

	//
	// Bgp Session Status
	//
	public static final int BGP_SESSION_ACTIVE = 1;
	/**
	 * setBgpSession accepts any int, so values other than these two constants are stored as given.
	 */
	public static final int BGP_SESSION_INACTIVE = 0;

	private int bgpSession = BGP_SESSION_INACTIVE;
	private String nextHop = "";
	private String holdTime = "180";

	/**
	 * Both stay 0 until a caller sets them.
	 */
	private long lastReadTime = 0L;
	private long lastWriteTime = 0L;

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
	 * Message starts with non-zero counters, so a fresh object reports opens "1", updates "2",
	 * keepalives "2" and total "5" in both directions.
	 */
	private Message msgReceivedDetails = new Message();
	private Message msgSentDetails = new Message();

	/**
	 * The "total" entry comes from getTotalMessageSent for received messages too, because Message
	 * has a single total field. A null msgReceivedDetails yields an empty map.
	 */
	public HashMap<String, String> getMsgReceivedDetials() {
		HashMap<String, String> infoReceived = new HashMap<String, String>();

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

	public void setMsgReceivedDetials(Message msgReceivedDetials) {
		this.msgReceivedDetails = msgReceivedDetials;
	}

	/**
	 * Same keys and conversion as getMsgReceivedDetials, read from msgSentDetails.
	 */
	public HashMap<String, String> getMsgSentDetials() {
		HashMap<String, String> infoSent = new HashMap<String, String>();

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
	 * Defaults to true; nothing in this class reads it except its getter.
	 */
	private boolean modificationAllowed = true;

	//
	// BGP neighborship states
	//
	public static final int BGP_NEIGHBORSHIP_IDLE = 0;
	/**
	 * These values are exactly the cases handled by setBgpState.
	 */
	public static final int BGP_NEIGHBORSHIP_CONNECT = 1;
	public static final int BGP_NEIGHBORSHIP_ACTIVE = 2;
	public static final int BGP_NEIGHBORSHIP_SENT = 3;
	public static final int BGP_NEIGHBORSHIP_CONFIRM = 4;
	public static final int BGP_NEIGHBORSHIP_ESTABLISHED = 5;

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
	 * The initial pair matches what setBgpState(0) would set, so number and name agree from
	 * construction.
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
	 * Sets the number and the name together, and the name has no setter of its own, so the two
	 * stay consistent. A value outside 0–5 matches no case and leaves both unchanged:
	 * setBgpState(7) keeps the previous state.
	 */
	public void setBgpState(int status) {
		switch (status) {
		case 0:
			this.mBgpState = 0;
			this.mBgpStateName = "IDLE";
			break;
		case 1:
			this.mBgpState = 1;
			this.mBgpStateName = "CONNECT";
			break;
		case 2:
			this.mBgpState = 2;
			this.mBgpStateName = "ACTIVE";
			break;
		case 3:
			this.mBgpState = 3;
			this.mBgpStateName = "SENT";
			break;
		case 4:
			this.mBgpState = 4;
			this.mBgpStateName = "CONFIRM";
			break;
		case 5:
			this.mBgpState = 5;
			this.mBgpStateName = "ESTABLISHED";
			break;
		}
	}

	public boolean isMbAdminRouterId() {
		return mbAdminRouterId;
	}

	public void setMbAdminRouterId(boolean mbAdminRouterId) {
		this.mbAdminRouterId = mbAdminRouterId;
	}

	/**
	 * Returns null until a router id or process id is set.
	 */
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
	 * Uses none of the fields and returns the current wall-clock time in the default time zone.
	 * The format is 12-hour with no AM/PM marker, so 14:05:09 gives "02:05:09".
	 */
	public String getFormattedTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("hh:mm:ss");
		return sdf.format(Calendar.getInstance().getTimeInMillis());
	}

	/**
	 * Non-static inner class, so each instance holds a reference to its enclosing BgpVO. The
	 * initial counters 1+0+2+2+0 add up to the initial total of 5.
	 */
	class Message implements Serializable {

		private int opens = 1;

		private int notifications = 0;

		private int updates = 2;

		private int keepalives = 2;

		private int routeRefresh = 0;

		/**
		 * Stored, not summed: after setUpdates(3) the total still reads 5 until
		 * setTotalMessageSent is called.
		 */
		private int totalMessageSent = 5;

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
	 * Non-static inner class holding one direction's prefix counters. All of them start at 0, and
	 * the setters store any int.
	 */
	class Prefix implements Serializable {

		private int prefixesCurrent = 0;

		private int prefixesTotal = 0;

		private int implicitWithdraw = 0;

		private int explicitWithdraw = 0;

		private int usedAsBestpath = 0;

		private int usedAsMultipath = 0;

		private int bestPathPeer = 0;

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
}
