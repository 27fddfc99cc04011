/*
 * A timer task that, when run, uses the topology given at construction to reset the active
 * interface address of every PC and switch to 0.0.0.0.
 */
package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.Pc;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.util.TimerTask;

class LeaseTask extends TimerTask {

	private Device mudActiveDevice;
	Topology topology ;
	public LeaseTask(Device activeDevice,Topology topology){
		this.topology = topology;	
	this.mudActiveDevice= activeDevice;
	}
	/**
	 * Every PC and switch must have an active interface; a null one throws and stops the remaining
	 * resets.
	 */
	public void run() {
		Pc pcs[] = topology.getPcs();
		for(Pc pc :pcs)
		{
			pc.getActiveInterface().setIp("0.0.0.0");
		}
		Switch sws[] = topology.getSwitches();
		for(Switch sw : sws)
		{
			sw.getActiveInterface().setIp("0.0.0.0");
		}
	}
	
	public Device getMudActiveDevice() {
		return mudActiveDevice;
		
	}
	public void setMudActiveDevice(Device mudActiveDevice) {
		this.mudActiveDevice = mudActiveDevice;
	}
	
}
