/*
 * Carries out the disable command. A device in privileged mode gets its new mode and prompt from
 * the command table that ReadFromXmlDAO gives for the topology's product version. The constructor
 * stores the device and topology and runs validate at once, so creating the object runs the
 * command.
 */
package com.melvitro.command;

import com.melvitro.model.ReadFromXmlDAO;
import com.melvitro.vo.CommandLevels;
import com.melvitro.vo.Device;
import com.melvitro.vo.Pc;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 *
 * This class is used to implements Disable command
 * 
 * 
 */
public class Disable extends AncestorCommand implements Serializable {

    private static final Logger LOGGER = Logger.getLogger(Disable.class.getName());

    public Disable(final Device audActiveDevice, final Topology topology) {

        mudActiveDevice = audActiveDevice;
        this.topology = topology;
        validate();

    }

    public void validate() {
        try {
            CommandLevels commandLevels = null;
            // Starts at 'r', so a device that is not a Router, Switch or Pc is looked up as a
            // router.
            char mDeviceTp = 'r';
            ReadFromXmlDAO mudReadFromXmlDAO = new ReadFromXmlDAO(topology.getProdVersionType());

            if (mudActiveDevice instanceof com.melvitro.vo.Router) {
                mDeviceTp = 'r';
            } else if (mudActiveDevice instanceof Switch) {
                mDeviceTp = 's';
            } else if (mudActiveDevice instanceof Pc) {
                mDeviceTp = 'p';
            }
            // Only privileged mode is handled. In any other mode the device and the topology
            // prompt stay as they are.
            if (mudActiveDevice.getMode().equalsIgnoreCase("privmode")) {
                commandLevels = mudReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getCommand(), mudActiveDevice.getMode(), mDeviceTp);

                mudActiveDevice.setMode(commandLevels.getMstrModeTo());
                mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
                // The shared topology prompt is rebuilt as hostname plus the new prompt, for
                // example "R1" + ">".
                topology.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
            }

        } catch (Exception ex) {
            // Any failure in the lookup or the setters is logged and swallowed. The device keeps
            // whatever state it had reached by that point.
            LOGGER.error(ex + ex.getMessage());

        }
    }
}
