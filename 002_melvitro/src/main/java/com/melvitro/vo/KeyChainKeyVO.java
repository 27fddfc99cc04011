package com.melvitro.vo;

import java.io.Serializable;
import java.util.GregorianCalendar;

/**
 * One key of a key chain ("key ID"): its key string and its accept and send lifetimes. A null
 * lifetime date means no lifetime is set, and the key is then always active for that direction.
 * The text fields of a lifetime are cleared to empty strings by the "no" forms of the commands.
 */
public class KeyChainKeyVO implements Serializable {

	private int nKeyId = 0;
	private String mstrKeyString = null;

	private GregorianCalendar mpdAccDate = null;
	private String mstrAccTime = null;
	private String mstrAccDay = null;
	private String mstrAccMonth = null;
	private String mstrAccYear = null;
	private String mstrAccInfinite = null;

	private GregorianCalendar mpdSendDate = null;
	private String mstrSendTime = null;
	private String mstrSendDay = null;
	private String mstrSendMonth = null;
	private String mstrSendYear = null;
	private String mstrSendInfinite = null;

	public int getNKeyId() {
		return nKeyId;
	}

	public void setNKeyId(int keyId) {
		nKeyId = keyId;
	}

	public String getMstrKeyString() {
		return mstrKeyString;
	}

	public void setMstrKeyString(String mstrKeyString) {
		this.mstrKeyString = mstrKeyString;
	}

	public GregorianCalendar getMpdAccDate() {
		return mpdAccDate;
	}

	public void setMpdAccDate(GregorianCalendar mpdAccDate) {
		this.mpdAccDate = mpdAccDate;
	}

	public void setMstrAccTime(String mstrAccTime) {
		this.mstrAccTime = mstrAccTime;
	}

	public void setMstrAccDay(String mstrAccDay) {
		this.mstrAccDay = mstrAccDay;
	}

	public void setMstrAccMonth(String mstrAccMonth) {
		this.mstrAccMonth = mstrAccMonth;
	}

	public void setMstrAccYear(String mstrAccYear) {
		this.mstrAccYear = mstrAccYear;
	}

	public void setMstrAccInfinite(String mstrAccInfinite) {
		this.mstrAccInfinite = mstrAccInfinite;
	}

	public GregorianCalendar getMpdSendDate() {
		return mpdSendDate;
	}

	public void setMpdSendDate(GregorianCalendar mpdSendDate) {
		this.mpdSendDate = mpdSendDate;
	}

	public void setMstrSendTime(String mstrSendTime) {
		this.mstrSendTime = mstrSendTime;
	}

	public void setMstrSendDay(String mstrSendDay) {
		this.mstrSendDay = mstrSendDay;
	}

	public void setMstrSendMonth(String mstrSendMonth) {
		this.mstrSendMonth = mstrSendMonth;
	}

	public void setMstrSendYear(String mstrSendYear) {
		this.mstrSendYear = mstrSendYear;
	}

	public void setMstrSendInfinite(String mstrSendInfinite) {
		this.mstrSendInfinite = mstrSendInfinite;
	}
}
