/*
 * Handles the SDM "prefer" command on a switch by recording the named template (lanbase-routing,
 * default, or the two-word "dual-ipv4-and-ipv6 default") as the switch's stored SDM template. In
 * pre-configuration the same name also becomes the active template and is marked active. Outside
 * pre-configuration, and when the switch is not reloading, the user is told the change waits for
 * the next reload. All work runs from the constructor, and exceptions are logged rather than
 * thrown.
 */
package com.melvitro.command;

import com.melvitro.common.OSPFUtil;
import com.melvitro.vo.CommandLevels;
import com.melvitro.vo.Device;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * Doesn't configure the switch until the reload command is executed.
 *
 */
public class Sdm extends AncestorCommand implements Serializable {
    private static final Logger LOGGER = Logger.getLogger(Router.class.getName());

    /**
     * This method calls constructor of super class AncestorCommand.
     *
     * @param audActiveDevice
     *            the device the command runs on.
     * @param aotTopology
     *            the current topology.
     */
    public Sdm(final Device audActiveDevice, final Topology aotTopology) {
        super();
        mudActiveDevice = audActiveDevice;
        topology = aotTopology;

        this.validate();
    }

    /**
     * Stores the SDM template chosen with the prefer keyword.
     */
    private void validate() {
        CommandLevels commandLevels = null;
        Switch mudSwitch = null;

        try {
            // Only switches are handled, so any other device type leaves the command with no
            // effect and no message.
            if (mudActiveDevice instanceof Switch) {
                mudSwitch = (Switch) mudActiveDevice;
                OSPFUtil ospfutil = new OSPFUtil();
                char chDevice = 's';
                String[] strArr = mudActiveDevice.getCommand();
                LOGGER.info("command.length = " + strArr.length);
                // Word 2 must be "prefer" and word 3 names the template. A shorter command or a
                // different keyword does nothing.
                if (strArr.length > 2 && strArr[2].equals("prefer")) {
                if (strArr.length > 3 && strArr[3].equalsIgnoreCase("lanbase-routing")) {
                    mudSwitch.setSdmTemplateName("lanbase-routing");
                    // In pre-configuration the template takes effect at once, so the
                    // deferred-effect notice below is suppressed.
                    if (topology.isPreeConfig()) {
                        mudSwitch.setSdmActiveTemplateName("lanbase-routing");
                        mudSwitch.setSdmTemplateActive(true);
                    }
                    // While the switch is reloading, the command is applied silently. Interactive
                    // use outside pre-configuration prints the notice that the change waits for
                    // the next reload.
                    if (!mudSwitch.isInReload() && !topology.isPreeConfig()) {
                        mudSwitch.getCliDesign()
                        .createPrompt("Changes to the running SDM preferences have been stored, but cannot take effect\nuntil the next reload. \nUse 'show sdm prefer' to see what SDM preference is active");
                    }
                } 

                if (strArr.length > 3 && strArr[3].equalsIgnoreCase("default")) {
                    mudSwitch.setSdmTemplateName("default");
                    if (topology.isPreeConfig()) {
                        mudSwitch.setSdmActiveTemplateName("default");
                        mudSwitch.setSdmTemplateActive(true);
                    }
                    if (!mudSwitch.isInReload() && !topology.isPreeConfig()) {
                        mudSwitch.getCliDesign()
                        .createPrompt("Changes to the running SDM preferences have been stored, but cannot take effect\nuntil the next reload. \nUse 'show sdm prefer' to see what SDM preference is active");
                    }
                }
                // During reload the stored template lacks its trailing "default" word
                if(mudSwitch.isInReload() && strArr[3].equalsIgnoreCase("dual-ipv4-and-ipv6")){
                    // Rebuilds the command as five words. For example, the four words [w0, w1,
                    // "prefer", "dual-ipv4-and-ipv6"] are copied and "default" is placed in slot
                    // 4, so the two-word template check below matches.
                    String[] commlist = new String[5];
                
                    for (int j = 0; j < strArr.length; j++) {
                        commlist[j] = strArr[j];
                    }
                    commlist[4] = "default";
                    strArr = commlist;
                }
                // Only a command of five or more words can name the two-word template. Shorter
                // commands fall through to the else branch.
                if (strArr.length > 4) {

                    if (strArr.length > 4 && strArr[3].concat(" " + strArr[4]).equalsIgnoreCase("dual-ipv4-and-ipv6 default")) {
                        mudSwitch.setSdmTemplateName("dual-ipv4-and-ipv6 default");
                        if (topology.isPreeConfig()) {
                            mudSwitch.setSdmActiveTemplateName("dual-ipv4-and-ipv6 default");
                            mudSwitch.setSdmTemplateActive(true);
                        }
                        if (!mudSwitch.isInReload() && !topology.isPreeConfig()) {
                            mudSwitch.getCliDesign()
                            .createPrompt("Changes to the running SDM preferences have been stored, but cannot take effect\nuntil the next reload. \nUse 'show sdm prefer' to see what SDM preference is active");
                        }
                    }
                } else {
                    // Reached with four words or fewer. If word 3 is neither lanbase-routing nor
                    // default (for example, it is missing or reads "foo"), the user gets "%
                    // Incomplete command".
                    if (!((strArr.length > 3 && strArr[3].equalsIgnoreCase("lanbase-routing"))
                            || (strArr.length > 4 && strArr[3].concat(" " + strArr[4]).equalsIgnoreCase("dual-ipv4-and-ipv6 default"))
                            || (strArr.length > 3 && strArr[3].equalsIgnoreCase("default")))) {
                        mudSwitch.getCliDesign().createPrompt(
                                "% Incomplete command");
                    }
                }

            }
        }
        } catch (Exception e) {
            // Exceptions are logged and printed here and never reach the constructor's caller.
            LOGGER.error(e
                    + e.getMessage());
            e.printStackTrace();
        }

    }
}
