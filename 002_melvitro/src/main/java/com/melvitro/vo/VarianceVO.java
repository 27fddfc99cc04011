/*
 * Pairs an integer variance with a table list, both fixed by the constructor and changeable by
 * setters.
 */
package com.melvitro.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class VarianceVO implements Serializable {

	/**
	 * The initial 1 is always replaced, since the only constructor assigns its argument.
	 */
	int mavariance=1;
	/**
	 * Raw ArrayList with no element type; it is stored as passed, not copied.
	 */
	ArrayList musdEigrpNetworkTable=null;	
	
	public VarianceVO(int maVariance, ArrayList asdEigrpNetworkTable){
		mavariance=maVariance;
		musdEigrpNetworkTable=asdEigrpNetworkTable;
	}
	
	public int getMavariance() {
		return mavariance;
	}
	public ArrayList getMusdEigrpNetworkTable() {
		return musdEigrpNetworkTable;
	}
	public void setMavariance(int mavariance) {
		this.mavariance = mavariance;
	}
	public void setMusdEigrpNetworkTable(ArrayList musdEigrpNetworkTable) {
		this.musdEigrpNetworkTable = musdEigrpNetworkTable;
	}
	
}
