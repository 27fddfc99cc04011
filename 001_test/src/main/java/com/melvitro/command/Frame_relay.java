/*
 * Applies frame-relay interface configuration commands to the current interface of the active
 * device in a modelled network topology. Constructing a Frame_relay with a device and topology
 * runs the command at once. validateFrame_relay reads the parsed tokens from the device and picks
 * the positive or negated form from the first query-string token and the sub-command from token 2.
 * It then edits the DLCI pool, PVC allocation, static map and LMI state held on the interface or,
 * for a subinterface, on its parent. Static map commands go through processMAPCpmmand or
 * processMAPCpmmandIpv6, which share the same branching and call isSame to keep the interface's
 * FRNoIP set of command arrays in step. callMapCommand reruns the IPv4 map path for a given router
 * without touching that set.
 */
package com.melvitro.command;

import com.melvitro.common.Validate;
import com.melvitro.model.ReadFromXmlDAO;
import com.melvitro.vo.AllocatedPVCDetails;
import com.melvitro.vo.CommandLevels;
import com.melvitro.vo.Device;
import com.melvitro.vo.Frame_RelayVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Pc;
import com.melvitro.vo.Router;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Command state travels through the fields inherited from AncestorCommand: mudActiveDevice
 * supplies the parsed tokens, the active interface and CLI output, and topology receives the
 * follow-up updates. The private map helpers also read mudActiveDevice for their prompts, so it
 * must be set before any of them runs.
 */
public class Frame_relay extends AncestorCommand implements Serializable {

    /**
     * Runs no command and sets no fields; processing starts only from the two-argument constructor
     * or from callMapCommand.
     */
    public Frame_relay() {
        super();
    }

    /**
     * The fields are assigned before validate() because validation reads both straight away; once
     * constructed, the instance has already applied its command.
     */
    public Frame_relay(Device mudActiveDevice, Topology topology) {
        this.mudActiveDevice = mudActiveDevice;
        this.topology = topology;
        validate();

    }

    /**
     * Delegates straight to validateFrame_relay and adds no checks of its own.
     */
    private void validate() {
        validateFrame_relay();
    }

    /**
     * Dispatches on two parts of the parsed command: mstrKey[0] selects the positive form ("-") or
     * the negation ("no"), and immutableCmd[2] selects interface-dlci, lmi-type or map. Any other
     * combination falls through and changes nothing. Tokens from index 3 on are read by position;
     * map commands use [3] for the protocol word, [4] for the address, [5] for the DLCI and [6]
     * for an optional keyword. Each branch therefore assumes the array is long enough for the
     * indexes it reads.
     */
    private void validateFrame_relay() {

        // Every change below is made on this interface or its parent, and its methods are called
        // without a null check, so the device must have an active interface.
        InterfaceVO interfaceObj = mudActiveDevice.getActiveInterface();
        InterfaceVO interfaceObjConn = interfaceObj
            .getConnectedInterface();
        CommandLevels levels = null;
        ReadFromXmlDAO readFromXmlDAO = new ReadFromXmlDAO(
            topology.getProdVersionType());
        // Only the first element of the query-string array is consulted; immutableCmd holds the
        // full tokenized command used by every branch.
        String[] mstrKey = mudActiveDevice.getMstrQueryString();
        String[] immutableCmd = mudActiveDevice.getCommand();
        char deviceFlag = 'r';
        Router router = null;
        // router is non-null only when the active device is a Router. The lmi-type branches and
        // the refused negated interface-dlci path print through router, so those paths expect the
        // device to be a router.
        if (mudActiveDevice instanceof Router) {
            router = (Router) mudActiveDevice;
            deviceFlag = 'r';
        } else if (mudActiveDevice instanceof Switch) {
            deviceFlag = 's';
        } else if (mudActiveDevice instanceof Pc) {
            deviceFlag = 'p';
        }
        // The dash marks the positive form of the command; the negated form is handled in the else
        // branch further down.
        if (mstrKey[0].equals("-")) {

            Frame_RelayVO frame_RelayVO = null;

            // Example: tokens with interface-dlci at index 2 and 102 at index 3 add 102 to both
            // pools and bind PVC 102 to this interface in the owner's allocation table.
            if (immutableCmd[2].equalsIgnoreCase("interface-dlci")) {
                // Register the DLCI on this interface and its parent, and record the PVC allocation
                interfaceObj.getDLCIPool().add(immutableCmd[3]);
                // interface1 is the owner of the PVC tables: the parent when the active interface
                // is a subinterface, otherwise the interface itself. Every branch below resolves
                // the owner the same way.
                InterfaceVO interface1 = null;

                if (interfaceObj.getParentInterfaceVO() != null) {

                    interface1 = interfaceObj.getParentInterfaceVO();
                } else {
                    interface1 = interfaceObj;
                }
                interface1.getDLCIPool().add(immutableCmd[3]);
                // An existing allocation record for the DLCI is reused and rebound via
                // setInterfaceVO; a missing one is created with the current time. Putting it back
                // under the DLCI makes this interface the owner that processMAPCpmmand later
                // checks by name.
                AllocatedPVCDetails objAllocatedPVCDetails = interface1
                    .getAllocatedPVCMAPDetails().get(immutableCmd[3]);
                if (objAllocatedPVCDetails == null) {

                    objAllocatedPVCDetails = new AllocatedPVCDetails(
                        interfaceObj, Calendar.getInstance());
                } else {
                    objAllocatedPVCDetails.setInterfaceVO(interfaceObj);
                }
                interface1.getAllocatedPVCMAPDetails().put(
                    immutableCmd[3],
                    objAllocatedPVCDetails);
                // A fifth token is the encapsulation keyword for the DLCI; it is stored against
                // the DLCI number in the interface's DLCI map, overwriting any earlier value.
                if (immutableCmd.length == 5) {
                    if (interfaceObj.getInterfaceDlci().containsKey(
                        immutableCmd[3])) {
                        interfaceObj.getInterfaceDlci().put(immutableCmd[3],
                            immutableCmd[4]);
                    } else {
                        interfaceObj.getInterfaceDlci().put(immutableCmd[3],
                            immutableCmd[4]);
                    }
                    interfaceObj.getDLCIPool().add(immutableCmd[3]);
                    // Any keyword other than ietf, compared case-insensitively, is recorded as
                    // cisco, so the interface holds one of these two values afterwards.
                    if (immutableCmd[4].equalsIgnoreCase("ietf")) {
                        interfaceObj.setMstrDlciNumber("ietf");
                    } else {
                        interfaceObj.setMstrDlciNumber("cisco");
                    }

                } else {
                    // Without the keyword the DLCI is still recorded with a null value, so
                    // containsKey on the DLCI map is true for it afterwards.
                    if (interfaceObj.getInterfaceDlci().containsKey(
                        immutableCmd[3])) {
                        interfaceObj
                            .getInterfaceDlci().put(immutableCmd[3], null);
                    } else {
                        interfaceObj.getInterfaceDlci().put(immutableCmd[3],
                            null);
                    }
                }
                if(interface1.getTopoDLCIStatus().containsKey(immutableCmd[3])){
                    Boolean blnDLCIStatus=interface1.getTopoDLCIStatus().get(immutableCmd[3]);
                    if(blnDLCIStatus){
                        interface1.getTopoDLCIStatus().put(immutableCmd[3], true);
                    }
                }
                // Inverse ARP is reconverged only after the pool, allocation and DLCI maps are
                // updated, so the topology works from the new DLCI state.
                topology.reConvergeInARP();
                topology.reConvergeInARP();
            } else if (immutableCmd[2].equalsIgnoreCase("lmi-type")) {

                // LMI state is checked on the owner interface, so a subinterface command reads its
                // parent's status, protocol status and default LMI type.
                InterfaceVO interface1 = null;
                if (interfaceObj.getParentInterfaceVO() != null) {
                    interface1 = interfaceObj.getParentInterfaceVO();
                } else {
                    interface1 = interfaceObj;
                }
                // Three cases are handled by line state: status and protocol both up, status up
                // with protocol down, and status not up. Only a type equal to the interface's
                // default LMI type keeps or brings the protocol up.
                if (interface1.getStatus().equalsIgnoreCase("up")
                    && interface1.getProtocolStatus().equalsIgnoreCase("up")) {
                    // A request that matches the default leaves the line up and records the type
                    // on the active interface rather than on the owner.
                    if (immutableCmd[3].equalsIgnoreCase("ansi")
                        && interface1.getDefaultLMIType()
                            .equalsIgnoreCase("ansi")) {
                        interfaceObj.setMstrLmiType("ansi");
                    } else if (
                        immutableCmd[3].equalsIgnoreCase("q933a")
                        && interface1
                        .getDefaultLMIType().equalsIgnoreCase("q933a")) {
                        interfaceObj.setMstrLmiType("q933a");
                    } else if (immutableCmd[3].equalsIgnoreCase("cisco")
                        && interface1.getDefaultLMIType()
                            .equalsIgnoreCase("cisco")) {
                        interfaceObj.setMstrLmiType("cisco");
                    } else {
                        // A mismatch on a running line drops the protocol, marks the PVCs down and
                        // prints the line-protocol message. Example: default cisco and a command
                        // asking for ansi on an up/up interface print "changed state to down" and
                        // store ansi on the owner.
                        interface1.setProtocolStatus("down");
                        topology.updatePVCStatus(interface1, false);
                        // The log line is built from the router's formatted date and the owner's
                        // full interface name and is printed through restrictedCreatePrompt.
                        router.getCliDesign().restrictedCreatePrompt(
                            "*" + router.getLogFormattedDate()
                            + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                            + interface1.getLocalInterfaceFullName()
                            + ", changed state to down");
                        interface1.setMstrLmiType(immutableCmd[3]);
                    }

                } else if (interface1.getStatus().equalsIgnoreCase("up")
                    && !interface1.getProtocolStatus().equalsIgnoreCase("up")) {
                    if (immutableCmd[3].equalsIgnoreCase("ansi")
                        && interface1.getDefaultLMIType()
                            .equalsIgnoreCase("ansi")) {
                        interface1.setMstrLmiType("ansi");
                        interface1.setProtocolStatus("up");
                        topology.updatePVCStatus(interface1, true);
                        router.getCliDesign().restrictedCreatePrompt(
                            "*" + router.getLogFormattedDate()
                            + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                            + interface1.getLocalInterfaceFullName()
                            + ", changed state to up");
                    } else if (
                        immutableCmd[3].equalsIgnoreCase("q933a")
                        && interface1
                        .getDefaultLMIType().equalsIgnoreCase("q933a")) {
                        interface1.setMstrLmiType("q933a");
                        interface1.setProtocolStatus("up");
                        topology.updatePVCStatus(interface1, true);
                        router.getCliDesign().restrictedCreatePrompt(
                            "*" + router.getLogFormattedDate()
                            + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                            + interface1.getLocalInterfaceFullName()
                            + ", changed state to up");
                    } else if (immutableCmd[3].equalsIgnoreCase("cisco")
                        && interface1.getDefaultLMIType()
                            .equalsIgnoreCase("cisco")) {
                        interface1.setMstrLmiType("cisco");
                        interface1.setProtocolStatus("up");
                        topology.updatePVCStatus(interface1, true);
                        router.getCliDesign().restrictedCreatePrompt(
                            "*" + router.getLogFormattedDate()
                            + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                            + interface1.getLocalInterfaceFullName()
                            + ", changed state to up");
                    } else {
                        // A non-default type on a line whose protocol is already down is stored
                        // without any state change or message.
                        interface1.setMstrLmiType(immutableCmd[3]);
                    }
                } else {
                    // When the interface status is not up the type is only recorded; no protocol
                    // change or log line is produced.
                    interface1.setMstrLmiType(immutableCmd[3]);
                }

            } else if (immutableCmd[2].equalsIgnoreCase("map")) {
                // commandSuccessfull gates each later step; once it is false, neither the ip nor
                // the ipv6 path runs.
                boolean commandSuccessfull = true;
                // Point-to-point subinterfaces reject static maps with a message; a null link type
                // does not trigger the rejection.
                if(interfaceObj.getFrameRelayLinkType()!=null && interfaceObj.getFrameRelayLinkType().equalsIgnoreCase("point-to-point")){
                    mudActiveDevice.getCliDesign().createPrompt(" Only frame-relay interface-dlci command should be used on point-to-point interfaces, not frame-relay map");
                    commandSuccessfull=false;
                }
                if(commandSuccessfull && immutableCmd[3].equalsIgnoreCase("ip")){
                    // The IPv4 address in token 4 must pass Validate.isABCD before any table is
                    // touched; otherwise only the invalid-input message is printed.
                    if (!Validate.isABCD(immutableCmd[4])) {
                        mudActiveDevice.getCliDesign().createPrompt("% Invalid input detected.");
                        commandSuccessfull = false;
                    }else {
                    // flag true lets the helper update the FRNoIP set via isSame, and its result
                    // decides whether the recording below runs.
                    commandSuccessfull = processMAPCpmmand(immutableCmd,interfaceObj,true,topology);
                    // More than five tokens means a DLCI exists at index 5. Inverse ARP is then
                    // disabled on the interface, which sends later map calls on it down the
                    // helpers' non-inverse-ARP paths.
                    if (commandSuccessfull && immutableCmd.length > 5) {
                        interfaceObj.setInverseARPEnabled(false);
                        InterfaceVO parentInterface = null;
                        if (interfaceObj.getParentInterfaceVO() != null) {
                            parentInterface = interfaceObj.getParentInterfaceVO();
                        } else {
                            parentInterface = interfaceObj;
                        }
                        if (immutableCmd.length == 7) {
                            interfaceObj.getMapIPDlci().put(immutableCmd[5], "frame-relay map ip " + immutableCmd[4] + " " + immutableCmd[5] + " " + immutableCmd[6]);
                        } else {
                            interfaceObj.getMapIPDlci().put(immutableCmd[5], "frame-relay map ip " + immutableCmd[4] + " " + immutableCmd[5]);
                        }
                        // A DLCI already tracked in the owner's topology status is reset to false
                        // once a static map claims it; untracked DLCIs are not added to that map.
                        if(parentInterface.getTopoDLCIStatus().containsKey(immutableCmd[5])){
                            parentInterface.getTopoDLCIStatus().put(immutableCmd[5], false);
                        }
                    }
                    }
                }
                if(commandSuccessfull && immutableCmd[3].equalsIgnoreCase("ipv6")){
                    // Upper-case the hex digits for the error message
                    String strIPV6Address=immutableCmd[4];
                    strIPV6Address=strIPV6Address.replaceAll("a", "A");
                    strIPV6Address=strIPV6Address.replaceAll("b", "B");
                    strIPV6Address=strIPV6Address.replaceAll("c", "C");
                    strIPV6Address=strIPV6Address.replaceAll("d", "D");
                    strIPV6Address=strIPV6Address.replaceAll("e", "E");
                    strIPV6Address=strIPV6Address.replaceAll("f", "F");
                    // Only addresses whose first character is 2 or 3 are accepted; anything else
                    // prints an error built from the upper-cased text and returns with no state
                    // changed. Example: fe80::1 becomes FE80::1, fails the check, and the message
                    // ends "Error: FE80::1 is invalid".
                    if(!(strIPV6Address.startsWith("2")||strIPV6Address.startsWith("3"))){
                        mudActiveDevice.getCliDesign().createPrompt("%"+interfaceObj.getLocalInterfaceFullName()+ ": Error: "+strIPV6Address+ " is invalid");
                        return;
                    }
                    // The address token is rewritten in place, so the helper's map keys use the
                    // same form that the negated map branch produces before its lookup.
                    immutableCmd[4] = Validate.getIPV6AddressForGrading(immutableCmd[4]);
                    // IPv6 maps use their own helper, which bases the FRNoIP decision on the
                    // interface's link-local address instead of its IPv4 string; no token-count
                    // check precedes it here.
                    commandSuccessfull = processMAPCpmmandIpv6(immutableCmd,interfaceObj,true);
                    if (commandSuccessfull) {
                        interfaceObj.setInverseARPEnabled(false);
                        InterfaceVO parentInterface = null;
                        if (interfaceObj.getParentInterfaceVO() != null) {
                            parentInterface = interfaceObj.getParentInterfaceVO();
                        } else {
                            parentInterface = interfaceObj;
                        }
                        // The recorded text passes the already normalized token through
                        // Validate.getIPV6AddressForGrading again, so it matches the form used as
                        // the map key.
                        String strFrameRelayIP6Address=Validate.getIPV6AddressForGrading(immutableCmd[4]);
                        if (immutableCmd.length == 7) {
                            interfaceObj.getMapIPDlci().put(immutableCmd[5], "frame-relay map ipv6 " + strFrameRelayIP6Address + " " + immutableCmd[5] + " " + immutableCmd[6]);
                        } else {
                            interfaceObj.getMapIPDlci().put(immutableCmd[5], "frame-relay map ipv6 " + strFrameRelayIP6Address + " " + immutableCmd[5]);
                        }
                        if(parentInterface.getTopoDLCIStatus().containsKey(immutableCmd[5])){
                            parentInterface.getTopoDLCIStatus().put(immutableCmd[5], false);
                        }
                    }
                }

            }

        } else if (mstrKey[0].equals("no")) {

            // A negated interface-dlci removes the PVC unless a static map still points at it.
            if (immutableCmd[2].equalsIgnoreCase("interface-dlci")) {

                // The encapsulation setting returns to cisco before the reference check, so it is
                // reset even when the removal is refused.
                interfaceObj.setMstrDlciNumber("cisco");
                InterfaceVO mapOwner = null;
                if (interfaceObj.getParentInterfaceVO() != null) {
                    mapOwner = interfaceObj.getParentInterfaceVO();
                } else {
                    mapOwner = interfaceObj;
                }
                boolean result = false;
                Frame_RelayVO frameRelayMap = null;
                String mapip = "";

                // A PVC referenced by a static map statement cannot be removed
                for (Iterator<String> it = mapOwner.getMalFrameRelayMape().keySet().iterator(); it.hasNext();) {
                    mapip = it.next();
                    frameRelayMap = mapOwner.getMalFrameRelayMape().get(mapip);
                    // Null entries and entries whose origin is not static do not block removal,
                    // and the DLCI comparison ignores case. The loop scans every entry rather than
                    // stopping at the first hit.
                    if(frameRelayMap!=null && frameRelayMap.getMstrDlciNnumber().equalsIgnoreCase(immutableCmd[3]) && frameRelayMap.getOrigin().equalsIgnoreCase("static")){
                        result = true;
                    }
                }
                // A refusal leaves all pools and tables unchanged apart from the encapsulation
                // reset above.
                if (result) {
                    router.getCliDesign().createPrompt(
                        "%Cannot remove PVC as being referenced by map statement");
                } else {
                    // Removal mirrors the positive branch: the DLCI leaves both pools and the
                    // owner's allocation table, and its topology status is set false when tracked.
                    interfaceObj.getDLCIPool().remove(immutableCmd[3]);
                    InterfaceVO interface1 = null;
                    if (interfaceObj.getParentInterfaceVO() != null) {

                        interface1 = interfaceObj.getParentInterfaceVO();
                    } else {
                        interface1 = interfaceObj;
                    }
                    interface1.getDLCIPool().remove(immutableCmd[3]);
                    interface1.getAllocatedPVCMAPDetails().remove(immutableCmd[3]);
                    if (interface1.getTopoDLCIStatus().containsKey(immutableCmd[3])) {
                        interface1.getTopoDLCIStatus().put(immutableCmd[3], false);
                    }

                    // removeDynamicFRMapEntry runs on the owner's map before inverse ARP is
                    // reconverged, so reconvergence sees the map after that call.
                    topology.removeDynamicFRMapEntry(interface1.getMalFrameRelayMape(), immutableCmd[3]);
                    // The per-interface DLCI record, including any encapsulation keyword, is
                    // dropped after the owner tables are updated.
                    interfaceObj.getInterfaceDlci().remove(immutableCmd[3]);
                    topology.reConvergeInARP();
                }

            } else if (immutableCmd.length == 4 && immutableCmd[2].equalsIgnoreCase("lmi-type")) {

                // Only the four-token negation of lmi-type is handled; a longer negation falls
                // through with no change. The default type is restored on the owner.
                InterfaceVO interface1 = null;
                if (interfaceObj.getParentInterfaceVO() != null) {
                    interface1 = interfaceObj.getParentInterfaceVO();
                } else {
                    interface1 = interfaceObj;
                }
                interface1.setMstrLmiType(interface1.getDefaultLMIType());
                // Restoring the default brings a line whose status is up but protocol is down back
                // up, with the PVCs and a log line; an up/up line keeps its state.
                if (interface1.getStatus().equalsIgnoreCase("up")
                    && !interface1.getProtocolStatus().equalsIgnoreCase("up")) {
                    interface1.setProtocolStatus("up");
                    topology.updatePVCStatus(interface1, true);
                    router.getCliDesign().restrictedCreatePrompt(
                        "*" + router.getLogFormattedDate()
                        + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                        + interface1.getLocalInterfaceFullName()
                        + ", changed state to up");
                }

            } else if (immutableCmd[2].equalsIgnoreCase("map")) {
                // The map and its owner come from the parent when the active interface is a
                // subinterface, matching where the positive map command stored the entry.
                InterfaceVO mapOwner = null;
                Map<String, Frame_RelayVO> map = null;
                if (interfaceObj.getParentInterfaceVO() != null) {
                    map = interfaceObj.getParentInterfaceVO()
                            .getMalFrameRelayMape();
                    mapOwner = interfaceObj.getParentInterfaceVO();
                } else {
                    map = interfaceObj.getMalFrameRelayMape();
                    mapOwner = interfaceObj;
                }
                Frame_RelayVO frame_RelayVO = null;
                // The lookup is by address, token index 4; index 3 is the protocol word. An IPv6
                // address is put in the form its entry was stored under.
                if (immutableCmd[3].equalsIgnoreCase("ipv6")) {
                    immutableCmd[4] = Validate.getIPV6AddressForGrading(immutableCmd[4]);
                }
                // A found entry is removed by address; when its DLCI is non-empty, that DLCI is
                // then released from the tables the positive command filled.
                if (map.containsKey(immutableCmd[4])) {
                    frame_RelayVO = (Frame_RelayVO) map.get(immutableCmd[4]);
                    map.remove(immutableCmd[4]);
                    // An entry with a null or empty DLCI is removed from the map alone.
                    if (frame_RelayVO.getMstrDlciNnumber() != null && !frame_RelayVO.getMstrDlciNnumber().isEmpty()) {
                        // deletedPVCMAPDetails records DLCI to address for the removed map; the
                        // map helpers clear this record when the DLCI is mapped again.
                        mapOwner.getDeletedPVCMAPDetails().put(
                                frame_RelayVO.getMstrDlciNnumber(),
                                immutableCmd[4]);
                        mapOwner.getAllocatedPVCMAPDetails().remove(frame_RelayVO.getMstrDlciNnumber());
                        // Only the active interface is removed from the owner's
                        // connected-interface map.
                        mapOwner.getFRConnectedInterMap().remove(interfaceObj);
                        if(mapOwner.getTopoDLCIStatus().containsKey(frame_RelayVO.getMstrDlciNnumber())){
                            mapOwner.getTopoDLCIStatus().put(frame_RelayVO.getMstrDlciNnumber(), false);
                        }
                        interfaceObj.getMapIPDlci().remove(frame_RelayVO.getMstrDlciNnumber());
                    }
                } else {
                    // An unknown address prints the not-found message and turns the CLI log flag
                    // off, as the helpers also do on their own rejections.
                    mudActiveDevice.getCliDesign().createPrompt(
                        "%Can't find address map for ip " + immutableCmd[4]);
                    mudActiveDevice.getCliDesign().setLog(false);
                }
                // Reconvergence runs whether or not an entry was found.
                topology.reConvergeInARP();
            }
        }

    }

    /**
     * Adds or updates a static IPv4 map on the owner's map and returns false only when the DLCI is
     * already allocated to a differently named interface. Branching is by token count: five tokens
     * do nothing, six give a plain map, seven or more carry a keyword in token 6. The topology
     * parameter shadows the inherited field, so each topology call here uses the argument. flag
     * true enables the FRNoIP update through isSame.
     */
    private boolean processMAPCpmmand(String[] immutableCmd, InterfaceVO interfaceObj, boolean flag, Topology topology) {
        Frame_RelayVO frame_RelayVO = null;
        boolean commandSuccessfull = true;

        InterfaceVO interface1 = null;
        Map<String, Frame_RelayVO> map = null;
        // interface1 owns the allocation, deleted and topology-status tables; interfaceObj
        // receives the DLCI pool entries and the allocation's interface binding.
        if (interfaceObj.getParentInterfaceVO() != null) {
            map = interfaceObj.getParentInterfaceVO()
                    .getMalFrameRelayMape();
            interface1 = interfaceObj.getParentInterfaceVO();

        } else {
            map = interfaceObj.getMalFrameRelayMape();
            interface1 = interfaceObj;

        }
        // Five tokens carry an address but no DLCI; nothing changes and the method reports
        // success.
        if (immutableCmd.length == 5) {

        } else if (immutableCmd.length == 6) {
            // An address already mapped may only be remapped to the same DLCI; a different DLCI
            // prints "Address already in map" but leaves commandSuccessfull true.
            if (map.containsKey(immutableCmd[4])) {
                frame_RelayVO = (Frame_RelayVO) map.get(immutableCmd[4]);
                if (!frame_RelayVO.getMstrDlciNnumber().equalsIgnoreCase(immutableCmd[5])) {
                    mudActiveDevice.getCliDesign().createPrompt("%Address already in map");
                    mudActiveDevice.getCliDesign().setLog(false);
                } else {
                    // For a DLCI tracked in the topology status, a true status lets the map
                    // proceed without an ownership check; a false status falls back to the
                    // allocation check further down.
                    if(interface1.getTopoDLCIStatus().containsKey(immutableCmd[5])){
                        AllocatedPVCDetails objAllocatedPVCDetail = interface1
                            .getAllocatedPVCMAPDetails().get(immutableCmd[5]);
                        Boolean blnDLCIStatus=interface1.getTopoDLCIStatus().get(immutableCmd[5]);
                        if(blnDLCIStatus){
                            // Six tokens carry no keyword, so the entry is built with broadcast
                            // off and no extra keyword, and its origin is static.
                            frame_RelayVO = new Frame_RelayVO(immutableCmd[5], false, null, "static");
                            // removeDynamicFRMapEntry is called on the owner's map before the put,
                            // so the newly stored static entry is never passed through that call.
                            topology.removeDynamicFRMapEntry(map, immutableCmd[5]);
                            map.put(immutableCmd[4], frame_RelayVO);
                            interfaceObj.getDLCIPool().add(immutableCmd[5]);
                            // The allocation is rebound to the active interface, or created with
                            // the current time, and re-put under the DLCI, which makes this
                            // interface the owner checked by later map commands.
                            if(objAllocatedPVCDetail==null){
                                objAllocatedPVCDetail = new AllocatedPVCDetails(interfaceObj, Calendar.getInstance());
                            }else{
                                objAllocatedPVCDetail.setInterfaceVO(interfaceObj);
                            }
                            // With inverse ARP on, the old allocation is removed before the put;
                            // the put replaces the value under the DLCI either way.
                            if(interfaceObj.isInverseARPEnabled()){
                               interface1.getAllocatedPVCMAPDetails().remove(immutableCmd[5]);
                            }
                            interface1.getAllocatedPVCMAPDetails().put(immutableCmd[5], objAllocatedPVCDetail);
                            // Mapping the DLCI again clears any record left by a negated map for
                            // it.
                            interface1.getDeletedPVCMAPDetails().remove(immutableCmd[5]);
                            // Set the mapping information with the connected interface
                            topology.fillConnectedInterface(interfaceObj, immutableCmd[5],
                            		immutableCmd[4]);

                            interfaceObj.getDLCIPool().add(immutableCmd[5]);
                            // PVC status follows the active interface's protocol state: up marks
                            // the PVC up, any other value marks it down.
                            if (interfaceObj.getProtocolStatus().equalsIgnoreCase("up")) {
                                topology.updatePVCStatus(interfaceObj, true);
                            } else {
                                topology.updatePVCStatus(interfaceObj, false);
                            }
                             // With flag set, the FRNoIP set is updated. An interface IP string
                             // shorter than four characters makes isSame replace entries that
                             // share the address or DLCI; otherwise such entries are only removed.
                             // callMapCommand passes flag false and skips this step.
                             if (flag && interfaceObj.getIp().length()<4) {
                                    this.isSame(
                                            immutableCmd,
                                            interfaceObj.getFRNoIP(), false);
                                } else if (flag) {
                                    this.isSame(
                                            immutableCmd,
                                            interfaceObj.getFRNoIP(), true);
                                }
                        }else if(interface1.getAllocatedPVCMAPDetails().containsKey(immutableCmd[5])){
                            // Ownership is decided by comparing full interface names
                            // case-insensitively; a different owner stops the map, prints that
                            // owner's name and makes the method return false.
                            if(!interfaceObj.getLocalInterfaceFullName().equalsIgnoreCase(objAllocatedPVCDetail.getInterfaceVO().getLocalInterfaceFullName())){
                                mudActiveDevice.getCliDesign().createPrompt("\n%PVC already assigned to interface "+objAllocatedPVCDetail.getInterfaceVO().getLocalInterfaceFullName());
                                mudActiveDevice.getCliDesign().setLog(false);
                                commandSuccessfull=false;
                            }else{
                                frame_RelayVO = new Frame_RelayVO(immutableCmd[5], false, null, "static");
                                topology.removeDynamicFRMapEntry(map, immutableCmd[5]);
                                map.put(immutableCmd[4], frame_RelayVO);
                                interfaceObj.getDLCIPool().add(immutableCmd[5]);
                                if(objAllocatedPVCDetail==null){
                                    objAllocatedPVCDetail = new AllocatedPVCDetails(interfaceObj, Calendar.getInstance());
                                }else{
                                    objAllocatedPVCDetail.setInterfaceVO(interfaceObj);
                                }
                                if(interfaceObj.isInverseARPEnabled()){
                                   interface1.getAllocatedPVCMAPDetails().remove(immutableCmd[5]);
                                }
                                interface1.getAllocatedPVCMAPDetails().put(immutableCmd[5], objAllocatedPVCDetail);
                                interface1.getDeletedPVCMAPDetails().remove(immutableCmd[5]);
                                // Set the mapping information with the connected interface
                                topology.fillConnectedInterface(interfaceObj, immutableCmd[5],
                                		immutableCmd[4]);

                                interfaceObj.getDLCIPool().add(immutableCmd[5]);
                                if (interfaceObj.getProtocolStatus().equalsIgnoreCase("up")) {
                                    topology.updatePVCStatus(interfaceObj, true);
                                } else {
                                    topology.updatePVCStatus(interfaceObj, false);
                                }
                                 if (flag && interfaceObj.getIp().length()<4) {
                                        this.isSame(
                                                immutableCmd,
                                                interfaceObj.getFRNoIP(), false);
                                    } else if (flag) {
                                        this.isSame(
                                                immutableCmd,
                                                interfaceObj.getFRNoIP(), true);
                                    }
                            }
                        }

                    }else{
                        // Without a topology status, an allocated DLCI must belong to this
                        // interface; an unallocated DLCI on an already-mapped address changes
                        // nothing.
                        if(interface1.getAllocatedPVCMAPDetails().containsKey(immutableCmd[5])){
                            AllocatedPVCDetails objAllocatedPVCDetail = interface1
                            .getAllocatedPVCMAPDetails().get(immutableCmd[5]);
                            if(!interfaceObj.getLocalInterfaceFullName().equalsIgnoreCase(objAllocatedPVCDetail.getInterfaceVO().getLocalInterfaceFullName())){
                                mudActiveDevice.getCliDesign().createPrompt("\n%PVC already assigned to interface "+objAllocatedPVCDetail.getInterfaceVO().getLocalInterfaceFullName());
                                mudActiveDevice.getCliDesign().setLog(false);
                                commandSuccessfull=false;
                            }else{
                                frame_RelayVO = new Frame_RelayVO(immutableCmd[5], false, null, "static");
                                topology.removeDynamicFRMapEntry(map, immutableCmd[5]);
                                map.put(immutableCmd[4], frame_RelayVO);
                                interfaceObj.getDLCIPool().add(immutableCmd[5]);
                                if(objAllocatedPVCDetail==null){
                                    objAllocatedPVCDetail = new AllocatedPVCDetails(interfaceObj, Calendar.getInstance());
                                }else{
                                    objAllocatedPVCDetail.setInterfaceVO(interfaceObj);
                                }
                                if(interfaceObj.isInverseARPEnabled()){
                                   interface1.getAllocatedPVCMAPDetails().remove(immutableCmd[5]);
                                }
                                interface1.getAllocatedPVCMAPDetails().put(immutableCmd[5], objAllocatedPVCDetail);
                                interface1.getDeletedPVCMAPDetails().remove(immutableCmd[5]);
                                // Set the mapping information with the connected interface
                                topology.fillConnectedInterface(interfaceObj, immutableCmd[5],
                                		immutableCmd[4]);

                                interfaceObj.getDLCIPool().add(immutableCmd[5]);
                                if (interfaceObj.getProtocolStatus().equalsIgnoreCase("up")) {
                                    topology.updatePVCStatus(interfaceObj, true);
                                } else {
                                    topology.updatePVCStatus(interfaceObj, false);
                                }
                                 if (flag && interfaceObj.getIp().length()<4) {
                                        this.isSame(
                                                immutableCmd,
                                                interfaceObj.getFRNoIP(), false);
                                    } else if (flag) {
                                        this.isSame(
                                                immutableCmd,
                                                interfaceObj.getFRNoIP(), true);
                                    }
                            }
                        }
                    }
                }
            } else {
               // A new address is checked against a copy of the allocation table, so that with
               // inverse ARP enabled the DLCI can be left out of the ownership check without
               // altering the real table.
               Map<String, AllocatedPVCDetails> mapAPD = new HashMap<String, AllocatedPVCDetails>(interface1.getAllocatedPVCMAPDetails());
                if(interfaceObj.isInverseARPEnabled()){
                    mapAPD.remove(immutableCmd[5]);
                }
                if(mapAPD.containsKey(immutableCmd[5])){
                    AllocatedPVCDetails objAllocatedPVCDetail = interface1
                            .getAllocatedPVCMAPDetails().get(immutableCmd[5]);
                    if(!interfaceObj.getLocalInterfaceFullName().equalsIgnoreCase(objAllocatedPVCDetail.getInterfaceVO().getLocalInterfaceFullName())){
                        mudActiveDevice.getCliDesign().createPrompt("\n%PVC already assigned to interface "+objAllocatedPVCDetail.getInterfaceVO().getLocalInterfaceFullName());
                        mudActiveDevice.getCliDesign().setLog(false);
                        commandSuccessfull=false;
                    }else{
                        frame_RelayVO = new Frame_RelayVO(immutableCmd[5], false, null, "static");
                        topology.removeDynamicFRMapEntry(map, immutableCmd[5]);
                        map.put(immutableCmd[4], frame_RelayVO);
                        interfaceObj.getDLCIPool().add(immutableCmd[5]);
                        if(objAllocatedPVCDetail==null){
                            objAllocatedPVCDetail = new AllocatedPVCDetails(interfaceObj, Calendar.getInstance());
                        }else{
                            objAllocatedPVCDetail.setInterfaceVO(interfaceObj);
                        }
                        if(interfaceObj.isInverseARPEnabled()){
                           interface1.getAllocatedPVCMAPDetails().remove(immutableCmd[5]);
                        }
                        interface1.getAllocatedPVCMAPDetails().put(immutableCmd[5], objAllocatedPVCDetail);
                        interface1.getDeletedPVCMAPDetails().remove(immutableCmd[5]);
                        // Set the mapping information with the connected interface
                        topology.fillConnectedInterface(interfaceObj, immutableCmd[5],
                        		immutableCmd[4]);
                        if (interfaceObj.getProtocolStatus().equalsIgnoreCase("up")) {
                            topology.updatePVCStatus(interfaceObj, true);
                        } else {
                            topology.updatePVCStatus(interfaceObj, false);
                        }
                         if (flag && interfaceObj.getIp().length()<4) {
                                this.isSame(
                                        immutableCmd,
                                        interfaceObj.getFRNoIP(), false);
                            } else if (flag) {
                                this.isSame(
                                        immutableCmd,
                                        interfaceObj.getFRNoIP(), true);
                            }
                    }
                }else{
                    // No allocation blocks the DLCI here, so the static entry is stored directly.
                    // The record comes from the copy, which is null when inverse ARP removed it,
                    // in which case a new record is created.
                    frame_RelayVO = new Frame_RelayVO(immutableCmd[5], false, null, "static");
                    topology.removeDynamicFRMapEntry(map, immutableCmd[5]);
                    map.put(immutableCmd[4], frame_RelayVO) ;
                    interfaceObj.getDLCIPool().add(immutableCmd[5]);
                    AllocatedPVCDetails objAllocatedPVCDetail = mapAPD.get(immutableCmd[5]);
                    if(objAllocatedPVCDetail==null){
                        objAllocatedPVCDetail = new AllocatedPVCDetails(interfaceObj, Calendar.getInstance());
                    }else{
                        objAllocatedPVCDetail.setInterfaceVO(interfaceObj);
                    }
                    if(interfaceObj.isInverseARPEnabled()){
                        // When inverse ARP is enabled, only this DLCI's allocation is removed
                        // before the new one is recorded.
                        interface1.getAllocatedPVCMAPDetails().remove(immutableCmd[5]);
                        }
                    interface1.getAllocatedPVCMAPDetails().put(immutableCmd[5], objAllocatedPVCDetail);
                    interface1.getDeletedPVCMAPDetails().remove(immutableCmd[5]);
                    // Set the mapping information with the connected interface
                    topology.fillConnectedInterface(interfaceObj, immutableCmd[5],
                    		immutableCmd[4]);

                    // Only this first-time mapping of an unowned DLCI marks the owner's technology
                    // as framerelay.
                    interface1.setMstrTechnology("framerelay");
                    if (interfaceObj.getProtocolStatus().equalsIgnoreCase("up")) {
                        topology.updatePVCStatus(interfaceObj, true);
                    } else {
                        topology.updatePVCStatus(interfaceObj, false);
                    }
                     if (flag && interfaceObj.getIp().length()<4) {
                            this.isSame(
                                    immutableCmd,
                                    interfaceObj.getFRNoIP(), false);
                        } else if (flag) {
                            this.isSame(
                                    immutableCmd,
                                    interfaceObj.getFRNoIP(), true);
                        }
                }
            }
        } else if (immutableCmd.length >= 7) {
            // Seven or more tokens: token 6 is either broadcast or another keyword kept in the
            // entry. As with six tokens, an address that is already mapped must keep its DLCI.
            if (map.containsKey(immutableCmd[4])) {
                frame_RelayVO = (Frame_RelayVO) map.get(immutableCmd[4]);
                if (frame_RelayVO.getMstrDlciNnumber().equalsIgnoreCase(immutableCmd[5])) {
                    // When the allocation belongs to this interface, the entry is rebuilt from
                    // token 6 and replaces the stored one.
                    if(interface1.getAllocatedPVCMAPDetails().containsKey(immutableCmd[5])){
                        AllocatedPVCDetails objAllocatedPVCDetail = interface1
                            .getAllocatedPVCMAPDetails().get(immutableCmd[5]);
                        if(!interfaceObj.getLocalInterfaceFullName().equalsIgnoreCase(objAllocatedPVCDetail.getInterfaceVO().getLocalInterfaceFullName())){
                            mudActiveDevice.getCliDesign().createPrompt("\n%PVC already assigned to interface "+objAllocatedPVCDetail.getInterfaceVO().getLocalInterfaceFullName());
                            mudActiveDevice.getCliDesign().setLog(false);
                            commandSuccessfull=false;
                        }else{
                             // broadcast is matched case-sensitively, and any other seventh token
                             // is kept as the entry's keyword with broadcast off. With more than
                             // seven tokens no new entry is built, and the entry read from the map
                             // is stored back.
                             if (immutableCmd.length == 7 && immutableCmd[6].equals("broadcast")) {
                                   frame_RelayVO = new Frame_RelayVO(immutableCmd[5], true, null, "static");
                            } else if (immutableCmd.length == 7 && !immutableCmd[6].equals("broadcast")) {
                                 frame_RelayVO = new Frame_RelayVO(immutableCmd[5], false, immutableCmd[6], "static");
                            }
                            topology.removeDynamicFRMapEntry(map, immutableCmd[5]);
                            map.put(immutableCmd[4], frame_RelayVO);
                            interfaceObj.getDLCIPool().add(immutableCmd[5]);
                            if(objAllocatedPVCDetail==null){
                                objAllocatedPVCDetail = new AllocatedPVCDetails(interfaceObj, Calendar.getInstance());
                            }else{
                                objAllocatedPVCDetail.setInterfaceVO(interfaceObj);
                            }
                            if(interfaceObj.isInverseARPEnabled()){
                               interface1.getAllocatedPVCMAPDetails().remove(immutableCmd[5]);
                            }
                            interface1.getAllocatedPVCMAPDetails().put(immutableCmd[5], objAllocatedPVCDetail);
                            interface1.getDeletedPVCMAPDetails().remove(immutableCmd[5]);
                            // Set the mapping information with the connected interface
                            topology.fillConnectedInterface(interfaceObj, immutableCmd[5],
                            		immutableCmd[4]);
                            if (interfaceObj.getProtocolStatus().equalsIgnoreCase("up")) {
                                topology.updatePVCStatus(interfaceObj, true);
                            } else {
                                topology.updatePVCStatus(interfaceObj, false);
                            }
                             if (flag && interfaceObj.getIp().length()<4) {
                                    this.isSame(
                                            immutableCmd,
                                            interfaceObj.getFRNoIP(), false);
                                } else if (flag) {
                                    this.isSame(
                                            immutableCmd,
                                            interfaceObj.getFRNoIP(), true);
                                }
                        }
                    }else{

                             // An unallocated DLCI on an existing address is updated in place: the
                             // entry keeps its DLCI, is set to broadcast whatever token 6 holds,
                             // and is marked static. No allocation or topology call is made.
                             frame_RelayVO.updateDetails(frame_RelayVO
                                .getMstrDlciNnumber(), true,
                                            null, "static");
                            interfaceObj.getDLCIPool().add(immutableCmd[5]);

                     }

                } else {
                    // Same rejection as in the six-token case; the result stays true.
                    mudActiveDevice.getCliDesign().createPrompt("%Address already in map");
                    mudActiveDevice.getCliDesign().setLog(false);
                }

            } else {
                // The copy that leaves out the DLCI under inverse ARP is read only by the last
                // branch; the topology-status branch reads the real table.
                Map<String, AllocatedPVCDetails> mapAPD = new HashMap<String, AllocatedPVCDetails>(interface1.getAllocatedPVCMAPDetails());
                if(interfaceObj.isInverseARPEnabled()){
                    mapAPD.remove(immutableCmd[5]);
                }
                if(interface1.getTopoDLCIStatus().containsKey(immutableCmd[5])){
                    AllocatedPVCDetails objAllocatedPVCDetail = interface1
                            .getAllocatedPVCMAPDetails().get(immutableCmd[5]);
                    Boolean blnDLCIStatus=interface1.getTopoDLCIStatus().get(immutableCmd[5]);
                    // A stored false status is treated as true, so any DLCI present in the
                    // topology status map takes the next branch whatever its value, with no
                    // ownership check.
                    if(!blnDLCIStatus){
                        blnDLCIStatus=true;
                    }
                    if(blnDLCIStatus){
                         if (immutableCmd.length == 7 && immutableCmd[6].equals("broadcast")) {
                                frame_RelayVO = new Frame_RelayVO(immutableCmd[5], true, null, "static");
                        } else if (immutableCmd.length == 7 && !immutableCmd[6].equals("broadcast")) {
                             frame_RelayVO = new Frame_RelayVO(immutableCmd[5], false, immutableCmd[6], "static");
                        }
                        // Same storing sequence as the six-token paths, using the keyword-aware
                        // entry built just above.
                        topology.removeDynamicFRMapEntry(map, immutableCmd[5]);
                        map.put(immutableCmd[4], frame_RelayVO);
                        interfaceObj.getDLCIPool().add(immutableCmd[5]);
                        if(objAllocatedPVCDetail==null){
                            objAllocatedPVCDetail = new AllocatedPVCDetails(interfaceObj, Calendar.getInstance());
                        }else{
                            objAllocatedPVCDetail.setInterfaceVO(interfaceObj);
                        }
                        if(interfaceObj.isInverseARPEnabled()){
                           interface1.getAllocatedPVCMAPDetails().remove(immutableCmd[5]);
                        }
                        interface1.getAllocatedPVCMAPDetails().put(immutableCmd[5], objAllocatedPVCDetail);
                        interface1.getDeletedPVCMAPDetails().remove(immutableCmd[5]);
                        // Set the mapping information with the connected interface
                        topology.fillConnectedInterface(interfaceObj,immutableCmd[5],
                        		immutableCmd[4]);

                        if (interfaceObj.getProtocolStatus().equalsIgnoreCase("up")) {
                            topology.updatePVCStatus(interfaceObj, true);
                        } else {
                            topology.updatePVCStatus(interfaceObj, false);
                        }

                        interfaceObj.getDLCIPool().add(immutableCmd[5]);
                        if (flag && interfaceObj.getIp().length()<4) {
                                this.isSame(
                                        immutableCmd,
                                        interfaceObj.getFRNoIP(), false);
                            } else if (flag) {
                                this.isSame(
                                        immutableCmd,
                                        interfaceObj.getFRNoIP(), true);
                            }

                    }else if(interface1.getAllocatedPVCMAPDetails().containsKey(immutableCmd[5])){
                        if(!interfaceObj.getLocalInterfaceFullName().equalsIgnoreCase(objAllocatedPVCDetail.getInterfaceVO().getLocalInterfaceFullName())){
                            mudActiveDevice.getCliDesign().createPrompt("\n%PVC already assigned to interface "+objAllocatedPVCDetail.getInterfaceVO().getLocalInterfaceFullName());
                            mudActiveDevice.getCliDesign().setLog(false);
                            commandSuccessfull=false;
                        }else{
                            if (immutableCmd.length == 7 && immutableCmd[6].equals("broadcast")) {
                                   frame_RelayVO = new Frame_RelayVO(immutableCmd[5], true, null, "static");
                            } else if (immutableCmd.length == 7 && !immutableCmd[6].equals("broadcast")) {
                                 frame_RelayVO = new Frame_RelayVO(immutableCmd[5], false, immutableCmd[6], "static");
                            }
                            topology.removeDynamicFRMapEntry(map, immutableCmd[5]);
                            map.put(immutableCmd[4], frame_RelayVO);
                            interfaceObj.getDLCIPool().add(immutableCmd[5]);
                            if(objAllocatedPVCDetail==null){
                                objAllocatedPVCDetail = new AllocatedPVCDetails(interfaceObj, Calendar.getInstance());
                            }else{
                                objAllocatedPVCDetail.setInterfaceVO(interfaceObj);
                            }
                            if(interfaceObj.isInverseARPEnabled()){
                               interface1.getAllocatedPVCMAPDetails().remove(immutableCmd[5]);
                            }
                            interface1.getAllocatedPVCMAPDetails().put(immutableCmd[5], objAllocatedPVCDetail);
                            interface1.getDeletedPVCMAPDetails().remove(immutableCmd[5]);
                            // Set the mapping information with the connected interface
                            topology.fillConnectedInterface(interfaceObj, immutableCmd[5],
                            		immutableCmd[4]);

                            interfaceObj.getDLCIPool().add(immutableCmd[5]);
                            if (interfaceObj.getProtocolStatus().equalsIgnoreCase("up")) {
                                topology.updatePVCStatus(interfaceObj, true);
                            } else {
                                topology.updatePVCStatus(interfaceObj, false);
                            }
                             if (flag && interfaceObj.getIp().length()<4) {
                                    this.isSame(
                                            immutableCmd,
                                            interfaceObj.getFRNoIP(), false);
                                } else if (flag) {
                                    this.isSame(
                                            immutableCmd,
                                            interfaceObj.getFRNoIP(), true);
                                }
                        }
                    }
                }else if(interface1.getAllocatedPVCMAPDetails().containsKey(immutableCmd[5])){
                        // An untracked but allocated DLCI needs this interface to be its owner, as
                        // in the six-token case.
                        AllocatedPVCDetails objAllocatedPVCDetail = interface1
                            .getAllocatedPVCMAPDetails().get(immutableCmd[5]);
                        if(!interfaceObj.getLocalInterfaceFullName().equalsIgnoreCase(objAllocatedPVCDetail.getInterfaceVO().getLocalInterfaceFullName())){
                            mudActiveDevice.getCliDesign().createPrompt("\n%PVC already assigned to interface "+objAllocatedPVCDetail.getInterfaceVO().getLocalInterfaceFullName());
                            mudActiveDevice.getCliDesign().setLog(false);
                            commandSuccessfull=false;
                        }else{
                            if (immutableCmd.length == 7 && immutableCmd[6].equals("broadcast")) {
                                   frame_RelayVO = new Frame_RelayVO(immutableCmd[5], true, null, "static");
                            } else if (immutableCmd.length == 7 && !immutableCmd[6].equals("broadcast")) {
                                 frame_RelayVO = new Frame_RelayVO(immutableCmd[5], false, immutableCmd[6], "static");
                            }
                            topology.removeDynamicFRMapEntry(map, immutableCmd[5]);
                            map.put(immutableCmd[4], frame_RelayVO);
                            interfaceObj.getDLCIPool().add(immutableCmd[5]);
                            if(objAllocatedPVCDetail==null){
                                objAllocatedPVCDetail = new AllocatedPVCDetails(interfaceObj, Calendar.getInstance());
                            }else{
                                objAllocatedPVCDetail.setInterfaceVO(interfaceObj);
                            }
                            if(interfaceObj.isInverseARPEnabled()){
                               interface1.getAllocatedPVCMAPDetails().remove(immutableCmd[5]);
                            }
                            interface1.getAllocatedPVCMAPDetails().put(immutableCmd[5], objAllocatedPVCDetail);
                            interface1.getDeletedPVCMAPDetails().remove(immutableCmd[5]);
                            // Set the mapping information with the connected interface
                            topology.fillConnectedInterface(interfaceObj, immutableCmd[5],
                            		immutableCmd[4]);

                            interfaceObj.getDLCIPool().add(immutableCmd[5]);
                            if (interfaceObj.getProtocolStatus().equalsIgnoreCase("up")) {
                                topology.updatePVCStatus(interfaceObj, true);
                            } else {
                                topology.updatePVCStatus(interfaceObj, false);
                            }
                             if (flag && interfaceObj.getIp().length()<4) {
                                    this.isSame(
                                            immutableCmd,
                                            interfaceObj.getFRNoIP(), false);
                                } else if (flag) {
                                    this.isSame(
                                            immutableCmd,
                                            interfaceObj.getFRNoIP(), true);
                                }
                        }
                }else{
                    // Unowned DLCI: the entry is built from token 6 and stored, and the owner's
                    // technology becomes framerelay further down.
                    if (immutableCmd.length == 7 && immutableCmd[6].equals("broadcast")) {
                                   frame_RelayVO = new Frame_RelayVO(immutableCmd[5], true, null, "static");
                            } else if (immutableCmd.length == 7 && !immutableCmd[6].equals("broadcast")) {
                                 frame_RelayVO = new Frame_RelayVO(immutableCmd[5], false, immutableCmd[6], "static");
                    }
                    topology.removeDynamicFRMapEntry(map, immutableCmd[5]);
                    map.put(immutableCmd[4], frame_RelayVO);
                    interfaceObj.getDLCIPool().add(immutableCmd[5]);

                    // Read from the copy, so an allocation hidden by inverse ARP is replaced with
                    // a new one dated now.
                    AllocatedPVCDetails objAllocatedPVCDetail = mapAPD.get(immutableCmd[5]);
                    if(objAllocatedPVCDetail==null){
                        objAllocatedPVCDetail = new AllocatedPVCDetails(interfaceObj, Calendar.getInstance());
                    }else{
                        objAllocatedPVCDetail.setInterfaceVO(interfaceObj);
                    }
                    if(interfaceObj.isInverseARPEnabled()){
                       interface1.getAllocatedPVCMAPDetails().remove(immutableCmd[5]);
                    }
                    interface1.getAllocatedPVCMAPDetails().put(immutableCmd[5], objAllocatedPVCDetail);
                    interface1.getDeletedPVCMAPDetails().remove(immutableCmd[5]);
                    // Set the mapping information with the connected interface
                    topology.fillConnectedInterface(interfaceObj, immutableCmd[5],
                    		immutableCmd[4]);

                    interface1.setMstrTechnology("framerelay");
                    if (interfaceObj.getProtocolStatus().equalsIgnoreCase("up")) {
                        topology.updatePVCStatus(interfaceObj, true);
                    } else {
                        topology.updatePVCStatus(interfaceObj, false);
                    }
                     if (flag && interfaceObj.getIp().length()<4) {
                            this.isSame(
                                    immutableCmd,
                                    interfaceObj.getFRNoIP(), false);
                        } else if (flag) {
                            this.isSame(
                                    immutableCmd,
                                    interfaceObj.getFRNoIP(), true);
                        }

                }
            }
        }
        // True unless an ownership check failed; an "Address already in map" message does not
        // change it.
        return commandSuccessfull;
    }

    /**
     * Reruns the IPv4 map logic for the router's current command and active interface with flag
     * false, so FRNoIP is left alone. It then records the same follow-up state as the positive map
     * branch.
     */
    public void callMapCommand(Router router, Topology topology) {
        Router activeDevice = null;
        // The instanceof check only rules out a null router; with null, nothing happens.
        if (router instanceof Router) {
            activeDevice = (Router) router;
            String[] immutableCmd=router.getCommand();
            boolean flag=true;
            // No point-to-point or address validation runs here, unlike the positive map branch;
            // the helper is called straight away.
            flag=processMAPCpmmand(immutableCmd,activeDevice.getActiveInterface(),false,topology);
            if (flag) {
                // On success inverse ARP is disabled on the active interface, as in the positive
                // map branch.
                activeDevice.getActiveInterface().setInverseARPEnabled(false);
                InterfaceVO parentInterface = null;
                if (activeDevice.getActiveInterface().getParentInterfaceVO() != null) {
                    parentInterface = activeDevice.getActiveInterface().getParentInterfaceVO();
                } else {
                    parentInterface = activeDevice.getActiveInterface();
                }
                if (immutableCmd.length == 7) {
                    activeDevice.getActiveInterface().getMapIPDlci().put(immutableCmd[5], "frame-relay map ip " + immutableCmd[4] + " " + immutableCmd[5] + " broadcast");
                } else {
                    activeDevice.getActiveInterface().getMapIPDlci().put(immutableCmd[5], "frame-relay map ip " + immutableCmd[4] + " " + immutableCmd[5]);
                }
                // The owner's topology status for the DLCI is set false only if it is already
                // tracked.
                if(parentInterface.getTopoDLCIStatus().containsKey(immutableCmd[5])){
                   parentInterface.getTopoDLCIStatus().put(immutableCmd[5], false);
               }
            }


        }
    }

    // Replaces (or, when flag is set, drops) entries sharing the address or DLCI of the command
    private boolean isSame(String[] immutableCmd, Set<String[]> frSet,boolean flag) {

        // pillar holds the stored command array under inspection; stored arrays need at least six
        // elements, as indexes 4 and 5 are read.
        String[] pillar = null;

        // An empty set receives the command whatever flag is, so the first map recorded needs no
        // match.
        if (frSet.isEmpty()) {
            frSet.add(immutableCmd);
        } else {
            boolean replaced = false;
            // Removal goes through the iterator, which allows entries to be dropped while the set
            // is being walked.
            for (Iterator<String[]> it = frSet.iterator(); it.hasNext();) {
                pillar = it.next();

                if (pillar[4].equalsIgnoreCase(immutableCmd[4])
                        || pillar[5].equalsIgnoreCase(immutableCmd[5])) {
                    // Both flag values remove the match; only flag false marks it for replacement.
                    if (flag) {
                        it.remove();
                    } else {
                        it.remove();
                        replaced = true;
                    }
                }
            }
            // The command is added once, after the scan, and only if something was removed with
            // flag false; a non-empty set with no match is left unchanged.
            if (replaced) {
                frSet.add(immutableCmd);
            }
        }
        // The result is false in every case, and the shown callers ignore it.
        return false;
    }
    /**
     * IPv6 counterpart of processMAPCpmmand, with the same token-count branches and the same
     * return rule. It has no topology parameter and uses the inherited field. Token 4 is expected
     * to be normalized already by Validate.getIPV6AddressForGrading, so map keys match the negated
     * map lookup.
     */
    private boolean processMAPCpmmandIpv6(String[] immutableCmd, InterfaceVO interfaceObj, boolean flag) {
        Frame_RelayVO frame_RelayVO = null;
        boolean commandSuccessfull = true;

        InterfaceVO interface1 = null;
        Map<String, Frame_RelayVO> map = null;
        if (interfaceObj.getParentInterfaceVO() != null) {
            map = interfaceObj.getParentInterfaceVO()
                    .getMalFrameRelayMape();
            interface1 = interfaceObj.getParentInterfaceVO();

        } else {
            map = interfaceObj.getMalFrameRelayMape();
            interface1 = interfaceObj;

        }
        // Five tokens again change nothing and return true.
        if (immutableCmd.length == 5) {

        } else if (immutableCmd.length == 6) {
            if (map.containsKey(immutableCmd[4])) {
                frame_RelayVO = (Frame_RelayVO) map.get(immutableCmd[4]);
                if (!frame_RelayVO.getMstrDlciNnumber().equalsIgnoreCase(immutableCmd[5])) {
                    mudActiveDevice.getCliDesign().createPrompt("%Address already in map");
                    mudActiveDevice.getCliDesign().setLog(false);
                } else {
                    // The topology-status, allocation and new-address branches follow the IPv4
                    // helper step for step; only the FRNoIP decision differs.
                    if(interface1.getTopoDLCIStatus().containsKey(immutableCmd[5])){
                        AllocatedPVCDetails objAllocatedPVCDetail = interface1
                            .getAllocatedPVCMAPDetails().get(immutableCmd[5]);
                        Boolean blnDLCIStatus=interface1.getTopoDLCIStatus().get(immutableCmd[5]);
                        if(blnDLCIStatus){
                            frame_RelayVO = new Frame_RelayVO(immutableCmd[5], false, null, "static");
                            topology.removeDynamicFRMapEntry(map, immutableCmd[5]);
                            map.put(immutableCmd[4], frame_RelayVO);
                            interfaceObj.getDLCIPool().add(immutableCmd[5]);
                            if(objAllocatedPVCDetail==null){
                                objAllocatedPVCDetail = new AllocatedPVCDetails(interfaceObj, Calendar.getInstance());
                            }else{
                                objAllocatedPVCDetail.setInterfaceVO(interfaceObj);
                            }
                            if(interfaceObj.isInverseARPEnabled()){
                               interface1.getAllocatedPVCMAPDetails().remove(immutableCmd[5]);
                            }
                            interface1.getAllocatedPVCMAPDetails().put(immutableCmd[5], objAllocatedPVCDetail);
                            interface1.getDeletedPVCMAPDetails().remove(immutableCmd[5]);
                            // Set the mapping information with the connected interface
                            topology.fillConnectedInterface(interfaceObj, immutableCmd[5],
                            		immutableCmd[4]);

                            interfaceObj.getDLCIPool().add(immutableCmd[5]);
                            if (interfaceObj.getProtocolStatus().equalsIgnoreCase("up")) {
                                topology.updatePVCStatus(interfaceObj, true);
                            } else {
                                topology.updatePVCStatus(interfaceObj, false);
                            }
                             // With flag set, a non-null IPv6 info whose link-local address
                             // differs from the empty string makes isSame replace matching FRNoIP
                             // entries; otherwise matching entries are only removed.
                             if (flag && interfaceObj.getIpv6Info()!=null && !(interfaceObj.getIpv6Info().getLinkLocalAddress().equals(""))) {
                                    this.isSame(
                                            immutableCmd,
                                            interfaceObj.getFRNoIP(), false);
                                } else if (flag) {
                                    this.isSame(
                                            immutableCmd,
                                            interfaceObj.getFRNoIP(), true);
                                }
                        }else if(interface1.getAllocatedPVCMAPDetails().containsKey(immutableCmd[5])){
                            if(!interfaceObj.getLocalInterfaceFullName().equalsIgnoreCase(objAllocatedPVCDetail.getInterfaceVO().getLocalInterfaceFullName())){
                                mudActiveDevice.getCliDesign().createPrompt("\n%PVC already assigned to interface "+objAllocatedPVCDetail.getInterfaceVO().getLocalInterfaceFullName());
                                mudActiveDevice.getCliDesign().setLog(false);
                                commandSuccessfull=false;
                            }else{
                                frame_RelayVO = new Frame_RelayVO(immutableCmd[5], false, null, "static");
                                topology.removeDynamicFRMapEntry(map, immutableCmd[5]);
                                map.put(immutableCmd[4], frame_RelayVO);
                                interfaceObj.getDLCIPool().add(immutableCmd[5]);
                                if(objAllocatedPVCDetail==null){
                                    objAllocatedPVCDetail = new AllocatedPVCDetails(interfaceObj, Calendar.getInstance());
                                }else{
                                    objAllocatedPVCDetail.setInterfaceVO(interfaceObj);
                                }
                                if(interfaceObj.isInverseARPEnabled()){
                                   interface1.getAllocatedPVCMAPDetails().remove(immutableCmd[5]);
                                }
                                interface1.getAllocatedPVCMAPDetails().put(immutableCmd[5], objAllocatedPVCDetail);
                                interface1.getDeletedPVCMAPDetails().remove(immutableCmd[5]);
                                // Set the mapping information with the connected interface
                                topology.fillConnectedInterface(interfaceObj, immutableCmd[5],
                                		immutableCmd[4]);

                                interfaceObj.getDLCIPool().add(immutableCmd[5]);
                                if (interfaceObj.getProtocolStatus().equalsIgnoreCase("up")) {
                                    topology.updatePVCStatus(interfaceObj, true);
                                } else {
                                    topology.updatePVCStatus(interfaceObj, false);
                                }
                                 if (flag && interfaceObj.getIpv6Info()!=null && !(interfaceObj.getIpv6Info().getLinkLocalAddress().equals(""))) {
                                        this.isSame(
                                                immutableCmd,
                                                interfaceObj.getFRNoIP(), false);
                                    } else if (flag) {
                                        this.isSame(
                                                immutableCmd,
                                                interfaceObj.getFRNoIP(), true);
                                    }
                            }
                        }

                    }else{
                        // An untracked but allocated DLCI may be mapped only by the interface
                        // named in its allocation.
                        if(interface1.getAllocatedPVCMAPDetails().containsKey(immutableCmd[5])){
                            AllocatedPVCDetails objAllocatedPVCDetail = interface1
                            .getAllocatedPVCMAPDetails().get(immutableCmd[5]);
                            if(!interfaceObj.getLocalInterfaceFullName().equalsIgnoreCase(objAllocatedPVCDetail.getInterfaceVO().getLocalInterfaceFullName())){
                                mudActiveDevice.getCliDesign().createPrompt("\n%PVC already assigned to interface "+objAllocatedPVCDetail.getInterfaceVO().getLocalInterfaceFullName());
                                mudActiveDevice.getCliDesign().setLog(false);
                                commandSuccessfull=false;
                            }else{
                                frame_RelayVO = new Frame_RelayVO(immutableCmd[5], false, null, "static");
                                topology.removeDynamicFRMapEntry(map, immutableCmd[5]);
                                map.put(immutableCmd[4], frame_RelayVO);
                                interfaceObj.getDLCIPool().add(immutableCmd[5]);
                                if(objAllocatedPVCDetail==null){
                                    objAllocatedPVCDetail = new AllocatedPVCDetails(interfaceObj, Calendar.getInstance());
                                }else{
                                    objAllocatedPVCDetail.setInterfaceVO(interfaceObj);
                                }
                                if(interfaceObj.isInverseARPEnabled()){
                                   interface1.getAllocatedPVCMAPDetails().remove(immutableCmd[5]);
                                }
                                interface1.getAllocatedPVCMAPDetails().put(immutableCmd[5], objAllocatedPVCDetail);
                                interface1.getDeletedPVCMAPDetails().remove(immutableCmd[5]);
                                // Set the mapping information with the connected interface
                                topology.fillConnectedInterface(interfaceObj, immutableCmd[5],
                                		immutableCmd[4]);

                                interfaceObj.getDLCIPool().add(immutableCmd[5]);
                                if (interfaceObj.getProtocolStatus().equalsIgnoreCase("up")) {
                                    topology.updatePVCStatus(interfaceObj, true);
                                } else {
                                    topology.updatePVCStatus(interfaceObj, false);
                                }
                                 if (flag && interfaceObj.getIpv6Info()!=null && !(interfaceObj.getIpv6Info().getLinkLocalAddress().equals(""))) {
                                        this.isSame(
                                                immutableCmd,
                                                interfaceObj.getFRNoIP(), false);
                                    } else if (flag) {
                                        this.isSame(
                                                immutableCmd,
                                                interfaceObj.getFRNoIP(), true);
                                    }
                            }
                        }
                    }
                }
            } else {
               // Same copy technique as the IPv4 helper, so an inverse-ARP allocation of the DLCI
               // does not count against this interface.
               Map<String, AllocatedPVCDetails> mapAPD = new HashMap<String, AllocatedPVCDetails>(interface1.getAllocatedPVCMAPDetails());
                if(interfaceObj.isInverseARPEnabled()){
                    mapAPD.remove(immutableCmd[5]);
                }
                // An ownership rejection prints the owning interface's name and returns false,
                // leaving the owner's map untouched.
                if(mapAPD.containsKey(immutableCmd[5])){
                    AllocatedPVCDetails objAllocatedPVCDetail = interface1
                            .getAllocatedPVCMAPDetails().get(immutableCmd[5]);
                    if(!interfaceObj.getLocalInterfaceFullName().equalsIgnoreCase(objAllocatedPVCDetail.getInterfaceVO().getLocalInterfaceFullName())){
                        mudActiveDevice.getCliDesign().createPrompt("\n%PVC already assigned to interface "+objAllocatedPVCDetail.getInterfaceVO().getLocalInterfaceFullName());
                        mudActiveDevice.getCliDesign().setLog(false);
                        commandSuccessfull=false;
                    }else{
                        frame_RelayVO = new Frame_RelayVO(immutableCmd[5], false, null, "static");
                        topology.removeDynamicFRMapEntry(map, immutableCmd[5]);
                        map.put(immutableCmd[4], frame_RelayVO);
                        interfaceObj.getDLCIPool().add(immutableCmd[5]);
                        if(objAllocatedPVCDetail==null){
                            objAllocatedPVCDetail = new AllocatedPVCDetails(interfaceObj, Calendar.getInstance());
                        }else{
                            objAllocatedPVCDetail.setInterfaceVO(interfaceObj);
                        }
                        if(interfaceObj.isInverseARPEnabled()){
                           interface1.getAllocatedPVCMAPDetails().remove(immutableCmd[5]);
                        }
                        interface1.getAllocatedPVCMAPDetails().put(immutableCmd[5], objAllocatedPVCDetail);
                        interface1.getDeletedPVCMAPDetails().remove(immutableCmd[5]);
                        // Set the mapping information with the connected interface
                        topology.fillConnectedInterface(interfaceObj, immutableCmd[5],
                        		immutableCmd[4]);
                        if (interfaceObj.getProtocolStatus().equalsIgnoreCase("up")) {
                            topology.updatePVCStatus(interfaceObj, true);
                        } else {
                            topology.updatePVCStatus(interfaceObj, false);
                        }
                         if (flag && interfaceObj.getIpv6Info()!=null && !(interfaceObj.getIpv6Info().getLinkLocalAddress().equals(""))) {
                                this.isSame(
                                        immutableCmd,
                                        interfaceObj.getFRNoIP(), false);
                            } else if (flag) {
                                this.isSame(
                                        immutableCmd,
                                        interfaceObj.getFRNoIP(), true);
                            }
                    }
                }else{
                    // A new allocation dated now is made when the copy has no record for the DLCI,
                    // and the owner is then marked as framerelay.
                    frame_RelayVO = new Frame_RelayVO(immutableCmd[5], false, null, "static");
                    topology.removeDynamicFRMapEntry(map, immutableCmd[5]);
                    map.put(immutableCmd[4], frame_RelayVO) ;
                    interfaceObj.getDLCIPool().add(immutableCmd[5]);
                    AllocatedPVCDetails objAllocatedPVCDetail = mapAPD.get(immutableCmd[5]);
                    if(objAllocatedPVCDetail==null){
                        objAllocatedPVCDetail = new AllocatedPVCDetails(interfaceObj, Calendar.getInstance());
                    }else{
                        objAllocatedPVCDetail.setInterfaceVO(interfaceObj);
                    }
                    if(interfaceObj.isInverseARPEnabled()){
                        interface1.getAllocatedPVCMAPDetails().remove(immutableCmd[5]);
                        }
                    interface1.getAllocatedPVCMAPDetails().put(immutableCmd[5], objAllocatedPVCDetail);
                    interface1.getDeletedPVCMAPDetails().remove(immutableCmd[5]);
                    // Set the mapping information with the connected interface
                    topology.fillConnectedInterface(interfaceObj, immutableCmd[5],
                    		immutableCmd[4]);

                    interface1.setMstrTechnology("framerelay");
                    if (interfaceObj.getProtocolStatus().equalsIgnoreCase("up")) {
                        topology.updatePVCStatus(interfaceObj, true);
                    } else {
                        topology.updatePVCStatus(interfaceObj, false);
                    }
                     if (flag && interfaceObj.getIpv6Info()!=null && !(interfaceObj.getIpv6Info().getLinkLocalAddress().equals(""))) {
                            this.isSame(
                                    immutableCmd,
                                    interfaceObj.getFRNoIP(), false);
                        } else if (flag) {
                            this.isSame(
                                    immutableCmd,
                                    interfaceObj.getFRNoIP(), true);
                        }
                }
            }
        } else if (immutableCmd.length >= 7) {
            // Seven-token IPv6 maps follow the same rules for already-mapped addresses as IPv4:
            // the same DLCI updates, a different DLCI is rejected without changing the result.
            if (map.containsKey(immutableCmd[4])) {
                frame_RelayVO = (Frame_RelayVO) map.get(immutableCmd[4]);
                if (frame_RelayVO.getMstrDlciNnumber().equalsIgnoreCase(immutableCmd[5])) {
                    // An allocated DLCI must belong to this interface before the keyword entry
                    // replaces the stored one.
                    if(interface1.getAllocatedPVCMAPDetails().containsKey(immutableCmd[5])){
                        AllocatedPVCDetails objAllocatedPVCDetail = interface1
                            .getAllocatedPVCMAPDetails().get(immutableCmd[5]);
                        if(!interfaceObj.getLocalInterfaceFullName().equalsIgnoreCase(objAllocatedPVCDetail.getInterfaceVO().getLocalInterfaceFullName())){
                            mudActiveDevice.getCliDesign().createPrompt("\n%PVC already assigned to interface "+objAllocatedPVCDetail.getInterfaceVO().getLocalInterfaceFullName());
                            mudActiveDevice.getCliDesign().setLog(false);
                            commandSuccessfull=false;
                        }else{
                             if (immutableCmd.length == 7 && immutableCmd[6].equals("broadcast")) {
                                   frame_RelayVO = new Frame_RelayVO(immutableCmd[5], true, null, "static");
                            } else if (immutableCmd.length == 7 && !immutableCmd[6].equals("broadcast")) {
                                 frame_RelayVO = new Frame_RelayVO(immutableCmd[5], false, immutableCmd[6], "static");
                            }
                            topology.removeDynamicFRMapEntry(map, immutableCmd[5]);
                            map.put(immutableCmd[4], frame_RelayVO);
                            interfaceObj.getDLCIPool().add(immutableCmd[5]);
                            if(objAllocatedPVCDetail==null){
                                objAllocatedPVCDetail = new AllocatedPVCDetails(interfaceObj, Calendar.getInstance());
                            }else{
                                objAllocatedPVCDetail.setInterfaceVO(interfaceObj);
                            }
                            if(interfaceObj.isInverseARPEnabled()){
                               interface1.getAllocatedPVCMAPDetails().remove(immutableCmd[5]);
                            }
                            interface1.getAllocatedPVCMAPDetails().put(immutableCmd[5], objAllocatedPVCDetail);
                            interface1.getDeletedPVCMAPDetails().remove(immutableCmd[5]);
                            // Set the mapping information with the connected interface
                            topology.fillConnectedInterface(interfaceObj, immutableCmd[5],
                            		immutableCmd[4]);
                            if (interfaceObj.getProtocolStatus().equalsIgnoreCase("up")) {
                                topology.updatePVCStatus(interfaceObj, true);
                            } else {
                                topology.updatePVCStatus(interfaceObj, false);
                            }
                             if (flag && interfaceObj.getIpv6Info()!=null && !(interfaceObj.getIpv6Info().getLinkLocalAddress().equals(""))) {
                                    this.isSame(
                                            immutableCmd,
                                            interfaceObj.getFRNoIP(), false);
                                } else if (flag) {
                                    this.isSame(
                                            immutableCmd,
                                            interfaceObj.getFRNoIP(), true);
                                }
                        }
                    }else{

                             // Unallocated DLCI: the existing entry is set to broadcast in place,
                             // whatever token 6 holds.
                             frame_RelayVO.updateDetails(frame_RelayVO
                                .getMstrDlciNnumber(), true,
                                            null, "static");
                            interfaceObj.getDLCIPool().add(immutableCmd[5]);

                     }

                } else {
                    mudActiveDevice.getCliDesign().createPrompt("%Address already in map");
                    mudActiveDevice.getCliDesign().setLog(false);
                }

            } else {
                Map<String, AllocatedPVCDetails> mapAPD = new HashMap<String, AllocatedPVCDetails>(interface1.getAllocatedPVCMAPDetails());
                if(interfaceObj.isInverseARPEnabled()){
                    mapAPD.remove(immutableCmd[5]);
                }
                // A tracked DLCI is mapped here without an ownership check, because its stored
                // status is treated as true just below.
                if(interface1.getTopoDLCIStatus().containsKey(immutableCmd[5])){
                    AllocatedPVCDetails objAllocatedPVCDetail = interface1
                            .getAllocatedPVCMAPDetails().get(immutableCmd[5]);
                    Boolean blnDLCIStatus=interface1.getTopoDLCIStatus().get(immutableCmd[5]);
                    if(!blnDLCIStatus){
                        blnDLCIStatus=true;
                    }
                    if(blnDLCIStatus){
                         if (immutableCmd.length == 7 && immutableCmd[6].equals("broadcast")) {
                                frame_RelayVO = new Frame_RelayVO(immutableCmd[5], true, null, "static");
                        } else if (immutableCmd.length == 7 && !immutableCmd[6].equals("broadcast")) {
                             frame_RelayVO = new Frame_RelayVO(immutableCmd[5], false, immutableCmd[6], "static");
                        }
                        // removeDynamicFRMapEntry runs before the put, matching the other store
                        // sequences.
                        topology.removeDynamicFRMapEntry(map, immutableCmd[5]);
                        map.put(immutableCmd[4], frame_RelayVO);
                        interfaceObj.getDLCIPool().add(immutableCmd[5]);
                        if(objAllocatedPVCDetail==null){
                            objAllocatedPVCDetail = new AllocatedPVCDetails(interfaceObj, Calendar.getInstance());
                        }else{
                            objAllocatedPVCDetail.setInterfaceVO(interfaceObj);
                        }
                        if(interfaceObj.isInverseARPEnabled()){
                           interface1.getAllocatedPVCMAPDetails().remove(immutableCmd[5]);
                        }
                        interface1.getAllocatedPVCMAPDetails().put(immutableCmd[5], objAllocatedPVCDetail);
                        interface1.getDeletedPVCMAPDetails().remove(immutableCmd[5]);
                        // Set the mapping information with the connected interface
                        topology.fillConnectedInterface(interfaceObj,immutableCmd[5],
                        		immutableCmd[4]);

                        if (interfaceObj.getProtocolStatus().equalsIgnoreCase("up")) {
                            topology.updatePVCStatus(interfaceObj, true);
                        } else {
                            topology.updatePVCStatus(interfaceObj, false);
                        }

                        interfaceObj.getDLCIPool().add(immutableCmd[5]);
                        if (flag && interfaceObj.getIpv6Info()!=null && !(interfaceObj.getIpv6Info().getLinkLocalAddress().equals(""))) {
                                this.isSame(
                                        immutableCmd,
                                        interfaceObj.getFRNoIP(), false);
                            } else if (flag) {
                                this.isSame(
                                        immutableCmd,
                                        interfaceObj.getFRNoIP(), true);
                            }

                    }else if(interface1.getAllocatedPVCMAPDetails().containsKey(immutableCmd[5])){
                        if(!interfaceObj.getLocalInterfaceFullName().equalsIgnoreCase(objAllocatedPVCDetail.getInterfaceVO().getLocalInterfaceFullName())){
                            mudActiveDevice.getCliDesign().createPrompt("\n%PVC already assigned to interface "+objAllocatedPVCDetail.getInterfaceVO().getLocalInterfaceFullName());
                            mudActiveDevice.getCliDesign().setLog(false);
                            commandSuccessfull=false;
                        }else{
                            if (immutableCmd.length == 7 && immutableCmd[6].equals("broadcast")) {
                                   frame_RelayVO = new Frame_RelayVO(immutableCmd[5], true, null, "static");
                            } else if (immutableCmd.length == 7 && !immutableCmd[6].equals("broadcast")) {
                                 frame_RelayVO = new Frame_RelayVO(immutableCmd[5], false, immutableCmd[6], "static");
                            }
                            topology.removeDynamicFRMapEntry(map, immutableCmd[5]);
                            map.put(immutableCmd[4], frame_RelayVO);
                            interfaceObj.getDLCIPool().add(immutableCmd[5]);
                            if(objAllocatedPVCDetail==null){
                                objAllocatedPVCDetail = new AllocatedPVCDetails(interfaceObj, Calendar.getInstance());
                            }else{
                                objAllocatedPVCDetail.setInterfaceVO(interfaceObj);
                            }
                            if(interfaceObj.isInverseARPEnabled()){
                               interface1.getAllocatedPVCMAPDetails().remove(immutableCmd[5]);
                            }
                            interface1.getAllocatedPVCMAPDetails().put(immutableCmd[5], objAllocatedPVCDetail);
                            interface1.getDeletedPVCMAPDetails().remove(immutableCmd[5]);
                            // Set the mapping information with the connected interface
                            topology.fillConnectedInterface(interfaceObj, immutableCmd[5],
                            		immutableCmd[4]);

                            interfaceObj.getDLCIPool().add(immutableCmd[5]);
                            if (interfaceObj.getProtocolStatus().equalsIgnoreCase("up")) {
                                topology.updatePVCStatus(interfaceObj, true);
                            } else {
                                topology.updatePVCStatus(interfaceObj, false);
                            }
                             if (flag && interfaceObj.getIpv6Info()!=null && !(interfaceObj.getIpv6Info().getLinkLocalAddress().equals(""))) {
                                    this.isSame(
                                            immutableCmd,
                                            interfaceObj.getFRNoIP(), false);
                                } else if (flag) {
                                    this.isSame(
                                            immutableCmd,
                                            interfaceObj.getFRNoIP(), true);
                                }
                        }
                    }
                }else if(interface1.getAllocatedPVCMAPDetails().containsKey(immutableCmd[5])){
                        AllocatedPVCDetails objAllocatedPVCDetail = interface1
                            .getAllocatedPVCMAPDetails().get(immutableCmd[5]);
                        if(!interfaceObj.getLocalInterfaceFullName().equalsIgnoreCase(objAllocatedPVCDetail.getInterfaceVO().getLocalInterfaceFullName())){
                            mudActiveDevice.getCliDesign().createPrompt("\n%PVC already assigned to interface "+objAllocatedPVCDetail.getInterfaceVO().getLocalInterfaceFullName());
                            mudActiveDevice.getCliDesign().setLog(false);
                            commandSuccessfull=false;
                        }else{
                            if (immutableCmd.length == 7 && immutableCmd[6].equals("broadcast")) {
                                   frame_RelayVO = new Frame_RelayVO(immutableCmd[5], true, null, "static");
                            } else if (immutableCmd.length == 7 && !immutableCmd[6].equals("broadcast")) {
                                 frame_RelayVO = new Frame_RelayVO(immutableCmd[5], false, immutableCmd[6], "static");
                            }
                            topology.removeDynamicFRMapEntry(map, immutableCmd[5]);
                            map.put(immutableCmd[4], frame_RelayVO);
                            interfaceObj.getDLCIPool().add(immutableCmd[5]);
                            if(objAllocatedPVCDetail==null){
                                objAllocatedPVCDetail = new AllocatedPVCDetails(interfaceObj, Calendar.getInstance());
                            }else{
                                objAllocatedPVCDetail.setInterfaceVO(interfaceObj);
                            }
                            if(interfaceObj.isInverseARPEnabled()){
                               interface1.getAllocatedPVCMAPDetails().remove(immutableCmd[5]);
                            }
                            interface1.getAllocatedPVCMAPDetails().put(immutableCmd[5], objAllocatedPVCDetail);
                            interface1.getDeletedPVCMAPDetails().remove(immutableCmd[5]);
                            // Set the mapping information with the connected interface
                            topology.fillConnectedInterface(interfaceObj, immutableCmd[5],
                            		immutableCmd[4]);

                            interfaceObj.getDLCIPool().add(immutableCmd[5]);
                            if (interfaceObj.getProtocolStatus().equalsIgnoreCase("up")) {
                                topology.updatePVCStatus(interfaceObj, true);
                            } else {
                                topology.updatePVCStatus(interfaceObj, false);
                            }
                             if (flag && interfaceObj.getIpv6Info()!=null && !(interfaceObj.getIpv6Info().getLinkLocalAddress().equals(""))) {
                                    this.isSame(
                                            immutableCmd,
                                            interfaceObj.getFRNoIP(), false);
                                } else if (flag) {
                                    this.isSame(
                                            immutableCmd,
                                            interfaceObj.getFRNoIP(), true);
                                }
                        }
                }else{
                    // Unowned DLCI for a new IPv6 address: the entry is built from token 6 and
                    // stored, as in the IPv4 helper.
                    if (immutableCmd.length == 7 && immutableCmd[6].equals("broadcast")) {
                                   frame_RelayVO = new Frame_RelayVO(immutableCmd[5], true, null, "static");
                            } else if (immutableCmd.length == 7 && !immutableCmd[6].equals("broadcast")) {
                                 frame_RelayVO = new Frame_RelayVO(immutableCmd[5], false, immutableCmd[6], "static");
                    }
                    topology.removeDynamicFRMapEntry(map, immutableCmd[5]);
                    map.put(immutableCmd[4], frame_RelayVO);
                    interfaceObj.getDLCIPool().add(immutableCmd[5]);

                    AllocatedPVCDetails objAllocatedPVCDetail = mapAPD.get(immutableCmd[5]);
                    if(objAllocatedPVCDetail==null){
                        objAllocatedPVCDetail = new AllocatedPVCDetails(interfaceObj, Calendar.getInstance());
                    }else{
                        objAllocatedPVCDetail.setInterfaceVO(interfaceObj);
                    }
                    if(interfaceObj.isInverseARPEnabled()){
                       interface1.getAllocatedPVCMAPDetails().remove(immutableCmd[5]);
                    }
                    interface1.getAllocatedPVCMAPDetails().put(immutableCmd[5], objAllocatedPVCDetail);
                    interface1.getDeletedPVCMAPDetails().remove(immutableCmd[5]);
                    // Set the mapping information with the connected interface
                    topology.fillConnectedInterface(interfaceObj, immutableCmd[5],
                    		immutableCmd[4]);

                    // Technology is set to framerelay on the owner only on this first-time path.
                    interface1.setMstrTechnology("framerelay");
                    if (interfaceObj.getProtocolStatus().equalsIgnoreCase("up")) {
                        topology.updatePVCStatus(interfaceObj, true);
                    } else {
                        topology.updatePVCStatus(interfaceObj, false);
                    }
                     if (flag && interfaceObj.getIpv6Info()!=null && !(interfaceObj.getIpv6Info().getLinkLocalAddress().equals(""))) {
                            this.isSame(
                                    immutableCmd,
                                    interfaceObj.getFRNoIP(), false);
                        } else if (flag) {
                            this.isSame(
                                    immutableCmd,
                                    interfaceObj.getFRNoIP(), true);
                        }

                }
            }
        }
        // Same return rule as the IPv4 helper: false only after an ownership rejection.
        return commandSuccessfull;
    }

}
