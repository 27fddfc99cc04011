/*
 * Applies an interface speed command to a simulated router or switch as soon as the command object
 * is built. The constructor stores the device and topology and calls validate, which reads the
 * device's tokenised command: a leading "no" resets the speed to "auto", and otherwise the third
 * token must be "auto" or one of 10, 100 or 1000. Routers change only their active interface,
 * while switches change either the active interface or each matching port of the current range.
 * For a switch port in a channel group, the result of Channel_group.checkInfActiveList decides
 * whether a "no shut" Shutdown command is built or the port is printed and moved from the group's
 * active list to its full interface list.
 */
package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Serializable command whose whole effect happens during construction; there is no separate
 * execute step, and the device and topology fields it fills are inherited, not declared here.
 */
public class Speed extends AncestorCommand implements Serializable
{
    /**
     * The fields must be assigned before validate runs, because validate reads the device and
     * passes the topology on to Shutdown.
     */
    public Speed(Device activeDevice, Topology p_topology){
        mudActiveDevice = activeDevice;
        this.topology=p_topology;
        validate();
    }
    private static final Logger LOGGER = Logger.getLogger( Speed.class.getName() );
    /**
     * Public and rereads the device's command on each call, so calling it again applies the
     * device's current command a second time.
     */
    public void validate(){
        String[] command= mudActiveDevice.getCommand();
        Router activeRouter=null;
        Switch activeSwitch=null;
        InterfaceVO activeInterface=null;
        // A leading "no" (case-sensitive) resets the active interface, or in range mode every
        // ranged port, to "auto", whatever other tokens follow. A device that is neither a Router
        // nor a Switch is left unchanged.
        if(command[0].equals("no")){
            // The active interface is expected to be set here; a null one would throw
            // NullPointerException from setSpeed.
            if(mudActiveDevice instanceof Router){
               activeRouter=(Router) mudActiveDevice;
               activeInterface=activeRouter.getActiveInterface();
               activeInterface.setSpeed("auto");
                LOGGER.debug("auto is set");
            }else if(mudActiveDevice instanceof Switch){
                activeSwitch=(Switch )mudActiveDevice;
                if(activeSwitch.getMode().equalsIgnoreCase("range_interface")){
                    // Range keys with no entry in the port map are skipped without any prompt.
                    for (String strInterFaceKey : activeSwitch.getRangeSet()) {
                        if (activeSwitch.getPorts().containsKey(strInterFaceKey)) {
                            activeSwitch.getPorts().get(strInterFaceKey).setSpeed("auto");
                        }
                    }
                }else{
                    activeInterface=activeSwitch.getActiveInterface();
                    activeInterface.setSpeed("auto");
                }
                LOGGER.debug("auto is set");
            }
        }else{
            // The command needs at least three tokens; a shorter one throws
            // ArrayIndexOutOfBoundsException, which is not caught.
            if(mudActiveDevice instanceof Router){
                activeRouter=(Router) mudActiveDevice;
                // The match is case-sensitive, so "AUTO" falls through to parseInt, fails, and
                // gives the prompt "Invalid parameter-AUTO".
                if(command[2].equals("auto")){
                    activeInterface=activeRouter.getActiveInterface();
                    activeInterface.setSpeed("auto");
                    LOGGER.info("auto is set");
                }else{
                    // Only 10, 100 and 1000 are accepted. The speed is stored as its decimal
                    // string, so 100 is stored as "100". Any other number, or a non-numeric token,
                    // is echoed in an "Invalid parameter-" prompt.
                    try {
                        // parseInt accepts leading zeros and a plus sign, so "0100" and "+100" are
                        // both accepted and stored as "100".
                        int value = Integer.parseInt(command[2]);
                        if(value==10 || value==100 || value==1000){
                            activeInterface=activeRouter.getActiveInterface();
                            activeInterface.setSpeed(new Integer(value).toString());
                            LOGGER.info(value +"is set");
                        }else{
                            // The prompt shows the parsed number rather than the raw token, so
                            // "0050" is reported as "Invalid parameter-50".
                            activeRouter.getCliDesign().createPrompt("Invalid parameter-"+value);
                        }
                    }catch(NumberFormatException ex){
                        LOGGER.error(ex + ex.getMessage());
                        // Here the raw token is echoed, since no number could be parsed from it.
                        activeRouter.getCliDesign().createPrompt("Invalid parameter-" + command[2]);
                    }
               }
            } else if(mudActiveDevice instanceof Switch) {
                activeSwitch = (Switch) mudActiveDevice;
                // apply the speed to every interface of the selected range
                if(activeSwitch.getMode().equalsIgnoreCase("range_interface")){
                // The range set is iterated through a raw Iterator, so each element is cast to
                // String; a non-String element would throw ClassCastException.
                Iterator itrInter = activeSwitch.getRangeSet().iterator();
                HashMap<String, InterfaceVO> portMap = activeSwitch.getPorts();
                String strInterFaceKey = null;
                InterfaceVO intrfcVO = null;
                while (itrInter.hasNext()) {
                    strInterFaceKey = (String) itrInter.next();
                    // Parsing happens only inside a match, so a range whose keys are all missing
                    // from the port map changes nothing and prompts nothing, even for an invalid
                    // token.
                    if (portMap.containsKey(strInterFaceKey)) {
                        intrfcVO = portMap.get(strInterFaceKey);
                        // "auto" is set as is, as on a single interface.
                        if (command[2].equals("auto")) {
                            intrfcVO.setSpeed("auto");
                            LOGGER.debug("auto is set");
                            continue;
                        }
                        // The token is parsed again for every interface. An out-of-range value
                        // prompts once for each matching interface, not once overall; a
                        // non-numeric one prompts once and changes no interface.
                        int value;
                        try {
                            value = Integer.parseInt(command[2]);
                        } catch (NumberFormatException ex) {
                            LOGGER.error(ex + ex.getMessage());
                            activeSwitch.getCliDesign().createPrompt("Invalid parameter-" + command[2]);
                            break;
                        }
                        if (value == 10 || value == 100 || value == 1000) {
                            intrfcVO.setSpeed(new Integer(value).toString());
                            LOGGER.debug(value + "is set");
                            // A port in a channel group has its group's active list brought up to
                            // date, as on a single interface.
                            String strPortC = intrfcVO.getMstrChannelGroup();
                            // The channel group key names another entry in the same port map, and
                            // that entry holds the group's active list and full interface list.
                            if (strPortC != null) {
                                String mstrPreChannel = intrfcVO.getMstrChannelGroup();
                                InterfaceVO udPreChannelGroup = activeSwitch.getPorts().get(mstrPreChannel);
                                String strCheck = Channel_group.checkInfActiveList(intrfcVO, udPreChannelGroup, activeSwitch);
                                // The switch's command is overwritten before Shutdown is built,
                                // because the Shutdown constructor receives only the switch and
                                // the topology.
                                if (strCheck == null) {
                                    activeSwitch.setCommand("no shut");
                                    new Shutdown(activeSwitch,topology);
                                } else {
                                    // In range mode the port leaves the group's active list before
                                    // its status is checked. The single-interface path
                                    // below has no such step.
                                    udPreChannelGroup.getActiveList().remove(intrfcVO);
                                    // Both arms of this status test take the same steps; the test
                                    // matters only in that a null protocol status throws
                                    // NullPointerException. A check result other than null, "s" or
                                    // "u" leaves the port only removed from the active list.
                                    if (intrfcVO.getProtocolStatus().equalsIgnoreCase("up")) {
                                        if (strCheck.equalsIgnoreCase("s") ) {
                                            // The "s" result passes true for the first two flags
                                            // and "u" passes false; the move to the full interface
                                            // list happens only if the port is still in the active
                                            // list after printing.
                                            Channel_group.printInfActiveList(intrfcVO, udPreChannelGroup, activeSwitch, true, true, false, false);
                                            if (udPreChannelGroup.getActiveList().contains(intrfcVO)) {
                                                udPreChannelGroup.getActiveList().remove(intrfcVO);
                                                udPreChannelGroup.getAllInterfaces().add(intrfcVO);
                                            }
                                        } else if (strCheck.equalsIgnoreCase("u")) {
                                            Channel_group.printInfActiveList(intrfcVO, udPreChannelGroup, activeSwitch, false, false, false, false);
                                            if (udPreChannelGroup.getActiveList().contains(intrfcVO)) {
                                                udPreChannelGroup.getActiveList().remove(intrfcVO);
                                                udPreChannelGroup.getAllInterfaces().add(intrfcVO);
                                            }
                                        }
                                    }else{
                                        if (strCheck.equalsIgnoreCase("s")) {
                                            Channel_group.printInfActiveList(intrfcVO, udPreChannelGroup, activeSwitch, true, true, false, false);
                                            if (udPreChannelGroup.getActiveList().contains(intrfcVO)) {
                                                udPreChannelGroup.getActiveList().remove(intrfcVO);
                                                udPreChannelGroup.getAllInterfaces().add(intrfcVO);
                                            }
                                        } else if (strCheck.equalsIgnoreCase("u")) {
                                            Channel_group.printInfActiveList(intrfcVO, udPreChannelGroup, activeSwitch, false, false, false, false);
                                            if (udPreChannelGroup.getActiveList().contains(intrfcVO)) {
                                                udPreChannelGroup.getActiveList().remove(intrfcVO);
                                                udPreChannelGroup.getAllInterfaces().add(intrfcVO);
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // Given once for each matching interface when the number is out of
                            // range; the loop continues to the next key.
                            activeSwitch.getCliDesign().createPrompt("Invalid parameter-" + value);
                        }
                    }
                }
               }else{
                // Single-interface switch path, matching the router path but adding the channel
                // group handling that follows a valid number.
                if(command[2].equals("auto")){
                    activeInterface=activeSwitch.getActiveInterface();
                    activeInterface.setSpeed("auto");
                    LOGGER.info("auto is set");
                }else{
                    try {
                        int value = Integer.parseInt(command[2]);
                        if (value == 10 || value == 100 || value == 1000) {
                            activeInterface = activeSwitch.getActiveInterface();
                            activeInterface.setSpeed(new Integer(value).toString());
                            LOGGER.info(value + "is set");
                            // The active interface is looked up again here and below rather than
                            // reusing activeInterface, so each step acts on whatever interface the
                            // switch reports as active at that moment.
                            String strPortC = activeSwitch.getActiveInterface().getMstrChannelGroup();
                            if (strPortC != null) {
                                String mstrPreChannel = activeSwitch.getActiveInterface().getMstrChannelGroup();
                                InterfaceVO udPreChannelGroup = activeSwitch.getPorts().get(mstrPreChannel);
                                String strCheck = Channel_group.checkInfActiveList(activeSwitch.getActiveInterface(), udPreChannelGroup, activeSwitch);
                                // As in range mode, a null check result replaces the switch's
                                // command with "no shut" before building Shutdown on the same
                                // switch and topology.
                                if (strCheck == null) {
                                    activeSwitch.setCommand("no shut");
                                    new Shutdown(activeSwitch,topology);
                                } else if (activeSwitch.getActiveInterface().getProtocolStatus().equalsIgnoreCase("up")) {
                                    if (strCheck.equalsIgnoreCase("s") ) {
                                        Channel_group.printInfActiveList(activeSwitch.getActiveInterface(), udPreChannelGroup, activeSwitch, true, true, false, false);
                                        // The port moves from the group's active list to its full
                                        // interface list only if it is still in the active list
                                        // after printInfActiveList.
                                        if (udPreChannelGroup.getActiveList().contains(activeSwitch.getActiveInterface())) {
                                            udPreChannelGroup.getActiveList().remove(activeSwitch.getActiveInterface());
                                            udPreChannelGroup.getAllInterfaces().add(activeSwitch.getActiveInterface());
                                        }
                                    } else if (strCheck.equalsIgnoreCase("u")) {
                                        Channel_group.printInfActiveList(activeSwitch.getActiveInterface(), udPreChannelGroup, activeSwitch, false, false, false, false);
                                        if (udPreChannelGroup.getActiveList().contains(activeSwitch.getActiveInterface())) {
                                            udPreChannelGroup.getActiveList().remove(activeSwitch.getActiveInterface());
                                            udPreChannelGroup.getAllInterfaces().add(activeSwitch.getActiveInterface());
                                        }
                                    }
                                }else{
                                    // This arm repeats the steps of the "up" arm exactly, so the
                                    // "s" and "u" handling does not depend on the protocol status.
                                    if (strCheck.equalsIgnoreCase("s")) {
                                        Channel_group.printInfActiveList(activeSwitch.getActiveInterface(), udPreChannelGroup, activeSwitch, true, true, false, false);
                                        if (udPreChannelGroup.getActiveList().contains(activeSwitch.getActiveInterface())) {
                                            udPreChannelGroup.getActiveList().remove(activeSwitch.getActiveInterface());
                                            udPreChannelGroup.getAllInterfaces().add(activeSwitch.getActiveInterface());
                                        }
                                    } else if (strCheck.equalsIgnoreCase("u")) {
                                        Channel_group.printInfActiveList(activeSwitch.getActiveInterface(), udPreChannelGroup, activeSwitch, false, false, false, false);
                                        if (udPreChannelGroup.getActiveList().contains(activeSwitch.getActiveInterface())) {
                                            udPreChannelGroup.getActiveList().remove(activeSwitch.getActiveInterface());
                                            udPreChannelGroup.getAllInterfaces().add(activeSwitch.getActiveInterface());
                                        }
                                    }
                                }
                            }
                        } else {
                            // Only an out-of-range number reaches this prompt; the speed and
                            // channel group are left untouched.
                            activeSwitch.getCliDesign().createPrompt("Invalid parameter-" + value);
                        }
                    }catch(NumberFormatException ex){
                        LOGGER.error(ex + ex.getMessage());
                        // A non-numeric token is reported once and, unlike "auto", leaves the
                        // interface's speed unchanged.
                        activeSwitch.getCliDesign().createPrompt("Invalid parameter-" + command[2]);
                    }
                }

            }

        }
        }
    }
}
