/*
 * Applies the config-register command to a router or a switch, with the same logic for both. The
 * constructor stores the device and topology and runs validate immediately. A "no" form with
 * exactly two tokens resets the register to 0x0. Otherwise only 0x2102 and 0x2142 are accepted,
 * and any other value prints an error. An accepted value is stored, and when it differs from the
 * device's recorded new value, the previous register becomes the old value and the typed one
 * becomes the new value.
 */
package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class Config_register extends AncestorCommand implements Serializable {

    private static final Logger LOGGER = Logger.getLogger(Config_register.class.getName());

    public Config_register(Device activeDevice, Topology topology) {

        mudActiveDevice = activeDevice;
        this.topology = topology;
        validate();
    }

    public void validate() {
        String[] command = mudActiveDevice.getCommand();
        if (mudActiveDevice instanceof com.melvitro.vo.Router) {
            com.melvitro.vo.Router activeRouter = (com.melvitro.vo.Router) mudActiveDevice;
            // A "no" form with any other token count changes nothing and prints nothing.
            if (command[0].equalsIgnoreCase("no")) {
                if (command.length == 2) {
                    LOGGER.debug("The Vlaue of config Register before setting = " + activeRouter.getMpdstrConfigRegister());
                    activeRouter.setMpdstrConfigRegister("0x0");
                }
            } else if (!"0x2102".equalsIgnoreCase(command[2]) && !"0x2142".equalsIgnoreCase(command[2])) {
                ((com.melvitro.vo.Router) mudActiveDevice).getCliDesign().createPrompt("Invalid parameter-" + command[2] + "   " + "% The Simulator only supports  0x2102 or 0x2142");
            } else {
                // The check above ignores case, but the value is stored exactly as typed, so
                // 0X2102 keeps its capital X here and in the new value.
                LOGGER.debug("The Vlaue of config Register before setting = " + activeRouter.getMpdstrConfigRegister());
                String oldVal = activeRouter.getMpdstrConfigRegister();
                activeRouter.setMpdstrConfigRegister(command[2]);
                // If the recorded new value is already 0x2142, entering 0x2142 again leaves the
                // old/new pair untouched, so the old value still shows the register from before
                // the first change.
                if (!activeRouter.getNewRegisterVal().equals(command[2])) {
                    activeRouter.setOldRegisterVal(oldVal);
                    activeRouter.setNewRegisterVal(command[2]);
                }
                LOGGER.debug("The Vlaue of config Register after setting = " + activeRouter.getMpdstrConfigRegister());
            }
        } else if (mudActiveDevice instanceof Switch) {
            Switch activeSwitch = (Switch) mudActiveDevice;
            // The switch path mirrors the router path above and uses the same two accepted values.
            if (command[0].equalsIgnoreCase("no")) {
                if (command.length == 2) {
                    LOGGER.debug("The Vlaue of config Register before setting==" + activeSwitch.getMpdstrConfigRegister());
                    activeSwitch.setMpdstrConfigRegister("0x0");
                }
            } else if (!"0x2102".equalsIgnoreCase(command[2]) && !"0x2142".equalsIgnoreCase(command[2])) {
                ((Switch) mudActiveDevice).getCliDesign().createPrompt("Invalid parameter-" + command[2] + "   " + "% The Simulator only supports  0x2102 or 0x2142");
            } else {
                LOGGER.debug("The Vlaue of config Register before setting = " + activeSwitch.getMpdstrConfigRegister());
                String oldVal = activeSwitch.getMpdstrConfigRegister();
                activeSwitch.setMpdstrConfigRegister(command[2]);
                // The comparison is case-sensitive, so 0x2142 and 0X2142 count as different values
                // and would shift the old/new pair.
                if (!activeSwitch.getNewRegisterVal().equals(command[2])) {
                    activeSwitch.setOldRegisterVal(oldVal);
                    activeSwitch.setNewRegisterVal(command[2]);
                }
                LOGGER.debug("The Vlaue of config Register after setting==" + activeSwitch.getMpdstrConfigRegister());
            }
        }
    }
}
