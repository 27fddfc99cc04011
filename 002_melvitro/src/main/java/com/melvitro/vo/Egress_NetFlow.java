/*
 * Holds a single mutable boolean flag, read through isEgress and set through setEgress.
 */
package com.melvitro.vo;

public class Egress_NetFlow {
	
	public boolean isEgress() {
		return isEgress;
	}
	public void setEgress(final boolean isEgress) {
		this.isEgress = isEgress;
	}
	private boolean isEgress;

}
