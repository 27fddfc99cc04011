/*
 * Applies a parsed switchport command, or its "no" form, to the ports of a simulated switch. It
 * covers VLAN access and voice membership, trunk allowed VLAN lists, port security, negotiation
 * and switchport mode. The constructor stores the device and topology and then runs validate.
 * validate reads the switch's token array and active interface, picks a branch from the tokens at
 * fixed indexes, and applies it either to the switch's range set or to the single active
 * interface. Many branches then refresh a VLAN interface, found in the port map as "v" plus an id,
 * through Shutdown.noShutdownSwitch. Every run on a switch ends by re-electing the root of each
 * VLAN in the switch's VLAN table; the branches share the switch's VLAN table, removed-VLAN map,
 * ARP map and port map.
 */
package com.melvitro.command;

import com.melvitro.vo.ArpVO;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceMACAddress;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;
import com.melvitro.vo.VTPSerach;
import com.melvitro.vo.VlanAccessVoicleList;
import com.melvitro.vo.VlanDetailsVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Class includes switchport command functionalyty.
 *
 */
public class Switchport extends AncestorCommand implements Serializable {

    /**
     * Shared logger for the parse and runtime failures that validate catches; each entry joins the
     * exception's string form with its message.
     */
    private static final Logger LOGGER = org.apache.log4j.Logger.getLogger(Switchport.class.getName());

    /**
     * Switchport constructor to pass the parameters.
     *
     * @param activeDevice
     * @param topology
     */
    public Switchport(Device activeDevice, Topology topology) {
        // Both fields must be set before validate runs, because validate reads mudActiveDevice and
        // topology; building the object is enough to apply the command.
        mudActiveDevice = activeDevice;
        this.topology = topology;
        validate();
    }

    /**
     * Decides the whole effect of the command from the token array held by the switch, so the
     * array must already be stored on the device before construction. Each branch checks tokens by
     * fixed index, and most first collect the target interface keys: the switch's range set in
     * "range_interface" mode, otherwise the active interface's key. Branches that reach an index
     * the array lacks are cut off only by the short-circuit token tests that come before them.
     */
    @Override
    public void validate() {
        // One Shutdown instance serves every noShutdownSwitch call below, which refreshes a VLAN
        // interface after membership or mode changes.
        Shutdown shutdown = new Shutdown();
        // Devices that are not switches get no change at all, including no root election at the
        // end.
        if (mudActiveDevice instanceof Switch) {
            Switch activeSwitch = (Switch) mudActiveDevice;
            String[] command = activeSwitch.getCommand();
            InterfaceVO activeInterface = activeSwitch.getActiveInterface();
            // Splits the "no" forms, with token 0 equal to "no", from the positive forms handled
            // from the later trunk check onward.
            if ("no".equalsIgnoreCase(command[0])) {
                // "no ... trunk allowed vlan" with exactly five tokens and no list restores every
                // VLAN on each target port.
                if (command.length == 5 && "trunk".equalsIgnoreCase(command[2]) && "allowed".equalsIgnoreCase(command[3]) && "vlan".equalsIgnoreCase(command[4])) {
                    HashSet<String> hashSet = new HashSet<>();
                    //adding interface to the intrface Set 
                    if ("range_interface".equals(activeSwitch.getMode())) {
                        hashSet = activeSwitch.getRangeSet();
                    } else {
                        // Outside range mode the active interface must be set, since its key is
                        // read here.
                        hashSet.add(activeSwitch.getActiveInterface().getMStrKey());
                    }
                    Iterator<String> iterator = hashSet.iterator();

                    while (iterator.hasNext()) {
                        InterfaceVO interfaceVo = activeSwitch.getPorts(iterator.next());
                        int nArrVlanInfo[] = interfaceVo.getNArrVlanList();
                        for (int i = 0; i < nArrVlanInfo.length; i++) {
                            // Slot index is VLAN id minus one, and an allowed slot holds its own
                            // id: for an array of length 4 the loop writes 1, 2, 3, 4.
                            nArrVlanInfo[i] = i + 1;
                        }
                        activeSwitch.getActiveInterface().setTrunkAllowed("All");
                        interfaceVo.setNArrVlanList(nArrVlanInfo);

                    }
                    //lets clear the removedset
                    activeSwitch.getRemovedVLANSet().clear();
                    //lets reset the state 
                    InterfaceVO interfaceVO = (InterfaceVO) ((Switch) mudActiveDevice).getPorts().get("v1");//get default v1          
                    // The VLAN interface stored under key "v1" in the port map is refreshed after
                    // the allowed lists change.
                    shutdown.noShutdownSwitch(interfaceVO, null, (Switch) mudActiveDevice, topology);
                } else if ("trunk".equalsIgnoreCase(command[2]) && "allowed".equalsIgnoreCase(command[3]) && "vlan".equalsIgnoreCase(command[4])) {

                    ArrayList<Integer> nOperateList = new ArrayList<>();
                    String intrfcvlanList = null;
                    String invlanId = null;
                    String[] strCommaSplit = null;
                    //storing the vlan list into strCommaSplit array
                    if (!"all".equalsIgnoreCase(command[5]) && command.length > 6) {
                        intrfcvlanList = command[6];
                        strCommaSplit = intrfcvlanList.split(",");
                    } else {
                        intrfcvlanList = command[5];
                        strCommaSplit = intrfcvlanList.split(",");
                    }
                    HashSet<String> hashSet = new HashSet<>();
                    //adding interface to the intrface Set 
                    if ("range_interface".equals(activeSwitch.getMode())) {
                        hashSet = activeSwitch.getRangeSet();
                    } else {
                        hashSet.add(activeSwitch.getActiveInterface().getMStrKey());
                    }
                    Iterator<String> iterator = hashSet.iterator();
                    // Parsing and per-port updates share one try, so a bad number stops the loop
                    // and ports already updated keep their new arrays.
                    try {
                        if (!"all".equalsIgnoreCase(command[5])) {
                            //To check out whether vlanid's are comma separated or not
                            if (strCommaSplit.length == 1) {
                                //To checking out the vlan-id's entered have chuncks to split by sending the input to split method 
                                if (strCommaSplit[0].split("-").length == 2) {
                                    String[] strDashSplit = strCommaSplit[0].split("-");
                                    for (int x = Integer.parseInt(strDashSplit[0]); x <= Integer.parseInt(strDashSplit[1]); x++) {
                                        nOperateList.add(x);
                                    }
                                } else {
                                    int x = Integer.parseInt(strCommaSplit[0]);
                                    nOperateList.add(x);
                                }
                            } else {
                                // Comma lists mix single ids and ranges: "5,10-12" yields 5, 10,
                                // 11, 12. Duplicates stay in the list and simply rewrite the same
                                // slot.
                                for (int i = 0; i < strCommaSplit.length; i++) {
                                    //To checking out the vlan-id's entered have chuncks to split by sending the input to split method 
                                    if (strCommaSplit[i].split("-").length == 2) {
                                        String[] strDashSplit = strCommaSplit[i].split("-");
                                        for (int x = Integer.parseInt(strDashSplit[0]); x <= Integer.parseInt(strDashSplit[1]); x++) {
                                            nOperateList.add(x);
                                        }
                                    } else {
                                        nOperateList.add(Integer.parseInt(strCommaSplit[i]));
                                    }
                                }

                            }
                        }
                        while (iterator.hasNext()) {
                            InterfaceVO interfaceVo = activeSwitch.getPorts(iterator.next());
                            int[] nArrVlanInfo = interfaceVo.getNArrVlanList();
                            // In this "no" form, remove writes each listed id back into its slot,
                            // marking it allowed again.
                            if ("remove".equalsIgnoreCase(command[5]) && invlanId == null) {
                                for (int i = 0; i < nOperateList.size(); i++) {
                                    // Ids outside 1..array length are reported one by one through
                                    // showErrorOnScreen and skipped, while the valid ids in the
                                    // same list are still applied.
                                    if (nOperateList.get(i) > nArrVlanInfo.length || nOperateList.get(i) < 1) {
                                        activeSwitch.getCliDesign().showErrorOnScreen(((Integer) nOperateList.get(i)).toString());
                                    } else {
                                        nArrVlanInfo[nOperateList.get(i) - 1] = nOperateList.get(i);
                                    }
                                }
                                interfaceVo.setNArrVlanList(nArrVlanInfo);//object nArrVlanList set with all the vlan-id's 
                            } else if ("add".equalsIgnoreCase(command[5]) && invlanId == null) {
                                for (int i = 0; i < nOperateList.size(); i++) {
                                    if (nOperateList.get(i) > nArrVlanInfo.length || nOperateList.get(i) < 1) {
                                        activeSwitch.getCliDesign().showErrorOnScreen(((Integer) nOperateList.get(i)).toString());
                                    } else {
                                        nArrVlanInfo[nOperateList.get(i) - 1] = -1;
                                    }
                                }
                                interfaceVo.setNArrVlanList(nArrVlanInfo);//object nArrVlanList set with all the vlan-id's 
                            } else if ("except".equalsIgnoreCase(command[5]) && invlanId == null) {
                                for (int i = 0; i < nOperateList.size(); i++) {
                                    if (nOperateList.get(i) > nArrVlanInfo.length || nOperateList.get(i) < 1) {
                                        activeSwitch.getCliDesign().showErrorOnScreen(((Integer) nOperateList.get(i)).toString());
                                    } else {
                                        nArrVlanInfo[nOperateList.get(i) - 1] = nOperateList.get(i);
                                    }
                                }
                                interfaceVo.setNArrVlanList(nArrVlanInfo);//object nArrVlanList set with all the vlan-id's 
                            } else if ("all".equalsIgnoreCase(command[5]) && invlanId == null) {
                                for (int i = 0; i < nArrVlanInfo.length; i++) {
                                    nArrVlanInfo[i] = i + 1;
                                }
                                activeSwitch.getActiveInterface().setTrunkAllowed("All");
                                interfaceVo.setNArrVlanList(nArrVlanInfo);//object nArrVlanList set with all the vlan-id's 
                            } else {
                                for (int i = 0; i < nArrVlanInfo.length; i++) {
                                    nArrVlanInfo[i] = i + 1;
                                }
                                activeSwitch.getActiveInterface().setTrunkAllowed("All");
                                activeSwitch.getRemovedVLANSet().clear();
                                interfaceVo.setNArrVlanList(nArrVlanInfo);//object nArrVlanList set with all the vlan-id's
                            }
                        }
                    } catch (Exception e) {
                        // The message shown is the raw list text, for example "10-x", not the
                        // exception text.
                        LOGGER.error(e + e.getMessage());
                        activeSwitch.getCliDesign().showErrorOnScreen(intrfcvlanList);
                    }
                    if (invlanId != null) {
                        activeSwitch.getCliDesign().createPrompt(invlanId);
                    }
                    //lets reset the state
                    InterfaceVO interfaceVO = (InterfaceVO) ((Switch) mudActiveDevice).getPorts().get("v1");//get default v1          
                    // Runs even after a caught failure, so the "v1" refresh takes place whatever
                    // happened in the try.
                    shutdown.noShutdownSwitch(interfaceVO, null, (Switch) mudActiveDevice, topology);
                } //no switchport access vlan
                else if ("access".equalsIgnoreCase(command[2])) {
                    //Gets a map of key-value vlan details and storing it in map                 
                    HashMap<String, VlanAccessVoicleList> hmvlantb = activeSwitch.getHashMapVlanTable();
                    // With five tokens, token 4 names the VLAN to leave; with fewer, each port's
                    // current access VLAN is used.
                    String strid = "";
                    if (command.length == 5) {
                        strid = command[4];//gets the vlan id entered in the command's command[4] value
                    } else {
                        strid = "";
                    }
                    InterfaceVO infVO = null;
                    HashSet<String> hashSet = new HashSet<>();
                    //adding interface to the intrface Set
                    if ("range_interface".equals(activeSwitch.getMode())) {
                        hashSet = activeSwitch.getRangeSet();
                    } else {
                        hashSet.add(activeSwitch.getActiveInterface().getMStrKey());
                    }
                    Iterator<String> iterator = hashSet.iterator();
                    while (iterator.hasNext()) {
                        infVO = activeSwitch.getPorts(iterator.next());

                        if (command.length == 5) {
                            VlanAccessVoicleList acslist = hmvlantb.get(strid);
                            // The interface is taken out of the VLAN's access list and returned
                            // to the default VLAN 1.
                            if (acslist != null && acslist.getArrListAccess().contains(infVO)) {
                                acslist.getArrListAccess().remove(infVO);
                                infVO.setAccessVlan("1");// sets the default access vlan
                                // The VLAN table must hold key "1", because the port is always
                                // returned to VLAN 1's access list when it is moved.
                                hmvlantb.get("1").getArrListAccess().add(infVO);// adds the interface
                            }
                        } else {
                            // strid is overwritten per port, so in range mode it ends up holding
                            // the access VLAN of the last port iterated.
                            strid = infVO.getAccessVlan();
                            // An empty access VLAN string means the port has no membership to
                            // undo.
                            if (!strid.equals("")) {
                                VlanAccessVoicleList acslist = hmvlantb.get(strid);
                                if (acslist.getArrListAccess().contains(infVO)) {
                                    acslist.getArrListAccess().remove(infVO);
                                    infVO.setAccessVlan("1");// sets the default access vlan
                                    hmvlantb.get("1").getArrListAccess().add(infVO);// adds the interface
                                }
                            }
                        }
                    }
                    // The refreshed VLAN interface follows strid: "no switchport access vlan 20"
                    // refreshes "v20", and an empty strid refreshes "v1".
                    if (!strid.equals("")) {
                        //lets reset the state
                        InterfaceVO interfaceVO = (InterfaceVO) ((Switch) mudActiveDevice).getPorts().get("v" + strid);
                        shutdown.noShutdownSwitch(interfaceVO, null, (Switch) mudActiveDevice, topology);
                    } else {
                        //lets reset the state
                        InterfaceVO interfaceVO = (InterfaceVO) ((Switch) mudActiveDevice).getPorts().get("v1");//get default v1          
                        shutdown.noShutdownSwitch(interfaceVO, null, (Switch) mudActiveDevice, topology);
                    }
                } //no switchport voice vlan
                else if ("voice".equalsIgnoreCase(command[2])) {
                    // Voice removal works like access removal but only clears the port's voice
                    // VLAN; the port is not placed in any other voice list.
                    HashMap<String, VlanAccessVoicleList> hmvlantb = activeSwitch.getHashMapVlanTable();
                    String strid = "";
                    if (command.length == 5) {
                        strid = command[4];//gets the vlan id entered in the command's command[4] value
                    } else {
                        strid = "";
                    }
                    InterfaceVO infVO = null;
                    HashSet<String> hashSet = new HashSet<>();
                    //adding interface to the intrface Set
                    if ("range_interface".equals(activeSwitch.getMode())) {
                        hashSet = activeSwitch.getRangeSet();
                    } else {
                        hashSet.add(activeSwitch.getActiveInterface().getMStrKey());
                    }
                    Iterator<String> iterator = hashSet.iterator();
                    while (iterator.hasNext()) {
                        infVO = activeSwitch.getPorts(iterator.next());

                        if (command.length == 5) {
                            VlanAccessVoicleList acslist = hmvlantb.get(strid);
                            if (acslist != null && acslist.getArrListVoice().contains(infVO)) {
                                acslist.getArrListVoice().remove(infVO);
                                // An empty string is the marker for no voice VLAN, and the
                                // no-argument path below checks for exactly that.
                                infVO.setVoiceVlan("");// sets a voice vlan
                            }
                        } else {
                            strid = infVO.getVoiceVlan();
                            if (!strid.equals("")) {
                                VlanAccessVoicleList acslist = hmvlantb.get(strid);
                                if (acslist.getArrListVoice().contains(infVO)) {
                                    acslist.getArrListVoice().remove(infVO);
                                    infVO.setVoiceVlan("");// sets a voice vlan
                                }
                            }
                        }
                    }
                    // The VLAN interface refreshed is "v" plus the last voice VLAN seen, or "v1"
                    // when none was found.
                    if (!strid.equals("")) {
                        //lets reset the state
                        InterfaceVO interfaceVO = (InterfaceVO) ((Switch) mudActiveDevice).getPorts().get("v" + strid);
                        shutdown.noShutdownSwitch(interfaceVO, null, (Switch) mudActiveDevice, topology);
                    } else {
                        //lets reset the state
                        InterfaceVO interfaceVO = (InterfaceVO) ((Switch) mudActiveDevice).getPorts().get("v1");//get default v1          
                        shutdown.noShutdownSwitch(interfaceVO, null, (Switch) mudActiveDevice, topology);
                    }
                } else if (command.length == 3 && command[2].equalsIgnoreCase("port-security")) {
                    HashSet<String> hashSet = new HashSet<>();
                    //adding interface to the intrface Set
                    if ("range_interface".equals(activeSwitch.getMode())) {
                        hashSet = activeSwitch.getRangeSet();
                    } else {
                        hashSet.add(activeSwitch.getActiveInterface().getMStrKey());
                    }
                    Iterator<String> iterator = hashSet.iterator();
                    while (iterator.hasNext()) {

                        InterfaceVO interfaceVo = activeSwitch.getPorts(iterator.next());
                        HashMap<String, ArpVO> hmArpVo = mudActiveDevice.getHmArpVO();
                        Iterator<String> iter = hmArpVo.keySet().iterator();
                        while (iter.hasNext()) {
                            ArpVO arpVo = hmArpVo.get(iter.next());
                            arpVo.getMudInterface();
                        }

                        // Turning port security off also clears the violation flag, so a later
                        // enable starts without a recorded violation.
                        interfaceVo.setPortSecurity(false);
                        interfaceVo.setPortVoilationflg(false);
                    }

                } else if (command.length == 5 && "port-security".equalsIgnoreCase(command[2])
                        && "mac-address".equalsIgnoreCase(command[3]) && command[4].equalsIgnoreCase("sticky")) {
                    HashSet<String> hashSet = new HashSet<>();
                    //adding interface to the intrface Set
                    if ("range_interface".equals(activeSwitch.getMode())) {
                        hashSet = activeSwitch.getRangeSet();
                    } else {
                        hashSet.add(activeSwitch.getActiveInterface().getMStrKey());
                    }
                    Iterator<String> iterator = hashSet.iterator();
                    while (iterator.hasNext()) {
                        InterfaceVO interfaceVo = activeSwitch.getPorts(iterator.next());
                        // Only the sticky flag is cleared; the learned sticky address and table
                        // entries stay on the port.
                        interfaceVo.setPortMacSticky(false);
                    }
                } else if (command.length == 5 && "port-security".equalsIgnoreCase(command[2])
                        && "mac-address".equalsIgnoreCase(command[3])) {
                    HashSet<String> hashSet = new HashSet<>();
                    //adding interface to the intrface Set
                    if ("range_interface".equals(activeSwitch.getMode())) {
                        hashSet = activeSwitch.getRangeSet();
                    } else {
                        hashSet.add(activeSwitch.getActiveInterface().getMStrKey());
                    }
                    // The switch's ARP map is keyed by the lowercase address, so the token is
                    // lowered before the lookup and the removal.
                    HashMap hmArpVO = activeSwitch.getHmArpVO();
                    if (hmArpVO.containsKey(command[4].toLowerCase(Locale.ENGLISH))) {
                        hmArpVO.remove(command[4].toLowerCase(Locale.ENGLISH));
                    }
                    Iterator<String> iterator = hashSet.iterator();
                    while (iterator.hasNext()) {
                        InterfaceVO interfaceVo = activeSwitch.getPorts(iterator.next());
                        // remove the matching address from Port MacAddress table 
                        ArrayList<InterfaceMACAddress> tabMAC = interfaceVo.getPortMacAddressTable();
                        // Table entries are matched by the address in command[4], ignoring case.
                        for (int i = 0; i < tabMAC.size(); i++) {
                            if (command[4].equalsIgnoreCase(tabMAC.get(i).getMstrMACAddress())) {
                                // Every entry matching the address is removed, not just the first.
                                tabMAC.remove(i);
                                // Stepping back keeps the index on the element that shifted into
                                // the freed slot: for [a, b, a] removing a, the loop checks b next
                                // and still reaches the last a.
                                i--;
                            }
                        }

                    }
                } // no switchport nonegotiate
                else if (command[2].equalsIgnoreCase("nonegotiate")) {
                    // Range mode goes through the port map and skips keys it lacks; the
                    // single-port path needs the active interface read at the start of validate.
                    if (activeSwitch.getMode().equalsIgnoreCase("range_interface")) {
                        Iterator itrInter = activeSwitch.getRangeSet().iterator();
                        HashMap<String, InterfaceVO> ports = activeSwitch.getPorts();
                        String strInterFaceKey = null;
                        InterfaceVO intrfcVO = null;
                        while (itrInter.hasNext()) {
                            strInterFaceKey = (String) itrInter.next();
                            if (ports.containsKey(strInterFaceKey)) {
                                intrfcVO = ports.get(strInterFaceKey);
                                intrfcVO.setMbSwitchPortNoNegotiate(Boolean.FALSE);
                            }
                        }
                    } else {
                        activeInterface.setMbSwitchPortNoNegotiate(Boolean.FALSE);
                    }
                } //no switchport mode -
                else if (command.length == 3 && command[2].equalsIgnoreCase("mode")) {
                    HashSet<String> hashSet = new HashSet<>();
                    //adding interface to the intrface Set
                    if ("range_interface".equals(activeSwitch.getMode())) {
                        hashSet = activeSwitch.getRangeSet();
                    } else {
                        hashSet.add(activeSwitch.getActiveInterface().getMStrKey());
                    }
                    Iterator<String> iterator = hashSet.iterator();
                    while (iterator.hasNext()) {
                        InterfaceVO interfaceVo = activeSwitch.getPorts(iterator.next());
                        // Removing the mode returns each target port to dynamic "auto", the value
                        // that the nonegotiate and port-security checks treat as dynamic.
                        interfaceVo.setMstrSwitchmode("auto");
                    }
                    //lets reset the state
                    InterfaceVO interfaceVO = (InterfaceVO) ((Switch) mudActiveDevice).getPorts().get("v1");//get default v1          
                    shutdown.noShutdownSwitch(interfaceVO, null, (Switch) mudActiveDevice, topology);
                } // no switchport port-security violation
                else if (command.length == 5 && command[2].equalsIgnoreCase("port-security")
                        && command[3].equalsIgnoreCase("violation")) {
                    HashSet<String> hashSet = new HashSet<>();
                    //adding interface to the intrface Set
                    if ("range_interface".equals(activeSwitch.getMode())) {
                        hashSet = activeSwitch.getRangeSet();
                    } else {
                        hashSet.add(activeSwitch.getActiveInterface().getMStrKey());
                    }
                    Iterator<String> iterator = hashSet.iterator();
                    while (iterator.hasNext()) {
                        InterfaceVO interfaceVo = activeSwitch.getPorts(iterator.next());
                        // The violation action goes back to "shutdown" rather than being emptied.
                        interfaceVo.setStrVoilation("shutdown");
                    }
                }
            } else if ("trunk".equalsIgnoreCase(command[2]) && "allowed".equalsIgnoreCase(command[3]) && "vlan".equalsIgnoreCase(command[4])) {
                ArrayList<Integer> nOperateList = new ArrayList<>();
                String intrfcvlanList = null;
                String invlanId = null;
                String[] strCommaSplit = null;
                //storing the vlan list into strCommaSplit array
                if (!"all".equalsIgnoreCase(command[5]) && command.length > 6) {
                    intrfcvlanList = command[6];
                    strCommaSplit = intrfcvlanList.split(",");
                } else {
                    intrfcvlanList = command[5];
                    strCommaSplit = intrfcvlanList.split(",");
                }
                HashSet<String> hashSet = new HashSet<>();
                //adding interface to the intrface Set
                if ("range_interface".equals(activeSwitch.getMode())) {
                    hashSet = activeSwitch.getRangeSet();
                } else {
                    hashSet.add(activeSwitch.getActiveInterface().getMStrKey());
                }
                Iterator<String> iterator = hashSet.iterator();
                try {

                    // Same list expansion as in the "no" form: "1-3,7" becomes 1, 2, 3, 7, and
                    // "all" skips parsing.
                    if (!"all".equalsIgnoreCase(command[5])) {
                        //To check out whether vlanid's are comma separated or not
                        if (strCommaSplit.length == 1) {
                            //To checking out the vlan-id's entered have chuncks to split by sending the input to split method 
                            if (strCommaSplit[0].split("-").length == 2) {
                                String[] strDashSplit = strCommaSplit[0].split("-");
                                for (int x = Integer.parseInt(strDashSplit[0]); x <= Integer.parseInt(strDashSplit[1]); x++) {
                                    nOperateList.add(x);
                                }
                            } else {
                                int x = Integer.parseInt(strCommaSplit[0]);
                                nOperateList.add(x);
                            }
                        } else {
                            for (int i = 0; i < strCommaSplit.length; i++) {
                                //To checking out the vlan-id's entered have chuncks to split by sending the input to split method 
                                if (strCommaSplit[i].split("-").length == 2) {
                                    String[] strDashSplit = strCommaSplit[i].split("-");
                                    for (int x = Integer.parseInt(strDashSplit[0]); x <= Integer.parseInt(strDashSplit[1]); x++) {
                                        nOperateList.add(x);
                                    }
                                } else {
                                    nOperateList.add(Integer.parseInt(strCommaSplit[i]));
                                }
                            }

                        }
                    }

                    while (iterator.hasNext()) {
                        InterfaceVO interfaceVo = activeSwitch.getPorts(iterator.next());
                        int[] nArrVlanInfo = interfaceVo.getNArrVlanList();
                        if ("remove".equalsIgnoreCase(command[5]) && invlanId == null) {
                            // The list is accepted when it has a dash or comma, or when it is a
                            // single id in 1..4094. A non-numeric single token makes parseInt
                            // throw, and the outer catch shows the list text.
                            if (command.length == 7 && (command[6].contains("-") || command[6].contains(",") || (Integer.parseInt(command[6]) <= 4094 && Integer.parseInt(command[6]) > 0))) {
                                // Range order is checked only for dash input without commas:
                                // "30-20" gives ["30","20"] and is rejected, while "5" gives one
                                // element and goes straight to the update.
                                String[] strChuknk = command[6].contains(",") ? new String[0] : command[6].split("-");
                                if (strChuknk.length >= 2 && (Integer.parseInt(strChuknk[0]) > Integer.parseInt(strChuknk[1]))) {
                                    activeSwitch.getCliDesign().createPrompt("Command rejected: Bad VLAN list - character #4 (EOL) delimits a VLAN \nnumber (" + strChuknk[1] + ") end of range not larger than the start of range " + strChuknk[0] + ".");
                                } else if (strChuknk.length >= 2 && (Integer.parseInt(strChuknk[0]) >= Integer.parseInt(strChuknk[1]))) {
                                    activeSwitch.getCliDesign().createPrompt("Command rejected: Bad VLAN list - character #4 (EOL) delimits a VLAN \n number (" + strChuknk[1] + ") end of range not larger than the start of range " + strChuknk[0] + ".");
                                } else {
                                    for (int i = 0; i < nOperateList.size(); i++) {
                                        // Ids beyond the port's VLAN array or below 1 are reported
                                        // and skipped without stopping the rest of the list.
                                        if (nOperateList.get(i) > nArrVlanInfo.length || nOperateList.get(i) < 1) {
                                            activeSwitch.getCliDesign().showErrorOnScreen(((Integer) nOperateList.get(i)).toString());
                                        } else {
                                            nArrVlanInfo[nOperateList.get(i) - 1] = -1;
                                            // The removed-VLAN map is keyed by the interface being
                                            // changed. Its set is created on the first removal.
                                            // electVlanRoot runs for each VLAN so root election follows the
                                            // trunk change.
                                            if (activeSwitch.getRemovedVLANSet().containsKey(interfaceVo)) {
                                                activeSwitch.getRemovedVLANSet().get(interfaceVo).add(nOperateList.get(i));
                                                topology.electVlanRoot(nOperateList.get(i).toString());
                                            } else {
                                                Set<Integer> alVlan = new HashSet<Integer>();
                                                alVlan.add(nOperateList.get(i));
                                                activeSwitch.getRemovedVLANSet().put(interfaceVo, alVlan);
                                                topology.electVlanRoot(nOperateList.get(i).toString());

                                            }
                                        }
                                    }
                                    interfaceVo.setNArrVlanList(nArrVlanInfo);//object nArrVlanList set with all the vlan-id's 
                                    // The trunk label records the last keyword applied to the
                                    // port.
                                    interfaceVo.setTrunkAllowed("remove");
                                }
                            } else if (command.length == 7 && Integer.parseInt(command[6]) > 4094) {
                                activeSwitch.getCliDesign().createPrompt("Command rejected: Bad VLAN list - character #5 (EOL) delimits a VLAN \nnumber (" + command[6] + ") out of the range 1..4094.");
                            } else if (command.length == 7 && Integer.parseInt(command[6]) <= 0) {
                                activeSwitch.getCliDesign().createPrompt("Command rejected: Bad VLAN list - character #2 (EOL) delimits a VLAN \nnumber (0) out of the range 1..4094.");
                            }
                        } else if ("add".equalsIgnoreCase(command[5]) && invlanId == null) {

                            // add uses the same acceptance test as remove but compares range ends
                            // only when a dash splits into exactly two parts.
                            if (command.length == 7 && (command[6].contains("-") || command[6].contains(",") || (Integer.parseInt(command[6]) <= 4094 && Integer.parseInt(command[6]) > 0))) {
                                String[] strChuknk = command[6].contains(",") ? new String[0] : command[6].split("-");
                                if (strChuknk.length == 2 && (Integer.parseInt(strChuknk[0]) > Integer.parseInt(strChuknk[1]))) {
                                    activeSwitch.getCliDesign().createPrompt("Command rejected: Bad VLAN list - character #4 (EOL) delimits a VLAN \nnumber (" + strChuknk[1] + ") end of range not larger than the start of range " + strChuknk[0] + ".");
                                } else if (strChuknk.length == 2 && (Integer.parseInt(strChuknk[0]) >= Integer.parseInt(strChuknk[1]))) {
                                    activeSwitch.getCliDesign().createPrompt("Command rejected: Bad VLAN list - character #4 (EOL) delimits a VLAN \n number (" + strChuknk[1] + ") end of range not larger than the start of range " + strChuknk[0] + ".");
                                } else {
                                    for (int i = 0; i < nOperateList.size(); i++) {
                                        if (nOperateList.get(i) > nArrVlanInfo.length || nOperateList.get(i) < 1) {
                                            activeSwitch.getCliDesign().showErrorOnScreen(((Integer) nOperateList.get(i)).toString());
                                        } else {
                                            nArrVlanInfo[nOperateList.get(i) - 1] = nOperateList.get(i);
                                            // A removed-VLAN entry is taken away and the root
                                            // re-elected only when the map already has an entry
                                            // for this port; otherwise only the slot changes.
                                            if (activeSwitch.getRemovedVLANSet().containsKey(interfaceVo)) {
                                                activeSwitch.getRemovedVLANSet().get(interfaceVo).remove(nOperateList.get(i));
                                                topology.electVlanRoot(nOperateList.get(i).toString());
                                            }
                                        }
                                    }
                                    interfaceVo.setNArrVlanList(nArrVlanInfo);//object nArrVlanList set with all the vlan-id's 
                                    interfaceVo.setTrunkAllowed("add");
                                }
                            } else if (command.length == 7 && Integer.parseInt(command[6]) > 4094) {
                                activeSwitch.getCliDesign().createPrompt("Command rejected: Bad VLAN list - character #5 (EOL) delimits a VLAN \nnumber (" + command[6] + ") out of the range 1..4094.");
                            } else if (command.length == 7 && Integer.parseInt(command[6]) <= 0) {
                                activeSwitch.getCliDesign().createPrompt("Command rejected: Bad VLAN list - character #2 (EOL) delimits a VLAN \nnumber (0) out of the range 1..4094.");
                            }

                        } else if ("except".equalsIgnoreCase(command[5]) && invlanId == null) {
                            if (command.length == 7 && (command[6].contains("-") || command[6].contains(",") || (Integer.parseInt(command[6]) <= 4094 && Integer.parseInt(command[6]) > 0))) {
                                String[] strChuknk = command[6].contains(",") ? new String[0] : command[6].split("-");
                                if (strChuknk.length == 2 && (Integer.parseInt(strChuknk[0]) > Integer.parseInt(strChuknk[1]))) {
                                    activeSwitch.getCliDesign().createPrompt("Command rejected: Bad VLAN list - character #4 (EOL) delimits a VLAN \nnumber (" + strChuknk[1] + ") end of range not larger than the start of range " + strChuknk[0] + ".");
                                } else if (strChuknk.length == 2 && (Integer.parseInt(strChuknk[0]) >= Integer.parseInt(strChuknk[1]))) {
                                    activeSwitch.getCliDesign().createPrompt("Command rejected: Bad VLAN list - character #4 (EOL) delimits a VLAN \nnumber (" + strChuknk[1] + ") end of range not larger than the start of range " + strChuknk[0] + ".");
                                } else {
                                    for (int i = 0; i < nOperateList.size(); i++) {
                                        if (nOperateList.get(i) > nArrVlanInfo.length || nOperateList.get(i) < 1) {
                                            activeSwitch.getCliDesign().showErrorOnScreen(((Integer) nOperateList.get(i)).toString());
                                        } else {
                                            // except stores -2 in a slot, apart from -1 for
                                            // remove, and records the id in the removed-VLAN map
                                            // just as remove does.
                                            nArrVlanInfo[nOperateList.get(i) - 1] = -2;
                                            if (activeSwitch.getRemovedVLANSet().containsKey(interfaceVo)) {
                                                activeSwitch.getRemovedVLANSet().get(interfaceVo).add(nOperateList.get(i));
                                                topology.electVlanRoot(nOperateList.get(i).toString());
                                            } else {
                                                Set<Integer> alVlan = new HashSet<Integer>();
                                                alVlan.add(nOperateList.get(i));
                                                activeSwitch.getRemovedVLANSet().put(interfaceVo, alVlan);
                                                topology.electVlanRoot(nOperateList.get(i).toString());
                                            }
                                            interfaceVo.setTrunkAllowed("except");
                                        }
                                    }
                                    interfaceVo.setNArrVlanList(nArrVlanInfo);//object nArrVlanList set with all the vlan-id's 
                                }
                            } else if (command.length == 7 && Integer.parseInt(command[6]) > 4094) {
                                activeSwitch.getCliDesign().createPrompt("Command rejected: Bad VLAN list - character #6 (EOL) delimits a VLAN \nnumber (" + command[6] + ") out of the range 1..4094.");
                            } else if (command.length == 7 && Integer.parseInt(command[6]) <= 0) {
                                activeSwitch.getCliDesign().createPrompt("Command rejected: Bad VLAN list - character #2 (EOL) delimits a VLAN \nnumber (0) out of the range 1..4094.");
                            }

                        } else if ("all".equalsIgnoreCase(command[5]) && invlanId == null) {
                            // Every slot gets its id back, so the port carries all VLANs again.
                            for (int i = 0; i < nArrVlanInfo.length; i++) {
                                nArrVlanInfo[i] = i + 1;
                            }
                            interfaceVo.setTrunkAllowed("All");
                            // "all" drops this interface's whole removed-VLAN entry and
                            // marks every slot allowed again.
                            activeSwitch.getRemovedVLANSet().remove(interfaceVo);
                            interfaceVo.setNArrVlanList(nArrVlanInfo);//object nArrVlanList set with all the vlan-id's 

                        } else if (command.length == 6) {
                            // A six-token list replaces the allowed set: ids in the list are
                            // allowed and every other slot is blocked.
                            if (command.length == 6 && (command[5].contains("-") || command[5].contains(",") || (Integer.parseInt(command[5]) <= 4094 && Integer.parseInt(command[5]) > 0))) {
                                // Here a dash empties the array and a comma list is split, so only
                                // the first two comma items are compared: "20,10" is rejected and
                                // "10,20" passes.
                                String[] strChuknk = command[5].contains("-") ? new String[0] : command[5].split(",");
                                if (strChuknk.length == 2 && (Integer.parseInt(strChuknk[0]) > Integer.parseInt(strChuknk[1]))) {
                                    activeSwitch.getCliDesign().createPrompt("Command rejected: Bad VLAN list - character #4 (EOL) delimits a VLAN \nnumber (" + strChuknk[1] + ") end of range not larger than the start of range " + strChuknk[0] + ".");
                                } else if (strChuknk.length == 2 && (Integer.parseInt(strChuknk[0]) >= Integer.parseInt(strChuknk[1]))) {
                                    activeSwitch.getCliDesign().createPrompt("Command rejected: Bad VLAN list - character #4 (EOL) delimits a VLAN \n number (" + strChuknk[1] + ") end of range not larger than the start of range " + strChuknk[0] + ".");
                                } else {
                                    // Blocking every slot first means only the listed ids end up
                                    // allowed: for "10,20" only slots 9 and 19 hold their ids and
                                    // all others hold -1.
                                    for (int i = 0; i < nArrVlanInfo.length; i++) {
                                        nArrVlanInfo[i] = -1;
                                    }
                                    for (int i = 0; i < nOperateList.size(); i++) {
                                        if (nOperateList.get(i) > nArrVlanInfo.length || nOperateList.get(i) < 1) {
                                            activeSwitch.getCliDesign().showErrorOnScreen(((Integer) nOperateList.get(i)).toString());
                                        } else {
                                            nArrVlanInfo[nOperateList.get(i) - 1] = nOperateList.get(i);
                                            if (activeSwitch.getRemovedVLANSet().containsKey(interfaceVo)) {
                                                activeSwitch.getRemovedVLANSet().get(interfaceVo).remove(nOperateList.get(i));
                                                topology.electVlanRoot(nOperateList.get(i).toString());
                                            }
                                        }
                                    }
                                    interfaceVo.setNArrVlanList(nArrVlanInfo);//object nArrVlanList set with all the vlan-id's 
                                    // The label "range" marks a port whose allowed set came from
                                    // an explicit list.
                                    interfaceVo.setTrunkAllowed("range");
                                }
                            } else if (command.length == 6 && Integer.parseInt(command[5]) > 4094) {
                                activeSwitch.getCliDesign().createPrompt("Command rejected: Bad VLAN list - character #5 (EOL) delimits a VLAN \nnumber (" + command[5] + ") out of the range 1..4094.");
                            } else if (command.length == 6 && Integer.parseInt(command[5]) <= 0) {
                                activeSwitch.getCliDesign().createPrompt("Command rejected: Bad VLAN list - character #2 (EOL) delimits a VLAN \nnumber (0) out of the range 1..4094.");
                            }

                        }

                    }

                } catch (Exception e) {
                    // Failures such as a non-numeric id end the per-port loop, print the stack
                    // trace and echo the list text as the on-screen error.
                    LOGGER.error(e + e.getMessage());
                    e.printStackTrace();
                    activeSwitch.getCliDesign().showErrorOnScreen(intrfcvlanList);
                }
                if (invlanId != null) {
                    activeSwitch.getCliDesign().createPrompt(invlanId);
                }
                InterfaceVO interfaceVO = (InterfaceVO) ((Switch) mudActiveDevice).getPorts().get("v1");//get default v1          
                // The "v1" refresh runs after the loop whether it finished or stopped on an
                // exception.
                shutdown.noShutdownSwitch(interfaceVO, null, (Switch) mudActiveDevice, topology);
            } else if ("access".equalsIgnoreCase(command[2])) {

                // Access assignment; token 4 is the VLAN id, and every target port leaves any
                // other VLAN's access list before it joins the named one.
                HashSet<String> hashSet = new HashSet<>();
                //adding interface to the intrface Set
                if ("range_interface".equals(activeSwitch.getMode())) {
                    hashSet = activeSwitch.getRangeSet();
                } else if (activeSwitch.getActiveInterface() != null) {
                    hashSet.add(activeSwitch.getActiveInterface().getMStrKey());
                }
                Iterator<String> iterator = hashSet.iterator();
                while (iterator.hasNext()) {
                    InterfaceVO infVo = (InterfaceVO) activeSwitch.getPorts(iterator.next());
                    try {
                        // validates the vlan id
                        Integer.parseInt(command[4]);
                        String strId = command[4];//gets the vlan id entered in the command's command[4] value
                        HashMap<String, VlanAccessVoicleList> hmvlantb = activeSwitch.getHashMapVlanTable();
                        Iterator<String> iterate = hmvlantb.keySet().iterator();

                        boolean blcheck = false;
                        boolean bl = false;
                        boolean isremoved = false;
                        // One pass over every VLAN entry collects three facts: whether the target
                        // VLAN exists (blcheck), whether the port is already in it (bl), and
                        // whether any removal happened (isremoved).
                        while (iterate.hasNext()) {
                            String key = iterate.next();
                            VlanAccessVoicleList acslist = hmvlantb.get(key);
                            ArrayList<InterfaceVO> arrListAccess = acslist.getArrListAccess();
                            if (arrListAccess != null) {
                                for (int i = 0; i < arrListAccess.size(); i++) {
                                    InterfaceVO interfaceVo = arrListAccess.get(i);
                                    // A port is matched by name and parent device, so ports with
                                    // the same name on other devices are not treated as this port.
                                    if (interfaceVo.getMstrName() != null && interfaceVo.getMstrName().equals(infVo.getMstrName()) && interfaceVo.getParentDevice().equals(infVo.getParentDevice())) {
                                        if (!key.equalsIgnoreCase(strId)) {
                                            arrListAccess.remove(i);// if the interface not in the vlan-id remove the interface from vlan-id
                                            isremoved = true;
                                        } else {
                                            bl = true;
                                        }
                                    }
                                }
                            }
                            boolean upcheck = false;
                            // After a removal, the old VLAN's interface "v" plus key goes protocol
                            // up if any remaining member is up/up, otherwise down. isremoved is
                            // not reset between keys, so once it is set, later VLANs also get this
                            // recomputation.
                            if (arrListAccess != null && isremoved == true) {
                                for (int i = 0; i < arrListAccess.size(); i++) {
                                    InterfaceVO interfaceVo = arrListAccess.get(i);
                                    if (interfaceVo.getStatus().equalsIgnoreCase("up") && interfaceVo.getProtocolStatus().equalsIgnoreCase("up")) {
                                        upcheck = true;
                                        break;
                                    }
                                }
                                if (activeSwitch.getPorts("v" + key) != null) {
                                    if (upcheck == false) {
                                        activeSwitch.getPorts("v" + key).setProtocolStatus("down");

                                    } else {
                                        activeSwitch.getPorts("v" + key).setProtocolStatus("up");
                                    }
                                }
                            }
                            if (key.equalsIgnoreCase(strId)) {
                                blcheck = true;
                            }
                        }

                        // An existing VLAN that does not yet list the port gains it, the port
                        // records the id, and the VLAN is marked as no longer default.
                        if (blcheck == true && bl == false) {

                            VlanAccessVoicleList acslist = hmvlantb.get(strId);
                            acslist.getArrListAccess().add(infVo);// to add the interface in the vlan-id
                            infVo.setAccessVlan(strId);// sets the access vlan
                            acslist.setDefault(false);

                        } else if (blcheck == false) {
                            // In VTP client mode an unknown VLAN is not created; the port is
                            // parked in the switch's temporary table under the id and its access
                            // VLAN is left unchanged.
                            if (activeSwitch.getMstrvtpmode().equalsIgnoreCase("client")) {
                                HashMap<String, VlanAccessVoicleList> hmTempvlantb = activeSwitch.getHashMapTempVlanTable();
                                VlanAccessVoicleList acslist = hmTempvlantb.get(strId);
                                if (acslist == null) {
                                    acslist = new VlanAccessVoicleList();
                                }
                                ArrayList<InterfaceVO> arrListAccess = acslist.getArrListAccess();//gets the values associated with key(rs)
                                arrListAccess.add(infVo);
                                //lets reset the key with new values
                                hmTempvlantb.put(strId, acslist);
                            } else {
                                VlanAccessVoicleList acslist = new VlanAccessVoicleList();
                                ArrayList<InterfaceVO> arrListAccess = acslist.getArrListAccess();
                                arrListAccess.add(infVo);
                                int nKey = Integer.parseInt(strId);
                                // The default name pads the id to four digits: id 20 gives 10020,
                                // substring(1) gives "0020", and the name is "VLAN0020".
                                acslist.setVlanName("VLAN" + Integer.toString(10000 + nKey).substring(1));//default name with the vlan-id padded to four digits
                                hmvlantb.put(strId, acslist);
                                infVo.setAccessVlan(strId);// sets the access vlan
                                acslist.setDefault(false);
                                activeSwitch.getCliDesign().createPrompt("% Access VLAN does not exist. Creating vlan " + strId);
                                VlanDetailsVO VlanList = new VlanDetailsVO();
                                VlanList.setStp(Boolean.TRUE);
                                // Spanning tree is enabled for the new VLAN with priority 32768
                                // plus the id, so VLAN 20 gets 32788.
                                Integer nPriority = Integer.parseInt(strId) + 32768;
                                VlanList.setStpPriority(nPriority);
                                activeSwitch.getVlanDetails().put(strId, VlanList);
                                // In server mode the VLAN change flag is set, and the VTP revision
                                // rises by one only when the topology reports pre-configuration.
                                if (activeSwitch.getMstrvtpmode().equalsIgnoreCase("server")) {
                                    if (topology.isBlPreeConfig()) {
                                        activeSwitch.setVtpversion(activeSwitch.getVtpversion() + 1);
                                    }
                                    activeSwitch.setVlanchange(true);
                                }
                            }
                        }
                    } catch (NumberFormatException e) {
                        // Only a non-numeric id is handled here; other exceptions in this block
                        // are not caught.
                        LOGGER.error(e + e.getMessage());
                        activeSwitch.getCliDesign().createPrompt("% invalid vlan-id -" + command[4] + " %");
                    }
                }
                //lets reset the state 
                InterfaceVO interfaceVO = (InterfaceVO) ((Switch) mudActiveDevice).getPorts().get("v" + command[4]);
                // The refresh uses token 4 as given, so it is looked up as "v" plus the raw token
                // even when the id failed to parse.
                shutdown.noShutdownSwitch(interfaceVO, null, (Switch) mudActiveDevice, topology);
            } else if ("voice".equalsIgnoreCase(command[2])) {

                // Voice assignment follows the access flow above but works on the voice lists,
                // does no status recomputation, and creates no spanning-tree details for a new
                // VLAN.
                HashSet<String> hashSet = new HashSet<>();
                //adding interface to the intrface Set
                if ("range_interface".equals(activeSwitch.getMode())) {
                    hashSet = activeSwitch.getRangeSet();
                } else {
                    hashSet.add(activeSwitch.getActiveInterface().getMStrKey());
                }

                Iterator<String> iterator = hashSet.iterator();
                while (iterator.hasNext()) {
                    InterfaceVO infVo = (InterfaceVO) activeSwitch.getPorts(iterator.next());
                    try {
                        // validates the vlan id
                        Integer.parseInt(command[4]);
                        String strId = command[4];//gets the vlan id entered in the command's command[4] value
                        HashMap<String, VlanAccessVoicleList> hmvlantb = activeSwitch.getHashMapVlanTable();
                        Iterator<String> iterate = hmvlantb.keySet().iterator();
                        boolean blcheck = false;
                        boolean bl = false;
                        while (iterate.hasNext()) {
                            String key = iterate.next();
                            VlanAccessVoicleList acslist = hmvlantb.get(key);
                            ArrayList<InterfaceVO> arrListVoice = acslist.getArrListVoice();
                            if (arrListVoice != null) {
                                for (int i = 0; i < arrListVoice.size(); i++) {
                                    InterfaceVO interfaceVo = arrListVoice.get(i);
                                    // Voice entries match by name only, unlike access entries,
                                    // which also compare the parent device.
                                    if (interfaceVo.getMstrName() != null && interfaceVo.getMstrName().equals(infVo.getMstrName())) {
                                        if (!key.equalsIgnoreCase(strId)) {
                                            arrListVoice.remove(i);// if the interface not in the vlan-id remove the interface from vlan-id
                                        } else {
                                            bl = true;
                                        }
                                    }
                                }

                            }
                            if (key.equalsIgnoreCase(strId)) {
                                blcheck = true;
                            }
                        }
                        // An existing VLAN that does not list the port gains it in its voice list,
                        // and the port's voice VLAN is set to the id.
                        if (blcheck == true && bl == false) {
                            VlanAccessVoicleList acslist = hmvlantb.get(strId);
                            ArrayList<InterfaceVO> arrListVoice = acslist.getArrListVoice();
                            arrListVoice.add(infVo);// to add the interface in the vlan-id
                            infVo.setVoiceVlan(strId);// sets the voice vlan
                        } else if (blcheck == false) {
                            // In client mode the port is parked in the temporary table's voice
                            // list, and its voice VLAN stays as it was.
                            if (activeSwitch.getMstrvtpmode().equalsIgnoreCase("client")) {
                                HashMap<String, VlanAccessVoicleList> hmTempvlantb = activeSwitch.getHashMapTempVlanTable();
                                VlanAccessVoicleList acslist = hmTempvlantb.get(strId);
                                if (acslist == null) {
                                    acslist = new VlanAccessVoicleList();
                                }
                                ArrayList<InterfaceVO> arrListAccess = acslist.getArrListVoice();//gets the values associated with key(rs)
                                arrListAccess.add(infVo);
                                //lets reset the key with new values
                                hmTempvlantb.put(strId, acslist);
                            } else {
                                // A new VLAN is created with the padded default name, for example
                                // "VLAN0100" for id 100, and only its voice list holds the port.
                                VlanAccessVoicleList acslist = new VlanAccessVoicleList();
                                ArrayList<InterfaceVO> arrListVoice = acslist.getArrListVoice();
                                arrListVoice.add(infVo);
                                int nKey = Integer.parseInt(strId);
                                acslist.setVlanName("VLAN" + Integer.toString(10000 + nKey).substring(1));//default name with the vlan-id padded to four digits
                                hmvlantb.put(strId, acslist);
                                infVo.setVoiceVlan(strId);// sets the voice vlan
                                activeSwitch.getCliDesign().createPrompt("% Voice VLAN does not exist. Creating vlan " + strId);
                                if (activeSwitch.getMstrvtpmode().equalsIgnoreCase("server")) {
                                    if (topology.isBlPreeConfig()) {
                                        activeSwitch.setVtpversion(activeSwitch.getVtpversion() + 1);
                                    }
                                    activeSwitch.setVlanchange(true);
                                }
                            }
                        }
                    } catch (NumberFormatException e) {
                        LOGGER.error(e + e.getMessage());
                        activeSwitch.getCliDesign().createPrompt("% invalid vlan-id -" + command[4] + " %");
                    }
                }

            } else if (command.length == 5 && command[2].equalsIgnoreCase("port-security")
                    && command[3].equalsIgnoreCase("mac-address") && command[4].equalsIgnoreCase("sticky")) {
                // Enabling sticky learning; the peer's address is learned only when port security
                // is off, no sticky address is stored and a peer is connected.
                HashSet<String> hashSet = new HashSet<>();
                InterfaceVO infVo = null;
                //adding interface to the intrface Set
                if ("range_interface".equals(activeSwitch.getMode())) {

                    hashSet = activeSwitch.getRangeSet();
                } else {
                    hashSet.add(activeSwitch.getActiveInterface().getMStrKey());
                }
                Iterator<String> iterator = hashSet.iterator();
                while (iterator.hasNext()) {
                    infVo = (InterfaceVO) activeSwitch.getPorts(iterator.next());
                    String stickyadddress = infVo.getStickyAddress();
                    // The stored sticky address must not be null, because an empty string is how
                    // "none learned" is detected here.
                    if (!infVo.isPortSecurity() && stickyadddress.equalsIgnoreCase("")
                            && infVo.getConnectedInterface() != null) {
                        String conMacAddress = infVo.getConnectedInterface().getMacAddress();
                        boolean found = false;
                        for (int i = 0; i < infVo.getPortMacAddressTable().size(); i++) {
                            // If the peer's address is already in the table, the entry is retyped
                            // "Dynamic" and becomes the sticky address; the loop runs on, so
                            // duplicates are all retyped.
                            if (conMacAddress != null && infVo.getPortMacAddressTable().get(i).getMstrMACAddress().equalsIgnoreCase(conMacAddress)) {
                                found = true;
                                infVo.getPortMacAddressTable().get(i).setType("Dynamic");
                                infVo.setStickyAddress(conMacAddress);
                            }
                        }
                        //we allow only max set in port security set mac 
                        if (!found && infVo.getMnportMaxValue() > infVo.getPortMacAddressTable().size()) {
                            // A new "Dynamic" entry is added only while the table is below the
                            // port's maximum; at the limit the address is not learned. The sticky
                            // flag below is still set on every target port.
                            InterfaceMACAddress infMacAddress = new InterfaceMACAddress();
                            infMacAddress.setType("Dynamic");
                            infMacAddress.setMstrMACAddress(conMacAddress);
                            infMacAddress.setInterfaceVo(infVo);
                            infVo.getPortMacAddressTable().add(infMacAddress);
                        }
                    }
                    infVo.setPortMacSticky(true);
                }
            } //switchport nonegotiate
            else if (command[2].equalsIgnoreCase("nonegotiate")) {

                // Enabling nonegotiate is refused on ports in "auto" or "desirable" mode; other
                // ports get the flag set.
                if (activeSwitch.getMode().equalsIgnoreCase("range_interface")) {
                    Iterator itrInter = activeSwitch.getRangeSet().iterator();
                    HashMap<String, InterfaceVO> ports = activeSwitch.getPorts();
                    String strInterFaceKey = null;
                    InterfaceVO intrfcVO = null;
                    while (itrInter.hasNext()) {
                        strInterFaceKey = (String) itrInter.next();
                        if (ports.containsKey(strInterFaceKey)) {
                            intrfcVO = ports.get(strInterFaceKey);
                            // In range mode the conflict check reads each ranged port's mode. A
                            // rejection prints once per port.
                            if (intrfcVO.getMstrSwitchmode().equalsIgnoreCase("auto")
                                    || intrfcVO.getMstrSwitchmode().equalsIgnoreCase("desirable")) {
                                activeSwitch.getCliDesign().createPrompt("Command rejected: Conflict between 'nonegotiate' and 'dynamic' status.");
                            } else {
                                intrfcVO.setMbSwitchPortNoNegotiate(Boolean.TRUE);
                            }
                        }
                    }
                } else {
                    // The single-port path relies on the active interface read at the start of
                    // validate being present.
                    if (activeInterface.getMstrSwitchmode().equalsIgnoreCase("auto")
                            || activeInterface.getMstrSwitchmode().equalsIgnoreCase("desirable")) {
                        activeSwitch.getCliDesign().createPrompt("Command rejected: Conflict between 'nonegotiate' and 'dynamic' status.");
                    } else {
                        activeInterface.setMbSwitchPortNoNegotiate(Boolean.TRUE);
                    }
                }
            } else if (command.length == 5 && command[2].equalsIgnoreCase("port-security")
                    && command[3].equalsIgnoreCase("maximum")) {
                HashSet<String> hashSet = new HashSet<>();
                //adding interface to the intrface Set
                if ("range_interface".equals(activeSwitch.getMode())) {
                    hashSet = activeSwitch.getRangeSet();
                } else {
                    hashSet.add(activeSwitch.getActiveInterface().getMStrKey());
                }
                Iterator<String> iterator = hashSet.iterator();
                while (iterator.hasNext()) {
                    InterfaceVO infVo = (InterfaceVO) activeSwitch.getPorts(iterator.next());
                    try {
                        // The maximum is stored as parsed, with no range check; a non-numeric
                        // value is shown as an error once per port and leaves that port's maximum
                        // unchanged.
                        infVo.setMnportMaxValue(Integer.parseInt(command[4]));
                    } catch (NumberFormatException e) {
                        LOGGER.error(e + e.getMessage());
                        activeSwitch.getCliDesign().showErrorOnScreen(command[4]);
                    }

                }
            } else if (command.length == 5 && command[2].equalsIgnoreCase("port-security")
                    && command[3].equalsIgnoreCase("mac-address")) {
                // Adds a static secure address to each target port while its table is below the
                // port's maximum.
                HashSet<String> hashSet = new HashSet<>();
                //adding interface to the intrface Set
                if ("range_interface".equals(activeSwitch.getMode())) {
                    hashSet = activeSwitch.getRangeSet();
                } else {
                    hashSet.add(activeSwitch.getActiveInterface().getMStrKey());
                }

                Iterator<String> iterator = hashSet.iterator();
                while (iterator.hasNext()) {
                    InterfaceVO infVo = (InterfaceVO) activeSwitch.getPorts(iterator.next());
                    //check the mac address table 
                    ArrayList<InterfaceMACAddress> tabMAC = infVo.getPortMacAddressTable();
                    boolean blAllready = false;// check the max value already reached
                    // Below the limit the address is stored in lowercase in both the switch's ARP
                    // map and the port's table. The port name is shortened for ARP, for example
                    // "f0/1" becomes "Fa0/1" and "g0/2" becomes "Gi0/2".
                    if (tabMAC.size() < infVo.getMnportMaxValue()) {
                        HashMap hmArpVO = activeSwitch.getHmArpVO();
                        //Address Resolution table updated with h the value         
                        hmArpVO.put(command[4].toLowerCase(Locale.ENGLISH), new ArpVO(command[4].toLowerCase(Locale.ENGLISH),
                                infVo.getMstrName().replaceAll("f", "Fa").replaceAll("g", "Gi"), "", "tcp", "static", infVo.getAccessVlan(), null, null));
                        InterfaceMACAddress macAddress = new InterfaceMACAddress();
                        macAddress.setInterfaceVo(infVo);
                        macAddress.setMstrMACAddress(command[4].toLowerCase(Locale.ENGLISH));
                        macAddress.setType("Static");
                        tabMAC.add(macAddress);
                    } else {
                        // iterate the table get the value equal to the command value 
                        boolean isMacExist = false;
                        // At the limit an address already in the table is accepted silently; only
                        // a new address triggers the limit prompt, shown on the port's parent
                        // device.
                        for (int i = 0; i < tabMAC.size(); i++) {
                            if (command[4].toLowerCase(Locale.ENGLISH).equalsIgnoreCase(tabMAC.get(i).getMstrMACAddress())) {
                                isMacExist = true;
                                break;
                            }
                        }
                        if (!isMacExist) {
                            infVo.getParentDevice().getCliDesign().createPrompt("Total secure mac-addresses on interface " + infVo.getLocalInterfaceFullName()
                                    + " has reached maximum limit");
                        }
                    }
                }

            } else if (command.length == 3 && command[2].equalsIgnoreCase("port-security")) {

                // Port security can be enabled only on ports that are not dynamic; "auto" is
                // compared after trimming and "desirable" as stored.
                boolean bl = false;
                HashSet<String> hashSet = new HashSet<>();
                //adding interface to the intrface Set
                if ("range_interface".equals(activeSwitch.getMode())) {
                    hashSet = activeSwitch.getRangeSet();
                } else {
                    hashSet.add(activeSwitch.getActiveInterface().getMStrKey());
                }
                Iterator<String> iterator = hashSet.iterator();
                while (iterator.hasNext()) {
                    InterfaceVO interfaceVo = (InterfaceVO) activeSwitch.getPorts(iterator.next());
                    if (interfaceVo.getMstrSwitchmode().trim().equalsIgnoreCase("auto") || interfaceVo.getMstrSwitchmode().equalsIgnoreCase("desirable")) {
                        activeSwitch.getCliDesign().createPrompt("Command rejected: interface is a dynamic port.");
                    } else {
                        interfaceVo.setPortSecurity(true);
                    }
                }

            } else if (command.length == 5 && command[2].equalsIgnoreCase("port-security")
                    && command[3].equalsIgnoreCase("violation")) {
                HashSet<String> hashSet = new HashSet<>();
                //adding interface to the intrface Set
                if ("range_interface".equals(activeSwitch.getMode())) {
                    hashSet = activeSwitch.getRangeSet();
                } else {
                    hashSet.add(activeSwitch.getActiveInterface().getMStrKey());
                }
                Iterator<String> iterator = hashSet.iterator();
                while (iterator.hasNext()) {
                    InterfaceVO interfaceVo = (InterfaceVO) activeSwitch.getPorts(iterator.next());
                    // The violation action is stored as the raw token, with no check against a set
                    // of allowed words.
                    interfaceVo.setStrVoilation(command[4]);
                }
                //switchport mode access/trunk 
            } else if (command.length == 4 && command[2].equalsIgnoreCase("mode")) {
                // Sets a static mode of trunk or access, works out the operational mode from the
                // peer, handles channel groups and runs the VTP search, one port at a time.
                HashSet<String> hashSet = new HashSet<>();
                //adding interface to the intrface Set
                if ("range_interface".equals(activeSwitch.getMode())) {
                    hashSet = activeSwitch.getRangeSet();
                } else if (activeSwitch.getActiveInterface() != null) {
                    hashSet.add(activeSwitch.getActiveInterface().getMStrKey());
                }
                Iterator<String> iterator = hashSet.iterator();

                while (iterator.hasNext()) {
                    String keys = iterator.next();
                    InterfaceVO interfaceVo = activeSwitch.getPorts(keys);
                    if (command[3].equalsIgnoreCase("trunk")) {
                        interfaceVo.setMstrSwitchmode("trunk");

                        HashMap<String, VlanAccessVoicleList> hmvlantb = activeSwitch.getHashMapVlanTable();
                        Iterator<String> it = hmvlantb.keySet().iterator();
                        ArrayList arrvlanaccess = null;
                        ArrayList arrvlanvoice = null;
                        VlanAccessVoicleList vlanlst = null;
                        String key = "";

                        while (it.hasNext()) {
                            key = it.next();
                            vlanlst = hmvlantb.get(key);

                            arrvlanaccess = vlanlst.getArrListAccess();
                            for (int i = 0; i < arrvlanaccess.size(); i++) {

                                // Trunk ports leave every VLAN's access and voice lists; entries
                                // are matched by object identity, not by name.
                                if (interfaceVo == arrvlanaccess.get(i)) {
                                    arrvlanaccess.remove(arrvlanaccess.get(i));
                                }
                            }

                            arrvlanvoice = vlanlst.getArrListVoice();
                            for (int i = 0; i < arrvlanvoice.size(); i++) {
                                if (interfaceVo == arrvlanvoice.get(i)) {
                                    arrvlanvoice.remove(arrvlanvoice.get(i));
                                }
                            }
                        }

                    } else if (command[3].equalsIgnoreCase("access")) {
                        interfaceVo.setMstrSwitchmode("access");
                    }

                    // Operational mode from the peer: a router peer follows the configured mode;
                    // configured access is always access; configured trunk is access against an
                    // access peer and trunk against an auto, trunk or desirable peer. trunkFlag is
                    // raised whenever trunk results.
                    InterfaceVO connectedInterface = interfaceVo.getConnectedInterface();
                    if (connectedInterface != null) {
                        if (connectedInterface.getParentDevice() instanceof com.melvitro.vo.Router) {
                            if (command[3].trim().equalsIgnoreCase("trunk")) {
                                interfaceVo.setMstrOperationalMode("trunk");
                                interfaceVo.trunkFlag = true;
                            } else {
                                interfaceVo.setMstrOperationalMode("access");
                            }
                        } else if (command[3].trim().equalsIgnoreCase("access")) {
                            if (connectedInterface.getMstrSwitchmode().trim().equalsIgnoreCase("access")) {
                                interfaceVo.setMstrOperationalMode("access");
                            } else if (connectedInterface.getMstrSwitchmode().trim().equalsIgnoreCase("auto")) {
                                interfaceVo.setMstrOperationalMode("access");
                            } else if (connectedInterface.getMstrSwitchmode().trim().equalsIgnoreCase("trunk")) {
                                interfaceVo.setMstrOperationalMode("access");
                            } else if (connectedInterface.getMstrSwitchmode().trim().equalsIgnoreCase("desirable")) {
                                interfaceVo.setMstrOperationalMode("access");
                            }
                        } else if (command[3].trim().equalsIgnoreCase("trunk")) {
                            if (connectedInterface.getMstrSwitchmode().trim().equalsIgnoreCase("access")) {
                                interfaceVo.setMstrOperationalMode("access");
                            } else if (connectedInterface.getMstrSwitchmode().trim().equalsIgnoreCase("auto")) {
                                interfaceVo.setMstrOperationalMode("trunk");
                                interfaceVo.trunkFlag = true;
                            } else if (connectedInterface.getMstrSwitchmode().trim().equalsIgnoreCase("trunk")) {
                                interfaceVo.setMstrOperationalMode("trunk");
                                interfaceVo.trunkFlag = true;
                            } else if (connectedInterface.getMstrSwitchmode().trim().equalsIgnoreCase("desirable")) {
                                interfaceVo.setMstrOperationalMode("trunk");
                                interfaceVo.trunkFlag = true;
                            }
                        }
                    }
                    // Channel-group handling uses the interface being changed.
                    String mstrPreChannel = interfaceVo.getMstrChannelGroup();
                    InterfaceVO udPreChannelGroup = activeSwitch.getPorts().get(mstrPreChannel);
                    // The result steers the output: null prints the full list and restarts the
                    // port, "v" prints the dynamic form and "u" the undetermined form, and in both
                    // of those cases the port then leaves the previous group's active list.
                    String vlan = Channel_group.checkInfActiveList(interfaceVo, udPreChannelGroup, activeSwitch);
                    // Administratively down ports skip all channel-group printing and the restart.
                    if (!interfaceVo.getStatus().equalsIgnoreCase("administratively down")) {
                        if (vlan == null) {
                            Channel_group.printInfActiveList(interfaceVo, udPreChannelGroup, activeSwitch, true, true, true, true);
                            // The switch's command is replaced before a new Shutdown is built from
                            // the switch, so that Shutdown acts on "no shut"; the token array
                            // already read by validate is not affected.
                            activeSwitch.setCommand("no shut");
                            new Shutdown(activeSwitch, topology);

                        } else {

                            if (vlan.equalsIgnoreCase("v")) {//dynamic
                                if (command[3].trim().equalsIgnoreCase("trunk")) {
                                    Channel_group.printInfActiveList(interfaceVo, udPreChannelGroup, activeSwitch, false, true, true, true);
                                } else {
                                    Channel_group.printInfActiveList(interfaceVo, udPreChannelGroup, activeSwitch, false, true, true, false);
                                }
                            } else if (vlan.equalsIgnoreCase("u")) {//undeterminde
                                Channel_group.printInfActiveList(interfaceVo, udPreChannelGroup, activeSwitch, false, false, false, false);
                            }
                            // After printing, the interface leaves the channel group's
                            // active list.
                            udPreChannelGroup.getActiveList().remove(interfaceVo);
                        }
                    }
                    // VTP search runs for every target port unless the switch is in transparent
                    // mode.
                    if (!activeSwitch.getMstrvtpmode().equalsIgnoreCase("transparent")) {
                        VTPSerach.vtpSerach(activeSwitch, activeSwitch.getVtpversion(), activeSwitch.getHashMapVlanTable(), topology);
                    }
                }
                InterfaceVO interfaceVO = (InterfaceVO) ((Switch) mudActiveDevice).getPorts().get("v1");//get default v1          
                shutdown.noShutdownSwitch(interfaceVO, null, (Switch) mudActiveDevice, topology);

            } //switchport mode dynamic auto,switchport mode dynamic desirable
            else if (command.length == 5 && command[2].equalsIgnoreCase("mode")) {
                // Sets dynamic auto or desirable, with token 3 "dynamic" and token 4 naming the
                // mode; other words at token 3 leave the ports unchanged, though the VTP search
                // and refresh still run.
                HashSet<String> hashSet = new HashSet<>();
                //adding interface to the intrface Set
                if ("range_interface".equals(activeSwitch.getMode())) {
                    hashSet = activeSwitch.getRangeSet();
                } else if (activeSwitch.getActiveInterface() != null) {
                    hashSet.add(activeSwitch.getActiveInterface().getMStrKey());
                }
                Iterator<String> iterator = hashSet.iterator();

                while (iterator.hasNext()) {
                    String keys = iterator.next();
                    InterfaceVO interfaceVo = activeSwitch.getPorts(keys);
                    if (command[3].trim().equalsIgnoreCase("dynamic")) {
                        // A port with nonegotiate on, or with port security on, refuses a dynamic
                        // mode and keeps its old mode.
                        if (interfaceVo.getMbSwitchPortNoNegotiate()) {
                            activeSwitch.getCliDesign().createPrompt("Command rejected: Conflict between 'nonegotiate' and 'dynamic' status.'");
                        } // Dynamic can not Enabled only port security status Enabled
                        else if (interfaceVo.isPortSecurity()) {
                            activeSwitch.getCliDesign().createPrompt("Command rejected: Conflict with Port Security.");
                        } else {
                            // Token 4 is stored as the switch mode as given, so words other than
                            // auto or desirable are saved but match no peer table below.
                            interfaceVo.setMstrSwitchmode(command[4]);
                            InterfaceVO connectedInterface = interfaceVo.getConnectedInterface();
                            if (connectedInterface != null) {
                                // Token 3 is "dynamic" on this path, so with a router peer the
                                // trunk test fails and the operational mode becomes access.
                                if (connectedInterface.getParentDevice() instanceof com.melvitro.vo.Router) {
                                    if (command[3].trim().equalsIgnoreCase("trunk")) {
                                        interfaceVo.setMstrOperationalMode("trunk");
                                    } else {
                                        interfaceVo.setMstrOperationalMode("access");
                                    }
                                } // While configuring switchport mode dynamic auto(it will list all combination of auto with another side)
                                else if (connectedInterface != null && "auto".equals(command[4].trim())) {
                                    if (connectedInterface.getMstrSwitchmode().trim().equalsIgnoreCase("access")) {
                                        interfaceVo.setMstrOperationalMode("access");
                                    } else if (connectedInterface.getMstrSwitchmode().trim().equalsIgnoreCase("auto")) {
                                        interfaceVo.setMstrOperationalMode("access");
                                    } else if (connectedInterface.getMstrSwitchmode().trim().equalsIgnoreCase("trunk")) {
                                        interfaceVo.setMstrOperationalMode("trunk");
                                        interfaceVo.trunkFlag = true;
                                    } else if (connectedInterface.getMstrSwitchmode().trim().equalsIgnoreCase("desirable")) {
                                        interfaceVo.setMstrOperationalMode("trunk");
                                        interfaceVo.trunkFlag = true;
                                    }
                                } // While configuring switchport mode dynamic desirable(it will list all combination of desirable with another side)
                                else if (connectedInterface != null && "desirable".equals(command[4].trim())) {
                                    if (connectedInterface.getMstrSwitchmode().trim().equalsIgnoreCase("access")) {
                                        interfaceVo.setMstrOperationalMode("access");
                                    } else if (connectedInterface.getMstrSwitchmode().trim().equalsIgnoreCase("trunk")) {
                                        interfaceVo.setMstrOperationalMode("trunk");
                                        interfaceVo.trunkFlag = true;
                                    } else if (connectedInterface.getMstrSwitchmode().trim().equalsIgnoreCase("auto")) {
                                        interfaceVo.setMstrOperationalMode("trunk");
                                        interfaceVo.trunkFlag = true;
                                    } else if (connectedInterface.getMstrSwitchmode().trim().equalsIgnoreCase("desirable")) {
                                        interfaceVo.setMstrOperationalMode("trunk");
                                        interfaceVo.trunkFlag = true;
                                    }
                                }

                            }
                        }

                    }

                    // As in static mode, VTP search runs per port unless the switch is
                    // transparent.
                    if (!activeSwitch.getMstrvtpmode().equalsIgnoreCase("transparent")) {
                        VTPSerach.vtpSerach(activeSwitch, activeSwitch.getVtpversion(), activeSwitch.getHashMapVlanTable(), topology);
                    }
                }
                InterfaceVO interfaceVO = (InterfaceVO) ((Switch) mudActiveDevice).getPorts().get("v1");//get default v1          
                shutdown.noShutdownSwitch(interfaceVO, null, (Switch) mudActiveDevice, topology);
            }
            // Every switch command, including the "no" forms and the commands that changed
            // nothing, ends by re-electing the root of each VLAN in the VLAN table, keyed by its
            // string id.
            String strvlanID = "";
            Set<String> vlanIds = activeSwitch.getHashMapVlanTable().keySet();
            Iterator<String> vlanIterator = vlanIds.iterator();
            while (vlanIterator.hasNext()) {
                strvlanID = (String) vlanIterator.next();
                topology.electVlanRoot(strvlanID);
            }
        }
    }
}
