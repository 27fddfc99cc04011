/*
 * Holds one ingress flag that stays false until setIngress is called.
 */
package com.melvitro.vo;

public class  Ingress_NetFlow {
	private boolean isIngress;
	
	
	public boolean isIngress() {
		return isIngress;
	}

	public void setIngress(boolean isIngress) {
		this.isIngress = isIngress;
	}
}
