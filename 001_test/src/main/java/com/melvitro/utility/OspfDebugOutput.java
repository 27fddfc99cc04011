/*
 * Builds console-style OSPF adjacency debug logs as Strings for simulated events on a link between
 * two routers: an adjacency forming, an interface shutting down, a shut/no-shut seen from either
 * end, and an OSPF process being removed. Each builder is static, keeps no state and returns one
 * String. Each line it appends starts with a newline, an asterisk, the logDate text, the fixed tag
 * ": %OSPF-10 ADJ " and the outgoing interface's full name. Router ids and interface IPs are
 * spliced in by plain concatenation, while the protocol counters in each line are fixed literals,
 * so equal arguments always give equal text. Only the MASTER/SLAVE line is chosen by a branch,
 * from Validate.ipComparison, and the FastEthernet adjacency builder also resolves DR and BDR
 * router ids through OSPFUtil.
 */
package com.melvitro.utility;

import com.melvitro.common.OSPFUtil;
import com.melvitro.common.Validate;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;

/**
 * This class contains methods which handles OSPF related CLI.
 * 
 * 
 */
public class OspfDebugOutput {
    /**
     * This method is to show ospf adjacency changes related output to be displayed on the console.
     * 
     * @param outIntVo
     *            Outgoing link between two routers.
     * @param connIntVo
     *            Connected link between two routers.
     * @param outRouterId
     *            Outgoing router id.
     * @param connRouterId
     *            Connected router id.
     * @param logDate
     *            Time stamp.
     */
    public static String getNewOspfV2ProcessOutput(InterfaceVO outIntVo, InterfaceVO connIntVo, String outRouterId,
                                                   String connRouterId, String logDate) {

        // Appends the point-to-point adjacency sequence in a fixed order, from interface up
        // through 2WAY, EXSTART, EXCHANGE and FULL. Every line calls
        // outIntVo.getLocalInterfaceFullName(), so outIntVo must be non-null. For example, logDate
        // "T1", interface name "If1" and connRouterId "R2" make the second line "\n*T1: %OSPF-10
        // ADJ If1: 2 Way Communication to R2, state 2WAY".
        StringBuffer outputString = new StringBuffer();
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Interface going Up");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": 2 Way Communication to " + connRouterId + ", state 2WAY");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName() + ": Nbr "
                            + connRouterId + ": Prepare dbase exchange");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Send DBD to " + connRouterId + " seq 0x2108 opt 0x52 flag 0x7 len 32");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Rcv DBD from " + connRouterId
                            + " seq 0x135E opt 0x52 flag 0x7 len 32  mtu 1500 state EXSTART");
        // This role line is the only branch. A false result from
        // Validate.ipComparison(outRouterId, connRouterId) prints MASTER and a true result prints
        // SLAVE. Argument order is passed straight through, so keep outRouterId first to match the
        // other builders, which make the same call.
        if (!Validate.ipComparison(outRouterId, connRouterId)) {
            outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                                + ": NBR Negotiation Done. We are the MASTER");
        } else {
            outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                                + ": NBR Negotiation Done. We are the SLAVE");
        }
        // The summary list size is the literal 0 here, while both shut/no-shut builders print 2.
        // No argument changes it.
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName() + ": Nbr "
                            + connRouterId + ": Summary list built, size 0");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Send DBD to " + connRouterId + " seq 0x135E opt 0x52 flag 0x0 len 32");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Rcv DBD from " + connRouterId
                            + " seq 0x135F opt 0x52 flag 0x1 len 52  mtu 1500 state EXCHANGE");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Exchange Done with " + connRouterId);
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Send LS REQ to " + connRouterId + " length 36 LSA count 1");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Send DBD to " + connRouterId + " seq 0x135F opt 0x52 flag 0x0 len 32");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Rcv LS UPD from " + connRouterId + " length 64 LSA count 1");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Synchronized with " + connRouterId + ", state FULL");
        // This closing line ends with "\n", so the returned text ends on a line break. The
        // interface name is followed by " Nbr" with no colon, so this line's layout differs from
        // the ": Nbr" lines above.
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName() + " Nbr "
                            + connRouterId + ": Clean-up dbase exchange\n");
        return outputString.toString();

    }

    /**
     * This method is to show ospf adjacency changes related output to be displayed on the console.
     * 
     * @param outIntVo
     *            Outgoing link between two routers.
     * @param connIntVo
     *            Connected link between two routers.
     * @param outRouterId
     *            Outgoing router id.
     * @param connRouterId
     *            Connected router id.
     * @param logDate
     *            Time stamp.
     */
    public static String getOspfV2InterfaceShutdownOutput(InterfaceVO outIntVo, InterfaceVO connIntVo,
                                                          String outRouterId, String connRouterId, String logDate) {
        // Builds a five-line shutdown log with no branch and no trailing newline. Both outIntVo
        // and connIntVo are dereferenced, so neither may be null.
        StringBuffer outputString = new StringBuffer();
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Route adjust notification: DOWN/DOWN");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Interface going down");
        // The first "dead" line names the neighbour, with connRouterId and the connected
        // interface's IP. The next line names this router, with outRouterId and outIntVo's own IP,
        // under the same interface prefix.
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName() + ": "
                            + connRouterId + " address " + connIntVo.getIp() + " is dead, state DOWN");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName() + ": "
                            + outRouterId + " address " + outIntVo.getIp() + " is dead, state DOWN");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Interface state change to DOWN, new ospf state DOWN");
        return outputString.toString();
    }

    /**
     * Constructs the ospf adjacency output shown on the outgoing interface when it is shut and brought up again.
     * 
     * @param outIntVo
     *            Outgoing link between two routers.
     * @param connIntVo
     *            Connected link between two routers.
     * @param outRouterId
     *            Outgoing router id.
     * @param connRouterId
     *            Connected router id.
     * @param logDate
     *            Time stamp.
     * @return Constructed CLI string.
     */
    public static String getOspfV2InterfaceShutNoShutOutputOnOutIntf(InterfaceVO outIntVo, InterfaceVO connIntVo,
                                                                     String outRouterId, String connRouterId,
                                                                     String logDate) {
        // Adds three opening lines to the adjacency sequence: route adjust UP/UP, interface going
        // up, and the state change to P2P. It also emits "First DBD and we are not SLAVE" before
        // the role branch, and that line is printed whichever role the branch picks. The
        // connected-side builder leaves this line out.
        StringBuffer outputString = new StringBuffer();
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Route adjust notification: UP/UP");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Interface going up");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Interface state change to UP, new ospf state P2P");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": 2 Way Communication to " + connRouterId + ", state 2WAY");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName() + ": Nbr "
                            + connRouterId + ": Prepare dbase exchange");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Send DBD to " + connRouterId + " seq 0x190D opt 0x52 flag 0x7 len 32");
        // The sequence literals in these DBD lines are fixed text, the same on every call. The
        // second received DBD reuses the seq text first sent by this side.
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Rcv DBD from " + connRouterId
                            + " seq 0x13C1 opt 0x52 flag 0x7 len 32  mtu 1500 state EXSTART");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": First DBD and we are not SLAVE");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Rcv DBD from " + connRouterId
                            + " seq 0x190D opt 0x52 flag 0x2 len 72  mtu 1500 state EXSTART");

        // Same role choice as in the other builders: a false result from Validate.ipComparison
        // gives MASTER and a true result gives SLAVE, with outRouterId passed first.
        if (!Validate.ipComparison(outRouterId, connRouterId)) {
            outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                                + ": NBR Negotiation Done. We are the MASTER");
        } else {
            outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                                + ": NBR Negotiation Done. We are the SLAVE");
        }
        // The summary list size is the literal 2, unlike the 0 used by the two fresh-adjacency
        // builders.
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName() + ": Nbr "
                            + connRouterId + ": Summary list built, size 2");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Send DBD to " + connRouterId + " seq 0x190E opt 0x52 flag 0x1 len 72");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Rcv LS REQ from " + connRouterId + " length 36 LSA count 1");
        // This is the only line here that addresses the update to connIntVo.getIp() instead of a
        // router id, so connIntVo must be non-null.
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Send LS UPD to " + connIntVo.getIp() + " length 52 LSA count 1");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Rcv DBD from " + connRouterId
                            + " seq 0x190E opt 0x52 flag 0x0 len 32  mtu 1500 state EXCHANGE");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Exchange Done with " + connRouterId);
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Send LS REQ to " + connRouterId + " length 36 LSA count 1");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Rcv LS UPD from " + connRouterId + " length 52 LSA count 1");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Synchronized with " + connRouterId + ", state FULL");
        // Like the fresh-adjacency builder, this ends with the Clean-up line and a trailing "\n".
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName() + " Nbr "
                            + connRouterId + ": Clean-up dbase exchange\n");
        return outputString.toString();
    }

    /**
     * Constructs the ospf adjacency output shown on the connected interface when the link is shut and brought up
     * again.
     * 
     * @param outIntVo
     *            Outgoing link between two routers.
     * @param connIntVo
     *            Connected link between two routers.
     * @param outRouterId
     *            Outgoing router id.
     * @param connRouterId
     *            Connected router id.
     * @param logDate
     *            Time stamp.
     * @return Constructed CLI string.
     */
    public static String getOspfV2InterfaceShutNoShutOutputOnConnIntf(InterfaceVO outIntVo, InterfaceVO connIntVo,
                                                                      String outRouterId, String connRouterId,
                                                                      String logDate) {
        // Connected-side shut/no-shut log. It shares the opening and the role branch with the
        // outgoing-side builder but drops the "First DBD" line and has a different tail. After the
        // LS REQ it sends another DBD and then reaches FULL. It ends on a received LS REQ, with no
        // Clean-up line and no trailing newline.
        StringBuffer outputString = new StringBuffer();
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Route adjust notification: UP/UP");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Interface going up");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Interface state change to UP, new ospf state P2P");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": 2 Way Communication to " + connRouterId + ", state 2WAY");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName() + ": Nbr "
                            + connRouterId + ": Prepare dbase exchange");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Send DBD to " + connRouterId + " seq 0x190D opt 0x52 flag 0x7 len 32");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Rcv DBD from " + connRouterId
                            + " seq 0x13C1 opt 0x52 flag 0x7 len 32  mtu 1500 state EXSTART");
        // This second received DBD carries the same seq text this side sent first. Both lines are
        // literals, not derived from any argument.
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Rcv DBD from " + connRouterId
                            + " seq 0x190D opt 0x52 flag 0x2 len 72  mtu 1500 state EXSTART");

        // The role choice matches the other builders: false gives MASTER and true gives SLAVE,
        // with outRouterId passed first.
        if (!Validate.ipComparison(outRouterId, connRouterId)) {
            outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                                + ": NBR Negotiation Done. We are the MASTER");
        } else {
            outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                                + ": NBR Negotiation Done. We are the SLAVE");
        }
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName() + ": Nbr "
                            + connRouterId + ": Summary list built, size 2");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Send DBD to " + connRouterId + " seq 0x190E opt 0x52 flag 0x1 len 72");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Rcv DBD from " + connRouterId
                            + " seq 0x190E opt 0x52 flag 0x0 len 32  mtu 1500 state EXCHANGE");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Exchange Done with " + connRouterId);
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Send LS REQ to " + connRouterId + " length 36 LSA count 1");
        // This line repeats the earlier Send DBD text exactly, seq literal included, and it is
        // appended after the LS REQ rather than before the exchange.
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Send DBD to " + connRouterId + " seq 0x190D opt 0x52 flag 0x7 len 32");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Rcv LS UPD from " + connRouterId + " length 52 LSA count 1");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Synchronized with " + connRouterId + ", state FULL");
        // This is the last line. Without a trailing newline, text appended directly after the
        // result continues on the same line.
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Rcv LS REQ from " + connRouterId + " length 36 LSA count 1");
        return outputString.toString();
    }

    /**
     * Constructs CLI output for displaying ospf router process removal among two directly connected routers
     * 
     * @param outIntVo
     *            - Outgoing router link.
     * @param connIntVo
     *            - Connected router link.
     * @param outRouterId
     *            - Outgoing router id.
     * @param connRouterId
     *            - Connected router id.
     * @param logDate
     * @return - Constructed CLI string.
     */
    public static String getOspfV2RouterProcessRemovedOutput(InterfaceVO outIntVo, InterfaceVO connIntVo,
                                                             String outRouterId, String connRouterId, String logDate) {
        // Process-removal log in four lines. It opens with the neighbour Clean-up line, followed
        // by interface going down and the two dead lines. Unlike the shutdown log, it has no
        // route-adjust line and no final state-change line. connIntVo is dereferenced for the
        // neighbour's address, so it must be non-null.
        StringBuffer outputString = new StringBuffer();
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName() + ": Nbr "
                            + connRouterId + ": Clean-up dbase exchange");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Interface going down");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName() + ": "
                            + connRouterId + " address " + connIntVo.getIp() + " is dead, state DOWN");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName() + ": "
                            + outRouterId + " address " + outIntVo.getIp() + " is dead, state DOWN");
        return outputString.toString();
    }

    /**
     * This method is to show ospf adjacency changes related output to be displayed on the console for FastEthernet
     * Interface.
     * 
     * @param outIntVo
     *            Outgoing link between two routers.
     * @param connIntVo
     *            Connected link between two routers.
     * @param outRouterId
     *            Outgoing router id.
     * @param connRouterId
     *            Connected router id.
     * @param logDate
     *            Time stamp.
     */
    public static String getNewOspfV2ProcessOutputforFaIntf(InterfaceVO outIntVo, InterfaceVO connIntVo,
                                                            String outRouterId, String connRouterId, String logDate,
                                                            Topology topology) {
        // A new OSPFUtil is created on each call and is used only for the DR and BDR lookups
        // below.
        OSPFUtil ospfUtil = new OSPFUtil();

        // Resolves the DR router id in several steps. outIntVo's parent device is cast to Router,
        // then OSPFUtil.getDRInterfaceVo returns an interface. That interface's parent device is
        // cast to Router and its getMstrRouterId is read. A parent that is not a Router throws
        // ClassCastException, and a null interface from the lookup throws NullPointerException,
        // either of which ends the call before any text is built.
        String dr_RouterId = ((Router) (ospfUtil.getDRInterfaceVo((Router) outIntVo.getParentDevice(), outIntVo))
            .getParentDevice()).getMstrRouterId();
        // Resolves the BDR router id the same way through getBDRInterfaceVo, with the same casts
        // and the same failure on a null result. Both ids are computed once and reused by every
        // election line below.
        String bdr_RouterId = ((Router) (ospfUtil.getBDRInterfaceVo((Router) outIntVo.getParentDevice(), outIntVo))
            .getParentDevice()).getMstrRouterId();
        // The log runs in this order: interface up and 2WAY, a DR/BDR election block, then an
        // exchange similar to getNewOspfV2ProcessOutput, and finally a neighbour-change election
        // block.
        StringBuffer outputString = new StringBuffer();
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Interface going Up");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": 2 Way Communication to " + connRouterId + ", state 2WAY");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": backup seen event before WAIT timer");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": DR/BDR election");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Elect BDR " + bdr_RouterId);
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Elect DR " + dr_RouterId);
        // This second Elect BDR/DR pair is printed with the same two ids as the first, because the
        // ids are fixed before any text is built.
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Elect BDR " + bdr_RouterId);
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Elect DR " + dr_RouterId);
        // A worked example: dr_RouterId "R1" and bdr_RouterId "R2" give "...: DR: R1 (Id)    BDR:
        // R2 (Id)", with four spaces before BDR.
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName() + ": DR: "
                            + dr_RouterId + " (Id)    BDR: " + bdr_RouterId + " (Id)");

        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName() + ": Nbr "
                            + connRouterId + ": Prepare dbase exchange");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Send DBD to " + connRouterId + " seq 0x11D6 opt 0x52 flag 0x7 len 32");
        // The DBD seq literals in this opening exchange differ from those in
        // getNewOspfV2ProcessOutput. From the role line through Clean-up, the text matches that
        // builder line for line.
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Rcv DBD from " + connRouterId
                            + " seq 0xAEC opt 0x52 flag 0x7 len 32  mtu 1500 state EXSTART");

        // The role choice matches the other builders: false gives MASTER and true gives SLAVE,
        // with outRouterId passed first.
        if (!Validate.ipComparison(outRouterId, connRouterId)) {
            outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                                + ": NBR Negotiation Done. We are the MASTER");
        } else {
            outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                                + ": NBR Negotiation Done. We are the SLAVE");
        }

        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName() + ": Nbr "
                            + connRouterId + ": Summary list built, size 0");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Send DBD to " + connRouterId + " seq 0x135E opt 0x52 flag 0x0 len 32");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Rcv DBD from " + connRouterId
                            + " seq 0x135F opt 0x52 flag 0x1 len 52  mtu 1500 state EXCHANGE");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Exchange Done with " + connRouterId);
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Send LS REQ to " + connRouterId + " length 36 LSA count 1");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Send DBD to " + connRouterId + " seq 0x135F opt 0x52 flag 0x0 len 32");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Rcv LS UPD from " + connRouterId + " length 64 LSA count 1");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Synchronized with " + connRouterId + ", state FULL");
        // The trailing "\n" here, followed by the "\n*" that starts the next line, leaves an empty
        // line between the exchange and the neighbour-change election block.
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName() + " Nbr "
                            + connRouterId + ": Clean-up dbase exchange\n");

        // The post-exchange election prints the same DR and BDR ids again, followed by the same
        // DR/BDR summary format.
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Neighbor change event");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": DR/BDR election");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Elect BDR " + bdr_RouterId);
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Elect DR " + dr_RouterId);
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName() + ": DR: "
                            + dr_RouterId + " (Id)    BDR: " + bdr_RouterId + " (Id)");

        return outputString.toString();

    }

    /**
     * This method is to show ospf adjacency changes related output to be displayed on the console.
     * 
     * @param outIntVo
     *            Outgoing link between two routers.
     * @param connIntVo
     *            Connected link between two routers.
     * @param outRouterId
     *            Outgoing router id.
     * @param connRouterId
     *            Connected router id.
     * @param logDate
     *            Time stamp.
     */
    public static String getOspfV2InterfaceShutdownOutputForFaIntf(InterfaceVO outIntVo, InterfaceVO connIntVo,
                                                                   String outRouterId, String connRouterId,
                                                                   String oldDRId, String logDate) {
        // Shutdown log for a FastEthernet interface. Its first four lines match
        // getOspfV2InterfaceShutdownOutput. Two neighbour-change election rounds follow, with an
        // old DR line between them, and the log ends on the DOWN state change. oldDRId is printed
        // as given, with no lookup.
        StringBuffer outputString = new StringBuffer();
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Route adjust notification: DOWN/DOWN");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Interface going down");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName() + ": "
                            + connRouterId + " address " + connIntVo.getIp() + " is dead, state DOWN");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName() + ": "
                            + outRouterId + " address " + outIntVo.getIp() + " is dead, state DOWN");

        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Neighbor change event");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": DR/BDR election");
        // The elected BDR and DR here are literal text, not taken from any argument or from
        // OSPFUtil.
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Elect BDR 0.0.0.0");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Elect DR 0.0.0.0");
        // Both roles are printed as the word "none", in the same four-space layout as the DR/BDR
        // summary in the adjacency builder.
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName() + ": DR: none"
                            + "    BDR: none");

        // oldDRId appears only here, followed by " (Id)". A null value would be concatenated as
        // the text "null".
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Remember old DR " + oldDRId + " (Id)");
        // This repeats the earlier self "dead" line with identical text: outRouterId and
        // outIntVo's IP under the same interface prefix.
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName() + ": "
                            + outRouterId + " address " + outIntVo.getIp() + " is dead, state DOWN");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Neighbor change event");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": DR/BDR election");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Elect BDR 0.0.0.0");
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Elect DR 0.0.0.0");

        // This last line has no trailing newline, unlike the adjacency builders' output.
        outputString.append("\n*" + logDate + ": %OSPF-10 ADJ " + outIntVo.getLocalInterfaceFullName()
                            + ": Interface state change to DOWN, new ospf state DOWN");
        return outputString.toString();
    }

    public static String getOspfV2InterfaceShutNoShutOutputOnOutFaIntf(InterfaceVO outIntVo, InterfaceVO connIntVo,
                                                                       String outRouterId, String connRouterId) {
        return null;
    }

    public static String getOspfV2InterfaceShutNoShutOutputOnConnFaIntf(InterfaceVO outIntVo, InterfaceVO connIntVo,
                                                                        String outRouterId, String connRouterId) {
        return null;
    }

}
