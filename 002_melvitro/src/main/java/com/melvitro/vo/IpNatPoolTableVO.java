/*
 * Describes a NAT address pool by start IP, end IP, netmask and prefix, and hands out its
 * addresses in order. The constructor and updateIpNatNetMaskDetails store the bounds and set the
 * NetMask flag from whether a netmask was given. They then rebuild PoolIPList from the start and
 * end IP through Validate.getPoolIPList. getUpdatedIP reads the address at AllocatedCounter,
 * increaseCounter advances the position, and resetAllocation starts over from the first address.
 */
package com.melvitro.vo;

import com.melvitro.common.Validate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class IpNatPoolTableVO implements Serializable {

	private String mstrStartIP = "";

	private String mstrEndIP = "";

	private String mstrNetMask = "";

	private String mstrPrefix = "";

	private boolean UsedAll = false;

	/**
	 * Index of the next address getUpdatedIP returns. It moves in step with AllocatedSize in
	 * increaseCounter and resetAllocation, but the separate setters can part them.
	 */
	private int AllocatedCounter = 0;

	private int AllocatedSize = 0;

	/**
	 * Null until getPoolSize is first called. After that call the size is kept until the list is rebuilt.
	 */
	private Integer PoolSize= null;

	private boolean NetMask = false;

	private List<String> PoolIPList = new ArrayList();

	/**
	 * Public and never touched by the methods here; any use of it happens outside this class.
	 */
	public HashSet<SourceDestinationPooledIP> hashPool = new HashSet<SourceDestinationPooledIP>();

	public IpNatPoolTableVO() {

	}

	/**
	 * The prefix comes third here, but fourth in updateIpNatNetMaskDetails. The flag only ever
	 * becomes true, since a new object already has it false.
	 */
	public IpNatPoolTableVO(String astrStartIp, String astrEndIp,
			String astrMaskPrefix, String astrNetmask) {
		mstrStartIP = astrStartIp;
		mstrEndIP = astrEndIp;
		mstrPrefix = astrMaskPrefix;
		mstrNetMask = astrNetmask;
		if (astrNetmask != null) {
			NetMask = true;
		}
		updatePoolIPList();
	}

	/**
	 * Unlike the constructor, this also clears NetMask when astrNetMask is null, so the flag
	 * always follows the latest call.
	 */
	public void updateIpNatNetMaskDetails(String astrStartIp, String astrEndIp,
			String astrNetMask, String astrPrefix) {
		this.mstrStartIP = astrStartIp;
		this.mstrEndIP = astrEndIp;
		this.mstrNetMask = astrNetMask;
		this.mstrPrefix = astrPrefix;
		if (astrNetMask != null) {
			NetMask = true;

		} else {
			NetMask = false;
		}
		updatePoolIPList();
	}

	public String getEndIP() {
		return mstrEndIP;
	}

	/**
	 * Neither this nor setStartIP rebuilds PoolIPList. The list and cached size keep the old range
	 * until updatePoolIPList runs.
	 */
	public void setEndIP(String endIP) {
		mstrEndIP = endIP;
	}

	public String getNetMask() {
		return mstrNetMask;
	}

	public void setNetMask(String netMask) {
		mstrNetMask = netMask;
	}

	public String getPrefix() {
		return mstrPrefix;
	}

	public void setPrefix(String prefix) {
		mstrPrefix = prefix;
	}

	public String getStartIP() {
		return mstrStartIP;
	}

	public void setStartIP(String startIP) {
		mstrStartIP = startIP;
	}

	public boolean isUsedAll() {
		return UsedAll;
	}

	public void setUsedAll(boolean usedAll) {
		UsedAll = usedAll;
	}

	public int getAllocatedCounter() {
		return AllocatedCounter;
	}

	public void setAllocatedCounter(int allocatedCounter) {
		AllocatedCounter = allocatedCounter;
	}

	/**
	 * Advances both counters by one. It checks no bound and does not set UsedAll.
	 */
	public void increaseCounter() {
		AllocatedCounter++;
		AllocatedSize++;

	}

	/**
	 * Counts the list on the first call and keeps that count. updatePoolIPList clears the cache,
	 * so the next call counts the rebuilt list.
	 */
	public Integer getPoolSize() {
		if (PoolSize == null) {
			PoolSize = PoolIPList.size();
		}
		return PoolSize;

	}

	public List<String> getPoolIPList() {
		return PoolIPList;

	}

	public void updatePoolIPList() {
		PoolIPList = Validate.getPoolIPList(mstrStartIP, mstrEndIP);
		PoolSize = null;
	}

	public void resetAllocation() {
		AllocatedCounter = 0;
		AllocatedSize = 0;
		UsedAll = false;
	}

	/**
	 * Reads without advancing. With three addresses and the counter at 3 after three
	 * increaseCounter calls, get(3) throws IndexOutOfBoundsException.
	 */
	public String getUpdatedIP() {
		return PoolIPList.get(AllocatedCounter);
	}

	public int getAllocatedSize() {
		return AllocatedSize;
	}

	public void setAllocatedSize(int allocatedSize) {
		AllocatedSize = allocatedSize;
	}

	/**
	 * Overloads the String setter. setNetMask(String) changes only the mask text, while this
	 * changes only the flag.
	 */
	public void setNetMask(boolean netMask) {
		NetMask = netMask;
	}

	public boolean isNetMask() {
		return NetMask;
	}

}
