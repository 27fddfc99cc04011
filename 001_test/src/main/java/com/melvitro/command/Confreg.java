/*
 * Handles the config-register command on a simulated router. Only the value 0x2142 is accepted;
 * any other value prints an error message. An accepted value is stored, and the old/new register
 * pair is recorded before the user is told to reset. Inputs starting with "no" and switches cause
 * no change.
 */
package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.Router;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class Confreg extends AncestorCommand implements Serializable{

    private static final Logger LOGGER=Logger.getLogger(Confreg.class.getName());
    public Confreg(Device audActiveDevice, Topology  topology){
        this.mudActiveDevice = audActiveDevice;
        this.topology = topology;
        validate();
    }

    private void validate(){
        String[] command = mudActiveDevice.getCommand();
        if(mudActiveDevice instanceof Router){
            Router activeRouter=(Router)mudActiveDevice;
            if(!command[0].equalsIgnoreCase("no")){
                // Reads the third element, so the command must have at least three elements. The
                // comparison ignores case, so "0X2142" is accepted.
                if(!"0x2142".equalsIgnoreCase(command[2])){
                    ((Router)mudActiveDevice).getCliDesign().createPrompt("Invalid parameter-"+ command[2]+"   "+
                            "% The Simulator only supports  0x2142");
                }else{
                    // When the flag is set, the whole update is skipped, not just the message.
                    if(!activeRouter.isBlConfMsg()){
                        LOGGER.debug("The Vlaue of config Register before setting = "+activeRouter.getMpdstrConfigRegister());
                        String oldVal = activeRouter.getMpdstrConfigRegister();
                        activeRouter.setMpdstrConfigRegister(command[2]);
                        // The old value is read before the new one is stored. The pair changes
                        // only when the new value differs from the one recorded last, so entering
                        // the same value again keeps the earlier old value.
                        if(!activeRouter.getNewRegisterVal().equals(command[2])){
                            activeRouter.setOldRegisterVal(oldVal);
                            activeRouter.setNewRegisterVal(command[2]);
                        }
                        ((Router)mudActiveDevice).getCliDesign().createPrompt("You must reset or power cycle for new config to take effect");
                        LOGGER.debug("The Vlaue of config Register after setting = "+activeRouter.getMpdstrConfigRegister());
                    }
                }
            }
        } else if(mudActiveDevice instanceof Switch){

        }

    }
}
