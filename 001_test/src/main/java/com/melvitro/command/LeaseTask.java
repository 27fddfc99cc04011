package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.Pc;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.util.TimerTask;

/**
 * Class to release the IP address
 * 
 * 
 */
class LeaseTask extends TimerTask {
	/**
	 * Stores object of Device activeDevice object
	 */
	private Device mudActiveDevice;
	/**
	 * Stores the topology object
	 */
	Topology topology;
	/**
	 * Constructor for LeaseTask
	 * @param audActiveDevice
	 */
	public LeaseTask(Device audActiveDevice,Topology topology) {
		
		this.topology=topology;
		mudActiveDevice = audActiveDevice;
	}
	/**
	 * run() overridden method of TimerTask class used to release IP address allocated by the device.
	 */
	@Override
	public void run() {
		Pc[] pcs = topology.getPcs();
		for (Pc pc : pcs) {
			pc.getActiveInterface().setIp("0.0.0.0");
		}
		Switch[] sws = topology.getSwitches();
		for (Switch sw : sws) {
			sw.getActiveInterface().setIp("0.0.0.0");
		}
	}

	
	
	
	
	/**
	 * @return the mudActiveDevice
	 */
	public Device getMudActiveDevice() {
		return mudActiveDevice;
	}

	/**
	 * @param mudActiveDevice the mudActiveDevice to set
	 */
	public void setMudActiveDevice(Device mudActiveDevice) {
		this.mudActiveDevice = mudActiveDevice;
	}

}
