/*
 * Serializable pair of user name and password, both empty strings until set; the password is kept
 * exactly as given to the setter.
 */
package com.melvitro.vo;

import java.io.Serializable;

public class UserTableVO implements Serializable {

	private String mstrUsername="";
	private String mstrPassword="";
	public String getMstrPassword() {
		return mstrPassword;
	}
	public void setMstrPassword(String strPassword) {
		this.mstrPassword = strPassword;
	}
	public String getMstrUsername() {
		return mstrUsername;
	}
	public void setMstrUsername(String strUsername) {
		this.mstrUsername = strUsername;
	}

}
