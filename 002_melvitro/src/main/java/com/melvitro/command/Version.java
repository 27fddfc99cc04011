/*
 * Sets a router's version number from the command or resets it, along with a flag that is true
 * after an explicit set and false after the "no" form.
 */
package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.Topology;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class Version extends AncestorCommand implements Serializable{
    
    
	private static final Logger LOGGER = Logger
			.getLogger(Version.class.getName());
	
	/**
	 * Constructor for the class.
	 * @param audActiveDevice
	 * @param topology
	 */
    public Version(final Device audActiveDevice, final Topology topology){
        // validate runs from the constructor, so creating the object applies the command at once.
        this.mudActiveDevice = audActiveDevice;
        this.topology = topology;
        validate();
    }
    /**
     * Sets the version on a router, or resets it to 1 for the "no" form.
     */
    public void validate() {
        // Other device types leave everything unchanged.
        if(mudActiveDevice instanceof com.melvitro.vo.Router){
            final String[] command = mudActiveDevice.getCommand();
            final com.melvitro.vo.Router activeRouter = (com.melvitro.vo.Router)mudActiveDevice;
            if(("no").equalsIgnoreCase(command[0])){
            	LOGGER.debug("The version no. before setting is = "+activeRouter.getNversion());
                activeRouter.setNversion(1);
                activeRouter.setMVresionFlag(false);
                LOGGER.debug("The version no. after setting is = "+activeRouter.getNversion());
            }
            else{
            	LOGGER.debug("The version no. before setting is = "+activeRouter.getNversion());
                // command[2] is parsed before the flag is set, so a non-numeric value throws
                // NumberFormatException and leaves both the number and the flag as they were. For
                // example, a value of 2 sets version 2 and the flag to true.
                activeRouter.setNversion(Integer.parseInt(command[2]));
                activeRouter.setMVresionFlag(true);
                LOGGER.debug("The version no. after setting is = "+activeRouter.getNversion());
            }
        }
        
    }
}
