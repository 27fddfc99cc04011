package com.melvitro.vo;

import java.io.Serializable;

/**
 * EIGRP packet counters of a router for one autonomous system: hellos sent, hellos received
 * and new adjacencies counted.
 */
public class EigrpTrafficVO implements Serializable {

	private int mnSend = 0;
	private int mnReceived = 0;
	private int mnCount = 0;

	public EigrpTrafficVO(int anSend, int anReceived, int anCount) {
		mnSend = anSend;
		mnReceived = anReceived;
		mnCount = anCount;
	}

	public int getMnSend() {
		return mnSend;
	}

	public void setMnSend(int mnSend) {
		this.mnSend = mnSend;
	}

	public int getMnReceived() {
		return mnReceived;
	}

	public void setMnReceived(int mnReceived) {
		this.mnReceived = mnReceived;
	}

	public int getMnCount() {
		return mnCount;
	}

	public void setMnCount(int mnCount) {
		this.mnCount = mnCount;
	}
}
