/*
 * Holds one int timer value that stays -1 until setNTimer stores another.
 */
package com.melvitro.vo;

import java.io.Serializable;

public class IpHelloIntervalEigrpTableVO implements Serializable {
	int nTimer = -1;

	public int getNTimer() {
		return nTimer;
	}

	public void setNTimer(int timer) {
		nTimer = timer;
	}
}
