/*
 * Sets or clears the domain name of the router's active DHCP pool, but only in "dhcppoolconfig"
 * mode. A leading "no" clears a stored non-empty name, or prints that option 15 is not in the
 * database. Otherwise the third token is checked: an A.B.C.D-shaped value is shown as a wrong
 * command, a value over 20 characters is refused with a message, and anything else is stored.
 * Devices other than Router are ignored, and other modes get a not-accessible message.
 */
package com.melvitro.command;

import com.melvitro.common.Validate;
import com.melvitro.vo.Device;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;

import java.io.Serializable;

/**
 * Domain-name command in IP dhcp pool mode.
 */
public class Domain_name extends AncestorCommand implements Serializable {

    /**
     * Constructor.
     */
    public Domain_name(final Device audActiveDevice, final Topology topology) {
        // validate() reads both fields, so they are assigned first.
        mudActiveDevice = audActiveDevice;
        this.topology = topology;
        validate();
    }

    /**
     * Validation of <b> domain-name </b> command.
     */
    public void validate() {
        final String[] command = mudActiveDevice.getCommand();
        if (mudActiveDevice instanceof Router) {
            final String currentMode = mudActiveDevice.getMode();
            // The mode match is case-sensitive, unlike the "no" test below.
            if (currentMode.equals("dhcppoolconfig")) {
                if (mudActiveDevice.getCommand()[0].equalsIgnoreCase("no")) {

                    // With fewer than two tokens the no form does nothing and prints nothing.
                    if (mudActiveDevice.getCommand().length >= 2) {

                        // A pool without a pool value object is left untouched with no message,
                        // here and in the set branch.
                        if ((((Router) mudActiveDevice).getActivePool()).getPoolVO() != null) {
                            // A null or empty stored name counts as nothing to remove and leads to
                            // the option 15 message.
                            if (((((Router) mudActiveDevice).getActivePool()).getPoolVO().getDomainName()) != null
                                        && !((((Router) mudActiveDevice).getActivePool()).getPoolVO().getDomainName())
                                        .isEmpty()) {
                                (((Router) mudActiveDevice).getActivePool()).getPoolVO().setDomainName(null);
                            } else {
                                mudActiveDevice.getCliDesign().createPrompt(
                                    "% Option 15, instance 0 is not in the database");
                            }

                        }

                    }

                } else if (Validate.isABCD(command[2])) {
                    // Dotted-quad input is rejected before the length check, so it is never
                    // stored.
                    final int nInputType = 0;
                    mudActiveDevice.getCliDesign().showErrorOnScreenForWrongCommand(command[2], nInputType);
                } else {
                    // The limit is inclusive: a 13-character name such as "example.local" is
                    // stored, while 21 characters gets the message below.
                    if (command[2].length() <= 20) {
                        if ((((Router) mudActiveDevice).getActivePool()).getPoolVO() != null) {
                            (((Router) mudActiveDevice).getActivePool()).getPoolVO().setDomainName(command[2]);
                        }
                    } else {
                        mudActiveDevice.getCliDesign().createPrompt(
                            "This simulator supports domain name string upto 20 characters");
                    }

                }
            } else {
                // command[1] is used as the command's name in the message.
                mudActiveDevice.getCliDesign().createPrompt("\n " + mudActiveDevice.getCommand()[1]
                            + " command is not accessable in " + currentMode + " \n");
            }
        }
    }

}
