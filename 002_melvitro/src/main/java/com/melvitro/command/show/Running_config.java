/*
 * Builds the text of a running-configuration listing for a router or switch model, and hands it to
 * that device's CLI view. The constructors call validate. validate picks routerShow or switchShow
 * from the device's runtime type, then passes the finished text to addShwoRunComand or
 * createPrompt depending on the ungraded-labs flag. Both builders append to one StringBuffer in a
 * fixed order of sections, and most sections print nothing when the model holds an empty or
 * default value. routerShow also changes the model in a few places while it prints: it removes
 * loopback ports after an erased startup config, clears IPv6 EIGRP ids and clears IPv6 address
 * lists after a reload. getMonth turns a Calendar month index into the three-letter name used in
 * key-chain lifetimes.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.common.AccessListUtility;
import com.melvitro.common.CommonConstants;
import com.melvitro.common.Validate;
import com.melvitro.vo.AccessClassTblVO;
import com.melvitro.vo.AccessGroupTblVO;
import com.melvitro.vo.BgpNeighborVO;
import com.melvitro.vo.BgpNetworkVO;
import com.melvitro.vo.BootType;
import com.melvitro.vo.CommunityVO;
import com.melvitro.vo.Device;
import com.melvitro.vo.EigrpNetworkTable;
import com.melvitro.vo.EigrpVO;
import com.melvitro.vo.ExcludedAddressVO;
import com.melvitro.vo.GLBPVO;
import com.melvitro.vo.HostCommunityVO;
import com.melvitro.vo.HsrpVO;
import com.melvitro.vo.IPV6AddressVO;
import com.melvitro.vo.InterfaceTrackVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.IpHostNameTableVO;
import com.melvitro.vo.IpNatPoolTableVO;
import com.melvitro.vo.IpNatTranslationTableDetails;
import com.melvitro.vo.IpSummaryVO;
import com.melvitro.vo.KeyChainEigrpTableVO;
import com.melvitro.vo.KeyChainKeyVO;
import com.melvitro.vo.KeyChainVO;
import com.melvitro.vo.LineVtyTable;
import com.melvitro.vo.ModEgrpTblVO;
import com.melvitro.vo.NtpAssociationVO;
import com.melvitro.vo.RipNetworkTable;
import com.melvitro.vo.RipVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.SlaVO;
import com.melvitro.vo.SnmpServerVO;
import com.melvitro.vo.StaticRouteVO;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;
import com.melvitro.vo.TunnelVO;
import com.melvitro.vo.UserTableVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

import org.apache.log4j.Logger;
import com.melvitro.common.CommonUtils;
import com.melvitro.controller.CLIController;
import com.melvitro.vo.InterfaceMACAddress;
import com.melvitro.vo.MonitorVO;
import com.melvitro.vo.SpanningTreeTable;
import com.melvitro.vo.VlanAccessVoicleList;
import com.melvitro.vo.VlanDetailsVO;

/**
 * Command object whose construction alone produces the listing: there is no separate run call, so
 * creating an instance is what updates the device's CLI view. The device and topology it reads are
 * held in fields inherited from AncestorCommand.
 */
public class Running_config extends AncestorCommand implements Serializable {
    /**
     * Shared logger for debug traces and for errors that are caught and swallowed while parsing
     * keys or host entries.
     */
    private static final Logger LOGGER = Logger.getLogger(Running_config.class.getName());

    /**
     * Stores the device and topology before calling validate, because validate and the builders
     * read them from the inherited fields. isForUngradedLabs is unboxed on the call, so a null
     * Boolean throws before any text is built.
     */
    public Running_config(Device audActiveDevice, Boolean isForUngradedLabs, Topology topology) {
        this.mudActiveDevice = audActiveDevice;
        this.topology = topology;
        validate(isForUngradedLabs);
    }

    /**
     * Same as the three-argument form with the ungraded-labs flag fixed to false, so the finished
     * text goes to createPrompt.
     */
    public Running_config(Device audActiveDevice, Topology topology) {
        this.mudActiveDevice = audActiveDevice;
        this.topology = topology;
        validate(false);
    }

    /**
     * Chooses the builder from the runtime type of the device. A device that is neither a Router
     * nor a Switch produces no text and no call on any CLI view.
     */
    public void validate(boolean isForUngradedLabs) {
        if (mudActiveDevice instanceof Router) {
            Router activeRouter = (Router) mudActiveDevice;
            // Each call builds into a fresh buffer, so text from an earlier listing cannot leak
            // into this one.
            StringBuffer display = new StringBuffer();
            routerShow(display, mudActiveDevice, topology);
            // With the flag set the whole listing goes to addShwoRunComand as one string.
            // Otherwise it goes to createPrompt.
            if (isForUngradedLabs) {
                activeRouter.getCliDesign().addShwoRunComand(display.toString());
            } else {
                activeRouter.getCliDesign().createPrompt(display.toString());
            }
        } else if (mudActiveDevice instanceof Switch) {
            Switch activeSwitch = (Switch) mudActiveDevice;
            StringBuffer display = new StringBuffer();
            switchShow(display, mudActiveDevice, topology);
            if (isForUngradedLabs) {
                activeSwitch.getCliDesign().addShwoRunComand(display.toString());
            } else {
                activeSwitch.getCliDesign().createPrompt(display.toString());
            }
        }

    }

    /**
     * Writes the router listing in a fixed order: header, boot, logging and passwords, DHCP, host
     * tables, key chains, users, every interface, routing processes, NAT, access lists, SNMP, then
     * the console and vty lines. Each section reads its own part of the Router model and usually
     * prints nothing for unset values. Text is appended to display after anything already in it.
     * Some branches also change the model: loopback ports, IPv6 address lists and IPv6 EIGRP ids
     * may be removed or cleared on the way.
     */
    public static void routerShow(StringBuffer display, Device mudActiveDevice, Topology topology) {
        // The cast throws ClassCastException for any other device type. validate calls this method
        // only after an instanceof Router check.
        Router activeRouter = (Router) mudActiveDevice;
        // The opening block is fixed text, and the byte count on the next line is a literal rather
        // than the length of the listing that follows.
        display.append("Building configuration...\n");
        display.append("Current configuration : 1063 bytes\n");
        display.append("!\n");
        display.append("version 15.2\n");
        display.append("service timestamps debug datetime msec\n");
        display.append("service timestamps log datetime msec\n");
        display.append("no service password-encryption\n");
        // The hostname line is left out while the name is still the default "Router". The literal
        // is compared first, so a null hostname does not throw and is printed as "null".
        if (!"Router".equals(mudActiveDevice.getHostname())) {
            display.append("!\nhostname " + mudActiveDevice.getHostname() + "\n");
        }
        // The boot markers are written even when the boot sequence is empty, so the pair always
        // appears with nothing between them in that case.
        display.append("!\n");
        display.append("boot-start-marker\n");
        // getBootSequence must not return null. An empty list skips both the rom and tftp lines
        // and the flash file lines below, so flash files are shown only when a boot sequence
        // exists.
        ArrayList<BootType> bootSeq = activeRouter.getBootSequence();
        if (bootSeq.size() > 0) {
            // flagRom lets the rom line appear at most once, however many entries name ROM. For
            // entries ROM, ROM and a tftp entry, the output is one "boot system rom" followed by
            // one tftp line.
            boolean flagRom = true;
            for (int i = 0; i < bootSeq.size(); i++) {
                if (bootSeq.get(i) != null) {
                    if (bootSeq.get(i).getRom() != null && bootSeq.get(i).getRom().equals("ROM") && flagRom) {
                        flagRom = false;
                        display.append("boot system rom \n");
                    }
                    if (bootSeq.get(i).getProtocol() != null && bootSeq.get(i).getProtocol().equalsIgnoreCase("tftp")) {
                        display.append("boot system tftp " + bootSeq.get(i).getFiles());
                        if (bootSeq.get(i).getIp() != null) {
                            display.append(" " + bootSeq.get(i).getIp());
                        }
                        display.append("\n");
                    }
                }
            }

            // Flash file names come from a separate list on the router and print in list order,
            // after all rom and tftp lines.
            for (int nLoop = 0; nLoop < activeRouter.getBootftpFiles().size(); nLoop++) {
                String strFile = activeRouter.getBootftpFiles().get(nLoop);
                display.append("boot system flash " + strFile + "\n");
            }
        }
        // The end marker closes the boot block whether or not anything was written inside it.
        display.append("boot-end-marker\n");
        display.append("!\n");
        // No logging lines are written when the product version type equals the one tested here.
        // Otherwise a buffer size of 0 prints "no logging buffered", 8192 prints nothing, and any
        // other size is printed, so 4096 gives "logging buffered 4096". Disabled logging gives "no
        // logging on" regardless of size.
        if (!topology.getProdVersionType().equals("ICND2")) {
            if (activeRouter.getSysLogInfo().isEnabled()) {
                if (activeRouter.getSysLogInfo().getBufferSize() == 0) {
                    display.append("no logging buffered\n");
                } else if (activeRouter.getSysLogInfo().getBufferSize() != 8192) {
                    display.append("logging buffered " + activeRouter.getSysLogInfo().getBufferSize() + "\n");
                }
            } else {
                display.append("no logging on\n");
            }
        }
        // Logs only whether a secret is set, never the secret or its hash.
        LOGGER.debug("activeRouter.getSecret() set = "
                + (activeRouter.getSecret() != null && activeRouter.getSecret().length() > 0));
        // getSecret must not be null here, because equals is called on it directly. The line shows
        // getSecretHash with type 4, not the stored secret.
        if (!activeRouter.getSecret().equals("") && activeRouter.getSecret().length() > 0) {
            display.append("enable secret 4 " + activeRouter.getSecretHash() + "\n");
        }

        // The enable password is written exactly as stored. An empty password leaves the line out,
        // and a null one throws on length.
        if (activeRouter.getPassword().length() > 0) {
            display.append("enable password " + activeRouter.getPassword() + "\n");
        }

        // Fixed line: no model field can change the AAA setting shown here.
        display.append("!\n");
        display.append("no aaa new-model\n");

        // Timezone and offset are printed together once a timezone is set. The offset is not
        // checked and appears as returned.
        if (activeRouter.getDeviceTimeZone() != null) {
            display.append("clock timezone " + activeRouter.getDeviceTimeZone() + " " + activeRouter.getOffset() + "\n");
        }

        display.append("!\n");
        display.append("resource policy\n");
        display.append("!\n");
        // Only the disabled state is shown. Enabled subnet-zero produces no line.
        if (activeRouter.isIpSubnetzero() == false) {
            display.append("no ip subnet-zero \n");
        }

        display.append("!\n");
        display.append("!\n");
        display.append("!\n");

        // Each exclusion becomes one tab-separated line. An entry with a null low address is
        // skipped even when a high address is set, and a null high address gives a single-address
        // line.
        if (!activeRouter.getExcludedIpRangeList().isEmpty()) {
            String resultMessage = "";
            for (int i = 0; i < activeRouter.getExcludedIpRangeList().size(); i++) {
                String low = null;
                String high = null;
                ExcludedAddressVO addressVO = activeRouter.getExcludedIpRangeList().get(i);
                low = addressVO.getExcludeIpLowAddress();
                high = addressVO.getExcludeIpHighAddress();
                if (low != null) {
                    if (high != null) {
                        // A low address L with high H gives the keyword, a tab, L, a tab and H on
                        // one line.
                        resultMessage = resultMessage + "ip dhcp excluded-address\t" + low + "\t" + high + "\n";
                    } else {
                        resultMessage = resultMessage + "ip dhcp excluded-address\t" + low + "\n";
                    }
                }
            }
            // The lines are gathered in resultMessage and appended to display in one step after
            // the loop.
            display.append(resultMessage);
        }

        display.append("!\n");

        // Pools are listed only while the router has no helper address set; with a helper address
        // the whole pool section is left out. A null or empty pool map also skips it.
        if (activeRouter.getActiveDhcpPool() != null && !activeRouter.getActiveDhcpPool().isEmpty() && !activeRouter.isHelperAddressSet()) {

            // Pools appear in the map's key iteration order. Keys whose entry has no PoolVO are
            // passed over.
            for (String poolKey : activeRouter.getActiveDhcpPool().keySet()) {
                if (activeRouter.getActiveDhcpPool().get(poolKey).getPoolVO() != null) {

                    String poolName = "";
                    String defaultRouterIp = "";
                    String dnsServer = "";
                    String domainName = "";
                    String resultMessage = "";
                    String lease = "";
                    String networkId = "";
                    String networkMask = "";
                    String secondaryNetworkId = "";
                    String secondaryNetworkMask = "";

                    poolName = activeRouter.getActiveDhcpPool().get(poolKey).getPoolVO().getDhcpPoolName();
                    defaultRouterIp = activeRouter.getActiveDhcpPool().get(poolKey).getPoolVO().getDefaultRouterIp();
                    dnsServer = activeRouter.getActiveDhcpPool().get(poolKey).getPoolVO().getDnsServer();
                    domainName = activeRouter.getActiveDhcpPool().get(poolKey).getPoolVO().getDomainName();
                    lease = activeRouter.getActiveDhcpPool().get(poolKey).getPoolVO().getLeaseString();
                    networkId = activeRouter.getActiveDhcpPool().get(poolKey).getPoolVO().getNetworkId();
                    networkMask = activeRouter.getActiveDhcpPool().get(poolKey).getPoolVO().getNetworkMask();
                    secondaryNetworkId = activeRouter.getActiveDhcpPool().get(poolKey).getPoolVO().getSecondaryNetWorkId();
                    secondaryNetworkMask = activeRouter.getActiveDhcpPool().get(poolKey).getPoolVO().getSecondaryNetworkMask();
                    // Each field adds its line only when non-null, so a pool with only a name and
                    // a network gives two lines. The secondary network needs both its id and its
                    // mask. A null pool name drops only the header line; the remaining lines are
                    // still appended.
                    resultMessage = poolName != null ? "ip dhcp pool " + poolName + "\n" : "";
                    resultMessage = networkId != null && networkMask != null ? resultMessage + "network " + networkId + " " + networkMask + "\n" : resultMessage;
                    resultMessage = secondaryNetworkId != null && secondaryNetworkMask != null ? resultMessage + "network " + secondaryNetworkId + " " + secondaryNetworkMask + " secondary" + "\n" : resultMessage;
                    resultMessage = lease != null ? resultMessage + "lease " + lease + "\n" : resultMessage;
                    resultMessage = defaultRouterIp != null ? resultMessage + "default-router " + defaultRouterIp + "\n" : resultMessage;
                    resultMessage = dnsServer != null ? resultMessage + "dns-server " + dnsServer + "\n" : resultMessage;
                    resultMessage = domainName != null ? resultMessage + "domain-name " + domainName + "\n" : resultMessage;

                    display.append(resultMessage);
                }
            }

        }

        display.append("!\n");
        display.append("!\n");
        display.append("!\n");
        // The cef line is written unconditionally. Only the IPv6 unicast-routing line depends on a
        // router flag, while "no ipv6 cef" follows it in every case.
        display.append("ip cef \n");

        if (activeRouter.isIpv6UnicastRouting()) {
            display.append("ipv6 unicast-routing \n");
        }
        // The IPv6 cef and multilink lines are fixed text and do not read the model.
        display.append("no ipv6 cef \n");
        display.append("multilink bundle-name authenticated \n");
        display.append("!\n");
        display.append("!\n");
        display.append("!\n");
        display.append("!\n");
        // The platform string and the rest of the line are fixed; only the serial number comes
        // from the router.
        display.append("license udi pid CISCO2901/K9 sn " + activeRouter.getMstrSerialNo() + "\n");
        // The disable line for the licence technology package appears only when isLicDisabled is
        // true.
        if (activeRouter.isLicDisabled()) {
            display.append("license boot module c2900 technology-package datak9 disable\n");
        }
        // When LLDP runs on the router, the run line is framed by separator lines. Per-interface
        // transmit and receive exceptions are written later, inside the gigabit block.
        if (activeRouter.getLldpLinkStatus()) {
            display.append("!\n");
            display.append("!\n");
            display.append("!\n");
            display.append("lldp run \n");
            display.append("!\n");
            display.append("!\n");
        }

        display.append("!\n");

        // Track objects are listed only for the two product version types named here, matched
        // without case. Every port is visited in the ports map's key order, and each of its track
        // entries gives one line.
        if (topology.getProdVersionType().equalsIgnoreCase("ICND2") || topology.getProdVersionType().equalsIgnoreCase("CCNA")) {
            Map<String, InterfaceVO> interfaces = activeRouter.getPorts();
            Iterator<String> keyIterator = interfaces.keySet().iterator();
            while (keyIterator.hasNext()) {
                String key = keyIterator.next();
                InterfaceVO interfaceVO = activeRouter.getPorts().get(key);
                // Null port entries are skipped in this scan, though the interface loop further
                // down reads an entry for every key it orders.
                if (interfaceVO != null) {
                    if (interfaceVO.getInterfaceTrackVOs() != null && !interfaceVO.getInterfaceTrackVOs().isEmpty()) {
                        Map<String, InterfaceTrackVO> trackMap = interfaceVO.getInterfaceTrackVOs();
                        Iterator<String> trackKey = trackMap.keySet().iterator();
                        while (trackKey.hasNext()) {
                            String track = trackKey.next();
                            InterfaceTrackVO trackVO = trackMap.get(track);
                            // Each line names the track id, the interface's full name and the
                            // stored line-protocol or ip-routing text.
                            String output = "track " + trackVO.getTrackObjId() + " interface " + interfaceVO.getLocalInterfaceFullName() + " " + trackVO.getLineProtocolOrIpRouting() + "\n";
                            display.append(output);
                        }
                    }
                }
            }
        }
        display.append("!\n");
        IpHostNameTableVO mudIpHostNameTableVO = null;
        // Any exception while listing host entries is logged and ends the host section early.
        // Lines already appended stay in display.
        try {

            HashMap<String, IpHostNameTableVO> hmHostTable = activeRouter.getHmIpHostNameTableVO();
            if (hmHostTable != null) {
                Iterator<String> iterator = hmHostTable.keySet().iterator();
                while (iterator.hasNext()) {
                    String subKey = iterator.next();
                    mudIpHostNameTableVO = hmHostTable.get(subKey);
                    // Entries print as "ip host" with name and address. A null value in the map
                    // throws, and the catch below ends the section.
                    display.append("ip host " + mudIpHostNameTableVO.getMstrHostName() + " " + mudIpHostNameTableVO.getMstrIpAddress() + "\n");
                    mudIpHostNameTableVO.getMstrHostName();
                }
            }

        } catch (Exception e) {
            // The exception text and its message are logged together, and the listing continues
            // with the next section.
            LOGGER.error(e + e.getMessage());
        }
        display.append("!\n");
        display.append("!\n");

        // Only the disabled lookup is shown.
        if (activeRouter.isIpDomainLookup() == false) {
            display.append("no ip domain-lookup \n");
        }

        // The domain name line needs a non-null, non-empty name.
        if (activeRouter.getMpdstrIpDomainName() != null && activeRouter.getMpdstrIpDomainName().length() > 0) {
            display.append("ip domain-name " + activeRouter.getMpdstrIpDomainName() + "\n");
        }
        HashMap<String, ArrayList<String>> mudIpv6HostTlb = null;
        // Each IPv6 host lists all of its addresses on one line, so host H with addresses A and B
        // gives "ipv6 host H A B". A separator line follows the section only when the table is
        // non-empty.
        if (activeRouter.getMudIpv6HostTable() != null && activeRouter.getMudIpv6HostTable().size() > 0) {
            mudIpv6HostTlb = activeRouter.getMudIpv6HostTable();
            Iterator<String> itr = mudIpv6HostTlb.keySet().iterator();
            while (itr.hasNext()) {
                String subKey = itr.next();
                ArrayList<String> ipv6Address = mudIpv6HostTlb.get(subKey);
                StringBuffer hostBuffer = new StringBuffer();
                for (int x = 0; x < ipv6Address.size(); x++) {
                    hostBuffer.append(ipv6Address.get(x));
                    // The space is skipped after the last address, so the line has no trailing
                    // blank.
                    if (x != ipv6Address.size() - 1) {
                        hostBuffer.append(" ");
                    }
                }
                // Hosts print in the table's key order; a host with an empty address list gives a
                // line ending in a single space.
                display.append("ipv6 host " + subKey + " " + hostBuffer.toString() + "\n");
            }
            display.append("!\n");
        }
        display.append("!\n");
        display.append("!\n");
        display.append("!\n");
        HashMap<String, KeyChainVO> map = activeRouter.getKeyChainMap();
        KeyChainVO keyChainVO;
        KeyChainKeyVO keyChainKeyVO;
        GregorianCalendar calendar;
        // Key chains print only when both the chain map and the router's chain name are set. A set
        // map with a null name prints nothing.
        if (map != null && activeRouter.getMpdstrKeyChnName() != null) {
            Iterator keyChainItr = map.keySet().iterator();
            while (keyChainItr.hasNext()) {
                if ((keyChainVO = map.get(keyChainItr.next())) != null) {
                    // getIdMap is a TreeMap, so the keys of each chain come out in ascending
                    // numeric order, whatever the insertion order was.
                    TreeMap<Integer, KeyChainKeyVO> keyMap = keyChainVO.getIdMap();
                    // Chains print in the map's key order, each with its name on the header line.
                    display.append("key chain " + keyChainVO.getMudName() + "\n");
                    Iterator<Integer> keyItr = keyMap.keySet().iterator();
                    while (keyItr.hasNext()) {
                        Integer nKey = keyItr.next();
                        keyChainKeyVO = keyMap.get(nKey);
                        // Every key gets its id line, even when it has no key string or lifetimes.
                        display.append(" key " + keyChainKeyVO.getNKeyId() + "\n");
                        // A key string that is null or only blanks gives no key-string line, but
                        // the key line above is still written.
                        if (keyChainKeyVO.getMstrKeyString() != null && !keyChainKeyVO.getMstrKeyString().trim().equals("")) {
                            display.append("  key-string " + keyChainKeyVO.getMstrKeyString() + "\n");
                        }

                        // keyVO is looked up in the same id map with the same key, so it is the
                        // same entry as keyChainKeyVO.
                        TreeMap<Integer, KeyChainKeyVO> hasId = keyChainVO.getIdMap();
                        KeyChainKeyVO keyVO = hasId.get(nKey);
                        calendar = keyVO.getMpdAccDate();
                        if (calendar != null) {
                            // The lifetime start is formatted as HH:MM:SS, then month name, day
                            // and year, always ending in infinite. Hours, minutes and seconds
                            // under 10 get a leading zero, so 9, 5 and 7 give "09:05:07". The day
                            // of the month is not padded. Calendar.MONTH is zero-based, and
                            // getMonth maps 1 to Feb.
                            display.append("  accept-lifetime " + ((calendar.get(Calendar.HOUR_OF_DAY) < 10) ? "0" : "") + calendar.get(Calendar.HOUR_OF_DAY) + ":" + ((calendar.get(Calendar.MINUTE) < 10) ? "0" : "") + calendar.get(Calendar.MINUTE) + ":" + ((calendar.get(Calendar.SECOND) < 10) ? "0" : "") + calendar.get(Calendar.SECOND) + " " + getMonth(calendar.get(Calendar.MONTH)) + " " + calendar.get(Calendar.DAY_OF_MONTH) + " " + calendar.get(Calendar.YEAR) + " " + "infinite\n");
                        }

                        // The send lifetime uses the same format as the accept lifetime. Each line
                        // is written only when its own calendar is set.
                        calendar = keyVO.getMpdSendDate();
                        if (calendar != null) {
                            display.append("  send-lifetime " + ((calendar.get(Calendar.HOUR_OF_DAY) < 10) ? "0" : "") + calendar.get(Calendar.HOUR_OF_DAY) + ":" + ((calendar.get(Calendar.MINUTE) < 10) ? "0" : "") + calendar.get(Calendar.MINUTE) + ":" + ((calendar.get(Calendar.SECOND) < 10) ? "0" : "") + calendar.get(Calendar.SECOND) + " " + getMonth(calendar.get(Calendar.MONTH)) + " " + calendar.get(Calendar.DAY_OF_MONTH) + " " + calendar.get(Calendar.YEAR) + " " + "infinite\n");
                        }
                    }
                }
            }
        }
        display.append("!\n");
        display.append("!\n");
        display.append("!\n");
        display.append("!\n");
        display.append("!\n");
        display.append("!\n");
        display.append("!\n");
        display.append("!\n");
        display.append("!\n");
        display.append("!\n");
        display.append("!\n");
        display.append("!\n");
        display.append("!\n");
        display.append("!\n");
        display.append("!\n");
        display.append("!\n");

        // Plain users print the name, two spaces and the stored password. Entries with an empty
        // name are skipped. The raw map is cast per entry, so a value that is not a UserTableVO
        // throws, and a null name throws on length.
        HashMap userTable = activeRouter.getUserTable();
        UserTableVO usertableVO = null;
        Iterator<String> userIterator = userTable.keySet().iterator();
        while (userIterator.hasNext()) {
            String key = userIterator.next();
            usertableVO = (UserTableVO) userTable.get(key);
            // getMstrUsername must not be null, because length is called on it directly.
            if (usertableVO.getMstrUsername().length() > 0) {
                display.append("username " + usertableVO.getMstrUsername() + "  password " + usertableVO.getMstrPassword() + "\n");
            }
        }

        display.append("!\n");
        display.append("!\n");
        display.append("!\n");
        display.append("!\n");
        display.append("!\n");
        display.append("!\n");

// *************************************SecretPassword***************************
        HashMap userSecretTable = activeRouter.getUserSecretTable();
        // Users with secrets come from a separate table. They print "secret 4" followed by the
        // value Validate.calc returns for the stored password, in place of the password itself.
        UserTableVO usertableVOSecret = null;
        Iterator<String> secretIterator = userSecretTable.keySet().iterator();
        while (secretIterator.hasNext()) {
            String key = secretIterator.next();
            usertableVOSecret = (UserTableVO) userSecretTable.get(key);
            if (usertableVOSecret.getMstrUsername().length() > 0) {
                display.append("username " + usertableVOSecret.getMstrUsername() + "  secret 4 " + Validate.calc(usertableVOSecret.getMstrPassword()) + "\n");
            }
        }

        //************************************************SecretPassword***************************
        display.append("!\n");
        display.append("!\n");
        display.append("!\n");
        display.append("!\n");
        display.append("!\n");
        display.append("!\n");
        // The ssh version line appears only after the ssh command has run on the router, whatever
        // the version number.
        if (activeRouter.isSshCmdExecuted()) {
            display.append("ip ssh version " + activeRouter.getSshVersionNo() + "\n");
        }
        display.append("!\n");
        display.append("!\n");

        HashMap<String, InterfaceVO> ports = activeRouter.getPorts();
        Iterator<String> portIterator = ports.keySet().iterator();
        // Only the port count is logged, before the keys are reordered.
        LOGGER.debug("ports.size() = " + ports.size());
        InterfaceVO interfaceVo = null;
        Iterator<String> iterForLoopback;
        String loopBackNoIpId;

        String interfaceName = null;
        int i = 0;

        // Serial, fast, gigabit and port-channel keys are grouped by type and sorted by number;
        // loopback, vlan and tunnel keys are taken as they are
        TreeSet<String> strPortSet = new TreeSet<String>();
        // Copying the keys into a TreeSet sorts them as strings, so "g0/10" comes before "g0/2".
        // The numeric pass below puts each type back into numeric order.
        while (portIterator.hasNext()) {
            strPortSet.add(portIterator.next());
        }
        // orderedPorts receives keys in display order; intSet holds the numbers of the group of
        // one type that is still open, in ascending order.
        Iterator<String> iter = strPortSet.iterator();
        ArrayList<String> orderedPorts = new ArrayList<String>();
        TreeSet<Integer> intSet = new TreeSet<Integer>();

        String prevPrefix = null;
        // prevPrefix is the type letter of the open group and stays null until the first grouped
        // key appears.
        while (iter.hasNext()) {
            String orderKey = iter.next();
            String prefix = null;
            int num = 0;
            // Keys starting with v, l or t go straight into orderedPorts and never reach intSet, so
            // they keep the TreeSet's string order ("l10" before "l2"). charAt(0) throws on an
            // empty key, so every port key must be non-empty.
            if (orderKey.charAt(0) == 'v' || orderKey.charAt(0) == 'l' || orderKey.charAt(0) == 't') {
                orderedPorts.add(orderKey);
                continue;
            } else {

                // Keys are split on slashes and the type is the first character. For serial keys
                // the second and third parts are joined before parsing, so "s0/0/1" gives 1 and
                // "s0/1/0" gives 10. Fast and gigabit keys use only the second part, so "g0/3"
                // gives 3. A key with too few parts, or with non-numeric parts, throws here.
                String[] spliAarr = orderKey.split("/");

                prefix = spliAarr[0].charAt(0) + "";

                if (prefix.equalsIgnoreCase("s")) {
                    num = Integer.parseInt(spliAarr[1] + spliAarr[2]);
                } else if (prefix.equalsIgnoreCase("f")) {
                    num = Integer.parseInt(spliAarr[1]);
                } else if (prefix.equalsIgnoreCase("g")) {
                    num = Integer.parseInt(spliAarr[1]);
                } else if (prefix.equalsIgnoreCase("p")) {
                    // Port-channel keys contribute only their last character. The rebuilt "po" key
                    // therefore equals the original only when the number has a single digit.
                    num = Integer.parseInt(orderKey.substring(orderKey.length() - 1, orderKey.length()));
                }
                // A change of type closes the previous group: its numbers, already ascending in
                // intSet, are turned back into keys and appended, and then the new type starts a
                // fresh set. The comparison uses equals, while the branches below ignore case.
                if (!prefix.equals(prevPrefix) && prevPrefix != null) {
                    Iterator<Integer> itera = intSet.iterator();
                    while (itera.hasNext()) {
                        int next = itera.next();
                        if (prevPrefix.equalsIgnoreCase("s")) {
                            // Serial numbers 10 and 11 are rebuilt as "s0/1/0" and "s0/1/1", and
                            // every other number n as "s0/0/n". Serial keys must follow these
                            // shapes to be found again in the map.
                            if (next == 10) {
                                orderedPorts.add(prevPrefix + "0/1/0");
                                continue;
                            } else if (next == 11) {
                                orderedPorts.add(prevPrefix + "0/1/1");
                                continue;
                            } else {
                                orderedPorts.add(prevPrefix + "0/0/" + next);
                                continue;
                            }
                        }
                        // Fast and gigabit numbers are rebuilt under slot 0, so keys must use slot
                        // 0 to match their map entries; "g1/1" would be rebuilt as "g0/1".
                        if (prevPrefix.equalsIgnoreCase("f")) {
                            orderedPorts.add(prevPrefix + "0/" + next);
                            continue;
                        }
                        if (prevPrefix.equalsIgnoreCase("l")) {
                            orderedPorts.add(prevPrefix + next);
                            continue;
                        }
                        if (prevPrefix.equalsIgnoreCase("v")) {
                            orderedPorts.add(prevPrefix + next);
                            continue;
                        }
                        if (prevPrefix.equalsIgnoreCase("g")) {
                            orderedPorts.add(prevPrefix + "0/" + next);
                            continue;
                        }
                        if (prevPrefix.equalsIgnoreCase("p")) {
                            orderedPorts.add(prevPrefix + "o" + next);
                            continue;
                        }
                        if (prevPrefix.equalsIgnoreCase("t")) {
                            orderedPorts.add(prevPrefix + next);
                            continue;
                        }
                    }
                    // After the flush the set holds only the number of the key that caused it, and
                    // that key's type becomes the open group.
                    intSet.clear();
                    intSet.add(num);
                    prevPrefix = prefix;
                    continue;
                } else {
                    // Same type as before, or the first grouped key: the number joins the open
                    // group. A repeated number, such as two serial keys whose parts join to the
                    // same digits, collapses into one entry.
                    prevPrefix = prefix;
                    intSet.add(num);
                    continue;
                }
            }

        }
        {
            // Flushes the group still open when the loop ends. With no ports, or only loopback,
            // vlan and tunnel keys, prevPrefix is still null, but intSet is then empty and prevPrefix
            // is never dereferenced.
            Iterator<Integer> itera = intSet.iterator();
            while (itera.hasNext()) {
                int next = itera.next();
                if (prevPrefix.equalsIgnoreCase("s")) {
                    if (next == 10) {
                        orderedPorts.add(prevPrefix + "0/1/0");
                        continue;
                    } else if (next == 11) {
                        orderedPorts.add(prevPrefix + "0/1/1");
                        continue;
                    } else {
                        orderedPorts.add(prevPrefix + "0/0/" + next);
                        continue;
                    }
                }
                if (prevPrefix.equalsIgnoreCase("f")) {
                    orderedPorts.add(prevPrefix + "0/" + next);
                    continue;
                }
                if (prevPrefix.equalsIgnoreCase("g")) {
                    orderedPorts.add(prevPrefix + "0/" + next);
                }
                if (prevPrefix.equalsIgnoreCase("p")) {
                    orderedPorts.add(prevPrefix + "o" + next);
                    continue;
                }
            }

        }
        intSet.clear();

        // Loopbacks first, then tunnels, then all other interfaces
        ArrayList<String> newOrderedPorts = new ArrayList<String>();
        // Worked example: string order g0/0, l0, s0/0/0, t1, v1 leaves orderedPorts as l0, g0/0,
        // t1, v1, s0/0/0. Direct keys are added at once, while the serial group is flushed only at
        // the end. The three passes then give l0, t1, g0/0, v1, s0/0/0.
        if (orderedPorts != null && orderedPorts.size() > 0) {
            int iLoop = 0;
            String key = null;
            // First pass: keys starting with l, in their current order.
            for (iLoop = 0; iLoop < orderedPorts.size(); ++iLoop) {
                key = orderedPorts.get(iLoop);
                if (key.charAt(0) == 'l') {
                    newOrderedPorts.add(key);
                }
            }

            // Second pass: keys starting with t.
            for (iLoop = 0; iLoop < orderedPorts.size(); ++iLoop) {
                key = orderedPorts.get(iLoop);
                if (key.charAt(0) == 't') {
                    newOrderedPorts.add(key);
                }
            }

            // Third pass: every remaining key, so gigabit, serial, vlan and port-channel keys keep
            // the order the grouping step gave them.
            for (iLoop = 0; iLoop < orderedPorts.size(); ++iLoop) {
                key = orderedPorts.get(iLoop);
                if (key.charAt(0) != 'l' && key.charAt(0) != 't') {
                    newOrderedPorts.add(key);
                }
            }
            // The rebuilt list replaces orderedPorts; the loop below reads it by index.
            orderedPorts = newOrderedPorts;

        }
        int iLoop = 0;
        // The loop runs by index rather than with an iterator, because the loopback removal below
        // shrinks the list during iteration.
        for (iLoop = 0; iLoop < orderedPorts.size(); ++iLoop) {
            String key = orderedPorts.get(iLoop);
            // Loopbacks are dropped once the startup config has been erased
            if (activeRouter.isBlIsEraseStartUpConfig()) {
                // The removal also deletes the port from the map returned by the router's
                // getPorts, so the loopback is gone from the model and not just from this listing.
                // iLoop is stepped back because removing from orderedPorts shifts the next key
                // into the current index.
                if (key.charAt(0) == 'l') {
                    orderedPorts.remove(key);
                    intSet.remove(key);
                    strPortSet.remove(key);
                    activeRouter.getPorts().remove(key);
                    iLoop--;
                    continue;
                }
            }
            // An ordered key whose rebuilt form is missing from the map yields null here, and any
            // branch below that reads interfaceVo then throws. Keys starting with f or v match
            // none of the branches below, so on a router they produce only the closing separator.
            interfaceVo = ports.get(key);
            interfaceName = null;
            if (key.charAt(0) == 't') {
                // A tunnel key needs a TunnelVO whose process number, source and destination
                // strings are non-null. The header is skipped when the process number is empty,
                // but the address and tunnel lines are still written.
                TunnelVO tunnelVO = interfaceVo.getTunnelVO();
                if (!tunnelVO.getTunnelProcessNumber().equals("")) {
                    // The tunnel's name comes from its process number, not from the port key.
                    display.append("interface Tunnel" + tunnelVO.getTunnelProcessNumber() + "\n");
                }
                if (interfaceVo.getIp() != null && !interfaceVo.getIp().equalsIgnoreCase("")) {
                    display.append(" ip address " + interfaceVo.getIp() + " " + interfaceVo.getSubnet() + "\n");
                } else {
                    display.append(" no ip address " + "\n");
                }


                // The source IP is used unless it is empty or UNKNOWN, matched without case. In
                // that case the source name is used if it is non-empty, and otherwise no source
                // line is written.
                if (!tunnelVO.getTunnelSourceIP().equalsIgnoreCase("UNKNOWN") && !tunnelVO.getTunnelSourceIP().equalsIgnoreCase("")) {
                    display.append(" tunnel source " + tunnelVO.getTunnelSourceIP() + "\n");
                } else if (!tunnelVO.getTunnelSourceName().equalsIgnoreCase("")) {
                    display.append(" tunnel source " + tunnelVO.getTunnelSourceName() + "\n");
                }

                // The destination has no name fallback: an empty or UNKNOWN address leaves the
                // line out.
                if (!tunnelVO.getTunnelDestinationIP().equalsIgnoreCase("UNKNOWN") && !tunnelVO.getTunnelDestinationIP().equalsIgnoreCase("")) {
                    display.append(" tunnel destination " + tunnelVO.getTunnelDestinationIP() + "\n");
                }

            } else if (key.charAt(0) == 'p') {
                // "po1" yields "interface port-channel1", since the first two characters are
                // dropped. The description line is always written, directly after the keyword with
                // no space, even when the description is empty.
                display.append("interface port-channel" + key.substring(2, key.length()) + "\n");
                display.append(" description" + interfaceVo.getDescription() + "\n");
            } else if (key.charAt(0) == 'l') {
                // "aa" is a sentinel meaning no entry for this loopback was found in
                // getNoLoopBackIdMap. When the key is present, its stored value replaces the
                // sentinel and the whole loopback block is skipped, unless that value is itself
                // "aa".
                String val = "aa";
                iterForLoopback = activeRouter.getNoLoopBackIdMap().keySet().iterator();
                while (iterForLoopback.hasNext()) {
                    loopBackNoIpId = iterForLoopback.next();
                    if (key.equals(loopBackNoIpId)) {
                        val = activeRouter.getNoLoopBackIdMap().get(loopBackNoIpId);
                    }
                }
                if (val.equals("aa")) {
                    // The loopback's number is the key without its first letter, so "l0" prints as
                    // Loopback0. interface_name holds the same full name for the flow comparisons
                    // below.
                    display.append("interface " + "Loopback" + key.substring(1, key.length()) + "\n");
                    String interface_name = "Loopback" + key.substring(1, key.length());
                    Set<String> ingressInerfaceName = new HashSet<String>();
                    Set<String> egressInerfaceName = new HashSet<String>();
                    String egress = "";
                    String ingress = "";
                    ArrayList<String> commonInterface = new ArrayList<String>();
                    // Flow lines come from the router-wide sets of ingress and egress names,
                    // compared without case against this interface's full name. A name found in
                    // both sets gets both lines together and is recorded in commonInterface, so
                    // the single-direction loops below do not write it again.
                    if (activeRouter.getIngressnetflow() != null && activeRouter.getEgressnetflow() != null) {
                        ingressInerfaceName = activeRouter.getIngressInterfaceName();
                        egressInerfaceName = activeRouter.getEgressInterfaceName();
                        Iterator<String> iterator = egressInerfaceName.iterator();
                        Iterator<String> iterator2 = ingressInerfaceName.iterator();
                        while (iterator.hasNext()) {
                            egress = iterator.next();
                            while (iterator2.hasNext()) {
                                ingress = iterator2.next();
                                if (egress.equalsIgnoreCase(ingress) && ingress.equalsIgnoreCase(interface_name)) {
                                    commonInterface.add(ingress);
                                    display.append("ip flow ingress " + "\n");
                                    display.append("ip flow egress " + "\n");
                                }
                            }
                        }
                    }
                    // A name that is only in the egress set gets a lone egress line here. Names
                    // already paired above are skipped through commonInterface.
                    if (activeRouter.getEgressnetflow() != null) {
                        egressInerfaceName = activeRouter.getEgressInterfaceName();
                        Iterator<String> iterator = egressInerfaceName.iterator();
                        while (iterator.hasNext()) {
                            egress = iterator.next();
                            if (!commonInterface.contains(egress) && egress.equalsIgnoreCase(interface_name)) {
                                display.append("ip flow egress " + "\n");
                            }
                        }
                    }
                    if (activeRouter.getIngressnetflow() != null) {
                        ingressInerfaceName = activeRouter.getIngressInterfaceName();
                        Iterator<String> iterator2 = ingressInerfaceName.iterator();
                        while (iterator2.hasNext()) {
                            ingress = iterator2.next();
                            if (!commonInterface.contains(ingress) && ingress.equalsIgnoreCase(interface_name)) {
                                display.append("ip flow ingress " + "\n");
                            }
                        }
                    }
                    // getIp and getSubnet must not be null, because trim is called on them. An
                    // address and mask give the address line, a DHCP flag gives "ip address dhcp",
                    // and with neither the loopback gets no address line at all.
                    if (interfaceVo.getIp().trim().length() > 0 && interfaceVo.getSubnet().trim().length() > 0) {
                        display.append(" ip address " + interfaceVo.getIp() + " " + interfaceVo.getSubnet() + "\n");
                    } else if (interfaceVo.isBlDHCP()) {
                        display.append(" ip address dhcp" + "\n");
                    }
                    // Priority 1 is not printed. Another value becomes an IPv6 OSPF priority when
                    // an IPv6 OSPF process id is set, otherwise an IPv4 one when an IPv4 process
                    // id is set, and nothing when neither process exists.
                    if (!interfaceVo.getOspfnetwrkpriority().equals("1")) {
                        if (activeRouter.getMstrOspfIpv6ProcessId() != null && !activeRouter.getMstrOspfIpv6ProcessId().equals("")) {
                            display.append(" ipv6 ospf priority " + interfaceVo.getOspfnetwrkpriority() + "\n");
                        } else if (activeRouter.getMstrOspfProcessId() != null && !activeRouter.getMstrOspfProcessId().equals("")) {
                            display.append(" ip ospf priority " + interfaceVo.getOspfnetwrkpriority() + "\n");
                        }
                    }
                    // A non-blank NAT status adds the nat line and a virtual-reassembly line. The
                    // status must not be null, because of the trim.
                    if (!"".equals(interfaceVo.getIPNatInOutStatus().trim())) {
                        display.append(" ip nat " + interfaceVo.getIPNatInOutStatus() + " " + "\n");
                        display.append(" ip virtual-reassembly " + "\n");
                    }
                    if (interfaceVo.getIpv6Info() != null) {
                        ArrayList<IPV6AddressVO> list = interfaceVo.getIpv6Info().getIpv6AddressList();
                        for (int k = 0; list != null && k < list.size(); k++) {
                            String eui = "";
                            // Each IPv6 address is shortened before printing. Leading zeros are
                            // dropped in every group, and then one run of zero groups becomes
                            // "::".
                            String strSubnetId = list.get(k).getIpv6Address();

                            // Drop leading zeros of every group, then compress a run of zero groups to "::"
                            String[] splitArr = strSubnetId.split(":");
                            // The groups are rebuilt into a new buffer. Each trimmed group is
                            // followed by a colon, so the joined text always ends in one.
                            StringBuffer addressBuffer = new StringBuffer();
                            for (int g = 0; g < splitArr.length; g++) {
                                // Trims one group at a time: "0000" becomes "0", "000F" becomes
                                // "F", "00AB" becomes "AB" and "0100" becomes "100", while a
                                // single "0" stays as it is.
                                splitArr[g] = splitArr[g].replaceAll("0000", "0");
                                if (splitArr[g].startsWith("000")) {
                                    splitArr[g] = splitArr[g].replaceAll("000", "0");
                                }
                                if (splitArr[g].startsWith("00")) {
                                    splitArr[g] = splitArr[g].replaceAll("00", "0");
                                }
                                if (splitArr[g].startsWith("0") && splitArr[g].length() > 1) {
                                    splitArr[g] = splitArr[g].substring(1, splitArr[g].length());
                                }
                                addressBuffer.append(splitArr[g] + ":");
                            }
                            strSubnetId = addressBuffer.toString();
                            // Text that already holds "::" skips compression and loses only its
                            // trailing colon. Otherwise the longest run of zero groups is tried
                            // first: four to six groups, then exactly three, then two.
                            if (strSubnetId.indexOf("::") == -1) {

                                // With groups x:0:0:0:0:y, the text "x:0:0:0:0:y:" matches and
                                // becomes "x::y:". A leading zero group has no colon before it, so
                                // it cannot be part of a compressed run.
                                String str4Oc = strSubnetId.replaceAll("(:0){4,6}:", "::");
                                String str3Oc = null, str2Oc = null;
                                if (str4Oc.equals(strSubnetId)) {

                                    // The three-group pattern is tried only when no run of four or
                                    // more matched, so it meets runs of exactly three.
                                    str3Oc = strSubnetId.replaceAll("(:0){3}:", "::");
                                    if (str3Oc.equals(strSubnetId)) {

                                        str2Oc = strSubnetId.replaceAll("(:0){2}:", "::");
                                        // replaceAll turns every run of two into "::". If that
                                        // produced more than one, all but the last are expanded
                                        // back to ":0:0:", because only one "::" may appear.
                                        // Groups x:0:0:y:0:0:z:w give "x::y::z:w:" and then
                                        // "x:0:0:y::z:w:".
                                        if (str2Oc.lastIndexOf("::") == str2Oc.indexOf("::")) {
                                            strSubnetId = str2Oc;
                                        } else {
                                            // Everything before the last "::" is restored, and the
                                            // last one with the text after it is kept as it was.
                                            int lastIndex = str2Oc.lastIndexOf("::");
                                            strSubnetId = str2Oc.substring(0, lastIndex).replaceAll("::", ":0:0:") + str2Oc.substring(lastIndex, str2Oc.length());
                                        }

                                    } else {
                                        // With one match the three-group form is used as it is.
                                        // With several, only the last "::" is kept and the others
                                        // are restored as ":0:0:0:".
                                        if (str3Oc.lastIndexOf("::") == str3Oc.indexOf("::")) {
                                            strSubnetId = str3Oc;

                                        } else {
                                            int lastIndex = str3Oc.lastIndexOf("::");
                                            strSubnetId = str3Oc.substring(0, lastIndex).replaceAll("::", ":0:0:0:") + str3Oc.substring(lastIndex, str3Oc.length());
                                        }

                                    }

                                } else {
                                    strSubnetId = str4Oc;
                                }

                                // The trailing colon from the group loop is dropped unless the
                                // address now ends in "::", as when the final groups were
                                // compressed: "x:y:0:0:0:0:" becomes "x:y::" and is kept whole.
                                if (!strSubnetId.endsWith("::")) {
                                    strSubnetId = strSubnetId.substring(0, strSubnetId.length() - 1);
                                }
                            } else {
                                strSubnetId = strSubnetId.substring(0, strSubnetId.length() - 1);
                            }
                            // On a loopback, the EUI value only adds the eui-64 suffix; the
                            // printed address is still the shortened one.
                            if (list.get(k).getIpv6AddressEui() != null && list.get(k).getIpv6AddressEui() != "") {
                                eui = "eui-64";

                                display.append(" ipv6 address " + strSubnetId + "/" + list.get(k).getIpv6Mask() + " " + eui + "\n");
                            } else {
                                display.append(" ipv6 address " + strSubnetId + "/" + list.get(k).getIpv6Mask() + "\n");
                            }
                        }
                    }
                    // ipv6 enable and the per-interface RIP line do not depend on any address. The
                    // RIP line is shown only while IPv6 unicast routing is on for the router.
                    if (interfaceVo.isIpv6Enable()) {
                        display.append(" ipv6 enable " + "\n");
                    }
                    if (activeRouter.isIpv6UnicastRouting()) {
                        if (interfaceVo.isIpv6RipEnable()) {
                            display.append(" ipv6 rip " + activeRouter.getIpv6RipProcess() + " enable " + "\n");
                        }
                    }
                    if (topology.getProdVersionType().equals("ICND2") || topology.getProdVersionType().equals("CCNA")) {
                        // When the router's IPv6 EIGRP AS number and EIGRP router id are both
                        // empty strings, the interface's IPv6 EIGRP id is cleared in the model
                        // before it is read, so the ipv6 eigrp line disappears. Null values leave
                        // the id untouched.
                        if (activeRouter.getMstrIpv6AutonomousNumber() != null && activeRouter.getMstrIpv6AutonomousNumber().equals("")
                                && activeRouter.getMstrEigrpRouterId() != null && activeRouter.getMstrEigrpRouterId().equals("")) {
                            interfaceVo.setMstrIpv6EigrpId("");
                        }
                        // A non-null, non-empty id gives the interface-level IPv6 EIGRP line.
                        if (interfaceVo.getMstrIpv6EigrpId() != null && interfaceVo.getMstrIpv6EigrpId() != "") {
                            display.append(" ipv6 eigrp " + interfaceVo.getMstrIpv6EigrpId() + "\n");
                        }
                        // Split-horizon is shown only after the command was entered on this
                        // interface. It appears in either its positive or its negated form, with
                        // the IPv6 EIGRP id as the process number.
                        if (interfaceVo.commandSplitEntered) {
                            if (interfaceVo.isSplithorizon()) {
                                display.append(" ipv6 split-horizon eigrp " + interfaceVo.getMstrIpv6EigrpId() + "\n");
                            } else {
                                display.append(" no ipv6 split-horizon eigrp " + interfaceVo.getMstrIpv6EigrpId() + "\n");
                            }
                        }
                        // Hello and hold timers are stored per AS number, and each entry gives one
                        // line.
                        if (interfaceVo.getIpv6HelloIntervalmap().size() > 0) {
                            for (String strKey : interfaceVo.getIpv6HelloIntervalmap().keySet()) {
                                // The AS key and the stored timer value are printed; the map's
                                // iteration order decides the order of the lines.
                                display.append(" ipv6 hello-interval eigrp  " + strKey + " " + interfaceVo.getIpv6HelloIntervalmap().get(strKey).getNTimer() + "\n");
                            }
                        }
                        if (interfaceVo.getIpv6HoldTimemap().size() > 0) {
                            for (String strKey : interfaceVo.getIpv6HoldTimemap().keySet()) {
                                display.append(" ipv6 hold-time eigrp  " + strKey + " " + interfaceVo.getIpv6HoldTimemap().get(strKey).getNHoldTime() + "\n");
                            }
                        }
                    }
                }
            }
            // Gigabit keys such as "g0/1" become "GigabitEthernet0/1" by dropping the type letter.
            // This test is a separate if, not part of the chain above, so it is checked for every
            // key after the tunnel, port-channel and loopback branches.
            if (key.trim().charAt(0) == 'g') {
                display.append("interface " + "GigabitEthernet" + key.substring(1, key.length()) + "\n");
                // interface_name is the full display name that the flow sets are compared against
                // below.
                String interface_name = "GigabitEthernet" + key.substring(1, key.length());
                // Per-port LLDP exceptions are shown only while LLDP runs on the router. A port
                // that neither sends nor receives gets both lines.
                if (activeRouter.getLldpLinkStatus()) {
                    if (!interfaceVo.getLldpTransmitStatus()) {
                        display.append(" no lldp transmit " + "\n");
                    }
                    if (!interfaceVo.getLldpRecieveStatus()) {
                        display.append(" no lldp receive " + "\n");
                    }
                }

                Set<String> ingressInerfaceName = new HashSet<String>();
                Set<String> egressInerfaceName = new HashSet<String>();
                String egress = "";
                String ingress = "";
                ArrayList<String> commonInterface = new ArrayList<String>();
                if (activeRouter.getIngressnetflow() != null && activeRouter.getEgressnetflow() != null) {
                    ingressInerfaceName = activeRouter.getIngressInterfaceName();
                    egressInerfaceName = activeRouter.getEgressInterfaceName();
                    Iterator<String> iterator = egressInerfaceName.iterator();
                    Iterator<String> iterator2 = ingressInerfaceName.iterator();
                    while (iterator.hasNext()) {
                        egress = iterator.next();
                        while (iterator2.hasNext()) {
                            ingress = iterator2.next();
                            if (egress.equalsIgnoreCase(ingress) && ingress.equalsIgnoreCase(interface_name)) {
                                commonInterface.add(ingress);
                                display.append("ip flow ingress " + "\n");
                                display.append("ip flow egress " + "\n");
                            }
                        }
                    }
                }
                if (activeRouter.getEgressnetflow() != null) {
                    egressInerfaceName = activeRouter.getEgressInterfaceName();
                    Iterator<String> iterator = egressInerfaceName.iterator();
                    while (iterator.hasNext()) {
                        egress = iterator.next();
                        if (!commonInterface.contains(egress) && egress.equalsIgnoreCase(interface_name)) {
                            display.append("ip flow egress " + "\n");
                        }
                    }
                }
                if (activeRouter.getIngressnetflow() != null) {
                    ingressInerfaceName = activeRouter.getIngressInterfaceName();
                    Iterator<String> iterator2 = ingressInerfaceName.iterator();
                    while (iterator2.hasNext()) {
                        ingress = iterator2.next();
                        if (!commonInterface.contains(ingress) && ingress.equalsIgnoreCase(interface_name)) {
                            display.append("ip flow ingress " + "\n");
                        }
                    }
                }
                if (interfaceVo.getHelperAddress() != null && interfaceVo.getHelperAddress() != "") {
                    display.append(" ip helper-address " + interfaceVo.getHelperAddress() + "\n");
                }
                // getDescription must not return null. An empty description gives no line.
                if (interfaceVo.getDescription().length() > 0) {
                    display.append(" description " + interfaceVo.getDescription() + "\n");
                }
                // Bandwidth is shown only when it was configured and differs from 100000, so an
                // explicitly set 100000 is not listed.
                if (interfaceVo.getMstrBandwidth_finter().length() > 0 && !interfaceVo.getMstrBandwidth_finter().equals("100000") && interfaceVo.isBandwidthConfigured()) {
                    display.append(" bandwidth " + interfaceVo.getMstrBandwidth_finter() + "\n");
                }

                // Empty address or mask falls back to DHCP when that flag is set, and to "no ip
                // address" otherwise, so each gigabit port gets exactly one of the three lines.
                if (!"".equals(interfaceVo.getIp()) && !"".equals(interfaceVo.getSubnet())) {
                    display.append(" ip address  " + interfaceVo.getIp() + " " + interfaceVo.getSubnet() + "\n");
                } else if (interfaceVo.isBlDHCP()) {
                    display.append(" ip address dhcp" + "\n");
                } else {
                    display.append(" no ip address " + "\n");
                }
                // A secondary address needs both its address and its mask to be non-empty. It
                // follows the primary line.
                if (!"".equals(interfaceVo.getIpSecondaryAddress()) && !"".equals(interfaceVo.getIpSecondarySubnetmask())) {
                    display.append(" ip address  " + interfaceVo.getIpSecondaryAddress() + " " + interfaceVo.getIpSecondarySubnetmask() + " secondary" + "\n");
                }

                // Interface-mode OSPF appears only when the router has an IPv4 OSPF process, the
                // port has an area id, and the area was configured on the port. The process id
                // shown is the router-wide one.
                if (activeRouter.getMstrOspfProcessId() != null && !activeRouter.getMstrOspfProcessId().equals("")) {
                    if (interfaceVo.getMstrAreaId() != null && !interfaceVo.getMstrAreaId().equals("")) {
                        if (interfaceVo.isOspfAreaConfigured()) {
                            display.append(" ip ospf " + activeRouter.getMstrOspfProcessId() + " area " + interfaceVo.getMstrAreaId() + "\n");
                        }
                    }
                }
                // -1 means no delay was set.
                if (interfaceVo.getMnDelay() > -1) {
                    // The stored value is divided by ten with integer division, so 1000 prints
                    // "delay 100" and 1005 prints the same.
                    display.append(" delay " + interfaceVo.getMnDelay() / 10 + "\n");
                }

                if (!"".equals(interfaceVo.getIPNatInOutStatus().trim())) {
                    display.append(" ip nat " + interfaceVo.getIPNatInOutStatus() + " " + "\n");
                    display.append(" ip virtual-reassembly " + "\n");
                }

                if (interfaceVo != null) {
                    // Access-group keys are expected to hold "~" followed by in or out; a key
                    // without "~" throws on index 1. When several keys share a direction, only the
                    // last one iterated is kept, so at most one in line and one out line appear.
                    HashMap<String, AccessGroupTblVO> accGrpTable = interfaceVo.getAccsGrpTbl();
                    if (accGrpTable.size() > 0) {
                        boolean bIn = false, bOut = false;
                        AccessGroupTblVO acvIn = null;
                        AccessGroupTblVO acvOut = null;

                        if (!accGrpTable.isEmpty()) {
                            Iterator<String> itr = accGrpTable.keySet().iterator();
                            String strKey = "";
                            String[] strArr;
                            while (itr.hasNext()) {
                                strKey = itr.next();
                                strArr = strKey.split("~");
                                // Direction is matched without case; a second part that is neither
                                // in nor out is ignored.
                                if (strArr[1].equalsIgnoreCase("in")) {
                                    bIn = true;
                                    acvIn = accGrpTable.get(strKey);

                                }
                                if (strArr[1].equalsIgnoreCase("out")) {
                                    bOut = true;
                                    acvOut = accGrpTable.get(strKey);
                                }

                            }
                        }
                        if (bIn) {
                            // The IPv6 or IPv4 keyword is chosen from the router-wide access list
                            // type, not from the list attached here. The direction text comes from
                            // getMstrIn of the stored entry.
                            if (activeRouter.getMstrAccessListType().equalsIgnoreCase("ipv6")) {
                                display.append(" ipv6 traffic-filter " + acvIn.getMstrKey() + " " + acvIn.getMstrIn() + "\n");
                            } else {
                                display.append(" ip access-group " + acvIn.getMstrKey() + " " + acvIn.getMstrIn() + "\n");
                            }
                        }

                        // The outbound line follows the same rule and takes its direction text
                        // from getMstrOut.
                        if (bOut) {
                            if (activeRouter.getMstrAccessListType().equalsIgnoreCase("ipv6")) {
                                display.append(" ipv6 traffic-filter " + acvOut.getMstrKey() + " " + acvOut.getMstrOut() + "\n");
                            } else {
                                display.append(" ip access-group " + acvOut.getMstrKey() + " " + acvOut.getMstrOut() + "\n");
                            }
                        }
                    }
                    // IPv4 EIGRP hello intervals are printed for every AS key.
                    if (interfaceVo.getIpHelloIntervalmap().size() > 0) {
                        for (String strKey : interfaceVo.getIpHelloIntervalmap().keySet()) {
                            display.append(" ip hello-interval eigrp " + strKey + " " + interfaceVo.getIpHelloIntervalmap().get(strKey).getNTimer() + "\n");
                        }
                    }
                    if (interfaceVo.getIpHoldTimemap().size() > 0) {
                        for (String strKey : interfaceVo.getIpHoldTimemap().keySet()) {
                            // A hold time of -1 means unset and is skipped, while hello intervals
                            // above are printed unfiltered.
                            if (interfaceVo.getIpHoldTimemap().get(strKey).getNHoldTime() != -1) {
                                display.append(" ip hold-time eigrp " + strKey + " " + interfaceVo.getIpHoldTimemap().get(strKey).getNHoldTime() + "\n");
                            }
                        }
                    }
                    // Same IPv6 EIGRP handling as in the loopback block, including clearing this
                    // interface's IPv6 EIGRP id when both router-wide values are empty strings.
                    if (topology.getProdVersionType().equals("ICND2") || topology.getProdVersionType().equals("CCNA")) {
                        if (activeRouter.getMstrIpv6AutonomousNumber() != null && activeRouter.getMstrIpv6AutonomousNumber().equals("")
                                && activeRouter.getMstrEigrpRouterId() != null && activeRouter.getMstrEigrpRouterId().equals("")) {
                            interfaceVo.setMstrIpv6EigrpId("");
                        }
                        if (interfaceVo.getMstrIpv6EigrpId() != null && interfaceVo.getMstrIpv6EigrpId() != "") {
                            display.append(" ipv6 eigrp " + interfaceVo.getMstrIpv6EigrpId() + "\n");
                        }
                        if (interfaceVo.commandSplitEntered) {
                            if (interfaceVo.isSplithorizon()) {
                                display.append(" ipv6 split-horizon eigrp " + interfaceVo.getMstrIpv6EigrpId() + "\n");
                            } else {
                                display.append(" no ipv6 split-horizon eigrp " + interfaceVo.getMstrIpv6EigrpId() + "\n");
                            }
                        }
                        if (interfaceVo.getIpv6HelloIntervalmap().size() > 0) {
                            for (String strKey : interfaceVo.getIpv6HelloIntervalmap().keySet()) {
                                display.append(" ipv6 hello-interval eigrp  " + strKey + " " + interfaceVo.getIpv6HelloIntervalmap().get(strKey).getNTimer() + "\n");
                            }
                        }
                        if (interfaceVo.getIpv6HoldTimemap().size() > 0) {
                            for (String strKey : interfaceVo.getIpv6HoldTimemap().keySet()) {
                                display.append(" ipv6 hold-time eigrp  " + strKey + " " + interfaceVo.getIpv6HoldTimemap().get(strKey).getNHoldTime() + "\n");
                            }
                        }
                    }
                }

                // Each entry of the EIGRP authentication table prints its stored mode text
                // followed by md5. getModEgTbl must not return null.
                HashMap met = interfaceVo.getModEgTbl();
                Iterator itr = met.keySet().iterator();

                String keymap = null;
                String str;


                if (met != null) {
                    while (itr.hasNext()) {
                        keymap = (String) itr.next();
                        ModEgrpTblVO mev = (ModEgrpTblVO) met.get(keymap);
                        str = mev.getMstrAns();

                        // The map key is not printed; only the stored answer text goes into the
                        // line.
                        display.append(" ip authentication mode eigrp " + str + " md5 " + "\n");

                    }
                }
                if (interfaceVo != null) {
                    // Key-chain bindings print the AS number and chain name for each non-null
                    // entry.
                    for (String strKey : interfaceVo.getAKeyChainEigrpTableVOMap().keySet()) {
                        KeyChainEigrpTableVO udTmpVo = interfaceVo.getAKeyChainEigrpTableVOMap().get(strKey);
                        if (udTmpVo != null) {
                            display.append(" ip authentication key-chain eigrp " + udTmpVo.getMstrNumber() + " " + udTmpVo.getMstrChainName() + "\n");
                        }
                    }
                }


                // The stored OSPF command for this port is printed only when the port has IPv6
                // info.
                if (activeRouter.getRouterOspfCommand() != null && activeRouter.getRouterOspfCommand().get(key) != null) {
                    if (interfaceVo.getIpv6Info() != null) {
                        String routeOspf = activeRouter.getRouterOspfCommand().get(key).toString();
                        // The value's string form loses two characters at each end before it is
                        // printed.
                        display.append(routeOspf.substring(2, routeOspf.length() - 2) + "\n");
                    }
                }

                if (interfaceVo != null) {
                    // A stored value of the text "null" means unset and leaves the line out.
                    if (!"null".equals(interfaceVo.getOspfAuthentication())) {
                        display.append(" ip ospf authentication " + interfaceVo.getOspfAuthentication() + "\n");
                    }
                }

                if (interfaceVo != null) {
                    // An empty authentication key means unset.
                    if (!"".equals(interfaceVo.getOspfAuthenticationkey())) {
                        display.append(" ip ospf authentication-key " + interfaceVo.getOspfAuthenticationkey() + "\n");
                    }
                }

                // Message-digest keys are printed one per entry as id, md5 and the stored key
                // text, in the map's order.
                if (interfaceVo.getOspfMssDgstKyTbl() != null) {
                    if (interfaceVo.getOspfMssDgstKyTbl().size() > 0) {
                        Map<String, String> keyMap = interfaceVo.getOspfMssDgstKyTbl();
                        for (String keyAuth : keyMap.keySet()) {
                            // Each entry is written in two appends that together form one line.
                            display.append(" ip ospf message-digest-key ");
                            display.append(keyAuth + " md5 " + keyMap.get(keyAuth) + "\n");
                        }
                    }
                }

                // The priority rule matches the loopback block: 1 is left out, and the IPv6 form
                // wins when an IPv6 OSPF process exists.
                if (!interfaceVo.getOspfnetwrkpriority().equals("1")) {
                    if (activeRouter.getMstrOspfIpv6ProcessId() != null && !activeRouter.getMstrOspfIpv6ProcessId().equals("")) {
                        display.append(" ipv6 ospf priority " + interfaceVo.getOspfnetwrkpriority() + "\n");
                    } else if (activeRouter.getMstrOspfProcessId() != null && !activeRouter.getMstrOspfProcessId().equals("")) {
                        display.append(" ip ospf priority " + interfaceVo.getOspfnetwrkpriority() + "\n");
                    }
                }

                // A manual OSPF cost is shown unless it is empty, 0, 1 or 64. A manually set cost
                // of 10 prints "ip ospf cost 10", while a manual 64 prints nothing.
                if (interfaceVo.isManualCostChange() && interfaceVo.getMstrInterfaceCost() != null && !interfaceVo.getMstrInterfaceCost().equals("0")) {
                    if (interfaceVo.getMstrInterfaceCost().length() > 0 && !interfaceVo.getMstrInterfaceCost().equals("1") && !interfaceVo.getMstrInterfaceCost().equals("64")) {
                        display.append(" ip ospf cost " + interfaceVo.getMstrInterfaceCost() + "\n");
                    }
                }
                // The IPv6 cost follows the same rules, using its own manual flag and value.
                if (interfaceVo.isManualCostChangeForIpv6() && interfaceVo.getMstrInterfaceCostForIpv6() != null && !interfaceVo.getMstrInterfaceCostForIpv6().equals("0")) {
                    if (interfaceVo.getMstrInterfaceCostForIpv6().length() > 0 && !interfaceVo.getMstrInterfaceCostForIpv6().equals("1") && !interfaceVo.getMstrInterfaceCostForIpv6().equals("64")) {
                        display.append(" ipv6 ospf cost " + interfaceVo.getMstrInterfaceCostForIpv6() + "\n");
                    }
                }
                // The OSPF network type is shown for the two listed product version types unless
                // it is empty or NBMA.
                if (topology.getProdVersionType().equals("ICND2") || topology.getProdVersionType().equals("CCNA")) {
                    if (interfaceVo.getFrameRelayOspfLinkType() != null && !interfaceVo.getFrameRelayOspfLinkType().equals("")) {
                        if (!interfaceVo.getFrameRelayOspfLinkType().equals("NBMA")) {
                            display.append(" ip ospf network " + interfaceVo.getFrameRelayOspfLinkType() + "\n");
                        }
                    }
                }

                // A hello interval is shown only after its command ran, and only when it is
                // positive and neither 10 nor 30.
                if (interfaceVo.isOspfHelloIntervalCmdFired()) {
                    if (interfaceVo.getMnOspfHelloInterval() > 0) {
                        if (interfaceVo.getMnOspfHelloInterval() != 10 && interfaceVo.getMnOspfHelloInterval() != 30) {
                            display.append(" ip ospf hello-interval " + interfaceVo.getMnOspfHelloInterval() + "\n");
                        }
                    }

                }
                // The IPv6 hello interval is left out only at 10.
                if (interfaceVo.isIpv6OspfHelloIntervalFlag()) {
                    if (interfaceVo.getMnIpv6OspfHelloInterval() > 0 && interfaceVo.getMnIpv6OspfHelloInterval() != 10) {
                        display.append(" ipv6 ospf hello-interval " + interfaceVo.getMnIpv6OspfHelloInterval() + "\n");
                    }
                }

                // A dead interval is shown after its command ran, when positive and neither 40 nor
                // 120.
                if (interfaceVo.isOspfDeadIntervalCmdFired()) {
                    if (interfaceVo.getMnOspfDeadInterval() > 0) {
                        if (interfaceVo.getMnOspfDeadInterval() != 40 && interfaceVo.getMnOspfDeadInterval() != 120) {
                            display.append(" ip ospf dead-interval " + interfaceVo.getMnOspfDeadInterval() + "\n");
                        }
                    }
                }
                // The IPv6 dead interval checks the value before its flag and leaves out 40.
                if (interfaceVo.getMnIpv6OspfDeadInterval() > 0) {
                    if (interfaceVo.getMnIpv6OspfDeadInterval() != 40 && interfaceVo.isIpv6OspfDeadIntervalFlag()) {
                        display.append(" ipv6 ospf dead-interval " + interfaceVo.getMnIpv6OspfDeadInterval() + "\n");
                    }
                }

                // After a start-to-running copy followed by a reload, with the router's BFlag set,
                // this block clears the port's IPv6 address list and speed and the router's whole
                // IPv6 EIGRP map. It runs while printing, so no addresses follow below and the
                // change stays in the model.
                if (activeRouter.isCopyStartToRunning() && activeRouter.getSuperCommand().equalsIgnoreCase("reload")) {
                    if (activeRouter.isBFlag()) {
                        // The clearing happens only when the port has IPv6 info with a non-null
                        // address list, so a port without one leaves the EIGRP map alone.
                        if (interfaceVo.getIpv6Info() != null && interfaceVo.getIpv6Info().getIpv6AddressList() != null) {
                            interfaceVo.getIpv6Info().getIpv6AddressList().clear();
                            interfaceVo.setSpeed("");
                            activeRouter.getMapIpv6Eigrp().clear();
                        }

                    }
                }

                // Addresses are shortened exactly as in the loopback block before the EUI choice
                // below.
                if (interfaceVo.getIpv6Info() != null) {
                    ArrayList<IPV6AddressVO> list = interfaceVo.getIpv6Info().getIpv6AddressList();
                    for (int k = 0; list != null && k < list.size(); k++) {
                        String eui = "";
                        String strSubnetId;
                        strSubnetId = list.get(k).getIpv6Address();
                        String[] splitArr = strSubnetId.split(":");
                        StringBuffer addressBuffer = new StringBuffer();
                        for (int g = 0; g < splitArr.length; g++) {
                            splitArr[g] = splitArr[g].replaceAll("0000", "0");
                            if (splitArr[g].startsWith("000")) {
                                splitArr[g] = splitArr[g].replaceAll("000", "0");
                            }
                            if (splitArr[g].startsWith("00")) {
                                splitArr[g] = splitArr[g].replaceAll("00", "0");
                            }
                            if (splitArr[g].startsWith("0") && splitArr[g].length() > 1) {
                                splitArr[g] = splitArr[g].substring(1, splitArr[g].length());
                            }
                            addressBuffer.append(splitArr[g] + ":");
                        }
                        strSubnetId = addressBuffer.toString();

                        if (strSubnetId.indexOf("::") == -1) {

                            String str4Oc = strSubnetId.replaceAll("(:0){4,6}:", "::");
                            String str3Oc = null, str2Oc = null;
                            if (str4Oc.equals(strSubnetId)) {

                                str3Oc = strSubnetId.replaceAll("(:0){3}:", "::");
                                if (str3Oc.equals(strSubnetId)) {

                                    str2Oc = strSubnetId.replaceAll("(:0){2}:", "::");
                                    if (str2Oc.lastIndexOf("::") == str2Oc.indexOf("::")) {
                                        strSubnetId = str2Oc;
                                    } else {
                                        int lastIndex = str2Oc.lastIndexOf("::");
                                        strSubnetId = str2Oc.substring(0, lastIndex).replaceAll("::", ":0:0:") + str2Oc.substring(lastIndex, str2Oc.length());
                                    }

                                } else {
                                    if (str3Oc.lastIndexOf("::") == str3Oc.indexOf("::")) {
                                        strSubnetId = str3Oc;

                                    } else {
                                        int lastIndex = str3Oc.lastIndexOf("::");
                                        strSubnetId = str3Oc.substring(0, lastIndex).replaceAll("::", ":0:0:0:") + str3Oc.substring(lastIndex, str3Oc.length());
                                    }

                                }

                            } else {
                                strSubnetId = str4Oc;
                            }

                            if (!strSubnetId.endsWith("::")) {
                                strSubnetId = strSubnetId.substring(0, strSubnetId.length() - 1);
                            }
                        } else {
                            strSubnetId = strSubnetId.substring(0, strSubnetId.length() - 1);
                        }

                        // Here an entry with an EUI value prints that stored value with the eui-64
                        // suffix, so the shortened address is used only for entries without one.
                        if (list.get(k).getIpv6AddressEui() != null && list.get(k).getIpv6AddressEui() != "") {
                            eui = "eui-64";
                            display.append(" ipv6 address " + list.get(k).getIpv6AddressEui() + "/" + list.get(k).getIpv6Mask() + " " + eui + "\n");
                        } else {
                            display.append(" ipv6 address " + strSubnetId + "/" + list.get(k).getIpv6Mask() + "\n");
                        }
                    }
                    // Autoconfig is a flag on the IPv6 info and prints after any explicit
                    // addresses.
                    if (interfaceVo.getIpv6Info().isAutoconfigIp()) {
                        display.append(" ipv6 address autoconfig " + "\n");
                    }
                }

                if (interfaceVo.isIpv6Enable()) {
                    display.append(" ipv6 enable " + "\n");
                }
                if (activeRouter.isIpv6UnicastRouting()) {
                    if (interfaceVo.isIpv6RipEnable()) {
                        display.append(" ipv6 rip " + activeRouter.getIpv6RipProcess() + " enable " + "\n");
                    }
                }

                // Only the administratively down status, matched without case, gives a shutdown
                // line; other down states do not.
                if ("administratively down".equalsIgnoreCase(interfaceVo.getStatus())) {
                    display.append(" shutdown" + "\n");
                }
                // HSRP and GLBP groups are listed only for the two product version types named
                // here.
                if (topology.getProdVersionType().equalsIgnoreCase("ICND2") || topology.getProdVersionType().equalsIgnoreCase("CCNA")) {
                    if (interfaceVo.getHsrpGroupList() != null && !interfaceVo.getHsrpGroupList().isEmpty()) {
                        HsrpVO hsrpVO;

                        // Groups print in the map's key order; each group's lines follow one
                        // another before the next group begins.
                        Map<String, HsrpVO> hsrpGrpMap = interfaceVo.getHsrpGroupList();
                        if (hsrpGrpMap != null && !hsrpGrpMap.isEmpty()) {
                            Set<String> keys = hsrpGrpMap.keySet();
                            Iterator<String> iterator = keys.iterator();
                            while (iterator.hasNext()) {
                                String key1 = iterator.next();
                                hsrpVO = hsrpGrpMap.get(key1);
                                // The standby version line is written inside the group loop, so
                                // with version 2 and three groups it appears before each of the
                                // three.
                                if (interfaceVo.getHsrpVersionNumber() != 1) {
                                    display.append(" standby version " + interfaceVo.getHsrpVersionNumber() + "\n");
                                }
                                // Both branches print the same layout, with group 0 written as a
                                // literal 0. A configured group with no IP address gives no
                                // standby ip line.
                                if (hsrpVO.isHsrpconfigured() && hsrpVO.getGroupNumber() != 0 && hsrpVO.getIpAddress() != null) {
                                    display.append(" standby " + hsrpVO.getGroupNumber() + " ip " + hsrpVO.getIpAddress() + "\n");
                                } else if (hsrpVO.isHsrpconfigured() && hsrpVO.getGroupNumber() == 0 && hsrpVO.getIpAddress() != null) {
                                    display.append(" standby " + "0" + " ip " + hsrpVO.getIpAddress() + "\n");
                                }
                                // Preempt is printed per group, whether or not the group's ip line
                                // was written.
                                if (hsrpVO.isPreemtStatus()) {
                                    display.append(" standby " + hsrpVO.getGroupNumber() + " preempt " + "\n");
                                }

                                // The priority shown is getPreviousPriority, not a current
                                // priority value.
                                if (hsrpVO.isPriroritySet()) {
                                    display.append(" standby " + hsrpVO.getGroupNumber() + " priority " + hsrpVO.getPreviousPriority() + "\n");
                                }

                                if (hsrpVO.getInterfaceTrackVOs() != null && !hsrpVO.getInterfaceTrackVOs().isEmpty()) {
                                    for (String trackId : hsrpVO.getInterfaceTrackVOs().keySet()) {
                                        InterfaceTrackVO interfaceTrackVO = hsrpVO.getInterfaceTrackVOs().get(trackId);

                                        // A track entry either decrements priority or shuts the
                                        // group down; one that is neither gives no line.
                                        if (interfaceTrackVO.isPriority()) {
                                            // The track id is the map key, and the decrement
                                            // amount comes from the track entry.
                                            display.append(" standby " + hsrpVO.getGroupNumber() + " track " + trackId + " decrement " + interfaceTrackVO.getPriorityDecrement() + "\n");

                                        } else if (interfaceTrackVO.isShutDown()) {
                                            display.append(" standby " + hsrpVO.getGroupNumber() + " track " + trackId + " shutdown" + "\n");
                                        }
                                    }
                                }

                            }
                        }
                    }

                    if (interfaceVo.getGlbpGroupMap() != null && !interfaceVo.getGlbpGroupMap().isEmpty()) {
                        Map<String, GLBPVO> TableMapForAddingCommand = interfaceVo.getGlbpGroupMap();
                        Iterator<String> TableMapForAddingCommandIterator = TableMapForAddingCommand.keySet().iterator();
                        String glbpGrpNO;
                        GLBPVO glbpvo;

                        while (TableMapForAddingCommandIterator.hasNext()) {
                            glbpGrpNO = TableMapForAddingCommandIterator.next();
                            glbpvo = TableMapForAddingCommand.get(glbpGrpNO);
                            // GLBP lines are not built here: each is the command text saved under
                            // a fixed key in the group's command list, such as glbp_ip or
                            // glbp_priority.
                            if (glbpvo.isGLBPconfigured()) {
                                display.append(" " + glbpvo.getCommandList().get("glbp_ip") + "\n");
                            }
                            // A priority of 100 is left out even when it was set.
                            if (glbpvo.isPriroritySet() && glbpvo.getPriority() != 100) {
                                display.append(" " + glbpvo.getCommandList().get("glbp_priority") + "\n");
                            }
                            if (glbpvo.isPreemtStatus()) {
                                display.append(" " + glbpvo.getCommandList().get("glbp_preempt") + "\n");
                            }
                            // The weighting-track line is printed whenever its text exists, with
                            // no separate flag.
                            if (glbpvo.getCommandList().get("glbp_wtng_track") != null) {
                                display.append(" " + glbpvo.getCommandList().get("glbp_wtng_track") + "\n");
                            }
                        }
                    }
                }
                // Duplex and speed are printed whenever non-empty, auto included, unlike the
                // sub-interface checks further down.
                if (interfaceVo.getMstrDuplex() != null && interfaceVo.getMstrDuplex().length() > 0) {
                    display.append(" duplex " + interfaceVo.getMstrDuplex() + "\n");
                }
                // Speed is read through getSpeedToShow, not the raw speed field.
                if (interfaceVo.getSpeedToShow() != null && interfaceVo.getSpeedToShow().length() > 0) {
                    display.append(" speed " + interfaceVo.getSpeedToShow() + "\n");
                }

                // getMstrCdp must not be null; only disable, matched without case, gives the line.
                if (interfaceVo.getMstrCdp().equalsIgnoreCase("disable")) {
                    display.append(" no cdp enable " + "\n");
                }

                // Sub-interface keys are parsed as integers and sorted numerically, so 10 follows
                // 2. Keys that are not numbers are logged and left out of the listing.
                if (interfaceVo.getSubInfMap() != null) {
                    HashMap<String, InterfaceVO> subInfMap = interfaceVo.getSubInfMap();
                    Iterator<String> subIterate = subInfMap.keySet().iterator();
                    Integer ntmpSubKey;
                    SortedSet<Integer> subIntrfaceSet = new TreeSet<Integer>();
                    while (subIterate.hasNext()) {
                        String subKey = subIterate.next();
                        try {
                            ntmpSubKey = new Integer(subKey);
                            subIntrfaceSet.add(ntmpSubKey);
                        } catch (Exception e) {
                            LOGGER.error("ERROR occurred while converting subinterface key in show run " + e + e.getMessage());
                        }
                    }
                    Iterator<Integer> sunInterfaceIter = subIntrfaceSet.iterator();
                    InterfaceVO subInterfaceVo;

                    while (sunInterfaceIter.hasNext()) {
                        // The map is read again with Integer.toString, so keys must be in plain
                        // decimal form: a key "010" sorts as 10 but is looked up as "10" and finds
                        // nothing.
                        String subKey = sunInterfaceIter.next().toString();
                        subInterfaceVo = subInfMap.get(subKey);
                        if (key.charAt(0) == 'g') {
                            display.append("!" + "\n");
                            // Each sub-interface is preceded by a separator, and its name is the
                            // parent's name with a dot and the sub-interface number.
                            display.append("interface " + "GigabitEthernet" + key.substring(1, key.length()) + "." + subKey + "\n");
                            // VLAN 1 is written as the native VLAN; any other VLAN prints with
                            // getDot1qNative appended. Without encapsulation set, no encapsulation
                            // line appears.
                            if (subInterfaceVo.isBlEncapsulationSet() && subInterfaceVo.getAccessVlan().equals("1")) {
                                display.append(" encapsulation dot1q " + subInterfaceVo.getAccessVlan() + " native" + "\n");

                            } else if (subInterfaceVo.isBlEncapsulationSet()) {
                                display.append(" encapsulation dot1q " + subInterfaceVo.getAccessVlan() + " " + subInterfaceVo.getDot1qNative() + "\n");
                            }
                            // Description, bandwidth and address use the sub-interface's own
                            // values and the same rules as the parent.
                            if (subInterfaceVo.getDescription().length() > 0) {
                                display.append(" description " + subInterfaceVo.getDescription() + "\n");
                            }
                            // The 100000 rule and the configured flag apply to the sub-interface's
                            // own fields.
                            if (subInterfaceVo.getMstrBandwidth_finter().length() > 0 && !subInterfaceVo.getMstrBandwidth_finter().equals("100000") && subInterfaceVo.isBandwidthConfigured()) {
                                display.append(" bandwidth " + subInterfaceVo.getMstrBandwidth_finter() + "\n");
                            }

                            // As on the parent, each sub-interface gets exactly one of address,
                            // DHCP or "no ip address".
                            if (!"".equals(subInterfaceVo.getIp()) && !"".equals(subInterfaceVo.getSubnet())) {
                                display.append(" ip address  " + subInterfaceVo.getIp() + " " + subInterfaceVo.getSubnet() + "\n");
                            } else if (subInterfaceVo.isBlDHCP()) {
                                display.append(" ip address dhcp" + "\n");
                            } else {
                                display.append(" no ip address " + "\n");
                            }


                            // The secondary address is placed before the shutdown line when
                            // CommonConstants.isWebVersion is true, and after it otherwise; the
                            // content is the same.
                            if (CommonConstants.isWebVersion) {
                                if (!"".equals(subInterfaceVo.getIpSecondaryAddress()) && !"".equals(subInterfaceVo.getIpSecondarySubnetmask())) {
                                    display.append(" ip address  " + subInterfaceVo.getIpSecondaryAddress() + " " + subInterfaceVo.getIpSecondarySubnetmask() + " secondary" + "\n");
                                }
                            }

                            // A sub-interface whose protocol is not up shows shutdown only while
                            // its parent is up, so a down parent hides the sub-interface's own
                            // shutdown.
                            if (!subInterfaceVo.getProtocolStatus().equalsIgnoreCase("UP")) {
                                if (interfaceVo.getProtocolStatus().equalsIgnoreCase("UP")) {
                                    display.append(" shutdown " + "\n");
                                }
                            }
                            if (!CommonConstants.isWebVersion) {
                                if (!"".equals(subInterfaceVo.getIpSecondaryAddress()) && !"".equals(subInterfaceVo.getIpSecondarySubnetmask())) {
                                    display.append(" ip address  " + subInterfaceVo.getIpSecondaryAddress() + " " + subInterfaceVo.getIpSecondarySubnetmask() + " secondary" + "\n");
                                }
                            }
                            // The OSPF area line for a sub-interface uses the parent's area id and
                            // configured flag, not the sub-interface's.
                            if (activeRouter.getMstrOspfProcessId() != null && !activeRouter.getMstrOspfProcessId().equals("")) {
                                if (interfaceVo.getMstrAreaId() != null && !interfaceVo.getMstrAreaId().equals("")) {
                                    if (interfaceVo.isOspfAreaConfigured()) {
                                        display.append(" ip ospf " + activeRouter.getMstrOspfProcessId() + " area " + interfaceVo.getMstrAreaId() + "\n");
                                    }
                                }
                            }
                            // NAT status is read from the sub-interface and must not be null.
                            if (!"".equals(subInterfaceVo.getIPNatInOutStatus().trim())) {
                                display.append(" ip nat " + subInterfaceVo.getIPNatInOutStatus() + " " + "\n");
                                display.append(" ip virtual-reassembly " + "\n");
                            }
                            if (subInterfaceVo != null) {
                                HashMap<String, AccessGroupTblVO> accGrpTable = subInterfaceVo.getAccsGrpTbl();
                                // Access groups follow the parent's rules: the key must contain
                                // "~", the last key per direction wins, and the router-wide list
                                // type picks the keyword.
                                if (accGrpTable.size() > 0) {
                                    boolean bIn = false, bOut = false;
                                    AccessGroupTblVO acvIn = null;
                                    AccessGroupTblVO acvOut = null;

                                    if (!accGrpTable.isEmpty()) {
                                        Iterator<String> subitr = accGrpTable.keySet().iterator();
                                        String strKey = "";
                                        String[] strArr;
                                        while (subitr.hasNext()) {
                                            strKey = subitr.next();
                                            strArr = strKey.split("~");
                                            if (strArr[1].equalsIgnoreCase("in")) {
                                                bIn = true;
                                                acvIn = accGrpTable.get(strKey);

                                            }
                                            if (strArr[1].equalsIgnoreCase("out")) {
                                                bOut = true;
                                                acvOut = accGrpTable.get(strKey);
                                            }

                                        }
                                    }
                                    if (bIn) {
                                        if (activeRouter.getMstrAccessListType().equalsIgnoreCase("ipv6")) {
                                            display.append(" ipv6 traffic-filter " + acvIn.getMstrKey() + " " + acvIn.getMstrIn() + "\n");
                                        } else {
                                            display.append(" ip access-group " + acvIn.getMstrKey() + " " + acvIn.getMstrIn() + "\n");
                                        }
                                    }

                                    if (bOut) {
                                        if (activeRouter.getMstrAccessListType().equalsIgnoreCase("ipv6")) {
                                            display.append(" ipv6 traffic-filter " + acvOut.getMstrKey() + " " + acvOut.getMstrOut() + "\n");
                                        } else {
                                            display.append(" ip access-group " + acvOut.getMstrKey() + " " + acvOut.getMstrOut() + "\n");
                                        }
                                    }
                                }
                                // EIGRP hello and hold timers here come from the sub-interface's
                                // own maps.
                                if (subInterfaceVo.getIpHelloIntervalmap().size() > 0) {
                                    for (String strKey : subInterfaceVo.getIpHelloIntervalmap().keySet()) {
                                        display.append(" ip hello-interval eigrp " + strKey + " " + subInterfaceVo.getIpHelloIntervalmap().get(strKey).getNTimer() + "\n");
                                    }
                                }
                                if (subInterfaceVo.getIpHoldTimemap().size() > 0) {
                                    for (String strKey : subInterfaceVo.getIpHoldTimemap().keySet()) {
                                        if (subInterfaceVo.getIpHoldTimemap().get(strKey).getNHoldTime() != -1) {
                                            display.append(" ip hold-time eigrp " + strKey + " " + subInterfaceVo.getIpHoldTimemap().get(strKey).getNHoldTime() + "\n");
                                        }
                                    }
                                }
                                // The IPv6 EIGRP lines inside a sub-interface come from the parent
                                // interface, so each gigabit sub-interface repeats the parent's
                                // IPv6 EIGRP id and timers. The clearing step also changes the
                                // parent.
                                if (topology.getProdVersionType().equals("ICND2") || topology.getProdVersionType().equals("CCNA")) {
                                    if (activeRouter.getMstrIpv6AutonomousNumber() != null && activeRouter.getMstrIpv6AutonomousNumber().equals("")
                                            && activeRouter.getMstrEigrpRouterId() != null && activeRouter.getMstrEigrpRouterId().equals("")) {
                                        interfaceVo.setMstrIpv6EigrpId("");
                                    }
                                    if (interfaceVo.getMstrIpv6EigrpId() != null && interfaceVo.getMstrIpv6EigrpId() != "") {
                                        display.append(" ipv6 eigrp " + interfaceVo.getMstrIpv6EigrpId() + "\n");
                                    }
                                    if (interfaceVo.getIpv6HelloIntervalmap().size() > 0) {
                                        for (String strKey : interfaceVo.getIpv6HelloIntervalmap().keySet()) {
                                            display.append(" ipv6 hello-interval eigrp  " + strKey + " " + interfaceVo.getIpv6HelloIntervalmap().get(strKey).getNTimer() + "\n");
                                        }
                                    }
                                    if (interfaceVo.getIpv6HoldTimemap().size() > 0) {
                                        for (String strKey : interfaceVo.getIpv6HoldTimemap().keySet()) {
                                            display.append(" ipv6 hold-time eigrp  " + strKey + " " + interfaceVo.getIpv6HoldTimemap().get(strKey).getNHoldTime() + "\n");
                                        }
                                    }
                                }
                            }
                            // The sub-interface's authentication table is null-checked before it
                            // is iterated.
                            HashMap metsub = subInterfaceVo.getModEgTbl();

                            if (metsub != null) {
                                Iterator itrs = metsub.keySet().iterator();
                                while (itrs.hasNext()) {
                                    keymap = (String) itrs.next();
                                    ModEgrpTblVO mev = (ModEgrpTblVO) metsub.get(keymap);
                                    str = mev.getMstrAns();
                                    display.append(" ip authentication mode eigrp " + str + " md5 " + "\n");
                                }
                            }
                            // getAKeyChainEigrpTableVOMap must return a map, because its keys are
                            // read without a null check.
                            for (String strKey : subInterfaceVo.getAKeyChainEigrpTableVOMap().keySet()) {
                                KeyChainEigrpTableVO udTmpVo = subInterfaceVo.getAKeyChainEigrpTableVOMap().get(strKey);
                                if (udTmpVo != null) {
                                    display.append(" ip authentication key-chain eigrp " + udTmpVo.getMstrNumber() + " " + udTmpVo.getMstrChainName() + "\n");
                                }
                            }
                            // The OSPF command is looked up by the bare sub-interface number here,
                            // while serial sub-interfaces use the port key, a dot and the number.
                            if (activeRouter.getRouterOspfCommand() != null && activeRouter.getRouterOspfCommand().get(subKey) != null) {
                                if (subInterfaceVo.getIpv6Info() != null) {
                                    String routeOspf = activeRouter.getRouterOspfCommand().get(subKey).toString();
                                    display.append(routeOspf.substring(2, routeOspf.length() - 2) + "\n");
                                }
                            }

                            // As on the parent, only the text "null" means unset.
                            if (!"null".equals(subInterfaceVo.getOspfAuthentication())) {
                                display.append(" ip ospf authentication " + subInterfaceVo.getOspfAuthentication() + "\n");
                            }

                            // The trim requires a non-null key; blank keys are left out.
                            if (!"".equals(subInterfaceVo.getOspfAuthenticationkey().trim())) {
                                display.append(" ip ospf authentication-key " + subInterfaceVo.getOspfAuthenticationkey() + "\n");
                            }

                            // Message-digest keys use the sub-interface's own table.
                            if (subInterfaceVo.getOspfMssDgstKyTbl() != null) {
                                if (subInterfaceVo.getOspfMssDgstKyTbl().size() > 0) {
                                    Map<String, String> keyMap = subInterfaceVo.getOspfMssDgstKyTbl();
                                    for (String keyAuth : keyMap.keySet()) {
                                        display.append(" ip ospf message-digest-key ");
                                        display.append(keyAuth + " md5 " + keyMap.get(keyAuth) + "\n");
                                    }
                                }
                            }
                            // Unlike the parent, a priority other than 1 falls back to the IPv4
                            // form whenever no IPv6 OSPF process is set, even when there is no
                            // IPv4 process either.
                            if (!subInterfaceVo.getOspfnetwrkpriority().equals("1")) {
                                if (activeRouter.getMstrOspfIpv6ProcessId() != null && !activeRouter.getMstrOspfIpv6ProcessId().equals("")) {
                                    display.append(" ipv6 ospf priority " + subInterfaceVo.getOspfnetwrkpriority() + "\n");
                                } else {
                                    display.append(" ip ospf priority " + subInterfaceVo.getOspfnetwrkpriority() + "\n");
                                }
                            }

                            // Empty, 0, 1 and 64 are skipped, as for the parent port.
                            if (subInterfaceVo.isManualCostChange() && subInterfaceVo.getMstrInterfaceCost() != null) {
                                if (subInterfaceVo.getMstrInterfaceCost().length() > 0 && !subInterfaceVo.getMstrInterfaceCost().equals("0") && !subInterfaceVo.getMstrInterfaceCost().equals("1") && !subInterfaceVo.getMstrInterfaceCost().equals("64")) {
                                    display.append(" ip ospf cost " + subInterfaceVo.getMstrInterfaceCost() + "\n");
                                }
                            }

                            // Hello and dead interval rules match the parent: 10 and 30, or 40 and
                            // 120, are left out for IPv4.
                            if (subInterfaceVo.isOspfHelloIntervalCmdFired()) {
                                if (subInterfaceVo.getMnOspfHelloInterval() > 0) {
                                    if (subInterfaceVo.getMnOspfHelloInterval() != 10 && subInterfaceVo.getMnOspfHelloInterval() != 30) {
                                        display.append(" ip ospf hello-interval " + subInterfaceVo.getMnOspfHelloInterval() + "\n");
                                    }
                                }

                            }

                            // The IPv6 hello interval is left out at 10 and needs its flag.
                            if (subInterfaceVo.isIpv6OspfHelloIntervalFlag()) {
                                if (subInterfaceVo.getMnIpv6OspfHelloInterval() > 0 && subInterfaceVo.getMnIpv6OspfHelloInterval() != 10) {
                                    display.append(" ipv6 ospf hello-interval " + subInterfaceVo.getMnIpv6OspfHelloInterval() + "\n");
                                }
                            }

                            // The IPv4 dead interval needs its command flag and a positive value
                            // other than 40 and 120.
                            if (subInterfaceVo.isOspfDeadIntervalCmdFired()) {
                                if (subInterfaceVo.getMnOspfDeadInterval() > 0) {
                                    if (subInterfaceVo.getMnOspfDeadInterval() != 40 && subInterfaceVo.getMnOspfDeadInterval() != 120) {
                                        display.append(" ip ospf dead-interval " + subInterfaceVo.getMnOspfDeadInterval() + "\n");
                                    }
                                }
                            }
                            // The IPv6 dead interval needs its flag and is left out at 40.
                            if (subInterfaceVo.isIpv6OspfDeadIntervalFlag()) {
                                if (subInterfaceVo.getMnIpv6OspfDeadInterval() > 0 && subInterfaceVo.getMnIpv6OspfDeadInterval() != 40) {
                                    display.append(" ipv6 ospf dead-interval " + subInterfaceVo.getMnIpv6OspfDeadInterval() + "\n");
                                }
                            }
                            // Sub-interface IPv6 addresses are shortened in the same way as the
                            // parent's.
                            if (subInterfaceVo.getIpv6Info() != null) {
                                ArrayList<IPV6AddressVO> lists = subInterfaceVo.getIpv6Info().getIpv6AddressList();
                                for (int k = 0; lists != null && k < lists.size(); k++) {
                                    String eui = "";
                                    String strSubnetId;
                                    strSubnetId = lists.get(k).getIpv6Address();
                                    String[] splitArr = strSubnetId.split(":");
                                    StringBuffer addressBuffer = new StringBuffer();
                                    for (int g = 0; g < splitArr.length; g++) {
                                        splitArr[g] = splitArr[g].replaceAll("0000", "0");
                                        if (splitArr[g].startsWith("000")) {
                                            splitArr[g] = splitArr[g].replaceAll("000", "0");
                                        }
                                        if (splitArr[g].startsWith("00")) {
                                            splitArr[g] = splitArr[g].replaceAll("00", "0");
                                        }
                                        if (splitArr[g].startsWith("0") && splitArr[g].length() > 1) {
                                            splitArr[g] = splitArr[g].substring(1, splitArr[g].length());
                                        }
                                        addressBuffer.append(splitArr[g] + ":");
                                    }
                                    strSubnetId = addressBuffer.toString();
                                    if (strSubnetId.indexOf("::") == -1) {

                                        String str4Oc = strSubnetId.replaceAll("(:0){4,6}:", "::");
                                        String str3Oc = null, str2Oc = null;
                                        if (str4Oc.equals(strSubnetId)) {

                                            str3Oc = strSubnetId.replaceAll("(:0){3}:", "::");
                                            if (str3Oc.equals(strSubnetId)) {

                                                str2Oc = strSubnetId.replaceAll("(:0){2}:", "::");
                                                if (str2Oc.lastIndexOf("::") == str2Oc.indexOf("::")) {
                                                    strSubnetId = str2Oc;
                                                } else {
                                                    int lastIndex = str2Oc.lastIndexOf("::");
                                                    strSubnetId = str2Oc.substring(0, lastIndex).replaceAll("::", ":0:0:") + str2Oc.substring(lastIndex, str2Oc.length());
                                                }

                                            } else {
                                                if (str3Oc.lastIndexOf("::") == str3Oc.indexOf("::")) {
                                                    strSubnetId = str3Oc;

                                                } else {
                                                    int lastIndex = str3Oc.lastIndexOf("::");
                                                    strSubnetId = str3Oc.substring(0, lastIndex).replaceAll("::", ":0:0:0:") + str3Oc.substring(lastIndex, str3Oc.length());
                                                }

                                            }

                                        } else {
                                            strSubnetId = str4Oc;
                                        }

                                        if (!strSubnetId.endsWith("::")) {
                                            strSubnetId = strSubnetId.substring(0, strSubnetId.length() - 1);
                                        }
                                    } else {
                                        strSubnetId = strSubnetId.substring(0, strSubnetId.length() - 1);
                                    }

                                    // An EUI value replaces the shortened address on the printed
                                    // line. The line without EUI ends with a space before the
                                    // newline.
                                    if (lists.get(k).getIpv6AddressEui() != null && lists.get(k).getIpv6AddressEui() != "") {
                                        eui = "eui-64";


                                        display.append(" ipv6 address " + lists.get(k).getIpv6AddressEui() + "/" + lists.get(k).getIpv6Mask() + " " + eui + "\n");
                                    } else {
                                        display.append(" ipv6 address " + strSubnetId + "/" + lists.get(k).getIpv6Mask() + " \n");
                                    }
                                }
                            }
                            // Enable and RIP lines follow the parent's rules, with the
                            // sub-interface's own flags.
                            if (subInterfaceVo.isIpv6Enable()) {
                                display.append(" ipv6 enable " + "\n");
                            }
                            if (activeRouter.isIpv6UnicastRouting()) {
                                if (subInterfaceVo.isIpv6RipEnable()) {
                                    display.append(" ipv6 rip " + activeRouter.getIpv6RipProcess() + " enable " + "\n");
                                }
                            }
                            // Sub-interfaces also hide auto duplex and speed, reading the
                            // mstrDuplex and speed fields directly; those fields must not be null.
                            if (subInterfaceVo.getMstrDuplex() != null && subInterfaceVo.getMstrDuplex().length() > 0 && !subInterfaceVo.mstrDuplex.equals("auto")) {
                                display.append(" duplex " + subInterfaceVo.getMstrDuplex() + "\n");
                            }
                            if (subInterfaceVo.getSpeedToShow() != null && subInterfaceVo.getSpeedToShow().length() > 0 && !subInterfaceVo.speed.equals("auto")) {
                                display.append(" speed " + subInterfaceVo.getSpeedToShow() + "\n");
                            }

                            // getMstrCdp of the sub-interface must not be null.
                            if (subInterfaceVo.getMstrCdp().equalsIgnoreCase("disable")) {
                                display.append(" no cdp enable " + "\n");
                            }
                        }
                    }
                }
            }
            // Serial keys such as "s0/0/1" become "Serial0/0/1". This is again an independent if.
            // The block follows the gigabit pattern, with frame relay, summary, clock rate and PPP
            // lines added.
            if (key.charAt(0) == 's') {
                display.append("interface " + "Serial" + key.substring(1, key.length()) + "\n");
                String interface_name = "Serial" + key.substring(1, key.length());
                Set<String> ingressInerfaceName = new HashSet<String>();
                Set<String> egressInerfaceName = new HashSet<String>();
                String egress = "";
                String ingress = "";
                ArrayList<String> commonInterface = new ArrayList<String>();
                if (activeRouter.getIngressnetflow() != null && activeRouter.getEgressnetflow() != null) {
                    ingressInerfaceName = activeRouter.getIngressInterfaceName();
                    egressInerfaceName = activeRouter.getEgressInterfaceName();
                    Iterator<String> iterator = egressInerfaceName.iterator();
                    Iterator<String> iterator2 = ingressInerfaceName.iterator();
                    while (iterator.hasNext()) {
                        egress = iterator.next();
                        while (iterator2.hasNext()) {
                            ingress = iterator2.next();
                            if (egress.equalsIgnoreCase(ingress) && ingress.equalsIgnoreCase(interface_name)) {
                                commonInterface.add(ingress);
                                display.append("ip flow ingress " + "\n");
                                display.append("ip flow egress " + "\n");
                            }
                        }
                    }
                }
                if (activeRouter.getEgressnetflow() != null) {
                    egressInerfaceName = activeRouter.getEgressInterfaceName();
                    Iterator<String> iterator = egressInerfaceName.iterator();
                    while (iterator.hasNext()) {
                        egress = iterator.next();
                        if (!commonInterface.contains(egress) && egress.equalsIgnoreCase(interface_name)) {
                            display.append("ip flow egress " + "\n");
                        }
                    }
                }
                if (activeRouter.getIngressnetflow() != null) {
                    ingressInerfaceName = activeRouter.getIngressInterfaceName();
                    Iterator<String> iterator2 = ingressInerfaceName.iterator();
                    while (iterator2.hasNext()) {
                        ingress = iterator2.next();
                        if (!commonInterface.contains(ingress) && ingress.equalsIgnoreCase(interface_name)) {
                            display.append("ip flow ingress " + "\n");
                        }
                    }
                }
                // The helper address line is read from the serial port's own field.
                if (interfaceVo.getHelperAddress() != null && interfaceVo.getHelperAddress() != "") {
                    display.append(" ip helper-address " + interfaceVo.getHelperAddress() + "\n");
                }
                // An empty description gives no line, and a null one throws.
                if (interfaceVo.getDescription().length() > 0) {
                    display.append(" description " + interfaceVo.getDescription() + "\n");
                }
                // Serial bandwidth is compared with 1544 instead of the gigabit value 100000.
                if (interfaceVo.getMstrBandwidth_sinter().length() > 0 && !interfaceVo.getMstrBandwidth_sinter().equals("1544") && interfaceVo.isBandwidthConfigured()) {
                    display.append(" bandwidth " + interfaceVo.getMstrBandwidth_sinter() + "\n");
                }

                // Each DLCI key gives one line. A non-null value is appended after it; otherwise
                // the DLCI stands alone.
                if (!interfaceVo.getInterfaceDlci().isEmpty()) {
                    String strTemp1 = "";
                    String strTemp2 = "";
                    Iterator<String> itrDLCI = interfaceVo.getInterfaceDlci().keySet().iterator();
                    while (itrDLCI.hasNext()) {
                        strTemp1 = itrDLCI.next();
                        strTemp2 = interfaceVo.getInterfaceDlci().get(strTemp1);
                        if (strTemp2 != null) {
                            display.append(" frame-relay interface-dlci " + strTemp1 + " " + strTemp2 + "\n");
                        } else {
                            display.append(" frame-relay interface-dlci " + strTemp1 + "\n");
                        }
                    }
                }

                // For the two listed product version types, the serial port's OSPF network type is
                // shown unless it is empty or NBMA.
                if (topology.getProdVersionType().equals("ICND2") || topology.getProdVersionType().equals("CCNA")) {
                    if (interfaceVo.getFrameRelayOspfLinkType() != null && !interfaceVo.getFrameRelayOspfLinkType().equals("")) {
                        if (!interfaceVo.getFrameRelayOspfLinkType().equals("NBMA")) {
                            display.append(" ip ospf network " + interfaceVo.getFrameRelayOspfLinkType() + "\n");
                        }
                    }
                }

                if (!"".equals(interfaceVo.getIp()) && !"".equals(interfaceVo.getSubnet())) {
                    display.append(" ip address " + interfaceVo.getIp() + " " + interfaceVo.getSubnet() + "\n");
                } else if (interfaceVo.isBlDHCP()) {
                    display.append(" ip address dhcp" + "\n");

                } else {
                    display.append(" no ip address" + "\n");
                }
                // The area rule matches the gigabit port: process, area id and configured flag are
                // all needed.
                if (activeRouter.getMstrOspfProcessId() != null && !activeRouter.getMstrOspfProcessId().equals("")) {
                    if (interfaceVo.getMstrAreaId() != null && !interfaceVo.getMstrAreaId().equals("")) {
                        if (interfaceVo.isOspfAreaConfigured()) {
                            display.append(" ip ospf " + activeRouter.getMstrOspfProcessId() + " area " + interfaceVo.getMstrAreaId() + "\n");
                        }
                    }
                }
                if (interfaceVo != null) {
                    // One EIGRP summary per serial port, with AS number, network and mask taken
                    // from IpSummaryVO.
                    IpSummaryVO ipSummaryVO = interfaceVo.getIpSummaryVO();
                    if (ipSummaryVO != null) {
                        display.append(" ip summary-address eigrp " + ipSummaryVO.getEigrpRouteAsNum() + " " + ipSummaryVO.getEigrpNetwork() + " " + ipSummaryVO.getEigrpNetworkMask() + "\n");
                    }
                }

                // The secondary address comes after the summary line on serial ports.
                if (!"".equals(interfaceVo.getIpSecondaryAddress()) && !"".equals(interfaceVo.getIpSecondarySubnetmask())) {
                    display.append(" ip address " + interfaceVo.getIpSecondaryAddress() + " " + interfaceVo.getIpSecondarySubnetmask() + " secondary" + "\n");
                }

                // Frame-relay map entries are sorted by key as strings, and each stored value is
                // printed as a whole line with one leading space.
                if (!interfaceVo.getMapIPDlci().isEmpty()) {

                    List<String> alMap = new ArrayList<String>(interfaceVo.getMapIPDlci().keySet());
                    Collections.sort(alMap);
                    Iterator<String> itrDLCI = alMap.iterator();
                    while (itrDLCI.hasNext()) {
                        display.append(" " + interfaceVo.getMapIPDlci().get(itrDLCI.next()) + "\n");
                    }
                }
                // Same delay rule as gigabit: -1 is unset, and the value is divided by ten with
                // integer division.
                if (interfaceVo.getMnDelay() > -1) {
                    display.append(" delay " + interfaceVo.getMnDelay() / 10 + "\n");
                }

                // The NAT status must not be null, because of the trim.
                if (!"".equals(interfaceVo.getIPNatInOutStatus().trim())) {
                    display.append(" ip nat " + interfaceVo.getIPNatInOutStatus() + " " + "\n");
                    display.append(" ip virtual-reassembly " + "\n");
                }

                if (interfaceVo != null) {
                    // Access groups follow the gigabit rules, including the "~" key format.
                    HashMap<String, AccessGroupTblVO> accGrpTable = interfaceVo.getAccsGrpTbl();
                    if (accGrpTable.size() > 0) {
                        boolean bIn = false, bOut = false;
                        AccessGroupTblVO acvIn = null;
                        AccessGroupTblVO acvOut = null;

                        if (!accGrpTable.isEmpty()) {
                            Iterator<String> itr = accGrpTable.keySet().iterator();
                            String strKey = "";
                            String[] strArr;
                            while (itr.hasNext()) {
                                strKey = itr.next();
                                strArr = strKey.split("~");
                                if (strArr[1].equalsIgnoreCase("in")) {
                                    bIn = true;
                                    acvIn = accGrpTable.get(strKey);

                                }
                                if (strArr[1].equalsIgnoreCase("out")) {
                                    bOut = true;
                                    acvOut = accGrpTable.get(strKey);
                                }

                            }
                        }
                        if (bIn) {
                            if (activeRouter.getMstrAccessListType().equalsIgnoreCase("ipv6")) {
                                display.append(" ipv6 traffic-filter " + acvIn.getMstrKey() + " " + acvIn.getMstrIn() + "\n");
                            } else {
                                display.append(" ip access-group " + acvIn.getMstrKey() + " " + acvIn.getMstrIn() + "\n");
                            }
                        }

                        if (bOut) {
                            if (activeRouter.getMstrAccessListType().equalsIgnoreCase("ipv6")) {
                                display.append(" ipv6 traffic-filter " + acvOut.getMstrKey() + " " + acvOut.getMstrOut() + "\n");
                            } else {
                                display.append(" ip access-group " + acvOut.getMstrKey() + " " + acvOut.getMstrOut() + "\n");
                            }
                        }
                    }
                    // EIGRP timers print per AS key; a hold time of -1 is skipped.
                    if (interfaceVo.getIpHelloIntervalmap().size() > 0) {
                        for (String strKey : interfaceVo.getIpHelloIntervalmap().keySet()) {
                            display.append(" ip hello-interval eigrp " + strKey + " " + interfaceVo.getIpHelloIntervalmap().get(strKey).getNTimer() + "\n");
                        }
                    }
                    if (interfaceVo.getIpHoldTimemap().size() > 0) {
                        for (String strKey : interfaceVo.getIpHoldTimemap().keySet()) {
                            if (interfaceVo.getIpHoldTimemap().get(strKey).getNHoldTime() != -1) {
                                display.append(" ip hold-time eigrp " + strKey + " " + interfaceVo.getIpHoldTimemap().get(strKey).getNHoldTime() + "\n");
                            }
                        }
                    }
                    // The IPv6 EIGRP id may be cleared on the port here too, when both router-wide
                    // values are empty strings.
                    if (topology.getProdVersionType().equals("ICND2") || topology.getProdVersionType().equals("CCNA")) {
                        if (activeRouter.getMstrIpv6AutonomousNumber() != null && activeRouter.getMstrIpv6AutonomousNumber().equals("")
                                && activeRouter.getMstrEigrpRouterId() != null && activeRouter.getMstrEigrpRouterId().equals("")) {
                            interfaceVo.setMstrIpv6EigrpId("");
                        }
                        if (interfaceVo.getMstrIpv6EigrpId() != null && interfaceVo.getMstrIpv6EigrpId() != "") {
                            display.append(" ipv6 eigrp " + interfaceVo.getMstrIpv6EigrpId() + "\n");
                        }
                        if (interfaceVo.getIpv6HelloIntervalmap().size() > 0) {
                            for (String strKey : interfaceVo.getIpv6HelloIntervalmap().keySet()) {
                                display.append(" ipv6 hello-interval eigrp  " + strKey + " " + interfaceVo.getIpv6HelloIntervalmap().get(strKey).getNTimer() + "\n");
                            }
                        }
                        if (interfaceVo.getIpv6HoldTimemap().size() > 0) {
                            for (String strKey : interfaceVo.getIpv6HoldTimemap().keySet()) {
                                display.append(" ipv6 hold-time eigrp  " + strKey + " " + interfaceVo.getIpv6HoldTimemap().get(strKey).getNHoldTime() + "\n");
                            }
                        }
                    }
                }
                // Each authentication mode entry prints its stored text with md5. getModEgTbl must
                // not return null.
                HashMap met = interfaceVo.getModEgTbl();
                Iterator itr = met.keySet().iterator();

                String keymap = null;
                String str;


                if (met != null) {
                    while (itr.hasNext()) {
                        keymap = (String) itr.next();
                        ModEgrpTblVO mev = (ModEgrpTblVO) met.get(keymap);
                        str = mev.getMstrAns();

                        display.append(" ip authentication mode eigrp " + str + " md5 " + "\n");

                    }
                }
                if (interfaceVo != null) {
                    for (String strKey : interfaceVo.getAKeyChainEigrpTableVOMap().keySet()) {
                        KeyChainEigrpTableVO udTmpVo = interfaceVo.getAKeyChainEigrpTableVOMap().get(strKey);
                        if (udTmpVo != null) {
                            display.append(" ip authentication key-chain eigrp " + udTmpVo.getMstrNumber() + " " + udTmpVo.getMstrChainName() + "\n");
                        }
                    }
                }
                // Encapsulation is shown unless the protocol is hdlc or empty. Frame relay with
                // the ietf standard gets that standard appended.
                if (!"hdlc".equalsIgnoreCase(interfaceVo.getMstrDataLinkProtocol()) && !"".equalsIgnoreCase(interfaceVo.getMstrDataLinkProtocol())) {
                    if (interfaceVo.getMstrFrameRelayStandard() != null
                            && interfaceVo.getMstrFrameRelayStandard().equalsIgnoreCase("ietf")) {
                        display.append(" encapsulation " + interfaceVo.getMstrDataLinkProtocol() + " "
                                + interfaceVo.getMstrFrameRelayStandard() + "\n");
                    } else {
                        display.append(" encapsulation " + interfaceVo.getMstrDataLinkProtocol() + "\n");
                    }

                }

                // The serial port's OSPF command is looked up by its key and printed only when it
                // has IPv6 info.
                if (activeRouter.getRouterOspfCommand() != null && activeRouter.getRouterOspfCommand().get(key) != null) {
                    if (interfaceVo.getIpv6Info() != null) {
                        String routeOspf = activeRouter.getRouterOspfCommand().get(key).toString();
                        display.append(routeOspf.substring(2, routeOspf.length() - 2) + "\n");
                    }
                }


                // Authentication, key and digest lines use the same unset markers as the gigabit
                // block.
                if (!"null".equals(interfaceVo.getOspfAuthentication())) {
                    display.append(" ip ospf authentication " + interfaceVo.getOspfAuthentication() + "\n");
                }

                if (!"".equals(interfaceVo.getOspfAuthenticationkey())) {
                    display.append(" ip ospf authentication-key " + interfaceVo.getOspfAuthenticationkey() + "\n");
                }

                if (interfaceVo.getOspfMssDgstKyTbl() != null) {
                    if (interfaceVo.getOspfMssDgstKyTbl().size() > 0) {
                        Map<String, String> keyMap = interfaceVo.getOspfMssDgstKyTbl();
                        for (String keyAuth : keyMap.keySet()) {
                            display.append(" ip ospf message-digest-key ");
                            display.append(keyAuth + " md5 " + keyMap.get(keyAuth) + "\n");
                        }
                    }
                }
                // Priority 1 is left out; the IPv6 form is used when an IPv6 OSPF process is set.
                if (!interfaceVo.getOspfnetwrkpriority().equals("1")) {
                    if (activeRouter.getMstrOspfIpv6ProcessId() != null && !activeRouter.getMstrOspfIpv6ProcessId().equals("")) {
                        display.append(" ipv6 ospf priority " + interfaceVo.getOspfnetwrkpriority() + "\n");
                    } else if (activeRouter.getMstrOspfProcessId() != null && !activeRouter.getMstrOspfProcessId().equals("")) {
                        display.append(" ip ospf priority " + interfaceVo.getOspfnetwrkpriority() + "\n");
                    }
                }

                // A manual cost of empty, 0, 1 or 64 is left out.
                if (interfaceVo.isManualCostChange() && interfaceVo.getMstrInterfaceCost() != null && !interfaceVo.getMstrInterfaceCost().equals("0")) {
                    if (interfaceVo.getMstrInterfaceCost().length() > 0 && !interfaceVo.getMstrInterfaceCost().equals("1") && !interfaceVo.getMstrInterfaceCost().equals("64")) {
                        display.append(" ip ospf cost " + interfaceVo.getMstrInterfaceCost() + "\n");
                    }
                }
                // The IPv6 cost here does not look at the manual-change flag, so any stored value
                // other than empty, 0, 1 or 64 is printed.
                if (interfaceVo.getMstrInterfaceCostForIpv6() != null && !interfaceVo.getMstrInterfaceCostForIpv6().equals("0")) {
                    if (interfaceVo.getMstrInterfaceCostForIpv6().length() > 0 && !interfaceVo.getMstrInterfaceCostForIpv6().equals("1") && !interfaceVo.getMstrInterfaceCostForIpv6().equals("64")) {
                        display.append(" ipv6 ospf cost " + interfaceVo.getMstrInterfaceCostForIpv6() + "\n");
                    }
                }

                // Hello interval lines need the command flag and a positive value other than 10
                // and 30.
                if (interfaceVo.isOspfHelloIntervalCmdFired()) {
                    if (interfaceVo.getMnOspfHelloInterval() > 0) {
                        if (interfaceVo.getMnOspfHelloInterval() != 10 && interfaceVo.getMnOspfHelloInterval() != 30) {
                            display.append(" ip ospf hello-interval " + interfaceVo.getMnOspfHelloInterval() + "\n");
                        }
                    }

                }

                // IPv6 hello needs its flag and a positive value other than 10.
                if (interfaceVo.isIpv6OspfHelloIntervalFlag()) {
                    if (interfaceVo.getMnIpv6OspfHelloInterval() > 0 && interfaceVo.getMnIpv6OspfHelloInterval() != 10) {
                        display.append(" ipv6 ospf hello-interval " + interfaceVo.getMnIpv6OspfHelloInterval() + "\n");
                    }
                }

                // Dead interval lines need the command flag and a positive value other than 40 and
                // 120.
                if (interfaceVo.isOspfDeadIntervalCmdFired()) {
                    if (interfaceVo.getMnOspfDeadInterval() > 0) {
                        if (interfaceVo.getMnOspfDeadInterval() != 40 && interfaceVo.getMnOspfDeadInterval() != 120) {
                            display.append(" ip ospf dead-interval " + interfaceVo.getMnOspfDeadInterval() + "\n");
                        }
                    }
                }
                // IPv6 dead needs its flag and a positive value other than 40.
                if (interfaceVo.isIpv6OspfDeadIntervalFlag()) {
                    if (interfaceVo.getMnIpv6OspfDeadInterval() > 0 && interfaceVo.getMnIpv6OspfDeadInterval() != 40) {
                        display.append(" ipv6 ospf dead-interval " + interfaceVo.getMnIpv6OspfDeadInterval() + "\n");
                    }
                }

                // Serial IPv6 addresses are shortened like the gigabit ones.
                if (interfaceVo.getIpv6Info() != null) {
                    ArrayList<IPV6AddressVO> list = interfaceVo.getIpv6Info().getIpv6AddressList();
                    for (int k = 0; list != null && k < list.size(); k++) {
                        String eui = "";
                        String strSubnetId;
                        strSubnetId = list.get(k).getIpv6Address();
                        String[] splitArr = strSubnetId.split(":");
                        StringBuffer addressBuffer = new StringBuffer();
                        for (int g = 0; g < splitArr.length; g++) {
                            splitArr[g] = splitArr[g].replaceAll("0000", "0");
                            if (splitArr[g].startsWith("000")) {
                                splitArr[g] = splitArr[g].replaceAll("000", "0");
                            }
                            if (splitArr[g].startsWith("00")) {
                                splitArr[g] = splitArr[g].replaceAll("00", "0");
                            }
                            if (splitArr[g].startsWith("0") && splitArr[g].length() > 1) {
                                splitArr[g] = splitArr[g].substring(1, splitArr[g].length());
                            }
                            addressBuffer.append(splitArr[g] + ":");
                        }
                        strSubnetId = addressBuffer.toString();

                        if (strSubnetId.indexOf("::") == -1) {

                            String str4Oc = strSubnetId.replaceAll("(:0){4,6}:", "::");
                            String str3Oc = null, str2Oc = null;
                            if (str4Oc.equals(strSubnetId)) {

                                str3Oc = strSubnetId.replaceAll("(:0){3}:", "::");
                                if (str3Oc.equals(strSubnetId)) {

                                    str2Oc = strSubnetId.replaceAll("(:0){2}:", "::");
                                    if (str2Oc.lastIndexOf("::") == str2Oc.indexOf("::")) {
                                        strSubnetId = str2Oc;
                                    } else {
                                        int lastIndex = str2Oc.lastIndexOf("::");
                                        strSubnetId = str2Oc.substring(0, lastIndex).replaceAll("::", ":0:0:") + str2Oc.substring(lastIndex, str2Oc.length());
                                    }

                                } else {
                                    if (str3Oc.lastIndexOf("::") == str3Oc.indexOf("::")) {
                                        strSubnetId = str3Oc;

                                    } else {
                                        int lastIndex = str3Oc.lastIndexOf("::");
                                        strSubnetId = str3Oc.substring(0, lastIndex).replaceAll("::", ":0:0:0:") + str3Oc.substring(lastIndex, str3Oc.length());
                                    }

                                }

                            } else {
                                strSubnetId = str4Oc;
                            }

                            if (!strSubnetId.endsWith("::")) {
                                strSubnetId = strSubnetId.substring(0, strSubnetId.length() - 1);
                            }
                        } else {
                            strSubnetId = strSubnetId.substring(0, strSubnetId.length() - 1);
                        }
                        // An EUI value is printed as stored with the eui-64 suffix in place of the
                        // shortened address.
                        if (list.get(k).getIpv6AddressEui() != null && list.get(k).getIpv6AddressEui() != "") {
                            eui = "eui-64";

                            display.append(" ipv6 address " + list.get(k).getIpv6AddressEui() + "/" + list.get(k).getIpv6Mask() + " " + eui + "\n");
                        } else {
                            display.append(" ipv6 address " + strSubnetId + "/" + list.get(k).getIpv6Mask() + "\n");
                        }
                    }

                    // Autoconfig prints after the explicit addresses.
                    if (interfaceVo.getIpv6Info().isAutoconfigIp()) {
                        display.append(" ipv6 address autoconfig " + "\n");
                    }
                }
                // ipv6 enable and RIP lines use the serial port's flags; RIP also needs
                // router-wide IPv6 unicast routing.
                if (interfaceVo.isIpv6Enable()) {
                    display.append(" ipv6 enable " + "\n");
                }
                if (activeRouter.isIpv6UnicastRouting()) {
                    if (interfaceVo.isIpv6RipEnable()) {
                        display.append(" ipv6 rip " + activeRouter.getIpv6RipProcess() + " enable " + "\n");
                    }
                }
                // Only the administratively down status gives shutdown.
                if ("administratively down".equalsIgnoreCase(interfaceVo.getStatus())) {
                    display.append(" shutdown" + "\n");
                }
                // A clock rate is printed only when positive.
                if (interfaceVo.getClockRate() > 0) {
                    display.append(" clock rate " + interfaceVo.getClockRate() + "\n");
                }
                if (interfaceVo.getMstrDlciNumber() != null && interfaceVo.getMstrDlciNumber().length() > 0) {
                }

                if (interfaceVo.getMstrLmiType() != null && interfaceVo.getMstrLmiType().length() > 0) {
                }

                // PPP authentication is followed by its own separator line.
                if (interfaceVo.getMstrPPPAuthentication() != null) {
                    display.append(" ppp authentication " + interfaceVo.getMstrPPPAuthentication() + "\n");
                    display.append("!" + "\n");
                }

                if (interfaceVo.getSubInfMap() != null) {
                    HashMap<String, InterfaceVO> subInfMap = interfaceVo.getSubInfMap();
                    // Serial sub-interface keys are sorted as strings, so "10" comes before "2",
                    // unlike the numeric sort used for gigabit sub-interfaces.
                    List<String> alSubInt = new ArrayList(subInfMap.keySet());
                    Collections.sort(alSubInt);
                    Iterator<String> subIterate = alSubInt.iterator();
                    while (subIterate.hasNext()) {
                        String subKey = subIterate.next();
                        InterfaceVO subInterfaceVo = subInfMap.get(subKey);
                        if (key.charAt(0) == 's') {
                            // Point-to-point and multipoint link types are named on the interface
                            // line. Any other type gets an encapsulation line built from
                            // getAccessVlan and the frame-relay standard. Each sub-interface
                            // starts with a blank line and its lines are indented two spaces.
                            if (subInterfaceVo.getFrameRelayLinkType().equalsIgnoreCase("point-to-point")) {
                                display.append("\n interface " + subInterfaceVo.getLocalInterfaceFullName() + " point-to-point" + "\n");
                            } else if (subInterfaceVo.getFrameRelayLinkType().equalsIgnoreCase("multipoint")) {
                                display.append("\n interface " + subInterfaceVo.getLocalInterfaceFullName() + " multipoint" + "\n");
                            } else {
                                display.append("\n interface " + subInterfaceVo.getLocalInterfaceFullName() + "" + "\n");
                                display.append("  encapsulation  " + subInterfaceVo.getAccessVlan() + " " + subInterfaceVo.getMstrFrameRelayStandard() + "\n");
                            }

                            // The bandwidth-configured flag is read from the sub-interface.
                            // 1544 is treated as the default and left out.
                            if (subInterfaceVo.getMstrBandwidth_sinter().length() > 0 && !subInterfaceVo.getMstrBandwidth_sinter().equals("1544") && subInterfaceVo.isBandwidthConfigured()) {
                                display.append("  bandwidth " + subInterfaceVo.getMstrBandwidth_sinter() + "\n");
                            }
                            // Sub-interface DLCIs print with the same value rule as the parent.
                            if (!subInterfaceVo.getInterfaceDlci().isEmpty()) {

                                String strTemp1 = "";
                                String strTemp2 = "";
                                Iterator<String> itrDLCI = subInterfaceVo.getInterfaceDlci().keySet().iterator();
                                while (itrDLCI.hasNext()) {
                                    strTemp1 = itrDLCI.next();
                                    strTemp2 = subInterfaceVo.getInterfaceDlci().get(strTemp1);
                                    if (strTemp2 != null) {
                                        display.append("  frame-relay interface-dlci " + strTemp1 + " " + strTemp2 + "\n");
                                    } else {
                                        display.append("  frame-relay interface-dlci " + strTemp1 + "\n");
                                    }
                                }
                            }

                            // Each serial sub-interface gets exactly one of address, DHCP or "no
                            // ip address".
                            if (!"".equals(subInterfaceVo.getIp()) && !"".equals(subInterfaceVo.getSubnet())) {
                                display.append("  ip address " + subInterfaceVo.getIp() + " " + subInterfaceVo.getSubnet() + "\n");
                            } else if (subInterfaceVo.isBlDHCP()) {
                                display.append("  ip address dhcp" + "\n");
                            } else {
                                display.append("  no ip address" + "\n");
                            }
                            // The priority shown is the parent port's, not the sub-interface's.
                            if (!interfaceVo.getOspfnetwrkpriority().equals("1")) {
                                if (activeRouter.getMstrOspfIpv6ProcessId() != null && !activeRouter.getMstrOspfIpv6ProcessId().equals("")) {
                                    display.append(" ipv6 ospf priority " + interfaceVo.getOspfnetwrkpriority() + "\n");
                                } else if (activeRouter.getMstrOspfProcessId() != null && !activeRouter.getMstrOspfProcessId().equals("")) {
                                    display.append("  ip ospf priority " + interfaceVo.getOspfnetwrkpriority() + "\n");
                                }
                            }

                            // A manual sub-interface cost is printed as stored with no filtering,
                            // so 0 or 64 would appear.
                            if (subInterfaceVo.isManualCostChange() && subInterfaceVo.getMstrInterfaceCost() != null) {
                                display.append("  ip ospf cost " + subInterfaceVo.getMstrInterfaceCost() + "\n");
                            }

                            // Map entries are sorted by key as strings and printed as stored text.
                            if (!subInterfaceVo.getMapIPDlci().isEmpty()) {
                                List<String> alMap = new ArrayList(subInterfaceVo.getMapIPDlci().keySet());
                                Collections.sort(alMap);
                                Iterator<String> itrDLCI = alMap.iterator();
                                while (itrDLCI.hasNext()) {
                                    display.append("  " + subInterfaceVo.getMapIPDlci().get(itrDLCI.next()) + "\n");
                                }
                            }
                            // The delay rule is the same: -1 is unset, and the value is divided by
                            // ten.
                            if (subInterfaceVo.getMnDelay() > -1) {
                                display.append("  delay " + subInterfaceVo.getMnDelay() / 10 + "\n");
                            }

                            // A non-blank NAT status adds the nat and reassembly lines.
                            if (!"".equals(subInterfaceVo.getIPNatInOutStatus().trim())) {
                                display.append("  ip nat " + subInterfaceVo.getIPNatInOutStatus() + " " + "\n");
                                display.append("  ip virtual-reassembly " + "\n");
                            }

                            // Access groups on a serial sub-interface follow the parent's rules.
                            if (subInterfaceVo != null) {
                                HashMap<String, AccessGroupTblVO> accGrpTable = subInterfaceVo.getAccsGrpTbl();
                                if (accGrpTable.size() > 0) {
                                    boolean bIn = false, bOut = false;
                                    AccessGroupTblVO acvIn = null;
                                    AccessGroupTblVO acvOut = null;

                                    if (!accGrpTable.isEmpty()) {
                                        Iterator<String> subitr = accGrpTable.keySet().iterator();
                                        String strKey = "";
                                        String[] strArr;
                                        while (subitr.hasNext()) {
                                            strKey = subitr.next();
                                            strArr = strKey.split("~");
                                            if (strArr[1].equalsIgnoreCase("in")) {
                                                bIn = true;
                                                acvIn = accGrpTable.get(strKey);

                                            }
                                            if (strArr[1].equalsIgnoreCase("out")) {
                                                bOut = true;
                                                acvOut = accGrpTable.get(strKey);
                                            }

                                        }
                                    }
                                    if (bIn) {
                                        if (activeRouter.getMstrAccessListType().equalsIgnoreCase("ipv6")) {
                                            display.append(" ipv6 traffic-filter " + acvIn.getMstrKey() + " " + acvIn.getMstrIn() + "\n");
                                        } else {
                                            display.append("  ip access-group " + acvIn.getMstrKey() + " " + acvIn.getMstrIn() + "\n");
                                        }
                                    }

                                    if (bOut) {
                                        if (activeRouter.getMstrAccessListType().equalsIgnoreCase("ipv6")) {
                                            display.append(" ipv6 traffic-filter " + acvOut.getMstrKey() + " " + acvOut.getMstrOut() + "\n");
                                        } else {
                                            display.append("  ip access-group " + acvOut.getMstrKey() + " " + acvOut.getMstrOut() + "\n");
                                        }
                                    }
                                }
                            }


                            // The OSPF command key for a serial sub-interface is the port key, a
                            // dot and the number, as in "s0/0/0.1".
                            if (activeRouter.getRouterOspfCommand() != null && activeRouter.getRouterOspfCommand().get(key + "." + subKey) != null) {
                                if (subInterfaceVo.getIpv6Info() != null) {
                                    String routeOspf = activeRouter.getRouterOspfCommand().get(key + "." + subKey).toString();
                                    display.append(" " + routeOspf.substring(2, routeOspf.length() - 2) + "\n");
                                }
                            }
                            // Addresses are shortened as elsewhere, and an EUI value is printed as
                            // stored.
                            if (subInterfaceVo.getIpv6Info() != null) {
                                ArrayList<IPV6AddressVO> lists = subInterfaceVo.getIpv6Info().getIpv6AddressList();
                                for (int k = 0; lists != null && k < lists.size(); k++) {
                                    String eui = "";
                                    String strSubnetId;
                                    strSubnetId = lists.get(k).getIpv6Address();
                                    String[] splitArr = strSubnetId.split(":");
                                    StringBuffer addressBuffer = new StringBuffer();
                                    for (int g = 0; g < splitArr.length; g++) {
                                        splitArr[g] = splitArr[g].replaceAll("0000", "0");
                                        if (splitArr[g].startsWith("000")) {
                                            splitArr[g] = splitArr[g].replaceAll("000", "0");
                                        }
                                        if (splitArr[g].startsWith("00")) {
                                            splitArr[g] = splitArr[g].replaceAll("00", "0");
                                        }
                                        if (splitArr[g].startsWith("0") && splitArr[g].length() > 1) {
                                            splitArr[g] = splitArr[g].substring(1, splitArr[g].length());
                                        }
                                        addressBuffer.append(splitArr[g] + ":");
                                    }
                                    strSubnetId = addressBuffer.toString();
                                    if (strSubnetId.indexOf("::") == -1) {

                                        String str4Oc = strSubnetId.replaceAll("(:0){4,6}:", "::");
                                        String str3Oc = null, str2Oc = null;
                                        if (str4Oc.equals(strSubnetId)) {

                                            str3Oc = strSubnetId.replaceAll("(:0){3}:", "::");
                                            if (str3Oc.equals(strSubnetId)) {

                                                str2Oc = strSubnetId.replaceAll("(:0){2}:", "::");
                                                if (str2Oc.lastIndexOf("::") == str2Oc.indexOf("::")) {
                                                    strSubnetId = str2Oc;
                                                } else {
                                                    int lastIndex = str2Oc.lastIndexOf("::");
                                                    strSubnetId = str2Oc.substring(0, lastIndex).replaceAll("::", ":0:0:") + str2Oc.substring(lastIndex, str2Oc.length());
                                                }

                                            } else {
                                                if (str3Oc.lastIndexOf("::") == str3Oc.indexOf("::")) {
                                                    strSubnetId = str3Oc;

                                                } else {
                                                    int lastIndex = str3Oc.lastIndexOf("::");
                                                    strSubnetId = str3Oc.substring(0, lastIndex).replaceAll("::", ":0:0:0:") + str3Oc.substring(lastIndex, str3Oc.length());
                                                }

                                            }

                                        } else {
                                            strSubnetId = str4Oc;
                                        }

                                        if (!strSubnetId.endsWith("::")) {
                                            strSubnetId = strSubnetId.substring(0, strSubnetId.length() - 1);
                                        }
                                    } else {
                                        strSubnetId = strSubnetId.substring(0, strSubnetId.length() - 1);
                                    }

                                    // The sub-interface line uses two-space indentation, unlike
                                    // the parent's single space.
                                    if (lists.get(k).getIpv6AddressEui() != null && lists.get(k).getIpv6AddressEui() != "") {
                                        eui = "eui-64";

                                        display.append("  ipv6 address " + lists.get(k).getIpv6AddressEui() + "/" + lists.get(k).getIpv6Mask() + " " + eui + "\n");
                                    } else {
                                        display.append("  ipv6 address " + strSubnetId + "/" + lists.get(k).getIpv6Mask() + "\n");
                                    }
                                }

                                // IPv6 EIGRP lines for a serial sub-interface use its own id and
                                // timers, and appear only when it has IPv6 info.
                                if (topology.getProdVersionType().equals("ICND2") || topology.getProdVersionType().equals("CCNA")) {
                                    if (subInterfaceVo.getMstrIpv6EigrpId() != null && subInterfaceVo.getMstrIpv6EigrpId() != "") {
                                        display.append("  ipv6 eigrp " + subInterfaceVo.getMstrIpv6EigrpId() + "\n");
                                    }

                                    if (subInterfaceVo.getIpv6HelloIntervalmap().size() > 0) {
                                        for (String strKey : subInterfaceVo.getIpv6HelloIntervalmap().keySet()) {
                                            display.append("  ipv6 hello-interval eigrp  " + strKey + " " + subInterfaceVo.getIpv6HelloIntervalmap().get(strKey).getNTimer() + "\n");
                                        }
                                    }
                                    if (subInterfaceVo.getIpv6HoldTimemap().size() > 0) {
                                        for (String strKey : subInterfaceVo.getIpv6HoldTimemap().keySet()) {
                                            display.append("  ipv6 hold-time eigrp  " + strKey + " " + subInterfaceVo.getIpv6HoldTimemap().get(strKey).getNHoldTime() + "\n");
                                        }
                                    }
                                }
                            }

                            // Enable and RIP lines use the sub-interface's flags.
                            if (subInterfaceVo.isIpv6Enable()) {
                                display.append("  ipv6 enable " + "\n");
                            }
                            if (activeRouter.isIpv6UnicastRouting()) {
                                if (subInterfaceVo.isIpv6RipEnable()) {
                                    display.append("  ipv6 rip " + activeRouter.getIpv6RipProcess() + " enable " + "\n");
                                }
                            }
                            // For the two listed product version types, the network type is shown
                            // unless it is empty or NBMA.
                            if (topology.getProdVersionType().equals("ICND2") || topology.getProdVersionType().equals("CCNA")) {
                                if (subInterfaceVo.getFrameRelayOspfLinkType() != null && !subInterfaceVo.getFrameRelayOspfLinkType().equals("")) {
                                    if (!subInterfaceVo.getFrameRelayOspfLinkType().equals("NBMA")) {
                                        display.append("  ip ospf network " + subInterfaceVo.getFrameRelayOspfLinkType() + "\n");
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Every port that reaches this point ends with this separator, including f and v keys
            // that printed nothing else and loopbacks skipped through getNoLoopBackIdMap.
            display.append("! " + "\n");
        }
        Iterator<String> iterEigrpMap;
        // One router eigrp block is written per AS key in getMapEigrp, in the map's key order. The
        // map must not be null.
        HashMap<String, EigrpVO> mapEigrp = activeRouter.getMapEigrp();
        iterEigrpMap = mapEigrp.keySet().iterator();

        String[] strNetwork;
        String strAsn = null;
        EigrpVO eigrpVo;
        Iterator<String> iterNbr;
        // An AS key whose EigrpVO is null still gets its header and passive lines, but no networks
        // or tuning lines.
        while (iterEigrpMap.hasNext()) {
            strAsn = iterEigrpMap.next();
            eigrpVo = mapEigrp.get(strAsn);
            display.append("router eigrp " + strAsn + "\n");

            HashMap<String, Boolean> EigrpPassiveDefaultMap = activeRouter.getEigrpPassiveDefaultMap();
            boolean blDefault = false;
            // passive-interface default replaces the list of passive interfaces for that AS. The
            // per-interface list is printed only when the default flag is false or missing.
            if (EigrpPassiveDefaultMap.containsKey(strAsn)) {
                blDefault = EigrpPassiveDefaultMap.get(strAsn);
            }
            if (blDefault) {
                display.append(" passive-interface default" + "\n");
            } else {

                // Passive interfaces are stored per AS as lists of interfaces, printed by full
                // name.
                HashMap<String, ArrayList<InterfaceVO>> eigrpPassiveMap = activeRouter.getEigrpPassiveMap();
                if (eigrpPassiveMap != null) {
                    if (eigrpPassiveMap.containsKey(strAsn)) {
                        ArrayList<InterfaceVO> alPassive = eigrpPassiveMap.get(strAsn);
                        if (alPassive != null) {
                            if (alPassive.size() > 0) {
                                for (InterfaceVO udInterface : alPassive) {
                                    // Each listed interface gives one line in list order.
                                    display.append(" passive-interface " + udInterface.getLocalInterfaceFullName() + "\n");
                                }
                            }
                        }
                    }
                }
            }

            if (eigrpVo != null) {

                HashMap<String, EigrpNetworkTable> networkTableList = eigrpVo.getNetworkTable();
                if (networkTableList != null) {
                    iterNbr = networkTableList.keySet().iterator();
                    while (iterNbr.hasNext()) {
                        // Network keys hold their fields separated by "~", and each field is
                        // printed after a space. A key N~W gives " network N W", and a key without
                        // "~" gives one field.
                        strNetwork = iterNbr.next().split("~");
                        display.append(" network");
                        for (int nLoop = 0; nLoop < strNetwork.length; nLoop++) {
                            display.append(" " + strNetwork[nLoop]);
                        }
                        display.append("\n");
                    }
                }


                // Variance 1 and maximum-paths 4 are left out; auto-summary is printed only when
                // it is on.
                if (eigrpVo.getNVariance() != 1) {
                    display.append(" variance " + eigrpVo.getNVariance() + "\n");
                }
                if (eigrpVo.isAutoSummary()) {
                    display.append(" auto-summary" + "\n");
                }
                if (eigrpVo.getNMaximumPath() != 4) {
                    display.append(" maximum-paths " + eigrpVo.getNMaximumPath() + "\n");
                }

            }
            // Each EIGRP block ends with a separator, even when its EigrpVO is null.
            display.append("!\n");
        }

        String routerId = null;

        // Records whether the IPv4 OSPF block wrote the always form of default origination, so the
        // IPv6 OSPF block can avoid writing it twice.
        boolean isDIOAlwaysFiredForIpv4 = false;
        // Process keys containing _ipv6 belong to IPv6 OSPF and are printed later; every other key
        // gets one IPv4 block.
        for (Object processId : activeRouter.getMpdOspfMap().keySet()) {

            if (!processId.toString().contains("_ipv6")) {
                // The header depends on the router-wide process id being non-null, but the
                // router-id and other lines below are written either way.
                if (activeRouter.getMstrOspfProcessId() != null) {
                    display.append("router ospf " + processId.toString() + "\n");
                }
                routerId = activeRouter.getAdminRouterIdMap().get(processId.toString());
                // A manually configured id from the admin map wins when present. Otherwise the id
                // from the process router-id map is used, and a null from both leaves the line
                // out. The assignment just above is always overwritten here.
                if (activeRouter.isRouterIdOspfConfiguredManually() && (activeRouter.getAdminRouterIdMap().get(processId.toString()) != null)) {
                    routerId = activeRouter.getAdminRouterIdMap().get(processId.toString());
                } else {
                    routerId = activeRouter.getMpdProcessRouterIdMap().get(processId.toString());
                }
                if (routerId != null) {
                    display.append(" router-id " + routerId + "\n");
                }
                // Network commands for all IPv4 processes are read from the single "ipv4" entry,
                // so each IPv4 process prints the same network lines. The list size bounds the
                // loop while the split text is indexed, so no stored command may itself contain a
                // comma.
                if (activeRouter.getRouterOspfCommand() != null && activeRouter.getRouterOspfCommand().get("ipv4") != null) {
                    // The entry's string form is split on commas. Each element then loses two
                    // leading characters and one trailing one, and must hold at least six
                    // space-separated tokens.
                    String[] routeOspf = activeRouter.getRouterOspfCommand().get("ipv4").toString().split(",");
                    for (int j = 0; j <= activeRouter.getRouterOspfCommand().get("ipv4").size() - 1; j++) {

                        String networkCommand = routeOspf[j].toString().substring(2, routeOspf[j].toString().length() - 1);
                        String[] command = networkCommand.split(" ");
                        // Tokens 2 and 3 are the address and the wildcard. The address is
                        // recomputed with Validate.getNetwork, using the mask that
                        // Validate.getMask returns for token 3, and tokens 3, 4 and 5 follow
                        // unchanged.
                        String mstrNetworkAdress = Validate.getNetwork(command[2], Validate.getMask(command[3])) + " " + command[3] + " " + command[4] + " " + command[5];
                        display.append(" network " + mstrNetworkAdress + "\n");
                    }
                }

                Object[] ospfKeys;
                Set keys = activeRouter.getPorts().keySet();
                ospfKeys = keys.toArray();
                boolean blMatch;
                InterfaceVO audInterfaceVo;
                blMatch = false;
                // Passive interfaces are taken from each port's isPassive flag rather than per
                // process, so each IPv4 process lists the same ones.
                for (int k = 0; k < ospfKeys.length; k++) {
                    audInterfaceVo = activeRouter.getPorts(ospfKeys[k].toString());
                    if (audInterfaceVo.isPassive()) {
                        display.append(" passive-interface " + audInterfaceVo.getLocalInterfaceFullName() + "\n");
                    }
                }

                // Maximum paths is router-wide; 4 is left out.
                if (activeRouter.getNOspfMaxPaths() != 4) {
                    display.append(" maximum-paths " + activeRouter.getNOspfMaxPaths() + "\n");
                }

                // Type 1 prints the plain originate line and type 2 the always form. The flag set
                // for type 2 stops the IPv6 OSPF block from repeating it.
                if (activeRouter.getTypeOfDIO() == 1) {
                    display.append(" default-information originate\n");
                } else if (activeRouter.getTypeOfDIO() == 2) {
                    isDIOAlwaysFiredForIpv4 = true;
                    display.append(" default-information originate always\n");
                }

                // Auto-cost is looked up by the process key object itself and printed when
                // present.
                if (activeRouter.getMpdProcessAutoCostMap().get(processId) != null) {
                    display.append(" auto-cost reference-bandwidth " + activeRouter.getMpdProcessAutoCostMap().get(processId) + "\n");
                }

            }
        }

        // Separators between the OSPF and BGP sections are written whether or not either section
        // printed anything.
        display.append("!\n");
        display.append("!\n");
        display.append("!\n");

        BgpNeighborVO bgpVO = null;
        BgpNetworkVO bgpNetworkVO = null;
        // BGP blocks come one per key of getMpdBgpMap. The header, neighbors and networks appear
        // only when the router's BGP process id is set.
        for (Object processId : activeRouter.getMpdBgpMap().keySet()) {
            if (activeRouter.getMstrBgpProcessId() != null) {
                display.append("router bgp " + processId.toString() + "\n");
                display.append(" bgp log-neighbor-changes " + "\n");
                int size = activeRouter.getBgpNeighborVOList().size();


                if (size > 0) {
                    for (int index = 0; index < size; index++) {
                        bgpVO = activeRouter.getBgpNeighborVOList().get(index);
                        // Every neighbor in the router's list is printed under each BGP process,
                        // with its remote AS.
                        display.append(" neighbor " + bgpVO.getNeighborIpAddress() + " remote-as " + bgpVO.getNeighborRemoteAs() + " " + "\n");
                    }
                }

                int networkSize = activeRouter.getBgpNetworkVOList().size();

                if (networkSize > 0) {
                    for (int index = 0; index < networkSize; index++) {
                        bgpNetworkVO = activeRouter.getBgpNetworkVOList().get(index);
                        // Only networks whose weight text is 32768 are listed; other weights are
                        // left out.
                        if (bgpNetworkVO.getWeight().equalsIgnoreCase("32768")) {
                            display.append(" network " + bgpNetworkVO.getNetIp() + " mask " + bgpNetworkVO.getNetworkMask() + " " + "\n");
                        }
                    }
                }

            }
            // The router id comes from the admin map. It is written after the neighbors and
            // networks, and even when the header above was skipped.
            routerId = activeRouter.getAdminRouterIdMap().get(processId.toString());
            if (routerId != null) {
                display.append(" router-id " + routerId + "\n");
            }
        }

        display.append("!\n");
        display.append("!\n");
        display.append("!\n");
        // getMudRipVo and its network table must not be null, since both are read without a check.
        RipVO ripVO = activeRouter.getMudRipVo();
        ArrayList<RipNetworkTable> ripNetworkList = ripVO.getNetworkTable();
        int nLen;
        String mstrNetId = "";
        RipNetworkTable mudNetworkTable = null;
        // The RIP header, auto-summary, version and passive lines appear only when at least one
        // RIP network exists. The network lines themselves come from the loop below.
        if (ripNetworkList.size() > 0) {
            display.append("router rip" + "\n");
            // Auto-summary is printed only in its disabled form, and the version line only after a
            // version command set the flag.
            if (!activeRouter.isMRipAutoSummary()) {
                display.append(" no auto-summary" + "\n");
            }
            if (activeRouter.isMVresionFlag()) {
                display.append(" version " + activeRouter.getNversion() + "\n");
            }
            Iterator interfacePorts = activeRouter.getPorts().keySet().iterator();
            InterfaceVO audInterfaceVo;
            while (interfacePorts.hasNext()) {
                audInterfaceVo = activeRouter.getPorts(interfacePorts.next().toString());
                // Passive RIP interfaces are read from each port's RIP passive flag.
                if (audInterfaceVo.isBlRipPassive()) {
                    display.append(" passive-interface " + audInterfaceVo.getLocalInterfaceFullName() + "\n");
                }

            }
        }
        // Networks print in list order. With an empty list the loop writes nothing, which matches
        // the skipped header.
        for (nLen = 0; nLen < ripNetworkList.size(); nLen++) 
        {
            mudNetworkTable = ripNetworkList.get(nLen);
            mstrNetId = mudNetworkTable.getMstrNetId();
            display.append(" network " + mstrNetId + "\n");
        }

        // The RIP maximum-paths line is outside the network check, so a value other than 4 prints
        // even when no router rip header was written.
        if (activeRouter.getNRipMaxPaths() != 4) {
            display.append(" maximum-paths " + activeRouter.getNRipMaxPaths() + "\n");
        }

        // The separator is written whether or not RIP printed anything.
        display.append("! " + "\n");
        // Only the disabled form of classless routing is printed.
        if (activeRouter.isIpClassless() == false) {
            display.append("no ip classless " + "\n");
        }
            HashMap<String, String> lastResortList = activeRouter.getLastResortList();
            if (lastResortList.size() != 0) {
                Iterator<String> itr = lastResortList.keySet().iterator();
                while (itr.hasNext()) {
                    String key = itr.next();
                    String netId = lastResortList.get(key);
                    // Each last-resort entry prints its stored network id; the map key is not
                    // shown.
                    display.append("ip default-network " + netId + "\n");
                }
            }


            // Static IPv4 routes are stored as complete command tails.
            Set<String> routeTable = activeRouter.getStaticRouteCommandTable();

            if (routeTable != null && routeTable.size() != 0) {

                Iterator<String> itr = routeTable.iterator();

                while (itr.hasNext()) {

                    // Lower-case interface words inside a stored route are capitalised for
                    // display, so "serial0/0/0" becomes "Serial0/0/0"; other text passes through.
                    String key = itr.next();
                    if (!"".equals(key)) {
                        key = key.replace("loopback", "Loopback");
                        key = key.replace("serial", "Serial");
                        key = key.replace("gigabitethernet", "GigabitEthernet");
                    }
                    // An empty stored route still produces a bare "ip route" line.
                    display.append("ip route " + key + "\n");
                }

            }
            // The forward-protocol and http lines are fixed text.
            display.append("ip forward-protocol nd " + "\n");
            display.append("!" + "\n");
            display.append("ip http server" + "\n");
            display.append("no ip http secure-server" + "\n");

            // getVersionNumber must not be null; an empty value means no flow-export version was
            // configured.
            if (!activeRouter.getVersionNumber().equalsIgnoreCase("")) {
                display.append("ip flow-export version " + activeRouter.getVersionNumber() + "\n");
            }
            Iterator<Integer> slaIterator = activeRouter.getSlaDetail().keySet().iterator();
            // The auto discovery line appears once whenever any SLA exists, before the per-SLA
            // lines.
            if (!activeRouter.getSlaDetail().keySet().isEmpty()) {
                display.append("ip sla auto discovery " + "\n");
            }
            // SLAs print in the key order of getSlaDetail.
            while (slaIterator.hasNext()) {
                int slaId = slaIterator.next();
                SlaVO slaDetail = activeRouter.getSlaDetail().get(slaId);
                // The ip sla header depends on ICMP echo being configured, but the operation,
                // frequency and schedule lines follow either way.
                if (slaDetail.isIcmpEchoConfigured()) {
                    display.append("ip sla " + slaId + "\n");
                }
                if (!slaDetail.getDestinationIp().equalsIgnoreCase("")) {
                    // The operation line shows the type and destination, and adds source-ip only
                    // when a source is stored.
                    display.append(" " + slaDetail.getOperationType() + " " + slaDetail.getDestinationIp() + (slaDetail.getSourceIp().equalsIgnoreCase("") ? "" : " source-ip " + slaDetail.getSourceIp()) + " " + "\n");
                }
                // Frequency 60 is left out.
                if (slaDetail.getOperationFrequency() != 60) {
                    display.append(" frequency " + activeRouter.getSlaDetail().get(slaId).getOperationFrequency() + " " + "\n");
                }
                // The schedule line uses the stored life value and always starts now.
                if (slaDetail.isScheduled()) {
                    display.append("ip sla schedule " + slaId + " life " + slaDetail.getScheduleLife() + " start-time now " + "\n");
                }
                // Three separators follow each SLA.
                display.append("!" + "\n");
                display.append("!" + "\n");
                display.append("!" + "\n");
            }

            // One flow-export source line and any number of destination lines, each with address
            // and UDP port.
            if (activeRouter.getFlowexport() != null) {
                display.append("ip flow-export source  " + activeRouter.getFlowexport().getSourceInterface() + "\n");
            }
            if (activeRouter.getFlowex().size() != 0) {
                for (int j = 0; j < activeRouter.getFlowex().size(); j++) {
                    display.append("ip flow-export destination " + activeRouter.getFlowex().get(j).getDestinationIpAddress() + " " + activeRouter.getFlowex().get(j).getDestinationUdpPort() + "\n");
                }
            }

            // Static NAT entries map each key to its value on one line, in the map's key order.
            if (!activeRouter.getStaticNatMap().isEmpty()) {
                Iterator<String> itrStaticNat;
                String strStaticNat = null;
                itrStaticNat = activeRouter.getStaticNatMap().keySet().iterator();
                while (itrStaticNat.hasNext()) {
                    strStaticNat = itrStaticNat.next();
                    display.append("ip nat inside source static " + strStaticNat + " " + activeRouter.getStaticNatMap().get(strStaticNat) + "\n");
                }
            }

            // Pools need a non-null, non-empty map; null entries are skipped.
            if (activeRouter.getAIpNatPoolTableVO() != null) {
                if (!activeRouter.getAIpNatPoolTableVO().isEmpty()) {
                    Map<String, IpNatPoolTableVO> pdmIpNatPoolTableVO = activeRouter.getAIpNatPoolTableVO();
                    Iterator<String> itrPool;
                    IpNatPoolTableVO poolTableVO = null;
                    itrPool = pdmIpNatPoolTableVO.keySet().iterator();
                    String poolName = null;
                    while (itrPool.hasNext()) {
                        poolName = itrPool.next();
                        poolTableVO = pdmIpNatPoolTableVO.get(poolName);
                        if (poolTableVO != null) {
                            // A pool defined with a netmask prints the mask; otherwise it prints
                            // its prefix length.
                            if (poolTableVO.isNetMask()) {
                                display.append("ip nat pool " + poolName + " " + poolTableVO.getStartIP() + " " + poolTableVO.getEndIP() + " netmask " + poolTableVO.getNetMask() + "\n");
                            } else {
                                display.append("ip nat pool " + poolName + " " + poolTableVO.getStartIP() + " " + poolTableVO.getEndIP() + " prefix " + poolTableVO.getPrefix() + "\n");
                            }
                        }
                    }
                }


            }

            // Each translation entry is keyed by its access-list name.
            if (activeRouter.getAIpNatTranslationTable() != null) {
                if (!activeRouter.getAIpNatTranslationTable().isEmpty()) {

                    Map<String, IpNatTranslationTableDetails> AIpNat = activeRouter.getAIpNatTranslationTable();

                    Iterator<String> itrPool = AIpNat.keySet().iterator();
                    String aclName = null;
                    IpNatTranslationTableDetails details = null;
                    String strInterface = "";
                    String overload = " overload";
                    while (itrPool.hasNext()) {
                        aclName = itrPool.next();
                        details = AIpNat.get(aclName);
                        if (details != null) 
                        {
                            // A translation without a pool uses an interface. Loopback names are
                            // split after the eight letters of "Loopback", so "Loopback0" gives
                            // "Loopback 0". Other names are split one character before the first
                            // slash, so "Serial0/0/0" gives "Serial 0/0/0"; such names must
                            // contain a slash or the split throws.
                            if (details.getAslPool() == null) {
                                strInterface = details.getInterfaceType().getLocalInterfaceFullName();
                                if (strInterface.startsWith("Loopback")) {
                                    display.append("ip nat inside source list " + aclName + " interface " + strInterface.substring(0, 8) + " " + strInterface.substring(8));
                                } else {
                                    display.append("ip nat inside source list " + aclName + " interface " + strInterface.substring(0, strInterface.indexOf("/") - 1) + " " + strInterface.substring(strInterface.indexOf("/") - 1));
                                }

                                // overload is appended when set, and the line ends here either
                                // way.
                                if (details.isMbOverload()) {

                                    display.append(overload + "\n");

                                } else {
                                    display.append("\n");
                                }
                            } else {
                                // A pool translation names the pool and takes the same overload
                                // suffix.
                                display.append("ip nat inside source list " + aclName + " pool " + details.getAslPool());
                                if (details.isMbOverload()) {

                                    display.append(overload + "\n");
                                } else {
                                    display.append("\n");
                                }
                            }
                        }
                    }
                }
            }

            display.append("!" + "\n");
            display.append("!" + "\n");
            display.append("!" + "\n");

            // Access lists are formatted by AccessListUtility from the router. The named lists are
            // first written as show-style text into separate buffers, and their labels are
            // rewritten into configuration keywords before being added.
            AccessListUtility accessListUtility = new AccessListUtility(activeRouter);
            StringBuffer strBfrACL = new StringBuffer();
            accessListUtility.showNamedStdListForShRunning(strBfrACL);
            // Only the exact label text, including its leading space, is replaced; other text from
            // the utility passes unchanged.
            display.append(strBfrACL.toString().replace(" Standard IP access list ", "ip access-list standard "));

            StringBuffer strBfrACL1 = new StringBuffer();
            accessListUtility.showNamedExtListForShRunning(strBfrACL1);
            display.append(strBfrACL1.toString().replace(" Extended IP access list ", "ip access-list extended "));

            StringBuffer strBfrACL2 = new StringBuffer();
            accessListUtility.showNamedIpv6ListForShRunning(strBfrACL2);
            // IPv6 named lists get the same label rewrite with their own label.
            display.append(strBfrACL2.toString().replace(" IPV6 access list ", "ipv6 access-list "));

            display.append("!" + "\n");
            // Numbered lists are written straight into display, after the named ones.
            accessListUtility.showStdNummberedListForShRunning(display);
            accessListUtility.showExtNummberedListForShRunning(display);

            // Logging hosts, like the logging buffer lines, are skipped for the version type
            // tested at the top of the method.
            if (!topology.getProdVersionType().equals("ICND2")) {
                if (activeRouter.getSysLogInfo().getHost() != null) {
                    Iterator<String> iterator = activeRouter.getSysLogInfo().getHost().iterator();
                    while (iterator.hasNext()) {
                        display.append("logging host " + iterator.next() + "\n");
                    }
                }
            }

            // IPv6 static routes are held in a raw map of StaticRouteVO values.
            HashMap routeTableIPV6 = activeRouter.getIpv6StaticRouteTable();
            if (routeTableIPV6 != null && routeTableIPV6.size() != 0) {

                Iterator<String> itr = routeTableIPV6.keySet().iterator();

                String strOutgoingInterface;
                StaticRouteVO srv = null;
                while (itr.hasNext()) {

                    String key = itr.next();
                    // Each value is cast to StaticRouteVO, so another type throws here.
                    srv = (StaticRouteVO) routeTableIPV6.get(key);

                    String mstrPrefix1 = srv.getMstrPrefix();
                    String mstrMask = srv.getMstrMask();
                    strOutgoingInterface = srv.getMstrInterTypeNmbr();
                    if (!"".equals(strOutgoingInterface)) {
                        strOutgoingInterface = strOutgoingInterface.replace("l", "Loopback");
                        strOutgoingInterface = strOutgoingInterface.replace("s", "Serial");
                        strOutgoingInterface = strOutgoingInterface.replace("g", "GigabitEthernet");
                    }

                    String ipv6RouteStr = "";
                    if (!srv.getMstrInterTypeNmbr().equals("")) {
                        ipv6RouteStr += strOutgoingInterface + " ";
                    } else {
                        ipv6RouteStr += srv.getMstrIpPrmnt() + " ";
                    }
                    if (!srv.getMstrIpv6Address().equals("")) {
                        ipv6RouteStr += srv.getMstrIpv6Address() + " ";
                    }
                    if (!srv.getMstrDistance().equals("")) {
                        ipv6RouteStr += srv.getMstrDistance() + " ";
                    }


                    if (srv != null) {

                        // A route missing its prefix, mask or next-hop address is printed from its
                        // stored command tokens, index 1 onward, each followed by a space. A
                        // complete one is printed as the prefix followed by "::/", the mask and
                        // the address.
                        if (srv.getMstrPrefix() == null || srv.getMstrMask() == null || srv.getMstrIpAddress() == null) {
                            for (int l = 1; l <= srv.getMstrCommand().length - 1; l++) {
                                display.append(srv.getMstrCommand()[l] + " ");
                            }
                        } else {
                            // The prefix is printed with "::" appended, so it is stored without
                            // its trailing zero groups.
                            display.append("ipv6 route " + srv.getMstrPrefix() + "::/" + srv.getMstrMask() + " " + srv.getMstrIpAddress());
                        }

                    }

                    // Every route ends its line here, in either form.
                    display.append("\n");
                }
            }
            HashMap<String, ArrayList<String>> mudIpv6HostTable = activeRouter.getMudIpv6HostTable();
            // The IPv6 RIP process line needs IPv6 unicast routing on and a process name.
            if (activeRouter.isIpv6UnicastRouting()) {
                if (activeRouter.getIpv6RipProcess() != null) {
                    display.append("ipv6 router rip " + activeRouter.getIpv6RipProcess() + "\n");
                }
            }
            Iterator<String> iterEigrpIpv6Map;
            if (activeRouter.getMstrIpv6AutonomousNumber() != null && !activeRouter.getMstrIpv6AutonomousNumber().equals("")) {
                // IPv6 EIGRP uses one router-wide AS number; without it a separator replaces the
                // whole block.
                display.append("ipv6 router eigrp " + activeRouter.getMstrIpv6AutonomousNumber() + "\n");
                HashMap<String, ArrayList<InterfaceVO>> eigrpPassiveMap = activeRouter.getEigrpIpv6PassiveMap();
                if (eigrpPassiveMap != null) {
                    if (eigrpPassiveMap.containsKey(activeRouter.getMstrIpv6AutonomousNumber())) {
                        ArrayList<InterfaceVO> alPassive = eigrpPassiveMap.get(activeRouter.getMstrIpv6AutonomousNumber());
                        if (alPassive != null) {
                            if (alPassive.size() > 0) {
                                // Passive interfaces for the IPv6 AS print by full name.
                                for (InterfaceVO udInterface : alPassive) {
                                    display.append(" passive-interface " + udInterface.getLocalInterfaceFullName() + "\n");
                                }
                            }
                        }
                    }
                }
                if (activeRouter.getMstrEigrpRouterId() != null && !activeRouter.getMstrEigrpRouterId().equals("")) {
                    // The EIGRP router id is hidden when isNoRouterId is true.
                    if (!activeRouter.isNoRouterId()) {
                        display.append(" eigrp router-id " + activeRouter.getMstrEigrpRouterId() + "\n");
                    }
                }
                HashMap<String, EigrpVO> mapEigrpIpv6 = activeRouter.getMapIpv6Eigrp();
                iterEigrpIpv6Map = mapEigrpIpv6.keySet().iterator();

                String strAsnIpv6 = null;
                EigrpVO eigrp;
                // Variance and maximum-paths come from each entry of the IPv6 EIGRP map and are
                // printed under the single header above. Variance 1 and maximum paths 4 are left
                // out.
                while (iterEigrpIpv6Map.hasNext()) {
                    strAsnIpv6 = iterEigrpIpv6Map.next();
                    eigrp = mapEigrpIpv6.get(strAsnIpv6);
                    if (eigrp != null) {
                        if (eigrp.getNVariance() != 1) {
                            display.append(" variance " + eigrp.getNVariance() + "\n");
                        }
                    }
                    if (eigrp.getNMaximumPath() != 4) {
                        display.append(" maximum-paths " + eigrp.getNMaximumPath() + "\n");
                    }

                }


            } else {
                display.append("!" + "\n");
            }
            // Each entry of the IPv6 OSPF router-id map opens its own header.
            if (activeRouter.getMstrOspfIpv6ProcessId() != null && activeRouter.getMstrOspfIpv6ProcessId() != "") {
                String process;
                Iterator<String> iterRouterId;
                // The map's keys carry the _ipv6 suffix; its values are the router ids.
                Map<String, String> routerIdMap = activeRouter.getIpv6OspfMstrRouterId();
                iterRouterId = routerIdMap.keySet().iterator();
                String[] ch = new String[0];
                while (iterRouterId.hasNext()) {
                    process = iterRouterId.next();
                    ch = process.split("_ipv6");
                    // The process id is the text before _ipv6 in the key.
                    display.append("ipv6 router ospf " + ch[0] + "\n");
                    if (routerIdMap.get(process) != null && !routerIdMap.get(process).equals("")) {
                        display.append(" router-id " + routerIdMap.get(process) + "\n");
                    }
                }


                Object[] ospfKeys;
                Set keys = activeRouter.getPorts().keySet();
                ospfKeys = keys.toArray();
                boolean blMatch;
                InterfaceVO audInterfaceVo;
                blMatch = false;
                // Passive interfaces, originate and auto-cost lines follow all headers, so with
                // several IPv6 processes they come after the last one. Passive state comes from
                // each port's IPv6 passive flag.
                for (int k = 0; k < ospfKeys.length; k++) {
                    audInterfaceVo = activeRouter.getPorts(ospfKeys[k].toString());
                    if (audInterfaceVo.isIpv6Passive()) {
                        display.append(" passive-interface " + audInterfaceVo.getLocalInterfaceFullName() + "\n");
                    }
                }
                // Default origination is printed only when the topology has an IPv6 route set. The
                // always form is suppressed when the IPv4 OSPF block already wrote it in this run.
                if (topology.isIpv6RouteSet()) {
                    if (activeRouter.getTypeOfDIO() == 1) {
                        display.append(" default-information originate\n");
                    } else if (activeRouter.getTypeOfDIO() == 2) {
                        if (!isDIOAlwaysFiredForIpv4) {
                            display.append(" default-information originate always\n");
                        }
                    }
                }
                // ch holds the split of the last key seen. With an empty router-id map it stays an
                // empty array and auto-cost is skipped.
                if (ch.length >= 1) {
                    if (activeRouter.getMpdProcessAutoCostMap().get(ch[0]) != null) {
                        display.append(" auto-cost reference-bandwidth " + activeRouter.getMpdProcessAutoCostMap().get(ch[0]) + "\n");
                    }
                }
            }
            display.append("!" + "\n");
            display.append("!" + "\n");
            display.append("!" + "\n");
            // getSnmpServerInfo must not return null, since it is read without a check.
            SnmpServerVO serverVO = activeRouter.getSnmpServerInfo();


            // Communities, location, traps, hosts and contact are printed only while SNMP is
            // enabled; the chassis id below is checked separately.
            if (serverVO.isEnable()) {
                Iterator<String> iterator = serverVO.getCommunity().keySet().iterator();
                CommunityVO communityVO = null;

                while (iterator.hasNext()) {
                    String key = iterator.next();
                    communityVO = serverVO.getCommunity().get(key);

                    if (communityVO != null) {
                        if (communityVO.getCommunityText() != null && !communityVO.getCommunityText().isEmpty()) {
                            if (communityVO.getCommunityAccessType() != null && !communityVO.getCommunityAccessType().isEmpty()) {
                                // A community needs both its text and its access type to produce a
                                // line.
                                display.append("snmp-server community " + communityVO.getCommunityText() + " " + communityVO.getCommunityAccessType() + "\n");
                            }
                        }
                    }
                }

                // An empty location gives no line.
                if (serverVO.getLocation() != null && !serverVO.getLocation().isEmpty()) {
                    display.append("snmp-server location " + serverVO.getLocation() + "\n");
                }
                // The trap line is written whenever SNMP is enabled. Each non-null status adds its
                // text, the second after a space.
                display.append("snmp-server enable traps snmp ");
                if (serverVO.getEnableTrapStatus1() != null) {
                    display.append(serverVO.getEnableTrapStatus1());
                }
                if (serverVO.getEnableTrapStatus2() != null) {
                    display.append(" " + serverVO.getEnableTrapStatus2());
                }
                display.append("\n");


                // Hosts are grouped by key, and each key holds a list of community entries.
                Iterator<String> iterator1 = serverVO.getHost().keySet().iterator();

                while (iterator1.hasNext()) {
                    String key = iterator1.next();
                    ArrayList<HostCommunityVO> hostCommunityVOArr = serverVO.getHost().get(key);

                    for (HostCommunityVO hostCommunityVO : hostCommunityVOArr) {
                        if (hostCommunityVO != null) {
                            // Each host entry needs an address and a community name; its security
                            // level is printed between them as stored.
                            if (hostCommunityVO.getHostAddress() != null && !hostCommunityVO.getHostAddress().isEmpty()) {
                                if (hostCommunityVO.getCommunityName() != null && !hostCommunityVO.getCommunityName().isEmpty()) {
                                    display.append("snmp-server host " + hostCommunityVO.getHostAddress() + " " + hostCommunityVO.getSecurityLevel() + " " + hostCommunityVO.getCommunityName() + "\n");
                                }
                            }
                        }
                    }
                }

                // An empty contact gives no line.
                if (serverVO.getContactText() != null && !serverVO.getContactText().isEmpty()) {
                    display.append("snmp-server contact " + serverVO.getContactText() + "\n");
                }
            }

            // A chassis id is shown only when set and different from the router's serial number,
            // whether or not SNMP is enabled.
            if (serverVO.getChassisId() != null && !serverVO.getChassisId().isEmpty()) {
                if (!serverVO.getChassisId().equalsIgnoreCase(activeRouter.getMstrSerialNo())) {
                    display.append("snmp-server chassis-id " + serverVO.getChassisId() + "\n");
                }
            }
            display.append("!" + "\n");
            // control-plane is written before the CDP lines in the web version and after them
            // otherwise; only its position changes.
            if (CommonConstants.isWebVersion) {
                display.append("control-plane" + "\n");
            }
            // Only a globally disabled CDP is shown.
            if (activeRouter.getMstrCdp().equalsIgnoreCase("disable")) {
                display.append("no cdp run " + "\n");
                display.append("!" + "\n");
                display.append("!" + "\n");
                display.append("!" + "\n");
            }

            if (!CommonConstants.isWebVersion) {
                display.append("control-plane" + "\n");
            }
            display.append("!" + "\n");

            display.append("!" + "\n");
            display.append("!" + "\n");
            // Console line settings come from getMudConLineVtyTable.
            display.append("line con 0" + "\n");

            // The console password is printed with two spaces after the keyword.
            if (activeRouter.getMudConLineVtyTable() != null) {
                if (!activeRouter.getMudConLineVtyTable().getMpdstrPassword().equalsIgnoreCase("")) {
                    display.append(" password  " + activeRouter.getMudConLineVtyTable().getMpdstrPassword() + "\n");
                }
            }

            // logging synchronous is left out after a start-to-running copy.
            if (!activeRouter.isCopyStartToRunning()) {
                display.append(" logging synchronous" + "\n");
            }

            // getMudConLineVtyTable is read again here without the null check used for the
            // password.
            LOGGER.debug("activeRouter.getMudConLineVtyTable().getMstrLoginFlag() = " + activeRouter.getMudConLineVtyTable().getMstrLoginFlag());
            // A login flag of off gives no login line; local gives "login  local", and any other
            // value, null included, gives a bare login line.
            if (!"off".equalsIgnoreCase(activeRouter.getMudConLineVtyTable().getMstrLoginFlag())) {
                if (!"local".equalsIgnoreCase(activeRouter.getMudConLineVtyTable().getMstrLoginFlag())) {
                    display.append(" login  " + "\n");
                } else {
                    display.append(" login  " + activeRouter.getMudConLineVtyTable().getMstrLoginFlag() + "\n");
                }

            }

            // History size defaults to 10 and is replaced by the CLI's history1 entry when
            // present. The line is written only when the size is not 10 and the console line was
            // entered.
            int nHistorySize = 10;
            HashMap historyMap = activeRouter.getCliDesign().getHashHistoryMap();
            com.melvitro.vo.History history = (com.melvitro.vo.History) historyMap.get("history1");
            if (history != null) {
                nHistorySize = history.getNHISTORY();
            }
            display.append ((nHistorySize!=10 && activeRouter.isLineConCalled ())? " history size " + nHistorySize + "\n" : "");

            display.append ("line aux 0 " + "\n");
            display.append ("line 2 " + "\n");
            display.append (" no activation-character " + "\n");
            display.append (" no exec " + "\n");
            display.append (" transport preferred none " + "\n");

            display.append (" transport input all " + "\n");
            display.append (" transport output pad telnet rlogin lapb-ta mop udptn v120 ssh " + "\n");
            display.append (" stopbits 1 " + "\n");
            HashMap hmLastResortList = activeRouter.getLastResortList();

            Iterator<String> itrLastResortList = hmLastResortList.keySet().iterator();

            while (itrLastResortList.hasNext()) {
                String LastResortKey = itrLastResortList.next();
                String s = (String) hmLastResortList.get(LastResortKey);
            }
            if (activeRouter.getPassword().length() > 0) {
                display.append (activeRouter.getPassword() + "\n");
            }

            LineVtyTable[] udArrLineVty = null;
            // strBfrTmp collects the access-class lines of one vty group; it is replaced with a
            // fresh buffer after each group.
            StringBuffer strBfrTmp = new StringBuffer();
            if (mudActiveDevice instanceof Router) {
                udArrLineVty = activeRouter.getLineVtyTable();
            } else if (mudActiveDevice instanceof Switch) {
                udArrLineVty = ((Switch) mudActiveDevice).getLineVtyTable();
            }

            // Consecutive vty lines with equal settings are shown as one "line vty start end" block
            LineVtyTable udStartVty = udArrLineVty[0];
            int nStart = 0;
            int nEnd = 0;
            String strPassword = udArrLineVty[0].getMpdstrPassword();
            String strTelnetSsh = udArrLineVty[0].getMstrTelnetSsh();
            HashMap ClassTableMap = udArrLineVty[0].getAccClassTable();
            String strLoginFlag = udArrLineVty[0].getMstrLoginFlag();
            String strHistorySize = udArrLineVty[0].getMstrHistorySize();
            Iterator itrAcc;
            AccessClassTblVO vo;
            String key = "";
            int nLoop = 1;
            for (nLoop = 1; nLoop < udArrLineVty.length; nLoop++) 
            {
                // Lines match only when password, transport, access-class table, login flag and
                // history size are all equal. The strings of the group's opening line must not be
                // null.
                if (strPassword.equals(udArrLineVty[nLoop].getMpdstrPassword()) && strTelnetSsh.equals(udArrLineVty[nLoop].getMstrTelnetSsh()) && ClassTableMap.equals(udArrLineVty[nLoop].getAccClassTable()) && strLoginFlag.equals(udArrLineVty[nLoop].getMstrLoginFlag()) && strHistorySize.equals(udArrLineVty[nLoop].getMstrHistorySize())) 
                {
                    if (nLoop != udArrLineVty.length - 1) 
                    {
                        continue;
                    }
                    // The last line still matches the open group, so the group runs to the final
                    // index; with five equal lines this writes "line vty 0 4". Transport is not
                    // written in this branch, and the lines after the loop supply it.
                    display.append("line vty " + nStart + ((nStart != udArrLineVty.length - 1) ? " " + (udArrLineVty.length - 1) : "") + "\n");
                    itrAcc = ClassTableMap.keySet().iterator();// access class table
                    while (itrAcc.hasNext()) {
                        key = (String) itrAcc.next();
                        vo = (AccessClassTblVO) ClassTableMap.get(key);

                        // The access-class number is followed by a space, then the in and out
                        // texts joined with nothing between them.
                        strBfrTmp.append(" access-class " + vo.getMstrAccessNumbr() + " " + vo.getMstrIn() + vo.getMstrOut() + "\n");
                    }

                    // The collected access-class lines go out before the password and login lines.
                    display.append(strBfrTmp.toString());
                    if (strPassword != null && !strPassword.trim().equals("")) {
                        display.append(" password " + strPassword + "\n");
                    }
                    // In this branch, a login flag of off shows "no login" only when no
                    // start-to-running copy happened. After such a copy, off falls through to a
                    // plain login line.
                    if ("off".equals(strLoginFlag)&& !activeRouter.isCopyStartToRunning()) {
                        display.append (" no login" + "\n");
                    } else {
                        display.append ("local".equals(strLoginFlag) ? " login local" + "\n" : " login" + "\n");
                    }
                    // History size here is the per-line value, and empty means unset.
                    if (!"".equals(strHistorySize)) {
                        display.append (" history size " + strHistorySize + "\n");
                    }
                } else {

                    nEnd = nLoop - 1;

                    display.append("line vty " + nStart + ((nStart != nEnd) ? " " + nEnd : "") + "\n");
                    itrAcc = ClassTableMap.keySet().iterator();// access class table
                    while (itrAcc.hasNext()) {
                        key = (String) itrAcc.next();
                        vo = (AccessClassTblVO) ClassTableMap.get(key);
                        strBfrTmp.append(" access-class " + vo.getMstrAccessNumbr() + " " + vo.getMstrIn() + vo.getMstrOut() + "\n");
                    }
                    display.append (strBfrTmp.toString());
                    if (strPassword != null && !strPassword.trim().equals("")) {
                        display.append (" password " + strPassword + "\n");
                    }

                    // When closing a group, off always shows "no login", with no check on the copy
                    // flag.
                    if (!"off".equals(strLoginFlag)) {
                        display.append("local".equals(strLoginFlag) ? " login local" + "\n" : " login" + "\n");
                    } else {
                        display.append(" no login" + "\n");
                    }
                    if (!"".equals(strHistorySize)) {
                        display.append(" history size " + strHistorySize + "\n");
                    }

                    // Transport letters stored on the line map t to telnet, s to ssh and tns to
                    // both; any other value writes no transport line here.
                    if (strTelnetSsh != null) {
                        if (strTelnetSsh.equals("t")) {
                            display.append (" transport input telnet" + "\n");
                        } else if (strTelnetSsh.equals("s")) {
                            display.append (" transport input ssh" + "\n");
                        } else if (strTelnetSsh.equals("tns")) {
                            display.append (" transport input telnet ssh" + "\n");
                        }
                    }

                    // The differing line becomes the start of the next group, and its settings
                    // become the comparison base.
                    nStart = nLoop;
                    strPassword = udArrLineVty[nLoop].getMpdstrPassword();
                    strTelnetSsh = udArrLineVty[nLoop].getMstrTelnetSsh();
                    ClassTableMap = udArrLineVty[nLoop].getAccClassTable();
                    strLoginFlag = udArrLineVty[nLoop].getMstrLoginFlag();
                    strHistorySize = udArrLineVty[nLoop].getMstrHistorySize();
                }
                // Reached only after a mismatch or the final matching line. nStart becomes the old
                // nEnd plus one, which equals the current index after a mismatch, and nEnd moves
                // to the line before it.
                strBfrTmp = new StringBuffer();
                nStart = nEnd+1;
                nEnd = nLoop - 1;
            }
// for vty 3 and 4
            String strPassword3 = udArrLineVty[3].getMpdstrPassword();
            String strTelnetSsh3 = udArrLineVty[3].getMstrTelnetSsh();
            HashMap ClassTableMap3 = udArrLineVty[3].getAccClassTable();
            String strLoginFlag3 = udArrLineVty[3].getMstrLoginFlag();
            String strHistorySize3 = udArrLineVty[3].getMstrHistorySize();

            String strPassword4 = udArrLineVty[4].getMpdstrPassword();
            String strTelnetSsh4 = udArrLineVty[4].getMstrTelnetSsh();
            HashMap ClassTableMap4 = udArrLineVty[4].getAccClassTable();
            String strLoginFlag4 = udArrLineVty[4].getMstrLoginFlag();
            String strHistorySize4 = udArrLineVty[4].getMstrHistorySize();

            String key1 = "";
            AccessClassTblVO vo1;
            strBfrTmp = new StringBuffer();
            if (!strPassword3.equals(strPassword4) || !strTelnetSsh3.equals(strTelnetSsh4) || !ClassTableMap3.equals(ClassTableMap4) || !strLoginFlag3.equals(strLoginFlag4) || !strHistorySize3.equals(strHistorySize4)) {
                display.append ("line vty " + 4 + "\n");
                itrAcc = ClassTableMap4.keySet().iterator();// access class table
                while (itrAcc.hasNext()) {
                    key1 = (String) itrAcc.next();
                    vo1 = (AccessClassTblVO) ClassTableMap4.get(key1);
                    strBfrTmp.append(" access-class " + vo1.getMstrAccessNumbr() + " " + vo1.getMstrIn() + vo1.getMstrOut() + "\n");
                }

                display.append (strBfrTmp.toString());
                if (strPassword4 != null && !strPassword4.trim().equals("")) {
                    display.append(" password " + strPassword4 + "\n");
                }

                if (!"off".equals(strLoginFlag4)) {
                    display.append("local".equals(strLoginFlag4) ? " login local" + "\n" : " login" + "\n");
                } else {
                    display.append (" no login" + "\n");
                }
                if (!"".equals(strHistorySize4)) {
                    display.append (" history size " + strHistorySize4 + "\n");
                }
            }
            // This transport line belongs to whichever group was opened last. With no stored value
            // it falls back to transport input all.
            if (strTelnetSsh != null) {
                if (strTelnetSsh.equals("t")) {
                    display.append (" transport input telnet" + "\n");
                } else if (strTelnetSsh.equals("s")) {
                    display.append (" transport input ssh" + "\n");
                } else if (strTelnetSsh.equals("tns")) {
                    display.append(" transport input telnet ssh" + "\n");
                }
            } else {
                display.append(" transport input all" + "\n");
            }

            display.append("!" + "\n");
            // The scheduler line is fixed text.
            display.append("scheduler allocate 20000 1000" + "\n");


            if (mudActiveDevice instanceof Router) {
                for (NtpAssociationVO association : activeRouter.getNtpAssociations()) {
                    if (association.getAssociationType().equals("master")) {
                        // A master association is printed with its stratum plus one, so a stored
                        // stratum of 7 gives "ntp master 8". Other types print their type and
                        // address.
                        display.append("ntp master " + (association.getStratum() + 1) + "\n");
                    } else {
                        display.append("ntp " + association.getAssociationType() + " " + association.getAddress() + "\n");
                    }
                }
            }
            display.append("!" + "\n");
            // The listing ends with "end" and no trailing newline.
            display.append("end");
    }

	/**
	 * Writes the switch listing: header, passwords and users, VTP and domain, spanning-tree
	 * priorities, VLAN definitions in transparent mode, port-channel and physical ports, VLAN
	 * interfaces, gateway and static routes, console and vty lines, then monitor sessions. The vty
	 * part reads fixed indexes up to 15, so the switch needs at least sixteen vty entries.
	 */
	public static void switchShow(StringBuffer display, Device mudActiveDevice, Topology topology) {
		Switch activeSwitch = (Switch) mudActiveDevice;
		// The header block is fixed text, including the byte count.
		display.append("Building configuration...\n");
		display.append("Current configuration : 1310 bytes\n");
		display.append("!\n");
		display.append("version 15.2\n");
		display.append("no service pad\n");
		display.append("service timestamps debug uptime\n");
		display.append("service timestamps log uptime\n");
		display.append("no service password-encryption\n");
		// The hostname line is left out while it is still the default "Switch".
		if (!("Switch".equals(mudActiveDevice.getHostname())))
			display.append("!\nhostname " + mudActiveDevice.getHostname() + "\n");
		display.append("!\n");
		// The switch prints its secret hash as type 5, while routerShow uses type 4 for its own
		// hash.
		if (activeSwitch.getSecret().length() > 0)
			display.append("enable secret 5 " + activeSwitch.getSecretHash() + "\n");
		if (activeSwitch.getPassword().length() > 0)
			display.append("enable password " + activeSwitch.getPassword() + "\n");
		/*----------------------Code for Username start------------------------*/
		HashMap userTable = activeSwitch.getUserTable();
		// Each user prints "username", the name and " 0 ", and the password part supplies the
		// newline. A user with an empty password leaves the line open, so the next text continues
		// on it; an empty name with a password prints only the password part.
		Iterator<String> iterate = userTable.keySet().iterator();
		while (iterate.hasNext()) {
			String key = iterate.next();
			UserTableVO usertableVO = (UserTableVO) userTable.get(key);
			LOGGER.debug("usertableVO.getMstrUsername() = " + usertableVO.getMstrUsername());
			if (usertableVO.getMstrUsername().length() > 0) {
				display.append("username " + usertableVO.getMstrUsername() + " 0 ");
			}
			if (usertableVO.getMstrPassword().length() > 0) {
				display.append("password " + usertableVO.getMstrPassword() + "\n");
			}
		}
		/*----------------------Code for Username end------------------------*/
		display.append("no aaa new-model\n");
		// The MTU line is fixed text.
		display.append("system mtu routing 1500\n");
		// VTP server mode is hidden; any other stored mode is printed as stored.
		if (!"server".equalsIgnoreCase(activeSwitch.getMstrvtpmode()))
			display.append("vtp mode " + activeSwitch.getMstrvtpmode() + "\n");

		// Subnet-zero is printed in its enabled form on every switch listing.
		display.append("ip subnet-zero\n");
		display.append("!\n");
		if (!activeSwitch.isIpSwitchDomainLookup()) {
			display.append("no ip domain-lookup \n");
		}
		// The domain name needs a non-null, non-empty value.
		if (activeSwitch.getMstrIpDomainName() != null && activeSwitch.getMstrIpDomainName().length() > 0) {
			display.append("ip domain-name " + activeSwitch.getMstrIpDomainName() + "\n");
		}
		display.append("!\n");
		display.append("!\n");
		display.append("!\n");
		display.append("no file verify auto\n");
		display.append("!\n");
		// The spanning-tree mode line is fixed; only the two portfast defaults below depend on
		// flags.
		display.append("spanning-tree mode pvst\n");
		if (activeSwitch.isPortfastBpduDefault()) {
			display.append("spanning-tree portfast bpduguard default" + "\n");
		}
		if (activeSwitch.isPortFastDefault()) {
			display.append("spanning-tree portfast default" + "\n");
		}
		// The extend system-id line is fixed text.
		display.append("spanning-tree extend system-id" + "\n");
		
		Map<String, VlanDetailsVO> vlanTable = activeSwitch.getVlanDetails();
		Map<String, SpanningTreeTable> stpTable = activeSwitch.getSptTable();
		// VLAN ids are sorted as strings, so "10" comes before "2" in the priority lines.
		List<String> alVlan = new ArrayList<String>(vlanTable.keySet());
		SpanningTreeTable spanningTreeTable = null;
		Collections.sort(alVlan);
		iterate = alVlan.iterator();
		while (iterate.hasNext()) {
			String key = iterate.next();
			VlanDetailsVO vlanrtableVO = vlanTable.get(key);
			vlanrtableVO.getStpPriority();
			if (32 > 0) {
				int nVlanId = 0;
				try {
					// A key that is not a number is logged and treated as VLAN 0 in the priority
					// arithmetic below.
					nVlanId = Integer.parseInt(key);
				} catch (Exception e) {
					LOGGER.error(e + e.getMessage());
				}
				// The printed priority is the stored bridge priority minus the VLAN id, so VLAN 10
				// stored as 24586 prints "priority 24576". For a VLAN marked secondary, a root
				// entry prints only a priority other than 32768 plus the id, a non-root or null
				// entry always prints it, and a VLAN with no spanning-tree entry gives "root
				// secondary".
				if (vlanrtableVO.getPrimarySecondryStatus().equalsIgnoreCase("secondary")) {
					if (stpTable.containsKey(String.valueOf(nVlanId))) {
						spanningTreeTable = stpTable.get(String.valueOf(nVlanId));
						if (spanningTreeTable != null && spanningTreeTable.isRoot()) {
							if (nVlanId + 32768 != vlanrtableVO.getStpPriority().intValue()) {
								display.append("spanning-tree vlan " + key + " priority "
										+ (vlanrtableVO.getStpPriority().intValue() - nVlanId) + "\n");
							}
							// A root secondary VLAN stops here whether or not it printed.
							continue;
						}
					
						display.append("spanning-tree vlan " + key + " priority "
								+ (vlanrtableVO.getStpPriority().intValue() - nVlanId) + "\n");
					} else {
						display.append("spanning-tree vlan " + key + " root secondary" + "\n");
					}
				} else if (vlanrtableVO.getPrimarySecondryStatus().equalsIgnoreCase("primary")) {
					if (stpTable.containsKey(String.valueOf(nVlanId))) {
						spanningTreeTable = stpTable.get(String.valueOf(nVlanId));
						if (spanningTreeTable != null && spanningTreeTable.isRoot()) {
							if (nVlanId + 32768 != vlanrtableVO.getStpPriority().intValue()) {
								display.append("spanning-tree vlan " + key + " priority "
										+ (vlanrtableVO.getStpPriority().intValue() - nVlanId) + "\n");
								// The continue only skips the remaining statements of this
								// iteration, none of which print.
								continue;
							}
						} else {
							display.append("spanning-tree vlan " + key + " priority "
									+ (vlanrtableVO.getStpPriority().intValue() - nVlanId) + "\n");
						}
					} else {
						display.append("spanning-tree vlan " + key + " priority "
								+ (vlanrtableVO.getStpPriority().intValue() - nVlanId) + "\n");
					}
				} else {
					// VLANs without a primary or secondary mark print a priority only when it
					// differs from 32768 plus the id.
					if (nVlanId + 32768 != vlanrtableVO.getStpPriority().intValue()) {
						display.append("spanning-tree vlan " + key + " priority "
								+ (vlanrtableVO.getStpPriority().intValue() - nVlanId) + "\n");
					}
				}
			}
		}
		
		
		
		// The allocation policy line is fixed text.
		display.append("!\n");
		display.append("vlan internal allocation policy ascending" + "\n");
		display.append("!\n");

		// When LLDP runs, its line is surrounded by separator lines.
		if (activeSwitch.getLldpLinkStatus()) {
			display.append("!\n");
			display.append("lldp run " + "\n");
			display.append("!\n");
			display.append("!\n");
			display.append("!\n");
			display.append("!\n");
			display.append("!\n");
			display.append("!\n");
		}
		// VLAN definitions are listed only in transparent mode. VLAN 1 appears only when renamed.
		// Any other VLAN whose name equals its default name is grouped under the empty name and
		// gets no name line.
		if ("transparent".equalsIgnoreCase(activeSwitch.getMstrvtpmode())) {
			Map<String, VlanAccessVoicleList> alVlanMap = activeSwitch.getHashMapVlanTable();
			alVlan = new ArrayList<String>(alVlanMap.keySet());
			Collections.sort(alVlan);
			Iterator<String> iterVlan = alVlan.iterator();
			HashMap<String, SortedSet<Integer>> vlanMap = new HashMap<String, SortedSet<Integer>>();
			SortedSet<Integer> tmpVlanSet;
			while (iterVlan.hasNext()) {
				String strVlanNo = iterVlan.next();
				// Each VLAN is read from the VLAN table by its string key.
				VlanAccessVoicleList udTmpVlan = alVlanMap.get(strVlanNo);
				try {
					Integer nVlanNo = Integer.parseInt(strVlanNo);
					String strVlanName = udTmpVlan.getVlanName();
					// Adding 10000 and dropping the first digit pads the id to four digits: VLAN
					// 20 gives "10020", then "0020", so the default name is "VLAN0020".
					String number = 10000 + nVlanNo + "";
					String strDefaultVlanName = "VLAN" + number.substring(1);
					// Renamed VLAN 1 is grouped under its new name like any other VLAN.
					if (nVlanNo == 1 && !strDefaultVlanName.equals(strVlanName)) {
						if (vlanMap.containsKey(strVlanName)) {
							vlanMap.get(strVlanName).add(nVlanNo);
						} else {
							tmpVlanSet = new TreeSet<Integer>();
							tmpVlanSet.add(nVlanNo);
							vlanMap.put(strVlanName, tmpVlanSet);
						}
					} else if (nVlanNo != 1) {
						// A default name is replaced by the empty name, so all VLANs with default
						// names share one group.
						if (strDefaultVlanName.equals(strVlanName))
							strVlanName = "";
						if (vlanMap.containsKey(strVlanName)) {
							vlanMap.get(strVlanName).add(nVlanNo);
						} else {
							tmpVlanSet = new TreeSet<Integer>();
							tmpVlanSet.add(nVlanNo);
							vlanMap.put(strVlanName, tmpVlanSet);
						}
					}
				} catch (Exception e) {
					// A key that is not a number, or a null VLAN entry, is logged and skipped.
					LOGGER.error("vlan no is null or not a number " + e + e.getMessage());
				}
			}
			Iterator<String> iterVlanMap = vlanMap.keySet().iterator();
			StringBuffer strBfrTemp = new StringBuffer();
			// Blocks are collected in a sorted set of strings, so they come out in text order and
			// identical blocks merge: "vlan 20,30" sorts before "vlan 5".
			SortedSet<String> outputSet = new TreeSet<String>();
			while (iterVlanMap.hasNext()) {
				String strVlanName = iterVlanMap.next();
				tmpVlanSet = vlanMap.get(strVlanName);
				Iterator<Integer> iterVlanSet;
				String strVlanList = "vlan ";
				// The ids of one name are listed ascending and comma-separated, so VLANs 30 and 20
				// under the same name give "vlan 20,30".
				for (iterVlanSet = tmpVlanSet.iterator(); iterVlanSet.hasNext();) {
					strVlanList += iterVlanSet.next() + ",";
				}
				// Cuts the trailing comma the loop leaves.
				strVlanList = strVlanList.substring(0, strVlanList.length() - 1);
				strBfrTemp.append(strVlanList + "\n");
				// The name line is indented one space under the vlan line; the empty name used for
				// default names writes none.
				if (!"".equals(strVlanName))
					strBfrTemp.append(" " + strVlanName + "\n");
				strBfrTemp.append("!\n");
				// Each finished block goes into the sorted set, and a fresh buffer starts the next
				// block.
				outputSet.add(strBfrTemp.toString());
				strBfrTemp = new StringBuffer();
			}
			// Blocks are written only after all names are processed, in the set's text order.
			for (Iterator<String> iterOutput = outputSet.iterator(); iterOutput.hasNext();) {
				display.append(iterOutput.next());
			}
		}
		if (activeSwitch.getActiveInterface() != null && (activeSwitch.getActiveInterface().getDescription() != ""))
			display.append("!\n");

		HashMap<String, InterfaceVO> ports = activeSwitch.getPorts();

		String strCmd = activeSwitch.getCliDesign().getMstrCmd();
		String[] subCommand = null;
		Iterator<String> iteratein = ports.keySet().iterator();

		strCmd = activeSwitch.getCliDesign().getMstrCmd();
		subCommand = CLIController.setMyCommand(strCmd);

		// The port keys are sorted as strings first, as in routerShow.
		TreeSet<String> strPortSet = new TreeSet<String>();
		while (iteratein.hasNext()) {
			strPortSet.add(iteratein.next());
		}

		// order the ports by type and then by port number
		Iterator<String> iter = strPortSet.iterator();
		// num, prefix and prevPrefix live outside the loop, but prefix and num are reset for each
		// key.
		ArrayList<String> orderedPorts = new ArrayList<String>();
		TreeSet<Integer> intSet = new TreeSet<Integer>();
		int num = 0;
		String prefix = null;
		String prevPrefix = null;
		while (iter.hasNext()) {
			String orderKey = iter.next();
			prefix = null;
			num = 0;
			LOGGER.debug("orderKey = " + orderKey);
			// v and l keys first flush the open group, so ports of earlier types come before them,
			// and are then added themselves. A group still open when the loop ends is not flushed,
			// so the last run of f, g or p keys appears only when a v or l key follows it.
			if (orderKey.charAt(0) == 'v' || orderKey.charAt(0) == 'l') {
				Iterator<Integer> itera = intSet.iterator();
				while (itera.hasNext()) {
					int next = itera.next();
					if (prevPrefix.equalsIgnoreCase("s")) {
						if (next == 10)
							orderedPorts.add(prevPrefix + "0/1/0");
						else if (next == 11)
							orderedPorts.add(prevPrefix + "0/1/1");
						else
							orderedPorts.add(prevPrefix + "0/0/" + next);
					} else if (prevPrefix.equalsIgnoreCase("f")) {
						orderedPorts.add(prevPrefix + "0/" + next);
					} else if (prevPrefix.equalsIgnoreCase("g")) {
						orderedPorts.add(prevPrefix + "0/" + next);
					} else if (prevPrefix.equalsIgnoreCase("p")) {
						orderedPorts.add(prevPrefix + "o" + next);
					}
				}
				// The flush empties intSet but keeps prevPrefix, so the next grouped key of a
				// different type flushes an empty set.
				intSet.clear();
				orderedPorts.add(orderKey);
			} else {
				String[] spliAarr = orderKey.split("/");
				prefix = spliAarr[0].charAt(0) + "";
				LOGGER.debug("same = " + prefix);
				// Number extraction matches routerShow for serial, fast and gigabit keys; a key of
				// any other type keeps number 0.
				if (prefix.equalsIgnoreCase("s")) {
					num = Integer.parseInt(spliAarr[1] + spliAarr[2]);
				} else if (prefix.equalsIgnoreCase("f")) {
					num = Integer.parseInt(spliAarr[1]);
				} else if (prefix.equalsIgnoreCase("g")) {
					num = Integer.parseInt(spliAarr[1]);
				} else if (prefix.equalsIgnoreCase("p")) {
					// The number after "po" is read, so "po12" yields 12.
					num = Integer.parseInt(orderKey.substring(2));
				}
				// A first key, or a key of the same type, joins the open group. A new type flushes
				// the old group's numbers in ascending order and opens a group for itself.
				if (prefix.equals(prevPrefix) || prevPrefix == null) {
					prevPrefix = prefix;
					intSet.add(num);
				} else {
					Iterator<Integer> itera = intSet.iterator();
					while (itera.hasNext()) {
						int next = itera.next();
						// Rebuilt names follow the same shapes as in routerShow: serial under slot
						// 0 or 1, fast and gigabit under slot 0, port-channels as "po" and the
						// number.
						if (prevPrefix.equalsIgnoreCase("s")) {
							if (next == 10)
								orderedPorts.add(prevPrefix + "0/1/0");
							else if (next == 11)
								orderedPorts.add(prevPrefix + "0/1/1");
							else
								orderedPorts.add(prevPrefix + "0/0/" + next);
						} else if (prevPrefix.equalsIgnoreCase("f")) {
							orderedPorts.add(prevPrefix + "0/" + next);
						} else if (prevPrefix.equalsIgnoreCase("g")) {
							orderedPorts.add(prevPrefix + "0/" + next);
						} else if (prevPrefix.equalsIgnoreCase("l")) {
							orderedPorts.add(prevPrefix + next);
						} else if (prevPrefix.equalsIgnoreCase("v")) {
							orderedPorts.add(prevPrefix + next);
						} else if (prevPrefix.equalsIgnoreCase("p")) {
							orderedPorts.add(prevPrefix + "o" + next);
						}
					}
					intSet.clear();
					prevPrefix = prefix;
					intSet.add(num);
				}

			}
		}
		// The first pass writes port-channel and physical ports in orderedPorts order; VLAN
		// interfaces are written by a second pass below.
		int iLoop = 0;
		for (iLoop = 0; iLoop < orderedPorts.size(); iLoop++) {
			String key = orderedPorts.get(iLoop);
			// The rebuilt names must equal the map keys exactly. For example, port-channel keys
			// are rebuilt as "po" plus their number.
			InterfaceVO interfaceVo = ports.get(key);
			// Port-channel keys such as "po2" print as "interface Port-channel2".
			if (key.charAt(0) == 'p') {
				display.append(
						new StringBuilder("interface Port-channel").append(key.substring(2, key.length())).append("\n")
								.toString());
				// get switchport configuration from first physical interface only
				if (interfaceVo.getActiveList() != null && interfaceVo.getActiveList().size() > 0) {
					// The first member port's entry replaces the port-channel's own entry for all
					// the switchport and port lines that follow.
					interfaceVo = interfaceVo.getActiveList().get(0);
				}
				// From here on interfaceVo may be the first member port, so description, VLANs,
				// port security and the later shutdown, duplex and cost lines all come from that
				// member.
				if (interfaceVo != null) {
					if (interfaceVo.getDescription().length() > 0) {
						display.append(" description " + interfaceVo.getDescription() + "\n");
					}
					// Access VLAN 1 is left out.
					if ((interfaceVo.getAccessVlan() != null && interfaceVo.getAccessVlan() != "")
							&& (!interfaceVo.getAccessVlan().equals("1"))) {
						display.append(" switchport access vlan " + interfaceVo.getAccessVlan() + "\n");
					}
					// The allowed-VLAN array holds one entry per VLAN, index i standing for VLAN
					// i+1, and a negative value means not allowed. Runs of allowed VLANs are
					// joined into ranges, and the list is printed only when at least one gap
					// closed a run.
					int[] tmpAllowedList = interfaceVo.getNArrVlanList();
					if (tmpAllowedList != null) {
						boolean vlanSkipped = false;
						int nlistSize = tmpAllowedList.length;
						StringBuffer strAllowed = null;
						int nStart = -1;
						int nEnd = -1;
						int nLoop = 0;
						for (nLoop = 0; nLoop < nlistSize; nLoop++) {
							// Worked example with entries for VLANs 1 to 6 marked allowed,
							// allowed, not, allowed, not, not: the runs close as "1-2" and "4",
							// and the tail adds ",6-4094" from the loop counter, giving
							// "1-2,4,6-4094". A run still open at the end adds its start instead,
							// as in "1,3-4094" for allowed, not, allowed, allowed.
							if ((nStart < 0) && tmpAllowedList[nLoop] >= 0) // Set Start
								nStart = nLoop + 1;
							if ((nStart > 0) && (nEnd < 0) && tmpAllowedList[nLoop] < 0) { // Set End
								nEnd = nLoop;
								vlanSkipped = true;
							}
							if ((nStart > 0) && (nEnd > 0)) { // if start & end both present
								if (strAllowed != null) {
									strAllowed.append(",");
								} else {
									strAllowed = new StringBuffer();
								}
								strAllowed.append(nStart);
								if (nStart < nEnd)
									strAllowed.append("-" + nEnd);
								nStart = -1;
								nEnd = -1;
							}
						}

						// Whenever a gap was seen the buffer already exists, so the list printed
						// never starts with a comma.
						if (strAllowed == null)
							strAllowed = new StringBuffer();
						// An open final run adds its start with "-4094". Otherwise the loop
						// counter, which equals the array length, starts the tail range.
						if ((nStart > 0) && (nEnd == -1)) {
							strAllowed.append("," + nStart + "-4094");
						} else {
							strAllowed.append("," + nLoop + "-4094");

						}
						// A list with no gap, or with no allowed VLAN at all, prints no allowed
						// line.
						if (vlanSkipped)
							display.append(" switchport trunk allowed vlan " + strAllowed.toString() + "\n");
						else {
							// With no gap, the full-range form is printed only when the trunk
							// allowed setting is range and the topology lab sequence is 405;
							// otherwise nothing is printed.
							if (!vlanSkipped && interfaceVo.getTrunkAllowed().equalsIgnoreCase("range")
									&& "405".equals(topology.getLabSequence()))
								display.append(" switchport trunk allowed vlan " + "2-4094" + "\n");
						}
					}
					if (!("auto".equals(interfaceVo.getMstrSwitchmode().trim()))) {
						String strMode = interfaceVo.getMstrSwitchmode();
						strMode = strMode.equals("desirable") ? "dynamic desirable" : strMode;

						// A stored mode of desirable is shown with its dynamic prefix.
						display.append(" switchport mode " + strMode + "\n");
					}
					// The port-security line depends only on its flag.
					if (interfaceVo.isPortSecurity()) {
						display.append(" switchport port-security \n");
					}
					if (interfaceVo.getVoiceVlan() != null && !interfaceVo.getVoiceVlan().equalsIgnoreCase("")) {
						display.append(" switchport voice vlan " + interfaceVo.getVoiceVlan() + "\n");
					}
					if (interfaceVo.getMbSwitchPortNoNegotiate()) {
						display.append(" switchport nonegotiate" + "\n");
					}
					if (interfaceVo.getMnportMaxValue() != 0 && interfaceVo.getMnportMaxValue() != 1) {
						display.append(
								" switchport port-security maximum " + interfaceVo.getMnportMaxValue() + "\n");
					}
					if (interfaceVo.getStrVoilation() != null
							&& !"shutdown".equalsIgnoreCase(interfaceVo.getStrVoilation())) {
						display.append(" switchport port-security violation " + interfaceVo.getStrVoilation()
								+ "\n");
					}

					if (interfaceVo.isPortMacSticky()) {
						display.append(" switchport port-security mac-address sticky" + "\n");
					}
					// getPortMacAddressTable must not return null. Empty or null addresses are
					// skipped.
					ArrayList<InterfaceMACAddress> tabMAC = interfaceVo.getPortMacAddressTable();
					if (tabMAC.size() > 0) {
						for (int i = 0; i < tabMAC.size(); i++) {
							InterfaceMACAddress imc = tabMAC.get(i);
							if (imc.getMstrMACAddress() != null && !imc.getMstrMACAddress().equals(""))
								display.append(" switchport port-security mac-address "
										+ imc.getMstrMACAddress() + "\n");
						}
					}
					// The portfast line needs both the flag and the portfast_enable marker in
					// getCmdConfigured, so a flag set any other way prints nothing.
					if (interfaceVo.getPortfast() && interfaceVo.getCmdConfigured().contains("portfast_enable")) {
						display.append(" spanning-tree portfast" + "\n");
					}
					// The portfast disable line needs the flag off and the disable setting on; no
					// marker is checked.
					if (!interfaceVo.getPortfast() && interfaceVo.getPortFastDisable()) {
						display.append(" spanning-tree portfast disable" + "\n");
					}
				}
				String vlankey = "";
				String voiceKey = "none";
				String accessKey = "none";
				VlanAccessVoicleList vlanlst = null;
				ArrayList<InterfaceVO> arrvlanlstaccess = null;
				ArrayList<InterfaceVO> arrvlanlstvoice = null;
				HashMap<String, VlanAccessVoicleList> hmvlanlst = activeSwitch.getHashMapVlanTable();
				Iterator<String> iteratevlanlst1 = hmvlanlst.keySet().iterator();
				while (iteratevlanlst1.hasNext()) {
					vlankey = iteratevlanlst1.next();
					vlanlst = hmvlanlst.get(vlankey);
					arrvlanlstaccess = vlanlst.getArrListAccess();
					arrvlanlstvoice = vlanlst.getArrListVoice();
					if (arrvlanlstaccess != null && !vlanlst.isDefault()) {
						for (int i = 0; i < arrvlanlstaccess.size(); i++) {
							InterfaceVO interfaceVoAcc = arrvlanlstaccess.get(i);
							if (interfaceVoAcc != null && interfaceVoAcc.getMstrName() != null) {
								if (interfaceVoAcc.getMstrName().equals(key)) {
									accessKey = vlankey;
									accessKey.equals("1");
								}
							}
						}
					}

					if (arrvlanlstvoice != null) {
						for (int i = 0; i < arrvlanlstvoice.size(); i++) {
							InterfaceVO interfaceVoVoice = arrvlanlstvoice.get(i);
							if (interfaceVoVoice != null && interfaceVoVoice.getMstrName() != null) {
								if (interfaceVoVoice.getMstrName().equals(key)) {
									voiceKey = vlankey;
									voiceKey.equals("1");
								}
							}
						}
					}
				}
				// getStatus must not be null.
				if (interfaceVo.getStatus().equalsIgnoreCase("administratively down")) {
					display.append(" shutdown" + "\n");
					LOGGER.debug("interfaceVo.getStatus() = " + interfaceVo.getStatus());
				}
				// add duplex, speed, cdp, bpduguard, etc
				if (interfaceVo.getMstrDuplex() != null && interfaceVo.getMstrDuplex().length() > 0
						&& !interfaceVo.mstrDuplex.equals("auto")) {
					// Duplex and speed are hidden when auto, read through the mstrDuplex and speed
					// fields, which must not be null.
					display.append(" duplex " + interfaceVo.getMstrDuplex() + "\n");
				}
				if (interfaceVo.getSpeedToShow() != null && interfaceVo.getSpeedToShow().length() > 0
						&& !interfaceVo.speed.equals("auto")) {
					display.append(" speed " + interfaceVo.getSpeedToShow() + "\n");
				}
				// On port-channels the CDP line is written without a leading space.
				if (interfaceVo.getMstrCdp() != null && interfaceVo.getMstrCdp().equalsIgnoreCase("disable")) {
					display.append("no cdp enable" + " \n");
				}
				// The bpduguard lines also need the matching enable or disable marker in
				// getCmdConfigured.
				if (interfaceVo.bpduGaurd && interfaceVo.getCmdConfigured().contains("bpduguard_enable")) {
					display.append(" spanning-tree bpduguard enable" + "\n");
				}
				if (!interfaceVo.bpduGaurd && interfaceVo.getCmdConfigured().contains("bpduguard_disable")) {
					display.append(" spanning-tree bpduguard disable" + "\n");
				}
				// STP Cost
				iterate = vlanTable.keySet().iterator();
				while (iterate.hasNext()) {
					String key2 = iterate.next();
					VlanDetailsVO vlanrtableVO = vlanTable.get(key2);
					vlanrtableVO.getStpPriority();
					if (32 > 0 && vlanrtableVO.getInterfaceVlanCost() != null) {
						Map<String, Long> interFaceCost = vlanrtableVO.getInterfaceVlanCost();
						if (interFaceCost.containsKey(interfaceVo.getMStrKey()))
							display.append(
									" spanning-tree vlan " + key2 + " cost " + interFaceCost
											.get(interfaceVo.getMStrKey()) + "\n");
					}
				}
				// A port-wide cost is printed only when isSTPCost is set.
				if (interfaceVo.isSTPCost()) {
					display.append(" spanning-tree cost " + interfaceVo.getStpCost() + "\n");
				}
				// Each port-channel block ends with its own separator.
				display.append("!\n");
			} else {
				// Only f and g keys get a physical interface block here. v keys are written by the
				// second loop, and other keys are skipped.
				if (key.charAt(0) == 'f' || key.charAt(0) == 'g') {
					display.append((key.charAt(0) == 'f')
							? new StringBuilder("interface FastEthernet").append(key.substring(1, key.length()))
									.append("\n").toString()
							: new StringBuilder("interface GigabitEthernet").append(key.substring(1, key.length()))
									.append("\n").toString());

					// LLDP exceptions are shown only while LLDP runs on the switch.
					if (activeSwitch.getLldpLinkStatus()) {
						if (!interfaceVo.getLldpTransmitStatus()) {
							display.append(" no lldp transmit "+"\n");
						}
						if (!interfaceVo.getLldpRecieveStatus()) {
							display.append(" no lldp receive "+"\n");
						}
					}
					// The channel group is stored with a two-character prefix that is dropped, so
					// a stored "po1" with mode active prints "channel-group 1 mode active".
					if (interfaceVo.getMstrChannelGroup() != null
							&& !interfaceVo.getMstrChannelGroup().isEmpty())
						display.append(" channel-group " + interfaceVo.getMstrChannelGroup().substring(2)
								+ " mode " + interfaceVo.getEtherChannelMode() + " \n");
					// From here the physical port's own settings follow the port-channel rules
					// above, read from the port itself.
					if (interfaceVo != null) {
						if (interfaceVo.getDescription().length() > 0) {
							display.append(" description " + interfaceVo.getDescription() + "\n");
						}
						if ((interfaceVo.getAccessVlan() != null && interfaceVo.getAccessVlan() != "")
								&& (!interfaceVo.getAccessVlan().equals("1"))) {
							display.append(" switchport access vlan " + interfaceVo.getAccessVlan() + "\n");
						}
						// The allowed-VLAN compression is the same as for port-channels, with the
						// same tail and lab-sequence rules.
						int[] tmpAllowedList = interfaceVo.getNArrVlanList();
						if (tmpAllowedList != null) {
							boolean vlanSkipped = false;
							int nlistSize = tmpAllowedList.length;
							StringBuffer strAllowed = null;
							int nStart = -1;
							int nEnd = -1;
							int nLoop = 0;
							for (nLoop = 0; nLoop < nlistSize; nLoop++) {
								if ((nStart < 0) && tmpAllowedList[nLoop] >= 0) // Set Start
									nStart = nLoop + 1;
								if ((nStart > 0) && (nEnd < 0) && tmpAllowedList[nLoop] < 0) { // Set End
									nEnd = nLoop;
									vlanSkipped = true;
								}
								if ((nStart > 0) && (nEnd > 0)) { // if start & end both present
									if (strAllowed != null) {
										strAllowed.append(",");
									} else {
										strAllowed = new StringBuffer();
									}
									strAllowed.append(nStart);
									if (nStart < nEnd)
										strAllowed.append("-" + nEnd);
									nStart = -1;
									nEnd = -1;
								}
							}

							if (strAllowed == null)
								strAllowed = new StringBuffer();
							if ((nStart > 0) && (nEnd == -1)) {
								strAllowed.append("," + nStart + "-4094");
							} else {
								strAllowed.append("," + nLoop + "-4094");

							}
							if (vlanSkipped)
								display.append(" switchport trunk allowed vlan " + strAllowed.toString()
										+ "\n");
							else {
								if (!vlanSkipped && interfaceVo.getTrunkAllowed().equalsIgnoreCase("range")
										&& "405".equals(topology.getLabSequence()))
									display.append(" switchport trunk allowed vlan " + "2-4094" + "\n");
							}
						}
						if (!("auto".equals(interfaceVo.getMstrSwitchmode().trim()))) {
							String strMode = interfaceVo.getMstrSwitchmode();
							strMode = (strMode.equals("desirable") ? "dynamic desirable" : strMode);
							display.append(" switchport mode " + strMode + "\n");
						}
						if (interfaceVo.isPortSecurity()) {
							display.append(" switchport port-security \n");
						}
						if (interfaceVo.getVoiceVlan() != null && (!interfaceVo.getVoiceVlan().equalsIgnoreCase(""))) {
							display.append(" switchport voice vlan " + interfaceVo.getVoiceVlan() + "\n");
						}
						if (interfaceVo.getMbSwitchPortNoNegotiate()) {
							display.append(" switchport nonegotiate" + "\n");
						}
						if (interfaceVo.getMnportMaxValue() != 0 && interfaceVo.getMnportMaxValue() != 1) {
							display.append(" switchport port-security maximum " + interfaceVo.getMnportMaxValue()
									+ "\n");
						}
						if (interfaceVo.getStrVoilation() != null
								&& !"shutdown".equalsIgnoreCase(interfaceVo.getStrVoilation())) {
							display.append(" switchport port-security violation " + interfaceVo.getStrVoilation()
									+ "\n");
						}

						if (interfaceVo.isPortMacSticky()) {
							display.append(" switchport port-security mac-address sticky" + "\n");
						}
						ArrayList<InterfaceMACAddress> tabMAC = interfaceVo.getPortMacAddressTable();
						if (tabMAC.size() > 0) {
							for (int i = 0; i < tabMAC.size(); i++) {
								InterfaceMACAddress imc = tabMAC.get(i);
								if (imc.getMstrMACAddress() != null && !imc.getMstrMACAddress().equals(""))
									display.append(" switchport port-security mac-address "
											+ imc.getMstrMACAddress() + "\n");
							}
						}
						if (interfaceVo.getPortfast() && interfaceVo.getCmdConfigured().contains("portfast_enable")) {
							display.append(" spanning-tree portfast" + "\n");
						}
						if (!interfaceVo.getPortfast() && interfaceVo.getPortFastDisable()) {
							display.append(" spanning-tree portfast disable" + "\n");
						}
					}
					String vlankey = "";
					String voiceKey = "none";
					String accessKey = "none";
					VlanAccessVoicleList vlanlst = null;
					ArrayList<InterfaceVO> arrvlanlstaccess = null;
					ArrayList<InterfaceVO> arrvlanlstvoice = null;
					HashMap<String, VlanAccessVoicleList> hmvlanlst = activeSwitch.getHashMapVlanTable();
					Iterator<String> iteratevlanlst1 = hmvlanlst.keySet().iterator();
					while (iteratevlanlst1.hasNext()) {
						vlankey = iteratevlanlst1.next();
						vlanlst = hmvlanlst.get(vlankey);
						arrvlanlstaccess = vlanlst.getArrListAccess();
						arrvlanlstvoice = vlanlst.getArrListVoice();
						if (arrvlanlstaccess != null && !vlanlst.isDefault()) {
							for (int i = 0; i < arrvlanlstaccess.size(); i++) {
								InterfaceVO interfaceVoAcc = arrvlanlstaccess.get(i);
								if (interfaceVoAcc != null && interfaceVoAcc.getMstrName() != null) {
									if (interfaceVoAcc.getMstrName().equals(key)) {
										accessKey = vlankey;
										accessKey.equals("1");
									}
								}
							}
						}

						if (arrvlanlstvoice != null) {
							for (int i = 0; i < arrvlanlstvoice.size(); i++) {
								InterfaceVO interfaceVoVoice = arrvlanlstvoice.get(i);
								if (interfaceVoVoice != null && interfaceVoVoice.getMstrName() != null) {
									if (interfaceVoVoice.getMstrName().equals(key)) {
										voiceKey = vlankey;
										voiceKey.equals("1");
									}
								}
							}
						}
					}
					// Shutdown, duplex, speed, CDP, bpduguard and cost lines follow the
					// port-channel rules, here with a leading space on the CDP line.
					if (interfaceVo.getStatus().equalsIgnoreCase("administratively down")) {
						display.append(" shutdown" + "\n");
						LOGGER.debug("interfaceVo.getStatus() = " + interfaceVo.getStatus());
					}
					// add duplex, speed, cdp, bpduguard, etc
					if (interfaceVo.getMstrDuplex() != null && interfaceVo.getMstrDuplex().length() > 0
							&& !interfaceVo.mstrDuplex.equals("auto")) {
						display.append(" duplex " + interfaceVo.getMstrDuplex() + "\n");
					}
					if (interfaceVo.getSpeedToShow() != null && interfaceVo.getSpeedToShow().length() > 0
							&& !interfaceVo.speed.equals("auto")) {
						display.append(" speed " + interfaceVo.getSpeedToShow() + "\n");
					}
					if (interfaceVo.getMstrCdp() != null && interfaceVo.getMstrCdp().equalsIgnoreCase("disable")) {
						display.append(" no cdp enable" + " \n");
					}
					if (interfaceVo.bpduGaurd && interfaceVo.getCmdConfigured().contains("bpduguard_enable")) {
						display.append(" spanning-tree bpduguard enable" + "\n");
					}
					if (!interfaceVo.bpduGaurd && interfaceVo.getCmdConfigured().contains("bpduguard_disable")) {
						display.append(" spanning-tree bpduguard disable" + "\n");
					}
					// STP Cost
					iterate = vlanTable.keySet().iterator();
					while (iterate.hasNext()) {
						String key2 = iterate.next();
						VlanDetailsVO vlanrtableVO = vlanTable.get(key2);
						vlanrtableVO.getStpPriority();
						if (32 > 0 && vlanrtableVO.getInterfaceVlanCost() != null) {
							Map<String, Long> interFaceCost = vlanrtableVO.getInterfaceVlanCost();
							if (interFaceCost.containsKey(interfaceVo.getMStrKey()))
								display.append(
										" spanning-tree vlan " + key2 + " cost " + interFaceCost
												.get(interfaceVo.getMStrKey()) + "\n");
						}
					}
					if (interfaceVo.isSTPCost()) {
						display.append(" spanning-tree cost " + interfaceVo.getStpCost() + "\n");
					}
					// Each physical port block ends with a separator.
					display.append("!\n");

				}
			}

		}
		// VLAN interfaces are printed after all physical and port-channel ports, in the order of
		// orderedPorts.
		for (iLoop = 0; iLoop < orderedPorts.size(); iLoop++) {
			String key = orderedPorts.get(iLoop);
			if (key.charAt(0) == 'v') {
				display.append(new StringBuilder("interface Vlan").append(key.substring(1, key.length())).append("\n")
						.toString());
				// A vlan key without an entry still gets its header and separator, but no
				// settings.
				InterfaceVO infVO = ports.get(key);
				IPV6AddressVO ipv6 = new IPV6AddressVO();
				if (infVO != null) {
					// Each VLAN interface with an entry gets exactly one of address, DHCP or "no
					// ip address".
					if (!"".equals(infVO.getIp()) && !"".equals(infVO.getSubnet()))
						display.append(" ip address " + infVO.getIp() + " " + infVO.getSubnet() + "\n");
					else if(infVO.isBlDHCP())
						display.append(" ip address dhcp"+"\n");
					else
						display.append(" no ip address" + "\n");
					// IPv6 addresses are shown only under the dual IPv4 and IPv6 template name
					// tested here, and only when the interface has a non-empty global unicast
					// address; otherwise a "no ipv6 address" line is written.
					if (activeSwitch.getSdmActiveTemplateName().equals("dual-ipv4-and-ipv6 default")
							&& infVO.getIpv6Info() != null
							&& !"".equals(infVO.getIpv6Info().getGlobalUnicastAddress())
							&& infVO.getIpv6Info().getGlobalUnicastAddress() != null) {
						ArrayList<IPV6AddressVO> list = infVO.getIpv6Info().getIpv6AddressList();
						String eui = "";
						// Addresses are shortened with the same group trimming and zero-run
						// compression as in routerShow.
						for (int k = 0; list != null && k < list.size(); k++) {
							String strSubnetId = list.get(k).getIpv6Address();
							String[] splitArr = strSubnetId.split(":");
							// Groups are trimmed in a separate array, so splitArr keeps the
							// original groups.
							String subnetArr[] = new String[splitArr.length];
							StringBuffer buffer24 = new StringBuffer();
							for (int g = 0; g < splitArr.length; g++) {
								subnetArr[g] = splitArr[g];
								subnetArr[g] = subnetArr[g].replaceAll("0000", "0");
								if (subnetArr[g].startsWith("000")) {
									subnetArr[g] = subnetArr[g].replaceAll("000", "0");
								}
								if (subnetArr[g].startsWith("00")) {
									subnetArr[g] = subnetArr[g].replaceAll("00", "0");
								}
								if (subnetArr[g].startsWith("0") && subnetArr[g].length() > 1) {
									subnetArr[g] = subnetArr[g].substring(1, subnetArr[g].length());
								}
								buffer24.append(subnetArr[g] + ":");
							}
							strSubnetId = buffer24.toString();
							// Same compression order as the router: four to six zero groups, then
							// three, then two, with all but the last "::" restored.
							if (strSubnetId.indexOf("::") == -1) {
								String str4Oc, str3Oc = null, str2Oc = null;
								str4Oc = strSubnetId.replaceAll("(:0){4,6}:", "::");
								if (str4Oc.equals(strSubnetId)) {
									str3Oc = strSubnetId.replaceAll("(:0){3}:", "::");
									if (str3Oc.equals(strSubnetId)) {
										str2Oc = strSubnetId.replaceAll("(:0){2}:", "::");
										if (str2Oc.lastIndexOf("::") == str2Oc.indexOf("::")) {
											strSubnetId = str2Oc;
										}
										else {
											int lastIndex = str2Oc.lastIndexOf("::");
											strSubnetId = str2Oc.substring(0, lastIndex).replaceAll("::", ":0:0:")
													+ str2Oc.substring(lastIndex, str2Oc.length());
										}
									}
									else if (str3Oc.lastIndexOf("::") == str3Oc.indexOf("::")) {
										strSubnetId = str3Oc;
									}
									else {
										int lastIndex = str3Oc.lastIndexOf("::");
										strSubnetId = str3Oc.substring(0, lastIndex).replaceAll("::", ":0:0:0:")
												+ str3Oc.substring(lastIndex, str3Oc.length());
									}
								}
								else {
									strSubnetId = str4Oc;
								}
								if (!strSubnetId.endsWith("::"))
									strSubnetId = strSubnetId.substring(0, strSubnetId.length() - 1);
							}
							else {
								strSubnetId = strSubnetId.substring(0, strSubnetId.length() - 1);
							}
							// With an EUI value present, the shortened address, not the stored EUI
							// text, gets the eui-64 suffix.
							if (list.get(k).getIpv6AddressEui() != null
									&& list.get(k).getIpv6AddressEui() != "") {
								eui = "eui-64";
								display.append(" ipv6 address " + strSubnetId + "/"
										+ list.get(k).getIpv6Mask() + " " + eui + "\n");
							}
							else
								display.append(" ipv6 address " + strSubnetId + "/"
										+ list.get(k).getIpv6Mask() + "\n");
						} 
					}
					else {
						// The negative IPv6 line also covers a template mismatch, even when
						// addresses exist.
						display.append(" no ipv6 address" + "\n");
					} 
					// no ip route-cache is written for every VLAN interface that has an entry.
					display.append(" no ip route-cache" + "\n");
					if ("administratively down".equals(infVO.getStatus())) {
						display.append(" shutdown" + "\n");
					}
				}
				display.append("!\n");
			}
		}
		// getMstrDfltgtwy must not be null; an empty value means no default gateway.
		if (activeSwitch != null && !"".equals(activeSwitch.getMstrDfltgtwy())) {
			display.append("ip default-gateway " + activeSwitch.getMstrDfltgtwy() + "\n");
		}
		// The http server line is fixed text.
		display.append("ip http server" + "\n");

		// A globally disabled CDP gives "no cdp run" followed by three separators.
		if (activeSwitch.getMstrCdp().equalsIgnoreCase("disable")) {

			display.append("no cdp run " + "\n");
			display.append("!\n");
			display.append("!\n");
			display.append("!\n");
		}
		/*----------------------Code for Static Route start------------------------*/
		if (activeSwitch.getRoute() != null && !activeSwitch.getRoute().equals("")) {
			Set<String> routeTable = activeSwitch.getStaticRouteCommandTable();
			if (routeTable != null && routeTable.size() != 0) {
				Iterator itr = routeTable.iterator();

				while (itr.hasNext()) {
					String key = (String) itr.next();
					display.append("ip route " + key + "\n");
				}
			}
		}
		/*----------------------Code for Static Route end------------------------*/
		display.append("control-plane" + "\n");
		// Separators and the console header are fixed text.
		display.append("!\n");
		display.append("!\n");
		display.append("line con 0" + "\n");
		// The console password is printed with two spaces on each side of the keyword, and logging
		// synchronous is written unconditionally, unlike routerShow.
		if (activeSwitch.getMudConLineVtyTable() != null
				&& !(activeSwitch.getMudConLineVtyTable().getMpdstrPassword()).equalsIgnoreCase("")) {
			display.append("  password  " + activeSwitch.getMudConLineVtyTable().getMpdstrPassword() + "\n");
		}
		display.append(" logging synchronous" + "\n");

		// Login handling matches routerShow, with two leading spaces.
		if (!"off".equalsIgnoreCase(activeSwitch.getMudConLineVtyTable().getMstrLoginFlag())) {
			if (!"local".equalsIgnoreCase(activeSwitch.getMudConLineVtyTable().getMstrLoginFlag())) {
				display.append("  login  " + "\n");
			} else {
				display.append("  login  " + activeSwitch.getMudConLineVtyTable().getMstrLoginFlag()
						+ "\n");
			}
		}

		// group consecutive vty lines that share the same settings
		LineVtyTable[] udArrLineVty = null;
		StringBuffer strBfrTmp = new StringBuffer();
		udArrLineVty = activeSwitch.getLineVtyTable();
		LineVtyTable udStartVty = udArrLineVty[0];
		int nStart = 0;
		int nEnd = 0;
		// The opening line's password, transport, access table and login flag must not be null,
		// since equals is called on them.
		String strPassword = udArrLineVty[0].getMpdstrPassword();
		String strTelnetSsh = udArrLineVty[0].getMstrTelnetSsh();
		HashMap ClassTableMap = udArrLineVty[0].getAccClassTable();
		String strLoginFlag = udArrLineVty[0].getMstrLoginFlag();
		int nHistorySize = 10;
		int nLoop = 1;
		for (nLoop = 1; nLoop < udArrLineVty.length; nLoop++) {

			// Lines are compared on password, transport, access-class table and login flag;
			// history size is not compared here.
			if (strPassword.equals(udArrLineVty[nLoop].getMpdstrPassword())
					&& strTelnetSsh.equals(udArrLineVty[nLoop].getMstrTelnetSsh())
					&& ClassTableMap.equals(udArrLineVty[nLoop].getAccClassTable())
					&& strLoginFlag.equals(udArrLineVty[nLoop].getMstrLoginFlag()) && nLoop != 5) {
				if (nLoop != udArrLineVty.length - 1) {
					continue;
				}
				// The final matching group writes only its header, access classes and history
				// size; its password, login and transport are added after the loop.
				display.append("line vty " + nStart
						+ ((nStart != udArrLineVty.length - 1) ? " " + (udArrLineVty.length - 1) : "")
						+ "\n");
				// Access-class lines use the same joined in and out text as the router listing.
				Iterator itrAcc = ClassTableMap.keySet().iterator();
				while (itrAcc.hasNext()) {
					String key = (String) itrAcc.next();
					AccessClassTblVO vo = (AccessClassTblVO) ClassTableMap.get(key);
					strBfrTmp.append(
							" access-class " + vo.getMstrAccessNumbr() + " " + vo.getMstrIn() + vo.getMstrOut()
									+ "\n");
				}
				display.append(strBfrTmp.toString());
				HashMap historyMap = activeSwitch.getCliDesign().getHashHistoryMap();
				com.melvitro.vo.History history = (com.melvitro.vo.History) historyMap.get("history1");
				// History size comes from the CLI's history1 entry, not from the vty lines, and is
				// written only when it differs from 10.
				nHistorySize = (history != null) ? history.getNHISTORY() : 10;
				display.append(
						(nHistorySize != 10) ? (" history size " + nHistorySize + "\n") : "");
			} else {
				// A closing group writes its full settings, transport included.
				nEnd = nLoop - 1;

				display.append("line vty " + nStart
						+ ((nStart != nEnd) ? " " + nEnd : "")
						+ "\n");
				Iterator itrAcc = ClassTableMap.keySet().iterator();
				while (itrAcc.hasNext()) {
					String key = (String) itrAcc.next();
					AccessClassTblVO vo = (AccessClassTblVO) ClassTableMap.get(key);
					strBfrTmp.append(
							" access-class " + vo.getMstrAccessNumbr() + " " + vo.getMstrIn() + vo.getMstrOut()
									+ "\n");
				}
				display.append(strBfrTmp.toString());
				// A blank password gives no line.
				if (strPassword != null && !strPassword.trim().equals(""))
					display.append(" password " + strPassword + "\n");

				// off gives "no login", local gives "login local", and any other flag a plain
				// login.
				if (!"off".equals(strLoginFlag)) {
					display.append(!"local".equals(strLoginFlag) ? " login\n" : " login local\n");
				} else {
					display.append(" no login" + "\n");
				}

				HashMap historyMap = activeSwitch.getCliDesign().getHashHistoryMap();
				com.melvitro.vo.History history = (com.melvitro.vo.History) historyMap.get("history1");
				nHistorySize = (history != null) ? history.getNHISTORY() : 10;
				display.append(
						(nHistorySize != 10) ? (" history size " + nHistorySize + "\n") : "");
				// Transport letters t, s and tns map to telnet, ssh and both.
				if (strTelnetSsh != null) {
					if (strTelnetSsh.equals("t")) {
						display.append(" transport input telnet" + "\n");
					} else if (strTelnetSsh.equals("s")) {
						display.append(" transport input ssh" + "\n");
					} else if (strTelnetSsh.equals("tns")) {
						display.append(" transport input telnet ssh" + "\n");
					}
				}
				// The line that broke the match opens the next group and becomes the new
				// comparison base.
				nStart = nLoop;
				strPassword = udArrLineVty[nLoop].getMpdstrPassword();
				strTelnetSsh = udArrLineVty[nLoop].getMstrTelnetSsh();
				ClassTableMap = udArrLineVty[nLoop].getAccClassTable();
				strLoginFlag = udArrLineVty[nLoop].getMstrLoginFlag();
			}
			// Reached only after a mismatch or the final matching line, since matching lines
			// continue past it.
			strBfrTmp = new StringBuffer();
			nStart = nEnd + 1;
			nEnd = nLoop - 1;
		}

		// For 15 Vty Line
		String strPassword14 = udArrLineVty[14].getMpdstrPassword();
		String strTelnetSsh14 = udArrLineVty[14].getMstrTelnetSsh();
		HashMap ClassTableMap14 = udArrLineVty[14].getAccClassTable();
		String strLoginFlag14 = udArrLineVty[14].getMstrLoginFlag();
		// For 16 Vty Line
		String strPassword15 = udArrLineVty[15].getMpdstrPassword();
		String strTelnetSsh15 = udArrLineVty[15].getMstrTelnetSsh();
		HashMap ClassTableMap15 = udArrLineVty[15].getAccClassTable();
		String strLoginFlag15 = udArrLineVty[15].getMstrLoginFlag();

		strBfrTmp = new StringBuffer();
		if (!strPassword14.equals(strPassword15) || !strTelnetSsh14.equals(strTelnetSsh15)
				|| !ClassTableMap14.equals(ClassTableMap15) || !strLoginFlag14.equals(strLoginFlag15)) {
			// The header is the literal 15 rather than a computed index.
			display.append("line vty 15" + "\n");
			Iterator itrAcc = ClassTableMap15.keySet().iterator();
			while (itrAcc.hasNext()) {
				String key = (String) itrAcc.next();
				AccessClassTblVO vo = (AccessClassTblVO) ClassTableMap15.get(key);
				strBfrTmp.append(
						" access-class " + vo.getMstrAccessNumbr() + "  " + vo.getMstrIn() + vo.getMstrOut()
								+ "\n");
			}
			display.append(strBfrTmp.toString());
		}

		// These lines follow whichever header was printed last. Password and transport come from
		// the group opened last in the loop, and login comes from line 15.
		if (strPassword != null && !strPassword.trim().equals(""))
			display.append(" password " + strPassword + "\n");
		if (!"off".equals(strLoginFlag15)) {
			display.append(!"local".equals(strLoginFlag15) ? " login\n" : " login local\n");
		} else {
			display.append(" no login" + "\n");
		}
		// Transport letters map as in the router listing, but with no stored value nothing is
		// written here, unlike routerShow's fallback to transport input all.
		if (strTelnetSsh != null) {
			if (strTelnetSsh.equals("t")) {
				display.append(" transport input telnet" + "\n");
			} else if (strTelnetSsh.equals("s")) {
				display.append(" transport input ssh" + "\n");
			} else if (strTelnetSsh.equals("tns")) {
				display.append(" transport input telnet ssh" + "\n");
			}
		}

		Map<String, MonitorVO> sessionMonitor = activeSwitch.getMonitorSession();
		Iterator<String> streamItr;
		// Each monitor session gets two separator lines and then one line per non-empty port set:
		// both-direction sources, rx sources, tx sources and the destination. Each port set is
		// formatted by CommonUtils.getRange.
		if (sessionMonitor != null && sessionMonitor.keySet().size() > 0) {
			for (streamItr = sessionMonitor.keySet().iterator(); streamItr.hasNext();) {
				String key = streamItr.next();
				display.append("! "+"\n");
				display.append("! "+"\n");
				// Sources without a direction print with no suffix.
				if (sessionMonitor.get(key).getSourcePortSet().size() > 0) {
					display.append(("monitor session " + key + " source      interface "
							+ CommonUtils.getRange(sessionMonitor.get(key).getSourcePortSet()) + "\n"));
				}
				// Receive-only sources add rx after the range.
				if (sessionMonitor.get(key).getRxSourcePortSet().size() > 0) {
					display.append(("monitor session " + key + " source      interface "
							+ CommonUtils.getRange(sessionMonitor.get(key).getRxSourcePortSet()) + " rx " + "\n"));
				}
				// Transmit-only sources add tx after the range.
				if (sessionMonitor.get(key).getTxSourcePortSet().size() > 0) {
					display.append(("monitor session " + key + " source      interface "
							+ CommonUtils.getRange(sessionMonitor.get(key).getTxSourcePortSet()) + " tx " + "\n"));
				}
				// The destination line uses its own keyword spacing.
				if (sessionMonitor.get(key).getDestinationPortSet().size() > 0) {
					display.append(("monitor session " + key + " destination interface "
							+ CommonUtils.getRange(sessionMonitor.get(key).getDestinationPortSet()) + "\n"));
				}
			}
		}

		// The listing ends with "end" and no trailing newline.
		display.append("!\n");
		display.append("end");
	}

	/**
	 * Maps a zero-based Calendar month to its three-letter English name. 11, and any value outside
	 * 0 to 10, gives Dec.
	 */
	static String getMonth(int nMonth) {
		return (nMonth == 0) ? "Jan" : (nMonth == 1) ? "Feb" : (nMonth == 2) ? "Mar" : (nMonth == 3) ? "Apr"
				: (nMonth == 4) ? "May" : (nMonth == 5) ? "Jun" : (nMonth == 6) ? "Jul" : (nMonth == 7) ? "Aug"
				: (nMonth == 8) ? "Sep" : (nMonth == 9) ? "Oct" : (nMonth == 10) ? "Nov" : "Dec";

	}
}
