package com.melvitro.vo;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The settings and the session state of one terminal line: a vty line, or the console line.
 * <p>
 * The login flag is "on" (login), "local" (login local) or "off" (no login). A new line starts
 * with "off", so it asks for no password until "login" is configured. The transport string is
 * "t" (telnet), "s" (ssh), "tns" (both) or empty, and empty admits every transport. The password,
 * the transport and the history size start as empty strings, never null: "show running-config"
 * compares them between lines to group equal vty lines.
 * <p>
 * While a telnet or ssh session holds the line, telnettedBy is the device it came from, and
 * localInterface, host, username and the session id describe the session.
 */
public class LineVtyTable implements Serializable {

	private String mpdstrPassword = "";
	private String mstrLoginFlag = "off";
	private String mstrTelnetSsh = "";
	private String mstrHistorySize = "";
	/**
	 * Access classes of the line, keyed by name. It starts empty.
	 */
	private HashMap<String, AccessClassTblVO> accClassTable = new HashMap<String, AccessClassTblVO>();

	private Device udTelnettedBy = null;
	private InterfaceVO udLocalInterface = null;
	private String mstrHost = null;
	private String mpdstrUsername = "";
	private int anActiveSessionId = 0;

	public String getMpdstrPassword() {
		return mpdstrPassword;
	}

	public void setMpdstrPassword(String mpdstrPassword) {
		this.mpdstrPassword = mpdstrPassword;
	}

	public String getMstrLoginFlag() {
		return mstrLoginFlag;
	}

	public void setMstrLoginFlag(String mstrLoginFlag) {
		this.mstrLoginFlag = mstrLoginFlag;
	}

	public String getMstrTelnetSsh() {
		return mstrTelnetSsh;
	}

	public void setMstrTelnetSsh(String mstrTelnetSsh) {
		this.mstrTelnetSsh = mstrTelnetSsh;
	}

	public String getMstrHistorySize() {
		return mstrHistorySize;
	}

	public void setMstrHistorySize(String mstrHistorySize) {
		this.mstrHistorySize = mstrHistorySize;
	}

	public HashMap<String, AccessClassTblVO> getAccClassTable() {
		return accClassTable;
	}

	public Device getUdTelnettedBy() {
		return udTelnettedBy;
	}

	public void setUdTelnettedBy(Device udTelnettedBy) {
		this.udTelnettedBy = udTelnettedBy;
	}

	public InterfaceVO getUdLocalInterface() {
		return udLocalInterface;
	}

	public void setUdLocalInterface(InterfaceVO udLocalInterface) {
		this.udLocalInterface = udLocalInterface;
	}

	public void setMstrHost(String mstrHost) {
		this.mstrHost = mstrHost;
	}

	public String getMpdstrUsername() {
		return mpdstrUsername;
	}

	public void setMpdstrUsername(String mpdstrUsername) {
		this.mpdstrUsername = mpdstrUsername;
	}

	public int getAnActiveSessionId() {
		return anActiveSessionId;
	}

	public void setAnActiveSessionId(int anActiveSessionId) {
		this.anActiveSessionId = anActiveSessionId;
	}
}
