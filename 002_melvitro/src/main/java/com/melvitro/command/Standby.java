/*
 * Runs one HSRP "standby" interface command typed on a simulated router's CLI and updates the HSRP
 * group records on the device's active interface and on its peers in the topology. The constructor
 * stores the device and topology and then calls validate, so building the object runs the command.
 * validate first splits on a leading "no", which removes settings, and otherwise treats the input
 * as a configuration form. In both cases it chooses the form by token count and by whether the
 * keyword sits at index 2 or, after an optional group number, at index 3. Shared state is the
 * interface's group map, keyed by the group number as a decimal string. Election changes (Active,
 * Standby, Listen, Init) are written straight onto this group's HsrpVO and its peers' HsrpVOs, and
 * HSRPUtil.assignStandbyStatus then re-picks the standby.
 */
package com.melvitro.command;

import com.melvitro.common.CommonUtils;
import com.melvitro.common.HSRPUtil;
import com.melvitro.common.Validate;
import com.melvitro.vo.Device;
import com.melvitro.vo.HsrpVO;
import com.melvitro.vo.InterfaceTrackVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.log4j.Logger;

/**
 * Command object for the "standby" family. It keeps no result of its own, and every effect lands
 * on HsrpVO and InterfaceTrackVO objects reached through the active device and the topology.
 */
public class Standby extends AncestorCommand implements Serializable {
    private static final long serialVersionUID = -9191640491107174070L;
    private static final Logger LOGGER = Logger.getLogger(Standby.class.getName());
    /**
     * The active device cast to Router. It is read only in the track branch, where
     * HSRPUtil.getAllInterfaceTracks collects the track objects defined on the whole router.
     */
    com.melvitro.vo.Router router;

    /**
     * Sets the inherited device and topology fields before validate runs, because validate reads
     * both of them at once. The device is cast to Router here, so a caller must pass a Router.
     */
    public Standby(Device audActiveDevice, Topology topology) {
        mudActiveDevice = audActiveDevice;
        this.topology = topology;
        router = (com.melvitro.vo.Router) mudActiveDevice;
        validate();
    }

    /**
     * Reads the token array from the device, where index 0 is "no" or the command word and index 1
     * is "standby" in the removal forms. Every branch ends with a return after changing state.
     * Non-numeric group, priority or object tokens throw NumberFormatException, and short arrays
     * throw index errors. The catch at the end only logs these, so any change made before the
     * failure stays in place.
     */
    public void validate() {
        String[] command = mudActiveDevice.getCommand();
        try {
            // Peers reachable from the active interface, worked out for every command. They are
            // used only to seed the connected-interfaces list of a group created by "standby
            // [group] ip [address]".
            List<InterfaceVO> connectedInterfaces = HSRPUtil.getConnectedRouterInterfacesList(mudActiveDevice.getActiveInterface(), topology.getRouters(), topology);

            // Removal forms. The order matters: preempt, priority, track and version are tried
            // first, and the last branch treats whatever else starts with "no standby" as removal
            // of a whole group.
            if ("no".equalsIgnoreCase(command[0])) {
                // "no standby preempt" has 3 tokens and uses group 0. "no standby <group> preempt"
                // has 4 tokens and takes the group from index 2.
                if ((command.length == 3 && command[2].equals("preempt")) || (command.length == 4 && command[3].equals("preempt"))) {
                    InterfaceVO interfaceVo = mudActiveDevice.getActiveInterface();
                    HsrpVO activehsrpvo = null;
                    int groupNumber = 0;
                    if (command.length == 4) {
                        groupNumber = Integer.parseInt(command[2]);
                    }
                    // Groups are keyed by the decimal string of the number, so group 0 is looked
                    // up as "0". When the group does not exist, nothing changes and no message is
                    // printed.
                    activehsrpvo = interfaceVo.getHsrpGroupList().get(new StringBuilder().append(groupNumber).toString());
                    if (activehsrpvo != null) {
                        activehsrpvo.setPreemtStatus(false);
                    }
                    return;
                } else if ((command.length == 3 && command[2].equals("priority")) || (command.length == 4 && command[3].equals("priority"))) {
                    InterfaceVO interfaceVo = mudActiveDevice.getActiveInterface();
                    HsrpVO hsrpVO = null;
                    int groupNumber = 0;
                    if (command.length == 4) {
                        groupNumber = Integer.parseInt(command[2]);
                    }
                    hsrpVO = interfaceVo.getHsrpGroupList().get(new StringBuilder().append(groupNumber).toString());
                    if (hsrpVO != null) {
                        hsrpVO.setPriority(100);
                        hsrpVO.setPriroritySet(false);
                        // A new election through HSRPUtil.assignPriority runs only for a group
                        // with a virtual address whose status does not start with "Init". A
                        // placeholder group made by priority, preempt or track alone just keeps
                        // the reset value.
                        if (hsrpVO.isHsrpconfigured() && hsrpVO.getIpAddress() != null && !hsrpVO.getIpAddress().isEmpty()
                                && !hsrpVO.getStatus().startsWith("Init")) {
                            HSRPUtil.assignPriority(interfaceVo, Integer.toString(hsrpVO.getGroupNumber()), topology);
                        }
                    }
                    return;
                } else if ((command.length == 4 && command[2].equals("track")) || (command.length == 5 && command[3].equals("track"))) // no standby [group-number] track <object-number>
                {
                    // "no standby track <object>" has 4 tokens and acts on group 0. "no standby
                    // <group> track <object>" has 5 tokens. Any effect the track still applies is
                    // undone before the track entry is removed.
                    InterfaceVO interfaceVo = mudActiveDevice.getActiveInterface();
                    HsrpVO hsrpVo = null;
                    int groupNumber = 0;
                    // The default of 1 is always overwritten, because both accepted lengths parse
                    // the object number.
                    int trackObjNo = 1;
                    if (command.length == 4) {
                        trackObjNo = Integer.parseInt(command[3]);
                    } else if (command.length == 5 && command[3].equals("track")) {
                        trackObjNo = Integer.parseInt(command[4]);
                        groupNumber = Integer.parseInt(command[2]);
                    }
                    hsrpVo = interfaceVo.getHsrpGroupList().get(new StringBuilder().append(groupNumber).toString());
                    // Acts only if the group exists and holds a track for that object number.
                    // Otherwise the command returns without any message.
                    if (hsrpVo != null && hsrpVo.getInterfaceTrackVOs() != null
                            && hsrpVo.getInterfaceTrackVOs().containsKey(new StringBuilder().append(trackObjNo).toString())) {

                        InterfaceTrackVO interfaceTrackVO = hsrpVo.getInterfaceTrackVOs().get(new StringBuilder().append(trackObjNo).toString());

                        // An object that is down is still applying its action, so that action is
                        // reversed here. An object that is up has no effect to undo and is simply
                        // removed further down.
                        if (interfaceTrackVO.getState().equalsIgnoreCase("down")) {
                            if (interfaceTrackVO.isPriority()) {
                                // Adds the decrement back and records the result as the previous
                                // priority. For example, 90 with a decrement of 20 goes back to
                                // 110.
                                hsrpVo.setPriority(hsrpVo.getPriority() + interfaceTrackVO.getPriorityDecrement());
                                hsrpVo.setPreviousPriority(hsrpVo.getPriority());
                                if (!CommonUtils.isNotNullOrBlank(hsrpVo.getIpAddress())) {
                                    HSRPUtil.assignPriority(interfaceVo, Integer.toString(groupNumber), topology);
                                }
                            } else if (interfaceTrackVO.isShutDown()) {
                                CopyOnWriteArrayList<InterfaceVO> listH = HSRPUtil.getSameNetworkGrpVersionConnectedRouters(interfaceVo,
                                        Integer.toString(groupNumber), topology);
                                if (listH != null && !listH.isEmpty()) {
                                    // When a peer is Active, this group takes over only if preempt
                                    // is on and its priority is strictly higher. The old Active
                                    // then drops to Listen. Otherwise this group goes to Listen.
                                    // In both cases this interface is added to the list before the
                                    // standby is re-picked, so it can be chosen as standby.
                                    if (HSRPUtil.getHsrpStatus(listH, Integer.toString(hsrpVo.getGroupNumber()), "Active", null)) {
                                        HsrpVO activeHsrpVO = HSRPUtil.getHsrpVoOnBasisOfStatus(listH, Integer.toString(hsrpVo.getGroupNumber()), "Active", null);
                                        if (hsrpVo.isPreemtStatus() && hsrpVo.getPriority() > activeHsrpVO.getPriority()) {
                                            hsrpVo.setPreviousStatus(hsrpVo.getStatus());
                                            hsrpVo.setStatus("Active");
                                            hsrpVo.setStatusChanged(true);
                                            hsrpVo.setStatusChangeDate(new Date().getTime());
                                            hsrpVo.setStatusChangeCntr(hsrpVo.getStatusChangeCntr() + 1);
                                            activeHsrpVO.setStatus("Listen");
                                            listH.add(interfaceVo);
                                            HSRPUtil.assignStandbyStatus(listH, Integer.toString(hsrpVo.getGroupNumber()));
                                        }
                                        else
                                        {
                                            hsrpVo.setStatus("Listen");
                                            listH.add(interfaceVo);
                                            HSRPUtil.assignStandbyStatus(listH, Integer.toString(hsrpVo.getGroupNumber()));  
                                        }
                                    } else {
                                        // With no Active peer but a Standby peer, the Standby
                                        // becomes Active only if its priority is strictly higher.
                                        // For example, a Standby at 110 beats this group at 100.
                                        // On a tie or a lower value, this group becomes Active and
                                        // the peer stays Standby.
                                        if (HSRPUtil.getHsrpStatus(listH, Integer.toString(hsrpVo.getGroupNumber()), "Standby", null)) {
                                            HsrpVO standbyHsrpVO = HSRPUtil.getHsrpVoOnBasisOfStatus(listH, Integer.toString(hsrpVo.getGroupNumber()), "Standby", null);
                                            if (standbyHsrpVO.getPriority() > hsrpVo.getPriority()) {
                                                standbyHsrpVO.setPreviousStatus(standbyHsrpVO.getStatus());
                                                standbyHsrpVO.setStatus("Active");
                                                standbyHsrpVO.setStatusChanged(true);
                                                standbyHsrpVO.setStatusChangeDate(new Date().getTime());
                                                standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr() + 1);
                                                hsrpVo.setStatus("Listen");
                                                listH.add(interfaceVo);
                                                HSRPUtil.assignStandbyStatus(listH, Integer.toString(hsrpVo.getGroupNumber()));
                                            }
                                            else
                                            {
                                                hsrpVo.setPreviousStatus(hsrpVo.getStatus());
                                                hsrpVo.setStatus("Active");
                                                hsrpVo.setStatusChanged(true);
                                                hsrpVo.setStatusChangeDate(new Date().getTime());
                                                hsrpVo.setStatusChangeCntr(hsrpVo.getStatusChangeCntr() + 1);
                                            }
                                        } else {
                                            // Peers exist but none is Active or Standby, so this
                                            // group becomes Active. The standby is then picked
                                            // from the peer list, which this interface was not
                                            // added to.
                                            hsrpVo.setPreviousStatus(hsrpVo.getStatus());
                                            hsrpVo.setStatus("Active");
                                            hsrpVo.setStatusChanged(true);
                                            hsrpVo.setStatusChangeDate(new Date().getTime());
                                            hsrpVo.setStatusChangeCntr(hsrpVo.getStatusChangeCntr() + 1);
                                            HSRPUtil.assignStandbyStatus(listH, Integer.toString(hsrpVo.getGroupNumber()));
                                        }
                                    }
                                } else {
                                    // With no peers on the same network, group and version, the
                                    // group becomes Active alone.
                                    hsrpVo.setPreviousStatus(hsrpVo.getStatus());
                                    hsrpVo.setStatus("Active");
                                    hsrpVo.setStatusChanged(true);
                                    hsrpVo.setStatusChangeDate(new Date().getTime());
                                    hsrpVo.setStatusChangeCntr(hsrpVo.getStatusChangeCntr() + 1);
                                }
                            }
                        }
                        // The track entry is removed whenever it exists, whether its object was
                        // down or up.
                        hsrpVo.getInterfaceTrackVOs().remove(new StringBuilder().append(trackObjNo).toString());
                    }
                    return;
                } else if (command.length >= 3 && command[2].equals("version")) {
                    InterfaceVO interfaceVO = mudActiveDevice.getActiveInterface();
                    if (interfaceVO.getHsrpVersionNumber() > 1) {
                        // The interface keeps the version, and each group holds its own copy. The
                        // loop below copies the new value into every group so the groups agree
                        // with the interface.
                        interfaceVO.setHsrpVersionNumber(1);

                        Map<String, HsrpVO> hsrpGrpMap = interfaceVO.getHsrpGroupList();
                        if (hsrpGrpMap != null && !hsrpGrpMap.isEmpty()) {
                            Set<String> keys = hsrpGrpMap.keySet();
                            Iterator<String> iterator = keys.iterator();

                            while (iterator.hasNext()) {
                                String key = iterator.next();
                                HsrpVO hsrpVO = hsrpGrpMap.get(key);
                                hsrpVO.setVersion(interfaceVO.getHsrpVersionNumber());
                            }
                        }
                        int currentVersion = 1;
                        int otherVersion = 2;
                        // Groups without a virtual address are skipped because they take no part
                        // in the election.
                        for (String hsrpGrpNum : interfaceVO.getHsrpGroupList().keySet()) {

                            HsrpVO hsrpVO = interfaceVO.getHsrpGroupList().get(hsrpGrpNum);
                            if (!hsrpVO.isHsrpconfigured()) {
                                continue;
                            }

                            // Two peer lists for the same network and group: those on version 1,
                            // which this group now joins, and those on version 2, which it leaves.
                            ArrayList<InterfaceVO> currentVersionList = HSRPUtil.getSameNetworkGrpVersionConnectedRouters(interfaceVO,
                                    Integer.toString(hsrpVO.getGroupNumber()), currentVersion, topology);
                            ArrayList<InterfaceVO> otherVersionList = HSRPUtil.getSameNetworkGrpVersionConnectedRouters(interfaceVO,
                                    Integer.toString(hsrpVO.getGroupNumber()), otherVersion, topology);

                            if (currentVersionList != null && !currentVersionList.isEmpty()) {
                                // The election here follows the same rules used after a shutdown
                                // track: preempt and a strictly higher priority are needed to beat
                                // an Active peer, and a Standby peer wins only with a strictly
                                // higher priority.
                                if (HSRPUtil.getHsrpStatus(currentVersionList, Integer.toString(hsrpVO.getGroupNumber()), "Active", null)) {
                                    HsrpVO activeHsrpVO = HSRPUtil.getHsrpVoOnBasisOfStatus(currentVersionList, Integer.toString(hsrpVO.getGroupNumber()), "Active", null);
                                    if ((hsrpVO.isPreemtStatus() && hsrpVO.getPriority() > activeHsrpVO.getPriority())) {
                                        hsrpVO.setPreviousStatus(hsrpVO.getStatus());
                                        hsrpVO.setStatus("Active");
                                        hsrpVO.setStatusChanged(true);
                                        hsrpVO.setStatusChangeDate(new Date().getTime());
                                        hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
                                        activeHsrpVO.setStatus("Listen");
                                        currentVersionList.add(interfaceVO);
                                        HSRPUtil.assignStandbyStatus(currentVersionList, Integer.toString(hsrpVO.getGroupNumber()));

                                    } else {
                                        hsrpVO.setStatus("Listen");
                                        currentVersionList.add(interfaceVO);
                                        HSRPUtil.assignStandbyStatus(currentVersionList, Integer.toString(hsrpVO.getGroupNumber()));
                                    }
                                } else if (HSRPUtil.getHsrpStatus(currentVersionList, Integer.toString(hsrpVO.getGroupNumber()), "Standby", null)) {
                                    HsrpVO standbyHsrpVO = HSRPUtil.getHsrpVoOnBasisOfStatus(currentVersionList, Integer.toString(hsrpVO.getGroupNumber()), "Standby", null);
                                    if (standbyHsrpVO.getPriority() > hsrpVO.getPriority()) {
                                        standbyHsrpVO.setPreviousStatus(standbyHsrpVO.getStatus());
                                        standbyHsrpVO.setStatus("Active");
                                        standbyHsrpVO.setStatusChanged(true);
                                        standbyHsrpVO.setStatusChangeDate(new Date().getTime());
                                        standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr() + 1);
                                        hsrpVO.setStatus("Listen");
                                        currentVersionList.add(interfaceVO);
                                        HSRPUtil.assignStandbyStatus(currentVersionList, Integer.toString(hsrpVO.getGroupNumber()));
                                    } else {
                                        hsrpVO.setPreviousStatus(hsrpVO.getStatus());
                                        hsrpVO.setStatus("Active");
                                        hsrpVO.setStatusChanged(true);
                                        hsrpVO.setStatusChangeDate(new Date().getTime());
                                        hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
                                    }
                                } else {
                                    hsrpVO.setPreviousStatus(hsrpVO.getStatus());
                                    hsrpVO.setStatus("Active");
                                    hsrpVO.setStatusChanged(true);
                                    hsrpVO.setStatusChangeDate(new Date().getTime());
                                    hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
                                    HSRPUtil.assignStandbyStatus(currentVersionList, Integer.toString(hsrpVO.getGroupNumber()));
                                }
                            } else {
                                // No version-1 peer shares this group, so the group becomes Active
                                // alone.
                                hsrpVO.setPreviousStatus(hsrpVO.getStatus());
                                hsrpVO.setStatus("Active");
                                hsrpVO.setStatusChanged(true);
                                hsrpVO.setStatusChangeDate(new Date().getTime());
                                hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
                            }
                            // The version-2 peers lose this group. If one of them is still Active,
                            // only the standby is re-picked. If only a Standby remains, it is
                            // promoted to Active and a new standby is picked. If neither remains,
                            // a standby is picked first, then promoted to Active, then the standby
                            // role is filled again.
                            if (otherVersionList != null && !otherVersionList.isEmpty()) {
                                if (HSRPUtil.getHsrpStatus(otherVersionList, Integer.toString(hsrpVO.getGroupNumber()), "Active", null)) {
                                    HSRPUtil.assignStandbyStatus(otherVersionList, Integer.toString(hsrpVO.getGroupNumber()));
                                } else if (HSRPUtil.getHsrpStatus(otherVersionList, Integer.toString(hsrpVO.getGroupNumber()), "Standby", null)) {
                                    HsrpVO standbyHsrpVO = HSRPUtil.getHsrpVoOnBasisOfStatus(otherVersionList, Integer.toString(hsrpVO.getGroupNumber()), "Standby", null);
                                    standbyHsrpVO.setPreviousStatus(standbyHsrpVO.getStatus());
                                    standbyHsrpVO.setStatus("Active");
                                    standbyHsrpVO.setStatusChanged(true);
                                    standbyHsrpVO.setStatusChangeDate(new Date().getTime());
                                    standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr() + 1);
                                    HSRPUtil.assignStandbyStatus(otherVersionList, Integer.toString(hsrpVO.getGroupNumber()));
                                } else {
                                    HSRPUtil.assignStandbyStatus(otherVersionList, Integer.toString(hsrpVO.getGroupNumber()));
                                    HsrpVO standbyHsrpVO = HSRPUtil.getHsrpVoOnBasisOfStatus(otherVersionList, Integer.toString(hsrpVO.getGroupNumber()), "Standby", null);
                                    standbyHsrpVO.setPreviousStatus(standbyHsrpVO.getStatus());
                                    standbyHsrpVO.setStatus("Active");
                                    standbyHsrpVO.setStatusChanged(true);
                                    standbyHsrpVO.setStatusChangeDate(new Date().getTime());
                                    standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr() + 1);
                                    HSRPUtil.assignStandbyStatus(otherVersionList, Integer.toString(hsrpVO.getGroupNumber()));
                                }
                            }
                        }
                    }
                    return;
                } else if (command[1].equalsIgnoreCase("standby")) {
                    InterfaceVO activeInter = mudActiveDevice.getActiveInterface();
                    int groupNumber = 0;
                    String ipAddress = "";
                    // A token at index 2 other than "ip" is the group number. Version 1 allows 0
                    // to 255 and version 2 allows 0 to 4095. For example, "no standby 300" on a
                    // version-1 interface prints the marker error and changes nothing. Other
                    // version values skip the range check.
                    if (command.length >= 3 && !command[2].equalsIgnoreCase("ip")) {
                        groupNumber = Integer.parseInt(command[2]);
                        if (activeInter.getHsrpVersionNumber() == 1) {
                            if (groupNumber < 0 || groupNumber > 255) {

                                // Mimics the router CLI's caret-and-message error for input out of
                                // range.
                                mudActiveDevice.getCliDesign().createPrompt("                      ^\n%" + " " + "Invalid input detected at '^' marker.");
                                return;
                            }
                        } else if (activeInter.getHsrpVersionNumber() == 2) {
                            if (groupNumber < 0 || groupNumber > 4095) {

                                mudActiveDevice.getCliDesign().createPrompt("                      ^\n%" + " " + "Invalid input detected at '^' marker.");
                                return;
                            }
                        }
                    }
                    // With 5 tokens the form is "no standby <group> ip <address>", and the address
                    // is at index 4.
                    if (command.length == 5) {
                        groupNumber = Integer.parseInt(command[2]);
                        ipAddress = command[4];
                    } else if (command.length >= 3 && !command[2].equalsIgnoreCase("ip")) {
                        groupNumber = Integer.parseInt(command[2]);
                    }

                    HsrpVO hsrpVO = activeInter.getHsrpGroupList().get(Integer.toString(groupNumber));
                    // When an address is given and differs from the group's stored address, the
                    // command returns without removing anything and without a message.
                    if (!ipAddress.isEmpty() && hsrpVO != null && !hsrpVO.getIpAddress().equalsIgnoreCase(ipAddress)) {
                        return;
                    }
                    // A placeholder group that was never given an address is dropped without an
                    // election or a log line.
                    if (hsrpVO != null && !hsrpVO.isHsrpconfigured()) {
                        activeInter.getHsrpGroupList().remove(Integer.toString(groupNumber));
                        return;
                    } else if (hsrpVO != null && hsrpVO.isHsrpconfigured()) {
                        // The status is captured before any change so the state-change log shows
                        // the state the group left, such as Active, and not the Init set below.
                        String status = hsrpVO.getStatus();
                        List<InterfaceVO> hsrpUtil = HSRPUtil.getSameNetworkGrpVersionConnectedRouters(activeInter, Integer.toString(groupNumber), topology);
                        if (hsrpUtil != null && !hsrpUtil.isEmpty()) {
                            // Leaving as Active hands the role over. A peer Standby is promoted,
                            // this group is set to Init and the standby is re-picked among the
                            // peers. With no Standby peer, the group is removed and the peers are
                            // not touched.
                            if (hsrpVO.getStatus().equalsIgnoreCase("Active")) {
                                HsrpVO standbyHsrpVO = HSRPUtil.getHsrpVoOnBasisOfStatus(hsrpUtil, Integer.toString(groupNumber), "Standby", null);
                                if (standbyHsrpVO != null) {
                                    standbyHsrpVO.setPreviousStatus(standbyHsrpVO.getStatus());
                                    standbyHsrpVO.setStatus("Active");

                                    standbyHsrpVO.setStatusChanged(true);
                                    standbyHsrpVO.setStatusChangeDate(new Date().getTime());
                                    standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr() + 1);

                                    hsrpVO.setStatus("Init");
                                    HSRPUtil.assignStandbyStatus(hsrpUtil, Integer.toString(groupNumber));
                                    activeInter.getHsrpGroupList().remove(Integer.toString(groupNumber));
                                } else {
                                    hsrpVO.setStatus("Init");
                                    activeInter.getHsrpGroupList().remove(Integer.toString(groupNumber));
                                }
                            } else if (hsrpVO.getStatus().equalsIgnoreCase("Standby")) {
                                // Leaving as Standby frees that role, so this group is set to Init
                                // and a new standby is picked among the peers before removal.
                                hsrpVO.setStatus("Init");
                                HSRPUtil.assignStandbyStatus(hsrpUtil, Integer.toString(groupNumber));
                                activeInter.getHsrpGroupList().remove(Integer.toString(groupNumber));
                            } else {
                                // In Listen or any other state the group is removed and the peers
                                // keep their states.
                                activeInter.getHsrpGroupList().remove(Integer.toString(groupNumber));
                            }
                        } else {
                            activeInter.getHsrpGroupList().remove(Integer.toString(groupNumber));
                        }

                        // Builds a router-style syslog line, for example "*<date>:
                        // %HSRP-5-STATECHANGE: <interface> Grp 1 state Active -> Disabled". It is
                        // printed on the interface's parent device for every configured group
                        // removed here, whether or not peers exist.
                        String statusChangeLog = new StringBuilder("*").append(mudActiveDevice.getLogFormattedDate()).append(": %HSRP-5-STATECHANGE: ")
                                .append(activeInter.getLocalInterfaceFullName()).append(" Grp ").append(hsrpVO.getGroupNumber()).append(" state ")
                                .append(status).append(" -> Disabled").toString();

                        activeInter.getParentDevice().getCliDesign().restrictedCreatePrompt(statusChangeLog);

                    }
                }
            } else if (mudActiveDevice instanceof com.melvitro.vo.Router) {
                // "standby ip" and "standby <group> ip" enable a group without a virtual address.
                // They have 3 or 4 tokens, and group 0 is the default.
                if ((command.length == 3 && command[2].equals("ip")) || (command.length == 4 && command[3].equals("ip"))) {
                    InterfaceVO interfaceVO = mudActiveDevice.getActiveInterface();
                    int groupNumber = 0;
                    // The same per-version group range check as the removal form: 0 to 255 for
                    // version 1 and 0 to 4095 for version 2.
                    if (command.length == 4) {
                        groupNumber = Integer.parseInt(command[2]);
                        if (interfaceVO.getHsrpVersionNumber() == 1) {
                            if (groupNumber < 0 || groupNumber > 255) {

                                mudActiveDevice.getCliDesign().createPrompt("                      ^\n%" + " " + "Invalid input detected at '^' marker.");
                                return;
                            }
                        } else if (interfaceVO.getHsrpVersionNumber() == 2) {
                            if (groupNumber < 0 || groupNumber > 4095) {

                                mudActiveDevice.getCliDesign().createPrompt("                      ^\n%" + " " + "Invalid input detected at '^' marker.");
                                return;
                            }
                        }
                    }
                    LOGGER.debug(new Date().toString());
                    // A new record is made in advance but is kept only when the group is not yet
                    // in the map. Otherwise the existing record is used and keeps its priority,
                    // preempt and tracks.
                    HsrpVO hsrpVO = new HsrpVO();
                    boolean isSame = false;
                    // A new group is registered under its number with status Listen. Its change
                    // counter goes up by one and the change time is stamped, and its peer list is
                    // seeded from the interfaces found at the start.
                    if (interfaceVO.getHsrpGroupList().get(new StringBuilder().append(groupNumber).toString()) == null) {
                        interfaceVO.getHsrpGroupList().put(new StringBuilder().append(groupNumber).toString(), hsrpVO);

                        hsrpVO.setGroupNumber(groupNumber);

                        hsrpVO.setStatus("Listen");
                        hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
                        hsrpVO.setStatusChangeDate(new Date().getTime());

                        hsrpVO.getConnectedInterfacesList().addAll(connectedInterfaces);
                    } else {
                        hsrpVO = interfaceVO.getHsrpGroupList().get(new StringBuilder().append(groupNumber).toString());

                    }
                    // A group made earlier by priority, preempt or track can have an empty status,
                    // and it starts at Listen here.
                    if (hsrpVO.getStatus().isEmpty()) {
                        hsrpVO.setStatus("Listen");
                        hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
                        hsrpVO.setStatusChangeDate(new Date().getTime());
                    }
                    // No election runs in this branch. Marking the group configured is what lets
                    // the version, preempt, priority and track paths include it in elections from
                    // now on.
                    hsrpVO.setLocalInterfaceIp(interfaceVO.getIp());
                    // the group runs the HSRP version set on its interface
                    hsrpVO.setVersion(interfaceVO.getHsrpVersionNumber());
                    hsrpVO.setHsrpconfigured(true);

                    return;
                } else if ((command.length == 4 && command[2].equals("ip")) || (command.length == 5 && command[3].equals("ip"))) {

                    // "standby ip <address>" has 4 tokens and uses group 0. "standby <group> ip
                    // <address>" has 5 tokens, and its group is range-checked by version before
                    // the address is read from index 4.
                    InterfaceVO interfaceVO = mudActiveDevice.getActiveInterface();

                    int groupNumber = 0;

                    String ipAddress = "";
                    if (command.length == 5) {
                        groupNumber = Integer.parseInt(command[2]);
                        if (interfaceVO.getHsrpVersionNumber() == 1) {
                            if (groupNumber < 0 || groupNumber > 255) {

                                mudActiveDevice.getCliDesign().createPrompt("                      ^\n%" + " " + "Invalid input detected at '^' marker.");
                                return;
                            }
                        } else if (interfaceVO.getHsrpVersionNumber() == 2) {
                            if (groupNumber < 0 || groupNumber > 4095) {

                                mudActiveDevice.getCliDesign().createPrompt("                      ^\n%" + " " + "Invalid input detected at '^' marker.");
                                return;
                            }
                        }

                        ipAddress = command[4];
                    } else {
                        ipAddress = command[3];
                    }
                    // The address passes two checks. The first is a format check in Validate. The
                    // second is HSRPUtil.validateIpAddress against the interface, which returns an
                    // empty string when the address is accepted and otherwise the message to print
                    // on the CLI.
                    if (Validate.isValidHigherIpForExcludeRange(ipAddress)) {
                        LOGGER.debug(new Date().toString());
                        String errMsg = HSRPUtil.validateIpAddress(ipAddress, interfaceVO);
                        if (errMsg.isEmpty()) {
                            HsrpVO hsrpVO = new HsrpVO();
                            boolean isSame = false;

                            // A new group takes the address, starts at Listen with its change
                            // counter and time updated, and copies the connected peers found at
                            // the start.
                            if (interfaceVO.getHsrpGroupList().get(new StringBuilder().append(groupNumber).toString()) == null) {
                                interfaceVO.getHsrpGroupList().put(new StringBuilder().append(groupNumber).toString(), hsrpVO);

                                hsrpVO.setGroupNumber(groupNumber);

                                hsrpVO.setIpAddress(ipAddress);
                                hsrpVO.setStatus("Listen");
                                hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
                                hsrpVO.setStatusChangeDate(new Date().getTime());

                                hsrpVO.getConnectedInterfacesList().addAll(connectedInterfaces);
                            } else {
                                hsrpVO = interfaceVO.getHsrpGroupList().get(new StringBuilder().append(groupNumber).toString());
                                // For an existing group the stored address and group number are
                                // replaced only when the address differs, compared without regard
                                // to case.
                                if (hsrpVO.getIpAddress() != null && hsrpVO.getIpAddress().equalsIgnoreCase(ipAddress)
                                        && hsrpVO.getGroupNumber() == groupNumber) {
                                    isSame = true;
                                } else {
                                    hsrpVO.setIpAddress(ipAddress);
                                    hsrpVO.setGroupNumber(groupNumber);
                                }
                            }
                            // A placeholder group created before this command may still have an
                            // empty status, so it starts in Listen.
                            if (hsrpVO.getStatus().isEmpty()) {
                                hsrpVO.setStatus("Listen");
                                hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
                                hsrpVO.setStatusChangeDate(new Date().getTime());
                            }
                            // The local interface address and the interface's version are copied
                            // onto the group. Marking it configured admits it to later elections,
                            // but no election runs here.
                            hsrpVO.setLocalInterfaceIp(interfaceVO.getIp());
                            hsrpVO.setVersion(interfaceVO.getHsrpVersionNumber());
                            hsrpVO.setHsrpconfigured(true);

                            return;
                        } else {
                            mudActiveDevice.getCliDesign().createPrompt(errMsg);
                            return;
                        }
                    } else {
                        // The address failed the format check and is reported as "% <address> is
                        // not a valid host address".
                        mudActiveDevice.getCliDesign().createPrompt(new StringBuilder("% ").append(ipAddress).append(" is not a valid host address").toString());
                        return;
                    }

                } else if (command[2].equals("version")) {
                    // standby version <number>
                    InterfaceVO interfaceVO = mudActiveDevice.getActiveInterface();
                    // "standby version <n>" stores the number from index 3 on the interface
                    // without checking its range.
                    interfaceVO.setHsrpVersionNumber(Integer.parseInt(command[3]));

                    // Every group's copy of the version is updated to match the interface before
                    // the peer lists below are built.
                    Map<String, HsrpVO> hsrpGrpMap = interfaceVO.getHsrpGroupList();
                    if (hsrpGrpMap != null && !hsrpGrpMap.isEmpty()) {
                        Set<String> keys = hsrpGrpMap.keySet();
                        Iterator<String> iterator = keys.iterator();

                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            HsrpVO hsrpVO = hsrpGrpMap.get(key);
                            hsrpVO.setVersion(interfaceVO.getHsrpVersionNumber());
                        }

                    }
                    // The version being left is the other of 1 and 2. For example, setting version
                    // 2 makes the version-1 peers the group that loses this member. Any value
                    // other than 1 is treated as leaving version 1.
                    int currentVersion = interfaceVO.getHsrpVersionNumber();
                    int otherVersion = 0;
                    if (currentVersion == 1) {
                        otherVersion = 2;
                    } else {
                        otherVersion = 1;
                    }

                    // Each group is handled in turn. A configured group joins the election among
                    // peers on the new version and is withdrawn from peers on the old one.
                    for (String hsrpGrpNum : interfaceVO.getHsrpGroupList().keySet()) {

                        HsrpVO hsrpVO = interfaceVO.getHsrpGroupList().get(hsrpGrpNum);

                        // Both peer lists are built before the configured check, so a placeholder
                        // group still triggers the lookups even though it is then skipped.
                        ArrayList<InterfaceVO> currentVersionList = HSRPUtil.getSameNetworkGrpVersionConnectedRouters(interfaceVO,
                                Integer.toString(hsrpVO.getGroupNumber()), currentVersion, topology);
                        ArrayList<InterfaceVO> otherVersionList = HSRPUtil.getSameNetworkGrpVersionConnectedRouters(interfaceVO,
                                Integer.toString(hsrpVO.getGroupNumber()), otherVersion, topology);

                        // A group made only by a priority, preempt or track command has no
                        // virtual address yet and takes no part in the election.
                        if (!hsrpVO.isHsrpconfigured()) {
                            continue;
                        }
                        if (currentVersionList != null && !currentVersionList.isEmpty()) {
                            // When a peer is Active, this group takes over only with preempt on
                            // and a strictly higher priority. For example, 120 with preempt beats
                            // an Active peer at 100, and the peer drops to Listen. Otherwise this
                            // group goes to Listen and is added to the list so it can be picked as
                            // standby.
                            if (HSRPUtil.getHsrpStatus(currentVersionList, Integer.toString(hsrpVO.getGroupNumber()), "Active", null)) {
                                HsrpVO activeHsrpVO = HSRPUtil.getHsrpVoOnBasisOfStatus(currentVersionList, Integer.toString(hsrpVO.getGroupNumber()), "Active", null);
                                if ((hsrpVO.isPreemtStatus() && hsrpVO.getPriority() > activeHsrpVO.getPriority())) {
                                    hsrpVO.setPreviousStatus(hsrpVO.getStatus());
                                    hsrpVO.setStatus("Active");
                                    hsrpVO.setStatusChanged(true);
                                    hsrpVO.setStatusChangeDate(new Date().getTime());
                                    hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
                                    activeHsrpVO.setStatus("Listen");
                                    currentVersionList.add(interfaceVO);
                                    HSRPUtil.assignStandbyStatus(currentVersionList, Integer.toString(hsrpVO.getGroupNumber()));

                                } else {
                                    hsrpVO.setStatus("Listen");
                                    currentVersionList.add(interfaceVO);
                                    HSRPUtil.assignStandbyStatus(currentVersionList, Integer.toString(hsrpVO.getGroupNumber()));
                                }
                            } else if (HSRPUtil.getHsrpStatus(currentVersionList, Integer.toString(hsrpVO.getGroupNumber()), "Standby", null)) {
                                HsrpVO standbyHsrpVO = HSRPUtil.getHsrpVoOnBasisOfStatus(currentVersionList, Integer.toString(hsrpVO.getGroupNumber()), "Standby", null);
                                if (standbyHsrpVO.getPriority() > hsrpVO.getPriority()) {
                                    standbyHsrpVO.setPreviousStatus(standbyHsrpVO.getStatus());
                                    standbyHsrpVO.setStatus("Active");
                                    standbyHsrpVO.setStatusChanged(true);
                                    standbyHsrpVO.setStatusChangeDate(new Date().getTime());
                                    standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr() + 1);
                                    hsrpVO.setStatus("Listen");
                                    currentVersionList.add(interfaceVO);
                                    HSRPUtil.assignStandbyStatus(currentVersionList, Integer.toString(hsrpVO.getGroupNumber()));
                                } else {
                                    hsrpVO.setPreviousStatus(hsrpVO.getStatus());
                                    hsrpVO.setStatus("Active");
                                    hsrpVO.setStatusChanged(true);
                                    hsrpVO.setStatusChangeDate(new Date().getTime());
                                    hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
                                }
                            } else {
                                // Peers exist but none holds Active or Standby, so this group
                                // becomes Active and the standby is picked from the peers.
                                hsrpVO.setPreviousStatus(hsrpVO.getStatus());
                                hsrpVO.setStatus("Active");
                                hsrpVO.setStatusChanged(true);
                                hsrpVO.setStatusChangeDate(new Date().getTime());
                                hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
                                HSRPUtil.assignStandbyStatus(currentVersionList, Integer.toString(hsrpVO.getGroupNumber()));
                            }
                        } else {
                            // No peer on the new version shares this group, so it becomes Active
                            // alone.
                            hsrpVO.setPreviousStatus(hsrpVO.getStatus());
                            hsrpVO.setStatus("Active");
                            hsrpVO.setStatusChanged(true);
                            hsrpVO.setStatusChangeDate(new Date().getTime());
                            hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
                        }
                        // The peers on the old version lose this group. An Active that remains
                        // only needs a standby re-pick. A lone Standby is promoted and the standby
                        // is re-picked. With neither, a standby is picked, promoted to Active, and
                        // the standby role is filled again.
                        if (otherVersionList != null && !otherVersionList.isEmpty()) {
                            if (HSRPUtil.getHsrpStatus(otherVersionList, Integer.toString(hsrpVO.getGroupNumber()), "Active", null)) {
                                HSRPUtil.assignStandbyStatus(otherVersionList, Integer.toString(hsrpVO.getGroupNumber()));
                            } else if (HSRPUtil.getHsrpStatus(otherVersionList, Integer.toString(hsrpVO.getGroupNumber()), "Standby", null)) {
                                HsrpVO standbyHsrpVO = HSRPUtil.getHsrpVoOnBasisOfStatus(otherVersionList, Integer.toString(hsrpVO.getGroupNumber()), "Standby", null);
                                standbyHsrpVO.setPreviousStatus(standbyHsrpVO.getStatus());
                                standbyHsrpVO.setStatus("Active");
                                standbyHsrpVO.setStatusChanged(true);
                                standbyHsrpVO.setStatusChangeDate(new Date().getTime());
                                standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr() + 1);
                                HSRPUtil.assignStandbyStatus(otherVersionList, Integer.toString(hsrpVO.getGroupNumber()));
                            } else {
                                HSRPUtil.assignStandbyStatus(otherVersionList, Integer.toString(hsrpVO.getGroupNumber()));
                                HsrpVO standbyHsrpVO = HSRPUtil.getHsrpVoOnBasisOfStatus(otherVersionList, Integer.toString(hsrpVO.getGroupNumber()), "Standby", null);
                                standbyHsrpVO.setPreviousStatus(standbyHsrpVO.getStatus());
                                standbyHsrpVO.setStatus("Active");
                                standbyHsrpVO.setStatusChanged(true);
                                standbyHsrpVO.setStatusChangeDate(new Date().getTime());
                                standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr() + 1);
                                HSRPUtil.assignStandbyStatus(otherVersionList, Integer.toString(hsrpVO.getGroupNumber()));
                            }
                        }
                    }

                    return;
                } else if ((command.length == 3 && command[2].equals("preempt")) || (command.length == 4 && command[3].equals("preempt"))) {
                    // "standby preempt" has 3 tokens and uses group 0. "standby <group> preempt"
                    // has 4 tokens and takes the group from index 2.
                    InterfaceVO interfaceVO = mudActiveDevice.getActiveInterface();
                    HsrpVO hsrpVO = null;
                    int groupNumber = 0;
                    if (command.length == 4) {
                        groupNumber = Integer.parseInt(command[2]);
                    }
                    hsrpVO = interfaceVO.getHsrpGroupList().get(new StringBuilder().append(groupNumber).toString());
                    // Preempt is turned on for an existing group. A takeover is tried only when
                    // the group has a virtual address, peers exist and the group is Standby or
                    // Listen. An Active or Init group only records the flag.
                    if (hsrpVO != null) {
                        hsrpVO.setPreemtStatus(true);
                        // If virtual IP address is configured
                        if (hsrpVO.isHsrpconfigured()) {
                            // Get list of all routers connected to inter using same version with same group
                            // number

                            CopyOnWriteArrayList<InterfaceVO> connectedRouters = HSRPUtil.getSameNetworkGrpVersionConnectedRouters(interfaceVO,
                                    Integer.toString(hsrpVO.getGroupNumber()), topology);
                            if (connectedRouters != null && !connectedRouters.isEmpty() && ("Standby".equals(hsrpVO.getStatus()) || "Listen".equals(hsrpVO.getStatus()))) {

                                // The peer's record is null when no peer is Active, and the
                                // comparison below then uses HSRPUtil.isHighestPriority over the
                                // whole peer list.
                                HsrpVO activeHsrpVO = HSRPUtil.getHsrpVoOnBasisOfStatus(connectedRouters, Integer.toString(hsrpVO.getGroupNumber()), "Active", null);
                                // Strictly higher priority is needed to take over an Active
                                // peer; with none, than every peer. Unlike the
                                // version paths, the previous Active is demoted to Standby here
                                // rather than Listen.
                                if (activeHsrpVO == null ? HSRPUtil.isHighestPriority(connectedRouters, hsrpVO.getGroupNumber(), hsrpVO)
                                        : hsrpVO.getPriority() > activeHsrpVO.getPriority()) {

                                    // The change time comes from Calendar here, which gives the
                                    // same kind of epoch milliseconds as the new Date().getTime()
                                    // used elsewhere.
                                    hsrpVO.setStatus("Active");
                                    hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
                                    hsrpVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
                                    hsrpVO.setStatusChanged(true);

                                    // Demote the previously active device
                                    if (activeHsrpVO != null) {
                                        activeHsrpVO.setStatus("Standby");
                                    }

                                    // Once the old Active has been moved to Standby, the standby
                                    // is re-picked across the peer list for this group.
                                    HSRPUtil.assignStandbyStatus(connectedRouters, Integer.toString(hsrpVO.getGroupNumber()));
                                }
                                return;
                            }
                        }
                        return;
                    } else {
                        // With no group yet, a placeholder is stored that holds only preempt and
                        // the group number. A later "standby ip" command picks it up and keeps the
                        // flag.
                        hsrpVO = new HsrpVO();
                        hsrpVO.setPreemtStatus(true);
                        hsrpVO.setGroupNumber(groupNumber);
                        interfaceVO.getHsrpGroupList().put(Integer.toString(groupNumber), hsrpVO);
                    }
                    return;
                } else if ((command.length == 4 && command[2].equals("track")) || (command.length == 5 && command[3].equals("track"))
                        // standby [group-number] track <object-number> [shutdown | decrement <priority>]
                        || (command.length == 5 && command[2].equals("track") && command[4].equals("shutdown"))
                        || (command.length == 6 && command[3].equals("track") && command[5].equals("shutdown"))
                        || (command.length == 6 && command[2].equals("track") && command[4].equals("decrement"))
                        || (command.length == 7 && command[3].equals("track") && command[5].equals("decrement")))
                {
                    // Adds or updates a track of a tracked object for a group. The action is
                    // either shutdown, which takes the group out of the election while the object
                    // is down, or a priority decrement, which defaults to 10.
                    InterfaceVO interfaceVo = mudActiveDevice.getActiveInterface();
                    HsrpVO hsrpVo = null;
                    int priorityDecrement = 10;
                    int groupNumber = 0;
                    int trackObjNo = 1;
                    // Parsing by length: 4 is "track <obj>", 5 is "<group> track <obj>" or
                    // "track <obj> shutdown", 6 is "track <obj> decrement <n>" or "<group> track
                    // <obj> shutdown", and 7 is "<group> track <obj> decrement <n>".
                    if (command.length == 4 || command.length == 5 && command[4].equals("shutdown")) {
                        trackObjNo = Integer.parseInt(command[3]);
                    } else if (command.length == 5 && command[3].equals("track")) {
                        trackObjNo = Integer.parseInt(command[4]);
                        groupNumber = Integer.parseInt(command[2]);
                    } else if (command.length == 6 && command[4].equals("decrement")) {
                        trackObjNo = Integer.parseInt(command[3]);
                        priorityDecrement = Integer.parseInt(command[5]);
                    } else if (command.length == 6 && command[5].equals("shutdown")) {
                        trackObjNo = Integer.parseInt(command[4]);
                        groupNumber = Integer.parseInt(command[2]);
                    }

                    if (command.length == 7) {
                        trackObjNo = Integer.parseInt(command[4]);
                        groupNumber = Integer.parseInt(command[2]);
                        priorityDecrement = Integer.parseInt(command[6]);
                    }

                    // The group must already exist. Otherwise the CLI prints "%  Standby group <n>
                    // is  Unknown" and no track is stored.
                    hsrpVo = interfaceVo.getHsrpGroupList().get(new StringBuilder().append(groupNumber).toString());
                    if (interfaceVo.getHsrpGroupList().get(new StringBuilder().append(groupNumber).toString()) != null) {

                        // A fresh track record is used only when this object is not yet tracked by
                        // the group. An existing record is updated in place, so its action and
                        // decrement are still there for the checks below.
                        InterfaceTrackVO interfaceTrackVO = new InterfaceTrackVO();
                        // Tracks defined on the whole router, keyed by object number. They supply
                        // the interface name, the watched attribute and the current state.
                        Map<String, InterfaceTrackVO> interfaceTrackVOList = HSRPUtil.getAllInterfaceTracks(router);
                        // The decrement the existing track is already applying. It is nonzero only
                        // for a decrement track whose object is down, and it lets a changed value
                        // be applied as a difference.
                        int previousDecrement = 0;
                        if (hsrpVo.getInterfaceTrackVOs().get(new StringBuilder().append(trackObjNo).toString()) != null) {
                            interfaceTrackVO = hsrpVo.getInterfaceTrackVOs().get(new StringBuilder().append(trackObjNo).toString());
                            if (interfaceTrackVO.isPriority() && interfaceTrackVO.getState().equalsIgnoreCase("down")) {
                                previousDecrement = interfaceTrackVO.getPriorityDecrement();
                            }
                        } else {
                            interfaceTrackVO.setState("Init");
                            interfaceTrackVO.setTrackObjId(new StringBuilder().append(trackObjNo).toString());
                        }
                        // The state is refreshed from the router-level definition each time. An
                        // object the router does not define gets the state Unknown, which is not
                        // "down" and so changes no priority.
                        if (!interfaceTrackVOList.isEmpty() && interfaceTrackVOList.get(new StringBuilder().append(trackObjNo).toString()) != null) {
                            InterfaceTrackVO trackVO = interfaceTrackVOList.get(new StringBuilder().append(trackObjNo).toString());
                            interfaceTrackVO.setInterfaceName(trackVO.getInterfaceName());
                            interfaceTrackVO.setLineProtocolOrIpRouting(trackVO.getLineProtocolOrIpRouting());
                            interfaceTrackVO.setState(trackVO.getState());
                            interfaceTrackVO.setInterfaceNameKey(trackVO.getInterfaceNameKey());
                        } else {
                            interfaceTrackVO.setState("Unknown");
                        }

                        // Shutdown action, with 5 tokens without a group or 6 tokens with one.
                        if ((command.length == 5 && command[4].equals("shutdown")) || (command.length == 6 && command[5].equals("shutdown"))) {
                            // An object already tracked with a decrement cannot switch to
                            // shutdown. The user must remove the track first, and nothing is
                            // changed.
                            if (hsrpVo.getInterfaceTrackVOs().get(new StringBuilder().append(trackObjNo).toString()) != null
                                    && hsrpVo.getInterfaceTrackVOs().get(new StringBuilder().append(trackObjNo).toString()).isPriority()) {
                                mudActiveDevice.getCliDesign().createPrompt(" % Action cannot be changed. Remove standby track command first.");
                                return;
                            }
                            interfaceTrackVO.setShutDown(true);
                            interfaceTrackVO.setPriority(false);

                            // The group leaves the election, with status "Init (tracking
                            // shutdown)", only when the object is down. An object that is up just
                            // records the action.
                            if (interfaceTrackVO.getState().equalsIgnoreCase("down")) {
                                CopyOnWriteArrayList<InterfaceVO> interfaceVOs = HSRPUtil.getSameNetworkGrpVersionConnectedRouters(interfaceVo,
                                        Integer.toString(groupNumber), topology);
                                if (interfaceVOs != null && !interfaceVOs.isEmpty()) {

                                    // An Active group hands over its role. A peer Standby is
                                    // promoted. If there is none, a standby is picked among the
                                    // peers first and then promoted. This group is then added to
                                    // the list in its Init state, and the standby is picked again.
                                    if (hsrpVo.getStatus().equalsIgnoreCase("Active")) {
                                        if (HSRPUtil.getHsrpStatus(interfaceVOs, Integer.toString(groupNumber), "Standby", null)) {
                                            HsrpVO standbyHsrpVO = HSRPUtil.getHsrpVoOnBasisOfStatus(interfaceVOs, Integer.toString(groupNumber), "Standby", null);

                                            standbyHsrpVO.setStatus("Active");

                                            standbyHsrpVO.setStatusChanged(true);
                                            standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr() + 1);
                                            standbyHsrpVO.setStatusChangeDate(new Date().getTime());

                                            hsrpVo.setStatus("Init (tracking shutdown)");
                                            hsrpVo.setStatusChanged(true);
                                            hsrpVo.setStatusChangeCntr(hsrpVo.getStatusChangeCntr() + 1);
                                            hsrpVo.setStatusChangeDate(new Date().getTime());

                                            interfaceVOs.add(interfaceVo);
                                            HSRPUtil.assignStandbyStatus(interfaceVOs, Integer.toString(groupNumber));
                                        } else {

                                            HSRPUtil.assignStandbyStatus(interfaceVOs, Integer.toString(groupNumber));
                                            HsrpVO standbyHsrpVO = HSRPUtil.getHsrpVoOnBasisOfStatus(interfaceVOs, Integer.toString(groupNumber), "Standby", null);

                                            standbyHsrpVO.setStatus("Active");

                                            standbyHsrpVO.setStatusChanged(true);
                                            standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr() + 1);
                                            standbyHsrpVO.setStatusChangeDate(new Date().getTime());

                                            hsrpVo.setStatus("Init (tracking shutdown)");
                                            hsrpVo.setStatusChanged(true);
                                            hsrpVo.setStatusChangeCntr(hsrpVo.getStatusChangeCntr() + 1);
                                            hsrpVo.setStatusChangeDate(new Date().getTime());

                                            interfaceVOs.add(interfaceVo);
                                            HSRPUtil.assignStandbyStatus(interfaceVOs, Integer.toString(groupNumber));
                                        }
                                    } else if (hsrpVo.getStatus().equalsIgnoreCase("Standby")) {
                                        hsrpVo.setStatus("Init (tracking shutdown)");
                                        hsrpVo.setStatusChanged(true);
                                        hsrpVo.setStatusChangeCntr(hsrpVo.getStatusChangeCntr() + 1);
                                        hsrpVo.setStatusChangeDate(new Date().getTime());

                                        interfaceVOs.add(interfaceVo);
                                        HSRPUtil.assignStandbyStatus(interfaceVOs, Integer.toString(groupNumber));
                                    } else {
                                        // A group in Listen or any other state goes to Init, and
                                        // the peers are not changed.
                                        hsrpVo.setStatus("Init (tracking shutdown)");
                                        hsrpVo.setStatusChanged(true);
                                        hsrpVo.setStatusChangeCntr(hsrpVo.getStatusChangeCntr() + 1);
                                        hsrpVo.setStatusChangeDate(new Date().getTime());
                                    }
                                } else {
                                    // With no peers, the group goes to Init alone.
                                    hsrpVo.setStatus("Init (tracking shutdown)");
                                    hsrpVo.setStatusChanged(true);
                                    hsrpVo.setStatusChangeCntr(hsrpVo.getStatusChangeCntr() + 1);
                                    hsrpVo.setStatusChangeDate(new Date().getTime());
                                }
                            }
                        } else {
                            // The reverse guard: an object already tracked with shutdown cannot
                            // switch to a decrement until its track is removed.
                            if (hsrpVo.getInterfaceTrackVOs().get(new StringBuilder().append(trackObjNo).toString()) != null
                                    && hsrpVo.getInterfaceTrackVOs().get(new StringBuilder().append(trackObjNo).toString()).isShutDown()) {
                                mudActiveDevice.getCliDesign().createPrompt(" % Action cannot be changed. Remove standby track command first.");
                                return;
                            }
                            // default priority decrement = 10

                            interfaceTrackVO.setPriorityDecrement(priorityDecrement);
                            interfaceTrackVO.setShutDown(false);
                            interfaceTrackVO.setPriority(true);
                            // The decrement is applied only while the object is down, less any
                            // decrement it already applied. The old
                            // value is saved first, so removing the track can restore it. For
                            // example, 110 with decrement 20 becomes 90.
                            if (interfaceTrackVO.getState().equalsIgnoreCase("down") && priorityDecrement != previousDecrement) {
                                // The priority without any decrement is saved only when no
                                // decrement is applied yet. A value saved when an earlier
                                // decrement began is kept.
                                if (previousDecrement == 0) {
                                    hsrpVo.setPreviousPriority(hsrpVo.getPriority());
                                }
                                // Only the difference is applied. For example, with a decrement of
                                // 20 already applied at 90, a new decrement of 30 gives 80 and a
                                // new decrement of 10 gives 100.
                                hsrpVo.setPriority(hsrpVo.getPriority() - (priorityDecrement - previousDecrement));

                                // A new election runs only for a group with a virtual address that
                                // is not in an Init state, the same rule the priority commands
                                // use.
                                if (hsrpVo.isHsrpconfigured() && hsrpVo.getIpAddress() != null && !hsrpVo.getIpAddress().isEmpty()
                                        && !hsrpVo.getStatus().startsWith("Init")) {
                                    HSRPUtil.assignPriority(interfaceVo, Integer.toString(hsrpVo.getGroupNumber()), topology);
                                }
                            }
                        }
                        // The track is stored or replaced under its object number for both
                        // actions, whether or not its object is down.
                        hsrpVo.getInterfaceTrackVOs().put(new StringBuilder().append(trackObjNo).toString(), interfaceTrackVO);

                    } else {
                        mudActiveDevice.getCliDesign().createPrompt(new StringBuilder("%  Standby group ").append(groupNumber).append(" is  Unknown").toString());
                        return;
                    }
                    return;
                } else if ((command.length == 4 && command[2].equals("priority")) || (command.length == 5 && command[3].equals("priority"))) {

                    // "standby priority <p>" has 4 tokens and uses group 0. "standby <group>
                    // priority <p>" has 5 tokens. The priority value is not range-checked.
                    InterfaceVO interfaceVO = mudActiveDevice.getActiveInterface();
                    int groupNumber = 0;
                    int priority = 100;

                    if (command.length == 5) {
                        groupNumber = Integer.parseInt(command[2]);
                        priority = Integer.parseInt(command[4]);
                    } else {

                        priority = Integer.parseInt(command[3]);
                    }

                    if (interfaceVO.getHsrpGroupList().get(new StringBuilder().append(groupNumber).toString()) != null) {
                        HsrpVO hsrpVO = interfaceVO.getHsrpGroupList().get(new StringBuilder().append(groupNumber).toString());
                        // A track that is down keeps its decrement on the new value, so a later
                        // track removal adds it back to this configured value.
                        int activeDecrement = 0;
                        for (InterfaceTrackVO trackVO : hsrpVO.getInterfaceTrackVOs().values()) {
                            if (trackVO.isPriority() && "down".equalsIgnoreCase(trackVO.getState())) {
                                activeDecrement += trackVO.getPriorityDecrement();
                            }
                        }
                        // For example, a new priority of 120 with one down track of decrement 10
                        // gives an effective priority of 110, while the saved previous priority is
                        // 120.
                        hsrpVO.setPriority(priority - activeDecrement);
                        // The previous priority is reset too, so a track coming up restores this
                        // configured value.
                        hsrpVO.setPreviousPriority(priority);
                        hsrpVO.setPriroritySet(true);
                        // A new election runs only when the group has a virtual address and is not
                        // in an Init state. A placeholder group just stores the value.
                        if (hsrpVO.isHsrpconfigured() && hsrpVO.getIpAddress() != null && !hsrpVO.getIpAddress().isEmpty()
                                && !hsrpVO.getStatus().startsWith("Init")) {
                            HSRPUtil.assignPriority(interfaceVO, Integer.toString(hsrpVO.getGroupNumber()), topology);
                        }

                    } else {
                        // With no group yet, a placeholder is stored holding the priority, its
                        // saved copy, the flag for an explicit priority and the group number. It
                        // joins elections only after a "standby ip" command marks it configured.
                        HsrpVO activehsrpvo = new HsrpVO();
                        activehsrpvo.setPriority(priority);
                        activehsrpvo.setPreviousPriority(priority);
                        activehsrpvo.setPriroritySet(true);
                        activehsrpvo.setGroupNumber(groupNumber);
                        interfaceVO.getHsrpGroupList().put(Integer.toString(groupNumber), activehsrpvo);

                    }
                    return;
                }
            }
        } catch (Exception e) {
            // Every failure in any branch ends here and is only logged, with the exception's text
            // followed by its message. Nothing is shown on the CLI.
            LOGGER.error(new StringBuilder("Error in Standby command ").append(e).append(e.getMessage()).toString());

        }
    }

}
