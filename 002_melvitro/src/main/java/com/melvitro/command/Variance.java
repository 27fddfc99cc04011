/*
 * Sets or resets the EIGRP variance of the autonomous system the router is configuring, choosing
 * the IPv6 or IPv4 EIGRP map by the device mode.
 */
package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.EigrpVO;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.HashMap;

public class Variance extends AncestorCommand implements Serializable{


	  public Variance(final Device audActiveDevice, final Topology topology) {
		this.mudActiveDevice = audActiveDevice;
		this.topology = topology;
		validate();
	  }

	//Sets the EIGRP variance for the current autonomous system
	public void validate(){
	    	// The device is cast to a router without a type check, so this command expects to run
	    	// on a router.
	    	final com.melvitro.vo.Router activeRouter = (com.melvitro.vo.Router)mudActiveDevice;
	    	final String[] command = activeRouter.getCommand();
	    	if((mudActiveDevice.getMode()).equalsIgnoreCase("ipv6eigrprouterconfig")){
	    		final String asNo = activeRouter.getMstrIpv6AutonomousNumber();
	    		final HashMap<String, EigrpVO> eigrpMap = activeRouter.getMapIpv6Eigrp();
	    		// The "no" form restores variance 1. Otherwise command[2] is parsed, so a value of
	    		// 2 sets variance 2, and a non-number throws NumberFormatException with nothing
	    		// changed.
	    		if((command[0]).equalsIgnoreCase("no")){
	    			eigrpMap.get(asNo).setNVariance(1);
	    		}
	    		else{
	    			eigrpMap.get(asNo).setNVariance(Integer.parseInt(command[2]));
	    		}
	    	}
	    	else{
	    		// Any mode other than the IPv6 one uses the IPv4 number and map. The entry for
	    		// that number must already exist, since the result of get is used directly.
	    		final String asNo = activeRouter.getMstrAutonomousNumber();
	    		final HashMap<String, EigrpVO> eigrpMap = activeRouter.getMapEigrp();
	    		if((command[0]).equalsIgnoreCase("no")){
	    			eigrpMap.get(asNo).setNVariance(1);
	    		}
	    		else{
	    			eigrpMap.get(asNo).setNVariance(Integer.parseInt(command[2]));
	    		}
	    	}
	    }
}
