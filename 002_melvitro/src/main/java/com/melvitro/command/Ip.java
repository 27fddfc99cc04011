/*
 * Applies every form of the 'ip' configuration command to the active simulated device.
 * Constructing an Ip stores the device and topology, builds an access-list helper and calls
 * validate() at once, so creating the object is what carries the command out. validate() reads the
 * tokenized command from the device: token 2 is the keyword and, on routers, token 0 is "no" for a
 * removal or "-" for a plain setting. It branches on device kind (router, switch, PC) and then on
 * the keyword, editing addresses, static routes, NAT, DHCP, access lists, OSPF and EIGRP settings,
 * NetFlow, SLA and SSH on the device, its active interface or the shared topology, and reports
 * rejections through the device's CLI output. The private helpers run from inside those branches:
 * updateRoute copies a new mask into neighbours' routes found by getConnectedRouterList,
 * removeEigrpRoute purges a network that lost its address, and removeDefaultRoute strips "O*E2"
 * routes from OSPF neighbours.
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
import com.melvitro.vo.EigrpReachable;
import com.melvitro.vo.EigrpTopologyTable;
import com.melvitro.vo.EigrpVO;
import com.melvitro.vo.OspfAdjacentTable;

/**
 * Command handler for 'ip ...'. The mudActiveDevice and topology fields it works on are not
 * declared here and come from AncestorCommand. An instance is Serializable but keeps references to
 * both of them, plus the access-list helper.
 */
public class Ip extends AncestorCommand implements Serializable
{
    /**
     * The log object.
     */
    final private static Logger LOGGER = Logger.getLogger(Ip.class.getName());

    /**
     * Takes the device whose command buffer holds the 'ip' command and the topology it belongs to.
     * The order matters: both fields must be set and accessListUtility built before validate(),
     * because validate() reads mudActiveDevice and topology at once and the named access-list
     * branch calls accessListUtility.
     */
    public Ip(final Device audActiveDevice, final Topology topology)
    {
        mudActiveDevice = audActiveDevice;
        this.topology = topology;
        accessListUtility = new AccessListUtility(mudActiveDevice);
        // Applying the command here means every construction changes the device and topology;
        // there is no separate execute call. Anything validate() throws, such as a
        // NumberFormatException from parsing a token, propagates out of the constructor.
        validate();
    }

    /**
     * Access-list helper bound to the same device at construction. The only use in this class is
     * getValidateACLName in the named 'ip access-list standard|extended' branch.
     */
    AccessListUtility accessListUtility;

    /**
     * validate the 'ip' command and all its subcommands(including multi level)
     */
    @SuppressWarnings("unchecked")
    public void validate()
    {
        // Token layout used throughout: token 2 holds the keyword after 'ip' and tokens 3 onward
        // its arguments; on routers token 0 is "no" or "-". Most branches read fixed positions
        // such as command[4] directly, so the length tests in the branch conditions are what tell
        // the forms of one keyword apart.
        final String[] command = mudActiveDevice.getCommand();
        final int commandLength = command.length;
        // Query-string form of the command. It is the key passed to
        // ReadFromXmlDAO.getModeAndPrompt when a command enters a sub-mode (DHCP pool, named
        // access list); the subnet-zero branch passes the raw tokens instead.
        String[] astrValidateComannd = mudActiveDevice.getMstrQueryString();
        // Both stay null through the router branch and are assigned only in the switch and PC
        // branches near the end of the method.
        Switch activeSwitch = null;
        Pc activePc = null;
        // Router branch. Order of evaluation: the positive helper-address check, then one of two
        // chains (removals when token 0 is "no", additions when it is "-"). Afterwards a second,
        // independent chain handles interface-level OSPF, EIGRP timers, key chains and SSH for any
        // token 0, unless an earlier return has ended the method.
        if (mudActiveDevice instanceof com.melvitro.vo.Router)
        {
            final com.melvitro.vo.Router activeRouter = (com.melvitro.vo.Router) mudActiveDevice;
            // The router's active interface, taken once here. Branches below mix this local with
            // fresh activeRouter.getActiveInterface() calls; both refer to the same interface
            // unless something in between changes the router's active interface.
            InterfaceVO mudActiveInterface = activeRouter.getActiveInterface();
            // Adds a helper address, for the positive form only (token 0 not "no"). An interface
            // holds one helper address. When one is stored, retyping the same address prints the
            // single-address message and a different address is ignored without output. Only when
            // none is stored is the new address validated and saved.
            if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("helper-address") && !mudActiveDevice.getCommand()[0].equalsIgnoreCase("no"))
            {
                if (mudActiveInterface.getHelperAddress() != null && (mudActiveInterface.getHelperAddress() != ""))
                {
                    // The length check keeps 'ip helper-address' without an argument from reading
                    // token 3 here.
                    if ((commandLength > 3) && (mudActiveDevice.getCommand()[3].equalsIgnoreCase(mudActiveInterface.getHelperAddress())))
                    {
                        activeRouter.getCliDesign().createPrompt("\n % Simulator supports only a single helper-address per interface\n");
                    }
                }
                else if (Validate.isValidIpForHelperAddress(mudActiveDevice.getCommand()[3]))
                {
                    InterfaceVO connIntf = activeRouter.getPorts("s0/0/0").getConnectedInterface();
                    if (connIntf == null)
                    {
                        connIntf = activeRouter.getPorts("s0/0/1").getConnectedInterface();
                    }
                    mudActiveInterface.setHelperAddress(mudActiveDevice.getCommand()[3]);
                    // Two flags record the setting, one on the router and one on the interface.
                    // The 'no' form below clears the interface flag and the address but leaves the
                    // router flag as it is.
                    activeRouter.setHelperAddressSet(true);
                    mudActiveInterface.setHelperAddressSet(true);
                }
                else
                {
                    // Reached when no helper address is stored and
                    // Validate.isValidIpForHelperAddress rejects token 3.
                    activeRouter.getCliDesign().createPrompt("\n % Invalid input detected at '^' marker\n");
                }
            }
            // Removal chain: exactly one keyword branch runs. After it, unless a branch returned,
            // the DHCP and summary-address removals further down are checked for every 'no'
            // command.
            if (mudActiveDevice.getCommand()[0].equalsIgnoreCase("no"))
            {
                // no ip classless, no ip domain-lookup and no ip subnet-zero each clear one
                // router-wide flag; the positive forms in the '-' chain set them again.
                if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("classless"))
                {
                    LOGGER.debug("mudActiveDevice.getCommand()[2] = " + mudActiveDevice.getCommand()[2]);
                    activeRouter.setIpClassless(false);
                    LOGGER.debug("activeRouter.isIpClassless() = " + activeRouter.isIpClassless());
                }
                else if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("domain-lookup"))
                {
                    activeRouter.setIpDomainLookup(false);
                    LOGGER.debug("activeRouter.isIpDomainLookup() = " + activeRouter.isIpDomainLookup());
                }
                else if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("subnet-zero"))
                {
                    activeRouter.setIpSubnetzero(false);
                    LOGGER.debug("activeRouter.isIpSubnetzero() = " + activeRouter.isIpSubnetzero());
                }
                // helper-address
                else if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("helper-address"))
                {
                    // With an address (4 or more tokens), the stored one is cleared only on an
                    // exact, case-sensitive match, and a different address leaves it. With no
                    // address (3 tokens), the stored address and the interface flag are cleared
                    // whatever they hold.
                    mudActiveInterface = activeRouter.getActiveInterface();
                    if ((commandLength > 3) && (mudActiveDevice.getCommand()[3] != null)
                        && mudActiveDevice.getCommand()[3].equals(mudActiveInterface.getHelperAddress()))
                    {
                        mudActiveInterface.setHelperAddress(null);
                        mudActiveInterface.setHelperAddressSet(false);
                    }
                    else if (commandLength < 4 && (mudActiveInterface.getHelperAddress() != null || mudActiveInterface.getHelperAddress() != ""))
                    {
                        mudActiveInterface.setHelperAddress(null);
                        mudActiveInterface.setHelperAddressSet(false);
                    }
                    // Logs the router-wide flag, which this branch does not change.
                    LOGGER.info("activeRouter.isIpDomainLookup() = " + activeRouter.isHelperAddressSet());
                }
                else if (("address").equalsIgnoreCase(activeRouter.getCommand()[2]) && (activeRouter.getCommand().length == 3))
                {
                    // the secondary address has to be deleted before the primary one
                    if (!(activeRouter.getActiveInterface().getIpSecondaryAddress().equalsIgnoreCase(""))) {
                        // Bare 'no ip address' (3 tokens) removes the primary address. It is
                        // refused with a message while a secondary address is configured, so the
                        // secondary has to go first; an empty string means no secondary.
                        mudActiveDevice.getCliDesign().createPrompt("Must delete secondary before deleting primary");
                    }
                    else {
                        // The old address and mask are captured before clearing, because the EIGRP
                        // purge and the router-id cleanup below need the network that is
                        // disappearing.
                        String prevIp = activeRouter.getActiveInterface().getIp();
                        String prevSubnet = activeRouter.getActiveInterface().getSubnet();
                        if (!activeRouter.getActiveInterface().getIp().equalsIgnoreCase("")) {
                            // Only an interface that actually had an address is handed to
                            // topology.removeIpAddrssOfIntrfcs, so removing an unset address
                            // leaves the topology's records alone.
                            topology.removeIpAddrssOfIntrfcs(activeRouter);
                        }
                        activeRouter.getActiveInterface().setIp("");
                        activeRouter.getActiveInterface().setSubnet("");
                        // After clearing, the first two tests always hold. The method becomes
                        // "manual" unless the topology is applying preconfiguration or the router
                        // is reloading.
                        if (activeRouter.getActiveInterface().getIp().equalsIgnoreCase("") && activeRouter.getActiveInterface().getSubnet().equalsIgnoreCase("") && (topology.isPreeConfig() == false) && (activeRouter.isBlReload() == false)) {
                            activeRouter.getActiveInterface().setMstrMethod("manual");
                        }
                        // removing entries from map containing eigrp networks
                        final OSPFUtil osp = new OSPFUtil();
                        final EigrpUtil eigrp = new EigrpUtil();
                        Set apdOspfProcessKeys = activeRouter.getMpdOspfMap().keySet();
                        Object[] processKeys = apdOspfProcessKeys.toArray();
                        // EIGRP routes for the old network are purged only when the router runs no
                        // OSPF process at all and the interface had an address; with any OSPF
                        // process configured the purge is skipped here.
                        if (processKeys.length == 0) {
                            if (!prevIp.equals("")) {
                                removeEigrpRoute(activeRouter, prevIp, prevSubnet);
                            }
                        }
                        // topology.reConvergeInARP runs after each address change in this class,
                        // here and in the other address branches.
                        topology.reConvergeInARP();
                        /** removing the IP entry from the OSPF router id map */
                        if (mudActiveDevice.isInReload()) {
                            Iterator<String> itr = activeRouter.getMpdProcessRouterIdMap().keySet().iterator();
                            while (itr.hasNext()) {
                                String loopkey = itr.next();
                                if ((activeRouter.getMpdProcessRouterIdMap() != null) && !prevIp.equals("")
                                    && (activeRouter.getMpdProcessRouterIdMap().get(loopkey))
                                        .contains(prevIp)) {
                                    itr.remove();
                                }
                            }
                        }
                        // HSRP/GLBP tracking, HSRP state and GLBP state are recalculated for the
                        // interface only when the topology's product version type is one of the
                        // two named here; other version types skip this.
                        if ((topology.getProdVersionType()).equalsIgnoreCase("ICND2") || (topology.getProdVersionType()).equalsIgnoreCase("CCNA"))
                        {
                            HSRPUtil.changeInterfaceTrackAndHsrpTrackStatusOnNoIpAddress(activeRouter.getActiveInterface(), topology);
                            HSRPUtil.changeHsrpStatusOnNoIpAddress(activeRouter.getActiveInterface(), topology);
                            GLBPUtil.changeGlbpStatusOnNoIpAddress(activeRouter.getActiveInterface(), topology);
                        }
                    }
                }
                else if (activeRouter.getCommand().length > 4 && ("address").equalsIgnoreCase(activeRouter.getCommand()[2]))
                {
                    // no ip address A M (5 tokens) removes the primary and no ip address A M
                    // secondary (6 tokens) the secondary. bCheck becomes true when address/mask
                    // validation fails, and both removal paths test it.
                    boolean bCheck = false;
                    final String strIP = activeRouter.getCommand()[3];
                    String strMask = activeRouter.getCommand()[4];
                    // A /31 mask is refused before any other check, and no state changes.
                    if (strMask.equalsIgnoreCase("255.255.255.254")) {
                        mudActiveDevice.getCliDesign().createPrompt("The Simulator does not support the use of mask 255.255.255.254 (/31).\nInvalid address mask");
                    }
                    else if (activeRouter.isIpSubnetzero() == false && Validate.isZeroSubnet(command[3], command[4])) {
                        final String[] strArr = command[4].split("\\.");
                        int aaOctact1 = Integer.parseInt(strArr[0]);
                        if((aaOctact1>=1) && (aaOctact1<=126)) {
                            strMask="8";
                        }
                        else if((aaOctact1>=127) && (aaOctact1<=191)) {
                            strMask="16";
                        }
                        else if ((aaOctact1>=192) && (aaOctact1<=255)) {
                            strMask="24";
                        }
                        else{
                            strMask="32"; //Hardcoded for other cases
                        }
                        mudActiveDevice.getCliDesign().createPrompt("Bad mask /"+strMask+" for address "+command[3]);
                    }
                    else {
                        if (activeRouter.getCommand().length > 4) // if address command with IP and mask
                        {
                            String strError = null;
                            if (activeRouter.getActiveInterface().getLocalInterfaceFullName().startsWith("Loopback"))
                            {
                                // Loopback interfaces (full name starting "Loopback") are
                                // validated with the loopback flag set, all others without it. A
                                // non-null result is the error text to print.
                                strError = Validate.validateIPWithMask(strIP, strMask, true, topology);
                            }
                            else
                            {
                                strError = Validate.validateIPWithMask(strIP, strMask, false, topology);
                            }

                            if (strError != null)
                            {

                                ((com.melvitro.vo.Router) mudActiveDevice).getCliDesign().createPrompt(strError);
                                bCheck = true;
                            }
                            // Primary removal needs four things: no secondary configured, a
                            // primary configured, the typed address equal to it and the typed mask
                            // equal to its mask, all compared case-insensitively as text. Each
                            // failing test prints its own message and changes nothing.
                            if (!bCheck && activeRouter.getCommand().length == 5) // address with IP and mask
                            {
                                // the secondary address has to be deleted before the primary one
                                if (!(activeRouter.getActiveInterface().getIpSecondaryAddress().equalsIgnoreCase(""))) {
                                    mudActiveDevice.getCliDesign().createPrompt("Must delete secondary before deleting primary");
                                }
                                else {
                                    if (activeRouter.getActiveInterface().getIp().equalsIgnoreCase("")) {
                                        // ip is not set
                                        mudActiveDevice.getCliDesign().createPrompt("Invalid address");
                                    } else if ((!activeRouter.getActiveInterface().getIp().equalsIgnoreCase("")) && (!activeRouter.getActiveInterface().getIp().equalsIgnoreCase(strIP))) {
                                        // the given address is not the configured one
                                        mudActiveDevice.getCliDesign().createPrompt("Invalid address");
                                    } else if ((!activeRouter.getActiveInterface().getIp().equalsIgnoreCase("")) && (activeRouter.getActiveInterface().getIp().equalsIgnoreCase(strIP))) {
                                        // pri ip is set but mask is not matching
                                        if (!(activeRouter.getActiveInterface().getSubnet().equalsIgnoreCase(strMask))) {
                                            mudActiveDevice.getCliDesign().createPrompt("Invalid address mask");
                                        } else if ((!activeRouter.getActiveInterface().getIp().equalsIgnoreCase("")) && (activeRouter.getActiveInterface().getIp().equalsIgnoreCase(strIP)) && (activeRouter.getActiveInterface().getSubnet().equalsIgnoreCase(strMask))) {
                                            // Same teardown as the bare form (topology record,
                                            // address, mask, method, ARP reconvergence,
                                            // HSRP/GLBP), but without the EIGRP purge or the
                                            // reload router-id cleanup.
                                            if (!activeRouter.getActiveInterface().getIp().equalsIgnoreCase("")) {

                                                topology.removeIpAddrssOfIntrfcs(activeRouter);

                                            }
                                            activeRouter.getActiveInterface().setIp("");
                                            activeRouter.getActiveInterface().setSubnet("");
                                            if (activeRouter.getActiveInterface().getIp().equalsIgnoreCase("") && activeRouter.getActiveInterface().getSubnet().equalsIgnoreCase("") && (topology.isPreeConfig() == false) && (activeRouter.isBlReload() == false)) {
                                                activeRouter.getActiveInterface().setMstrMethod("manual");
                                            }

                                            topology.reConvergeInARP();
                                            if ((topology.getProdVersionType()).equalsIgnoreCase("ICND2") || (topology.getProdVersionType()).equalsIgnoreCase("CCNA"))
                                            {
                                                HSRPUtil.changeInterfaceTrackAndHsrpTrackStatusOnNoIpAddress(activeRouter.getActiveInterface(), topology);
                                                HSRPUtil.changeHsrpStatusOnNoIpAddress(activeRouter.getActiveInterface(), topology);
                                                GLBPUtil.changeGlbpStatusOnNoIpAddress(activeRouter.getActiveInterface(), topology);
                                            }

                                        }
                                    }
                                }
                            }
                            if (!bCheck && activeRouter.getCommand().length == 6) // address with IP, mask and secondary
                            {
                                // Secondary removal applies the primary checks to the secondary
                                // address and mask. With no secondary stored, "Invalid address" is
                                // printed.
                                if (activeRouter.getActiveInterface().getIpSecondaryAddress().equalsIgnoreCase("")) {
                                    // no secondary address set
                                    mudActiveDevice.getCliDesign().createPrompt("Invalid address");
                                }
                                else {
                                    if ((!activeRouter.getActiveInterface().getIpSecondaryAddress().equalsIgnoreCase("")) && (!activeRouter.getActiveInterface().getIpSecondaryAddress().equalsIgnoreCase(strIP))) {
                                        // the given address is not the configured secondary one
                                        mudActiveDevice.getCliDesign().createPrompt("Invalid address");
                                    } else if ((!activeRouter.getActiveInterface().getIpSecondaryAddress().equalsIgnoreCase("")) && (activeRouter.getActiveInterface().getIpSecondaryAddress().equalsIgnoreCase(strIP))) {
                                        // sec ip is set but mask is not matching
                                        if (!(activeRouter.getActiveInterface().getIpSecondarySubnetmask().equalsIgnoreCase(strMask))) {
                                            mudActiveDevice.getCliDesign().createPrompt("Invalid address mask");
                                        }else if ((!activeRouter.getActiveInterface().getIpSecondaryAddress().equalsIgnoreCase("")) && (activeRouter.getActiveInterface().getIpSecondaryAddress().equalsIgnoreCase(strIP)) && (activeRouter.getActiveInterface().getIpSecondarySubnetmask().equalsIgnoreCase(strMask))) {

                                            // After clearing, addConnectedStatic on the show-level
                                            // Ip class is called with this router and the
                                            // topology.
                                            activeRouter.getActiveInterface().setIpSecondaryAddress("");
                                            activeRouter.getActiveInterface().setIpSecondarySubnetmask("");
                                            com.melvitro.command.show.Ip.addConnectedStatic(activeRouter, topology);

                                        }
                                    }
                                }
                            }

                        }
                    }

                }
                else if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("domain-name"))
                {
                    // The domain name is reset to a single space, not null or empty; the switch's
                    // 'no ip domain-name' sets null instead.
                    LOGGER.debug("activeRouter.getMpdstrIpDomainName() = " + activeRouter.getMpdstrIpDomainName());
                    activeRouter.setMpdstrIpDomainName(" ");
                    LOGGER.debug("activeRouter.getMpdstrIpDomainName() = " + activeRouter.getMpdstrIpDomainName());
                }
                else if ("default-network".equalsIgnoreCase(command[2]))
                {
                    // no ip default-network NET removes NET from the router's last-resort map,
                    // whose keys and values are both the network text. Only the 4-token form with
                    // a non-null map is handled; an unknown network prints a message that starts
                    // with the network itself.
                    final HashMap<String, String> lastReList = activeRouter.getLastResortList();

                    if ((command.length == 4) && (lastReList != null))
                    {
                        if (lastReList.containsKey(command[3]))
                        {
                            lastReList.remove(command[3]);
                        }
                        else
                        {
                            activeRouter.getCliDesign().createPrompt(command[3] + "% Network Number Does Not exit for removal");
                        }
                    }
                }
                else if (("access-group").equalsIgnoreCase(command[2]))
                {
                    // no ip access-group ACL DIR. Entries are keyed "<acl>~<direction>", e.g.
                    // "101~in". The scan first looks for any entry with that direction, and only
                    // then is the exact key checked. An unknown ACL on a used direction prints
                    // "not configured"; an unused direction produces no output.
                    final HashMap accGrpTable = activeRouter.getActiveInterface().getAccsGrpTbl();

                    if (command.length == 5)
                    {
                        final String strKey = command[3] + "~" + command[4];

                        if (!accGrpTable.isEmpty())
                        {

                            final Iterator<String> itr = accGrpTable.keySet().iterator();
                            String strKeyAcc = "";
                            boolean bInFound = false;
                            while (itr.hasNext())
                            {
                                strKeyAcc = itr.next();

                                final String[] strArr = strKeyAcc.split("~");

                                // strArr[1] is the direction part of a stored key; the comparison
                                // ignores case.
                                if (strArr[1].equalsIgnoreCase(command[4]))
                                {
                                    bInFound = true;

                                    break;
                                }
                            }
                            if (bInFound) // an access-group exists for this direction
                            {
                                if (!accGrpTable.containsKey(strKey))
                                {
                                    activeRouter.getCliDesign().createPrompt("Access-group " + command[3] + " is not configured");
                                }
                                else
                                {
                                    accGrpTable.remove(strKey);
                                }
                            }

                        }
                    }
                }
                else if (command[2].equalsIgnoreCase("nat"))
                {
                    // no ip nat pool NAME. Validate.validateWordLength returning false ends the
                    // whole command. A pool with a non-empty used-address list in
                    // getUsedIPfromPool is refused as in use; otherwise it is removed. An unknown
                    // name prints "not found".
                    if (command[3].equalsIgnoreCase("pool"))
                    {
                        final Map<String, IpNatPoolTableVO> pdmIpNatPoolTableVO = activeRouter.getAIpNatPoolTableVO();
                        final String strPoonName = command[4];
                        if(Validate.validateWordLength(strPoonName, mudActiveDevice, 4, 64) == false)
                            return;
                        // A further 64-character limit after validateWordLength. The CLI's
                        // setLog(false) is called with this and the other rejections in the NAT
                        // branches.
                        if (strPoonName.length() > 64)
                        {
                            activeRouter.getCliDesign().createPrompt("%Invalid input detected.");
                            activeRouter.getCliDesign().setLog(false);
                        }
                        else if (pdmIpNatPoolTableVO.containsKey(strPoonName))
                        {
                            final List<String> alUsedIP =
                                activeRouter.getUsedIPfromPool().get(strPoonName);
                            if ((alUsedIP != null) && (!alUsedIP.isEmpty()))
                            {
                                activeRouter.getCliDesign().setLog(false);
                                activeRouter.getCliDesign().createPrompt("% pool " + strPoonName + " in use, cannot destroy.");
                            }
                            else
                            {
                                pdmIpNatPoolTableVO.remove(command[4]);
                            }
                        }
                        else
                        {
                            activeRouter.getCliDesign().createPrompt("%Pool " + strPoonName + " not found.");
                            activeRouter.getCliDesign().setLog(false);
                        }
                    }
                    else if ((command.length == 4) && (command[3].equalsIgnoreCase("inside") || command[3].equalsIgnoreCase("outside")))
                    {
                        // no ip nat inside|outside (4 tokens). The role is cleared only when it
                        // equals the typed one, and the interface then leaves the matching router
                        // list. If the interface has the other role, the message names the 'no'
                        // form to use; with no role set nothing is printed.
                        if (mudActiveInterface.getIPNatInOutStatus().equalsIgnoreCase(command[3]))
                        {
                            mudActiveInterface.setIPNatInOutStatus("");
                            if (command[3].equalsIgnoreCase("outside"))
                            {
                                activeRouter.getNatOutsideList().remove(mudActiveInterface);
                            }
                            else if (command[3].equalsIgnoreCase("inside"))
                            {
                                activeRouter.getNatInsideList().remove(mudActiveInterface);
                            }
                        }
                        else if (!mudActiveInterface.getIPNatInOutStatus().equalsIgnoreCase(""))
                        {
                            mudActiveDevice.getCliDesign().createPrompt("% Interface is " + mudActiveInterface.getIPNatInOutStatus().toLowerCase(Locale.ENGLISH) + " enabled, try <no ip nat " + mudActiveInterface.getIPNatInOutStatus().toLowerCase(Locale.ENGLISH) + ">");
                            mudActiveDevice.getCliDesign().setLog(false);
                        }
                        else
                        {
                            mudActiveDevice.getCliDesign().setLog(false);
                        }

                        LOGGER.debug("mudActiveInterface.getIPNatInOutStatus() = " + mudActiveInterface.getIPNatInOutStatus());
                    }
                    else if ((command[3].equalsIgnoreCase("inside")) && (command[4].equalsIgnoreCase("source")) && (command.length > 8))
                    {
                        // no ip nat inside source list ACL interface|pool ... (more than 8
                        // tokens). Token 6 names the ACL. A number from 1 to 199 is reduced to its
                        // canonical decimal text (e.g. "010" becomes "10"), any other number is
                        // refused, and a non-numeric word is used as is after the parse exception
                        // is logged.
                        Integer nACL = null;
                        String strACL = null;
                        try
                        {
                            nACL = Integer.parseInt(command[6]);

                            if ((nACL.compareTo(199) <= 0) && (nACL.compareTo(1) >= 0))
                            {
                                strACL = nACL.toString();
                            }
                            else
                            {
                                mudActiveDevice.getCliDesign().createPrompt("% Invalid access list name.");
                                activeRouter.getCliDesign().setLog(false);
                            }
                        }
                        catch (final NumberFormatException nmbrEx)
                        {
                            LOGGER.error(nmbrEx + nmbrEx.getMessage());

                            strACL = command[6];
                        }
                        if (strACL != null)
                        {
                            // The translation table maps the ACL key to one
                            // IpNatTranslationTableDetails, which holds either a pool name
                            // (getAslPool) or an interface.
                            if (activeRouter.getAIpNatTranslationTable().containsKey(strACL))
                            {

                                final IpNatTranslationTableDetails udIpNatTranslationTableVO = activeRouter.getAIpNatTranslationTable().get(strACL);
                                if (udIpNatTranslationTableVO != null)
                                {
                                    // For an interface-bound translation the pool id can be null,
                                    // and udPoolTableVO is then null too; the interface path
                                    // checks for that.
                                    final String strPoolID = udIpNatTranslationTableVO.getAslPool();
                                    IpNatPoolTableVO udPoolTableVO = null;
                                    final Map<String, IpNatPoolTableVO> udIpNatPoolTableDetails = activeRouter.getAIpNatPoolTableVO();
                                    udPoolTableVO = udIpNatPoolTableDetails.get(strPoolID);

                                    if (command[7].equalsIgnoreCase("interface"))
                                    {
                                        // Interface type and number tokens are joined without a
                                        // space, e.g. "gigabitethernet" + "0/0", and matched
                                        // against the router's ports by
                                        // Validate.isInterfaceExists.
                                        final String astrIntNm = command[8] + command[9];
                                        InterfaceVO interfaceVO = Validate.isInterfaceExists(astrIntNm, activeRouter.getPorts());

                                        if (interfaceVO != null)
                                        {

                                            if (udPoolTableVO != null) {
                                                udPoolTableVO.hashPool.clear();
                                            }

                                            // Removing a translation resets NAT runtime state for
                                            // the whole router. Dynamic translations are cleared,
                                            // the ping, traceroute and tracert port counters go
                                            // back to 1024 and the hit and miss counters to 0, not
                                            // only the entries that came from this translation.
                                            activeRouter.getAIpNatTranslationTable().remove(strACL);

                                            activeRouter.getDynamicTranslationSet().clear();
                                            activeRouter.setNPingPort(1024);
                                            activeRouter.setNTraceroutePort(1024);
                                            activeRouter.setNTracertPort(1024);
                                            activeRouter.setHitsTranslations(0);
                                            activeRouter.setMissesTranslations(0);
                                            activeRouter.setLowerMissesTranslatios(0);
                                        }
                                        else
                                        {
                                            mudActiveDevice.getCliDesign().createPrompt("% Invalid input detected.");
                                            activeRouter.getCliDesign().setLog(false);
                                        }
                                    }
                                    else if (command[7].equalsIgnoreCase("pool"))
                                    {
                                        // Pool form. A translation without a pool is reported as
                                        // not found. Otherwise, after the pool-name length check,
                                        // the typed pool name must match the stored one, ignoring
                                        // case.
                                        if (udIpNatTranslationTableVO.getAslPool() == null)
                                        {
                                            activeRouter.getCliDesign().setLog(false);
                                            mudActiveDevice.getCliDesign().createPrompt("%Dynamic mapping not found");
                                        }
                                        else
                                        {
                                            if(Validate.validateWordLength(command[8], mudActiveDevice, 8, 64) == false)
                                                return;
                                            if (udIpNatTranslationTableVO.getAslPool().equalsIgnoreCase(command[8]))
                                            {

                                                udPoolTableVO.hashPool.clear();

                                                activeRouter.getAIpNatTranslationTable().remove(strACL);
                                                activeRouter.getDynamicTranslationSet().clear();

                                                activeRouter.setNPingPort(1024);
                                                activeRouter.setNTraceroutePort(1024);
                                                activeRouter.setNTracertPort(1024);

                                                // Beyond the interface-form resets, the pool's
                                                // used-address list is dropped and resetAllocation
                                                // is called on the pool when it exists.
                                                activeRouter.getUsedIPfromPool().remove(command[8]);

                                                final IpNatPoolTableVO poolTableVO = (activeRouter
                                                    .getAIpNatPoolTableVO().get(command[8]));
                                                if (poolTableVO != null)
                                                    poolTableVO.resetAllocation();

                                                activeRouter.setHitsTranslations(0);
                                                activeRouter.setMissesTranslations(0);
                                                activeRouter.setLowerMissesTranslatios(0);
                                            }
                                            else
                                            {
                                                mudActiveDevice.getCliDesign().createPrompt("%Dynamic mapping not found");
                                                activeRouter.getCliDesign().setLog(false);
                                            }
                                        }
                                    }
                                }
                            }
                            else
                            {
                                // With no translation stored for the ACL, both forms answer
                                // "Dynamic mapping not found", except that an interface name
                                // missing on the router gives "Invalid input detected" instead.
                                if (command[7].equalsIgnoreCase("interface"))
                                {
                                    final String astrIntNm = command[8] + command[9];
                                    InterfaceVO interfaceVO = Validate.isInterfaceExists(astrIntNm, activeRouter.getPorts());
                                    if (interfaceVO != null)
                                    {
                                        mudActiveDevice.getCliDesign().createPrompt("%Dynamic mapping not found");
                                        activeRouter.getCliDesign().setLog(false);
                                    }
                                    else
                                    {
                                        mudActiveDevice.getCliDesign().createPrompt("% Invalid input detected.");
                                        activeRouter.getCliDesign().setLog(false);
                                    }
                                }
                                else
                                {
                                    mudActiveDevice.getCliDesign().createPrompt("%Dynamic mapping not found");
                                    activeRouter.getCliDesign().setLog(false);
                                }
                            }
                        }
                    }
                    else if ((command[3].equalsIgnoreCase("inside")) && (command[4].equalsIgnoreCase("source")) && (command[5].equalsIgnoreCase("static")) && (command.length == 8))
                    {
                        // no ip nat inside source static LOCAL GLOBAL, exactly 8 tokens; the list
                        // form above needs more than 8. The static map is keyed by the local
                        // address, and the entry is removed only when its stored global address
                        // matches token 7.
                        if (activeRouter.getStaticNatMap().containsKey(command[6]))
                        {
                            final String strKeyVal = activeRouter.getStaticNatMap().get(command[6]);
                            if (command[7].equalsIgnoreCase(strKeyVal))
                            {
                                activeRouter.getStaticNatMap().remove(command[6]);
                            }
                            else
                            {
                                mudActiveDevice.getCliDesign().createPrompt("%Translation not found");
                                activeRouter.getCliDesign().setLog(false);
                            }
                        }
                        else
                        {
                            mudActiveDevice.getCliDesign().createPrompt("%Translation not found");
                            activeRouter.getCliDesign().setLog(false);
                        }
                    }
                }
                else if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("ospf")) // for OSPF commands
                {
                    // no ip ospf ... on the active interface writes back defaults: authentication
                    // key "", authentication mode the literal text "null", and priority "1".
                    if ("authentication-key".equalsIgnoreCase(mudActiveDevice.getCommand()[3])) {
                        activeRouter.getActiveInterface().setOspfAuthenticationkey("");
                    }
                    else if ("authentication".equalsIgnoreCase(mudActiveDevice.getCommand()[3])) {
                        activeRouter.getActiveInterface().setOspfAuthentication("null");
                    }
                    else if ("priority".equalsIgnoreCase(mudActiveDevice.getCommand()[3])) {
                        mudActiveInterface.setOspfnetwrkpriority("1");
                    }
                    else if (mudActiveDevice.getCommand()[3].equalsIgnoreCase("cost")) {
                        // no ip ospf cost recomputes the automatic cost as reference bandwidth ×
                        // 1000 ÷ interface bandwidth in integer arithmetic. Gigabit interfaces,
                        // their subinterfaces and every other non-serial type use the 'finter'
                        // bandwidth field; serial ones and their subinterfaces use the 'sinter'
                        // field. Example: reference 100 and bandwidth 1544 give 100000 / 1544 =
                        // 64.
                        int faCost = 0;
                        String mstrInterfaceCost = "0";
                        // gigabit ethernet
                        if ((mudActiveInterface.getType() == 'g') || (mudActiveInterface.getParentInterfaceVO() != null && mudActiveInterface.getParentInterfaceVO().getType() == 'g')) {
                            faCost = Integer.parseInt(mudActiveInterface.getMstrReferenceBandwidth()) * 1000 / Integer.parseInt(mudActiveInterface.getMstrBandwidth_finter());
                            // faCost is an int, so floor and round return the same value;
                            // mstrInterfaceCost is simply its decimal text.
                            mstrInterfaceCost = String.valueOf(Math.round(Math.floor(faCost)));

                            // Serial
                        } else if ((mudActiveInterface.getType() == 's') || (mudActiveInterface.getParentInterfaceVO() != null && mudActiveInterface.getParentInterfaceVO().getType() == 's')) {
                            faCost = Integer.parseInt(mudActiveInterface.getMstrReferenceBandwidth()) * 1000 / Integer.parseInt(mudActiveInterface.getMstrBandwidth_sinter());
                            mstrInterfaceCost = String.valueOf(Math.round(Math.floor(faCost)));

                            // other interfaces
                        } else {
                            faCost = Integer.parseInt(mudActiveInterface.getMstrReferenceBandwidth()) * 1000 / Integer.parseInt(mudActiveInterface.getMstrBandwidth_finter());
                            mstrInterfaceCost = String.valueOf(Math.round(Math.floor(faCost)));
                        }
                        String currentInterfaceCost = mudActiveInterface.getMstrInterfaceCost();
                        // The flags change only when the recomputed cost differs from the stored
                        // one (stored value trimmed). Both change flags are then set and the new
                        // cost stored. A cost that came from preconfiguration hands that marker
                        // over to the OSPF preconfig flag; otherwise the old value is saved as the
                        // previous cost.
                        if (!mstrInterfaceCost.equals(currentInterfaceCost.trim())) {
                            mudActiveInterface.setCostChange(true);
                            mudActiveInterface.setManualCostChange(true);
                            mudActiveInterface.setMstrInterfaceCost(mstrInterfaceCost);
                            if (mudActiveInterface.isInterfaceOspfCostPreconfig()) {
                                mudActiveInterface.setOspfCostPreconfig(true);
                                mudActiveInterface.setInterfaceOspfCostPreconfig(false);
                            } else if (!currentInterfaceCost.equals(mudActiveInterface.getMstrInterfaceCost())) {
                                mudActiveInterface.setOspfCostPreconfig(false);
                                mudActiveInterface.setPreviousOspfInterfaceCost(currentInterfaceCost);
                            }
                        }
                    }
                    else if ("hello-interval".equalsIgnoreCase(mudActiveDevice.getCommand()[3])) {
                        // Resetting the hello interval restores hello 10 and dead 40 together,
                        // which fits the positive form's rule of dead = four times hello.
                        mudActiveInterface.setMnOspfHelloInterval(10);
                        mudActiveInterface.setMnOspfDeadInterval(40);
                    }
                    else if ("dead-interval".equalsIgnoreCase(mudActiveDevice.getCommand()[3])) {
                        // Resetting only the dead interval restores 40 and leaves hello unchanged;
                        // the dead-interval command flag is set even for this removal.
                        mudActiveInterface.setOspfDeadIntervalCmdFired(true);
                        mudActiveInterface.setMnOspfDeadInterval(40);
                    }
                    else if ("message-digest-key".equalsIgnoreCase(command[3])) {
                        // Removes the message-digest key numbered by token 4 from the interface's
                        // key table. A missing table or key prints an error that starts with the
                        // key number.
                        final Map<String, String> ospMssdkTable = activeRouter.getActiveInterface().getOspfMssDgstKyTbl();
                        if (ospMssdkTable != null && ospMssdkTable.containsKey(command[4])) {
                            ospMssdkTable.remove(command[4]);
                        } else {
                            activeRouter.getCliDesign().createPrompt(command[4] + "%Incorrect key number%");
                        }
                    }
                } // End for OSPF
                // remaining 'no' commands; 'no ip authentication ...' other than key-chain goes to the else part
                else if ((mudActiveDevice.getCommand().length > 3 && "key-chain".equalsIgnoreCase(mudActiveDevice.getCommand()[3])) || !"authentication".equalsIgnoreCase(command[2]))
                {
                    // no ip hello-interval in a form whose token 3 is not "eigrp" sets the timer
                    // of the token-4 entry to -1 rather than removing it. It returns at once, so
                    // the DHCP and summary checks after this chain and the second chain never see
                    // the command. The eigrp form is left to the hello-interval branch in the
                    // second chain.
                    if ((mudActiveDevice.getCommand().length < 4 || !"eigrp".equals(mudActiveDevice.getCommand()[3]))
                        && mudActiveDevice.getCommand()[2].equalsIgnoreCase("hello-interval"))
                    {
                        final HashMap<String, IpHelloIntervalEigrpTableVO> IpHelloIntervalmap = activeRouter.getActiveInterface().getIpHelloIntervalmap();
                        if (IpHelloIntervalmap.get(command[4]) == null)
                        {
                            activeRouter.getCliDesign().createPrompt("%Invalid Parameter -" + command[4]);
                            return;
                        }
                        final IpHelloIntervalEigrpTableVO mudIpHelloInterval = IpHelloIntervalmap.get(command[4]);
                        mudIpHelloInterval.setNTimer(-1);
                        return;
                    }
                    // no ip hold-time ... removes the entry for token 4 outright (an unknown one
                    // prints an error) and returns, so only additions reach the hold-time branch
                    // in the second chain.
                    if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("hold-time"))
                    {
                        final HashMap<String, IpHoldTimeEigrpTableVO> ipHoldTimemap = activeRouter.getActiveInterface().getIpHoldTimemap();
                        if (ipHoldTimemap.get(command[4]) == null)
                        {
                            activeRouter.getCliDesign().createPrompt("%Invalid Parameter -" + command[4]);
                            return;
                        }
                        ipHoldTimemap.remove(command[4]);
                        return;
                    }
                    // Key-chain commands skip this block; the second chain handles them by
                    // checking token 3 for key-chain.
                    if (mudActiveDevice.getCommand().length <= 3 || !mudActiveDevice.getCommand()[3].equalsIgnoreCase("key-chain"))
                    {
                        // Only a 4-token 'no ip address X' reaches here, since the 3-token and
                        // longer forms are matched earlier. For 'dhcp' the interface's subnet-zero
                        // and secondary flags are cleared.
                        if (("address").equalsIgnoreCase(mudActiveDevice.getCommand()[2]))
                        {
                            if ("dhcp".equalsIgnoreCase(mudActiveDevice.getCommand()[3]))
                            {
                                activeRouter.getActiveInterface().setIpSubnetzero(false);
                                activeRouter.getActiveInterface().setIpsecondarySubnetmaskzero(false);
                                activeRouter.getActiveInterface().setIpsecondaryaddress(false);
                            }
                        }
                        else if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("default-gateway"))
                        {
                            // activeSwitch is still null in the router branch, so isABCD is false
                            // and this branch leaves the router unchanged.
                            final boolean isABCD = activeSwitch != null && Validate.isABCD(activeSwitch.getCommand()[3]);
                            if (isABCD)
                            {
                                activeSwitch.setMstrDfltgtwy(activeSwitch.getCommand()[3]);
                            }
                        }
                        else if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("flow-export"))
                        {
                            // 'no ip flow-export source' drops the router's single source record.
                            // 'no ip flow-export destination A P' removes destinations whose
                            // address and port both match tokens 4 and 5, and prints a message
                            // when none matched.
                            boolean entryRemoved = false;
                            if (mudActiveDevice.getCommand()[3].equalsIgnoreCase("source") && activeRouter.getFlowexport() != null)
                            {
                                activeRouter.setFlowexport(null);
                            }
                            if (mudActiveDevice.getCommand()[3].equalsIgnoreCase("destination") && activeRouter.getFlowex().size() != 0)
                            {
                                for (int i = 0; i < activeRouter.getFlowex().size(); i++)
                                {
                                    if (activeRouter.getFlowex().get(i).getDestinationIpAddress().equalsIgnoreCase(command[4])
                                        && activeRouter.getFlowex().get(i).getDestinationUdpPort().equalsIgnoreCase(command[5]))
                                    {
                                        activeRouter.getFlowex().remove(i);
                                        entryRemoved = true;
                                    }
                                }
                                if (!entryRemoved)
                                {
                                    activeRouter.getCliDesign().createPrompt("%could not find the destination address/port");
                                }
                            }
                        }
                        else if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("flow"))
                        {
                            // no ip flow ingress|egress clears the router-wide NetFlow object when
                            // the active interface's full name is in the matching name set. The
                            // name stays in the set, and since one object serves the router,
                            // clearing it affects every interface in that set.
                            Set<String> egressInerfaceName = new HashSet<String>();
                            Set<String> ingressInerfaceName = new HashSet<String>();
                            final InterfaceVO invo = mudActiveDevice.getActiveInterface();
                            if ("ingress".equalsIgnoreCase(command[3]))
                            {
                                if (activeRouter.getIngressnetflow() != null)
                                {
                                    ingressInerfaceName = activeRouter.getIngressInterfaceName();
                                    final Iterator<String> iterator2 = ingressInerfaceName.iterator();
                                    while (iterator2.hasNext())
                                    {
                                        final String ingress = iterator2.next();
                                        if (invo.getLocalInterfaceFullName().equalsIgnoreCase(ingress))
                                        {
                                            activeRouter.setIngressnetflow(null);
                                        }
                                    }
                                }
                            }
                            else if ("egress".equalsIgnoreCase(command[3]) && activeRouter.getEgressnetflow() != null)
                            {
                                egressInerfaceName = activeRouter.getEgressInterfaceName();
                                final Iterator<String> iterator = egressInerfaceName.iterator();
                                while (iterator.hasNext())
                                {
                                    final String egress = iterator.next();
                                    if (invo.getLocalInterfaceFullName().equalsIgnoreCase(egress))
                                    {
                                        activeRouter.setEgressnetflow(null);
                                    }
                                }
                            }
                        }
                        else if (("host").equalsIgnoreCase(mudActiveDevice.getCommand()[2]))
                        {
                            // Host names are keyed lower-case (English locale) by both the add and
                            // the remove path, so 'no ip host' ignores case; an unknown name
                            // prints "No such hostname".
                            final HashMap<String, IpHostNameTableVO> hmHostTable = activeRouter.getHmIpHostNameTableVO();
                            if (activeRouter.getHmIpHostNameTableVO().containsKey(mudActiveDevice.getCommand()[3].toLowerCase(Locale.ENGLISH)))
                            {
                                hmHostTable.remove(mudActiveDevice.getCommand()[3].toLowerCase(Locale.ENGLISH));
                            }
                            else
                            {
                                activeRouter.getCliDesign().createPrompt("No such hostname");
                            }
                        }
                        // removal of static routes
                        else if (command.length >= 5 && command[2].equalsIgnoreCase("route"))
                        {
                            // The static route table maps a network address to one StaticRouteVO,
                            // so it tracks at most one static route per network. The command table
                            // separately holds the argument text of every added route.
                            final HashMap<String, StaticRouteVO> hmsrt = activeRouter.getStaticRouteTable();
                            // Accepted forms: 'no ip route P M' (5 tokens), '... NEXTHOP' (6),
                            // '... NEXTHOP DISTANCE' and '... TYPE NUMBER' (7). netId is the key
                            // into the static route table.
                            final String netId = Validate.getNetwork(command[3], command[4]);
                            final StaticRouteVO srVO = hmsrt.get(netId);
                            final HashMap<String, RouteVO> udRoutingOspfTableMap = activeRouter.getMudRoutinOspfTablemap();
                            final StringBuffer commandStr = new StringBuffer();
                            for (int j = 3; j < command.length; j++)
                            {
                                commandStr.append(command[j]).append(" ");
                            }
                            if (command.length == 5)
                            {
                                // 5-token form. When a stored route exists and its prefix and mask
                                // text equal the typed ones, the route, every recorded command for
                                // it and its routing-table entries are removed.
                                if (srVO != null)
                                {
                                    // The stored route is removed only when prefix and mask match
                                    // as typed, and with it every recorded command for that prefix
                                    // and mask. Otherwise only a matching recorded command string
                                    // is dropped.
                                    if (srVO.getMstrPrefix().equalsIgnoreCase(command[3]) && srVO.getMstrMask().equalsIgnoreCase(command[4]))
                                    {
                                        activeRouter.getStaticRouteCommandTable().removeIf(recorded -> recorded.startsWith(commandStr.toString()));
                                        hmsrt.remove(netId);
                                        try
                                        {
                                            // strNetIdClassful, from getNetwork with a null mask,
                                            // is the key of the outer level of the two-level
                                            // routing map (outer key → subnet key → RouteVO).
                                            final String strNetIdClassful = Validate.getNetwork(netId, null);
                                            final HashMap<String, HashMap<String, RouteVO>> udRouteMap = activeRouter.getMudRoutinTablemap();
                                            // Every edit of the routing map in this cleanup
                                            // happens inside a block synchronized on that map
                                            // object.
                                            synchronized (udRouteMap)
                                            {
                                                HashMap<String, RouteVO> udRoute = null;
                                                HashMap<String, RouteVO> RouteMap = null;
                                                udRoute = udRouteMap.get(strNetIdClassful);
                                                if (udRoute != null)
                                                {
                                                    RouteVO udTmpRoute = udRoute.get(netId);
                                                    // If the subnet's route is static ("S"), an OSPF
                                                    // route stored in the OSPF route map under netId
                                                    // plus the hostname takes its place, written to the
                                                    // outer map under netId as a new one-entry map.
                                                    // Without such a route, the outer map's netId key is
                                                    // removed.
                                                    if (udTmpRoute != null && "S".equals(udTmpRoute.getMstrAlgoUsed()))
                                                    {
                                                        if (udRoutingOspfTableMap != null && udRoutingOspfTableMap.get(netId + activeRouter.getHostname()) != null)
                                                        {
                                                            udTmpRoute = udRoutingOspfTableMap.get(netId + activeRouter.getHostname());
                                                            RouteMap = new HashMap<String, RouteVO>();
                                                            RouteMap.put(netId, udTmpRoute);
                                                            udRouteMap.put(netId, RouteMap);
                                                        }
                                                        else
                                                        {
                                                            udRouteMap.remove(netId);
                                                        }
                                                    }
                                                    // When the classful bucket is empty, it is replaced
                                                    // by the OSPF route stored under the classful id
                                                    // plus the hostname, or removed if there is none.
                                                    if (udRoute.size() == 0)
                                                    {
                                                        if (udRoutingOspfTableMap != null && udRoutingOspfTableMap.get(strNetIdClassful + activeRouter.getHostname()) != null)
                                                        {
                                                            udTmpRoute = udRoutingOspfTableMap.get(strNetIdClassful + activeRouter.getHostname());
                                                            RouteMap = new HashMap<String, RouteVO>();
                                                            RouteMap.put(strNetIdClassful, udTmpRoute);
                                                            udRouteMap.put(strNetIdClassful, RouteMap);
                                                        }
                                                        else
                                                        {
                                                            udRouteMap.remove(strNetIdClassful);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        catch (final Exception e)
                                        {
                                            // A failure here is only logged; the static table and
                                            // command table changes above are already done and
                                            // remain.
                                            LOGGER.error(e + e.getMessage());
                                        }
                                    }
                                    else if (activeRouter.getStaticRouteCommandTable().contains(commandStr.toString()))
                                    {
                                        // The stored route's prefix or mask text differs from the
                                        // typed one although both give the same network. Then only
                                        // the exact recorded command string is removed and the
                                        // stored route stays.
                                        activeRouter.getStaticRouteCommandTable().remove(commandStr.toString());
                                    }
                                    else
                                    {
                                        // No message is shown to the user in this case; the text
                                        // goes to the debug log only, unlike the case below where
                                        // no route is stored.
                                        LOGGER.debug("%No matching route to delete");
                                    }
                                }
                                else if (activeRouter.getStaticRouteCommandTable().contains(commandStr.toString()))
                                {
                                    // No stored route for the network. An exact recorded command
                                    // is still removed if present; otherwise the user sees "%No
                                    // matching route to delete".
                                    activeRouter.getStaticRouteCommandTable().remove(commandStr.toString());
                                }
                                else
                                {
                                    activeRouter.getCliDesign().createPrompt("%No matching route to delete");
                                }
                            }
                            else if (command.length == 6 || (command.length == 7 && Validate.isABCD(command[5])))
                            {
                                // Next-hop forms: 'P M NEXTHOP' or 'P M NEXTHOP DISTANCE', with
                                // token 5 a dotted address. The stored route must have that next
                                // hop. The distance is not compared with the stored one, but it is
                                // part of commandStr.
                                if (srVO != null)
                                {
                                    if (srVO.getMstrIpAddress() != null && !srVO.getMstrIpAddress().equalsIgnoreCase("")
                                        && srVO.getMstrIpAddress().equalsIgnoreCase(command[5]))
                                    {
                                        if (srVO.getMstrPrefix().equalsIgnoreCase(command[3]) && srVO.getMstrMask().equalsIgnoreCase(command[4]))
                                        {
                                            // Only the exact recorded string is removed here, not
                                            // every string for the prefix as in the 5-token form,
                                            // so a route recorded with a distance keeps its
                                            // command text when removed without the distance.
                                            activeRouter.getStaticRouteCommandTable().remove(commandStr.toString());
                                            hmsrt.remove(netId);
                                            try
                                            {
                                                final String strNetIdClassful = Validate.getNetwork(netId, null);
                                                final HashMap<String, HashMap<String, RouteVO>> udRouteMap = activeRouter.getMudRoutinTablemap();
                                                synchronized (udRouteMap)
                                                {
                                                    HashMap<String, RouteVO> udRoute = null;
                                                    HashMap<String, RouteVO> RouteMap = null;
                                                    udRoute = udRouteMap.get(strNetIdClassful);
                                                    if (udRoute != null)
                                                    {
                                                        RouteVO udTmpRoute = udRoute.get(netId);
                                                        if (udTmpRoute != null && "S".equals(udTmpRoute.getMstrAlgoUsed()))
                                                        {
                                                            if (udRoutingOspfTableMap != null && udRoutingOspfTableMap.get(netId + activeRouter.getHostname()) != null)
                                                            {
                                                                udTmpRoute = udRoutingOspfTableMap.get(netId + activeRouter.getHostname());
                                                                RouteMap = new HashMap<String, RouteVO>();
                                                                RouteMap.put(netId, udTmpRoute);
                                                                udRouteMap.put(netId, RouteMap);
                                                            }
                                                            else
                                                            {
                                                                udRouteMap.remove(netId);
                                                            }
                                                        }
                                                        if (udRoute.size() == 0)
                                                        {
                                                            if (udRoutingOspfTableMap != null && udRoutingOspfTableMap.get(strNetIdClassful + activeRouter.getHostname()) != null)
                                                            {
                                                                udTmpRoute = udRoutingOspfTableMap.get(strNetIdClassful + activeRouter.getHostname());
                                                                RouteMap = new HashMap<String, RouteVO>();
                                                                RouteMap.put(strNetIdClassful, udTmpRoute);
                                                                udRouteMap.put(strNetIdClassful, RouteMap);
                                                            }
                                                            else
                                                            {
                                                                udRouteMap.remove(strNetIdClassful);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            catch (final Exception e)
                                            {
                                                LOGGER.error(e + e.getMessage());
                                            }
                                        }
                                        else if (activeRouter.getStaticRouteCommandTable().contains(commandStr.toString()))
                                        {
                                            activeRouter.getStaticRouteCommandTable().remove(commandStr.toString());
                                        }
                                        else
                                        {
                                            activeRouter.getCliDesign().createPrompt("%No matching route to delete");
                                        }
                                    }
                                    else if (activeRouter.getStaticRouteCommandTable().contains(commandStr.toString()))
                                    {
                                        activeRouter.getStaticRouteCommandTable().remove(commandStr.toString());
                                    }
                                    else
                                    {
                                        activeRouter.getCliDesign().createPrompt("%No matching route to delete");
                                    }
                                }
                                else if (activeRouter.getStaticRouteCommandTable().contains(commandStr.toString()))
                                {
                                    activeRouter.getStaticRouteCommandTable().remove(commandStr.toString());
                                }
                                else
                                {
                                    activeRouter.getCliDesign().createPrompt("%No matching route to delete");
                                }
                            }
                            else if (command.length == 7)
                            {
                                // Interface form 'P M TYPE NUMBER'. The key is the type's first
                                // letter lower-cased plus the number, e.g. "Serial" "0/0/0" gives
                                // "s0/0/0", compared with the interface stored on the route.
                                final String strintno = new Character(command[5].charAt(0)).toString().toLowerCase(Locale.ENGLISH) + command[6];
                                if (srVO != null)
                                {
                                    if (srVO.getMstrInterTypeNmbr() != null && !srVO.getMstrInterTypeNmbr().equalsIgnoreCase("")
                                        && srVO.getMstrInterTypeNmbr().equalsIgnoreCase(strintno))
                                    {
                                        if (srVO.getMstrPrefix().equalsIgnoreCase(command[3]) && srVO.getMstrMask().equalsIgnoreCase(command[4]))
                                        {
                                            // The add path stores the type joined to its number.
                                            activeRouter.getStaticRouteCommandTable().remove(command[3] + " " + command[4] + " " + command[5] + command[6] + " ");
                                            hmsrt.remove(netId);
                                            if (netId.equalsIgnoreCase("0.0.0.0"))
                                            {
                                                removeDefaultRoute((com.melvitro.vo.Router) mudActiveDevice, netId);
                                            }
                                            try
                                            {
                                                final String strNetIdClassful = Validate.getNetwork(netId, null);
                                                final HashMap<String, HashMap<String, RouteVO>> udRouteMap = activeRouter.getMudRoutinTablemap();
                                                synchronized (udRouteMap)
                                                {
                                                    HashMap<String, RouteVO> udRoute = null;
                                                    HashMap<String, RouteVO> RouteMap = null;
                                                    udRoute = udRouteMap.get(strNetIdClassful);
                                                    if (udRoute != null)
                                                    {
                                                        RouteVO udTmpRoute = udRoute.get(netId);
                                                        if (udTmpRoute != null && "S".equals(udTmpRoute.getMstrAlgoUsed()))
                                                        {
                                                            if (udRoutingOspfTableMap != null && udRoutingOspfTableMap.get(netId + activeRouter.getHostname()) != null)
                                                            {
                                                                udTmpRoute = udRoutingOspfTableMap.get(netId + activeRouter.getHostname());
                                                                RouteMap = new HashMap<String, RouteVO>();
                                                                RouteMap.put(netId, udTmpRoute);
                                                                udRouteMap.put(netId, RouteMap);
                                                            }
                                                            else
                                                            {
                                                                udRouteMap.remove(netId);
                                                            }
                                                        }
                                                        if (udRoute.size() == 0)
                                                        {
                                                            if (udRoutingOspfTableMap != null && udRoutingOspfTableMap.get(strNetIdClassful + activeRouter.getHostname()) != null)
                                                            {
                                                                udTmpRoute = udRoutingOspfTableMap.get(strNetIdClassful + activeRouter.getHostname());
                                                                RouteMap = new HashMap<String, RouteVO>();
                                                                RouteMap.put(strNetIdClassful, udTmpRoute);
                                                                udRouteMap.put(strNetIdClassful, RouteMap);
                                                            }
                                                            else
                                                            {
                                                                udRouteMap.remove(strNetIdClassful);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            catch (final Exception e)
                                            {
                                                LOGGER.error(e + e.getMessage());
                                            }
                                        }
                                        else if (activeRouter.getStaticRouteCommandTable().contains(commandStr.toString()))
                                        {
                                            activeRouter.getStaticRouteCommandTable().remove(commandStr.toString());
                                        }
                                        else
                                        {
                                            activeRouter.getCliDesign().createPrompt("%No matching route to delete");
                                        }
                                    }
                                    else if (activeRouter.getStaticRouteCommandTable().contains(commandStr.toString()))
                                    {
                                        activeRouter.getStaticRouteCommandTable().remove(commandStr.toString());
                                    }
                                    else
                                    {
                                        activeRouter.getCliDesign().createPrompt("%No matching route to delete");
                                    }
                                }
                                else if (activeRouter.getStaticRouteCommandTable().contains(commandStr.toString()))
                                {
                                    activeRouter.getStaticRouteCommandTable().remove(commandStr.toString());
                                }
                                else
                                {
                                    activeRouter.getCliDesign().createPrompt("%No matching route to delete");
                                }
                            }
                        }
                        else if (command.length == 5 && command[2].equalsIgnoreCase("access-list")
                            && (command[3].equalsIgnoreCase("extended") || command[3].equalsIgnoreCase("standard"))
                            && activeRouter.getApdAccessList() != null && activeRouter.getApdAccessList().containsKey(command[4]))
                        {
                            // no ip access-list standard|extended NAME (5 tokens) removes the list
                            // and its type entry. The branch condition requires the name to exist,
                            // so an unknown name matches no branch and prints nothing.
                            activeRouter.getApdAccessList().remove(command[4]);
                            if (activeRouter.getApdAccessListKeys() != null && activeRouter.getApdAccessListKeys().containsKey(command[4]))
                            {
                                activeRouter.getApdAccessListKeys().remove(command[4]);
                            }
                            LOGGER.debug("command[4] = " + command[4]);
                        }
                    }
                }
                else {
                    // Final branch, reached only by 'no ip authentication ...' other than
                    // key-chain. Token 5 is the key into the interface's mode table, as in the add
                    // path; a missing key prints an error that starts with token 5.
                    final HashMap moEgTable = activeRouter.getActiveInterface().getModEgTbl();
                    if ((moEgTable != null) && moEgTable.containsKey(command[5])) {
                        moEgTable.remove(command[5]);
                        LOGGER.debug("moEgTable = " + moEgTable);
                    } else {
                        activeRouter.getCliDesign().createPrompt(command[5] + "%Invalid ANS , Please enter an valid ANS %");
                    }
                }
                //Starts for dhcp
                if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("dhcp") && mudActiveDevice.getCommand()[3].equalsIgnoreCase("excluded-address")) {
                    // Checked for every 'no' command that did not return above. Excluded DHCP
                    // ranges are handed to the ExcludedIpList singleton; any other 'no ip dhcp
                    // ...' is treated as removing the pool named by token 4.
                    ExcludedIpList.getInstance().noExcludeIpDB(mudActiveDevice);
                }
                else if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("dhcp")) {
                    // Pools cannot be removed in user or privileged mode. Matching uses the pool
                    // name stored in each pool's DhcpPoolVO, ignoring case, and the loop breaks
                    // right after remove so iteration does not continue over the changed map.
                    final String currentMode = mudActiveDevice.getMode();
                    if ((!currentMode.equals("usermode")) && (!currentMode.equals("privmode"))) {
                        if (((activeRouter.getActiveDhcpPool() != null)) && (!activeRouter.getActiveDhcpPool().isEmpty())) {
                            boolean isNameFound = false;
                            for (final String poolName : activeRouter.getActiveDhcpPool().keySet()) {
                                if ((activeRouter.getActiveDhcpPool().get(poolName).getPoolVO().getDhcpPoolName()).equalsIgnoreCase((mudActiveDevice.getCommand())[4])) {
                                    activeRouter.getActiveDhcpPool().remove(poolName);
                                    isNameFound = true;
                                    break;
                                }
                            }
                            if (!isNameFound) {
                                // An unknown pool name and the case of no pools at all both print
                                // "not in the database".
                                activeRouter.getCliDesign().createPrompt("\n %" + mudActiveDevice.getCommand()[4] + " is not in the database. \n");
                            }
                        } else {
                            activeRouter.getCliDesign().createPrompt("\n %" + mudActiveDevice.getCommand()[4] + " is not in the database. \n");
                            mudActiveDevice.setMode(currentMode);
                        }
                    } else {
                        activeRouter.getCliDesign().createPrompt("\n " + mudActiveDevice.getCommand()[1] + " is not accessable in " + currentMode + " \n");
                    }
                    // The topology's prompt string is rebuilt after every DHCP removal attempt,
                    // whatever the outcome.
                    topology.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
                }
                else if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("summary-address") && (mudActiveDevice.getCommand().length == 7)
                    && mudActiveDevice.getMode().equalsIgnoreCase("s_interface")) {
                    // no ip summary-address eigrp AS NET MASK, 7 tokens in s_interface mode. The
                    // stored summary is affected only when AS, network and mask all equal the
                    // typed ones exactly (case-sensitive equals).
                    final String networkNumber = mudActiveDevice.getCommand()[5];
                    final String maskIp = mudActiveDevice.getCommand()[6];
                    final String eigrpRouteAsNum = mudActiveDevice.getCommand()[4];
                    final String eigrpRouteNetwork = mudActiveDevice.getCommand()[5];
                    final String eigrpNetworkMask = mudActiveDevice.getCommand()[6];
                    final IpSummaryVO ipSummaryVO = activeRouter.getActiveInterface().getIpSummaryVO();

                    String strNetId = null;
                    String strClassfulNetId = "";
                    strNetId = Validate.getNetwork(eigrpRouteNetwork, eigrpNetworkMask);

                    if (ipSummaryVO.getEigrpRouteAsNum().equals(eigrpRouteAsNum) &&
                            ipSummaryVO.getEigrpNetwork().equals(eigrpRouteNetwork) && ipSummaryVO.getEigrpNetworkMask().equals(eigrpNetworkMask)) {
                        // When Validate.summarizedRoute accepts the computed network against the
                        // summary, every "D" route in the summary network's classful bucket loses
                        // its summary-address flag before the summary is dropped.
                        boolean summarized = Validate.summarizedRoute(strNetId, Validate.getNetwork(ipSummaryVO.getEigrpNetwork(), ipSummaryVO.getEigrpNetworkMask()), ipSummaryVO.getEigrpNetworkMask());
                        if (summarized) {
                            strClassfulNetId = Validate.getNetwork(ipSummaryVO.getEigrpNetwork(), null);
                            final HashMap routeTable = activeRouter.getMudRoutinTablemap();
                            final HashMap routes = (HashMap) routeTable.get(strClassfulNetId);
                            Iterator itr = routes.values().iterator();
                            while (itr.hasNext()) {
                                RouteVO route = (RouteVO) itr.next();
                                if ("D".equals(route.getMstrAlgoUsed()) && route.isEigrpSummaryAddress()) {
                                    route.setEigrpSummaryAddress(false);
                                }
                            }
                        }
                        // The summary is cleared whether or not any route was flagged; a mismatch
                        // leaves it in place without a message.
                        activeRouter.getActiveInterface().setIpSummaryVO(null);
                    }
                }
                //End for dhcp
            }

            else if (mudActiveDevice.getCommand()[0].equals("-"))
            {
                //Start for DHCP
                if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("dhcp") && mudActiveDevice.getCommand()[3].equalsIgnoreCase("pool")) {
                    // Start of the additions chain for router commands whose token 0 is "-". 'ip
                    // dhcp pool NAME' is accepted only in globalconfig mode and for names of at
                    // most 15 characters.
                    final String currentMode = mudActiveDevice.getMode();
                    final DhcpActivePool activeDhcpPool = new DhcpActivePool();
                    if (mudActiveDevice.getMode().equalsIgnoreCase("globalconfig")) {
                        if (mudActiveDevice.getCommand()[4].length() <= 15) {
                            if (((activeRouter.getActiveDhcpPool() != null)) && (!activeRouter.getActiveDhcpPool().isEmpty())) {
                                // When pools already exist, a false result from
                                // DhcpActivePool.validateDhcpPoolNameAndSize prints the four-pool
                                // message. An existing name changes nothing, not even the mode.
                                if (!DhcpActivePool.validateDhcpPoolNameAndSize(command[4], activeRouter, topology)) {
                                    activeRouter.getCliDesign().createPrompt("Simulator supports only four pools");
                                } else if (!activeRouter.getActiveDhcpPool().containsKey(command[4])) {
                                    final DhcpPoolVO poolVO = new DhcpPoolVO();
                                    poolVO.setDhcpPoolName(command[4]);
                                    activeDhcpPool.setPoolVO(poolVO);
                                    // The new pool is named, wrapped in a DhcpActivePool, stored
                                    // in the pool map under its name and made the router's active
                                    // pool. The device then moves to the mode and prompt the
                                    // command tree gives for this query string.
                                    final ReadFromXmlDAO audReadFromXmlDAO = new ReadFromXmlDAO(topology.getProdVersionType());
                                    astrValidateComannd = mudActiveDevice.getMstrQueryString();

                                    CommandLevels commandLevels = null;
                                    try {
                                        commandLevels = audReadFromXmlDAO.getModeAndPrompt(astrValidateComannd, mudActiveDevice.getMode(), 'r');
                                    } catch (final Exception e) {
                                        LOGGER.error(e + e.getMessage());
                                        e.printStackTrace();
                                    }
                                    mudActiveDevice.setMode(commandLevels.getMstrModeTo());
                                    mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
                                    activeRouter.getActiveDhcpPool().put(command[4], activeDhcpPool);
                                    activeRouter.setActivePool(activeDhcpPool);
                                }
                            } else {
                                // DHCP Pool
                                final DhcpPoolVO poolVO = new DhcpPoolVO();
                                // With no pools yet, the same creation runs without the count
                                // check; that check is the only difference between the two paths.
                                poolVO.setDhcpPoolName(command[4]);
                                activeDhcpPool.setPoolVO(poolVO);
                                final ReadFromXmlDAO audReadFromXmlDAO = new ReadFromXmlDAO(topology.getProdVersionType());
                                astrValidateComannd = mudActiveDevice.getMstrQueryString();
                                CommandLevels commandLevels = null;
                                try {
                                    commandLevels = audReadFromXmlDAO.getModeAndPrompt(astrValidateComannd, mudActiveDevice.getMode(), 'r');
                                } catch (final Exception e) {
                                    LOGGER.error(e + e.getMessage());
                                    e.printStackTrace();
                                }
                                mudActiveDevice.setMode(commandLevels.getMstrModeTo());
                                mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
                                activeRouter.getActiveDhcpPool().put(command[4], activeDhcpPool);
                                activeRouter.setActivePool(activeDhcpPool);
                            }
                        } else {
                            activeRouter.getCliDesign().createPrompt("Simulator does not support more than 15 character DHCP Pool name");
                        }
                    } else {
                        activeRouter.getCliDesign().createPrompt("\n % Invalid input detected at '^' marker\n");
                    }
                    // The topology prompt string is refreshed after every 'ip dhcp pool' attempt.
                    topology.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
                }
                ///End for DHCP
                //Start for summary-address S_interface
                else if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("summary-address") && (mudActiveDevice.getCommand().length == 7)
                    && mudActiveDevice.getMode().equalsIgnoreCase("s_interface")) {
                    //ip summary-address eigrp 39 192.168.2.0 255.255.255.0
                    final String networkNumber = mudActiveDevice.getCommand()[5];
                    // One summary is kept per interface. A new IpSummaryVO with AS (token 4),
                    // network (token 5) and mask (token 6) replaces any earlier one without
                    // checks.
                    final String maskIp = mudActiveDevice.getCommand()[6];
                    final String eigrpRouteAsNum = mudActiveDevice.getCommand()[4];
                    final String eigrpRouteNetwork = mudActiveDevice.getCommand()[5];
                    final String eigrpNetworkMask = mudActiveDevice.getCommand()[6];
                    final IpSummaryVO ipSummaryVO = new IpSummaryVO();
                    ipSummaryVO.setEigrpRouteAsNum(eigrpRouteAsNum);
                    ipSummaryVO.setEigrpNetwork(eigrpRouteNetwork);
                    ipSummaryVO.setEigrpNetworkMask(eigrpNetworkMask);
                    activeRouter.getActiveInterface().setIpSummaryVO(ipSummaryVO);
                }
                //End for summary-address S_interface
                // name-server
                else if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("name-server") && (mudActiveDevice.getCommand().length == 4)
                    && mudActiveDevice.getMode().equalsIgnoreCase("globalconfig")) {
                    // One name server is kept. The first dotted address is stored; a different
                    // later one is refused with a message, and the same address again is accepted
                    // silently. A non-dotted token is ignored.
                    if (Validate.isABCD(command[3])) {
                        if ((activeRouter.getName_server() != null) && (!activeRouter.getName_server().isEmpty())) {
                            if (!(activeRouter.getName_server()).equalsIgnoreCase(command[3])) {
                                activeRouter.getCliDesign().createPrompt("% name-server table is full; [ip-address] is not added. simulator support only one name server ip-address");
                            }
                        } else {
                            activeRouter.setName_server(command[3]);
                        }
                    }
                }
                else if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("dhcp") && mudActiveDevice.getCommand()[3].equalsIgnoreCase("excluded-address")) {
                    ExcludedIpList.getInstance().createExcludeIpDB(mudActiveDevice);
                }
                else if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("classless"))
                {
                    // ip classless and ip domain-lookup just set their router flags.
                    activeRouter.setIpClassless(true);
                    LOGGER.debug("activeRouter.isIpClassless() = " + activeRouter.isIpClassless());
                }
                else if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("domain-lookup"))
                {
                    activeRouter.setIpDomainLookup(true);
                    LOGGER.debug("activeRouter.isIpDomainLookup() = " + activeRouter.isIpDomainLookup());
                }
                else if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("subnet-zero"))
                {
                    // ip subnet-zero sets the flag, then moves the device to the mode and prompt
                    // the command tree gives. The lookup uses the raw command tokens rather than
                    // the query string used by the other sub-mode branches.
                    activeRouter.setIpSubnetzero(true);

                    final ReadFromXmlDAO mudReadFromXmlDAO = new ReadFromXmlDAO(topology.getProdVersionType());
                    // mode & prompt traversal

                    char mDeviceTp = ' ';
                    mDeviceTp = 'r';
                    CommandLevels commandLevel = null;
                    try
                    {
                        commandLevel = mudReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getCommand(), mudActiveDevice.getMode(), mDeviceTp);
                    }
                    catch (final ClassNotFoundException e)
                    {
                        LOGGER.error(e + e.getMessage());
                        e.printStackTrace();
                    }
                    mudActiveDevice.setMode(commandLevel.getMstrModeTo());
                    mudActiveDevice.setPrompt(commandLevel.getMstrPromptTo());
                    topology.mstrPrompt = mudActiveDevice.getHostname() +
                        mudActiveDevice.getPrompt();

                    LOGGER.debug("activeRouter.isIpSubnetzero() = " + activeRouter.isIpSubnetzero());
                }

                // static-route
                else if ("route".equalsIgnoreCase(command[2]) && (command.length >= 6))
                {
                    // ip route P M NEXTHOP|TYPE NUMBER [DISTANCE [token]], 6 or more tokens.
                    // Prefix and mask are split into octets, and the mask must pass
                    // Validate.isValidMask before anything is recorded.
                    final String[] strPrefix = command[3].split("\\.");
                    final String[] strMask = command[4].split("\\.");

                    LOGGER.debug("strPrefix[1] = " + strPrefix[1]);
                    if (Validate.isValidMask(command[4]))
                    {
                        final StringBuffer commandStr = new StringBuffer();
                        // Records the arguments in the command table, joining 'serial', 'loopback'
                        // and 'gigabitethernet' to their number with no space, e.g. 'serial 0/0/0'
                        // becomes "serial0/0/0 ". The 'no ip route' interface form rebuilds this
                        // exact string to remove it.
                        for(int j=3; j<command.length; j++){
                            if (command[j].equalsIgnoreCase("serial") || command[j].equalsIgnoreCase("loopback") || command[j].equalsIgnoreCase("gigabitethernet")){
                                commandStr.append(command[j]);
                            }
                            else{
                                commandStr.append(command[j]).append(" ");
                            }
                        }
                        activeRouter.getStaticRouteCommandTable().add(commandStr.toString());
                        final StringBuffer buffer = new StringBuffer();
                        for (int i=0; i<strPrefix.length; i++)
                        {
                            int a = Integer.parseInt(strPrefix[i]);
                            int b = Integer.parseInt(strMask[i]);
                            int x = (a&b);
                            buffer.append(x).append(".");
                        }
                        LOGGER.debug("buffer = " + buffer);
                        String astrNetworkid = buffer.substring(0, buffer.lastIndexOf("."));
                        LOGGER.debug("astrNetworkid.toString() = " + astrNetworkid.toString());
                        final HashMap routeTable = activeRouter.getStaticRouteTable();
                        // A next-hop token starting with s, g, l or v (any case) is read as an
                        // interface type; anything else must be a dotted address.
                        if("s".equalsIgnoreCase(new Character(command[5].charAt(0)).toString()) ||
                                "g".equalsIgnoreCase(new Character(command[5].charAt(0)).toString()) ||
                                "l".equalsIgnoreCase(new Character(command[5].charAt(0)).toString()) ||
                                "g".equalsIgnoreCase(new Character(command[5].charAt(0)).toString()) ||
                                "v".equalsIgnoreCase(new Character(command[5].charAt(0)).toString())) {

                            // Only the numbers 0/0, 0/1, 0/0/0 and 0/0/1 are accepted. The stored
                            // interface is the type's first letter lower-cased plus the number,
                            // e.g. Serial 0/0/1 gives "s0/0/1"; token 7 is the distance and token
                            // 8 is kept by setMstrIpPrmnt.
                            if (command.length >= 7 && (command[6].equals("0/0") || command[6].equals("0/1") || command[6].equals("0/0/0") || command[6].equals("0/0/1"))){
                                final String str =
                                    new Character(command[5].charAt(0)).toString().toLowerCase(Locale.ENGLISH) + command[6];
                                // For each length, an existing route for the network is
                                // overwritten in place and otherwise a new one is put, so a
                                // network keeps only its latest static route. On an update, fields
                                // not set by this length keep their earlier values.
                                if(command.length ==7)
                                {
                                    if (!routeTable.containsKey(astrNetworkid.toString()))
                                    {
                                        final StaticRouteVO srv = new StaticRouteVO();
                                        srv.setMstrPrefix(command[3]);
                                        srv.setMstrMask(command[4]);
                                        srv.setMstrInterTypeNmbr(str);
                                        routeTable.put(astrNetworkid, srv);
                                        LOGGER.debug("routeTable = " + routeTable);
                                    }
                                    else
                                    {
                                        final StaticRouteVO srv = (StaticRouteVO)routeTable.get(astrNetworkid);
                                        srv.setMstrPrefix(command[3]);
                                        srv.setMstrMask(command[4]);
                                        srv.setMstrInterTypeNmbr(str);
                                        LOGGER.debug("routeTable = " + routeTable);
                                    }
                                }
                                if(command.length == 8)
                                {
                                    if (!routeTable.containsKey(astrNetworkid.toString()))
                                    {
                                        final StaticRouteVO srv = new StaticRouteVO();
                                        srv.setMstrPrefix(command[3]);
                                        srv.setMstrMask(command[4]);
                                        srv.setMstrInterTypeNmbr(str);
                                        srv.setMstrDistance(command[7]);
                                        routeTable.put(astrNetworkid, srv);
                                        LOGGER.debug("routeTable = " + routeTable);
                                    }
                                    else
                                    {
                                        final StaticRouteVO srv = (StaticRouteVO)routeTable.get(astrNetworkid);
                                        srv.setMstrPrefix(command[3]);
                                        srv.setMstrMask(command[4]);
                                        srv.setMstrInterTypeNmbr(str);
                                        srv.setMstrDistance(command[7]);
                                        LOGGER.debug("routeTable = " + routeTable);
                                    }
                                }
                                if(command.length == 9)
                                {
                                    if (!routeTable.containsKey(astrNetworkid.toString()))
                                    {
                                        final StaticRouteVO srv = new StaticRouteVO();
                                        srv.setMstrPrefix(command[3]);
                                        srv.setMstrMask(command[4]);
                                        srv.setMstrInterTypeNmbr(str);
                                        srv.setMstrDistance(command[7]);
                                        srv.setMstrIpPrmnt(command[8]);
                                        routeTable.put(astrNetworkid, srv);
                                        LOGGER.debug("routeTable = " + routeTable);
                                    }
                                    else
                                    {
                                        final StaticRouteVO srv = (StaticRouteVO)routeTable.get(astrNetworkid);
                                        srv.setMstrPrefix(command[3]);
                                        srv.setMstrMask(command[4]);
                                        srv.setMstrInterTypeNmbr(str);
                                        srv.setMstrDistance(command[7]);
                                        srv.setMstrIpPrmnt(command[8]);
                                        LOGGER.debug("routeTable = " + routeTable);
                                    }
                                }

                            }
                            else{
                                // Unsupported interface number: the caret position comes from
                                // Validate.findUnmatchPosition on the type's first letter plus the
                                // number, shifted one place left, and setLog(false) is called.
                                final String key = command[command.length-2].charAt(0)+command[command.length-1];

                                int x =  Validate.findUnmatchPosition(activeRouter, key);
                                activeRouter.getCliDesign().showErrorOnScreenForWrongCommand(command[command.length-1], x-1);
                                activeRouter.getCliDesign().setLog(false);
                            }
                        }
                        else if (Validate.isABCD(command[5]))
                        {
                            // Next-hop form: token 5 is the next hop, token 6 the distance and
                            // token 7 the value kept by setMstrIpPrmnt.
                            if(command.length == 6)
                            {
                                if (!routeTable.containsKey(astrNetworkid.toString()))
                                {
                                    final StaticRouteVO srv = new StaticRouteVO();
                                    srv.setMstrPrefix(command[3]);
                                    srv.setMstrMask(command[4]);
                                    srv.setMstrIpAddress(command[5]);
                                    routeTable.put(astrNetworkid, srv);
                                    LOGGER.debug("routeTable = " + routeTable);
                                }
                                else
                                {
                                    final StaticRouteVO srv = (StaticRouteVO)routeTable.get(astrNetworkid);
                                    srv.setMstrPrefix(command[3]);
                                    srv.setMstrMask(command[4]);
                                    srv.setMstrIpAddress(command[5]);
                                    // No distance typed: back to the default.
                                    srv.setMstrDistance("");
                                    LOGGER.debug("routeTable = " + routeTable);
                                }
                            }
                            if(command.length == 7)
                            {
                                if (!routeTable.containsKey(astrNetworkid.toString()))
                                {
                                    final StaticRouteVO srv = new StaticRouteVO();
                                    srv.setMstrPrefix(command[3]);
                                    srv.setMstrMask(command[4]);
                                    srv.setMstrIpAddress(command[5]);
                                    srv.setMstrDistance(command[6]);
                                    routeTable.put(astrNetworkid, srv);
                                    LOGGER.debug("routeTable = " + routeTable);
                                }
                                else
                                {
                                    final StaticRouteVO srv = (StaticRouteVO)routeTable.get(astrNetworkid);
                                    srv.setMstrPrefix(command[3]);
                                    srv.setMstrMask(command[4]);
                                    srv.setMstrIpAddress(command[5]);
                                    srv.setMstrDistance(command[6]);
                                    LOGGER.debug("routeTable = " + routeTable);
                                }
                            }
                            if(command.length == 8)
                            {
                                if (!routeTable.containsKey(astrNetworkid.toString()))
                                {
                                    final StaticRouteVO srv = new StaticRouteVO();
                                    srv.setMstrPrefix(command[3]);
                                    srv.setMstrMask(command[4]);
                                    srv.setMstrIpAddress(command[5]);
                                    srv.setMstrDistance(command[6]);
                                    srv.setMstrIpPrmnt(command[7]);
                                    routeTable.put(astrNetworkid, srv);
                                    LOGGER.debug("routeTable = " + routeTable);
                                }
                                else
                                {
                                    final StaticRouteVO srv = (StaticRouteVO)routeTable.get(astrNetworkid);
                                    srv.setMstrPrefix(command[3]);
                                    srv.setMstrMask(command[4]);
                                    srv.setMstrIpAddress(command[5]);
                                    srv.setMstrDistance(command[6]);
                                    srv.setMstrIpPrmnt(command[7]);
                                    LOGGER.debug("routeTable = " + routeTable);
                                }
                            }
                        }
                        else{
                            // Neither an interface type nor a dotted address: the caret goes at
                            // the position Validate.findUnmatchPosition gives for the last token.
                            final String key = command[command.length-1];
                            int x =  Validate.findUnmatchPosition(activeRouter, key);
                            activeRouter.getCliDesign().showErrorOnScreenForWrongCommand(command[command.length-1], x);
                            activeRouter.getCliDesign().setLog(false);
                        }
                    }
                    else
                    {
                        ((com.melvitro.vo.Router) mudActiveDevice).getCliDesign().createPrompt(command[4] + "% Not a valid mask.");

                    }
                    if((command[3].equalsIgnoreCase("0.0.0.0")) &&
                            (command[4].equalsIgnoreCase("0.0.0.0") || command[4].equalsIgnoreCase("/0")) &&
                            (((com.melvitro.vo.Router)mudActiveDevice).getTypeOfDIO() != 0))
                    {
                        final Default_information defRout = new Default_information(mudActiveDevice, topology);
                        defRout.validate();

                    }
                }
                // ip default-network
                else if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("default-network"))
                {
                    // ip default-network NET adds NET keyed by itself; a repeat is ignored.
                    final HashMap<String, String> lastResortList = activeRouter.getLastResortList();
                    if (!(lastResortList.containsKey(command[3])))
                    {
                        lastResortList.put(command[3], command[3]);
                    }

                }// close default-network

                else if ("flow".equalsIgnoreCase(command[2]))
                {
                    // ip flow ingress|egress adds the active interface's full name to the matching
                    // name set and replaces the router-wide NetFlow object with a new one. Each
                    // router has one ingress and one egress object, shared by all named
                    // interfaces.
                    final InterfaceVO invo = mudActiveDevice.getActiveInterface();
                    final Egress_NetFlow eNetFlow = new Egress_NetFlow();
                    final Ingress_NetFlow inNetFlow = new Ingress_NetFlow();
                    if ("ingress".equalsIgnoreCase(command[3]))
                    {
                        activeRouter.addIngress(invo.getLocalInterfaceFullName());
                        inNetFlow.setIngress(true);
                        activeRouter.setIngressnetflow(inNetFlow);
                    }

                    else if ("egress".equalsIgnoreCase(command[3]))
                    {
                        activeRouter.addEgress(invo.getLocalInterfaceFullName());
                        eNetFlow.setEgress(true);
                        activeRouter.setEgressnetflow(eNetFlow);
                    }
                }

                else if ("flow-export".equalsIgnoreCase(command[2]))
                {
                    // ip flow-export destination A P. A must be dotted and differ from every
                    // address on this router's ports. At most two destinations are kept. With one
                    // present, an identical address and port is refused, and the same address with
                    // another port is added with a warning.
                    boolean destinationRefused = false;
                    boolean isIdentical=false;
                    if ("destination".equalsIgnoreCase(command[3]))
                    {
                        final Flow_Export flowExport = new Flow_Export();
                        final HashMap<String, InterfaceVO> ports = activeRouter.getPorts();

                        if (Validate.isABCD(command[4]))
                        {
                            Iterator<String> iterate = ports.keySet().iterator();
                            while (iterate.hasNext())
                            {
                                final String key = iterate.next();
                                final InterfaceVO interfaceVo = ports.get(key);
                                // Port addresses are compared as text ignoring case; the first
                                // match refuses the destination and ends the scan.
                                if (interfaceVo.getIp().equalsIgnoreCase(command[4]))
                                {
                                    destinationRefused = true;
                                    activeRouter.getCliDesign().createPrompt("% Destination cannot be same router.");
                                    break;
                                }
                            }
                            if (destinationRefused == false)
                            {
                                flowExport.setDestinationIpAddress(command[4]);
                                flowExport.setDestinationUdpPort(command[5]);

                            }
                        }
                        else
                        {
                            destinationRefused = true;
                            activeRouter.getCliDesign().createPrompt("% Invalid Destination Ip address.");

                        }

                        // k is the number of destinations already present; with two, a third is
                        // refused.
                        int k = activeRouter.getFlowex().size();

                        if (destinationRefused == false)
                        {
                            if (k < 2)
                            {
                                //Check to see if you can add a second destination address to the list
                                if (k == 1)
                                {
                                    if (activeRouter.getFlowex().get(0).getDestinationIpAddress().equalsIgnoreCase(flowExport.getDestinationIpAddress()) &&
                                        (activeRouter.getFlowex().get(0)).getDestinationUdpPort().equalsIgnoreCase(flowExport.getDestinationUdpPort()))
                                    {
                                        isIdentical = true;
                                        activeRouter.getCliDesign().createPrompt("% Cannot configure identical Destination address and port "
                                            + flowExport.getDestinationIpAddress() + " " + flowExport.getDestinationUdpPort());
                                    }
                                    else if (activeRouter.getFlowex().get(0).getDestinationIpAddress().equalsIgnoreCase(flowExport.getDestinationIpAddress()))
                                    {
                                        activeRouter.getCliDesign().createPrompt("% Warning: Second destination address is the same as previous address "
                                            + flowExport.getDestinationIpAddress());
                                    }
                                }


                                if(isIdentical==false)
                                {
                                    activeRouter.addFlowExport(flowExport);
                                }

                            }
                            else
                            {
                                activeRouter.getCliDesign().createPrompt("% Exceeded maximum export destinations. ");
                            }
                        }//end of destinationRefused false check

                    }

                    else if ("source".equalsIgnoreCase(command[3])) //flow-export source fastethernet 0/1
                    {
                        // ip flow-export source TYPE NUMBER. The port must exist under the key
                        // made of the first letter plus the number, e.g. "g" + "0/1", checked
                        // case-sensitively; the match loop below then ignores case.
                        final HashMap<String, InterfaceVO> ports = activeRouter.getPorts();
                        final Set<String> setOfKey = ports.keySet();

                        if (setOfKey.contains(command[4].substring(0, 1) + command[5]))
                        {
                            String strParameter = null;
                            String strCmd = activeRouter.getCliDesign().getMstrCmd();
                            // The raw CLI line is tokenised again by CLIController.setMyCommand.
                            // When that gives 5 tokens, the port key is built from the last token
                            // after com.melvitro.command.show.Ip.injectSpace, as the first letter
                            // of its first word plus its second word; otherwise, with 6 tokens, it
                            // is built from tokens 4 and 5 directly.
                            String[] subCommand = CLIController.setMyCommand(strCmd);
                            final Flow_Export flowExport = new Flow_Export();
                            if (subCommand != null && subCommand.length == 5)
                            {
                                String keyName = com.melvitro.command.show.Ip.injectSpace(subCommand[4]);

                                strParameter = keyName.split("\\s")[0].charAt(0) + keyName.split("\\s")[1];

                            }
                            else if (command.length == 6)
                            {
                                subCommand = command;
                                strParameter = subCommand[4].charAt(0) + command[5];
                            }

                            Iterator<String> iterate = ports.keySet().iterator();
                            while (iterate.hasNext())
                            {
                                final String key = iterate.next();
                                // The matching port's full name, address and status are copied
                                // into a new source record, which replaces the router's current
                                // one.
                                if(key.equalsIgnoreCase(strParameter))
                                {
                                    final InterfaceVO vo = ports.get(key);
                                    flowExport.setSourceInterface(vo.getLocalInterfaceFullName());
                                    flowExport.setSourceIpAddress(vo.getIp());
                                    flowExport.setInterfaceStatus(vo.getStatus());
                                    activeRouter.setFlowexport(flowExport);
                                }
                            }
                        }
                        else
                        {
                            // Unknown port: the caret position comes from
                            // Validate.findWrongPosition over the router's port keys, shifted one
                            // place left.
                            ArrayList<String> arrList = new ArrayList<String>(setOfKey);
                            int nWrongPos = Validate.findWrongPosition(arrList, command[4].substring(0, 1) + command[5]);
                            activeRouter.getCliDesign().showErrorOnScreenForWrongCommand(command[5], nWrongPos-1);
                        }

                    }
                    else if ("version".equalsIgnoreCase(command[3]) && (command[4].equalsIgnoreCase("1") || command[4].equalsIgnoreCase("5")))
                    {
                        // ip flow-export version: only "1" and "5" are stored; other values are
                        // ignored without a message.
                        activeRouter.setVersionNumber(command[4]);
                    }

                }

                else if ("access-group".equalsIgnoreCase(command[2]))
                {
                    // ip access-group ACL DIR (5 tokens), keyed "<acl>~<direction>". An interface
                    // keeps at most one group per direction. A new ACL on a used direction rekeys
                    // the existing entry, e.g. "10~in" becomes "20~in" with its key field set to
                    // 20; an unused direction gets a new entry. The same key again changes
                    // nothing.
                    final HashMap accGrpTable = activeRouter.getActiveInterface().getAccsGrpTbl();
                    AccessGroupTblVO agv = null;

                    if (command.length == 5)
                    {
                        final String strKey = command[3] + "~" + command[4];

                        if (accGrpTable.isEmpty())
                        {
                            final AccessGroupTblVO agvTemp = new AccessGroupTblVO();
                            agvTemp.setMstrIn("in");
                            agvTemp.setMstrOut("out");
                            agvTemp.setMstrKey(command[3]);

                            accGrpTable.put(strKey, agvTemp);
                        }

                        else if (!accGrpTable.containsKey(strKey))
                        {
                            final Iterator<String> itr = accGrpTable.keySet().iterator();
                            String strKeyAcc = "";
                            boolean bIn = true;
                            while (itr.hasNext())
                            {
                                strKeyAcc = itr.next();

                                final String[] strArr = strKeyAcc.split("~");

                                if (strArr[1].equalsIgnoreCase(command[4]))
                                {
                                    bIn = false;

                                    final AccessGroupTblVO acvTemp = (AccessGroupTblVO) accGrpTable.get(strKeyAcc);
                                    acvTemp.setMstrKey(command[3]);
                                    accGrpTable.remove(strKeyAcc);
                                    accGrpTable.put(strKey, acvTemp);
                                    // the map was modified, stop iterating over it
                                    break;
                                }

                            }
                            if (bIn)
                            {
                                final AccessGroupTblVO agvTemp = new AccessGroupTblVO();
                                agvTemp.setMstrIn("in");
                                agvTemp.setMstrOut("out");
                                agvTemp.setMstrKey(command[3]);

                                if (!accGrpTable.containsKey(strKey))
                                {
                                    accGrpTable.put(strKey, agvTemp);
                                }

                            }

                        }

                    }
                    agv = null;
                } // closed access-group

                // OSPF message-digest-key
                else if (("ospf").equalsIgnoreCase(command[2]) && (command.length == 7))
                {
                    // ip ospf message-digest-key N ... KEY (7 tokens) stores token 6 under key
                    // number token 4. An existing number is refused, so a key has to be removed
                    // before it can be replaced.
                    final Map<String, String> ospMssdkTable = activeRouter.getActiveInterface().getOspfMssDgstKyTbl();

                    if (ospMssdkTable.containsKey(command[4])) {
                        activeRouter.getCliDesign().createPrompt("OSPF: key " + command[4] + " already exists");
                    } else {
                        ospMssdkTable.put(command[4], command[6]);
                    }

                }
                // end of OSPF command

                // eigrp authentication mode
                else if (("mode").equalsIgnoreCase(command[3]) && (command.length == 7)) {
                    // Authentication mode entry. The test looks only at token 3 and the length, so
                    // any 7-token command whose token 3 is "mode" and that no earlier branch took
                    // lands here. Token 5 is the stored key, and tokens 5 and 6 are its values.
                    final HashMap moEgTable = activeRouter.getActiveInterface().getModEgTbl();
                    ModEgrpTblVO mev = null;
                    if (!moEgTable.containsKey(command[4])) {
                        mev = new ModEgrpTblVO();
                        mev.setMstrAns(command[5]);
                        mev.setMstrMd5(command[6]);
                        moEgTable.put(command[5], mev);
                        LOGGER.debug("moEgTable = " + moEgTable);
                    } else {
                        mev = (ModEgrpTblVO) moEgTable.get(command[6]);
                        mev.setMstrAns(command[5]);
                        mev.setMstrMd5(command[6]);
                        LOGGER.debug("moEgTable = " + moEgTable);
                    }
                }
                // end of eigrp commands

                // start of address command
                else if (("address").equalsIgnoreCase(activeRouter.getCommand()[2])) {
                    // ip address A M [secondary] (5 or 6 tokens) or ip address dhcp (4 tokens).
                    // isMaskValid is set by the full check below.
                    boolean isMaskValid = false;

                    // Validation order for dotted addresses: the subnet-zero-aware check; for the
                    // two listed product version types, a clash check against HSRP/GLBP addresses;
                    // the subnet-zero setting; then validateIPWithMask and isValidMask. The first
                    // failure prints its message and stops the update.
                    if (command.length >= 5) {
                        final String previousIp = activeRouter.getActiveInterface().getIp();
                        final String strIP = activeRouter.getCommand()[3];
                        final String strMask = activeRouter.getCommand()[4];
                        String strError = null;
                        if ((command[3].split("\\.").length == 4)) {

                            if (mudActiveDevice.getActiveInterface().getLocalInterfaceFullName().startsWith("Loopback")) {
                                strError = Validate.validateWithMaskForSubnetZero(strIP, strMask, true, topology);
                            } else {
                                strError = Validate.validateWithMaskForSubnetZero(strIP, strMask, false, topology);
                            }

                            if ((topology.getProdVersionType()).equalsIgnoreCase("ICND2") || (topology.getProdVersionType()).equalsIgnoreCase("CCNA")) {
                                if (strError == null) {
                                    strError = HSRPUtil.validateIpAddressForHsrpAndGlbp(activeRouter.getActiveInterface(), strIP, true, true);
                                }
                            }

                            if (strError == null) {
                                // With subnet-zero off, a zero-subnet address is refused. The mask
                                // octets are turned into bit strings by Validate.completeMask and
                                // joined, and the index of the first '0' in that string is printed
                                // as the prefix length.
                                if (activeRouter.isIpSubnetzero() == false && Validate.isZeroSubnet(command[3], command[4])) {

                                    final String[] strMaskIpSubnetzero = command[4].split("\\.");
                                    int nMask1 = Integer.parseInt(strMaskIpSubnetzero[0]);
                                    int nMask2 = Integer.parseInt(strMaskIpSubnetzero[1]);
                                    int nMask3 = Integer.parseInt(strMaskIpSubnetzero[2]);
                                    int nMask4 = Integer.parseInt(strMaskIpSubnetzero[3]);
                                    String mask1 = Validate.completeMask(Integer.toBinaryString(nMask1), false);
                                    String mask2 = Validate.completeMask(Integer.toBinaryString(nMask2), false);
                                    String mask3 = Validate.completeMask(Integer.toBinaryString(nMask3), false);
                                    String mask4 = Validate.completeMask(Integer.toBinaryString(nMask4), false);
                                    final String maskBits = mask1 + mask2 + mask3 + mask4;
                                    ((com.melvitro.vo.Router) mudActiveDevice).getCliDesign().createPrompt("Bad mask /" + maskBits.indexOf("0") + " for address " + command[3]);

                                } else {
                                    if (activeRouter.getCommand().length > 4)
                                    {
                                        if (activeRouter.getActiveInterface().getLocalInterfaceFullName().startsWith("Loopback")) {
                                            strError = Validate.validateIPWithMask(strIP, strMask, true, topology);
                                        } else {
                                            strError = Validate.validateIPWithMask(strIP, strMask, false, topology);
                                        }

                                        if (strError == null) {
                                            isMaskValid = Validate.isValidMask(strMask);
                                            if (isMaskValid) {
                                                try {
                                                    // The previous address and mask are saved before the
                                                    // topology update, for the EIGRP purge and the OSPF
                                                    // cleanup that follow.
                                                    final String prevIp = activeRouter.getActiveInterface().getIp();
                                                    final String prevSubnet = activeRouter.getActiveInterface().getSubnet();

                                                    if (command.length != 6 || !("secondary").equalsIgnoreCase(command[5])) {
                                                        // Primary address: registered through
                                                        // topology.addIpAddrssOfIntrfcs with the secondary
                                                        // flag false. The secondary form goes to the else
                                                        // branch further down.
                                                        topology.addIpAddrssOfIntrfcs(strIP, activeRouter, activeRouter.getActiveInterface(), strMask, false);

                                                        if (!(activeRouter.getActiveInterface().getIp().equalsIgnoreCase(""))
                                                            && !(activeRouter.getActiveInterface().getSubnet().equalsIgnoreCase(""))
                                                            && (topology.isPreeConfig() == false) && (activeRouter.isBlReload() == false)
                                                            && previousIp != "") {
                                                            activeRouter.getActiveInterface().setMstrMethod("manual");
                                                        }
                                                        final OSPFUtil osp = new OSPFUtil();
                                                        final EigrpUtil eigrp = new EigrpUtil();
                                                        final Set apdOspfProcessKeys = activeRouter.getMpdOspfMap().keySet();
                                                        final Object[] processKeys = apdOspfProcessKeys.toArray();
                                                        // As in the removal path, EIGRP routes for the
                                                        // replaced network are purged only when the router
                                                        // has no OSPF process and there was a previous
                                                        // address.
                                                        if (processKeys.length == 0) {
                                                            if (!prevIp.equals("")) {
                                                                removeEigrpRoute(activeRouter, prevIp, prevSubnet);
                                                            }
                                                        }
                                                        String routerId = null;
                                                        // only the first OSPF process is re-evaluated
                                                        int i = 0;
                                                        if (i < processKeys.length) {
                                                            // For a process whose key contains "_ipv6", the
                                                            // stored router id is read. The IPv6 router id is
                                                            // re-elected when confirmation messages are on,
                                                            // outside a set command, or when no id is stored.
                                                            // With no id, every interface-level IPv6 OSPF
                                                            // command recorded per port is replayed through
                                                            // createIpv6OspfProcess.
                                                            if (processKeys[i].toString().contains("_ipv6")) {
                                                                if (activeRouter.getMpdProcessRouterIdMap().containsKey(processKeys[i])) {
                                                                    if (activeRouter.getMpdProcessRouterIdMap().get(processKeys[i]) != null) {
                                                                        routerId = activeRouter.getMpdProcessRouterIdMap().get(processKeys[i]).toString();
                                                                    } else {
                                                                        routerId = null;
                                                                    }
                                                                }
                                                                if (activeRouter.isBlConfMsg() || !(activeRouter.getCliDesign()).inSetCommand || routerId == null) {
                                                                    osp.algoForSelectIpv6RouterId(activeRouter, processKeys[i].toString());
                                                                    // recreate the ipv6 ospf processes of the configured interfaces
                                                                    if (routerId == null) {
                                                                        final Iterator<String> iter = activeRouter.getRouterOspfCommand().keySet().iterator();
                                                                        while (iter.hasNext()) {
                                                                            final String interfaceKey = iter.next();
                                                                            final Iterator<String> interfaceKeyIter = activeRouter.getPorts().keySet().iterator();
                                                                            while (interfaceKeyIter.hasNext()) {
                                                                                if (interfaceKey.equals(interfaceKeyIter.next())) {
                                                                                    final OSPFUtil oSPFUtil = new OSPFUtil();
                                                                                    final ArrayList<String> routerOspfcommands = activeRouter.getRouterOspfCommand().get(interfaceKey);
                                                                                    if (routerOspfcommands != null) {
                                                                                        for (final String routerOspfcommand : routerOspfcommands) {
                                                                                            oSPFUtil.createIpv6OspfProcess(activeRouter, routerOspfcommand, activeRouter.getPorts().get(interfaceKey), topology);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }

                                                                            // Keys with one dot are subinterfaces: the part
                                                                            // before the dot finds the parent port, and the part
                                                                            // after it the subinterface in that port's map.
                                                                            if (interfaceKey.split("\\.").length == 2) {
                                                                                final InterfaceVO inter = activeRouter.getPorts().get(interfaceKey.split("\\.")[0]);
                                                                                final Iterator<String> interfaceKeyIter1 = inter.getSubInfMap().keySet().iterator();
                                                                                while (interfaceKeyIter1.hasNext()) {
                                                                                    if (interfaceKey.split("\\.")[1].equals(interfaceKeyIter1.next())) {
                                                                                        final OSPFUtil oSPFUtil = new OSPFUtil();
                                                                                        final ArrayList<String> routerOspfcommands = activeRouter.getRouterOspfCommand().get(interfaceKey);
                                                                                        if (routerOspfcommands != null) {
                                                                                            for (final String routerOspfcommand : routerOspfcommands) {
                                                                                                oSPFUtil.createIpv6OspfProcess(activeRouter, routerOspfcommand, inter.getSubInfMap().get(interfaceKey.split("\\.")[1]), topology);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }

                                                            } // end if ipv6

                                                            else {
                                                                if (activeRouter.getMpdProcessRouterIdMap().containsKey(processKeys[i])) {
                                                                    if (activeRouter.getMpdProcessRouterIdMap().get(processKeys[i]) != null) {
                                                                        routerId = activeRouter.getMpdProcessRouterIdMap().get(processKeys[i]).toString();
                                                                    } else {
                                                                        routerId = null;
                                                                    }
                                                                }

                                                                // For an IPv4 process, when confirmations are off, a
                                                                // set command is running and a router id exists, the
                                                                // router id is re-elected and the active interface's
                                                                // entries are removed from every router's OSPF
                                                                // topology for this process. In every other case
                                                                // both the OSPF router id and the IPv6 EIGRP router
                                                                // id for this key are re-selected.
                                                                if (!activeRouter.isBlConfMsg() && (activeRouter.getCliDesign()).inSetCommand && routerId != null) {
                                                                    osp.algoForSelectRouterId(activeRouter, processKeys[i].toString(), topology);

                                                                    // remove the entries of the active interface from the ospf topology of all routers
                                                                    for (int k = 0; k <= topology.getRouters().length - 1; k++) {
                                                                        final com.melvitro.vo.Router r = topology.getRouters()[k];
                                                                        final Map ougoingOspfProcessMap = r.getMpdOspfMap();
                                                                        ArrayList ougoingOspfAreaArrList = (ArrayList) ougoingOspfProcessMap.get(processKeys[i]);
                                                                        Map outgoingAreaMap = null;
                                                                        if ((ougoingOspfAreaArrList != null) && (ougoingOspfAreaArrList.size() != 0)) {
                                                                            for (int l = 0; l < ougoingOspfAreaArrList.size(); l++) {
                                                                                outgoingAreaMap = (HashMap) ougoingOspfAreaArrList.get(l);
                                                                                String areaMapKey = "";

                                                                                // A loopback interface (key starting 'l') in a
                                                                                // single-area map uses that area's key; otherwise
                                                                                // the interface's own area id picks the area.
                                                                                if ((outgoingAreaMap.size() == 1) && activeRouter.getActiveInterface().getMStrKey().startsWith("l")) {
                                                                                    areaMapKey = (String) outgoingAreaMap.keySet().iterator().next();
                                                                                } else {
                                                                                    areaMapKey = activeRouter.getActiveInterface().getMstrAreaId();
                                                                                }

                                                                                if (areaMapKey != null) {
                                                                                    final OspfVO ausdActiveOspfVO = (OspfVO) outgoingAreaMap.get(areaMapKey);
                                                                                    if (ausdActiveOspfVO != null) {
                                                                                        for (int j = 0; j < ausdActiveOspfVO.getMalOspfTopologyTable().size(); j++) {
                                                                                            final OspfTopologyTable ospfTopologyTable = ausdActiveOspfVO.getMalOspfTopologyTable().get(j);
                                                                                            // Entries are matched by object identity of the
                                                                                            // connected interface. Only the first match is
                                                                                            // removed, together with the old network's route
                                                                                            // from that router's classful bucket, and then the
                                                                                            // loop stops.
                                                                                            if ((ospfTopologyTable != null)
                                                                                                && (ospfTopologyTable.getConnectedInterface() == activeRouter.getActiveInterface())) {

                                                                                                ausdActiveOspfVO.getMalOspfTopologyTable().remove(ospfTopologyTable);
                                                                                                final String strClassfulNetId = Validate.getNetwork(activeRouter.getActiveInterface().getIp(), null);

                                                                                                String ipSubnet = "";
                                                                                                String strNetId = "";
                                                                                                if (activeRouter.getActiveInterface().getLocalInterfaceFullName()
                                                                                                    .indexOf("Loopback") != -1) {
                                                                                                    ipSubnet = "255.255.255.255";
                                                                                                } else {
                                                                                                    ipSubnet = activeRouter.getActiveInterface().getSubnet();
                                                                                                }
                                                                                                if (!prevIp.equals("")) {
                                                                                                    strNetId = Validate.getNetwork(prevIp, prevSubnet);
                                                                                                    final HashMap<String, RouteVO> RouteMap = (HashMap) r.getMudRoutinTablemap().get(strClassfulNetId);
                                                                                                    if (RouteMap != null) {
                                                                                                        final RouteVO udRoute = RouteMap.get(strNetId);
                                                                                                        RouteMap.remove(strNetId);
                                                                                                    }
                                                                                                }
                                                                                                break;
                                                                                            }

                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }

                                                                    // If OSPF commands are recorded under "ipv4", a
                                                                    // Network command object is constructed from them.
                                                                    Network netwok = null;
                                                                    if (activeRouter.getRouterOspfCommand().containsKey("ipv4")) {
                                                                        netwok = new Network(activeRouter, activeRouter.getRouterOspfCommand(), topology);
                                                                    }
                                                                } else {
                                                                    osp.algoForSelectRouterId(activeRouter, processKeys[i].toString(), topology);
                                                                    eigrp.algoForSelectIpv6RouterId(activeRouter, processKeys[i].toString());
                                                                }
                                                            }
                                                        }
                                                        // Ipv6 eigrp
                                                        boolean loopbackFound = false;
                                                        final Object[] asnKeys = activeRouter.getMapIpv6Eigrp().keySet().toArray();
                                                        for (int i1 = 0; i1 < asnKeys.length; i1++) {
                                                            /* loopback */
                                                            String min[] = {"0", "0", "0", "0"};
                                                            final HashMap<String, InterfaceVO> ports = activeRouter.getPorts();
                                                            Iterator<String> iterate = ports.keySet().iterator();
                                                            final TreeSet<String> strPortSet = new TreeSet<String>();
                                                            while (iterate.hasNext()) {
                                                                strPortSet.add(iterate.next());
                                                            }
                                                            final Iterator<String> iter = strPortSet.iterator();
                                                            while (iter.hasNext()) {
                                                                final String orderKey = iter.next();

                                                                if (orderKey.charAt(0) == 'l') {
                                                                    final InterfaceVO intrfcVo = ports.get(orderKey);
                                                                    if (!intrfcVo.getIp().isEmpty()
                                                                        || !intrfcVo.getIp().equals("")) {
                                                                        loopbackFound = true;
                                                                        break;
                                                                    }
                                                                }
                                                            }
                                                            if (loopbackFound == false) {
                                                                /* non loopback */
                                                                ports.keySet().iterator();
                                                                final TreeSet<String> strPortSet3 = new TreeSet<String>();
                                                                while (iterate.hasNext()) {
                                                                    strPortSet3.add(iterate.next());
                                                                }
                                                                final Iterator<String> iter3 = strPortSet.iterator();
                                                                while (iter3.hasNext()) {
                                                                    final String orderKey3 = iter3.next();
                                                                    if (orderKey3.charAt(0) == 's'
                                                                        || orderKey3.charAt(0) == 'g') {
                                                                        final String eigrp_no = (String) asnKeys[i1];
                                                                        final InterfaceVO intrfcVo = ports.get(orderKey3);
                                                                        final String[] Strip = intrfcVo.getIp().split("\\.");
                                                                        // Ports without an address split into a single empty
                                                                        // element and are skipped; in each comparison only
                                                                        // the first differing octet decides.
                                                                        if (Strip.length > 1) {
                                                                            for (int p = 0; p < Strip.length; p++) {
                                                                                if (Integer.parseInt(Strip[p]) != Integer.parseInt(min[p])) {
                                                                                    if (Integer.parseInt(Strip[p]) > Integer.parseInt(min[p])) {
                                                                                        activeRouter.getMpdProcessRouterIdMap().put(eigrp_no, intrfcVo.getIp());
                                                                                        min = Strip;
                                                                                    }
                                                                                    break;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            if (activeRouter.getMpdProcessRouterIdMap().containsKey(asnKeys[i1])) {
                                                                if (activeRouter.getMpdProcessRouterIdMap().get(asnKeys[i1]) != null) {
                                                                    routerId = activeRouter.getMpdProcessRouterIdMap().get(asnKeys[i1]).toString();
                                                                } else {
                                                                    routerId = null;
                                                                }
                                                            }

                                                            // The IPv6 EIGRP id is re-selected unless
                                                            // confirmations are off during a set command and an
                                                            // id is present; in that case a Network is built
                                                            // from the ipv4 OSPF commands instead.
                                                            if (!activeRouter.isBlConfMsg() && (activeRouter.getCliDesign()).inSetCommand && routerId != null) {
                                                                Network netwok = null;
                                                                if (activeRouter.getRouterOspfCommand().containsKey("ipv4")) {
                                                                    netwok = new Network(activeRouter, activeRouter.getRouterOspfCommand(), topology);
                                                                }
                                                            } else {
                                                                eigrp.algoForSelectIpv6RouterId(activeRouter, asnKeys[i1].toString());
                                                            }
                                                        }

                                                    } else {
                                                        /** if base interface is available adding to connected interface */
                                                        if (activeRouter.getMudRoutinTablemap().isEmpty())
                                                        {
                                                            // Secondary address: if the router's routing map is
                                                            // still empty, addConnectedStatic on the show-level
                                                            // Ip class is called first; the address is then
                                                            // registered with the secondary flag true.
                                                            com.melvitro.command.show.Ip.addConnectedStatic(activeRouter, topology);
                                                        }

                                                        topology.addIpAddrssOfIntrfcs(strIP, activeRouter, activeRouter.getActiveInterface(), strMask, true);
                                                    }

                                                    // ARP state and, for the two listed product version
                                                    // types, HSRP/GLBP tracking and states are refreshed
                                                    // after either kind of address.
                                                    topology.reConvergeInARP();

                                                    if ((topology.getProdVersionType()).equalsIgnoreCase("ICND2") || (topology.getProdVersionType()).equalsIgnoreCase("CCNA")) {
                                                        HSRPUtil.changeInterfaceTrackAndHsrpTrackStatusOnIpAddress(activeRouter.getActiveInterface(), topology);

                                                        HSRPUtil.changeHsrpStatusOnIpAddress(activeRouter.getActiveInterface(), topology);
                                                        GLBPUtil.changeGlbpStatusOnIpAddress(activeRouter.getActiveInterface(), topology);
                                                    }

                                                    // replay the frame relay map commands entered before the IP was set
                                                    final Set<String[]> setFRMAP = activeRouter.getActiveInterface().getFRNoIP();
                                                    if (!setFRMAP.isEmpty()) {
                                                        final Iterator<String[]> itr = setFRMAP.iterator();
                                                        Frame_relay fr = null;
                                                        String[] curVal = null;
                                                        while (itr.hasNext()) {
                                                            curVal = itr.next();
                                                            // Each stored frame relay map command is set as the
                                                            // router's current command and run through
                                                            // Frame_relay.callMapCommand. The router keeps the
                                                            // last replayed command as its current one, and the
                                                            // checks after this chain read the device's command
                                                            // again. The stored set is cleared only when the
                                                            // interface is up; otherwise the commands are
                                                            // replayed on the next address command.
                                                            activeRouter.setCommand(curVal);
                                                            fr = new Frame_relay();
                                                            fr.callMapCommand(activeRouter, topology);
                                                        }
                                                        if (activeRouter.getActiveInterface().getStatus().equalsIgnoreCase("up")) {
                                                            setFRMAP.clear();
                                                        }
                                                    }
                                                } catch (final Exception ex) {
                                                    // Any exception from the update is logged and its
                                                    // message printed to the user; state changed before
                                                    // the exception stays.
                                                    LOGGER.error(ex + ex.getMessage());
                                                    ((com.melvitro.vo.Router) mudActiveDevice).getCliDesign().createPrompt(ex.getMessage());
                                                }
                                            } else {
                                                ((com.melvitro.vo.Router) mudActiveDevice).getCliDesign().createPrompt("Invalid Subnet-Mask-" + strMask);

                                            }
                                        } else {
                                            ((com.melvitro.vo.Router) mudActiveDevice).getCliDesign().createPrompt(strError);
                                            activeRouter.getCliDesign().setLog(false);
                                        }

                                        // The latest address, interface name and status are
                                        // recorded whenever the full validation was reached,
                                        // whether it passed or failed.
                                        activeRouter.setLatestIpAddress(strIP);
                                        activeRouter.setLatestInterface(activeRouter.getActiveInterface().getLocalInterfaceFullName());
                                        activeRouter.setLatestInterfaceStatus(activeRouter.getActiveInterface().getStatus());
                                    }
                                }
                            } else {
                                ((com.melvitro.vo.Router) mudActiveDevice).getCliDesign().createPrompt(strError);
                                activeRouter.getCliDesign().setLog(false);
                            }
                        }

                        // For tunnel interfaces (name starting "T") under the two listed product
                        // version types, Tunnel.showLineUpProtocol is called with this router.
                        if (((topology.getProdVersionType()).equalsIgnoreCase("ICND2") || (topology.getProdVersionType())
                            .equalsIgnoreCase("CCNA")) && activeRouter.getActiveInterface().getMstrName().startsWith("T")) {
                            final Tunnel tunnel = new Tunnel(mudActiveDevice, topology);
                            tunnel.showLineUpProtocol(activeRouter);
                        }
                        // updateRoute runs after every address command of 5 or more tokens and
                        // passes the interface's current mask to matching routes on neighbouring
                        // routers.
                        updateRoute(activeRouter);
                    } else if ((command.length != 6 || !("secondary").equalsIgnoreCase(command[5]))
                        && command.length == 4 && "dhcp".equalsIgnoreCase(mudActiveDevice.getCommand()[3])) // ip address dhcp
                    {
                        // ip address dhcp only sets the interface's DHCP flag here.
                        activeRouter.getActiveInterface().setBlDHCP(true);
                    }
                    // refresh NTP servers
                    if (Ntp.refreshSeverIps(topology)) {
                        activeRouter.refreshNtpSever(true, topology);
                    }

                } // end of address command
                else if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("domain-name"))
                {
                    // ip domain-name NAME stores token 3 as the router's domain name.
                    LOGGER.debug("Domain Name before setting = " + activeRouter
                        .getMpdstrIpDomainName());
                    activeRouter.setMpdstrIpDomainName(mudActiveDevice.getCommand()[3]);
                    LOGGER.debug("Domain Name After setting = " + activeRouter
                        .getMpdstrIpDomainName());
                }
                else if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("access-list") && mudActiveDevice.getCommand()[3].equalsIgnoreCase("extended")
                    && mudActiveDevice.getCommand().length == 5 || mudActiveDevice.getCommand()[2].equalsIgnoreCase("access-list")
                    && mudActiveDevice.getCommand()[3].equalsIgnoreCase("standard") && mudActiveDevice.getCommand().length == 5) {
                    // ip access-list standard|extended NAME, 5 tokens. && binds tighter than ||,
                    // so each type carries its own length test.
                    final String[] astrDevicecommands = mudActiveDevice.getCommand();
                    String type = null;
                    // an access list with the same name must be of the same type
                    if (activeRouter.getApdAccessList() != null && activeRouter.getApdAccessList().containsKey(astrDevicecommands[4]) && (!activeRouter.getApdAccessListKeys().isEmpty())) {
                        // A name already used for another type is refused and the command ends: an
                        // existing standard or IPv6 list blocks 'extended', and an existing
                        // extended or IPv6 list blocks 'standard'.
                        type = activeRouter.getApdAccessListKeys().get(mudActiveDevice.getCommand()[4]);
                        if(type!=null && (type.equalsIgnoreCase("ipv6") || type.equalsIgnoreCase("standard")) && mudActiveDevice.getCommand()[3].equalsIgnoreCase("extended")) {
                            mudActiveDevice.getCliDesign().createPrompt("Access-list type conflicts with prior definition \n% A named " + type + " IP access list with this name already exists");
                            return;
                        }
                        else if(type!=null && (type.equalsIgnoreCase("ipv6") || type.equalsIgnoreCase("extended")) && mudActiveDevice.getCommand()[3].equalsIgnoreCase("standard")) {
                            mudActiveDevice.getCliDesign().createPrompt("Access-list type conflicts with prior definition \n% A named " + type + " IP access list with this name already exists");
                            return;
                        }
                    }
                    // accessListUtility.getValidateACLName returns null for a name it rejects.
                    // Otherwise the device enters the ACL sub-mode given by the command tree, and
                    // the returned value is the key under which a new list's type is stored.
                    final String validateACLName =
                        accessListUtility.getValidateACLName(astrDevicecommands[4], mudActiveDevice.getCommand()[3]);
                    if (validateACLName != null) {
                        final ReadFromXmlDAO audReadFromXmlDAO = new ReadFromXmlDAO(topology.getProdVersionType());
                        CommandLevels commandLevels = null;
                        try {
                            commandLevels = audReadFromXmlDAO.getModeAndPrompt(astrValidateComannd, mudActiveDevice.getMode(), 'r');
                        } catch (final Exception e) {
                            LOGGER.error(e + e.getMessage());
                            e.printStackTrace();
                        }
                        //Now update mode and prompt according to string.
                        mudActiveDevice.setMode(commandLevels.getMstrModeTo());
                        mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
                        topology.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
                        // For an existing list of the same type, the router's current standard or
                        // extended list name is pointed at it. For a new name the type is recorded
                        // and the current list switched to it, unless that name is already
                        // current.
                        if (activeRouter.getApdAccessList() != null && activeRouter.getApdAccessList().containsKey(astrDevicecommands[4]) && (!activeRouter.getApdAccessListKeys().isEmpty())) {
                            if(type.equalsIgnoreCase(mudActiveDevice.getCommand()[3])) { //configuring the same type of acl
                                if(mudActiveDevice.getCommand()[3].equalsIgnoreCase("standard")) {
                                activeRouter.setMstrAccessListType("standard");
                                activeRouter.setMstrStdNamedList(astrDevicecommands[4]);
                                }
                                else {
                                    activeRouter.setMstrAccessListType("extended");
                                    activeRouter.setMstrAccessListName(astrDevicecommands[4]);
                                }
                            }
                        }
                        else {
                            //for standard named acl
                            if (mudActiveDevice.getCommand()[3].equalsIgnoreCase("standard")) {
                                if ((activeRouter.getMstrStdNamedList() != null && (!(activeRouter.getMstrStdNamedList().equals(astrDevicecommands[4])))) || activeRouter.getMstrStdNamedList() == null) {
                                    activeRouter.setMstrAccessListType("standard");
                                    activeRouter.setMstrStdNamedList(astrDevicecommands[4]);
                                    activeRouter.getApdAccessListKeys().put(validateACLName, "standard");
                                }
                            }

                            //for extended named acl
                            else if ((activeRouter.getMstrAccessListName() != null && !(activeRouter.getMstrAccessListName().equals(astrDevicecommands[4]))) || activeRouter.getMstrAccessListName() == null) {
                                activeRouter.setMstrAccessListType("extended");
                                activeRouter.setMstrAccessListName(astrDevicecommands[4]);
                                activeRouter.getApdAccessListKeys().put(validateACLName, "extended");
                            }
                        }
                    }
                    else {
                        // A rejected name leaves mode and prompt unchanged.
                        activeRouter.getCliDesign().createPrompt("% Invalid access list name.");
                    }
                }
                // *************** start of NAT commands **********************

                else if ((command[2].equalsIgnoreCase("nat")))
                {
                    // ip nat pool NAME START END netmask M | prefix-length N. Checks in order:
                    // name length, END not below START (Validate.ipComparison), mask validity,
                    // Validate.validateMaskforNAT, START and END in one subnet, and for netmask
                    // the /31 refusal.
                    if ((command[3].equalsIgnoreCase("pool")))
                    {
                        final String strPoonName = command[4];
                        if(Validate.validateWordLength(strPoonName, mudActiveDevice, 4, 64) == false)
                        {
                            return;
                        }
                        if (strPoonName.length() > 64)
                        {
                            activeRouter.getCliDesign().setLog(false);
                            activeRouter.getCliDesign().createPrompt("%Invalid input detected.");
                            activeRouter.getCliDesign().setLog(false);
                        }
                        else
                        {
                            IpNatPoolTableVO mudIpNatPoolTableVO = null;
                            final Map<String, IpNatPoolTableVO> pdmIpNatPoolTableVO = activeRouter.getAIpNatPoolTableVO();
                            // An existing pool is updated in place with
                            // updateIpNatNetMaskDetails(start, end, mask, prefix); a new one is
                            // built with new IpNatPoolTableVO(start, end, prefix, mask). The two
                            // calls take mask and prefix in opposite positions.
                            if (pdmIpNatPoolTableVO.containsKey(strPoonName))
                            {
                                mudIpNatPoolTableVO = pdmIpNatPoolTableVO.get(strPoonName);

                                final boolean bIpComp = Validate.ipComparison(command[5], command[6]);
                                LOGGER.debug("bIpComp = " + bIpComp);
                                if (!bIpComp)
                                {
                                    activeRouter.getCliDesign().createPrompt("% End address less than start address.");
                                    activeRouter.getCliDesign().setLog(false);
                                }
                                else if (command[7].equalsIgnoreCase("netmask"))
                                {
                                    final boolean bMask = Validate.isValidMask(command[8]);
                                    LOGGER.debug("bMask = " + bMask);
                                    if (!bMask)
                                    {
                                        activeRouter.getCliDesign().createPrompt("%Please enter valid subnet mask%");

                                        activeRouter.getCliDesign().setLog(false);
                                    }
                                    else
                                    {
                                        final String strResult = Validate.validateMaskforNAT(command[8]);
                                        if(strResult != null)
                                        {
                                            activeRouter.getCliDesign().createPrompt(strResult);
                                        }

                                        else
                                        {
                                            final boolean bNetwork = Validate.isSameNetwork(command[5], command[6], command[8]);
                                            LOGGER.debug("bNetwork = " + bNetwork);

                                            if (!bNetwork)
                                            {
                                                activeRouter.getCliDesign().createPrompt("%Start and end addresses are on different subnets%");

                                                activeRouter.getCliDesign().setLog(false);
                                            }
                                            else
                                            {

                                                // A /31 netmask is refused only after the subnet
                                                // checks have passed; the pool is left as it was.
                                                if (command[8].equalsIgnoreCase("255.255.255.254"))
                                                {
                                                    activeRouter.getCliDesign().createPrompt("The Simulator does not support the use of mask 255.255.255.254 (/31).\n%Please enter valid subnet mask%");
                                                    activeRouter.getCliDesign().setLog(false);
                                                }
                                                else
                                                {
                                                    // Netmask update: the mask goes in the third
                                                    // argument and the prefix slot is null.
                                                    mudIpNatPoolTableVO.updateIpNatNetMaskDetails(command[5], command[6], command[8], null);
                                                }
                                            }
                                        }
                                    }
                                }
                                else if (command[7].equalsIgnoreCase("prefix-length"))
                                {
                                    final String mstrMask = Validate.prefixMask(command[8]);
                                    final String strResult = Validate.validateMaskforNAT(mstrMask);
                                    if(strResult != null)
                                    {
                                        activeRouter.getCliDesign().createPrompt(strResult);
                                    }
                                    else{
                                    final boolean bNetwork = Validate.isSameNetwork(command[5], command[6], mstrMask);
                                    LOGGER.debug("bNetwork = " + bNetwork);

                                    if (!bNetwork)
                                    {
                                        activeRouter.getCliDesign().createPrompt("%Start and end addresses are on different subnets%");

                                        activeRouter.getCliDesign().setLog(false);
                                    }
                                    else
                                    {
                                        // Prefix update: the prefix-length token goes in the
                                        // fourth argument; the mask computed by
                                        // Validate.prefixMask is used only for the checks.
                                        mudIpNatPoolTableVO.updateIpNatNetMaskDetails(command[5], command[6], null, command[8]);
                                    }
                                    }
                                }
                            }
                            else
                            {
                                final boolean bIpComp = Validate.ipComparison(command[5], command[6]);
                                LOGGER.debug("bIpComp = " + bIpComp);
                                if (!bIpComp)
                                {
                                    activeRouter.getCliDesign().createPrompt("%End address less than start address%");
                                    activeRouter.getCliDesign().setLog(false);
                                }

                                else if (command[7].equalsIgnoreCase("netmask"))
                                {
                                    final boolean bMask = Validate.isValidMask(mudActiveDevice.getCommand()[8]);
                                    LOGGER.debug("bMask = " + bMask);
                                    if (!bMask)
                                    {
                                        activeRouter.getCliDesign().createPrompt("%Please enter valid subnet mask%");

                                        activeRouter.getCliDesign().setLog(false);
                                    }
                                    else
                                    {
                                        final String strResult = Validate.validateMaskforNAT(command[8]);
                                        if(strResult != null)
                                        {
                                            activeRouter.getCliDesign().createPrompt(strResult);
                                        }

                                        else{
                                        final boolean bNetwork = Validate.isSameNetwork(command[5], command[6], command[8]);
                                        LOGGER.debug("bNetwork = " + bNetwork);

                                        if (!bNetwork)
                                        {
                                            activeRouter.getCliDesign().createPrompt("%Start and end addresses are on different subnets%");

                                            activeRouter.getCliDesign().setLog(false);
                                        }

                                        else
                                        {

                                            if (command[8].equalsIgnoreCase("255.255.255.254"))
                                            {
                                                activeRouter.getCliDesign().createPrompt("%Pool CS2 mask 255.255.255.254 too small; should be at least 255.255.255.252");
                                                activeRouter.getCliDesign().setLog(false);
                                            }
                                            else
                                            {
                                                // New pool with a netmask: the mask is the
                                                // constructor's fourth argument and the prefix slot
                                                // is null; the pool is then stored under its name.
                                                mudIpNatPoolTableVO = new IpNatPoolTableVO(command[5], command[6], null, command[8]);

                                                pdmIpNatPoolTableVO.put(strPoonName, mudIpNatPoolTableVO);
                                            }
                                        }
                                        }
                                    }
                                }
                                else if (command[7].equalsIgnoreCase("prefix-length"))
                                {
                                    final String mstrMask = Validate.prefixMask(mudActiveDevice.getCommand()[8]);
                                    final String strResult = Validate.validateMaskforNAT(mstrMask);
                                    if(strResult != null)
                                    {
                                        activeRouter.getCliDesign().createPrompt(strResult);
                                    }
                                    else{
                                    final boolean bNetwork = Validate.isSameNetwork(command[5], command[6], mstrMask);
                                    LOGGER.debug("bNetwork = " + bNetwork);

                                    if (!bNetwork)
                                    {
                                        activeRouter.getCliDesign().createPrompt("%Start and end addresses are on different subnets%");

                                        activeRouter.getCliDesign().setLog(false);
                                    }
                                    else
                                    {
                                        // New pool with a prefix length: the prefix is the
                                        // constructor's third argument.
                                        mudIpNatPoolTableVO = new IpNatPoolTableVO(command[5], command[6], command[8], null);

                                        pdmIpNatPoolTableVO.put(strPoonName, mudIpNatPoolTableVO);
                                    }
                                    }
                                }
                            }
                        }
                    }

                    else if ((command.length == 4) && (command[3].equalsIgnoreCase("inside") || command[3].equalsIgnoreCase("outside")))
                    {
                        // ip nat inside|outside (4 tokens) stores the role and moves the interface
                        // from the opposite router list into this role's list, so through this
                        // path an interface is in at most one of them.
                        mudActiveInterface.setIPNatInOutStatus(command[3]);

                        if (command[3].equalsIgnoreCase("outside"))
                        {
                            activeRouter.getNatInsideList().remove(mudActiveInterface);
                            activeRouter.getNatOutsideList().add(mudActiveInterface);
                        }

                        else if (command[3].equalsIgnoreCase("inside"))
                        {
                            activeRouter.getNatOutsideList().remove(mudActiveInterface);
                            activeRouter.getNatInsideList().add(mudActiveInterface);
                        }

                        LOGGER.debug("mudActiveInterface.getIPNatInOutStatus() = " + mudActiveInterface.getIPNatInOutStatus());
                    }

                    /*
                     * ip nat inside source list 1 interface fastEthernet 0/0
                     * ip nat inside source list 1 pool CS [overload]
                     */
                    else if ((command[3].equalsIgnoreCase("inside")) && (command[4].equalsIgnoreCase("source")) && (command.length > 8))
                    {
                        // ip nat inside source list ACL interface TYPE NUMBER [overload] or ...
                        // pool NAME [overload]. Token 6 follows the 'no' form's rules: 1–199 in
                        // canonical text, other numbers refused, words used as names.
                        Integer nACL = null;
                        String strACL = null;
                        try
                        {
                            nACL = Integer.parseInt(command[6]);
                            if ((nACL.compareTo(199) <= 0) && (nACL.compareTo(1) >= 0))
                            {
                                strACL = nACL.toString();
                            }
                            else
                            {
                                mudActiveDevice.getCliDesign().createPrompt("% Invalid access list name.");
                            }
                        }
                        catch (final NumberFormatException nmbrEx)
                        {
                            LOGGER.error(nmbrEx + nmbrEx.getMessage());
                            strACL = command[6];
                        }

                        if (strACL != null)
                        {
                            LOGGER.debug("mudActiveDevice.getCommand().length = " + mudActiveDevice.getCommand().length);

                            if (activeRouter.getAIpNatTranslationTable().containsKey(strACL))
                            {
                                final IpNatTranslationTableDetails udIpNatTranslationTableVO = activeRouter.getAIpNatTranslationTable().get(strACL);
                                if (udIpNatTranslationTableVO != null)
                                {
                                    // Existing translation, interface form. For the same interface
                                    // only the overload flag is updated, set when there are more
                                    // than 10 tokens. A different interface replaces the stored
                                    // one and takes the next list id from the router's counter,
                                    // e.g. counter 3 gives id 4 and the counter becomes 4.
                                    if (command[7].equalsIgnoreCase("interface"))
                                    {
                                        final String astrIntNm = command[8] + command[9];
                                        InterfaceVO interfaceVO = Validate.isInterfaceExists(astrIntNm, activeRouter.getPorts());
                                        if (interfaceVO != null)
                                        {
                                            InterfaceVO udInterfaceVO = null;

                                            boolean dataFound = false;

                                            udInterfaceVO = udIpNatTranslationTableVO.getInterfaceType();

                                            if (interfaceVO.equals(udInterfaceVO))
                                            {
                                                if (command.length > 10)
                                                {
                                                    udIpNatTranslationTableVO.setMbOverload(true);
                                                }
                                                else
                                                {
                                                    udIpNatTranslationTableVO.setMbOverload(false);
                                                }
                                                dataFound = true;
                                            }
                                            if (!dataFound)
                                            {

                                                if (command.length > 10)
                                                {
                                                    udInterfaceVO = interfaceVO;

                                                    udIpNatTranslationTableVO.setMbOverload(true);
                                                }
                                                else
                                                {
                                                    udInterfaceVO = interfaceVO;
                                                    udIpNatTranslationTableVO.setMbOverload(false);
                                                }
                                                udIpNatTranslationTableVO.setListID(activeRouter.getListID() + 1);
                                                activeRouter.setListID(activeRouter.getListID() + 1);

                                                udIpNatTranslationTableVO.setInterfaceType(udInterfaceVO);
                                            }

                                            // keepPool(false) is called for interface bindings and
                                            // keepPool(true) for pool bindings.
                                            udIpNatTranslationTableVO.keepPool(false);
                                        }
                                        else
                                        {
                                            // Unknown non-loopback interface: a caret is printed.
                                            // Its column is prompt length + 1, plus the lengths of
                                            // the first seven non-empty words of the raw line
                                            // (each empty word from a doubled space adds 1 and
                                            // extends the scan by one word), plus 8. E.g. an
                                            // 11-character prompt and 'ip nat inside source list 1
                                            // interface' give 12 + 31 + 8 = 51 spaces.
                                            if(!command[8].equalsIgnoreCase("loopback")){
                                            final String strCmd = (mudActiveDevice.getCliDesign()).getMstrCmdForDo();
                                            final String strCMArr[] = strCmd.split( " " );

                                            strCmd.indexOf((command[8].substring(0, 2) + command[9])
                                                    .toLowerCase(Locale.ENGLISH));

                                            mudActiveDevice.getCliDesign().setLog(false);
                                            int size=mudActiveDevice.getPrompt().length()+1;
                                            int y=7, x=0;
                                            for(x=0;x<y;x++)
                                            {
                                                if(strCMArr[x].equalsIgnoreCase("")){
                                                    size++;
                                                    y++;
                                                }
                                                else
                                                    size += strCMArr[x].length();
                                            }
                                            size+=8;

                                            StringBuffer space = new StringBuffer();

                                            for(x = 0; x<size;x++){
                                                space.append(" ");
                                            }
                                            mudActiveDevice.getCliDesign().setLog(false);
                                            mudActiveDevice.getCliDesign().createPrompt(space+"^");
                                            mudActiveDevice.getCliDesign().createPrompt("% Invalid input detected at '^' marker.");

                                        }
                                        else{
                                            // A missing loopback is created by running 'interface
                                            // loopback N' through a new Interface command, which
                                            // replaces the router's current command. When the
                                            // loopback then exists, the translation is bound to it
                                            // and stored, and the saved prompt and mode are
                                            // restored.
                                            String strPrompt = activeRouter.getPrompt();
                                            String strMode = activeRouter.getMode();
                                            activeRouter.setCommand("interface"+" "+command[8]+" "+command[9]);
                                            new Interface(activeRouter, false, topology);
                                            interfaceVO = Validate.isInterfaceExists(astrIntNm, activeRouter.getPorts());
                                            if (interfaceVO != null)
                                            {
                                                LOGGER.debug("Loop back found :: "+interfaceVO.getLocalInterfaceFullName());
                                                if (command.length > 10)
                                                {
                                                    udIpNatTranslationTableVO.setMbOverload(true);
                                                }
                                                else
                                                {
                                                    udIpNatTranslationTableVO.setMbOverload(false);
                                                }
                                                udIpNatTranslationTableVO.setInterfaceType(interfaceVO);
                                                udIpNatTranslationTableVO.keepPool(false);
                                                udIpNatTranslationTableVO.setListID(activeRouter.getListID() + 1);
                                                activeRouter.setListID(activeRouter.getListID() + 1);
                                                activeRouter.getAIpNatTranslationTable().put(strACL,
                                                        udIpNatTranslationTableVO);
                                                activeRouter.setPrompt(strPrompt);
                                                activeRouter.setMode(strMode);
                                            }
                                        }
                                        }
                                    }
                                    else if (command[7].equalsIgnoreCase("pool"))
                                    {
                                        // Pool form: token 8 is the pool name after the length
                                        // check, and a ninth or later token sets overload. The
                                        // name is stored without checking that such a pool exists.
                                        if(Validate.validateWordLength(command[8], mudActiveDevice, 8, 64) == false)
                                            return;
                                        if (command.length > 9)
                                        {
                                            udIpNatTranslationTableVO.setAslPool(command[8]);
                                            udIpNatTranslationTableVO.setMbOverload(true);
                                        }
                                        else
                                        {
                                            udIpNatTranslationTableVO.setAslPool(command[8]);
                                            udIpNatTranslationTableVO.setMbOverload(false);
                                        }

                                        udIpNatTranslationTableVO.keepPool(true);
                                    }
                                }
                            }
                            else
                            {
                                // No translation for this ACL yet: a new one is built as above,
                                // takes the next list id and is stored under the ACL key. In the
                                // interface form it is stored only when the interface exists or
                                // the loopback could be created.
                                final IpNatTranslationTableDetails udIpNatTranslationTableVO = new IpNatTranslationTableDetails();

                                if (command[7].equalsIgnoreCase("interface"))
                                {
                                    final String astrIntNm = command[8] + command[9];
                                    InterfaceVO interfaceVO = Validate.isInterfaceExists(astrIntNm, activeRouter.getPorts());
                                    if (interfaceVO != null)
                                    {
                                        InterfaceVO udInterfaceNew = null;

                                        boolean dataNotFound = true;

                                        if (dataNotFound == true)
                                        {

                                            if (command.length > 10)
                                            {
                                                udInterfaceNew = interfaceVO;
                                                udIpNatTranslationTableVO.setMbOverload(true);
                                            }
                                            else
                                            {
                                                udInterfaceNew = interfaceVO;
                                                udIpNatTranslationTableVO.setMbOverload(false);
                                            }
                                            udIpNatTranslationTableVO.setInterfaceType(udInterfaceNew);
                                        }
                                        udIpNatTranslationTableVO.keepPool(false);
                                        udIpNatTranslationTableVO.setListID(activeRouter.getListID() + 1);
                                        activeRouter.setListID(activeRouter.getListID() + 1);

                                        activeRouter.getAIpNatTranslationTable().put(strACL, udIpNatTranslationTableVO);
                                    }
                                    else
                                    {
                                        if(!command[8].equalsIgnoreCase("loopback")){
                                            final String strCmd = (mudActiveDevice.getCliDesign()).getMstrCmdForDo();
                                            final String strCMArr[] = strCmd.split( " " );

                                            strCmd.indexOf((command[8].substring(0, 2) + command[9])
                                                    .toLowerCase(Locale.ENGLISH));

                                            mudActiveDevice.getCliDesign().setLog(false);
                                            int size=mudActiveDevice.getPrompt().length()+1;
                                            int y=7, x=0;
                                            for(x=0;x<y;x++)
                                            {
                                                if(strCMArr[x].equalsIgnoreCase("")){
                                                    size++;
                                                    y++;
                                                }
                                                else
                                                    size += strCMArr[x].length();
                                            }
                                            size+=8;

                                            StringBuffer space = new StringBuffer();

                                            for(x = 0; x<size;x++){
                                                space.append(" ");
                                            }
                                            mudActiveDevice.getCliDesign().setLog(false);
                                            mudActiveDevice.getCliDesign().createPrompt(space+"^");
                                            mudActiveDevice.getCliDesign().createPrompt("% Invalid input detected at '^' marker.");

                                        }
                                        else{
                                            String strPrompt = activeRouter.getPrompt();
                                            String strMode = activeRouter.getMode();
                                            activeRouter.setCommand("interface"+" "+command[8]+" "+command[9]);
                                            new Interface(activeRouter, false, topology);
                                            interfaceVO = Validate.isInterfaceExists(astrIntNm, activeRouter.getPorts());
                                            if (interfaceVO != null)
                                            {
                                                if (command.length > 10)
                                                {
                                                    udIpNatTranslationTableVO.setMbOverload(true);
                                                }
                                                else
                                                {
                                                    udIpNatTranslationTableVO.setMbOverload(false);
                                                }
                                                udIpNatTranslationTableVO.setInterfaceType(interfaceVO);
                                                udIpNatTranslationTableVO.keepPool(false);
                                                udIpNatTranslationTableVO.setListID(activeRouter.getListID() + 1);
                                                activeRouter.setListID(activeRouter.getListID() + 1);
                                                activeRouter.getAIpNatTranslationTable().put(strACL,
                                                   udIpNatTranslationTableVO);
                                                activeRouter.setPrompt(strPrompt);
                                                activeRouter.setMode(strMode);
                                            }

                                        }
                                    }
                                }

                                else if (command[7].equalsIgnoreCase("pool"))
                                {
                                    if(Validate.validateWordLength(command[8], mudActiveDevice, 8, 64) == false)
                                        return;
                                    if (command.length > 9)
                                    {
                                        udIpNatTranslationTableVO.setAslPool(command[8]);
                                        udIpNatTranslationTableVO.setMbOverload(true);
                                    }
                                    else
                                    {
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
                    }

                    else if ((command[3].equalsIgnoreCase("inside")) && (command[4].equalsIgnoreCase("source")) && (command[5].equalsIgnoreCase("static")) && (command.length == 8))
                    {
                        // ip nat inside source static LOCAL GLOBAL maps token 6 to token 7 when
                        // both are dotted; a later mapping for the same local address replaces the
                        // earlier one.
                        if (Validate.isABCD(command[6]) && Validate.isABCD(command[7]))
                        {
                            activeRouter.getStaticNatMap().put(command[6], command[7]);
                        }
                        else
                        {
                            mudActiveDevice.getCliDesign().createPrompt("% Invalid input detected.");
                        }

                    }
                }
                // ************************************** end of NAT
                // ********************************

                else if (("host").equalsIgnoreCase(mudActiveDevice.getCommand()[2]))
                {
                    // ip host NAME ADDR. The entry is keyed by the lower-cased name but keeps the
                    // name as typed, is updated in place when it exists, and stores token 4 as the
                    // address.
                    IpHostNameTableVO mudIpHostNameTableVO = null;
                    final HashMap<String, IpHostNameTableVO> hmHostTable = activeRouter.getHmIpHostNameTableVO();
                    if (activeRouter.getHmIpHostNameTableVO().containsKey(mudActiveDevice.getCommand()[3].toLowerCase(Locale.ENGLISH)))
                    {
                        mudIpHostNameTableVO = activeRouter.getHmIpHostNameTableVO().get(mudActiveDevice.getCommand()[3].toLowerCase(Locale.ENGLISH));
                    } else {
                        mudIpHostNameTableVO = new IpHostNameTableVO();
                    }

                    mudIpHostNameTableVO.setMstrIpAddress(mudActiveDevice.getCommand()[4]);
                    mudIpHostNameTableVO.setMstrHostName(mudActiveDevice.getCommand()[3]);

                    hmHostTable.put(mudActiveDevice.getCommand()[3].toLowerCase(Locale.ENGLISH), mudIpHostNameTableVO);

                    activeRouter.setHmIpHostNameTableVO(hmHostTable);
                }

                else if (("ospf").equalsIgnoreCase(mudActiveDevice.getCommand()[2]) && ("hello-interval").equalsIgnoreCase(mudActiveDevice.getCommand()[3]))
                {
                    // ip ospf hello-interval N also sets dead to 4 × N (e.g. 15 gives 60) and
                    // records that the command was used; a later dead-interval command overrides
                    // only the dead value.
                    mudActiveInterface.setOspfHelloIntervalCmdFired(true);
                    mudActiveInterface.setMnOspfHelloInterval(Integer.parseInt(mudActiveDevice.getCommand()[4]));
                    mudActiveInterface.setMnOspfDeadInterval(4 * Integer.parseInt(mudActiveDevice.getCommand()[4]));
                } else if (("ospf").equalsIgnoreCase(mudActiveDevice.getCommand()[2]) && ("dead-interval").equalsIgnoreCase(mudActiveDevice.getCommand()[3])) {
                    mudActiveInterface.setOspfDeadIntervalCmdFired(true);
                    // ip ospf dead-interval N sets only the dead interval; Integer.parseInt throws
                    // NumberFormatException for a non-numeric N.
                    mudActiveInterface.setMnOspfDeadInterval(Integer.parseInt(mudActiveDevice.getCommand()[4]));
                }
                else if (commandLength >= 4 && "sla".equalsIgnoreCase(mudActiveDevice.getCommand()[2])) {
                    // ip sla N enters the SLA sub-mode for entry N. One entry is supported: when
                    // entries exist, a new id is refused and a scheduled entry cannot be reopened.
                    // Otherwise the entry is reused or created, stamped with the current time and
                    // made active.
                    if (commandLength == 4) {
                        String slaId = mudActiveDevice.getCommand()[3];
                        int slaIdNo = Integer.parseInt(slaId);
                        final ReadFromXmlDAO audReadFromXmlDAO;
                        CommandLevels commandLevels = null;
                        if (!activeRouter.getSlaDetail().isEmpty() && (!(activeRouter.getSlaDetail().containsKey(slaIdNo)) || activeRouter.getSlaDetail().get(slaIdNo).isScheduled())) {
                            if (activeRouter.getSlaDetail().containsKey(slaIdNo) && activeRouter.getSlaDetail().get(slaIdNo).isScheduled()) {
                                activeRouter.getCliDesign().createPrompt("Entry already running and cannot be modified \n \t (only can delete (no) and start over) \n \t (check to see if the probe has finished exiting)");
                            } else if (!activeRouter.getSlaDetail().containsKey(slaIdNo)) {
                                activeRouter.getCliDesign().createPrompt("Simulator supports only one Ip sla entry instance");
                            }
                        } else {
                            audReadFromXmlDAO = new ReadFromXmlDAO(topology.getProdVersionType());
                            SlaVO sla = activeRouter.getSlaDetail().containsKey(slaIdNo) ? activeRouter.getSlaDetail().get(slaIdNo) : new SlaVO();
                            sla.setScheduleStartTime(System.currentTimeMillis());
                            activeRouter.setActiveSlaId(slaIdNo);
                            activeRouter.getSlaDetail().put(slaIdNo, sla);
                            try {
                                commandLevels = audReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), 'r');
                                // The sub-mode comes from the entry's own saved mode and prompt
                                // when they are not empty, otherwise from the command tree. Any
                                // exception here is swallowed, and the mode may stay unchanged.
                                activeRouter.setMode(sla.getMstrModeTo().equals("") ? commandLevels.getMstrModeTo() : sla.getMstrModeTo());
                                activeRouter.setPrompt(sla.getMstrPromtTo().equals("") ? commandLevels.getMstrPromptTo() : sla.getMstrPromtTo());
                                topology.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
                            } catch (Exception e) {
                                //no operation
                            }
                        }
                    } else if (command[3].equalsIgnoreCase("schedule")) {
                        // ip sla schedule N (5 tokens) sets the status of a configured,
                        // unscheduled entry to "pending"; it is not marked scheduled.
                        if (commandLength == 5) {
                            int scheduleId = Integer.parseInt(command[4]);
                            SlaVO slaDetail = activeRouter.getSlaDetail().get(scheduleId);
                            if (activeRouter.getSlaDetail().containsKey(scheduleId)) {
                                if (!activeRouter.getSlaDetail().get(scheduleId).isScheduled()) {
                                    final Map<String, InterfaceVO> interfaces = activeRouter.getPorts();
                                    Iterator<String> keyIterator = interfaces.keySet().iterator();
                                    while (keyIterator.hasNext()) {
                                        String key = keyIterator.next();
                                        if (key.trim().charAt(0) == 'g') {
                                            InterfaceVO interfaceVO = activeRouter.getPorts().get(key);
                                            String neighborIp = "";
                                            if (interfaceVO.getConnectedInterface() != null) {
                                                if (interfaceVO.getConnectedInterface().getParentDevice() instanceof Switch) {
                                                    Switch neighborSwitch = (Switch) (interfaceVO.getConnectedInterface().getParentDevice());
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
                            // ip sla schedule N start-time|life X (7 tokens). The return code
                            // comes from scanning gigabit ports (key starting 'g'). The neighbour
                            // address is the connected interface's address, or the switch's "v1"
                            // port address when the neighbour is a switch. "ok" is set, and the
                            // scan stops, at a port whose neighbour address equals the entry's
                            // destination with both ends' protocol up; each other gigabit port
                            // sets "timeout".
                            int scheduleId = Integer.parseInt(command[4]);
                            SlaVO slaDetail = activeRouter.getSlaDetail().get(scheduleId);
                            if (activeRouter.getSlaDetail().containsKey(scheduleId)) {
                                if (!slaDetail.isScheduled()) {
                                    final Map<String, InterfaceVO> interfaces = activeRouter.getPorts();
                                    Iterator<String> keyIterator = interfaces.keySet().iterator();
                                    while (keyIterator.hasNext()) {
                                        String key = keyIterator.next();
                                        if (key.trim().charAt(0) == 'g') {
                                            InterfaceVO interfaceVO = activeRouter.getPorts().get(key);
                                            String neighborIp = "";
                                            if (interfaceVO.getConnectedInterface() != null) {
                                                if (interfaceVO.getConnectedInterface().getParentDevice() instanceof Switch) {
                                                    Switch neighborSwitch = (Switch) (interfaceVO.getConnectedInterface().getParentDevice());
                                                    if (neighborSwitch.getPorts("v1") != null) {
                                                        neighborIp = neighborSwitch.getPorts("v1").getIp();
                                                    }
                                                } else {
                                                    neighborIp = interfaceVO.getConnectedInterface().getIp();
                                                }
                                            }
                                            if (neighborIp.equalsIgnoreCase(slaDetail.getDestinationIp()) && interfaceVO.getConnectedInterface().getProtocolStatus().equalsIgnoreCase("up") && interfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
                                                slaDetail.setReturnCode("ok");
                                                break;
                                            } else {
                                                slaDetail.setReturnCode("timeout");
                                            }
                                        }
                                    }
                                    // start-time schedules and activates the entry now; life only
                                    // stores the life value and leaves the entry unscheduled.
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
                            // 9 tokens: start-time and life in either order. life is the token
                            // after 'life' and the start time is now. With any other pair of
                            // words, life stays empty and the start time 0, yet the entry is still
                            // scheduled and active.
                            String scheduleLife = "";
                            long startTime = 0;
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
                                    final Map<String, InterfaceVO> interfaces = activeRouter.getPorts();
                                    Iterator<String> keyIterator = interfaces.keySet().iterator();
                                    while (keyIterator.hasNext()) {
                                        String key = keyIterator.next();
                                        if (key.trim().charAt(0) == 'g') {
                                            InterfaceVO interfaceVO = activeRouter.getPorts().get(key);
                                            String neighborIp = "";
                                            if (interfaceVO.getConnectedInterface() != null) {
                                                if (interfaceVO.getConnectedInterface().getParentDevice() instanceof Switch) {
                                                    Switch neighborSwitch = (Switch) (interfaceVO.getConnectedInterface().getParentDevice());
                                                    if (neighborSwitch.getPorts("v1") != null) {
                                                        neighborIp = neighborSwitch.getPorts("v1").getIp();
                                                    }
                                                } else {
                                                    neighborIp = interfaceVO.getConnectedInterface().getIp();
                                                }
                                            }
                                            if (neighborIp.equalsIgnoreCase(slaDetail.getDestinationIp()) && interfaceVO.getConnectedInterface().getProtocolStatus().equalsIgnoreCase("up") && interfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
                                                slaDetail.setReturnCode("ok");
                                                break;
                                            } else {
                                                slaDetail.setReturnCode("timeout");
                                            }
                                        }
                                    }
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

            // interface level 'ip ospf' commands
            if ((mudActiveDevice.getCommand()[0]).equals("-") && ("ospf").equalsIgnoreCase(mudActiveDevice.getCommand()[2]))
            {
                // Second chain: interface-level 'ip ospf' settings for '-' commands. It runs after
                // the additions chain, so 'ip ospf hello-interval', 'dead-interval' and the
                // 7-token message-digest-key form were already handled there and match none of the
                // tests here.
                if ((command.length == 5) && ("authentication-key").equalsIgnoreCase(mudActiveDevice.getCommand()[3]))
                {
                    // Keys longer than 8 characters are cut to 8 and lower-cased with a warning,
                    // e.g. "Secret123" becomes "secret12"; shorter keys are stored as typed.
                    String key = mudActiveDevice.getCommand()[4];
                    if (key.length() > 8) {
                        ((com.melvitro.vo.Router) mudActiveDevice).getCliDesign().createPrompt("%OSPF: Warning: The password/key will be truncated to 8 characters.");
                        activeRouter.getActiveInterface().setOspfAuthenticationkey(key.substring(0, 8).toLowerCase(Locale.ENGLISH).toString());
                    } else {
                        activeRouter.getActiveInterface().setOspfAuthenticationkey(key);
                    }// end of key size 8
                } else if ("authentication".equalsIgnoreCase(mudActiveDevice.getCommand()[3])) {
                    // 'ip ospf authentication' alone stores "", 'null' and 'message-digest' are
                    // stored as those words, and any other word is ignored.
                    if (mudActiveDevice.getCommand().length == 4) {
                        activeRouter.getActiveInterface().setOspfAuthentication("");
                    } else if (("null").equalsIgnoreCase(mudActiveDevice.getCommand()[4])) {
                        activeRouter.getActiveInterface().setOspfAuthentication("null");
                    } else if (("message-digest").equalsIgnoreCase(mudActiveDevice.getCommand()[4])) {
                        activeRouter.getActiveInterface().setOspfAuthentication("message-digest");

                    }
                } // end of authentication command
                // starts for ospf areaid command
                else if ((command.length == 6) && ("ospf").equalsIgnoreCase(mudActiveDevice.getCommand()[2]) && ("area").equalsIgnoreCase(mudActiveDevice.getCommand()[4])) {
                    // ip ospf PID area AREA (6 tokens). Process and area ids are validated and a
                    // second process id is refused. The command text is recorded under the
                    // interface key, the router id elected, an empty router-id entry created if
                    // missing, and the OSPF process built on the interface.
                    String commandSrt = "";
                    final boolean validProcessIdFlag = Validate.isOspfProcessIdValid(mudActiveDevice.getCommand()[3]);
                    if (validProcessIdFlag) {
                        final boolean validAreaIdFlag = Validate.isOspfAreaIdValid(mudActiveDevice.getCommand()[5]);
                        if (validAreaIdFlag) {
                            String processId = "";
                            final ArrayList<String> ipRouterOspf = new ArrayList<String>();
                            // The recorded text is every token including "-", each followed by a
                            // space, e.g. "- ip ospf 1 area 0 ".
                            for (final String srt : mudActiveDevice.getCommand()) {
                                commandSrt = commandSrt + srt + " ";
                            }
                            ipRouterOspf.add(commandSrt);

                            final Iterator it = activeRouter.getMpdOspfMap().keySet().iterator();
                            String process_Id;
                            Boolean checkProcessId = false;
                            // Any existing process whose id differs from token 3 aborts with the
                            // single-instance message before anything is recorded.
                            while (it.hasNext()) {
                                process_Id = (String) it.next();
                                if (!command[3].equals(process_Id)) {
                                    checkProcessId = true;

                                    // only a single ospf instance is supported
                                    activeRouter.getCliDesign().createPrompt("%Simulator supports only a single OSPF instance");

                                    return;

                                }

                            }

                            processId = activeRouter.getMstrOspfProcessId();
                            processId = activeRouter.getCommand()[3];
                            final OSPFUtil ospfUtil = new OSPFUtil();
                            activeRouter.getRouterOspfCommand().put(activeRouter.getActiveInterface().getMStrKey(), ipRouterOspf);
                            // An interface without an address still gets the process; only a
                            // warning is printed.
                            if (activeRouter.getActiveInterface().getIp() == null || activeRouter.getActiveInterface().getIp().equals("")) {
                                activeRouter.getCliDesign()
                                    .restrictedCreatePrompt("%OSPF will not operate on this interface Until IP is configured on it.");
                            }
                            ospfUtil.algoForSelectRouterId(activeRouter, processId, topology);
                            if (activeRouter.getIpOspfMstrRouterId().get(processId) == null) {
                                activeRouter.getIpOspfMstrRouterId().put(processId, "");
                            }
                            final OSPFUtil ospfUtils = new OSPFUtil();
                            activeRouter.getRouterOspfCommand().put(activeRouter.getActiveInterface().getMStrKey(), ipRouterOspf);

                            ospfUtils.createOspfProcess(activeRouter, mudActiveDevice.getCommand(), activeRouter.getActiveInterface(), topology);
                            activeRouter.getActiveInterface().setOspfAreaConfigured(true);

                            commandSrt = "";

                        }// end of ospf areaId valid flag

                        else
                        {
                            final List<String> strlist = new ArrayList<String>();
                            strlist.add("A.B.C.D");
                            activeRouter.getCliDesign().showErrorOnScreenForWrongCommand((command[5]), CommonUtils
                                .findWrongPositionPlace(strlist, command[5]), -1);
                        }
                    }// end ospf process id valid flag
                    else {
                        final List<String> strlist = new ArrayList<String>();
                        strlist.add("A.B.C.D");
                        activeRouter.getCliDesign().showErrorOnScreenForWrongCommand((command[3]), CommonUtils.findWrongPositionPlace(strlist, command[3]), -1);
                    }
                } else if (("priority").equalsIgnoreCase(mudActiveDevice.getCommand()[3])) {
                    /** checking priority & interface state */
                    mudActiveInterface.setOspfnetwrkpriority(mudActiveDevice.getCommand()[4]);
                    // Priority is stored as typed. If the interface is currently DR or BDR, the
                    // DR/BDR election is rerun across the topology using each router's active
                    // interface.
                    if ("DR".equalsIgnoreCase(mudActiveInterface.getMstrState()) || "BDR".equalsIgnoreCase(mudActiveInterface.getMstrState())) {
                        /** rerun the DR/BDR election */
                        final OSPFUtil ospfUtil = new OSPFUtil();
                        for (final com.melvitro.vo.Router router : topology.getRouters()) {
                            ospfUtil.getInterfaceForDRBDRAlgo(router.getActiveInterface(), router, topology);
                            ospfUtil.setDrBdr(router);
                        }

                    }

                } else if (command.length == 5 && mudActiveDevice.getCommand()[3].equalsIgnoreCase("cost")) {
                    // ip ospf cost N (5 tokens) stores token 4 as the cost text without a range
                    // check; the old cost is captured first for the previous-cost record.
                    String currentInterfaceCost = mudActiveInterface.getMstrInterfaceCost();
                    // The cost flags and the previous cost follow the same rules as in the "no"
                    // form above, except that an interface not yet in an OSPF process has no
                    // learned route to shift by the change.
                    mudActiveInterface.setCostChange(!"".equals(mudActiveInterface.getMstrProcessId()));
                    mudActiveInterface.setManualCostChange(true);
                    mudActiveInterface.setMstrInterfaceCost(mudActiveDevice.getCommand()[4]);
                    if (mudActiveInterface.isInterfaceOspfCostPreconfig()) {
                        mudActiveInterface.setOspfCostPreconfig(true);
                        mudActiveInterface.setInterfaceOspfCostPreconfig(false);
                    }
                     else if(!currentInterfaceCost.equals(mudActiveInterface.getMstrInterfaceCost())) {
                         mudActiveInterface.setOspfCostPreconfig(false);
                         mudActiveInterface.setPreviousOspfInterfaceCost(currentInterfaceCost);
                     }
                }
                else if (mudActiveDevice.getCommand()[3].equalsIgnoreCase("network")) {

                    // ip ospf network TYPE stores the type. point-to-multipoint sets hello 30 and
                    // dead 120, and every other type hello 10 and dead 40, overriding earlier
                    // interval commands.
                    mudActiveInterface.setFrameRelayOspfLinkType(mudActiveDevice.getCommand()[4].toString());
                    if ((mudActiveDevice.getCommand()[4].toString()).equalsIgnoreCase("point-to-multipoint")) {
                        mudActiveInterface.setMnOspfHelloInterval(30);
                        mudActiveInterface.setMnOspfDeadInterval(120);
                    }
                    else{
                        mudActiveInterface.setMnOspfHelloInterval(10);
                        mudActiveInterface.setMnOspfDeadInterval(40);
                    }
                }
            } // end of 'ospf'

            // eigrp starts
            else if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("hello-interval")) {

                // ip hello-interval eigrp AS SECONDS (token 4 is the AS, token 5 the seconds).
                // 'no' commands reach here only in the eigrp form; they remove an existing entry,
                // or do nothing for an absent one, and return before the timer is parsed.
                final HashMap<String, IpHelloIntervalEigrpTableVO> hellointervalmap = activeRouter.getActiveInterface().getIpHelloIntervalmap();
                IpHelloIntervalEigrpTableVO mudIpHelloInterval = null;
                if (hellointervalmap.get(command[4]) == null) {
                    if ("no".equalsIgnoreCase(mudActiveDevice.getCommand()[0])) {
                        return;
                    }

                    mudIpHelloInterval = new IpHelloIntervalEigrpTableVO();

                } else {
                    if ("no".equalsIgnoreCase(mudActiveDevice.getCommand()[0])) {
                        hellointervalmap.remove(command[4]);
                        return;
                    }
                    mudIpHelloInterval = hellointervalmap.get(command[4]);
                }
                final int nTimer = Integer.parseInt(command[5]);

                mudIpHelloInterval.setNTimer(nTimer);

                hellointervalmap.put(command[4], mudIpHelloInterval);

                activeRouter.getActiveInterface().setIpHelloIntervalmap(hellointervalmap);

            } // end of 'hello-interval' command

            else if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("hold-time")) {
                // ip hold-time ... stores token 5 as the hold time for the AS in token 4, creating
                // the entry if needed; 'no' forms have already returned earlier.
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

            } // end of 'hold-time' command

            // starts for key chain
            else if ((mudActiveDevice.getCommand().length > 3) && (mudActiveDevice.getCommand()[3].equalsIgnoreCase("key-chain"))) {
                // ip authentication key-chain eigrp AS NAME: token 5 is the AS and token 6 the
                // chain name, cut to 64 characters. 'no' removes the AS entry only when its chain
                // name equals the cut name, then returns; adding always replaces the AS entry with
                // a new one.
                KeyChainEigrpTableVO mudKeyChainEigrpTableVO = null;
                final String strKeyChainName = (mudActiveDevice.getCommand()[6].length() > 64) ? mudActiveDevice.getCommand()[6].substring(0, 64) : mudActiveDevice.getCommand()[6];

                if ("no".equalsIgnoreCase(command[0])) {
                    if (mudActiveInterface.getAKeyChainEigrpTableVOMap().containsKey(mudActiveDevice.getCommand()[5])) {
                        final String strChainName = mudActiveInterface.getAKeyChainEigrpTableVO(mudActiveDevice.getCommand()[5]).getMstrChainName();
                        if (strKeyChainName.equals(strChainName)) {
                            mudActiveInterface.getAKeyChainEigrpTableVOMap().remove(mudActiveDevice.getCommand()[5]);
                        }
                    }
                    return;
                } else {

                    mudKeyChainEigrpTableVO = new KeyChainEigrpTableVO(mudActiveDevice.getCommand()[5], strKeyChainName);
                    mudActiveInterface.setAKeyChainEigrpTableVO(mudActiveDevice.getCommand()[5], mudKeyChainEigrpTableVO);
                    LOGGER.debug("mudActiveInterface.getAKeyChainEigrpTableVO(mudActiveDevice.getCommand()[5]) = " +
                        mudActiveInterface.getAKeyChainEigrpTableVO(mudActiveDevice.getCommand()[5]));
                }
            } else if (command[2].equalsIgnoreCase("SSH")) {
                // ip ssh version N (token 4). Marks that an SSH command ran, then sets version
                // number and value from the RSA key size. Above 360 and below 768, version 2 keeps
                // value "1.5" and prompts for larger keys; from 768 up, the value follows the
                // version; at 360 or below only the enabled flag is set.
                activeRouter.setSshCmdExecuted(true);
                if (activeRouter.getMstrCryptoRsaValue() != null && !activeRouter.getMstrCryptoRsaValue().isEmpty()) {
                    activeRouter.setSshEnabled(true);
                    int cryptoValue = Integer.parseInt(activeRouter.getMstrCryptoRsaValue());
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
                    // Without RSA keys, the prompt is printed, the version is recorded as
                    // requested and SSH is marked disabled.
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

        // Switch branch. Static routes are accepted only while the SDM template "lanbase-routing"
        // is active; otherwise 'ip routing' and 'ip route' print errors on their keyword. After
        // that, the 'no' or plain forms of domain-name, domain-lookup, default-gateway and address
        // are handled.
        if (mudActiveDevice instanceof Switch) {
            activeSwitch = (Switch) mudActiveDevice;

            if (activeSwitch.isSdmTemplateActive() == true && (activeSwitch.getSdmActiveTemplateName().equalsIgnoreCase("lanbase-routing")) &&
                activeSwitch.getCommand()[1].equals("ip")) {

                // ip routing under that template enables routing on the switch.
                if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("routing")) {
                    activeSwitch.setRoutingEnabled(true);
                }

                //Starts for Static routes

                if (activeSwitch.getCommand()[1].equals("ip") && (mudActiveDevice.getCommand()[2].equalsIgnoreCase("route")) && ("route").equalsIgnoreCase(command[2]) && (command.length >= 6))
                {
                    // The route text (prefix, mask, next hop) is stored on the switch before any
                    // validation.
                    activeSwitch.setRoute(command[3]+" "+command[4]+" "+command[5]);
                    final String[] strPrefix = command[3].split("\\.");
                    final String[] strMask = command[4].split("\\.");

                    LOGGER.info("strPrefix[1] = " + strPrefix[1]);
                    if (Validate.isValidMask(command[4]))
                    {
                        final StringBuffer commandStr = new StringBuffer();
                        for(int j=3; j<command.length; j++){
                            // Unlike the router path, the type words joined to their number are
                            // 'serial', 'loopback' and 'fastethernet', and the accepted first
                            // letters include f.
                            if (command[j].equalsIgnoreCase("serial") || command[j].equalsIgnoreCase("loopback") || command[j].equalsIgnoreCase("fastethernet")){
                                commandStr.append(command[j]);
                            }
                            else{
                                commandStr.append(command[j]).append(" ");
                            }
                        }
                        activeSwitch.getStaticRouteCommandTable().add(commandStr.toString());
                        final StringBuffer buffer = new StringBuffer();
                        for (int i=0; i<strPrefix.length; i++)
                        {
                            int a = Integer.parseInt(strPrefix[i]);
                            int b = Integer.parseInt(strMask[i]);
                            int x = (a&b);
                            buffer.append(x).append(".");
                        }
                        LOGGER.info("buffer = " + buffer);
                        String astrNetworkid = buffer.substring(0, buffer.lastIndexOf("."));
                        LOGGER.info("astrNetworkid.toString() = " + astrNetworkid.toString());
                        final HashMap<String, StaticRouteVO> routeTable = activeSwitch.getStaticRouteTable();
                        if("s".equalsIgnoreCase(new Character(command[5].charAt(0)).toString()) ||
                                "f".equalsIgnoreCase(new Character(command[5].charAt(0)).toString()) ||
                                "l".equalsIgnoreCase(new Character(command[5].charAt(0)).toString()) ||
                                "g".equalsIgnoreCase(new Character(command[5].charAt(0)).toString()) ||
                                "v".equalsIgnoreCase(new Character(command[5].charAt(0)).toString())) {

                            if (command.length >= 7 && (command[6].equals("0/0") || command[6].equals("0/1") || command[6].equals("0/0/0") || command[6].equals("0/0/1"))){
                                final String str =
                                    new Character(command[5].charAt(0)).toString().toLowerCase(Locale.ENGLISH) + command[6];
                                if(command.length ==7)
                                {
                                    if (!routeTable.containsKey(astrNetworkid.toString()))
                                    {
                                        final StaticRouteVO srv = new StaticRouteVO();
                                        srv.setMstrPrefix(command[3]);
                                        srv.setMstrMask(command[4]);
                                        srv.setMstrInterTypeNmbr(str);
                                        routeTable.put(astrNetworkid, srv);
                                        LOGGER.info("routeTable = " + routeTable);
                                    }
                                    else
                                    {
                                        final StaticRouteVO srv = routeTable.get(astrNetworkid);
                                        srv.setMstrPrefix(command[3]);
                                        srv.setMstrMask(command[4]);
                                        srv.setMstrInterTypeNmbr(str);
                                        LOGGER.info("routeTable = " + routeTable);
                                    }
                                }
                                if(command.length == 8)
                                {
                                    if (!routeTable.containsKey(astrNetworkid.toString()))
                                    {
                                        final StaticRouteVO srv = new StaticRouteVO();
                                        srv.setMstrPrefix(command[3]);
                                        srv.setMstrMask(command[4]);
                                        srv.setMstrInterTypeNmbr(str);
                                        srv.setMstrDistance(command[7]);
                                        routeTable.put(astrNetworkid, srv);
                                        LOGGER.info("routeTable = " + routeTable);
                                    }
                                    else
                                    {
                                        final StaticRouteVO srv = routeTable.get(astrNetworkid);
                                        srv.setMstrPrefix(command[3]);
                                        srv.setMstrMask(command[4]);
                                        srv.setMstrInterTypeNmbr(str);
                                        srv.setMstrDistance(command[7]);
                                        LOGGER.info("routeTable = " + routeTable);
                                    }
                                }
                                if(command.length == 9)
                                {
                                    if (!routeTable.containsKey(astrNetworkid.toString()))
                                    {
                                        final StaticRouteVO srv = new StaticRouteVO();
                                        srv.setMstrPrefix(command[3]);
                                        srv.setMstrMask(command[4]);
                                        srv.setMstrInterTypeNmbr(str);
                                        srv.setMstrDistance(command[7]);
                                        srv.setMstrIpPrmnt(command[8]);
                                        routeTable.put(astrNetworkid, srv);
                                        LOGGER.info("routeTable = " + routeTable);
                                    }
                                    else
                                    {
                                        final StaticRouteVO srv = routeTable.get(astrNetworkid);
                                        srv.setMstrPrefix(command[3]);
                                        srv.setMstrMask(command[4]);
                                        srv.setMstrInterTypeNmbr(str);
                                        srv.setMstrDistance(command[7]);
                                        srv.setMstrIpPrmnt(command[8]);
                                        LOGGER.info("routeTable = " + routeTable);
                                    }
                                }

                            }
                            else{
                                final String key = command[command.length-2].charAt(0)+command[command.length-1];

                                int x =  Validate.findUnmatchPosition(activeSwitch, key);
                                activeSwitch.getCliDesign().showErrorOnScreenForWrongCommand(command[command.length-1], x-1);
                                activeSwitch.getCliDesign().setLog(false);
                            }
                        }
                        else if (Validate.isABCD(command[5]))
                        {
                            if(command.length == 6)
                            {
                                if (!routeTable.containsKey(astrNetworkid.toString()))
                                {
                                    final StaticRouteVO srv = new StaticRouteVO();
                                    srv.setMstrPrefix(command[3]);
                                    srv.setMstrMask(command[4]);
                                    srv.setMstrIpAddress(command[5]);
                                    routeTable.put(astrNetworkid, srv);
                                    LOGGER.info("routeTable = " + routeTable);
                                }
                                else
                                {
                                    // Unlike the router path, updating a next-hop route without a
                                    // distance keeps the stored distance.
                                    final StaticRouteVO srv = routeTable.get(astrNetworkid);
                                    srv.setMstrPrefix(command[3]);
                                    srv.setMstrMask(command[4]);
                                    srv.setMstrIpAddress(command[5]);

                                    LOGGER.info("routeTable = " + routeTable);
                                }
                            }
                            if(command.length == 7)
                            {
                                if (!routeTable.containsKey(astrNetworkid.toString()))
                                {
                                    final StaticRouteVO srv = new StaticRouteVO();
                                    srv.setMstrPrefix(command[3]);
                                    srv.setMstrMask(command[4]);
                                    srv.setMstrIpAddress(command[5]);
                                    srv.setMstrDistance(command[6]);
                                    routeTable.put(astrNetworkid, srv);
                                    LOGGER.info("routeTable = " + routeTable);
                                }
                                else
                                {
                                    final StaticRouteVO srv = routeTable.get(astrNetworkid);
                                    srv.setMstrPrefix(command[3]);
                                    srv.setMstrMask(command[4]);
                                    srv.setMstrIpAddress(command[5]);
                                    srv.setMstrDistance(command[6]);
                                    LOGGER.info("routeTable = " + routeTable);
                                }
                            }
                            if(command.length == 8)
                            {
                                if (!routeTable.containsKey(astrNetworkid.toString()))
                                {
                                    final StaticRouteVO srv = new StaticRouteVO();
                                    srv.setMstrPrefix(command[3]);
                                    srv.setMstrMask(command[4]);
                                    srv.setMstrIpAddress(command[5]);
                                    srv.setMstrDistance(command[6]);
                                    srv.setMstrIpPrmnt(command[7]);
                                    routeTable.put(astrNetworkid, srv);
                                    LOGGER.info("routeTable = " + routeTable);
                                }
                                else
                                {
                                    final StaticRouteVO srv = routeTable.get(astrNetworkid);
                                    srv.setMstrPrefix(command[3]);
                                    srv.setMstrMask(command[4]);
                                    srv.setMstrIpAddress(command[5]);
                                    srv.setMstrDistance(command[6]);
                                    srv.setMstrIpPrmnt(command[7]);
                                    LOGGER.info("routeTable = " + routeTable);
                                }
                            }
                        }
                        else{
                            final String key = command[command.length-1];
                            int x =  Validate.findUnmatchPosition(activeSwitch, key);
                            activeSwitch.getCliDesign().showErrorOnScreenForWrongCommand(command[command.length-1], x);
                            activeSwitch.getCliDesign().setLog(false);
                        }
                    }
                    else
                    {
                        ((Switch) mudActiveDevice).getCliDesign().createPrompt(command[4] + "% Not a valid mask.");

                    }
                    // The default-route check here has no getTypeOfDIO condition: any default
                    // route triggers Default_information on the switch.
                    if((command[3].equalsIgnoreCase("0.0.0.0")) &&
                            (command[4].equalsIgnoreCase("0.0.0.0") || command[4].equalsIgnoreCase("/0")))
                    {
                        final Default_information defRout = new Default_information(mudActiveDevice, topology);
                        defRout.validate();
                    }
                }

                //Ends for Static routes
            }

            else if (activeSwitch.getCommand()[1].equals("ip") && (activeSwitch.getCommand()[2].equalsIgnoreCase("routing")))
            {
                // When the template condition above fails, 'ip routing' is reported as an error on
                // its keyword; 'ip route' is too when the template is inactive and its name is not
                // lanbase-routing.
                activeSwitch.getCliDesign().showErrorOnScreen("routing");
            }
            else if (activeSwitch.getCommand()[1].equals("ip") && (activeSwitch.getCommand()[2].equalsIgnoreCase("route")) &&
                    (activeSwitch.isSdmTemplateActive() != true) && (!activeSwitch.getSdmActiveTemplateName().equalsIgnoreCase("lanbase-routing")))
            {
                activeSwitch.getCliDesign().showErrorOnScreen("route");
            } else if (activeSwitch.getCommand()[1].equals("ip") && (mudActiveDevice.getCommand()[2].equalsIgnoreCase("route")) && activeSwitch.isSdmTemplateActive() == true
                && (activeSwitch.getSdmActiveTemplateName().equalsIgnoreCase("lanbase-routing")) && ("route").equalsIgnoreCase(command[2]) && (command.length >= 6)) {
                activeSwitch.setRoute(command[3]+" "+command[4]+" "+command[5]); // for switch static route
            }

            // Switch removals: domain name set to null, domain lookup off, default gateway
            // emptied, or address removed.
            if ((mudActiveDevice.getCommand()[0]).equalsIgnoreCase("no"))
            {
                if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("domain-name"))
                {
                    activeSwitch.setMstrIpDomainName(null);

                    LOGGER.debug("IP Domain Name :" + activeSwitch.getMstrIpDomainName());
                }
                else if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("domain-lookup"))
                {
                    activeSwitch.setIpSwitchDomainLookup(false);

                    LOGGER.debug("activeSwitch.isIpSwitchDomainLookup = " + activeSwitch.isIpSwitchDomainLookup());
                }
                else if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("default-gateway"))
                {
                    activeSwitch.setMstrDfltgtwy("");
                }
                else if (("address").equalsIgnoreCase(activeSwitch.getCommand()[2]))
                {
                    // Removing an address unregisters the interface from the topology's address →
                    // interfaces map and drops the address key when its set becomes empty, then
                    // clears address and mask.
                    final Set<InterfaceVO> alSetVO = topology.getUniqueIpAddList().get(activeSwitch.getActiveInterface().getIp());
                    if (alSetVO != null)
                    {
                        alSetVO.remove(activeSwitch.getActiveInterface());
                    }

                    if (alSetVO != null && alSetVO.isEmpty())
                    {
                        topology.getUniqueIpAddList().remove(activeSwitch.getActiveInterface().getIp());
                    }
                    activeSwitch.getActiveInterface().setIp("");
                    activeSwitch.getActiveInterface().setSubnet("");
                }
            }
            else
            {

                if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("domain-name"))
                {
                    LOGGER.debug("Domain Name before setting = " + activeSwitch.getMstrIpDomainName());
                    activeSwitch.setMstrIpDomainName(mudActiveDevice.getCommand()[3]);
                    LOGGER.debug("Domain Name After setting = " + activeSwitch.getMstrIpDomainName());
                }
                else if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("domain-lookup"))
                {
                    activeSwitch.setIpSwitchDomainLookup(true);

                    LOGGER.debug("activeSwitch.isIpSwitchDomainLookup = " + activeSwitch.isIpSwitchDomainLookup());
                }

                // ip address A M on a switch. strError ends up holding the result of
                // validateIPWithMask, the later of the two validation calls; the mask must also be
                // dotted and pass isValidMask.
                if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("address"))
                {
                    String interNetId = "";
                    String strError = null;
                    boolean isMaskValid = false;
                    if ((command[3].split("\\.").length == 4) && (activeSwitch.getCommand().length > 4))
                    {
                        final String strIP = activeSwitch.getCommand()[3];
                        final String strMask = activeSwitch.getCommand()[4];
                        // interNetId, the network of the new address, appears only in the overlap
                        // message.
                        interNetId = Validate.getNetwork(strIP, strMask);
                        boolean isABCD = Validate.isABCD(activeSwitch.getCommand()[4]);
                        if (mudActiveDevice.getActiveInterface().getLocalInterfaceFullName().startsWith("Loopback"))
                        {
                            strError = Validate.validateWithMaskForSubnetZero(strIP, strMask, true , topology);
                        }
                        else
                        {
                            strError = Validate.validateWithMaskForSubnetZero(strIP, strMask, false , topology);
                        }
                        if (mudActiveDevice.getActiveInterface().getLocalInterfaceFullName().startsWith("Loopback"))
                        {
                            strError = Validate.validateIPWithMask(strIP, strMask, true, topology);
                        }
                        else
                        {
                            strError = Validate.validateIPWithMask(strIP, strMask, false, topology);
                        }

                        try
                        {
                            isMaskValid = Validate.isValidMask(strMask);
                        }
                        catch (final NumberFormatException e)
                        {
                            LOGGER.error(e + e.getMessage());
                            isMaskValid = false;
                        }

                        if (isABCD && isMaskValid)
                        {
                            InterfaceVO interfaceOveride = null;

                            if (strError == null)
                            {
                                try
                                {
                                    // topology.addIpAddrssOfIntrfcs returns an interface when it
                                    // reports an overlap. The address is set anyway, and the
                                    // overlap is printed with the new network id and that
                                    // interface's full name.
                                    interfaceOveride = topology.addIpAddrssOfIntrfcs(strIP, activeSwitch.getActiveInterface());

                                    activeSwitch.getActiveInterface().setIp(strIP);
                                    activeSwitch.getActiveInterface().setSubnet(strMask);

                                    if (interfaceOveride != null)
                                        ((Switch) mudActiveDevice).getCliDesign()
                                            .createPrompt("%" + interNetId + " overlaps with " + interfaceOveride.mstrLclIntrfcFllNm);
                                }
                                catch (final Exception ex)
                                {
                                    LOGGER.error(ex + ex.getMessage());
                                }
                            }
                            else
                            {
                                ((Switch) mudActiveDevice).getCliDesign().createPrompt(strError);
                            }
                        }
                        else
                        {
                            ((Switch) mudActiveDevice).getCliDesign().createPrompt("Invalid Subnet-Mask-" + strMask);
                        }
                    }
                }
                else if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("default-gateway"))
                {
                    // ip default-gateway A: a dotted address is stored on the switch, and on its
                    // active interface when there is one; other tokens are ignored silently.
                    final boolean isABCD = Validate.isABCD(activeSwitch.getCommand()[3]);
                    if (isABCD)
                    {
                        activeSwitch.setMstrDfltgtwy(activeSwitch.getCommand()[3]);
                        if (activeSwitch.getActiveInterface() != null) {
                            activeSwitch.getActiveInterface().setMstrDfltgtwy(activeSwitch.getCommand()[3]);
                        }
                    }
                }
            }
        }

        // PC branch: 'ip address A M' (5 tokens) sets a static address, and 'ip address dhcp' (4
        // tokens) only clears the released flag. Token 0 is not checked here.
        if (mudActiveDevice instanceof Pc) {
            activePc = (Pc) mudActiveDevice;
            if (command.length == 5 && "address".equalsIgnoreCase(command[2])) {
                boolean isABCD = Validate.isABCD(activePc.getCommand()[3]);
                boolean isMaskValid = false;
                // The released flag is cleared first and set again only after a successful static
                // assignment.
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

                        // The PC's port is keyed "00".
                        final InterfaceVO PcIntrfc = activePc.getPorts("00");
                        com.melvitro.vo.Router activeRouter = null;
                        // The serving router is the last router, in topology order, whose ARP
                        // table holds the PC's MAC. Its DHCP binding for the PC's burned-in MAC is
                        // removed and the bound address recorded as released under the PC's name;
                        // pools are scanned until one held a matching binding.
                        if(topology.getRouters() != null){

                            final com.melvitro.vo.Router[] routers = topology.getRouters();
                            for(com.melvitro.vo.Router router : routers){
                                if(router.getHmArpVO().get(PcIntrfc.getMstrMAC())!= null)
                                    activeRouter = router;

                            }
                            // release the DHCP binding of this PC
                            if(activeRouter != null && activeRouter.getActiveDhcpPool() != null && !(activeRouter.getActiveDhcpPool().isEmpty()) ) {

                                boolean isPoolFound = false;
                                for (final String poolKey : activeRouter.getActiveDhcpPool().keySet()) {
                                    if (activeRouter.getActiveDhcpPool().get(poolKey).getDhcpBindingList().size() > 0) {
                                        for (int i = 0; i < (activeRouter.getActiveDhcpPool()
                                            .get(poolKey)).getDhcpBindingList().size(); i++) {
                                            final DhcpBindingTable bindObj = ((activeRouter.getActiveDhcpPool()
                                                .get(poolKey)).getDhcpBindingList().get(i));
                                            if (bindObj.getHardwareAddress().equals(PcIntrfc.getMstrBurnedInMac()))
                                            {
                                                (activeRouter.getActiveDhcpPool().get(poolKey)).getDhcpBindingList()
                                                    .remove(i);
                                                (activeRouter.getActiveDhcpPool().get(poolKey)).getReleasedIPListMap().put(
                                                    activePc.getMstrDeviceName(), bindObj.getIpAddress());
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

                        // Static settings then replace DHCP-learned ones: lease time and DNS are
                        // cleared, the gateway only when a lease time was set, and the released
                        // flag is set.
                        PcIntrfc.setIp(command[3]);
                        PcIntrfc.setSubnet(command[4]);
                        if(activePc.getLeaseTime() != null)
                        activePc.setGateway("");
                        activePc.setLeaseTime(null);
                        activePc.setReleasedFlag(true);
                        activePc.setDns("");
                    }
                    else {
                        ((Pc) mudActiveDevice).getCliDesign().createPrompt("Invalid Subnet-Mask-" + activePc.getCommand()[4]);
                    }
                }
                else {
                    ((Pc) mudActiveDevice).getCliDesign().createPrompt("Invalid IP Address-" + activePc.getCommand()[3]);
                }

            } else if (command.length == 4 && "dhcp".equalsIgnoreCase(command[3])) {
                activePc.setReleasedFlag(false);
            }
        }

    }

	/**
	 * For each router from getConnectedRouterList, every route whose subnet key equals the active
	 * interface's network id gets the interface's current mask. The RouteVO objects are changed in
	 * place, so the put calls write back the same entries.
	 */
	private void updateRoute(com.melvitro.vo.Router activeRouter) {
		Map<String, HashMap<String, RouteVO>> udRouteMaptemp = new HashMap<String, HashMap<String, RouteVO>>();
		ArrayList<com.melvitro.vo.Router> connectedRouterList = getConnectedRouterList(activeRouter);
		for (com.melvitro.vo.Router connectedRouter : connectedRouterList) {
			udRouteMaptemp = connectedRouter.getMudRoutinTablemap();
			Set routetableSet = udRouteMaptemp.keySet();
			Iterator iter = routetableSet.iterator();
			Iterator iterNetId = udRouteMaptemp.entrySet().iterator();
			while (iterNetId.hasNext()) {
				HashMap<String, RouteVO> udRoute = null;
				Map.Entry keyValue = (Map.Entry) iterNetId.next();
				String strNetId = keyValue.getKey().toString();
				udRoute = (HashMap<String, RouteVO>) keyValue.getValue();
				Set setSubnetId = udRoute.entrySet();
				Iterator iterSubnetId = setSubnetId.iterator();
				while (iterSubnetId.hasNext()) {
					Map.Entry internalMapkeyValue = (Map.Entry) iterSubnetId
							.next();
					String strSubnetId = internalMapkeyValue.getKey()
							.toString();
					RouteVO route = (RouteVO) internalMapkeyValue.getValue();
					// Null routes are skipped, and subnet keys are compared ignoring case.
					if (null != route)
						if (strSubnetId.equalsIgnoreCase(activeRouter
								.getActiveInterface().getMstrNetworkId())) {
							route.setMstrSubnet(activeRouter
									.getActiveInterface().getSubnet());
							udRoute.put(strSubnetId, route);
						}
				}
				udRouteMaptemp.put(strNetId, udRoute);
			}
		}
	}

	/**
	 * Collects routers cabled directly to any port, then routers cabled to any switch that is
	 * directly attached, leaving out this router by hostname in the second pass. Duplicates are
	 * kept, so a router reached over two links appears twice. The result is never null and is
	 * empty when there are no connections.
	 */
	public ArrayList<com.melvitro.vo.Router> getConnectedRouterList(com.melvitro.vo.Router activeRouter) {

		ArrayList<com.melvitro.vo.Router> connectedRouterList = new ArrayList<com.melvitro.vo.Router>();
		Set keys = activeRouter.getPorts().keySet();
		Object[] activeRouterKeys = keys.toArray();
		for (int i = 0; i < activeRouterKeys.length; i++) {
			InterfaceVO currentInterfaceVO = activeRouter.getPorts(
					activeRouterKeys[i].toString());
			InterfaceVO connectedInterfaceVO = currentInterfaceVO
					.getConnectedInterface();
			if (null != connectedInterfaceVO)
				if (connectedInterfaceVO.getParentDevice() instanceof com.melvitro.vo.Router) {
					connectedRouterList.add((com.melvitro.vo.Router) connectedInterfaceVO
							.getParentDevice());
				}
		}
		for (int i = 0; i < activeRouterKeys.length; i++) {
			InterfaceVO currentInterfaceVO = activeRouter.getPorts(
					activeRouterKeys[i].toString());
			InterfaceVO connectedInterfaceVO = currentInterfaceVO
					.getConnectedInterface();
			// One switch hop is followed; routers behind a further switch are not collected.
			if (null != connectedInterfaceVO)
				if (connectedInterfaceVO.getParentDevice() instanceof Switch) {
					Switch connectedSwitch = (Switch) connectedInterfaceVO
							.getParentDevice();
					Set switchKeys = connectedSwitch.getPorts().keySet();
					Object[] activeSwitchKeys = switchKeys.toArray();
					for (int j = 0; j < activeSwitchKeys.length; j++) {
						InterfaceVO switchInterfaceVO = connectedSwitch
								.getPorts(activeSwitchKeys[j].toString());
						InterfaceVO switchConnectedInterfaceVO = switchInterfaceVO
								.getConnectedInterface();
						if (null != switchConnectedInterfaceVO)
							if (switchConnectedInterfaceVO.getParentDevice() instanceof com.melvitro.vo.Router) {
								if (!((com.melvitro.vo.Router) switchConnectedInterfaceVO
										.getParentDevice()).getHostname()
										.equalsIgnoreCase(
												activeRouter.getHostname()))

									connectedRouterList
											.add((com.melvitro.vo.Router) switchConnectedInterfaceVO
													.getParentDevice());
							}

					}

				}
		}
		return connectedRouterList;
	}

	/**
	 * Runs for each EIGRP process of this router and each router in the topology that has the same
	 * process. Where a topology entry has reachables, the old network's route (prevIp/prevSubnet)
	 * is removed from that router's classful bucket; then that router's topology entry for this
	 * router's active interface is removed.
	 */
	private void removeEigrpRoute(com.melvitro.vo.Router activeRouter, String prevIp,
			String prevSubnet) {

		Set apdEigrpProcessKeys = activeRouter.getMapEigrp().keySet();
		Object[] processKeys = apdEigrpProcessKeys.toArray();
		for (int i = 0; i < processKeys.length; i++) {
			for (int k = 0; k <= topology.getRouters().length - 1; k++) {
				com.melvitro.vo.Router r = topology.getRouters()[k];
				r.getMapEigrp();
				if (!r.getMapEigrp().isEmpty() && r.getMapEigrp().get(processKeys[i]) != null) {
				EigrpVO eigrpVo = r.getMapEigrp().get(
						processKeys[i]);
				HashMap<InterfaceVO, EigrpTopologyTable> eigrpTopologyMap = eigrpVo
						.getTopologyTable();
				
				InterfaceVO udKey;
				Iterator<InterfaceVO> iterTopologyKey = eigrpTopologyMap
						.keySet().iterator();
				while (iterTopologyKey.hasNext()) {
					udKey = iterTopologyKey.next();
					EigrpTopologyTable udActiveTopology = eigrpTopologyMap
							.get(udKey);
					ArrayList<EigrpReachable> alActiveReachables = udActiveTopology
							.getInfVoReachable();
					if (alActiveReachables != null) {
						int nLoop = 0;
						// Only the first reachable is looked at, so a topology entry with any
						// reachables triggers the route removal once. prevIp and prevSubnet, not
						// the reachable's data, decide which route goes.
						if (nLoop < alActiveReachables.size()) {
							EigrpReachable udActiveReachable = alActiveReachables
									.get(nLoop);

							 String strClassfulNetId = Validate.getNetwork(prevIp,null);
	
							String ipSubnet = "";
							String strNetId = "";
							if (r
									.getActiveInterface()
									.getLocalInterfaceFullName()
									.indexOf("Loopback")!=-1) {
								ipSubnet = "255.255.255.255";
							} else {
								ipSubnet = r.getActiveInterface()
										.getSubnet();
							}
							{
							if (!prevIp.equals("")) {
							strNetId = Validate.getNetwork(prevIp,prevSubnet);
							HashMap<String, RouteVO> RouteMap = r.getMudRoutinTablemap().get(strClassfulNetId);
							if(RouteMap != null) {
							RouteVO udRoute  = RouteMap.get(strNetId);							
							RouteMap.remove(strNetId);}
							}
							}							
						}
					}
				}
				(r.getMapEigrp().get(processKeys[i]))
						.getTopologyTable().remove(
								activeRouter.getActiveInterface());
				}
			}
		}
	}

	/**
	 * Finds the router's own OSPF process by getMstrOspfProcessId and, in each area map, the area
	 * of the active interface. Every adjacent neighbour's routing map then loses all routes whose
	 * algorithm tag is "O*E2", and a classful bucket emptied this way is removed. It returns at
	 * once when the process has no area list.
	 */
	private void removeDefaultRoute(com.melvitro.vo.Router router, String netId) {

		/* here we need to collect the list of OSPF Domain for the current procees*/
		Map ougoingOspfProcessMap = router.getMpdOspfMap();
			
			ArrayList ougoingOspfAreaArrList = (ArrayList) ougoingOspfProcessMap.get(router.getMstrOspfProcessId());
			Map outgoingAreaMap = null;
			OspfVO ausdActiveOspfVO = null;
			if (ougoingOspfAreaArrList == null || ougoingOspfAreaArrList.size() == 0) {
				return;
			}

			for (int l = 0; l < ougoingOspfAreaArrList.size(); l++) {
				outgoingAreaMap = (HashMap) ougoingOspfAreaArrList.get(l);
				ausdActiveOspfVO = (OspfVO) outgoingAreaMap
						.get(router.getActiveInterface().getMstrAreaId());
				if (ausdActiveOspfVO != null) {
					ArrayList<OspfAdjacentTable> ospfNeighbors = ausdActiveOspfVO
							.getMalOspfAdjacentTable();
					HashMap<String, HashMap<String, RouteVO>> udRouteMap = new HashMap<String, HashMap<String, RouteVO>>();
					HashMap<String, RouteVO> udRoute = null;
					for (OspfAdjacentTable adj : ospfNeighbors) {
						udRouteMap = ((com.melvitro.vo.Router) adj.getConnectedInterface()
								.getParentDevice()).getMudRoutinTablemap();
						Iterator<String> iterNetId = udRouteMap.keySet()
								.iterator();
						while (iterNetId.hasNext()) {
							String strNetId = iterNetId.next();
							udRoute = udRouteMap.get(strNetId);
							Set<String> setSubnetId = udRoute.keySet();
							Iterator<String> iterSubnetId = setSubnetId
									.iterator();
							while (iterSubnetId.hasNext()) {
								String strSubnetId = iterSubnetId.next();
								RouteVO route = udRoute.get(strSubnetId);
								if ("O*E2".equals(route.getMstrAlgoUsed())) {
									// remove through the iterator so the scan can go on
									iterSubnetId.remove();
									// The outer removal also goes through the outer iterator, so
									// the outer scan stays valid; the inner loop then ends because
									// the emptied set has no next element.
									if (udRoute.isEmpty()) {
										iterNetId.remove();
									}
								}
							}
						}

					}
				}
			}
	}
}
