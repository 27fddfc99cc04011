/*
 * Models a shutdown command on a network device and, when it is built on a switch, refreshes VTP
 * data on neighbouring switches. Both argument-taking constructors store the device and topology
 * and call validate(). Unless the topology is in pre-configuration mode, they then walk every port
 * of the switch. For each port whose peer interface sits on a switch, is protocol "up" and runs in
 * trunk mode, the peer switch is passed to VTPSerach.vtpSerach. Exceptions raised during that walk
 * are logged and swallowed, so construction still completes.
 */
package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;
import com.melvitro.vo.VTPSerach;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Shutdown command for a device. Setting it up on a switch propagates VTP information to
 * connected trunk switches.
 */
public class Shutdown extends AncestorCommand implements Serializable {

    private String mstrChangedMode = "";
    private String mstrOriginalStatus = "";
    private String mstrOriginalProtocolStatus = "";
    /**
     * Set only by the three-argument constructor; every other constructor leaves it false.
     */
    private boolean isPortChannelParameter = false;
    private static final Logger LOGGER = Logger.getLogger(Shutdown.class.getName());

    /**
     * Runs neither validate() nor the VTP walk, so the device and topology stay whatever the
     * parent class defaults them to.
     */
    public Shutdown() {
    }

    /**
     * Instantiates a new shutdown.
     *
     * @param activeDevice the active device
     * @param topology     the topology
     */
    public Shutdown(Device activeDevice, Topology topology) {
        this.mudActiveDevice = activeDevice;
        this.topology = topology;
        validate();

        try {
            if (mudActiveDevice instanceof Switch) {
                // While the topology is in pre-configuration, neighbouring switches are left
                // untouched.
                if (!topology.isBlPreeConfig()) {
                    Switch activeSwitch = (Switch) mudActiveDevice;
                    HashMap<String, InterfaceVO> port = activeSwitch.getPorts();
                    Iterator<String> iterate = port.keySet().iterator();
                    while (iterate.hasNext()) {
                        InterfaceVO interfaceVo = port.get(iterate.next());

                        // The null check comes first so the later getters are only called when a
                        // peer interface exists.
                        if (interfaceVo.getConnectedInterface() != null
                                && interfaceVo.getConnectedInterface().getParentDevice() instanceof Switch
                                && interfaceVo.getConnectedInterface().getProtocolStatus().equals("up")
                                && interfaceVo.getConnectedInterface().getMstrOperationalMode().equals("trunk")) {
                            Switch connectedDevice = (Switch) interfaceVo.getConnectedInterface().getParentDevice();
                            // Passes the peer's own VTP version and VLAN table rather than the
                            // active switch's, so each trunk neighbour is searched with its own
                            // data.
                            VTPSerach.vtpSerach(connectedDevice,
                                    connectedDevice.getVtpversion(),
                                    connectedDevice.getHashMapVlanTable(), topology);
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Once logged, the constructor returns normally, and any ports not yet visited are
            // skipped.
            LOGGER.error(e + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Behaves like the two-argument constructor, but records the port-channel flag before
     * validate() runs.
     */
    public Shutdown(Device activeDevice, boolean portChannel, Topology topology) {
        this.mudActiveDevice = activeDevice;
        this.topology = topology;
        this.isPortChannelParameter = portChannel;

        validate();

        try {
            if (mudActiveDevice instanceof Switch) {
                if (!topology.isBlPreeConfig()) {
                    Switch activeSwitch = (Switch) mudActiveDevice;
                    HashMap<String, InterfaceVO> port = activeSwitch.getPorts();
                    Iterator<String> iterate = port.keySet().iterator();
                    while (iterate.hasNext()) {
                        InterfaceVO interfaceVo = port.get(iterate.next());

                        // Uses the same filter as the two-argument constructor: a non-null peer on
                        // a switch that is "up" and in trunk mode.
                        if (interfaceVo.getConnectedInterface() != null
                                && interfaceVo.getConnectedInterface().getParentDevice() instanceof Switch
                                && interfaceVo.getConnectedInterface().getProtocolStatus().equals("up")
                                && interfaceVo.getConnectedInterface().getMstrOperationalMode().equals("trunk")) {
                            Switch connectedDevice = (Switch) interfaceVo.getConnectedInterface().getParentDevice();
                            VTPSerach.vtpSerach(connectedDevice,
                                    connectedDevice.getVtpversion(),
                                    connectedDevice.getHashMapVlanTable(), topology);
                        }
                    }

                }
            }

        } catch (Exception e) {
            LOGGER.error(e + e.getMessage());
            e.printStackTrace();
        }
    }
}
