/*
 * Interprets one tokenised "ip" configuration command for the active device and applies it to that
 * device's model objects, the shared topology and the CLI output. The constructor stores the
 * device and topology, builds an AccessListUtility and immediately calls validate, so creating an
 * Ip object is what executes the command. validate branches first on whether the device is a
 * Router, a Switch or a Pc, then on token 0 and on token 2, the sub-command. On routers, token 0
 * is "no" for the removal form and "-" for the configuring form. Errors are reported through the
 * device's CliDesign prompt, often with setLog(false). Many branches also update ARP, routing,
 * OSPF, EIGRP, HSRP/GLBP or NAT state through the helper classes and the Topology.
 */
package com.melvitro.command;

import com.melvitro.common.AccessListUtility;
import com.melvitro.common.CommonUtils;
import com.melvitro.common.EigrpUtil;
import com.melvitro.common.GLBPUtil;
import com.melvitro.common.HSRPUtil;
import com.melvitro.common.OSPFUtil;
import com.melvitro.common.Validate;
import com.melvitro.controller.CLIController;
import com.melvitro.model.ReadFromXmlDAO;
import com.melvitro.utility.DhcpActivePool;
import com.melvitro.vo.AccessGroupTblVO;
import com.melvitro.vo.CommandLevels;
import com.melvitro.vo.Device;
import com.melvitro.vo.DhcpBindingTable;
import com.melvitro.vo.DhcpPoolVO;
import com.melvitro.vo.Egress_NetFlow;
import com.melvitro.vo.ExcludedIpList;
import com.melvitro.vo.Flow_Export;
import com.melvitro.vo.Ingress_NetFlow;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.IpHelloIntervalEigrpTableVO;
import com.melvitro.vo.IpHoldTimeEigrpTableVO;
import com.melvitro.vo.IpHostNameTableVO;
import com.melvitro.vo.IpNatPoolTableVO;
import com.melvitro.vo.IpNatTranslationTableDetails;
import com.melvitro.vo.IpSummaryVO;
import com.melvitro.vo.KeyChainEigrpTableVO;
import com.melvitro.vo.ModEgrpTblVO;
import com.melvitro.vo.OspfTopologyTable;
import com.melvitro.vo.OspfVO;
import com.melvitro.vo.Pc;
import com.melvitro.vo.RouteVO;
import com.melvitro.vo.SlaVO;
import com.melvitro.vo.StaticRouteVO;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.log4j.Logger;

/**
 * This class provides for Creation and Deletion of various Objects related to IP Address for a router.
 */
public class Ip extends AncestorCommand implements Serializable {

    private static final Logger LOGGER = Logger.getLogger(Ip.class.getName());

    /**
     * Executes the command during construction. The fields must be assigned before validate runs,
     * because validate reads mudActiveDevice and topology and the named access-list branch calls
     * accessListUtility. Nothing is returned; every effect lands on the device, the topology or
     * the prompt.
     */
    public Ip(Device audActiveDevice, Topology topology) {
        this.mudActiveDevice = audActiveDevice;
        this.topology = topology;
        accessListUtility = new AccessListUtility(this.mudActiveDevice);
        validate();
    }

    /**
     * Bound to the active device in the constructor. Only the named access-list branch uses it,
     * through getValidateACLName; a null result there means the list name is rejected.
     */
    AccessListUtility accessListUtility;

    /**
     * Applies the tokenised command held by the active device. Sub-commands are tested in a fixed
     * else-if order, so a command is handled by the first branch that matches and never reaches
     * the later ones. Many branches index tokens without length checks and expect arrays that
     * already follow the syntax of their sub-command. Several branches return early so that the
     * blocks after the no/- dispatch do not act on the same command a second time.
     */
    public void validate() {
        new Flow_Export();
        // Token snapshot. [0] is "no" or, on the router configuring path, "-"; [1] is "ip"; [2] is
        // the sub-command. The later tokens depend on the sub-command. Several branches re-read
        // getCommand() instead of using this array.
        final String[] command = this.mudActiveDevice.getCommand();
        final int commandLength = command.length;
        // Raw query-string tokens. Several configuring branches pass them to
        // ReadFromXmlDAO.getModeAndPrompt when a command moves the device into a sub-mode; the
        // subnet-zero branch passes getCommand() instead.
        String[] astrValidateComannd = this.mudActiveDevice.getMstrQueryString();
        // Both stay null until their own device-type blocks further down assign them.
        Switch activeSwitch = null;
        Pc activePc = null;

        // Router path. Both the removal and the configuring forms of every router ip sub-command
        // are handled inside this block, which ends before the Switch check.
        if (this.mudActiveDevice instanceof com.melvitro.vo.Router) {
            com.melvitro.vo.Router activeRouter = (com.melvitro.vo.Router) this.mudActiveDevice;
            // The interface currently in focus in interface-configuration mode. Interface-level
            // commands below read and update it.
            InterfaceVO mudActiveInterface = activeRouter.getActiveInterface();

            // helper-address in any form other than "no" is handled here, before the no/-
            // dispatch; the no form is handled later in the removal branch.
            if (this.mudActiveDevice.getCommand()[2].equalsIgnoreCase("helper-address")
                    && !this.mudActiveDevice.getCommand()[0].equalsIgnoreCase("no")) {
                // An interface that already holds a helper address keeps it. Re-entering the same
                // address prints the single-address message, and a different address is ignored
                // without output.
                if (mudActiveInterface.getHelperAddress() != null && mudActiveInterface.getHelperAddress() != "") {
                    // Only a single helper address is supported per interface
                    if (commandLength > 3 && this.mudActiveDevice.getCommand()[3]
                            .equalsIgnoreCase(mudActiveInterface.getHelperAddress())) {
                        activeRouter.getCliDesign()
                                .createPrompt("\n % Simulator supports only a single helper-address per interface\n");
                    }
                } else if (Validate.isValidIpForHelperAddress(this.mudActiveDevice.getCommand()[3])) {
                    InterfaceVO connIntf = activeRouter.getPorts("s0/0/0").getConnectedInterface();
                    if (connIntf == null) {
                        connIntf = activeRouter.getPorts("s0/0/1").getConnectedInterface();
                    }
                    // Stores the address on the interface and sets the helper flag on both the
                    // interface and the router. The removal branch later clears only the interface
                    // flag.
                    mudActiveInterface.setHelperAddress(this.mudActiveDevice.getCommand()[3]);
                    activeRouter.setHelperAddressSet(true);
                    mudActiveInterface.setHelperAddressSet(true);
                } else {
                    // Reached when no helper address is stored yet and the supplied address fails
                    // isValidIpForHelperAddress.
                    activeRouter.getCliDesign().createPrompt("\n % Invalid input detected at '^' marker\n");
                }
            }
            // Removal form. Each branch undoes one sub-command. A failed check only prints a
            // prompt and leaves the state unchanged.
            if (this.mudActiveDevice.getCommand()[0].equalsIgnoreCase("no")) {
                if (this.mudActiveDevice.getCommand()[2].equalsIgnoreCase("classless")) {
                    LOGGER.debug("mudActiveDevice.getCommand()[2] = " + mudActiveDevice.getCommand()[2]);
                    // Turns the router-wide classless flag off; the configuring "classless" branch
                    // turns it back on.
                    activeRouter.setIpClassless(false);
                    LOGGER.debug("activeRouter.isIpClassless() = " + activeRouter.isIpClassless());
                } else if (this.mudActiveDevice.getCommand()[2].equalsIgnoreCase("domain-lookup")) {
                    // Domain lookup is a single router-wide flag, so the removal takes no further
                    // tokens.
                    activeRouter.setIpDomainLookup(false);
                    LOGGER.debug("activeRouter.isIpDomainLookup() = " + activeRouter.isIpDomainLookup());
                } else if (this.mudActiveDevice.getCommand()[2].equalsIgnoreCase("subnet-zero")) {
                    // With subnet-zero off, later address commands on this router refuse zero
                    // subnets through Validate.isZeroSubnet.
                    activeRouter.setIpSubnetzero(false);
                    LOGGER.debug("activeRouter.isIpSubnetzero() = " + activeRouter.isIpSubnetzero());
                } else if (this.mudActiveDevice.getCommand()[2].equalsIgnoreCase("helper-address")) {
                    mudActiveInterface = activeRouter.getActiveInterface();
                    // With an address token, the helper address is cleared only when it equals the
                    // stored one exactly (case-sensitive equals). A non-matching address leaves it
                    // in place and prints nothing.
                    if (commandLength > 3 && this.mudActiveDevice.getCommand()[3] != null
                            && this.mudActiveDevice.getCommand()[3].equals(mudActiveInterface.getHelperAddress())) {
                        mudActiveInterface.setHelperAddress(null);
                        mudActiveInterface.setHelperAddressSet(false);
                    } else if (commandLength < 4 && (mudActiveInterface.getHelperAddress() != null
                            || mudActiveInterface.getHelperAddress() != "")) {
                        // Without an address token, the stored helper address and the interface
                        // flag are cleared.
                        mudActiveInterface.setHelperAddress(null);
                        mudActiveInterface.setHelperAddressSet(false);
                    }
                    // Logs the router-wide helper flag, which this branch does not change.
                    LOGGER.info("activeRouter.isIpDomainLookup() = " + activeRouter.isHelperAddressSet());
                } else if ("address".equalsIgnoreCase(activeRouter.getCommand()[2])
                        && activeRouter.getCommand().length == 3) {
                    // The three-token form removes the primary address. It is refused while a
                    // secondary address exists; the five-token form below enforces the same order.
                    if (!activeRouter.getActiveInterface().getIpSecondaryAddress().equalsIgnoreCase("")) {
                        this.mudActiveDevice.getCliDesign().createPrompt("Must delete secondary before deleting primary");
                    } else {
                        // The old address and mask are kept so that EIGRP routes and router-id
                        // entries tied to them can be cleaned up after the interface fields are
                        // blanked.
                        String prevIp = activeRouter.getActiveInterface().getIp();
                        String prevSubnet = activeRouter.getActiveInterface().getSubnet();
                        if (!activeRouter.getActiveInterface().getIp().equalsIgnoreCase("")) {
                            // Called only when an address is set, and before the interface fields
                            // are blanked.
                            topology.removeIpAddrssOfIntrfcs(activeRouter);
                        }
                        activeRouter.getActiveInterface().setIp("");
                        activeRouter.getActiveInterface().setSubnet("");
                        // Both fields were just blanked, so the method becomes "manual" unless the
                        // topology is in pre-configuration or the router is reloading.
                        if (activeRouter.getActiveInterface().getIp().equalsIgnoreCase("")
                                && activeRouter.getActiveInterface().getSubnet().equalsIgnoreCase("")
                                && !topology.isPreeConfig() && !activeRouter.isBlReload()) {
                            activeRouter.getActiveInterface().setMstrMethod("manual");
                        }
                        new OSPFUtil();
                        new EigrpUtil();
                        // With no OSPF process configured, removeEigrpRoute withdraws routes tied
                        // to the old address and mask. An empty previous address skips this step.
                        Set apdOspfProcessKeys = activeRouter.getMpdOspfMap().keySet();
                        Object[] processKeys = apdOspfProcessKeys.toArray();
                        if (processKeys.length == 0 && !prevIp.equals("")) {
                            removeEigrpRoute(activeRouter, prevIp, prevSubnet);
                        }
                        // ARP is reconverged across the topology after the address is removed.
                        topology.reConvergeInARP();
                        // During a reload, every router-id entry whose value contains the old
                        // address is dropped. Removing through the iterator avoids a
                        // ConcurrentModificationException while the key set is being walked.
                        if (this.mudActiveDevice.isInReload()) {
                            Iterator<String> itr = activeRouter.getMpdProcessRouterIdMap().keySet().iterator();
                            while (itr.hasNext()) {
                                final String loopkey = itr.next();
                                if (activeRouter.getMpdProcessRouterIdMap() != null && !prevIp.equals("")
                                        && ((String) activeRouter.getMpdProcessRouterIdMap().get(loopkey))
                                        .contains(prevIp)) {
                                    itr.remove();
                                }
                            }
                        }
                        // HSRP tracking, HSRP status and GLBP status are updated only when the
                        // topology's product version type is one of the two names checked here.
                        if (topology.getProdVersionType().equalsIgnoreCase("ICND2")
                                || topology.getProdVersionType().equalsIgnoreCase("CCNA")) {
                            HSRPUtil.changeInterfaceTrackAndHsrpTrackStatusOnNoIpAddress(activeRouter.getActiveInterface(), topology);
                            HSRPUtil.changeHsrpStatusOnNoIpAddress(activeRouter.getActiveInterface(), topology);
                            GLBPUtil.changeGlbpStatusOnNoIpAddress(activeRouter.getActiveInterface(), topology);
                        }
                    }
                } else if (activeRouter.getCommand().length > 4 && "address".equalsIgnoreCase(activeRouter.getCommand()[2])) {
                    // bCheck becomes true when address/mask validation fails. It then blocks both
                    // the primary and the secondary removal checks below.
                    boolean bCheck = false;
                    String strIP = activeRouter.getCommand()[3];
                    String strMask = activeRouter.getCommand()[4];

                    // A /31 mask is refused before any other validation.
                    if (strMask.equalsIgnoreCase("255.255.255.254")) {
                        this.mudActiveDevice.getCliDesign().createPrompt("The Simulator does not support the use of mask 255.255.255.254 (/31).\nInvalid address mask");
                    } else if (!activeRouter.isIpSubnetzero() && Validate.isZeroSubnet(command[3], command[4])) {
                        // With subnet-zero off, removing an address in a zero subnet is refused.
                        // The prefix in the message is chosen from the first octet of command[4]:
                        // 1–126 gives /8, 127–191 gives /16 and 192–255 gives /24. Anything else,
                        // such as 0, gives /32. For example, a first octet of 255 prints "Bad mask
                        // /24".
                        final String[] strArr = command[4].split("\\.");
                        int aaOctact1 = Integer.parseInt(strArr[0]);
                        if (aaOctact1 >= 1 && aaOctact1 <= 126) {
                            strMask = "8";
                        } else if (aaOctact1 >= 127 && aaOctact1 <= 191) {
                            strMask = "16";
                        } else if (aaOctact1 >= 192 && aaOctact1 <= 255) {
                            strMask = "24";
                        } else {
                            strMask = "32";
                        }
                        this.mudActiveDevice.getCliDesign().createPrompt("Bad mask /" + strMask + " for address " + command[3]);
                    } else if (activeRouter.getCommand().length > 4) {
                        // Loopback interfaces are validated with the flag set to true, all others
                        // with false. A non-null result is the error text to print.
                        String strError = null;
                        if (activeRouter.getActiveInterface().getLocalInterfaceFullName().startsWith("Loopback")) {
                            strError = Validate.validateIPWithMask(strIP, strMask, true, topology);
                        } else {
                            strError = Validate.validateIPWithMask(strIP, strMask, false, topology);
                        }
                        if (strError != null) {
                            ((com.melvitro.vo.Router) this.mudActiveDevice).getCliDesign().createPrompt(strError);
                            bCheck = true;
                        }

                        // Five tokens (no ip address A M) remove the primary address. A primary
                        // must exist, and both address and mask must match the stored text
                        // (case-insensitive); otherwise "Invalid address" or "Invalid address
                        // mask" is printed.
                        if (!bCheck && activeRouter.getCommand().length == 5) {
                            if (!activeRouter.getActiveInterface().getIpSecondaryAddress().equalsIgnoreCase("")) {
                                this.mudActiveDevice.getCliDesign().createPrompt("Must delete secondary before deleting primary");
                            } else if (activeRouter.getActiveInterface().getIp().equalsIgnoreCase("")) {
                                this.mudActiveDevice.getCliDesign().createPrompt("Invalid address");
                            } else if (!activeRouter.getActiveInterface().getIp().equalsIgnoreCase("")
                                    && !activeRouter.getActiveInterface().getIp().equalsIgnoreCase(strIP)) {
                                this.mudActiveDevice.getCliDesign().createPrompt("Invalid address");
                            } else if (!activeRouter.getActiveInterface().getIp().equalsIgnoreCase("")
                                    && activeRouter.getActiveInterface().getIp().equalsIgnoreCase(strIP)
                                    && !activeRouter.getActiveInterface().getSubnet().equalsIgnoreCase(strMask)) {
                                this.mudActiveDevice.getCliDesign().createPrompt("Invalid address mask");
                            } else if (!activeRouter.getActiveInterface().getIp().equalsIgnoreCase("")
                                    && activeRouter.getActiveInterface().getIp().equalsIgnoreCase(strIP)
                                    && activeRouter.getActiveInterface().getSubnet().equalsIgnoreCase(strMask)) {
                                // Same teardown as the three-token form, but EIGRP route cleanup
                                // and router-id pruning are not repeated here.
                                if (!activeRouter.getActiveInterface().getIp().equalsIgnoreCase("")) {
                                    topology.removeIpAddrssOfIntrfcs(activeRouter);
                                }
                                activeRouter.getActiveInterface().setIp("");
                                activeRouter.getActiveInterface().setSubnet("");

                                if (activeRouter.getActiveInterface().getIp().equalsIgnoreCase("")
                                        && activeRouter.getActiveInterface().getSubnet().equalsIgnoreCase("")
                                        && !topology.isPreeConfig() && !activeRouter.isBlReload()) {
                                    activeRouter.getActiveInterface().setMstrMethod("manual");
                                }
                                topology.reConvergeInARP();
                                if (topology.getProdVersionType().equalsIgnoreCase("ICND2")
                                        || topology.getProdVersionType().equalsIgnoreCase("CCNA")) {
                                    HSRPUtil.changeInterfaceTrackAndHsrpTrackStatusOnNoIpAddress(activeRouter.getActiveInterface(), topology);
                                    HSRPUtil.changeHsrpStatusOnNoIpAddress(activeRouter.getActiveInterface(), topology);
                                    GLBPUtil.changeGlbpStatusOnNoIpAddress(activeRouter.getActiveInterface(), topology);
                                }
                            }
                        }
                        // Six tokens (… secondary) remove the secondary address under the same
                        // matching rules, checked against the secondary address and mask fields.
                        if (!bCheck && activeRouter.getCommand().length == 6) {
                            if (activeRouter.getActiveInterface().getIpSecondaryAddress().equalsIgnoreCase("")) {
                                this.mudActiveDevice.getCliDesign().createPrompt("Invalid address");
                            } else if (!activeRouter.getActiveInterface().getIpSecondaryAddress().equalsIgnoreCase("")
                                    && !activeRouter.getActiveInterface().getIpSecondaryAddress().equalsIgnoreCase(strIP)) {
                                this.mudActiveDevice.getCliDesign().createPrompt("Invalid address");
                            } else if (!activeRouter.getActiveInterface().getIpSecondaryAddress().equalsIgnoreCase("")
                                    && activeRouter.getActiveInterface().getIpSecondaryAddress().equalsIgnoreCase(strIP)
                                    && !activeRouter.getActiveInterface().getIpSecondarySubnetmask().equalsIgnoreCase(strMask)) {
                                this.mudActiveDevice.getCliDesign().createPrompt("Invalid address mask");
                            } else if (!activeRouter.getActiveInterface().getIpSecondaryAddress().equalsIgnoreCase("")
                                    && activeRouter.getActiveInterface().getIpSecondaryAddress().equalsIgnoreCase(strIP)
                                    && activeRouter.getActiveInterface().getIpSecondarySubnetmask().equalsIgnoreCase(strMask)) {
                                activeRouter.getActiveInterface().setIpSecondaryAddress("");
                                activeRouter.getActiveInterface().setIpSecondarySubnetmask("");
                                // Once the secondary is cleared, connected and static entries are
                                // recalculated through show.Ip.addConnectedStatic.
                                com.melvitro.command.show.Ip.addConnectedStatic(activeRouter, topology);
                            }
                        }
                    }
                } else if (this.mudActiveDevice.getCommand()[2].equalsIgnoreCase("domain-name")) {
                    LOGGER.debug("activeRouter.getMpdstrIpDomainName() = " + activeRouter.getMpdstrIpDomainName());
                    // The domain name is reset to a single space, not to null or an empty string.
                    activeRouter.setMpdstrIpDomainName(" ");
                    LOGGER.debug("activeRouter.getMpdstrIpDomainName() = " + activeRouter.getMpdstrIpDomainName());
                } else if ("default-network".equalsIgnoreCase(command[2])) {
                    HashMap<String, String> lastReList = activeRouter.getLastResortList();
                    // Only the four-token form removes an entry. The list is keyed by the network
                    // number itself, as stored by the configuring branch; an unknown number prints
                    // an error.
                    if (command.length == 4 && lastReList != null) {
                        if (lastReList.containsKey(command[3])) {
                            lastReList.remove(command[3]);
                        } else {
                            activeRouter.getCliDesign().createPrompt(
                                    command[3] + "% Network Number Does Not exit for removal");
                        }
                    }
                } else if ("access-group".equalsIgnoreCase(command[2])) {
                    // Access-group entries are keyed "<acl>~<direction>", for example "101~in".
                    HashMap accGrpTable = activeRouter.getActiveInterface().getAccsGrpTbl();
                    if (command.length == 5) {
                        String strKey = command[3] + "~" + command[4];
                        if (!accGrpTable.isEmpty()) {
                            final Iterator<String> itr = accGrpTable.keySet().iterator();
                            String strKeyAcc = "";
                            boolean bInFound = false;
                            // Scans every key for one whose direction part equals command[4].
                            while (itr.hasNext()) {
                                strKeyAcc = itr.next();
                                String[] strArr = strKeyAcc.split("~");
                                if (strArr[1].equalsIgnoreCase(command[4])) {
                                    bInFound = true;
                                }
                            }
                            // Removal runs only when some entry already uses this direction. The
                            // exact key must then exist, or "not configured" is printed. When no
                            // entry uses the direction, nothing is printed or removed.
                            if (bInFound) {
                                if (!accGrpTable.containsKey(strKey)) {
                                    activeRouter.getCliDesign()
                                            .createPrompt("Access-group " + command[3] + " is not configured");
                                } else {
                                    accGrpTable.remove(strKey);
                                }
                            }
                        }
                    }
                } else if (command[2].equalsIgnoreCase("nat")) {
                    if (command[3].equalsIgnoreCase("pool")) {
                        // Pools are keyed by their name exactly as typed.
                        Map<String, IpNatPoolTableVO> pdmIpNatPoolTableVO = activeRouter.getAIpNatPoolTableVO();
                        String strPoonName = command[4];

                        // When validateWordLength returns false, the command is abandoned here
                        // with no further prompt from this branch.
                        if (!Validate.validateWordLength(strPoonName, mudActiveDevice, 4, 64)) {
                            return;
                        }

                        if (strPoonName.length() > 64) {
                            activeRouter.getCliDesign().createPrompt("%Invalid input detected.");
                            activeRouter.getCliDesign().setLog(false);
                        } else if (pdmIpNatPoolTableVO.containsKey(strPoonName)) {
                            // A pool with a non-empty used-address list cannot be destroyed. An
                            // absent or empty list lets the pool be removed.
                            final List<String> alUsedIP = (List<String>) activeRouter.getUsedIPfromPool().get(strPoonName);
                            if (alUsedIP != null && !alUsedIP.isEmpty()) {
                                activeRouter.getCliDesign().setLog(false);
                                activeRouter.getCliDesign().createPrompt("% pool " + strPoonName + " in use, cannot destroy.");
                            } else {
                                // Removes by command[4], which is the same string as strPoonName.
                                pdmIpNatPoolTableVO.remove(command[4]);
                            }
                        } else {
                            activeRouter.getCliDesign().createPrompt("%Pool " + strPoonName + " not found.");
                            activeRouter.getCliDesign().setLog(false);
                        }
                    } else if (command.length == 4
                            && (command[3].equalsIgnoreCase("inside") || command[3].equalsIgnoreCase("outside"))) {
                        // The interface's NAT role is cleared only when it matches the requested
                        // side. The interface is then dropped from the router's NAT list for that
                        // side.
                        if (mudActiveInterface.getIPNatInOutStatus().equalsIgnoreCase(command[3])) {
                            mudActiveInterface.setIPNatInOutStatus("");
                            if (command[3].equalsIgnoreCase("outside")) {
                                // NAT lists hold the interface objects themselves, so the removal
                                // matches this same InterfaceVO.
                                activeRouter.getNatOutsideList().remove(mudActiveInterface);
                            } else if (command[3].equalsIgnoreCase("inside")) {
                                activeRouter.getNatInsideList().remove(mudActiveInterface);
                            }
                        } else if (!mudActiveInterface.getIPNatInOutStatus().equalsIgnoreCase("")) {
                            // A role on the other side makes the command fail with a hint naming
                            // the role to remove. With no role at all, the command only suppresses
                            // the log.
                            this.mudActiveDevice.getCliDesign().createPrompt("% Interface is "
                                    + mudActiveInterface.getIPNatInOutStatus().toLowerCase(Locale.ENGLISH)
                                    + " enabled, try <no ip nat "
                                    + mudActiveInterface.getIPNatInOutStatus().toLowerCase(Locale.ENGLISH) + ">");
                            this.mudActiveDevice.getCliDesign().setLog(false);
                        } else {
                            this.mudActiveDevice.getCliDesign().setLog(false);
                        }
                        LOGGER.debug("mudActiveInterface.getIPNatInOutStatus() = " + mudActiveInterface.getIPNatInOutStatus());
                    } else if (command[3].equalsIgnoreCase("inside") && command[4].equalsIgnoreCase("source")
                            && command.length > 8) {
                        Integer nACL = null;
                        String strACL = null;
                        try {
                            // The ACL token is accepted as an integer from 1 to 199, or as a name
                            // when it does not parse as an integer. An integer outside that range
                            // leaves strACL null and ends the branch. For example, "1" gives "1",
                            // "300" is rejected and "NATLIST" gives "NATLIST".
                            nACL = Integer.parseInt(command[6]);
                            if (nACL.compareTo(Integer.valueOf(199)) <= 0 && nACL.compareTo(Integer.valueOf(1)) >= 0) {
                                strACL = nACL.toString();
                            } else {
                                this.mudActiveDevice.getCliDesign().createPrompt("% Invalid access list name.");
                                activeRouter.getCliDesign().setLog(false);
                            }
                        } catch (NumberFormatException nmbrEx) {
                            // A non-numeric token is logged as an error and then treated as a
                            // named access list.
                            LOGGER.error(nmbrEx + nmbrEx.getMessage());
                            strACL = command[6];
                        }
                        if (strACL != null) {
                            // Only a translation already in the table can be removed. Otherwise
                            // the interface form still checks the interface name, and either form
                            // prints an error.
                            if (activeRouter.getAIpNatTranslationTable().containsKey(strACL)) {
                                IpNatTranslationTableDetails udIpNatTranslationTableVO = (IpNatTranslationTableDetails) activeRouter.getAIpNatTranslationTable().get(strACL);
                                if (udIpNatTranslationTableVO != null) {
                                    String strPoolID = udIpNatTranslationTableVO.getAslPool();
                                    IpNatPoolTableVO udPoolTableVO = null;
                                    Map<String, IpNatPoolTableVO> udIpNatPoolTableDetails = activeRouter.getAIpNatPoolTableVO();
                                    // udPoolTableVO is null when the translation has no pool
                                    // entry, for example when it uses an interface.
                                    udPoolTableVO = udIpNatPoolTableDetails.get(strPoolID);
                                    if (command[7].equalsIgnoreCase("interface")) {
                                        // Interface names are looked up by joining the type and
                                        // number tokens, for example "GigabitEthernet" + "0/0".
                                        String astrIntNm = command[8] + command[9];
                                        InterfaceVO interfaceVO = Validate.isInterfaceExists(astrIntNm, activeRouter.getPorts());
                                        if (interfaceVO != null) {
                                            if (udPoolTableVO != null) {
                                                // Removal resets the dynamic NAT bookkeeping: the
                                                // pool's hash is cleared when a pool exists, then
                                                // the translation entry, the dynamic translation
                                                // set, the ping/traceroute/tracert ports (set back
                                                // to 1024) and the hit and miss counters.
                                                udPoolTableVO.hashPool.clear();
                                            }
                                            // The translation is keyed by the ACL string as parsed
                                            // above, so "01" and "1" reach the same entry.
                                            activeRouter.getAIpNatTranslationTable().remove(strACL);
                                            activeRouter.getDynamicTranslationSet().clear();
                                            activeRouter.setNPingPort(1024);
                                            activeRouter.setNTraceroutePort(1024);
                                            activeRouter.setNTracertPort(1024);
                                            activeRouter.setHitsTranslations(0);
                                            activeRouter.setMissesTranslations(0);
                                            activeRouter.setLowerMissesTranslatios(0);
                                        } else {
                                            this.mudActiveDevice.getCliDesign().createPrompt("% Invalid input detected.");
                                            activeRouter.getCliDesign().setLog(false);
                                        }
                                    } else if (command[7].equalsIgnoreCase("pool")) {
                                        // A translation without a pool cannot be removed with the
                                        // pool form.
                                        if (udIpNatTranslationTableVO.getAslPool() == null) {
                                            activeRouter.getCliDesign().setLog(false);
                                            this.mudActiveDevice.getCliDesign().createPrompt("%Dynamic mapping not found");
                                        } else {
                                            if (!Validate.validateWordLength(command[8], mudActiveDevice, 8, 64)) {
                                                return;
                                            }
                                            // The named pool must be the one bound to this ACL.
                                            // Besides the resets done by the interface form, the
                                            // pool's used-address list is dropped and its
                                            // allocation is reset.
                                            if (udIpNatTranslationTableVO.getAslPool().equalsIgnoreCase(command[8])) {
                                                udPoolTableVO.hashPool.clear();
                                                activeRouter.getAIpNatTranslationTable().remove(strACL);
                                                activeRouter.getDynamicTranslationSet().clear();
                                                activeRouter.setNPingPort(1024);
                                                activeRouter.setNTraceroutePort(1024);
                                                activeRouter.setNTracertPort(1024);
                                                // Used addresses are keyed by pool name, the same
                                                // key that blocks "no ip nat pool" while the list is
                                                // non-empty.
                                                activeRouter.getUsedIPfromPool().remove(command[8]);
                                                IpNatPoolTableVO poolTableVO = activeRouter.getAIpNatPoolTableVO().get(command[8]);
                                                if (poolTableVO != null) {
                                                    // Looked up again by name, so a pool deleted from
                                                    // the table in the meantime is skipped.
                                                    poolTableVO.resetAllocation();
                                                }
                                                activeRouter.setHitsTranslations(0);
                                                activeRouter.setMissesTranslations(0);
                                                activeRouter.setLowerMissesTranslatios(0);
                                            } else {
                                                this.mudActiveDevice.getCliDesign().createPrompt("%Dynamic mapping not found");
                                                activeRouter.getCliDesign().setLog(false);
                                            }
                                        }
                                    }
                                }
                            } else if (command[7].equalsIgnoreCase("interface")) {
                                String astrIntNm = command[8] + command[9];
                                InterfaceVO interfaceVO = Validate.isInterfaceExists(astrIntNm, activeRouter.getPorts());
                                if (interfaceVO != null) {
                                    this.mudActiveDevice.getCliDesign().createPrompt("%Dynamic mapping not found");
                                    activeRouter.getCliDesign().setLog(false);
                                } else {
                                    this.mudActiveDevice.getCliDesign().createPrompt("% Invalid input detected.");
                                    activeRouter.getCliDesign().setLog(false);
                                }
                            } else {
                                this.mudActiveDevice.getCliDesign().createPrompt("%Dynamic mapping not found");
                                activeRouter.getCliDesign().setLog(false);
                            }
                        }
                    } else if (command[3].equalsIgnoreCase("inside") && command[4].equalsIgnoreCase("source")
                            && command[5].equalsIgnoreCase("static") && command.length == 8) {
                        // Static entries map command[6] to command[7]. The key must exist and its
                        // stored value must equal command[7] case-insensitively; otherwise
                        // "Translation not found" is printed.
                        if (activeRouter.getStaticNatMap().containsKey(command[6])) {
                            String strKeyVal = (String) activeRouter.getStaticNatMap().get(command[6]);
                            if (command[7].equalsIgnoreCase(strKeyVal)) {
                                activeRouter.getStaticNatMap().remove(command[6]);
                            } else {
                                this.mudActiveDevice.getCliDesign().createPrompt("%Translation not found");
                                activeRouter.getCliDesign().setLog(false);
                            }
                        } else {
                            this.mudActiveDevice.getCliDesign().createPrompt("%Translation not found");
                            activeRouter.getCliDesign().setLog(false);
                        }
                    }
                } else if (this.mudActiveDevice.getCommand()[2].equalsIgnoreCase("ospf")) {
                    // The authentication key is cleared to an empty string.
                    if ("authentication-key".equalsIgnoreCase(this.mudActiveDevice.getCommand()[3])) {
                        activeRouter.getActiveInterface().setOspfAuthenticationkey("");
                    } else if ("authentication".equalsIgnoreCase(this.mudActiveDevice.getCommand()[3])) {
                        // Stores the literal string "null", the same value the configuring form
                        // stores for "ip ospf authentication null".
                        activeRouter.getActiveInterface().setOspfAuthentication("null");
                    } else if ("priority".equalsIgnoreCase(this.mudActiveDevice.getCommand()[3])) {
                        // Priority returns to "1".
                        mudActiveInterface.setOspfnetwrkpriority("1");
                    } else if (this.mudActiveDevice.getCommand()[3].equalsIgnoreCase("cost")) {
                        // The restored cost is the reference bandwidth × 1000 divided by the
                        // interface bandwidth, in integer arithmetic. Type 's' interfaces, and
                        // sub-interfaces of one, use the sinter bandwidth; all others use finter.
                        // For example, reference "100" with bandwidth "1544" gives 100000 / 1544 =
                        // 64, and bandwidth "100000" gives 1.
                        int faCost = 0;
                        String mstrInterfaceCost = "0";
                        // Restore the cost computed from the reference bandwidth
                        if (mudActiveInterface.getType() != 'g' && (mudActiveInterface.getParentInterfaceVO() == null
                                || mudActiveInterface.getParentInterfaceVO().getType() != 'g')) {
                            if (mudActiveInterface.getType() != 's' && (mudActiveInterface.getParentInterfaceVO() == null
                                    || mudActiveInterface.getParentInterfaceVO().getType() != 's')) {
                                faCost = Integer.parseInt(mudActiveInterface.getMstrReferenceBandwidth()) * 1000
                                        / Integer.parseInt(mudActiveInterface.getMstrBandwidth_finter());
                                // faCost is already an integer, so floor and round leave it
                                // unchanged. The value is stored as its decimal string.
                                mstrInterfaceCost = String.valueOf(Math.round(Math.floor(faCost)));
                            } else {
                                faCost = Integer.parseInt(mudActiveInterface.getMstrReferenceBandwidth()) * 1000
                                        / Integer.parseInt(mudActiveInterface.getMstrBandwidth_sinter());
                                mstrInterfaceCost = String.valueOf(Math.round(Math.floor(faCost)));
                            }
                        } else {
                            faCost = Integer.parseInt(mudActiveInterface.getMstrReferenceBandwidth()) * 1000
                                    / Integer.parseInt(mudActiveInterface.getMstrBandwidth_finter());
                            mstrInterfaceCost = String.valueOf(Math.round(Math.floor(faCost)));
                        }
                        // Only a change from the current (trimmed) cost marks the interface as
                        // cost-changed and stores the restored value.
                        String currentInterfaceCost = mudActiveInterface.getMstrInterfaceCost();
                        if (!mstrInterfaceCost.equals(currentInterfaceCost.trim())) {
                            mudActiveInterface.setCostChange(true);
                            mudActiveInterface.setManualCostChange(true);
                            mudActiveInterface.setMstrInterfaceCost(mstrInterfaceCost);
                            // A preconfigured cost moves its flag from the interface-level
                            // preconfig flag to the OSPF-level one. Otherwise the old cost is kept
                            // as the previous cost.
                            if (mudActiveInterface.isInterfaceOspfCostPreconfig()) {
                                mudActiveInterface.setOspfCostPreconfig(true);
                                mudActiveInterface.setInterfaceOspfCostPreconfig(false);
                            } else if (!currentInterfaceCost.equals(mudActiveInterface.getMstrInterfaceCost())) {
                                mudActiveInterface.setOspfCostPreconfig(false);
                                mudActiveInterface.setPreviousOspfInterfaceCost(currentInterfaceCost);
                            }
                        }
                    } else if ("hello-interval".equalsIgnoreCase(this.mudActiveDevice.getCommand()[3])) {
                        // Hello returns to 10 and dead to 40, the same pair the configuring
                        // network-type branch uses for types other than point-to-multipoint.
                        mudActiveInterface.setMnOspfHelloInterval(10);
                        mudActiveInterface.setMnOspfDeadInterval(40);
                    } else if ("dead-interval".equalsIgnoreCase(this.mudActiveDevice.getCommand()[3])) {
                        // The dead-interval flag is set to true here as well, and the interval
                        // returns to 40.
                        mudActiveInterface.setOspfDeadIntervalCmdFired(true);
                        mudActiveInterface.setMnOspfDeadInterval(40);
                    } else if ("message-digest-key".equalsIgnoreCase(command[3])) {
                        Map<String, String> ospMssdkTable = activeRouter.getActiveInterface().getOspfMssDgstKyTbl();
                        // Message-digest keys are keyed by key number command[4]. An unknown
                        // number prints an error with the number as its prefix.
                        if (ospMssdkTable != null && ospMssdkTable.containsKey(command[4])) {
                            ospMssdkTable.remove(command[4]);
                        } else {
                            activeRouter.getCliDesign().createPrompt(command[4] + "%Incorrect key number%");
                        }
                    }
                } else if ((this.mudActiveDevice.getCommand().length >= 5 && "eigrp".equals(this.mudActiveDevice.getCommand()[4]))
                        || !"authentication".equalsIgnoreCase(command[2])) {
                    // This block takes every remaining removal except "ip authentication …"
                    // without "eigrp" as token 4, which goes to the final else. A hello-interval
                    // whose token 3 is not "eigrp" is handled here and returns. The return keeps
                    // the EIGRP hello-interval block after the no/- dispatch from running.
                    if ((this.mudActiveDevice.getCommand().length < 4 || !"eigrp".equals(this.mudActiveDevice.getCommand()[3]))
                            && this.mudActiveDevice.getCommand()[2].equalsIgnoreCase("hello-interval")) {
                        // Hello entries are keyed by command[4]. An unknown key prints an error
                        // and returns.
                        final HashMap<String, IpHelloIntervalEigrpTableVO> IpHelloIntervalmap = activeRouter.getActiveInterface().getIpHelloIntervalmap();
                        // The lookup result is checked first so the error path never reaches
                        // setNTimer.
                        if (IpHelloIntervalmap.get(command[4]) == null) {
                            activeRouter.getCliDesign().createPrompt("%Invalid Parameter -" + command[4]);
                            return;
                        }
                        final IpHelloIntervalEigrpTableVO mudIpHelloInterval = IpHelloIntervalmap.get(command[4]);
                        // The entry stays in the map with its timer set to -1 instead of being
                        // removed.
                        mudIpHelloInterval.setNTimer(-1);
                        return;
                    }
                    // Hold-time entries are removed outright. Returning here keeps the later
                    // hold-time block, which does not check for "no", from re-adding the entry.
                    if (this.mudActiveDevice.getCommand()[2].equalsIgnoreCase("hold-time")) {
                        final HashMap<String, IpHoldTimeEigrpTableVO> ipHoldTimemap = activeRouter.getActiveInterface().getIpHoldTimemap();
                        if (ipHoldTimemap.get(command[4]) == null) {
                            activeRouter.getCliDesign().createPrompt("%Invalid Parameter -" + command[4]);
                            return;
                        }
                        ipHoldTimemap.remove(command[4]);
                        return;
                    }
                    // Key-chain commands skip this block and are handled by the key-chain branch
                    // after the dispatch.
                    if (this.mudActiveDevice.getCommand().length <= 3
                            || !this.mudActiveDevice.getCommand()[3].equalsIgnoreCase("key-chain")) {
                        if ("address".equalsIgnoreCase(this.mudActiveDevice.getCommand()[2])) {
                            // "no ip address dhcp" clears three interface flags. The other address
                            // removals were handled earlier in the chain.
                            if ("dhcp".equalsIgnoreCase(this.mudActiveDevice.getCommand()[3])) {
                                activeRouter.getActiveInterface().setIpSubnetzero(false);
                                activeRouter.getActiveInterface().setIpsecondarySubnetmaskzero(false);
                                activeRouter.getActiveInterface().setIpsecondaryaddress(false);
                            }
                        } else if (this.mudActiveDevice.getCommand()[2].equalsIgnoreCase("default-gateway") && activeSwitch != null) {
                            final boolean isABCD = Validate.isABCD(activeSwitch.getCommand()[3]);
                            if (isABCD) {
                                activeSwitch.setMstrDfltgtwy(activeSwitch.getCommand()[3]);
                            }
                        } else if (this.mudActiveDevice.getCommand()[2].equalsIgnoreCase("flow-export")) {
                            boolean entryRemoved = false;
                            // Clearing the source only matters when an export source is set; the
                            // router holds a single one.
                            if (this.mudActiveDevice.getCommand()[3].equalsIgnoreCase("source")
                                    && activeRouter.getFlowexport() != null) {
                                activeRouter.setFlowexport(null);
                            }
                            if (this.mudActiveDevice.getCommand()[3].equalsIgnoreCase("destination")
                                    && activeRouter.getFlowex().size() != 0) {
                                // Each destination whose address and UDP port both match is
                                // removed. If none matched, an error is printed.
                                for (int i = 0; i < activeRouter.getFlowex().size(); i++) {
                                    if (activeRouter.getFlowex().get(i).getDestinationIpAddress().equalsIgnoreCase(command[4])
                                            && activeRouter.getFlowex().get(i).getDestinationUdpPort().equalsIgnoreCase(command[5])) {
                                        // Removing by index shifts the later entries down by one.
                                        activeRouter.getFlowex().remove(i);
                                        entryRemoved = true;
                                    }
                                }
                                if (!entryRemoved) {
                                    activeRouter.getCliDesign().createPrompt("%could not find the destination address/port");
                                }
                            }
                        } else if (this.mudActiveDevice.getCommand()[2].equalsIgnoreCase("flow")) {
                            Set<String> egressInerfaceName = new HashSet<String>();
                            Set<String> ingressInerfaceName = new HashSet<String>();
                            InterfaceVO invo = this.mudActiveDevice.getActiveInterface();
                            // The ingress (or egress) NetFlow object is cleared when the active
                            // interface is listed in the router's ingress (or egress) name set.
                            // The name set itself is left as it is.
                            if ("ingress".equalsIgnoreCase(command[3])) {
                                if (activeRouter.getIngressnetflow() != null) {
                                    ingressInerfaceName = activeRouter.getIngressInterfaceName();
                                    final Iterator<String> iterator2 = ingressInerfaceName.iterator();
                                    while (iterator2.hasNext()) {
                                        String ingress = iterator2.next();
                                        if (invo.getLocalInterfaceFullName().equalsIgnoreCase(ingress)) {
                                            // The object is shared by the router, so clearing it
                                            // affects every interface listed in the set.
                                            activeRouter.setIngressnetflow(null);
                                        }
                                    }
                                }
                            } else if ("egress".equalsIgnoreCase(command[3]) && activeRouter.getEgressnetflow() != null) {
                                egressInerfaceName = activeRouter.getEgressInterfaceName();
                                final Iterator<String> iterator = egressInerfaceName.iterator();
                                while (iterator.hasNext()) {
                                    String egress = iterator.next();
                                    if (invo.getLocalInterfaceFullName().equalsIgnoreCase(egress)) {
                                        activeRouter.setEgressnetflow(null);
                                    }
                                }
                            }
                        } else if ("host".equalsIgnoreCase(this.mudActiveDevice.getCommand()[2])) {
                            // Host entries are keyed by the lowercased hostname, so removal is
                            // case-insensitive.
                            final HashMap<String, IpHostNameTableVO> hmHostTable = activeRouter.getHmIpHostNameTableVO();
                            if (activeRouter.getHmIpHostNameTableVO()
                                    .containsKey(this.mudActiveDevice.getCommand()[3].toLowerCase(Locale.ENGLISH))) {
                                // Removes only the host mapping; the table object stays on the
                                // router.
                                hmHostTable.remove(this.mudActiveDevice.getCommand()[3].toLowerCase(Locale.ENGLISH));
                            } else {
                                activeRouter.getCliDesign().createPrompt("No such hostname");
                            }
                        } else if (command.length >= 5 && command[2].equalsIgnoreCase("route")) {
                            // Static routes are keyed by the network id built from command[3] and
                            // command[4]. commandStr joins the tokens from index 3, each followed
                            // by one space, as the key into the command table.
                            final HashMap<String, StaticRouteVO> hmsrt = activeRouter.getStaticRouteTable();
                            final String netId = Validate.getNetwork(command[3], command[4]);
                            // srVO is null when no static route exists for this network. The
                            // branches below then fall back to removing the command text alone.
                            StaticRouteVO srVO = hmsrt.get(netId);
                            // OSPF routes in this map are keyed by network id plus hostname, as
                            // the lookups below show.
                            final HashMap<String, RouteVO> udRoutingOspfTableMap = activeRouter.getMudRoutinOspfTablemap();
                            StringBuffer commandStr = new StringBuffer();
                            for (int j = 3; j < command.length; j++) {
                                commandStr.append(command[j] + " ");
                            }

                            // Five tokens (prefix and mask only). The stored route must have the
                            // same prefix and mask text.
                            if (command.length == 5) {
                                if (srVO != null) {
                                    if (srVO.getMstrPrefix().equalsIgnoreCase(command[3]) && srVO.getMstrMask().equalsIgnoreCase(command[4])) {
                                        // The command text, the static entry and the routing-table
                                        // entries are removed in that order.
                                        activeRouter.getStaticRouteCommandTable().remove(commandStr.toString());
                                        hmsrt.remove(netId);
                                        try {
                                            // The routing table is a two-level map:
                                            // strNetIdClassful, from getNetwork with a null mask,
                                            // maps to a map from network id to route.
                                            final String strNetIdClassful = Validate.getNetwork(netId, null);
                                            final HashMap<String, HashMap<String, RouteVO>> udRouteMap = activeRouter.getMudRoutinTablemap();
                                            // Every routing-table change below is made while
                                            // holding the map's monitor.
                                            synchronized (udRouteMap) {
                                                HashMap<String, RouteVO> udRoute = null;
                                                HashMap<String, RouteVO> RouteMap = null;
                                                udRoute = udRouteMap.get(strNetIdClassful);
                                                if (udRoute != null) {
                                                    RouteVO udTmpRoute = udRoute.get(netId);
                                                    // Only a static ("S") route is touched. An OSPF
                                                    // route stored under netId plus hostname is put
                                                    // under the netId key of the outer map; without one,
                                                    // that key is removed from the outer map.
                                                    if (udTmpRoute != null && "S".equals(udTmpRoute.getMstrAlgoUsed())) {
                                                        if (udRoutingOspfTableMap != null
                                                                && udRoutingOspfTableMap.get(netId + activeRouter.getHostname()) != null) {
                                                            udTmpRoute = udRoutingOspfTableMap.get(netId + activeRouter.getHostname());
                                                            RouteMap = new HashMap<String, RouteVO>();
                                                            RouteMap.put(netId, udTmpRoute);
                                                            udRouteMap.put(netId, RouteMap);
                                                        } else {
                                                            udRouteMap.remove(netId);
                                                        }
                                                    }

                                                    // If the classful bucket is empty, the same OSPF
                                                    // fallback is applied to the classful key of the
                                                    // outer map.
                                                    if (udRoute.size() == 0) {
                                                        if (udRoutingOspfTableMap != null
                                                                && udRoutingOspfTableMap.get(strNetIdClassful + activeRouter.getHostname()) != null) {
                                                            udTmpRoute = udRoutingOspfTableMap.get(strNetIdClassful + activeRouter.getHostname());
                                                            RouteMap = new HashMap<String, RouteVO>();
                                                            RouteMap.put(strNetIdClassful, udTmpRoute);
                                                            udRouteMap.put(strNetIdClassful, RouteMap);
                                                        } else {
                                                            udRouteMap.remove(strNetIdClassful);
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (final Exception e) {
                                            // Any exception from the lookups is logged, and the
                                            // command still counts as processed.
                                            LOGGER.error(e + e.getMessage());
                                        }
                                    } else if (activeRouter.getStaticRouteCommandTable().contains(commandStr.toString())) {
                                        // A stored route whose prefix or mask text differs still
                                        // has its command text removed when that text is in the
                                        // table.
                                        activeRouter.getStaticRouteCommandTable().remove(commandStr.toString());
                                    } else {
                                        // Only a debug log here, with no prompt, unlike the other
                                        // unmatched cases.
                                        LOGGER.debug("%No matching route to delete");
                                    }
                                } else if (activeRouter.getStaticRouteCommandTable().contains(commandStr.toString())) {
                                    activeRouter.getStaticRouteCommandTable().remove(commandStr.toString());
                                } else {
                                    activeRouter.getCliDesign().createPrompt("%No matching route to delete");
                                }
                            } else if (command.length == 6) {
                                // Six tokens. The stored next-hop address must be non-empty and
                                // equal command[5] before the prefix and mask are compared.
                                if (srVO != null) {
                                    if (srVO.getMstrIpAddress() != null && !srVO.getMstrIpAddress().equalsIgnoreCase("")
                                            && srVO.getMstrIpAddress().equalsIgnoreCase(command[5])) {
                                        if (srVO.getMstrPrefix().equalsIgnoreCase(command[3]) && srVO.getMstrMask().equalsIgnoreCase(command[4])) {
                                            activeRouter.getStaticRouteCommandTable().remove(commandStr.toString());
                                            hmsrt.remove(netId);
                                            try {
                                                final String strNetIdClassful = Validate.getNetwork(netId, null);
                                                final HashMap<String, HashMap<String, RouteVO>> udRouteMap = activeRouter.getMudRoutinTablemap();
                                                synchronized (udRouteMap) {
                                                    HashMap<String, RouteVO> udRoute = null;
                                                    HashMap<String, RouteVO> RouteMap = null;
                                                    udRoute = udRouteMap.get(strNetIdClassful);
                                                    if (udRoute != null) {
                                                        RouteVO udTmpRoute = udRoute.get(netId);
                                                        if (udTmpRoute != null && "S".equals(udTmpRoute.getMstrAlgoUsed())) {
                                                            if (udRoutingOspfTableMap != null
                                                                    && udRoutingOspfTableMap.get(netId + activeRouter.getHostname()) != null) {
                                                                udTmpRoute = udRoutingOspfTableMap.get(netId + activeRouter.getHostname());
                                                                RouteMap = new HashMap<String, RouteVO>();
                                                                RouteMap.put(netId, udTmpRoute);
                                                                udRouteMap.put(netId, RouteMap);
                                                            } else {
                                                                udRouteMap.remove(netId);
                                                            }
                                                        }

                                                        if (udRoute.size() == 0) {
                                                            if (udRoutingOspfTableMap != null
                                                                    && udRoutingOspfTableMap.get(strNetIdClassful + activeRouter.getHostname()) != null) {
                                                                udTmpRoute = udRoutingOspfTableMap.get(strNetIdClassful + activeRouter.getHostname());
                                                                RouteMap = new HashMap<String, RouteVO>();
                                                                RouteMap.put(strNetIdClassful, udTmpRoute);
                                                                udRouteMap.put(strNetIdClassful, RouteMap);
                                                            } else {
                                                                udRouteMap.remove(strNetIdClassful);
                                                            }
                                                        }
                                                    }
                                                }
                                            } catch (final Exception e) {
                                                LOGGER.error(e + e.getMessage());
                                            }
                                        } else if (activeRouter.getStaticRouteCommandTable().contains(commandStr.toString())) {
                                            activeRouter.getStaticRouteCommandTable().remove(commandStr.toString());
                                        } else {
                                            activeRouter.getCliDesign().createPrompt("%No matching route to delete");
                                        }
                                    } else if (activeRouter.getStaticRouteCommandTable().contains(commandStr.toString())) {
                                        activeRouter.getStaticRouteCommandTable().remove(commandStr.toString());
                                    } else {
                                        activeRouter.getCliDesign().createPrompt("%No matching route to delete");
                                    }
                                } else if (activeRouter.getStaticRouteCommandTable().contains(commandStr.toString())) {
                                    activeRouter.getStaticRouteCommandTable().remove(commandStr.toString());
                                } else {
                                    activeRouter.getCliDesign().createPrompt("%No matching route to delete");
                                }
                            } else if (command.length == 7) {
                                // Seven tokens name an exit interface. The key is the lowercased
                                // first letter of the type plus the number, for example "Serial"
                                // "0/0/0" gives "s0/0/0", and it is compared with the stored
                                // interface.
                                final String strintno = new Character(command[5].charAt(0)).toString().toLowerCase(Locale.ENGLISH) + command[6];
                                if (srVO != null) {
                                    if (srVO.getMstrInterTypeNmbr() != null && !srVO.getMstrInterTypeNmbr().equalsIgnoreCase("")
                                            && srVO.getMstrInterTypeNmbr().equalsIgnoreCase(strintno)) {
                                        if (srVO.getMstrPrefix().equalsIgnoreCase(command[3]) && srVO.getMstrMask().equalsIgnoreCase(command[4])) {
                                            hmsrt.remove(netId);

                                            if (netId.equalsIgnoreCase("0.0.0.0")) {
                                                removeDefaultRoute((com.melvitro.vo.Router) this.mudActiveDevice, netId);
                                            }
                                            try {
                                                final String strNetIdClassful = Validate.getNetwork(netId, null);
                                                final HashMap<String, HashMap<String, RouteVO>> udRouteMap = activeRouter.getMudRoutinTablemap();
                                                synchronized (udRouteMap) {
                                                    HashMap<String, RouteVO> udRoute = null;
                                                    HashMap<String, RouteVO> RouteMap = null;
                                                    udRoute = udRouteMap.get(strNetIdClassful);
                                                    if (udRoute != null) {
                                                        RouteVO udTmpRoute = udRoute.get(netId);
                                                        if (udTmpRoute != null && "S".equals(udTmpRoute.getMstrAlgoUsed())) {
                                                            if (udRoutingOspfTableMap != null
                                                                    && udRoutingOspfTableMap.get(netId + activeRouter.getHostname()) != null) {
                                                                udTmpRoute = udRoutingOspfTableMap.get(netId + activeRouter.getHostname());
                                                                RouteMap = new HashMap<String, RouteVO>();
                                                                RouteMap.put(netId, udTmpRoute);
                                                                udRouteMap.put(netId, RouteMap);
                                                            } else {
                                                                udRouteMap.remove(netId);
                                                            }
                                                        }

                                                        if (udRoute.size() == 0) {
                                                            if (udRoutingOspfTableMap != null
                                                                    && udRoutingOspfTableMap.get(strNetIdClassful + activeRouter.getHostname()) != null) {
                                                                udTmpRoute = udRoutingOspfTableMap.get(strNetIdClassful + activeRouter.getHostname());
                                                                RouteMap = new HashMap<String, RouteVO>();
                                                                RouteMap.put(strNetIdClassful, udTmpRoute);
                                                                udRouteMap.put(strNetIdClassful, RouteMap);
                                                            } else {
                                                                udRouteMap.remove(strNetIdClassful);
                                                            }
                                                        }
                                                    }
                                                }
                                            } catch (final Exception e) {
                                                LOGGER.error(e + e.getMessage());
                                            }
                                        } else if (activeRouter.getStaticRouteCommandTable().contains(commandStr.toString())) {
                                            activeRouter.getStaticRouteCommandTable().remove(commandStr.toString());
                                        } else {
                                            activeRouter.getCliDesign().createPrompt("%No matching route to delete");
                                        }
                                    } else if (activeRouter.getStaticRouteCommandTable().contains(commandStr.toString())) {
                                        activeRouter.getStaticRouteCommandTable().remove(commandStr.toString());
                                    } else {
                                        activeRouter.getCliDesign().createPrompt("%No matching route to delete");
                                    }
                                } else if (activeRouter.getStaticRouteCommandTable().contains(commandStr.toString())) {
                                    activeRouter.getStaticRouteCommandTable().remove(commandStr.toString());
                                } else {
                                    activeRouter.getCliDesign().createPrompt("%No matching route to delete");
                                }
                            }
                        } else if (command.length == 5 && command[2].equalsIgnoreCase("access-list")
                                && (command[3].equalsIgnoreCase("extended") || command[3].equalsIgnoreCase("standard"))
                                && activeRouter.getApdAccessList() != null
                                && activeRouter.getApdAccessList().containsKey(command[4])) {
                            // The five-token removal drops the list and its type entry. Its
                            // condition requires the list to exist, so an unknown name does
                            // nothing here.
                            activeRouter.getApdAccessList().remove(command[4]);
                            if (activeRouter.getApdAccessListKeys() != null
                                    && activeRouter.getApdAccessListKeys().containsKey(command[4])) {
                                activeRouter.getApdAccessListKeys().remove(command[4]);
                            }
                            LOGGER.debug("command[4] = " + command[4]);
                        }
                    }
                } else {
                    // Reached for "no ip authentication …" where token 4 is not "eigrp". The entry
                    // keyed by command[5] is removed, or an error is printed.
                    final HashMap moEgTable = activeRouter.getActiveInterface().getModEgTbl();
                    if (moEgTable != null && moEgTable.containsKey(command[5])) {
                        moEgTable.remove(command[5]);
                        LOGGER.debug("moEgTable = " + moEgTable);
                    } else {
                        activeRouter.getCliDesign().createPrompt(
                                command[5] + "%Invalid ANS , Please enter an valid ANS %");
                    }
                }
                // Runs after the chain above for every removal whose token 2 is dhcp or
                // summary-address, independent of what the chain did.
                if (this.mudActiveDevice.getCommand()[2].equalsIgnoreCase("dhcp")
                        && this.mudActiveDevice.getCommand()[3].equalsIgnoreCase("excluded-address")) {
                    // Excluded-address removal is delegated to the ExcludedIpList singleton, which
                    // receives the whole device.
                    ExcludedIpList.getInstance().noExcludeIpDB(mudActiveDevice);
                } else if (this.mudActiveDevice.getCommand()[2].equalsIgnoreCase("dhcp")) {
                    String currentMode = this.mudActiveDevice.getMode();
                    // Pool removal is refused in user and privileged modes. In any other mode, the
                    // first pool whose stored name equals command[4] (case-insensitive) is
                    // removed.
                    if (!currentMode.equals("usermode") && !currentMode.equals("privmode")) {
                        if (activeRouter.getActiveDhcpPool() != null && !activeRouter.getActiveDhcpPool().isEmpty()) {
                            boolean isNameFound = false;
                            for (String poolName : activeRouter.getActiveDhcpPool().keySet()) {
                                if (activeRouter.getActiveDhcpPool().get(poolName).getPoolVO().getDhcpPoolName()
                                        .equalsIgnoreCase(this.mudActiveDevice.getCommand()[4])) {
                                    // Removing inside the for-each is safe only because the loop
                                    // breaks immediately afterwards.
                                    activeRouter.getActiveDhcpPool().remove(poolName);
                                    isNameFound = true;
                                    break;
                                }
                            }
                            // A name that matched no pool prints the "not in the database"
                            // message.
                            if (!isNameFound) {
                                activeRouter.getCliDesign().createPrompt("\n %"
                                        + this.mudActiveDevice.getCommand()[4]
                                        + " is not in the database. \n");
                            }
                        } else {
                            activeRouter.getCliDesign().createPrompt("\n %"
                                    + this.mudActiveDevice.getCommand()[4]
                                    + " is not in the database. \n");
                            this.mudActiveDevice.setMode(currentMode);
                        }
                    } else {
                        // The message uses command[1] and the current mode name.
                        activeRouter.getCliDesign().createPrompt("\n " + this.mudActiveDevice.getCommand()[1]
                                + " is not accessable in " + currentMode + " \n");
                    }
                    // The topology's prompt text is rebuilt from the hostname and prompt after
                    // every dhcp removal.
                    topology.mstrPrompt = this.mudActiveDevice.getHostname() + this.mudActiveDevice.getPrompt();
                } else if (this.mudActiveDevice.getCommand()[2].equalsIgnoreCase("summary-address")
                        && this.mudActiveDevice.getCommand().length == 7
                        && this.mudActiveDevice.getMode().equalsIgnoreCase("s_interface")) {
                    final String networkNumber = this.mudActiveDevice.getCommand()[5];
                    final String maskIp = this.mudActiveDevice.getCommand()[6];
                    final String eigrpRouteAsNum = this.mudActiveDevice.getCommand()[4];
                    final String eigrpRouteNetwork = this.mudActiveDevice.getCommand()[5];
                    final String eigrpNetworkMask = this.mudActiveDevice.getCommand()[6];
                    final IpSummaryVO ipSummaryVO = activeRouter.getActiveInterface().getIpSummaryVO();
                    String strNetId = null;
                    String strClassfulNetId = "";
                    strNetId = Validate.getNetwork(eigrpRouteNetwork, eigrpNetworkMask);
                    // The summary is removed only when the AS number, network and mask all equal
                    // the stored ones; a non-matching command leaves it in place silently. When
                    // summarizedRoute returns true for the two network ids, the summary flag is
                    // cleared on every EIGRP ("D") route in the classful bucket.
                    if (ipSummaryVO.getEigrpRouteAsNum().equals(eigrpRouteAsNum)
                            && ipSummaryVO.getEigrpNetwork().equals(eigrpRouteNetwork)
                            && ipSummaryVO.getEigrpNetworkMask().equals(eigrpNetworkMask)) {
                        // Both arguments come from the stored summary, whose values equal the
                        // typed ones at this point.
                        final boolean summarized = Validate.summarizedRoute(strNetId,
                                Validate.getNetwork(ipSummaryVO.getEigrpNetwork(), ipSummaryVO.getEigrpNetworkMask()),
                                ipSummaryVO.getEigrpNetworkMask());
                        if (summarized) {
                            strClassfulNetId = Validate.getNetwork(ipSummaryVO.getEigrpNetwork(), null);
                            final HashMap routeTable = activeRouter.getMudRoutinTablemap();
                            // The classful bucket is assumed to exist once the summary is
                            // confirmed.
                            final HashMap routes = (HashMap) routeTable.get(strClassfulNetId);
                            final Iterator itr = routes.values().iterator();
                            while (itr.hasNext()) {
                                final RouteVO route = (RouteVO) itr.next();
                                if ("D".equals(route.getMstrAlgoUsed()) && route.isEigrpSummaryAddress()) {
                                    route.setEigrpSummaryAddress(false);
                                }
                            }
                        }
                        activeRouter.getActiveInterface().setIpSummaryVO(null);
                    }
                }
            } else if (this.mudActiveDevice.getCommand()[0].equals("-")) {
                // Configuring form, marked by "-" as token 0. "ip dhcp pool NAME" creates or
                // enters a pool, and only from global configuration mode.
                if (this.mudActiveDevice.getCommand()[2].equalsIgnoreCase("dhcp")
                        && this.mudActiveDevice.getCommand()[3].equalsIgnoreCase("pool")) {
                    this.mudActiveDevice.getMode();
                    // A new DhcpActivePool is built every time, but it is stored only when a new
                    // pool name is accepted.
                    final DhcpActivePool activeDhcpPool = new DhcpActivePool();
                    if (this.mudActiveDevice.getMode().equalsIgnoreCase("globalconfig")) {
                        // Names longer than 15 characters are refused. When pools already exist, a
                        // false result from validateDhcpPoolNameAndSize prints the four-pool
                        // message, and an existing name falls through with no mode change.
                        if (this.mudActiveDevice.getCommand()[4].length() <= 15) {
                            if (activeRouter.getActiveDhcpPool() != null && !activeRouter.getActiveDhcpPool().isEmpty()) {
                                // Receives the name, router and topology and decides whether
                                // another pool may be added.
                                if (!DhcpActivePool.validateDhcpPoolNameAndSize(command[4], activeRouter, topology)) {
                                    activeRouter.getCliDesign().createPrompt("Simulator supports only four pools");
                                } else if (!activeRouter.getActiveDhcpPool().containsKey(command[4])) {
                                    final DhcpPoolVO poolVO = new DhcpPoolVO();
                                    poolVO.setDhcpPoolName(command[4]);
                                    activeDhcpPool.setPoolVO(poolVO);
                                    // The new pool's sub-mode and prompt come from ReadFromXmlDAO
                                    // for the query string.
                                    ReadFromXmlDAO audReadFromXmlDAO = new ReadFromXmlDAO(this.topology.getProdVersionType());
                                    astrValidateComannd = this.mudActiveDevice.getMstrQueryString();
                                    CommandLevels commandLevels = null;
                                    try {
                                        commandLevels = audReadFromXmlDAO.getModeAndPrompt(astrValidateComannd, this.mudActiveDevice.getMode(), 'r');
                                    } catch (final Exception e) {
                                        LOGGER.error(e + e.getMessage());
                                        e.printStackTrace();
                                    }
                                    // commandLevels stays null if getModeAndPrompt throws, since
                                    // the exception is only logged.
                                    this.mudActiveDevice.setMode(commandLevels.getMstrModeTo());
                                    this.mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
                                    activeRouter.getActiveDhcpPool().put(command[4], activeDhcpPool);
                                    activeRouter.setActivePool(activeDhcpPool);
                                }
                            } else {
                                // First pool on the router: created without the name/size check.
                                final DhcpPoolVO poolVO = new DhcpPoolVO();
                                poolVO.setDhcpPoolName(command[4]);
                                activeDhcpPool.setPoolVO(poolVO);
                                ReadFromXmlDAO audReadFromXmlDAO = new ReadFromXmlDAO(this.topology.getProdVersionType());
                                astrValidateComannd = this.mudActiveDevice.getMstrQueryString();
                                CommandLevels commandLevels = null;
                                try {
                                    commandLevels = audReadFromXmlDAO.getModeAndPrompt(astrValidateComannd, this.mudActiveDevice.getMode(), 'r');
                                } catch (final Exception e) {
                                    LOGGER.error(e + e.getMessage());
                                    e.printStackTrace();
                                }
                                this.mudActiveDevice.setMode(commandLevels.getMstrModeTo());
                                this.mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
                                activeRouter.getActiveDhcpPool().put(command[4], activeDhcpPool);
                                activeRouter.setActivePool(activeDhcpPool);
                            }
                        } else {
                            activeRouter.getCliDesign().createPrompt("Simulator does not support more than 15 character DHCP Pool name");
                        }
                    } else {
                        activeRouter.getCliDesign().createPrompt("\n % Invalid input detected at '^' marker\n");
                    }
                    // The prompt is refreshed whether or not a pool was created.
                    topology.mstrPrompt = this.mudActiveDevice.getHostname() + this.mudActiveDevice.getPrompt();
                } else if (this.mudActiveDevice.getCommand()[2].equalsIgnoreCase("summary-address")
                        && this.mudActiveDevice.getCommand().length == 7
                        && this.mudActiveDevice.getMode().equalsIgnoreCase("s_interface")) {
                    final String networkNumber = this.mudActiveDevice.getCommand()[5];
                    final String maskIp = this.mudActiveDevice.getCommand()[6];
                    final String eigrpRouteAsNum = this.mudActiveDevice.getCommand()[4];
                    final String eigrpRouteNetwork = this.mudActiveDevice.getCommand()[5];
                    final String eigrpNetworkMask = this.mudActiveDevice.getCommand()[6];
                    // In s_interface mode, a seven-token summary-address replaces any stored
                    // summary with AS command[4], network command[5] and mask command[6]. The
                    // routing table is not touched here.
                    final IpSummaryVO ipSummaryVO = new IpSummaryVO();
                    ipSummaryVO.setEigrpRouteAsNum(eigrpRouteAsNum);
                    ipSummaryVO.setEigrpNetwork(eigrpRouteNetwork);
                    ipSummaryVO.setEigrpNetworkMask(eigrpNetworkMask);
                    activeRouter.getActiveInterface().setIpSummaryVO(ipSummaryVO);
                } else if (this.mudActiveDevice.getCommand()[2].equalsIgnoreCase("name-server")
                        && this.mudActiveDevice.getCommand().length == 4
                        && this.mudActiveDevice.getMode().equalsIgnoreCase("globalconfig")) {
                    // Only one name server is kept. A different address while one is stored is
                    // refused, the same address changes nothing, and a non-dotted address is
                    // ignored.
                    if (Validate.isABCD(command[3])) {
                        if (activeRouter.getName_server() != null && !activeRouter.getName_server().isEmpty()) {
                            if (!activeRouter.getName_server().equalsIgnoreCase(command[3])) {
                                activeRouter.getCliDesign().createPrompt("% name-server table is full; [ip-address] is not added. simulator support only one name server ip-address");
                            }
                        } else {
                            // Stored as typed; the comparison above is case-insensitive.
                            activeRouter.setName_server(command[3]);
                        }
                    }
                } else if (this.mudActiveDevice.getCommand()[2].equalsIgnoreCase("dhcp")
                        && this.mudActiveDevice.getCommand()[3].equalsIgnoreCase("excluded-address")) {
                    ExcludedIpList.getInstance().createExcludeIpDB(mudActiveDevice);
                } else if (this.mudActiveDevice.getCommand()[2].equalsIgnoreCase("classless")) {
                    activeRouter.setIpClassless(true);
                    LOGGER.debug("activeRouter.isIpClassless() = " + activeRouter.isIpClassless());
                } else if (this.mudActiveDevice.getCommand()[2].equalsIgnoreCase("domain-lookup")) {
                    activeRouter.setIpDomainLookup(true);
                    LOGGER.debug("activeRouter.isIpDomainLookup() = " + activeRouter.isIpDomainLookup());
                } else if (this.mudActiveDevice.getCommand()[2].equalsIgnoreCase("subnet-zero")) {
                    // After subnet-zero is set, the device moves to the mode and prompt that
                    // ReadFromXmlDAO gives for the command tokens.
                    activeRouter.setIpSubnetzero(true);
                    final ReadFromXmlDAO mudReadFromXmlDAO = new ReadFromXmlDAO(topology.getProdVersionType());
                    final char mDeviceTp = 'r';
                    CommandLevels commandLevel = null;
                    try {
                        commandLevel = mudReadFromXmlDAO.getModeAndPrompt(this.mudActiveDevice.getCommand(),
                                this.mudActiveDevice.getMode(), mDeviceTp);
                    } catch (final ClassNotFoundException e) {
                        LOGGER.error(e + e.getMessage());
                        e.printStackTrace();
                    }
                    // commandLevel is null if the lookup threw ClassNotFoundException.
                    this.mudActiveDevice.setMode(commandLevel.getMstrModeTo());
                    this.mudActiveDevice.setPrompt(commandLevel.getMstrPromptTo());
                    topology.mstrPrompt = this.mudActiveDevice.getHostname() + this.mudActiveDevice.getPrompt();
                    LOGGER.debug("activeRouter.isIpSubnetzero() = " + activeRouter.isIpSubnetzero());
                } else if ("route".equalsIgnoreCase(command[2]) && command.length >= 6) {
                    // A router ip route needs at least six tokens: prefix, mask, then a next-hop
                    // address or an interface type and number.
                    final String[] strPrefix = command[3].split("\\.");
                    final String[] strMask = command[4].split("\\.");
                    LOGGER.debug("strPrefix[1] = " + strPrefix[1]);

                    // An invalid mask only prints an error. The default-route check after this if
                    // still runs.
                    if (Validate.isValidMask(command[4])) {
                        StringBuffer commandStr = new StringBuffer();
                        for (int j = 3; j < command.length; j++) {
                            if (!command[j].equalsIgnoreCase("serial") && !command[j].equalsIgnoreCase("loopback")
                                    && !command[j].equalsIgnoreCase("gigabitethernet")) {
                                commandStr.append(command[j] + " ");
                            } else {
                                commandStr.append(command[j]);
                            }
                        }
                        activeRouter.getStaticRouteCommandTable().add(commandStr.toString());

                        StringBuffer buffer = new StringBuffer();
                        for (int i = 0; i < strPrefix.length; i++) {
                            int a = Integer.parseInt(strPrefix[i]);
                            int b = Integer.parseInt(strMask[i]);
                            int x = a & b;
                            buffer.append(x + ".");
                        }
                        LOGGER.debug("buffer = " + buffer);
                        String astrNetworkid = buffer.substring(0, buffer.lastIndexOf("."));
                        LOGGER.debug("astrNetworkid.toString() = " + astrNetworkid.toString());
                        final HashMap routeTable = activeRouter.getStaticRouteTable();
                        // A first letter other than s, g, l or v means token 5 is a next-hop
                        // address. Six tokens add nothing more, seven add the distance, and eight
                        // add the distance and the permanent token.
                        if (!"s".equalsIgnoreCase(new Character(command[5].charAt(0)).toString())
                                && !"g".equalsIgnoreCase(new Character(command[5].charAt(0)).toString())
                                && !"l".equalsIgnoreCase(new Character(command[5].charAt(0)).toString())
                                && !"g".equalsIgnoreCase(new Character(command[5].charAt(0)).toString())
                                && !"v".equalsIgnoreCase(new Character(command[5].charAt(0)).toString())) {
                            if (Validate.isABCD(command[5])) {
                                if (command.length == 6) {
                                    if (!routeTable.containsKey(astrNetworkid.toString())) {
                                        StaticRouteVO srv = new StaticRouteVO();
                                        srv.setMstrPrefix(command[3]);
                                        srv.setMstrMask(command[4]);
                                        srv.setMstrIpAddress(command[5]);
                                        routeTable.put(astrNetworkid, srv);
                                        LOGGER.debug("routeTable = " + routeTable);
                                    } else {
                                        // Updating in place keeps any fields this token count does
                                        // not set; six tokens leave an older distance as it was.
                                        StaticRouteVO srv = (StaticRouteVO) routeTable.get(astrNetworkid);
                                        srv.setMstrPrefix(command[3]);
                                        srv.setMstrMask(command[4]);
                                        srv.setMstrIpAddress(command[5]);
                                        LOGGER.debug("routeTable = " + routeTable);
                                    }
                                }
                                if (command.length == 7) {
                                    if (!routeTable.containsKey(astrNetworkid.toString())) {
                                        StaticRouteVO srv = new StaticRouteVO();
                                        srv.setMstrPrefix(command[3]);
                                        srv.setMstrMask(command[4]);
                                        srv.setMstrIpAddress(command[5]);
                                        srv.setMstrDistance(command[6]);
                                        routeTable.put(astrNetworkid, srv);
                                        LOGGER.debug("routeTable = " + routeTable);
                                    } else {
                                        StaticRouteVO srv = (StaticRouteVO) routeTable.get(astrNetworkid);
                                        srv.setMstrPrefix(command[3]);
                                        srv.setMstrMask(command[4]);
                                        srv.setMstrIpAddress(command[5]);
                                        srv.setMstrDistance(command[6]);
                                        LOGGER.debug("routeTable = " + routeTable);
                                    }
                                }
                                if (command.length == 8) {
                                    if (!routeTable.containsKey(astrNetworkid.toString())) {
                                        StaticRouteVO srv = new StaticRouteVO();
                                        srv.setMstrPrefix(command[3]);
                                        srv.setMstrMask(command[4]);
                                        srv.setMstrIpAddress(command[5]);
                                        srv.setMstrDistance(command[6]);
                                        srv.setMstrIpPrmnt(command[7]);
                                        routeTable.put(astrNetworkid, srv);
                                        LOGGER.debug("routeTable = " + routeTable);
                                    } else {
                                        StaticRouteVO srv = (StaticRouteVO) routeTable.get(astrNetworkid);
                                        srv.setMstrPrefix(command[3]);
                                        srv.setMstrMask(command[4]);
                                        srv.setMstrIpAddress(command[5]);
                                        srv.setMstrDistance(command[6]);
                                        srv.setMstrIpPrmnt(command[7]);
                                        LOGGER.debug("routeTable = " + routeTable);
                                    }
                                }
                            } else {
                                // An invalid next hop puts the error marker under the last token,
                                // at the position findUnmatchPosition returns.
                                final String key = command[command.length - 1];
                                final int x = Validate.findUnmatchPosition(activeRouter, key);
                                activeRouter.getCliDesign().showErrorOnScreenForWrongCommand(command[command.length - 1], x);
                                activeRouter.getCliDesign().setLog(false);
                            }
                        } else if (command.length >= 7 && (command[6].equals("0/0") || command[6].equals("0/1")
                                || command[6].equals("0/0/0") || command[6].equals("0/0/1"))) {
                            // Interface form. Only the numbers 0/0, 0/1, 0/0/0 and 0/0/1 are
                            // accepted, and the key looks like "g0/1". The distance is token 7 and
                            // the permanent token is token 8.
                            final String str = new Character(command[5].charAt(0)).toString().toLowerCase(Locale.ENGLISH) + command[6];
                            if (command.length == 7) {
                                if (!routeTable.containsKey(astrNetworkid.toString())) {
                                    StaticRouteVO srv = new StaticRouteVO();
                                    srv.setMstrPrefix(command[3]);
                                    srv.setMstrMask(command[4]);
                                    srv.setMstrInterTypeNmbr(str);
                                    routeTable.put(astrNetworkid, srv);
                                    LOGGER.debug("routeTable = " + routeTable);
                                } else {
                                    StaticRouteVO srv = (StaticRouteVO) routeTable.get(astrNetworkid);
                                    srv.setMstrPrefix(command[3]);
                                    srv.setMstrMask(command[4]);
                                    srv.setMstrInterTypeNmbr(str);
                                    LOGGER.debug("routeTable = " + routeTable);
                                }
                            }
                            if (command.length == 8) {
                                if (!routeTable.containsKey(astrNetworkid.toString())) {
                                    StaticRouteVO srv = new StaticRouteVO();
                                    srv.setMstrPrefix(command[3]);
                                    srv.setMstrMask(command[4]);
                                    srv.setMstrInterTypeNmbr(str);
                                    srv.setMstrDistance(command[7]);
                                    routeTable.put(astrNetworkid, srv);
                                    LOGGER.debug("routeTable = " + routeTable);
                                } else {
                                    StaticRouteVO srv = (StaticRouteVO) routeTable.get(astrNetworkid);
                                    srv.setMstrPrefix(command[3]);
                                    srv.setMstrMask(command[4]);
                                    srv.setMstrInterTypeNmbr(str);
                                    srv.setMstrDistance(command[7]);
                                    LOGGER.debug("routeTable = " + routeTable);
                                }
                            }
                            if (command.length == 9) {
                                if (!routeTable.containsKey(astrNetworkid.toString())) {
                                    StaticRouteVO srv = new StaticRouteVO();
                                    srv.setMstrPrefix(command[3]);
                                    srv.setMstrMask(command[4]);
                                    srv.setMstrInterTypeNmbr(str);
                                    srv.setMstrDistance(command[7]);
                                    srv.setMstrIpPrmnt(command[8]);
                                    routeTable.put(astrNetworkid, srv);
                                    LOGGER.debug("routeTable = " + routeTable);
                                } else {
                                    StaticRouteVO srv = (StaticRouteVO) routeTable.get(astrNetworkid);
                                    srv.setMstrPrefix(command[3]);
                                    srv.setMstrMask(command[4]);
                                    srv.setMstrInterTypeNmbr(str);
                                    srv.setMstrDistance(command[7]);
                                    srv.setMstrIpPrmnt(command[8]);
                                    LOGGER.debug("routeTable = " + routeTable);
                                }
                            }
                        } else {
                            // For an unknown interface, the key joins the first letter of the type
                            // with the number, and the marker position from findUnmatchPosition is
                            // moved one place left.
                            final String key = command[command.length - 2].charAt(0) + command[command.length - 1];
                            int x = Validate.findUnmatchPosition(activeRouter, key);
                            x--;
                            activeRouter.getCliDesign().showErrorOnScreenForWrongCommand(command[command.length - 1], x);
                            activeRouter.getCliDesign().setLog(false);
                        }
                    } else {
                        ((com.melvitro.vo.Router) this.mudActiveDevice).getCliDesign().createPrompt(command[4] + "% Not a valid mask.");
                    }

                    if (command[3].equalsIgnoreCase("0.0.0.0")
                            && (command[4].equalsIgnoreCase("0.0.0.0") || command[4].equalsIgnoreCase("/0"))
                            && ((com.melvitro.vo.Router) this.mudActiveDevice).getTypeOfDIO() != 0) {
                        new Default_information(this.mudActiveDevice, topology).validate();
                    }
                } else if (this.mudActiveDevice.getCommand()[2].equalsIgnoreCase("default-network")) {
                    HashMap<String, String> lastResortList = activeRouter.getLastResortList();
                    // Duplicates are ignored; the network number is both the key and the value.
                    if (!lastResortList.containsKey(command[3])) {
                        lastResortList.put(command[3], command[3]);
                    }
                } else if ("flow".equalsIgnoreCase(command[2])) {
                    InterfaceVO invo = this.mudActiveDevice.getActiveInterface();
                    final Egress_NetFlow eNetFlow = new Egress_NetFlow();
                    final Ingress_NetFlow inNetFlow = new Ingress_NetFlow();
                    // The interface name is recorded, and a fresh NetFlow object replaces the
                    // router's previous one for that direction.
                    if ("ingress".equalsIgnoreCase(command[3])) {
                        activeRouter.addIngress(invo.getLocalInterfaceFullName());
                        inNetFlow.setIngress(true);
                        activeRouter.setIngressnetflow(inNetFlow);
                    } else if ("egress".equalsIgnoreCase(command[3])) {
                        activeRouter.addEgress(invo.getLocalInterfaceFullName());
                        eNetFlow.setEgress(true);
                        activeRouter.setEgressnetflow(eNetFlow);
                    }
                } else if ("flow-export".equalsIgnoreCase(command[2])) {
                    boolean destinationRefused = false;
                    boolean isIdentical = false;
                    // A destination is refused when it is not a dotted address or equals the IP of
                    // any interface on this router.
                    if ("destination".equalsIgnoreCase(command[3])) {
                        final Flow_Export flowExport = new Flow_Export();
                        final HashMap<String, InterfaceVO> ports = activeRouter.getPorts();
                        if (Validate.isABCD(command[4])) {
                            final Iterator<String> iterate = ports.keySet().iterator();
                            while (iterate.hasNext()) {
                                final String key = iterate.next();
                                final InterfaceVO interfaceVo = ports.get(key);
                                // Every port is compared, including ports with an empty address.
                                if (interfaceVo.getIp().equalsIgnoreCase(command[4])) {
                                    destinationRefused = true;
                                    activeRouter.getCliDesign().createPrompt("% Destination cannot be same router.");
                                    break;
                                }
                            }
                            if (!destinationRefused) {
                                flowExport.setDestinationIpAddress(command[4]);
                                flowExport.setDestinationUdpPort(command[5]);
                            }
                        } else {
                            destinationRefused = true;
                            activeRouter.getCliDesign().createPrompt("% Invalid Destination Ip address.");
                        }

                        int k = activeRouter.getFlowex().size();
                        if (!destinationRefused) {
                            if (k < 2) {
                                if (k == 1) {
                                    if (activeRouter.getFlowex().get(0).getDestinationIpAddress()
                                            .equalsIgnoreCase(flowExport.getDestinationIpAddress())
                                            && activeRouter.getFlowex().get(0).getDestinationUdpPort()
                                            .equalsIgnoreCase(flowExport.getDestinationUdpPort())) {
                                        isIdentical = true;
                                        activeRouter.getCliDesign().createPrompt(
                                                "% Cannot configure identical Destination address and port "
                                                        + flowExport.getDestinationIpAddress() + " "
                                                        + flowExport.getDestinationUdpPort() + "");
                                    } else if (activeRouter.getFlowex().get(0).getDestinationIpAddress()
                                            .equalsIgnoreCase(flowExport.getDestinationIpAddress())) {
                                        activeRouter.getCliDesign().createPrompt(
                                                "% Warning: Second destination address is the same as previous address "
                                                        + flowExport.getDestinationIpAddress());
                                    }
                                }
                                if (!isIdentical) {
                                    // Added only when neither the address check nor the
                                    // identical-pair check refused it.
                                    activeRouter.addFlowExport(flowExport);
                                }
                            } else {
                                activeRouter.getCliDesign().createPrompt("% Exceeded maximum export destinations. ");
                            }
                        }
                    } else if ("source".equalsIgnoreCase(command[3])) {
                        final HashMap<String, InterfaceVO> ports = activeRouter.getPorts();
                        final Set<String> setOfKey = ports.keySet();
                        // The port key is the first character of token 4 plus token 5. If that is
                        // not a key of the port map, the error marker goes one place before
                        // findWrongPosition's result.
                        if (setOfKey.contains(command[4].substring(0, 1) + command[5])) {
                            String strParameter = null;
                            final String strCmd = activeRouter.getCliDesign().getMstrCmd();
                            String[] subCommand = CLIController.setMyCommand(strCmd);
                            final Flow_Export flowExport = new Flow_Export();
                            // With a five-word raw command line, injectSpace splits the last word,
                            // and its first letter plus the number becomes the key. Otherwise,
                            // with six tokens, the first letter of token 4 plus token 5 is used.
                            if (subCommand != null && subCommand.length == 5) {
                                final String keyName = com.melvitro.command.show.Ip.injectSpace(subCommand[4]);
                                strParameter = "" + keyName.split("\\s")[0].charAt(0) + keyName.split("\\s")[1];
                            } else if (command.length == 6) {
                                subCommand = command;
                                strParameter = subCommand[4].charAt(0) + command[5];
                            }
                            final Iterator<String> iterate = ports.keySet().iterator();
                            while (iterate.hasNext()) {
                                final String key = iterate.next();
                                if (key.equalsIgnoreCase(strParameter)) {
                                    final InterfaceVO vo = ports.get(key);
                                    // The matching port's name, current IP and status are copied
                                    // into the export source, so later address changes on that
                                    // port are not reflected.
                                    flowExport.setSourceInterface(vo.getLocalInterfaceFullName());
                                    flowExport.setSourceIpAddress(vo.getIp());
                                    flowExport.setInterfaceStatus(vo.getStatus());
                                    activeRouter.setFlowexport(flowExport);
                                }
                            }
                        } else {
                            final ArrayList<String> arrList = new ArrayList<String>(setOfKey);
                            final int nWrongPos = Validate.findWrongPosition(arrList, command[4].substring(0, 1) + command[5]);
                            activeRouter.getCliDesign().showErrorOnScreenForWrongCommand(command[5], nWrongPos - 1);
                        }
                    } else if ("version".equalsIgnoreCase(command[3])
                            && (command[4].equalsIgnoreCase("1") || command[4].equalsIgnoreCase("5"))) {
                        // Only versions 1 and 5 are stored; any other value is ignored silently.
                        activeRouter.setVersionNumber(command[4]);
                    }
                } else if ("access-group".equalsIgnoreCase(command[2])) {
                    HashMap accGrpTable = activeRouter.getActiveInterface().getAccsGrpTbl();
                    AccessGroupTblVO agv = null;
                    // Setting an ACL on a direction that already has one re-keys that entry to the
                    // new ACL, so there is one ACL per direction. For example, with "101~in"
                    // stored, "ip access-group 102 in" leaves only "102~in".
                    if (command.length == 5) {
                        String strKey = command[3] + "~" + command[4];
                        if (!accGrpTable.isEmpty()) {
                            if (!accGrpTable.containsKey(strKey)) {
                                final Iterator<String> itr = accGrpTable.keySet().iterator();
                                String strKeyAcc = "";
                                boolean bIn = true;
                                while (itr.hasNext()) {
                                    strKeyAcc = itr.next();
                                    String[] strArr = strKeyAcc.split("~");
                                    if (strArr[1].equalsIgnoreCase(command[4])) {
                                        bIn = false;
                                        // The existing object is reused: its ACL field is changed
                                        // and it is moved to the new key.
                                        AccessGroupTblVO acvTemp = (AccessGroupTblVO) accGrpTable.get(strKeyAcc);
                                        acvTemp.setMstrKey(command[3]);
                                        accGrpTable.remove(strKeyAcc);
                                        accGrpTable.put(strKey, acvTemp);
                                        break;
                                    }
                                }
                                // A direction with no entry gets a fresh entry holding "in"/"out"
                                // and the ACL name.
                                if (bIn) {
                                    AccessGroupTblVO agvTemp = new AccessGroupTblVO();
                                    agvTemp.setMstrIn("in");
                                    agvTemp.setMstrOut("out");
                                    agvTemp.setMstrKey(command[3]);
                                    if (!accGrpTable.containsKey(strKey)) {
                                        accGrpTable.put(strKey, agvTemp);
                                    }
                                }
                            }
                        } else {
                            AccessGroupTblVO agvTemp = new AccessGroupTblVO();
                            agvTemp.setMstrIn("in");
                            agvTemp.setMstrOut("out");
                            agvTemp.setMstrKey(command[3]);
                            accGrpTable.put(strKey, agvTemp);
                        }
                    } else if (command.length == 6) {
                    }
                    agv = null;
                } else if ("ospf".equalsIgnoreCase(command[2]) && command.length == 7) {
                    // Stores key number command[4] mapped to key command[6]. An existing number is
                    // refused, not overwritten.
                    Map<String, String> ospMssdkTable = activeRouter.getActiveInterface().getOspfMssDgstKyTbl();
                    if (ospMssdkTable.containsKey(command[4])) {
                        activeRouter.getCliDesign().createPrompt("OSPF: key " + command[4] + " already exists");
                    } else {
                        // Kept in the interface's map, which the removal branch deletes from by
                        // key number.
                        ospMssdkTable.put(command[4], command[6]);
                    }
                } else if ("mode".equalsIgnoreCase(command[3]) && command.length == 7) {
                    // New entries are stored under command[5], holding command[5] and command[6]
                    // as their two values.
                    final HashMap moEgTable = activeRouter.getActiveInterface().getModEgTbl();
                    if (!moEgTable.containsKey(command[4])) {
                        ModEgrpTblVO mev = new ModEgrpTblVO();
                        mev.setMstrAns(command[5]);
                        mev.setMstrMd5(command[6]);
                        moEgTable.put(command[5], mev);
                        LOGGER.debug("moEgTable = " + moEgTable);
                    } else {
                        ModEgrpTblVO mev = (ModEgrpTblVO) moEgTable.get(command[6]);
                        mev.setMstrAns(command[5]);
                        mev.setMstrMd5(command[6]);
                        LOGGER.debug("moEgTable = " + moEgTable);
                    }
                } else if ("address".equalsIgnoreCase(activeRouter.getCommand()[2])) {
                    // Router ip address. With five or more tokens the address must pass, in order:
                    // the subnet-zero-aware check, the HSRP/GLBP check for the two version types,
                    // the zero-subnet rule, validateIPWithMask and isValidMask. Nothing changes
                    // before all of them pass.
                    boolean isMaskValid = false;
                    if (command.length >= 5) {
                        final String previousIp = activeRouter.getActiveInterface().getIp();
                        final String strIP = activeRouter.getCommand()[3];
                        final String strMask = activeRouter.getCommand()[4];
                        String strError = null;
                        // Only a four-part dotted address is processed. Anything else skips to the
                        // tunnel, route and NTP updates below.
                        if (command[3].split("\\.").length == 4) {
                            if (activeRouter.getActiveInterface().getLocalInterfaceFullName().startsWith("Loopback")) {
                                strError = Validate.validateWithMaskForSubnetZero(strIP, strMask, true, topology);
                            } else {
                                strError = Validate.validateWithMaskForSubnetZero(strIP, strMask, false, topology);
                            }

                            if ((topology.getProdVersionType().equalsIgnoreCase("ICND2")
                                    || topology.getProdVersionType().equalsIgnoreCase("CCNA")) && strError == null) {
                                // Runs only after the first validation passed, so an earlier error
                                // message is not overwritten.
                                strError = HSRPUtil.validateIpAddressForHsrpAndGlbp(activeRouter.getActiveInterface(), strIP, true, true);
                            }

                            if (strError == null) {
                                if (!activeRouter.isIpSubnetzero() && Validate.isZeroSubnet(command[3], command[4])) {
                                    final String[] strMaskIpSubnetzero = command[4].split("\\.");
                                    final int nMask1 = Integer.parseInt(strMaskIpSubnetzero[0]);
                                    final int nMask2 = Integer.parseInt(strMaskIpSubnetzero[1]);
                                    final int nMask3 = Integer.parseInt(strMaskIpSubnetzero[2]);
                                    final int nMask4 = Integer.parseInt(strMaskIpSubnetzero[3]);
                                    final String mask1 = Validate.completeMask(Integer.toBinaryString(nMask1), false);
                                    final String mask2 = Validate.completeMask(Integer.toBinaryString(nMask2), false);
                                    final String mask3 = Validate.completeMask(Integer.toBinaryString(nMask3), false);
                                    final String mask4 = Validate.completeMask(Integer.toBinaryString(nMask4), false);
                                    final String maskBits = mask1 + mask2 + mask3 + mask4;
                                    ((com.melvitro.vo.Router) this.mudActiveDevice).getCliDesign()
                                            .createPrompt("Bad mask /" + maskBits.indexOf("0") + " for address " + command[3]);
                                } else if (activeRouter.getCommand().length > 4) {
                                    if (activeRouter.getActiveInterface().getLocalInterfaceFullName().startsWith("Loopback")) {
                                        strError = Validate.validateIPWithMask(strIP, strMask, true, topology);
                                    } else {
                                        strError = Validate.validateIPWithMask(strIP, strMask, false, topology);
                                    }

                                    if (strError == null) {
                                        // The mask is checked last; a failure prints "Invalid
                                        // Subnet-Mask-" with the mask.
                                        isMaskValid = Validate.isValidMask(strMask);
                                        if (isMaskValid) {
                                            try {
                                                String prevIp = activeRouter.getActiveInterface().getIp();
                                                String prevSubnet = activeRouter.getActiveInterface().getSubnet();

                                                // A secondary address is registered with the
                                                // topology with the secondary flag. If the routing
                                                // table is still empty, connected and static routes
                                                // are built first.
                                                if (command.length == 6 && "secondary".equalsIgnoreCase(command[5])) {
                                                    if (activeRouter.getMudRoutinTablemap().isEmpty()) {
                                                        com.melvitro.command.show.Ip.addConnectedStatic(activeRouter, topology);
                                                    }
                                                    // The primary fields stay unchanged for a secondary
                                                    // address.
                                                    topology.addIpAddrssOfIntrfcs(strIP, activeRouter, activeRouter.getActiveInterface(), strMask, true);
                                                } else {
                                                    // Primary address: the new address is registered
                                                    // with the topology. The method becomes manual
                                                    // outside pre-configuration and reload when a
                                                    // previous address existed. EIGRP routes of the
                                                    // previous network are withdrawn when no OSPF
                                                    // process exists.
                                                    topology.addIpAddrssOfIntrfcs(strIP, activeRouter, activeRouter.getActiveInterface(), strMask, false);
                                                    if (!activeRouter.getActiveInterface().getIp().equalsIgnoreCase("")
                                                            && !activeRouter.getActiveInterface().getSubnet().equalsIgnoreCase("")
                                                            && !topology.isPreeConfig() && !activeRouter.isBlReload()
                                                            && previousIp != "") {
                                                        activeRouter.getActiveInterface().setMstrMethod("manual");
                                                    }
                                                    // One instance of each helper is shared by the OSPF
                                                    // and EIGRP router-id steps below.
                                                    final OSPFUtil osp = new OSPFUtil();
                                                    final EigrpUtil eigrp = new EigrpUtil();

                                                    final Set apdOspfProcessKeys = activeRouter.getMpdOspfMap().keySet();
                                                    final Object[] processKeys = apdOspfProcessKeys.toArray();

                                                    if (processKeys.length == 0 && !prevIp.equals("")) {
                                                        removeEigrpRoute(activeRouter, prevIp, prevSubnet);
                                                    }

                                                    String routerId = null;
                                                    // Only the first OSPF process is handled
                                                    int i = 0;
                                                    // Only processKeys[0] is examined. Keys containing
                                                    // "_ipv6" take the IPv6 OSPF path; other keys take
                                                    // the IPv4 path.
                                                    if (i < processKeys.length) {
                                                        if (processKeys[i].toString().contains("_ipv6")) {
                                                            if (activeRouter.getMpdProcessRouterIdMap().containsKey(processKeys[i])) {
                                                                if (activeRouter.getMpdProcessRouterIdMap().get(processKeys[i]) != null) {
                                                                    routerId = activeRouter.getMpdProcessRouterIdMap().get(processKeys[i]).toString();
                                                                } else {
                                                                    routerId = null;
                                                                }
                                                            }
                                                            // The IPv6 router id is reselected when a
                                                            // configuration message is pending, outside
                                                            // set-command processing, or when no id is stored.
                                                            // Without a stored id, each stored per-interface
                                                            // OSPF command is also replayed through
                                                            // createIpv6OspfProcess.
                                                            if (activeRouter.isBlConfMsg()
                                                                    || !activeRouter.getCliDesign().inSetCommand
                                                                    || routerId == null) {
                                                                osp.algoForSelectIpv6RouterId(activeRouter, processKeys[i].toString());
                                                                if (routerId == null) {
                                                                    // Keys of the stored OSPF commands are port keys or
                                                                    // "parent.sub" keys for sub-interfaces; each kind is
                                                                    // matched against the router's ports or the parent's
                                                                    // sub-interface map.
                                                                    Iterator<String> iter = activeRouter.getRouterOspfCommand().keySet().iterator();
                                                                    while (iter.hasNext()) {
                                                                        String interfaceKey = iter.next();
                                                                        Iterator<String> interfaceKeyIter = activeRouter.getPorts().keySet().iterator();
                                                                        while (interfaceKeyIter.hasNext()) {
                                                                            if (interfaceKey.equals(interfaceKeyIter.next())) {
                                                                                OSPFUtil oSPFUtil = new OSPFUtil();
                                                                                ArrayList<String> routerOspfcommands = (ArrayList<String>) activeRouter.getRouterOspfCommand().get(interfaceKey);
                                                                                if (routerOspfcommands != null) {
                                                                                    for (String routerOspfcommand : routerOspfcommands) {
                                                                                        oSPFUtil.createIpv6OspfProcess(activeRouter, routerOspfcommand,
                                                                                                activeRouter.getPorts().get(interfaceKey), topology);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                        // A two-part key such as "g0/0.10" is looked up as
                                                                        // sub-interface "10" of port "g0/0".
                                                                        if (interfaceKey.split("\\.").length == 2) {
                                                                            InterfaceVO inter = activeRouter.getPorts().get(interfaceKey.split("\\.")[0]);
                                                                            interfaceKeyIter = inter.getSubInfMap().keySet().iterator();
                                                                            while (interfaceKeyIter.hasNext()) {
                                                                                if (interfaceKey.split("\\.")[1].equals(interfaceKeyIter.next())) {
                                                                                    OSPFUtil oSPFUtil = new OSPFUtil();
                                                                                    ArrayList<String> routerOspfcommands = (ArrayList<String>) activeRouter.getRouterOspfCommand().get(interfaceKey);
                                                                                    if (routerOspfcommands != null) {
                                                                                        for (String routerOspfcommand : routerOspfcommands) {
                                                                                            oSPFUtil.createIpv6OspfProcess(activeRouter, routerOspfcommand,
                                                                                                    (InterfaceVO) inter.getSubInfMap().get(interfaceKey.split("\\.")[1]),
                                                                                                    topology);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        } else {
                                                            if (activeRouter.getMpdProcessRouterIdMap().containsKey(processKeys[i])) {
                                                                if (activeRouter.getMpdProcessRouterIdMap().get(processKeys[i]) != null) {
                                                                    routerId = activeRouter.getMpdProcessRouterIdMap().get(processKeys[i]).toString();
                                                                } else {
                                                                    routerId = null;
                                                                }
                                                            }

                                                            // This path needs an existing router id, set-command
                                                            // processing and no pending configuration message.
                                                            // The router id is reselected first, and then each
                                                            // router's old entries for this interface are
                                                            // cleared.
                                                            if (!activeRouter.isBlConfMsg()
                                                                    && activeRouter.getCliDesign().inSetCommand
                                                                    && routerId != null) {
                                                                osp.algoForSelectRouterId(activeRouter, processKeys[i].toString(), topology);
                                                                // Remove the old topology entry of this interface from every router
                                                                for (int k = 0; k <= topology.getRouters().length - 1; k++) {
                                                                    com.melvitro.vo.Router r = topology.getRouters()[k];
                                                                    final Map ougoingOspfProcessMap = r.getMpdOspfMap();
                                                                    // Each router holds a list of area maps for the
                                                                    // process id; a router without the process is
                                                                    // skipped.
                                                                    ArrayList ougoingOspfAreaArrList = (ArrayList) ougoingOspfProcessMap.get(processKeys[i]);
                                                                    Map outgoingAreaMap = null;
                                                                    if (ougoingOspfAreaArrList != null && ougoingOspfAreaArrList.size() != 0) {
                                                                        for (int l = 0; l < ougoingOspfAreaArrList.size(); l++) {
                                                                            outgoingAreaMap = (HashMap) ougoingOspfAreaArrList.get(l);
                                                                            String areaMapKey = "";
                                                                            // When the area map has a single area and the
                                                                            // interface key starts with "l", that area is used;
                                                                            // otherwise the interface's own area id.
                                                                            if (outgoingAreaMap.size() == 1
                                                                                    && activeRouter.getActiveInterface().getMStrKey().startsWith("l")) {
                                                                                areaMapKey = (String) outgoingAreaMap.keySet().iterator().next();
                                                                            } else {
                                                                                areaMapKey = activeRouter.getActiveInterface().getMstrAreaId();
                                                                            }

                                                                            if (areaMapKey != null) {
                                                                                OspfVO ausdActiveOspfVO = (OspfVO) outgoingAreaMap.get(areaMapKey);
                                                                                if (ausdActiveOspfVO != null) {
                                                                                    // Topology entries are matched by interface identity
                                                                                    // (==), not by address.
                                                                                    for (int j = 0; j < ausdActiveOspfVO.getMalOspfTopologyTable().size(); j++) {
                                                                                        OspfTopologyTable ospfTopologyTable = (OspfTopologyTable) ausdActiveOspfVO.getMalOspfTopologyTable().get(j);
                                                                                        if (ospfTopologyTable != null
                                                                                                && ospfTopologyTable.getConnectedInterface() == activeRouter.getActiveInterface()) {
                                                                                            ausdActiveOspfVO.getMalOspfTopologyTable().remove(ospfTopologyTable);
                                                                                            String strClassfulNetId = Validate.getNetwork(activeRouter.getActiveInterface().getIp(), null);
                                                                                            String ipSubnet = "";
                                                                                            String strNetId = "";

                                                                                            if (activeRouter.getActiveInterface().getLocalInterfaceFullName().indexOf("Loopback") != -1) {
                                                                                                ipSubnet = "255.255.255.255";
                                                                                            } else {
                                                                                                ipSubnet = activeRouter.getActiveInterface().getSubnet();
                                                                                            }

                                                                                            if (!prevIp.equals("")) {
                                                                                                // The old network id comes from the previous address
                                                                                                // and mask. It is removed from the bucket keyed by
                                                                                                // the classful form of the interface's current
                                                                                                // address.
                                                                                                strNetId = Validate.getNetwork(prevIp, prevSubnet);
                                                                                                final HashMap<String, RouteVO> RouteMap = (HashMap) r.getMudRoutinTablemap().get(strClassfulNetId);
                                                                                                if (RouteMap != null) {
                                                                                                    final RouteVO udRoute = RouteMap.get(strNetId);
                                                                                                    RouteMap.remove(strNetId);
                                                                                                }
                                                                                            }
                                                                                            // Only the first matching topology entry in each
                                                                                            // area is removed.
                                                                                            break;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                                // Network is constructed only when IPv4 OSPF
                                                                // commands are stored; the reference is not kept.
                                                                Network netwok = null;
                                                                if (activeRouter.getRouterOspfCommand().containsKey("ipv4")) {
                                                                    netwok = new Network(activeRouter, activeRouter.getRouterOspfCommand(), topology);
                                                                }
                                                            } else {
                                                                // Otherwise both the IPv4 OSPF router id and the
                                                                // IPv6 EIGRP router id for this process key are
                                                                // reselected.
                                                                osp.algoForSelectRouterId(activeRouter, processKeys[i].toString(), topology);
                                                                eigrp.algoForSelectIpv6RouterId(activeRouter, processKeys[i].toString());
                                                            }
                                                        }
                                                    }

                                                    // For each IPv6 EIGRP AS, a loopback holding any
                                                    // address blocks the override below.
                                                    boolean loopbackFound = false;
                                                    final Object[] asnKeys = activeRouter.getMapIpv6Eigrp().keySet().toArray();
                                                    for (int i1 = 0; i1 < asnKeys.length; i1++) {
                                                        String[] min = {"0", "0", "0", "0"};
                                                        final HashMap<String, InterfaceVO> ports = activeRouter.getPorts();
                                                        final Iterator<String> iterate = ports.keySet().iterator();
                                                        // The TreeSet puts the interface keys in lexical
                                                        // order, so the scans visit ports in a fixed order.
                                                        final TreeSet<String> strPortSet = new TreeSet<String>();
                                                        while (iterate.hasNext()) {
                                                            strPortSet.add(iterate.next());
                                                        }
                                                        final Iterator<String> iter = strPortSet.iterator();
                                                        while (iter.hasNext()) {
                                                            final String orderKey = iter.next();
                                                            // Only keys starting with 'l' are checked for the
                                                            // loopback test.
                                                            if (orderKey.charAt(0) != 'l') {
                                                                continue;
                                                            }
                                                            final InterfaceVO intrfcVo = ports.get(orderKey);
                                                            if (!intrfcVo.getIp().isEmpty() || !intrfcVo.getIp().equals("")) {
                                                                loopbackFound = true;
                                                                break;
                                                            }
                                                        }
                                                        // Without a configured loopback the highest physical address becomes the router id
                                                        if (!loopbackFound) {
                                                            ports.keySet().iterator();
                                                            final TreeSet<String> strPortSet3 = new TreeSet<String>();
                                                            while (iterate.hasNext()) {
                                                                strPortSet3.add(iterate.next());
                                                            }
                                                            final Iterator<String> iter3 = strPortSet.iterator();
                                                            while (iter3.hasNext()) {
                                                                final String orderKey3 = iter3.next();
                                                                if (orderKey3.charAt(0) != 's' && orderKey3.charAt(0) != 'g') {
                                                                    continue;
                                                                }
                                                                String eigrp_no = (String) asnKeys[i1];
                                                                final InterfaceVO intrfcVo = ports.get(orderKey3);
                                                                final String[] Strip = intrfcVo.getIp().split("\\.");
                                                                // Ports without a dotted address (split length 1)
                                                                // are skipped.
                                                                if (Strip.length > 1 && eigrp_no != null) {
                                                                    for (int p = 0; p < Strip.length; p++) {
                                                                        // Octets are compared numerically, so 10 is larger
                                                                        // than 9 even though it sorts lower as text.
                                                                        if (Integer.parseInt(Strip[p]) != Integer.parseInt(min[p])) {
                                                                            if (Integer.parseInt(Strip[p]) > Integer.parseInt(min[p])) {
                                                                                // The id map is keyed by the AS key, the same map
                                                                                // the OSPF process keys use.
                                                                                activeRouter.getMpdProcessRouterIdMap().put(eigrp_no, intrfcVo.getIp());
                                                                                min = Strip;
                                                                            }
                                                                            break;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        // The id now stored for this AS decides whether
                                                        // Network is rebuilt or the IPv6 EIGRP id is
                                                        // reselected.
                                                        if (activeRouter.getMpdProcessRouterIdMap().containsKey(asnKeys[i1])) {
                                                            if (activeRouter.getMpdProcessRouterIdMap().get(asnKeys[i1]) != null) {
                                                                routerId = activeRouter.getMpdProcessRouterIdMap().get(asnKeys[i1]).toString();
                                                            } else {
                                                                routerId = null;
                                                            }
                                                        }

                                                        if (!activeRouter.isBlConfMsg()
                                                                && activeRouter.getCliDesign().inSetCommand
                                                                && routerId != null) {
                                                            Network netwok = null;
                                                            if (activeRouter.getRouterOspfCommand().containsKey("ipv4")) {
                                                                netwok = new Network(activeRouter, activeRouter.getRouterOspfCommand(), topology);
                                                            }
                                                        } else {
                                                            eigrp.algoForSelectIpv6RouterId(activeRouter, asnKeys[i1].toString());
                                                        }
                                                    }
                                                }
                                                // Runs after every successful address change,
                                                // including secondary addresses.
                                                topology.reConvergeInARP();
                                                if (topology.getProdVersionType().equalsIgnoreCase("ICND2")
                                                        || topology.getProdVersionType().equalsIgnoreCase("CCNA")) {
                                                    HSRPUtil.changeInterfaceTrackAndHsrpTrackStatusOnIpAddress(activeRouter.getActiveInterface(), topology);
                                                    HSRPUtil.changeHsrpStatusOnIpAddress(activeRouter.getActiveInterface(), topology);
                                                    GLBPUtil.changeGlbpStatusOnIpAddress(activeRouter.getActiveInterface(), topology);
                                                }
                                                // Replay frame-relay map commands that were waiting for an IP address
                                                Set<String[]> setFRMAP = activeRouter.getActiveInterface().getFRNoIP();
                                                // Each stored command array becomes the router's
                                                // current command before Frame_relay replays it, so
                                                // afterwards getCommand() no longer returns this ip
                                                // address command. The pending set is cleared only
                                                // when the interface is up; otherwise the stored
                                                // maps are kept.
                                                if (!setFRMAP.isEmpty()) {
                                                    Iterator<String[]> itr = setFRMAP.iterator();
                                                    Frame_relay fr = null;
                                                    String[] curVal = null;
                                                    while (itr.hasNext()) {
                                                        curVal = itr.next();
                                                        activeRouter.setCommand(curVal);
                                                        fr = new Frame_relay();
                                                        fr.callMapCommand(activeRouter, topology);
                                                    }
                                                    if (activeRouter.getActiveInterface().getStatus().equalsIgnoreCase("up")) {
                                                        setFRMAP.clear();
                                                    }
                                                }
                                            } catch (Exception ex) {
                                                // Any exception from the update steps is logged and
                                                // its message printed. The steps after the throw are
                                                // skipped.
                                                LOGGER.error(ex + ex.getMessage());
                                                ((com.melvitro.vo.Router) this.mudActiveDevice).getCliDesign().createPrompt(ex.getMessage());
                                            }
                                        } else {
                                            ((com.melvitro.vo.Router) this.mudActiveDevice).getCliDesign()
                                                    .createPrompt("Invalid Subnet-Mask-" + strMask);
                                        }
                                    } else {
                                        ((com.melvitro.vo.Router) this.mudActiveDevice).getCliDesign().createPrompt(strError);
                                        activeRouter.getCliDesign().setLog(false);
                                    }
                                    // Recorded whenever the zero-subnet rule passed, whether or
                                    // not the later validation succeeded.
                                    activeRouter.setLatestIpAddress(strIP);
                                    activeRouter.setLatestInterface(activeRouter.getActiveInterface().getLocalInterfaceFullName());
                                    activeRouter.setLatestInterfaceStatus(activeRouter.getActiveInterface().getStatus());
                                }
                            } else {
                                ((com.melvitro.vo.Router) this.mudActiveDevice).getCliDesign().createPrompt(strError);
                                activeRouter.getCliDesign().setLog(false);
                            }
                        }
                        // For the two version types, an interface whose name starts with "T"
                        // refreshes its line protocol through Tunnel.
                        if ((topology.getProdVersionType().equalsIgnoreCase("ICND2")
                                || topology.getProdVersionType().equalsIgnoreCase("CCNA"))
                                && activeRouter.getActiveInterface().getMstrName().startsWith("T")) {
                            Tunnel tunnel = new Tunnel(this.mudActiveDevice, topology);
                            tunnel.showLineUpProtocol(activeRouter);
                        }
                        // updateRoute runs for every ip address command with at least five tokens,
                        // even after a validation error.
                        updateRoute(activeRouter);
                    } else if ((command.length != 6 || !"secondary".equalsIgnoreCase(command[5])) && command.length == 4
                            && "dhcp".equalsIgnoreCase(this.mudActiveDevice.getCommand()[3])) {
                        // "ip address dhcp" (four tokens) only sets the interface's DHCP flag.
                        activeRouter.getActiveInterface().setBlDHCP(true);
                    }
                    // When Ntp.refreshSeverIps returns true, this router's NTP server state is
                    // refreshed.
                    if (Ntp.refreshSeverIps(topology)) {
                        activeRouter.refreshNtpSever(true, topology);
                    }
                } else if (this.mudActiveDevice.getCommand()[2].equalsIgnoreCase("domain-name")) {
                    LOGGER.debug("Domain Name before setting = " + activeRouter.getMpdstrIpDomainName());
                    activeRouter.setMpdstrIpDomainName(this.mudActiveDevice.getCommand()[3]);
                    LOGGER.debug("Domain Name After setting = " + activeRouter.getMpdstrIpDomainName());
                } else if (this.mudActiveDevice.getCommand()[2].equalsIgnoreCase("access-list")
                        && this.mudActiveDevice.getCommand()[3].equalsIgnoreCase("extended")
                        && this.mudActiveDevice.getCommand().length == 5
                        || this.mudActiveDevice.getCommand()[2].equalsIgnoreCase("access-list")
                        && this.mudActiveDevice.getCommand()[3].equalsIgnoreCase("standard")
                        && this.mudActiveDevice.getCommand().length == 5) {
                    String[] astrDevicecommands = this.mudActiveDevice.getCommand();
                    String type = null;
                    // A name already used by another list type is refused: standard or ipv6
                    // against extended, and extended or ipv6 against standard.
                    if (activeRouter.getApdAccessList() != null && activeRouter.getApdAccessList().containsKey(astrDevicecommands[4])
                            && !activeRouter.getApdAccessListKeys().isEmpty()) {
                        type = (String) activeRouter.getApdAccessListKeys().get(this.mudActiveDevice.getCommand()[4]);

                        // The stored type is compared case-insensitively with the requested one.
                        if (type != null && (type.equalsIgnoreCase("ipv6") || type.equalsIgnoreCase("standard"))
                                && mudActiveDevice.getCommand()[3].equalsIgnoreCase("extended")) {
                            this.mudActiveDevice.getCliDesign().createPrompt("Access-list type conflicts with prior definition \n% A named " + type + " IP access list with this name already exists");
                            return;
                        }
                        if (type != null && (type.equalsIgnoreCase("ipv6") || type.equalsIgnoreCase("extended"))
                                && mudActiveDevice.getCommand()[3].equalsIgnoreCase("standard")) {
                            this.mudActiveDevice.getCliDesign().createPrompt("Access-list type conflicts with prior definition \n% A named " + type + " IP access list with this name already exists");
                            return;
                        }
                    }
                    // A null result means the name is invalid. Otherwise the device enters the
                    // mode and prompt that ReadFromXmlDAO returns for the query string.
                    String validateACLName = accessListUtility.getValidateACLName(astrDevicecommands[4], this.mudActiveDevice.getCommand()[3]);

                    if (validateACLName != null) {
                        this.mudActiveDevice.getCommand();
                        ReadFromXmlDAO audReadFromXmlDAO = new ReadFromXmlDAO(this.topology.getProdVersionType());
                        CommandLevels commandLevels = null;
                        try {
                            commandLevels = audReadFromXmlDAO.getModeAndPrompt(astrValidateComannd,
                                    this.mudActiveDevice.getMode(), 'r');
                        } catch (final Exception e) {
                            LOGGER.error(e + e.getMessage());
                            e.printStackTrace();
                        }

                        this.mudActiveDevice.setMode(commandLevels.getMstrModeTo());
                        this.mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
                        topology.mstrPrompt = this.mudActiveDevice.getHostname() + this.mudActiveDevice.getPrompt();
                        // For an existing list, the router's active list type and name switch to
                        // it only when its stored type equals the requested one.
                        if (activeRouter.getApdAccessList() != null && activeRouter.getApdAccessList().containsKey(astrDevicecommands[4])
                                && !activeRouter.getApdAccessListKeys().isEmpty()) {
                            // type was read from the key map under the same conditions just above.
                            if (type.equalsIgnoreCase(mudActiveDevice.getCommand()[3])) {
                                if (mudActiveDevice.getCommand()[3].equalsIgnoreCase("standard")) {
                                    activeRouter.setMstrAccessListType("standard");
                                    activeRouter.setMstrStdNamedList(astrDevicecommands[4]);
                                } else {
                                    activeRouter.setMstrAccessListType("extended");
                                    activeRouter.setMstrAccessListName(astrDevicecommands[4]);
                                }
                            }
                        } else if (mudActiveDevice.getCommand()[3].equalsIgnoreCase("standard")) {
                            if (activeRouter.getMstrStdNamedList() != null && !activeRouter.getMstrStdNamedList().equals(astrDevicecommands[4])
                                    || activeRouter.getMstrStdNamedList() == null) {
                                new ArrayList<String>();
                                activeRouter.setMstrAccessListType("standard");
                                activeRouter.setMstrStdNamedList(astrDevicecommands[4]);
                                // A new list registers its type under the validated name and
                                // becomes the router's active list. The list body itself is not
                                // created here.
                                activeRouter.getApdAccessListKeys().put(validateACLName, "standard");
                            }
                        } else if (activeRouter.getMstrAccessListName() != null && !activeRouter.getMstrAccessListName().equals(astrDevicecommands[4])
                                || activeRouter.getMstrAccessListName() == null) {
                            new ArrayList<String>();
                            activeRouter.setMstrAccessListType("extended");
                            activeRouter.setMstrAccessListName(astrDevicecommands[4]);
                            activeRouter.getApdAccessListKeys().put(validateACLName, "extended");
                        }
                    } else {
                        activeRouter.getCliDesign().createPrompt("% Invalid access list name.");
                    }
                } else if (command[2].equalsIgnoreCase("nat")) {
                    // ip nat pool NAME START END netmask MASK | prefix-length N. The checks run in
                    // order: start not above end, a valid mask, validateMaskforNAT, both ends in
                    // the same subnet, and, for netmask, no /31. An existing pool is updated in
                    // place; a new pool is created only after every check passes.
                    if (command[3].equalsIgnoreCase("pool")) {
                        String strPoonName = command[4];

                        if (!Validate.validateWordLength(strPoonName, mudActiveDevice, 4, 64)) {
                            return;
                        }
                        if (strPoonName.length() > 64) {
                            activeRouter.getCliDesign().setLog(false);
                            activeRouter.getCliDesign().createPrompt("%Invalid input detected.");
                            activeRouter.getCliDesign().setLog(false);
                        } else {
                            final Map<String, IpNatPoolTableVO> pdmIpNatPoolTableVO = activeRouter.getAIpNatPoolTableVO();
                            if (pdmIpNatPoolTableVO.containsKey(strPoonName)) {
                                IpNatPoolTableVO mudIpNatPoolTableVO = pdmIpNatPoolTableVO.get(strPoonName);

                                // ipComparison returning false means the end address is below the
                                // start address.
                                boolean bIpComp = Validate.ipComparison(command[5], command[6]);
                                LOGGER.debug("bIpComp = " + bIpComp);
                                if (!bIpComp) {
                                    activeRouter.getCliDesign().createPrompt("% End address less than start address.");
                                    activeRouter.getCliDesign().setLog(false);
                                } else if (command[7].equalsIgnoreCase("netmask")) {
                                    boolean bMask = Validate.isValidMask(command[8]);
                                    LOGGER.debug("bMask = " + bMask);
                                    if (!bMask) {
                                        activeRouter.getCliDesign().createPrompt("%Please enter valid subnet mask%");
                                        activeRouter.getCliDesign().setLog(false);
                                    } else {
                                        String strResult = Validate.validateMaskforNAT(command[8]);
                                        if (strResult != null) {
                                            activeRouter.getCliDesign().createPrompt(strResult);
                                        } else {
                                            boolean bNetwork = Validate.isSameNetwork(command[5], command[6], command[8]);
                                            LOGGER.debug("bNetwork = " + bNetwork);
                                            if (!bNetwork) {
                                                activeRouter.getCliDesign().createPrompt("%Start and end addresses are on different subnets%");
                                                activeRouter.getCliDesign().setLog(false);
                                            } else if (command[8].equalsIgnoreCase("255.255.255.254")) {
                                                activeRouter.getCliDesign().createPrompt("The Simulator does not support the use of mask 255.255.255.254 (/31).\n%Please enter valid subnet mask%");
                                                activeRouter.getCliDesign().setLog(false);
                                            } else {
                                                mudIpNatPoolTableVO.updateIpNatNetMaskDetails(command[5], command[6], command[8], null);
                                            }
                                        }
                                    }
                                } else if (command[7].equalsIgnoreCase("prefix-length")) {
                                    // prefixMask turns the length into the mask string that the
                                    // checks below use.
                                    String mstrMask = Validate.prefixMask(command[8]);
                                    String strResult = Validate.validateMaskforNAT(mstrMask);
                                    if (strResult != null) {
                                        activeRouter.getCliDesign().createPrompt(strResult);
                                    } else {
                                        boolean bNetwork = Validate.isSameNetwork(command[5], command[6], mstrMask);
                                        LOGGER.debug("bNetwork = " + bNetwork);
                                        if (!bNetwork) {
                                            activeRouter.getCliDesign().createPrompt("%Start and end addresses are on different subnets%");
                                            activeRouter.getCliDesign().setLog(false);
                                        } else {
                                            mudIpNatPoolTableVO.updateIpNatNetMaskDetails(command[5], command[6], null, command[8]);
                                        }
                                    }
                                }
                            } else {
                                IpNatPoolTableVO mudIpNatPoolTableVO = null;
                                boolean bIpComp = Validate.ipComparison(command[5], command[6]);
                                LOGGER.debug("bIpComp = " + bIpComp);
                                if (!bIpComp) {
                                    activeRouter.getCliDesign().createPrompt("%End address less than start address%");
                                    activeRouter.getCliDesign().setLog(false);
                                } else if (command[7].equalsIgnoreCase("netmask")) {
                                    boolean bMask = Validate.isValidMask(this.mudActiveDevice.getCommand()[8]);
                                    LOGGER.debug("bMask = " + bMask);
                                    if (!bMask) {
                                        activeRouter.getCliDesign().createPrompt("%Please enter valid subnet mask%");
                                        activeRouter.getCliDesign().setLog(false);
                                    } else {
                                        String strResult = Validate.validateMaskforNAT(command[8]);
                                        if (strResult != null) {
                                            activeRouter.getCliDesign().createPrompt(strResult);
                                        } else {
                                            boolean bNetwork = Validate.isSameNetwork(command[5], command[6], command[8]);
                                            LOGGER.debug("bNetwork = " + bNetwork);
                                            if (!bNetwork) {
                                                activeRouter.getCliDesign().createPrompt("%Start and end addresses are on different subnets%");
                                                activeRouter.getCliDesign().setLog(false);
                                            } else if (command[8].equalsIgnoreCase("255.255.255.254")) {
                                                activeRouter.getCliDesign().createPrompt("%Pool CS2 mask 255.255.255.254 too small; should be at least 255.255.255.252");
                                                activeRouter.getCliDesign().setLog(false);
                                            } else {
                                                // New pools are stored by name only after every
                                                // check passed.
                                                mudIpNatPoolTableVO = new IpNatPoolTableVO(command[5], command[6], null, command[8]);
                                                pdmIpNatPoolTableVO.put(strPoonName, mudIpNatPoolTableVO);
                                            }
                                        }
                                    }
                                } else if (command[7].equalsIgnoreCase("prefix-length")) {
                                    String mstrMask = Validate.prefixMask(this.mudActiveDevice.getCommand()[8]);
                                    String strResult = Validate.validateMaskforNAT(mstrMask);
                                    if (strResult != null) {
                                        activeRouter.getCliDesign().createPrompt(strResult);
                                    } else {
                                        boolean bNetwork = Validate.isSameNetwork(command[5], command[6], mstrMask);
                                        LOGGER.debug("bNetwork = " + bNetwork);
                                        if (!bNetwork) {
                                            activeRouter.getCliDesign().createPrompt("%Start and end addresses are on different subnets%");
                                            activeRouter.getCliDesign().setLog(false);
                                        } else {
                                            mudIpNatPoolTableVO = new IpNatPoolTableVO(command[5], command[6], command[8], null);
                                            pdmIpNatPoolTableVO.put(strPoonName, mudIpNatPoolTableVO);
                                        }
                                    }
                                }
                            }
                        }
                    } else if (command.length == 4
                            && (command[3].equalsIgnoreCase("inside") || command[3].equalsIgnoreCase("outside"))) {
                        // The interface switches sides: it is removed from the opposite NAT list
                        // and added to the requested one. Its status string is the token as typed.
                        mudActiveInterface.setIPNatInOutStatus(command[3]);
                        if (command[3].equalsIgnoreCase("outside")) {
                            activeRouter.getNatInsideList().remove(mudActiveInterface);
                            activeRouter.getNatOutsideList().add(mudActiveInterface);
                        } else if (command[3].equalsIgnoreCase("inside")) {
                            activeRouter.getNatOutsideList().remove(mudActiveInterface);
                            activeRouter.getNatInsideList().add(mudActiveInterface);
                        }
                        LOGGER.debug("mudActiveInterface.getIPNatInOutStatus() = " + mudActiveInterface.getIPNatInOutStatus());
                    } else if (command[3].equalsIgnoreCase("inside") && command[4].equalsIgnoreCase("source")
                            && command.length > 8) {
                        // Same ACL rule as the removal form, but an out-of-range number does not
                        // suppress the log.
                        Integer nACL = null;
                        String strACL = null;
                        try {
                            nACL = Integer.parseInt(command[6]);
                            if (nACL.compareTo(Integer.valueOf(199)) <= 0 && nACL.compareTo(Integer.valueOf(1)) >= 0) {
                                strACL = nACL.toString();
                            } else {
                                this.mudActiveDevice.getCliDesign().createPrompt("% Invalid access list name.");
                            }
                        } catch (NumberFormatException nmbrEx) {
                            LOGGER.error(nmbrEx + nmbrEx.getMessage());
                            strACL = command[6];
                        }
                        if (strACL != null) {
                            LOGGER.debug("mudActiveDevice.getCommand().length = " + this.mudActiveDevice.getCommand().length);
                            if (activeRouter.getAIpNatTranslationTable().containsKey(strACL)) {
                                IpNatTranslationTableDetails udIpNatTranslationTableVO = (IpNatTranslationTableDetails) activeRouter.getAIpNatTranslationTable().get(strACL);
                                if (udIpNatTranslationTableVO != null) {
                                    // Existing translation, interface form. Overload is on when
                                    // tokens follow the interface number (more than ten tokens).
                                    // Switching to a different interface assigns the next list id.
                                    if (command[7].equalsIgnoreCase("interface")) {
                                        String astrIntNm = command[8] + command[9];
                                        InterfaceVO interfaceVO = Validate.isInterfaceExists(astrIntNm, activeRouter.getPorts());
                                        if (interfaceVO != null) {
                                            InterfaceVO udInterfaceVO = null;
                                            boolean dataFound = false;
                                            // The stored interface is compared with the looked-up
                                            // one through equals.
                                            udInterfaceVO = udIpNatTranslationTableVO.getInterfaceType();
                                            if (interfaceVO.equals(udInterfaceVO)) {
                                                if (command.length > 10) {
                                                    udIpNatTranslationTableVO.setMbOverload(true);
                                                } else {
                                                    udIpNatTranslationTableVO.setMbOverload(false);
                                                }
                                                dataFound = true;
                                            }
                                            if (!dataFound) {
                                                if (command.length > 10) {
                                                    udInterfaceVO = interfaceVO;
                                                    udIpNatTranslationTableVO.setMbOverload(true);
                                                } else {
                                                    udInterfaceVO = interfaceVO;
                                                    udIpNatTranslationTableVO.setMbOverload(false);
                                                }
                                                // The router's list-id counter is incremented and
                                                // the new value copied to the translation; for
                                                // example, counter 3 makes both 4.
                                                udIpNatTranslationTableVO.setListID(activeRouter.getListID() + 1);
                                                activeRouter.setListID(activeRouter.getListID() + 1);
                                                udIpNatTranslationTableVO.setInterfaceType(udInterfaceVO);
                                            }
                                            udIpNatTranslationTableVO.keepPool(false);
                                        } else if (command[8].equalsIgnoreCase("loopback")) {
                                            // Create the loopback interface, then restore the previous prompt and mode
                                            String strPrompt = activeRouter.getPrompt();
                                            String strMode = activeRouter.getMode();

                                            // The Interface command runs with the router's command
                                            // replaced, which changes mode and prompt. The saved
                                            // values are restored only if the loopback exists
                                            // afterwards.
                                            activeRouter.setCommand("interface " + command[8] + " " + command[9]);
                                            new Interface(activeRouter, false, topology);

                                            // astrIntNm, built just above from the type and number
                                            // tokens, still names the loopback, for example
                                            // "Loopback" + "0".
                                            InterfaceVO interfaceVO2 = Validate.isInterfaceExists(astrIntNm, activeRouter.getPorts());
                                            if (interfaceVO2 != null) {
                                                System.out.println("Loop back found :: " + interfaceVO2.getLocalInterfaceFullName());
                                                if (command.length > 10) {
                                                    udIpNatTranslationTableVO.setMbOverload(true);
                                                } else {
                                                    udIpNatTranslationTableVO.setMbOverload(false);
                                                }
                                                // The translation is re-put under the same ACL key
                                                // after it is bound to the loopback.
                                                udIpNatTranslationTableVO.setInterfaceType(interfaceVO2);
                                                udIpNatTranslationTableVO.keepPool(false);
                                                udIpNatTranslationTableVO.setListID(activeRouter.getListID() + 1);
                                                activeRouter.setListID(activeRouter.getListID() + 1);
                                                activeRouter.getAIpNatTranslationTable().put(strACL, udIpNatTranslationTableVO);

                                                activeRouter.setPrompt(strPrompt);
                                                activeRouter.setMode(strMode);
                                            }
                                        } else {
                                            // The caret offset is the prompt length plus one, plus
                                            // the lengths of the first seven words of the raw
                                            // command, plus eight. An empty word from a double
                                            // space counts as one and widens the scan. For
                                            // example, prompt "(config)#" (9 characters) and "ip
                                            // nat inside source list 1 interface …" give 10 + 31 +
                                            // 8 = 49 spaces before "^".
                                            String strCmd = this.mudActiveDevice.getCliDesign().getMstrCmdForDo();
                                            String[] strCMArr = strCmd.split(" ");
                                            strCmd.indexOf((command[8].substring(0, 2) + command[9]).toLowerCase(Locale.ENGLISH));
                                            this.mudActiveDevice.getCliDesign().setLog(false);
                                            int size = this.mudActiveDevice.getPrompt().length() + 1;
                                            int x = 0;
                                            int y = 7;
                                            for (x = 0; x < y; x++) {
                                                if (strCMArr[x].equalsIgnoreCase("")) {
                                                    size += 1;
                                                    y += 1;
                                                } else {
                                                    size += strCMArr[x].length();
                                                }
                                            }
                                            size = size + 8;
                                            StringBuffer space = new StringBuffer();
                                            for (x = 0; x < size; x++) {
                                                space.append(" ");
                                            }
                                            this.mudActiveDevice.getCliDesign().setLog(false);
                                            this.mudActiveDevice.getCliDesign().createPrompt(space + "^");
                                            this.mudActiveDevice.getCliDesign().createPrompt("% Invalid input detected at '^' marker.");
                                        }
                                    } else if (command[7].equalsIgnoreCase("pool")) {
                                        if (!Validate.validateWordLength(command[8], mudActiveDevice, 8, 64)) {
                                            return;
                                        }
                                        // Pool form: overload is on when more tokens follow the
                                        // pool name, and keepPool(true) is set on the translation.
                                        if (command.length > 9) {
                                            udIpNatTranslationTableVO.setAslPool(command[8]);
                                            udIpNatTranslationTableVO.setMbOverload(true);
                                        } else {
                                            udIpNatTranslationTableVO.setAslPool(command[8]);
                                            udIpNatTranslationTableVO.setMbOverload(false);
                                        }
                                        udIpNatTranslationTableVO.keepPool(true);
                                    }
                                }
                            } else {
                                // New translation: built fresh and stored only once the interface
                                // or pool is accepted.
                                IpNatTranslationTableDetails udIpNatTranslationTableVO = new IpNatTranslationTableDetails();
                                if (command[7].equalsIgnoreCase("interface")) {
                                    String astrIntNm = command[8] + command[9];
                                    InterfaceVO interfaceVO = Validate.isInterfaceExists(astrIntNm, activeRouter.getPorts());
                                    if (interfaceVO != null) {
                                        InterfaceVO udInterfaceVO = null;
                                        boolean dataFound = false;
                                        if (command.length > 10) {
                                            udIpNatTranslationTableVO.setMbOverload(true);
                                        } else {
                                            udIpNatTranslationTableVO.setMbOverload(false);
                                        }
                                        udIpNatTranslationTableVO.setInterfaceType(interfaceVO);
                                        udIpNatTranslationTableVO.keepPool(false);
                                        udIpNatTranslationTableVO.setListID(activeRouter.getListID() + 1);
                                        activeRouter.setListID(activeRouter.getListID() + 1);
                                        // The table is keyed by the ACL string, so a second
                                        // command for the same ACL reaches the update path above.
                                        activeRouter.getAIpNatTranslationTable().put(strACL, udIpNatTranslationTableVO);
                                    } else if (command[8].equalsIgnoreCase("loopback")) {
                                        // Create the loopback interface, then restore the previous prompt and mode
                                        String strPrompt = activeRouter.getPrompt();
                                        String strMode = activeRouter.getMode();

                                        activeRouter.setCommand("interface " + command[8] + " " + command[9]);
                                        new Interface(activeRouter, false, topology);

                                        InterfaceVO interfaceVO2 = Validate.isInterfaceExists(astrIntNm, activeRouter.getPorts());
                                        if (interfaceVO2 != null) {
                                            if (command.length > 10) {
                                                udIpNatTranslationTableVO.setMbOverload(true);
                                            } else {
                                                udIpNatTranslationTableVO.setMbOverload(false);
                                            }
                                            udIpNatTranslationTableVO.setInterfaceType(interfaceVO2);
                                            udIpNatTranslationTableVO.keepPool(false);
                                            udIpNatTranslationTableVO.setListID(activeRouter.getListID() + 1);
                                            activeRouter.setListID(activeRouter.getListID() + 1);
                                            activeRouter.getAIpNatTranslationTable().put(strACL, udIpNatTranslationTableVO);

                                            activeRouter.setPrompt(strPrompt);
                                            activeRouter.setMode(strMode);
                                        }
                                    } else {
                                        String strCmd = this.mudActiveDevice.getCliDesign().getMstrCmdForDo();
                                        String[] strCMArr = strCmd.split(" ");
                                        strCmd.indexOf((command[8].substring(0, 2) + command[9]).toLowerCase(Locale.ENGLISH));
                                        this.mudActiveDevice.getCliDesign().setLog(false);
                                        int size = this.mudActiveDevice.getPrompt().length() + 1;
                                        int x = 0;
                                        int y = 7;
                                        for (x = 0; x < y; x++) {
                                            if (strCMArr[x].equalsIgnoreCase("")) {
                                                size += 1;
                                                y += 1;
                                            } else {
                                                size += strCMArr[x].length();
                                            }
                                        }
                                        size = size + 8;
                                        StringBuffer space = new StringBuffer();
                                        for (x = 0; x < size; x++) {
                                            space.append(" ");
                                        }
                                        this.mudActiveDevice.getCliDesign().setLog(false);
                                        this.mudActiveDevice.getCliDesign().createPrompt(space + "^");
                                        this.mudActiveDevice.getCliDesign().createPrompt("% Invalid input detected at '^' marker.");
                                    }
                                } else if (command[7].equalsIgnoreCase("pool")) {
                                    if (!Validate.validateWordLength(command[8], mudActiveDevice, 8, 64)) {
                                        return;
                                    }
                                    if (command.length > 9) {
                                        udIpNatTranslationTableVO.setAslPool(command[8]);
                                        udIpNatTranslationTableVO.setMbOverload(true);
                                    } else {
                                        udIpNatTranslationTableVO.setAslPool(command[8]);
                                        udIpNatTranslationTableVO.setMbOverload(false);
                                    }
                                    udIpNatTranslationTableVO.setListID(activeRouter.getListID() + 1);
                                    activeRouter.setListID(activeRouter.getListID() + 1);
                                    udIpNatTranslationTableVO.keepPool(true);
                                    activeRouter.getAIpNatTranslationTable().put(strACL, udIpNatTranslationTableVO);
                                }
                            }
                        }
                    } else if (command[3].equalsIgnoreCase("inside") && command[4].equalsIgnoreCase("source")
                            && command[5].equalsIgnoreCase("static") && command.length == 8) {
                        // Both addresses must be dotted quads. An existing mapping for the same
                        // command[6] is overwritten.
                        if (Validate.isABCD(command[6]) && Validate.isABCD(command[7])) {
                            activeRouter.getStaticNatMap().put(command[6], command[7]);
                        } else {
                            this.mudActiveDevice.getCliDesign().createPrompt("% Invalid input detected.");
                        }
                    }
                } else if ("host".equalsIgnoreCase(this.mudActiveDevice.getCommand()[2])) {
                    IpHostNameTableVO mudIpHostNameTableVO = null;
                    final HashMap<String, IpHostNameTableVO> hmHostTable = activeRouter.getHmIpHostNameTableVO();
                    // An existing entry (lowercased key) is updated in place. The stored host name
                    // keeps the case as typed.
                    if (activeRouter.getHmIpHostNameTableVO()
                            .containsKey(this.mudActiveDevice.getCommand()[3].toLowerCase(Locale.ENGLISH))) {
                        mudIpHostNameTableVO = activeRouter.getHmIpHostNameTableVO().get(this.mudActiveDevice.getCommand()[3].toLowerCase(Locale.ENGLISH));
                    } else {
                        mudIpHostNameTableVO = new IpHostNameTableVO();
                    }
                    mudIpHostNameTableVO.setMstrIpAddress(this.mudActiveDevice.getCommand()[4]);
                    mudIpHostNameTableVO.setMstrHostName(this.mudActiveDevice.getCommand()[3]);
                    hmHostTable.put(this.mudActiveDevice.getCommand()[3].toLowerCase(Locale.ENGLISH), mudIpHostNameTableVO);
                    activeRouter.setHmIpHostNameTableVO(hmHostTable);
                } else if ("ospf".equalsIgnoreCase(this.mudActiveDevice.getCommand()[2])
                        && "hello-interval".equalsIgnoreCase(this.mudActiveDevice.getCommand()[3])) {
                    // The dead interval is set to four times hello; for example, hello 5 gives
                    // dead 20.
                    mudActiveInterface.setOspfHelloIntervalCmdFired(true);
                    mudActiveInterface.setMnOspfHelloInterval(Integer.parseInt(this.mudActiveDevice.getCommand()[4]));
                    mudActiveInterface.setMnOspfDeadInterval(4 * Integer.parseInt(this.mudActiveDevice.getCommand()[4]));
                } else if ("ospf".equalsIgnoreCase(this.mudActiveDevice.getCommand()[2])
                        && "dead-interval".equalsIgnoreCase(this.mudActiveDevice.getCommand()[3])) {
                    mudActiveInterface.setOspfDeadIntervalCmdFired(true);
                    mudActiveInterface.setMnOspfDeadInterval(Integer.parseInt(this.mudActiveDevice.getCommand()[4]));
                } else if (commandLength >= 4 && "sla".equalsIgnoreCase(this.mudActiveDevice.getCommand()[2])) {
                    // ip sla ID. Only one entry is supported: with entries present, a new id or an
                    // already scheduled one is refused.
                    if (commandLength == 4) {
                        final String slaId = this.mudActiveDevice.getCommand()[3];
                        int slaIdNo = Integer.parseInt(slaId);
                        CommandLevels commandLevels = null;

                        // An empty map, or an existing unscheduled entry with the same id, passes
                        // to the creation path.
                        if (!activeRouter.getSlaDetail().isEmpty() && (!activeRouter.getSlaDetail().containsKey(slaIdNo)
                                || activeRouter.getSlaDetail().get(slaIdNo).isScheduled())) {
                            if (activeRouter.getSlaDetail().containsKey(slaIdNo) && activeRouter.getSlaDetail().get(slaIdNo).isScheduled()) {
                                activeRouter.getCliDesign().createPrompt("Entry already running and cannot be modified \n \t (only can delete (no) and start over) \n \t (check to see if the probe has finished exiting)");
                            } else if (!activeRouter.getSlaDetail().containsKey(slaIdNo)) {
                                activeRouter.getCliDesign().createPrompt("Simulator supports only one Ip sla entry instance");
                            }
                        } else {
                            final ReadFromXmlDAO audReadFromXmlDAO = new ReadFromXmlDAO(topology.getProdVersionType());
                            // The entry is reused or created, its start time reset, made active,
                            // and stored under the numeric id.
                            final SlaVO sla = activeRouter.getSlaDetail().containsKey(slaIdNo) ? activeRouter.getSlaDetail().get(slaIdNo) : new SlaVO();
                            sla.setScheduleStartTime(System.currentTimeMillis());
                            activeRouter.setActiveSlaId(slaIdNo);
                            activeRouter.getSlaDetail().put(slaIdNo, sla);

                            try {
                                commandLevels = audReadFromXmlDAO.getModeAndPrompt(this.mudActiveDevice.getMstrQueryString(), this.mudActiveDevice.getMode(), 'r');
                                // The device enters the mode and prompt stored on the SlaVO or,
                                // when those are empty, the ones ReadFromXmlDAO returns. Failures
                                // here are ignored.
                                activeRouter.setMode(sla.getMstrModeTo().equals("") ? commandLevels.getMstrModeTo() : sla.getMstrModeTo());
                                activeRouter.setPrompt(sla.getMstrPromtTo().equals("") ? commandLevels.getMstrPromptTo() : sla.getMstrPromtTo());
                                topology.mstrPrompt = this.mudActiveDevice.getHostname() + this.mudActiveDevice.getPrompt();
                            } catch (final Exception ex) {
                            }
                        }
                    } else if (command[3].equalsIgnoreCase("schedule")) {
                        // Five tokens (ip sla schedule ID) mark an existing, unscheduled entry as
                        // "pending".
                        if (commandLength == 5) {
                            int scheduleId = Integer.parseInt(command[4]);
                            SlaVO slaDetail = activeRouter.getSlaDetail().get(scheduleId);
                            if (activeRouter.getSlaDetail().containsKey(scheduleId)) {
                                if (!activeRouter.getSlaDetail().get(scheduleId).isScheduled()) {
                                    Map<String, InterfaceVO> interfaces = activeRouter.getPorts();
                                    Iterator<String> keyIterator = interfaces.keySet().iterator();
                                    while (keyIterator.hasNext()) {
                                        final String key = keyIterator.next();
                                        // Only ports whose key starts with 'g' are examined.
                                        if (key.trim().charAt(0) == 'g') {
                                            final InterfaceVO interfaceVO = activeRouter.getPorts().get(key);
                                            String neighborIp = "";
                                            if (interfaceVO.getConnectedInterface() != null) {
                                                // A neighbouring switch is represented by the
                                                // address of its "v1" port; any other neighbour by
                                                // its connected interface's address.
                                                if (interfaceVO.getConnectedInterface().getParentDevice() instanceof Switch) {
                                                    Switch neighborSwitch = (Switch) interfaceVO.getConnectedInterface().getParentDevice();
                                                    if (neighborSwitch.getPorts("v1") != null) {
                                                        neighborIp = neighborSwitch.getPorts("v1").getIp();
                                                    }
                                                } else {
                                                    neighborIp = interfaceVO.getConnectedInterface().getIp();
                                                }
                                            }
                                        }
                                    }
                                    slaDetail.setStatus("pending");
                                } else {
                                    activeRouter.getCliDesign().createPrompt("Cannot modify schedule. Operation may have started");
                                }
                            } else {
                                activeRouter.getCliDesign().createPrompt("%Entry not configured");
                            }
                        } else if (commandLength == 7) {
                            // Seven tokens. The return code is "ok" when some 'g' port's neighbour
                            // address equals the destination and both ends are up; otherwise it is
                            // "timeout".
                            int scheduleId = Integer.parseInt(command[4]);
                            SlaVO slaDetail = activeRouter.getSlaDetail().get(scheduleId);
                            if (activeRouter.getSlaDetail().containsKey(scheduleId)) {
                                if (!slaDetail.isScheduled()) {
                                    Map<String, InterfaceVO> interfaces = activeRouter.getPorts();
                                    Iterator<String> keyIterator = interfaces.keySet().iterator();
                                    while (keyIterator.hasNext()) {
                                        final String key = keyIterator.next();
                                        if (key.trim().charAt(0) == 'g') {
                                            final InterfaceVO interfaceVO = activeRouter.getPorts().get(key);
                                            String neighborIp = "";
                                            if (interfaceVO.getConnectedInterface() != null) {
                                                if (interfaceVO.getConnectedInterface().getParentDevice() instanceof Switch) {
                                                    Switch neighborSwitch = (Switch) interfaceVO.getConnectedInterface().getParentDevice();
                                                    if (neighborSwitch.getPorts("v1") != null) {
                                                        neighborIp = neighborSwitch.getPorts("v1").getIp();
                                                    }
                                                } else {
                                                    neighborIp = interfaceVO.getConnectedInterface().getIp();
                                                }
                                            }
                                            // The first match breaks the loop, so "ok" sticks;
                                            // each non-matching port sets "timeout" again.
                                            if (neighborIp.equalsIgnoreCase(slaDetail.getDestinationIp())
                                                    && interfaceVO.getConnectedInterface().getProtocolStatus().equalsIgnoreCase("up")
                                                    && interfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
                                                slaDetail.setReturnCode("ok");
                                                break;
                                            } else {
                                                slaDetail.setReturnCode("timeout");
                                            }
                                        }
                                    }
                                    // "start-time" schedules and activates the entry with the
                                    // current time; "life" only stores the lifetime.
                                    if (command[5].equalsIgnoreCase("start-time")) {
                                        slaDetail.setScheduleStartTime(System.currentTimeMillis());
                                        slaDetail.setScheduled(true);
                                        slaDetail.setStatus("active");
                                    } else if (command[5].equalsIgnoreCase("life")) {
                                        slaDetail.setScheduleLife(command[6]);
                                    }
                                } else {
                                    activeRouter.getCliDesign().createPrompt("Cannot modify schedule. Operation may have started");
                                }
                            } else {
                                activeRouter.getCliDesign().createPrompt("%Entry not configured");
                            }
                        } else if (commandLength == 9) {
                            String scheduleLife = "";
                            long startTime = 0L;

                            // Nine tokens accept start-time and life in either order. Any other
                            // pairing leaves life empty and the start time 0.
                            if (command[5].equalsIgnoreCase("start-time") && command[7].equalsIgnoreCase("life")) {
                                scheduleLife = command[8];
                                startTime = System.currentTimeMillis();
                            } else if (command[5].equalsIgnoreCase("life") && command[7].equalsIgnoreCase("start-time")) {
                                scheduleLife = command[6];
                                startTime = System.currentTimeMillis();
                            }

                            int scheduleId = Integer.parseInt(command[4]);
                            SlaVO slaDetail = activeRouter.getSlaDetail().get(scheduleId);
                            if (activeRouter.getSlaDetail().containsKey(scheduleId)) {
                                if (!activeRouter.getSlaDetail().get(scheduleId).isScheduled()) {
                                    Map<String, InterfaceVO> interfaces = activeRouter.getPorts();
                                    Iterator<String> keyIterator = interfaces.keySet().iterator();
                                    while (keyIterator.hasNext()) {
                                        final String key = keyIterator.next();
                                        if (key.trim().charAt(0) == 'g') {
                                            final InterfaceVO interfaceVO = activeRouter.getPorts().get(key);
                                            String neighborIp = "";
                                            if (interfaceVO.getConnectedInterface() != null) {
                                                if (interfaceVO.getConnectedInterface().getParentDevice() instanceof Switch) {
                                                    Switch neighborSwitch = (Switch) interfaceVO.getConnectedInterface().getParentDevice();
                                                    if (neighborSwitch.getPorts("v1") != null) {
                                                        neighborIp = neighborSwitch.getPorts("v1").getIp();
                                                    }
                                                } else {
                                                    neighborIp = interfaceVO.getConnectedInterface().getIp();
                                                }
                                            }
                                            if (neighborIp.equalsIgnoreCase(slaDetail.getDestinationIp())
                                                    && interfaceVO.getConnectedInterface().getProtocolStatus().equalsIgnoreCase("up")
                                                    && interfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
                                                slaDetail.setReturnCode("ok");
                                                break;
                                            } else {
                                                slaDetail.setReturnCode("timeout");
                                            }
                                        }
                                    }
                                    // The entry is scheduled and activated even when the return
                                    // code is "timeout".
                                    slaDetail.setScheduled(true);
                                    slaDetail.setStatus("active");
                                    slaDetail.setScheduleStartTime(startTime);
                                    slaDetail.setScheduleLife(scheduleLife);
                                } else {
                                    activeRouter.getCliDesign().createPrompt("Cannot modify schedule. Operation may have started");
                                }
                            } else {
                                activeRouter.getCliDesign().createPrompt("%Entry not configured");
                            }
                        }
                    }
                }
            }
            // OSPF interface settings in the configuring form (token 0 "-").
            if (this.mudActiveDevice.getCommand()[0].equals("-") && "ospf".equalsIgnoreCase(this.mudActiveDevice.getCommand()[2])) {
                if (command.length == 5 && "authentication-key".equalsIgnoreCase(this.mudActiveDevice.getCommand()[3])) {
                    final String key = this.mudActiveDevice.getCommand()[4];
                    // Keys longer than eight characters are cut to eight and lowercased; for
                    // example, "SecretKey1" gives "secretke". Shorter keys are stored as typed.
                    if (key.length() > 8) {
                        ((com.melvitro.vo.Router) this.mudActiveDevice).getCliDesign().createPrompt("%OSPF: Warning: The password/key will be truncated to 8 characters.");
                        activeRouter.getActiveInterface().setOspfAuthenticationkey(key.substring(0, 8).toLowerCase(Locale.ENGLISH).toString());
                    } else {
                        activeRouter.getActiveInterface().setOspfAuthenticationkey(key);
                    }
                } else if ("authentication".equalsIgnoreCase(this.mudActiveDevice.getCommand()[3])) {
                    // With no mode token an empty string is stored; "null" and "message-digest"
                    // are stored as given.
                    if (this.mudActiveDevice.getCommand().length == 4) {
                        activeRouter.getActiveInterface().setOspfAuthentication("");
                    } else if (this.mudActiveDevice.getCommand()[4].equalsIgnoreCase("null")) {
                        activeRouter.getActiveInterface().setOspfAuthentication("null");
                    } else if (this.mudActiveDevice.getCommand()[4].equalsIgnoreCase("message-digest")) {
                        activeRouter.getActiveInterface().setOspfAuthentication("message-digest");
                    }
                } else if (command.length == 6 && this.mudActiveDevice.getCommand()[2].equalsIgnoreCase("ospf")
                        && this.mudActiveDevice.getCommand()[4].equalsIgnoreCase("area")) {
                    // ip ospf PID area AREA. Both ids must be valid, and the command text is
                    // stored under the interface key.
                    String commandSrt = "";
                    boolean validProcessIdFlag = Validate.isOspfProcessIdValid(this.mudActiveDevice.getCommand()[3]);
                    if (validProcessIdFlag) {
                        boolean validAreaIdFlag = Validate.isOspfAreaIdValid(this.mudActiveDevice.getCommand()[5]);
                        if (validAreaIdFlag) {
                            String processId = "";
                            ArrayList<String> ipRouterOspf = new ArrayList<String>();
                            // The stored text is every token followed by a space, including the
                            // leading "-".
                            for (final String srt : this.mudActiveDevice.getCommand()) {
                                commandSrt = commandSrt + srt + " ";
                            }
                            ipRouterOspf.add(commandSrt);

                            Iterator it = activeRouter.getMpdOspfMap().keySet().iterator();
                            Boolean checkProcessId = false;
                            while (it.hasNext()) {
                                String process_Id = (String) it.next();
                                if (!command[3].equals(process_Id)) {
                                    // Only one OSPF process is allowed: any existing process with
                                    // a different id aborts the command.
                                    checkProcessId = true;
                                    activeRouter.getCliDesign().createPrompt("%Simulator supports only a single OSPF instance");
                                    return;
                                }
                            }
                            processId = activeRouter.getMstrOspfProcessId();
                            processId = activeRouter.getCommand()[3];
                            OSPFUtil ospfUtil = new OSPFUtil();
                            activeRouter.getRouterOspfCommand().put(activeRouter.getActiveInterface().getMStrKey(), ipRouterOspf);
                            if (activeRouter.getActiveInterface().getIp() == null
                                    || activeRouter.getActiveInterface().getIp().equals("")) {
                                // A warning is printed when the interface has no address, but the
                                // process is still created.
                                activeRouter.getCliDesign().restrictedCreatePrompt("%OSPF will not operate on this interface Until IP is configured on it.");
                            }
                            // The router id is selected before the process is created.
                            ospfUtil.algoForSelectRouterId(activeRouter, processId, topology);
                            // An empty string is stored when no router id was found, so the map
                            // always has an entry for the process.
                            if (activeRouter.getIpOspfMstrRouterId().get(processId) == null) {
                                activeRouter.getIpOspfMstrRouterId().put(processId, "");
                            }

                            OSPFUtil ospfUtils = new OSPFUtil();
                            activeRouter.getRouterOspfCommand().put(activeRouter.getActiveInterface().getMStrKey(), ipRouterOspf);
                            ospfUtils.createOspfProcess(activeRouter, this.mudActiveDevice.getCommand(),
                                    activeRouter.getActiveInterface(), topology);
                            // Set after createOspfProcess.
                            activeRouter.getActiveInterface().setOspfAreaConfigured(true);
                            commandSrt = "";
                        } else {
                            List<String> strlist = new ArrayList<String>();
                            strlist.add("A.B.C.D");
                            activeRouter.getCliDesign().showErrorOnScreenForWrongCommand(command[5], CommonUtils.findWrongPositionPlace(strlist, command[5]), -1);
                        }
                    } else {
                        List<String> strlist = new ArrayList<String>();
                        strlist.add("A.B.C.D");
                        activeRouter.getCliDesign().showErrorOnScreenForWrongCommand(command[3], CommonUtils.findWrongPositionPlace(strlist, command[3]), -1);
                    }
                } else if ("priority".equalsIgnoreCase(this.mudActiveDevice.getCommand()[3])) {
                    mudActiveInterface.setOspfnetwrkpriority(this.mudActiveDevice.getCommand()[4]);
                    // Changing the priority on a DR or BDR interface reruns DR/BDR election on
                    // each router's active interface. In other states the value is only stored.
                    if (mudActiveInterface.getMstrState().equalsIgnoreCase("DR") || mudActiveInterface.getMstrState().equalsIgnoreCase("BDR")) {
                        OSPFUtil ospfUtil = new OSPFUtil();
                        for (com.melvitro.vo.Router router : topology.getRouters()) {
                            ospfUtil.getInterfaceForDRBDRAlgo(router.getActiveInterface(), router, topology);
                            ospfUtil.setDrBdr(router);
                        }
                    }
                } else if (command.length == 5 && this.mudActiveDevice.getCommand()[3].equalsIgnoreCase("cost")) {
                    // Same cost bookkeeping as the removal form, using the typed cost.
                    final String currentInterfaceCost = mudActiveInterface.getMstrInterfaceCost();
                    mudActiveInterface.setCostChange(true);
                    mudActiveInterface.setManualCostChange(true);
                    mudActiveInterface.setMstrInterfaceCost(this.mudActiveDevice.getCommand()[4]);
                    if (mudActiveInterface.isInterfaceOspfCostPreconfig()) {
                        mudActiveInterface.setOspfCostPreconfig(true);
                        mudActiveInterface.setInterfaceOspfCostPreconfig(false);
                    } else if (!currentInterfaceCost.equals(mudActiveInterface.getMstrInterfaceCost())) {
                        mudActiveInterface.setOspfCostPreconfig(false);
                        mudActiveInterface.setPreviousOspfInterfaceCost(currentInterfaceCost);
                    }
                } else if (this.mudActiveDevice.getCommand()[3].equalsIgnoreCase("network")) {
                    mudActiveInterface.setFrameRelayOspfLinkType(this.mudActiveDevice.getCommand()[4].toString());
                    // point-to-multipoint uses hello 30 and dead 120; any other network type uses
                    // 10 and 40.
                    if (this.mudActiveDevice.getCommand()[4].toString().equalsIgnoreCase("point-to-multipoint")) {
                        mudActiveInterface.setMnOspfHelloInterval(30);
                        mudActiveInterface.setMnOspfDeadInterval(120);
                    } else {
                        mudActiveInterface.setMnOspfHelloInterval(10);
                        mudActiveInterface.setMnOspfDeadInterval(40);
                    }
                }
            } else if (this.mudActiveDevice.getCommand()[2].equalsIgnoreCase("hello-interval")) {
                // EIGRP hello-interval keyed by command[4]. The no form reaches here only when
                // token 3 is "eigrp"; it removes an existing entry or does nothing.
                final HashMap<String, IpHelloIntervalEigrpTableVO> hellointervalmap = activeRouter.getActiveInterface().getIpHelloIntervalmap();
                IpHelloIntervalEigrpTableVO mudIpHelloInterval = null;
                if (hellointervalmap.get(command[4]) == null) {
                    if ("no".equalsIgnoreCase(this.mudActiveDevice.getCommand()[0])) {
                        return;
                    }
                    // Configuring form with no entry yet: a new one is created and filled below.
                    mudIpHelloInterval = new IpHelloIntervalEigrpTableVO();
                } else {
                    if ("no".equalsIgnoreCase(this.mudActiveDevice.getCommand()[0])) {
                        hellointervalmap.remove(command[4]);
                        return;
                    }
                    mudIpHelloInterval = hellointervalmap.get(command[4]);
                }

                // The timer comes from command[5].
                final int nTimer = Integer.parseInt(command[5]);
                mudIpHelloInterval.setNTimer(nTimer);
                hellointervalmap.put(command[4], mudIpHelloInterval);
                activeRouter.getActiveInterface().setIpHelloIntervalmap(hellointervalmap);
            } else if (this.mudActiveDevice.getCommand()[2].equalsIgnoreCase("hold-time")) {
                // Hold-time is created or updated from command[5]. A no-form never reaches here,
                // because the earlier hold-time branch returns.
                final HashMap<String, IpHoldTimeEigrpTableVO> IpHoldTimemap = activeRouter.getActiveInterface().getIpHoldTimemap();
                IpHoldTimeEigrpTableVO ipHoldTime = null;
                if (IpHoldTimemap.get(command[4]) == null) {
                    ipHoldTime = new IpHoldTimeEigrpTableVO();
                } else {
                    ipHoldTime = IpHoldTimemap.get(command[4]);
                }
                ipHoldTime.setNHoldTime(Integer.parseInt(command[5]));
                IpHoldTimemap.put(command[4], ipHoldTime);
                activeRouter.getActiveInterface().setIpHoldTimemap(IpHoldTimemap);
            } else if (this.mudActiveDevice.getCommand().length > 3
                    && this.mudActiveDevice.getCommand()[3].equalsIgnoreCase("key-chain")) {
                // Entries are keyed by command[5], and the chain name from command[6] is truncated
                // as described above.
                KeyChainEigrpTableVO mudKeyChainEigrpTableVO = null;
                // Key chain names are limited to 64 characters
                String strKeyChainName = this.mudActiveDevice.getCommand()[6].length() > 64
                        ? this.mudActiveDevice.getCommand()[6].substring(0, 64) : this.mudActiveDevice.getCommand()[6];
                // Removal requires the stored chain name to equal the (possibly truncated) name.
                // The branch returns afterwards either way.
                if ("no".equalsIgnoreCase(command[0])) {
                    if (mudActiveInterface.getAKeyChainEigrpTableVOMap().containsKey(this.mudActiveDevice.getCommand()[5])
                            && strKeyChainName.equals(mudActiveInterface.getAKeyChainEigrpTableVO(this.mudActiveDevice.getCommand()[5]).getMstrChainName())) {
                        mudActiveInterface.getAKeyChainEigrpTableVOMap().remove(this.mudActiveDevice.getCommand()[5]);
                    }
                    return;
                }
                // A new entry replaces any entry stored under the same key.
                mudKeyChainEigrpTableVO = new KeyChainEigrpTableVO(this.mudActiveDevice.getCommand()[5], strKeyChainName);
                mudActiveInterface.setAKeyChainEigrpTableVO(this.mudActiveDevice.getCommand()[5], mudKeyChainEigrpTableVO);

                LOGGER.debug("mudActiveInterface.getAKeyChainEigrpTableVO(mudActiveDevice.getCommand()[5]) = "
                        + mudActiveInterface.getAKeyChainEigrpTableVO(this.mudActiveDevice.getCommand()[5]));
            } else if (command[2].equalsIgnoreCase("SSH")) {
                // SSH enablement and version depend on the stored RSA modulus. A modulus of 360 or
                // less still enables SSH but sets no version.
                activeRouter.setSshCmdExecuted(true);
                if (activeRouter.getMstrCryptoRsaValue() != null && !activeRouter.getMstrCryptoRsaValue().isEmpty()) {
                    activeRouter.setSshEnabled(true);
                    final int cryptoValue = Integer.parseInt(activeRouter.getMstrCryptoRsaValue());
                    // For 361–767 only version 1 data is stored in full. Asking for version 2
                    // stores "2"/"1.5" and prints the key-size message; for example, modulus 512
                    // with version 2.
                    if (cryptoValue > 360 && cryptoValue < 768) {
                        if (Integer.parseInt(command[4]) < 2) {
                            activeRouter.setSshVersionNo("1");
                            activeRouter.setSshVersionValue("1.5");
                        } else {
                            activeRouter.setSshVersionNo("2");
                            activeRouter.setSshVersionValue("1.5");
                            mudActiveDevice.getCliDesign().createPrompt("Please create RSA keys to enable SSH (and of atleast 768 bits for SSH v2)");
                        }
                    } else if (cryptoValue >= 768) {
                        if (Integer.parseInt(command[4]) < 2) {
                            activeRouter.setSshVersionNo("1");
                            activeRouter.setSshVersionValue("1.5");
                        } else {
                            activeRouter.setSshVersionNo("2");
                            activeRouter.setSshVersionValue("2");
                        }
                    }
                } else {
                    // With no modulus, SSH is disabled, but the requested version is still
                    // recorded.
                    mudActiveDevice.getCliDesign().createPrompt("Please create RSA keys to enable SSH (and of atleast 768 bits for SSH v2)");
                    if (Integer.parseInt(command[4]) < 2) {
                        activeRouter.setSshVersionNo("1");
                        activeRouter.setSshVersionValue("1.5");
                    } else {
                        activeRouter.setSshVersionNo("2");
                        activeRouter.setSshVersionValue("2");
                    }
                    activeRouter.setSshEnabled(false);
                }
            }
        }

        // Switch path. ip routing and ip route are accepted only with the lanbase-routing SDM
        // template active; otherwise those commands print an error.
        if (this.mudActiveDevice instanceof Switch) {
            activeSwitch = (Switch) this.mudActiveDevice;
            if (activeSwitch.isSdmTemplateActive()
                    && activeSwitch.getSdmActiveTemplateName().equalsIgnoreCase("lanbase-routing")
                    && activeSwitch.getCommand()[1].equals("ip")) {
                // Enables routing on the switch.
                if (this.mudActiveDevice.getCommand()[2].equalsIgnoreCase("routing")) {
                    activeSwitch.setRoutingEnabled(true);
                }
                if (activeSwitch.getCommand()[1].equals("ip") && this.mudActiveDevice.getCommand()[2].equalsIgnoreCase("route")
                        && "route".equalsIgnoreCase(command[2]) && command.length >= 6) {
                    // The route summary string is stored before the mask is validated.
                    activeSwitch.setRoute(command[3] + " " + command[4] + " " + command[5]);

                    final String[] strPrefix = command[3].split("\\.");
                    final String[] strMask = command[4].split("\\.");
                    LOGGER.info("strPrefix[1] = " + strPrefix[1]);

                    if (Validate.isValidMask(command[4])) {
                        StringBuffer commandStr = new StringBuffer();
                        for (int j = 3; j < command.length; j++) {
                            if (!command[j].equalsIgnoreCase("serial") && !command[j].equalsIgnoreCase("loopback")
                                    && !command[j].equalsIgnoreCase("fastethernet")) {
                                commandStr.append(command[j] + " ");
                            } else {
                                commandStr.append(command[j]);
                            }
                        }
                        // Same command-text rule as on the router, with fastethernet among the
                        // joined interface words.
                        activeSwitch.getStaticRouteCommandTable().add(commandStr.toString());

                        StringBuffer buffer = new StringBuffer();
                        for (int i = 0; i < strPrefix.length; i++) {
                            int a = Integer.parseInt(strPrefix[i]);
                            int b = Integer.parseInt(strMask[i]);
                            int x = a & b;
                            buffer.append(x + ".");
                        }
                        LOGGER.info("buffer = " + buffer);
                        String astrNetworkid = buffer.substring(0, buffer.lastIndexOf("."));
                        LOGGER.info("astrNetworkid.toString() = " + astrNetworkid.toString());
                        final HashMap<String, StaticRouteVO> routeTable = activeSwitch.getStaticRouteTable();
                        // Same static-route parsing as on the router, with 'f' among the interface
                        // letters.
                        if (!"s".equalsIgnoreCase(new Character(command[5].charAt(0)).toString())
                                && !"f".equalsIgnoreCase(new Character(command[5].charAt(0)).toString())
                                && !"l".equalsIgnoreCase(new Character(command[5].charAt(0)).toString())
                                && !"g".equalsIgnoreCase(new Character(command[5].charAt(0)).toString())
                                && !"v".equalsIgnoreCase(new Character(command[5].charAt(0)).toString())) {
                            if (Validate.isABCD(command[5])) {
                                if (command.length == 6) {
                                    if (!routeTable.containsKey(astrNetworkid.toString())) {
                                        final StaticRouteVO srv = new StaticRouteVO();
                                        srv.setMstrPrefix(command[3]);
                                        srv.setMstrMask(command[4]);
                                        srv.setMstrIpAddress(command[5]);
                                        routeTable.put(astrNetworkid, srv);
                                        LOGGER.info("routeTable = " + routeTable);
                                    } else {
                                        final StaticRouteVO srv = routeTable.get(astrNetworkid);
                                        srv.setMstrPrefix(command[3]);
                                        srv.setMstrMask(command[4]);
                                        srv.setMstrIpAddress(command[5]);
                                        LOGGER.info("routeTable = " + routeTable);
                                    }
                                }
                                if (command.length == 7) {
                                    if (!routeTable.containsKey(astrNetworkid.toString())) {
                                        final StaticRouteVO srv = new StaticRouteVO();
                                        srv.setMstrPrefix(command[3]);
                                        srv.setMstrMask(command[4]);
                                        srv.setMstrIpAddress(command[5]);
                                        srv.setMstrDistance(command[6]);
                                        routeTable.put(astrNetworkid, srv);
                                        LOGGER.info("routeTable = " + routeTable);
                                    } else {
                                        final StaticRouteVO srv = routeTable.get(astrNetworkid);
                                        srv.setMstrPrefix(command[3]);
                                        srv.setMstrMask(command[4]);
                                        srv.setMstrIpAddress(command[5]);
                                        srv.setMstrDistance(command[6]);
                                        LOGGER.info("routeTable = " + routeTable);
                                    }
                                }
                                if (command.length == 8) {
                                    if (!routeTable.containsKey(astrNetworkid.toString())) {
                                        final StaticRouteVO srv = new StaticRouteVO();
                                        srv.setMstrPrefix(command[3]);
                                        srv.setMstrMask(command[4]);
                                        srv.setMstrIpAddress(command[5]);
                                        srv.setMstrDistance(command[6]);
                                        srv.setMstrIpPrmnt(command[7]);
                                        routeTable.put(astrNetworkid, srv);
                                        LOGGER.info("routeTable = " + routeTable);
                                    } else {
                                        final StaticRouteVO srv = routeTable.get(astrNetworkid);
                                        srv.setMstrPrefix(command[3]);
                                        srv.setMstrMask(command[4]);
                                        srv.setMstrIpAddress(command[5]);
                                        srv.setMstrDistance(command[6]);
                                        srv.setMstrIpPrmnt(command[7]);
                                        LOGGER.info("routeTable = " + routeTable);
                                    }
                                }
                            } else {
                                final String key = command[command.length - 1];
                                final int x = Validate.findUnmatchPosition(activeSwitch, key);
                                activeSwitch.getCliDesign().showErrorOnScreenForWrongCommand(command[command.length - 1], x);
                                activeSwitch.getCliDesign().setLog(false);
                            }
                        } else if (command.length >= 7 && (command[6].equals("0/0") || command[6].equals("0/1")
                                || command[6].equals("0/0/0") || command[6].equals("0/0/1"))) {
                            final String str = new Character(command[5].charAt(0)).toString().toLowerCase(Locale.ENGLISH) + command[6];
                            if (command.length == 7) {
                                if (!routeTable.containsKey(astrNetworkid.toString())) {
                                    StaticRouteVO srv = new StaticRouteVO();
                                    srv.setMstrPrefix(command[3]);
                                    srv.setMstrMask(command[4]);
                                    srv.setMstrInterTypeNmbr(str);
                                    routeTable.put(astrNetworkid, srv);
                                    LOGGER.info("routeTable = " + routeTable);
                                } else {
                                    StaticRouteVO srv = routeTable.get(astrNetworkid);
                                    srv.setMstrPrefix(command[3]);
                                    srv.setMstrMask(command[4]);
                                    srv.setMstrInterTypeNmbr(str);
                                    LOGGER.info("routeTable = " + routeTable);
                                }
                            }
                            if (command.length == 8) {
                                if (!routeTable.containsKey(astrNetworkid.toString())) {
                                    StaticRouteVO srv = new StaticRouteVO();
                                    srv.setMstrPrefix(command[3]);
                                    srv.setMstrMask(command[4]);
                                    srv.setMstrInterTypeNmbr(str);
                                    srv.setMstrDistance(command[7]);
                                    routeTable.put(astrNetworkid, srv);
                                    LOGGER.info("routeTable = " + routeTable);
                                } else {
                                    StaticRouteVO srv = routeTable.get(astrNetworkid);
                                    srv.setMstrPrefix(command[3]);
                                    srv.setMstrMask(command[4]);
                                    srv.setMstrInterTypeNmbr(str);
                                    srv.setMstrDistance(command[7]);
                                    LOGGER.info("routeTable = " + routeTable);
                                }
                            }
                            if (command.length == 9) {
                                if (!routeTable.containsKey(astrNetworkid.toString())) {
                                    StaticRouteVO srv = new StaticRouteVO();
                                    srv.setMstrPrefix(command[3]);
                                    srv.setMstrMask(command[4]);
                                    srv.setMstrInterTypeNmbr(str);
                                    srv.setMstrDistance(command[7]);
                                    srv.setMstrIpPrmnt(command[8]);
                                    routeTable.put(astrNetworkid, srv);
                                    LOGGER.info("routeTable = " + routeTable);
                                } else {
                                    StaticRouteVO srv = routeTable.get(astrNetworkid);
                                    srv.setMstrPrefix(command[3]);
                                    srv.setMstrMask(command[4]);
                                    srv.setMstrInterTypeNmbr(str);
                                    srv.setMstrDistance(command[7]);
                                    srv.setMstrIpPrmnt(command[8]);
                                    LOGGER.info("routeTable = " + routeTable);
                                }
                            }
                        } else {
                            final String key = command[command.length - 2].charAt(0) + command[command.length - 1];
                            int x = Validate.findUnmatchPosition(activeSwitch, key);
                            x--;
                            activeSwitch.getCliDesign().showErrorOnScreenForWrongCommand(command[command.length - 1], x);
                            activeSwitch.getCliDesign().setLog(false);
                        }
                    } else {
                        activeSwitch.getCliDesign().createPrompt(command[4] + "% Not a valid mask.");
                    }

                    // Unlike the router, a default route here always runs Default_information,
                    // with no extra condition.
                    if (command[3].equalsIgnoreCase("0.0.0.0")
                            && (command[4].equalsIgnoreCase("0.0.0.0") || command[4].equalsIgnoreCase("/0"))) {
                        new Default_information(this.mudActiveDevice, topology).validate();
                    }
                }
            } else if (activeSwitch.getCommand()[1].equals("ip")
                    && activeSwitch.getCommand()[2].equalsIgnoreCase("routing")) {
                // Without the template, ip routing prints an error under "routing".
                activeSwitch.getCliDesign().showErrorOnScreen("routing");
            } else if (activeSwitch.getCommand()[1].equals("ip")
                    && activeSwitch.getCommand()[2].equalsIgnoreCase("route") && !activeSwitch.isSdmTemplateActive()
                    && !activeSwitch.getSdmActiveTemplateName().equalsIgnoreCase("lanbase-routing")) {
                // Without the template, ip route prints an error under "route".
                activeSwitch.getCliDesign().showErrorOnScreen("route");
            } else if (activeSwitch.getCommand()[1].equals("ip")
                    && this.mudActiveDevice.getCommand()[2].equalsIgnoreCase("route") && activeSwitch.isSdmTemplateActive()
                    && activeSwitch.getSdmActiveTemplateName().equalsIgnoreCase("lanbase-routing")
                    && "route".equalsIgnoreCase(command[2]) && command.length >= 6) {
                // Only reached when the first branch did not match, which that branch's condition
                // already covers.
                activeSwitch.setRoute(command[3] + " " + command[4] + " " + command[5]);
            }

            // Switch removal form.
            if (this.mudActiveDevice.getCommand()[0].equalsIgnoreCase("no")) {
                if (this.mudActiveDevice.getCommand()[2].equalsIgnoreCase("domain-name")) {
                    // The switch domain name is cleared to null, unlike the router, which stores a
                    // single space.
                    activeSwitch.setMstrIpDomainName(null);
                    LOGGER.debug("IP Domain Name :" + activeSwitch.getMstrIpDomainName());
                } else if (this.mudActiveDevice.getCommand()[2].equalsIgnoreCase("domain-lookup")) {
                    activeSwitch.setIpSwitchDomainLookup(false);
                    LOGGER.debug("activeSwitch.isIpSwitchDomainLookup = " + activeSwitch.isIpSwitchDomainLookup());
                } else if (this.mudActiveDevice.getCommand()[2].equalsIgnoreCase("default-gateway")) {
                    activeSwitch.setMstrDfltgtwy("");
                } else if ("address".equalsIgnoreCase(activeSwitch.getCommand()[2])) {
                    // The topology keeps a set of interfaces for each address. The interface is
                    // removed from it, and the address key is dropped once the set is empty.
                    Set<InterfaceVO> alSetVO = (Set<InterfaceVO>) topology.getUniqueIpAddList().get(activeSwitch.getActiveInterface().getIp());
                    if (alSetVO != null) {
                        alSetVO.remove(activeSwitch.getActiveInterface());
                    }
                    // Checked after the removal so that a set emptied by it is dropped in the same
                    // call.
                    if (alSetVO != null && alSetVO.isEmpty()) {
                        topology.getUniqueIpAddList().remove(activeSwitch.getActiveInterface().getIp());
                    }
                    activeSwitch.getActiveInterface().setIp("");
                    activeSwitch.getActiveInterface().setSubnet("");
                }
            } else {
                if (this.mudActiveDevice.getCommand()[2].equalsIgnoreCase("domain-name")) {
                    LOGGER.debug("Domain Name before setting = " + activeSwitch.getMstrIpDomainName());
                    activeSwitch.setMstrIpDomainName(this.mudActiveDevice.getCommand()[3]);
                    LOGGER.debug("Domain Name After setting = " + activeSwitch.getMstrIpDomainName());
                } else if (this.mudActiveDevice.getCommand()[2].equalsIgnoreCase("domain-lookup")) {
                    activeSwitch.setIpSwitchDomainLookup(true);
                    LOGGER.debug("activeSwitch.isIpSwitchDomainLookup = " + activeSwitch.isIpSwitchDomainLookup());
                }
                if (this.mudActiveDevice.getCommand()[2].equalsIgnoreCase("address")) {
                    String interNetId = "";
                    boolean isMaskValid = false;
                    // A switch address needs a dotted address and a mask token. The error checked
                    // below is the one from validateIPWithMask.
                    if (command[3].split("\\.").length == 4 && activeSwitch.getCommand().length > 4) {
                        final String strIP = activeSwitch.getCommand()[3];
                        final String strMask = activeSwitch.getCommand()[4];

                        // Network id computed from the address and mask
                        interNetId = Validate.getNetwork(strIP, strMask);
                        String strError = null;
                        final boolean isABCD = Validate.isABCD(activeSwitch.getCommand()[4]);
                        if (activeSwitch.getActiveInterface().getLocalInterfaceFullName().startsWith("Loopback")) {
                            strError = Validate.validateWithMaskForSubnetZero(strIP, strMask, true, topology);
                        } else {
                            strError = Validate.validateWithMaskForSubnetZero(strIP, strMask, false, topology);
                        }
                        if (activeSwitch.getActiveInterface().getLocalInterfaceFullName().startsWith("Loopback")) {
                            strError = Validate.validateIPWithMask(strIP, strMask, true, topology);
                        } else {
                            strError = Validate.validateIPWithMask(strIP, strMask, false, topology);
                        }
                        try {
                            // A mask that throws NumberFormatException counts as invalid.
                            isMaskValid = Validate.isValidMask(strMask);
                        } catch (final NumberFormatException e) {
                            LOGGER.error(e + e.getMessage());
                            isMaskValid = false;
                        }

                        // Both the mask token being dotted and the mask being valid are required
                        // before the address is applied.
                        if (isABCD && isMaskValid) {
                            InterfaceVO interfaceOveride = null;
                            if (strError == null) {
                                try {
                                    // interfaceOveride holds an interface whose network overlaps the assigned one
                                    interfaceOveride = topology.addIpAddrssOfIntrfcs(strIP, activeSwitch.getActiveInterface());
                                    activeSwitch.getActiveInterface().setIp(strIP);
                                    activeSwitch.getActiveInterface().setSubnet(strMask);
                                    // The address is applied even when it overlaps another
                                    // interface; the overlap is only reported.
                                    if (interfaceOveride != null) {
                                        ((Switch) this.mudActiveDevice).getCliDesign().createPrompt("%" + interNetId + " overlaps with " + interfaceOveride.mstrLclIntrfcFllNm);
                                    }
                                } catch (Exception ex) {
                                    LOGGER.error(ex + ex.getMessage());
                                }
                            } else {
                                ((Switch) this.mudActiveDevice).getCliDesign().createPrompt(strError);
                            }
                        } else {
                            ((Switch) this.mudActiveDevice).getCliDesign().createPrompt("Invalid Subnet-Mask-" + strMask);
                        }
                    }
                } else if (this.mudActiveDevice.getCommand()[2].equalsIgnoreCase("default-gateway")) {
                    // default-gateway is stored on the switch and, when an interface is active, on
                    // that interface too.
                    final boolean isABCD = Validate.isABCD(activeSwitch.getCommand()[3]);
                    if (isABCD) {
                        activeSwitch.setMstrDfltgtwy(activeSwitch.getCommand()[3]);
                        if (activeSwitch.getActiveInterface() != null) {
                            activeSwitch.getActiveInterface().setMstrDfltgtwy(activeSwitch.getCommand()[3]);
                        }
                    }
                }
            }
        }

        // PC path: ip address A M assigns a static address and releases any DHCP lease.
        if (this.mudActiveDevice instanceof Pc) {
            activePc = (Pc) this.mudActiveDevice;
            if (command.length == 5 && "address".equalsIgnoreCase(command[2])) {
                boolean isABCD = Validate.isABCD(activePc.getCommand()[3]);
                boolean isMaskValid = false;
                activePc.setReleasedFlag(false);
                if (isABCD) {
                    isABCD = Validate.isABCD(activePc.getCommand()[4]);
                    try {
                        isMaskValid = Validate.isValidMask(activePc.getCommand()[4]);
                    } catch (final NumberFormatException e) {
                        LOGGER.error(e + e.getMessage());
                        isMaskValid = false;
                    }
                    if (isABCD && isMaskValid) {
                        // The PC has a single port, keyed "00".
                        InterfaceVO PcIntrfc = activePc.getPorts("00");
                        com.melvitro.vo.Router activeRouter = null;
                        if (topology.getRouters() != null) {
                            for (com.melvitro.vo.Router router : topology.getRouters()) {
                                // The router whose ARP table holds the PC's MAC is used for the
                                // release. If several match, the last one wins.
                                if (router.getHmArpVO().get(PcIntrfc.getMstrMAC()) != null) {
                                    activeRouter = router;
                                }
                            }
                            // Release any DHCP binding held by this PC
                            if (activeRouter != null && activeRouter.getActiveDhcpPool() != null
                                    && !activeRouter.getActiveDhcpPool().isEmpty()) {
                                boolean isPoolFound = false;
                                // Bindings with the PC's burned-in MAC are removed, and their
                                // addresses recorded as released under the PC's device name. The
                                // search stops after the first pool with a match.
                                for (String poolKey : activeRouter.getActiveDhcpPool().keySet()) {
                                    if (activeRouter.getActiveDhcpPool().get(poolKey).getDhcpBindingList().size() > 0) {
                                        for (int i = 0; i < activeRouter.getActiveDhcpPool().get(poolKey).getDhcpBindingList().size(); i++) {
                                            DhcpBindingTable bindObj = (DhcpBindingTable) activeRouter.getActiveDhcpPool().get(poolKey).getDhcpBindingList().get(i);
                                            if (bindObj.getHardwareAddress().equals(PcIntrfc.getMstrBurnedInMac())) {
                                                // Removing by index shifts the later bindings down
                                                // by one.
                                                activeRouter.getActiveDhcpPool().get(poolKey).getDhcpBindingList().remove(i);
                                                activeRouter.getActiveDhcpPool().get(poolKey).getReleasedIPListMap().put(activePc.getMstrDeviceName(), bindObj.getIpAddress());
                                                isPoolFound = true;
                                            }
                                        }
                                        if (isPoolFound) {
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // The address is set whether or not a binding was found.
                        PcIntrfc.setIp(command[3]);
                        PcIntrfc.setSubnet(command[4]);

                        // A PC that held a lease loses its gateway. Lease and DNS are always
                        // cleared, and the released flag is set.
                        if (activePc.getLeaseTime() != null) {
                            activePc.setGateway("");
                        }
                        activePc.setLeaseTime(null);
                        activePc.setReleasedFlag(true);
                        activePc.setDns("");
                    } else {
                        ((Pc) this.mudActiveDevice).getCliDesign().createPrompt("Invalid Subnet-Mask-" + activePc.getCommand()[4]);
                    }
                } else {
                    ((Pc) this.mudActiveDevice).getCliDesign().createPrompt("Invalid IP Address-" + activePc.getCommand()[3]);
                }
            } else if (command.length == 4 && "dhcp".equalsIgnoreCase(command[3])) {
                // ip address dhcp only resets the released flag.
                activePc.setReleasedFlag(false);
            }
        }
    }
}
