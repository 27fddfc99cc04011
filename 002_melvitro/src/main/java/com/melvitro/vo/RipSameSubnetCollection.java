package com.melvitro.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Both lists start empty. The getters return the live lists, and the setters replace them by
 * reference.
 */
public class RipSameSubnetCollection  implements Serializable{
	ArrayList<RipSameSubnet> bestPathList = new ArrayList<RipSameSubnet>(); 
	ArrayList<RipSameSubnet> allPathList = new ArrayList<RipSameSubnet>();
	/**
	 * Starts at 0 until set. Nothing here ties it to either list.
	 */
	int uBestFd=0;
	/**
	 * @return the uBestFd
	 */
	public int getUBestFd() {
		return this.uBestFd;
	}
	/**
	 * @param bestFd the uBestFd to set
	 */
	public void setUBestFd(int bestFd) {
		this.uBestFd = bestFd;
	}
	/**
	 * @return the allPathList
	 */
	public ArrayList<RipSameSubnet> getAllPathList() {
		return this.allPathList;
	}
	/**
	 * @param allPathList the allPathList to set
	 */
	public void setAllPathList(ArrayList<RipSameSubnet> allPathList) {
		this.allPathList = allPathList;
	}
	/**
	 * @return the bestPathList
	 */
	public ArrayList<RipSameSubnet> getBestPathList() {
		return this.bestPathList;
	}
	/**
	 * @param bestPathList the bestPathList to set
	 */
	public void setBestPathList(ArrayList<RipSameSubnet> bestPathList) {
		this.bestPathList = bestPathList;
	}
	
	
	
}
