package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.Locale;

import org.apache.log4j.Logger;

public class Show extends AncestorCommand implements Serializable {

    private static final Logger LOGGER = Logger.getLogger(Show.class.getName());

    public Show(Device audActiveDevice, Topology aotTopology) {
        mudActiveDevice = audActiveDevice;
        topology = aotTopology;
        String[] strCmdArr = mudActiveDevice.getCommand();
        // The handler needs a (Device, Topology) constructor. A missing word 2, a missing class or
        // a failing constructor is only logged, and the user sees nothing.
        try {
            // Word 2 selects the handler class: first letter upper-cased, rest lower-cased, '-' and
            // ':' turned into '_'. Example: "running-config" maps to
            // com.melvitro.command.show.Running_config.
            String strClassName = "com.melvitro.command.show."
                    + strCmdArr[2].toUpperCase(Locale.ENGLISH).charAt(0)
                    + strCmdArr[2].toLowerCase(Locale.ENGLISH).substring(1)
                            .replaceAll("-", "_").replaceAll(":", "_");
            LOGGER.debug("Command for execution : " + strClassName);
            (Class.forName(strClassName)).getConstructor(Device.class,
                    Topology.class).newInstance(mudActiveDevice, topology);

        } catch (Exception ex) {
            LOGGER.error(ex + ex.getMessage());

        }

    }
}
