package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
* This class is used to set the value of config-register 
* Change the value of config-register of Router
    Router1> no config-register 
    Router1> config-register 0x2102 

 * Change the value of config-register of Switch
    Switch> no config-register 
    Switch> config-register 0x2102
 */
public class Config_register extends AncestorCommand implements Serializable {
    /**
     * Create Logger Object for this class.
     */
     private static final org.apache.log4j.Logger LOGGER= Logger.getLogger(Config_register.class.getName());
    /**
     * Parameterized Type constructor to pass the active device and topology
     * information to command.
     */
     
    public Config_register(Device activeDevice ,Topology topology) {
        this.mudActiveDevice = activeDevice;
        this.topology=topology;
        validate();

    }
    /**
     * This method validates the command and acts accordingly.
     */
    private void validate(){
        String[] command=mudActiveDevice.getCommand();
        /* Router */
        if(mudActiveDevice instanceof com.melvitro.vo.Router){
            com.melvitro.vo.Router activeRouter=(com.melvitro.vo.Router)mudActiveDevice;
            // If user fire no config register then value of config register setting default value '0x0'  
            if(command[0].equalsIgnoreCase("no")){
                // Only the bare "no config-register" (exactly two tokens) resets the value to
                // "0x0". Extra tokens leave it unchanged.
                if(command.length==2){
                    LOGGER.debug( "The Vlaue of config Register before setting = "+activeRouter.getMpdstrConfigRegister() );
                    activeRouter.setMpdstrConfigRegister("0x0");
                }
            }else{
                // Accepted values are compared ignoring case, so "0X2102" passes and is stored
                // exactly as typed.
                if(!("0x2102").equalsIgnoreCase(command[2])&& !("0x2142").equalsIgnoreCase(command[2])){
                    // If user fire config-register command with a value other than 0x2102 or 0x2142 then prompt error message 
                     ( (com.melvitro.vo.Router)mudActiveDevice).getCliDesign().createPrompt("Invalid parameter-"+command[2]+"   "+"% The Simulator only supports  0x2102 or 0x2142");
                }else{
                    LOGGER.debug( "The Vlaue of config Register before setting = "+activeRouter.getMpdstrConfigRegister() );
                    // Read before the set below so the previous value can still be recorded.
                    String oldVal =activeRouter.getMpdstrConfigRegister();
                    activeRouter.setMpdstrConfigRegister(command[2]);
                    // When the value changes, remember the old and new values and flag the change.
                    if(!activeRouter.getNewRegisterVal().equals(command[2])){
                       activeRouter.setOldRegisterVal(oldVal);
                       activeRouter.setNewRegisterVal(command[2]);
                       // Only the router raises this flag. The switch branch below records the old
                       // and new values without it.
                       activeRouter.setConfigRegisterExec(true);
                       
                    }
                    LOGGER.debug("The Vlaue of config Register after setting = "+activeRouter.getMpdstrConfigRegister() );
                }
            }
          /* Switch */  
        }else if(mudActiveDevice instanceof Switch){
            Switch activeSwitch=(Switch)mudActiveDevice;
            // If user fire no config register then value of config register setting default value '0x0' 
            if(command[0].equalsIgnoreCase("no")){
                // Same reset rule as the router: exactly two tokens.
                if(command.length==2){
                    LOGGER.debug("The Vlaue of config Register before setting=="+activeSwitch.getMpdstrConfigRegister());
                    activeSwitch.setMpdstrConfigRegister("0x0");
                }
            }else{
                if(!("0x2102").equalsIgnoreCase(command[2])&& !("0x2142").equalsIgnoreCase(command[2])){
                    // If user fire config-register command with a value other than 0x2102 or 0x2142 then prompt error message
                     ((Switch)mudActiveDevice).getCliDesign().createPrompt("Invalid parameter-"+command[2]+"   "+"% The Simulator only supports  0x2102 or 0x2142");
                }else{
                    LOGGER.debug( "The Vlaue of config Register before setting = "+activeSwitch.getMpdstrConfigRegister());
                    String oldVal =activeSwitch.getMpdstrConfigRegister();
                    activeSwitch.setMpdstrConfigRegister(command[2]);
                    if(!activeSwitch.getNewRegisterVal().equals(command[2])){
                       activeSwitch.setOldRegisterVal(oldVal);
                       activeSwitch.setNewRegisterVal(command[2]);
                    }
                    LOGGER.debug("The Vlaue of config Register after setting=="+activeSwitch.getMpdstrConfigRegister() );
                }
            }

        }
        
    }

}
