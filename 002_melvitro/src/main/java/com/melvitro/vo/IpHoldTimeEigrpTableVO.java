/*
 * Holds one int hold time that stays -1 until setNHoldTime stores another.
 */
package com.melvitro.vo;

import java.io.Serializable;

public class IpHoldTimeEigrpTableVO implements Serializable {
	int nHoldTime = -1;

	public int getNHoldTime() {
		return nHoldTime;
	}

	public void setNHoldTime(int holdTime) {
		nHoldTime = holdTime;
	}
}
