package com.melvitro.vo;

import java.io.Serializable;

/**
 * The EIGRP authentication mode of an interface for one autonomous system ("ip authentication
 * mode eigrp AS md5"): the AS number and the mode.
 */
public class ModEgrpTblVO implements Serializable {

	private String mstrAns = null;
	private String mstrMd5 = null;

	public String getMstrAns() {
		return mstrAns;
	}

	public void setMstrAns(String mstrAns) {
		this.mstrAns = mstrAns;
	}

	public String getMstrMd5() {
		return mstrMd5;
	}

	public void setMstrMd5(String mstrMd5) {
		this.mstrMd5 = mstrMd5;
	}
}
