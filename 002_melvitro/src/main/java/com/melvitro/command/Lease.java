/*
 * Handles the lease command in DHCP pool configuration mode, turning one to three numbers into a
 * days, hours and minutes string that modifyLease builds and the router's active pool stores. The
 * no form clears the stored lease. An all-zero lease is stored as one minute, and the default of
 * one day is stored as null. leaseClock separately schedules a one-shot LeaseTask after the given
 * span.
 */
package com.melvitro.command;

import com.melvitro.utility.DhcpActivePool;
import com.melvitro.vo.Device;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.Timer;
import java.util.TimerTask;

public class Lease extends AncestorCommand implements Serializable{

	private Device mudActiveDevice;
	/**
	 * These fields hold the values of the last modifyLease call and start at one day, zero hours
	 * and zero minutes for each new Lease, so a call with fewer than three arguments leaves the
	 * later fields at these values.
	 */
	private int days = 1;
	private int hrs = 0;
	private int min = 0;
	
	
	public Lease(Device activeDevice,Topology topology){
		this.mudActiveDevice= activeDevice;
		this.topology = topology;
		validate();
	}

	public void validate() {
		if(mudActiveDevice instanceof Router){

			String currentMode = mudActiveDevice.getMode();
			if(currentMode.equals("dhcppoolconfig")){
				String command[] = mudActiveDevice.getCommand();
				DhcpActivePool dhcpPool = ((Router)mudActiveDevice).getActivePool();
				
				// Clearing needs no further tokens, and a pool with no lease is left as it is.
				if(command[0].equalsIgnoreCase("no") && command[1].equalsIgnoreCase("lease")){
					if(dhcpPool.getLeaseForPool()!= null)
						dhcpPool.setLeaseForPool(null);
				}
				else{
					if(command.length == 3){
						// Zero is compared as text, so "00" skips this case and modifyLease stores
						// it as "0". The one-minute value is set only when the router has an
						// active DHCP pool.
						if(command[2].equals("0")){
							if(((Router)mudActiveDevice).getActiveDhcpPool()!= null)
								dhcpPool.setLeaseForPool(modifyLease(0,0,1));
						}
						else{
							// parseInt throws NumberFormatException on a token that is not an
							// integer.
							dhcpPool.setLeaseForPool(modifyLease(Integer.parseInt(command[2])));
						}	
					}
					if(command.length == 4 ){
						if(command[2].equals("0") && command[3].equals("0")){
							if(((Router)mudActiveDevice).getActiveDhcpPool()!= null)
								dhcpPool.setLeaseForPool(modifyLease(0, 0,1));
						}
						else{
							dhcpPool.setLeaseForPool(modifyLease(Integer.parseInt(command[2]), 
									Integer.parseInt(command[3])));
						}	
					}
					if(command.length == 5){
						if(command[2].equals("0") && command[3].equals("0") && command[4].equals("0")){
							if(((Router)mudActiveDevice).getActiveDhcpPool()!= null)
								dhcpPool.setLeaseForPool(modifyLease(0, 0,1));
						}
						else{
							dhcpPool.setLeaseForPool(modifyLease(Integer.parseInt(command[2]), 
									Integer.parseInt(command[3]), Integer.parseInt(command[4])));
						}	
					}
				}
			}
		}
	}
	            
	public String modifyLease(int ... args){
		
		StringBuffer leaseString = new StringBuffer();
		days = args[0];
		if(args.length >= 2 )
			hrs = args[1];
		if(args.length >= 3 )
			min = args[2];
		
		// Example: modifyLease(2, 3) appends "2" and then " 3" and returns "2 3", while
		// modifyLease(1) returns null because it equals the default.
		leaseString.append(days);
		if(args.length >= 2 ){
			leaseString.append(new StringBuilder(" ").append(hrs).toString());
			if(args.length >= 3 )
				leaseString.append(new StringBuilder(" ").append(min).toString());
			}
			// the default lease of one day is not stored
			if(days == 1 && hrs == 0 && min == 0)
				return null;
		
		return leaseString.toString();
	}
	public void leaseClock(int days,int hrs, int min){
		// Each call starts a new Timer, its task runs once and the timer is then cancelled.
		final Timer t = new Timer();
		final LeaseTask task =new LeaseTask(getMudActiveDevice(),topology);
		// The period is in minutes from the parameters. For example, 1 day, 2 hours and 30
		// minutes gives 1440 + 120 + 30 = 1590 minutes, and 1590 * 60000 ms.
		long period = (days * 24 * 60L) + (hrs * 60) + (min);
		t.schedule(new TimerTask(){
			public void run(){
				try{
					task.run();
				}finally{
					t.cancel();
				}
			}
		},period*60*1000 );
		}
	
	public Device getMudActiveDevice() {
		return mudActiveDevice;
	}
	public void setMudActiveDevice(Device mudActiveDevice) {
		this.mudActiveDevice = mudActiveDevice;
	}
	
}
