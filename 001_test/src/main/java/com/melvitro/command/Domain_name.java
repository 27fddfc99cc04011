/*
 * Sets or clears the domain name of a router's active DHCP pool. It works only in dhcppoolconfig
 * mode; other modes get a "not accessible" message, and non-router devices are ignored. A set
 * value must not look like an A.B.C.D address and must be at most 20 characters long.
 */
package com.melvitro.command;

import com.melvitro.common.Validate;
import com.melvitro.vo.Device;
import com.melvitro.vo.Topology;

import java.io.Serializable;

/**
 * 
 * This class is used to implement domain-name command
 * 
 * 
 */
public class Domain_name extends AncestorCommand implements Serializable {

    public Domain_name(final Device audActiveDevice, final Topology topology) {

        mudActiveDevice = audActiveDevice;
        this.topology = topology;
        validate();

    }

    public void validate() {
        String[] command = mudActiveDevice.getCommand();
        if (mudActiveDevice instanceof com.melvitro.vo.Router) {
            String currentMode = mudActiveDevice.getMode();
            if (currentMode.equals("dhcppoolconfig")) {
                if (mudActiveDevice.getCommand()[0].equalsIgnoreCase("no")) {
                    // The "no" form needs at least two tokens and an existing PoolVO. Otherwise it
                    // does nothing and shows no message.
                    if (mudActiveDevice.getCommand().length >= 2 && ((com.melvitro.vo.Router) mudActiveDevice).getActivePool().getPoolVO() != null) {
                        // A null or empty name both count as absent and are reported as option 15
                        // not being stored.
                        if (((com.melvitro.vo.Router) mudActiveDevice).getActivePool().getPoolVO().getDomainName() == null || ((com.melvitro.vo.Router) mudActiveDevice).getActivePool().getPoolVO().getDomainName().isEmpty()) {
                            mudActiveDevice.getCliDesign().createPrompt("% Option 15, instance 0 is not in the database");
                        } else {
                            ((com.melvitro.vo.Router) mudActiveDevice).getActivePool().getPoolVO().setDomainName(null);
                        }
                    }
                } else {
                    // A value that matches the A.B.C.D form is rejected, with the error marker at
                    // position 0.
                    if (Validate.isABCD(command[2])) {
                        mudActiveDevice.getCliDesign().showErrorOnScreenForWrongCommand(command[2], 0);
                    } else {


                        // The limit includes 20. A 20-character name is stored, while a
                        // 21-character name only gets the message.
                        if (command[2].length() <= 20) {
                            // Without a PoolVO the value is dropped, and no message is shown.
                            if (((com.melvitro.vo.Router) mudActiveDevice).getActivePool().getPoolVO() != null) {
                                ((com.melvitro.vo.Router) mudActiveDevice).getActivePool().getPoolVO().setDomainName(command[2]);
                            }
                        } else {
                            mudActiveDevice.getCliDesign().createPrompt("This simulator supports domain name string upto 20 characters");
                        }
                    }
                }
            } else {
                mudActiveDevice.getCliDesign().createPrompt(
                        "\n " + mudActiveDevice.getCommand()[1] + " command is not accessable in " + currentMode + " \n");
            }

        }

    }
}
