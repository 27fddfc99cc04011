package com.melvitro.command;

import com.melvitro.utility.DhcpActivePool;
import com.melvitro.vo.Device;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.Timer;
import java.util.TimerTask;

public class Lease extends AncestorCommand implements Serializable {

	/**
	 * Stores object of Device activeDevice object
	 */
	private Device mudActiveDevice;

	/**
	 * Declare the instance to store the day 
	 */
	private int days=1;

	/**
	 * Declare the instance to store the hours 
	 */
	private int hrs=0;

	/**
	 * Declare the instance to store the minutes 
	 */
	private int min=0;

	/**
	 * Constructor performs the following functionality for the Lease
	 */

	public Lease(Device audActiveDevice,Topology topology) {
		mudActiveDevice=audActiveDevice;
		this.topology=topology;
		validate();

	}


	/**
	 * To validate the lease expires
	 */

	public void validate() {
		
		if(mudActiveDevice instanceof com.melvitro.vo.Router){
	
			String currentMode=mudActiveDevice.getMode();
			if(currentMode.equals("dhcppoolconfig")){
				String command[]=mudActiveDevice.getCommand();
				//capture the active pool
				DhcpActivePool dhcpPool=((com.melvitro.vo.Router)mudActiveDevice).getActivePool();

				// A null lease stands for the default lease of one day.
				if(command[0].equalsIgnoreCase("no")&&command[1].equalsIgnoreCase("lease")){
					if(dhcpPool.getLeaseForPool()!=null){
						dhcpPool.setLeaseForPool(null);
					}

				}else{
					if(command.length==3){
						// An all-zero lease is stored as "0 0 1", one minute, and only while a
						// DHCP pool is active.
						if(command[2].equals("0")){
							if(((com.melvitro.vo.Router)mudActiveDevice).getActiveDhcpPool()!=null){
								dhcpPool.setLeaseForPool(modifyLease(0,0,1));
							}
						}else{
							// With days only, hours and minutes keep their initial zero, since
							// each command builds a new Lease.
							dhcpPool.setLeaseForPool(modifyLease(Integer.parseInt(command[2])));
						}
					}
					if(command.length==4){
						if(command[2].equals("0")&&command[3].equals("0")){
							if(((com.melvitro.vo.Router)mudActiveDevice).getActiveDhcpPool()!=null){
								dhcpPool.setLeaseForPool(modifyLease(0,0,1));
							}
						}else{
							dhcpPool.setLeaseForPool(modifyLease(Integer.parseInt(command[2]),Integer.parseInt(command[3])));
						}
					}
					if(command.length==5){
						if(command[2].equals("0")&&command[3].equals("0")&&command[4].equals("0")){
							if(((com.melvitro.vo.Router)mudActiveDevice).getActiveDhcpPool()!=null){
								dhcpPool.setLeaseForPool(modifyLease(0,0,1));
							}
						}else{
							dhcpPool.setLeaseForPool(modifyLease(Integer.parseInt(command[2]),Integer.parseInt(command[3]),Integer.parseInt(command[4])));
						}
					}
				}
			}
		}
	}

	/**
	 * Builds the lease string from days, hours and minutes
	 * @param args
	 * @return the lease string, or null for the default lease of one day
	 */

	public String modifyLease(int ... args){
		// The string holds only as many parts as were given: (2,3) gives "2 3", (0,0,1) gives "0 0
		// 1", and (1) or (1,0) give null.
		StringBuffer leaseString=new StringBuffer();

		days=args[0];
		if(args.length>=2){
			hrs=args[1];
		}
		if(args.length>=3){
			min=args[2];
		}
		leaseString.append(days);
		if(args.length>=2){
			leaseString.append(" "+hrs);
			if(args.length>=3){
				leaseString.append(" "+min);


			}

		}
		if(days==1&&hrs==0&&min==0){
			return null;
		}
		return leaseString.toString();
	}
/**
 * to schedule a timer clock
 * @param days
 * @param hrs
 * @param min
 */
	public void leaseClock(int days,int hrs,int min){
		final Timer t=new Timer();
		final LeaseTask task=new LeaseTask(getMudActiveDevice(),topology);
		// The delay in milliseconds comes from the parameters: 1 day, 0 hours, 0 minutes gives
		// 1440*60*1000 = 86,400,000; the 1440L keeps the product in long.
		t.schedule(new TimerTask(){
			public void run(){
				try{
					task.run();
				}finally{
					t.cancel();
				}
			}
		},(days*1440L+hrs*60+min)*60*1000);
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
